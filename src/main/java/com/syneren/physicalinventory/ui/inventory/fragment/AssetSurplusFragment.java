/*
 * Shows a paged list of the current user's assets for one inventory check, limited to the two
 * surplus check states. It further narrows the list by a raw SQL condition and an optional tag
 * filter passed in as arguments or through updateData. onCreateView reads the arguments, looks up
 * the Inventory and builds the list, then sends a delayed message that loads page 0. Each load
 * (first page, load-more, updateData) records the page and mode, then queues a query on a shared
 * single-thread executor. The query counts all matching rows into totalDataCount and fetches 20
 * rows, newest check date first. It then posts back to the main looper after 500 ms to replace or
 * append to asSurplusList, while the scroll listener asks for the next page near the end of the
 * list.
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
import com.syneren.physicalinventory.ui.inventory.PhysicalRealSurplusActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 资产盈余页面
 */
public class AssetSurplusFragment extends BaseAssetCheckOtherFragment {
    /**
     * Filled in by AssetSurplusFragment_ViewBinding; initView disables the pull gesture, so it
     * serves only as the host of the RecyclerView.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;//列表
    /**
     * Made visible when a load leaves the list empty, and hidden otherwise.
     */
    @BindView(R.id.layoutNoRecord)
    LinearLayout layoutNoRecord;//无数据layout


    /**
     * Read from the "checkID" argument and left at 0 when there are no arguments; it scopes the
     * Inventory lookup, the tag query and the adapter.
     */
    private long checkID;//盘点id
    /**
     * A refresh load replaces this reference outright and a load-more appends to it, so the
     * adapter is handed the current reference again after each load.
     */
    private List<Assets> asSurplusList = new ArrayList<>();//资产盈余列表
    /**
     * From the "isState" argument; when true, every row tap opens the result page whatever the
     * row's check state.
     */
    private boolean state;
    private AssetsDao assetsDao;//资产dao
    private Inventory inventory;//盘点实体
    private InventoryRvAdapter mAdapter;//盘点adapter
    /**
     * Raw SQL where-fragment wrapped in a StringCondition and ANDed into every asset query;
     * updateData replaces it.
     */
    private String mSql;
    /**
     * Display flag passed to the adapter; initView seeds it from preferences and switchUsedMessage
     * changes it later.
     */
    private boolean isSwitch;
    /**
     * Zero-based page of 20 rows, so page 2 reads rows 40 to 59.
     */
    private int pageIndex = 0;//默认请求第0页数据
    private CheckTagDao checkTagDao;//盘点标签实体dao
    /**
     * Only the tag names are used: the assets are narrowed to the barcodes of this check's tags
     * that carry any of these names.
     */
    private List<CheckTag> filterTags;//用于筛选的标签
    /**
     * Load more once the last visible row is this many or fewer rows from the end of the loaded
     * list.
     */
    private int ScrollTag = 5;//距底部多少条时加载更多
    /**
     * Last state reported by onScrollStateChanged, read by onScrolled.
     */
    private int scrollState;//滚动状态
    /**
     * Number of rows matching the current filter, written by the background query; load-more runs
     * only while this exceeds the loaded item count.
     */
    private long totalDataCount;//数据总数
    /**
     * Item count at which the last load-more started; it is reset to -1 on refresh or on a failed
     * query so the same count can trigger a load again.
     */
    private int oldTotalItemCount = -1;//记录前一次总的itemcount
    /**
     * Copied by initFilterLayout to choose between replacing and appending the results.
     */
    private boolean isRefresh;//是否是刷新
    /**
     * Runs the page queries one at a time, in the order they were asked for.
     */
    private static final ExecutorService FILTER_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * The arguments are read first because the Inventory lookup needs checkID; initView then wires
     * the list, and the first page loads through mHandler 500 ms later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AssetsDao assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        InventoryDao inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        Bundle bundle = getArguments();
        if (bundle != null) {
            checkID = bundle.getLong("checkID");
            state = bundle.getBoolean("isState");
            mSql = bundle.getString("sql");
            filterTags = (ArrayList<CheckTag>) bundle.getSerializable("Tags");
        }
        this.assetsDao = assetsDao;
        // greenDAO's unique() gives the one Inventory for this check and the current user, or null
        // when none matches; the tap handler reads it in the non-state branch.
        inventory = inventoryDao.queryBuilder()
                .where(InventoryDao.Properties.Id.eq(checkID), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                .unique();
        initView();
        // The message content is ignored: any message reaching mHandler reloads page 0.
        mHandler.sendEmptyMessageDelayed(0,500);//延时加载数据
        return mView;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_surplus_check;
    }


    /**
     * Stores the flag and redraws all rows. Before initView has built the adapter only the field
     * is set, and initView then overwrites it from preferences.
     */
    @Override
    public void switchUsedMessage(boolean isSwitch) {
        this.isSwitch = isSwitch;
        if (mAdapter != null) {
            this.mAdapter.setSwitch(this.isSwitch);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 初始化控件
     */
    public void initView() {
        // Drops rows left over from an earlier view, so the new adapter starts empty.
        asSurplusList.clear();
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);//不能拉动
        mListView.setScrollingWhileRefreshingEnabled(false);
        isSwitch = SharedPreferencesUtil.getAssetCheckDetailShowDetail(mContext);//初始化配置
        mAdapter = new InventoryRvAdapter(mActivity);
        mAdapter.setCheckId(checkID);
        mAdapter.setSwitch(isSwitch);
        mAdapter.setList(asSurplusList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        //设置分隔线
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));
        mListView.getRefreshableView().setAdapter(mAdapter);

        // Chooses the detail page to open from the state flag, the inventory's manual flag and the
        // row's check state.
        mAdapter.setOnItemClickListener(new InventoryRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // pos indexes asSurplusList, the same list the adapter was last given.
                Assets assets = asSurplusList.get(pos);
                if (state) {
                    //跳转结果页面
                    Intent assetsOver = new Intent(mActivity, PhysicalOverResultActivity.class);
                    assetsOver.putExtra("isState", state);
                    assetsOver.putExtra("oldAsset", assets);
                    assetsOver.putExtra("assetCheckId", checkID);
                    mActivity.startActivity(assetsOver);
                } else {
                    // A null IsManualCheck counts as manual; when it is false, taps in this mode
                    // open nothing.
                    if (inventory.getIsManualCheck() == null || inventory.getIsManualCheck()) {//手动盘点
                        //按盘点状态跳转对应页面
                        if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
                            //跳转盘盈页面
                            Intent assetsSurplus = new Intent(mActivity, PhysicalRealSurplusActivity.class);
                            assetsSurplus.putExtra("isState", state);
                            assetsSurplus.putExtra("oldAsset", assets);
                            assetsSurplus.putExtra("barCode", assets.getBarcode());
                            assetsSurplus.putExtra("assetCheckId", checkID);
                            // Marks the page as opened from a manual check, using the
                            // app_manual_value resource.
                            assetsSurplus.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.app_manual_value));
                            mActivity.startActivity(assetsSurplus);
                        } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                            //跳转盘其他页面
                            Intent assetOther = new Intent(mActivity, PhysicalOtherActivity.class);
                            assetOther.putExtra("isState", state);
                            assetOther.putExtra("oldAsset", assets);
                            assetOther.putExtra("barCode", assets.getBarcode());
                            assetOther.putExtra("assetCheckId", checkID);
                            assetOther.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.app_manual_value));
                            mActivity.startActivity(assetOther);
                        }
                    }
                }
            }

            @Override
            public void onLongClick(int pos) {

            }
        });

        mListView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否滚动到底部
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();//获取第一个可见view的位置
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();//获取最后一个可见view的位置
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // Example: with 40 items loaded, ScrollTag 5, the first visible row at 30 and 6
                // rows on screen, 35 <= 36, so a load is considered. The oldTotalItemCount guard
                // stops a second trigger until the count changes.
                if (totalItemCount - ScrollTag <= firstVisibleItem + visibleItemCount && oldTotalItemCount != totalItemCount) {
                    if ((scrollState == RecyclerView.SCROLL_STATE_SETTLING) ||
                            (scrollState == RecyclerView.SCROLL_STATE_IDLE) ||
                            (scrollState == RecyclerView.SCROLL_STATE_DRAGGING)) {
                        // Recorded before the size test, so once the loaded count reaches
                        // totalDataCount, further scrolling at that count does not test again.
                        oldTotalItemCount = totalItemCount;//处理一次加载多次数据的问题
                        // Example: totalDataCount 45 with 40 loaded fetches page 2 for the last 5
                        // rows; 40 of 40 loads nothing.
                        if (totalDataCount > oldTotalItemCount) {
                            loadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // The page advances before the query; the executor's failure path steps it back.
        pageIndex++;
        isRefresh = false;
        initFilterLayout(mSql);
    }


    /**
     * 刷新第一页数据
     */
    private void refreshDataToFirstPage() {
        // Page 0 with refresh mode makes the result replace the whole list.
        pageIndex = 0;//重置为起始页
        isRefresh = true;
        initFilterLayout(mSql);
    }

    /**
     * 处理消息
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshDataToFirstPage();//刷新为第一页数据
        }
    };


    /**
     * 更新列表数据
     */
    public void updateData(String mSql, List<CheckTag> filterTags) {
        this.mSql = mSql;
        this.filterTags = filterTags;
        if (mListView != null) {
            pageIndex = 0;//重置为起始页
            isRefresh = true;
            initFilterLayout(mSql);
        }
    }


    /**
     * 数据过滤
     */
    public void initFilterLayout(String sql) {
        // Page and mode are copied now, so field changes made before the task runs do not affect
        // this load.
        final int page = pageIndex;
        final boolean refresh = isRefresh;
        //开启线程筛选数据
        FILTER_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> barcodes = new ArrayList<>();
                    List<Assets> tagAssets;
                    // A null or empty filterTags takes the unfiltered branch below.
                    if (filterTags != null && filterTags.size() > 0) {
                        List<String> names = new ArrayList<>();
                        for (CheckTag checkTag : filterTags) {
                            names.add(checkTag.getName());
                        }
                        List<CheckTag> tagList = checkTagDao.queryBuilder()
                                .where(CheckTagDao.Properties.CheckId.eq(checkID), CheckTagDao.Properties.Name.in(names))
                                .build().list();
                        for (CheckTag t : tagList) {
                            barcodes.add(t.getBarcode());
                        }

                        // Uses the same conditions as the page query, so totalDataCount counts
                        // exactly the set being paged.
                        totalDataCount = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql), AssetsDao.Properties.Barcode.in(barcodes),
                                        assetsDao.queryBuilder().or(AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)),
                                                AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK))),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                .count();
                        tagAssets = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql), AssetsDao.Properties.Barcode.in(barcodes),
                                        assetsDao.queryBuilder().or(AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)),
                                                AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK))),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                .orderDesc(AssetsDao.Properties.CheckDate)
                                .offset(page * 20).limit(20)
                                .build().list();
                    } else {
                        totalDataCount = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql),
                                        assetsDao.queryBuilder().or(AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)),
                                                AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK))),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count();
                        tagAssets = assetsDao.queryBuilder()
                                .where(new WhereCondition.StringCondition(sql),
                                        assetsDao.queryBuilder().or(AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)),
                                                AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK))),
                                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                .orderDesc(AssetsDao.Properties.CheckDate)
                                .offset(page * 20).limit(20)
                                .build().list();

                    }
                    // Copied to a final local so the main-thread callback can read it.
                    final List<Assets> result = tagAssets;
                    // List and UI changes run on the main looper after 500 ms; the view fields may
                    // be null by then, hence the checks.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A refresh replaces the rows and clears the load-more guard, so
                            // scrolling can trigger page 1 again.
                            if (refresh) {
                                asSurplusList = result;
                                oldTotalItemCount = -1;
                            } else {
                                asSurplusList.addAll(result);
                            }
                            // Needed on every load because a refresh swaps the list reference the
                            // adapter holds.
                            mAdapter.setList(asSurplusList);
                            if (layoutNoRecord != null) {
                                if (asSurplusList.size() == 0) {
                                    layoutNoRecord.setVisibility(View.VISIBLE);
                                } else {
                                    layoutNoRecord.setVisibility(View.GONE);
                                }
                            }
                            if (mListView != null) {
                                mListView.onRefreshComplete();
                            }
                            // Redraws every row, whether the list was replaced or appended to.
                            mAdapter.notifyDataSetChanged();
                        }
                    }, 500);
                } catch (Exception e) {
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

    /**
     * Removes the pending first-load message and any delayed list updates so that none runs after
     * the views are released.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
