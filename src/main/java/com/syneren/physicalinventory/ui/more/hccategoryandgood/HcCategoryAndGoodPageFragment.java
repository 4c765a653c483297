/*
 * Shows one level of a category tree as a single scrolling list: the child categories passed in
 * the arguments come first, then goods fetched from the server twenty at a time and filtered by
 * the parent category's code. Both kinds of row live in childHcCategoryAndGoodList, which the
 * adapter displays, with category rows kept ahead of good rows. Pulling down reloads page zero and
 * replaces the good rows, while scrolling near the end requests the next page. The first load and
 * EventBus events post a delayed message to mHandler, which starts the same refresh.
 */
package com.syneren.physicalinventory.ui.more.hccategoryandgood;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.more.HcCategoryAndGood;
import com.syneren.physicalinventory.ui.adapter.more.HcCategoryAndGoodPageAdapter;
import com.syneren.physicalinventory.ui.more.HcCategoryAndGoodManageActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HcCategoryAndGoodPageFragment extends Fragment {

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    private HcCategoryAndGoodPageAdapter mAdapter;
    //主页面
    private HcCategoryAndGoodManageActivity mActivity;
    /**
     * Null means there is no parent, so pull-to-refresh stays disabled and no goods are fetched;
     * only categories show.
     */
    public HcCategory parentHcCategory;
    private List<HcCategory> childHcCategoryList = new ArrayList<>();
    /**
     * The adapter is given this same list, and click positions index into it.
     */
    private List<HcCategoryAndGood> childHcCategoryAndGoodList = new ArrayList<>();
    private boolean isEdit;

    private Unbinder unbinder;

    /**
     * Needs mAdapter, which initView creates, so call this only after onCreateView; every row is
     * redrawn so each one picks up the new edit state.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        mAdapter.setEdit(isEdit);
        mAdapter.notifyDataSetChanged();
    }

    private Context mContext;

    /**
     * The host must be HcCategoryAndGoodManageActivity; any other host makes the cast throw.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (HcCategoryAndGoodManageActivity) context;
    }

    //Android 6.0之前（不含6.0）在此获取宿主
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On M and later the Context overload has already set both fields, so this only assigns
        // them on older platforms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (HcCategoryAndGoodManageActivity) activity;
        }
    }

    /**
     * Returns the live list itself, so a caller's changes reach the adapter's data.
     */
    public List<HcCategoryAndGood> getChildHcCategoryAndGoodList() {
        return childHcCategoryAndGoodList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hc_category_and_good_manage_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The arguments must hold ParentHcCategory, ChildHcCategory and IsEdit; a missing bundle
        // makes the next line throw.
        Bundle bundle = getArguments();
        parentHcCategory = (HcCategory) bundle.getSerializable("ParentHcCategory");
        childHcCategoryList = (ArrayList<HcCategory>) bundle.getSerializable("ChildHcCategory");
        isEdit = bundle.getBoolean("IsEdit");
        // The list field outlives a destroyed view, so without clearing it a recreated view would
        // show every category twice.
        childHcCategoryAndGoodList.clear();
        tidyUpHcCategoryData(childHcCategoryList);
        initView();
        if (parentHcCategory != null) {
            // The first page of goods loads half a second later through mHandler rather than
            // directly.
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
        return view;
    }

    /**
     * Wraps each category as a category row and appends it in order; a null list adds nothing.
     */
    private void tidyUpHcCategoryData(List<HcCategory> hcCategoryList) {
        if (hcCategoryList != null) {
            for (int i = 0; i < hcCategoryList.size(); i++) {
                HcCategory hcCategory = hcCategoryList.get(i);
                HcCategoryAndGood hcCategoryAndGood = new HcCategoryAndGood();
                hcCategoryAndGood.setHcCategory(hcCategory);
                hcCategoryAndGood.setItemType(HcCategoryAndGood.CATEGORY_TYPE);
                childHcCategoryAndGoodList.add(hcCategoryAndGood);
            }
        }
    }

    /**
     * Appends each good as a good row after the rows already there, so pages accumulate in request
     * order.
     */
    private void tidyUpHcGoodData(List<StorageItem> storageItemList) {
        if (storageItemList != null) {
            for (int i = 0; i < storageItemList.size(); i++) {
                StorageItem storageItem = storageItemList.get(i);
                HcCategoryAndGood hcCategoryAndGood = new HcCategoryAndGood();
                hcCategoryAndGood.setStorageItem(storageItem);
                hcCategoryAndGood.setItemType(HcCategoryAndGood.GOOD_TYPE);
                childHcCategoryAndGoodList.add(hcCategoryAndGood);
            }
        }
    }

    /**
     * Swaps in a new set of category rows while keeping the loaded goods; the new parentHcCategory
     * also changes the categoryCode sent by later requests.
     */
    public void updateData(HcCategory parentHcCategory, List<HcCategory> childHcCategoryList) {
        this.parentHcCategory = parentHcCategory;
        refreshHcCategory();
        if (childHcCategoryList != null) {
            // Walking backwards and inserting at index zero keeps the given order ahead of the
            // goods: for [A, B], B goes in first, then A lands before it.
            for (int i = childHcCategoryList.size() - 1; i >= 0; i--) {
                HcCategory hcCategory = childHcCategoryList.get(i);
                HcCategoryAndGood hcCategoryAndGood = new HcCategoryAndGood();
                hcCategoryAndGood.setHcCategory(hcCategory);
                hcCategoryAndGood.setItemType(HcCategoryAndGood.CATEGORY_TYPE);
                childHcCategoryAndGoodList.add(0, hcCategoryAndGood);
            }
        }
        mAdapter.setHcCategoryAndGoodList(childHcCategoryAndGoodList);
        mAdapter.notifyDataSetChanged();
    }

    private void refreshHcGoods() {
        // Collects the matching rows first and removes them in one step, because removing while
        // indexing forward would skip the row after each removal.
        List<HcCategoryAndGood> removeHcCategoryAndGoodList = new ArrayList<>();
        for (int i = 0; i < childHcCategoryAndGoodList.size(); i++) {
            HcCategoryAndGood hcCategoryAndGood = childHcCategoryAndGoodList.get(i);
            if (hcCategoryAndGood.getItemType() == HcCategoryAndGood.GOOD_TYPE) {
                removeHcCategoryAndGoodList.add(hcCategoryAndGood);
            }
        }
        childHcCategoryAndGoodList.removeAll(removeHcCategoryAndGoodList);
    }

    private void refreshHcCategory() {
        List<HcCategoryAndGood> removeHcCategoryAndGoodList = new ArrayList<>();
        for (int i = 0; i < childHcCategoryAndGoodList.size(); i++) {
            HcCategoryAndGood hcCategoryAndGood = childHcCategoryAndGoodList.get(i);
            if (hcCategoryAndGood.getItemType() == HcCategoryAndGood.CATEGORY_TYPE) {
                removeHcCategoryAndGoodList.add(hcCategoryAndGood);
            }
        }
        childHcCategoryAndGoodList.removeAll(removeHcCategoryAndGoodList);
    }

    /**
     * Expects mListView to be bound and the arguments read, which is why onCreateView calls it
     * after both.
     */
    private void initView() {
        // Only a level with a parent category can pull to refresh.
        if (parentHcCategory != null) {
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        mListView.setScrollingWhileRefreshingEnabled(false);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, android.R.color.transparent)));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {

            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Restarts paging at zero and re-arms the scroll trigger with -1. It also sets
                // isRefresh, so a successful response replaces the good rows instead of appending
                // to them.
                PageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                checkGoodsByHcCategoryId();
            }
        });
        mAdapter = new HcCategoryAndGoodPageAdapter(mContext);
        mAdapter.setEdit(isEdit);
        mAdapter.setHcCategoryAndGoodList(childHcCategoryAndGoodList);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setmOnHcCategoryItemClickListener(new HcCategoryAndGoodPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                HcCategoryAndGood hcCategoryAndGood = childHcCategoryAndGoodList.get(position);
                // Hands the row's category to the host activity, which opens the next level for
                // it.
                mActivity.addFragment(hcCategoryAndGood.getHcCategory());
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        mAdapter.setmOnHcCategoryItemChoosedClickListener(new HcCategoryAndGoodPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                HcCategoryAndGood hcCategoryAndGood = childHcCategoryAndGoodList.get(position);
                // Choosing a row only asks the host activity to reset its buttons.
                mActivity.resetButtons();
            }

            @Override
            public void onLongClick(int position) {
            }
        });

        mListView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Kept for the switch in onScrolled.
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();//获取第一个可见view的位置
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();//获取最后一个可见view的位置
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Fires once first + visible reaches total minus ScrollTag, for example 10 +
                // 10 = 25 - 5. It also needs the row count to differ from oldTotalItemCount.
                if (totalItemCount - ScrollTag <= firstVisibleItem + visibleItemCount && oldTotalItemCount != totalItemCount) {
                    // 滑动到底部，加载更多
                    // 可以用ScrollTag/totalItemCount/firstVisibleItem/visibleItemCount值 用来控制滑动到倒数第ScrollTag个item时加载更多
                    switch (scrollState) {
                        // All three states fall through to the same code, so the scroll state does
                        // not change the outcome.
                        case RecyclerView.SCROLL_STATE_IDLE:
                            //滑动到底部时
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            //滑动中时
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            // 滚动快时
                            oldTotalItemCount = totalItemCount;
                            // The count is recorded before this check, so the same count cannot
                            // fire again while a page is pending; it goes back to -1 only when a
                            // request fails. Loading continues only while the server total exceeds
                            // the good rows shown. With 3 categories, 23 rows and a total of 45,
                            // 20 goods are shown, so the next page is requested.
                            if (totalDataCount > totalItemCount - (childHcCategoryList != null ? childHcCategoryList.size() : 0)) {
                                loadMore();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Zero-based page number; each page holds 20 goods, so a request skips PageIndex * 20.
     */
    private int PageIndex = 0;
    /**
     * True for pull-to-refresh and false for loadMore; it decides whether onResponse drops the old
     * good rows.
     */
    private boolean isRefresh;
    private int scrollState;
    /**
     * Total number of goods for this category as reported by the server.
     */
    private int totalDataCount;
    private int ScrollTag = 5;//预加载item的个数，倒数第ScrollTag个item时加载更多
    /**
     * -1 means no count has been recorded, so any row count can trigger loading.
     */
    private int oldTotalItemCount = -1;

    private void loadMore() {
        // Advances the page before the request; a failure steps it back.
        PageIndex++;
        isRefresh = false;
        checkGoodsByHcCategoryId();
    }

    private void checkGoodsByHcCategoryId() {
        // Quick-experience mode uses the demo server over http; otherwise the configured server is
        // used over https.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // For PageIndex 2 this asks for skip=40&take=20, which are goods 41 to 60.
        String orgUrl = url + "/v1/private/fuzzy/consumable?skip=" + (PageIndex * 20) + "&take=20&include=total";
        if (parentHcCategory != null) {
            orgUrl = orgUrl + "&categoryCode=" + parentHcCategory.getCode();
        }
        L.e(orgUrl);
        // The callbacks read and write PageIndex, isRefresh and oldTotalItemCount, which the
        // scroll and refresh listeners also set.
        OkHttp3ClientManager.getAsyn(mContext, orgUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<StorageItem>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // mListView is null once the view has been unbound, so a response that arrives
                // after onDestroyView skips this step.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Step back so the next attempt asks for the same page, or after a failed refresh
                // to the last page of goods still shown, and reset oldTotalItemCount so scrolling
                // can trigger it again.
                PageIndex = isRefresh ? (childHcCategoryAndGoodList.size() - (childHcCategoryList != null ? childHcCategoryList.size() : 0) + 19) / 20 - 1 : PageIndex - 1;
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isBusinessSuccess, NewOrganBaseResponse<StorageItem> response) {
                L.e(response.toString());
                if (isBusinessSuccess) {
                    // Comes from include=total in the URL and feeds the load-more check in
                    // onScrolled.
                    totalDataCount = response.getTotal();
                    List<StorageItem> storageItemList = response.getResults();
                    if (storageItemList != null) {
                        // On refresh, old goods are removed only when a result list arrived, so a
                        // null result keeps the current rows.
                        if (isRefresh) {
                            refreshHcGoods();
                        }
                        tidyUpHcGoodData(storageItemList);
                    }
                    mAdapter.setHcCategoryAndGoodList(childHcCategoryAndGoodList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Same rollback as in onError. After a failed refresh with 3 categories and 45
                    // rows, 42 goods remain, and (42 + 19) / 20 - 1 gives 2, the index of the last
                    // page shown.
                    PageIndex = isRefresh ? (childHcCategoryAndGoodList.size() - (childHcCategoryList != null ? childHcCategoryList.size() : 0) + 19) / 20 - 1 : PageIndex - 1;
                    oldTotalItemCount = -1;
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Delivered on the main thread. Item type 1 schedules a reload only when a parent category
     * exists, and item type 0 does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HcCategoryAndGood hcCategoryAndGood) {
        int itemType = hcCategoryAndGood.getItemType();
        if (itemType == 0) {
        } else if (itemType == 1) {
            if (parentHcCategory != null) {
                //刷新当前列表
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
    }

    /**
     * Bound to the main looper so the delayed message can touch views. Message 0 switches to
     * pull-from-start mode and calls setRefreshing, which goes through the refresh listener set in
     * initView.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mListView != null) {
                    mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mListView.setRefreshing();
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets mListView to null. The EventBus unregister matches the register in
        // onCreateView, so no events arrive once the view is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
