/*
 * Shows one loss out-storage order fetched by serial number and lets the user edit it, delete it
 * or open its approval workflow. onCreate binds views, registers on the EventBus, reads the
 * "serialNo" extra, builds the list with its header and footer, and then calls checkDetail. On
 * success, checkDetail stores the first result in outStorage and calls updateData, which fills the
 * header, the item list, the footer totals and the button visibility. The edit and workflow
 * handlers read outStorage, which is only set after a load succeeds. Deleting posts an
 * UpdateListEntity for the list fragment and closes the screen, and any HcLossOutOrder event on
 * the bus reloads the order.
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
import com.syneren.physicalinventory.model.HcLossOutOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageGoodOutStorageOrderOtherDetailAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageLossOutStorageFragment;
import com.syneren.physicalinventory.ui.consumable.lossoutstorage.EditHcManageLossOutStorageActivity;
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

public class HcManageLossOutStorageDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.layoutHandleButtons)
    LinearLayout layoutHandleButtons;
    /**
     * One adapter serves every load; updateData swaps its entities and reattaches it.
     */
    HcManageGoodOutStorageOrderOtherDetailAdapter mAdapter;
    /**
     * Header widgets, assigned by headView() during initView and written by updateData.
     */
    TextView tvOutStorageOrderNumber, tvOutStorageWarehouse, tvOutStorageDate, tvAgenter, tvAgentDate, tvRemark, tvHcCount;
    LinearLayout layoutSiganturePhoto,rootOtherFeild;
    ImageView imgSignaturePhoto;
    /**
     * Null until the first successful response; each later successful load replaces it.
     */
    HcLossOutOrder outStorage;
    private Activity mActivity;
    private Context mContext;
    private View footerView;
    private MyProgressDialog progress;
    /**
     * Taken from the launching intent and used both to fetch the order and to build the delete
     * URL.
     */
    private String serialNo = "";


    /**
     * Starts empty so the list can be built before data arrives; updateData replaces it with the
     * order's details.
     */
    List<StorageItem> selecteds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_manage_loss_out_storage_detail);
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        // Registered before the first request so reload events are received; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(HcManageLossOutStorageDetailActivity.this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);
        // If the extra is missing this is null, and StringBuilder then appends the text "null" to
        // the query.
        serialNo = getIntent().getStringExtra("serialNo");

        // Must run before checkDetail, because updateData writes into header and footer views
        // created here.
        initView();
        checkDetail();
    }

    private void checkDetail() {
        // In quick-experience mode the request goes to the demo host over http; otherwise it goes
        // to the configured host over https.
        String server = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        StringBuilder sb = new StringBuilder();
        sb.append(server + "/v1/Consumable/LossOutStorage");
        sb.append("?");
        sb.append("serialNo=").append(serialNo);

        String url = sb.toString();
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<HcLossOutOrder>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog brackets the request: shown in onBefore and dismissed in
                // onAfter.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors are only logged, so the screen stays with its empty header and list.
                L.e(e.toString());
            }


            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<HcLossOutOrder> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<HcLossOutOrder> outStorageList = response.getResults();
                    // Only the first result is used; an empty or null list leaves the previous
                    // content and outStorage unchanged.
                    if (outStorageList != null && outStorageList.size() > 0) {
                        outStorage = outStorageList.get(0);
                        updateData();

                    }
                } else {
                    // On failure the server's status message is shown as a short toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    private View headView() {
        // Inflated without a parent because the ListView adopts it as a header view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_hc_manage_loss_out_storage_detail, null);
        tvOutStorageOrderNumber = (TextView) view.findViewById(R.id.tvOutStorageOrderNumber);
        tvOutStorageWarehouse = (TextView) view.findViewById(R.id.tvOutStorageWarehouse);
        tvOutStorageDate = (TextView) view.findViewById(R.id.tvOutStorageDate);
        tvAgenter = (TextView) view.findViewById(R.id.tvAgenter);
        tvAgentDate = (TextView) view.findViewById(R.id.tvAgentDate);
        tvRemark = (TextView) view.findViewById(R.id.tvRemark);
        tvHcCount = (TextView) view.findViewById(R.id.tvHcCount);

        layoutSiganturePhoto = (LinearLayout) view.findViewById(R.id.layoutSiganturePhoto);
        imgSignaturePhoto = (ImageView) view.findViewById(R.id.imgSignaturePhoto);
        rootOtherFeild = (LinearLayout) view.findViewById(R.id.rootOtherFeild);
        return view;
    }

    private void signatureView() {
        // The signature row appears only when the order's signature status and picture path
        // qualify; otherwise the whole row is hidden.
        if (SignatureState.isHaveWorkFlowShowSignaturePic(outStorage.getSignatureStatus(), outStorage.getSignaturePicturePath())) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            // A path that already contains "http" is used as is; otherwise it is appended to the
            // fixed image host, so "/sig/a.png" becomes that host followed by "/sig/a.png".
            ImageLoader.getInstance().displayImage(outStorage.getSignaturePicturePath().contains("http") ? outStorage.getSignaturePicturePath() : "https://pictures.example" + outStorage.getSignaturePicturePath(), imgSignaturePhoto, MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.text_check_loss_outbound_order));
        // The footer comes from HcUtils and later receives the totals from computeTotal.
        footerView = HcUtils.initHcFooterView(mContext);
        mAdapter = new HcManageGoodOutStorageOrderOtherDetailAdapter(mActivity);
        mAdapter.setEntities(selecteds);
        // Pull-to-refresh is turned off; reloads come only from bus events.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setAdapter(mAdapter);
        View headView = headView();

        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.getRefreshableView().addHeaderView(headView, null, true);
        mListView.getRefreshableView().addFooterView(footerView, null, true);
    }

    /**
     * ButterKnife routes clicks on these four ids to this method, which branches on the view id.
     */
    @OnClick({R.id.btnBack, R.id.btnEdit, R.id.btnDelete, R.id.btnPublic})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                this.finish();
                break;
            case R.id.btnEdit:
                Intent editIntent = new Intent(mContext, EditHcManageLossOutStorageActivity.class);
                // The edit screen gets the serial number of the loaded order, not the intent
                // value.
                editIntent.putExtra("serialNo",outStorage.getSerialNo());
                startActivity(editIntent);
                break;
            case R.id.btnDelete:
                DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_out_storage), false);
                // Cancel only closes the dialog; the negative button is the one that deletes.
                dialogPublic.setCancleListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                    }
                });

                dialogPublic.setNegativeListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog closes right away while the delete request runs, with the
                        // progress dialog shown during it.
                        deleteOrder();
                        dialogPublic.dismiss();
                    }
                });

                dialogPublic.show();
                break;
            case R.id.btnPublic:
                // The workflow screen gets the serial number, the loss out-storage receipt type
                // and the current signature status.
                Intent checkIntent = new Intent(mContext, WorkFlowActivity.class);
                checkIntent.putExtra("serialNo", outStorage.getSerialNo());
                checkIntent.putExtra("ReceiptType", WorkStateShow.APPROVE_HC_LOSS_OUT_STORAGE_ORDER_VALUE);
                checkIntent.putExtra("OrderApproveStatus", outStorage.getSignatureStatus());
                startActivity(checkIntent);
                break;
        }
    }

    private void deleteOrder() {
        String server = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        StringBuilder sb = new StringBuilder();
        sb.append(server + "/v1/Consumable/LossOutStorage/{SerialNo}/delete");
        // The {SerialNo} placeholder is filled with the serial number from the intent.
        String url = sb.toString().replace("{SerialNo}",serialNo);
        L.e(url);
        // The delete is a POST with an empty body.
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
            }


            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                // Any exception thrown while handling the response is caught and printed, so the
                // callback cannot crash the screen.
                try {
                    if (success) {
                        // The event carries the fragment's simple class name so only that list
                        // refreshes; the detail screen then closes.
                        EventBus.getDefault().post(new UpdateListEntity(HcManageLossOutStorageFragment.class.getSimpleName()));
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

        // Set again on every load, replacing the earlier listener so the click reads the current
        // order's data.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // A fixed form id is sent with the order's custom-field JSON, opened read-only.
                intent.putExtra("AssetFormId", "03deb610-bf37-42a6-9443-0a93a0872051");
                intent.putExtra("CustomFields", outStorage.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });


        // The null test runs first because the later comparisons unbox the status; null, 0 or 2
        // shows the edit and delete buttons, and any other value hides them.
        if (outStorage.getSignatureStatus() == null || outStorage.getSignatureStatus() == Integer.parseInt("0") || outStorage.getSignatureStatus() == Integer.parseInt("2")) {
            layoutHandleButtons.setVisibility(View.VISIBLE);
        } else {
            layoutHandleButtons.setVisibility(View.GONE);
        }
        // Null details become an empty list, so the count, the adapter and the totals all work;
        // the count shown is the number of item rows.
        selecteds = outStorage.getDetails() == null ? new ArrayList<StorageItem>() : outStorage.getDetails();

        tvHcCount.setText(String.valueOf(selecteds.size()));

        signatureView();
        tvOutStorageOrderNumber.setText(outStorage.getSerialNo());
        tvOutStorageWarehouse.setText(outStorage.getWarehouseName());
        // The stored times are in seconds; multiplying by 1000L gives milliseconds and keeps the
        // product long, so 86400 becomes 86,400,000 without int overflow.
        tvOutStorageDate.setText(DateFormatUtil.longToString(outStorage.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvAgenter.setText(outStorage.getCreatedByName());
        tvAgentDate.setText(DateFormatUtil.longToString(outStorage.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvRemark.setText(outStorage.getRemark());
        mAdapter.setRepertoryName(outStorage.getWarehouseName());
        mAdapter.setEntities(selecteds);
        // Reattaching the adapter makes the list redraw with the new entities.
        mListView.setAdapter(mAdapter);
        // The footer totals are computed from the same list the adapter shows.
        HcUtils.computeTotal(footerView, selecteds);

        // The workflow button is only shown here, never hidden, so once shown it stays visible
        // across reloads.
        if (WorkStateShow.isShowCheckWorkFlowButton(outStorage.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HcLossOutOrder orderEntity) {
        checkDetail();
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
        // Pairs with the registration in onCreate, so the bus no longer refers to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
