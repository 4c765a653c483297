/*
 * Shows one consumable transfer order, fetched by the serialNo intent extra, and offers edit,
 * delete, confirm and workflow actions depending on the order's state. onCreate binds the views
 * and builds the list with an inflated header and a totals footer. checkOrderDetail then loads the
 * order: a successful response stores its first result in transfer and calls updateData, which
 * fills the header, list and footer and chooses which buttons show. Deleting posts to the server,
 * broadcasts an UpdateListEntity and closes the screen. Any Transfer event on the EventBus reloads
 * the order while the activity is registered, from onCreate until onDestroy.
 */
package com.syneren.physicalinventory.ui.consumable.hcdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.consumable.Transfer;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageGoodOutStorageOrderOtherDetailAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageTransferFragment;
import com.syneren.physicalinventory.ui.consumable.transfer.EditHcManageTransferActivity;
import com.syneren.physicalinventory.ui.consumable.transfer.HcManageTransferConfirmActivity;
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

public class HcManageTransferDetailActivity extends SwipeBackActivity implements View.OnClickListener {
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
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.layoutEditButtons)
    LinearLayout layoutEditButtons;
    @BindView(R.id.btnTransferConfirm)
    Button btnTransferConfirm;
    private Context mContext;
    private View footerView;
    private Intent intent;
    /**
     * Query key for the detail request, read once in onCreate; the buttons use the loaded
     * transfer's own serial number instead.
     */
    private String serialNo = "";
    /**
     * Stays null until the first successful load; each action except back reads it, so those
     * actions expect a completed load.
     */
    Transfer transfer;
    /**
     * Assigned in headView, which initView runs before any response can arrive to fill them.
     */
    TextView tvTransferOrderNumber, tvTransferOutWarehouse, tvTransferOutDate, tvTransferInWarehouse, tvTransferOutAgenter, tvtvTransferOutAgentDate,
            tvTransferOutRemark, tvTransferInDate, tvTransferInAgenter, tvTransferInAgentDate, tvTransferInRemark, tvHcCount;
    LinearLayout rootOtherFeild;
    HcManageGoodOutStorageOrderOtherDetailAdapter mAdapter;

    /**
     * Line items of the loaded order; when the server sends none it becomes an empty list, so the
     * count and totals show zero.
     */
    List<StorageItem> selecteds = new ArrayList<>();

    MyProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_manage_transfer_detail);
        ButterKnife.bind(this);
        mContext = this;
        // Registered here and unregistered in onDestroy, so onEvent can reload the order for the
        // whole life of this screen.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);
        serialNo = getIntent().getStringExtra("serialNo");
        // initView has to come before checkOrderDetail, because the response handler writes into
        // the header views and adapter created there.
        initView();
        checkOrderDetail();
    }

    private void checkOrderDetail() {
        // In quick-experience mode the request goes to the demo server over http; otherwise it
        // goes to the configured server over https.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Consumable/Transfer" + "?serialNo=" + serialNo;

        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<Transfer>>() {


                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // onBefore and onAfter wrap the request, showing and then dismissing the
                        // shared progress dialog.
                        progress.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        progress.dismiss();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Network failures are only logged; the screen keeps its previous content
                        // and no message is shown.
                        L.e(e.toString());
                    }

                    @Override
                    public void onResponse(boolean isSus, NewOrganBaseResponse<Transfer> response) {
                        L.e(response.toString());
                        if (isSus) {
                            List<Transfer> entity = response.getResults();
                            // Only the first result is used; a null or empty list leaves transfer
                            // and the displayed data unchanged.
                            if (entity != null && entity.size() > 0) {
                                transfer = entity.get(0);
                                updateData();
                            }

                        } else {
                            // When the server reports failure, its status message appears as a
                            // short toast.
                            T.showShort(mContext, response.getResponseStatus().getMessage());
                        }
                    }
                });
    }

    /**
     * Inflates the order header once and keeps its text views and the custom field row in fields,
     * so updateData can refill them on every reload.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_hc_manage_transfer_detail, null);
        tvTransferOrderNumber = (TextView) view.findViewById(R.id.tvTransferOrderNumber);
        tvTransferOutWarehouse = (TextView) view.findViewById(R.id.tvTransferOutWarehouse);
        tvTransferOutDate = (TextView) view.findViewById(R.id.tvTransferOutDate);
        tvTransferInWarehouse = (TextView) view.findViewById(R.id.tvTransferInWarehouse);
        tvTransferOutAgenter = (TextView) view.findViewById(R.id.tvTransferOutAgenter);
        tvtvTransferOutAgentDate = (TextView) view.findViewById(R.id.tvtvTransferOutAgentDate);
        tvTransferOutRemark = (TextView) view.findViewById(R.id.tvTransferOutRemark);
        tvTransferInDate = (TextView) view.findViewById(R.id.tvTransferInDate);
        tvTransferInAgenter = (TextView) view.findViewById(R.id.tvTransferInAgenter);
        tvTransferInAgentDate = (TextView) view.findViewById(R.id.tvTransferInAgentDate);
        tvTransferInRemark = (TextView) view.findViewById(R.id.tvTransferInRemark);
        tvHcCount = (TextView) view.findViewById(R.id.tvHcCount);
        rootOtherFeild = (LinearLayout) view.findViewById(R.id.rootOtherFeild);
        return view;

    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.transfer_order));


        footerView = HcUtils.initHcFooterView(mContext);
        mAdapter = new HcManageGoodOutStorageOrderOtherDetailAdapter(this);
        // Pull to refresh is turned off; the order is reloaded only through onEvent.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setAdapter(mAdapter);

        View headView = headView();
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The header holds the order fields, and the footer holds the totals that
        // HcUtils.computeTotal fills in updateData.
        mListView.getRefreshableView().addHeaderView(headView, null, true);
        mListView.getRefreshableView().addFooterView(footerView, null, true);


    }


    @OnClick({R.id.btnBack, R.id.btnEdit, R.id.btnDelete, R.id.btnTransferConfirm, R.id.btnPublic})
    @Override
    public void onClick(View v) {
        // Each branch except back uses transfer's serial number, either directly or inside the
        // delete dialog.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnEdit:
                intent = new Intent(mContext, EditHcManageTransferActivity.class);
                intent.putExtra("serialNo", transfer.getSerialNo());
                startActivity(intent);
                break;
            case R.id.btnDelete:
                // The delete request runs only from the dialog's negative listener; the cancel
                // listener just closes the dialog.
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext,
                        mContext.getString(R.string.prompt_delete_hc_transfer_order), false);
                dialogPublic.setCancleListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.setNegativeListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        deleteOrder(transfer.getSerialNo());
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
                break;
            case R.id.btnTransferConfirm:
                intent = new Intent(mContext, HcManageTransferConfirmActivity.class);
                intent.putExtra("serialNo", transfer.getSerialNo());
                startActivity(intent);
                break;
            case R.id.btnPublic:
                intent = new Intent(mContext, WorkFlowActivity.class);
                intent.putExtra("serialNo", transfer.getSerialNo());
                // Along with the serial number, the workflow screen receives the transfer order
                // receipt type and the order's current signature status.
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_HC_TRANSFER_ORDER_VALUE);
                intent.putExtra("OrderApproveStatus", transfer.getSignatureStatus());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void deleteOrder(String SerialNo) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // For example, serial number T001 gives .../v1/Consumable/transfer/T001/delete, posted
        // with an empty body.
        url += "/v1/Consumable/transfer/{SerialNo}/delete".replace("{SerialNo}", SerialNo);


        L.e(url);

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
                    public void onResponse(boolean isSus, NewOrganBaseResponse response) {
                        L.e(response.toString());
                        // Any exception thrown while handling the response is printed instead of
                        // propagating out of the callback.
                        try {
                            if (isSus) {
                                // The event carries HcManageTransferFragment's simple class name
                                // to identify which list the update is for; the screen then closes
                                // because the order no longer exists.
                                EventBus.getDefault().post(new UpdateListEntity(HcManageTransferFragment.class.getSimpleName()));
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


        // Set again on every load, so a click reads the current transfer's custom field JSON; the
        // custom field screen opens read only.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "5421f69b-25fb-4074-9d3a-6f48a2ab3946");
                intent.putExtra("CustomFields", transfer.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
        selecteds = transfer.getDetails() == null ? new ArrayList<StorageItem>() : transfer.getDetails();
        // Button visibility depends first on signature status and then on transfer status. With no
        // signature status, an uncompleted transfer shows edit, delete and confirm, and any other
        // transfer status hides the whole button bar.
        if (transfer.getSignatureStatus() == null) {
            if (transfer.getTransferStatus() == HcState.HcTransferState.UN_COMPLETE_TYPE) {
                layoutButtons.setVisibility(View.VISIBLE);
                layoutEditButtons.setVisibility(View.VISIBLE);
                btnTransferConfirm.setVisibility(View.VISIBLE);
            } else
                layoutButtons.setVisibility(View.GONE);
        } else {
            // A signature status of 4 or 6 hides the bar. With status 5, an uncompleted transfer
            // shows only the confirm button and a completed one hides the bar. Any other value
            // leaves visibility as the layout set it.
            if (transfer.getSignatureStatus() == Integer.parseInt("4"))
                layoutButtons.setVisibility(View.GONE);
            else if (transfer.getSignatureStatus() == Integer.parseInt("5")) {

                switch (transfer.getTransferStatus()) {
                    case HcState.HcTransferState.UN_COMPLETE_TYPE:
                        layoutButtons.setVisibility(View.VISIBLE);
                        layoutEditButtons.setVisibility(View.GONE);
                        // With the edit group gone, a weight sum of 1 lets the single confirm
                        // button fill the row.
                        layoutButtons.setWeightSum(1);
                        btnTransferConfirm.setVisibility(View.VISIBLE);
                        btnTransferConfirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_main_button_default_shadow_bg));
                        break;
                    case HcState.HcTransferState.COMPLETED_TYPE:
                        layoutButtons.setVisibility(View.GONE);
                        break;
                }

            } else if (transfer.getSignatureStatus() == Integer.parseInt("6")) {
                layoutButtons.setVisibility(View.GONE);
            }
        }
        tvHcCount.setText(String.valueOf(selecteds.size()));
        tvTransferOrderNumber.setText(transfer.getSerialNo());
        tvTransferOutWarehouse.setText(transfer.getOutWarehouseName());
        tvTransferInWarehouse.setText(transfer.getInWarehouseName());
        // Times arrive in seconds and are multiplied by 1000 to get milliseconds before
        // formatting; for example, 1700000000 becomes 1700000000000.
        tvTransferOutDate.setText(DateFormatUtil.longToString(transfer.getOutBusinessTime() * 1000l, "yyyy-MM-dd"));
        tvtvTransferOutAgentDate.setText(DateFormatUtil.longToString(transfer.getOutOperTime() * 1000l, "yyyy-MM-dd"));
        tvTransferOutAgenter.setText(transfer.getOutOperUserName());
        tvTransferOutRemark.setText(transfer.getOutRemark());
        // The inbound business and operation times may be null, and then show as empty text.
        tvTransferInDate.setText(transfer.getInBusinessTime() == null ? "" : DateFormatUtil.longToString(transfer.getInBusinessTime() * 1000l, "yyyy-MM-dd"));
        tvTransferInAgenter.setText(transfer.getInOperUserName());
        tvTransferInAgentDate.setText(transfer.getInOperTime() != null ? DateFormatUtil.longToString(transfer.getInOperTime() * 1000l, "yyyy-MM-dd") : "");
        tvTransferInRemark.setText(transfer.getInRemark());
        // The adapter gets the outbound warehouse name together with the line items it lists.
        mAdapter.setRepertoryName(transfer.getOutWarehouseName());
        mAdapter.setEntities(selecteds);
        mListView.setAdapter(mAdapter);
        // Footer totals are recomputed from the same list the adapter shows, so the two stay in
        // step on every reload.
        HcUtils.computeTotal(footerView, selecteds);

        // This method only ever shows the workflow button; it never hides it.
        if (WorkStateShow.isShowCheckWorkFlowButton(transfer.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Transfer transfer) {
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
        // Dismisses a progress dialog that is still showing, so it is not left on screen when the
        // activity is destroyed.
        if (progress != null && progress.isShowing())
            progress.dismiss();
        super.onDestroy();
        // After this, posted Transfer events no longer reach onEvent.
        EventBus.getDefault().unregister(this);
    }
}
