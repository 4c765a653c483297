/*
 * Shows one returned borrow order, looked up by the serialNo extra, as a pull-to-refresh list: a
 * header with order details and signature, the order's assets as rows, and a thin footer spacer.
 * Half a second after onCreate a handler forces a refresh; the refresh listener calls
 * getDetailById, whose asynchronous callback stores the first result in borrowOrderDetail, swaps
 * the adapter's list and rebuilds header and footer. Each later pull repeats that path. btnBack
 * closes the screen, and btnPublic, made visible here only after a successful load, opens the
 * workflow view for the loaded order using borrowOrderDetail.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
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
import com.fenrofen.baseutils.DensityUtils;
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
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderAssetDetail;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderDetail;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderBorrowAssetDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Describe:借出领退单详情
 */

public class ManageAssetRevertDetailActivity extends SwipeBackActivity
        implements View.OnClickListener {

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
    @BindView(R.id.btnGoToRevert)
    Button btnGoToRevert;
    @BindView(R.id.btnCheckApplyContent)
    Button btnCheckApplyContent;

    private Context mContext;
    /**
     * Order key read from the launching intent; it is placed in the query string of every detail
     * request.
     */
    private String serialNo;
    private Intent intent;
    /**
     * Only replaced when a response carries at least one result, so an empty reply keeps the
     * previously loaded order.
     */
    private ApplyBorrowOrderDetail borrowOrderDetail;
    /**
     * Shared with the adapter; replaced wholesale by the loaded order's asset list on each
     * successful response.
     */
    private List<ApplyBorrowOrderAssetDetail> useAssetses = new ArrayList<>();

    /**
     * Kept between refreshes so the old header and footer can be removed before new ones are
     * added.
     */
    private View headerView, footerView;
    ApplyOrderBorrowAssetDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_asset_borrow_revert_detail);
        // Binding must follow setContentView, since the bound views are looked up in that layout.
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);

        serialNo = getIntent().getStringExtra("serialNo");

        initView();
        // The delay lets the list finish layout before the refresh starts; the handler is the only
        // trigger of the first load.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.revert_order_detail));

        // Only pulls from the top are allowed, and scrolling is blocked while a request is in
        // flight.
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
        // The adapter starts with the empty list, so the screen shows no rows until the first
        // response arrives.
        mAdapter.setAssetList(useAssetses);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Bound to the main looper so the refresh starts on the UI thread; setRefreshing fires the
     * listener set in initView, which starts getDetailById.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Guards against the list field being null when the delayed message runs.
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };

    /**
     * Builds a new header view each call from the given order; assetCount is displayed as-is, so
     * the caller passes the asset list size.
     */
    private View headerView(final ApplyBorrowOrderDetail revertAsset, int assetCount) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_manage_asset_borrowed_revert_detail, null);
        TextView tvBorrowOrderNo = (TextView) view.findViewById(R.id.tvBorrowOrderNo);
        TextView tvAssetActualRevertDate = (TextView) view.findViewById(R.id.tvAssetActualRevertDate);
        TextView tvOrderMaker = (TextView) view.findViewById(R.id.tvOrderMaker);
        TextView tvAssetCount = (TextView) view.findViewById(R.id.tvAssetCount);
        LinearLayout layoutSiganturePhoto = (LinearLayout) view.findViewById(R.id.layoutSiganturePhoto);
        ImageView imgSignaturePhoto = (ImageView) view.findViewById(R.id.imgSignaturePhoto);
        LinearLayout rootOtherFeild = (LinearLayout) view.findViewById(R.id.rootOtherFeild);
        // Opens the order's custom fields read-only, passing the order's stored data JSON and a
        // fixed form id.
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
        tvBorrowOrderNo.setText(revertAsset.getSerialNo());
        tvOrderMaker.setText(revertAsset.getBorrowOperator());
        // The stored revert date is in seconds and is scaled to milliseconds before formatting;
        // for example 1500 becomes 1,500,000.
        tvAssetActualRevertDate.setText(DateFormatUtil.longToString(revertAsset
                .getActualRevertDate() * 1000l, "yyyy-MM-dd HH:mm"));
        tvAssetCount.setText(String.valueOf(assetCount));

        // The null check comes first because comparing the status with an int unboxes it; the
        // photo row shows only for status 1 with a non-empty path.
        if (revertAsset.getSignatureStatus() != null &&
                (revertAsset.getSignatureStatus() == Integer.parseInt("1")) &&
                !TextUtils.isEmpty(revertAsset.getSignaturePicPath())) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            // A path containing "http" is used unchanged; any other path is treated as relative
            // and prefixed with a fixed image host.
            ImageLoader.getInstance().displayImage(revertAsset.getSignaturePicPath().contains("http") ? revertAsset.
                            getSignaturePicPath() : "https://pictures.example" + revertAsset.getSignaturePicPath(),
                    imgSignaturePhoto,
                    MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }

        return view;
    }

    private void getDetailById() {
        String url;
        // The quick-experience flag picks the demo server over plain http; otherwise the
        // configured server is reached over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {// true demo,false
            // no demo
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // serialNo is appended to the query as-is.
        url += "/v1/Receipt/Borrow" + "?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager
                .getAsyn(mContext,
                        url,
                        new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyBorrowOrderDetail>>() {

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
                                T.showShort(mContext,
                                        e.getMessage());
                            }

                            @Override
                            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyBorrowOrderDetail> data) {
                                L.e(data.toString());
                                if (isSuccess) {
                                    // Only the first result is used; any further orders in the
                                    // reply are ignored.
                                    List<ApplyBorrowOrderDetail> mOrders = data.getResults();
                                    if (mOrders != null && mOrders.size() > 0) {
                                        borrowOrderDetail = mOrders.get(0);
                                    }
                                    if (borrowOrderDetail != null) {
                                        useAssetses = borrowOrderDetail.getAssets();
                                        mAdapter.setAssetList(useAssetses);
                                        // The adapter is set again after its list is replaced so
                                        // the list rebinds to the new rows.
                                        mListView.setAdapter(mAdapter);

                                        // Old header and footer are removed first; without this
                                        // every refresh would stack another copy above and below
                                        // the rows.
                                        if (headerView != null) {
                                            mListView.getRefreshableView()
                                                    .removeHeaderView(headerView);
                                        }
                                        if (footerView != null) {
                                            mListView.getRefreshableView()
                                                    .removeFooterView(footerView);
                                        }
                                        headerView = headerView(borrowOrderDetail, useAssetses.size());
                                        // A blank 5 dp view serves as bottom spacing under the
                                        // last asset row.
                                        footerView = new View(mContext);
                                        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                                                AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 5));
                                        footerView.setLayoutParams(params);

                                        mListView.getRefreshableView()
                                                .addHeaderView(headerView, null, true);
                                        mListView.getRefreshableView()
                                                .addFooterView(footerView, null, true);
                                        // The button is only ever shown here, never hidden, so
                                        // once a load reveals it, it stays visible across later
                                        // refreshes.
                                        if (WorkStateShow.isShowCheckWorkFlowButton(borrowOrderDetail.getSignatureStatus())) {
                                            btnPublic.setVisibility(View.VISIBLE);
                                            btnPublic.setText(mContext.getString(R.string.work_flow));
                                        }
                                    }
                                }
                            }

                        });
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // Reads borrowOrderDetail, which the code here only makes available after
                // btnPublic has been made visible by a successful load.
                Intent intent = new Intent(mContext, WorkFlowActivity.class);
                intent.putExtra("serialNo", borrowOrderDetail.getSerialNo());
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_ASSET_BORROW_SEND_ORDER_VALUE);
                intent.putExtra("OrderApproveStatus", borrowOrderDetail.getSignatureStatus());
                startActivity(intent);
                break;
            default:
                break;
        }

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
        // Drops the pending delayed refresh so it cannot fire after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
