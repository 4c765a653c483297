/*
 * Shows the consumable check orders that are already counted. They are fetched from the server
 * with the name, date and sort filters set from outside, then merged with the copies saved in the
 * local database. A pull-to-refresh calls getHcCheckList; it is also started through mHandler when
 * the page becomes visible or an UpdateListEntity event names this class. The response lands in
 * inventoryList, and updateData merges it into list, the adapter's data. Tapping a row opens a
 * downloaded order or downloads it first. The adapter's upload callback, showDialog, uploads
 * changed items, and progress is posted back through mHandler.
 */
package com.syneren.physicalinventory.ui.main.hccheck;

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
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.HcCheckInventoryDao;
import com.syneren.physicalinventory.db.HcCheckItemDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.adapter.check.HcCheckOtherSwipeAdapter;
import com.syneren.physicalinventory.ui.consumable.check.SyncHcCheckOrderHelper;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.interfaces.ShowUploadDialogListener;
import com.syneren.physicalinventory.ui.main.HcCheckOtherFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.SubmitCheckDetailDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//已盘点订单Fragment
public class HcCheckOverFragment extends BaseHcCheckManageFragment implements View.OnClickListener, ShowUploadDialogListener {
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    private SlidingMenu menu;
    private HcCheckInventoryDao inventoryDao;
    private HcCheckItemDao itemDao;
    /**
     * The current user's stored orders. They are reloaded at the start of each list request and
     * shown instead of the server list when the request fails.
     */
    private List<HcCheckInventory> dataList = new ArrayList<>();
    /**
     * The rows the adapter shows, cleared and refilled in place by updateData and onError.
     */
    private List<HcCheckInventory> list = new ArrayList<>();
    /**
     * These filters are read only when the next request URL is built; an empty string leaves that
     * filter out.
     */
    private String orderName = "";
    private String startCreateTime = "";
    private String endCreatTime = "";
    /**
     * Index into the checkHcCompareValue string array that picks the orderBy value, so it must
     * stay within that array's bounds.
     */
    private int compareId = 0;
    private HcCheckOtherSwipeAdapter mAdapter;
    private SyncHcCheckOrderHelper.UploadHcItemDatas uploadHcItemDatas;
    private SubmitCheckDetailDialog uploadProgress;
    /**
     * Time of the last accepted row tap. It is static, so the one-second tap guard is shared by
     * all instances.
     */
    private static long currentTime;
    private List<HcCheckInventory> inventoryList = new ArrayList<>();//服务器返回的数据集合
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

    public void setMenu(SlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        inventoryDao = MyApplication.getInstance().getDaoSession().getHcCheckInventoryDao();
        itemDao = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
        progress = MyProgressDialog.createDialog(mContext, mContext.getString(R.string.progress_sync));
        uploadProgress = SubmitCheckDetailDialog.createDialog(mContext);
        initView();
        return mView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Posts message -1 after 500 ms, which starts a pull-to-refresh if the list view exists by
        // then.
        mHandler.sendEmptyMessageDelayed(-1, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Every return to visible refreshes the same way. The first visible hint therefore
            // queues two delayed refreshes, one from each hook.
            mHandler.sendEmptyMessageDelayed(-1, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-merges the last server list with the dataList loaded by the last request, without a
        // network call.
        updateData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        mAdapter = new HcCheckOtherSwipeAdapter(mContext, this, this);
        mAdapter.setList(list);
        // Only a pull down from the top refreshes, and the list cannot scroll while a refresh
        // runs.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getHcCheckList();

            }
        });
        mListView.getRefreshableView().setOnItemClickListener(onItemClickListener);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    //条目点击事件
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps within one second of the last accepted tap are ignored.
            if (System.currentTimeMillis() - currentTime > 1000) {
                currentTime = System.currentTimeMillis();
                // Position 0 is skipped and the rest are shifted by one, so list row n is position
                // n+1.
                if (position != 0) {
                    final HcCheckInventory inventory = list.get(position - 1);
                    // Looks up this order's stored copy for the current user; unique() gives that
                    // row or null.
                    HcCheckInventory dbinventory = inventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.Id.eq(inventory.getId()), HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                    // A stored copy with down 1 opens straight away; otherwise the order is
                    // downloaded first, which needs a network.
                    if (dbinventory != null && dbinventory.getDown() == 1) {
                        SyncHcCheckOrderHelper.toActivity(mContext, dbinventory, 0);
                    } else {
                        //先检查网络
                        if (NetUtils.isNetworkAvailable(mContext)) {
                            // Marks the row with down state 2 while the download runs and redraws
                            // the list; both callbacks redraw again when it ends.
                            inventory.setDown(2);
                            mAdapter.notifyDataSetChanged();
                            SyncHcCheckOrderHelper.downHcCheckOrderDatas(mContext, inventory, mHandler, new SyncHcCheckOrderHelper.SyncHcSuccessfulCallBack() {
                                @Override
                                public void onSyncSuccesssful() {
                                    mAdapter.notifyDataSetChanged();
                                    SyncHcCheckOrderHelper.toActivity(mContext, inventory, 0);
                                }

                                @Override
                                public void onSyncError() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                        }
                    }
                }
            }
        }
    };

    //数据处理
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message -1 finishes any running refresh and starts a new one, which drives the
            // refresh listener from initView and so calls getHcCheckList.
            if (msg.what == -1) {
                if (mListView != null) {
                    //TODO 这个mListView不知道销毁后完不完全为null
                    mListView.onRefreshComplete();
                    mListView.setRefreshing();
                }
            } else if (msg.what == -2) {
                // Message -2 only redraws the rows. mHandler is passed to the download and upload
                // helpers, so they can post to it.
                mAdapter.notifyDataSetChanged();
            } else if (msg.what == 0) {//正在上传
                // The upload helper's map must hold message and isComplete; a missing key throws
                // here.
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                if (map != null) {
                    String message = map.get("message").toString();
                    boolean isComplete = (boolean) map.get("isComplete");
                    L.e(isComplete + "==================");
                    if (isComplete) {
                        uploadProgress.dismiss();
                        DialogPublic.showDialog(mContext, message, true).show();
                    } else {
                        // While the upload is not complete, the same uploader is asked to submit
                        // again. Each message 0 therefore continues the upload until one arrives
                        // with isComplete true.
                        uploadHcItemDatas.checkDataToSubmit();
                    }
                }
            } else if (msg.what == 1) {//表示检测无数据可上传
                // Posted by showDialog when the order has no changed item to upload.
                uploadProgress.dismiss();
                DialogPublic.showDialog(mContext, mContext.getString(R.string.no_sumbit_data), true).show();
            }
        }
    };

    //更新数据库数据对应的订单列表状态
    private void updateData() {
        list.clear();
        if (inventoryList != null) {
            // Each server order is matched by id against the stored copies. A match takes the
            // server's state, check users and end time, loses its selection, is saved and is
            // shown; otherwise the server row is shown. For server ids 5 and 7 with only 7 stored,
            // list becomes server row 5, then stored row 7 updated, keeping server order.
            for (int i = 0; i < inventoryList.size(); i++) {
                boolean update = false;
                HcCheckInventory stored = null;
                HcCheckInventory downloaded = inventoryList.get(i);
                if (dataList.size() > 0) {
                    for (int j = 0; j < dataList.size(); j++) {
                        stored = dataList.get(j);
                        if (downloaded.getId() == stored.getId()) {
                            update = true;
                            stored.setState(downloaded.getState());
                            stored.setCheckUsers(downloaded.getCheckUsers());
                            stored.setEndTime(downloaded.getEndTime());
                            stored.setSelected(false);
                            break;
                        }
                    }
                    if (update) {
                        // Writes the merged fields back to the database before showing the stored
                        // row.
                        inventoryDao.update(stored);
                        update = false;
                        list.add(stored);
                    } else {
                        list.add(downloaded);
                    }
                } else {
                    list.add(downloaded);
                }
            }
        }
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
    }

    //请求盘点单列表数据
    private void getHcCheckList() {
        // Reloads the current user's stored orders before each request, for the merge in
        // updateData and the fallback in onError.
        dataList = inventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).build().list();
        String url = "";
        // Quick-experience mode asks the demo server over http; otherwise the configured server is
        // asked over https. Both ask for counted orders (State=true), sorted by the value at
        // compareId.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Consumable/Inventory?State=true&orderBy=" + getResources().getStringArray(R.array.checkHcCompareValue)[compareId];
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Consumable/Inventory?State=true&orderBy=" + getResources().getStringArray(R.array.checkHcCompareValue)[compareId];
        }
        if (!TextUtils.isEmpty(orderName)) {
            // Names split by an ASCII or full-width comma become a nameIn filter, with full-width
            // commas turned into ASCII. For example, A，B is sent as A,B, encoded to A%2CB. A
            // single name becomes a nameContains filter instead.
            if (orderName.contains(",") || orderName.contains("，")) {
                url = url + "&nameIn=" + Uri.encode(orderName.replace("，", ","));
            } else {
                url = url + "&nameContains=" + Uri.encode(orderName);
            }
        }
        if (!TextUtils.isEmpty(startCreateTime)) {
            // Dates arrive as yyyy-MM-dd. The start is widened to 00:00:00 and the end to 23:59:59
            // of its day, and both are sent as seconds since the epoch, the milliseconds divided
            // by 1000. One date used for both covers that whole day.
            url = url + "&>createTime=" + (DateFormatUtil.StrToDate(startCreateTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000);
        }
        if (!TextUtils.isEmpty(endCreatTime)) {
            url = url + "&createTime<=" + (DateFormatUtil.StrToDate(endCreatTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000);
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<HcCheckInventory>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The view may already be unbound when the request ends, hence the null check.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                // On failure the list shows the stored orders, and inventoryList keeps the
                // previous server list.
                list.clear();
                list.addAll(dataList);
                mAdapter.notifyDataSetChanged();
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<HcCheckInventory> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // A null result list is treated as empty, which shows the no-record text.
                    inventoryList = response.getResults() == null ? new ArrayList<HcCheckInventory>() : response.getResults();
                    if (tvNoRecode != null) {
                        if (inventoryList.size() == 0) {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        } else {
                            tvNoRecode.setVisibility(View.GONE);
                        }
                    }
                    ((HcCheckOtherFragment) getParentFragment()).resetCheckedTitleText(inventoryList.size());
                    updateData();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    //EventBus 收发
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity entity) {
        // Only events naming this class refresh this list, after the same 500 ms delay.
        if (entity.getSimpleName().equals(HcCheckOverFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(-1, 500);
        }
    }

    //填写上传实收数弹出框回调接口方法
    @Override
    public void showDialog(HcCheckInventory inventory) {
        // Counts this order's items for the current user that have a nonzero check state and the
        // change flag set. An upload starts only when at least one exists.
        if (itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(inventory.getId()),
                HcCheckItemDao.Properties.CheckState.notEq(0),
                HcCheckItemDao.Properties.Change.eq(true),
                HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count() > 0) {
            // Kept in a field so message 0 in mHandler can ask this same uploader to continue.
            uploadHcItemDatas = new SyncHcCheckOrderHelper.UploadHcItemDatas(mContext, uploadProgress, mHandler, inventory.getId());
            uploadHcItemDatas.uploadData();
        } else {
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc_check_over;
    }

}
