/*
 * Uploads a batch of pictures either to OSS object storage or to the app's own server, and can
 * also download and decode one image from OSS. getOSSMessage starts every batch: it asks the
 * server for temporary STS credentials and one object key per picture, then stores the credentials
 * in Config and the database. A worker thread then hands control to mHander on the main looper.
 * The handler walks the shared medias and objectKeys lists through the shared index, starting the
 * next upload only after the previous one's success message arrives, and passes the collected
 * result maps to callBack (OSS) or privateCallBack (private). Request and upload failures call
 * errorTo on whichever callbacks are set.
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
 * OSS图片上传操作
 */

public class HcCheckMediaUtils {
    /**
     * Used for toasts, string resources and the completion and private-upload HTTP posts.
     */
    private Context mContext;
    /**
     * Built by initOSS; the OSS upload methods and asyncGetImage call it directly, so initOSS must
     * have returned true before they run.
     */
    private OSS mOSS;

    //当前MediaUtils类所执行的上传类型
    private boolean isBytes;//true：字节；false：路径

    //多文件上传序号
    private int index = 0;

    /**
     * 资源上传类型枚举
     */
    public enum MediaUploadType {
        /**
         * OSS上传
         */
        OSS,
        /**
         * 私有化上传
         */
        PRIVATE
    }

    /**
     * Message codes passed from the worker thread and the HTTP/OSS callbacks to mHander; each code
     * is one case in handleMessage.
     */
    private static final int INIT_OSS_ERROR = -1;
    private static final int START_UPLOAD_OSS = 0x1;
    private static final int UPLOAD_SUCCESS = 0x2;
    private static final int UPLOAD_PRIVATE_SUCCESS = 0x3;

    private Gson gson = new Gson();
    /**
     * Pictures of the current batch, replaced by getOSSMessage. Each map holds picUrl (a byte[] or
     * a file path, depending on isBytes) or base64 for private upload, plus optional isThumb,
     * HcBarcode and BatchNo entries.
     */
    private List<Map<String, Object>> medias = new ArrayList<>();
    /**
     * Result maps for the OSS path, one per picture whose completion call succeeded, in upload
     * order.
     */
    private List<Map<String, Object>> serialNos = new ArrayList<>();
    /**
     * Result maps for the private path, filled by uploadPrivateClound in upload order.
     */
    private List<Map<String, Object>> privateSuccessObjectkeys = new ArrayList<>();
    /**
     * Object keys and serial numbers from the assume-role response, paired with medias by position
     * through index.
     */
    private List<OSSResponse.ObjectKey> objectKeys = new ArrayList<>();

    //图片上传成功回调
    private UploadSuccessCallBack callBack;

    /**
     * Receives the OSS batch result; successTo gets serialNos once every picture is uploaded and
     * confirmed, and errorTo is called on the first failure.
     */
    public interface UploadSuccessCallBack {
        void successTo(List<Map<String, Object>> serialNos);

        void errorTo();
    }

    public void setCallBack(UploadSuccessCallBack callBack) {
        this.callBack = callBack;
    }

    //私有化图片上传成功回调
    private UploadPrivateCloudSuccessCallBack privateCallBack;

    /**
     * Same contract as UploadSuccessCallBack for the private path. The OSS-path failure handlers
     * also call this callback's errorTo when it is set.
     */
    public interface UploadPrivateCloudSuccessCallBack {
        void successTo(List<Map<String, Object>> serialNos);

        void errorTo();
    }

    public void setPrivateCallBack(UploadPrivateCloudSuccessCallBack privateCallBack) {
        this.privateCallBack = privateCallBack;
    }

    /**
     * Chooses how picUrl is read during OSS upload: true casts it to byte[], false uses its string
     * form as a file path. It must be set before START_UPLOAD_OSS is handled.
     */
    public void setBytes(boolean bytes) {
        isBytes = bytes;
    }

    public HcCheckMediaUtils(Context context) {
        this.mContext = context;
        // Config is prepared with the context once per instance, before any request reads its
        // fields.
        Config.initRegion(mContext);
    }

    private static final int EXECUTOR = 4;

    /**
     * 获取OSS基本信息：AK，ST等（APP端用户不必关心）
     *
     * @param bizType
     * @param mediaUpladType
     * @param currentPics
     * @param sizes
     */
    public void getOSSMessage(int bizType, final Enum mediaUpladType, final List<Map<String, Object>> currentPics, List<Long> sizes) {

        // The caller's list is kept as is, not copied, so the handler sees any change the caller
        // makes to it during the batch.
        medias = currentPics;
        // In quick-experience mode the request goes over plain http to the demo server address;
        // otherwise it goes over https to the normal server address.
        String http = "https://";
        String baseUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {//判断是否进入spot体验版本
            http = "http://";
            baseUrl = SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance());
        } else {
            baseUrl = SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance());
        }
        String url = http + baseUrl + "/v1/private/mediaresource/assumerole";
        L.e(url);
        //添加参数
        Map<String, Object> values = new HashMap<>();
        // count is the number of pictures, so the server can return one object key per picture;
        // fileSizes passes the caller's sizes unchanged.
        values.put("resourceType", bizType);
        values.put("count", currentPics.size());
        values.put("fileSizes", sizes);
        L.e(gson.toJson(values));
        OkHttp3ClientManager.postAsyn(MyApplication.getInstance(), url, gson.toJson(values), new OkHttp3MyResultCallback<OSSResponse>() {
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
                // A failed request ends the batch before anything is uploaded; both callbacks are
                // told if set.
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
                L.e(response.toString());
                if (success) {
                    // Config holds the credentials in static fields, which initOSS reads first.
                    Config.OSS_ACCESS_KEY_ID = response.getAccessKeyId();
                    Config.OSS_ACCESS_KEY_SECRET = response.getAccessKeySecret();
                    Config.OSS_SECURITY_TOKEN = response.getSecurityToken();

                    // Only the first stored row is used: it is updated if present, or a new row is
                    // created. insertOrReplace therefore keeps a single credential row, which
                    // initOSS falls back to when the Config fields are empty.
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

                    // Per-batch state is reset here so results from an earlier batch do not leak
                    // in and the first message starts at the first picture.
                    objectKeys = response.getObjectKeys();
                    serialNos.clear();
                    privateSuccessObjectkeys.clear();
                    index = 0;

                    //启动线程
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // initOSS (a database read and client construction) runs on this
                            // worker thread; only a message code goes back to the main looper. The
                            // PRIVATE branch builds no OSS client, and its first
                            // UPLOAD_PRIVATE_SUCCESS starts the loop at index 0.
                            if (mediaUpladType == MediaUploadType.OSS) {//OSS上传
                                if (initOSS()) {
                                    mHander.sendEmptyMessage(START_UPLOAD_OSS);
                                } else {
                                    mHander.sendEmptyMessage(INIT_OSS_ERROR);
                                }
                            } else if (mediaUpladType == MediaUploadType.PRIVATE) {//私有化上传
                                mHander.sendEmptyMessage(UPLOAD_PRIVATE_SUCCESS);
                            }
                        }
                    }).start();
                } else {
                    // The server rejected the request: its message is shown and the batch ends
                    // with errorTo.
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

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends;
     * index, medias and objectKeys are read and advanced only here and in the methods it calls.
     */
    Handler mHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_OSS_ERROR:
                    // Initialisation failure only shows a toast; neither callback is called.
                    T.showShort(mContext, mContext.getString(R.string.init_oss_error));
                    break;
                case START_UPLOAD_OSS:
                    // Starts the OSS loop with the first picture. objectKeys must hold at least as
                    // many entries as medias, because the same index reads both.
                    if (objectKeys != null && objectKeys.size() > 0) {
                        if (isBytes) {
                            uploadOSSCloundBytes(objectKeys.get(index), medias.get(index));
                        } else {
                            uploadOSSCloundPath(objectKeys.get(index), medias.get(index));
                        }
                    }
                    break;
                case UPLOAD_SUCCESS:
                    // index advances only after the current picture is confirmed. With 3 pictures:
                    // success of 0 (0 < 2) uploads 1, success of 1 (1 < 2) uploads 2, and success
                    // of 2 (2 < 2 false) passes serialNos with 3 maps to callBack.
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
                    // index is advanced right after the request starts, so it already points at
                    // the next picture when this message returns. With 2 pictures: index 0 uploads
                    // 0 and becomes 1; success uploads 1 and index becomes 2; the next success
                    // finds 2 < 2 false and reports the list.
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
     * 初始化OSS服务信息
     */
    public boolean initOSS() {
        OSSStsTokenCredentialProvider credentialProvider = null;

        // The Config fields win when all three are set. If any is empty, the first stored row is
        // used. With no row, credentialProvider stays null and false is returned.
        if (TextUtils.isEmpty(Config.OSS_ACCESS_KEY_ID)
                || TextUtils.isEmpty(Config.OSS_ACCESS_KEY_SECRET)
                || TextUtils.isEmpty(Config.OSS_SECURITY_TOKEN)) {
            List<OssConfig> ossConfigs = MyApplication.getInstance().getDaoSession().getOssConfigDao().loadAll();
            if (ossConfigs != null && ossConfigs.size() > 0) {
                OssConfig ossConfig = ossConfigs.get(0);
                credentialProvider = new OSSStsTokenCredentialProvider(ossConfig.getAccessKeyId(), ossConfig.getAccessKeySecret(), ossConfig.getSecurityToken());
            }
        } else {
            credentialProvider = new OSSStsTokenCredentialProvider(Config.OSS_ACCESS_KEY_ID, Config.OSS_ACCESS_KEY_SECRET, Config.OSS_SECURITY_TOKEN);
        }

        if (credentialProvider != null) {
            // 15-second connect and socket timeouts, at most 5 concurrent requests, and 2 retries
            // per failed request.
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            // Replaces any client from an earlier batch, so each batch uploads with the
            // credentials just fetched.
            mOSS = new OSSClient(MyApplication.getInstance(), Config.mImgEndpoint, credentialProvider, conf);

            OSSLog.enableLog();
            return true;
        } else {
            return false;
        }
    }


    /**
     * 资源上传
     *
     * @param map
     */
    public void uploadOSSCloundBytes(final OSSResponse.ObjectKey objectKey, final Map<String, Object> map) {
        String objectKeyStr = objectKey.getObjectKey();
        // Strips one leading slash before the key goes to OSS, e.g. "/a/b.jpg" becomes "a/b.jpg".
        // The key must be non-empty, because substring(0, 1) on an empty string throws.
        if (objectKey.getObjectKey().substring(0, 1).equals("/")) {
            objectKeyStr = objectKey.getObjectKey().substring(1, objectKey.getObjectKey().length());
        }
        L.e(objectKeyStr);
        // The bytes come from medias at the current index, and picUrl must be a byte[] for this
        // cast; the bucket name is a fixed literal.
        PutObjectRequest put = new PutObjectRequest("ydassetpicture", objectKeyStr, (byte[]) medias.get(index).get("picUrl"));
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The put is asynchronous; on success the server's complete endpoint is called, and only
        // its success sends UPLOAD_SUCCESS to move to the next picture.
        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                //调取完成接口
                String http = "https://";
                String baseUrl;
                if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {//判断是否进入spot体验版本
                    http = "http://";
                    baseUrl = SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance());
                } else {
                    baseUrl = SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance());
                }
                String url = http + baseUrl + "/v1/private/mediaresource/complete";
                L.e(url);
                //添加参数
                Map<String, Object> values = new HashMap<>();
                // The completion call identifies the upload only by the serial number the server
                // assigned in the assume-role response.
                values.put("serialNo", objectKey.getSerialNo());
                L.e(gson.toJson(values));
                OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(values), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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

                            // The result map keeps the unstripped objectKey, and HcBarcode and
                            // BatchNo are stored as strings, with "" when absent.
                            Map<String, Object> serialNoMap = new HashMap<>();
                            serialNoMap.put("isThumb", (Boolean) map.get("isThumb"));
                            serialNoMap.put("serialNo", objectKey.getSerialNo());
                            serialNoMap.put("objectKey", objectKey.getObjectKey());
                            serialNoMap.put("HcBarcode", map.get("HcBarcode") != null ? map.get("HcBarcode").toString() : "");
                            serialNoMap.put("BatchNo", map.get("BatchNo") != null ? map.get("BatchNo").toString() : "");
                            serialNos.add(serialNoMap);

                            // The continuation is posted to mHander so the next upload starts on
                            // the main thread; arg1 carries the index at send time.
                            Message messages = new Message();
                            messages.what = UPLOAD_SUCCESS;
                            messages.arg1 = index;
                            mHander.sendMessage(messages);
                        } else {
                            //上传失败，本次上传结束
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
                // A failed put ends the batch: errors are logged, both callbacks are told if set,
                // and no further picture is uploaded.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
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
     * 资源上传
     *
     * @param map
     */
    public void uploadOSSCloundPath(final OSSResponse.ObjectKey objectKey, final Map<String, Object> map) {
        // Same flow as uploadOSSCloundBytes, except the picture is read from a file.
        String objectKeyStr = objectKey.getObjectKey();
        if (objectKey.getObjectKey().substring(0, 1).equals("/")) {
            objectKeyStr = objectKey.getObjectKey().substring(1, objectKey.getObjectKey().length());
        }
        L.e(objectKeyStr);
        // picUrl is taken through toString as a local file path for the OSS put.
        PutObjectRequest put = new PutObjectRequest("ydassetpicture", objectKeyStr, medias.get(index).get("picUrl").toString());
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
                //调取完成接口
                String http = "https://";
                String baseUrl;
                if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {//判断是否进入spot体验版本
                    http = "http://";
                    baseUrl = SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance());
                } else {
                    baseUrl = SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance());
                }
                String url = http + baseUrl + "/v1/private/mediaresource/complete";
                L.e(url);
                //添加参数
                Map<String, Object> values = new HashMap<>();
                values.put("serialNo", objectKey.getSerialNo());
                L.e(gson.toJson(values));
                OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(values), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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

                            Map<String, Object> serialNoMap = new HashMap<>();
                            serialNoMap.put("isThumb", (Boolean) map.get("isThumb"));
                            serialNoMap.put("serialNo", objectKey.getSerialNo());
                            serialNoMap.put("objectKey", objectKey.getObjectKey());
                            serialNoMap.put("HcBarcode", map.get("HcBarcode") != null ? map.get("HcBarcode").toString() : "");
                            serialNoMap.put("BatchNo", map.get("BatchNo") != null ? map.get("BatchNo").toString() : "");
                            serialNos.add(serialNoMap);

                            Message messages = new Message();
                            messages.what = UPLOAD_SUCCESS;
                            messages.arg1 = index;
                            mHander.sendMessage(messages);
                        } else {
                            //上传失败，本次上传结束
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
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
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
     * 私有化上传图片
     *
     * @param objectKey
     * @param map
     */
    public void uploadPrivateClound(final OSSResponse.ObjectKey objectKey, final Map<String, Object> map) {
        // Sends the picture content straight to the app's server instead of OSS; the URL rule
        // matches getOSSMessage.
        String http = "https://";
        String baseUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {//判断是否进入spot体验版本
            http = "http://";
            baseUrl = SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance());
        } else {
            baseUrl = SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance());
        }
        String url = http + baseUrl + "/v1/private/mediaresource";
        L.e(url);
        //添加参数
        Map<String, Object> values = new HashMap<>();
        // base64 must be present in the map, since toString is called on it. The objectKey is sent
        // as returned by the server, leading slash included.
        values.put("content", map.get("base64").toString());
        values.put("objectKey", objectKey.getObjectKey());
        L.e(gson.toJson(values));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(values), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                // Failures on this path notify only privateCallBack.
                L.e(e.toString());
                if (privateCallBack != null) {
                    privateCallBack.errorTo();
                }
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (success) {
                    // HcBarcode and BatchNo are stored as their raw values, null when absent,
                    // unlike the string form used on the OSS path.
                    Map<String, Object> responseMap = new HashMap<>();
                    responseMap.put("isThumb", (Boolean) map.get("isThumb"));
                    responseMap.put("serialNo", objectKey.getSerialNo());
                    responseMap.put("objectKey", objectKey.getObjectKey());
                    responseMap.put("HcBarcode", map.get("HcBarcode"));
                    responseMap.put("BatchNo", map.get("BatchNo"));
                    privateSuccessObjectkeys.add(responseMap);

                    // Triggers the handler's next private step, which uploads the picture index
                    // already points to or reports the list.
                    Message messages = new Message();
                    messages.what = UPLOAD_PRIVATE_SUCCESS;
                    messages.arg1 = index;
                    mHander.sendMessage(messages);
                } else {
                    //上传失败，本次上传结束
                    if (privateCallBack != null) {
                        privateCallBack.errorTo();
                    }
                }
            }
        });
    }

    /**
     * Key names for the picture and result maps; the literals used elsewhere in this class
     * ("objectKey", "isThumb", "serialNo", "picUrl", "HcBarcode", "BatchNo", "base64") match these
     * values.
     */
    public static final String OBJECTKEY_KEY = "objectKey";
    public static final String IS_THUMB_KEY = "isThumb";
    public static final String SERIALNO_KEY = "serialNo";
    public static final String CHECK_ID_KEY = "CheckId";
    public static final String CONTENT_KEY = "content";
    public static final String PICURL_KEY = "picUrl";
    public static final String HC_BARCODE_KEY = "HcBarcode";
    public static final String BATCH_NO = "BatchNo";
    public static final String DOWN_USER_ID_KEY = "DownUserId";
    public static final String BASE64_KEY = "base64";


    /**
     * 异步下载资源(用户不用使用)
     *
     * @param url
     */
    public void asyncGetImage(final String url) {
        // Downloads one object from the same bucket; mOSS must already be built by initOSS. A null
        // or empty key only logs a warning.
        final long startTime = System.currentTimeMillis();
        OSSLog.logDebug("get start");
        if (url != null && !url.equals("")) {
            OSSLog.logDebug("create GetObjectRequest");
            GetObjectRequest get = new GetObjectRequest("ydassetpicture", url);

            // Asks the client to verify the download with a CRC64 checksum.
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

                    // The stream is read and decoded on the OSS callback thread; the elapsed time
                    // is logged in seconds, e.g. 2500 ms logs 2.5.
                    InputStream inputStream = result.getObjectContent();

                    try {
                        autoResizeFromStream(inputStream);

                        OSSLog.logDebug("get cost: " + (System.currentTimeMillis() - startTime) / 1000f);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if (clientExcepion != null) {

                        clientExcepion.printStackTrace();

                        clientExcepion.toString();
                    }
                    if (serviceException != null) {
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
     * 资源格式的处理方法(用户不用使用)
     *
     * @param inputStream
     * @return
     * @throws IOException
     */
    public Bitmap autoResizeFromStream(InputStream inputStream) throws IOException {

        //read bytes from inputstream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The whole stream is buffered in memory in 1024-byte chunks; the finally block closes the
        // input stream even if a read throws.
        byte[] b = new byte[1024];
        int len = 0;

        try {
            while ((len = inputStream.read(b)) != -1) {
                byteArrayOutputStream.write(b, 0, len);
            }
        } finally {
            inputStream.close();
        }

        byteArrayOutputStream.close();

        byte[] bytes = byteArrayOutputStream.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();

        //解析压缩信息，而不是图片
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int height = options.outHeight;
        int width = options.outWidth;
        Log.d("ImageHeight", String.valueOf(height));
        Log.d("ImageWidth", String.valueOf(width));
        Log.d("SampleSize", String.valueOf(options.inSampleSize));

        // The second pass decodes full pixels with the same options object, whose inSampleSize was
        // never set in this method and is logged above.
        options.inJustDecodeBounds = false;

        Bitmap resizeBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        return resizeBitmap;

    }

    /**
     * 资源的文件处理方法（用户不用使用）
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Returns the largest power of two that keeps both halved dimensions above the request.
        // Example: 4000x3000 for 1000x750 halves to 2000x1500; 2000/1 > 1000 and 1500/1 > 750
        // gives 2; 2000/2 > 1000 fails, so 2 is returned.
        final int originalHeight = options.outHeight;
        final int originalWidth = options.outWidth;

        int inSampleSize = 1;

        // If neither dimension exceeds its request, the sample size stays 1; the loop stops as
        // soon as either halved dimension no longer exceeds its request.
        if (originalHeight > reqHeight || originalWidth > reqWidth) {
            final int halfHeight = originalHeight / 2;
            final int halfWidth = originalWidth / 2;

            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
