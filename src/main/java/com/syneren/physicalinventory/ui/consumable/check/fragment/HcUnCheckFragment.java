/*
 * Shows the consumable items of one inventory check that are not yet checked, as a list that loads
 * 20 rows per page. The arguments give the check id, a state flag and a base SQL filter. initData
 * adds the not-checked state and the current user to that filter, counts the matching rows and
 * fetches one page at offset pageIndex*20. refreshDataToFirstPage reloads page 0 and replaces the
 * list, while loadMore is started by the scroll listener near the end of the list and appends the
 * next page. Tapping a row opens a screen for that one item; the state flag and the inventory's
 * manual-check setting choose which screen.
 */
package com.syneren.physicalinventory.ui.consumable.check.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.HcCheckInventoryDao;
import com.syneren.physicalinventory.db.HcCheckItemDao;
import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;
import com.syneren.physicalinventory.ui.adapter.check.HcCheckItemOtherAdapter;
import com.syneren.physicalinventory.ui.consumable.check.HcPhysicalOtherActivity;
import com.syneren.physicalinventory.ui.consumable.check.HcPhysicalOverResultActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 耗材盘点
 * 未盘点
 */
public class HcUnCheckFragment extends BaseHcCheckDetailOtherFragment {

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.layoutNoRecord)
    LinearLayout layoutNoRecord;
    private HcCheckInventory inventory;
    private List<HcCheckItem> forList = new ArrayList<>();
    private HcCheckItemOtherAdapter mAdapter;
    private boolean isSwitch;
    private int pageIndex = 0;//第多少页
    private boolean isRefresh;
    /**
     * Number of remaining rows at or below which scrolling asks for the next page.
     */
    private int ScrollTag = 5;
    /**
     * Item count the last load was started at; -1 means none yet, so the next trigger point always
     * loads.
     */
    private int oldTotalItemCount = -1;
    private int scrollState;

    /**
     * initData appends conditions that begin with " and ", so this must be a condition they can
     * follow.
     */
    private String mSql = "";
    private HcCheckItemDao itemDao;
    /**
     * Total matching rows across all pages; the scroll listener compares it with the loaded count
     * to decide whether another page exists.
     */
    private long totalDataCount;
    /**
     * Comes from the "isState" argument and chooses which screen a row tap opens.
     */
    private boolean state;

    /**
     * Every message, whatever its content, reloads page 0 on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshDataToFirstPage();
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after the reload is scheduled, so each setting of it causes
        // one reload.
        if (SharedPreferencesUtil.getHcCheckForStatus(mContext)) {
            mHandler.sendEmptyMessageDelayed(0, 500);
            SharedPreferencesUtil.saveHcCheckForStatus(mContext, false);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc_un_check;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        HcCheckInventoryDao hcCheckInventoryDao = MyApplication.getInstance()
                .getDaoSession().getHcCheckInventoryDao();
        itemDao = MyApplication.getInstance()
                .getDaoSession().getHcCheckItemDao();
        // Without arguments, inventory stays null and state and mSql keep their defaults.
        if (getArguments() != null) {
            long checkID = getArguments().getLong("checkID");
            state = getArguments().getBoolean("isState");
            mSql = getArguments().getString("sql");
            // Finds the check with this id that the current user downloaded; unique gives null
            // when no such row exists.
            inventory = hcCheckInventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.Id.eq(checkID),
                    HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        }
        // initView creates mAdapter, which initData uses, so it must run before the first load.
        initView();
        mHandler.sendEmptyMessageDelayed(0, 500);
        return mView;
    }

    /**
     * Replaces the filter and reloads from page 0, so any pages already appended are dropped.
     */
    public void updateData(String sql) {
        mSql = sql;
        refreshDataToFirstPage();
    }

    private void initData() {
        try {
            String sql = mSql + " and CheckState = '" + mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK) + "'" +
                    " and DownUserId = '" + SharedPreferencesUtil.getUserId(mContext) + "'";
            // The count uses the same condition as the page query, so totalDataCount describes the
            // same rows that pages are taken from.
            totalDataCount = itemDao.queryBuilder().where(new WhereCondition.StringCondition(sql)).count();
            // For example, pageIndex 2 skips 40 rows and takes rows 41 to 60.
            List<HcCheckItem> list = itemDao.queryBuilder().where(new WhereCondition.StringCondition(sql))
                    .offset(pageIndex * 20).limit(20).build().list();
            if (list != null) {
                // A refresh replaces the list with page 0; loadMore appends the new page to the
                // rows already shown.
                if (isRefresh) {
                    forList = list;
                } else {
                    forList.addAll(list);
                }
            }
            if (layoutNoRecord != null) {
                if (forList.size() == 0) {
                    layoutNoRecord.setVisibility(View.VISIBLE);
                } else {
                    layoutNoRecord.setVisibility(View.GONE);
                }
            }
            // The adapter receives forList itself, so the positions passed to onClick index this
            // same list.
            mAdapter.setItems(forList);
            // Ending the refresh and redrawing happen 500 ms later, and only while the bound list
            // view still exists.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mListView != null) {
                        mListView.onRefreshComplete();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }, 500);
        } catch (Exception ex) {
            // Undoes the page step made by loadMore, so the same page is asked for again, and
            // resets the count guard so that further scrolling can retry.
            if (!isRefresh) {
                pageIndex--;
            }
            oldTotalItemCount = -1;
        }
    }

    /**
     * 切换是否显示详情
     *
     * @param isSwitch 是否显示详情
     */
    public void switchCheckMessage(boolean isSwitch) {
        this.isSwitch = isSwitch;
        // Changes whether rows show details and redraws every row.
        mAdapter.setSwitch(isSwitch);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        isSwitch = SharedPreferencesUtil.getHcCheckDetailShowDetail(mContext);
        mAdapter = new HcCheckItemOtherAdapter(mActivity);
        mAdapter.setSwitch(isSwitch);
        mAdapter.setItems(forList);
        // Pull gestures are off, so only the scroll listener, the handler and updateData load
        // data.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // 禁止加载数据时滚动
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10),
                ContextCompat.getColor(mContext, android.R.color.transparent)));
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HcCheckItemOtherAdapter.OnItemClickListener() {
            @Override
            public void onLongClick(int position) {

            }

            @Override
            public void onClick(int position) {
                HcCheckItem item = forList.get(position);
                // With the state flag set, the tap opens the result screen with a one-item list.
                if (state) {
                    List<HcCheckItem> lists = new ArrayList<>();
                    lists.add(item);
                    Intent intent = new Intent(mContext, HcPhysicalOverResultActivity.class);
                    intent.putExtra("items", (Serializable) lists);
                    mContext.startActivity(intent);
                } else {
                    // A null manual-check setting counts as manual; when it is false, the tap does
                    // nothing.
                    if (inventory.getIsManualCheck() == null || inventory.getIsManualCheck()) {
                        List<HcCheckItem> lists = new ArrayList<>();
                        lists.add(item);
                        Intent intent = new Intent(mContext, HcPhysicalOtherActivity.class);
                        intent.putExtra("items", (Serializable) lists);
                        intent.putExtra("checkID", item.getCheckId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        mListView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Keeps the latest scroll state for onScrolled to check.
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Fires once ScrollTag or fewer items remain. For example, with 20 items, a
                // first visible position of 10 and 5 visible rows, 20 - 5 <= 15, so a load is
                // triggered.
                if ((totalItemCount - ScrollTag) <= (firstVisibleItemPosition + visibleItemCount)) {
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // Allows one load per item count, so repeated scroll events at the same
                        // count do not request the same page twice; after the first page, 20 is
                        // stored and the next load waits until the count changes.
                        if (oldTotalItemCount != totalItemCount) {
                            oldTotalItemCount = totalItemCount;
                            // Stops loading once every row is on screen; with 35 matching rows,
                            // two pages give a count of 35 and no third load follows.
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化页数，刷新数据。
     */
    private void refreshDataToFirstPage() {
        // Resetting the guard to -1 lets the first scroll to the end after the reload fetch page 1
        // again.
        pageIndex = 0;
        isRefresh = true;
        oldTotalItemCount = -1;
        initData();
    }

    /**
     * 加载更多数据，页数加一
     */
    private void loadMore() {
        // Moves to the next page and appends it; initData moves back a page if the query fails.
        pageIndex++;
        isRefresh = false;
        initData();
    }
}
