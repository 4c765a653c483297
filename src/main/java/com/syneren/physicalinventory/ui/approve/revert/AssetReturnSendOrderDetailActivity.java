/*
 * Shows one asset return order, looked up by the serial number passed in the intent, as a
 * pull-to-refresh list of its assets under a header of order fields. A delayed handler message
 * starts the first refresh. Every refresh, and every ApplyRevertOrderDetail event received through
 * EventBus, calls getDetailById, whose successful response stores the first result in detail and
 * hands it to setData. setData decides which action buttons appear, sorts the assets and rebuilds
 * the header. The button clicks read the same detail to open the edit, workflow or application
 * screens.
 */
package com.syneren.physicalinventory.ui.approve.revert;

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
import com.syneren.physicalinventory.model.approve.ApplyRevertOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyUseOrderAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.approve.detail.ApproveApplyReturnDetailActivity;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.EditManageAssetReturnActivity;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetReturnSendOrderDetailActivity extends SwipeBackActivity implements View.OnClickListener {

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
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnCheckApplyContent)
    Button btnCheckApplyContent;
    private Context mContext;
    /**
     * Read once from the "serialNo" intent extra. It is the query key for every fetch and is also
     * passed to the manage-side edit screen.
     */
    private String serialNo;
    /**
     * Null until the first successful response. After that, each successful refresh replaces it
     * with the first result.
     */
    private ApplyRevertOrderDetail<ApplyUseOrderAssetDetail> detail;
    /**
     * Starts empty so the adapter has a list before any data arrives. setData replaces it with the
     * response's asset list.
     */
    private List<ApplyUseOrderAssetDetail> assets = new ArrayList<>();

    private ApplyAssetOrderDetailAdapter mAdapter;

    /**
     * Shared by the click handlers; each one overwrites it before starting its screen.
     */
    private Intent intent;

    /**
     * Holds the header currently attached to the list so setData can remove it before adding a new
     * one. Without it, headers would stack up on each refresh.
     */
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_return_send_order_detail);

        ButterKnife.bind(this);
        mContext = AssetReturnSendOrderDetailActivity.this;
        // Registration lets onEvent trigger refetches. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        serialNo = getIntent().getStringExtra("serialNo");

        initView();
        // After 500 ms the handler puts the list into its refreshing state, so the first load goes
        // through the same onRefresh path as a manual pull.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_returns));

        // Refresh is only possible by pulling down from the top. Scrolling is locked while a fetch
        // is running.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull refetches the whole order rather than a page of it.
                getDetailById();
            }
        });

        mAdapter = new ApplyAssetOrderDetailAdapter(mContext);
        // Binds the adapter to the empty initial list so the ListView is valid before the first
        // response.
        mAdapter.setShowOriginalUser(true);
        mAdapter.setAssets(assets);
        mListView.setAdapter(mAdapter);
    }


    /**
     * Builds a fresh header view on every call from the given order. count is the number of assets
     * shown beneath it.
     */
    private View headerView(final ApplyRevertOrderDetail<ApplyUseOrderAssetDetail> detail, int count) {
        // Inflated without a parent because the ListView takes ownership when addHeaderView is
        // called.
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_manage_asset_return_detail, null);
        TextView tvAssetReturnNo = (TextView) view.findViewById(R.id.tvAssetReturnNo);
        TextView tvReturnAssetDate = (TextView) view.findViewById(R.id.tvReturnAssetDate);
        TextView tvReturnUseCompany = (TextView) view.findViewById(R.id.tvReturnUseCompany);
        TextView tvReturnArea = (TextView) view.findViewById(R.id.tvReturnArea);
        TextView tvReturnAddress = (TextView) view.findViewById(R.id.tvReturnAddress);
        TextView tvOrderMaker = (TextView) view.findViewById(R.id.tvOrderMaker);
        TextView tvReturnExplain = (TextView) view.findViewById(R.id.tvReturnExplain);
        TextView tvAssetCount = (TextView) view.findViewById(R.id.tvAssetCount);
        LinearLayout layoutSiganturePhoto = (LinearLayout) view.findViewById(R.id.layoutSiganturePhoto);
        ImageView imgSignaturePhoto = (ImageView) view.findViewById(R.id.imgSignaturePhoto);
        TextView tvBusinessOwnCompany = (TextView) view.findViewById(R.id.tvBusinessOwnCompany);

        LinearLayout rootOtherFeild = (LinearLayout) view.findViewById(R.id.rootOtherFeild);
        // Opens the custom-field screen in read-only mode with the order's data JSON and a fixed
        // form id.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "de20db59-6ac7-44a1-9db3-a098767f8520");
                intent.putExtra("CustomFields", detail.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });

        tvAssetReturnNo.setText(detail.getSerialNo());
        tvBusinessOwnCompany.setText(detail.getOwnerCompanyName());
        // The actual revert date is multiplied by 1000 before formatting, so it is held in
        // seconds. A value of 0 means there is no date, and the field is left blank.
        tvReturnAssetDate.setText(detail.getActualRevertDate() != 0 ? DateFormatUtil.longToString(detail.getActualRevertDate() * 1000, "yyyy-MM-dd") : "");
        tvReturnUseCompany.setText(detail.getCompanyName());
        tvReturnArea.setText(detail.getDistrictName());
        tvReturnAddress.setText(detail.getAddress());
        tvReturnExplain.setText(detail.getRevertComment());
        tvOrderMaker.setText(detail.getRevertedBy());
        tvAssetCount.setText(String.valueOf(count));
        // The signature block is shown only when SignatureState accepts both the signature status
        // and the picture path. Otherwise it is hidden.
        if (SignatureState.isHaveWorkFlowShowSignaturePic(detail.getSignatureStatus(), detail.getSignaturePicPath())) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            // relative signature paths are resolved against the picture host
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                    (detail.getSignaturePicPath().contains("http") ? detail.getSignaturePicPath() : "https://pictures.example" + detail.getSignaturePicPath()),
                    imgSignaturePhoto, MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Every branch except Back dereferences detail, so it relies on a response having been loaded.
     */
    @OnClick({R.id.btnBack, R.id.btnEdit, R.id.btnPublic, R.id.btnCheckApplyContent})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnEdit:
                // An order linked to an application (non-empty applicationId) is edited on
                // EditAssetRevertSendOrderActivity, which receives the whole detail object. Other
                // orders go to EditManageAssetReturnActivity, which receives only the serial
                // number.
                if(!TextUtils.isEmpty(detail.getApplicationId())){
                    intent = new Intent(mContext, EditAssetRevertSendOrderActivity.class);
                    intent.putExtra("applyOrderDetail", detail);
                    mContext.startActivity(intent);
                }else {
                    intent = new Intent(mContext, EditManageAssetReturnActivity.class);
                    intent.putExtra("serialNo", serialNo);
                    mContext.startActivity(intent);
                }

                break;
            case R.id.btnPublic:
                // The workflow screen gets the serial number, the fixed asset-return receipt type
                // and the current signature status.
                intent = new Intent(mContext, WorkFlowActivity.class);
                intent.putExtra("serialNo", detail.getSerialNo());
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_ASSET_RETURN_ORDER_VALUE);
                intent.putExtra("OrderApproveStatus", detail.getSignatureStatus());
                startActivity(intent);
                break;
            case R.id.btnCheckApplyContent:
                // Opens the linked application by its id. setData shows this button only when that
                // id is non-empty.
                intent = new Intent(mContext, ApproveApplyReturnDetailActivity.class);
                intent.putExtra("applyOrderId", detail.getApplicationId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the main looper. Its only message is the delayed initial refresh from onCreate. It
     * forces pull-from-start mode before setRefreshing so the spinner appears at the top. The null
     * check covers the case where the list field is unset.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyRevertOrderDetail detail) {
        this.getDetailById();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending initial-refresh message so it cannot fire after destroy. EventBus is
        // unregistered after that.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    private void getDetailById() {
        // The quick-experience flag selects the host: the demo server over http, or the open
        // server over https. The serial number is appended as the query parameter.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))
                + "/v1/Receipt/Revert?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>>>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Ends the pull-to-refresh indicator started by setRefreshing or by a
                        // pull.
                        if (mListView != null) {
                            mListView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        L.e(e.toString());
                        // Uses the exception message when there is one, and falls back to
                        // toString() when it is null.
                        T.showShort(mContext, e.getMessage() != null ? e.getMessage() : e.toString());

                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>> response) {
                        L.e(response.toString());
                        if (isSuccess) {
                            List<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>> results = response.getResults();
                            // Only the first result is used. A null or empty list leaves the
                            // previous detail and the screen unchanged.
                            if (results != null && results.size() > 0) {
                                detail = results.get(0);
                                setData();
                            }
                        } else {
                            // On failure, the server's status message is shown and the screen
                            // keeps its old data.
                            T.showShort(mContext, response.getResponseStatus().getMessage());

                        }

                    }
                });
    }

    /**
     * Must run after detail is set. It lays out the buttons, the list and the header from that
     * detail.
     */
    private void setData() {
        // Statuses 0 and 2 allow editing. In that case the button bar and Edit are shown, and the
        // check-application button depends on applicationId. Any other status, including null,
        // hides Edit. Then the bar is shown only when there is an application to view. For
        // example, status 1 with an empty applicationId hides the whole bar.
        if (detail.getSignatureStatus() != null && (detail.getSignatureStatus() == Integer.parseInt("0") || detail.getSignatureStatus() == Integer.parseInt("2"))) {
            layoutButtons.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(detail.getApplicationId())){
                btnCheckApplyContent.setVisibility(View.VISIBLE);
            }else {
                btnCheckApplyContent.setVisibility(View.GONE);
            }
        } else {
            btnEdit.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(detail.getApplicationId())) {
                layoutButtons.setVisibility(View.VISIBLE);
                btnCheckApplyContent.setVisibility(View.VISIBLE);
            } else {
                btnCheckApplyContent.setVisibility(View.GONE);
                layoutButtons.setVisibility(View.GONE);
            }
        }

        // A missing asset list becomes an empty one, so the sort, the adapter and the header count
        // (0) still work.
        assets = detail.getAssets() == null ? new ArrayList<ApplyUseOrderAssetDetail>() : detail.getAssets();
        // Groups assets by type name. Assets with a null name sort after all named ones.
        Collections.sort(assets, new Comparator<ApplyUseOrderAssetDetail>() {
            @Override
            public int compare(ApplyUseOrderAssetDetail o1, ApplyUseOrderAssetDetail o2) {
                if (o1.getAssetTypeName() == null) {
                    return o2.getAssetTypeName() == null ? 0 : 1;
                }
                if (o2.getAssetTypeName() == null) {
                    return -1;
                }
                // String.compareTo is case-sensitive and compares UTF-16 code units, so "Zebra"
                // sorts before "apple".
                return o1.getAssetTypeName().compareTo(o2.getAssetTypeName());
            }
        });
        // Hands the sorted list to the adapter and attaches the adapter to the list again.
        mAdapter.setAssets(assets);
        mListView.setAdapter(mAdapter);

        // Removes the previous header before adding a new one, so a refresh replaces the header
        // rather than adding another.
        if (headerView != null) {
            mListView.getRefreshableView().removeHeaderView(headerView);
        }
        // The count passed in is the size of the sorted list that is actually displayed.
        headerView = headerView(detail, assets.size());
        mListView.getRefreshableView().addHeaderView(headerView, null, true);

        // This branch only ever shows the workflow button. Once it is visible, it stays visible
        // across later refreshes.
        if (WorkStateShow.isShowCheckWorkFlowButton(detail.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
    }
}
