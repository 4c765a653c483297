/*
 * Shows one consumable surplus in-storage order, fetched by the serial number in the launching
 * intent, as a list with a header of order fields and a footer of totals. onCreate binds the
 * views, registers with the event bus, builds the list with its header and footer, and then
 * requests the order. A successful reply goes to updateData, which fills the header, the list and
 * the footer and decides which buttons and the signature photo are visible. Button clicks open the
 * edit or workflow screen or, after a confirmation dialog, send a delete request that notifies the
 * list and closes the screen. Any InStorage event reloads the order, and onDestroy unregisters
 * from the bus.
 */
package com.syneren.physicalinventory.ui.consumable.hcdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageGoodInStorageOrderDetailOtherAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageSurplusInStorageFragment;
import com.syneren.physicalinventory.ui.consumable.surplus.EditHcManageSurplusInInStorageActivity;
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

/**
 * 耗材盘盈入库单
 */

public class HcManageSurplusInStorageDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.layoutHandleButtons)
    LinearLayout layoutHandleButtons;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    private Context mContext;
    HcManageGoodInStorageOrderDetailOtherAdapter mAdapter;
    /**
     * The order from the last successful fetch. It is null until that fetch and is read by
     * updateData and by the edit and workflow clicks.
     */
    InStorage storage;
    /**
     * updateData replaces this list with the order's details, or with an empty list when the order
     * has none.
     */
    List<StorageItem> storageDetails = new ArrayList<>();
    /**
     * onCreate overwrites this with the intent extra, which becomes null when the extra is absent.
     * Both the fetch URL and the delete URL use it.
     */
    private String serialNo = "";
    private MyProgressDialog progress;
    /**
     * These header views are not bound by Butter Knife because they live in a separately inflated
     * layout. headView assigns them.
     */
    TextView tvStorageOrderNumber;
    TextView tvStorageWarehouse;
    TextView tvStorageDate;
    TextView tvSupplier;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    TextView tvStorageComment;
    TextView tvHcCount;
    LinearLayout rootOtherFeild;
    LinearLayout layoutSiganturePhoto;
    ImageView imgSignaturePhoto;
    /**
     * Created by HcUtils in initView and filled with totals by HcUtils.computeTotal after each
     * load.
     */
    private View footerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_manage_surplus_in_storage_detail);
        // Binding comes first because initView reads tvTitle and mListView.
        ButterKnife.bind(this);
        mContext = this;
        // Registers for the InStorage events handled by onEvent. onDestroy undoes this.
        EventBus.getDefault().register(this);

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        // The dialog is created before the first request, because the request callbacks show and
        // dismiss it.
        progress = MyProgressDialog.createDialog(mContext);

        serialNo = getIntent().getStringExtra("serialNo");

        // initView must run before checkOrderDetail: updateData writes to the header views that
        // headView assigns during initView.
        initView();
        checkOrderDetail();
    }

    /**
     * Inflates the header layout without a parent and caches its child views in fields, so that
     * updateData can fill them once the order arrives.
     */
    private View headView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_hc_manage_surplus_instorage_detail, null);

        tvStorageOrderNumber = (TextView) headView.findViewById(R.id.tvStorageOrderNumber);
        tvStorageWarehouse = (TextView) headView.findViewById(R.id.tvStorageWarehouse);
        tvStorageDate = (TextView) headView.findViewById(R.id.tvStorageDate);
        tvSupplier = (TextView) headView.findViewById(R.id.tvSupplier);
        tvOrderMaker = (TextView) headView.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = (TextView) headView.findViewById(R.id.tvOrderMakeDate);
        tvStorageComment = (TextView) headView.findViewById(R.id.tvStorageComment);
        tvHcCount = (TextView) headView.findViewById(R.id.tvHcCount);
        layoutSiganturePhoto = (LinearLayout) headView.findViewById(R.id.layoutSiganturePhoto);
        imgSignaturePhoto = (ImageView) headView.findViewById(R.id.imgSignaturePhoto);
        rootOtherFeild = (LinearLayout) headView.findViewById(R.id.rootOtherFeild);

        return headView;
    }

    /**
     * Sends a GET for the order. The progress dialog is shown before the request and dismissed
     * after it. A successful reply with at least one result uses the first item. A successful
     * reply with no results leaves the screen unchanged, a failed reply shows the server's
     * message, and a network error is only logged.
     */
    private void checkOrderDetail() {
        // When the quick-experience flag is set, the demo server host is used with http. Otherwise
        // the configured host is used with https.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // For example, serialNo "A1" gives host + "/v1/Consumable/SurplusInStorage?serialNo=A1".
        url = url + "/v1/Consumable/SurplusInStorage?serialNo=" + serialNo;
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<InStorage>>() {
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
                        L.e(e.toString());
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse<InStorage> response) {
                        L.e(response.toString());

                        if (isSuccess) {
                            List<InStorage> entities = response.getResults();
                            if (entities != null && entities.size() > 0) {
                                storage = entities.get(0);
                                updateData();
                            }
                        } else {
                            T.showShort(mContext, response.getResponseStatus().getMessage());
                        }
                    }
                });
    }

    /**
     * Sets up the list before any data exists: the title joins two strings, and pulling to refresh
     * is disabled. The adapter is attached now and attached again in updateData after its entries
     * are set.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.text_check_surplus_storage_order) + mContext.getString(R.string.detail));

        footerView = HcUtils.initHcFooterView(mContext);
        mAdapter = new HcManageGoodInStorageOrderDetailOtherAdapter(this);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setAdapter(mAdapter);

        View headView = headView();
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The header and footer are added to the inner ListView, so they scroll together with the
        // item rows.
        mListView.getRefreshableView().addHeaderView(headView, null, true);
        mListView.getRefreshableView().addFooterView(footerView, null, true);
    }

    //删除
    private void deleteOrder() {
        // Posts a delete for the current serial number. On success it tells listeners and closes
        // the screen. On failure the server's message is shown.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // The placeholder is replaced with the serial number, so "A1" gives
        // ".../SurplusInStorage/A1/delete".
        url = url + "/v1/Consumable/SurplusInStorage/{SerialNo}/delete".replace("{SerialNo}", serialNo);

        OkHttp3ClientManager.postAsyn(mContext, url, "",
                new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                        L.e(e.toString());
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                        L.e(response.toString());

                        try {
                            if (isSuccess) {
                                // The event carries the simple class name of the surplus list
                                // fragment, so subscribers can tell which list it is meant for.
                                EventBus.getDefault().post(new UpdateListEntity(HcManageSurplusInStorageFragment.class.getSimpleName()));
                                finish();
                            } else {
                                T.showShort(mContext, response.getResponseStatus().getMessage());
                            }
                        } catch (Exception e) {
                            // An exception thrown while handling the reply is only printed, and
                            // the screen stays open.
                            e.printStackTrace();
                        }
                    }

                });
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnEdit, R.id.btnPublic, R.id.btnDelete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnEdit:
                Intent intentEdit = new Intent(mContext, EditHcManageSurplusInInStorageActivity.class);
                intentEdit.putExtra("serialNo", storage.getSerialNo());
                startActivity(intentEdit);
                break;
            case R.id.btnDelete:
                // The delete request is sent from the listener set with setNegativeListener. The
                // listener set with setCancleListener only closes the dialog.
                final DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_in_storage), false);
                dialog.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.btnPublic:
                Intent intentPublic = new Intent(mContext, WorkFlowActivity.class);
                intentPublic.putExtra("serialNo", storage.getSerialNo());
                // The workflow screen receives the order's serial number, a fixed receipt type for
                // surplus in-storage orders, and the order's current signature status.
                intentPublic.putExtra("ReceiptType", WorkStateShow.APPROVE_HC_SURPLUS_STORAGE_ORDER_VALUE);
                intentPublic.putExtra("OrderApproveStatus", storage.getSignatureStatus());
                startActivity(intentPublic);
                break;
        }
    }

    /**
     * Fills the screen from storage. It runs after every successful fetch, so each call resets the
     * listeners, the visibility settings and the list data.
     */
    private void updateData() {

        // Opens the custom-field screen read-only, using a fixed form id and the order's own data
        // JSON.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "0aedab0f-1cac-40d8-87c9-b5fa3be8627d");
                intent.putExtra("CustomFields", storage.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });

        // The edit and delete buttons are shown when the status is null, 0 or 2. Status 1, for
        // example, hides them. Null is tested first because the later == comparisons unbox the
        // Integer, and unboxing null would throw.
        if (storage.getSignatureStatus() == null
                || storage.getSignatureStatus() == Integer.parseInt("0")
                || storage.getSignatureStatus() == Integer.parseInt("2")) {
            layoutHandleButtons.setVisibility(View.VISIBLE);
        } else {
            layoutHandleButtons.setVisibility(View.GONE);
        }

        // An order with no details shows a count of 0 and an empty list.
        storageDetails = storage.getDetails() == null ? new ArrayList<StorageItem>() : storage.getDetails();
        tvHcCount.setText(String.valueOf(storageDetails.size()));

        tvStorageOrderNumber.setText(storage.getSerialNo());
        tvStorageWarehouse.setText(storage.getWarehouseName());
        // Times arrive in seconds and are multiplied to milliseconds for formatting, so 86400
        // becomes 86400000.
        tvStorageDate.setText(DateFormatUtil.longToString(storage.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvSupplier.setText(storage.getVendor());
        tvOrderMaker.setText(storage.getCreatedByName());
        tvOrderMakeDate.setText(DateFormatUtil.longToString(storage.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvStorageComment.setText(storage.getRemark());

        mAdapter.setWarehouseName(storage.getWarehouseName());
        mAdapter.setEntities(storageDetails);
        // Setting the adapter again makes the list show the new entries.
        mListView.setAdapter(mAdapter);

        // The footer totals are recomputed from the same list that the adapter shows.
        HcUtils.computeTotal(footerView, storageDetails);


        // The photo is shown only when SignatureState accepts this status and path. A path that
        // contains "http" is used as it is; any other path is appended to a fixed image host.
        if (SignatureState.isHaveWorkFlowShowSignaturePic(
                storage.getSignatureStatus(),
                storage.getSignaturePicturePath())) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    storage.getSignaturePicturePath().contains("http") ?
                            storage.getSignaturePicturePath() :
                            "https://ydassetpicture.oss-cn-beijing.aliyuncs.com" +
                                    storage.getSignaturePicturePath(),
                    imgSignaturePhoto,
                    MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }

        // When this check passes, the button is shown with the workflow label. Otherwise its
        // visibility is left unchanged.
        if (WorkStateShow.isShowCheckWorkFlowButton(storage.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
    }

    /**
     * The event's contents are ignored. Any InStorage posted to the bus triggers a fresh fetch on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InStorage msg) {
        checkOrderDetail();
    }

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
        // The progress dialog is dismissed before the window goes away, so no request still
        // showing it is left attached to a finished activity.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        super.onDestroy();

        // Unregistering stops onEvent from being called on the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
