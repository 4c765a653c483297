/*
 * Lists, 20 rows a page and newest check date first, the stored check items of the signed-in user
 * that are in either of two surplus states, further narrowed by an SQL condition from the
 * arguments or from updateData. onCreateView reads the arguments, looks up the inventory and
 * builds the list. A delayed mHandler message then runs refreshDataToFirstPage. That method and
 * loadMore set pageIndex and isRefresh and call initData, which replaces or extends surplusList.
 * Scrolling near the bottom calls loadMore, onResume reloads once when its stored flag is set, and
 * a tap opens a result, real-surplus or general editing screen depending on state, the
 * manual-check flag and the item's state.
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
import com.syneren.physicalinventory.ui.consumable.check.HcRealPhysicalActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 盘盈
 */
public class HcSurplusCheckFragment extends BaseHcCheckDetailOtherFragment {
    /**
     * Bound by HcSurplusCheckFragment_ViewBinding; its pull gestures are disabled in initView, so
     * initData only needs to close its refresh indicator.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    /**
     * Made visible when surplusList is empty after a load, and hidden otherwise.
     */
    @BindView(R.id.layoutNoRecord)
    LinearLayout layoutNoRecord;
    private boolean isSwitch;
    /**
     * Set by refreshDataToFirstPage (replace the list) and by loadMore (append to it); initData
     * reads it and so does its failure path.
     */
    private boolean isRefresh = false;
    /**
     * Backing list of the adapter; tap positions are looked up in it, so it must hold exactly what
     * the adapter displays.
     */
    private List<HcCheckItem> surplusList = new ArrayList<>();
    private HcCheckItemOtherAdapter mAdapter;
    /**
     * Zero-based page; each query skips pageIndex * 20 rows, so page 1 covers rows 20 to 39.
     */
    private int pageIndex = 0;
    private int scrollState;
    /**
     * Distance in rows from the end of the loaded list at which the next page is requested.
     */
    private int ScrollTag = 5;
    /**
     * Loaded item count at the last page request, or -1 after a reset; a new load starts only when
     * the count differs from it.
     */
    private int oldTotalItemCount = -1;
    /**
     * Total number of matching rows; a further page is fetched only while the loaded count is
     * below it.
     */
    private long totalDataCount;
    private HcCheckInventory inventory;
    /**
     * true routes taps to the result screen; false routes them to an editing screen, but only for
     * manual-check inventories.
     */
    private boolean state;
    /**
     * Base condition that initData extends with ' and ...' clauses, so it must be a complete
     * expression those clauses can follow.
     */
    private String mSql = "";
    private HcCheckItemDao itemDao;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored surplus flag requests a reload; clearing it afterwards makes the reload
        // happen once per time the flag is set.
        if (SharedPreferencesUtil.getHcCheckSurplusStatus(mContext)) {
            mHandler.sendEmptyMessageDelayed(0, 500);
            SharedPreferencesUtil.saveHcCheckSurplusStatus(mContext,false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc_surplus_check;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        HcCheckInventoryDao inventoryDao = MyApplication.getInstance().getDaoSession().getHcCheckInventoryDao();
        itemDao = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            long checkId = mBundle.getLong("checkID");
            state = mBundle.getBoolean("isState");
            mSql = mBundle.getString("sql");
            // unique() yields the current user's inventory with this checkID, or null when none
            // matches; only the tap handler reads it, and only when state is false.
            inventory = inventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.Id.eq(checkId), HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        }
        initView();
        // The first page arrives 500 ms later through mHandler instead of being loaded here.
        mHandler.sendEmptyMessageDelayed(0, 500);
        return mView;
    }

    /**
     * Bound to the main looper; any message it receives reloads the list from page 0.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            refreshDataToFirstPage();
        }
    };

    /**
     * Swaps in a new filter and reloads from page 0 right away, discarding pages appended earlier.
     */
    public void updateData(String sql) {
        mSql = sql;
        refreshDataToFirstPage();
    }

    private void initData() {
        try {
            // The two surplus states are ORed inside parentheses so that the user clause applies
            // to both; without them, AND would bind only to the second state.
            String realSql = mSql + " and ( CheckState = '" + mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) + "' or CheckState = '" + mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK) + "') and DownUserId = '" + SharedPreferencesUtil.getUserId(mContext) + "'";
            // Counts every matching row with no offset or limit; for example, 45 surplus rows give
            // 45 whichever page is being loaded.
            totalDataCount = itemDao.queryBuilder().where(new WhereCondition.StringCondition(realSql)).count();
            // Sorted by CheckDate descending, so page 0 holds the 20 newest rows.
            List<HcCheckItem> finalValueList = itemDao.queryBuilder().where(new WhereCondition.StringCondition(realSql)).orderDesc(HcCheckItemDao.Properties.CheckDate).offset(pageIndex * 20).limit(20).build().list();
            if (finalValueList != null) {
                // A refresh installs the new list object, which is why the adapter is given the
                // list again below; a later page is added to the existing list.
                if (isRefresh) {
                    surplusList = finalValueList;
                } else {
                    surplusList.addAll(finalValueList);
                }
            }

            // The null check guards a load that runs while the views are unbound.
            if (layoutNoRecord != null) {
                if (surplusList.size() == 0) {
                    layoutNoRecord.setVisibility(View.VISIBLE);
                } else {
                    layoutNoRecord.setVisibility(View.GONE);
                }
            }
            mAdapter.setItems(surplusList);
            // After 500 ms, closes the refresh indicator and redraws the list, unless the view has
            // been unbound in the meantime.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mListView != null) {
                        mListView.onRefreshComplete();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }, 500);
        } catch (Exception e) {
            // Undoes the pageIndex step of a failed later page so that it is retried, and clears
            // oldTotalItemCount so that scrolling can start that retry.
            if (!isRefresh) {
                pageIndex--;
            }
            oldTotalItemCount = -1;
        }
    }

    /**
     * @param isSwitch true:显示详细信息  false:隐藏详细信息
     */
    public void switchCheckMessage(boolean isSwitch) {
        this.isSwitch = isSwitch;
        // Uses mAdapter, so it must not be called before initView.
        mAdapter.setSwitch(isSwitch);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Read by the scroll listener to find the first visible position, the visible count and the
     * total count.
     */
    LinearLayoutManager layoutManager;

    private void initView() {
        // The starting detail setting is read from the stored preference.
        isSwitch = SharedPreferencesUtil.getHcCheckDetailShowDetail(mContext);
        mAdapter = new HcCheckItemOtherAdapter(mActivity);
        mAdapter.setSwitch(isSwitch);
        mAdapter.setItems(surplusList);
        // Pull gestures are disabled, so only mHandler, updateData and scrolling trigger loads.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        // The transparent 10 dp divider only adds space between rows.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10.0f), ContextCompat.getColor(mContext, android.R.color.transparent)));
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HcCheckItemOtherAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                HcCheckItem checkItem = surplusList.get(position);
                if (state) {
                    List<HcCheckItem> items = new ArrayList<>();
                    items.add(checkItem);
                    Intent intent = new Intent(mContext, HcPhysicalOverResultActivity.class);
                    intent.putExtra("items", (Serializable) items);
                    mContext.startActivity(intent);
                } else {
                    // A null manual-check flag is treated as manual; with false, the tap is
                    // ignored.
                    if (inventory.getIsManualCheck() == null || inventory.getIsManualCheck()) {
                        List<HcCheckItem> items = new ArrayList<>();
                        items.add(checkItem);
                        Intent intent = null;
                        // Items in the real-surplus state open HcRealPhysicalActivity; the other
                        // surplus state opens HcPhysicalOtherActivity.
                        if (checkItem.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
                            intent = new Intent(mContext, HcRealPhysicalActivity.class);
                        } else {
                            intent = new Intent(mContext, HcPhysicalOtherActivity.class);
                        }
                        intent.putExtra("items", (Serializable) items);
                        intent.putExtra("checkID", checkItem.getCheckId());
                        mContext.startActivity(intent);
                    }

                }

            }

            @Override
            public void onLongClick(int position) {

            }

        });
        mListView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Kept so that onScrolled can check the current scroll state.
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int visibleCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Fires when ScrollTag or fewer rows remain below the view. Example: 20 loaded,
                // first visible 9, 6 visible: 9 + 6 = 15 = 20 - 5.
                if ((totalItemCount - ScrollTag) <= (firstVisiblePosition + visibleCount)) {
                    if (oldTotalItemCount != totalItemCount) {
                        // Idle, dragging and settling all take the same branch, so any of these
                        // states allows the load.
                        switch (scrollState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                oldTotalItemCount = totalItemCount;
                                // Example: 45 matching rows with 20 loaded fetches page 1; with 40
                                // loaded, page 2; with 45 loaded, the check fails and no more
                                // pages are requested.
                                if (totalDataCount > oldTotalItemCount) {
                                    loadMore();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }


    private void refreshDataToFirstPage() {
        // The page, the flag and the scroll guard are reset before initData reads them.
        pageIndex = 0;
        isRefresh = true;
        oldTotalItemCount = -1;
        initData();
    }

    private void loadMore() {
        // Advanced before the query; initData's failure path steps it back.
        pageIndex++;
        isRefresh = false;
        initData();
    }
}
