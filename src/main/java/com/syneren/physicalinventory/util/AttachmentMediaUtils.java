/*
 * Uploads a batch of media attachments either to an OSS bucket or to the app server's private
 * store, and can also download and decode an image from that bucket. The usual entry point is
 * getOSSMessage: it posts the batch to the assumerole endpoint, saves the temporary credentials it
 * gets back in Config and in the first OssConfig row, and keeps the returned object keys, which
 * are matched to medias by position. A Handler on the main looper then uploads one item at a time,
 * and each upload's success callback posts the message that starts the next. The index, serialNos
 * and privateSuccessObjectkeys fields are shared across these steps, and a new getOSSMessage call
 * resets them. When the last item completes, the result list goes to the callback for that path; a
 * failed step calls errorTo and posts no further message.
 */
package com.syneren.physicalinventory.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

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
import com.fenrofen.baseutils.FileHelper;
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
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AttachmentMediaUtils {
    /*ObjectKeys OSS集合*/
    private List<OSSResponse.ObjectKey> objectKeys = new ArrayList<>();

    /**
     * Message codes for mHander. START_UPLOAD_OSS uploads the item at index 0, UPLOAD_SUCCESS
     * moves the OSS chain to the next item or finishes it, and UPLOAD_PRIVATE_SUCCESS both starts
     * and advances the private-store chain.
     */
    private static final int UPLOAD_PRIVATE_SUCCESS = 3;
    private static final int UPLOAD_SUCCESS = 2;
    private static final int START_UPLOAD_OSS = 1;

    /*临时OSS连接*/
    private OSS mOSS;

    //附件最大容量15M限制
    public final static long ATTACHMENT_SIZE_LIMIT = 1024 * 1024 * 15;

    /**
     * Keys shared by the media maps and the result maps. picUrl holds a path String or a byte[],
     * depending on isBytes. base64 holds the private-store content. FileNames and FileSizes are
     * read only from the first media map. isThumb, serialNo and objectKey are written into each
     * result entry.
     */
    public static final String ASSET_BARCODE_KEY = "AssetBarcode";
    public static final String IS_THUMB_KEY = "isThumb";
    public static final String CONTENT_KEY = "content";
    public static final String SERIALNO_KEY = "serialNo";
    public static final String PICURL_KEY = "picUrl";
    public static final String FILE_NAMES = "FileNames";
    public static final String FILE_SIZES = "FileSizes";
    public static final String BASE64_KEY = "base64";
    public static final String OBJECTKEY_KEY = "objectKey";

    private Gson gson = new Gson();

    private Context mContext;

    /**
     * Items to upload, replaced by reference in getOSSMessage; the entry at position i is uploaded
     * under objectKeys.get(i), so the server must return at least as many keys as there are items.
     */
    private List<Map<String, Object>> medias = new ArrayList<>();
    /*上传完成的序列号*/
    private List<Map<String, Object>> serialNos = new ArrayList<>();
    /*私有云Objectkeys*/
    private List<Map<String, Object>> privateSuccessObjectkeys = new ArrayList<>();
    /*完成接口回调*/
    private UploadSuccessCallBack callBack;
    /**
     * Both callbacks may be set at once. Failures on the OSS path notify both, failures on the
     * private-store path notify only this one, and each success reaches only the callback for its
     * own path.
     */
    private UploadPrivateCloudSuccessCallBack privateCallBack;

    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 是否字节上传
     */
    private boolean isBytes;
    /**
     * 当前第index个媒体资源上传
     */
    private int index = 0;

    /**
     * successTo receives the serialNos field itself, not a copy, so the next getOSSMessage call
     * clears the list the receiver was handed.
     */
    public interface UploadSuccessCallBack {
        void successTo(List<Map<String, Object>> temp);
        void errorTo();
    }

    public interface UploadPrivateCloudSuccessCallBack {
        void successTo(List<Map<String, Object>> temp);
        void errorTo();
    }

    /**
     * Config.initRegion runs before any request, so the region settings are in place before
     * initOSS reads Config.mImgEndpoint.
     */
    public AttachmentMediaUtils(Context mContext) {
        this.mContext = mContext;
        Config.initRegion(mContext);
    }

    public void setCallBack(UploadSuccessCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPrivateCallBack(UploadPrivateCloudSuccessCallBack privateCallBack) {
        this.privateCallBack = privateCallBack;
    }

    /**
     * 是否字节上传
     */
    public void setBytes(boolean bytes) {
        // Read by the handler at every step, so it selects uploadOSSCloundBytes or
        // uploadOSSCloundPath for all items and must match the type stored under picUrl.
        isBytes = bytes;
    }

    /*
    * 获取OSS链接
    * */
    public void getOSSMessage(int resourceType, final Enum mediaUpladType, List<Map<String, Object>> medias, ProgressBar progressBar) {
        // Stored by reference; if the caller changes the list while uploads are running, the
        // index-based lookups in the handler change with it.
        this.medias = medias;
        this.progressBar = progressBar;

        // Base URL: in quick-experience mode it uses the demo server over http, otherwise the open
        // server over https. Every request in this class builds its URL the same way.
        String url = SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance()) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) : "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance());
        url += "/v1/private/mediaresource/assumerole";
        L.e(url);
        Map<String, Object> params = new HashMap<>();
        params.put("resourceType", resourceType);
        // count is the full list size, but fileNames and fileSizes come from element 0 only; an
        // empty list throws IndexOutOfBoundsException on the next line before any request is sent.
        params.put("count", medias.size());
        params.put("fileNames", medias.get(0).get(FILE_NAMES));
        params.put("fileSizes", medias.get(0).get(FILE_SIZES));
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(MyApplication.getInstance(), url, gson.toJson(params), new OkHttp3MyResultCallback<OSSResponse>() {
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
                // A transport error on the credential request notifies both callbacks, because the
                // upload path has not been chosen yet.
                if (callBack != null) callBack.errorTo();
                if (privateCallBack != null) privateCallBack.errorTo();
            }


            @Override
            public void onResponse(boolean isSuccess, OSSResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The temporary credentials go into the Config statics and are also persisted,
                    // because initOSS builds the client from the stored row, not from this
                    // response.
                    Config.OSS_ACCESS_KEY_ID = response.getAccessKeyId();
                    Config.OSS_ACCESS_KEY_SECRET = response.getAccessKeySecret();
                    Config.OSS_SECURITY_TOKEN = response.getSecurityToken();
                    OssConfigDao ossConfigDao = MyApplication.getInstance().getDaoSession().getOssConfigDao();
                    List<OssConfig> ossConfigs = ossConfigDao.loadAll();
                    OssConfig ossConfig;
                    // The first existing row is reused so that insertOrReplace overwrites it
                    // instead of adding rows; a new OssConfig is created only when the table is
                    // empty.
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

                    // Per-batch state is reset before the chain starts: keys from this response,
                    // empty result lists, and index 0. The first handler message then uploads item
                    // 0.
                    objectKeys = response.getObjectKeys();
                    serialNos.clear();
                    privateSuccessObjectkeys.clear();
                    index = 0;
                    // Client setup runs on a new thread. The upload chain itself starts only when
                    // mHander receives the posted message on the main looper.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // If the type is neither OSS nor PRIVATE, no message is posted and
                            // neither callback is called.
                            if (mediaUpladType == MediaUploadType.OSS) {
                                //初始化OSS连接
                                if (initOSS()) {
                                    mHander.sendEmptyMessage(START_UPLOAD_OSS);
                                } else {
                                    // When no OssConfig row exists, the user sees a toast and no
                                    // callback is called, so the caller is not told that the batch
                                    // stopped.
                                    T.showShort(mContext, mContext.getString(R.string.init_oss_error));
                                }
                            } else if (mediaUpladType == MediaUploadType.PRIVATE) {
                                //开始上传私有云
                                mHander.sendEmptyMessage(UPLOAD_PRIVATE_SUCCESS);
                            }

                        }
                    }).start();

                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                    if (callBack != null) callBack.errorTo();
                    if (privateCallBack != null) privateCallBack.errorTo();
                }
            }
        });
    }

    /**
     * Every step of both chains runs here on the main looper, so the upload starts and the reads
     * and writes of index never run at the same time.
     */
    Handler mHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_UPLOAD_OSS:
                    // A null or empty key list ends the batch silently, with no success or error
                    // callback.
                    if (objectKeys != null && objectKeys.size() > 0) {
                        //真正开始上传
                        if (isBytes) {
                            uploadOSSCloundBytes(objectKeys.get(index), medias.get(index));
                        } else {
                            uploadOSSCloundPath(objectKeys.get(index), medias.get(index));
                        }
                    }
                    break;

                case UPLOAD_SUCCESS:
                    // The next item starts only after the previous one is confirmed, so uploads
                    // never overlap. With 3 items: index 0 succeeds and becomes 1, then 1 becomes
                    // 2, and at index 2 the test 2 < 2 fails, so successTo receives the 3 result
                    // entries.
                    if (index < medias.size() - 1) {
                        index++;
                        if (isBytes) {
                            uploadOSSCloundBytes(objectKeys.get(index), medias.get(index));
                        } else {
                            uploadOSSCloundPath(objectKeys.get(index), medias.get(index));
                        }
                    } else {
                        if (callBack != null) callBack.successTo(serialNos);
                    }
                    break;
                case UPLOAD_PRIVATE_SUCCESS:
                    // Here index is incremented right after the upload starts, so the check is
                    // against size, not size - 1. With 2 items: the start message uploads 0 and
                    // sets index to 1; that success uploads 1 and sets index to 2; the next
                    // success finds 2 < 2 false and calls successTo.
                    if (index < medias.size()) {
                        uploadPrivateClound(objectKeys.get(index), medias.get(index));
                        index++;
                    } else {
                        if (privateCallBack != null)
                            privateCallBack.successTo(privateSuccessObjectkeys);
                    }
                    break;
            }
        }
    };


    /**
     * Builds mOSS from the first stored OssConfig row using STS credentials (key id, secret and
     * token) and returns false when no row exists. The upload and download methods call methods on
     * mOSS, so they all require a successful call to this method first.
     */
    public boolean initOSS() {

        List<OssConfig> list = MyApplication.getInstance().getDaoSession().getOssConfigDao().loadAll();
        if (list != null && list.size() > 0) {
            OssConfig ossConfig = list.get(0);
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossConfig.getAccessKeyId(), ossConfig.getAccessKeySecret(), ossConfig.getSecurityToken());
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            /*连接OSS服务器*/
            mOSS = new OSSClient(MyApplication.getInstance(), Config.mImgEndpoint, credentialProvider, conf);
            /*输出LOG*/
            OSSLog.enableLog();
            return true;
        } else {
            return false;
        }
    }


    /*
    * 字符串上传阿里云
    * */
    public void uploadOSSCloundPath(OSSResponse.ObjectKey objectKey, Map<String, Object> resourceMap) {

        String objectKeyString;
        // A leading slash is removed before the key is sent to OSS, so "/a/b.jpg" is uploaded as
        // "a/b.jpg". The result entry keeps the unmodified key. An empty key makes substring throw
        // StringIndexOutOfBoundsException.
        if (objectKey.getObjectKey().substring(0, 1).equals("/")) {
            objectKeyString = objectKey.getObjectKey().substring(1, objectKey.getObjectKey().length());
        }else{
            objectKeyString = objectKey.getObjectKey();
        }
        // The request below uploads the file whose path is the picUrl of medias.get(index), not of
        // the resourceMap argument; resourceMap is read only for isThumb after the server
        // confirms.
        L.e(objectKeyString);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("ydassetpicture", objectKeyString, medias.get(index).get(PICURL_KEY).toString());
        /*OSS 的进度条监听*/
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Converts to a percentage; for example, 512 of 2048 bytes gives 512 * 100 / 2048
                // = 25. Multiplying before dividing keeps the precision of long arithmetic, and
                // the calculation needs a positive totalSize.
                if (progressBar != null)
                    progressBar.setProgress((int) (currentSize * 100 / totalSize));
            }
        });

        // The object is only in the bucket after this succeeds. The item counts as done only after
        // the server's complete call below also succeeds, and only then is the next item started.
        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                String url = SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance()) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) : "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance());
                url += "/v1/private/mediaresource/complete";
                L.e(url);
                Map<String, Object> params = new HashMap<>();
                // The complete request carries only the serial number the server issued for this
                // object key.
                params.put(SERIALNO_KEY, objectKey.getSerialNo());
                L.e(gson.toJson(params));
                OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                        if (callBack != null) callBack.errorTo();
                        if (privateCallBack != null) privateCallBack.errorTo();
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                        L.e(response.toString())
                        ;
                        if (isSuccess) {
                            // Result entry for this item: isThumb is copied from the media map
                            // with a cast to Boolean, so a missing value becomes null and a
                            // non-Boolean value throws ClassCastException.
                            Map<String, Object> temp = new HashMap<>();
                            temp.put(IS_THUMB_KEY, (Boolean) resourceMap.get(IS_THUMB_KEY));
                            temp.put(SERIALNO_KEY, objectKey.getSerialNo());
                            temp.put(OBJECTKEY_KEY, objectKey.getObjectKey());
                            serialNos.add(temp);
                            // arg1 carries the index, but the handler does not read it; the
                            // handler uses the shared index field instead.
                            Message success = new Message();
                            success.what = UPLOAD_SUCCESS;
                            success.arg1 = index;
                            mHander.sendMessage(success);

                        } else {
                            if (callBack != null) callBack.errorTo();
                            if (privateCallBack != null) privateCallBack.errorTo();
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
                // Any local or service failure of the put ends the chain: both callbacks get
                // errorTo and no UPLOAD_SUCCESS is posted.
                if (callBack != null) callBack.errorTo();
                if (privateCallBack != null) privateCallBack.errorTo();
            }
        });
    }

    /*
    * 字节上传阿里云
    * */
    public void uploadOSSCloundBytes(OSSResponse.ObjectKey objectKey, Map<String, Object> stringObjectMap) {
        String objectKeyString;
        // The key is normalised the same way as in uploadOSSCloundPath, with a leading slash
        // removed and the same requirement that the key not be empty.
        if (objectKey.getObjectKey().substring(0, 1).equals("/")) {
            objectKeyString = objectKey.getObjectKey().substring(1, objectKey.getObjectKey().length());
        }else{
            objectKeyString = objectKey.getObjectKey();
        }
        // The next request casts picUrl of medias.get(index) to byte[], so a String value stored
        // there throws ClassCastException.
        L.e(objectKeyString);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("ydassetpicture", objectKeyString, (byte[]) medias.get(index).get(PICURL_KEY));

        /*OSS 的进度条监听*/
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (progressBar != null)
                    progressBar.setProgress((int) (currentSize * 100 / totalSize));
            }
        });

        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                String url = SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance()) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) : "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance());
                url += "/v1/private/mediaresource/complete";
                L.e(url);
                Map<String, Object> params = new HashMap<>();
                params.put(SERIALNO_KEY, objectKey.getSerialNo());
                L.e(gson.toJson(params));
                OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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

                        if (callBack != null) callBack.errorTo();
                        if (privateCallBack != null) privateCallBack.errorTo();
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                        L.e(response.toString());
                        if (isSuccess) {
                            // Unlike the path upload, this result entry has no isThumb value, only
                            // serialNo and objectKey.
                            Map<String, Object> temp = new HashMap<>();
                            temp.put(SERIALNO_KEY, objectKey.getSerialNo());
                            temp.put(OBJECTKEY_KEY, objectKey.getObjectKey());
                            serialNos.add(temp);
                            Message success = new Message();
                            success.what = UPLOAD_SUCCESS;
                            success.arg1 = index;
                            mHander.sendMessage(success);
                        } else {
                            if (callBack != null) callBack.errorTo();
                            if (privateCallBack != null) privateCallBack.errorTo();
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
                if (callBack != null) callBack.errorTo();
                if (privateCallBack != null) privateCallBack.errorTo();
            }
        });
    }

    /*
    * 私有云
    * */
    public void uploadPrivateClound(OSSResponse.ObjectKey objectKey, Map<String, Object> resourceMap) {
        // Sends one item to the private store as base64 content under its object key. On success,
        // the private chain moves on through UPLOAD_PRIVATE_SUCCESS.
        String url = SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance()) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) : "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance());
        url += "/v1/private/mediaresource";
        L.e(url);
        Map<String, Object> params = new HashMap<>();
        // The media map must contain base64; a missing value throws NullPointerException from
        // toString before any request is sent.
        params.put(CONTENT_KEY, resourceMap.get(BASE64_KEY).toString());
        params.put(OBJECTKEY_KEY, objectKey.getObjectKey());
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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

                // Only privateCallBack is notified here, even when callBack is also set.
                if (privateCallBack != null) privateCallBack.errorTo();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    Map<String, Object> temp = new HashMap<>();
                    temp.put(IS_THUMB_KEY, (Boolean) resourceMap.get(IS_THUMB_KEY));
                    temp.put(SERIALNO_KEY, objectKey.getSerialNo());
                    temp.put(OBJECTKEY_KEY, objectKey.getObjectKey());
                    privateSuccessObjectkeys.add(temp);
                    // By the time this callback runs, the handler has already incremented index,
                    // so arg1 holds the next position; the handler ignores arg1 anyway.
                    Message success = new Message();
                    success.what = UPLOAD_PRIVATE_SUCCESS;
                    success.arg1 = index;
                    mHander.sendMessage(success);
                } else {
                    if (privateCallBack != null) privateCallBack.errorTo();
                }
            }
        });
    }

    /*
    * OSS下载资源
    * */
    public void asyncGetImage(final String objectKey) {
        // Requires mOSS to be set by initOSS; startTime is used to log how long the download and
        // decode took.
        final long startTime = System.currentTimeMillis();
        OSSLog.logDebug("get start");
        // Construct the request.
        if (objectKey != null && !objectKey.equals("")) {
            OSSLog.logDebug("create GetObjectRequest");
            GetObjectRequest get = new GetObjectRequest("ydassetpicture", objectKey);
            // Turns on the SDK's CRC64 check of the downloaded content against the object's stored
            // checksum.
            get.setCRC64(OSSRequest.CRC64Config.YES);
            get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                // 获取进度的回调
                @Override
                public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                    Log.d("GetObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            OSSLog.logDebug("asyncGetObject");
            mOSS.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, final GetObjectResult result) {
                    // 请求成功
                    InputStream inputStream = result.getObjectContent();
                    try {
                        // Reads and decodes the whole stream; the elapsed time is logged in
                        // seconds, so 1500 ms prints 1.5. An IOException is only printed and
                        // nothing is returned to the caller.
                        autoResizeFromStream(inputStream);
                        OSSLog.logDebug("get cost: " + (System.currentTimeMillis() - startTime) / (float) 1000);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        clientExcepion.toString();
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
            // A null or empty key logs a warning and sends no request.
            Log.w("AsyncGetImage", "ObjectNull");
            return;
        }
    }

    /*
    * 从流中读取图片
    * */
    public Bitmap autoResizeFromStream(InputStream inputStream) throws IOException {
        // 转换成byte[]
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // Copies the stream into memory in 1 KB chunks until read returns -1, because both decodes
        // below need the full byte array.
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                data.write(buffer, 0, len);
            }
        } finally {
            // The input stream is closed in finally, so it is released even when a read throws.
            inputStream.close();
        }
        data.close();
        byte[] inputData = data.toByteArray();
        // 获得图片的宽高
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeByteArray only fills outWidth and outHeight and does
        // not build pixels, so this first pass costs little memory.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(inputData, 0, inputData.length, opts);
        Log.d("ImageHeight", String.valueOf(opts.outHeight));
        Log.d("ImageWidth", String.valueOf(opts.outWidth));
        Log.d("SampleSize", String.valueOf(opts.inSampleSize));
        // 重新读入图片，注意这次要把options.inJustDecodeBounds 设为 false
        opts.inJustDecodeBounds = false;
        // Full decode using the same options. calculateInSampleSize is not applied here, and
        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(inputData, 0, inputData.length, opts);
    }

    // 计算图片缩放比
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的宽高
        int height = options.outHeight;
        int width = options.outWidth;
        // Returns a power of two. For a 4000x3000 image with a 1000x1000 target, the halves are
        // 2000 and 1500; 2000/1 > 1000 and 1500/1 > 1000, so the size doubles to 2; then 2000/2 =
        // 1000 is not > 1000, so the result is 2. An image already within the target returns 1.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 取实际宽高的一半
            int heightRatio = height / 2;
            int widthRatio = width / 2;
            // 选择宽高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽高
            // 一定大于缩放目标宽高
            while ((heightRatio / inSampleSize) > reqHeight && (widthRatio / inSampleSize) > reqWidth)
                inSampleSize *= 2;
        }
        return inSampleSize;
    }


    public static void deleteFile(final String filePath) {

        // A null or empty path does nothing. Otherwise the file is deleted on an AsyncTask
        // background thread, and the method returns before the deletion finishes, with no result
        // reported.
        if (!TextUtils.isEmpty(filePath)) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    FileHelper.deleteFile(new File(filePath));
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                }
            }.execute();
        }
    }

    /**
     * 上传类型
     */
    public enum MediaUploadType {
        /*
        * OSS类型
        * */
        OSS,
        /*
        * 私有云
        * */
        PRIVATE
    }
}
