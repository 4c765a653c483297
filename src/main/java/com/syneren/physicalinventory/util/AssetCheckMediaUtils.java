/*
 * Uploads a batch of media for asset checks, either straight to an object storage bucket with
 * temporary credentials or as base64 bodies to the app's own server, and can also download and
 * decode an image. getOSSMessage asks the server for temporary credentials and one object key per
 * media entry, stores the credentials in Config and the database, then starts a chain of messages
 * on a main-looper Handler. The handler uploads medias and objectKeys pair by pair at the shared
 * index, and only a successful upload posts the next message, so uploads run one after another and
 * any failure ends the chain. Results gather in serialNos or privateSuccessObjectkeys and go to
 * the matching callback once the last entry is done.
 */
package com.syneren.physicalinventory.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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
 * 上传图片视频帮助类
 */
public class AssetCheckMediaUtils {

    /**
     * Map keys shared by the media entries passed in and the result maps handed to callbacks:
     * isThumb, AssetBarcode and picUrl or base64 are read from input entries, while isThumb,
     * serialNo, objectKey and AssetBarcode are written to result maps.
     */
    public static final String IS_THUMB_KEY = "isThumb";
    public static final String SERIALNO_KEY = "serialNo";
    public static final String OBJECTKEY_KEY = "objectKey";
    public static final String CHECK_ID_KEY = "CheckId";
    public static final String DOWN_USER_ID_KEY = "DownUserId";
    public static final String ASSET_BARCODE_KEY = "AssetBarcode";
    public static final String CONTENT_KEY = "content";
    public static final String BASE64_KEY = "base64";
    public static final String PICURL_KEY = "picUrl";
    /**
     * Built by initOSS and used by the OSS upload methods and asyncGetImage, so initOSS must have
     * returned true before any of them runs.
     */
    private OSS mOSS;
    private Gson gson = new Gson();
    /**
     * Entries of the current batch, replaced on each getOSSMessage call; entry i is uploaded under
     * objectKeys entry i. On the OSS path picUrl holds a file path, or a byte array when isBytes
     * is set; the private path reads base64 instead.
     */
    private List<Map<String, Object>> medias = new ArrayList<>();
    /**
     * Result maps of the OSS path, one per entry whose completion call succeeded, in upload order;
     * passed whole to callBack.successTo.
     */
    private List<Map<String, Object>> serialNos = new ArrayList<>();
    /**
     * Result maps of the private path, in upload order; passed whole to privateCallBack.successTo.
     */
    private List<Map<String, Object>> privateSuccessObjectkeys = new ArrayList<>();
    /**
     * Keys issued by the server for the batch. They must number at least as many as medias,
     * because both lists are read with the same index.
     */
    private List<OSSResponse.ObjectKey> objectKeys = new ArrayList<>();

    /**
     * Cursor shared by medias and objectKeys, which are paired by position. It starts at 0, is
     * reset to 0 when a new batch gets its keys, and is otherwise only increased in this class.
     */
    private int index = 0;

    private Context mContext;

    /**
     * Both callbacks receive errorTo when the credential request fails or an OSS upload step
     * fails, whichever mode is running; successTo goes only to the callback matching the mode.
     */
    private UploadSuccessCallBack callBack;//一次性上传回调
    private UploadPrivateCloudSuccessCallBack privateCallBack;//分次上传回调

    public void setCallBack(UploadSuccessCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPrivateCallBack(UploadPrivateCloudSuccessCallBack privateCallBack) {
        this.privateCallBack = privateCallBack;
    }

    /**
     * Read by the handler at every OSS upload step, so it must be set before getOSSMessage and
     * left unchanged until the batch ends.
     */
    private boolean isBytes = false;//是否是二进制上传

    public void setBytes(boolean bytes) {
        isBytes = bytes;
    }


    public AssetCheckMediaUtils(Context context) {
        // Config.initRegion runs with this context before any request; the context is kept for
        // toasts, string lookups and the completion requests.
        mContext = context;
        Config.initRegion(mContext);
    }

    /**
     * 获取上传凭证及对象key，然后开始上传
     */
    public void getOSSMessage(int resourceType, final Enum mediaUpladType, List<Map<String, Object>> medias, List<Long> list) {
        // Only the reference is stored, so the caller's list is the one read throughout the batch
        // and must not change while it runs.
        this.medias = medias;
        String url;
        // Quick-experience mode uses the demo host over plain http; otherwise the configured host
        // is used over https. Every request in this class chooses its host the same way.
        if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance())
                    + "/v1/private/mediaresource/assumerole";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance())
                    + "/v1/private/mediaresource/assumerole";
        }
        L.e(url);
        // Request body: resourceType, count equal to the number of media entries, and the file
        // sizes exactly as passed in.
        Map<String, Object> map = new HashMap<>();
        map.put("resourceType", resourceType);
        map.put("count", medias.size());
        map.put("fileSizes", list);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(MyApplication.getInstance(), url, gson.toJson(map), new OkHttp3MyResultCallback<OSSResponse>() {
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
                // A transport failure notifies both callbacks and no upload starts.
                L.e(e.toString());
                if (callBack != null) {
                    callBack.errorTo();
                }
                if (privateCallBack != null) {
                    privateCallBack.errorTo();
                }
            }

            @Override
            public void onResponse(boolean success, OSSResponse response) {
                if (success) {
                    // Credentials go into static Config fields, which initOSS prefers, and into
                    // the first OssConfig row (or a new row when the table is empty), which
                    // initOSS falls back to when the static fields are empty.
                    Config.OSS_ACCESS_KEY_ID = response.getAccessKeyId();
                    Config.OSS_ACCESS_KEY_SECRET = response.getAccessKeySecret();
                    Config.OSS_SECURITY_TOKEN = response.getSecurityToken();

                    OssConfigDao ossConfigDao = MyApplication.getInstance().getDaoSession().getOssConfigDao();
                    List<OssConfig> ossConfigs = ossConfigDao.loadAll();
                    OssConfig ossConfig;
                    if (ossConfigs != null && ossConfigs.size() > 0) {
                        ossConfig = ossConfigs.get(0);
                    } else {
                        ossConfig = new OssConfig();
                    }
                    ossConfig.setAccessKeyId(response.getAccessKeyId());
                    ossConfig.setAccessKeySecret(response.getAccessKeySecret());
                    ossConfig.setSecurityToken(response.getSecurityToken());
                    ossConfig.setExpires(response.getExpires());
                    ossConfigDao.insertOrReplace(ossConfig);

                    // index is reset only once new keys arrive, so every batch starts at entry 0
                    // with empty result lists.
                    objectKeys = response.getObjectKeys();
                    index = 0;
                    // serialNos and privateSuccessObjectkeys collect the results of the new batch only.
                    serialNos.clear();
                    privateSuccessObjectkeys.clear();
                    // initOSS runs on a new thread, and its outcome, or the start of the private
                    // path, reaches the main-looper handler as a message, so every upload step is
                    // launched from the main thread. An enum value other than OSS or PRIVATE sends
                    // no message at all.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (mediaUpladType == MediaUploadType.OSS) {
                                if (initOSS()) {
                                    mHander.sendEmptyMessage(START_UPLOAD_OSS);
                                } else {
                                    mHander.sendEmptyMessage(INIT_OSS_ERROR);
                                }
                            } else if (mediaUpladType == MediaUploadType.PRIVATE) {
                                // This message starts the private chain rather than reporting an
                                // upload. With an empty medias list the handler calls successTo at
                                // once with an empty list.
                                mHander.sendEmptyMessage(UPLOAD_PRIVATE_SUCCESS);
                            }
                        }
                    }).start();
                } else {
                    // A failed server reply shows its message and notifies both callbacks.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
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

    private static final int EXECUTOR = 4;
    /**
     * Message codes for mHander. getOSSMessage's thread sends INIT_OSS_ERROR, START_UPLOAD_OSS or
     * the first UPLOAD_PRIVATE_SUCCESS; completed uploads send UPLOAD_SUCCESS or the later
     * UPLOAD_PRIVATE_SUCCESS messages.
     */
    private static final int INIT_OSS_ERROR = -1;
    private static final int START_UPLOAD_OSS = 1;
    private static final int UPLOAD_SUCCESS = 2;
    private static final int UPLOAD_PRIVATE_SUCCESS = 3;

    /**
     * 初始化OSS
     */
    public boolean initOSS() {
        // The static values are used only when all three are non-empty; otherwise the first stored
        // OssConfig row supplies them. With neither source the method returns false and leaves
        // mOSS unchanged. Each successful call builds a new client that replaces the previous one.
        OSSStsTokenCredentialProvider credentialProvider = null;
        if (TextUtils.isEmpty(Config.OSS_ACCESS_KEY_ID) || TextUtils.isEmpty(Config.OSS_ACCESS_KEY_SECRET) || TextUtils.isEmpty(Config.OSS_SECURITY_TOKEN)) {
            OssConfigDao ossConfigDao = MyApplication.getInstance().getDaoSession().getOssConfigDao();
            List<OssConfig> ossConfigs = ossConfigDao.loadAll();
            if (ossConfigs != null && ossConfigs.size() > 0) {
                OssConfig ossConfig = ossConfigs.get(0);
                credentialProvider = new OSSStsTokenCredentialProvider(ossConfig.getAccessKeyId(), ossConfig.getAccessKeySecret(), ossConfig.getSecurityToken());
            }
        } else {
            credentialProvider = new OSSStsTokenCredentialProvider(Config.OSS_ACCESS_KEY_ID, Config.OSS_ACCESS_KEY_SECRET, Config.OSS_SECURITY_TOKEN);
        }
        if (credentialProvider != null) {
            // 15-second connection and socket timeouts, at most 5 concurrent requests, and up to 2
            // retries after a failure.
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

            mOSS = new OSSClient(MyApplication.getInstance(), Config.mImgEndpoint, credentialProvider, conf);

            OSSLog.enableLog();
            return true;
        }

        return false;
    }

    /**
     * Runs on the main looper. On the OSS path each UPLOAD_SUCCESS moves index forward, then
     * uploads the next pair. On the private path each message uploads the pair at index and moves
     * index forward at once, before the reply arrives. The handler reads index from the field and
     * ignores arg1.
     */
    Handler mHander = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only a toast is shown; neither callback's errorTo is called here.
                case INIT_OSS_ERROR:
                    T.showShort(mContext, mContext.getString(R.string.init_oss_error));
                    break;
                case START_UPLOAD_OSS:
                    // With no keys returned nothing is uploaded and no callback fires.
                    if (objectKeys != null && objectKeys.size() > 0) {
                        if (isBytes) {
                            uploadOSSCloundBytes(objectKeys.get(index), medias.get(index));
                        } else {
                            uploadOSSCloundPath(objectKeys.get(index), medias.get(index));
                        }
                    }
                    break;
                case UPLOAD_PRIVATE_SUCCESS:
                    // Example with three entries: the message from getOSSMessage uploads entry 0
                    // and sets index to 1; each successful reply uploads the next entry; the reply
                    // for entry 2 finds index 3, not below 3, and calls successTo with three
                    // results.
                    if (index < medias.size()) {
                        uploadPrivateClound(objectKeys.get(index), medias.get(index));
                        index++;
                    } else {
                        if (privateCallBack != null) {
                            privateCallBack.successTo(privateSuccessObjectkeys);
                        }
                    }
                    break;
                case UPLOAD_SUCCESS:
                    // Example with three entries: START_UPLOAD_OSS uploaded entry 0; success at
                    // index 0 uploads entry 1, at index 1 uploads entry 2, and at index 2, not
                    // below 2, successTo receives three results.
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
            }
        }
    };

    //二进制数据上传
    public void uploadOSSCloundBytes(final OSSResponse.ObjectKey objectKey, final Map<String, Object> resourceMap) {
        // One leading slash is removed before upload, so "/a/b.jpg" becomes "a/b.jpg". The key
        // must be non-empty or substring throws. Result maps keep the key exactly as the server
        // sent it.
        String tmpObjectKey;
        if (objectKey.getObjectKey().substring(0, 1).equals("/")) {
            tmpObjectKey = objectKey.getObjectKey().substring(1, objectKey.getObjectKey().length());
        } else {
            tmpObjectKey = objectKey.getObjectKey();
        }
        L.e(tmpObjectKey);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("ydassetpicture", tmpObjectKey, (byte[]) medias.get(index).get("picUrl"));
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // Both the upload and the completion call after it are asynchronous. Only a successful
        // completion posts UPLOAD_SUCCESS, so the next entry waits for the previous one to finish.
        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                String url;
                if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
                    url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance())
                            + "/v1/private/mediaresource/complete";
                } else {
                    url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance())
                            + "/v1/private/mediaresource/complete";
                }
                L.e(url);
                Map<String, Object> map = new HashMap<>();
                // The completion call identifies the upload by the serialNo the server issued
                // together with the key.
                map.put("serialNo", objectKey.getSerialNo());
                L.e(gson.toJson(map));
                OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                    public void onResponse(boolean success, NewOrganBaseResponse response) {
                        L.e(response.toString());
                        if (success) {
                            Map<String, Object> picMap = new HashMap<>();
                            // isThumb is cast to Boolean, so the entry must hold a Boolean or
                            // nothing there; a missing barcode is stored as an empty string.
                            picMap.put(IS_THUMB_KEY, (Boolean) resourceMap.get(IS_THUMB_KEY));
                            picMap.put(SERIALNO_KEY, objectKey.getSerialNo());
                            picMap.put(OBJECTKEY_KEY, objectKey.getObjectKey());
                            picMap.put(ASSET_BARCODE_KEY, resourceMap.get(ASSET_BARCODE_KEY) != null ? resourceMap.get(ASSET_BARCODE_KEY).toString() : "");
                            serialNos.add(picMap);
                            // Posting to mHander runs the next step on the main looper.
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
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // An upload failure is logged and notifies both callbacks. No message is sent, so
                // the batch stops at this entry and the results gathered so far are not delivered.
                if (callBack != null) {
                    callBack.errorTo();
                }
                if (privateCallBack != null) {
                    privateCallBack.errorTo();
                }
            }
        });
    }

    //按文件路径上传
    public void uploadOSSCloundPath(final OSSResponse.ObjectKey objectKey, final Map<String, Object> resourceMap) {
        // Same steps as uploadOSSCloundBytes, except that the payload is a local file path and
        // progress is logged.
        String tmpObjectKey;
        if (objectKey.getObjectKey().substring(0, 1).equals("/")) {
            tmpObjectKey = objectKey.getObjectKey().substring(1, objectKey.getObjectKey().length());
        } else {
            tmpObjectKey = objectKey.getObjectKey();
        }
        L.e(tmpObjectKey);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("ydassetpicture", tmpObjectKey, medias.get(index).get(PICURL_KEY).toString());
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                String url;
                if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
                    url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance())
                            + "/v1/private/mediaresource/complete";
                } else {
                    url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance())
                            + "/v1/private/mediaresource/complete";
                }
                L.e(url);
                Map<String, Object> map = new HashMap<>();
                map.put("serialNo", objectKey.getSerialNo());
                L.e(gson.toJson(map));
                OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                    public void onResponse(boolean success, NewOrganBaseResponse response) {
                        L.e(response.toString());
                        if (success) {
                            // Result fields match uploadOSSCloundBytes, so callers receive the
                            // same map format whether bytes or paths were uploaded.
                            Map<String, Object> picMap = new HashMap<>();
                            picMap.put(IS_THUMB_KEY, (Boolean) resourceMap.get(IS_THUMB_KEY));
                            picMap.put(SERIALNO_KEY, objectKey.getSerialNo());
                            picMap.put(OBJECTKEY_KEY, objectKey.getObjectKey());
                            picMap.put(ASSET_BARCODE_KEY, resourceMap.get(ASSET_BARCODE_KEY) != null ? resourceMap.get(ASSET_BARCODE_KEY).toString() : "");
                            serialNos.add(picMap);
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
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // As in the bytes variant, a failure ends the chain after notifying both
                // callbacks.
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
     * Sends the entry's base64 text and its key in one JSON body, with no separate completion
     * call. The key is sent unstripped. Failures here notify only privateCallBack.
     */
    public void uploadPrivateClound(final OSSResponse.ObjectKey objectKey, final Map<String, Object> picMap) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance())
                    + "/v1/private/mediaresource";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance())
                    + "/v1/private/mediaresource";
        }
        L.e(url);
        Map<String, Object> map = new HashMap<>();
        // base64 must be present, since toString is called on it.
        map.put(CONTENT_KEY, picMap.get(BASE64_KEY).toString());
        map.put(OBJECTKEY_KEY, objectKey.getObjectKey());
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                if (privateCallBack != null) {
                    privateCallBack.errorTo();
                }
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (success) {
                    Map<String, Object> picMap1 = new HashMap<>();
                    picMap1.put(IS_THUMB_KEY, (Boolean) picMap.get(IS_THUMB_KEY));
                    picMap1.put(SERIALNO_KEY, objectKey.getSerialNo());
                    picMap1.put(OBJECTKEY_KEY, objectKey.getObjectKey());
                    // Unlike the OSS path, the barcode is copied as stored, so a missing one stays
                    // null in the result.
                    picMap1.put(ASSET_BARCODE_KEY, picMap.get(ASSET_BARCODE_KEY));
                    privateSuccessObjectkeys.add(picMap1);
                    // A successful reply posts the next private step to the handler.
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
     * Downloads one object from the same bucket and decodes it. Requires mOSS from initOSS. A null
     * or empty key only logs a warning and sends no request.
     */
    public void asyncGetImage(final String objectKey) {
        final long get_start = System.currentTimeMillis();
        OSSLog.logDebug("get start");
        if (objectKey != null && !objectKey.equals("")) {
            OSSLog.logDebug("create GetObjectRequest");
            GetObjectRequest get = new GetObjectRequest("ydassetpicture", objectKey);

            // With CRC64 enabled the SDK checks the downloaded data against the stored checksum.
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
                    InputStream inputStream = result.getObjectContent();

                    // Decoding reads and closes the object stream; a read error is only printed.
                    try {
                        Bitmap bitmap1 = autoResizeFromStream(inputStream);
                        OSSLog.logDebug("get cost: " + (System.currentTimeMillis() - get_start) / 1000.0f);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Request exception
                    if (clientException != null) {
                        // Local exception, such as a network exception
                        clientException.printStackTrace();
                        String temp = clientException.toString();
                    }
                    if (serviceException != null) {
                        // Service exception
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        String temp2 = serviceException.toString();
                    }
                }
            });
        } else {
            Log.w("AsyncGetImage", "ObjectNull");
        }
    }

    /**
     * Reads the whole stream into memory through a 1024-byte buffer, closing the input even when
     * reading fails. The first decode, with inJustDecodeBounds set, fills only outWidth and
     * outHeight; the second decodes the pixels. inSampleSize is not set here, so the image decodes
     * at full size and the logged sample size is the default.
     */
    public Bitmap autoResizeFromStream(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n = 0;
        byte[] pixelBuffer;
        try {
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
            }
            output.close();
            pixelBuffer = output.toByteArray();
        } finally {
            input.close();
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(pixelBuffer, 0, pixelBuffer.length, options);
        Log.d("ImageHeight", String.valueOf(options.outHeight));
        Log.d("ImageWidth", String.valueOf(options.outWidth));
        Log.d("SampleSize", String.valueOf(options.inSampleSize));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(pixelBuffer, 0, pixelBuffer.length, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 unless the source is larger than the target in some dimension; otherwise it
        // doubles while both halves divided by it still exceed the target. Example: height 3000,
        // width 4000, reqHeight 600, reqWidth 800 give halves 1500 and 2000; 1500>600 and 2000>800
        // give 2; 750>600 and 1000>800 give 4; 375 is not above 600, so 4 is returned, decoding to
        // 1000×750.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 取2的幂次作为采样率，直到宽或高的一半不再大于目标值
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Callback for the OSS path: successTo receives serialNos after every entry is uploaded and
     * completed. errorTo fires on any failed OSS step and also when the credential request fails.
     */
    public interface UploadSuccessCallBack {//一次性上传回调
        public void successTo(List<Map<String, Object>> serialNos);

        public void errorTo();
    }

    /**
     * Callback for the private path: successTo receives privateSuccessObjectkeys. errorTo fires on
     * failed private uploads, on credential request failures and on failed OSS steps as well.
     */
    public interface UploadPrivateCloudSuccessCallBack {//分次上传回调
        public void successTo(List<Map<String, Object>> objectKeys);

        public void errorTo();
    }

    /**
     * Chooses in getOSSMessage between uploading to the bucket with temporary credentials and
     * posting base64 content to the server.
     */
    public enum MediaUploadType {
        OSS,
        PRIVATE
    }
}
