/*
 * Shows overdue assets in a pull-to-refresh list that loads 20 rows per page from the server and
 * reports counts and the all-chosen checkbox to the host AssetDueActivity. A message posted to the
 * main-looper handler 500 ms after view creation, and again after each ClearAssetOrder event,
 * starts a refresh. The refresh resets paging and raises refreshGeneration, while scrolling near
 * the end calls loadMore, and both paths send a request through checkOverDueAssets. Its callbacks
 * drop answers from older generations, replace the list on refresh, append to it on load-more, and
 * roll PageIndex back to loadedPageIndex on failure.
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
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.ClearAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.homepage.HomePageDueAssetAdapter;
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

public class AssetOverDueFragment extends Fragment {

    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    private Unbinder unbinder;
    private Context mContext;
    private AssetDueActivity mActivity;
    /**
     * The adapter gets the same list instance as dueAssetList, and it is handed the list again
     * whenever a refresh replaces it.
     */
    public HomePageDueAssetAdapter mDueAdapter;
    /**
     * Zero-based page number; the request skips PageIndex * 20 rows, so page 2 skips 40.
     */
    private int PageIndex = 0;
    /**
     * Server-side total from include=total; onScroll compares it with the rows listed to decide
     * whether more pages exist.
     */
    public int totalDataCount;
    public String CompareId;
    /**
     * When non-empty it is sent as a stateIn filter; when empty the query excludes the scrap state
     * instead.
     */
    public String ChangeState = "";
    public List<ApplyChooseAsset> dueAssetList = new ArrayList<ApplyChooseAsset>();
    /**
     * Read when a request is sent, so its answer replaces the list (true) or appends to it
     * (false).
     */
    private boolean isRefresh;
    private boolean isBatchHand;
    private int menuIndex = -1;
    private int scrollState;
    private int ScrollTag = 5;
    /**
     * -1 means no item count has triggered a load yet, so the first scroll near the end can fire.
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
        // The cast throws ClassCastException unless the host is an AssetDueActivity, whose widgets
        // the listeners below write to.
        mActivity = (AssetDueActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        // Sets the same two fields as the Context overload, but only on API levels below 23.
        super.onAttach(activity);
        // 处理android系统版本（i）<23   (ii)>=23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (AssetDueActivity) activity;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_asset_over_due, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The first entry of R.array.newValue becomes the orderBy value of every request.
        CompareId = getResources().getStringArray(R.array.newValue)[0];
        // getArguments() must not be null here; a missing "menuIndex" key yields 0.
        menuIndex = getArguments().getInt("menuIndex");
        initView();
        // The delayed message puts the list into its refreshing state, which leads to the first
        // page request.
        mHandler.sendEmptyMessageDelayed(0, 500);
        return view;
    }

    private void initView() {

        // Only pull-down is enabled; later pages come from the scroll listener, not from a pull at
        // the end.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                PageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                // Raising the generation makes answers to load-more requests still in flight be
                // ignored, so they cannot append rows to the fresh list.
                refreshGeneration++;
                checkOverDueAssets();
            }
        });


        mDueAdapter = new HomePageDueAssetAdapter(mContext);
        mDueAdapter.setMenuIndex(menuIndex);
        mDueAdapter.setOverDue(true);
        mDueAdapter.setBatchHand(isBatchHand);
        mDueAdapter.setDueAssetList(dueAssetList);
        mListView.setAdapter(mDueAdapter);

        mDueAdapter.setOnItemChooseListener(new HomePageDueAssetAdapter.OnItemChooseListener() {
            @Override
            public void onItemChoose(boolean isChoose) {
                // Counts the chosen rows; when every row is chosen the host checkbox is ticked,
                // which also happens for an empty list because 0 equals 0.
                List<ApplyChooseAsset> newDatas = new ArrayList<>();
                for (int i = 0; i < dueAssetList.size(); i++) {
                    ApplyChooseAsset manageAsset = dueAssetList.get(i);
                    if (manageAsset.isChoose()) {
                        newDatas.add(manageAsset);
                    }
                }
                if (newDatas.size() == dueAssetList.size()) {
                    mActivity.cbAllChoose.setChecked(true);
                } else {
                    mActivity.cbAllChoose.setChecked(false);
                }
                mActivity.tvAssetCount.setText(String.valueOf(newDatas.size()));
            }
        });

        mDueAdapter.setOnItemClearListener(new HomePageDueAssetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes dueAssetList, so it must match the list the adapter is showing.
                ApplyChooseAsset apply = dueAssetList.get(position);
                final DialogPublicNoTitleBg dialogPublicNoTitleBg = DialogPublicNoTitleBg.showDialog(mContext,
                        mContext.getString(R.string.scrap_confirm),
                        String.format(mContext.getString(R.string.prompt_clear_scrap_asset), apply.getBarcode()), false);
                dialogPublicNoTitleBg.setCancleListener(null, ContextCompat.getColor(mContext, R.color.blue_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublicNoTitleBg.dismiss();
                    }
                });

                // Confirming opens the clear-scrap screen with the chosen asset as the "asset"
                // extra and then closes the dialog.
                dialogPublicNoTitleBg.setNegativeListener(mContext.getString(R.string.confirm_scrap), ContextCompat.getColor(mContext, R.color.blue_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AddManageAssetClearScrapActivity.class);
                        intent.putExtra("asset", apply);
                        startActivity(intent);
                        dialogPublicNoTitleBg.dismiss();
                    }
                });
                dialogPublicNoTitleBg.show();
            }
        });

        mDueAdapter.setOnItemClickListener(new HomePageDueAssetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with the asset's id and barcode as extras.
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
                AssetOverDueFragment.this.scrollState = scrollState;
            }

            // Requests the next page when the last visible row sits ScrollTag rows or fewer before
            // the end. Example: 25 items, first visible 12, 8 visible gives 20 = 25 - 5.
            // oldTotalItemCount keeps the same item count from firing twice, and totalDataCount
            // stops requests once every server row is listed.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount - ScrollTag <= firstVisibleItem + visibleItemCount) {
                    if (oldTotalItemCount != totalItemCount) {
                        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                            oldTotalItemCount = totalItemCount;
                            // Example: total 45 with 40 rows listed requests another page, but
                            // with 45 rows listed no request is made.
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                        }
                    }
                }
            }
        });

    }

    private void loadMore() {
        // isRefresh is set false so that the answer is appended to the rows already listed.
        PageIndex++;
        isRefresh = false;
        checkOverDueAssets();
    }

    public Handler mHandler = new Handler(Looper.getMainLooper()) //更改UI在主线程里
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message can arrive after onDestroyView, when unbinding has set mListView to
            // null.
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };

    public void chooseDatas(boolean isChoose) {
        // Sets the choose flag on every row and shows either the full row count or 0 in the host's
        // counter.
        if (isChoose) {
            for (int i = 0; i < dueAssetList.size(); i++) {
                dueAssetList.get(i).setChoose(true);
            }
            mActivity.tvAssetCount.setText(String.valueOf(dueAssetList.size()));
        } else {
            for (int i = 0; i < dueAssetList.size(); i++) {
                dueAssetList.get(i).setChoose(false);
            }
            mActivity.tvAssetCount.setText("0");
        }
        mDueAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the flag and hands it to the adapter, then redraws the rows in the new mode.
     */
    public void updateBatchHand(boolean isHand) {
        isBatchHand = isHand;
        mDueAdapter.setBatchHand(isHand);
        mDueAdapter.notifyDataSetChanged();
    }

    // 获取已过期的资产
    private void checkOverDueAssets() {

        String url = "";
        // Quick-experience mode uses the demo server over http; otherwise the open server is used
        // over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // The start of the current month in milliseconds is divided by 1000 to give seconds, so
        // assets whose expiry falls between 0 and that moment are requested.
        long currentTime = DateFormatUtil.StrToDate(DateFormatUtil.getCurrentMonthFirstDay()).getTime();
        url = url + "/v1/private/Fuzzy/Asset?skip=" + (PageIndex * 20) + "&take=20" +
                "&include=total" +
                "&orderBy=" + CompareId +
                "&requireHierarchies=true" +
                "&FilterByPermission=1" +
                "&signatureStatusIn=1,3" +
                "&ExpireDateBetween=0," + (currentTime / 1000);
        if (!TextUtils.isEmpty(ChangeState)) {
            url = url + "&stateIn=" + ChangeState;
        } else {
            url = url + "&state!=" + getResources().getInteger(R.integer.SCRAP_VALUE);
        }

        L.e(url);

        // These values are captured at send time because the fields may change before the answer
        // arrives.
        final boolean refresh = isRefresh;
        final int page = PageIndex;
        final int generation = refreshGeneration;
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override
            public void onBefore(okhttp3.Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();

                // Only an answer from the current generation ends the spinner, so a stale answer
                // cannot stop a refresh that is still running.
                if (mListView != null && generation == refreshGeneration) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                if (generation != refreshGeneration) {
                    return;
                }
                // Goes back to the last loaded page and clears the trigger guard so the same
                // scroll position can request the page after it again.
                PageIndex = loadedPageIndex;
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e(response.toString());
                if (generation != refreshGeneration) {
                    return;
                }
                if (isSuccess) {
                    // Records the page that just succeeded, which becomes the rollback point for a
                    // later failure.
                    loadedPageIndex = page;
                    totalDataCount = response.getTotal();

                    List<ApplyChooseAsset> mAssetList = response.getResults();
                    // With null results the listed rows stay as they are, but the total is still
                    // updated.
                    if (mAssetList != null) {
                        if (refresh) {
                            // On refresh the response's own list object becomes dueAssetList, and
                            // later pages are appended into it.
                            dueAssetList = mAssetList;
                        } else {
                            dueAssetList.addAll(mAssetList);
                        }
                    }
                    mDueAdapter.setDueAssetList(dueAssetList);
                    mDueAdapter.notifyDataSetChanged();
                    // The host's count label is written only while this fragment is the host's
                    // current one.
                    if (mActivity.currentFragment instanceof AssetOverDueFragment) {
                        mActivity.tvDueAssetCount.setText(String.valueOf(totalDataCount));
                    }
                } else {
                    // Same rollback as onError: the page counter goes back and the scroll trigger
                    // is re-armed.
                    PageIndex = loadedPageIndex;
                    oldTotalItemCount = -1;
                    // A server message is shown only when the response carries a status.
                    if (response.getResponseStatus() != null) {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearAssetOrder clearAssetOrder) {
        mHandler.sendEmptyMessageDelayed(0, 500);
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
        super.onDestroyView();
        // Unbinding sets mListView to null, and the handler and onAfter check for that; the
        // unregister call matches the register in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
