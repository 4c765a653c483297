/*
 * Sends the app's asynchronous GET and POST calls and file downloads through one lazily created
 * OkHttp client, and reports each outcome to a ResultCallback on the main thread. The static entry
 * points lead into enqueue, and downloads into DownloadDelegate.download. Both build the request
 * in buildRequest, send onBefore, enqueue the call, and post header, success or failure runnables
 * through one main-looper Handler. That Handler runs posts in order, so a request's callbacks
 * arrive in sequence. PostDelegate is the only synchronous path, on a client without the
 * interceptors.
 */
package com.syneren.physicalinventory.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenrofen.baseutils.L;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one HTTP client. Callers build the full URL themselves ("https://" + host + path);
 * every request carries the stored "Authorization" value ("Bearer ...") and is tagged with the
 * Context it was made for, so that {@link #cancelTag(Object)} can drop it when that screen goes.
 * Results are delivered on the main thread: onBefore, then onResponse or onError, then onAfter.
 * onResponse gets success = HTTP 2xx and the body parsed with Gson into the callback's type
 * (String callbacks get the raw text), whatever the status.
 */
public class OkHttp3ClientManager {

    /**
     * Content type of every JSON body, for both posts and POST downloads.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created on the first getInstance call and shared by every caller.
     */
    private static OkHttp3ClientManager mInstance;

    /**
     * Carries the header and network interceptors; every asynchronous call goes through it.
     */
    private final OkHttpClient mOkHttpClient;
    /** Without the header interceptor: used for the token request the interceptor itself makes. */
    private final OkHttpClient mPlainClient;
    /**
     * Bound to the main looper, so every posted callback runs on the main thread.
     */
    private final Handler mDelivery;
    private final Gson mGson;
    private final PostDelegate mPostDelegate = new PostDelegate();
    private final DownloadDelegate mDownloadDelegate = new DownloadDelegate();

    private OkHttp3ClientManager() {
        // Timeouts: 30 seconds to connect, 60 seconds for each read or write.
        mPlainClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // newBuilder copies the plain client's timeouts and shares its connection pool and
        // dispatcher, then adds the interceptors; cancelTag walks this dispatcher.
        mOkHttpClient = mPlainClient.newBuilder()
                .addInterceptor(new OkHttp3HeaderInterceptor())
                .addNetworkInterceptor(new OkHttp3NetWorkInterceptor())
                .build();
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    public static OkHttp3ClientManager getInstance() {
        // Lazy creation: the second null check inside the lock keeps two threads that both saw
        // null from each building an instance.
        if (mInstance == null) {
            synchronized (OkHttp3ClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttp3ClientManager();
                }
            }
        }
        return mInstance;
    }

    public PostDelegate getPostDelegate() {
        return mPostDelegate;
    }

    /**
     * Static so callers reach the download helper without holding the instance.
     */
    public static DownloadDelegate getDownloadDelegate() {
        return getInstance().mDownloadDelegate;
    }

    /** GET url, tagged with the context. */
    public static void getAsyn(Context context, String url, ResultCallback<?> callback) {
        // The context supplies the token and also serves as the cancel tag.
        getInstance().enqueue(context, url, null, callback, context);
    }

    /** GET url, tagged with tag (for {@link #cancelTag(Object)}). */
    public static void getAsyn(Context context, String url, ResultCallback<?> callback, Object tag) {
        getInstance().enqueue(context, url, null, callback, tag);
    }

    /** POST url with a JSON text body ("" posts an empty body). */
    public static void postAsyn(Context context, String url, String json, ResultCallback<?> callback) {
        postAsyn(context, url, json, callback, context);
    }

    public static void postAsyn(Context context, String url, String json, ResultCallback<?> callback, Object tag) {
        // A null json is sent as an empty body, the same as "".
        getInstance().enqueue(context, url, RequestBody.create(JSON, json == null ? "" : json), callback, tag);
    }

    /** POST url with a form body. */
    public static void postAsyn(Context context, String url, Map<String, String> params, ResultCallback<?> callback) {
        postAsyn(context, url, params, callback, context);
    }

    public static void postAsyn(Context context, String url, Map<String, String> params, ResultCallback<?> callback, Object tag) {
        getInstance().enqueue(context, url, formBody(params), callback, tag);
    }

    /** Cancels the requests made for this tag (the Context passed in). */
    public static void cancelTag(Object tag) {
        // A null tag, or one that matches no request, cancels nothing; matching uses equals on the
        // request's tag, which is the Context unless a tag was passed.
        OkHttpClient client = getInstance().mOkHttpClient;
        // Queued calls are checked before running ones; the callbacks of a cancelled call return
        // early, so it gets no onError and no onAfter.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static RequestBody formBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null map yields an empty form, and entries with a null key or value are left out:
        // {a=1, b=null} sends only a=1.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    private Request buildRequest(Context context, String url, RequestBody body, Object tag) {
        // Request.Builder.url throws IllegalArgumentException for a malformed or non-HTTP URL,
        // which the callers catch.
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (context != null) {
            // The token is read again for each request, so a newly stored token applies from the
            // next call; with a null context or an empty token, no Authorization header is sent.
            String authorization = SharedPreferencesUtil.getToken(context);
            if (!TextUtils.isEmpty(authorization)) {
                builder.header("Authorization", authorization);
            }
        }
        // Without a body the builder keeps its default GET; any body turns it into a POST.
        if (body != null) {
            builder.post(body);
        }
        return builder.build();
    }

    private void enqueue(Context context, String url, RequestBody body, final ResultCallback<?> callback, Object tag) {
        // A null callback is swapped for a no-op one, so nothing below has to check for null.
        final ResultCallback<?> cb = callback != null ? callback : DEFAULT_CALLBACK;
        final Request request;
        try {
            request = buildRequest(context, url, body, tag);
        } catch (IllegalArgumentException e) {
            L.e("bad url: " + url);
            // onBefore and onError are given this fixed request because the real one could not be
            // built.
            final Request placeholder = new Request.Builder().url("http://localhost/").build();
            // onBefore, onError and onAfter go out in one runnable, run at once if the caller is
            // already on the main thread.
            deliver(new Runnable() {
                @Override
                public void run() {
                    cb.onBefore(placeholder);
                    cb.onError(placeholder, e);
                    cb.onAfter();
                }
            });
            return;
        }
        // On the main thread onBefore runs before enqueue returns; from another thread it is
        // posted ahead of any result, so it still comes first.
        deliver(new Runnable() {
            @Override
            public void run() {
                cb.onBefore(request);
            }
        });
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call ends with no onError and no onAfter.
                if (call.isCanceled()) {
                    return;
                }
                sendFailedCallback(request, e, cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (call.isCanceled()) {
                    // Closing frees the connection even though the body is never read.
                    response.close();
                    return;
                }
                try {
                    boolean success = response.isSuccessful();
                    // The headers are posted before the body is read, so onResponseHeader runs
                    // before onResponse.
                    final Headers headers = response.headers();
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onResponseHeader(headers);
                        }
                    });
                    // A missing body is handled as the empty string.
                    String text = response.body() == null ? "" : response.body().string();
                    // String callbacks get the raw text for any status: a 500 with an HTML page
                    // arrives as onResponse(false, html).
                    if (cb.mType == String.class) {
                        sendSuccessCallback(success, text, cb);
                    } else {
                        // Gson returns null for empty text, and the next check turns that into an
                        // error; malformed JSON throws and is caught below, while a 404 with valid
                        // JSON still reaches onResponse with success false.
                        Object result = mGson.fromJson(text, cb.mType);
                        if (result == null) {
                            throw new IOException("empty response body, HTTP " + response.code());
                        }
                        sendSuccessCallback(success, result, cb);
                    }
                } catch (Exception e) {
                    // Any failure while reading or parsing is reported through onError with the
                    // original request.
                    sendFailedCallback(request, e, cb);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(Runnable runnable) {
        // Compares loopers to decide whether to run now on the main thread or hand the runnable to
        // the Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mDelivery.post(runnable);
        }
    }

    private void sendFailedCallback(final Request request, final Exception e, final ResultCallback<?> callback) {
        // Always posted, even from the main thread, so it runs after any onBefore already queued.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccessCallback(final boolean success, final Object result, final ResultCallback<?> callback) {
        // The unchecked cast relies on result matching T: raw text when mType is String, otherwise
        // the object Gson built for mType.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                ((ResultCallback<Object>) callback).onResponse(success, result);
                callback.onAfter();
            }
        });
    }

    /** Synchronous POST, used by the header interceptor to fetch a new token. */
    public class PostDelegate {

        /**
         * POST params as a JSON object (the form /api/credential/login takes), on the calling
         * thread and without the token interceptor, so a failing login cannot loop.
         */
        public Response post(Context context, String url, Map<String, String> params) throws IOException {
            Request request;
            try {
                // A null map is sent as "{}"; each entry becomes a string field of the JSON
                // object.
                String json = mGson.toJson(params != null ? params : new HashMap<String, String>());
                // Goes through buildRequest, so the stored token is attached when context is
                // non-null.
                request = buildRequest(context, url, RequestBody.create(JSON, json), context);
            } catch (IllegalArgumentException e) {
                // A malformed URL comes out as an IOException, the only exception this method
                // declares.
                throw new IOException("bad url: " + url, e);
            }
            // Blocks the calling thread until the response arrives; the caller gets the open
            // Response and must close it.
            return mPlainClient.newCall(request).execute();
        }
    }

    /** Saves a response body as a file; onResponse gets the file's path. */
    public class DownloadDelegate {

        /** GET url into destDir/fileName. */
        public void downloadAsyn(Context context, String url, String destDir, String fileName, ResultCallback<String> callback) {
            // A null body makes this download a GET.
            download(context, url, null, destDir, fileName, callback);
        }

        /** POST json to url and save the answer into destDir/fileName. */
        public void downloadAsyn(Context context, String url, String destDir, String json, String fileName, ResultCallback<String> callback) {
            download(context, url, RequestBody.create(JSON, json == null ? "" : json), destDir, fileName, callback);
        }

        private void download(Context context, String url, RequestBody body, final String destDir, final String fileName,
                              ResultCallback<String> callback) {
            // A null callback is replaced by the no-op one, as in enqueue.
            final ResultCallback<?> cb = callback != null ? callback : DEFAULT_CALLBACK;
            final Request request;
            try {
                request = buildRequest(context, url, body, context);
            } catch (IllegalArgumentException e) {
                L.e("bad url: " + url);
                // Unlike enqueue's bad-URL path, onBefore is not called here; only onError and
                // onAfter are posted.
                sendFailedCallback(new Request.Builder().url("http://localhost/").build(), e, cb);
                return;
            }
            deliver(new Runnable() {
                @Override
                public void run() {
                    cb.onBefore(request);
                }
            });
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (call.isCanceled()) {
                        return;
                    }
                    sendFailedCallback(request, e, cb);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (call.isCanceled()) {
                        response.close();
                        return;
                    }
                    try {
                        // On a non-2xx status nothing is written; the error body's text goes to
                        // onResponse with success false.
                        if (!response.isSuccessful()) {
                            String text = response.body() == null ? "" : response.body().string();
                            sendSuccessCallback(false, text, cb);
                            return;
                        }
                        File dir = new File(destDir);
                        // Missing parent directories are created; if that fails, the
                        // FileOutputStream below throws and the error reaches onError.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(dir, fileName);
                        InputStream is = response.body().byteStream();
                        // Opened without append, so an existing file with this name is
                        // overwritten.
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            // Copies the body in 8 KiB chunks until read returns -1 at end of
                            // stream.
                            byte[] buf = new byte[8192];
                            int len;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                        } finally {
                            // Both streams are closed even when a write fails, and the exception
                            // still reaches the catch below.
                            fos.close();
                            is.close();
                        }
                        // onResponse receives the absolute path of the file just written.
                        sendSuccessCallback(true, file.getAbsolutePath(), cb);
                    } catch (Exception e) {
                        sendFailedCallback(request, e, cb);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Used when a caller passes no callback; its String type means responses are read as text and
     * then dropped.
     */
    private static final ResultCallback<String> DEFAULT_CALLBACK = new ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(boolean success, String response) {
        }
    };

    /**
     * Callback of one request. T is read from the subclass's type argument; String means the raw
     * body text.
     */
    public static abstract class ResultCallback<T> {

        /**
         * enqueue reads this to choose between returning raw text and parsing with Gson.
         */
        final Type mType;

        public ResultCallback() {
            // getClass() returns the concrete subclass, so the type argument can be read even from
            // an anonymous class.
            mType = getSuperclassTypeParameter(getClass());
        }

        static Type getSuperclassTypeParameter(Class<?> subclass) {
            // Walks up through non-generic superclasses: when B extends A and A extends
            // ResultCallback<User>, B's superclass A is a plain Class, so the loop moves on to
            // ResultCallback<User>.
            Type superclass = subclass.getGenericSuperclass();
            while (!(superclass instanceof ParameterizedType) && superclass instanceof Class
                    && superclass != Object.class) {
                superclass = ((Class<?>) superclass).getGenericSuperclass();
            }
            if (superclass instanceof ParameterizedType) {
                // Takes the first type argument of the first parameterized superclass found, e.g.
                // List<User> for ResultCallback<List<User>>, and canonicalizes it for Gson.
                Type arg = ((ParameterizedType) superclass).getActualTypeArguments()[0];
                // A type variable, as in class C<T> extends ResultCallback<T>, names no concrete
                // type and falls through to String.
                if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                    return $Gson$Types.canonicalize(arg);
                }
            }
            // Raw subclasses also end here, so their responses arrive as text.
            return String.class;
        }

        public void onBefore(Request request) {
        }

        public void onAfter() {
        }

        /**
         * The response's headers, before onResponse (e.g. the server's Date for incremental downloads).
         */
        public void onResponseHeader(Headers header) {
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(boolean success, T response);
    }
}
