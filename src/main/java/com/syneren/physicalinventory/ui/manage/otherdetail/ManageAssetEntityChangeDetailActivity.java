/*
 * Shows one entity-change order, identified by the serial number in the launching intent. onCreate
 * binds the views and builds a list header that holds the order's text fields. After 500 ms the
 * main-thread handler starts the pull-to-refresh, and its listener calls getEntityChanges. A
 * successful response stores the first order in entityChange, and setData then fills the header,
 * the asset adapter, the photos and the button visibility. The Workflow and Edit buttons and the
 * custom-field rows read entityChange when clicked, and any posted EntityChangeAssetOrder event
 * repeats the delayed refresh.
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
import com.fenrofen.baseutils.ImageUtil;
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
import com.syneren.physicalinventory.model.EntityChangeAssetOrder;
import com.syneren.physicalinventory.model.ExtensionField;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.manage.activity.entitychange.EditManageAssetEntityChangeActivity;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实体变更单详情
 */
public class ManageAssetEntityChangeDetailActivity extends SwipeBackActivity implements View.OnClickListener {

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
    /**
     * 实体变更单单号
     */
    TextView tvChangeOrderNo;
    /**
     * 变更日期
     */
    TextView tvChangeDate;
    /**
     * 经营所属公司
     */
    TextView tvBusinessOwnCompany;
    /**
     * 使用单位
     */
    TextView tvUseCompany;
    /**
     * 使用部门
     */
    TextView tvUseDep;
    /**
     * 所在地区
     */
    TextView tvArea;
    /**
     * 详细地址
     */
    TextView tvAddress;
    /**
     * 使用年限
     */
    TextView tvUseLimit;
    /**
     * 使用人
     */
    TextView tvUseName;
    /**
     * 备注
     */
    TextView tvChangeExplain;
    /**
     * 规格型号
     */
    TextView tvSpecs;
    /**
     * sn编号
     */
    TextView tvSNNum;
    /**
     * 类别
     */
    TextView tvCategory;
    /**
     * 名称
     */
    TextView tvAssetName;
    /**
     * 计量单位
     */
    TextView tvMeasureUnit;
    /**
     * 购买时间
     */
    TextView tvBuyTime;
    /**
     * 供应商
     */
    TextView tvSupplier;
    /**
     * 来源
     */
    TextView tvSource;
    /**
     * Container for property rows; setData empties it on every load.
     */
    LinearLayout layoutProperty;
    /**
     * 操作人
     */
    TextView tvOrderMaker;
    /**
     * 资产数量
     */
    TextView tvAssetCount;
    /**
     * Divider shown together with layoutManager, and only for admin users.
     */
    View lineManager;
    /**
     * 管理员
     */
    TextView tvManagerName;
    LinearLayout layoutManager;
    /**
     * 实体变更签名照片
     */
    LinearLayout layoutSignaturePhoto;
    /**
     * Filled only when SignatureState says a signature picture should be shown.
     */
    ImageView imgSignaturePhoto;

    /**
     * Loaded from the order's picPath; tapping it passes the same URL to ImageUtil.loadImage along
     * with the progress dialog.
     */
    ImageView imgAssetPhoto;
    /**
     * Tapping opens CustomFieldActivity read-only with the order's own custom-field JSON.
     */
    LinearLayout rootOtherFeild;
    /**
     * Tapping opens CustomFieldActivity read-only with the asset's custom-field JSON.
     */
    LinearLayout rootAssetOtherFeild;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;

    private Context mContext;
    /**
     * Holds the launching intent at first; the custom-field click handlers later overwrite it with
     * the intents they start.
     */
    private Intent intent;

    private NewManageAssetOrderDetailAdapter mAdapter;
    /**
     * Read once from the launch intent and appended to the request URL on every refresh.
     */
    private String serialNo;
    /**
     * Read in onCreate before initView, because headView uses it to decide whether the manager row
     * is visible.
     */
    private boolean isAdmin;
    /**
     * Null until the first successful response, then replaced by the first result of each later
     * successful load.
     */
    private EntityChangeAssetOrder entityChange;

    /**
     * Not shown directly here; it is handed to ImageUtil.loadImage when the asset photo is tapped.
     */
    private MyProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_asset_entitychange_detail);
        mContext = this;
        // Registration pairs with the unregister in onDestroy, so onEvent only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        intent = getIntent();
        serialNo = intent.getStringExtra("serialNo");
        isAdmin = SharedPreferencesUtil.getIsAdmin(mContext);
        progress = MyProgressDialog.createDialog(mContext);
        // Must come after setContentView and before initView, which uses tvTitle and mListView.
        ButterKnife.bind(this);

        initView();
        // The first load goes through the handler, so it runs as a visible pull-to-refresh rather
        // than as a silent request.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.entity_change) + mContext.getString(R.string.detail));
        mAdapter = new NewManageAssetOrderDetailAdapter(mContext);
        // Only pull-down is enabled, and each pull reloads the whole order.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                getEntityChanges();
            }
        });
        mListView.setAdapter(mAdapter);
        View headerView = headView();

        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);// 关闭滚动到边缘时的阴影效果
        // The header is part of the list, so the order fields scroll together with the asset rows
        // beneath them.
        mListView.getRefreshableView().addHeaderView(headerView, null, true);

    }

    private View headView() {
        // The header is not part of the content view that ButterKnife binds, so each of its views
        // is looked up by id here.
        View v = LayoutInflater.from(mContext).inflate(R.layout.headview_manage_asset_entitychange_detail, null);

        tvChangeOrderNo = v.findViewById(R.id.tvChangeOrderNo);
        tvChangeDate = v.findViewById(R.id.tvChangeDate);
        tvCategory = v.findViewById(R.id.tvCategory);
        tvAssetName = v.findViewById(R.id.tvAssetName);
        tvSpecs = v.findViewById(R.id.tvSpecs);
        tvSNNum = v.findViewById(R.id.tvSNNum);
        tvMeasureUnit = v.findViewById(R.id.tvMeasureUnit);
        tvBuyTime = v.findViewById(R.id.tvBuyTime);
        tvSupplier = v.findViewById(R.id.tvSupplier);
        tvUseCompany = v.findViewById(R.id.tvUseCompany);
        tvUseDep = v.findViewById(R.id.tvUseDep);
        tvUseName = v.findViewById(R.id.tvUseName);
        tvArea = v.findViewById(R.id.tvArea);
        tvAddress = v.findViewById(R.id.tvAddress);
        tvUseLimit = v.findViewById(R.id.tvUseLimit);
        tvSource = v.findViewById(R.id.tvSource);
        layoutProperty = v.findViewById(R.id.layoutProperty);
        tvOrderMaker = v.findViewById(R.id.tvOrderMaker);
        tvChangeExplain = v.findViewById(R.id.tvChangeExplain);
        tvAssetCount = v.findViewById(R.id.tvAssetCount);
        lineManager = v.findViewById(R.id.lineManager);
        tvManagerName = v.findViewById(R.id.tvManagerName);
        layoutManager = v.findViewById(R.id.layoutManager);
        layoutSignaturePhoto = v.findViewById(R.id.layoutSiganturePhoto);
        imgSignaturePhoto = v.findViewById(R.id.imgSignaturePhoto);
        tvBusinessOwnCompany = v.findViewById(R.id.tvBusinessOwnCompany);
        imgAssetPhoto = v.findViewById(R.id.imgAssetPhoto);
        rootOtherFeild = v.findViewById(R.id.rootOtherFeild);
        rootAssetOtherFeild = v.findViewById(R.id.rootAssetOtherFeild);

        // The manager row is shown or hidden once per screen, based on the isAdmin value read in
        // onCreate.
        if (isAdmin) {
            lineManager.setVisibility(View.VISIBLE);
            layoutManager.setVisibility(View.VISIBLE);
        } else {
            lineManager.setVisibility(View.GONE);
            layoutManager.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Runs on the main looper because it touches views; mListView becomes null once the bindings
     * are cleared, so a message arriving late does nothing.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // setRefreshing shows the spinner and fires the refresh listener, which calls
                // getEntityChanges.
                mListView.setRefreshing();
            }
        }
    };

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.btnEdit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic: {
                Intent intent = new Intent(mContext, WorkFlowActivity.class);
                // The workflow screen receives the serial number, a fixed receipt-type constant
                // and the order's current signature status.
                intent.putExtra("serialNo", entityChange.getSerialNo());
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_ASSET_ENTITYCHANGE_ORDER_VALUE);
                intent.putExtra("OrderApproveStatus", entityChange.getSignatureStatus());
                startActivity(intent);
                break;
            }
            case R.id.btnEdit: {
                Intent intent = new Intent(mContext, EditManageAssetEntityChangeActivity.class);
                intent.putExtra("serialNo", entityChange.getSerialNo());
                mContext.startActivity(intent);
                break;
            }
        }
    }

    /**
     * 实体变更单详情
     */
    private void getEntityChanges() {
        // In quick-experience mode the request goes over plain http to the demo server; otherwise
        // it goes over https to the configured server.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // For example, serialNo "X1" gives a path ending in "/v1/Receipt/OtherChange?serialNo=X1".
        url += "/v1/Receipt/OtherChange?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<EntityChangeAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                // Ends the refresh animation; the null check covers views that were already
                // cleared.
                super.onAfter();
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors are only logged, and whatever was shown before stays on screen.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean result, NewOrganBaseResponse<EntityChangeAssetOrder> entity) {
                L.e(entity.toString());
                try {
                    if (result) {
                        List<EntityChangeAssetOrder> list = entity.getResults();

                        // A null or empty result list leaves entityChange and the screen
                        // unchanged; only the first order in the list is used.
                        if (list != null && list.size() > 0) {
                            entityChange = list.get(0);
                            setData();
                        }
                    } else {
                        // On failure the server's status message is shown as a toast.
                        T.showShort(mContext, entity.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    // Any exception thrown while filling the views is printed instead of ending
                    // the activity.
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData() {

        // Listeners are reassigned on every load, and they read entityChange at click time, so
        // they always use the latest order.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                // This fixed form id selects the form that CustomFieldActivity shows for the
                // order's own fields.
                intent.putExtra("AssetFormId", "136cb87e-0b56-44f2-aaa4-2da33653435d");
                intent.putExtra("ReadOnly", true);
                intent.putExtra("CustomFields", entityChange.getDataJson());
                startActivity(intent);
            }
        });

        rootAssetOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                // A different fixed form id is used here, with AssetExt set and AssetRequired
                // false, so the screen shows the asset's extension fields read-only.
                intent.putExtra("AssetFormId", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5");
                intent.putExtra("CustomFields", entityChange.getAssetDataJson());
                intent.putExtra("AssetRequired", false);
                intent.putExtra("ReadOnly", true);
                intent.putExtra("AssetExt", true);
                startActivityForResult(intent, 10025);
            }
        });

        tvChangeOrderNo.setText(entityChange.getSerialNo());
        tvBusinessOwnCompany.setText(entityChange.getOwnerCompanyName());
        // changeDate is in seconds and is multiplied by 1000 to get milliseconds; for example,
        // 1,600,000,000 becomes 1,600,000,000,000.
        tvChangeDate.setText(DateFormatUtil.longToString(entityChange.getChangeDate() * 1000L, "yyyy-MM-dd"));
        tvUseCompany.setText(entityChange.getUseCompanyName());
        tvUseDep.setText(entityChange.getUseDepartmentName());
        tvArea.setText(entityChange.getDistrict());
        tvAddress.setText(entityChange.getAddress());
        // The first tap clears flag, removes the ellipsis and allows multiple lines to show the
        // full address; the next tap restores a single line ending in an ellipsis. Each load
        // installs a new listener, which starts again at flag = true.
        tvAddress.setOnClickListener(new View.OnClickListener() {
            boolean flag = true;

            @Override
            public void onClick(View v) {
                if (flag) {
                    flag = false;
                    tvAddress.setEllipsize(null);
                } else {
                    flag = true;
                    tvAddress.setEllipsize(TextUtils.TruncateAt.END);
                }
                tvAddress.setSingleLine(flag);
            }
        });
        // A null useYear shows as empty text rather than "null".
        tvUseLimit.setText(entityChange.getUseYear() == null ? "" : String.valueOf(entityChange.getUseYear()));
        tvUseName.setText(entityChange.getAssetUser());
        tvChangeExplain.setText(entityChange.getComment());
        tvSpecs.setText(entityChange.getSpecs());
        tvSNNum.setText(entityChange.getSnNo());
        tvCategory.setText(entityChange.getAssetTypeName());
        tvAssetName.setText(entityChange.getAssetName());
        // Works the same way as the address toggle, alternating between one ellipsized line and
        // the full text.
        tvAssetName.setOnClickListener(new View.OnClickListener() {
            boolean flag = true;

            @Override
            public void onClick(View v) {
                if (flag) {
                    flag = false;
                    tvAssetName.setEllipsize(null);
                } else {
                    flag = true;
                    tvAssetName.setEllipsize(TextUtils.TruncateAt.END);
                }
                tvAssetName.setSingleLine(flag);
            }
        });
        tvMeasureUnit.setText(entityChange.getMeasureUnit());
        // A null buyDate shows as empty text; otherwise its seconds are converted to milliseconds
        // before formatting.
        tvBuyTime.setText(entityChange.getBuyDate() != null ? DateFormatUtil.longToString(entityChange.getBuyDate() * 1000, "yyyy-MM-dd") : "");
        tvSupplier.setText(entityChange.getProvider());
        tvSource.setText(entityChange.getSourceName());
        tvManagerName.setText(entityChange.getSupervisor());
        tvOrderMaker.setText(entityChange.getOperator());
        // The Edit/Workflow bar is visible only for signature status 0 or 2; a null status hides
        // it.
        if (entityChange.getSignatureStatus() != null
                && (entityChange.getSignatureStatus() == Integer.parseInt("0") || entityChange.getSignatureStatus() == Integer.parseInt("2"))) {
            layoutButtons.setVisibility(View.VISIBLE);
        } else {
            layoutButtons.setVisibility(View.GONE);
        }

        // Signature paths that do not contain "http" are prefixed with a fixed image host before
        // loading.
        if (SignatureState.isHaveWorkFlowShowSignaturePic(entityChange.getSignatureStatus(), entityChange.getSignaturePicPath())) {
            layoutSignaturePhoto.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(entityChange.getSignaturePicPath().contains("http") ? entityChange.getSignaturePicPath() : "https://images.example" + entityChange.getSignaturePicPath(), imgSignaturePhoto, MyApplication.displayImageOptions);
        } else {
            layoutSignaturePhoto.setVisibility(View.GONE);
        }

        layoutProperty.removeAllViews();
        List<OrderAsset> property = entityChange.getAssets();
        // The count shown is the size of the same asset list that the adapter displays.
        tvAssetCount.setText(String.valueOf(property.size()));

        mAdapter.setUseAssetsList(property);
        mAdapter.notifyDataSetChanged();

        // When picPath is empty, the image view and its click listener are left as they were.
        if (!TextUtils.isEmpty(entityChange.getPicPath())) {
            ImageLoader.getInstance().displayImage(entityChange.getPicPath().contains("http") ? entityChange.getPicPath() : "https://images.example" + entityChange.getPicPath(), imgAssetPhoto, MyApplication.displayImageOptions);
            imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageUtil.loadImage(entityChange.getPicPath().contains("http") ? entityChange.getPicPath() : "https://images.example" + entityChange.getPicPath(), progress, MyApplication.displayImageOptions, mContext);
                }
            });
        }

        // The button is only ever shown here, never hidden, so once visible it stays visible
        // across later reloads.
        if (WorkStateShow.isShowCheckWorkFlowButton(entityChange.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
    }

    /**
     * The content of the event is ignored; any posted order triggers the same delayed refresh that
     * onCreate starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityChangeAssetOrder entityChange) {
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void showPropertyView(ExtensionField extensionField) {
        View PropertyView;
        if (extensionField.getFieldType() == 1 || (extensionField.getValue() != null && extensionField.getValue().length() > 20)) {// 字段类型为1或内容超过20字时使用竖排布局
            PropertyView = LayoutInflater.from(mContext).inflate(R.layout.item_property_entitychange_show_v, layoutProperty, false);
        } else {
            PropertyView = LayoutInflater.from(mContext).inflate(R.layout.item_property_entitychange_show, layoutProperty, false);
        }
        TextView tvName = PropertyView.findViewById(R.id.tvFieldName);
        TextView tvValue = PropertyView.findViewById(R.id.tvFieldValue);

        tvName.setText(extensionField.getName());
        tvValue.setText(extensionField.getValue());

        layoutProperty.addView(PropertyView);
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
        EventBus.getDefault().unregister(this);
        // Pending delayed refresh messages are dropped so they cannot fire after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
