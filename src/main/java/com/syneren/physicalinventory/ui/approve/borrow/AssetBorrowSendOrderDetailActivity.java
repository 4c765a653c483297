/*
 * Shows one asset borrow order, chosen by the "serialNo" extra, as a pull-to-refresh list of its
 * assets under a header of order details. onCreate binds the views, registers for EventBus and
 * calls initView. initView sets up the list and, after half a second, starts a refresh whose
 * listener calls getDetailById. A successful load stores borrowOrderDetail and runs setData, which
 * picks the action buttons and rebuilds the list and header; when the order has an application id,
 * that application is then fetched into applyBorrowOrder. onClick reads both fields to open the
 * workflow, edit, revert or application screens, and any ApplyBorrowOrderDetail event reloads the
 * order.
 */
package com.syneren.physicalinventory.ui.approve.borrow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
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
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrder;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderAssetDetail;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderBorrowAssetDetailAdapter;
import com.syneren.physicalinventory.ui.approve.detail.ApproveApplyBorrowDetailActivity;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.manage.activity.borrow.EditManageAssetBorrowActivity;
import com.syneren.physicalinventory.ui.manage.activity.borrow.RevertBorrowedManageAssetActivity;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetBorrowSendOrderDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnGoToRevert)
    Button btnGoToRevert;
    @BindView(R.id.btnCheckApplyContent)
    Button btnCheckApplyContent;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;

    private Context mContext;

    private String serialNo;

    /**
     * Set by a successful getDetailById and read by setData and onClick; it stays null until the
     * first load returns at least one result.
     */
    private ApplyBorrowOrderDetail borrowOrderDetail;

    /**
     * Starts empty so the adapter has a list before the first load; setData replaces it with the
     * loaded order's assets.
     */
    private List<ApplyBorrowOrderAssetDetail> assets = new ArrayList<>();

    /**
     * The header currently attached to the list, kept so setData can remove it before adding a new
     * one.
     */
    private View headerView;

    ApplyOrderBorrowAssetDetailAdapter mAdapter;

    /**
     * Shared by every click handler; each one assigns a fresh Intent before using it.
     */
    private Intent intent;

    /**
     * The linked application, which the edit button uses to choose between the asset and non-asset
     * editors; null until checkApplyBorrowOrderDetail succeeds.
     */
    private ApplyBorrowOrder applyBorrowOrder;

    /**
     * Runs on the main looper; any message puts the list into its refreshing state, which in this
     * pull-to-refresh library also calls the refresh listener and so loads the order. The null
     * check covers a message that is handled when the list is not bound.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                mListView.setRefreshing();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_asset_borrow_revert_send_order_detail);

        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent can reload the order for as
        // long as the activity exists.
        EventBus.getDefault().register(this);

        mContext = this;

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);

        serialNo = getIntent().getStringExtra("serialNo");

        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_borrows));

        // Only a pull down from the top refreshes, and scrolling is blocked while a load is
        // running.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDetailById();
            }
        });

        mAdapter = new ApplyOrderBorrowAssetDetailAdapter(mContext);
        mAdapter.setAssetList(assets);

        mListView.setAdapter(mAdapter);

        // The first load is not started directly: after 500 ms the handler starts the refresh,
        // whose listener calls getDetailById.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Builds a new header on each call; assetCount is shown as given, so the caller passes the
     * size of the list the adapter holds.
     */
    private View headerView(ApplyBorrowOrderDetail revertAsset, int assetCount) {
        View header = LayoutInflater.from(mContext).inflate(R.layout.headview_manage_asset_borrow_detail, null);

        TextView tvSerialNo = header.findViewById(R.id.tvBorrowOrderNo);
        TextView tvBorrowUser = header.findViewById(R.id.tvBorrowUser);
        TextView tvBorrowDate = header.findViewById(R.id.tvAssetBorrowDate);
        TextView tvExpectReturnDate = header.findViewById(R.id.tvExpectRevertDate);
        TextView tvOrderMaker = header.findViewById(R.id.tvOrderMaker);
        TextView tvExplain = header.findViewById(R.id.tvExplain);
        TextView tvAssetCount = header.findViewById(R.id.tvAssetCount);

        LinearLayout layoutSiganturePhoto = header.findViewById(R.id.layoutSiganturePhoto);
        ImageView imgSignaturePhoto = header.findViewById(R.id.imgSignaturePhoto);

        LinearLayout rootOtherFeild = header.findViewById(R.id.rootOtherFeild);
        // Opens the custom-fields screen read-only, passing a fixed form id and the order's data
        // JSON.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "b64e5d68-3f08-4a91-b7a6-ab36e6807b41");
                intent.putExtra("CustomFields", revertAsset.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });

        tvSerialNo.setText(revertAsset.getSerialNo());
        tvBorrowUser.setText(revertAsset.getBorrowUser());
        // Dates arrive in seconds and are multiplied by 1000 to get milliseconds; for example, 60
        // becomes 60000.
        tvBorrowDate.setText(DateFormatUtil.longToString(revertAsset.getBorrowDate() * 1000L, "yyyy-MM-dd HH:mm"));
        // An expected return date of 0 means none was set, and it shows as empty text.
        tvExpectReturnDate.setText(revertAsset.getExpectRevertDate() != 0L ? DateFormatUtil.longToString(revertAsset.getExpectRevertDate() * 1000L, "yyyy-MM-dd") : "");
        tvOrderMaker.setText(revertAsset.getBorrowOperator());
        tvExplain.setText(revertAsset.getComment());
        tvAssetCount.setText(String.valueOf(assetCount));

        // The photo row shows only when SignatureState accepts the status and path. A path that
        // already contains "http" is loaded as it is; any other path is appended to a fixed
        // storage host.
        if (SignatureState.isHaveWorkFlowShowSignaturePic(revertAsset.getSignatureStatus(), revertAsset.getSignaturePicPath())) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(revertAsset.getSignaturePicPath().contains("http") ?
                    revertAsset.getSignaturePicPath() : "https://picture-storage.example" + revertAsset.getSignaturePicPath(), imgSignaturePhoto, MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }
        return header;
    }

    private void getDetailById() {
        // In quick experience mode the request goes to the demo server over http; otherwise it
        // goes to the configured server over https.
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        url += "/v1/Receipt/Borrow?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyBorrowOrderDetail>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyBorrowOrderDetail> baseResponse) {
                L.e(baseResponse.toString());
                if (success) {
                    List<ApplyBorrowOrderDetail> results = baseResponse.getResults();
                    if (results != null && results.size() > 0) {
                        borrowOrderDetail = results.get(0);
                        setData();
                        // The linked application is fetched only after setData, so
                        // applyBorrowOrder can still be null, or hold an earlier value, when the
                        // edit button is pressed.
                        if (!TextUtils.isEmpty(borrowOrderDetail.getApplicationId())) {
                            checkApplyBorrowOrderDetail(borrowOrderDetail.getApplicationId());
                        }
                    }
                } else {
                    T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Loads the application with the given id into applyBorrowOrder. Network errors are only
     * logged, and the previous value stays in place.
     */
    private void checkApplyBorrowOrderDetail(final String id) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        url += "/v1/Application/Borrow?Id=" + id;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyBorrowOrder>>() {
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
                // Unlike getDetailById, a network error here shows no toast.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyBorrowOrder> baseResponse) {
                L.e(baseResponse.toString());
                if (success) {
                    List<ApplyBorrowOrder> results = baseResponse.getResults();
                    if (results != null && results.size() > 0) {
                        applyBorrowOrder = results.get(0);
                    }
                } else {
                    T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void setData() {
        // For a borrow order, status 0 or 2 offers editing, and the statuses named in the comment
        // below offer reverting; any other status hides the button row.
        if (borrowOrderDetail.isBorrow()) {
            if (borrowOrderDetail.getSignatureStatus() != null && (
                    borrowOrderDetail.getSignatureStatus() == Integer.parseInt("0") ||
                            borrowOrderDetail.getSignatureStatus() == Integer.parseInt("2")
            )) {
                layoutButtons.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.VISIBLE);
                btnGoToRevert.setVisibility(View.GONE);
            } else {
                // A missing status is treated like 1, 5 and 11: the order can be reverted
                if (borrowOrderDetail.getSignatureStatus() != null &&
                        borrowOrderDetail.getSignatureStatus() != Integer.parseInt("1") &&
                        borrowOrderDetail.getSignatureStatus() != Integer.parseInt("5") &&
                        borrowOrderDetail.getSignatureStatus() != Integer.parseInt("11")) {
                    layoutButtons.setVisibility(View.GONE);
                } else {
                    layoutButtons.setVisibility(View.VISIBLE);
                    btnEdit.setVisibility(View.GONE);
                    btnGoToRevert.setVisibility(View.VISIBLE);
                }
            }

            // A linked application always adds the button that views it, and shows the row even
            // when the status check above hid it.
            if (!TextUtils.isEmpty(borrowOrderDetail.getApplicationId())) {
                layoutButtons.setVisibility(View.VISIBLE);
                btnCheckApplyContent.setVisibility(View.VISIBLE);
            }
        } else {
            // For an order that is not a borrow, only the view-application button can appear, and
            // only when an application id exists.
            if (!TextUtils.isEmpty(borrowOrderDetail.getApplicationId())) {
                layoutButtons.setVisibility(View.VISIBLE);
                btnGoToRevert.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
                btnCheckApplyContent.setVisibility(View.VISIBLE);
            } else {
                layoutButtons.setVisibility(View.GONE);
            }
        }

        // The list is rebuilt from the loaded assets; setting the adapter again makes the list
        // redraw with them.
        assets = borrowOrderDetail.getAssets();

        mAdapter.setAssetList(assets);
        mListView.setAdapter(mAdapter);

        // Removing the previous header first keeps repeated loads from stacking one header on
        // another.
        if (headerView != null) {
            mListView.getRefreshableView().removeHeaderView(headerView);
        }
        headerView = headerView(borrowOrderDetail, assets.size());
        mListView.getRefreshableView().addHeaderView(headerView, null, true);

        // Shows btnPublic when the status qualifies and hides it again when a later load's
        // status no longer does.
        if (WorkStateShow.isShowCheckWorkFlowButton(borrowOrderDetail.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        } else {
            btnPublic.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.btnCheckApplyContent, R.id.btnEdit, R.id.btnGoToRevert})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                intent = new Intent(mContext, WorkFlowActivity.class);
                // The workflow screen gets the loaded order's serial number, a fixed receipt type
                // and the current signature status.
                intent.putExtra("serialNo", borrowOrderDetail.getSerialNo());
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_ASSET_BORROW_SEND_ORDER_VALUE);
                intent.putExtra("OrderApproveStatus", borrowOrderDetail.getSignatureStatus());
                startActivity(intent);
                break;
            case R.id.btnEdit:
                // With no linked application, the borrow editor opens by order id. Otherwise the
                // send-order editor is chosen from applyBorrowOrder. If it has not loaded, or it
                // lists any assets, specifications or asset types, the asset editor opens; only a
                // loaded application with none of these opens the non-asset editor.
                if (TextUtils.isEmpty(borrowOrderDetail.getApplicationId())) {
                    intent = new Intent(mContext, EditManageAssetBorrowActivity.class);
                    intent.putExtra("BorrowRevertId", borrowOrderDetail.getId());
                    mContext.startActivity(intent);
                } else {
                    if (applyBorrowOrder == null ||
                            applyBorrowOrder.getAssets() != null && applyBorrowOrder.getAssets().size() > 0 ||
                            applyBorrowOrder.getSpecifications() != null && applyBorrowOrder.getSpecifications().size() > 0 ||
                            applyBorrowOrder.getAssetTypes() != null && applyBorrowOrder.getAssetTypes().size() > 0) {
                        intent = new Intent(mContext, EditAssetBorrowSendOrderActivity.class);
                    } else {
                        intent = new Intent(mContext, EditUnAssetBorrowSendOrderActivity.class);
                    }
                    intent.putExtra("applyOrderDetail", borrowOrderDetail);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.btnGoToRevert:
                // The revert screen gets the serial number from the launching intent, not the one
                // from the loaded order.
                intent = new Intent(mContext, RevertBorrowedManageAssetActivity.class);
                intent.putExtra("serialNo", serialNo);
                mContext.startActivity(intent);
                break;
            case R.id.btnCheckApplyContent:
                intent = new Intent(mContext, ApproveApplyBorrowDetailActivity.class);
                intent.putExtra("applyOrderId", borrowOrderDetail.getApplicationId());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        // onResume and onPause only call through to the superclass.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyBorrowOrderDetail event) {
        getDetailById();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering after the superclass call stops further events from reloading a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
