/*
 * Shows one clear/scrap order, fetched by the serial number passed in the launching Intent, as a
 * pull-to-refresh list whose header holds the order fields and whose rows are its assets. onCreate
 * builds the list and header and then posts a delayed message; the handler calls setRefreshing,
 * the refresh listener runs getClearScrapDetails, and a successful response stores clearAsset and
 * calls setData to fill the header, the adapter and the button visibility. The edit, cancel and
 * workflow buttons read clearAsset, so they depend on an order having loaded. Cancelling posts a
 * restore request and, on success, notifies the list screen over EventBus and closes. A
 * ClearAssetOrder event received over EventBus schedules another reload.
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
import android.view.View.OnClickListener;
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
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.ClearAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.EditManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetClearScrapFragment;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageAssetClearScrapDetailActivity extends SwipeBackActivity implements OnClickListener {

    /**
     * The activity itself, stored so the anonymous listeners and callbacks below can use it as a
     * Context.
     */
    private Context mcontext;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnCancleClearScrap)
    Button btnCancleClearScrap;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;

    private NewManageAssetOrderDetailAdapter mAdapter;
    /**
     * Holds the launching Intent at first; the custom-field click handler in setData later
     * reassigns it to the Intent it starts.
     */
    Intent intent;

    /**
     * Replaced by the loaded order's asset list in setData and handed to the adapter.
     */
    List<OrderAsset> assetList = new ArrayList<>();

    /**
     * The header fields below are looked up by headView rather than bound by ButterKnife, so they
     * are null until initView has run.
     */
    TextView tvClearScrapOrderNo;
    TextView tvClearDate;
    TextView tvClearUser;
    TextView tvRemark;
    TextView tvAssetCount;
    TextView tvBusinessOwnCompany;
    LinearLayout rootOtherFeild;

    LinearLayout layoutSiganturePhoto;
    ImageView imgSignaturePhoto;

    private Gson gson = new Gson();

    /**
     * The most recently loaded order; null until a successful response returns at least one
     * result, and kept as it is when a later response has no results.
     */
    private ClearAssetOrder clearAsset;
    /**
     * Taken from the "serialNo" extra and appended to the detail query URL; if the extra is
     * absent, string concatenation puts the text "null" in the URL.
     */
    private String serialNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_asset_clear_scrap_detail);
        ButterKnife.bind(this);
        mcontext = this;
        intent = this.getIntent();
        // Registration is needed for onEvent to receive ClearAssetOrder events and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mcontext,R.color.main_white_color),true);
        serialNo = intent.getStringExtra("serialNo");
        initView();
        // The first load is started 500 ms later through mHandler, which calls setRefreshing so
        // the spinner shows while getClearScrapDetails runs.
        mHandler.sendEmptyMessageDelayed(0,500);
    }

    /**
     * Inflates the header and caches its child views in fields; it must run before setData, which
     * writes into those fields.
     */
    private View headView() {
        View headView = LayoutInflater.from(mcontext).inflate(R.layout.headview_manage_asset_clearscrap_detail, null);

        tvClearScrapOrderNo = headView.findViewById(R.id.tvClearScrapOrderNo);
        tvClearDate = headView.findViewById(R.id.tvClearDate);
        tvClearUser = headView.findViewById(R.id.tvClearUser);
        tvRemark = headView.findViewById(R.id.tvRemark);
        tvAssetCount = headView.findViewById(R.id.tvAssetCount);

        layoutSiganturePhoto = (LinearLayout) headView.findViewById(R.id.layoutSiganturePhoto);
        imgSignaturePhoto = (ImageView) headView.findViewById(R.id.imgSignaturePhoto);

        tvBusinessOwnCompany = headView.findViewById(R.id.tvBusinessOwnCompany);
        rootOtherFeild = headView.findViewById(R.id.rootOtherFeild);
        return headView;
    }

    private void initView() {
        tvTitle.setText(mcontext.getString(R.string.clear_scrap));
        mAdapter = new NewManageAssetOrderDetailAdapter(mcontext);
        mAdapter.setShowBuyDate(true);
        // Only a pull from the top triggers a refresh; there is no pull from the end to load more.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setAdapter(mAdapter);
        View headView = headView();
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The header is a list item, so it scrolls with the asset rows.
        mListView.getRefreshableView().addHeaderView(headView, null, true);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getClearScrapDetails();
            }
        });
    }

    /**
     * Called through the debouncing listeners that the ViewBinding class sets on these four
     * buttons.
     */
    @OnClick({R.id.btnBack, R.id.btnCancleClearScrap, R.id.btnEdit, R.id.btnPublic})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack: {
                finish();
                break;
            }
            case R.id.btnCancleClearScrap: {
                // Confirming a cancel is handled by the negative listener; the cancel listener
                // only closes the dialog.
                final DialogPublic dialogPublic = DialogPublic.showDialog(mcontext, mcontext.getString(R.string.prompt_reduct_asset), false);

                dialogPublic.setCancleListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                    }
                });

                dialogPublic.setNegativeListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                        List<String> serialNos = new ArrayList<>();
                        // The restore request accepts a list, but only the currently shown order
                        // is sent.
                        serialNos.add(clearAsset.getSerialNo());
                        restoreClearScrap(serialNos);
                    }
                });
                dialogPublic.show();
                break;
            }
            case R.id.btnEdit: {
                Intent intent = new Intent(mcontext, EditManageAssetClearScrapActivity.class);
                intent.putExtra("serialNo", clearAsset.getSerialNo());
                startActivity(intent);
                break;
            }
            case R.id.btnPublic: {
                Intent intent = new Intent(mcontext, WorkFlowActivity.class);
                intent.putExtra("serialNo", clearAsset.getSerialNo());
                // The workflow screen receives the receipt type for this order kind and the
                // order's current signature status.
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_ASSET_CLEAR_SCRAP_ORDER_VALUE);
                intent.putExtra("OrderApproveStatus", clearAsset.getSignatureStatus());
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 取消清理
     *
     * @param serialNos
     */
    private void restoreClearScrap(List<String> serialNos) {
        // The base URL uses the demo server over http when quick experience is on, and otherwise
        // the configured server over https; getClearScrapDetails builds it the same way.
        String openUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mcontext)) {
            openUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mcontext);
        } else {
            openUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mcontext);
        }
        String url = openUrl + "/v1/Asset/Clear/Restore";
        L.e(url);

        // The body is serialised as {"SerialNos":[...]}; for example, a single serial "A1"
        // produces {"SerialNos":["A1"]}.
        Map<String, List<String>> params = new HashMap();
        params.put("SerialNos", serialNos);
        L.e(gson.toJson(params));
        L.e(url);
        OkHttp3ClientManager.postAsyn(mcontext,url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                L.e(e.toString());
                T.toastAsyncHttpError(mcontext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                // Exceptions thrown while handling the response are printed and not shown to the
                // user.
                try {
                    if (success) {
                        // The event is tagged with the list fragment's simple class name so that
                        // fragment knows to reload; the detail screen then closes because its
                        // order is no longer shown there.
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetClearScrapFragment.class.getSimpleName()));
                        finish();
                    } else {
                        T.showShort(mcontext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取清理详情
     */
    private void getClearScrapDetails() {
        String openUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mcontext)) {
            openUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mcontext);
        } else {
            openUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mcontext);
        }
        String url = openUrl + "/v1/Receipt/Clear?serialNo=" + serialNo;
        L.e(url);

        OkHttp3ClientManager.getAsyn(mcontext,url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ClearAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the pull-to-refresh animation after both success and error; the null check
                // covers a list view that has already been cleared.
                if(mListView != null){
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed load is only logged, so the screen keeps whatever it showed before.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ClearAssetOrder> response) {
                L.e(response.toString());
                if (success) {
                    // Only the first result is used; a null or empty list leaves clearAsset
                    // unchanged, so setData redraws the previous order, or does nothing if none
                    // has loaded yet.
                    List<ClearAssetOrder> data = response.getResults();
                    if (null != data) {
                        if (data.size() > 0) {
                            clearAsset = data.get(0);
                        }
                    }
                    setData();
                } else {
                    T.showShort(mcontext, response.getResponseStatus().getMessage());
                }

            }
        });
    }

    private void setData() {
        if (null != clearAsset) {

            // Opens the order's custom fields read-only, passing the order's data JSON together
            // with a fixed form id.
            rootOtherFeild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(mcontext, CustomFieldActivity.class);
                    intent.putExtra("AssetFormId", "bdbf225e-22b0-43b4-b8fe-4a593e715c79");
                    intent.putExtra("CustomFields", clearAsset.getDataJson());
                    intent.putExtra("ReadOnly",true);
                    startActivity(intent);
                }
            });


            // Chooses the buttons by signature status: 0 or 2 shows Edit and hides Cancel; 4, 6,
            // 10 or 21 hides the whole button bar; any other value, and a null status, shows
            // Cancel and hides Edit. For example, status 6 hides the bar, and status 1 shows only
            // Cancel.
            if (clearAsset.getSignatureStatus() != null && ((clearAsset.getSignatureStatus().intValue() == Integer.parseInt("0"))||clearAsset.getSignatureStatus().intValue() == Integer.parseInt("2"))) {
                layoutButtons.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.VISIBLE);
                btnCancleClearScrap.setVisibility(View.GONE);
            } else if (clearAsset.getSignatureStatus() != null && ((clearAsset.getSignatureStatus().intValue() == Integer.parseInt("4"))
                    ||clearAsset.getSignatureStatus().intValue() == Integer.parseInt("6")
                    ||clearAsset.getSignatureStatus().intValue() == Integer.parseInt("10")
                    ||clearAsset.getSignatureStatus().intValue() == Integer.parseInt("21"))) {
                layoutButtons.setVisibility(View.GONE);
            } else {
                layoutButtons.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.GONE);
                btnCancleClearScrap.setVisibility(View.VISIBLE);
            }

            tvBusinessOwnCompany.setText(clearAsset.getOwnerCompanyName());
            tvClearScrapOrderNo.setText(clearAsset.getSerialNo());
            // The clear date is in seconds and is converted to milliseconds; multiplying by 1000L
            // does the arithmetic in long.
            tvClearDate.setText(DateFormatUtil.longToString(clearAsset.getClearDate() * 1000L, "yyyy-MM-dd"));
            tvClearUser.setText(clearAsset.getClearUser());
            tvRemark.setText(clearAsset.getComment());
            // The count shown in the header is the size of the list that is handed to the adapter.
            assetList = clearAsset.getAssets();

            tvAssetCount.setText(String.valueOf(assetList.size()));
            mAdapter.setUseAssetsList(assetList);
            mAdapter.notifyDataSetChanged();

            // The signature image is shown when SignatureState accepts the status and path; a path
            // that contains "http" is used as it is, and any other path is prefixed with the fixed
            // image host.
            if (SignatureState.isHaveWorkFlowShowSignaturePic(clearAsset.getSignatureStatus(), clearAsset.getSignaturePicPath())) {
                layoutSiganturePhoto.setVisibility(View.VISIBLE);
                String signatureUrl;
                if(clearAsset.getSignaturePicPath().contains("http")){
                    signatureUrl= clearAsset.getSignaturePicPath();
                }else{
                    signatureUrl="https://asset-pictures.example"+clearAsset.getSignaturePicPath();
                }
                ImageLoader.getInstance().
                        displayImage(signatureUrl, imgSignaturePhoto, MyApplication
                                .displayImageOptions);
            }else{
                layoutSiganturePhoto.setVisibility(View.GONE);
            }

            // btnPublic is shown or hidden on every refresh according to the current status.
            if (WorkStateShow.isShowCheckWorkFlowButton(clearAsset.getSignatureStatus())){
                btnPublic.setVisibility(View.VISIBLE);
                btnPublic.setText(mcontext.getString(R.string.work_flow));
            } else {
                btnPublic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound to the main looper so setRefreshing runs on the UI thread; the message contents are
     * ignored, and any message starts a refresh.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                mListView.setRefreshing();
            }
        }
    };

    /**
     * Any ClearAssetOrder event schedules a reload after 500 ms, for example when another screen
     * posts one; the event's payload is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearAssetOrder event) {
        mHandler.sendEmptyMessageDelayed(0,500);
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
        // Pending refresh messages are removed so that none runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
