/*
 * Shows one consumable out-storage or return order fetched by serial number, and offers delete,
 * edit, return and workflow actions that depend on its signature status. onCreate reads the
 * serialNo extra and calls checkOrderDetail. A successful response stores the first result in
 * detail and calls initView, which builds the list header and footer and then hands off to
 * updateData. updateData fills the header fields, sets which buttons show and binds the order's
 * consumable items to the adapter. The click handlers and deleteOrder all read detail, so they
 * rely on a load having finished. Between onCreate and onDestroy, any OutAndReturnHcOrder posted
 * on EventBus reloads the order.
 */
package com.syneren.physicalinventory.ui.consumable.hcdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.syneren.physicalinventory.model.OutAndReturnHcOrder;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.model.state.OutStorageType;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.approve.HcOutSendDetailProductAdapter;
import com.syneren.physicalinventory.ui.approve.consumable.EditHcOutSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.detail.ApproveApplyHcOutDetailActivity;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageOutAndReturnStorageFragment;
import com.syneren.physicalinventory.ui.consumable.outstorage.AddHcManageReturnStorageActivity;
import com.syneren.physicalinventory.ui.consumable.outstorage.EditHcManageOutStorageActivity;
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

public class HcOutSendOrderDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.lineLeft)
    View lineLeft;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnNeedSigantureDelete)
    Button btnNeedSigantureDelete;
    @BindView(R.id.btnNeedSigantureEdit)
    Button btnNeedSigantureEdit;
    @BindView(R.id.layoutNeedSigantureHandleButtons)
    LinearLayout layoutNeedSigantureHandleButtons;
    @BindView(R.id.btnNoSigantureDelete)
    Button btnNoSigantureDelete;
    @BindView(R.id.btnNoSigantureEdit)
    Button btnNoSigantureEdit;
    @BindView(R.id.btnNoSigantureReturn)
    Button btnNoSigantureReturn;
    @BindView(R.id.layoutNoSigantureHandleButtons)
    LinearLayout layoutNoSigantureHandleButtons;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.lineRight)
    View lineRight;
    @BindView(R.id.btnReturn)
    Button btnReturn;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    /**
     * Holds the header currently attached to the list, so initView can detach it before attaching
     * a fresh one on a reload.
     */
    private View headView;
    /**
     * Holds the footer currently attached to the list, detached and replaced on each reload just
     * like the header.
     */
    private View footerView;
    Activity mActivity;
    Context mContext;
    /**
     * Shared by every navigation handler; each one overwrites it before calling startActivity.
     */
    private Intent intent;
    private MyProgressDialog progress;
    /**
     * Header text views; they are null until headView() runs inside initView, so updateData must
     * come after that inflation.
     */
    TextView tvOutStorageOrderNumber, tvOutStorageWarehouse, tvBusinessDate, tvUseCompany, tvUseDep, tvUser, tvOrderMaker, tvOrderMakeDate, tvRemark, tvHcCount, tvOutStorageType;
    ImageView imgSignaturePhoto;
    TextView tvAllocateAsset;
    HcOutSendDetailProductAdapter mAdapter;
    /**
     * The loaded order; it stays null until checkOrderDetail succeeds with a non-empty result
     * list, and each reload replaces it.
     */
    OutAndReturnHcOrder detail;
    /**
     * Items shown by the adapter; the list starts empty and updateData replaces it with the
     * order's consumables.
     */
    List<StorageItem> selecteds = new ArrayList<>();
    LinearLayout layoutSiganturePhoto, layoutCheckApplyOrder, rootOtherFeild;
    /**
     * Taken from the launching intent; it picks which order checkOrderDetail fetches, on the first
     * load and on each EventBus reload.
     */
    private String serialNo;
    LinearLayout layoutAllocateAsset;
    View lineAllocateAsset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_manage_out_storage_detail);
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        // Paired with the unregister in onDestroy; while registered, onEvent can trigger reloads.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);
        serialNo = getIntent().getStringExtra("serialNo");
        checkOrderDetail();
    }

    /**
     * Inflates a fresh header with no parent on each call and rebinds every header field to the
     * new views, so after a reload the fields point at the new header rather than the detached
     * one.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_hc_manage_outstorage_detail, null);
        tvOutStorageOrderNumber = view.findViewById(R.id.tvOutStorageOrderNumber);
        tvOutStorageWarehouse = view.findViewById(R.id.tvOutStorageWarehouse);
        tvBusinessDate = view.findViewById(R.id.tvBusinessDate);
        tvUseCompany = view.findViewById(R.id.tvUseCompany);
        tvUseDep = view.findViewById(R.id.tvUseDep);
        tvUser = view.findViewById(R.id.tvUser);
        tvOrderMaker = view.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = view.findViewById(R.id.tvOrderMakeDate);
        tvRemark = view.findViewById(R.id.tvRemark);
        tvHcCount = view.findViewById(R.id.tvHcCount);
        layoutSiganturePhoto = view.findViewById(R.id.layoutSiganturePhoto);
        imgSignaturePhoto = view.findViewById(R.id.imgSignaturePhoto);
        layoutCheckApplyOrder = view.findViewById(R.id.layoutCheckApplyOrder);
        rootOtherFeild = view.findViewById(R.id.rootOtherFeild);
        tvOutStorageType = view.findViewById(R.id.tvOutStorageType);
        lineAllocateAsset = view.findViewById(R.id.lineAllocateAsset);
        layoutAllocateAsset = view.findViewById(R.id.layoutAllocateAsset);
        tvAllocateAsset = view.findViewById(R.id.tvAllocateAsset);

        // The listener reads detail when clicked, not when attached, so it opens the linked
        // application of whichever order was loaded last; updateData shows this row only when the
        // application id is non-empty.
        layoutCheckApplyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ApproveApplyHcOutDetailActivity.class);
                intent.putExtra("applyOrderId", detail.getApplicationId());
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Fetches the order asynchronously; the quick-experience flag picks the host and scheme: the
     * demo server over http, otherwise the configured server over https. For example, serialNo
     * "A1" ends the URL in "/v1/Consumable/OutStorage?serialNo=A1".
     */
    public void checkOrderDetail() {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Consumable/OutStorage" + "?serialNo=" + serialNo;
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Consumable/OutStorage" + "?serialNo=" + serialNo;
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<OutAndReturnHcOrder>>() {
            @Override
            public void onBefore(Request request) {
                // The progress dialog is shown before the request and dismissed in onAfter.
                // onError logs the failure and shows it to the user.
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
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<OutAndReturnHcOrder> response) {
                L.e(response.toString());
                // Only the first result is used; a successful response with a null or empty list
                // leaves detail and the screen unchanged. On failure the server's message is shown
                // as a toast.
                if (success) {
                    List<OutAndReturnHcOrder> entitys = response.getResults();
                    if (entitys != null && entitys.size() > 0) {
                        detail = entitys.get(0);
                        initView();
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });

    }

    /**
     * Shows the signature picture only when SignatureState accepts this status and path pair;
     * otherwise the row is hidden.
     */
    private void signatureView() {
        if (SignatureState.isHaveWorkFlowShowSignaturePic(detail.getSignatureStatus(), detail.getSignaturePicturePath())) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            String signatureUrl = detail.getSignaturePicturePath();
            // A path that does not contain "http" is treated as relative and gets a fixed host
            // prefix; a full URL is used as it is.
            if (!detail.getSignaturePicturePath().contains("http"))
                signatureUrl = "https://pictures.example" + signatureUrl;
            ImageLoader.getInstance().displayImage(signatureUrl, imgSignaturePhoto, MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The title depends on the order type: the out-storage type shows the out string, and any
        // other type shows the return string.
        tvTitle.setText(detail.getOutType() == HcState.HcOutStorageState.OUT_STORAGE_TYPE ? mContext.getString(R.string.hc_outs) : mContext.getString(R.string.hc_returns));
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // A new adapter is created on every load and first bound to the current selecteds;
        // updateData then rebinds it to the order's items.
        mAdapter = new HcOutSendDetailProductAdapter(mActivity);
        mAdapter.setEntities(selecteds);
        mAdapter.setRepertoryName(detail.getWarehouseName());
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setAdapter(mAdapter);
        // On a reload the previous header and footer are still attached; removing them first keeps
        // the list from showing two copies.
        if (headView != null)
            mListView.getRefreshableView().removeHeaderView(headView);
        if (footerView != null)
            mListView.getRefreshableView().removeFooterView(footerView);
        // headView() must run before updateData, because it assigns the header views that
        // updateData writes into.
        headView = headView();
        footerView = HcUtils.initHcFooterView(mContext);
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.getRefreshableView().addHeaderView(headView, null, true);
        mListView.getRefreshableView().addFooterView(footerView, null, true);
        updateData();
        //判断是否显示检查流程按钮
        if (WorkStateShow.isShowCheckWorkFlowButton(detail.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
        // Opens the order's custom fields read-only, passing its data JSON together with a fixed
        // form id.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "214ff2e3-e863-4ded-a876-6fe249c7e833");
                intent.putExtra("CustomFields", detail.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
    }


    /**
     * All bound buttons route here; every branch except btnBack reads detail, so they assume a
     * load has finished.
     */
    @Override
    @OnClick({R.id.btnBack, R.id.btnNeedSigantureDelete, R.id.btnNeedSigantureEdit, R.id.btnNoSigantureDelete
            , R.id.btnNoSigantureEdit, R.id.btnNoSigantureReturn, R.id.btnPublic, R.id.btnReturn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNeedSigantureDelete:
            case R.id.btnNoSigantureDelete:
                // The prompt is built from a head string, an order-type word (out or return) and
                // an end string.
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_out_storage_head)
                        + (detail.getOutType() == HcState.HcOutStorageState.OUT_STORAGE_TYPE ? mContext.getString(R.string.hc_out_storage_order_detail) : mContext.getString(R.string.hc_return_storage_order_detail))
                        + mContext.getString(R.string.prompt_delete_out_storage_end), false);
                // Deletion is wired to the dialog's negative listener; the cancel listener only
                // dismisses the dialog.
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder();
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
                break;
            case R.id.btnNeedSigantureEdit:
            case R.id.btnNoSigantureEdit:
                // An order linked to an application opens the approval-side editor with both ids;
                // an order without one opens the plain out-storage editor with only its serial
                // number.
                if (!TextUtils.isEmpty(detail.getApplicationId())) {
                    intent = new Intent(mContext, EditHcOutSendOrderActivity.class);
                    intent.putExtra("applicationId", detail.getApplicationId());
                    intent.putExtra("serialNo", detail.getSerialNo());
                } else {
                    intent = new Intent(mContext, EditHcManageOutStorageActivity.class);
                    intent.putExtra("serialNo", detail.getSerialNo());
                }
                startActivity(intent);
                break;
            case R.id.btnNoSigantureReturn:
            case R.id.btnReturn:
                // Starts a return order based on this order's serial number.
                intent = new Intent(mContext, AddHcManageReturnStorageActivity.class);
                intent.putExtra("serialNo", detail.getSerialNo());
                startActivity(intent);
                break;
            case R.id.btnPublic:
                // Opens the approval workflow, passing the receipt type and the order's current
                // signature status.
                intent = new Intent(mContext, WorkFlowActivity.class);
                intent.putExtra("serialNo", detail.getSerialNo());
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_HC_OUT_STORAGE_ORDER_VALUE);
                intent.putExtra("OrderApproveStatus", detail.getSignatureStatus());
                startActivity(intent);
                break;
        }
    }

    /**
     * Deletes the loaded order by putting its serial number into the path placeholder and posting
     * an empty body; the host is chosen the same way as in checkOrderDetail.
     */
    private void deleteOrder() {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Consumable/OutStorage/{SerialNo}/delete";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Consumable/OutStorage/{SerialNo}/delete";
        }
        url = url.replace("{SerialNo}", detail.getSerialNo());
        L.e(url);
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
                L.e(e.toString());
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                try {
                    if (success) {
                        // The event carries the list fragment's simple class name so that
                        // subscriber can tell the refresh is meant for it; the activity then
                        // closes.
                        EventBus.getDefault().post(new UpdateListEntity(HcManageOutAndReturnStorageFragment.class.getSimpleName()));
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
     * Writes the loaded order into the header, sets which action buttons show, and rebinds the
     * item list and the footer totals.
     */
    private void updateData() {
        String outStorageTypeStr = "";
        //0:领用, 1:配件, 2:维修
        if (detail.getOutStorageType() == OutStorageType.USE_OUT_STORAGE) {
            outStorageTypeStr = getResources().getString(R.string.out_storage_type_use);
        } else if (detail.getOutStorageType() == OutStorageType.ACCESSORY_OUT_STORAGE) {
            outStorageTypeStr = getResources().getString(R.string.out_storage_type_accessory);
            // Accessory and repair types also show the allocated-asset row; the use type and
            // unknown types leave that row as it was.
            lineAllocateAsset.setVisibility(View.VISIBLE);
            layoutAllocateAsset.setVisibility(View.VISIBLE);
        } else if (detail.getOutStorageType() == OutStorageType.REPAIR_OUT_STORAGE) {
            outStorageTypeStr = getResources().getString(R.string.out_storage_type_repair);
            lineAllocateAsset.setVisibility(View.VISIBLE);
            layoutAllocateAsset.setVisibility(View.VISIBLE);
        }
        tvOutStorageType.setText(outStorageTypeStr);
        tvAllocateAsset.setText(detail.getAllocatedAssetName());
        // The link to the source application shows only when the order carries a non-empty
        // application id.
        if (!TextUtils.isEmpty(detail.getApplicationId()))
            layoutCheckApplyOrder.setVisibility(View.VISIBLE);
        else
            layoutCheckApplyOrder.setVisibility(View.GONE);
        // With no signature status, the no-signature bar shows delete and edit. Its return button
        // shows for out-storage orders and is hidden for return orders, and the standalone return
        // button is hidden.
        if (detail.getSignatureStatus() == null) {
            layoutButtons.setVisibility(View.VISIBLE);
            layoutNeedSigantureHandleButtons.setVisibility(View.GONE);
            layoutNoSigantureHandleButtons.setVisibility(View.VISIBLE);
            if (detail.getOutType() == HcState.HcOutStorageState.OUT_STORAGE_TYPE)
                btnNoSigantureReturn.setVisibility(View.VISIBLE);
            else if (detail.getOutType() == HcState.HcOutStorageState.RETURN_STORAGE_TYPE)
                btnNoSigantureReturn.setVisibility(View.GONE);
            btnReturn.setVisibility(View.GONE);
        } else {
            layoutNoSigantureHandleButtons.setVisibility(View.GONE);
            // Statuses 1, 5 and 11 hide both handling bars; an out-storage order then shows only
            // the standalone return button. For a return order, layoutButtons is left as it was.
            if (detail.getSignatureStatus() == Integer.parseInt("1") || detail.getSignatureStatus() == Integer.parseInt("5") || detail.getSignatureStatus() == Integer.parseInt("11")) {
                layoutNeedSigantureHandleButtons.setVisibility(View.GONE);
                if (detail.getOutType() == HcState.HcOutStorageState.OUT_STORAGE_TYPE) {
                    layoutButtons.setVisibility(View.VISIBLE);
                    btnReturn.setVisibility(View.VISIBLE);
                } else if (detail.getOutType() == HcState.HcOutStorageState.RETURN_STORAGE_TYPE) {
                    btnReturn.setVisibility(View.GONE);
                }
            } else {
                // Statuses 0 and 2 show the need-signature bar with delete and edit; any other
                // status changes no button visibility here.
                if (detail.getSignatureStatus() == Integer.parseInt("0") || detail.getSignatureStatus() == Integer.parseInt("2")) {
                    layoutButtons.setVisibility(View.VISIBLE);
                    layoutNeedSigantureHandleButtons.setVisibility(View.VISIBLE);
                    btnReturn.setVisibility(View.GONE);
                }
            }

        }
        signatureView();
        tvOutStorageOrderNumber.setText(detail.getSerialNo());
        tvOutStorageWarehouse.setText(detail.getWarehouseName());
        // handleTime is in seconds; multiplying by 1000L converts it to milliseconds in long
        // arithmetic before formatting as year-month-day. For example, 1700000000 becomes
        // 1700000000000.
        tvBusinessDate.setText(DateFormatUtil.longToString(detail.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvUseCompany.setText(detail.getCompanyName());
        tvUseDep.setText(detail.getDepartmentName());
        tvUser.setText(detail.getReceiveByName());
        tvOrderMaker.setText(detail.getCreatedByName());
        tvOrderMakeDate.setText(DateFormatUtil.longToString(detail.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvRemark.setText(detail.getRemark());
        // 显示低值易耗品
        selecteds = detail.getConsumables() == null ? new ArrayList<StorageItem>() : detail.getConsumables();
        tvHcCount.setText(String.valueOf(selecteds.size()));
        signatureView();
        mAdapter.setEntities(selecteds);
        mListView.setAdapter(mAdapter);
        // Footer totals are recomputed from the same list the adapter shows.
        HcUtils.computeTotal(footerView, selecteds);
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
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 反注册EventBus
    }

    /**
     * Runs on the main thread because it rebuilds views; any posted OutAndReturnHcOrder reloads
     * the same serial number and ignores the event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OutAndReturnHcOrder entity) {
        checkOrderDetail();
    }

}
