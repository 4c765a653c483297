/*
 * Shows one maintenance order, fetched by the serial number in the launching intent, as a
 * pull-to-refresh list: a header view holds the order fields and signature picture, and the rows
 * are its assets. Loading starts with a delayed handler message that puts the list into refreshing
 * state. The refresh listener then runs the HTTP request, and a successful response stores the
 * order in a field and fills the views. The edit, workflow and custom-field screens read that
 * stored order. Posting a MaintenanceAssetOrder on the EventBus triggers the same delayed reload.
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
import com.syneren.physicalinventory.model.MaintenanceAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderAssetDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.manage.activity.maintenance.EditManageAssetMaintenanceActivity;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The six annotated fields are filled by ButterKnife.bind in onCreate; the header views below are
 * found by hand in headView.
 */
public class ManageAssetMaintenanceDetailActivity extends SwipeBackActivity implements View.OnClickListener {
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

    private Context mContext;
    private String serialNo;
    /**
     * Holds the launching intent at first, but the custom-field click listener later overwrites it
     * with the intent it starts.
     */
    private Intent intent;
    /**
     * Stays null until a response with at least one result arrives; each later reload replaces it
     * with the fresh first result.
     */
    private MaintenanceAssetOrder maintenanceChange;
    NewManageAssetOrderAssetDetailAdapter mAdapter;

    /**
     * These header views are assigned in headView, which initView calls before any data load, so
     * setData can write to them.
     */
    TextView tvBusinessOwnCompany;
    TextView tvSupplier;
    TextView tvLinkMan;
    TextView tvContactWay;
    TextView tvLeader;
    TextView tvMaintenanceExpiredDate;
    TextView tvMaintenanceMemo;
    TextView tvAssetCount;
    LinearLayout layoutSiganturePhoto;
    ImageView imgSignaturePhoto;
    LinearLayout rootOtherFeild;

    /**
     * Bound to the main looper, so the refresh it triggers runs on the UI thread even when posted
     * from elsewhere.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                // Setting the mode first makes setRefreshing show the top indicator and fire the
                // onRefresh listener, which calls checkMaintenanceDetail.
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_asset_maintenance_detail);
        // Must run before initView, which uses tvTitle and mListView.
        ButterKnife.bind(this);
        mContext = this;
        // Paired with unregister in onDestroy, so onEvent stops receiving events once the activity
        // is gone.
        EventBus.getDefault().register(this);

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        intent = getIntent();
        serialNo = intent.getStringExtra("serialNo");

        initView();
        // First load: after 500 ms the handler starts a refresh, which runs the request.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.maintenance_change_order));

        mAdapter = new NewManageAssetOrderAssetDetailAdapter(mContext);
        mListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
        // Blocks scrolling while a request is in flight.
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setOnRefreshListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> pullToRefreshBase) {
                checkMaintenanceDetail();
            }
        });
        mListView.setAdapter(mAdapter);

        View header = headView();
        mListView.getRefreshableView().addHeaderView(header, null, true);
    }

    private View headView() {
        // Inflated with no parent, so the root's layout params are not applied until ListView adds
        // it as a header.
        View header = LayoutInflater.from(mContext).inflate(R.layout.headview_manage_asset_maintenance_detail, null);
        tvSupplier = (TextView) header.findViewById(R.id.tvSupplier);
        tvLinkMan = (TextView) header.findViewById(R.id.tvLinkMan);
        tvContactWay = (TextView) header.findViewById(R.id.tvContactWay);
        tvLeader = (TextView) header.findViewById(R.id.tvLeader);
        tvMaintenanceExpiredDate = (TextView) header.findViewById(R.id.tvMaintenanceExpiredDate);
        tvMaintenanceMemo = (TextView) header.findViewById(R.id.tvMaintenanceMemo);
        tvAssetCount = (TextView) header.findViewById(R.id.tvAssetCount);
        layoutSiganturePhoto = (LinearLayout) header.findViewById(R.id.layoutSiganturePhoto);
        imgSignaturePhoto = (ImageView) header.findViewById(R.id.imgSignaturePhoto);
        tvBusinessOwnCompany = (TextView) header.findViewById(R.id.tvBusinessOwnCompany);
        rootOtherFeild = (LinearLayout) header.findViewById(R.id.rootOtherFeild);
        return header;
    }

    private void checkMaintenanceDetail() {
        String url;
        // Quick-experience mode uses plain http against the demo server; otherwise https against
        // the configured server.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Receipt/Maintenance?serialNo=" + serialNo;
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<MaintenanceAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                // Runs on success and on error, so the pull indicator is always cleared.
                super.onAfter();
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isOnline, NewOrganBaseResponse<MaintenanceAssetOrder> maintenanceChangeOrderNewOrganBaseResponse) {
                L.e(maintenanceChangeOrderNewOrganBaseResponse.toString());
                // When isOnline is false the response status message is shown as a toast and the
                // views keep their current contents.
                if (isOnline) {
                    List<MaintenanceAssetOrder> results = maintenanceChangeOrderNewOrganBaseResponse.getResults();
                    // Only the first result is used; an empty or null list leaves the previous
                    // order and views untouched.
                    if (results != null && results.size() > 0) {
                        maintenanceChange = results.get(0);
                        setData();
                    }
                } else {
                    T.showShort(mContext, maintenanceChangeOrderNewOrganBaseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void setData() {
        // Re-set on every load, so it always passes the latest order's data JSON; ReadOnly true
        // opens the custom fields for viewing only.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "fd83ed96-a746-4eb5-9788-a1007603a78a");
                intent.putExtra("CustomFields", maintenanceChange.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });

        // The edit button row shows only for signature status 0 or 2; a null status or any other
        // value such as 1 hides it.
        if (maintenanceChange.getSignatureStatus() != null
                && (maintenanceChange.getSignatureStatus().intValue() == Integer.parseInt("0")
                || maintenanceChange.getSignatureStatus().intValue() == Integer.parseInt("2"))) {
            layoutButtons.setVisibility(View.VISIBLE);
        } else {
            layoutButtons.setVisibility(View.GONE);
        }

        tvBusinessOwnCompany.setText(maintenanceChange.getOwnerCompanyName());
        tvSupplier.setText(maintenanceChange.getProvider());
        tvLinkMan.setText(maintenanceChange.getProviderLinker());
        tvContactWay.setText(maintenanceChange.getContactWay());
        tvLeader.setText(maintenanceChange.getMaintenancePerson());
        // The stored expiry is in seconds and is multiplied by 1000 for milliseconds, e.g.
        // 1700000000 becomes 1700000000000 before formatting as year-month-day; a null date shows
        // empty text.
        tvMaintenanceExpiredDate.setText(maintenanceChange.getMaintenanceExpiredDate() != null ? DateFormatUtil.longToString(maintenanceChange.getMaintenanceExpiredDate() * 1000, "yyyy-MM-dd") : "");
        tvMaintenanceMemo.setText(maintenanceChange.getMaintenanceMemo());
        // Whether the signature picture shows depends on both the status and the stored picture
        // path.
        if (SignatureState.isHaveWorkFlowShowSignaturePic(maintenanceChange.getSignatureStatus(), maintenanceChange.getSignaturePicPath())) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            String path = maintenanceChange.getSignaturePicPath();
            // Relative paths are resolved against the picture storage host
            if (!path.contains("http")) {
                path = "https://pictures.example" + path;
            }
            ImageLoader.getInstance().displayImage(path, imgSignaturePhoto, MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }

        // The header count and the list rows come from the same list, so they always agree.
        List<OrderAsset> assets = maintenanceChange.getAssets();
        tvAssetCount.setText(String.valueOf(assets.size()));
        mAdapter.setAssetList(assets);
        mAdapter.notifyDataSetChanged();

        // The workflow button is only ever made visible here, never hidden, so after one load it
        // stays shown.
        if (WorkStateShow.isShowCheckWorkFlowButton(maintenanceChange.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.btnEdit})
    public void onClick(View view) {
        // Both button cases read maintenanceChange, which is set only after a successful load.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic: {
                Intent intent = new Intent(mContext, WorkFlowActivity.class);
                intent.putExtra("serialNo", maintenanceChange.getSerialNo());
                // Tells the workflow screen which order type this is, along with the order's
                // current signature status.
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_ASSET_MAINTENANCECHANGE_ORDER_VALUE);
                intent.putExtra("OrderApproveStatus", maintenanceChange.getSignatureStatus());
                startActivity(intent);
                break;
            }
            case R.id.btnEdit: {
                Intent intent = new Intent(mContext, EditManageAssetMaintenanceActivity.class);
                intent.putExtra("serialNo", maintenanceChange.getSerialNo());
                mContext.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Any posted MaintenanceAssetOrder, whatever its contents, triggers a reload 500 ms later on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MaintenanceAssetOrder event) {
        mHandler.sendEmptyMessageDelayed(0, 500);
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
        // Removing pending messages stops a queued delayed refresh from touching the list after
        // the activity is destroyed.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }
}
