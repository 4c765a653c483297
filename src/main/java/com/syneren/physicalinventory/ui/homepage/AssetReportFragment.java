/*
 * Shows a home-page asset overview: a stacked arc chart, a horizontal segmented bar, per-state
 * counts and percentages, and rows of pending-task counts that open the matching screens. The host
 * calls updateData with the page counts. updateData starts an asynchronous request for the
 * per-state breakdown and fills the task rows. The response then passes through initArcProgress,
 * which stores the six state counts in fields, writes the labels and rebuilds the arc and the bar.
 * The host must be a ModuleOtherActivity, and the fragment arguments must carry the
 * "assetManageMenus" list. That list decides which rows can navigate and whether the add-asset
 * button appears.
 */
package com.syneren.physicalinventory.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.enums.FragmentEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.HomePagerAssetStatPrecent;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.homepage.HomePageInfoCountModel;
import com.syneren.physicalinventory.ui.homepage.asset.assetdue.AssetDueActivity;
import com.syneren.physicalinventory.ui.homepage.asset.handover.AssetHandOverActivity;
import com.syneren.physicalinventory.ui.homepage.asset.maintenancedue.AssetMaintenanceDueRemindActivity;
import com.syneren.physicalinventory.ui.homepage.asset.reportrepair.AssetReportRepairActivity;
import com.syneren.physicalinventory.ui.homepage.asset.transfer.AssetTransferConfirmActivity;
import com.syneren.physicalinventory.ui.manage.activity.asset.AddManageAssetH5Activity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import devlight.io.library.ArcProgressStackView;

import java.util.ArrayList;
import java.util.Random;

import mobi.gspd.segmentedbarview.Segment;
import mobi.gspd.segmentedbarview.SegmentedBarView;

import okhttp3.Request;

/**
 * 综合统计
 */
public class AssetReportFragment extends Fragment implements View.OnClickListener {
    /**
     * Number of asset states drawn, and the size of both colour arrays; the six models built in
     * setArcProgressData line up with these indices.
     */
    private static final int MODEL_COUNT = 6;
    private String[] bgColors;
    private int[] mStartColors = new int[MODEL_COUNT];
    private int[] mEndColors = new int[MODEL_COUNT];
    /**
     * The six state counts are copied in by initArcProgress from the latest response and read by
     * createBarViewWithCustomSettings. They stay at 0 until the first response arrives.
     */
    private float useAssetCount = 0.0F;
    private float idleAssetCount = 0.0F;
    private float borrowAssetCount = 0.0F;
    private float transferingAssetCount = 0.0F;
    private float repairingAssetCount = 0.0F;
    private float clearScrapAssetCount = 0.0F;
    /**
     * Taken from the page model in updateData, not from the six state counts, and passed to the
     * segmented bar as its sum.
     */
    private float sumAssetCount = 0.0F;
    private Context mContext;
    private Unbinder unbinder;
    private ModuleOtherActivity mActivity;
    /**
     * Replaced in onCreateView by the list from the fragment arguments, then passed on to most
     * child screens and checked for menu ids to enable navigation.
     */
    private ArrayList<Menus> assetManageMenus = new ArrayList<>();
    @BindView(R.id.tvCheckDetail)
    TextView tvCheckDetail;
    @BindView(R.id.imgNoAsset)
    ImageView imgNoAsset;
    @BindView(R.id.layoutNoAsset)
    LinearLayout layoutNoAsset;
    @BindView(R.id.layoutAssetOverView)
    NestedScrollView layoutAssetOverView;
    @BindView(R.id.layoutCurrentMonthDueAsset)
    LinearLayout layoutCurrentMonthDueAsset;
    @BindView(R.id.layoutMaintenanceDueAsset)
    LinearLayout layoutMaintenanceDueAsset;
    @BindView(R.id.layoutTransferConfirm)
    LinearLayout layoutTransferConfirm;
    @BindView(R.id.layoutHandOverConfirm)
    LinearLayout layoutHandOverConfirm;
    @BindView(R.id.layoutReportRepairAsset)
    LinearLayout layoutReportRepairAsset;
    @BindView(R.id.layoutCheckDetail)
    LinearLayout layoutCheckDetail;
    @BindView(R.id.layoutSegmentedBar)
    LinearLayout layoutSegmentedBar;
    @BindView(R.id.myArcProgress)
    ArcProgressStackView myArcProgress;//饼状图
    @BindView(R.id.tvAssetSumCount)
    TextView tvAssetSumCount;
    @BindView(R.id.tvAssetUseCount)
    TextView tvAssetUseCount;
    @BindView(R.id.tvArcCenterAssetCount)
    TextView tvArcCenterAssetCount;
    @BindView(R.id.tvAssetIdleStateCount)
    TextView tvAssetIdleStateCount;
    @BindView(R.id.tvAssetUseStateCount)
    TextView tvAssetUseStateCount;
    @BindView(R.id.tvAssetBorrowStateCount)
    TextView tvAssetBorrowStateCount;
    @BindView(R.id.tvAssetTransferingStateCount)
    TextView tvAssetTransferingStateCount;
    @BindView(R.id.tvAssetRepairingStateCount)
    TextView tvAssetRepairingStateCount;
    @BindView(R.id.tvAssetClearScrapStateCount)
    TextView tvAssetClearScrapStateCount;
    @BindView(R.id.tvAssetIdleStateCountPercent)
    TextView tvAssetIdleStateCountPercent;
    @BindView(R.id.tvAssetUseStateCountPercent)
    TextView tvAssetUseStateCountPercent;
    @BindView(R.id.tvAssetBorrowStateCountPercent)
    TextView tvAssetBorrowStateCountPercent;
    @BindView(R.id.tvAssetTransferingStateCountPercent)
    TextView tvAssetTransferingStateCountPercent;
    @BindView(R.id.tvAssetRepairingStateCountPercent)
    TextView tvAssetRepairingStateCountPercent;
    @BindView(R.id.tvAssetClearScrapStateCountPercent)
    TextView tvAssetClearScrapStateCountPercent;
    @BindView(R.id.tvDueAssetCount)
    TextView tvDueAssetCount;
    @BindView(R.id.tvMaintenanceDueAssetCount)
    TextView tvMaintenanceDueAssetCount;
    @BindView(R.id.tvTransferConfirmOrderCount)
    TextView tvTransferConfirmOrderCount;
    @BindView(R.id.tvHandOverConfirmOrderCount)
    TextView tvHandOverConfirmOrderCount;
    @BindView(R.id.tvReportRepairAssetCount)
    TextView tvReportRepairAssetCount;
    @BindView(R.id.tvSwitchGraph)
    TextView tvSwitchGraph;
    @BindView(R.id.cbSwitchGraph)
    CheckBox cbSwitchGraph;
    @BindView(R.id.layoutAssetUsedCount)
    LinearLayout layoutAssetUsedCount;
    @BindView(R.id.layoutAssetUnUsedCount)
    LinearLayout layoutAssetUnUsedCount;
    @BindView(R.id.layoutAssetBorrowedCount)
    LinearLayout layoutAssetBorrowedCount;
    @BindView(R.id.layoutAssetTransferedCount)
    LinearLayout layoutAssetTransferedCount;
    @BindView(R.id.layoutAssetRepairedCount)
    LinearLayout layoutAssetRepairedCount;
    @BindView(R.id.layoutAssetClearScrapedCount)
    LinearLayout layoutAssetClearScrapedCount;
    @BindView(R.id.layoutSwitchGraph)
    LinearLayout layoutSwitchGraph;
    @BindView(R.id.tvAssetClearedCount)
    TextView tvAssetClearedCount;
    @BindView(R.id.lineCurrenMonthDue)
    View lineCurrenMonthDue;
    @BindView(R.id.lineMaintenanceDue)
    View lineMaintenanceDue;
    @BindView(R.id.lineTransferConfirm)
    View lineTransferConfirm;
    @BindView(R.id.lineHandOver)
    View lineHandOver;
    @BindView(R.id.lineReportRepair)
    View lineReportRepair;
    @BindView(R.id.layoutPrcPart)
    FrameLayout layoutPrcPart;
    @BindView(R.id.layoutHistogram)
    LinearLayout layoutHistogram;
    @BindView(R.id.btnAssetInStorage)
    Button btnAssetInStorage;
    /**
     * One shared field that each click branch reassigns before starting the activity.
     */
    private Intent intent;

    /**
     * ButterKnife routes clicks on the listed ids here; layoutSwitchGraph is wired separately in
     * initView.
     */
    @OnClick({R.id.btnAssetInStorage, R.id.layoutCurrentMonthDueAsset, R.id.layoutMaintenanceDueAsset,
            R.id.layoutTransferConfirm, R.id.layoutHandOverConfirm, R.id.layoutReportRepairAsset, R.id
            .layoutAssetUsedCount, R.id.layoutAssetUnUsedCount, R.id.layoutAssetBorrowedCount, R.id
                      .layoutAssetTransferedCount, R.id.layoutAssetRepairedCount, R.id.layoutAssetClearScrapedCount})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAssetInStorage:
                intent = new Intent(mContext, AddManageAssetH5Activity.class);
                startActivity(intent);
                break;
            case R.id.layoutCurrentMonthDueAsset:
                intent = new Intent(mContext, AssetDueActivity.class);
                // The due, maintenance, transfer and repair screens receive the menu list under
                // the same key this fragment reads; the hand-over screen gets no extras.
                intent.putExtra("assetManageMenus", assetManageMenus);
                mContext.startActivity(intent);
                break;
            case R.id.layoutMaintenanceDueAsset:
                intent = new Intent(mContext, AssetMaintenanceDueRemindActivity.class);
                intent.putExtra("assetManageMenus", assetManageMenus);
                mContext.startActivity(intent);
                break;
            case R.id.layoutTransferConfirm:
                intent = new Intent(mContext, AssetTransferConfirmActivity.class);
                intent.putExtra("assetManageMenus", assetManageMenus);
                mContext.startActivity(intent);
                break;
            case R.id.layoutHandOverConfirm:
                intent = new Intent(mContext, AssetHandOverActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.layoutReportRepairAsset:
                intent = new Intent(mContext, AssetReportRepairActivity.class);
                intent.putExtra("assetManageMenus", assetManageMenus);
                mContext.startActivity(intent);
                break;
            case R.id.layoutAssetUsedCount:
                // The "used" row filters on two states, so their integer values are joined with a
                // comma. For example, values 2 and 3 give "2,3"; every other row sets a single
                // value.
                mActivity.assetStateValue = getResources().getInteger(R.integer.USED_VALUE) + "," +
                        getResources().getInteger(R.integer.USE_USED_VALUE);
                // assetStateValue is assigned first, so it is already in place on the host when
                // the fragment switch happens.
                mActivity.replaceFragment(FragmentEnum.AssetManageFragment);
                break;
            case R.id.layoutAssetUnUsedCount:
                mActivity.assetStateValue = String.valueOf(getResources().getInteger(R.integer.UNUSED_VALUE));
                mActivity.replaceFragment(FragmentEnum.AssetManageFragment);
                break;
            case R.id.layoutAssetBorrowedCount:
                mActivity.assetStateValue = String.valueOf(getResources().getInteger(R.integer.BORROW_VALUE));
                mActivity.replaceFragment(FragmentEnum.AssetManageFragment);
                break;
            case R.id.layoutAssetTransferedCount:
                mActivity.assetStateValue = String.valueOf(getResources().getInteger(R.integer.TRANSFER_VALUE));
                mActivity.replaceFragment(FragmentEnum.AssetManageFragment);
                break;
            case R.id.layoutAssetRepairedCount:
                mActivity.assetStateValue = String.valueOf(getResources().getInteger(R.integer.REPAIR_VALUE));
                mActivity.replaceFragment(FragmentEnum.AssetManageFragment);
                break;
            case R.id.layoutAssetClearScrapedCount:
                mActivity.assetStateValue = String.valueOf(getResources().getInteger(R.integer.SCRAP_VALUE));
                mActivity.replaceFragment(FragmentEnum.AssetManageFragment);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Stores the host both as a Context and as a ModuleOtherActivity; the cast throws
        // ClassCastException if the host is another activity type.
        super.onAttach(context);
        mContext = context;
        mActivity = (ModuleOtherActivity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This Activity overload assigns the same two fields only below API 23 (M); on newer
        // versions the Context overload above fills them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ModuleOtherActivity) activity;
        }
    }

    /**
     * 设置分段条的初始化信息
     */
    private void createBarViewWithCustomSettings() {
        // Clears the container first, because this method runs both from updateData and after each
        // stat response; without the clear, bars would stack up.
        layoutSegmentedBar.removeAllViews();
        final SegmentedBarView segmentedBarView = new SegmentedBarView(mContext);
        ArrayList<Segment> segmenList = new ArrayList<>();
        // Segments follow the order used, idle, borrowed, transferring, repairing and scrapped,
        // each coloured with that state's start colour, matching the arc models.
        segmenList.add(new Segment(useAssetCount, mContext.getString(R.string.asset_useing),
                ContextCompat.getColor(mContext, R.color.useing_state_start_color)));
        segmenList.add(new Segment(idleAssetCount, mContext.getString(R.string.asset_idle),
                ContextCompat.getColor(mContext, R.color.idle_state_start_color)));
        segmenList.add(new Segment(borrowAssetCount, mContext.getString(R.string.asset_borrow),
                ContextCompat.getColor(mContext, R.color.borrow_state_start_color)));
        segmenList.add(new Segment(transferingAssetCount, mContext.getString(R.string
                .asset_transfering), ContextCompat.getColor(mContext, R.color.transfer_state_start_color)));
        segmenList.add(new Segment(repairingAssetCount, mContext.getString(R.string.asset_repairing),
                ContextCompat.getColor(mContext, R.color.repair_state_start_color)));
        segmenList.add(new Segment(clearScrapAssetCount, mContext.getString(R.string.asset_clear_scrap),
                ContextCompat.getColor(mContext, R.color.clearscrap_state_start_color)));

        segmentedBarView.setSideStyle(0);
        segmentedBarView.setValueSignColor(Color.parseColor("#1A5717"));
        segmentedBarView.setShowValueText(false);
        segmentedBarView.setValue(110.0F);
        // The bar's sum comes from sumAssetCount, so it can differ from the sum of the six segment
        // values if the two sources disagree.
        segmentedBarView.setSumValue(sumAssetCount);
        segmentedBarView.setBarHeight(30);
        segmentedBarView.setValueSignSize(220, 0);
        segmentedBarView.setSegments(segmenList);
        segmentedBarView.setValueTextSize(80);
        segmentedBarView.setDescriptionTextSize(30);
        segmentedBarView.setSegmentTextSize(60);
        segmentedBarView.setValueTextColor(Color.parseColor("#aaffaa"));
        segmentedBarView.setSegmentTextColor(Color.parseColor("#999999"));
        segmentedBarView.setDescriptionTextColor(Color.parseColor("#aa5555"));
        segmentedBarView.setGapWidth(0);

        segmentedBarView.setShowDescriptionText(false);
        segmentedBarView.setShowSegmentText(false);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        segmentedBarView.setLayoutParams(layoutParams);
        segmentedBarView.setPadding(0, 0, 0, 0);
        // Width matches the parent and height wraps, so the bar fills the container horizontally.
        layoutSegmentedBar.addView(segmentedBarView);
    }

    public void updateData(HomePageInfoCountModel model) {
        // Fires the asynchronous stat request before anything else; its callback later calls
        // initArcProgress, which redraws the bar with fresh counts. The bar built at the end of
        // this method still uses the previous counts.
        assetStatPrecent();
        sumAssetCount = model.getAssetTotal();
        boolean TennantNotExist = false;
        // True when the total is above zero, which makes switchNoAssetAndAssetReport show the
        // overview. A total of 0 shows the empty-state layout instead.
        TennantNotExist = sumAssetCount > 0.0F;
        try {
            switchNoAssetAndAssetReport(TennantNotExist);
            // Bound views are null when ButterKnife has not bound them or has already unbound
            // them, so each view is checked before use.
            if (tvDueAssetCount != null) {
                tvDueAssetCount.setText(String.valueOf(model.getExpiredAssetCount()));
            }
            if (layoutCurrentMonthDueAsset != null) {
                // Each task row is hidden when its count is 0 and shown otherwise, and it also
                // shows that count as text.
                if (model.getExpiredAssetCount() == 0) {
                    layoutCurrentMonthDueAsset.setVisibility(View.GONE);
                } else {
                    layoutCurrentMonthDueAsset.setVisibility(View.VISIBLE);
                }
            }
            if (tvMaintenanceDueAssetCount != null) {
                tvMaintenanceDueAssetCount.setText(String.valueOf(model.getMaintenanceExpiredCount()));
            }
            if (layoutMaintenanceDueAsset != null) {
                if (model.getMaintenanceExpiredCount() == 0) {
                    layoutMaintenanceDueAsset.setVisibility(View.GONE);
                } else {
                    layoutMaintenanceDueAsset.setVisibility(View.VISIBLE);
                }
            }
            if (tvTransferConfirmOrderCount != null) {
                tvTransferConfirmOrderCount.setText(String.valueOf(model.getPendingTransferCount()));
            }
            if (layoutTransferConfirm != null) {
                if (model.getPendingTransferCount() == 0) {
                    layoutTransferConfirm.setVisibility(View.GONE);
                } else {
                    layoutTransferConfirm.setVisibility(View.VISIBLE);
                }
            }
            if (layoutReportRepairAsset != null) {
                if (model.getReportRepairCount() == 0) {
                    layoutReportRepairAsset.setVisibility(View.GONE);
                } else {
                    layoutReportRepairAsset.setVisibility(View.VISIBLE);
                }
            }
            if (tvReportRepairAssetCount != null) {
                tvReportRepairAssetCount.setText(String.valueOf(model.getReportRepairCount()));
            }
            //控制到期资产下的分割线的显示或隐藏
            if (lineCurrenMonthDue != null) {
                // For example, expired 2, maintenance 0, transfer 0 and repair 1 leaves this
                // divider visible, because a later row is still shown. Expired 0 hides it whatever
                // the other counts are.
                if (model.getExpiredAssetCount() == 0 || (model.getMaintenanceExpiredCount() == 0 && model
                        .getPendingTransferCount() == 0 && model.getReportRepairCount() == 0)) {
                    lineCurrenMonthDue.setVisibility(View.GONE);
                } else {
                    lineCurrenMonthDue.setVisibility(View.VISIBLE);
                }
            }
            if (lineMaintenanceDue != null) {
                // With the same example counts, maintenance 0 hides this divider; it shows only
                // when its own row is visible and the transfer or repair row is visible too.
                if (model.getMaintenanceExpiredCount() == 0 || (model.getPendingTransferCount() == 0 && model
                        .getReportRepairCount() == 0)) {
                    lineMaintenanceDue.setVisibility(View.GONE);
                } else {
                    lineMaintenanceDue.setVisibility(View.VISIBLE);
                }
            }
            if (lineReportRepair != null) {
                // This divider shows only when both the repair count and the transfer count are
                // non-zero.
                if (model.getReportRepairCount() == 0 || model.getPendingTransferCount() == 0) {
                    lineReportRepair.setVisibility(View.GONE);
                } else {
                    lineReportRepair.setVisibility(View.VISIBLE);
                }
            }

            // Unlike the views above, these two labels are not null-checked; a null here is caught
            // by the catch block below.
            tvArcCenterAssetCount.setText(String.valueOf(model.getAssetTotal()));
            tvAssetSumCount.setText(String.valueOf(model.getAssetTotal()));
            createBarViewWithCustomSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching, and the views are bound before any of them is
        // touched.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_asset_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires arguments with a serializable "assetManageMenus" entry; if there is none, the
        // indexOf call below throws a NullPointerException.
        assetManageMenus = (ArrayList<Menus>) getArguments().getSerializable("assetManageMenus");
        // indexOf compares by Menus.equals against new Menus instances, so the six state rows are
        // enabled if either id is in the list. Disabled views do not fire click listeners, so
        // those rows then do not navigate.
        if (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0 || assetManageMenus.indexOf(new Menus
                (13)) >= 0) {
            layoutAssetUsedCount.setEnabled(true);
            layoutAssetUnUsedCount.setEnabled(true);
            layoutAssetBorrowedCount.setEnabled(true);
            layoutAssetTransferedCount.setEnabled(true);
            layoutAssetRepairedCount.setEnabled(true);
            layoutAssetClearScrapedCount.setEnabled(true);
        } else {
            layoutAssetUsedCount.setEnabled(false);
            layoutAssetUnUsedCount.setEnabled(false);
            layoutAssetBorrowedCount.setEnabled(false);
            layoutAssetTransferedCount.setEnabled(false);
            layoutAssetRepairedCount.setEnabled(false);
            layoutAssetClearScrapedCount.setEnabled(false);
        }
        // Runs after binding, because initView attaches listeners to bound views and loads the
        // colours the arc needs.
        initView();
        return view;
    }

    private void initView() {
        // These background colours are parsed with Color.parseColor in setArcProgressData, which
        // reads indices 0 to 5, so the array needs six parseable entries.
        bgColors = getResources().getStringArray(R.array.medical_express);
        // Start and end colours are listed in state order (use, idle, borrow, transfer, repair,
        // clear-scrap), the same order as the arc models, so index i pairs with model i.
        mStartColors = new int[]{ContextCompat.getColor(mContext, R.color.useing_state_start_color), ContextCompat
                .getColor(mContext, R.color.idle_state_start_color), ContextCompat.getColor(mContext, R.color
                .borrow_state_start_color), ContextCompat.getColor(mContext, R.color.transfer_state_start_color),
                ContextCompat.getColor(mContext, R.color.repair_state_start_color), ContextCompat.getColor(mContext, R
                .color.clearscrap_state_start_color)};
        mEndColors = new int[]{ContextCompat.getColor(mContext, R.color.useing_state_end_color), ContextCompat
                .getColor(mContext, R.color.idle_state_end_color), ContextCompat.getColor(mContext, R.color
                .borrow_state_end_color), ContextCompat.getColor(mContext, R.color.transfer_state_end_color),
                ContextCompat.getColor(mContext, R.color.repair_state_end_color), ContextCompat.getColor(mContext, R
                .color.clearscrap_state_end_color)};
        //切换视图事件
        layoutSwitchGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checkbox before flipping it. Starting unchecked, the first tap shows
                // the histogram, sets the switch_picpart label and checks the box; the next tap
                // shows the pie again.
                if (cbSwitchGraph.isChecked()) {
                    tvSwitchGraph.setText(mContext.getString(R.string.switch_histogram));
                    layoutPrcPart.setVisibility(View.VISIBLE);
                    layoutHistogram.setVisibility(View.GONE);
                } else {
                    tvSwitchGraph.setText(mContext.getString(R.string.switch_picpart));
                    layoutPrcPart.setVisibility(View.GONE);
                    layoutHistogram.setVisibility(View.VISIBLE);
                }
                cbSwitchGraph.setChecked(!cbSwitchGraph.isChecked());
            }
        });
        // Watches the overview scroller after a finger lift and keeps the parent pager's
        // setNoScroll(true) while the scroll position is still moving.
        layoutAssetOverView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            private int touchEventId = -9983761;
            // Read once when the listener is created, so this fragment must sit inside a
            // HomePageManageFragment by the time initView runs, or the cast fails.
            final HomePageManageFragment parentFragment = (HomePageManageFragment) getParentFragment();
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    // Only messages with this listener's own id are handled; the message object
                    // carries the scrolled view.
                    if (msg.what == touchEventId) {
                        // Polls until the scroll stops. For example, positions 0, 120, 200, 200:
                        // the first two checks differ, so lastY is stored, polling repeats and
                        // paging stays off; the equal reading calls setNoScroll(false).
                        if (lastY == scroller.getScrollY()) {
                            parentFragment.myViewPager.setNoScroll(false);
                        } else {
                            // Polls again 1 ms later with the same view; lastY is updated after
                            // the post, before the next message can run on this thread.
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 1);
                            lastY = scroller.getScrollY();
                            parentFragment.myViewPager.setNoScroll(true);
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                int eventAction = ev.getAction();
                float rawY = ev.getRawY();
                switch (eventAction) {
                    case MotionEvent.ACTION_UP:
                        // Starts polling 5 ms after the finger lifts, so a fling that keeps
                        // scrolling is still tracked.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5);
                        break;
                }
                // Returning false lets the scroll view keep handling the touch as usual.
                return false;
            }
        });
    }

    /**
     * 如果资产数大于0则显示概览，反之，显示无资产图片
     */
    private void switchNoAssetAndAssetReport(boolean isAssetNotExist) {
        // The parameter is true when assets exist; it then shows the overview and hides the
        // empty-state layout.
        if (isAssetNotExist) {
            if (layoutAssetOverView != null) {
                layoutAssetOverView.setVisibility(View.VISIBLE);
            }
            if (layoutNoAsset != null) {
                layoutNoAsset.setVisibility(View.GONE);
            }
        } else {
            if (layoutAssetOverView != null) {
                layoutAssetOverView.setVisibility(View.GONE);
            }
            if (layoutNoAsset != null) {
                layoutNoAsset.setVisibility(View.VISIBLE);
                // The add-asset button is shown only when the menu list holds ASSET_LIST_MENU_ID,
                // checked through Menus.equals.
                if (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0) {
                    btnAssetInStorage.setVisibility(View.VISIBLE);
                } else {
                    btnAssetInStorage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 自定义饼状图
     *
     * @param precent
     */
    private void initArcProgress(HomePagerAssetStatPrecent precent) {
        // sumCount is the sum of the six state counts from this response, at least 1, not the asset
        // total from updateData. Every percentage here and in the arc uses it as the base. For example, free
        // 3, use 5, borrow 2 and the rest 0 gives sumCount 10, so idle is 30 and use is 50.
        int sumCount = Math.max(1, precent.getFreeCount() + precent.getUseCount() + precent.getBorrowCount() + precent
                .getTransferCount() + precent.getRepairCount() + precent.getClearCount());
        // Stored as floats for the segmented bar, which is rebuilt at the end of this method.
        idleAssetCount = precent.getFreeCount();
        useAssetCount = precent.getUseCount();
        borrowAssetCount = precent.getBorrowCount();
        transferingAssetCount = precent.getTransferCount();
        repairingAssetCount = precent.getRepairCount();
        clearScrapAssetCount = precent.getClearCount();

        tvAssetIdleStateCount.setText(String.valueOf(precent.getFreeCount()));
        tvAssetUseStateCount.setText(String.valueOf(precent.getUseCount()));
        tvAssetBorrowStateCount.setText(String.valueOf(precent.getBorrowCount()));
        tvAssetTransferingStateCount.setText(String.valueOf(precent.getTransferCount()));
        tvAssetRepairingStateCount.setText(String.valueOf(precent.getRepairCount()));
        tvAssetClearScrapStateCount.setText(String.valueOf(precent.getClearCount()));
        // The summary labels repeat the in-use and scrapped counts shown in the per-state rows.
        tvAssetUseCount.setText(String.valueOf(precent.getUseCount()));
        tvAssetClearedCount.setText(String.valueOf(precent.getClearCount()));
        // Each percentage is count times 100 over sumCount, formatted by
        // DateFormatUtil.formatDoubleReturnString.
        tvAssetIdleStateCountPercent.setText(DateFormatUtil.formatDoubleReturnString(precent.getFreeCount() * 100f /
                (float) sumCount));
        tvAssetUseStateCountPercent.setText(DateFormatUtil.formatDoubleReturnString(precent.getUseCount() * 100f /
                (float) sumCount));
        tvAssetBorrowStateCountPercent.setText(DateFormatUtil.formatDoubleReturnString(precent.getBorrowCount() * 100f
                / (float) sumCount));
        tvAssetTransferingStateCountPercent.setText(DateFormatUtil.formatDoubleReturnString(precent.getTransferCount()
                * 100f / (float) sumCount));
        tvAssetRepairingStateCountPercent.setText(DateFormatUtil.formatDoubleReturnString(precent.getRepairCount() *
                100f / (float) sumCount));
        tvAssetClearScrapStateCountPercent.setText(DateFormatUtil.formatDoubleReturnString(precent.getClearCount() *
                100f / (float) sumCount));

        // The arc must get its models before the bar is rebuilt; the bar then uses the state
        // fields assigned above.
        setArcProgressData(precent, sumCount);
        createBarViewWithCustomSettings();
    }

    private void setArcProgressData(HomePagerAssetStatPrecent precent, int sumCount) {
        ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
        // Each model's progress is count divided by sumCount times 100. With the example above,
        // in-use 5 of 10 gives 50; its background comes from bgColors and its colour from
        // mStartColors at the same index.
        models.add(new ArcProgressStackView.Model(mContext.getString(R.string.asset_useing), precent.getUseCount() / (float) sumCount * 100,
                Color.parseColor(bgColors[0]), mStartColors[0]));
        models.add(new ArcProgressStackView.Model(mContext.getString(R.string.asset_idle), precent.getFreeCount() / (float) sumCount * 100,
                Color.parseColor(bgColors[1]), mStartColors[1]));
        models.add(new ArcProgressStackView.Model(mContext.getString(R.string.asset_borrow), precent.getBorrowCount() / (float) sumCount *
                100, Color.parseColor(bgColors[2]), mStartColors[2]));
        models.add(new ArcProgressStackView.Model(mContext.getString(R.string.asset_transfering), precent.getTransferCount() / (float)
                sumCount * 100, Color.parseColor(bgColors[3]), mStartColors[3]));
        models.add(new ArcProgressStackView.Model(mContext.getString(R.string.asset_repairing), precent.getRepairCount() / (float)
                sumCount * 100, Color.parseColor(bgColors[4]), mStartColors[4]));
        models.add(new ArcProgressStackView.Model(mContext.getString(R.string.asset_clear_scrap), precent.getClearCount() / (float)
                sumCount * 100, Color.parseColor(bgColors[5]), mStartColors[5]));
        // The models must be set before the style calls below, because
        // setMyArcProgressGradientColor walks getModels by index.
        myArcProgress.setModels(models);

        boolean isShowTitle = false;
        boolean isShowPogress = false;
        int drawWidth = 35;
        int itemSpacing = 40;
        boolean isShowShadow = false;
        boolean isRounded = true;
        boolean isGradientColor = true;

        // Titles and progress text are turned off, the width fraction is 0.35, the model offset is
        // -10, and the arcs use rounded ends with a start-to-end gradient and no shadow.
        myArcProgress.setmIsShowTitle(isShowTitle);
        myArcProgress.setShowProgress(isShowPogress);
        setMyArcProgressGradientColor(isGradientColor);
        setMyArcProgressShadow(isShowShadow);
        setMyArcProgressDrawWidth(drawWidth);
        setMyArcProgressItemSpacing(itemSpacing);
        setMyArcProgressIsRounded(isRounded);
    }

    /**
     * 综合统计-饼状图
     */
    private void assetStatPrecent() {
        String url;
        // In quick-experience mode the request goes over http to the demo server URL from
        // preferences; otherwise it goes over https to the configured server. Both use the same
        // path.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Dashboard/AssetStatPercent";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Dashboard/AssetStatPercent";
        }
        L.e(url);
        // The callback runs after the response is parsed into HomePagerAssetStatPrecent; errors
        // are only logged, so the chart keeps its previous state.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<HomePagerAssetStatPrecent>() {
            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean result, HomePagerAssetStatPrecent precent) {
                L.e(precent.toString());
                // When result is true the chart is rebuilt; otherwise the server's status message
                // is shown as a short toast.
                if (result) {
                    initArcProgress(precent);
                } else {
                    T.showShort(mContext, precent.getResponseStatus().getMessage());
                }
            }
        }, mContext);
    }

    private void setMyArcProgressLayoutParams(int progress) {
        int viewSize = myArcProgress.getSize();
        ViewGroup.LayoutParams layoutParams = myArcProgress.getLayoutParams();
        layoutParams.height = (int) (viewSize * 0.5f + (int) ((progress / 100f) * viewSize * 0.5f));
        myArcProgress.requestLayout();
    }

    private void setMyArcProgressIsShowBg(boolean isShowBg) {
        myArcProgress.setModelBgEnabled(isShowBg);
    }

    private void setMyArcProgressDrawWidth(int drawWidth) {
        // Converts a percentage to a fraction, so 35 becomes 0.35.
        myArcProgress.setDrawWidthFraction(drawWidth / 100f);
    }

    private void setMyArcProgressItemSpacing(int itemSpacing) {
        // Shifts the value by 50, so a spacing of 40 becomes an offset of -10.
        myArcProgress.setProgressModelOffset(itemSpacing - 50);
    }

    private void setMyArcProgressStartAngle(int startAngle) {
        myArcProgress.setStartAngle(startAngle);
    }

    private void setMyArcProgressSweepAngle(int sweepAngle) {
        myArcProgress.setSweepAngle(sweepAngle);
    }

    private void setMyArcProgressIsRounded(boolean isRounded) {
        myArcProgress.setIsRounded(isRounded);
        myArcProgress.postInvalidate();
    }

    private void setMyArcProgressShadow(boolean isShadow) {
        myArcProgress.setIsShadowed(isShadow);
        myArcProgress.requestLayout();
    }

    private void setMyArcProgressShadowDistance(int magnitude) {
        myArcProgress.setShadowDistance(magnitude);
        myArcProgress.postInvalidate();
    }

    private void setMyArcProgressShadowAngle(int magnitude) {
        myArcProgress.setShadowAngle(magnitude);
        myArcProgress.postInvalidate();
    }

    private void setMyArcProgressShadowRadius(int magnitude) {
        myArcProgress.setShadowRadius(magnitude);
        myArcProgress.postInvalidate();
    }

    private void setMyArcProgressShadowColor(int color) {
        myArcProgress.setShadowColor(color);
    }

    private void setMyArcProgressIsAnimated(boolean isAnimated) {
        myArcProgress.setIsAnimated(isAnimated);
    }

    private void setMyArcProgressAnimationDuration(int duration) {
        myArcProgress.setAnimationDuration(duration);
    }

    private void setMyArcProgressInterpolator(boolean isOvershootInterpolator) {
        myArcProgress.setInterpolator(isOvershootInterpolator ? new OvershootInterpolator() : null);
    }

    private void startMyArcProgressAnimate() {
        final Random rnd = new Random();
        for (ArcProgressStackView.Model model : myArcProgress.getModels()) {
            model.setProgress(rnd.nextInt(101));
        }
        myArcProgress.animateProgress();
    }

    private void setMyArcProgressGradientColor(boolean isGradientColor) {
        // Index i of both colour arrays is used for model i, so there must be no more models than
        // MODEL_COUNT. When gradient is off, both ends use the start colour, which gives a flat
        // colour.
        for (int i = 0; i < myArcProgress.getModels().size(); i++) {
            final ArcProgressStackView.Model model = myArcProgress.getModels().get(i);
            model.setColor(mStartColors[i]);
            model.setColors(isGradientColor ? new
                    int[]{mStartColors[i], mEndColors[i]} : new int[]{mStartColors[i], mStartColors[i]});
        }
        myArcProgress.requestLayout();
        myArcProgress.postInvalidate();
    }

    private void setMyArcProgressLeveling(boolean isLeveling) {
        myArcProgress.setIsLeveled(isLeveling);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests filed under this fragment's context before the views are
        // unbound, so a late response does not reach unbound views.
        OkHttp3ClientManager.cancelTag(mContext);
        // After unbind the bound fields are null, which the null checks in updateData and
        // switchNoAssetAndAssetReport guard against.
        unbinder.unbind();
    }
}
