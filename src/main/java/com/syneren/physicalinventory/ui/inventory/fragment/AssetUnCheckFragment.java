/*
 * Shows a paged list of the current user's assets that are still in the unchecked state for one
 * inventory check, narrowed by an SQL filter string and optionally by tag names. onCreateView
 * reads the check id, state flag, sql and tags from the arguments, builds the adapter and scroll
 * listener, then sends a delayed message whose handler loads page 0. Each load runs on a shared
 * single-thread executor, which counts the matching rows and fetches 20 rows at the page offset.
 * It posts the rows back to the main looper, where they replace the list or are appended to it.
 * Scrolling near the end loads the next page while more rows remain, and updateData restarts from
 * page 0 with a new filter.
 */
package com.syneren.physicalinventory.ui.inventory.fragment;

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

public class AssetUnCheckFragment extends BaseAssetCheckOtherFragment {
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.layoutNoRecord)
    LinearLayout layoutNoRecord;
    @BindView(R.id.layoutCompleted)
    LinearLayout layoutCompleted;
    /**
     * Id of the inventory check whose assets are listed; 0 when the fragment has no arguments.
     */
    private long checkID;
    /**
     * When true, clicks open the result screen; when false, they open the manual check screen.
     */
    private boolean state;
    private InventoryRvAdapter mAdapter;
    private List<Assets> asForList = new ArrayList<>();
    private boolean isRefresh;
    /**
     * Matching row count from the latest query; the scroll listener loads more only while this
     * exceeds the number of items shown.
     */
    private long totalDataCount;
    /**
     * Zero-based page number with 20 rows per page, so page 2 starts at offset 40.
     */
    private int pageIndex = 0;
    private String mSql;
    /**
     * With 40 items loaded, the next page starts once the first visible position plus the visible
     * count reaches 35.
     */
    private int ScrollTag = 5; //设置剩下几条数量加载
    /**
     * Item count at which the last load was triggered, or -1 if none; a repeat load can't fire
     * until the adapter's item count changes.
     */
    private int oldTotalItemCount = -1;
    private int scrollState;
    private AssetsDao assetsDao;
    private boolean isSwitch;
    private CheckTagDao checkTagDao;
    private List<CheckTag> filterTags;
    private Inventory inventory;
    /**
     * Runs the page queries one at a time, in the order they were asked for.
     */
    private static final ExecutorService FILTER_EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout and binds the view fields, so mListView and the
        // layouts can only be used after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        InventoryDao inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();

        Bundle bundle = getArguments();
        if (bundle != null) {
            checkID = bundle.getLong("checkID");
            state = bundle.getBoolean("isState");
            mSql = bundle.getString("sql");
            filterTags = (List<CheckTag>) bundle.getSerializable("Tags");

        }
        // The inventory record for this check and user; the click handler reads its manual-check
        // flag.
        inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkID), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        initView();
        // The first page loads 500 ms later through mHandler, not inline.
        mHandler.sendEmptyMessageDelayed(0, 500);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_un_check;
    }

    @Override
    public void switchUsedMessage(boolean isSwitch) {
        this.isSwitch = isSwitch;
        if (mAdapter != null) {
            mAdapter.setSwitch(isSwitch);
            mAdapter.notifyDataSetChanged();
        }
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
        // Removes the pending first-page message and any posted result runnables before the base
        // class unbinds the views.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void initView() {
        asForList.clear();
        isSwitch = SharedPreferencesUtil.getAssetCheckDetailShowDetail(mContext);
        mAdapter = new InventoryRvAdapter(mActivity);
        mAdapter.setCheckId(checkID);
        mAdapter.setSwitch(isSwitch);
        // The adapter gets this list object; a refresh later replaces asForList, and the new list
        // is handed over with setList.
        mAdapter.setList(asForList);
        //设置上下拉刷新
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Pull to refresh is disabled, so only the scroll listener below requests more pages.
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        //分割线
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, android.R.color.transparent)));
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new InventoryRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Assets oldAsset = asForList.get(position);
                // If state is false, a click opens the manual check screen only when the
                // inventory's manual flag is null or true; if the flag is false the click does
                // nothing.
                if (state) {
                    Intent intent = new Intent(mActivity, PhysicalOverResultActivity.class);
                    intent.putExtra("isState", state);
                    intent.putExtra("oldAsset", oldAsset);
                    intent.putExtra("assetCheckId", checkID);
                    mActivity.startActivity(intent);
                } else if (inventory.getIsManualCheck() == null || inventory.getIsManualCheck()) {
                    Intent intent = new Intent(mActivity, PhysicalOtherActivity.class);
                    intent.putExtra("isState", state);
                    intent.putExtra("oldAsset", oldAsset);
                    intent.putExtra("barCode", oldAsset.getBarcode());
                    intent.putExtra("assetCheckId", checkID);
                    intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.app_manual_value));
                    mActivity.startActivity(intent);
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
                // Kept for onScrolled, which loads only in the idle, settling or dragging states.
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // Load the next page once the end of the list comes within ScrollTag items
                if ((totalItemCount - ScrollTag) <= (firstVisibleItem + visibleItemCount) && oldTotalItemCount != totalItemCount) {
                    switch (scrollState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // The count is recorded before the check, so this total won't trigger
                            // again even when no more rows exist.
                            oldTotalItemCount = totalItemCount;
                            if (totalDataCount > (oldTotalItemCount)) {
                                loadMore();
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            oldTotalItemCount = totalItemCount;
                            if (totalDataCount > (oldTotalItemCount)) {
                                loadMore();
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            oldTotalItemCount = totalItemCount;
                            if (totalDataCount > (oldTotalItemCount)) {
                                loadMore();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Every message reloads the first page; this handler also runs the result runnables posted
     * from the executor.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshDataToFirstPage();
        }
    };

    public void refreshDataToFirstPage() {
        pageIndex = 0;
        // The next result replaces the list instead of being appended.
        isRefresh = true;
        initFilterLayout(mSql);
    }

    public void loadMore() {
        // The page advances before the query; if the query throws, initFilterLayout steps it back.
        pageIndex++;
        isRefresh = false;
        initFilterLayout(mSql);
    }

    /**
     * Stores the new filter and tags; the query runs only once the list view is bound.
     */
    public void updateData(final String sql, List<CheckTag> tags) {
        mSql = sql;
        filterTags = tags;
        if (mListView != null) {
            pageIndex = 0;
            isRefresh = true;
            initFilterLayout(mSql);
        }
    }

    /**
     * Queries run on the background executor, one at a time. The count and the page query use
     * identical conditions, so totalDataCount matches the rows that paging can reach. The sql
     * string is ANDed as-is with the unchecked state and the user id.
     */
    public void initFilterLayout(final String sql) {
        // Copied now, so changes to pageIndex or isRefresh before the task runs don't affect this
        // load.
        final int page = pageIndex;
        final boolean refresh = isRefresh;
        FILTER_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Assets> asList = new ArrayList<>();
                    List<String> barcodeList = new ArrayList<>();
                    // With tags, rows are further limited to the barcodes that this check's tag
                    // records give for the chosen tag names.
                    if (filterTags != null && filterTags.size() > 0) {
                        List<String> tagNames = new ArrayList<>();
                        for (CheckTag tag : filterTags) {
                            tagNames.add(tag.getName());
                        }
                        // Tags are matched by name within this check, not by the ids of the passed
                        // CheckTag objects.
                        List<CheckTag> checkTags = checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkID), CheckTagDao.Properties.Name.in(tagNames)).build().list();
                        for (CheckTag tag : checkTags) {
                            barcodeList.add(tag.getBarcode());
                        }
                        totalDataCount = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql),
                                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                                        AssetsDao.Properties.Barcode.in(barcodeList)).count();
                        // Example: page 1 uses offset 20 and limit 20, returning matching rows 20
                        // to 39.
                        asList = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql),
                                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                                        AssetsDao.Properties.Barcode.in(barcodeList))
                                .offset(page * 20).limit(20).build().list();
                    } else {
                        totalDataCount = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql),
                                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count();
                        asList = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql),
                                        AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                .offset(page * 20).limit(20).build().list();
                    }

                    // A final copy, so the posted runnable can capture it.
                    final List<Assets> result = asList;
                    // List and view changes are posted to the main looper, since views may only be
                    // touched on the main thread. The null checks cover views cleared by unbind in
                    // the meantime.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A refresh swaps in a new list object and clears the last load count.
                            // Load-more appends to the current one.
                            if (refresh) {
                                asForList = result;
                                oldTotalItemCount = -1;
                            } else {
                                asForList.addAll(result);
                            }
                            // The list object is passed again, since a refresh has replaced it.
                            mAdapter.setList(asForList);
                            // Null here means the views were unbound before this ran.
                            if (layoutNoRecord != null) {
                                if (asForList.size() == 0) {
                                    //筛选无数据和没数据的区别
                                    if (mActivity.filterList.size() > 0) {
                                        layoutNoRecord.setVisibility(View.VISIBLE);
                                        layoutCompleted.setVisibility(View.GONE);
                                    } else {
                                        layoutNoRecord.setVisibility(View.GONE);
                                        layoutCompleted.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    layoutNoRecord.setVisibility(View.GONE);
                                    layoutCompleted.setVisibility(View.GONE);
                                }
                            }
                            if (mListView != null) {
                                // Ends any refresh indicator on the pull-to-refresh view.
                                mListView.onRefreshComplete();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }, 500);

                } catch (Exception e) {
                    // A failed query posts nothing, steps the page back by one (not below 0) and
                    // clears the load mark, so scrolling can request that page again.
                    pageIndex = Math.max(0, pageIndex - 1);
                    oldTotalItemCount = -1;
                }
            }
        });
    }
}
