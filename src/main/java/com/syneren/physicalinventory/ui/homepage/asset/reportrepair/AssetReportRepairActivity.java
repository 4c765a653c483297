/*
 * Shows repair-reported assets page by page in a pull-to-refresh list, lets the user re-sort them
 * through a one-column drop-down, and hides assets the user has marked as not to be reminded
 * about. Programmatic reloads post message 0 to mHandler, which puts the list into its refreshing
 * state and so runs the refresh listener. That listener resets paging and calls
 * checkReportRepairAssets, while scrolling near the end calls loadMore for the next page. Each
 * response is filtered against the local no-remind table before it is stored in reportRepairModels
 * and shown by the adapter. A generation counter makes callbacks from superseded requests do
 * nothing.
 */
package com.syneren.physicalinventory.ui.homepage.asset.reportrepair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetNoRemindDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetNoRemind;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.RepairAssetOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.homepage.AssetReportRepairCountAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.activity.repair.EditManageAssetRepairActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetReportRepairActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.tvReportRepairAssetCount)
    TextView tvReportRepairAssetCount;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.tvAssetCountUnit)
    TextView tvAssetCountUnit;
    @BindView(R.id.btnNoRemind)
    Button btnNoRemind;
    @BindView(R.id.layoutButtom)
    LinearLayout layoutButtom;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    private Context mContext;
    private Intent intent;

    private String[] filterTitles;
    private DropDownMenu.InterceptPosition[] interceptPositions;
    private boolean isRefresh;
    private AssetNoRemindDao assetNoRemindDao;
    /**
     * Zero-based page to request next; each page holds 20 items, so page 2 asks the server to skip
     * 40.
     */
    private int PageIndex = 0;
    private String CompareId;
    private ArrayList<Menus> assetManageMenus;
    /**
     * Server total for the current sort, reduced by one for each hidden asset that is found; it is
     * compared with the list's item count to decide whether more pages exist.
     */
    private int totalDataCount;
    private AssetReportRepairCountAdapter mAdapter;
    private List<ApplyChooseAsset> reportRepairModels = new ArrayList<>();

    /**
     * Position of the repair menu among the menus passed by the caller, or -1 when it is absent or
     * no menus were passed; it is handed to the adapter.
     */
    private int repairMenuIndex = -1;
    private int scrollState;
    /**
     * Load-more fires once the last visible row comes within this many items of the end of the
     * list.
     */
    private int ScrollTag = 5;
    /**
     * Item count at the last load-more trigger, so each list size triggers at most one load; -1
     * means the next qualifying scroll may trigger a load again.
     */
    private int oldTotalItemCount = -1;
    /**
     * Last page that loaded successfully; after a failed request PageIndex falls back to it, so
     * the failed page is asked for again.
     */
    private int loadedPageIndex = 0;
    /**
     * Incremented on every refresh; each request captures the value and ignores its own callbacks
     * if a newer refresh has started since.
     */
    private int refreshGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_report_repair);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        // Registration is paired with the unregister in onDestroy and lets onEvent receive
        // repair-order events.
        EventBus.getDefault().register(this);

        // The first sort value is the default, which matches row 0 being preselected in the
        // drop-down.
        CompareId = getResources().getStringArray(R.array.newValue)[0];
        assetNoRemindDao = MyApplication.getInstance().getDaoSession().getAssetNoRemindDao();
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        assetManageMenus = (ArrayList<Menus>) intent.getSerializableExtra("assetManageMenus");

        initFilterDropDownView();
        initView();

        // Because the message is delayed, the first load starts after onCreate returns; the list
        // then enters its refreshing state, which runs the refresh listener.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mListView.setRefreshing();
            }
        }
    };

    private void initView() {

        tvTitle.setText(mContext.getString(R.string.report_repair_asset));

       if (assetManageMenus!=null){
           // Relies on Menus equality by id, so a new Menus built with the repair id finds the
           // caller's matching entry.
           repairMenuIndex = assetManageMenus.indexOf(new Menus(Menus.REPAIR_MENU_ID));
       }

        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting oldTotalItemCount lets scrolling trigger load-more again on the fresh
                // list.
                PageIndex = 0;
                isRefresh = true;
                oldTotalItemCount = -1;
                refreshGeneration++;
                checkReportRepairAssets();
            }
        });

        mAdapter = new AssetReportRepairCountAdapter(mContext);
        mAdapter.setMenuIndex(repairMenuIndex);
        mAdapter.setReportRepairModels(reportRepairModels);
        mListView.setAdapter(mAdapter);
        //修改
        mAdapter.setOnItemEditListener(new AssetReportRepairCountAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {

                // Positions come from the adapter and index reportRepairModels, the same list the
                // adapter was given as its data.
                ApplyChooseAsset reportRepairModel = reportRepairModels.get(postion);
                // Only assets that carry repair information can be edited, because the edit screen
                // is opened by the report's serial number.
                if (reportRepairModel!=null&&reportRepairModel.getReportRepairInformation()!=null) {
                    Intent intent = new Intent(mContext, EditManageAssetRepairActivity.class);
                    intent.putExtra("serialNo", reportRepairModel.getReportRepairInformation().getSerialNo());
                    startActivity(intent);
                }
            }
        });

        //操作  取消提醒
        mAdapter.setOnItemUnRemindListener(new AssetReportRepairCountAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {
                final ApplyChooseAsset reportRepairModel = reportRepairModels.get(postion);
                final DialogPublic dialogPulic = DialogPublic.showDialog(mContext, mContext
                        .getString(R.string.prompt_no_remind_asset), false);
                dialogPulic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPulic.dismiss();
                        //取消提醒
                        AssetNoRemind noRemind = new AssetNoRemind();
                        noRemind.setAssetId(reportRepairModel.getId());
                        noRemind.setType(2);
                        noRemind.setUserId(SharedPreferencesUtil.getUserId(mContext));
                        assetNoRemindDao.insert(noRemind);

                        // Reloads from page 0 so the newly hidden asset disappears and the count
                        // is worked out again.
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                });

                dialogPulic.show();
            }
        });

        //跳转到详情
        mAdapter.setOnItemClickListener(new AssetReportRepairCountAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {
                ApplyChooseAsset reportRepairModel = reportRepairModels.get(postion);
                Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
                intent.putExtra("assetId", reportRepairModel.getId());
                intent.putExtra("assetBarcode", reportRepairModel.getBarcode());
                startActivity(intent);
            }
        });

        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AssetReportRepairActivity.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Example: with totalItemCount 40 and rows 30 to 35 visible, 40 - 5 = 35 <= 36, so
                // the end of the list is near.
                if ((totalItemCount - ScrollTag) <= (firstVisibleItem + visibleItemCount)) {
                    if (oldTotalItemCount != totalItemCount) {
                        // All three scroll states are listed, so any scroll that reaches near the
                        // end qualifies.
                        switch (scrollState) {
                            case SCROLL_STATE_TOUCH_SCROLL:
                            case SCROLL_STATE_FLING:
                            case SCROLL_STATE_IDLE:
                                oldTotalItemCount = totalItemCount;
                                // Example: after a refresh with totalDataCount 45 and 20 items, 45
                                // > 20 loads the next page; once the count reaches 45, no more
                                // loads start.
                                if (totalDataCount > oldTotalItemCount) {
                                    loadMore();
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Moves to the next page, and because isRefresh is false the results are appended instead of
     * replacing the list.
     */
    private void loadMore() {
        PageIndex++;
        isRefresh = false;
        checkReportRepairAssets();
    }

    private void initFilterDropDownView() {

        filterTitles = new String[]{getResources().getString(R.string.default_sort_short)};
        interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END};

        InputMethodManager imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        List<String[]> filterContents = new ArrayList<>();
        String[] values1 = getResources().getStringArray(R.array.name);

        filterContents.add(values1);
        // Row 0 of column 0 starts selected, which matches the default sort taken in onCreate.
        dropDownMenu.setmColumnSelecteds(new int[]{0});
        dropDownMenu.setmRowSelecteds(new int[]{0});
        dropDownMenu.setInterceptPositions(interceptPositions);

        DropDownMenuHelper.showDropDownMenu(this, dropDownMenu, imm, filterContents, filterTitles,
                new OnMenuSelectedListener() {
                    @Override
                    public void onSelected(View view, int row, int column) {

                        TextView titleView = dropDownMenu.getmTvMenuTitles().get(column);
                        // Any non-default sort turns the column title blue, so the title shows
                        // that a sort other than the default is active.
                        if (row != 0) {
                            titleView.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                        } else {
                            titleView.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                        }
                        setFilterStatus(titleView, column, row);
                    }
                }, null);
    }

    /**
     * index is the drop-down column and filterItemIndex the chosen row; only column 0 exists, and
     * its row picks both the sort value and the title.
     */
    private void setFilterStatus(TextView tvTitle, int index, int filterItemIndex) {
        switch (index) {
            case 0:
                // The newValue and name arrays are indexed by the same row, so their entries must
                // line up in order and length.
                CompareId = getResources().getStringArray(R.array.newValue)[filterItemIndex];

                // Rows after the default show the chosen name, passed through the drop-down's
                // subTitle with this column's intercept position; row 0 brings back the plain
                // title.
                if (filterItemIndex > 0) {
                    tvTitle.setText(dropDownMenu.subTitle(interceptPositions[index],
                            getResources().getStringArray(R.array.name)[filterItemIndex]));
                } else {
                    tvTitle.setText(filterTitles[index]);
                }
                break;
        }
        // Every selection, including choosing the current row again, starts a full reload with the
        // new sort.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }


    /**
     * 获取报修资产
     */
    private void checkReportRepairAssets() {

        // Demo-mode accounts reach the demo server over http; other accounts use the configured
        // server over https.
        final String baseUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://";
        } else {
            baseUrl = "https://";
        }

        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = baseUrl + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = baseUrl + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // Asks for 20 assets after skipping PageIndex * 20, sorted by CompareId and with the total
        // included, limited to reported-repair assets the user may see and excluding the scrap
        // state.
        String searchUrl = url + "/v1/private/Fuzzy" + "/Asset?skip=" + PageIndex * 20 +
                "&take=20" + "&signatureStatusIn=1,3&include=total&orderBy=" + CompareId + "&ReportRepair=1" +
                "&FilterByPermission=1" + "&state!=" + getResources().getInteger(R.integer.SCRAP_VALUE);

        L.e(searchUrl);

        // The request's mode, page and generation are captured now, because the fields may change
        // before the callback runs.
        final boolean refresh = isRefresh;
        final int page = PageIndex;
        final int generation = refreshGeneration;
        OkHttp3ClientManager.getAsyn(mContext, searchUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

            }

            @Override
            public void onAfter() {
                super.onAfter();
                // A stale request must not end the spinner of a newer refresh; the null check
                // covers callbacks that arrive after the views are cleared.
                if (mListView != null && generation == refreshGeneration) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // A failure from a superseded request must not roll back the paging of the current
                // one.
                if (generation != refreshGeneration) {
                    return;
                }
                // Goes back to the last loaded page, so the next trigger asks for the same page
                // again.
                PageIndex = loadedPageIndex;
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e(response.toString());
                if (generation != refreshGeneration) {
                    return;
                }

                if (isSuccess) {
                    // Recorded only on success, so a later failure rolls back no further than this
                    // page.
                    loadedPageIndex = page;
                    if (refresh) {
                        // The server total is taken only on a refresh; pages loaded later change
                        // it only by subtracting hidden assets.
                        totalDataCount = response.getTotal();
                    }
                    List<ApplyChooseAsset> reportRepairModelList = response.getResults();

                    //删除掉不再提醒的
                    List<AssetNoRemind> noRemindList = assetNoRemindDao.queryBuilder().where(AssetNoRemindDao.Properties.UserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                            AssetNoRemindDao.Properties.Type.eq(2)).build().list();
                    // A null result list leaves the stored rows unchanged, but the count text and
                    // the adapter are still refreshed below.
                    if (reportRepairModelList != null) {
                        List<ApplyChooseAsset> hidden = new ArrayList<>();
                        for (int j = 0; j < reportRepairModelList.size(); j++) {
                            ApplyChooseAsset reportRepairModel = reportRepairModelList.get(j);
                            for (int i = 0; i < noRemindList.size(); i++) {
                                AssetNoRemind noRemind = noRemindList.get(i);
                                // Each matching no-remind row subtracts one from the total, so the
                                // shown count drops with every hidden asset.
                                if (reportRepairModel.getId() == noRemind.getAssetId()) {
                                    totalDataCount--;
                                    hidden.add(reportRepairModel);
                                }
                            }
                        }
                        // Matches are collected first and removed afterwards, so the list is not
                        // changed while it is being looped over.
                        reportRepairModelList.removeAll(hidden);
                        // A refresh replaces the list object itself, so the adapter must be handed
                        // the new list below and not only notified.
                        if (refresh) {
                            reportRepairModels = reportRepairModelList;
                        } else {
                            reportRepairModels.addAll(reportRepairModelList);
                        }
                    }

                    tvReportRepairAssetCount.setText(String.valueOf(totalDataCount));
                    mAdapter.setReportRepairModels(reportRepairModels);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A reply that is not a success is treated like an error: the page rolls back,
                    // the next scroll near the end may retry it, and the server's message is
                    // shown.
                    PageIndex = loadedPageIndex;
                    oldTotalItemCount = -1;
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @OnClick({R.id.btnBack})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RepairAssetOrder repairAssetOrder) {
        // A repair-order event, delivered on the main thread, reloads the list so that changed
        // repair reports show up.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a queued refresh from touching the list after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
