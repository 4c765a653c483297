/*
 * Shows the details of one consumable in-storage order, found by the "serialNo" extra, and lets
 * the user reverse, edit, delete it or open its workflow. After a 500 ms delay the handler starts
 * the pull-to-refresh, whose listener runs checkHcInStorageDetail, a GET request whose first
 * result is kept in storage. updateData then fills the header, item list, footer totals and
 * signature photo, and decides which action buttons show from the signature status and in-type.
 * The click handlers read storage, so they rely on a load having finished. A successful delete
 * posts a list-refresh event and closes the screen; an InStorage event repeats the delayed reload.
 */
package com.syneren.physicalinventory.ui.consumable.hcdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.InStorage;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageGoodInStorageOrderDetailOtherAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageInStorageFragment;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageReversalInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.instorage.EditHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.instorage.EditHcManageReversalInStorageActivity;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HcManageInStorageOrderDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.mListView)
    PullToRefreshListView mListView;

    /**
     * Bottom action bar; updateData shows exactly one of the two inner button groups, or neither,
     * depending on signature status.
     */
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    /**
     * Group shown only when the order has no signature status (edit, delete and, for plain
     * in-storage orders, reverse).
     */
    @BindView(R.id.layoutNoSigantureHandleButtons)
    LinearLayout layoutNoSigantureHandleButtons;
    @BindView(R.id.btnNoSigantureReversal)
    Button btnNoSigantureReversal;
    @BindView(R.id.btnNoSigantureEdit)
    Button btnNoSigantureEdit;
    @BindView(R.id.btnNoSigantureDelete)
    Button btnNoSigantureDelete;
    /**
     * Group shown for signature status 0 or 2 (edit and delete only).
     */
    @BindView(R.id.layoutNeedSigantureHandleButtons)
    LinearLayout layoutNeedSigantureHandleButtons;
    @BindView(R.id.btnNeedSigantureEdit)
    Button btnNeedSigantureEdit;
    @BindView(R.id.btnNeedSigantureDelete)
    Button btnNeedSigantureDelete;

    @BindView(R.id.lineLeft)
    View lineLeft;
    @BindView(R.id.btnReversal)
    Button btnReversal;
    @BindView(R.id.lineRight)
    View lineRight;
    @BindView(R.id.btnPublic)
    Button btnPublic;

    private Context mContext;
    private MyProgressDialog progress;
    private Intent intent;
    private View footerView;

    /**
     * Header row that opens the read-only custom field screen once updateData has attached its
     * listener.
     */
    LinearLayout rootOtherFeild;

    HcManageGoodInStorageOrderDetailOtherAdapter mAdapter;

    /**
     * Same list the adapter shows; updateData replaces it with the loaded details and hands it to
     * the adapter again.
     */
    List<StorageItem> storageDetails = new ArrayList<>();

    TextView tvStorageOrderNumber;
    TextView tvStorageWarehouse;
    TextView tvStorageDate;
    TextView tvSupplier;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    TextView tvStorageComment;
    TextView tvHcCount;
    LinearLayout layoutSiganturePhoto;
    ImageView imgSignaturePhoto;

    /**
     * Null until the first successful load; updateData and every button handler except back read
     * it.
     */
    InStorage storage;
    @BindView(R.id.toolbarLine)
    View toolbarLine;

    /**
     * Serial number taken from the launching intent and used as the query key for the detail
     * request.
     */
    private String serialNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_manage_in_storage_detail);
        ButterKnife.bind(this);
        mContext = this;
        // Paired with unregister in onDestroy so onEvent stops receiving InStorage events once the
        // screen is gone.
        EventBus.getDefault().register(this);
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        serialNo = getIntent().getStringExtra("serialNo");
        initView();
        // Delayed so the list is laid out first; the handler then calls setRefreshing, which fires
        // the refresh listener and the first load.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not read, so serialNo and the shown order stay those from onCreate.
        super.onNewIntent(intent);
    }

    /**
     * Inflates the order header and caches its views in fields so updateData can fill them later
     * without new lookups.
     */
    private View headView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_hc_manage_in_storage_detail, null);

        tvStorageOrderNumber = headView.findViewById(R.id.tvStorageOrderNumber);
        tvStorageWarehouse = headView.findViewById(R.id.tvStorageWarehouse);
        tvStorageDate = headView.findViewById(R.id.tvStorageDate);
        tvSupplier = headView.findViewById(R.id.tvSupplier);
        tvOrderMaker = headView.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = headView.findViewById(R.id.tvOrderMakeDate);
        tvStorageComment = headView.findViewById(R.id.tvStorageComment);
        tvHcCount = headView.findViewById(R.id.tvHcCount);

        layoutSiganturePhoto = headView.findViewById(R.id.layoutSiganturePhoto);
        imgSignaturePhoto = headView.findViewById(R.id.imgSignaturePhoto);

        rootOtherFeild = headView.findViewById(R.id.rootOtherFeild);

        return headView;
    }

    private void signatureView() {
        // The helper decides from status and path whether a photo should show; when it returns
        // false the whole photo block is hidden.
        boolean isHaveSignaturePhoto = SignatureState.isHaveWorkFlowShowSignaturePic(storage.getSignatureStatus(), storage.getSignaturePicturePath());
        if (isHaveSignaturePhoto) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            String signPicUrl = storage.getSignaturePicturePath();
            // Relative paths are served from the picture host
            if (!signPicUrl.contains("http")) {
                signPicUrl = "https://signature-images.example" + storage.getSignaturePicturePath();
            }
            ImageLoader.getInstance().displayImage(signPicUrl, imgSignaturePhoto, MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.hc_in_storage_order) + mContext.getString(R.string.detail));

        footerView = HcUtils.initHcFooterView(mContext);

        mAdapter = new HcManageGoodInStorageOrderDetailOtherAdapter(this);
        mAdapter.setEntities(storageDetails);
        // Only a pull from the top refreshes, and scrolling is blocked while a request runs, so a
        // second pull cannot start an overlapping load.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setAdapter(mAdapter);
        View headView = headView();
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Header and footer go on the inner ListView; the footer is filled with totals by
        // HcUtils.computeTotal after each load.
        mListView.getRefreshableView().addHeaderView(headView, null, true);
        mListView.getRefreshableView().addFooterView(footerView, null, true);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                checkHcInStorageDetail();
            }
        });
    }

    /**
     * 入库单详情
     */
    private void checkHcInStorageDetail() {
        // Quick-experience mode uses plain http to the demo server, otherwise https to the
        // configured server; serialNo "RK01" gives ".../v1/Consumable/InStorage?serialNo=RK01".
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Consumable/InStorage?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<InStorage>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the refresh spinner once the request is done; the null check covers a view
                // that is no longer bound.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors are only logged, so a failed load leaves the header and list as they
                // were.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<InStorage> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<InStorage> list = response.getResults();
                    // Only the first result is used; an empty or null list changes nothing on
                    // screen.
                    if (list != null && list.size() > 0) {
                        storage = list.get(0);
                        updateData();
                    }
                } else {
                    // On a non-success reply the server's own message is shown as a toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 删除入库单
     */
    private void deleteOrder(String orderId) {
        // The order id is substituted into the path, so "RK01" gives
        // ".../v1/Consumable/InStorage/RK01/delete".
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Consumable/InStorage/{SerialNo}/delete".replace("{SerialNo}", orderId);
        L.e(url);

        // The delete is a POST with an empty body; the progress dialog covers the request from
        // onBefore to onAfter.
        OkHttp3ClientManager.postAsyn(mContext, url, "", new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                try {
                    if (isSuccess) {
                        // Tells the in-storage list fragment to reload, keyed by its simple class
                        // name, before this screen closes.
                        EventBus.getDefault().post(new UpdateListEntity(HcManageInStorageFragment.class.getSimpleName()));
                        finish();
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * ButterKnife routes every listed button id to this method; both button groups share the same
     * cases.
     */
    @OnClick({R.id.btnBack, R.id.btnNoSigantureReversal, R.id.btnReversal, R.id.btnNoSigantureEdit, R.id.btnNoSigantureDelete, R.id.btnNeedSigantureEdit, R.id.btnNeedSigantureDelete, R.id.btnPublic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNoSigantureReversal:
            case R.id.btnReversal:
                // Reversal opens the add-reversal screen for this order and closes this one, so
                // returning does not land on stale details.
                intent = new Intent(mContext, AddHcManageReversalInStorageActivity.class);
                intent.putExtra("serialNo", storage.getSerialNo());
                startActivity(intent);
                finish();
                break;
            case R.id.btnNoSigantureEdit:
            case R.id.btnNeedSigantureEdit:
                // The edit screen depends on the order type; for any other type intent keeps
                // whatever it last held.
                switch (storage.getInType()) {
                    case HcState.HcInStorageState.IN_STORAGE_TYPE:
                        intent = new Intent(mContext, EditHcManageInStorageActivity.class);
                        intent.putExtra("serialNo", storage.getSerialNo());
                        break;
                    case HcState.HcInStorageState.REVERSAL_STORAGE_TYPE:
                        intent = new Intent(mContext, EditHcManageReversalInStorageActivity.class);
                        intent.putExtra("serialNo", storage.getSerialNo());
                        break;
                }
                startActivity(intent);
                break;
            case R.id.btnNoSigantureDelete:
            case R.id.btnNeedSigantureDelete:
                // For a type that matches neither case the dialog is shown with an empty prompt.
                String deleteTip = "";
                switch (storage.getInType()) {
                    case HcState.HcInStorageState.IN_STORAGE_TYPE:
                        deleteTip = mContext.getString(R.string.prompt_delete_in_storage);
                        break;
                    case HcState.HcInStorageState.REVERSAL_STORAGE_TYPE:
                        deleteTip = mContext.getString(R.string.prompt_delete_reversal);
                        break;
                }
                DialogPublic dialogPublic = DialogPublic.showDialog(mContext, deleteTip, false);
                dialogPublic.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                    }
                });
                // The negative listener is the confirming choice here: it sends the delete and
                // closes the dialog.
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder(storage.getSerialNo());
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
                break;
            case R.id.btnPublic:
                intent = new Intent(mContext, WorkFlowActivity.class);
                intent.putExtra("serialNo", storage.getSerialNo());
                // The workflow screen gets the serial number, the in-storage receipt type and the
                // current signature status.
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_HC_IN_STORAGE_ORDER_VALUE);
                intent.putExtra("OrderApproveStatus", storage.getSignatureStatus());
                startActivity(intent);
                break;
        }
    }

    /**
     * Copies the loaded storage into the views; called after each successful load, so every step
     * overwrites the previous state.
     */
    public void updateData() {
        // The listener reads storage when clicked, so it always opens the custom fields of the
        // latest loaded order.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "c9865aa9-93fe-4121-83d1-479f6c656503");
                intent.putExtra("CustomFields", storage.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
        // A null detail list becomes an empty one, so the count shows 0 and the footer totals run
        // over no items.
        if (storage.getDetails() == null) {
            storageDetails = new ArrayList<>();
        } else {
            storageDetails = storage.getDetails();
        }

        tvHcCount.setText(String.valueOf(storageDetails.size()));

        //入库单签名照片
        signatureView();

        tvStorageOrderNumber.setText(storage.getSerialNo());
        tvStorageWarehouse.setText(storage.getWarehouseName());
        // Times arrive in seconds and are multiplied by 1000 for milliseconds, e.g. 86400 becomes
        // 86400000 before formatting as year-month-day.
        tvStorageDate.setText(DateFormatUtil.longToString(storage.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvSupplier.setText(storage.getVendor());
        tvOrderMaker.setText(storage.getCreatedByName());
        tvOrderMakeDate.setText(DateFormatUtil.longToString(storage.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvStorageComment.setText(storage.getRemark());

        mAdapter.setWarehouseName(storage.getWarehouseName());
        mAdapter.setEntities(storageDetails);
        mAdapter.notifyDataSetChanged();

        HcUtils.computeTotal(footerView, storageDetails);
        //未提交的入库单(编辑、删除)
        //已提交的入库单
        //审核中和已审核
        if (storage.getSignatureStatus() == null) {
            layoutButtons.setVisibility(View.VISIBLE);
            layoutNoSigantureHandleButtons.setVisibility(View.VISIBLE);
            layoutNeedSigantureHandleButtons.setVisibility(View.GONE);
            if (storage.getInType() == HcState.HcInStorageState.IN_STORAGE_TYPE) {
                btnNoSigantureReversal.setVisibility(View.VISIBLE);
            }
            //储位冲销不可冲销
            else if (storage.getInType() == HcState.HcInStorageState.REVERSAL_STORAGE_TYPE) {
                btnNoSigantureReversal.setVisibility(View.GONE);
            }
            //未提交的不可 冲销
            btnReversal.setVisibility(View.GONE);
        } else {
            layoutNoSigantureHandleButtons.setVisibility(View.GONE);
            // Status 1, 5 or 11 hides edit and delete; the bar stays only to offer reversal on a
            // plain in-storage order.
            if (storage.getSignatureStatus() == Integer.parseInt("1") || storage.getSignatureStatus() == Integer.parseInt("5") || storage.getSignatureStatus() == Integer.parseInt("11")) {
                layoutNeedSigantureHandleButtons.setVisibility(View.GONE);
                //储位入库可冲销
                if (storage.getInType() == HcState.HcInStorageState.IN_STORAGE_TYPE) {
                    layoutButtons.setVisibility(View.VISIBLE);
                    btnReversal.setVisibility(View.VISIBLE);
                }
                //储位冲销不可冲销
                else if (storage.getInType() == HcState.HcInStorageState.REVERSAL_STORAGE_TYPE) {
                    btnReversal.setVisibility(View.GONE);
                    layoutButtons.setVisibility(View.GONE);
                }
            }
            //审核中的不可 冲销
            else if (storage.getSignatureStatus() == Integer.parseInt("0") || storage.getSignatureStatus() == Integer.parseInt("2")) {
                layoutButtons.setVisibility(View.VISIBLE);
                layoutNeedSigantureHandleButtons.setVisibility(View.VISIBLE);
                btnReversal.setVisibility(View.GONE);
            }
        }
        // The workflow button is only ever made visible here, never hidden, so it keeps its layout
        // visibility when the check fails.
        if (WorkStateShow.isShowCheckWorkFlowButton(storage.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
    }

    /**
     * The event's payload is ignored; any posted InStorage just schedules the same delayed reload
     * as onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InStorage storage) {
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Runs on the main looper because setRefreshing touches views; any message triggers a refresh
     * regardless of its what value.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                mListView.setRefreshing();
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending delayed refresh messages so none fire against a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }
}
