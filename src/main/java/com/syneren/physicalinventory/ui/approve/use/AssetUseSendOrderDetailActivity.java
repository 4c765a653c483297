/*
 * Shows one asset-use receipt, identified by the "serialNo" intent extra, as a header of order
 * fields above a pull-to-refresh list of its assets. Half a second after onCreate, a handler
 * message starts a refresh, and the refresh listener calls getDetailById. A successful response is
 * stored in useOrderDetail and drawn by setData. When the receipt links an application, a second
 * request stores that application in applyUseOrder. onClick reads both fields to choose the next
 * screen. Any ApplyUseOrderDetail posted on EventBus reloads the data while the activity is
 * registered, from onCreate until onDestroy.
 */
package com.syneren.physicalinventory.ui.approve.use;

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
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.model.approve.ApplyUseOrderAssetDetail;
import com.syneren.physicalinventory.model.approve.ApplyUseOrderDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.approve.detail.ApproveApplyUseDetailActivity;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.EditManageAssetUseActivity;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetUseSendOrderDetailActivity extends SwipeBackActivity implements
        View.OnClickListener {
    /**
     * Bound by ButterKnife.bind in onCreate; the binding class also routes the four buttons'
     * clicks to onClick.
     */
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnCheckApplyContent)
    Button btnCheckApplyContent;

    /**
     * Starts empty so the adapter has a list before the first response; setData replaces it with
     * the server's asset list.
     */
    private ApplyAssetOrderDetailAdapter mAdapter;
    private List<ApplyUseOrderAssetDetail> assets = new ArrayList<>();
    /**
     * The header currently added to the list, kept so setData can remove it before adding a new
     * one on each reload.
     */
    private View headerView;
    private String serialNo;
    /**
     * Null until a detail response with at least one result arrives; setData and the edit, check
     * and workflow click branches read it.
     */
    private ApplyUseOrderDetail useOrderDetail;
    /**
     * Stays null until the linked-application request returns a result; the edit branch of onClick
     * uses it to pick the edit screen.
     */
    private ApplyUseOrder applyUseOrder;

    /**
     * Shared by several click handlers and the custom-field click; each one assigns a new Intent
     * before use.
     */
    private Intent intent;
    /**
     * Runs on the main looper, so the list view can be touched here; the message is sent with a
     * 500 ms delay from onCreate.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the refresh if the list view is not bound when the message arrives.
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // Setting the list to refreshing starts the first load through the refresh
                // listener set in initView.
                mListView.setRefreshing();
            }
        }
    };
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_use_send_order_detail);
        ButterKnife.bind(this);
        mContext = this;
        // Registration here pairs with the unregister in onDestroy; until then onEvent receives
        // posted ApplyUseOrderDetail objects.
        EventBus.getDefault().register(this);
        //设置状态栏白色
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // Used in the detail request's query string and passed on to the manage edit screen.
        serialNo =getIntent().getStringExtra("serialNo");
        initView();
        // Delayed first refresh; onDestroy removes it if the activity ends before it fires.
        mHandler.sendEmptyMessageDelayed(0,500);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_uses));
        // Only pulling down from the top is allowed, and the list cannot scroll while a refresh
        // runs.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Every pull, as well as the handler's programmatic refresh, reloads the receipt from the
        // server.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDetailById();
            }
        });
        mAdapter = new ApplyAssetOrderDetailAdapter(mContext);
        mAdapter.setAssets(assets);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Inflates a new header each call (no parent, so it is not attached) and fills it from the
     * given detail; count is the asset total shown in the header.
     */
    private View headerView(final ApplyUseOrderDetail useRevert, int count) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.headview_asset_use_send_order_detail, null);

        TextView tvUseOrderNo = (TextView) convertView.findViewById(R.id.tvUseOrderNo);
        TextView tvAssetUserName = (TextView) convertView.findViewById(R.id.tvAssetUserName);
        TextView tvUseAssetDate = (TextView) convertView.findViewById(R.id.tvUseAssetDate);
        TextView tvUseUseCompany = (TextView) convertView.findViewById(R.id.tvUseUseCompany);
        TextView tvUseUseDep = (TextView) convertView.findViewById(R.id.tvUseUseDep);
        TextView tvUseArea = (TextView) convertView.findViewById(R.id.tvUseArea);
        TextView tvUseAddress = (TextView) convertView.findViewById(R.id.tvUseAddress);
        TextView tvExpectCancleDate = (TextView) convertView.findViewById(R.id.tvExpectCancleDate);
        TextView tvOrderMaker = (TextView) convertView.findViewById(R.id.tvOrderMaker);
        TextView tvExplain = (TextView) convertView.findViewById(R.id.tvExplain);
        TextView tvAssetCount = (TextView) convertView.findViewById(R.id.tvAssetCount);
        final LinearLayout layoutSiganturePhoto = (LinearLayout) convertView.findViewById(R.id.layoutSiganturePhoto);
        ImageView imgSignaturePhoto = (ImageView) convertView.findViewById(R.id.imgSignaturePhoto);

        LinearLayout rootOtherFeild=convertView.findViewById(R.id.rootOtherFeild);
        // Opens the custom-field screen read-only, passing this receipt's data JSON and a fixed
        // form id.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(mContext,CustomFieldActivity.class);
                intent.putExtra("AssetFormId","ec0669db-2e53-447c-8d76-22fe6da00ef8");
                intent.putExtra("CustomFields",useRevert.getDataJson());
                intent.putExtra("ReadOnly",true);
                startActivity(intent);
            }
        });
        //单据编号
        tvUseOrderNo.setText(useRevert.getSerialNo());
        tvAssetUserName.setText(useRevert.getReceiver());
        // The server date is in seconds; multiplying by 1000L gives milliseconds as a long, e.g.
        // 1700000000 becomes 1700000000000 before formatting as yyyy-MM-dd.
        tvUseAssetDate.setText(DateFormatUtil.longToString(useRevert.getOperatedDate() * 1000L, "yyyy-MM-dd"));
        tvUseUseCompany.setText(useRevert.getCompanyName());
        tvUseUseDep.setText(useRevert.getDepartmentName());
        tvUseArea.setText(useRevert.getDistrictName());
        tvUseAddress.setText(useRevert.getAddress());
        // An expected return date of 0 is treated as unset and shown as empty text, not as the
        // epoch date.
        tvExpectCancleDate.setText(useRevert.getExpectRevertDate() != 0L ? DateFormatUtil.longToString(useRevert.getExpectRevertDate() * 1000L, "yyyy-MM-dd") : "");
        tvOrderMaker.setText(useRevert.getOperatedBy());
        tvExplain.setText(useRevert.getComment());
        tvAssetCount.setText(String.valueOf(count));

        // The signature photo row shows only when SignatureState accepts both the status and the
        // image path.
        if (SignatureState.isHaveWorkFlowShowSignaturePic(useRevert.getSignatureStatus(), useRevert.getSignaturePicPath())) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            // A path already containing "http" is loaded as it is; any other path is appended to
            // the fixed image host, e.g. "/a.png" becomes host + "/a.png".
            ImageLoader.getInstance().displayImage(useRevert.getSignaturePicPath().contains("http") ? useRevert.getSignaturePicPath() : "https://images.example" + useRevert.getSignaturePicPath(),
                    imgSignaturePhoto, MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 获取领用单详情
     */
    private void getDetailById() {

        // Quick-experience mode calls the demo server over http; otherwise the configured open
        // server is called over https.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // Requests the receipt by its serial number.
        url = url + "/v1/Receipt/Requisition?" + "serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyUseOrderDetail>>() {


            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the refresh indicator started by a pull or by the handler.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network errors are only logged, so the list keeps whatever it showed before.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyUseOrderDetail> response) {
                L.e(response.toString());
                // Only the first result is used; an empty or null result list leaves the screen
                // unchanged.
                if (isSuccess) {
                    List<ApplyUseOrderDetail> results = response.getResults();
                    if (results != null && results.size() > 0) {
                        useOrderDetail = results.get(0);
                        setData();
                        // The linked application is fetched only after the detail is drawn, so
                        // applyUseOrder can still be null briefly after the buttons appear.
                        if (!TextUtils.isEmpty(useOrderDetail.getApplicationId())){
                            checkApplyUseOrderDetial(useOrderDetail.getApplicationId());
                        }

                    }
                } else {
                    // On failure the server's status message is shown as a toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     *
     * @param applicationId 申请单id
     */
    private void checkApplyUseOrderDetial(String applicationId){
        // Uses the same base-URL choice as getDetailById.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url = url + "/v1/Application/Requisition?" + "id=" + applicationId;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyUseOrder>>() {


            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                // This callback does not end the refresh indicator; the detail request's onAfter
                // does that.
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyUseOrder> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<ApplyUseOrder> results = response.getResults();
                    if (results != null && results.size() > 0) {
                        // Keeps the first application returned; onClick checks its assets,
                        // specifications and asset types.
                        applyUseOrder = results.get(0);
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void setData() {
        // A null status is checked first because comparing an Integer with an int unboxes it.
        // Status 0 or 2 makes the receipt editable, and the check-application button is added only
        // when an application is linked.
        if (useOrderDetail.getSignatureStatus() != null && (useOrderDetail.getSignatureStatus() == Integer.parseInt("0") || useOrderDetail.getSignatureStatus() == Integer.parseInt("2"))) {
            layoutButtons.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(useOrderDetail.getApplicationId())){
                btnCheckApplyContent.setVisibility(View.VISIBLE);
            }
        } else {
            // For other statuses editing is hidden, and the button bar shows only if there is a
            // linked application to open.
            btnEdit.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(useOrderDetail.getApplicationId())) {
                layoutButtons.setVisibility(View.VISIBLE);
                btnCheckApplyContent.setVisibility(View.VISIBLE);
            } else {
                layoutButtons.setVisibility(View.GONE);
            }
        }

        // A null asset list becomes empty, so the header count is 0, not a crash.
        assets = useOrderDetail.getAssets() == null ? new ArrayList<ApplyUseOrderAssetDetail>() : useOrderDetail.getAssets();
        mAdapter.setAssets(assets);
        mListView.setAdapter(mAdapter);
        // Removes the previous header first; otherwise every reload would stack another header
        // above the list.
        if (headerView != null) {
            mListView.getRefreshableView().removeHeaderView(headerView);
        }
        headerView = headerView(useOrderDetail, assets.size());
        mListView.getRefreshableView().addHeaderView(headerView, null, true);

        // The workflow button is shown only for statuses WorkStateShow accepts.
        if (WorkStateShow.isShowCheckWorkFlowButton(useOrderDetail.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
    }

    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.btnEdit, R.id.btnCheckApplyContent})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnEdit:
                // With a linked application, the edit screen depends on its content. If the
                // application lists no assets, no specifications and no asset types, the non-asset
                // editor opens. If applyUseOrder has not arrived yet, the asset editor opens.
                // Without a link, the manage edit screen opens by serial number.
                if (!TextUtils.isEmpty(useOrderDetail.getApplicationId())){
                    // 关联的申请单不含资产、规格和类别时使用非资产编辑页
                    if (applyUseOrder != null
                            && (applyUseOrder.getAssets() == null || applyUseOrder.getAssets().size() == 0)
                            && (applyUseOrder.getSpecifications() == null || applyUseOrder.getSpecifications().size() == 0)
                            && (applyUseOrder.getAssetTypes() == null || applyUseOrder.getAssetTypes().size() == 0)) {
                        intent = new Intent(mContext, EditUnAssetUseSendOrderActivity.class);
                    }else {
                        intent = new Intent(mContext, EditAssetUseSendOrderActivity.class);
                    }
                    intent.putExtra("applyOrderDetail",useOrderDetail);
                    mContext.startActivity(intent);
                }else {
                    // This local variable shadows the intent field; only the manage edit screen
                    // uses it.
                    Intent intent = new Intent(mContext, EditManageAssetUseActivity.class);
                    intent.putExtra("serialNo", serialNo);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.btnCheckApplyContent:
                intent = new Intent(mContext, ApproveApplyUseDetailActivity.class);
                // The application screen receives only the linked application's id.
                intent.putExtra("applyOrderId",useOrderDetail.getApplicationId());
                startActivity(intent);
                break;
            case R.id.btnPublic:
                intent = new Intent(mContext, WorkFlowActivity.class);
                intent.putExtra("serialNo", useOrderDetail.getSerialNo());
                // The workflow screen gets the receipt's serial number, the use-receipt type
                // constant and its current approval status.
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_ASSET_USE_SEND_ORDER_VALUE);
                intent.putExtra("OrderApproveStatus", useOrderDetail.getSignatureStatus());
                startActivity(intent);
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

    /**
     * Delivered on the main thread; the event's content is ignored and only triggers a fresh load
     * of this receipt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyUseOrderDetail datum) {
        getDetailById();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending first-refresh message so it cannot fire after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
