/*
 * Shows one consumable return order. onCreate binds the views and builds a list with an inflated
 * header of order fields and a totals footer. It then calls checkOrderDetail, which fetches the
 * order by the serialNo passed in the intent. updateData then fills the header, list and footer
 * and decides which buttons appear. The back button closes the screen, edit opens the edit screen,
 * delete asks for confirmation and posts a delete request, and the workflow button opens the
 * workflow screen. Between onCreate and onDestroy the activity is registered on EventBus, and any
 * OutAndReturnHcOrder event reloads the order.
 */
package com.syneren.physicalinventory.ui.consumable.hcdetail;

import android.app.Activity;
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
import com.syneren.physicalinventory.model.OutAndReturnHcOrder;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.OutStorageType;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.hcmanage.NewHcManageGoodOutStorageOrderOtherDetailAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageOutAndReturnStorageFragment;
import com.syneren.physicalinventory.ui.consumable.outstorage.EditHcManageReturnStorageActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HcManageRefundStorageDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnDelete)
    Button btnDelete;


    /**
     * These header views are not bound by ButterKnife because they live in the separately inflated
     * header layout. headView assigns them, so they stay null until initView has run.
     */
    TextView tvHcReturnOrderNo,tvRefundWarehouse,tvRefundDate,tvRefundCompany,tvRefundDep,tvRefunder,tvAgenter,tvAgentDate,
            tvRemark,tvHcCount,tvCheckInType,tvAllocateAsset;
    LinearLayout layoutSiganturePhoto,layoutAllocateAsset;
    ImageView imgSignaturePhoto;
    View lineAllocateAsset;
    @BindView(R.id.layoutHandleButtons)
    LinearLayout layoutHandleButtons;

    /**
     * Rows shown by the adapter. updateData replaces the whole list with the order's consumables,
     * or with an empty list, so it is never null.
     */
    List<StorageItem> selecteds = new ArrayList<>();
    /**
     * Stays null until the first successful fetch. The edit and workflow buttons read their serial
     * number from it.
     */
    OutAndReturnHcOrder outStorage;
    NewHcManageGoodOutStorageOrderOtherDetailAdapter mAdapter;

    private View footerView;
    Context mContext;
    Activity mActivity;
    /**
     * Taken from the "serialNo" intent extra. It is used both in the detail query and in the
     * delete URL.
     */
    private String serialNo = "";

    private MyProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_manage_refund_storage_detail);
        // Binding must come before initView, because initView uses tvTitle and mListView.
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);
        serialNo = getIntent().getStringExtra("serialNo");
        initView();
        // initView runs first so the header views exist before the response can reach updateData.
        checkOrderDetail();
    }

    public void checkOrderDetail(){
        // Uses plain http with the demo server when quick experience is on, and https with the
        // open server otherwise. For example, serialNo "R1" ends the URL with
        // "/v1/Consumable/OutStorage?serialNo=R1".
        String fullUrl = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Consumable/OutStorage?serialNo=" + serialNo;
        L.e(fullUrl);
        OkHttp3ClientManager.getAsyn(mContext, fullUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<OutAndReturnHcOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The dialog shown here is dismissed in onAfter, so it covers the whole request.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request is only logged, and the screen keeps whatever it already shows.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<OutAndReturnHcOrder> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<OutAndReturnHcOrder> lists = response.getResults();
                    // Only the first result is used. A null or empty result list leaves the screen
                    // unchanged and shows no message.
                    if (lists != null && lists.size() > 0) {
                        outStorage = lists.get(0);
                        updateData();
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    private View headView() {
        // Inflated with no parent because the view becomes a ListView header rather than a child
        // of a known container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_hc_manage_refund_storage_detail, null);
        tvHcReturnOrderNo = (TextView) view.findViewById(R.id.tvHcReturnOrderNo);
        tvRefundWarehouse = (TextView) view.findViewById(R.id.tvRefundWarehouse);
        tvRefundDate = (TextView) view.findViewById(R.id.tvRefundDate);
        tvRefundCompany = (TextView) view.findViewById(R.id.tvRefundCompany);
        tvRefundDep = (TextView) view.findViewById(R.id.tvRefundDep);
        tvRefunder = (TextView) view.findViewById(R.id.tvRefunder);
        tvAgenter = (TextView) view.findViewById(R.id.tvAgenter);
        tvAgentDate = (TextView) view.findViewById(R.id.tvAgentDate);
        tvRemark = (TextView) view.findViewById(R.id.tvRemark);
        tvHcCount = (TextView) view.findViewById(R.id.tvHcCount);
        layoutSiganturePhoto = (LinearLayout) view.findViewById(R.id.layoutSiganturePhoto);
        imgSignaturePhoto = (ImageView) view.findViewById(R.id.imgSignaturePhoto);
        tvCheckInType = (TextView) view.findViewById(R.id.tvCheckInType);
        lineAllocateAsset = view.findViewById(R.id.lineAllocateAsset);
        layoutAllocateAsset = (LinearLayout) view.findViewById(R.id.layoutAllocateAsset);
        tvAllocateAsset = (TextView) view.findViewById(R.id.tvAllocateAsset);

        return view;
    }

    //判断是否显示签名
    private void signatureView() {
        // The signature block is shown only when SignatureState accepts the order's signature
        // status and picture path together.
        if (SignatureState.isHaveWorkFlowShowSignaturePic(outStorage.getSignatureStatus(), outStorage.getSignaturePicturePath())) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            String pictureUrl = outStorage.getSignaturePicturePath();
            // A path that already contains "http" is loaded as is. Any other path is prefixed with
            // a fixed image host.
            ImageLoader.getInstance().displayImage(pictureUrl.contains("http") ? pictureUrl : "https://asset-pictures.example" + pictureUrl,
                    imgSignaturePhoto, MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.return_warehouse_order) + mContext.getString(R.string.detail));
        // The footer starts empty; HcUtils.computeTotal fills it in updateData.
        footerView = HcUtils.initHcFooterView(mContext);
        mAdapter = new NewHcManageGoodOutStorageOrderOtherDetailAdapter(mActivity);
        mAdapter.setEntities(selecteds);
        // Pull-to-refresh is off, so reloads happen only through the EventBus subscriber.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setAdapter(mAdapter);
        View headView = headView();
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.getRefreshableView().addHeaderView(headView, null, true);
        mListView.getRefreshableView().addFooterView(footerView, null, true);
    }

    @OnClick({R.id.btnBack, R.id.btnDelete,R.id.btnEdit,R.id.btnPublic})
    @Override
    public void onClick(View v) {
        // The four ids here match the listeners attached in the view binding.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnEdit:
                Intent intent = new Intent(mContext, EditHcManageReturnStorageActivity.class);
                // Passes the loaded order's serial number, not the intent's serialNo field.
                intent.putExtra("serialNo", outStorage.getSerialNo());
                startActivity(intent);
                break;
            case R.id.btnDelete:
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_out_storage_head) + mContext.getString(R.string.return_warehouse_order) + mContext.getString(R.string.prompt_delete_out_storage_end), false);
                // In this dialog the negative listener is the confirm action that runs the delete.
                // The cancel listener only closes the dialog.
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
            case R.id.btnPublic:
                Intent publicIntent = new Intent(mContext, WorkFlowActivity.class);
                publicIntent.putExtra("serialNo", outStorage.getSerialNo());
                // Tells the workflow screen the receipt type and the order's current signature
                // status.
                publicIntent.putExtra("ReceiptType", WorkStateShow.APPROVE_HC_RETURN_OUT_STORAGE_VALUE);
                publicIntent.putExtra("OrderApproveStatus", outStorage.getSignatureStatus());
                startActivity(publicIntent);
                break;
        }
    }

    //删除出库单
    private void deleteOrder() {

        // The serialNo placeholder is replaced with the intent's serial number, and the request is
        // posted with an empty body.
        String fullUrl = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Consumable/AntiOutStorage/{SerialNo}/delete".replace("{SerialNo}", serialNo);
        L.e(fullUrl);
        OkHttp3ClientManager.postAsyn(mContext, fullUrl, "", new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                // Any exception while handling the response is only printed, so the screen stays
                // open.
                try {
                    if (isSuccess) {
                        // On success it posts an UpdateListEntity tagged with the list fragment's
                        // simple class name so that list can reload, then closes this screen.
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

    private void updateData() {
        String type = "";
        // Picks the check-in type label. Accessory and repair orders also reveal the
        // allocated-asset row. Any other type leaves the label empty. Nothing here hides the row
        // again once it has been shown.
        if (outStorage.getOutStorageType() == OutStorageType.USE_OUT_STORAGE) {
            type = getResources().getString(R.string.check_out_type_check_in);
        } else if (outStorage.getOutStorageType() == OutStorageType.ACCESSORY_OUT_STORAGE) {
            type = getResources().getString(R.string.accssory_check_in);
            lineAllocateAsset.setVisibility(View.VISIBLE);
            layoutAllocateAsset.setVisibility(View.VISIBLE);
        } else if (outStorage.getOutStorageType() == OutStorageType.REPAIR_OUT_STORAGE) {
            type = getResources().getString(R.string.repair_check_in);
            lineAllocateAsset.setVisibility(View.VISIBLE);
            layoutAllocateAsset.setVisibility(View.VISIBLE);
        }
        tvCheckInType.setText(type);
        tvAllocateAsset.setText(outStorage.getAllocatedAssetName());
        // Edit and delete stay visible for a null status or a status of 0 or 2, and any other
        // value hides them. The null check runs first, so the later comparisons unbox safely.
        if (outStorage.getSignatureStatus() == null || outStorage.getSignatureStatus() == Integer.parseInt("0") || outStorage.getSignatureStatus() == Integer.parseInt("2")) {
            layoutHandleButtons.setVisibility(View.VISIBLE);
        } else {
            layoutHandleButtons.setVisibility(View.GONE);
        }
        // A null consumable list becomes an empty one, so the count shows 0 and the adapter
        // receives a list.
        selecteds = outStorage.getConsumables() == null ? new ArrayList<StorageItem>() : outStorage.getConsumables();
        tvHcCount.setText(String.valueOf(selecteds.size()));
        signatureView();
        tvHcReturnOrderNo.setText(outStorage.getSerialNo());//设置归还单号
        tvRefundWarehouse.setText(outStorage.getWarehouseName());//归还仓库
        // Times come in seconds and are multiplied by 1000L to get milliseconds; for example, 1000
        // becomes 1,000,000. The long literal keeps the product from overflowing int. Only year,
        // month and day are shown.
        tvRefundDate.setText(DateFormatUtil.longToString(outStorage.getHandleTime() * 1000L, "yyyy-MM-dd"));//处理日期
        tvRefundCompany.setText(outStorage.getCompanyName());//归还公司
        tvRefundDep.setText(outStorage.getDepartmentName());//归还部门
        tvRefunder.setText(outStorage.getReceiveByName());//归还人
        tvAgenter.setText(outStorage.getCreatedByName());//代办人
        tvAgentDate.setText(DateFormatUtil.longToString(outStorage.getCreatedTime() * 1000L, "yyyy-MM-dd"));//代办日期
        tvRemark.setText(outStorage.getRemark());//备注
        mAdapter.setRepertoryName(outStorage.getWarehouseName());
        mAdapter.setEntities(selecteds);
        // Setting the same adapter again makes the list rebuild its rows from the new entities.
        mListView.setAdapter(mAdapter);
        // Footer totals are computed from the same list the adapter shows.
        HcUtils.computeTotal(footerView, selecteds);
        // The workflow button is only ever made visible here, never hidden, so it stays visible
        // after a reload.
        if (WorkStateShow.isShowCheckWorkFlowButton(outStorage.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
    }

    /**
     * Runs on the main thread. The event's payload is ignored, and every such event triggers a
     * full refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OutAndReturnHcOrder updateListMessage) {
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
        super.onDestroy();
        // Paired with the register call in onCreate, so no reload can start after the screen is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
