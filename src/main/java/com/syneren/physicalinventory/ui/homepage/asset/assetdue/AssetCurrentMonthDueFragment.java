/*
 * Shows the assets whose expiry date falls in the current month as a paged pull-to-refresh list
 * inside AssetDueActivity, and updates that activity's checkbox and count views. A pull, or a
 * delayed message to mHandler, resets paging to page 0 and calls checkCurrenMonthDueAssets.
 * Scrolling near the end calls loadMore for the next 20-row page. Each response drops assets the
 * current user marked as not to be reminded in the local AssetNoRemind table, then replaces or
 * extends dueAssetList and hands it to the adapter. refreshGeneration and loadedPageIndex keep
 * stale or failed responses from corrupting the paging state, and the fragment needs an
 * AssetDueActivity host and a "menuIndex" argument.
 */
package com.syneren.physicalinventory.ui.homepage.asset.assetdue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetNoRemindDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetNoRemind;
import com.syneren.physicalinventory.model.ClearAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.homepage.HomePageCurentMonthDueAssetAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogPublicNoTitleBg;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.AddManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetCurrentMonthDueFragment extends Fragment {
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    /**
     * Cast from the host context, so any host other than AssetDueActivity throws
     * ClassCastException on attach.
     */
    private AssetDueActivity mActivity;
    private Context mContext;
    private Unbinder unbinder;
    public HomePageCurentMonthDueAssetAdapter mDueAdapter;
    private boolean isRefresh;
    /**
     * Zero-based page of the next request; the request skips PageIndex * 20 rows, so page 2 starts
     * at row 40.
     */
    private int PageIndex = 0;
    public String CompareId;//排序字段
    /**
     * When non-empty it is sent as the stateIn filter; when empty, assets in the scrap state are
     * excluded instead.
     */
    public String ChangeState = "";
    public List<ApplyChooseAsset> dueAssetList = new ArrayList<>();
    /**
     * Server total from the last refresh, minus each hidden no-remind match; onScroll compares it
     * with the list's item count to decide whether more pages exist.
     */
    public int totalDataCount;
    private boolean isBatchHand;
    private AssetNoRemindDao assetNoRemindDao;
    private int menuIndex = -1;

    /**
     * Number of rows before the end of the list at which the next page is requested.
     */
    private int ScrollTag = 5;
    /**
     * 预申请加载数据
     */
    private int scrollState = 0;
    /**
     * Item count at which the last page load was triggered; -1 means none, so the next near-end
     * scroll may load again.
     */
    private int oldTotalItemCount = -1;
    /**
     * Last page whose rows are listed; a failed request goes back to it.
     */
    private int loadedPageIndex = 0;
    /**
     * Raised by each refresh, so answers to requests sent before it are dropped.
     */
    private int refreshGeneration = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (AssetDueActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (AssetDueActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_asset_current_month_due, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so ClearAssetOrder events reach the
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        CompareId = getResources().getStringArray(R.array.newValue)[0];
        assetNoRemindDao = MyApplication.getInstance().getDaoSession().getAssetNoRemindDao();
        // getArguments() must be set before the view is created, or this line throws.
        menuIndex = getArguments().getInt("menuIndex");
        initView();
        // Starts the first load after 500 ms through mHandler, which puts the list into refreshing
        // state and so runs the refresh listener below.
        mHandler.sendEmptyMessageDelayed(0, 500);
        return view;
    }

    private void initView() {
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starts over at page 0 and bumps refreshGeneration so any answer still in flight
                // for older pages is ignored.
                PageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                refreshGeneration++;
                checkCurrenMonthDueAssets();
            }
        });
        mDueAdapter = new HomePageCurentMonthDueAssetAdapter(mContext);
        mDueAdapter.setMenuIndex(menuIndex);
        mDueAdapter.setOverDue(false);
        mDueAdapter.setBatchHand(isBatchHand);
        mDueAdapter.setDueAssetList(dueAssetList);
        mListView.setAdapter(mDueAdapter);
        mDueAdapter.setOnItemChooseListener(new HomePageCurentMonthDueAssetAdapter.OnItemChooseListener() {
            @Override
            public void onItemChoose(boolean choose) {
                // Recounts chosen rows on every toggle; the select-all box is checked when every
                // row is chosen, which also holds for an empty list (0 of 0).
                List<ApplyChooseAsset> chooseList = new ArrayList<>();
                for (int i = 0; i < dueAssetList.size(); i++) {
                    ApplyChooseAsset asset = dueAssetList.get(i);
                    if (asset.isChoose()) {
                        chooseList.add(asset);
                    }
                }
                if (chooseList.size() == dueAssetList.size()) {
                    mActivity.cbAllChoose.setChecked(true);
                } else {
                    mActivity.cbAllChoose.setChecked(false);
                }
                mActivity.tvAssetCount.setText(String.valueOf(chooseList.size()));
            }
        });
        mDueAdapter.setOnItemClearListener(new HomePageCurentMonthDueAssetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Asks for confirmation, then opens the scrap form for the tapped asset; the list
                // reloads when a ClearAssetOrder event arrives.
                final ApplyChooseAsset manageAsset = dueAssetList.get(position);
                final DialogPublicNoTitleBg dialogPublicNoTitleBg =
                        DialogPublicNoTitleBg.showDialog(mContext, mContext.getString(R.string.scrap_confirm), String.format(mContext.getString(R.string.prompt_clear_scrap_asset), manageAsset.getBarcode()), false);
                dialogPublicNoTitleBg.setCancleListener(null, ContextCompat.getColor(mContext, R.color.blue_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogPublicNoTitleBg.dismiss();
                    }
                });
                dialogPublicNoTitleBg.setNegativeListener(mContext.getString(R.string.confirm_scrap), ContextCompat.getColor(mContext, R.color.blue_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, AddManageAssetClearScrapActivity.class);
                        intent.putExtra("asset", manageAsset);
                        startActivity(intent);
                        dialogPublicNoTitleBg.dismiss();
                    }
                });
                dialogPublicNoTitleBg.show();
            }
        });

        mDueAdapter.setOnItemNoRemindListener(new HomePageCurentMonthDueAssetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // After confirmation it stores a type-0 record for this asset and user, then
                // reloads after 500 ms so the response filter hides the asset.
                final ApplyChooseAsset manageAsset = dueAssetList.get(position);
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_no_remind_asset), false);
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogPublic.dismiss();
                        AssetNoRemind assetNoRemind = new AssetNoRemind();
                        assetNoRemind.setAssetId(manageAsset.getId());
                        assetNoRemind.setType(0);
                        assetNoRemind.setUserId(SharedPreferencesUtil.getUserId(mContext));
                        assetNoRemindDao.insert(assetNoRemind);
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                });
                dialogPublic.show();
            }
        });
        mDueAdapter.setOnItemClickListener(new HomePageCurentMonthDueAssetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ApplyChooseAsset asset = dueAssetList.get(position);
                Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
                intent.putExtra("assetId", asset.getId());
                intent.putExtra("assetBarcode", asset.getBarcode());
                startActivity(intent);
            }
        });

        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AssetCurrentMonthDueFragment.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // i is the first visible row, i1 the visible row count and i2 the total. With 40
                // rows and ScrollTag 5, showing rows 20 to 34 gives 35 >= 35, so the next page is
                // requested if totalDataCount exceeds 40.
                if (i2 - ScrollTag <= (i + i1)) {
                    //避免在不滚动或者快速切换滚动方向时重复加载
                    if (oldTotalItemCount == i2) {
                        return;
                    }
                    switch (scrollState) {
                        case SCROLL_STATE_FLING:
                        case SCROLL_STATE_IDLE:
                        case SCROLL_STATE_TOUCH_SCROLL:
                            // Recording the count blocks further loads until the list grows, or
                            // until a refresh or failure resets it to -1.
                            oldTotalItemCount = i2;
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                            break;
                    }
                }
            }
        });
    }


    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips when the view has been unbound, since the binding sets mListView to null.
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };

    private void loadMore() {
        // Appends instead of replacing; the page is restored to loadedPageIndex if the request
        // fails.
        PageIndex++;
        isRefresh = false;
        checkCurrenMonthDueAssets();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearAssetOrder order) {
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    public void chooseDatas(boolean isChoose) {
        // Sets every row's flag to the given value and the count label to all rows or zero, then
        // redraws.
        if (isChoose) {
            for (int i = 0; i < dueAssetList.size(); i++) {
                ApplyChooseAsset asset = dueAssetList.get(i);
                asset.setChoose(true);
            }
            mActivity.tvAssetCount.setText(String.valueOf(dueAssetList.size()));
        } else {
            for (int i = 0; i < dueAssetList.size(); i++) {
                ApplyChooseAsset asset = dueAssetList.get(i);
                asset.setChoose(false);
            }
            mActivity.tvAssetCount.setText("0");
        }
        mDueAdapter.notifyDataSetChanged();
    }

    public void updateBatchHand(boolean isBatchHand) {
        // Passes the isBatchHand flag to the adapter and redraws the rows with it.
        this.isBatchHand = isBatchHand;
        mDueAdapter.setBatchHand(this.isBatchHand);
        mDueAdapter.notifyDataSetChanged();
    }

    /**
     * 查找本月需续订数据
     */
    private void checkCurrenMonthDueAssets() {
        StringBuilder sb = new StringBuilder();
        // Quick-experience mode uses the demo server over http; otherwise the configured server is
        // used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            sb.append("http://").append(SharedPreferencesUtil.getDemoOpenSererUrl(mContext));
        } else {
            sb.append("https://").append(SharedPreferencesUtil.getOpenSererUrl(mContext));
        }
        sb.append("/v1/private/Fuzzy/Asset?");


        // Requests 20 rows plus the total count, with expiry times in epoch seconds from the first
        // day of this month through 23:59:59 on its last day, and signature status 1 or 3.
        sb.append("skip=").append(PageIndex * 20).append("&")
                .append("take=").append(20).append("&")
                .append("include=").append("total").append("&")
                .append("orderBy=").append(CompareId).append("&")
                .append("requireHierarchies=").append(true).append("&")
                .append("FilterByPermission=").append("1").append("&")
                .append("signatureStatusIn=").append("1,3").append("&")
                .append("ExpireDateBetween=")
                .append(DateFormatUtil.StrToDate(DateFormatUtil.getCurrentMonthFirstDay()).getTime() / 1000).append(",")
                .append(DateFormatUtil.StrToDate(DateFormatUtil.getCurrentMonthLastDay() + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000);
        String url = sb.toString();
        if (!TextUtils.isEmpty(ChangeState)) {
            url += "&stateIn=" + ChangeState;
        } else {
            url += "&state!=" + getResources().getInteger(R.integer.SCRAP_VALUE);
        }
        L.e(url);
        // The callback runs later, so the mode, page and generation are captured now; a refresh
        // that starts in between changes refreshGeneration and makes this answer be dropped.
        final boolean refresh = isRefresh;
        final int page = PageIndex;
        final int generation = refreshGeneration;
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Only the latest generation stops the refresh indicator, so an old answer cannot
                // end a newer refresh's spinner early.
                if (mListView != null && generation == refreshGeneration) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // A stale failure must not move PageIndex, which now belongs to the newer refresh.
                if (generation != refreshGeneration) {
                    return;
                }
                // Goes back to the last loaded page so the next attempt asks for the page after it.
                PageIndex = loadedPageIndex;
                // Clearing the guard lets the next near-end scroll retry the failed page.
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e(response.toString());
                if (generation != refreshGeneration) {
                    return;
                }
                if (success) {
                    // Records this page as loaded so a later failure rolls back to it.
                    loadedPageIndex = page;
                    if (refresh) {
                        // Only a refresh takes the server total; later pages keep the adjusted
                        // count.
                        totalDataCount = response.getTotal();
                    }
                    List<ApplyChooseAsset> results = response.getResults();
                    //获取不需提醒的资产
                    List<AssetNoRemind> noReminds = assetNoRemindDao.queryBuilder()
                            .where(AssetNoRemindDao.Properties.UserId.eq(SharedPreferencesUtil.getUserId(mContext)), AssetNoRemindDao.Properties.Type.eq(0))
                            .build().list();
                    // Each asset matching a stored record is removed from this page and deducted
                    // from totalDataCount, so the shown count and the load-more check count only
                    // visible rows; a total of 25 with 2 hidden gives 23.
                    if (results != null) {
                        List<ApplyChooseAsset> ignoreAssets = new ArrayList<>();
                        for (int i = 0; i < results.size(); i++) {
                            ApplyChooseAsset asset = results.get(i);
                            for (int j = 0; j < noReminds.size(); j++) {
                                AssetNoRemind noRemind = noReminds.get(j);
                                if (asset.getId() == noRemind.getAssetId()) {
                                    //是不需提醒的资产，加入忽略数组
                                    totalDataCount--;
                                    ignoreAssets.add(asset);
                                }
                            }
                        }
                        //过滤掉不需提醒的资产
                        results.removeAll(ignoreAssets);
                        // A refresh replaces the list object, so setDueAssetList below passes the
                        // new reference to the adapter; null results keep the old rows.
                        if (refresh) {
                            dueAssetList = results;
                        } else {
                            dueAssetList.addAll(results);
                        }
                    }
                    mDueAdapter.setDueAssetList(dueAssetList);
                    mDueAdapter.notifyDataSetChanged();
                    // The count label belongs to the activity, so only the fragment currently
                    // shown writes it.
                    if (mActivity.currentFragment instanceof AssetCurrentMonthDueFragment) {
                        mActivity.tvDueAssetCount.setText(String.valueOf(totalDataCount));
                    }
                } else {
                    // A server-side failure rolls back the page like a network error and shows the
                    // server's message.
                    PageIndex = loadedPageIndex;
                    oldTotalItemCount = -1;
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });


    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mListView through the binding; handler messages and callbacks arriving later see
        // null and leave the list alone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
