/*
 * Lists the checked items of one stock check for the signed-in user, twenty per page with the
 * newest CheckDate first, and loads the next page as the list scrolls near its end. The arguments
 * give the check id, a flag that picks which screen a tap opens, and a SQL condition that
 * initData() extends with the checked state and the user id. onCreateView(), onResume() (when a
 * saved flag asks for it) and updateData() all end in refreshDataToFirstPage(). That method resets
 * pageIndex, isRefresh and oldTotalItemCount before calling initData(), while loadMore() advances
 * pageIndex instead. initData() replaces or extends haveList, shows the empty view when the list
 * is empty, and ends the refresh state half a second later.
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
 * 已盘
 */
public class HcCheckedFragment extends BaseHcCheckDetailOtherFragment {
    private HcCheckItemDao itemDao;
    /**
     * Loaded in onCreateView() from the checkID argument and the current user. It is read in the
     * tap handler when state is false.
     */
    private HcCheckInventory inventory;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.layoutNoRecord)
    LinearLayout layoutNoRecord;

    /**
     * From the isState argument: true makes a tap open HcPhysicalOverResultActivity, false makes
     * it open HcPhysicalOtherActivity.
     */
    private boolean state;
    /**
     * The adapter's data. A refresh replaces it with the fresh page, and a load-more appends to
     * it.
     */
    private List<HcCheckItem> haveList = new ArrayList<>();
    private HcCheckItemOtherAdapter mAdapter;
    /**
     * Zero-based page number; page n starts reading at row n*20.
     */
    private int pageIndex = 0;
    /**
     * The number of matching rows, read again on every initData() call. More pages load only while
     * this exceeds the shown item count.
     */
    private long totalDataCount;

    /**
     * True for a first-page load that replaces haveList, false for a page that is appended.
     */
    private boolean isRefresh;
    private int scrollState;
    /**
     * How many rows before the end the next page starts loading.
     */
    private int ScrollTag = 5;
    /**
     * The item count at the last load trigger. A value of -1 lets the next scroll near the end
     * trigger a load whatever the count.
     */
    private int oldTotalItemCount = -1;
    private boolean isSwitch;
    /**
     * A WHERE fragment from the caller, to which initData() appends more AND terms.
     */
    private String mSql = "";

    /**
     * Every message, whatever its content, reloads the first page on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshDataToFirstPage();
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared once acted on, so a later resume reloads only if the flag is set
        // again.
        if (SharedPreferencesUtil.getHcCheckHaveStatus(mContext)) {
            mHandler.sendEmptyMessageDelayed(0, 500);
            SharedPreferencesUtil.saveHcCheckHaveStatus(mContext, false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        itemDao = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
        HcCheckInventoryDao inventoryDao = MyApplication.getInstance().getDaoSession().getHcCheckInventoryDao();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong and getBoolean return 0 and false when a key is missing.
            long checkID = bundle.getLong("checkID");
            state = bundle.getBoolean("isState");
            mSql = bundle.getString("sql");
            // unique() returns null when no row matches.
            inventory = inventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.Id.eq(checkID),
                    HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        }
        initView();
        // The first page loads half a second later through mHandler, after initView() has set up
        // the adapter.
        mHandler.sendEmptyMessageDelayed(0, 500);
        return mView;
    }

    /**
     * Reloads from the first page at once, using the new condition.
     */
    public void updateData(String sql) {
        mSql = sql;
        refreshDataToFirstPage();
    }

    private void initData() {
        try {
            //查已盘点记录
            String str = mSql + " and CheckState = '" + mContext.getResources().getInteger(R.integer.CheckState_CHECKED);
            // The full condition is mSql, then the CheckState term, then the DownUserId term, with
            // both values in single quotes.
            str = str + "' and DownUserId= '" + SharedPreferencesUtil.getUserId(mContext) + "'";
            // Counted with the same condition as the page query, so totalDataCount matches what
            // paging can reach.
            totalDataCount = itemDao.queryBuilder().where(new WhereCondition.StringCondition(str)).count();
            // Page 2, for example, skips 40 rows and returns rows 41 to 60, newest CheckDate
            // first.
            List<HcCheckItem> itemList = itemDao.queryBuilder().where(new WhereCondition.StringCondition(str))
                    .orderDesc(HcCheckItemDao.Properties.CheckDate).offset(pageIndex * 20).limit(20).build().list();


            if (itemList != null) {
                if (isRefresh) {
                    // The fresh page becomes haveList itself, so later load-mores append to this
                    // list.
                    haveList = itemList;
                } else {
                    haveList.addAll(itemList);
                }
            }

            // Null once the view has been unbound.
            if (layoutNoRecord != null) {
                if (haveList.size() == 0) {
                    layoutNoRecord.setVisibility(View.VISIBLE);
                } else {
                    layoutNoRecord.setVisibility(View.GONE);
                }
            }


            // The adapter is given haveList again because a refresh replaced the list object.
            mAdapter.setItems(haveList);

            // Ends the pull-to-refresh state and redraws after 500 ms. By then mListView is null
            // if the view was unbound in the meantime.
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
            // A failed page load undoes the pageIndex step from loadMore(). Resetting
            // oldTotalItemCount lets the next scroll retry the load.
            if (!isRefresh) {
                pageIndex--;
            }
            oldTotalItemCount = -1;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc_checked;
    }

    /**
     * Switches whether the adapter shows item details and redraws every row.
     */
    public void switchCheckMessage(boolean isSwitch) {
        this.isSwitch = isSwitch;
        mAdapter.setSwitch(isSwitch);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // The detail switch starts from the value saved in preferences.
        isSwitch = SharedPreferencesUtil.getHcCheckDetailShowDetail(mContext);

        mAdapter = new HcCheckItemOtherAdapter(mActivity);
        mAdapter.setSwitch(isSwitch);
        mAdapter.setItems(haveList);

        // Pull gestures are off; paging comes from the scroll listener below.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10),
                ContextCompat.getColor(mContext, android.R.color.transparent)));
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HcCheckItemOtherAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes haveList, the same list the adapter shows.
                HcCheckItem item = haveList.get(position);
                if (state) {
                    List<HcCheckItem> items = new ArrayList<>();
                    items.add(item);
                    Intent intent = new Intent(mContext, HcPhysicalOverResultActivity.class);
                    // The single tapped item is passed as a one-element list under "items".
                    intent.putExtra("items", (Serializable) items);
                    mContext.startActivity(intent);
                } else {
                    // When state is false, a tap opens the item only if the check's manual flag is
                    // null or true; otherwise nothing happens.
                    if (inventory.getIsManualCheck() == null || inventory.getIsManualCheck()) {
                        List<HcCheckItem> items = new ArrayList<>();
                        items.add(item);
                        Intent intent = new Intent(mContext, HcPhysicalOtherActivity.class);
                        intent.putExtra("items", (Serializable) items);
                        // HcPhysicalOtherActivity receives the item's own check id as checkID.
                        intent.putExtra("checkID", item.getCheckId());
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
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stored so that onScrolled() can read it.
                HcCheckedFragment.this.scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                // Paging triggers once the last visible item is ScrollTag (5) rows or fewer before
                // the end. For example, 20 items with first visible 10 and 5 children gives 15 <=
                // 15.
                if ((itemCount - ScrollTag) <= firstVisibleItemPosition + childCount) {
                    // All three scroll states lead to the same check, so a load can start in any
                    // of them.
                    switch (HcCheckedFragment.this.scrollState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            // Loads at most once per item count. With 20 items shown, the first
                            // trigger records 20 and loads; further scroll events at 20 items are
                            // ignored until the list grows.
                            if (oldTotalItemCount != itemCount) {
                                oldTotalItemCount = itemCount;
                                // Loads only while rows remain. With totalDataCount 35, the
                                // trigger at 20 items loads rows 21 to 35, and at 35 items the
                                // check 35 > 35 fails, so loading stops.
                                if (totalDataCount > oldTotalItemCount) {
                                    HcCheckedFragment.this.loadMore();
                                }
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
     * Resets paging so that initData() replaces the list with page 0 and the next scroll near the
     * end can load again.
     */
    private void refreshDataToFirstPage() {
        pageIndex = 0;
        isRefresh = true;
        oldTotalItemCount = -1;
        initData();
    }


    /**
     * Steps to the next page and appends it; initData() steps back if the load fails.
     */
    private void loadMore() {
        pageIndex++;
        isRefresh = false;
        initData();
    }
}
