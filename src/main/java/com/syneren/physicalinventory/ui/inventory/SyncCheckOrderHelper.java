/*
 * Downloads the asset items of one inventory check from the server into the local database, page
 * by page, and later sends locally changed items back in batches, uploading their photos first.
 * downCheckOrderDatas builds a paged GET request. On page 0 it stores the server's Date header as
 * the inventory's download time. It then merges or inserts the page's assets and replaces their
 * tags on a background thread, and reports the total through SyncSuccessfulCallBack.
 * UploadAssetDatas keeps batch state across calls: uploadData counts pending rows,
 * checkDataToSubmit picks a batch (photo-free rows first, then rows with photos), uploadPic
 * uploads photos and records their media serial numbers, and upload and submit post the batch.
 * Each confirmed batch ends with a handler message (what 0), and running out of rows ends with
 * what 3, so the handler's receiver drives any further calls.
 */
package com.syneren.physicalinventory.ui.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.util.AssetCheckMediaUtils;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public class SyncCheckOrderHelper {
    /**
     * Opens AssetCheckDetailActivity for the given inventory, passing the inventory and the detail
     * page index as the extras "inventory" and "checkDetailPageIndex".
     */
    public static void toActivity(Context context, Inventory item, int checkDetailPageIndex) {
        Intent intent = new Intent(context, AssetCheckDetailActivity.class);
        intent.putExtra("inventory", item);
        intent.putExtra("checkDetailPageIndex", checkDetailPageIndex);
        context.startActivity(intent);
    }

    /**
     * Fetches one page of a check's items: page is zero-based and size is the page length, so skip
     * is page*size. When time is given, only items updated since then are requested. With
     * isDownloadOfExist, rows already stored for the same barcode, user and check are updated in
     * place; otherwise every row received is inserted. Success and failure are reported through
     * callBack; progress is dismissed only on a network error.
     */
    public static void downCheckOrderDatas(Context context, MyProgressDialog progress, Inventory item, int page, int size, String time, boolean isDownloadOfExist, Handler handler, SyncSuccessfulCallBack callBack) {
        InventoryDao inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        AssetsDao assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        CheckTagDao checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        // A null time becomes empty and adds no filter. A value that is not all digits is parsed
        // with StrToDate2, and its milliseconds are divided by 1000, so the filter is always sent
        // as epoch seconds.
        String StartTime = time;
        if( StartTime == null){
            StartTime = "";
        }else {
            if( !TextUtils.isDigitsOnly(StartTime)){
                StartTime = String.valueOf(DateFormatUtil.StrToDate2(StartTime).getTime()/1000);
            }
        }
        String url_serverip;
        // Quick-experience mode talks to the demo server over plain http; every other case uses
        // the configured server over https.
        if( SharedPreferencesUtil.getIsQuickExperience(context)){
            url_serverip = "http://"+ SharedPreferencesUtil.getDemoOpenSererUrl(context);
        }else{
            url_serverip = "https://"+SharedPreferencesUtil.getOpenSererUrl(context);
        }
        String url_downLoad_assets = "/v1/Asset/Inventory/{SerialNo}/Items"
                .replace("{SerialNo}", item.getNumber());
        // Worked example: page 2 with size 100 gives "?include=total&skip=200&take=100".
        // include=total asks for the overall count, which is read back through
        // response.getTotal().
        url_downLoad_assets = url_serverip+url_downLoad_assets + "?include=total&skip=" + (page * size) + "&take=" + size;
        if( !TextUtils.isEmpty(StartTime) ){
            // The lower bound is appended as-is, so StartTime must already be in seconds at this
            // point; the conversion above guarantees that for non-numeric input.
            url_downLoad_assets += "&updatedTime>="+StartTime;
        }
        L.e(url_downLoad_assets);
        OkHttp3ClientManager.getAsyn(context, url_downLoad_assets, new OkHttp3MyResultCallback<NewOrganBaseResponse<Assets>>() {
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
                // Failure only resets isDown on the in-memory item; nothing is written to
                // inventoryDao here.
                item.setIsDown(0);
                progress.dismiss();
                callBack.onSyncError();
                L.e(e.toString());
            }

            @Override
            public void onResponseHeader(Headers header) {
                super.onResponseHeader(header);
                // Only the first page records the download time. The server's HTTP Date header
                // (GMT) is converted to the device time zone and saved as epoch seconds, the same
                // digits-only form the time parameter accepts. The inventory row is written at
                // once, before the page body is processed.
                if( page == 0 ){
                    String Date = DateFormatUtil.changeGmtTimeToDateTime(header.get("date"));
                    String updatetime = DateFormatUtil.timeZoneTransfer(Date,"yyyy-MM-dd HH:mm:ss","0","+"+DateFormatUtil.getTimeZone());
                    item.setDownLoadTime(String.valueOf(DateFormatUtil.StrToDate2(updatetime).getTime()/1000));
                    inventoryDao.insertOrReplace(item);
                }
            }

            @Override
            public void onResponse(boolean isOk, NewOrganBaseResponse<Assets> response) {
                L.e("response",""+response.toString());
                try {
                    if (isOk) {
                        // The total comes from the response body rather than from the page length,
                        // so callers get the full item count on every page.
                        int totaoCount = response.getTotal();
                        L.e("totaoCount======" + totaoCount);
                        // The database work runs on a new thread, so the try/catch around it
                        // covers only failures that happen before the thread starts, such as a
                        // null response.
                        new Thread(()->{
                            List<Assets> as = response.getResults();
                            if (as != null) {
                                int downUserId = SharedPreferencesUtil.getUserId(context);
                                // Merge mode: each incoming asset is matched by barcode,
                                // downloading user and check id. A match is refreshed field by
                                // field, keeping its local key; an unmatched asset is queued for
                                // insertion.
                                if( isDownloadOfExist ){
                                    List<Assets> updateAssest = new ArrayList<>();
                                    List<Assets> insertAssets = new ArrayList<>();
                                    for( int i=0;i<as.size();i++ ){
                                        Assets new_Assets = as.get(i);
                                        Assets old_Assets = assetsDao.queryBuilder()
                                                .where(AssetsDao.Properties.Barcode.eq(new_Assets.getBarcode())
                                                        ,AssetsDao.Properties.DownUserId.eq(downUserId)
                                                        ,AssetsDao.Properties.CheckId.eq(item.getId()))
                                                .unique();
                                        // Local photo paths are cleared and the row is marked
                                        // unchanged (IsChange 0) and uploaded (IsUpload 1), so the
                                        // upload queries in UploadAssetDatas skip it until it is
                                        // edited again.
                                        if( old_Assets !=null ){
                                            old_Assets.setAssetPic("");
                                            old_Assets.setAssetPicUrl("");
                                            old_Assets.setDownUserId(downUserId);
                                            old_Assets.setIsChange(0);
                                            old_Assets.setIsUpload(1);
                                            old_Assets.setCheckState(new_Assets.getCheckState());
                                            // Name, specs, serial number, unit, owning company and
                                            // asset type are taken from the server only for rows
                                            // in the real-surplus check state; for other states
                                            // those local values are kept.
                                            if( old_Assets.getCheckState() == context.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)){
                                                old_Assets.setAssetName(new_Assets.getAssetName());
                                                old_Assets.setSpecs(new_Assets.getSpecs());
                                                old_Assets.setSNNo(new_Assets.getSNNo());
                                                old_Assets.setMeasureUnit(new_Assets.getMeasureUnit());
                                                old_Assets.setCheckOwnCompanyId(new_Assets.getCheckOwnCompanyId());
                                                old_Assets.setCheckOwnCompanyName(new_Assets.getCheckOwnCompanyName());
                                                old_Assets.setCheckAssetTypeId(new_Assets.getCheckAssetTypeId());
                                                old_Assets.setCheckAssetTypeName(new_Assets.getCheckAssetTypeName());
                                            }
                                            old_Assets.setAssetThumbPath(new_Assets.getAssetThumbPath());
                                            old_Assets.setAssetPicPath(new_Assets.getAssetPicPath());
                                            old_Assets.setCheckAssetTypeId(new_Assets.getCheckAssetTypeId());
                                            old_Assets.setCheckAssetTypeName(new_Assets.getCheckAssetTypeName());
                                            old_Assets.setCheckAddressTypeId(new_Assets.getCheckAddressTypeId());
                                            old_Assets.setCheckAddressType(new_Assets.getCheckAddressType());
                                            old_Assets.setCheckAddress(new_Assets.getCheckAddress());
                                            old_Assets.setCheckUseCompanyId(new_Assets.getCheckUseCompanyId());
                                            old_Assets.setCheckManageDepartment(new_Assets.getCheckManageDepartment());
                                            old_Assets.setCheckUseDepartmentId(new_Assets.getCheckUseDepartmentId());
                                            old_Assets.setCheckUseDepartment(new_Assets.getCheckUseDepartment());
                                            old_Assets.setCheckUser(new_Assets.getCheckUser());
                                            old_Assets.setComment(new_Assets.getComment());
                                            old_Assets.setCheckDate(new_Assets.getCheckDate());
                                            old_Assets.setCheckPerson(new_Assets.getCheckPerson());
                                            old_Assets.setRFID(new_Assets.getRFID());
                                            // Updates and inserts are collected and written after
                                            // the loop in two transactions instead of one write
                                            // per asset.
                                            updateAssest.add(old_Assets);
                                        }else{
                                            // New rows get the same local markers as refreshed
                                            // ones: no local photo, unchanged, already uploaded,
                                            // owned by the current user.
                                            new_Assets.setAssetPic("");
                                            new_Assets.setAssetPicUrl("");
                                            new_Assets.setDownUserId(downUserId);
                                            new_Assets.setIsChange(0);
                                            new_Assets.setIsUpload(1);
                                            insertAssets.add(new_Assets);
                                        }
                                        //插入最新的标签信息
                                        checkTagDao.queryBuilder()
                                                .where(CheckTagDao.Properties.CheckId.eq(item.getId())
                                                        ,CheckTagDao.Properties.Barcode.eq(new_Assets.getBarcode()))
                                                .buildDelete().executeDeleteWithoutDetachingEntities();

                                        // The delete just above removes every tag stored for this
                                        // check and barcode, so the server's list fully replaces
                                        // the old tags rather than being merged with them. The
                                        // converter stamps each tag with the check id, barcode and
                                        // user id that the later upload query filters on.
                                        List<CheckTag> assetsTags = CheckTagConvertTagUtils.checkTagAddField(new_Assets.getTags(),item.getId(),new_Assets.getBarcode(),downUserId);
                                        checkTagDao.insertOrReplaceInTx(assetsTags);
                                    }
                                    // Empty lists are skipped, so a page where every asset is new
                                    // issues no update transaction and vice versa.
                                    if( updateAssest.size()>0 )assetsDao.updateInTx(updateAssest);
                                    if( insertAssets.size()>0 ) assetsDao.insertInTx(insertAssets);
                                }else{
                                    // Plain mode: every asset gets the same local markers and tag
                                    // replacement as in merge mode, then the whole page is
                                    // inserted at once with no lookup of existing rows.
                                    for( int i=0;i<as.size();i++ ){
                                        Assets assets = as.get(i);
                                        assets.setAssetPic("");
                                        assets.setAssetPicUrl("");
                                        assets.setDownUserId(downUserId);
                                        assets.setIsChange(0);
                                        assets.setIsUpload(1);
                                        checkTagDao.queryBuilder()
                                                .where(CheckTagDao.Properties.CheckId.eq(item.getId())
                                                        ,CheckTagDao.Properties.Barcode.eq(assets.getBarcode()))
                                                .buildDelete().executeDeleteWithoutDetachingEntities();
                                        //插入最新的标签信息
                                        List<CheckTag> assetsTags = CheckTagConvertTagUtils.checkTagAddField(assets.getTags(),item.getId(),assets.getBarcode(),downUserId);
                                        checkTagDao.insertOrReplaceInTx(assetsTags);
                                    }
                                    assetsDao.insertInTx(as);
                                }
                            }
                            // isDown 2 marks the page as stored. downedPageIndex records the last
                            // page written and checkTotal the server's count, and both are saved
                            // together with the owning user.
                            item.setIsDown(2);
                            item.setDownedPageIndex(page);
                            item.setCheckTotal(totaoCount);
                            item.setDownUserId(SharedPreferencesUtil.getUserId(context));
                            inventoryDao.insertOrReplace(item);
                            // The success callback is posted through the caller's handler, so it
                            // runs on that handler's thread one second after the writes finish.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSyncSuccesssful(totaoCount);
                                }
                            },1000);
                        }).start();

                    } else {
                        // A response flagged not OK resets isDown in memory and reports an error
                        // without touching the database.
                        item.setIsDown(0);
                        callBack.onSyncError();
                    }
                }catch (Exception e){
                    item.setIsDown(0);
                    callBack.onSyncError();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * sum 当前进度值
     * total 最大值
     *            sum
     * （ 100  /  total ）
     */
    public static int downLoadProgressBar(int sum,long total){
        // Converts a count into a whole percentage, clamped to 100 once sum reaches total.
        // Example: sum 30 of total 120 gives (30/120)*100 = 25. With sum 0 and total 0, the first
        // branch returns 100 because 0 >= 0. The float division is truncated by the int cast, so 1
        // of 3 gives 33.
        if( sum >= total ){
            return 100;
        }else{
            return (int)(((float)sum/total)*100);
        }
    }

    /**
     * Stateful uploader for one check. The fields below carry the current batch, the phase flags
     * and the running counts between checkDataToSubmit, uploadPic, upload and submit, so a single
     * instance should drive one upload run at a time.
     */
    public static class UploadAssetDatas {
        private Context mContext;
        private Handler mHandler;
        private List<Assets> asList;
        private MyProgressDialog progress;
        private Inventory inventory;
        /**
         * Local id of the check being uploaded; every query below filters on it.
         */
        private long checkId;
        /**
         * Set when no rows remain or both phases have seen a short batch; it is sent to the
         * handler as "isComplete".
         */
        private boolean isComplete = false;
        /**
         * Becomes true once a photo-free batch is shorter than noPicPageSize, meaning that phase
         * had no more rows.
         */
        private boolean isNoPicComplete = false;
        /**
         * Becomes true once a photo batch is shorter than picPageSize.
         */
        private boolean isPicComplete = false;
        /**
         * Progress shown in the dialog, scaled to 0-50 by checkDataToSubmit and forwarded in every
         * handler message.
         */
        private int percent;
        /**
         * Number of rows whose batch the server has accepted; it also appears in the
         * partial-upload error dialog.
         */
        private int sumNumber = 0;
        /**
         * Count of pending rows taken once in uploadData; it is the denominator of the progress
         * percentage.
         */
        private long totalNum = 0;
        private int noPicPageSize = 200;                             //没有图片的最大上传数量
        private int picPageSize = 20;                               //有图片的最大上传数量
        /**
         * Tells upload which phase the current asList belongs to, so the matching completion flag
         * is updated.
         */
        private boolean isSubmitPic = false;
        private AssetsDao assetsDao;
        private CheckTagDao checkTagDao;
        private Gson gson = new Gson();

        /**
         * Only stores references and looks up the two DAOs; nothing is sent until uploadData is
         * called.
         */
        public UploadAssetDatas( Context context,MyProgressDialog progress, Handler handler, long checkId,Inventory inventory) {
            this.mContext = context;
            this.mHandler = handler;
            this.checkId = checkId;
            this.inventory = inventory;
            this.progress = progress;
            assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
            checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        }

        /**
         * Without a network connection it only shows a toast and leaves the state untouched.
         */
        public void uploadData() {
            if (NetUtils.isNetworkAvailable(mContext)) {
                // The completion flags, sumNumber and percent are reset here so each run of this
                // instance starts fresh.
                isComplete = false;
                isNoPicComplete = false;
                isPicComplete = false;
                percent = 0;
                sumNumber = 0;
                progress.show();
                new Thread(()->{
                    // Pending rows are those of this check with a non-zero check state, a local
                    // change (IsChange 1) and the current user as owner. The count runs on the
                    // worker thread, which then builds and sends the first batch.
                    totalNum = assetsDao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId),
                            AssetsDao.Properties.CheckState.notEq(0),
                            AssetsDao.Properties.IsChange.eq(1),
                            AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count();
                    checkDataToSubmit();
                }).start();
            } else {
                Toast toast = Toast.makeText(mContext, mContext.getString(R.string.toast_no_net_work), Toast.LENGTH_LONG);
                toast.show();
            }
        }


        /**
         * 分批提交已修改的资产数据：先提交没有图片的，再提交有图片的
         */
        public void checkDataToSubmit() {
            // Each call starts in the photo-free phase and switches to the photo phase only when
            // no photo-free rows are left.
            isSubmitPic = false;
            L.e("update ASSETS set "
                    +AssetsDao.Properties.PicUploadStatus.columnName+" = 1 where "
                    +AssetsDao.Properties.CheckId.columnName+" = "+checkId + " and "
                    +AssetsDao.Properties.IsChange.columnName+" = 1 and "
                    +AssetsDao.Properties.DownUserId.columnName+" = " + SharedPreferencesUtil.getUserId(mContext) + " and "
                    +AssetsDao.Properties.AssetPicUrl.columnName+" <> '' and "
                    +AssetsDao.Properties.PicUploadStatus.columnName+" = 0 and "
                    +AssetsDao.Properties.PictureMediaResourceNo.columnName+" ISNULL and "
                    +AssetsDao.Properties.ThumbnailMediaResourceNo.columnName+" ISNULL"
            );
            // Marks changed rows that have a local photo path but no picture or thumbnail media
            // number yet with PicUploadStatus 1. This moves them out of the photo-free query below
            // and into the photo batch. A null AssetPicUrl matches neither '<> ''' here nor eq("")
            // below, so such rows are picked by neither batch query.
            MyApplication.getInstance().getDaoSession().getDatabase().execSQL("update ASSETS set "
                            +AssetsDao.Properties.PicUploadStatus.columnName+" = 1 where "
                            +AssetsDao.Properties.CheckId.columnName+" = "+checkId + " and "
                            +AssetsDao.Properties.IsChange.columnName+" = 1 and "
                            +AssetsDao.Properties.DownUserId.columnName+" = " + SharedPreferencesUtil.getUserId(mContext) + " and "
                            +AssetsDao.Properties.AssetPicUrl.columnName+" <> '' and "
                            +AssetsDao.Properties.PicUploadStatus.columnName+" = 0 and "
                            +AssetsDao.Properties.PictureMediaResourceNo.columnName+" ISNULL and "
                            +AssetsDao.Properties.ThumbnailMediaResourceNo.columnName+" ISNULL"
                    );
            //先同步没有图片的资产数据
            asList = assetsDao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId),
                    AssetsDao.Properties.CheckState.notEq(0),
                    AssetsDao.Properties.IsChange.eq(1),
                    AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                    AssetsDao.Properties.PicUploadStatus.eq(0))
                    .whereOr(AssetsDao.Properties.AssetPicUrl.eq(""),AssetsDao.Properties.PictureMediaResourceNo.isNotNull())
                                     .limit(noPicPageSize)
                                    .build().list();
            //在同步所有有修改图片的数据
            if( asList == null || asList.size() == 0 ){
                // Photo batch: rows still waiting for their pictures (status 1), at most 20 per
                // call, because each row adds two images to upload.
                isSubmitPic = true;
                asList = assetsDao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId),
                        AssetsDao.Properties.CheckState.notEq(0),
                        AssetsDao.Properties.IsChange.eq(1),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                        AssetsDao.Properties.AssetPicUrl.notEq(""),
                        AssetsDao.Properties.PicUploadStatus.eq(1))
                                        .limit(picPageSize)
                                        .build().list();
            }


            // The batch ends the run early when both phases have already seen a short batch, even
            // though rows were found. Message 3 then carries only the check id and the current
            // percent.
            if( asList != null && asList.size() > 0 ){
                if( isNoPicComplete && isPicComplete ){
                    isComplete = true;
                    Message mes = new Message();
                    mes.what = 3;
                    Map<String, Object> map = new HashMap<>();
                    map.put("assetCheckId", checkId);
                    map.put("percent", percent);
                    mes.obj = map;
                    mHandler.sendMessage(mes);
                }else{
                    for (int i = 0; i < asList.size(); i++) {
                        Assets assets = asList.get(i);
                        // Non-numeric dates are turned into epoch seconds before posting. A
                        // "yyyy-MM-ddTHH:mm:ss" value first has its T replaced by a space so it
                        // matches the "yyyy-MM-dd HH:mm:ss" pattern. Values that are already
                        // digits are left as they are.
                        if (!TextUtils.isEmpty(assets.getCheckDate()) && !TextUtils.isDigitsOnly(assets.getCheckDate())) {
                            if( assets.getCheckDate().lastIndexOf("T") >= 0 ){
                                assets.setCheckDate(assets.getCheckDate().replace("T"," "));
                            }
                            assets.setCheckDate(String.valueOf(DateFormatUtil.StrToDate(assets.getCheckDate(), "yyyy-MM-dd HH:mm:ss").getTime() /1000));
                        }
                        if (!TextUtils.isEmpty(assets.getCheckBuyDate()) && !TextUtils.isDigitsOnly(assets.getCheckBuyDate()) ) {
                            assets.setCheckBuyDate(String.valueOf(DateFormatUtil.StrToDate(assets.getCheckBuyDate(), "yyyy-MM-dd HH:mm:ss").getTime() /1000));
                        }
                        // Only stored tags with a non-null Type, for this check, barcode and user,
                        // are attached to the asset and sent with it.
                        List<CheckTag> assetsTags = checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkId),CheckTagDao.Properties.Barcode.eq(assets.getBarcode()),CheckTagDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),CheckTagDao.Properties.Type.isNotNull()).build().list();
                        assets.setTags(assetsTags);
                    }
                    // Progress counts the current batch as if it were already sent and halves the
                    // percentage. Example: totalNum 500, sumNumber 0 and a batch of 200 give 40,
                    // shown as 20%; at the last row it shows 50%. A zero total shows 0 instead of
                    // dividing by zero.
                    mHandler.post(()-> {
                        if (totalNum == 0) {
                            percent = 0;
                        } else {
                            percent = SyncCheckOrderHelper.downLoadProgressBar(sumNumber + asList.size(),totalNum) / 2;
                        }
                        L.e("totalNum====" + totalNum + "      sumNumber=====" + (sumNumber + asList.size()));
                        progress.setTextMessage(mContext.getString(R.string.progress_sync) + percent + "%");
                    });
                    // In the photo phase, the row data is posted only after uploadPic has stored
                    // media numbers for the pictures. If the photo upload fails, nothing from this
                    // batch is posted, and the dialog reports how many rows were already accepted.
                    if ( isSubmitPic ) {
                        uploadPic(new OnPicUploadCallBack() {
                            @Override
                            public void onSuccess() {
                                upload();
                            }

                            @Override
                            public void onError() {
                                mHandler.post(() -> {
                                    T.showShort(mContext, mContext.getString(R.string.upload_pic_error));
                                    progress.dismiss();
                                    DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_subimt_data_head) + sumNumber + mContext.getString(R.string.prompt_subimt_data_end), true).show();
                                });
                            }
                        }, checkId);
                    } else {
                        upload();
                    }
                }
            }else{
                // Neither query found rows, so the run is finished and message 3 is sent with the
                // last percent.
                isComplete = true;
                Message mes = new Message();
                mes.what = 3;
                Map<String, Object> map = new HashMap<>();
                map.put("assetCheckId", checkId);
                map.put("percent", percent);
                mes.obj = map;
                mHandler.sendMessage(mes);
            }
        }

        /**
         * Prepares asList and posts it as the next batch. The server path uses the inventory's
         * Number as SerialNo.
         */
        public void upload(){
            for( int i=0;i<asList.size();i++ ) {
                Assets assets = asList.get(i);
                // For rows in the CHECKED state, the descriptive fields are nulled in memory. Gson
                // omits null fields by default, so those fields are absent from the posted JSON
                // and only the check data is sent.
                if( assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)){
                    assets.setSNNo(null);
                    assets.setAddress(null);
                    assets.setCheckCompany(null);
                    assets.setAddressType(null);
                    assets.setManageDepartment(null);
                    assets.setUseDepartment(null);
                    assets.setUser(null);
                    assets.setCheckCompanyNumber(null);
                    assets.setManager(null);
                    assets.setAssetCode(null);
                    assets.setMeasureUnit(null);
                    assets.setSpecs(null);
                    assets.setAssetName(null);
                }
            }
            String url_serverip;
            if( SharedPreferencesUtil.getIsQuickExperience(mContext)){
                url_serverip = "http://"+SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
            }else{
                url_serverip = "https://"+SharedPreferencesUtil.getOpenSererUrl(mContext);
            }
            String url_upload = "/v1/Asset/Inventory/{SerialNo}/Synchronize/put"
                    .replace("{SerialNo}", inventory.getNumber());
            url_upload = url_serverip+url_upload;
            L.e(url_upload);
            L.e(gson.toJson(asList));
            // A batch shorter than its limit means its phase has no more rows. Example: 137
            // photo-free rows against the limit of 200 set isNoPicComplete. Exactly 200 leave it
            // false, so the next call queries again and may find nothing.
            if( isSubmitPic ){
                isPicComplete = asList.size() < picPageSize;
            }else{
                isNoPicComplete = asList.size() < noPicPageSize;
            }
            if( isPicComplete && isNoPicComplete ){
                isComplete = true;
            }
            // isComplete is decided before the request, so it reflects whether this should be the
            // last batch if the server accepts it.
            submit( progress,mContext,url_upload,checkId,inventory.getNumber(),asList);
        }

        /**
         * Posts {"SerialNo": number, "Items": list} as JSON. When the server accepts it, each row
         * is reloaded from the database and marked unchanged, and message 0 reports the running
         * count.
         */
        public void submit(MyProgressDialog progress, Context context, String url, long checkId,String number, List<Assets> list) {
            L.e(url);
            // Clears the DAO session's cache so the lookups after the post read stored rows
            // instead of the batch objects whose fields and dates were changed for sending.
            MyApplication.getInstance().getDaoSession().clear();
            Map<String, Object> aParas = new HashMap<>();
            aParas.put("SerialNo",number);
            aParas.put("Items",list);
            L.e(gson.toJson(aParas));
            OkHttp3ClientManager.postAsyn(context, url, gson.toJson(aParas), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                    // A transport failure dismisses the progress dialog and shows how many rows
                    // were accepted before this batch.
                    progress.dismiss();
                    DialogPublic.showDialog(context, mContext.getString(R.string.prompt_subimt_data_head) + sumNumber + mContext.getString(R.string.prompt_subimt_data_end), true).show();
                }

                @Override
                public void onResponse(boolean isOk, NewOrganBaseResponse response) {
                    L.e(response.toString());
                    try {
                        if (isOk) {
                            int downUserId = SharedPreferencesUtil.getUserId(mContext);
                            // Marking rows runs on a worker thread. Each row is found again by
                            // barcode, user and check id, and its IsChange is cleared so the
                            // pending queries in checkDataToSubmit no longer return it.
                            new Thread(()-> {
                                for( int i=0;i<list.size();i++ ){
                                    Assets assets = list.get(i);
                                    Assets assets_dbitem = assetsDao.queryBuilder()
                                            .where(AssetsDao.Properties.Barcode.eq(assets.getBarcode())
                                                    ,AssetsDao.Properties.DownUserId.eq(downUserId)
                                                    ,AssetsDao.Properties.CheckId.eq(checkId))
                                            .unique();
                                    if( assets_dbitem != null ){
                                        assets_dbitem.setIsChange(0);
                                        // The stored dates are rewritten as epoch seconds using
                                        // the same T-to-space handling as before the post.
                                        if (!TextUtils.isEmpty(assets_dbitem.getCheckDate()) && !TextUtils.isDigitsOnly(assets_dbitem.getCheckDate())) {
                                            if( assets_dbitem.getCheckDate().lastIndexOf("T") >= 0 ){
                                                assets_dbitem.setCheckDate(assets_dbitem.getCheckDate().replace("T"," "));
                                            }
                                            assets_dbitem.setCheckDate(String.valueOf(DateFormatUtil.StrToDate(assets_dbitem.getCheckDate(), "yyyy-MM-dd HH:mm:ss").getTime() /1000));
                                        }
                                        if (!TextUtils.isEmpty(assets_dbitem.getCheckBuyDate()) && !TextUtils.isDigitsOnly(assets_dbitem.getCheckBuyDate())) {
                                            assets_dbitem.setCheckBuyDate(String.valueOf(DateFormatUtil.StrToDate(assets_dbitem.getCheckBuyDate(), "yyyy-MM-dd HH:mm:ss").getTime() /1000));
                                        }
                                    }
                                    assetsDao.updateInTx(assets_dbitem);
                                }
                                // sumNumber grows only after a confirmed batch. Message 0 carries
                                // it in arg1, along with isComplete, the check id and the percent
                                // in obj; this method does not request another batch itself.
                                sumNumber += list.size();
                                Map<String, Object> map = new HashMap<>();
                                map.put("message", "");
                                map.put("isComplete", isComplete);
                                map.put("assetCheckId", checkId);
                                map.put("percent", percent);
                                Message mes = new Message();
                                mes.what = 0;
                                mes.arg1 = sumNumber;
                                mes.obj = map;
                                mHandler.sendMessage(mes);
                            }).start();
                        } else {
                            // When the server rejects the batch, its status message is shown if
                            // there is one, and no rows are marked as uploaded.
                            progress.dismiss();
                            String message = response.getResponseStatus().getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                DialogPublic.showDialog(context, message, true).show();
                            }
                        }
                    } catch (Exception e) {
                        // A failure while handling the response shows a generic error dialog.
                        e.printStackTrace();
                        DialogPublic.showDialog(context, context.getString(R.string.toast_response_error), true).show();
                    }
                }
            });
        }

        /**
         * 资产盘点中 资产图片上传
         */

        private void uploadPic(OnPicUploadCallBack callBack, long checkId) {
            // For each row whose pictures are still pending (status 1), two upload entries are
            // built: the full picture and a thumbnail, which falls back to the full picture path
            // when no thumbnail path exists. picSizes gets each file's length in the same order as
            // picUrls.
            if( asList != null && asList.size() > 0 ){
                List<Map<String,Object>> picUrls = new ArrayList<>();
                List<Long> picSizes = new ArrayList<>();
                for ( int i = 0;i<asList.size();i++ ) {
                    Assets assets = asList.get(i);
                    if( assets.getPicUploadStatus() == 1){
                        // When AppUtils.isDiffentPackageName returns true for this package name,
                        // both images are read as base64 and later sent with
                        // MediaUploadType.PRIVATE. Otherwise the file paths are passed and
                        // MediaUploadType.OSS is used.
                        if( AppUtils.isDiffentPackageName(mContext,"com.syneren.physicalinventory")){
                            String base64_Pic = BitmapUtil.getBase64(assets.getAssetPicUrl());
                            String thumbPath = TextUtils.isEmpty(assets.getAssetThumbUrl()) ? assets.getAssetPicUrl():assets.getAssetThumbUrl();
                            String base64_Pic_Thumb = BitmapUtil.getBase64(thumbPath);

                            Map<String,Object> picMap = new HashMap<>();
                            picMap.put("isThumb",false);
                            picMap.put("base64",base64_Pic);
                            picMap.put("AssetBarcode",assets.getBarcode());
                            picMap.put("CheckId",assets.getCheckId());
                            picMap.put("DownUserId",assets.getDownUserId());
                            picUrls.add(picMap);
                            picSizes.add(new File(assets.getAssetPicUrl()).length());

                            Map<String,Object> thumbMap = new HashMap<>();
                            thumbMap.put("isThumb",true);
                            thumbMap.put("base64",base64_Pic_Thumb);
                            thumbMap.put("AssetBarcode",assets.getBarcode());
                            thumbMap.put("CheckId",assets.getCheckId());
                            thumbMap.put("DownUserId",assets.getDownUserId());
                            picUrls.add(thumbMap);
                            picSizes.add(new File(thumbPath).length());
                        }else{
                            Map<String,Object> picMap = new HashMap<>();

                            picMap.put("isThumb",false);
                            picMap.put("picUrl",assets.getAssetPicUrl());
                            picMap.put("AssetBarcode",assets.getBarcode());
                            picMap.put("CheckId",assets.getCheckId());
                            picMap.put("DownUserId",assets.getDownUserId());
                            picUrls.add(picMap);
                            picSizes.add(new File(assets.getAssetPicUrl()).length());

                            String thumbPath = TextUtils.isEmpty(assets.getAssetThumbUrl()) ? assets.getAssetPicUrl():assets.getAssetThumbUrl();
                            Map<String,Object> thumbMap = new HashMap<>();
                            thumbMap.put("isThumb",true);
                            thumbMap.put("picUrl",thumbPath);
                            thumbMap.put("AssetBarcode",assets.getBarcode());
                            thumbMap.put("CheckId",assets.getCheckId());
                            thumbMap.put("DownUserId",assets.getDownUserId());
                            picUrls.add(thumbMap);
                            picSizes.add(new File(thumbPath).length());
                        }
                    }
                }
                // The media helper is called only if at least one row still needs its pictures;
                // otherwise the callback succeeds at once.
                if( picUrls.size() > 0 ){
                    AssetCheckMediaUtils assetCheckMediaUtils = new AssetCheckMediaUtils(mContext);
                    if( AppUtils.isDiffentPackageName(mContext,"com.syneren.physicalinventory")){
                        assetCheckMediaUtils.setPrivateCallBack(new AssetCheckMediaUtils.UploadPrivateCloudSuccessCallBack() {
                            @Override
                            public void successTo(List<Map<String,Object>> results) {
                                for( int i = 0;i<results.size();i++ ){
                                    Map<String,Object> map = results.get(i);
                                    boolean isThumb = (boolean)map.get("isThumb");
                                    String serialNo = map.get("serialNo").toString();
                                    String objectKey = map.get("objectKey").toString();
                                    String barcode = map.get("AssetBarcode").toString();
                                    if( !TextUtils.isEmpty(barcode)){
                                        Assets assets_item = assetsDao.queryBuilder()
                                                .where(AssetsDao.Properties.Barcode.eq(barcode)
                                                        ,AssetsDao.Properties.CheckId.eq(checkId)
                                                        ,AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                                .build().unique();
                                        if( assets_item != null){
                                            if( isThumb ){
                                                assets_item.setAssetThumbPath(objectKey);
                                                assets_item.setThumbnailMediaResourceNo(serialNo);
                                            }else{
                                                assets_item.setAssetPicPath(objectKey);
                                                assets_item.setPictureMediaResourceNo(serialNo);
                                            }
                                            if( !TextUtils.isEmpty(assets_item.getThumbnailMediaResourceNo()) && !TextUtils.isEmpty(assets_item.getPictureMediaResourceNo())){
                                                assets_item.setPicUploadStatus(0);
                                            }
                                            assetsDao.update(assets_item);
                                        }
                                    }
                                }
                                // onSuccess leads checkDataToSubmit to call upload, which posts
                                // the same asList after the media numbers have been saved.
                                if( callBack != null ){
                                    callBack.onSuccess();
                                }
                            }

                            @Override
                            public void errorTo() {
                                // A media upload failure goes to onError, which dismisses progress
                                // and shows the partial-count dialog.
                                if( callBack != null ){
                                    callBack.onError();
                                }
                            }
                        });
                        assetCheckMediaUtils.getOSSMessage(MediaResourceType.ASSET_CHECK_TYPE, AssetCheckMediaUtils.MediaUploadType.PRIVATE,picUrls,picSizes);
                    }else{
                        assetCheckMediaUtils.setCallBack(new AssetCheckMediaUtils.UploadSuccessCallBack() {
                            @Override
                            public void successTo(List<Map<String,Object>> results) {
                                for( int i = 0;i<results.size();i++ ){
                                    Map<String,Object> map = results.get(i);
                                    boolean isThumb = (boolean)map.get("isThumb");
                                    String serialNo = map.get("serialNo").toString();
                                    String barcode = map.get("AssetBarcode").toString();
                                    if( !TextUtils.isEmpty(barcode)){
                                        Assets assets_item = assetsDao.queryBuilder()
                                                .where(AssetsDao.Properties.Barcode.eq(barcode)
                                                        ,AssetsDao.Properties.CheckId.eq(checkId)
                                                        ,AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                                .build().unique();
                                        if( assets_item != null){
                                            if( isThumb ){
                                                assets_item.setThumbnailMediaResourceNo(serialNo);
                                            }else{
                                                assets_item.setPictureMediaResourceNo(serialNo);
                                            }
                                            if( !TextUtils.isEmpty(assets_item.getThumbnailMediaResourceNo()) && !TextUtils.isEmpty(assets_item.getPictureMediaResourceNo())){
                                                assets_item.setPicUploadStatus(0);
                                            }
                                            assetsDao.update(assets_item);
                                        }
                                    }
                                }
                                if( callBack != null ){
                                    callBack.onSuccess();
                                }
                            }

                            @Override
                            public void errorTo() {
                                if( callBack != null ){
                                    callBack.onError();
                                }
                            }
                        });
                        assetCheckMediaUtils.getOSSMessage(MediaResourceType.ASSET_CHECK_TYPE, AssetCheckMediaUtils.MediaUploadType.OSS,picUrls,picSizes);
                    }
                }else{
                    // No row in the batch needed pictures, so the row data is posted straight
                    // away.
                    if( callBack != null ){
                        callBack.onSuccess();
                    }
                }
            }
        }
        /**
         * Completion of uploadPic: onSuccess continues with upload and onError stops the run.
         */
        public interface OnPicUploadCallBack{
            void onSuccess();
            void onError();
        }
    }

    /**
     * Results of downCheckOrderDatas: onSyncSuccesssful receives the server's total item count,
     * and onSyncError is called on a network error, a rejected response or an exception while
     * reading the response.
     */
    public interface SyncSuccessfulCallBack {
        void onSyncSuccesssful(int totaoCount);

        void onSyncError();
    }

}
