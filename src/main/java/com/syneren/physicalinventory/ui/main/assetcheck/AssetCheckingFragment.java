/*
 * Shows the current user's pending inventory check orders. It fetches them from the server with
 * optional name, creation-date and sort filters, and merges each one with its stored local copy.
 * Handler message 0 starts a pull-down refresh, which calls getAssetCheckOrders; a successful
 * response fills serverCheckOrderList and calls updateData, which rebuilds the displayed list.
 * Tapping a row opens a downloaded order, resumes a partial download, or starts a new one.
 * downAssetDatas fetches one page per call, chaining pages through handler message 4 until the
 * order is complete.
 */
package com.syneren.physicalinventory.ui.main.assetcheck;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.StringUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.Utils;
import com.fenrofen.baseutils.network.NetUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.adapter.check.AssetCheckAdapter;
import com.syneren.physicalinventory.ui.inventory.SyncCheckOrderHelper;
import com.syneren.physicalinventory.ui.main.AssetCheckOtherFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待盘点页面
 */
public class AssetCheckingFragment extends BaseAssetCheckManageFragment {
    /**
     * The list position seen in onItemClick is one higher than the index in checkOrderList, hence
     * position - 1 there.
     */
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    /**
     * The adapter keeps this same list instance, so it is cleared and refilled rather than
     * replaced.
     */
    private AssetCheckAdapter checkingAdapter;
    private List<Inventory> checkOrderList = new ArrayList<>();
    /**
     * Local rows for the current user whose IsDown is not 0; replaced on each updateData and shown
     * alone when the server request fails.
     */
    private List<Inventory> downedCheckOrderList = new ArrayList<>();
    /**
     * Flattened server result, replaced on each successful response and merged in updateData.
     */
    private List<Inventory> serverCheckOrderList = new ArrayList<>();

    /**
     * Stays 0 in this class; it is the starting page of a fresh download.
     */
    private int pageIndex = 0;
    /**
     * Records per download page; progress and completion are both computed as (page + 1) *
     * pageSize.
     */
    private int pageSize = 1000;
    private String downLoadTime = "";
    //搜索相关的. 名字
    private String orderName = "";
    /**
     * Dates are expected as yyyy-MM-dd, because " 00:00:00" or " 23:59:59" is appended before
     * parsing with a yyyy-MM-dd HH:mm:ss pattern; empty means no bound.
     */
    private String startCreateTime = "";
    private String endCreatTime = "";
    /**
     * Index into R.array.checkAssetCompareValue for the orderBy parameter; it must lie within that
     * array, or the lookup throws.
     */
    private int compareId = 0; //排序用的

    /**
     * These filter setters only store values; they take effect the next time getAssetCheckOrders
     * builds its URL.
     */
    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setStartCreateTime(String startCreateTime) {
        this.startCreateTime = startCreateTime;
    }

    public void setCompareId(int compareId) {
        this.compareId = compareId;
    }

    public void setEndCreatTime(String endCreatTime) {
        this.endCreatTime = endCreatTime;
    }

    private MyProgressDialog progress;
    private InventoryDao inventoryDao;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_checking;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        // One dialog is reused for every download, and its text carries the percentage.
        progress = MyProgressDialog.createDialog(mContext, mContext.getString(R.string.progress_sync));
        initView();
        return mView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // After 500 ms, message 0 makes the list enter its refreshing state, whose pull-down
        // listener loads the orders.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // On the first visible hint, the base class calls both hooks, so two delayed refresh
            // messages are queued.
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    private void initView() {
        // Only pull-down is enabled; the pull-up callback is empty, so the list is never paged.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getAssetCheckOrders();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        checkingAdapter = new AssetCheckAdapter(mContext);
        checkingAdapter.setList(checkOrderList);
        mListView.setAdapter(checkingAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the session cache makes the query below return the stored row instead
                // of a cached entity.
                MyApplication.getInstance().getDaoSession().clear();//每次点击都需要重新读取实体，需要清空。
                final Inventory inventroy = checkOrderList.get(position - 1);
                //添加数据表用户id判断，是否属于当前用户保存的。
                Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(inventroy.getId()),
                        InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                // A local row exists only when this id was saved for the current user.
                if (inventory != null) {//本地已经有盘点单的数据
                    //当下载了盘点单数据就可以点击。
                    if (inventory.getIsDown() == 1) {//0：还没有下载;1:下载完成;
                        SyncCheckOrderHelper.toActivity(mContext, inventory, 0);
                    } else if (inventory.getIsDown() == 2) {
                        //在不下载完成的时候，断点继续下载
                        if (NetUtils.isNetworkAvailable(mContext)) {
                            checkingAdapter.notifyDataSetChanged();
                            // Resuming starts at stored downedPageIndex + 1. For example, stored
                            // page 2 with pageSize 1000 resumes at page 3, which is record 3000
                            // onward.
                            progress.setTextMessage(mContext.getString(R.string.progress_sync) + 0 + "%");
                            //上次下载到多少页
                            int lastDownloadPageIndex = inventory.getDownedPageIndex() + 1;
                            downAssetDatas(inventory, lastDownloadPageIndex, true);//在断点下载的情况下，页码不是0
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                        }
                    }
                } else {
                    // With no local row, only items in state 0 start a download; items in any
                    // other state do nothing on tap.
                    if (inventroy.getIsDown() == 0) {
                        if (NetUtils.isNetworkAvailable(mContext)) {
                            // The in-memory item becomes 2, the value the tap handler treats as
                            // partial, before the list is redrawn.
                            inventroy.setIsDown(2);
                            checkingAdapter.notifyDataSetChanged();
                            progress.setTextMessage(mContext.getString(R.string.progress_sync) + 0 + "%");
                            // A fresh download starts at page 0 with isResume false.
                            downAssetDatas(inventroy, pageIndex, false);
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                        }
                    }
                }
            }
        });
    }

    /**
     * 下载盘点单
     *
     * @param inventory
     * @param nextPageIndex 从下一页开始  比如pageSize 100 当nextPageIndex = 2 的时候。从200开始
     */
    private void downAssetDatas(final Inventory inventory, final int nextPageIndex, boolean isResume) {
        // Each call downloads one page through the helper; the callback then either finishes the
        // order or queues the next page.
        progress.show();
        //下载盘点单
        SyncCheckOrderHelper.downCheckOrderDatas(mContext, progress, inventory, nextPageIndex,
                pageSize, downLoadTime, isResume, mHandler, new SyncCheckOrderHelper.SyncSuccessfulCallBack() {
                    @Override
                    public void onSyncSuccesssful(int totalCount) {
                        int progressValue;
                        // A total of 0 gives 0% without calling downLoadProgressBar.
                        if (totalCount == 0) {
                            progressValue = 0;
                        } else {
                            // The count passed is the records fetched up to and including this
                            // page. For example, page 2 with pageSize 1000 gives 3000 of totalCount.
                            progressValue = SyncCheckOrderHelper.downLoadProgressBar((nextPageIndex + 1) * pageSize, totalCount);
                        }
                        progress.setTextMessage(mContext.getString(R.string.progress_sync) + progressValue + "%");
                        // Finish check, e.g. totalCount 2500 with pageSize 1000: page 0 gives 1000
                        // and page 1 gives 2000, so both continue; page 2 gives 3000 ≥ 2500 and
                        // finishes. A total of 0 finishes after page 0.
                        if ((nextPageIndex + 1) * pageSize >= totalCount) {
                            // Runs 2 seconds later on the main looper.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //当下载完成后再设置这个盘点单为下载完成。
                                    inventory.setIsDown(1);
                                    inventoryDao.update(inventory);
                                    progress.setTextMessage(mContext.getString(R.string.progress_sync));
                                    progress.dismiss();
                                    checkingAdapter.notifyDataSetChanged();
                                    SyncCheckOrderHelper.toActivity(mContext, inventory, 0);
                                }
                            }, 2000);

                        } else {
                            //当前页码还不是最后一页就继续下一页的下载
                            Message message = new Message();
                            // Message 4 carries the id and the finished page; the handler starts
                            // the following page, so pages run one after another through the main
                            // queue.
                            message.what = 4;
                            Map<String, Object> map = new HashMap<>();
                            map.put("assetCheckId", inventory.getId());
                            map.put("pageIndex", nextPageIndex);
                            message.obj = map;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onSyncError() {
                        // On error the dialog closes, and any state already set on the item is
                        // left as it is.
                        progress.dismiss();
                        checkingAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Main-looper handler shared by the refresh trigger (0), redraw (1) and next-page chaining
     * (4); it is also passed to the download helper.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                // The message can arrive before binding or after unbind, when the field is null.
                if (mListView != null) {
                    // Ending any running refresh first lets setRefreshing start a new one.
                    mListView.onRefreshComplete();
                    mListView.setRefreshing();
                }

            } else if (msg.what == 1) {
                checkingAdapter.notifyDataSetChanged();
            } else if (msg.what == 4) {
                //继续在笫几页开始下载。断点下载
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                if (map != null) {
                    long assetCheckId = (long) map.get("assetCheckId");
                    int nextpageIndx = (int) map.get("pageIndex");
                    // Continues with the stored row for the current user rather than the in-memory
                    // item from the previous page.
                    Inventory inventroy = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(assetCheckId),
                            InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                    // The map holds the page just finished, so the next page is that page plus
                    // one.
                    downAssetDatas(inventroy, nextpageIndx + 1, true);
                }

            }
        }
    };

    /**
     * Builds the filtered URL and issues an async GET tagged with this fragment, so onDestroyView
     * can cancel it.
     */
    public void getAssetCheckOrders() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            String RequestHead;
            // Quick-experience mode targets the demo server over http; otherwise the configured
            // server is used over https.
            if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
                RequestHead = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
            } else {
                RequestHead = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
            }
            String url = RequestHead + "/v1/Asset/Inventory" + "?clientType=app&isCompleted=0&requireInventoryAudit=1&orderBy=" + getResources().getStringArray(R.array.checkAssetCompareValue)[compareId];
            if (!TextUtils.isEmpty(orderName)) {
                // A name containing an ASCII or full-width comma is sent as a list: "A，B" becomes
                // nameIn=A%2CB, while a name without commas uses nameContains.
                if (orderName.contains(",") || orderName.contains("，")) {
                    url += "&nameIn=" + Uri.encode(orderName.replace("，", ","));
                } else {
                    url += "&nameContains=" + Uri.encode(orderName);
                }
            }
            if (!TextUtils.isEmpty(startCreateTime)) {//大于创建开始日期,没输入时，不添加此字段
                // Start bound: midnight of that day, sent as epoch seconds (getTime() / 1000).
                Date endTimeDate = DateFormatUtil.StrToDate(startCreateTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                url += "&>createdTime=" + (endTimeDate.getTime() / 1000);
            }
            if (!TextUtils.isEmpty(endCreatTime)) {//小于等于创建结束日期,没输入时，不添加此字段
                // End bound: 23:59:59 of that day, so orders created on the end date are included.
                Date endTimeDate = DateFormatUtil.StrToDate(endCreatTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                url += "&createdTime<=" + (endTimeDate.getTime() / 1000);
            }
            L.e(url);
            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Inventory>>() {

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // Stops the refresh animation after both success and error.
                    if (mListView != null) {
                        mListView.onRefreshComplete();
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());

                    // When the request fails, only the local rows loaded by the last updateData
                    // are shown.
                    checkOrderList.clear();
                    checkOrderList.addAll(downedCheckOrderList);
                    checkingAdapter.notifyDataSetChanged();

                }

                @Override
                public void onResponse(boolean success, NewOrganBaseResponse<Inventory> result) {
                    L.e(result.toString());
                    if (success) {
                        List<Inventory> list = new ArrayList<Inventory>();
                        List<Inventory> listFromServer = new ArrayList<Inventory>();
                        // A null result list is treated as empty.
                        listFromServer = result.getResults() == null ? new ArrayList<Inventory>() : result.getResults();
                        for (Inventory data : listFromServer) {
                            // Type 0 is added as is, and type 1 contributes its sub-orders; any
                            // other type is dropped.
                            if (data.getDataType() == 0) {//0为普通盘点
                                list.add(data);
                            } else if (1 == data.getDataType()) {
                                if (isNotEmpty(data.getSubInventories())) {
                                    for (Inventory subData : data.getSubInventories()) {
                                        list.add(subData);
                                    }
                                }
                            }
                        }
                        serverCheckOrderList = list;
                        // The meta counts feed the parent's tab titles; when a count is empty, 0
                        // is shown.
                        Map<String, Object> resultMap = Utils.getMap(result.getMeta().toString());
                        String inCompletet = "" + resultMap.get("incomplete");
                        String completed = "" + resultMap.get("completed");
                        if (null != tvNoRecode) {
                            if (serverCheckOrderList.size() == 0) {
                                tvNoRecode.setVisibility(View.VISIBLE);
                            } else {
                                tvNoRecode.setVisibility(View.GONE);
                            }
                        }
                        // The parent fragment must be an AssetCheckOtherFragment, or this cast
                        // throws.
                        AssetCheckOtherFragment otherFragment = (AssetCheckOtherFragment) getParentFragment();
                        otherFragment.resetCheckedTitleText(StringUtils.isEmpty(completed) ? 0 : Integer.parseInt(completed));
                        otherFragment.resetCheckingTitleText(StringUtils.isEmpty(inCompletet) ? 0 : Integer.parseInt(inCompletet));
                        updateData();
                    } else {
                        // An unsuccessful response shows the server's status message and leaves
                        // the list unchanged.
                        T.showShort(mActivity, result.getResponseStatus().getMessage());
                    }
                }
            }, this);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.toast_no_net_work));
        }

    }

    /**
     * Rebuilds the displayed list in server order. When a server order matches a local row by id,
     * the row gets the server's photo flag, state, order state and complete date, is saved, and is
     * shown in place of the server object. Local rows absent from the server list are not shown.
     */
    public void updateData() {
        checkOrderList.clear();
        // Clearing the session cache makes the query return the stored state, including changes
        // made on other screens.
        MyApplication.getInstance().getDaoSession().clear();//每次都需要重新读取实体，需要清空。
        downedCheckOrderList = inventoryDao.queryBuilder().where(InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                InventoryDao.Properties.IsDown.notEq(0)).build().list();
        boolean isHasOrder = false;
        Inventory tempWaitInventory = null;
        for (int i = 0; i < serverCheckOrderList.size(); i++) {
            Inventory waitInventory = serverCheckOrderList.get(i);
            if (downedCheckOrderList.size() > 0) {
                for (int j = 0; j < downedCheckOrderList.size(); j++) {
                    tempWaitInventory = downedCheckOrderList.get(j);
                    if (waitInventory.getId() == tempWaitInventory.getId()) {
                        tempWaitInventory.setNeedPhotograph(waitInventory.getNeedPhotograph());
                        tempWaitInventory.setState(waitInventory.getState());
                        tempWaitInventory.setOrderState(waitInventory.getOrderState());
                        tempWaitInventory.setCompleteDate(waitInventory.getCompleteDate());
                        isHasOrder = true;
                        break;
                    }
                }
                if (isHasOrder) {
                    inventoryDao.update(tempWaitInventory);
                    checkOrderList.add(tempWaitInventory);
                    // The flag is reset so the next server order starts unmatched.
                    isHasOrder = false;
                } else {
                    checkOrderList.add(waitInventory);
                }
            } else {
                checkOrderList.add(waitInventory);
            }
        }
        checkingAdapter.setList(checkOrderList);
        checkingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds from the last server result and the database without a network call.
        updateData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity eventEntity) {
        // Only events naming this class by simple name trigger a refresh.
        if (eventEntity.getSimpleName().equals(AssetCheckingFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the views are unbound in super, because their
        // callbacks touch the list and adapter.
        OkHttp3ClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);//解绑
        super.onDestroyView();
    }

    private boolean isNotEmpty(List<Inventory> list) {
        // Returns false for both null and empty lists.
        return null != list && !list.isEmpty();
    }
}
