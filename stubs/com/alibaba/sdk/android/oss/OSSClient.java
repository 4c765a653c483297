// Stand-in for the Alibaba OSS SDK's client, com.alibaba.sdk.android.oss.OSSClient. It really moves the
// bytes: an upload is an HTTP PUT of the object to <endpoint>/<bucket>/<key>, a download an HTTP GET of the
// same URL, signed with the STS credentials (OSS header signature, x-oss-security-token). Requests run on a
// pool of maxConcurrentRequest threads, are retried maxErrorRetry times after network failures, and
// report to the callbacks on that thread, as the SDK does.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class OSSClient implements OSS {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final int CHUNK = 8 * 1024;

    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final int maxErrorRetry;
    private final OkHttpClient httpClient;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        ClientConfiguration c = conf != null ? conf : new ClientConfiguration();
        String e = endpoint == null ? "" : endpoint.trim();
        if (!e.startsWith("http://") && !e.startsWith("https://")) {
            e = "https://" + e;
        }
        while (e.endsWith("/")) {
            e = e.substring(0, e.length() - 1);
        }
        this.endpoint = e;
        this.credentialProvider = credentialProvider;
        this.maxErrorRetry = Math.max(0, c.getMaxErrorRetry());
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(c.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(c.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(c.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        this.executor = Executors.newFixedThreadPool(Math.max(1, c.getMaxConcurrentRequest()));
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data;
                try {
                    data = request.getUploadData() != null ? request.getUploadData() : readFile(request.getUploadFilePath());
                } catch (IOException e) {
                    callback.onFailure(request, new ClientException("Cannot read the file to upload: " + e.getMessage(), e), null);
                    return;
                }
                // The request's CRC64 setting is never read in this stub, whereas the SDK, with
                // CRC64 checking on, compares the object's CRC-64 with the one the server reports.
                Request http = signed(new Request.Builder()
                        .url(objectUrl(request.getBucketName(), request.getObjectKey()))
                        .put(new ProgressBody(data, request, request.getProgressCallback())), "PUT",
                        OCTET_STREAM.toString(), request.getBucketName(), request.getObjectKey());
                Response response = null;
                try {
                    response = execute(http);
                    String requestId = response.header("x-oss-request-id");
                    if (response.isSuccessful()) {
                        callback.onSuccess(request, new PutObjectResult(response.code(), requestId, response.header("ETag")));
                    } else {
                        callback.onFailure(request, null, serviceException(response));
                    }
                } catch (IOException e) {
                    callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
    }

    @Override
    public void asyncGetObject(final GetObjectRequest request, final OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Request http = signed(new Request.Builder()
                        .url(objectUrl(request.getBucketName(), request.getObjectKey()))
                        .get(), "GET", "", request.getBucketName(), request.getObjectKey());
                Response response = null;
                try {
                    response = execute(http);
                    String requestId = response.header("x-oss-request-id");
                    if (!response.isSuccessful()) {
                        callback.onFailure(request, null, serviceException(response));
                        return;
                    }
                    long total = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[CHUNK];
                    long read = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        read += n;
                        if (request.getProgressListener() != null) {
                            request.getProgressListener().onProgress(request, read, total < 0 ? read : total);
                        }
                    }
                    // The whole object is held in memory and the connection is closed before
                    // onSuccess; the SDK instead hands the caller the open network stream.
                    byte[] bytes = out.toByteArray();
                    callback.onSuccess(request, new GetObjectResult(response.code(), requestId, new ByteArrayInputStream(bytes), bytes.length));
                } catch (IOException e) {
                    callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
    }

    private HttpUrl objectUrl(String bucket, String key) {
        HttpUrl base = HttpUrl.parse(endpoint);
        if (base == null) {
            throw new IllegalArgumentException("Invalid endpoint: " + endpoint);
        }
        return base.newBuilder().addPathSegment(bucket).addPathSegments(key).build();
    }

    /** Network failures are tried again up to maxErrorRetry times; an answer from the server is final. */
    private Response execute(Request request) throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt <= maxErrorRetry; attempt++) {
            try {
                return httpClient.newCall(request).execute();
            } catch (IOException e) {
                last = e;
                OSSLog.logDebug("[" + request.method() + "] attempt " + (attempt + 1) + " failed: " + e.getMessage());
            }
        }
        throw last;
    }

    /** Header signature: HMAC-SHA1 over verb, content type, date, the STS token header and /bucket/key. */
    private Request signed(Request.Builder builder, String verb, String contentType, String bucket, String key) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        builder.header("Date", date);
        if (credentialProvider == null) {
            return builder.build();
        }
        String token = credentialProvider.getSecurityToken();
        StringBuilder toSign = new StringBuilder();
        toSign.append(verb).append('\n').append('\n').append(contentType).append('\n').append(date).append('\n');
        if (token != null && token.length() > 0) {
            builder.header("x-oss-security-token", token);
            toSign.append("x-oss-security-token:").append(token).append('\n');
        }
        toSign.append('/').append(bucket).append('/').append(key);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            String secret = credentialProvider.getAccessKeySecret() == null ? "" : credentialProvider.getAccessKeySecret();
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
            String signature = Base64.encodeToString(mac.doFinal(toSign.toString().getBytes("UTF-8")), Base64.NO_WRAP);
            builder.header("Authorization", "OSS " + credentialProvider.getAccessKeyId() + ":" + signature);
        } catch (Exception e) {
            OSSLog.logDebug("signing failed: " + e.getMessage());
        }
        return builder.build();
    }

    private static ServiceException serviceException(Response response) throws IOException {
        String body = response.body() != null ? response.body().string() : "";
        String requestId = tag(body, "RequestId");
        return new ServiceException(response.code(), tag(body, "Message"), tag(body, "Code"),
                requestId != null ? requestId : response.header("x-oss-request-id"), tag(body, "HostId"), body);
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readFile(String path) throws IOException {
        if (path == null) {
            throw new IOException("no file given");
        }
        File file = new File(path);
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, file.length()));
            byte[] buf = new byte[CHUNK];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The upload body, written in chunks so the progress callback follows the bytes sent. */
    private static final class ProgressBody extends RequestBody {
        private final byte[] data;
        private final PutObjectRequest request;
        private final OSSProgressCallback<PutObjectRequest> progress;

        ProgressBody(byte[] data, PutObjectRequest request, OSSProgressCallback<PutObjectRequest> progress) {
            this.data = data;
            this.request = request;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return OCTET_STREAM;
        }

        @Override
        public long contentLength() {
            return data.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            int offset = 0;
            while (offset < data.length) {
                int n = Math.min(CHUNK, data.length - offset);
                sink.write(data, offset, n);
                offset += n;
                if (progress != null) {
                    progress.onProgress(request, offset, data.length);
                }
            }
        }
    }
}
