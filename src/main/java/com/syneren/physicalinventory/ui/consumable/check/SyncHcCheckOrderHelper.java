/*
 * Moves consumable stock-check data between the server and the local database.
 * downHcCheckOrderDatas fetches one check's consumable items with a GET request, tags them with
 * the current user, stores them and the check row on a worker thread, and reports through
 * SyncHcSuccessfulCallBack. UploadHcItemDatas sends changed items back in pages of up to pageSize.
 * uploadData asks for confirmation and counts the work, checkDataToSubmit picks the next page,
 * uploadPic first pushes pending photos when the page comes from the photo phase, and upload and
 * submit post the page as JSON. After each accepted page, and after the final empty query, a
 * what=0 Message goes to the caller's Handler; nothing in this class fetches the following page by
 * itself.
 */
package com.syneren.physicalinventory.ui.consumable.check;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.PhotoUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.HcCheckInventoryDao;
import com.syneren.physicalinventory.db.HcCheckItemDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.inventory.SyncCheckOrderHelper;
import com.syneren.physicalinventory.util.HcCheckMediaUtils;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.SubmitCheckDetailDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Holds only static helpers and nested types. All per-upload state lives in UploadHcItemDatas
 * instances.
 */
public class SyncHcCheckOrderHelper {

    /**
     * Passes the check id, repertory id and list position as extras under the keys checkID,
     * repertoryID and checkDetailPageIndex. Renaming a key here changes what the started activity
     * receives.
     */
    public static void toActivity(Context mContext, HcCheckInventory checkInventory, int position) {
        Intent intent = new Intent(mContext, HcCheckDetailOtherActivity.class);
        intent.putExtra("checkID", checkInventory.getId());
        intent.putExtra("repertoryID", checkInventory.getRepertoryId());
        intent.putExtra("checkDetailPageIndex", position);
        mContext.startActivity(intent);
    }

    /**
     * Downloads all consumable lines of one check and saves them locally. The request's onBefore
     * and onAfter hooks show and hide the progress dialog. On success the items and the check row
     * are written on a new thread, and onSyncSuccesssful is called one second later on mHandler.
     * Each failure path seen here sets data's down flag to 0 and calls onSyncError, so callBack is
     * dereferenced and cannot be null.
     */
    public static void downHcCheckOrderDatas(final Context context, final HcCheckInventory data, final Handler mHandler, final SyncHcSuccessfulCallBack callBack) {
        final MyProgressDialog progress = MyProgressDialog.createDialog(context,
                context.getString(R.string.progress_sync) + "0%");
        final HcCheckInventoryDao inventoryDao = MyApplication.getInstance().getDaoSession().getHcCheckInventoryDao();
        final HcCheckItemDao itemDao = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
        // Quick-experience mode uses the demo server over plain http; otherwise the configured
        // server is reached over https. upload() repeats the same choice.
        String url = SharedPreferencesUtil.getIsQuickExperience(context) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(context) : "https://" + SharedPreferencesUtil.getOpenSererUrl(context);
        url = url + "/v1/Consumable/Inventory/Consumables?InventoryId=%s&Include=total";
        // %s becomes the check id; for example, id 42 gives
        // .../Consumables?InventoryId=42&Include=total.
        url =String.format(url,data.getId());
        L.e(url);
        OkHttp3ClientManager.getAsyn(context, url,new OkHttp3MyResultCallback<NewOrganBaseResponse<HcCheckItem>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(context, e.fillInStackTrace());
                // Only the in-memory object is changed here; nothing is written to the database on
                // a network error.
                data.setDown(0);
                callBack.onSyncError();
            }

            @Override
            public void onResponse(boolean b, NewOrganBaseResponse<HcCheckItem> response) {
                L.e("response", response.toString());
                try {
                    // b is the callback's success flag. When it is false the server answered with
                    // an error status, and its message is shown as a toast.
                    if (b) {
                        // The database writes run off the callback thread, so this method returns
                        // before they finish.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                List<HcCheckItem> allList = response.getResults();
                                // A null result list skips the item insert, but the check is still
                                // stored as downloaded.
                                if (allList != null) {
                                    for (int i = 0; i < allList.size(); i++) {
                                        HcCheckItem d = allList.get(i);
                                        // Each item is tagged with the current user id and
                                        // isHave=true. The upload queries filter on DownUserId, so
                                        // rows stored under another user are never sent by this
                                        // one.
                                        d.setDownUserId(SharedPreferencesUtil.getUserId(context));
                                        d.setIsHave(true);
                                    }
                                    // insertInTx writes the whole list in a single transaction.
                                    itemDao.insertInTx(allList);  //批量插入
                                }
                                // The check row is marked downloaded by this user and inserted
                                // only after its items have been written.
                                data.setDown(1);
                                data.setDownUserId(SharedPreferencesUtil.getUserId(context));
                                inventoryDao.insert(data);
                                // The delayed runnable runs on mHandler's thread, after the
                                // inserts above have returned. It updates the dialog text to 100%
                                // and then reports success.
                                mHandler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        progress.setTextMessage(context
                                                .getString(R.string.progress_sync) + "100%");
                                        callBack.onSyncSuccesssful();
                                    }
                                }, 1000);
                            }
                        }).start();
                    } else {
                        data.setDown(0);
                        callBack.onSyncError();
                        T.showShort(context, response.getResponseStatus().getMessage());
                    }

                } catch (Exception e) {
                    data.setDown(0);
                    callBack.onSyncError();
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Uploads the changed items of one check in two phases. The first phase covers rows with no
     * photo or with an already uploaded photo; the second covers rows whose photo still has to be
     * uploaded. Each instance keeps its progress counters and phase flags between calls, and
     * uploadData resets them for every run.
     */
    public static class UploadHcItemDatas {
        private Context mContext;
        /**
         * True once nothing is left to send. It is put into every what=0 message.
         */
        private boolean isComplete;
        /**
         * Set by upload() when a page of the non-photo phase is shorter than pageSize, meaning it
         * was that phase's last page.
         */
        private boolean isNoPicComplete = false;
        /**
         * The photo-phase counterpart of isNoPicComplete. upload() sets isComplete only when both
         * flags are true.
         */
        private boolean isPicComplete = false;
        /**
         * Selects the phase. It is false while photo-free rows are sent and becomes true once that
         * query comes back empty.
         */
        private boolean isSubmitPic = false;
        private SubmitCheckDetailDialog uploadProgress;
        private Handler mHandler;
        /**
         * The current page of at most pageSize rows, shared by checkDataToSubmit, uploadPic,
         * upload and submit.
         */
        private List<HcCheckItem> allList;
        /**
         * The number of items the server has accepted in this run. It feeds the progress text and
         * the failure prompt.
         */
        private int sumNumber;
        private long checkId;
        private HcCheckItemDao itemDao;
        /**
         * The number of items to send, counted once at the start of a run. It is the denominator
         * of the progress text.
         */
        private long totalNum;

        /**
         * The row limit for both page queries and the last-page test in upload().
         */
        private int pageSize = 200;

        /**
         * id is the check id used in every query and in the upload URL. mHandler receives the
         * what=0 messages and the posted UI updates.
         */
        public UploadHcItemDatas(Context context, SubmitCheckDetailDialog uploadProgress, Handler mHandler, long id) {
            mContext = context;
            this.uploadProgress = uploadProgress;
            this.mHandler = mHandler;
            this.checkId = id;
            itemDao = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
        }

        /**
         * Entry point for an upload. Without a network it only shows a toast. With a network it
         * asks for confirmation, and the work starts from the dialog's negative button.
         */
        public void uploadData() {
            if (NetUtils.isNetworkAvailable(mContext)) {
                final DialogPublic dialogPublic = DialogPublic.showDialog(
                        mContext, mContext.getString(R.string.text_dialog_submit), false);
                dialogPublic.setNegativeListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog's negative button is the one that starts submission.
                        // sumNumber, isComplete and the phase flags are reset for each run.
                        sumNumber = 0;
                        isNoPicComplete = false;
                        isPicComplete = false;
                        isSubmitPic = false;
                        dialogPublic.dismiss();
                        isComplete = false;
                        // The progress dialog is shown before the worker thread starts. The
                        // failure paths in this class dismiss it.
                        uploadProgress.show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the filters shared by both page queries, without the photo
                                // split or the limit. The two photo conditions complement each
                                // other, so this counts every row the run will send; for example,
                                // 200 photo-free rows plus 150 photo rows gives 350.
                                totalNum = itemDao.queryBuilder().where(
                                        HcCheckItemDao.Properties.CheckId.eq(checkId),//资产抽盘单Id
                                        HcCheckItemDao.Properties.CheckState.notEq(0),//盘点状态
                                        HcCheckItemDao.Properties.Change.eq(true),
                                        HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count();
                                // Handles the first page on this worker thread. Later pages are
                                // handled only when checkDataToSubmit is called again.
                                checkDataToSubmit();

                            }
                        }).start();

                    }
                });
                dialogPublic.show();
            } else {
                T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
            }

        }


        /**
         * Chooses and sends the next page. The server's accepted rows are set to Change=false, so
         * each call returns only unsent rows. It queries the database synchronously; uploadData
         * calls it from a worker thread.
         */
        public void checkDataToSubmit() {
            //组装主要数据
            allList = itemDao.queryBuilder().where(
                    HcCheckItemDao.Properties.CheckId.eq(checkId),//资产抽盘单Id
                    HcCheckItemDao.Properties.CheckState.notEq(0),//盘点状态
                    HcCheckItemDao.Properties.Change.eq(true),
                    HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).whereOr(
                    HcCheckItemDao.Properties.PicUrl.eq(""), HcCheckItemDao.Properties.PictureMediaResourceNo.isNotNull(),
                    HcCheckItemDao.Properties.PicUrl.isNull()
            ).limit(pageSize).build().list();
            //判断如果主要数据为空 再去获取需要上传图片的list
            if (allList == null || allList.size() == 0) {
                // Once the first phase runs dry, this instance stays in picture mode. isSubmitPic
                // goes back to false only when a new submission starts.
                isSubmitPic = true;
                // Phase two selects rows that have a local photo path but no picture server number
                // yet. These go through uploadPic before they are posted.
                allList = itemDao.queryBuilder().where(
                        HcCheckItemDao.Properties.CheckId.eq(checkId),//资产抽盘单Id
                        HcCheckItemDao.Properties.CheckState.notEq(0),//盘点状态
                        HcCheckItemDao.Properties.Change.eq(true),
                        HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                        HcCheckItemDao.Properties.PicUrl.isNotNull(),
                        HcCheckItemDao.Properties.PicUrl.notEq(""),
                        HcCheckItemDao.Properties.PictureMediaResourceNo.isNull()
                ).limit(pageSize).build().list();
            }
            if (allList != null && allList.size() > 0) {
                // Shows the count of items sent once this page succeeds, over the total. For
                // example, sumNumber 200, a page of 150 and totalNum 350 gives 350/350. The update
                // is posted because this method runs off the main thread.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        uploadProgress.setTextMessage(mContext
                                .getString(R.string.sending_data) + (sumNumber + allList.size()) + "/" + totalNum);
                    }
                });
                // In the photo phase the page is posted only after its photos are stored. A photo
                // failure ends the run, and the prompt reports the sumNumber items already
                // accepted.
                if (isSubmitPic) {
                    uploadPic(new SyncCheckOrderHelper.UploadAssetDatas.OnPicUploadCallBack() {
                        @Override
                        public void onSuccess() {
                            upload();
                        }

                        @Override
                        public void onError() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    T.showShort(mContext, mContext.getString(R.string.upload_pic_error));
                                    uploadProgress.dismiss();
                                    DialogPublic.showDialog(mContext, mContext
                                                    .getString(R.string.prompt_subimt_data_head)
                                                    + sumNumber
                                                    + mContext
                                                    .getString(R.string.prompt_subimt_data_end),
                                            true).show();
                                }
                            });

                        }
                    }, checkId);
                } else {
                    upload();
                }
            } else {
                // Both queries are empty, so the run is finished. A phase with no rows never calls
                // upload(), so its completion flag stays false. For example, with 0 photo-free
                // rows and 30 photo rows, the page message carries isComplete=false, and the final
                // message comes from here.
                isComplete = true;
                Map<String, Object> map = new HashMap<>();
                map.put("message", mContext.getString(R.string.subimt_check_order_success));
                map.put("isComplete", isComplete);
                map.put("assetCheckId", checkId);
                Message msg = new Message();
                // This message has the same what code and keys as submit()'s per-page message;
                // only the isComplete value differs.
                msg.what = 0;
                msg.obj = map;
                mHandler.sendMessage(msg);
            }
        }

        /**
         * Builds the POST target, decides whether this page finishes the run, and hands the page
         * to submit().
         */
        private void upload() {
            String httpUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);

            httpUrl = httpUrl + "/v1/Consumable/Inventory/{SerialNo}/Consumables";
            // {SerialNo} is replaced by the check id; for example, 42 gives
            // /v1/Consumable/Inventory/42/Consumables.
            httpUrl = httpUrl.replace("{SerialNo}", String.valueOf(checkId));
            Map<String, Object> map = new HashMap<>();
            // The entity list itself is the body under Consumables, so the items are sent in
            // whatever form Gson gives HcCheckItem.
            map.put("Consumables", allList);
            if (isSubmitPic) {
                // A page shorter than pageSize is the last one of its phase. A page of 150 rows
                // gives true; 200 rows gives false, because more rows may follow.
                isPicComplete = allList.size() < pageSize ? true : false;
            } else {
                isNoPicComplete = allList.size() < pageSize ? true : false;
            }
            // isComplete needs both phases to have ended on a short page. Once set, it stays true
            // until the next run resets it.
            if (isPicComplete && isNoPicComplete) {
                isComplete = true;
            }
            submit(uploadProgress, mContext, httpUrl, map, allList);
        }

        /**
         * 上传图片并改成图片状态 ( 上传完成 )
         *
         * @param callBack 回调
         * @param checkId  盘点单Id
         */
        private void uploadPic(final SyncCheckOrderHelper.UploadAssetDatas.OnPicUploadCallBack callBack, final long checkId) {
            // pics and fileLengthDatas are parallel lists. Entry n of fileLengthDatas is the size
            // of the file behind entry n of pics, with two entries per photo row: picture first,
            // then thumbnail.
            List<Map<String, Object>> pics = new ArrayList<>();
            List<Long> fileLengthDatas;
            PhotoUtils.CamearAndAlbum camera = new PhotoUtils.CamearAndAlbum(mContext);
            // Expects a non-empty page. With a null or empty allList, neither callback is invoked.
            if (allList != null && allList.size() > 0) {
                fileLengthDatas = new ArrayList<>();
                /**
                 * 检查点数据过滤 获取有图片将上传的数据
                 */
                for (int i = 0; i < allList.size(); i++) {
                    HcCheckItem checkItemPics = allList.get(i);
                    // Only rows with PicUploadStatus 1 add photos; the other rows in the page are
                    // posted without image work. successTo sets the status to 0 once both server
                    // numbers are known.
                    if (checkItemPics.getPicUploadStatus() == 1
                            ) {
                        //包名不同时以base64方式走私有云上传
                        if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                            String bP = BitmapUtil.getBase64(checkItemPics.getPicUrl());
                            // With no thumbnail path the full picture is reused as the thumbnail,
                            // so both entries can point at the same file.
                            String bT = BitmapUtil.getBase64(!TextUtils.isEmpty(checkItemPics.getThumbUrl()) ? checkItemPics.getThumbUrl() : checkItemPics.getPicUrl());
                            Map<String, Object> mP = new HashMap<>();
                            mP.put("isThumb", false);
                            mP.put("base64", bP);
                            // Barcode, batch, check and user are copied into each entry so that
                            // each result in successTo can be matched back to its row.
                            mP.put("HcBarcode", checkItemPics.getProductCode());
                            mP.put("BatchNo", checkItemPics.getBatchID());
                            mP.put("CheckId", checkItemPics.getCheckId());
                            mP.put("DownUserId", checkItemPics.getDownUserId());
                            pics.add(mP);
                            File fileP = new File(checkItemPics.getPicUrl());
                            // File.length() returns 0 for a missing file instead of throwing, so a
                            // missing photo only shows up as a zero length.
                            fileLengthDatas.add(fileP.length());

                            Map<String, Object> mT = new HashMap<>();
                            mT.put("isThumb", true);
                            mT.put("base64", bT);
                            mT.put("HcBarcode", checkItemPics.getProductCode());
                            mT.put("BatchNo", checkItemPics.getBatchID());
                            mT.put("CheckId", checkItemPics.getCheckId());
                            mT.put("DownUserId", checkItemPics.getDownUserId());
                            pics.add(mT);
                            File fileT = new File(!TextUtils.isEmpty(checkItemPics.getThumbUrl()) ? checkItemPics.getThumbUrl() : checkItemPics.getPicUrl());
                            fileLengthDatas.add(fileT.length());
                        } else {
                            Map<String, Object> mP = new HashMap<>();
                            mP.put("isThumb", false);
                            mP.put("picUrl", checkItemPics.getPicUrl());
                            mP.put("HcBarcode", checkItemPics.getProductCode());
                            mP.put("BatchNo", checkItemPics.getBatchID());
                            mP.put("CheckId", checkItemPics.getCheckId());
                            mP.put("DownUserId", checkItemPics.getDownUserId());
                            pics.add(mP);
                            File fileP = new File(checkItemPics.getPicUrl());
                            fileLengthDatas.add(fileP.length());

                            Map<String, Object> mT = new HashMap<>();
                            mT.put("isThumb", true);
                            mT.put("picUrl", !TextUtils.isEmpty(checkItemPics.getThumbUrl()) ? checkItemPics.getThumbUrl() : checkItemPics.getPicUrl());
                            mT.put("HcBarcode", checkItemPics.getProductCode());
                            mT.put("BatchNo", checkItemPics.getBatchID());
                            mT.put("CheckId", checkItemPics.getCheckId());
                            mT.put("DownUserId", checkItemPics.getDownUserId());
                            pics.add(mT);
                            File fileT = new File(!TextUtils.isEmpty(checkItemPics.getThumbUrl()) ? checkItemPics.getThumbUrl() : checkItemPics.getPicUrl());
                            fileLengthDatas.add(fileT.length());
                        }
                    }
                }

                // The storage choice follows the payload built above: private cloud for base64
                // entries, OSS for path entries.
                if (pics.size() > 0) {
                    HcCheckMediaUtils hcCheckMediaUtils = new HcCheckMediaUtils(mContext);
                    //包名不同时走私有云上传 否则走OSS上传
                    if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                        hcCheckMediaUtils.setPrivateCallBack(new HcCheckMediaUtils.UploadPrivateCloudSuccessCallBack() {

                            @Override
                            public void successTo(List<Map<String, Object>> list) {
                                for (int i = 0; i < list.size(); i++) {
                                    Map<String, Object> m = list.get(i);
                                    boolean isThumb = (boolean) m.get("isThumb");
                                    String serialNo = m.get("serialNo").toString();
                                    String HcBarcode = m.get("HcBarcode").toString();
                                    String BatchNo = m.get("BatchNo").toString();
                                    if (!TextUtils.isEmpty(HcBarcode)) {
                                        // When the batch is empty the lookup ignores BatchID.
                                        // unique() expects the filters to match at most one row.
                                        HcCheckItem checkItem = TextUtils.isEmpty(BatchNo) ? itemDao.queryBuilder()
                                                .where(HcCheckItemDao.Properties.ProductCode.eq(HcBarcode),
                                                        HcCheckItemDao.Properties.CheckId.eq(checkId),//资产抽盘单Id
                                                        HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                                .build().unique() : itemDao.queryBuilder()
                                                .where(HcCheckItemDao.Properties.ProductCode.eq(HcBarcode),
                                                        HcCheckItemDao.Properties.CheckId.eq(checkId),//资产抽盘单Id
                                                        HcCheckItemDao.Properties.BatchID.eq(BatchNo),
                                                        HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                                .build().unique();
                                        // A result whose row cannot be found is skipped without an
                                        // error.
                                        if (checkItem != null) {
                                            if (isThumb) {
                                                checkItem.setThumbnailMediaResourceNo(serialNo);
                                            } else {
                                                checkItem.setPictureMediaResourceNo(serialNo);
                                            }
                                            if (!TextUtils.isEmpty(checkItem.getThumbnailMediaResourceNo()) && !TextUtils.isEmpty(checkItem.getPictureMediaResourceNo())) {
                                                checkItem.setPicUploadStatus(0);
                                            }
                                            itemDao.update(checkItem);
                                        }
                                    }
                                }

                                // onSuccess runs after every returned entry has been processed,
                                // even if some found no row. That call leads to upload() for this
                                // page.
                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                            }

                            @Override
                            public void errorTo() {
                                if (callBack != null) {
                                    callBack.onError();
                                }
                            }
                        });

                        // The entries and their file sizes are handed over in matching order.
                        hcCheckMediaUtils.getOSSMessage(MediaResourceType.HC_CHECK_PIC_TYPE, HcCheckMediaUtils.MediaUploadType.PRIVATE, pics, fileLengthDatas);
                    } else {
                        // Applies the same row bookkeeping as the private-cloud callback, this
                        // time for OSS uploads.
                        hcCheckMediaUtils.setCallBack(new HcCheckMediaUtils.UploadSuccessCallBack() {

                            @Override
                            public void successTo(List<Map<String, Object>> list) {
                                for (int i = 0; i < list.size(); i++) {
                                    Map<String, Object> m = list.get(i);
                                    boolean isThumb = (boolean) m.get("isThumb");
                                    String serialNo = m.get("serialNo").toString();
                                    String HcBarcode = m.get("HcBarcode").toString();
                                    String BatchNo = m.get("BatchNo").toString();
                                    if (!TextUtils.isEmpty(HcBarcode)) {
                                        HcCheckItem checkItem = TextUtils.isEmpty(BatchNo) ? itemDao.queryBuilder()
                                                .where(HcCheckItemDao.Properties.ProductCode.eq(HcBarcode),
                                                        HcCheckItemDao.Properties.CheckId.eq(checkId),//资产抽盘单Id
                                                        HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                                .build().unique() : itemDao.queryBuilder()
                                                .where(HcCheckItemDao.Properties.ProductCode.eq(HcBarcode),
                                                        HcCheckItemDao.Properties.CheckId.eq(checkId),//资产抽盘单Id
                                                        HcCheckItemDao.Properties.BatchID.eq(BatchNo),
                                                        HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                                .build().unique();
                                        if (checkItem != null) {
                                            if (isThumb) {
                                                checkItem.setThumbnailMediaResourceNo(serialNo);
                                            } else {
                                                checkItem.setPictureMediaResourceNo(serialNo);
                                            }
                                            if (!TextUtils.isEmpty(checkItem.getThumbnailMediaResourceNo()) && !TextUtils.isEmpty(checkItem.getPictureMediaResourceNo())) {
                                                checkItem.setPicUploadStatus(0);
                                            }
                                            itemDao.update(checkItem);
                                        }
                                    }
                                }

                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                            }

                            @Override
                            public void errorTo() {
                                if (callBack != null) {
                                    callBack.onError();
                                }
                            }
                        });
                        hcCheckMediaUtils.getOSSMessage(MediaResourceType.HC_CHECK_PIC_TYPE, HcCheckMediaUtils.MediaUploadType.OSS, pics, fileLengthDatas);
                    }
                } else {
                    //无图片上传
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }
            }
        }


        /**
         * 提交数据
         */
        private void submit(final SubmitCheckDetailDialog progress, final Context context, final String url, final Map<String, Object> map, final List<HcCheckItem> list) {
            // Posts the page as JSON, for example {"Consumables":[...]}. list is the same page,
            // kept so its rows can be marked as sent.
            L.e(url);
            Gson gson = new Gson();
            String jsonStr = gson.toJson(map);
            L.e(jsonStr);
            OkHttp3ClientManager.postAsyn(context, url, jsonStr,new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

                                                        @Override
                                                        public void onBefore(Request request) {
                                                            super.onBefore(request);
                                                        }

                                                        @Override
                                                        public void onAfter() {
                                                            super.onAfter();

                                                        }

                                                        @Override
                                                        public void onError(Request request, Exception exception) {
                                                            // A network failure ends the run. The progress
                                                            // dialog closes, and the prompt reports sumNumber,
                                                            // the items accepted before this page.
                                                            L.e(exception.toString());
                                                            progress.dismiss();
                                                            DialogPublic.showDialog(context, mContext
                                                                    .getString(R.string.prompt_subimt_data_head)
                                                                    + sumNumber
                                                                    + mContext
                                                                    .getString(R.string.prompt_subimt_data_end),
                                                                    true).show();
                                                        }

                                                        @Override
                                                        public void onResponse(boolean b, NewOrganBaseResponse baseModel) {
                                                            L.e(baseModel.toString());
                                                            // On acceptance, each row is set to Change=false in
                                                            // the database so the next checkDataToSubmit query
                                                            // skips it. Then sumNumber grows by the page size
                                                            // and the what=0 message is sent.
                                                            if (b) {
                                                                new Thread(new Runnable() {

                                                                    @Override
                                                                    public void run() {
                                                                        for (int i = 0; i < list.size(); i++) {
                                                                            HcCheckItem item = list
                                                                                    .get(i);
                                                                            item.setChange(false);
                                                                            itemDao.update(item);
                                                                        }
                                                                        // For example, after accepted pages of 200 and 150
                                                                        // rows, sumNumber is 350.
                                                                        sumNumber = sumNumber + list.size();
                                                                        Map<String, Object> map = new HashMap<>();
                                                                        map.put("message", mContext.getString(R.string.subimt_check_order_success));
                                                                        map.put("isComplete", isComplete);
                                                                        map.put("assetCheckId", checkId);
                                                                        Message msg = new Message();
                                                                        msg.what = 0;
                                                                        msg.obj = map;
                                                                        mHandler.sendMessage(msg);
                                                                    }
                                                                }).start();
                                                            } else {
                                                                // A server rejection also ends the run with the
                                                                // dialog closed. The server's message is shown only
                                                                // when it is not null; otherwise no prompt appears.
                                                                progress.dismiss();
                                                                if (baseModel.getResponseStatus().getMessage() != null) {
                                                                    DialogPublic.showDialog(context,
                                                                            baseModel.getResponseStatus()
                                                                                    .getMessage(),
                                                                            true).show();
                                                                }
                                                            }
                                                        }
                                                    }

                    );

        }


        /**
         * Reports the result of a photo upload step: onSuccess to continue with posting, onError
         * to stop.
         */
        public interface OnPicUploadCallBack {
            void onSuccess();

            void onError();
        }
    }

    /**
     * Reports the result of downHcCheckOrderDatas. onSyncSuccesssful follows storage of the items
     * and the check; onSyncError follows a failure reported on the request callback's thread.
     */
    public interface SyncHcSuccessfulCallBack {
        void onSyncSuccesssful();

        void onSyncError();
    }
}
