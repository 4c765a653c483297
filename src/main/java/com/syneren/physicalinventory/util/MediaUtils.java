/*
 * Uploads a batch of media items one at a time, either to OSS object storage or to the app's own
 * server, and can also download an object and decode it into a Bitmap. getOSSMessage first posts
 * the batch size and file sizes to the assumerole endpoint. The reply carries temporary STS
 * credentials, which are saved in Config statics and the OssConfig table, plus a list of object
 * keys matched to the medias list by position. A main-looper Handler then drives a sequential
 * chain: each finished upload posts a message, the handler moves the shared index on and starts
 * the next item, and after the last item the registered callback receives the collected result
 * maps. Any failure calls errorTo on whichever callbacks are set, and no further message is
 * posted, so the chain ends at that item.
 */
package com.syneren.physicalinventory.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.oss.app.Config;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.OssConfigDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OSSResponse;
import com.syneren.physicalinventory.model.OssConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Each instance holds the state of one batch (lists, index, client, callbacks), so one instance
 * should run one batch at a time; a new getOSSMessage call resets the index and result lists.
 */
public class MediaUtils {

    /**
     * Keys shared by the caller's media maps and the result maps handed to callbacks. PICURL_KEY
     * holds a byte[] when isBytes is true and a local file path otherwise. IS_THUMB_KEY values are
     * cast to Boolean, and BASE64_KEY must be present for the private path.
     */
    public static final String CONTENT_KEY = "content";
    public static final String OBJECTKEY_KEY = "objectKey";
    public static final String SERIALNO_KEY = "serialNo";
    public static final String IS_THUMB_KEY = "isThumb";
    public static final String PICURL_KEY = "picUrl";
    public static final String ASSET_BARCODE_KEY = "AssetBarcode";
    public static final String BASE64_KEY = "base64";

    /**
     * Set only by initOSS; both OSS upload methods and asyncGetImage dereference it, so initOSS
     * must have returned true before any of them runs.
     */
    private OSS mOSS;
    private Gson gson = new Gson();

    /**
     * Replaced by the caller's list in getOSSMessage and read by position in step with objectKeys,
     * so both lists must line up item for item.
     */
    private List<Map<String, Object>> medias = new ArrayList<>();
    /**
     * Result maps for the OSS path, one per item whose upload and complete call both succeeded, in
     * upload order.
     */
    private List<Map<String, Object>> serialNos = new ArrayList<>();
    private UploadSuccessCallBack callBack;
    private UploadPrivateCloudSuccessCallBack privateCallBack;

    /**
     * Message codes for mHander: START_UPLOAD_OSS begins the OSS chain, UPLOAD_SUCCESS advances
     * it, and UPLOAD_PRIVATE_SUCCESS both starts and advances the private chain.
     */
    private static final int START_UPLOAD_OSS = 1;
    private static final int UPLOAD_SUCCESS = 2;
    private static final int UPLOAD_PRIVATE_SUCCESS = 3;
    /**
     * Read by the handler at every step, so it must be set before getOSSMessage is called and left
     * unchanged while a batch runs.
     */
    private boolean isBytes;
    private Context mContext;
    /**
     * Result maps for the private path, cleared at the start of each batch like serialNos.
     */
    private List<Map<String, Object>> privateSuccessObjectkeys = new ArrayList<>();

    /**
     * Server-issued keys, one per media item; replaced by each successful assumerole reply.
     */
    private List<OSSResponse.ObjectKey> objectKeys = new ArrayList<>();

    /**
     * Position of the current item in medias and objectKeys, reset to 0 per batch and changed only
     * inside handleMessage. The two paths use it differently, as described at the private case
     * below.
     */
    private int index = 0;

    /**
     * Bound to the main looper, so every step of the chain, including the final successTo call,
     * runs on the main thread, whichever thread posted the message.
     */
    Handler mHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_UPLOAD_OSS:
                    // Starts at the current index, which is 0 after a reset. An empty key list
                    // starts nothing, and no callback fires.
                    if (objectKeys != null && objectKeys.size() > 0) {
                        if (isBytes) {
                            uploadOSSCloundBytes(objectKeys.get(index), medias.get(index));
                        } else {
                            uploadOSSCloundPath(objectKeys.get(index), medias.get(index));
                        }
                    }
                    break;
                case UPLOAD_SUCCESS:
                    // Example with 3 items: after item 0 finishes, 0 < 2, so index becomes 1 and
                    // item 1 starts. After item 1, index becomes 2. After item 2, 2 < 2 fails and
                    // successTo gets the 3 collected maps.
                    if (index < medias.size() - 1) {
                        index++;
                        if (isBytes) {
                            uploadOSSCloundBytes(objectKeys.get(index), medias.get(index));
                        } else {
                            uploadOSSCloundPath(objectKeys.get(index), medias.get(index));
                        }
                    } else {
                        if (callBack != null) {
                            callBack.successTo(serialNos);
                        }
                    }
                    break;
                case UPLOAD_PRIVATE_SUCCESS:
                    // Here index is raised after the upload starts, so it counts uploads already
                    // begun. With 3 items, messages arrive seeing 0, 1 and 2, each starting that
                    // item, and the fourth sees 3 and reports. An empty medias list reports an
                    // empty list at once.
                    if (index < medias.size()) {
                        uploadPrivateClound(objectKeys.get(index), medias.get(index));
                        index++;
                    } else {
                        if (privateCallBack != null) {
                            privateCallBack.successTo(privateSuccessObjectkeys);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Callback for the OSS path. The list it receives is this instance's serialNos, which the next
     * getOSSMessage call clears.
     */
    public interface UploadSuccessCallBack {
        void successTo(List<Map<String, Object>> serialNos);

        void errorTo();
    }

    /**
     * Callback for the private path. Its list is privateSuccessObjectkeys, which is also cleared
     * by the next batch.
     */
    public interface UploadPrivateCloudSuccessCallBack {
        void successTo(List<Map<String, Object>> objectKeys);

        void errorTo();
    }

    public void setCallBack(UploadSuccessCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPrivateCallBack(UploadPrivateCloudSuccessCallBack callBack) {
        this.privateCallBack = callBack;
    }

    public void setBytes(boolean bytes) {
        isBytes = bytes;
    }

    /**
     * The context is kept for toasts, string lookups and HTTP posts; Config.initRegion runs once
     * per instance, before any upload.
     */
    public MediaUtils(Context context) {
        mContext = context;
        Config.initRegion(context);
    }

    /**
     * getOSSMessage compares the passed value by identity against these two constants; any other
     * Enum value stores the credentials but starts no upload.
     */
    public enum MediaUploadType {
        OSS,
        PRIVATE
    }

    public void getOSSMessage(int resourceType, final Enum mediaUpladType, final List<Map<String, Object>> medias, List<Long> fileSizes) {
        // medias is replaced before the request is sent, so it changes even if the assumerole call
        // later fails.
        this.medias = medias;

        String url;
        // The quick-experience flag selects the demo host over plain http; otherwise the
        // configured host is used over https. Every endpoint in this class repeats this choice.
        if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/assumerole";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/assumerole";
        }
        L.e(url);
        // The server is told the item count and each file size so it can issue one object key per
        // item.
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("resourceType", resourceType);
        paramsMap.put("count", medias.size());
        paramsMap.put("fileSizes", fileSizes);
        L.e(gson.toJson(paramsMap));

        OkHttp3ClientManager.postAsyn(MyApplication.getInstance(), url, gson.toJson(paramsMap), new OkHttp3MyResultCallback<OSSResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                // This request serves both paths, so both callbacks, if set, are notified of the
                // failure.
                L.e(e.toString());
                if (callBack != null) {
                    callBack.errorTo();
                }
                if (privateCallBack != null) {
                    privateCallBack.errorTo();
                }
            }

            @Override
            public void onResponse(boolean success, OSSResponse bean) {
                L.e(bean.toString());
                if (success) {
                    // The temporary credentials are also kept in Config statics, besides the
                    // database row that initOSS reads.
                    Config.OSS_ACCESS_KEY_ID = bean.getAccessKeyId();
                    Config.OSS_ACCESS_KEY_SECRET = bean.getAccessKeySecret();
                    Config.OSS_SECURITY_TOKEN = bean.getSecurityToken();

                    // The table is used as a single row: the first row is overwritten if one
                    // exists, otherwise a new one is created, and insertOrReplace stores it.
                    OssConfigDao configDao = MyApplication.getInstance().getDaoSession().getOssConfigDao();
                    List<OssConfig> configs = configDao.loadAll();
                    OssConfig config = null;
                    if (configs != null && configs.size() > 0) {
                        config = configs.get(0);
                    } else {
                        config = new OssConfig();
                    }
                    config.setAccessKeyId(bean.getAccessKeyId());
                    config.setAccessKeySecret(bean.getAccessKeySecret());
                    config.setSecurityToken(bean.getSecurityToken());
                    config.setExpires(bean.getExpires());
                    configDao.insertOrReplace(config);

                    // The key list is replaced, index restarts at 0, and the result lists are
                    // cleared so successTo reports only this batch.
                    objectKeys = bean.getObjectKeys();
                    index = 0;
                    serialNos.clear();
                    privateSuccessObjectkeys.clear();

                    // A worker thread runs initOSS, which reads the database and builds the
                    // client; the handler message then moves the chain back to the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The PRIVATE path needs no OSS client, so it skips initOSS and starts
                            // straight away.
                            if (mediaUpladType == MediaUploadType.OSS) {
                                if (initOSS()) {
                                    mHander.sendEmptyMessage(START_UPLOAD_OSS);
                                } else {
                                    // When no config row exists, only a toast is shown; neither
                                    // callback is notified and no upload starts.
                                    T.showShort(mContext, mContext.getString(R.string.init_oss_error));
                                }
                            } else if (mediaUpladType == MediaUploadType.PRIVATE) {
                                mHander.sendEmptyMessage(UPLOAD_PRIVATE_SUCCESS);
                            }
                        }
                    }).start();
                } else {
                    // On a failure status the server's message is toasted and both callbacks, if
                    // set, get errorTo.
                    T.showShort(mContext, bean.getResponseStatus().getMessage());
                    if (callBack != null) {
                        callBack.errorTo();
                    }
                    if (privateCallBack != null) {
                        privateCallBack.errorTo();
                    }
                }
            }

        });

    }

    /**
     * Builds the client from the first stored OssConfig row with an STS token provider, 15 s
     * connection and socket timeouts, up to 5 concurrent requests and 2 retries. It returns false
     * when the table is empty and leaves mOSS unchanged.
     */
    public boolean initOSS() {
        OssConfigDao configDao = MyApplication.getInstance().getDaoSession().getOssConfigDao();
        List<OssConfig> configs = configDao.loadAll();
        if (configs != null && configs.size() > 0) {
            OssConfig config = configs.get(0);
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(config.getAccessKeyId(), config.getAccessKeySecret(), config.getSecurityToken());
            ClientConfiguration configuration = new ClientConfiguration();
            configuration.setConnectionTimeout(15 * 1000);
            configuration.setSocketTimeout(15 * 1000);
            configuration.setMaxConcurrentRequest(5);
            configuration.setMaxErrorRetry(2);
            // The endpoint comes from Config.mImgEndpoint, so that static must be ready before
            // this call.
            mOSS = new OSSClient(MyApplication.getInstance(), Config.mImgEndpoint, credentialProvider, configuration);
            OSSLog.enableLog();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Puts one in-memory item into the fixed bucket, then reports it to the complete endpoint. The
     * key must be non-empty, because substring(0, 1) throws on an empty one.
     */
    public void uploadOSSCloundBytes(final OSSResponse.ObjectKey key, final Map<String, Object> map) {
        String objKey;
        // One leading slash is stripped for the object name: "/a/b.jpg" becomes "a/b.jpg". The
        // unstripped key is still what goes into the result map.
        if (key.getObjectKey().substring(0, 1).equals("/")) {
            objKey = key.getObjectKey().substring(1, key.getObjectKey().length());
        } else {
            objKey = key.getObjectKey();
        }

        L.e(objKey);

        // The payload is read from medias at the shared index, not from the map parameter. The two
        // are the same item because the handler passes medias.get(index). The value must be a
        // byte[], or the cast fails.
        PutObjectRequest put = new PutObjectRequest("ydassetpicture", objKey, (byte[]) medias.get(index).get(PICURL_KEY));
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // The put runs asynchronously. The item is recorded and the next step posted only after
        // the put and then the complete call have both succeeded.
        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                String serialUrl;
                if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
                    serialUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/complete";
                } else {
                    serialUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/complete";
                }
                L.e(serialUrl);

                Map<String, Object> paramsMap = new HashMap();
                // Only the serial number from the server-issued key is sent to mark this item
                // complete.
                paramsMap.put(SERIALNO_KEY, key.getSerialNo());

                L.e(gson.toJson(paramsMap));
                OkHttp3ClientManager.postAsyn(mContext, serialUrl, gson.toJson(paramsMap), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        L.e(e.toString());
                        if (callBack != null) {
                            callBack.errorTo();
                        }
                        if (privateCallBack != null) {
                            privateCallBack.errorTo();
                        }
                    }

                    @Override
                    public void onResponse(boolean success, NewOrganBaseResponse bean) {
                        L.e(bean.toString());
                        if (success) {
                            // The result keeps IS_THUMB from the caller's map, the serial number,
                            // the original unstripped object key, and the barcode as a string, or
                            // "" when absent.
                            Map<String, Object> reusltMap = new HashMap<>();
                            reusltMap.put(IS_THUMB_KEY, (Boolean) map.get(IS_THUMB_KEY));
                            reusltMap.put(SERIALNO_KEY, key.getSerialNo());
                            reusltMap.put(OBJECTKEY_KEY, key.getObjectKey());
                            reusltMap.put(ASSET_BARCODE_KEY, map.get(ASSET_BARCODE_KEY) != null ? map.get(ASSET_BARCODE_KEY).toString() : "");
                            serialNos.add(reusltMap);
                            Message message = new Message();
                            message.what = UPLOAD_SUCCESS;
                            message.arg1 = index;
                            mHander.sendMessage(message);
                        } else {
                            if (callBack != null) {
                                callBack.errorTo();
                            }
                            if (privateCallBack != null) {
                                privateCallBack.errorTo();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed put logs whatever details exist and notifies the callbacks; nothing is
                // posted to the handler, so later items are not uploaded.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                if (callBack != null) {
                    callBack.errorTo();
                }
                if (privateCallBack != null) {
                    privateCallBack.errorTo();
                }
            }
        });
    }

    /**
     * Mirrors uploadOSSCloundBytes, but hands the SDK a local file path taken from PICURL_KEY, and
     * logs upload progress.
     */
    public void uploadOSSCloundPath(final OSSResponse.ObjectKey key, final Map<String, Object> map) {
        String objKey;
        if (key.getObjectKey().substring(0, 1).equals("/")) {
            objKey = key.getObjectKey().substring(1, key.getObjectKey().length());
        } else {
            objKey = key.getObjectKey();
        }

        L.e(objKey);

        // toString on the stored value must yield a readable file path for the SDK to upload.
        PutObjectRequest put = new PutObjectRequest("ydassetpicture", objKey, medias.get(index).get(PICURL_KEY).toString());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Success and failure handling match the byte version: the complete call comes first, then
        // the result map and the UPLOAD_SUCCESS step.
        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                String url;
                if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
                    url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/complete";
                } else {
                    url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/complete";
                }

                L.e(url);

                Map<String, Object> paramsMap = new HashMap();
                paramsMap.put(SERIALNO_KEY, key.getSerialNo());

                L.e(gson.toJson(paramsMap));
                OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(paramsMap), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        L.e(e.toString());
                        if (callBack != null) {
                            callBack.errorTo();
                        }
                        if (privateCallBack != null) {
                            privateCallBack.errorTo();
                        }
                    }

                    @Override
                    public void onResponse(boolean success, NewOrganBaseResponse bean) {
                        L.e(bean.toString());
                        if (success) {
                            // The result map is built the same way as in the byte version, so both
                            // OSS variants give callbacks maps of the same shape.
                            Map<String, Object> reusltMap = new HashMap<>();
                            reusltMap.put(IS_THUMB_KEY, (Boolean) map.get(IS_THUMB_KEY));
                            reusltMap.put(SERIALNO_KEY, key.getSerialNo());
                            reusltMap.put(OBJECTKEY_KEY, key.getObjectKey());
                            reusltMap.put(ASSET_BARCODE_KEY, map.get(ASSET_BARCODE_KEY) != null ? map.get(ASSET_BARCODE_KEY).toString() : "");
                            serialNos.add(reusltMap);
                            Message message = new Message();
                            message.what = UPLOAD_SUCCESS;
                            message.arg1 = index;
                            mHander.sendMessage(message);
                        } else {
                            if (callBack != null) {
                                callBack.errorTo();
                            }
                            if (privateCallBack != null) {
                                privateCallBack.errorTo();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // As in the byte version, a failure here ends the chain after notifying both
                // callbacks.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                if (callBack != null) {
                    callBack.errorTo();
                }
                if (privateCallBack != null) {
                    privateCallBack.errorTo();
                }
            }
        });
    }

    /**
     * Sends one item's base64 content with its server-issued object key straight to the app
     * server; no OSS client is used. The object key is sent unstripped.
     */
    public void uploadPrivateClound(final OSSResponse.ObjectKey key, final Map<String, Object> map) {
        String url;

        if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource";
        }

        L.e(url);

        Map<String, Object> paramsMap = new HashMap();
        // BASE64_KEY must be present in the item map, since toString is called on it.
        paramsMap.put(CONTENT_KEY, map.get(BASE64_KEY).toString());
        paramsMap.put(OBJECTKEY_KEY, key.getObjectKey());

        L.e(gson.toJson(paramsMap));

        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(paramsMap), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Only the private callback is notified on this path.
                L.e(e.toString());
                if (privateCallBack != null) {
                    privateCallBack.errorTo();
                }
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse bean) {
                L.e(bean.toString());
                if (success) {
                    Map<String, Object> reusltMap = new HashMap<>();
                    reusltMap.put(IS_THUMB_KEY, (Boolean) map.get(IS_THUMB_KEY));
                    reusltMap.put(SERIALNO_KEY, key.getSerialNo());
                    reusltMap.put(OBJECTKEY_KEY, key.getObjectKey());
                    // The barcode is stored as it is, possibly null, unlike the OSS paths, which
                    // turn a missing barcode into "".
                    reusltMap.put(ASSET_BARCODE_KEY, map.get(ASSET_BARCODE_KEY));
                    privateSuccessObjectkeys.add(reusltMap);
                    // Posting the same code the chain started with lets the handler start the next
                    // item, or report once index has passed the last one.
                    Message message = new Message();
                    message.what = UPLOAD_PRIVATE_SUCCESS;
                    message.arg1 = index;
                    mHander.sendMessage(message);
                } else {
                    if (privateCallBack != null) {
                        privateCallBack.errorTo();
                    }
                }
            }
        });
    }

    /**
     * Downloads one object from the fixed bucket with the client built by initOSS, requesting a
     * CRC64 check, and decodes the content with autoResizeFromStream. A null or empty key only
     * logs a warning.
     */
    public void asyncGetImage( final String object) {
        final long get_start = System.currentTimeMillis();
        OSSLog.logDebug("get start");
        if (object != null && !object.equals("")) {
            OSSLog.logDebug("create GetObjectRequest");
            GetObjectRequest get = new GetObjectRequest("ydassetpicture",object);
            // 设置是否返回CRC
            get.setCRC64(OSSRequest.CRC64Config.YES);
            get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                @Override
                public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                    Log.d("GetObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            OSSLog.logDebug("asyncGetObject");
            mOSS.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    // 请求成功
                    InputStream inputStream = result.getObjectContent();
                    try {
                        autoResizeFromStream(inputStream);
                        // The elapsed time is logged in seconds: 2340 ms gives 2.34.
                        OSSLog.logDebug("get cost: " + (System.currentTimeMillis() - get_start) / 1000f);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                        clientException.toString();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        serviceException.toString();
                    }
                }
            });
        } else {
            Log.w("AsyncGetImage", "ObjectNull");
        }
    }

    /**
     * 将stream写到byte[]，先读取图片宽高，再解码为图片。
     *
     * @param inputStream
     * @return
     * @throws IOException
     */
    public Bitmap autoResizeFromStream(InputStream inputStream) throws IOException {
        // The whole stream is first copied into memory with a 1 KB buffer, so the same bytes can
        // be decoded twice. The input stream is closed in finally even if a read fails.
        ByteArrayOutputStream copyStream = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int readLen = 0;
        try {
            while ((readLen = inputStream.read(buff)) != -1) {
                copyStream.write(buff, 0, readLen);
            }
        } finally {
            inputStream.close();
        }
        copyStream.close();
        byte[] readBytes = copyStream.toByteArray();

        // 获得图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode only fills outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(readBytes, 0, readBytes.length, options);
        int height = options.outHeight;
        int width = options.outWidth;
        Log.d("ImageHeight", String.valueOf(height));
        Log.d("ImageWidth", String.valueOf(width));

        Log.d("SampleSize", String.valueOf(options.inSampleSize));

        // The second decode reuses the same options with bounds-only mode off. inSampleSize is
        // left at its default, which the decoder treats as 1, so the image is decoded at full
        // size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(readBytes, 0, readBytes.length,
                options);
    }

    /**
     * 计算缩放比例
     *
     * @param options   图片参数
     * @param reqWidth  传入宽度
     * @param reqHeight 传入高度
     * @return 返回值
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        // Returns the largest power of two that keeps both halved dimensions above the request.
        // Example: 4000 wide by 3000 high against 1000 by 1000 gives halves 2000 and 1500. At 1
        // both exceed 1000, so the size becomes 2, and at 2 the height gives 750, which stops the
        // loop, so 2 is returned and decoding yields 2000 by 1500.
        final int width = options.outWidth;
        int inSampleSize = 1;
        // When both dimensions already fit the request, the size stays 1 and no downsampling
        // happens.
        if (height > reqHeight || width > reqWidth) {
            // 取宽高的一半进行比较
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // The loop stops as soon as either dimension would drop to the request or below, so
            // the decoded image never ends up smaller than the request on both sides.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
