/*
 * Shows, 20 at a time, the assets in the loss-check state for one inventory check that belong to
 * the current user. The list can be narrowed by a caller-supplied SQL condition and, when tags are
 * given, by the barcodes carrying those tags. onCreateView reads the fragment arguments, loads the
 * Inventory and asks the handler to load page 0 after 500 ms. Scrolling near the end calls
 * loadMore, and updateData or the handler restarts from page 0. Every query runs on one static
 * background executor, and its result is posted to the main looper, where it either replaces or
 * extends asForList. Tapping a row opens a result screen or a manual-check screen.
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

public class AssetLossCheckFragment extends BaseAssetCheckOtherFragment {

    /***
     * 当前资产盘点
     */
    private Inventory inventory;
    /**
     * Taken from the application's DaoSession in onCreateView and used by the background query
     * task.
     */
    private AssetsDao assetsDao;
    private CheckTagDao checkTagDao;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.layoutNoRecord)
    LinearLayout layoutNoRecord;


    /***
     * 删选sql语句
     */
    private String mSql;

    private InventoryRvAdapter mAdapter;

    /***
     * 盘存ID值
     */
    private long checkID;

    /***
     * 资产标签盘点已过滤标签
     */
    private List<CheckTag> filterTags;

    /**
     * Read from the "isState" argument; it picks which screen a row tap opens and is passed on in
     * that intent.
     */
    private boolean state;

    /**
     * Flag for the adapter's detail display; initView reads it from SharedPreferences and
     * switchUsedMessage changes it later.
     */
    private boolean isSwitch;

    /**
     * The adapter is handed this same reference; a refresh assigns a new list, so the adapter is
     * given it again after each load.
     */
    private List<Assets> asForList = new ArrayList<>();

    /**
     * 页索引
     */
    private int pageIndex = 0;

    /***
     * 滚动底部参数
     */
    private int ScrollTag = 5;

    /***
     * count总数
     */
    private long totalDataCount;

    /***
     * 旧的总条数
     */
    private int oldTotalItemCount = -1;

    /***
     * 列表状态
     */
    private int scrollState;

    /***
     * 是否刷新
     */
    private boolean isRefresh;

    /**
     * Runs the page queries one at a time, in the order they were asked for.
     */
    private static final ExecutorService FILTER_EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_loss_check;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        InventoryDao inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();

        // Without arguments checkID stays 0, state false and mSql and filterTags null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            checkID = bundle.getLong("checkID");
            state = bundle.getBoolean("isState");
            mSql = bundle.getString("sql");
            filterTags = (ArrayList<CheckTag>) bundle.getSerializable("Tags");
        }

        // Matches this check id and the logged-in user id; unique() gives null when nothing
        // matches, and the row-click handler reads this when state is false.
        inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkID), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        initView();
        // The first load goes through the handler after 500 ms instead of running here; any
        // message leads to refreshDataToFirstPage.
        mHandler.sendEmptyMessageDelayed(0, 500);
        return mView;
    }


    /**
     * Before initView has run only the field is stored, and initView then overwrites it with the
     * saved preference.
     */
    @Override
    public void switchUsedMessage(boolean isSwitch) {
        this.isSwitch = isSwitch;
        if (mAdapter != null) {
            mAdapter.setSwitch(isSwitch);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void initView() {
        asForList.clear();
        isSwitch = SharedPreferencesUtil.getAssetCheckDetailShowDetail(mContext);

        mAdapter = new InventoryRvAdapter(mActivity);
        mAdapter.setCheckId(checkID);
        mAdapter.setSwitch(isSwitch);
        mAdapter.setList(asForList);
        // Pull gestures are turned off, so new pages come only from the scroll listener,
        // updateData and the handler.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        // A transparent 10 dp divider, so it only adds spacing between rows.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new InventoryRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes asForList, which is the list the adapter was given.
                Assets asset = asForList.get(position);
                if (state) {
                    Intent intent = new Intent(AssetLossCheckFragment.this.mActivity, PhysicalOverResultActivity.class);
                    intent.putExtra("isState", state);
                    intent.putExtra("oldAsset", asset);
                    intent.putExtra("assetCheckId", checkID);
                    AssetLossCheckFragment.this.mActivity.startActivity(intent);
                } else {
                    // When state is false, a tap opens the manual-check screen only if the check's
                    // IsManualCheck is null or true; false makes the tap do nothing.
                    if (inventory.getIsManualCheck() == null || inventory.getIsManualCheck()) {
                        Intent intent = new Intent(AssetLossCheckFragment.this.mActivity, PhysicalOtherActivity.class);
                        intent.putExtra("isState", state);
                        intent.putExtra("oldAsset", asset);
                        intent.putExtra("barCode", asset.getBarcode());
                        intent.putExtra("assetCheckId", checkID);
                        // The check method sent is the app_manual_value integer resource.
                        intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.app_manual_value));
                        AssetLossCheckFragment.this.mActivity.startActivity(intent);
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
                // Keeps the latest scroll state for the test in onScrolled; its initial 0 equals
                // SCROLL_STATE_IDLE.
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 计算是否滚动到底部
                int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Loads the next page when the item count minus ScrollTag is at most the visible count
                // plus the first visible position, e.g. 20 items, 8 visible from position 7: 7 + 8
                // = 15 = 20 - 5. Once a count has triggered a load, oldTotalItemCount keeps that
                // same count from triggering it again.
                if ((totalItemCount - ScrollTag <= visibleItemCount + lastVisibleItem) && oldTotalItemCount != totalItemCount) {
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                        oldTotalItemCount = totalItemCount;
                        // totalDataCount comes from the last query; e.g. 45 matching rows with 40
                        // shown loads page 2 (offset 40) and adds the last 5, while 45 shown adds
                        // nothing.
                        if (totalDataCount > oldTotalItemCount) {
                            loadMore();
                        }
                    }
                }
            }
        });

    }

    /***
     * 加载数据
     */
    private void loadMore() {
        // The page is advanced before the query, and the background task's catch block steps it
        // back when the query throws.
        pageIndex++;
        isRefresh = false;
        initFilterLayout(mSql);
    }

    /***
     * 刷新数据
     */
    private void refreshDataToFirstPage() {
        // Page 0 with isRefresh set, so the posted result replaces the list and clears
        // oldTotalItemCount.
        pageIndex = 0;
        isRefresh = true;
        initFilterLayout(mSql);
    }

    /**
     * Stores the new filter either way; if the views are not bound yet, only the fields change and
     * the handler's first load uses them.
     */
    public void updateData(String sql, List<CheckTag> temp) {
        mSql = sql;
        filterTags = temp;
        if (mListView != null) {
            pageIndex = 0;
            isRefresh = true;
            initFilterLayout(sql);
        }

    }

    public void initFilterLayout(String sql) {
        // The page and refresh flag are copied now, so a queued task uses the values of the
        // request that queued it, not later changes.
        final int page = pageIndex;
        final boolean refresh = isRefresh;
        FILTER_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Assets> temp = null;
                    List<String> barcodes = new ArrayList<>();
                    // With tags, their names select the CheckTag rows of this check, and the
                    // assets are limited to those rows' barcodes; null or empty filterTags adds no
                    // barcode limit.
                    if (filterTags != null && filterTags.size() > 0) {

                        List<String> names = new ArrayList<>();
                        for (CheckTag tag : filterTags) {
                            names.add(tag.getName());
                        }
                        List<CheckTag> list = checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkID), CheckTagDao.Properties.Name.in(names)).build().list();

                        for (CheckTag tag : list) {
                            barcodes.add(tag.getBarcode());
                        }
                        // Counts every row matching the same conditions as the page query, giving
                        // the total the scroll listener compares against.
                        totalDataCount = assetsDao.queryBuilder().where(new WhereCondition.StringCondition(sql), AssetsDao.Properties.Barcode.in(barcodes), AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)), AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count();
                        // Page n covers rows n*20 to n*20+19, e.g. page 2 is offset 40, limit 20.
                        temp = assetsDao.queryBuilder().where(new WhereCondition.StringCondition(sql), AssetsDao.Properties.Barcode.in(barcodes), AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)), AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).offset(page * 20).limit(20).build().list();

                    } else {
                        totalDataCount = assetsDao.queryBuilder().where(new WhereCondition.StringCondition(sql), AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)), AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count();
                        temp = assetsDao.queryBuilder().where(new WhereCondition.StringCondition(sql), AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)), AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).offset(page * 20).limit(20).build().list();
                    }
                    final List<Assets> result = temp;
                    // List and view changes run on the main looper after 500 ms. The views are
                    // null-checked because they may already be unbound by then.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A refresh replaces the list with page 0 and clears the last load
                            // count, and a load-more appends to it. The adapter is given the list
                            // again because a refresh swaps the reference.
                            if (refresh) {
                                asForList = result;
                                oldTotalItemCount = -1;
                            } else {
                                asForList.addAll(result);
                            }

                            mAdapter.setList(asForList);
                            if (layoutNoRecord != null) {
                                if (asForList.size() == 0) {
                                    layoutNoRecord.setVisibility(View.VISIBLE);
                                } else {
                                    layoutNoRecord.setVisibility(View.GONE);
                                }
                            }
                            if (mListView != null) {
                                mListView.onRefreshComplete();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }, 500);
                } catch (Exception e) {
                    // On any exception nothing is posted; the page index goes back one but not
                    // below 0, and oldTotalItemCount is reset so the scroll listener can ask again
                    // at the same count.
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
        // Drops the pending first-load message and any delayed result posts before the views go
        // away.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Runs on the main looper; every message, whatever its what value, reloads from page 0 with
     * the current mSql.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            refreshDataToFirstPage();
        }
    };


}
