/*
 * Shows the assets of one inventory check that are in the checked state and belong to the current
 * user, as a list loaded 20 rows at a time and filtered by a SQL condition string and, optionally,
 * by tag names. onCreateView reads these filters from the arguments, loads the Inventory row and
 * builds the list, then asks mHandler to load the first page 500 ms later. updateData, the scroll
 * listener (through loadMore) and that first load all end in initFilterLayout. initFilterLayout
 * runs a count query and a page query on one shared background thread, then posts the list update
 * back to the main thread, again after 500 ms. Tapping a row opens a result screen or a
 * manual-check screen, depending on the state flag.
 */
package com.syneren.physicalinventory.ui.inventory.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.ui.adapter.check.InventoryRvAdapter;
import com.syneren.physicalinventory.ui.inventory.PhysicalOtherActivity;
import com.syneren.physicalinventory.ui.inventory.PhysicalOverResultActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.greendao.query.WhereCondition;

public class AssetCheckedFragment extends BaseAssetCheckOtherFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_checked;
    }

    /**
     * Assigned by AssetCheckedFragment_ViewBinding and set back to null on unbind, which is why
     * the posted update checks it for null.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.layoutNoRecord)
    LinearLayout layoutNoRecord;

    /**
     * Looked up once in onCreateView and read only by the row click handler to decide whether
     * manual checking is allowed.
     */
    private Inventory inventory;
    private InventoryRvAdapter mAdapter;
    /**
     * Zero-based page number; a query skips page * 20 rows, so page 2 shows rows 40 to 59 of the
     * sorted result.
     */
    private int pageIndex = 0;
    /**
     * The same list object is handed to the adapter, so clicks and the adapter index the same
     * rows; a refresh replaces this reference and setList passes the new list on.
     */
    private List<Assets> asHaveList = new ArrayList<>();
    private AssetsDao assetsDao;
    private CheckTagDao checkTagDao;
    private List<CheckTag> filterTags;
    /**
     * checkID, state and mSql come from the fragment arguments; mSql is later replaced by
     * updateData.
     */
    private long checkID;
    private boolean state;
    private String mSql;
    private boolean isSwitch;
    /**
     * Total matching rows from the latest count query, written on the background thread and read
     * in onScrolled to tell whether more pages exist.
     */
    private long totalDataCount;
    /**
     * True when the next finished query should replace the list, false when it should be appended.
     */
    private boolean isRefresh;
    /**
     * How many items before the end of the list the next page starts loading.
     */
    private int ScrollTag = 5;
    private int scrollState;
    /**
     * Item count at the last load trigger, or -1 after a refresh or a failure, so each list length
     * triggers at most one load.
     */
    private int oldTotalItemCount = -1;
    /**
     * Runs the page queries one at a time, in the order they were asked for.
     */
    private static final ExecutorService FILTER_EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        InventoryDao inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            checkID = bundle.getLong("checkID");
            state = bundle.getBoolean("isState");
            mSql = bundle.getString("sql");
            filterTags = (List<CheckTag>) bundle.getSerializable("Tags");
        }

        // unique() gives null when no inventory matches this check id and user, and throws if more
        // than one does.
        inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkID),
                InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();

        initView();
        // Message 0 is only a trigger; handleMessage ignores what and always reloads the first
        // page.
        mHandler.sendEmptyMessageDelayed(0, 500);

        return mView;
    }

    /**
     * 盘点详情中显示已使用盘点的设置
     */
    @Override
    public void switchUsedMessage(boolean isSwitch) {
        // Before the view exists only the field is set, and initView then overwrites it with the
        // saved preference.
        this.isSwitch = isSwitch;
        if (mAdapter != null) {
            mAdapter.setSwitch(isSwitch);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void initView() {
        // Empties the list before it is handed to the new adapter, so a rebuilt view starts with
        // no rows until the first load arrives.
        asHaveList.clear();

        // Pull gestures are off; the scroll listener and updateData drive all loading.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        isSwitch = SharedPreferencesUtil.getAssetCheckDetailShowDetail(mContext);
        mAdapter = new InventoryRvAdapter(mActivity);
        mAdapter.setCheckId(checkID);
        mAdapter.setSwitch(isSwitch);           // 获取开关的初始状态
        mAdapter.setList(asHaveList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));
        mListView.getRefreshableView().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new InventoryRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes asHaveList, which is the list the adapter currently shows.
                Assets assets = asHaveList.get(position);
                if (state) {
                    Intent intent = new Intent(mActivity, PhysicalOverResultActivity.class);
                    intent.putExtra("isState", state);
                    intent.putExtra("oldAsset", assets);
                    intent.putExtra("assetCheckId", checkID);
                    mActivity.startActivity(intent);
                } else {
                    // Opens the manual-check screen when the flag is unset or true; when it is
                    // false, a tap does nothing.
                    if (inventory.getIsManualCheck() == null || inventory.getIsManualCheck()) {
                        Intent intent = new Intent(mActivity, PhysicalOtherActivity.class);
                        intent.putExtra("isState", state);
                        intent.putExtra("oldAsset", assets);
                        intent.putExtra("barCode", assets.getBarcode());
                        intent.putExtra("assetCheckId", checkID);
                        intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.app_manual_value));
                        mActivity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onLongClick(int position) {
            }
        });

        mListView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Saved for onScrolled, which only runs its load check for the three standard
                // scroll states.
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                //滑到最底部上拉加载更多
                if (totalItemCount - ScrollTag <= firstVisibleItem + visibleItemCount) {
                    // A load for this many items was already requested, so further scrolling waits
                    // until the list grows.
                    if (oldTotalItemCount == totalItemCount) {
                        return;
                    }
                    switch (scrollState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            // Recorded before the total check, so if the database holds no more
                            // rows this count never triggers again.
                            oldTotalItemCount = totalItemCount;
                            // For example, 40 items shown and 45 in the database loads one more
                            // page; at 45 of 45 it stops.
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // The next page number is read by initFilterLayout when it is called, just below.
        pageIndex++;
        isRefresh = false;
        initFilterLayout(mSql);
    }

    /**
     * 查询　条件筛选　更新列表
     */
    public void updateData(String sql, List<CheckTag> tags) {
        // Both filters are stored even before the view exists; the query runs only once mListView
        // is bound.
        this.mSql = sql;
        this.filterTags = tags;
        if (mListView != null) {
            pageIndex = 0;
            isRefresh = true;
            initFilterLayout(sql);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            refreshDataToFirstPage();
        }
    };

    /**
     * Used for the first load; resets to page 0 in replace mode with the current filter string.
     */
    private void refreshDataToFirstPage() {

        pageIndex = 0;
        isRefresh = true;
        initFilterLayout(mSql);
    }

    public void initFilterLayout(final String sql) {
        // Copies page and mode now, so the queued task keeps this call's values even if later
        // calls change the fields first.
        final int page = pageIndex;
        final boolean refresh = isRefresh;
        // Each call queries on the background executor. The list and view changes are posted back
        // through mHandler.
        FILTER_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Assets> assetsList = new ArrayList<>();
                    List<String> BarCodeS = new ArrayList<>();

                    // With tags, each tag name is looked up among this check's CheckTag rows, and
                    // only assets whose barcode appears in those rows are counted and listed.
                    if (filterTags != null && filterTags.size() > 0) {
                        List<String> names = new ArrayList<>();
                        for (CheckTag tag : filterTags) {
                            names.add(tag.getName());
                        }

                        List<CheckTag> tagList = checkTagDao.queryBuilder()
                                .where(CheckTagDao.Properties.CheckId.eq(checkID),
                                        CheckTagDao.Properties.Name.in(names))
                                .build().list();
                        for (CheckTag tag : tagList) {
                            BarCodeS.add(tag.getBarcode());
                        }

                        // 获取所有已盘点资产总数
                        totalDataCount = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql),
                                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_CHECKED)),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                                        AssetsDao.Properties.Barcode.in(BarCodeS))
                                .orderDesc(AssetsDao.Properties.CheckDate).count();

                        //  分页获取已盘资产数据
                        assetsList = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql),
                                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_CHECKED)),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                                        AssetsDao.Properties.Barcode.in(BarCodeS))
                                .orderDesc(AssetsDao.Properties.CheckDate)
                                .offset(page * 20).limit(20).build().list();

                    } else {
                        // Without tags, only the SQL condition, checked state and user filter
                        // apply.
                        totalDataCount = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql),
                                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_CHECKED)),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                .orderDesc(AssetsDao.Properties.CheckDate).count();

                        assetsList = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql),
                                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_CHECKED)),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                .orderDesc(AssetsDao.Properties.CheckDate)
                                .offset(page * 20).limit(20).build().list();
                    }

                    final List<Assets> result = assetsList;
                    // The update runs on the main thread 500 ms later; updates apply in the order
                    // their queries finished.
                    mHandler.postDelayed(new Runnable() {
                                             @Override
                                             public void run() {
                                                 // A refresh replaces the list and clears the last
                                                 // load count. Loading more appends the next page.
                                                 if (refresh) {
                                                     // Clearing oldTotalItemCount lets the refreshed list
                                                     // trigger loading more again, even at the same item
                                                     // count.
                                                     asHaveList = result;
                                                     oldTotalItemCount = -1;
                                                 } else {
                                                     asHaveList.addAll(result);
                                                 }

                                                 mAdapter.setList(asHaveList);

                                                 // Shows the empty-state layout only when the
                                                 // combined list has no rows.
                                                 if (layoutNoRecord != null) {
                                                     if (asHaveList.size() == 0) {
                                                         layoutNoRecord.setVisibility(View.VISIBLE);
                                                     } else {
                                                         layoutNoRecord.setVisibility(View.GONE);
                                                     }
                                                 }

                                                 if (mListView != null) {
                                                     // Ends any refresh indicator, then redraws the rows
                                                     // from the list set just above.
                                                     mListView.onRefreshComplete();
                                                     mAdapter.notifyDataSetChanged();
                                                 }

                                             }
                                         }
                            , 500);
                } catch (Exception e) {
                    // A failed query steps the page back, not below 0, and clears the load count
                    // so the next scroll can retry.
                    pageIndex = Math.max(0, pageIndex - 1);
                    oldTotalItemCount = -1;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending first-load message and any posted list updates so they do not run
        // against a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
