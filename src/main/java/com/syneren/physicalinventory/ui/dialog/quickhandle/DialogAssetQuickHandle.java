/*
 * Builds a popup for one asset that shows its state label, barcode, name and thumbnail, plus a
 * grid of shortcut actions that each open an asset-management screen. The static showDialog
 * inflates the layout and labels the state. It then filters the shortcut labels by the asset's
 * state, signature status and the caller's menu list, and returns the dialog without showing it.
 * The same label list feeds the grid adapter and the click handler, which matches the tapped label
 * against string resources. The "revert" shortcut instead runs checkBorrowOrderByAssetId, an
 * asynchronous borrow-order lookup that opens the return screen for the first matching order.
 */
package com.syneren.physicalinventory.ui.dialog.quickhandle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.unenableview.UnEnableScrollLineGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.BorrowAssetOrder;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.state.IncludedInBill;
import com.syneren.physicalinventory.ui.adapter.assetmanage.AssetQuickMenuAdapter;
import com.syneren.physicalinventory.ui.interfaces.PrintCallBack;
import com.syneren.physicalinventory.ui.manage.activity.borrow.AddManageAssetBorrowActivity;
import com.syneren.physicalinventory.ui.manage.activity.borrow.RevertBorrowedManageAssetActivity;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.AddManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.manage.activity.entitychange.AddManageAssetEntityChangeActivity;
import com.syneren.physicalinventory.ui.manage.activity.finance.AddManageAssetFinanceActivity;
import com.syneren.physicalinventory.ui.manage.activity.maintenance.AddManageAssetMaintenaceActivity;
import com.syneren.physicalinventory.ui.manage.activity.repair.AddManageAssetRepairActivity;
import com.syneren.physicalinventory.ui.manage.activity.transfer.AddManageAssetTransferActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetReturnActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetUseActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * A plain Dialog subclass with no fields; all per-dialog state lives in the closures created by
 * showDialog.
 */
public class DialogAssetQuickHandle extends Dialog {

    /**
     * These three constructors pass straight through to Dialog; showDialog uses the theme-id form
     * with the CustomDialog style.
     */
    public DialogAssetQuickHandle(Context context) {
        super(context);
    }

    public DialogAssetQuickHandle(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogAssetQuickHandle(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns a configured but unshown dialog, so the caller must call show() itself. When asset
     * is non-null and its signature status allows shortcuts, menus must be non-null, because
     * indexOf is called on it. When asset is null, no text, image or listener is bound, not even
     * on the close button. Only the content view, window gravity, width and outside-touch
     * cancelling are set.
     */
    public static DialogAssetQuickHandle showDialog(final Context mContext, final ApplyChooseAsset asset,ArrayList<Menus> menus, final PrintCallBack callBack) {
        // Despite its name, this is the quick-handle dialog itself; every click handler below
        // closes it through this captured reference.
        final DialogAssetQuickHandle progressDialog = new DialogAssetQuickHandle(mContext, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog_asset_quick_handle, null);
        // This spinner is shared by the full-picture viewer and by the borrow-order lookup, which
        // shows and dismisses it around its request.
        final MyProgressDialog progress = MyProgressDialog.createDialog(mContext);


        TextView tvAssetState = (TextView) v.findViewById(R.id.tvAssetState);
        ImageView btnPrint = (ImageView) v.findViewById(R.id.btnPrint);
        ImageView imgAssetPhoto = (ImageView) v.findViewById(R.id.imgAssetPhoto);
        TextView tvAssetBarCode = (TextView) v.findViewById(R.id.tvAssetBarCode);
        TextView tvAssetName = (TextView) v.findViewById(R.id.tvAssetName);
        UnEnableScrollLineGridView gvAssetQuickHandle = (UnEnableScrollLineGridView) v.findViewById(R.id.gvAssetQuickBtn);
        ImageView btnClose = (ImageView) v.findViewById(R.id.btnClose);
        FrameLayout layoutFrameLayout = (FrameLayout) v.findViewById(R.id.layoutFrameLayout);

        if (asset != null) {


            // The nested ternary maps the state code to a label, checked in order: both in-use
            // codes, then idle, borrowed, scrapped, transferring and under repair. Any other code
            // leaves the label as an empty string.
            tvAssetState.setText(asset.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE) ||
                    asset.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)?
                    mContext.getResources().getString(R.string.asset_useing):
                    asset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)?
                            mContext.getResources().getString(R.string.asset_idle):
                            asset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)?
                                    mContext.getResources().getString(R.string.asset_borrow):
                                    asset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)?
                                            mContext.getResources().getString(R.string.asset_scrap):
                                            asset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)?
                                                    mContext.getResources().getString(R.string.asset_transfering):
                                                    asset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)?
                                                            mContext.getResources().getString(R.string.asset_repairing):
                                                            ""
            );
            // The colour is blue for every state, including the unmatched one with an empty label.
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
            tvAssetBarCode.setText(asset.getBarcode());
            tvAssetName.setText(asset.getName());

            // Print closes the dialog first and then hands the asset to the callback; a null
            // callback makes this button only close the dialog.
            btnPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.dismiss();
                    if (callBack!=null)
                        callBack.onPrint(asset);
                }
            });

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.dismiss();
                }
            });

            //加载图片
            imgAssetPhoto.setTag(asset.getThumbnailPath());
            // The placeholder is set before any load, so it stays visible whenever the thumbnail
            // path is null or the load has not finished.
            imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
            // The tag was set to the same path just above, so this check passes exactly when the
            // thumbnail path is non-null.
            if (imgAssetPhoto.getTag() != null && asset.getThumbnailPath() != null && asset.getThumbnailPath().equals(imgAssetPhoto.getTag())) {
                // A path that contains "http" anywhere is used as a full URL; otherwise a fixed
                // image host prefix is prepended, so a relative path such as "/a/b.jpg" becomes
                // host plus "/a/b.jpg".
                ImageLoader.getInstance().displayImage(asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() : "https://images.example" + asset.getThumbnailPath(), imgAssetPhoto, MyApplication.displayImageOptions);
            }
            imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the thumbnail opens the full picture, not the thumbnail; a null or
                    // empty picture path makes the tap do nothing.
                    if (!TextUtils.isEmpty(asset.getPicturePath())) {
                        // The picture URL follows the same "http" rule as the thumbnail, and the
                        // shared spinner is passed in so ImageUtil can show progress while it
                        // loads.
                        ImageUtil.loadImage(asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://images.example" + asset.getPicturePath(), progress, MyApplication.displayImageOptions,mContext);
                    }
                }
            });

            // The insertion order here fixes each button's grid position, and the click handler
            // reads labels back by that position. The list must therefore stay unchanged after the
            // adapter gets it.
            final List<String> quickHandleButtonList = new ArrayList<>();

            //未签名或签名状态为1时才显示快捷操作按钮
            if (asset.getSignatureStatus() == null || (asset.getSignatureStatus() != null && asset.getSignatureStatus() == Integer.parseInt("1"))) {

                // For idle assets, up to eight shortcuts appear, in this order: use, borrow,
                // transfer, entity change, finance change, maintenance change, repair dispatch and
                // clear-scrap.
                if (asset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {      // 闲置
                    // Each check builds a Menus from a menu id and looks it up with indexOf, so
                    // whether a shortcut appears depends on how Menus.equals compares against the
                    // caller's entries.
                    if (menus.indexOf(new Menus(Menus.USE_RETURN_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.used));
                    if (menus.indexOf(new Menus(Menus.BORROW_REVERT_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.asset_borrow));
                    if (menus.indexOf(new Menus(Menus.ASSET_TRANSFER_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.asset_transfer));
                    if (menus.indexOf(new Menus(Menus.ENTITY_CHANGE_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.entity_change));
                    if (menus.indexOf(new Menus(Menus.FINANCE_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.finance_change));
                    //资产维护变更
                    if (menus.indexOf(new Menus(Menus.MAINTENANCE_CHANGE_MENU_ID))>=0)
                        quickHandleButtonList.add(mContext.getString(R.string.maintenance_change));
                    //快捷操作：派单
                    if (menus.indexOf(new Menus(Menus.REPAIR_MENU_ID))>=0)
                        quickHandleButtonList.add(mContext.getString(R.string.repair_record_order));
                    if (menus.indexOf(new Menus(Menus.CLEARSCRAP_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.clear_scrap));
                } else if (asset.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE) || asset.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) { //在用
                    // In-use assets get the same eight shortcuts as idle ones, except the first is
                    // "returned" instead of "used". The repair, transfer and scrap branches below
                    // only offer maintenance change.
                    if (menus.indexOf(new Menus(Menus.USE_RETURN_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.returned));

                    if (menus.indexOf(new Menus(Menus.BORROW_REVERT_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.asset_borrow));

                    if (menus.indexOf(new Menus(Menus.ASSET_TRANSFER_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.asset_transfer));

                    if (menus.indexOf(new Menus(Menus.ENTITY_CHANGE_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.entity_change));

                    if (menus.indexOf(new Menus(Menus.FINANCE_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.finance_change));

                    //资产维护变更
                    if (menus.indexOf(new Menus(Menus.MAINTENANCE_CHANGE_MENU_ID))>=0)
                        quickHandleButtonList.add(mContext.getString(R.string.maintenance_change));

                    //快捷操作：派单
                    if (menus.indexOf(new Menus(Menus.REPAIR_MENU_ID))>=0)
                        quickHandleButtonList.add(mContext.getString(R.string.repair_record_order));

                    if (menus.indexOf(new Menus(Menus.CLEARSCRAP_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.clear_scrap));

                } else if (asset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) { //维修

                    //资产维护变更
                    if (menus.indexOf(new Menus(Menus.MAINTENANCE_CHANGE_MENU_ID))>=0)
                        quickHandleButtonList.add(mContext.getString(R.string.maintenance_change));

                } else if (asset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) { //借用
                    // Borrowed assets are the only case that offers "revert", which triggers the
                    // network lookup rather than opening a screen directly.
                    if (menus.indexOf(new Menus(Menus.BORROW_REVERT_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.revert));

                    //资产维护变更
                    if (menus.indexOf(new Menus(Menus.MAINTENANCE_CHANGE_MENU_ID))>=0)
                        quickHandleButtonList.add(mContext.getString(R.string.maintenance_change));

                } else if (asset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {    //调拨
                    //资产维护变更
                    if (menus.indexOf(new Menus(Menus.MAINTENANCE_CHANGE_MENU_ID))>=0)
                        quickHandleButtonList.add(mContext.getString(R.string.maintenance_change));

                } else if (asset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {   //报废

                    //资产维护变更
                    if (menus.indexOf(new Menus(Menus.MAINTENANCE_CHANGE_MENU_ID)) >= 0)
                        quickHandleButtonList.add(mContext.getString(R.string.maintenance_change));
                }
            }

            // With at least one shortcut, the top-shadow background is used so the frame joins the
            // button grid below it; otherwise the fully shadowed background is used.
            if (quickHandleButtonList.size() > 0){
                layoutFrameLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.corners_main_button_default_shadow_top_bg));
            }else{
                layoutFrameLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.corners_main_button_default_shadow_bg));
            }

            AssetQuickMenuAdapter quickMenuAdapter = new AssetQuickMenuAdapter(mContext);
            quickMenuAdapter.setMenuList(quickHandleButtonList);
            // The adapter receives the same list object that the click handler indexes, so grid
            // position i always maps to quickHandleButtonList.get(i).
            gvAssetQuickHandle.setAdapter(quickMenuAdapter);

            gvAssetQuickHandle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // When IncludedInBill reports the asset as already part of a bill, the tap is
                    // ignored and the dialog stays open.
                    if (IncludedInBill.isIncludedInBill(mContext,asset))
                        return;

                    // Actions are chosen by comparing label text with string resources, so two
                    // resources with equal text would always route to the earlier branch in this
                    // chain.
                    String btn = quickHandleButtonList.get(i);
                    // Each screen-opening branch passes the asset under the "asset" extra, starts
                    // the activity and then closes this dialog.
                    if (btn.equals(mContext.getString(R.string.used))) {//使用
                        Intent intent = new Intent(mContext, AddManageAssetUseActivity.class);
                        intent.putExtra("asset",asset);
                        mContext.startActivity(intent);
                        progressDialog.dismiss();
                    }else if (btn.equals(mContext.getString(R.string.returned))){//归还
                        Intent intent = new Intent(mContext, AddManageAssetReturnActivity.class);
                        intent.putExtra("asset",asset);
                        mContext.startActivity(intent);
                        progressDialog.dismiss();
                    }else if (btn.equals(mContext.getString(R.string.asset_borrow))){//借用
                        Intent intent = new Intent(mContext, AddManageAssetBorrowActivity.class);
                        intent.putExtra("asset",asset);
                        mContext.startActivity(intent);
                        progressDialog.dismiss();
                    }else if (btn.equals(mContext.getString(R.string.revert))){//借用归还
                        // Revert does not close the dialog here. The lookup closes it only on a
                        // successful response, so on failure the user stays on the shortcut grid.
                        checkBorrowOrderByAssetId(mContext,progressDialog,progress,asset.getBarcode());
                    }else if (btn.equals(mContext.getString(R.string.asset_transfer))){//调拨
                        Intent intent = new Intent(mContext, AddManageAssetTransferActivity.class);
                        intent.putExtra("asset",asset);
                        mContext.startActivity(intent);
                        progressDialog.dismiss();
                    }else if (btn.equals(mContext.getString(R.string.entity_change))){//实体变更
                        Intent intent = new Intent(mContext, AddManageAssetEntityChangeActivity.class);
                        intent.putExtra("asset",asset);
                        mContext.startActivity(intent);
                        progressDialog.dismiss();
                    }else if (btn.equals(mContext.getString(R.string.finance_change))){//财务变更
                        Intent intent = new Intent(mContext, AddManageAssetFinanceActivity.class);
                        intent.putExtra("asset",asset);
                        mContext.startActivity(intent);
                        progressDialog.dismiss();
                    }else if (btn.equals(mContext.getString(R.string.maintenance_change))){//维护变更
                        Intent intent = new Intent(mContext, AddManageAssetMaintenaceActivity.class);
                        intent.putExtra("asset",asset);
                        mContext.startActivity(intent);
                        progressDialog.dismiss();
                    }else if (btn.equals(mContext.getString(R.string.repair_record_order))){//派单
                        Intent intent = new Intent(mContext, AddManageAssetRepairActivity.class);
                        intent.putExtra("asset",asset);
                        mContext.startActivity(intent);
                        progressDialog.dismiss();
                    }else if (btn.equals(mContext.getString(R.string.clear_scrap))){//清理报废
                        Intent intent = new Intent(mContext, AddManageAssetClearScrapActivity.class);
                        intent.putExtra("asset",asset);
                        mContext.startActivity(intent);
                        progressDialog.dismiss();
                    }
                }
            });
        }
        // The content view is set whether or not asset was null, so the dialog always shows the
        // inflated layout.
        progressDialog.setContentView(v);
        WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is the screen width minus a fixed margin; for example, a 1080-pixel screen
        // with a 180-pixel margin gives a 900-pixel-wide dialog.
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margin_sixty));
        progressDialog.setCanceledOnTouchOutside(true);
        return progressDialog;
    }

    /**
     * 通过资产条码去查询借用单号
     * @param asset_id
     *              资产条码
     */
    private static void checkBorrowOrderByAssetId(final Context mContext, final DialogAssetQuickHandle progressDialog,final MyProgressDialog progress, final String asset_id) {

        // The quick-experience flag picks a plain-http demo host; otherwise the configured server
        // is reached over https. The encoded barcode is sent as both Barcode and SN, and only the
        // first 20 orders are requested.
        String requestUrl = (SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Receipt/Borrow?skip=0&take=20&Barcode=" + Uri.encode(asset_id) + "&SN=" + Uri.encode(asset_id) + "&isBorrow=1&FilterByPermission=1";
        L.e(requestUrl);
        // The callback methods run around one asynchronous GET; onBefore shows the spinner and
        // both onError and onResponse dismiss it.
        OkHttp3ClientManager.getAsyn(mContext, requestUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<BorrowAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                // On a transport error, only the spinner is closed and an error toast shown, so
                // the shortcut dialog remains open for a retry.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean isSuc, NewOrganBaseResponse<BorrowAssetOrder> response) {
                // The response is logged before the success check, so toString runs on every
                // response that reaches this method.
                L.e(response.toString());
                progress.dismiss();
                if (isSuc){
                    // A successful reply closes the shortcut dialog even when no order is found,
                    // in which case nothing else opens.
                    progressDialog.dismiss();
                    List<BorrowAssetOrder> outAssetOrderList = response.getResults();
                    if (outAssetOrderList != null && outAssetOrderList.size() > 0){
                        // When several orders match, only the first is used; its serial number is
                        // the single extra that the return screen receives.
                        BorrowAssetOrder bao = outAssetOrderList.get(0);
                        Intent intent = new Intent(mContext, RevertBorrowedManageAssetActivity.class);
                        intent.putExtra("serialNo",bao.getSerialNo());
                        mContext.startActivity(intent);
                    }
                }else
                    T.showShort(mContext,response.getResponseStatus().getMessage());
            }
        });
    }
}
