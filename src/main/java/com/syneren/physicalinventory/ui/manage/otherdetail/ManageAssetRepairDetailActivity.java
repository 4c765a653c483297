/*
 * Shows one repair order, chosen by the serialNo intent extra, in a pull-to-refresh list. The list
 * header holds the order fields and photos, and the rows list the order's assets. onCreate binds
 * views and builds the list and header in initView, then posts a delayed message whose handler
 * starts a refresh. The refresh listener calls getRepairs, which fetches the order and passes the
 * first result to setData; setData fills the header, decides whether layoutButtons shows, and
 * gives assets and photos to their adapters. Any RepairAssetOrder posted on the default EventBus
 * triggers the same delayed refresh.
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
import com.fenrofen.baseutils.unenableview.UnEnableScrollGridView;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.MediaResource;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.RepairAssetOrder;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.assetmanage.GridViewPhotoAdapter;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.manage.activity.repair.EditManageAssetRepairActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报修单详情
 */
public class ManageAssetRepairDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Starts as the launching intent, and is replaced by the custom field intent each time
     * rootOtherFeild is clicked.
     */
    private Intent intent;

    private NewManageAssetOrderDetailAdapter mAdapter;
    private GridViewPhotoAdapter mPhotoAdapter;
    /**
     * Replaced on each setData by the order's asset list, or by a new empty list when the order
     * has none.
     */
    List<OrderAsset> repairList = new ArrayList<>();

    /**
     * Read once from the extra in onCreate and sent as the query value of every fetch; it stays
     * null if the extra is absent.
     */
    private String serialNo;

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnPublic)
    Button btnPublic;


    @BindView(R.id.mListView)
    PullToRefreshListView mListView;


    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;


    /**
     * Header views, assigned in headView; they stay null until initView has run, so setData must
     * not run before it.
     */
    TextView tvRepairOrderNo;
    TextView tvProcesser;
    TextView tvRepairMoney;
    TextView tvRepairContent;
    TextView tvRemark;
    TextView tvRepairUser;
    TextView tvRepairStatus;
    TextView tvBusinessCreateDate;
    TextView tvSignature;
    TextView tvAssetCount;
    LinearLayout layoutSiganturePhoto;
    ImageView imgSignaturePhoto;
    UnEnableScrollGridView gvRepairPhoto;
    LinearLayout rootOtherFeild;
    TextView tvContactWay;
    TextView tvAppointmentTime;

    /**
     * Last order received; null until a response with at least one result arrives.
     */
    RepairAssetOrder repairAsset;

    /**
     * Each message, whatever its what value, starts a list refresh on the main thread, and the
     * refresh listener set in initView then calls getRepairs; used to delay loading by 500 ms
     * after creation and after events.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mListView != null) mListView.setRefreshing();
        }
    };

    private View headView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.headview_manage_asset_repair_detail, null);
        tvRepairOrderNo = headerView.findViewById(R.id.tvRepairOrderNo);
        tvProcesser = headerView.findViewById(R.id.tvProcesser);
        tvRepairMoney = headerView.findViewById(R.id.tvRepairMoney);
        tvRepairContent = headerView.findViewById(R.id.tvRepairContent);
        tvRemark = headerView.findViewById(R.id.tvRemark);
        tvRepairUser = headerView.findViewById(R.id.tvRepairUser);
        tvRepairStatus = headerView.findViewById(R.id.tvRepairStatus);
        tvBusinessCreateDate = headerView.findViewById(R.id.tvBusinessCreateDate);
        tvSignature = headerView.findViewById(R.id.tvSignature);
        tvAssetCount = headerView.findViewById(R.id.tvAssetCount);
        layoutSiganturePhoto = headerView.findViewById(R.id.layoutSiganturePhoto);
        imgSignaturePhoto = headerView.findViewById(R.id.imgSignaturePhoto);
        gvRepairPhoto = headerView.findViewById(R.id.gvRepairPhoto);

        rootOtherFeild = headerView.findViewById(R.id.rootOtherFeild);
        tvContactWay = headerView.findViewById(R.id.tvContactWay);
        tvAppointmentTime = headerView.findViewById(R.id.tvAppointmentTime);
        return headerView;
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.text_repair_registr));


        mAdapter = new NewManageAssetOrderDetailAdapter(mContext);
        // Only a pull from the top refreshes, and scrolling is blocked while a refresh runs.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        mListView.setAdapter(mAdapter);

        View headerView = headView();
        // The header is selectable and carries no data object.
        mListView.getRefreshableView().addHeaderView(headerView, null, true);

        // Each refresh, whether from a pull or from the handler, sends one getRepairs request, and
        // its onAfter ends the refresh.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getRepairs();
            }
        });

        mPhotoAdapter = new GridViewPhotoAdapter(mContext);
    }


    /**
     * The activity also implements OnClickListener, so this one method serves both bound ids, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.btnBack, R.id.btnEdit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack: {
                finish();
                break;
            }

            case R.id.btnEdit: {
                // Reads the serial number of the loaded order, so repairAsset must already be set
                // by a successful fetch.
                Intent intent = new Intent(mContext, EditManageAssetRepairActivity.class);
                intent.putExtra("serialNo", repairAsset.getSerialNo());
                startActivity(intent);

                break;
            }


            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind before initView, because
        // initView uses tvTitle and mListView.
        setContentView(R.layout.activity_manage_asset_repair_detail);
        mContext = this;

        intent = getIntent();

        // Registered here and unregistered in onDestroy, so onEvent fires only while the activity
        // is alive.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        serialNo = intent.getStringExtra("serialNo");
        ButterKnife.bind(this);
        initView();

        // Schedules the first load 500 ms after creation, after initView has set the refresh
        // listener.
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
        // Drops pending delayed messages so no refresh starts after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    private void getRepairs() {
        // Quick experience mode uses plain http with the demo server address, and otherwise https
        // with the configured server; the path and the serial number as the only query parameter
        // follow.
        String strHeader = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = strHeader + "/v1/Receipt/Repair?serialNo=" + serialNo;


        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<RepairAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the pull-to-refresh state started by the handler or by a pull.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Failures are only logged, and the header keeps whatever it showed before.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean ok, NewOrganBaseResponse<RepairAssetOrder> userTaskBaseResponse) {
                L.e(userTaskBaseResponse.toString());
                try {
                    if (ok) {
                        // Only the first result is used; a null or empty list leaves repairAsset
                        // and the screen unchanged.
                        List<RepairAssetOrder> repairs = userTaskBaseResponse.getResults();
                        if (repairs != null && repairs.size() > 0) {
                            repairAsset = repairs.get(0);

                            setData();
                        }


                    } else {
                        // When ok is false, the server's status message is shown as a short toast.
                        T.showShort(mContext, userTaskBaseResponse.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void setData() {
        if (repairAsset != null) {
            // Registered anew on each setData; opens CustomFieldActivity read-only with the
            // order's custom field JSON and a fixed form id.
            rootOtherFeild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(mContext, CustomFieldActivity.class);
                    intent.putExtra("AssetFormId", "6a492863-fc21-4778-8fda-4d2945960b1f");
                    intent.putExtra("CustomFields", repairAsset.getDataJson());
                    intent.putExtra("ReadOnly", true);
                    startActivity(intent);
                }
            });



            // layoutButtons shows when no signature status is set and the order is not in the
            // completed state (a null status counts as not completed), or when the signature
            // status is 0 or 2. For example, a null signature with status COMPLETED hides it, and
            // a signature status of 1 hides it whatever the status.
            if ((repairAsset.getSignatureStatus() == null && (repairAsset.getStatus() == null || repairAsset.getStatus()!=mContext.getResources().getInteger(R.integer.RepairState_COMPLETED_VALUE))) || (repairAsset.getSignatureStatus()!=null&&(repairAsset.getSignatureStatus() == Integer.parseInt("0") || repairAsset.getSignatureStatus() == Integer.parseInt("2")))) {
                layoutButtons.setVisibility(View.VISIBLE);
            } else {
                layoutButtons.setVisibility(View.GONE);
            }


            tvRepairOrderNo.setText(repairAsset.getSerialNo());
            tvProcesser.setText(repairAsset.getUser());
            // A null amount shows as empty text rather than the word null.
            tvRepairMoney.setText(repairAsset.getAmount() != null ? String.valueOf(repairAsset.getAmount()) : "");
            tvRepairContent.setText(repairAsset.getContent());
            tvRemark.setText(repairAsset.getComment());
            tvRepairUser.setText(repairAsset.getUserEmployeeName());

            // The status picks one of three labels by comparing it with integer resources; a null
            // or any other value leaves the text empty.
            String repair = "";
            if (repairAsset.getStatus() != null) {
                if (repairAsset.getStatus() == mContext.getResources().getInteger(R.integer.RepairState_REPAIR_VALUE)) {
                    repair = mContext.getString(R.string.asset_report_repairing);
                } else if (repairAsset.getStatus() == mContext.getResources().getInteger(R.integer.RepairState_REPAIRING_VALUE)) {
                    repair = mContext.getString(R.string.asset_repairing);
                } else if (repairAsset.getStatus() == mContext.getResources().getInteger(R.integer.RepairState_COMPLETED_VALUE)) {
                    repair = mContext.getString(R.string.completed);
                }
            }

            tvRepairStatus.setText(repair);
            // useDate is in seconds and is multiplied by 1000 for the millisecond formatter; for
            // example 1,500,000,000 becomes 1,500,000,000,000 ms, shown as year-month-day.
            tvBusinessCreateDate.setText(DateFormatUtil.longToString(repairAsset.getUseDate().longValue() * 1000L, "yyyy-MM-dd"));

            tvContactWay.setText(repairAsset.getContactInfo());
            tvAppointmentTime.setText(repairAsset.getContactDate());

            //是否需要显示签字
            if (SignatureState.isHaveWorkFlowShowSignaturePic(repairAsset.getSignatureStatus(), repairAsset.getSignaturePicPath())) {
                // Shown only when SignatureState allows it for this status and path; a path
                // without http is treated as relative and gets a fixed https host in front.
                layoutSiganturePhoto.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(repairAsset.getSignaturePicPath().contains("http") ? repairAsset.getSignaturePicPath() : "https://" + "picture-storage.example" + repairAsset.getSignaturePicPath()
                        , imgSignaturePhoto, MyApplication.displayImageOptions);
            } else {
                layoutSiganturePhoto.setVisibility(View.GONE);
            }

            // A null asset list becomes an empty one, so the count reads 0 and the adapter still
            // receives a list.
            repairList = repairAsset.getAssets() != null ? repairAsset.getAssets() : new ArrayList<OrderAsset>();
            //关联资产
            tvAssetCount.setText(String.valueOf(repairList.size()));
            mAdapter.setUseAssetsList(repairList);
            mAdapter.notifyDataSetChanged();

            // Paths are rewritten in place on the order's own MediaResource objects. A null path
            // stays null, a path containing http is kept, and any other path gets the https host
            // prefix. Running this again on the same objects changes nothing, since the prefixed
            // paths now contain http.
            List<MediaResource> medias = repairAsset.getMediaResources() == null ? new ArrayList<MediaResource>() : repairAsset.getMediaResources();
            if (medias != null) {
                for (int i = 0; i < medias.size(); i++) {
                    MediaResource media = medias.get(i);
                    media.setSavePath(media.getSavePath() == null || media.getSavePath().contains("http") ? media.getSavePath() : "https://" + "picture-storage.example" + media.getSavePath());
                    media.setThumbPath(media.getThumbPath() == null || media.getThumbPath().contains("http") ? media.getThumbPath() : "https://" + "picture-storage.example" + media.getThumbPath());
                }
            }
            // The photo grid adapter is set to not enabled, and it is attached to the grid again
            // on each load.
            mPhotoAdapter.setEnable(false);
            mPhotoAdapter.setMedias(medias);
            gvRepairPhoto.setAdapter(mPhotoAdapter);

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RepairAssetOrder repairAsset) {
        mHandler.sendEmptyMessageDelayed(0, 500);
    }
}
