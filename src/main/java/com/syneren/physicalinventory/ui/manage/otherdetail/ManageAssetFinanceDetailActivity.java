/*
 * Shows one finance change order: the order's serial number comes in with the launching intent,
 * and the screen is a pull-to-refresh list whose header holds the order fields and whose rows are
 * the order's assets. Loading always goes through the refresh gesture. A delayed handler message,
 * or any posted FinanceAssetOrder event, starts the refresh, the listener calls getFinances, and a
 * successful response is stored in financeAsset and drawn by setData. The action buttons open the
 * edit screen or the workflow screen for that order, and onDestroy drops pending messages and the
 * EventBus registration.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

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
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.FinanceAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.manage.activity.finance.EditManageAssetFinanceActivity;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageAssetFinanceDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    /**
     * These header views are not bound by ButterKnife, because they live in the separately
     * inflated header layout; headView assigns them, so they stay null until initView has run.
     */
    TextView tvTaxMoney, tvOriginalValue, tvResidualRate, tvTax, tvChangeExplain;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;

    TextView tvBusinessOwnCompany;
    /**
     * tvChangeOrderNo：变更单号，tvChangeDate：变更日期，tvOwnCompany：本方公司，tvOwnDep：本方部门,tvOrderMaker:单据创建人
     */
    TextView tvChangeOrderNo, tvChangeDate, tvOwnCompany, tvOwnDep, tvOrderMaker, tvRemark;
    TextView tvInAccountDate;
    TextView tvAssetCount, tvSignature;
    LinearLayout layoutSiganturePhoto;
    ImageView imgSignaturePhoto;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    LinearLayout rootOtherFeild;//自定义字段

    private Context mContext;
    /**
     * Read once from the "serialNo" intent extra and used only to build the request URL.
     */
    private String serialNo;
    private Intent intent;
    /**
     * Null until the first successful response that carries a result; later responses with no
     * result leave the previous order in place.
     */
    FinanceAssetOrder financeAsset;
    /**
     * Starts empty so the adapter has a list before any data arrives; setData later replaces the
     * reference.
     */
    List<OrderAsset> financeList = new ArrayList<>();
    private NewManageAssetOrderDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_asset_finance_detail);
        mContext = ManageAssetFinanceDetailActivity.this;
        // Must be paired with the unregister in onDestroy; onEvent below is the subscriber.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(ManageAssetFinanceDetailActivity.this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        intent = getIntent();
        serialNo = intent.getStringExtra("serialNo");
        // Has to come before initView, which already uses the bound tvTitle and mListView.
        ButterKnife.bind(this);
        initView();

        // The first load is not called directly: after 500 ms the handler puts the list into
        // refreshing state, and that fires the refresh listener, which fetches the order.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private View headView() {
        // Inflated with no parent because addHeaderView attaches it to the ListView later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_manage_asset_finance_detail, null);
        tvChangeOrderNo = (TextView) view.findViewById(R.id.tvChangeOrderNo);
        tvChangeDate = (TextView) view.findViewById(R.id.tvChangeDate);
        tvOwnCompany = (TextView) view.findViewById(R.id.tvOwnCompany);
        tvOwnDep = (TextView) view.findViewById(R.id.tvOwnDep);
        tvTaxMoney = (TextView) view.findViewById(R.id.tvTaxMoney);
        tvOriginalValue = (TextView) view.findViewById(R.id.tvOriginalValue);
        tvTax = (TextView) view.findViewById(R.id.tvTax);
        tvResidualRate = (TextView) view.findViewById(R.id.tvResidualRate);
        tvInAccountDate = (TextView) view.findViewById(R.id.tvInAccountDate);
        tvRemark = (TextView) view.findViewById(R.id.tvRemark);
        tvOrderMaker = (TextView) view.findViewById(R.id.tvOrderMaker);
        tvChangeExplain = (TextView) view.findViewById(R.id.tvChangeExplain);
        tvSignature = (TextView) view.findViewById(R.id.tvSignature);
        tvAssetCount = (TextView) view.findViewById(R.id.tvAssetCount);
        layoutSiganturePhoto = (LinearLayout) view.findViewById(R.id.layoutSiganturePhoto);
        imgSignaturePhoto = (ImageView) view.findViewById(R.id.imgSignaturePhoto);
        tvBusinessOwnCompany = (TextView) view.findViewById(R.id.tvBusinessOwnCompany);
        rootOtherFeild=view.findViewById(R.id.rootOtherFeild);
        return view;
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.finance_mess_change));
        View view = headView();
        mAdapter = new NewManageAssetOrderDetailAdapter(mContext);
        mAdapter.setUseAssetsList(financeList);
        // Only the pull-down gesture from the top triggers getFinances; there is no load-more from
        // the bottom.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getFinances();
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.getRefreshableView().setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        // The header becomes position 0 of the inner ListView, so asset rows start at position 1.
        mListView.getRefreshableView().addHeaderView(view, null, true);
    }


    /**
     * Reached both through ButterKnife's bindings and as the activity's own listener; the edit and
     * workflow branches read financeAsset, so they rely on an order having been loaded.
     */
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.btnEdit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnEdit:
                Intent intentEdit = new Intent(mContext, EditManageAssetFinanceActivity.class);
                intentEdit.putExtra("serialNo", financeAsset.getSerialNo());
                mContext.startActivity(intentEdit);
                break;
            case R.id.btnPublic:
                Intent intentWorkFlow = new Intent(mContext, WorkFlowActivity.class);
                intentWorkFlow.putExtra("serialNo", financeAsset.getSerialNo());
                // The workflow screen is told the receipt type and the current approval status so
                // it can show the matching flow.
                intentWorkFlow.putExtra("ReceiptType", WorkStateShow.APPROVE_ASSET_FINANCE_ORDER_VALUE);
                intentWorkFlow.putExtra("OrderApproveStatus", financeAsset.getSignatureStatus());
                startActivity(intentWorkFlow);
                break;
        }
    }

    private void getFinances() {
        // Quick experience mode targets the demo server over plain http; otherwise the configured
        // server is reached over https. The result is serverUrl + "/v1/Receipt/Finance?serialNo="
        // + serialNo.
        String serverUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = serverUrl + "/v1/Receipt/Finance" + "?serialNo=" + serialNo;
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<FinanceAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                // Runs after success or failure, so the refresh spinner started by the handler or
                // the gesture is always stopped.
                super.onAfter();
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network errors are only logged; the screen keeps whatever it showed before.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<FinanceAssetOrder> result) {
                L.e(result.toString());
                try {
                    if (isSuccess) {
                        // Only the first result is used. If the list is empty, financeAsset keeps
                        // the earlier order and setData redraws it.
                        List<FinanceAssetOrder> responseList = result.getResults();
                        if (responseList != null && responseList.size() > 0) {
                            financeAsset = responseList.get(0);
                        }
                        if (financeAsset != null) {
                            setData();
                        }
                    } else {
                        // A server-side failure shows the response message as a short toast
                        // instead of touching the views.
                        T.showShort(mContext, result.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData() {
        // The listener is reset on every load. It opens the custom fields screen read-only with
        // this order's data JSON, read when clicked, so it always sees the latest financeAsset.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "c44dd9f5-a921-4b48-96a2-11fb7d28b96d");
                intent.putExtra("CustomFields", financeAsset.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });

        // Edit and workflow buttons are shown only for status 0 or 2; a null status or any other
        // value hides them.
        if (financeAsset.getSignatureStatus() != null && (financeAsset.getSignatureStatus() == Integer.parseInt("0") || financeAsset.getSignatureStatus() == Integer.parseInt(
                "2"))) {
            layoutButtons.setVisibility(View.VISIBLE);
        } else {
            layoutButtons.setVisibility(View.GONE);
        }

        tvBusinessOwnCompany.setText(financeAsset.getOwnerCompanyName());

        tvChangeOrderNo.setText(financeAsset.getSerialNo());
        // getUseDate is in seconds and is widened to milliseconds; for example 86400 becomes
        // 86400000 before being formatted as yyyy-MM-dd.
        tvChangeDate.setText(DateFormatUtil.longToString(financeAsset.getUseDate() * 1000L, "yyyy-MM-dd"));
        tvOwnCompany.setText(financeAsset.getCompanyName());
        tvOrderMaker.setText(financeAsset.getUser());

        // A null amount shows as empty text instead of "null".
        tvTaxMoney.setText(financeAsset.getAmount() != null ? String.valueOf(financeAsset.getAmount()) : "");
        tvChangeExplain.setText(financeAsset.getComment());
        // 根据审批状态和签名图片路径决定是否显示电子签名
        if (SignatureState.isHaveWorkFlowShowSignaturePic(financeAsset.getSignatureStatus(),
                financeAsset.getSignaturePicPath())) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            // A path that already contains "http" is used as is; a relative path is prefixed with
            // the image host.
            String photoUrl = financeAsset.getSignaturePicPath().contains("http") ? financeAsset.getSignaturePicPath() : "https://images.example" + financeAsset.getSignaturePicPath();

            ImageLoader.getInstance().displayImage(photoUrl, imgSignaturePhoto, MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }

        // A null asset list becomes an empty one, so the count reads 0 and the adapter never gets
        // null.
        financeList = financeAsset.getAssets() != null ? financeAsset.getAssets() : new ArrayList<OrderAsset>();
        tvAssetCount.setText(String.valueOf(financeList.size()));
        // financeList was just reassigned, so the adapter must be given the new reference before
        // notifyDataSetChanged has any effect.
        mAdapter.setUseAssetsList(financeList);
        mAdapter.notifyDataSetChanged();


        // There is no else branch, so once shown on one load the button stays visible on later
        // reloads.
        if (WorkStateShow.isShowCheckWorkFlowButton(financeAsset.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }

    }

    /**
     * Any FinanceAssetOrder posted on the bus reloads this screen, delivered on the main thread;
     * the payload itself is ignored and the order is fetched again by serial number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinanceAssetOrder assetOrder) {
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Bound to the main looper so it can touch views. Every message, whatever its what value,
     * triggers a refresh.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                // Reset to pull-from-start so the refresh animation starts from the top and fires
                // the same listener a user pull would.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so a delayed refresh cannot run against a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
