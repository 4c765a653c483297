/*
 * Shows a paged list of consumable items that have raised a safety-stock alarm, fetched from the
 * server 20 rows at a time and filtered against the user's local no-remind records. A full reload
 * is started by posting a delayed message to mHandler. The handler puts the pull-to-refresh list
 * into its refreshing state, which leads to the refresh listener in initView calling
 * checkHcSafeAlerts. Scrolling near the end calls loadMore for the next page. PageIndex,
 * loadedPageIndex and refreshGeneration are shared between these paths and the network callbacks,
 * so that failed pages roll back and responses from superseded requests are dropped. Batch mode
 * shows selection boxes and a button bar for marking several items as no-remind at once.
 */
package com.syneren.physicalinventory.ui.homepage.hc;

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
import com.syneren.physicalinventory.db.HcSafelyAlarmNoRemindDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.HcSafelyAlarmNoRemind;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.adapter.homepage.HcSafelyInventoryAlarmAdapter;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.util.ModelUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also the click listener for the views bound by the ButterKnife binding; onClick dispatches on
 * view id.
 */
public class HcSafelyInventoryAlarmActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnPublic)
    Button btnPublic;

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    private Context mContext;
    private Intent intent;
    /**
     * Value from the hcGoodStockValue array that is sent as OrderParam. It starts at element 0 and
     * changes when a drop-down row is picked.
     */
    private String CompareId;
    /**
     * The rows the adapter shows, and the list that adapter click positions index into. A refresh
     * replaces this object and a load-more appends to it.
     */
    private List<Immediate> safeAlarmList = new ArrayList<>();

    private ArrayList<Menus> hcManageMenus;

    private String[] filterTitles = null;

    @BindView(R.id.tvDueHcCount)
    TextView tvDueHcCount;

    @BindView(R.id.mListView)
    PullToRefreshListView mListView;

    /**
     * Zero-based page number; a request skips 20 * PageIndex rows.
     */
    private int PageIndex = 0;

    /**
     * Scratch list, rebuilt from the items' choosed flags on each No Remind click and read by that
     * click's confirm dialog.
     */
    private List<Immediate> chooseds = new ArrayList<>();

    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;

    private HcSafelyInventoryAlarmAdapter mAlarmAdapter;
    private HcSafelyAlarmNoRemindDao hcSafelyAlarmNoRemindDao;

    /**
     * Stays -1 when no menus were passed in or the in-storage menu is not among them; it is handed
     * to the adapter as is.
     */
    private int hcInStorageMenuIndex = -1;

    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;

    @BindView(R.id.tvHcCountUnit)
    TextView tvHcCountUnit;

    @BindView(R.id.btnNoRemind)
    Button btnNoRemind;

    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    /**
     * Batch-selection mode, toggled by btnPublic.
     */
    private boolean isBatchHand;

    private DropDownMenu.InterceptPosition[] interceptPositions;

    /**
     * Tells the next response whether to replace the list (true) or append to it (false).
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_safely_inventory_alarm);
        ButterKnife.bind(this);

        mContext = this;
        intent = getIntent();
        // Element 0 is the default order, which matches the drop-down's initial row 0 set in
        // initFilterDropDownView.
        CompareId = mContext.getResources().getStringArray(R.array.hcGoodStockValue)[0];

        // Needed for onEvent; the activity unregisters in onDestroy.
        EventBus.getDefault().register(this);//注册，用于接收

        hcSafelyAlarmNoRemindDao = MyApplication.getInstance().getDaoSession().getHcSafelyAlarmNoRemindDao();

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        // Can be null if the extra is absent; initView checks for that before using it.
        hcManageMenus = (ArrayList<Menus>) intent.getSerializableExtra("hcManageMenus");

        initView();

        initFilterDropDownView();

        // The first load goes through the same delayed handler path as every later full reload.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.hc_safely_inventory_alarm_remind));

        btnPublic.setText(mContext.getString(R.string.batch_hand));

        if (hcManageMenus != null) {
            // Finds the in-storage menu by passing a probe Menus built from its id to indexOf, so
            // the match depends on Menus.equals.
            hcInStorageMenuIndex = hcManageMenus.indexOf(new Menus(Menus.HC_IN_STORAGE_MENU_ID));
        }

        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets paging for a full reload. The generation bump makes callbacks from any
                // request still in flight ignore themselves.
                PageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                refreshGeneration++;
                checkHcSafeAlerts();
            }
        });

        mAlarmAdapter = new HcSafelyInventoryAlarmAdapter(mContext);
        mAlarmAdapter.setMenuIndex(hcInStorageMenuIndex);
        mAlarmAdapter.setBatchHand(isBatchHand);
        // The adapter gets the current list object; onResponse hands the list over again, because
        // a refresh swaps in a new one.
        mAlarmAdapter.setHcSafeAlarmList(safeAlarmList);
        mListView.setAdapter(mAlarmAdapter);

        mAlarmAdapter.setOnItemInStorageListener(new HcSafelyInventoryAlarmAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Adapter positions index straight into safeAlarmList, so the adapter must be
                // showing this same list.
                Immediate hcGood = safeAlarmList.get(position);

                Intent intent = new Intent(mContext, AddHcManageInStorageActivity.class);
                intent.putExtra("hcGood", ModelUtils.immediateToStorageItem(hcGood));
                startActivity(intent);
            }
        });

        mAlarmAdapter.setOnItemNoRemindListener(new HcSafelyInventoryAlarmAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final Immediate immediate = safeAlarmList.get(position);

                // The record is saved in the dialog's negative-button listener.
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_no_remind_hc_good), false);
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();

                        // Type 0 plus the current user id is the key that onResponse uses to query
                        // these records. The reload that follows then leaves this product out.
                        HcSafelyAlarmNoRemind hcSafelyAlarmNoRemind = new HcSafelyAlarmNoRemind();
                        hcSafelyAlarmNoRemind.setProductCode(immediate.getCode());
                        hcSafelyAlarmNoRemind.setType(0);
                        hcSafelyAlarmNoRemind.setUserId(SharedPreferencesUtil.getUserId(mContext));
                        hcSafelyAlarmNoRemindDao.insert(hcSafelyAlarmNoRemind);

                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                });
                dialogPublic.show();
            }
        });

        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Stores the state for onScroll, which is called separately and has no state
                // argument.
                HcSafelyInventoryAlarmActivity.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is ScrollTag rows or fewer from the end. Example:
                // totalItemCount 40, first 27, visible 8 gives 35 == 40 - 5.
                boolean flag = (totalItemCount - ScrollTag) <= (firstVisibleItem + visibleItemCount);
                // Comparing against oldTotalItemCount lets the trigger fire once per list length.
                // For example, at 40 rows it fires, stores 40, and stays quiet until the list
                // grows or the value is reset to -1.
                if (flag && oldTotalItemCount != totalItemCount) {
                    // load the next page once the list is ScrollTag rows from its end, in any scroll state
                    switch (HcSafelyInventoryAlarmActivity.this.scrollState) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                            oldTotalItemCount = totalItemCount;
                            // Requests more only while the server total exceeds the rows counted.
                            // For example, with totalDataCount 45 and 40 rows it loads; at 45 rows
                            // it stops.
                            if (HcSafelyInventoryAlarmActivity.this.totalDataCount > oldTotalItemCount)
                                loadMore();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Distance from the end, in rows, at which the next page is requested.
     */
    private int ScrollTag = 5;
    private int oldTotalItemCount = -1;
    /**
     * Last page that loaded successfully. Failures set PageIndex back to it.
     */
    private int loadedPageIndex = 0;
    /**
     * Incremented on each pull refresh. A request remembers the value it started with and ignores
     * its own callbacks once this has moved on.
     */
    private int refreshGeneration = 0;
    private int scrollState;
    /**
     * Server's total row count from the last successful response, taken before local no-remind
     * filtering.
     */
    private int totalDataCount;

    private void loadMore() {
        // The page is advanced before the request; both failure paths set it back.
        PageIndex++;
        // Makes the response append instead of replacing the list.
        isRefresh = false;
        checkHcSafeAlerts();
    }

    private void initFilterDropDownView() {
        // One filter column, whose title defaults to the short default-sort label.
        filterTitles = new String[]{getResources().getString(R.string.default_sort_short)};
        interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END};

        final InputMethodManager imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        List<String[]> options = new ArrayList<>();
        options.add(getResources().getStringArray(R.array.hcGoodStockName));

        dropDownMenu.setInterceptPositions(interceptPositions);
        dropDownMenu.setmColumnSelecteds(new int[]{0});
        dropDownMenu.setmRowSelecteds(new int[]{0});

        DropDownMenuHelper.showDropDownMenu(this, dropDownMenu, imm, options, filterTitles, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View instockLinear, int v, int i1) {

                // i1 is the menu column and v the chosen row; row 0 is the default order.
                TextView mTvMenuTitle = dropDownMenu.getmTvMenuTitles().get(i1);

                if (v > 0) {
                    mTvMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));//筛选
                } else {
                    mTvMenuTitle.setTextColor(ContextCompat.getColor(mContext,
                            R.color.dropdownmenu_title_view_default_text_color));//默认
                }

                setFilterStatus(mTvMenuTitle, i1, v);
            }
        }, null);
    }

    private void setFilterStatus(TextView tvMenuFilter, int index, int v) {
        // v indexes hcGoodStockValue, which is read in parallel with the hcGoodStockName entries
        // shown in the menu.
        CompareId = mContext.getResources().getStringArray(R.array.hcGoodStockValue)[v];

        if (v > 0) {
            // A non-default choice shows its name, passed through subTitle with the column's
            // intercept position. Row 0 restores the plain title.
            tvMenuFilter.setText(dropDownMenu.subTitle(interceptPositions[index],
                    getResources().getStringArray(R.array.hcGoodStockName)[v]));
        } else {
            tvMenuFilter.setText(filterTitles[index]);
        }

        // Reloads from page 0 with the new order.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Every message triggers the same full reload, whatever its what value. It runs on the main
     * looper because it touches views.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mListView != null) {
                // Forces the header (pull-from-start) indicator before setRefreshing, so the
                // reload takes the refresh-listener path that resets paging.
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };

    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.btnNoRemind, R.id.cbAllChoose})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.cbAllChoose:
                // Copies the checkbox state into each row's choosed flag.
                for (int i = 0; i < safeAlarmList.size(); i++) {
                    safeAlarmList.get(i).setChoosed(cbAllChoose.isChecked());
                }
                break;
            case R.id.btnNoRemind:
                // Gathers only the rows flagged as chosen; with none chosen, a toast asks the user
                // to pick items.
                chooseds.clear();
                if (safeAlarmList != null) {
                    for (int i = 0; i < safeAlarmList.size(); i++) {
                        Immediate hcGood = safeAlarmList.get(i);
                        if (hcGood.isChoosed()) {
                            chooseds.add(hcGood);
                        }
                    }
                }
                if (chooseds.size() > 0) {
                    // The prompt is formatted with the number of chosen rows.
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, String.format(mContext.getString(R.string.prompt_hc_safely_alarm_no_remind), chooseds.size()), false);
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic.dismiss();

                            List<HcSafelyAlarmNoRemind> lists = new ArrayList<>();
                            // One no-remind record of type 0 per chosen product code, all for the
                            // current user.
                            for (int j = 0; j < chooseds.size(); j++) {
                                Immediate hcGood = chooseds.get(j);
                                HcSafelyAlarmNoRemind hcSafelyAlarmNoRemind = new HcSafelyAlarmNoRemind();
                                hcSafelyAlarmNoRemind.setProductCode(hcGood.getCode());
                                hcSafelyAlarmNoRemind.setType(0);
                                hcSafelyAlarmNoRemind.setUserId(SharedPreferencesUtil.getUserId(mContext));
                                lists.add(hcSafelyAlarmNoRemind);
                            }

                            // Writes all the records in one transaction, then schedules a reload
                            // so they drop out of the list.
                            hcSafelyAlarmNoRemindDao.insertInTx(lists);

                            mHandler.sendEmptyMessageDelayed(0, 500);
                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
                }
                break;
            case R.id.btnPublic:
                // Toggles batch mode: the button label, the bottom button bar and the adapter's
                // row layout all follow isBatchHand.
                if (isBatchHand) {
                    btnPublic.setText(mContext.getString(R.string.batch_hand));
                    isBatchHand = false;
                    layoutButtons.setVisibility(View.GONE);

                } else {
                    btnPublic.setText(mContext.getString(R.string.cancel));
                    isBatchHand = true;
                    layoutButtons.setVisibility(View.VISIBLE);

                }
                mAlarmAdapter.setBatchHand(isBatchHand);
                mAlarmAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void checkHcSafeAlerts() {

        String baseUrl;
        // Quick-experience mode targets the demo server over http; otherwise the configured server
        // is used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // Page size 20 matches the multiplier. For example, PageIndex 2 gives skip=40&take=20.
        String url = baseUrl + "/v1/Dashboard/HcSafeAlertList?skip=" + (20 * PageIndex)
                + "&take=20" + "&include=total&OrderParam=" + CompareId;

        L.e(url);

        // Captures the request's mode, page and generation, because the fields can change before
        // the async callback runs.
        final boolean refresh = isRefresh;
        final int page = PageIndex;
        final int generation = refreshGeneration;
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Immediate>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();

                // Only the current generation ends the refresh indicator, so a stale reply cannot
                // stop a newer refresh early.
                if (mListView != null && generation == refreshGeneration) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Stale errors are logged but leave the paging state alone.
                if (generation != refreshGeneration) {
                    return;
                }
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());

                // Goes back to the last loaded page and re-arms the scroll trigger so the same
                // position can retry.
                PageIndex = loadedPageIndex;
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<Immediate> returnData) {
                L.e(returnData.toString());
                if (generation != refreshGeneration) {
                    return;
                }

                if (isSuccess) {
                    // Recorded only on success, so the rollback in both failure paths lands on a
                    // page that loaded.
                    loadedPageIndex = page;

                    totalDataCount = returnData.getTotal();

                    List<Immediate> lists = returnData.getResults();

                    // Loads this user's type-0 no-remind records once per response; they are
                    // matched against product codes below.
                    List<HcSafelyAlarmNoRemind> hcNoReminds = hcSafelyAlarmNoRemindDao.queryBuilder()
                            .where(HcSafelyAlarmNoRemindDao.Properties.UserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                                    HcSafelyAlarmNoRemindDao.Properties.Type.eq(0)
                            ).build().list();

                    if (lists != null) {
                        // drop items the user chose not to be reminded about
                        List<Immediate> removeList = new ArrayList<>();
                        for (int i = 0; i < lists.size(); i++) {
                            Immediate hcGood = lists.get(i);

                            for (int j = 0; j < hcNoReminds.size(); j++) {
                                HcSafelyAlarmNoRemind hcSafelyAlarmNoRemind = hcNoReminds.get(j);
                                if (hcGood.getCode().equals(hcSafelyAlarmNoRemind.getProductCode())) {
                                    removeList.add(hcGood);
                                }
                            }
                        }

                        // removeAll drops every matching row, so a product listed twice in the
                        // records is still removed once per row. A page can therefore end up with
                        // fewer than 20 rows.
                        lists.removeAll(removeList);

                        // When the server sends no results list, safeAlarmList is left unchanged
                        // on both paths.
                        if (refresh) {
                            safeAlarmList = lists;
                        } else {
                            safeAlarmList.addAll(lists);
                        }
                    }

                    // The empty-state text follows the filtered list, not the server total.
                    if (safeAlarmList.size() == 0) {
                        tvNoRecode.setVisibility(View.VISIBLE);
                    } else {
                        tvNoRecode.setVisibility(View.GONE);
                    }

                    tvDueHcCount.setText(String.valueOf(totalDataCount));

                    mAlarmAdapter.setHcSafeAlarmList(safeAlarmList);
                    mAlarmAdapter.notifyDataSetChanged();

                } else {

                    // A reply reporting failure rolls back like onError and shows the server's
                    // message.
                    PageIndex = loadedPageIndex;
                    oldTotalItemCount = -1;

                    T.showShort(mContext, returnData.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity event) {
        // Any UpdateListEntity posted elsewhere causes a full reload of this list.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed reloads so that none reaches the list after destruction.
        mHandler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this);//反注册EventBus
    }
}
