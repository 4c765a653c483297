/*
 * Shows a pull-to-refresh list of completed check orders fetched from the server, merged with the
 * orders this user has already stored locally, and downloads a tapped order's asset data page by
 * page before opening it. A refresh starts from handler message 0 shortly after the fragment
 * becomes visible. It runs getAssetCheckOrders, and a successful response ends in updateData,
 * which rebuilds checkOrderList (the list the adapter shows) from serverCheckOrderList and the
 * local rows. A download chains its pages through the handler: each stored page posts message 4,
 * which reloads the row and asks for the next page until the pages cover the server's total. The
 * name, date and sort setters only take effect on the next request.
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
import com.syneren.physicalinventory.ui.adapter.check.AssetCheckAdapter;
import com.syneren.physicalinventory.ui.inventory.SyncCheckOrderHelper;
import com.syneren.physicalinventory.ui.main.AssetCheckOtherFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AssetCheckOverFragment extends BaseAssetCheckManageFragment {
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    private InventoryDao inventoryDao;//盘点单数据操作类

    /**
     * The one list instance handed to the adapter; it is cleared and refilled in place, so item
     * positions in the click handler index into it.
     */
    private List<Inventory> checkOrderList = new ArrayList<Inventory>();
    /**
     * Local rows of the current user whose isDown is not 0, reloaded by updateData and shown alone
     * when a request fails.
     */
    private List<Inventory> downedCheckOrderList = new ArrayList<Inventory>();
    /**
     * Flattened orders from the last successful response; it is replaced, not edited, so onResume
     * can re-merge it without a request.
     */
    private List<Inventory> serverCheckOrderList = new ArrayList<Inventory>();

    /**
     * Only read as the first page of a fresh download; the handler and downAssetDatas shadow it
     * with their own pageIndex.
     */
    private int pageIndex = 0;//页面编码，从0开始
    /**
     * Records per page; also used to decide when a download has covered the total.
     */
    private int pageSize = 1000;//页面大小

    /**
     * Stays empty here and is passed through to every page request.
     */
    private String downLoadTime = "";//下载时间
    private String orderName = "";//查询盘点单名称
    private String startCreateTime = "";//开始创建时间
    private String endCreatTime = "";//结束创建时间
    /**
     * Index into R.array.checkAssetCompareValue; it must be within that array or building the
     * request URL throws.
     */
    private int compareId;//盘点单排序规则

    private AssetCheckAdapter checkOverAdapter;
    private MyProgressDialog progress;

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setStartCreateTime(String startCreateTime) {
        this.startCreateTime = startCreateTime;
    }

    public void setEndCreatTime(String endCreatTime) {
        this.endCreatTime = endCreatTime;
    }

    public void setCompareId(int compareId) {
        this.compareId = compareId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_check_over;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must be set before onResume runs updateData, which queries it.
        inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        progress = MyProgressDialog.createDialog(mContext, mContext.getString(R.string.progress_sync));
        initView();
        return mView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The 500 ms delay lets the view settle before message 0 starts a refresh.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {//可见就交给mHandler
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    private void initView() {

        // Only pull-down is enabled, and the pull-up callback is empty, so the list is never paged
        // from the bottom.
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


        checkOverAdapter = new AssetCheckAdapter(mContext);
        checkOverAdapter.setList(checkOrderList);


        mListView.setAdapter(checkOverAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the session cache makes the query below return the current database row
                // rather than a cached entity.
                MyApplication.getInstance().getDaoSession().clear();
                // The refresh list places its header row at position 0, so adapter item n sits at
                // click position n + 1.
                final Inventory mInventory = checkOrderList.get(position - 1);
                Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(mInventory.getId()), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                if (inventory != null) {
                    if (inventory.getIsDown() == 1) {//已经下载
                        SyncCheckOrderHelper.toActivity(mContext, inventory, 0);

                    } else if (inventory.getIsDown() == 2) {//正在下载
                        if (NetUtils.isNetworkAvailable(mContext)) {
                            inventory.setIsDown(2);
                            checkOverAdapter.notifyDataSetChanged();
                            progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                            downAssetDatas(inventory, inventory.getDownedPageIndex() + 1, true);
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                        }
                    }
                } else {//不存在
                    // An order with no local row and isDown 0 is marked 2 in memory only, so the
                    // adapter shows it as downloading while page 0 is fetched with changeState
                    // false.
                    if (mInventory.getIsDown() == 0) {
                        if (NetUtils.isNetworkAvailable(mContext)) {
                            mInventory.setIsDown(2);
                            checkOverAdapter.notifyDataSetChanged();
                            progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                            downAssetDatas(mInventory, pageIndex, false);
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                        }
                    }
                }
            }
        });

    }

    /**
     * Runs on the main looper: message 0 restarts a refresh, 1 redraws the list, and 4 carries a
     * map of assetCheckId and the page just stored, and requests the next page.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mListView != null) {
                    // Completing any refresh in progress first lets setRefreshing start a new one,
                    // which calls onPullDownToRefresh and so getAssetCheckOrders.
                    mListView.onRefreshComplete();
                    mListView.setRefreshing();
                }
            } else if (msg.what == 1) {
                checkOverAdapter.notifyDataSetChanged();
            } else if (msg.what == 4) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                if (map != null) {
                    // The casts unbox the Long and Integer put in downAssetDatas, so the keys and
                    // types there must match.
                    long assetCheckId = (long) map.get("assetCheckId");
                    int pageIndex = (int) map.get("pageIndex");

                    // The row is reloaded from the database before the next page; for example,
                    // after page 0 is stored this requests page 1.
                    Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(assetCheckId), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                    downAssetDatas(inventory, pageIndex + 1, true);
                }
            }
        }

    };

    /**
     * Shows the dialog and hands a single page to the helper; the callback either finishes the
     * order or queues the next page through message 4.
     */
    private void downAssetDatas(final Inventory inventory, final int pageIndex, final boolean changeState) {
        progress.show();
        SyncCheckOrderHelper.downCheckOrderDatas(mContext, progress, inventory, pageIndex, pageSize, downLoadTime, changeState, mHandler, new SyncCheckOrderHelper.SyncSuccessfulCallBack() {
            @Override
            public void onSyncSuccesssful(int total) {
                int reallyPrecent = 0;
                // A total of 0 shows 0%, and because (pageIndex + 1) * pageSize >= 0 it is treated
                // as finished at once.
                if (total == 0) {
                    reallyPrecent = 0;
                } else {
                    // e.g. pageSize 1000, pageIndex 2, total 2500: progress for 3000 (capped at
                    // 2500) of 2500 records, as this page is stored already.
                    reallyPrecent = SyncCheckOrderHelper.downLoadProgressBar(pageSize * (pageIndex + 1), total);
                }
                progress.setTextMessage(mContext.getString(R.string.progress_sync) + reallyPrecent + "%");
                // With pageSize 1000 and total 2500, page 0 covers 1000 and page 1 covers 2000, so
                // both continue; page 2 covers 3000, which reaches 2500 and finishes.
                if ((pageIndex + 1) * pageSize >= total) {
                    // After a 2 second pause the order is saved as downloaded (isDown 1), the
                    // dialog closes and the order is opened.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inventory.setIsDown(1);
                            inventoryDao.update(inventory);
                            progress.setTextMessage(mContext.getString(R.string.progress_sync));
                            progress.dismiss();
                            checkOverAdapter.notifyDataSetChanged();
                            SyncCheckOrderHelper.toActivity(mContext, inventory, 0);
                        }
                    }, 2000);
                } else {
                    // The next page is started from the handler's own turn rather than from inside
                    // this callback.
                    Message msg = new Message();
                    msg.what = 4;
                    Map<String, Object> map = new HashMap<>();
                    map.put("assetCheckId", inventory.getId());
                    map.put("pageIndex", pageIndex);
                    msg.obj = map;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onSyncError() {
                // The row keeps whatever isDown value it already had; the redraw just reflects it.
                progress.dismiss();
                checkOverAdapter.notifyDataSetChanged();
            }
        });
    }


    //获取盘点单
    public void getAssetCheckOrders() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            // Quick-experience mode uses the demo server over http; otherwise the configured
            // server is reached over https.
            String host = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
            // Asks for completed orders that require audit, sorted by the key chosen through
            // compareId.
            String url = host + "/v1/Asset/Inventory" + "?clientType=app&isCompleted=1&requireInventoryAudit=1&orderBy=" + getResources().getStringArray(R.array.checkAssetCompareValue)[compareId];
            if (!TextUtils.isEmpty(orderName)) {
                // A name containing an ASCII or full-width comma is sent as an exact-name list
                // with full-width commas turned into ASCII ones, so "A，B" becomes nameIn=A,B; any
                // other name is a substring match.
                if (orderName.contains(",") || orderName.contains("，")) {
                    url += "&nameIn=" + Uri.encode(orderName.replace("，", ","));
                } else {
                    url += "&nameContains=" + Uri.encode(orderName);
                }
            }

            if (!TextUtils.isEmpty(startCreateTime)) {
                // Date-only inputs are stretched to the start and end of their day and sent as
                // epoch seconds.
                url += "&>createdTime=" + DateFormatUtil.StrToDate(startCreateTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
            }
            if (!TextUtils.isEmpty(endCreatTime)) {
                url += "&createdTime<=" + DateFormatUtil.StrToDate(endCreatTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
            }
            L.e(url);
            // Passing this fragment as the tag lets onDestroyView cancel the request.
            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Inventory>>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // The view may already be unbound when the request ends, so it is checked for
                    // null.
                    if (mListView != null) {
                        mListView.onRefreshComplete();
                    }
                }

                @Override
                public void onError(Request call, Exception e) {
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                    // On failure the list falls back to the locally downloaded orders from the
                    // last updateData.
                    checkOrderList.clear();
                    checkOrderList.addAll(downedCheckOrderList);
                    checkOverAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponse(boolean isSuccess, NewOrganBaseResponse<Inventory> response) {
                    L.e(response.toString());
                    if (isSuccess) {
                        // A null result list is treated as empty, which shows the no-record text.
                        List<Inventory> checkOrders = response.getResults() == null ? new ArrayList<Inventory>() : response.getResults();
                        List<Inventory> inventories = new ArrayList<>();
                        for (Inventory inventory : checkOrders) {
                            // Type 0 orders are kept as they are, type 1 groups are replaced by
                            // their sub-orders, and any other type is dropped.
                            if (inventory.getDataType() == 0) {//普通盘点单
                                inventories.add(inventory);
                            } else if (1 == inventory.getDataType()) {//盘点单组，取其子盘点单
                                if (isNotEmpty(inventory.getSubInventories())) {
                                    for (Inventory subInventory : inventory.getSubInventories()) {
                                        inventories.add(subInventory);
                                    }
                                }

                            }
                        }
                        serverCheckOrderList = inventories;
                        // The incomplete and completed counts from meta update the titles of the
                        // parent fragment's tabs.
                        Map<String, String> meta = Utils.getMap(response.getMeta().toString());
                        String incomplete = "" + meta.get("incomplete");
                        String completedCount = "" + meta.get("completed");
                        if (tvNoRecode != null) {
                            if (serverCheckOrderList.size() == 0) {
                                tvNoRecode.setVisibility(View.VISIBLE);
                            } else {
                                tvNoRecode.setVisibility(View.GONE);
                            }
                        }

                        // The parent must be an AssetCheckOtherFragment or this cast throws.
                        AssetCheckOtherFragment assetCheckOtherFragment = (AssetCheckOtherFragment) getParentFragment();
                        assetCheckOtherFragment.resetCheckedTitleText(StringUtils.isEmpty(completedCount) ? 0 : Integer.parseInt(completedCount));
                        assetCheckOtherFragment.resetCheckingTitleText(StringUtils.isEmpty(incomplete) ? 0 : Integer.parseInt(incomplete));

                        updateData();
                    } else { //请求失败返回信息
                        // A failed status shows the server's message and leaves the list
                        // unchanged.
                        T.showShort(mActivity, response.getResponseStatus().getMessage());
                    }
                }
            }, this);
        } else {
            T.showShort(mActivity, mActivity.getString(R.string.toast_no_net_work));
        }
    }

    /**
     * Keeps the server order of items. For each server order that matches a local row by id, it
     * copies state, orderState and completeDate onto the local row, saves it and shows it;
     * otherwise it shows the server object. With no server results the list ends up empty.
     */
    public void updateData() {
        checkOrderList.clear();
        // Clearing the session cache makes the query return fresh entities, so edits made
        // elsewhere are seen.
        MyApplication.getInstance().getDaoSession().clear();
        // Only the current user's rows that are downloading (2) or downloaded (1) are matched.
        downedCheckOrderList = inventoryDao.queryBuilder().where(InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)), InventoryDao.Properties.IsDown.notEq(0)).build().list();
        for (int i = 0; i < serverCheckOrderList.size(); i++) {
            Inventory server = serverCheckOrderList.get(i);
            boolean isExist = false;
            if (downedCheckOrderList.size() > 0) {
                Inventory down = null;
                for (int i1 = 0; i1 < downedCheckOrderList.size(); i1++) {
                    down = downedCheckOrderList.get(i1);
                    if (server.getId() == down.getId()) {
                        down.setState(server.getState());
                        down.setOrderState(server.getOrderState());
                        down.setCompleteDate(server.getCompleteDate());
                        isExist = true;
                        break;
                    }
                }

                if (isExist) {
                    inventoryDao.update(down);
                    checkOrderList.add(down);
                    isExist = false;
                } else {
                    checkOrderList.add(server);
                }
            } else {
                checkOrderList.add(server);
            }
        }
        checkOverAdapter.setList(checkOrderList);
        checkOverAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-merges the last server list with the database on every resume, without a network
        // request, so download states changed elsewhere are shown.
        updateData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels this fragment's pending requests before its views are released.
        OkHttp3ClientManager.cancelTag(this);
        super.onDestroyView();
    }

    private boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }

}
