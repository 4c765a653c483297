/*
 * Uploads batches of asset photos, either to an OSS bucket or to the app's private media-resource
 * server, and records the resulting object keys on matching local Assets rows. getOSSMessage asks
 * the server for temporary STS credentials and one object key per media item, then stores the
 * credentials both in Config and in the local OssConfig table. A background thread then writes the
 * keys onto Assets and either starts a handler-driven upload chain or, for OSS without direct
 * upload, only reports the serial numbers as complete. The main-looper Handler uploads one item at
 * a time, and each success message advances the shared index and adds to the result lists.
 * Callbacks and the bytes and direct-upload flags must be set before getOSSMessage, because the
 * thread and the handler read them later.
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
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.OssConfigDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Assets;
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
 * Description:盘点前景推送 工具类
 */

public class AssetCheckForegroundMediaUtils {
    /**
     * Message codes for mHander. Each code selects one step of the sequential upload chain: start
     * the first OSS item, advance after an OSS item succeeds, or advance the private-server chain.
     */
    private static final int START_UPLOAD_OSS = 0x01;
    private static final int UPLOAD_SUCCESS = 0x02;
    private static final int UPLOAD_PRIVATE_SUCCESS = 0x03;

    /**
     * Keys used both in the caller's media maps and in the result maps passed to the success
     * callbacks. PICURL_KEY holds a byte[] when isBytes is true and a file path otherwise.
     * BASE64_KEY holds the content for private uploads.
     */
    public static final String IS_THUMB_KEY = "isThumb";
    public static final String SERIALNO_KEY = "serialNo";
    public static final String OBJECTKEY_KEY = "objectKey";
    public static final String CONTENT_KEY = "content";
    public static final String BASE64_KEY = "base64";
    public static final String ASSET_BARCODE_KEY = "AssetBarcode";
    public static final String CHECK_ID_KEY = "CheckId";
    public static final String PICURL_KEY = "picUrl";
    public static final String DOWN_USER_ID_KEY = "DownUserId";

    /**
     * Assigned only by initOSS. The upload and download methods that call it need initOSS to have
     * returned true first.
     */
    private OSS mOSS;
    private Context mContext;
    private Gson gson = new Gson();
    private UploadSuccessCallBack callBack;
    private UploadPrivateCloudSuccessCallBack privateCallBack;
    /**
     * Replaced by reference in getOSSMessage. Entry i is uploaded under objectKeys entry i, so
     * both lists must stay the same length and order.
     */
    private List<Map<String, Object>> medias = new ArrayList<>();
    /**
     * Collects one record per OSS item whose completion call succeeded. The same instance is
     * handed to callBack.successTo and is cleared when the next batch starts.
     */
    private List<Map<String, Object>> serialNos = new ArrayList<>();
    /**
     * Private-server counterpart of serialNos. It is handed to privateCallBack.successTo and
     * cleared on each new batch.
     */
    private List<Map<String, Object>> privateSuccessObjectkeys = new ArrayList<>();
    /**
     * Object keys and serial numbers returned by the assume-role call, matched to medias by
     * position.
     */
    private List<OSSResponse.ObjectKey> objectKeys = new ArrayList<>();
    private boolean isBytes;
    private boolean isDirectlyUpload;
    /**
     * Shared cursor into medias and objectKeys. The OSS chain increments it before uploading the
     * next item, while the private chain increments it after starting an upload.
     */
    private int index = 0;


    private static final int EXECUTOR = 4;


    /**
     * Receives OSS-path results. errorTo is also used for any network error of the assume-role
     * request, whatever the upload type.
     */
    public interface UploadSuccessCallBack {
        /**
         * Gets serialNos after a direct upload chain finishes, but null from
         * firstUploadCheckDatas.
         */
        void successTo(List<Map<String, Object>> serialNos);

        void errorTo();
    }

    /**
     * Receives private-server results, or errorTo when the server rejects the assume-role request
     * or any single private upload fails.
     */
    public interface UploadPrivateCloudSuccessCallBack {
        void successTo(List<Map<String, Object>> serialNos);

        void errorTo();
    }


    /**
     * Runs on the main thread, so messages sent from the background thread and the network
     * callbacks all execute here in order. An upload failure sends no message, so the chain simply
     * stops at that item.
     */
    Handler mHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Starts the OSS chain at index 0, which getOSSMessage reset. The bytes or path
                // variant is chosen by isBytes. isDirectlyUpload is passed as isCompleted and is
                // true here, because this message is only sent when it is set.
                case START_UPLOAD_OSS:
                    if (objectKeys != null && objectKeys.size() > 0) {
                        if (isBytes) {
                            uploadOSSCloundBytes(objectKeys.get(index), medias.get(index), isDirectlyUpload);
                        } else {
                            uploadOSSCloundPath(objectKeys.get(index), medias.get(index), isDirectlyUpload);
                        }

                    }
                    break;
                case UPLOAD_SUCCESS:
                    // Example with three medias: index 0 succeeds and 0 < 2, so index becomes 1.
                    // Then 1 succeeds and 1 < 2, so index becomes 2. When 2 succeeds, 2 < 2 is
                    // false and callBack gets the three collected records.
                    if (index < medias.size() - 1) {
                        index++;
                        if (isBytes) {
                            uploadOSSCloundBytes(objectKeys.get(index), medias.get(index), isDirectlyUpload);
                        } else {
                            uploadOSSCloundPath(objectKeys.get(index), medias.get(index), isDirectlyUpload);
                        }

                    } else {
                        if (callBack != null) {
                            callBack.successTo(serialNos);
                        }
                    }

                    break;
                case UPLOAD_PRIVATE_SUCCESS:
                    // The first message arrives with index 0, so item 0 is uploaded and index
                    // becomes 1. With three medias, the fourth message sees 3 < 3 false and
                    // reports privateSuccessObjectkeys.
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
     * @param context 上下文
     */
    public AssetCheckForegroundMediaUtils(Context context) {
        // Config.initRegion is called once per instance with the given context, before any request
        // is built.
        this.mContext = context;
        Config.initRegion(mContext);

    }

    /**
     * Must be set before getOSSMessage, because its error and success paths read this field when
     * they fire.
     */
    public void setCallBack(UploadSuccessCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPrivateCallBack(UploadPrivateCloudSuccessCallBack privateCallBack) {
        this.privateCallBack = privateCallBack;
    }

    /**
     * Read by the handler for every OSS item. true means PICURL_KEY holds a byte[] to upload,
     * false means it holds a local file path.
     */
    public void setBytes(boolean isBytes) {
        this.isBytes = isBytes;
    }


    /**
     * Read by the background thread in getOSSMessage. For OSS it chooses the per-item upload chain
     * over a single completion call. For PRIVATE it is the only way the upload chain starts.
     */
    public void setDirectlyUpload(boolean directlyUpload) {
        isDirectlyUpload = directlyUpload;
    }

    /**
     * @param medias             图片集合
     * @param mediaResourceCount 文件大小集合
     */
    public void getOSSMessage(int mediaResourceType, Enum mediaUpladType, final List<Map<String, Object>> medias, List<Long> mediaResourceCount) {
        // The caller's list is kept by reference, not copied, so it must not change while the
        // chain runs.
        this.medias = medias;
        String url;
        // Quick-experience mode uses the demo server over plain http, and otherwise the configured
        // server over https. The same choice is repeated for every endpoint below.
        if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/assumerole";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/assumerole";
        }

        L.e(url);

        // count and fileSizes describe the batch. The server is expected to return one object key
        // per media, in the same order.
        Map data = new HashMap();
        data.put("resourceType", mediaResourceType);
        data.put("count", medias.size());
        data.put("fileSizes", mediaResourceCount);
        L.e(gson.toJson(data));
        OkHttp3ClientManager.postAsyn(MyApplication.getInstance(), url, gson.toJson(data), new OkHttp3MyResultCallback<OSSResponse>() {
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
                // Only callBack is notified here, even when the requested type is PRIVATE.
                L.e(e.toString());
                if (callBack != null) {
                    callBack.errorTo();
                }
            }

            @Override
            public void onResponse(boolean isSuccess, final OSSResponse response) {
                // When isSuccess is false, the error callback for the upload type is invoked.
                L.e(response.toString());
                if (isSuccess) {
                    // The credentials go to the static Config fields and to the database. initOSS
                    // later reads the database copy, not Config.
                    Config.OSS_ACCESS_KEY_ID = response.getAccessKeyId();
                    Config.OSS_ACCESS_KEY_SECRET = response.getAccessKeySecret();
                    Config.OSS_SECURITY_TOKEN = response.getSecurityToken();
                    OssConfigDao ossConfigDao = MyApplication.getInstance().getDaoSession().getOssConfigDao();
                    List<OssConfig> ossConfigs = ossConfigDao.loadAll();
                    OssConfig ossConfig;
                    // Reusing the first row keeps one stored credential set. The first call
                    // creates it, and later calls overwrite it through insertOrReplace.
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
                    // This replaces the key list for the new batch. index is reset and the result
                    // lists are cleared so results from an earlier batch are not reported again.
                    objectKeys = response.getObjectKeys();
                    index = 0;
                    serialNos.clear();
                    privateSuccessObjectkeys.clear();
                    // The database updates and the OSS client setup run off the callback thread.
                    // Work that must reach the main thread is posted through mHander.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            saveObjectKeys(medias, objectKeys, mediaUpladType);
                            if (mediaUpladType == MediaUploadType.OSS) {
                                // initOSS reads the OssConfig row written just above, so it
                                // normally succeeds on this path.
                                if (initOSS()) {
                                    if (isDirectlyUpload) {
                                        mHander.sendEmptyMessage(START_UPLOAD_OSS);
                                    } else {
                                        // Without direct upload, no file content is sent to OSS
                                        // here. Only the serial numbers are reported as complete.
                                        firstUploadCheckDatas(objectKeys);
                                    }

                                } else {
                                    T.showShort(mContext, mContext.getString(R.string.init_oss_error));
                                }
                            } else if (mediaUpladType == MediaUploadType.PRIVATE) {
                                // For PRIVATE without direct upload, only the keys are saved and
                                // neither callback is invoked.
                                if (isDirectlyUpload) {
                                    mHander.sendEmptyMessage(UPLOAD_PRIVATE_SUCCESS);
                                }
                            }

                        }
                    }).start();


                } else {
                    if (mediaUpladType == MediaUploadType.PRIVATE) {
                        if (privateCallBack != null) {
                            privateCallBack.errorTo();
                        }
                    } else if (callBack != null) {
                        callBack.errorTo();
                    }
                }
            }
        });

    }

    /**
     * @param objectKeys 流水号集合
     */
    private void firstUploadCheckDatas(List<OSSResponse.ObjectKey> objectKeys) {
        // An empty or null key list reports errorTo instead of sending a request.
        if (objectKeys != null && objectKeys.size() > 0) {
            StringBuilder strLs = new StringBuilder();
            // Joins the serial numbers with commas and no trailing comma. For example, serials 11,
            // 12 and 13 become "11,12,13".
            for (int i = 0; i < objectKeys.size(); i++) {
                OSSResponse.ObjectKey objectKey = objectKeys.get(i);
                if (i < objectKeys.size() - 1) {
                    strLs.append(objectKey.getSerialNo() + ",");
                } else {
                    strLs.append(objectKey.getSerialNo());
                }
            }
            String url;
            if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
                url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/complete";
            } else {
                url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/complete";
            }
            L.e(url);

            Map data = new HashMap();
            data.put("serialNo", strLs.toString());

            L.e(gson.toJson(data));
            OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(data), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                }

                @Override
                public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                    L.e(response.toString());
                    if (isSuccess) {
                        if (callBack != null) {
                            // A successful bulk completion passes null, not a list of records.
                            callBack.successTo(null);
                        }
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                        if (callBack != null) {
                            callBack.errorTo();
                        }
                    }

                }
            });
        } else {
            if (callBack != null) {
                callBack.errorTo();
            }
        }

    }


    /**
     * @param objectKeys       返回流水号对象集合
     * @param medias           图片集合
     * @param mediaUploadTypes 上传类型 私有云  OSS
     */
    private void saveObjectKeys(List<Map<String, Object>> medias, List<OSSResponse.ObjectKey> objectKeys, Enum mediaUploadTypes) {
        AssetsDao assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        // Each media i is paired with objectKeys entry i, so objectKeys must have at least as many
        // entries as medias. An empty medias list writes nothing.
        if (medias != null && medias.size() > 0) {
            List<Assets> assets = new ArrayList<>();
            for (int i = 0; i < medias.size(); i++) {
                long checkId = 0;
                Map<String, Object> map = medias.get(i);
                OSSResponse.ObjectKey objectKey = objectKeys.get(i);
                boolean isThumb = false;
                String barCode = "";
                long downUserId = 0;
                if (map.get(CHECK_ID_KEY) != null) {
                    // The cast from Object to long requires the map to hold a Long. Other numeric
                    // boxes such as Integer fail the cast.
                    checkId = (long) map.get(CHECK_ID_KEY);
                }
                if (map.get(ASSET_BARCODE_KEY) != null) {
                    barCode = map.get(ASSET_BARCODE_KEY).toString();
                }
                if (map.get(DOWN_USER_ID_KEY) != null) {
                    downUserId = (long) map.get(DOWN_USER_ID_KEY);
                }
                if (map.get(IS_THUMB_KEY) != null) {
                    isThumb = (boolean) map.get(IS_THUMB_KEY);
                }
                // A row is updated only when the check id, barcode and downloading user id are all
                // present and non-zero or non-empty. Otherwise the media is skipped.
                if (checkId != 0 && !TextUtils.isEmpty(barCode) && downUserId != 0) {
                    // The three fields together are expected to match at most one Assets row,
                    // because unique() returns a single result.
                    Assets itemAssets = assetsDao.queryBuilder().where(
                            AssetsDao.Properties.Barcode.eq(barCode),
                            AssetsDao.Properties.DownUserId.eq(downUserId),
                            AssetsDao.Properties.CheckId.eq(checkId)
                    ).build().unique();
                    if (itemAssets != null) {
                        // isThumb picks the thumbnail fields over the full-picture fields. OSS
                        // stores both the object key and the serial number, while PRIVATE stores
                        // only the object key, in the path field.
                        if (isThumb) {
                            if (mediaUploadTypes == MediaUploadType.OSS) {
                                itemAssets.setThumbnailObjectKey(objectKey.getObjectKey());
                                itemAssets.setThumbnailMediaResourceNo(objectKey.getSerialNo());
                            } else if (mediaUploadTypes == MediaUploadType.PRIVATE) {
                                itemAssets.setAssetThumbPath(objectKey.getObjectKey());
                            }
                        } else {
                            if (mediaUploadTypes == MediaUploadType.OSS) {
                                itemAssets.setPictureObjectKey(objectKey.getObjectKey());
                                itemAssets.setPictureMediaResourceNo(objectKey.getSerialNo());
                            } else if (mediaUploadTypes == MediaUploadType.PRIVATE) {
                                itemAssets.setAssetPicPath(objectKey.getObjectKey());
                            }
                        }
                        assets.add(itemAssets);
                    }
                }
            }
            // All matched rows are written in one transaction after the loop.
            assetsDao.updateInTx(assets);
        }

    }

    /***
     * 初始化OSS连接
     */
    public boolean initOSS() {
        // Builds the client from the first stored OssConfig row and returns false when the table
        // is empty, leaving mOSS unchanged.
        List<OssConfig> ossConfigs = MyApplication.getInstance().getDaoSession().getOssConfigDao().loadAll();
        if (ossConfigs != null && ossConfigs.size() > 0) {
            OssConfig ossConfig = ossConfigs.get(0);
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossConfig.getAccessKeyId(), ossConfig.getAccessKeySecret(), ossConfig.getSecurityToken());
            ClientConfiguration conf = new ClientConfiguration();
            // Timeouts are 15 000 ms. Up to 5 requests may run at once and each failed request is
            // retried up to 2 times, against the endpoint in Config.mImgEndpoint.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            mOSS = new OSSClient(MyApplication.getInstance(), Config.mImgEndpoint, credentialProvider, conf);
            OSSLog.enableLog();
            return true;
        } else {
            return false;
        }
    }


    /**
     * @param objectKey 流水号对象
     * @param map       图片文件和标识
     */
    public void uploadOSSCloundBytes(final OSSResponse.ObjectKey objectKey, final Map<String, Object> map, final boolean isCompleted) {
        // 构造上传请求
        String mimgPath;
        // Drops one leading slash, so "/a/b.jpg" becomes "a/b.jpg". The key must be non-empty,
        // because its first character is read.
        if (objectKey.getObjectKey().substring(0, 1).equals("/")) {
            mimgPath = objectKey.getObjectKey().substring(1, objectKey.getObjectKey().length());
        } else {
            mimgPath = objectKey.getObjectKey();
        }
        L.e(mimgPath);
        // The content comes from medias at the current index, not from the map parameter. The map
        // only supplies the metadata copied into the result record.
        PutObjectRequest put = new PutObjectRequest("ydassetpicture", mimgPath, (byte[]) medias.get(index).get(PICURL_KEY));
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
                // When called from the handler this is true, so the server is told the serial
                // number is complete. Only after that succeeds does the chain advance. When false,
                // no completion call is made, no callback fires and no next upload is queued.
                if (isCompleted) {
                    String url = "";
                    if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
                        url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/complete";
                    } else {
                        url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/complete";
                    }
                    L.e(url);

                    Map datas = new HashMap();
                    datas.put(SERIALNO_KEY, objectKey.getSerialNo());
                    L.e(gson.toJson(datas));
                    OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(datas), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                        }

                        @Override
                        public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                            L.e(response.toString());
                            if (isSuccess) {
                                // The record copies the identifying fields from the media map
                                // together with the server's serial number and key. This lets the
                                // caller match it back to an asset.
                                Map map1 = new HashMap();
                                map1.put(IS_THUMB_KEY, (Boolean) map.get(IS_THUMB_KEY));
                                map1.put(SERIALNO_KEY, objectKey.getSerialNo());
                                map1.put(OBJECTKEY_KEY, objectKey.getObjectKey());
                                map1.put(ASSET_BARCODE_KEY, map.get(ASSET_BARCODE_KEY));
                                map1.put(CHECK_ID_KEY, map.get(CHECK_ID_KEY));
                                map1.put(DOWN_USER_ID_KEY, map.get(DOWN_USER_ID_KEY));
                                serialNos.add(map1);
                                Message message = new Message();
                                message.what = UPLOAD_SUCCESS;
                                message.arg1 = index;
                                // This message makes the handler either upload the next item or
                                // report serialNos.
                                mHander.sendMessage(message);

                            } else {

                                T.showShort(mContext, response.getResponseStatus().getMessage());
                                if (callBack != null) {
                                    callBack.errorTo();
                                }

                            }

                        }
                    });
                } else {
                    Object barCode = map.get(ASSET_BARCODE_KEY);

                    if (barCode != null) {
                        barCode.toString();
                    }
                }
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
                if (callBack != null) {
                    callBack.errorTo();
                }
            }
        });
    }

    /**
     * @param objectKey 流水号对象
     * @param map       图片文件和标识
     */
    public void uploadOSSCloundPath(final OSSResponse.ObjectKey objectKey, final Map<String, Object> map, final boolean isCompleted) {
        // 构造上传请求
        String mimgPath;
        if (objectKey.getObjectKey().substring(0, 1).equals("/")) {
            mimgPath = objectKey.getObjectKey().substring(1, objectKey.getObjectKey().length());
        } else {
            mimgPath = objectKey.getObjectKey();
        }
        L.e(mimgPath);
        // The path variant passes the value of PICURL_KEY as a local file path, so the SDK reads
        // the file itself.
        PutObjectRequest put = new PutObjectRequest("ydassetpicture", mimgPath, medias.get(index).get(PICURL_KEY).toString());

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
                if (isCompleted) {
                    String url = "";
                    if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
                        url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/complete";
                    } else {
                        url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource/complete";
                    }
                    L.e(url);

                    Map datas = new HashMap();
                    datas.put(SERIALNO_KEY, objectKey.getSerialNo());
                    L.e(gson.toJson(datas));
                    // The completion response here is read as a plain String. On failure only
                    // errorTo is called, with no toast.
                    OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(datas), new OkHttp3MyResultCallback<String>() {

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
                        }

                        @Override
                        public void onResponse(boolean isSuccess, String response) {
                            L.e(response);
                            if (isSuccess) {
                                Map map1 = new HashMap();
                                map1.put(IS_THUMB_KEY, (Boolean) map.get(IS_THUMB_KEY));
                                map1.put(SERIALNO_KEY, objectKey.getSerialNo());
                                map1.put(OBJECTKEY_KEY, objectKey.getObjectKey());
                                map1.put(ASSET_BARCODE_KEY, map.get(ASSET_BARCODE_KEY));
                                map1.put(CHECK_ID_KEY, map.get(CHECK_ID_KEY));
                                map1.put(DOWN_USER_ID_KEY, map.get(DOWN_USER_ID_KEY));
                                serialNos.add(map1);
                                Message message = new Message();
                                message.what = UPLOAD_SUCCESS;
                                message.arg1 = index;
                                mHander.sendMessage(message);

                            } else {
                                if (callBack != null) {
                                    callBack.errorTo();
                                }
                            }

                        }
                    });
                }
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
                if (callBack != null) {
                    callBack.errorTo();
                }
            }
        });
    }

    /**
     * @param objectKey 流水号对象
     * @param picMap    照片和标识
     */
    public void uploadPrivateClound(final OSSResponse.ObjectKey objectKey, final Map<String, Object> picMap) {
        // Sends the whole file as base64 in a JSON body to the private server, under the object
        // key the server assigned.
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance())) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance()) + "/v1/private/mediaresource";
        }
        L.e(url);

        Map data = new HashMap();
        // The media map must contain BASE64_KEY, because toString is called on its value directly.
        data.put(CONTENT_KEY, picMap.get(BASE64_KEY).toString());
        data.put(OBJECTKEY_KEY, objectKey.getObjectKey());
        L.e(gson.toJson(data));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(data), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    Map map1 = new HashMap();
                    map1.put(IS_THUMB_KEY, (Boolean) picMap.get(IS_THUMB_KEY));
                    map1.put(SERIALNO_KEY, objectKey.getSerialNo());
                    map1.put(OBJECTKEY_KEY, objectKey.getObjectKey());
                    map1.put(ASSET_BARCODE_KEY, picMap.get(ASSET_BARCODE_KEY));
                    map1.put(CHECK_ID_KEY, picMap.get(CHECK_ID_KEY));
                    map1.put(DOWN_USER_ID_KEY, picMap.get(DOWN_USER_ID_KEY));
                    // The record is added before the next message, so the final success callback
                    // sees every item.
                    privateSuccessObjectkeys.add(map1);
                    Message message = new Message();
                    message.what = UPLOAD_PRIVATE_SUCCESS;
                    message.arg1 = index;
                    mHander.sendMessage(message);
                } else {

                    T.showShort(mContext, response.getResponseStatus().getMessage());
                    if (privateCallBack != null) {
                        privateCallBack.errorTo();
                    }

                }

            }
        });


    }

    /**
     * 异步下载图片
     */
    public void asyncGetImage(String object) {
        // mOSS must already be set by initOSS, because this method calls it directly.
        final long startTime = System.currentTimeMillis();
        OSSLog.logDebug("get start");
        if (object != null && !object.equals("")) {
            OSSLog.logDebug("create GetObjectRequest");
            GetObjectRequest get = new GetObjectRequest("ydassetpicture", object);
            // Asks the SDK to verify the downloaded data with a CRC64 checksum.
            get.setCRC64(OSSRequest.CRC64Config.YES);
            // 异步获取时建议设置进度回调
            get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                @Override
                public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                    Log.d("GetObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
            // 异步获取
            OSSLog.logDebug("asyncGetObject");
            mOSS.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    InputStream inputStream = result.getObjectContent();
                    try {
                        autoResizeFromStream(inputStream);
                        // Logs elapsed seconds: for example, 2500 ms gives 2.5.
                        OSSLog.logDebug("get cost: " + (System.currentTimeMillis() - startTime) / 1000f);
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
            Log.w("AsyncGetImage", "ObjectNull");
        }
    }

    /**
     * Reads the whole stream into memory and decodes it twice with the same options. The first
     * pass only measures the image and the second decodes it. The stream is closed even if reading
     * fails.
     */
    public Bitmap autoResizeFromStream(InputStream stream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            // Copies the stream in 1024-byte chunks until read returns -1 at end of stream.
            while ((len = stream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } finally {
            stream.close();
        }

        baos.close();
        byte[] data = baos.toByteArray();
        // 获取尺寸，不加载到内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decoder fills outWidth and outHeight and returns no
        // pixel data.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        Log.d("ImageHeight", String.valueOf(options.outHeight));
        Log.d("ImageWidth", String.valueOf(options.outWidth));
        Log.d("SampleSize", String.valueOf(options.inSampleSize));

        // The second pass decodes the pixels with the same options object. inSampleSize is not set
        // in this method, so whatever value it already holds is used.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }


    /**
     * Returns the largest power of two that keeps both halved dimensions above the request. For
     * example, a 4000x3000 image with reqWidth 800 and reqHeight 600 has halves 2000 and 1500.
     * Sample size 2 gives 1000 and 750, which are both still larger, so the size becomes 4. At 4,
     * 375 is not above 600, so 4 is returned, decoding to about 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // The method returns 1 when the image already fits. It also returns 1 when only one side
        // exceeds the request by less than double, because the loop needs both halves to exceed
        // their targets.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Chooses the branch in getOSSMessage and saveObjectKeys. OSS uses the bucket client and the
     * completion endpoint, while PRIVATE posts base64 content to the app's own server.
     */
    public enum MediaUploadType {
        OSS,
        PRIVATE
    }

}
