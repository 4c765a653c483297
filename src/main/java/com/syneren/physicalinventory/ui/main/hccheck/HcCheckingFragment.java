/*
 * Shows the consumable check orders that are still open (the server is queried with State=false)
 * in a pull-to-refresh list, and lets the user download, open or upload each one. Every refresh
 * runs getHcCheckList. It first reloads this user's locally stored orders, then fetches the
 * filtered server list. On success, updateData merges the two into the shared list that the
 * adapter displays. The main-thread mHandler is shared with the sync helpers: what -1 restarts a
 * refresh, -2 redraws the list, and 0 and 1 report upload progress. Item clicks either download an
 * order and then open it, or open the local copy directly.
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

/**
 * The fragment is passed twice to the adapter, once for each of the two listener interfaces it
 * implements.
 */
public class HcCheckingFragment extends BaseHcCheckManageFragment implements View.OnClickListener, ShowUploadDialogListener {


    /**
     * Assigned by HcCheckingFragment_ViewBinding and set to null again on unbind, which is why
     * later code checks it for null.
     */
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    private MyProgressDialog progress;
    private SubmitCheckDetailDialog uploadProgress;
    private HcCheckInventoryDao inventoryDao;
    private HcCheckItemDao itemDao;
    /**
     * Holds the last successful server result; it starts empty, so updateData before the first
     * response shows nothing.
     */
    private List<HcCheckInventory> inventoryList = new ArrayList<>();
    /**
     * This user's locally saved orders, reloaded at the start of every refresh.
     */
    private List<HcCheckInventory> dataList = new ArrayList<>();
    /**
     * The very instance handed to the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<HcCheckInventory> list = new ArrayList<>();
    /**
     * Static, so the one-second click throttle is shared by all instances of this fragment.
     */
    private static long currentTime;
    private boolean isComplete = false;
    private HcCheckOtherSwipeAdapter mAdapter;
    /**
     * Created anew by each showDialog call that finds changed items; message 0 relies on it
     * already existing.
     */
    private SyncHcCheckOrderHelper.UploadHcItemDatas uploadHcItemDatas;


    /**
     * The filter setters only store values; they take effect at the next getHcCheckList run.
     */
    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setStartCreateTime(String startCreateTime) {
        this.startCreateTime = startCreateTime;
    }

    public void setEndCreatTime(String endCreatTime) {
        this.endCreatTime = endCreatTime;
    }

    /**
     * Indexes R.array.checkHcCompareValue when the URL is built, so it must stay within that
     * array's bounds.
     */
    public void setCompareId(int compareId) {
        this.compareId = compareId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView, returned below, is not set in this class, so the base call has to run first.
        super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView.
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
        // The delay lets the list settle; message -1 then calls setRefreshing, which fires
        // onRefresh and so getHcCheckList.
        mHandler.sendEmptyMessageDelayed(-1, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            mHandler.sendEmptyMessageDelayed(-1, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-merges data already in memory without a network call; the server list is refreshed
        // only through message -1 or a pull.
        updateData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Bound to the main looper so the sync helpers, which receive this handler, can post UI
     * updates from any thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                if (mListView != null) {
                    // Any running refresh is ended first so that setRefreshing starts a new one
                    // and triggers onRefresh again.
                    mListView.onRefreshComplete();
                    mListView.setRefreshing();
                }
            } else if (msg.what == -2) {
                mAdapter.notifyDataSetChanged();
            } else if (msg.what == 0) {
                // Message 0 must carry a map with both "message" and "isComplete"; a missing
                // isComplete fails when it is unboxed.
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                if (map != null) {
                    String progressStr = map.get("message").toString();
                    boolean isComplete = (Boolean) map.get("isComplete");
                    L.e(isComplete + "==================");
                    if (isComplete) {
                        uploadProgress.dismiss();
                        DialogPublic.showDialog(mContext, progressStr, true).show();
                    } else {
                        // The upload is not finished yet, so control goes back to the helper
                        // created in showDialog to continue submitting.
                        uploadHcItemDatas.checkDataToSubmit();
                    }
                }
            } else if (msg.what == 1) {
                // Sent by showDialog when the order has no changed items to upload.
                uploadProgress.dismiss();
                DialogPublic.showDialog(mContext, mContext.getString(R.string.no_sumbit_data), true).show();
            }
        }
    };

    private String orderName = "";
    private String startCreateTime = "";
    private String endCreatTime = "";
    private int compareId = 0;

    private void initView() {
        mAdapter = new HcCheckOtherSwipeAdapter(mContext, this, this);
        mAdapter.setList(list);
        // Only pull-down is enabled, and every pull reloads the whole list.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getHcCheckList();
            }
        });

        // Set on the inner ListView, whose positions include a header at 0, hence the position - 1
        // used in the click handler.
        mListView.getRefreshableView().setOnItemClickListener(onItemClickListener);
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Each server order whose id matches a local order is replaced by the local record, updated
     * with the server's state, end time and check users, saved to the database and shown. For
     * example, with server ids [5, 7] and local id 7, list becomes [server 5, local 7]. Local
     * orders missing from the server result are not shown.
     */
    private void updateData() {
        list.clear();
        if (inventoryList != null) {
            // Prefer the locally downloaded order, refreshed with the server's state
            boolean isSame = false;
            HcCheckInventory tmpInventory = null;
            for (int i = 0; i < inventoryList.size(); i++) {
                HcCheckInventory inventory = inventoryList.get(i);
                if (dataList.size() > 0) {
                    for (int j = 0; j < dataList.size(); j++) {
                        tmpInventory = dataList.get(j);
                        if (inventory.getId() == tmpInventory.getId()) {
                            tmpInventory.setState(inventory.getState());
                            tmpInventory.setEndTime(inventory.getEndTime());
                            tmpInventory.setCheckUsers(inventory.getCheckUsers());
                            // Clears any selection the local copy kept from earlier use of the
                            // list.
                            tmpInventory.setSelected(false);
                            isSame = true;
                            break;
                        }
                    }
                    if (isSame) {
                        inventoryDao.update(tmpInventory);
                        list.add(tmpInventory);
                        // Reset so that the next server order starts unmatched.
                        isSame = false;
                    } else {
                        list.add(inventory);
                    }
                } else {
                    list.add(inventory);
                }
            }
        }
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();

    }


    /**
     * Builds the query from the current filters and fetches it asynchronously; the callbacks below
     * update list, the empty label and the parent's title.
     */
    private void getHcCheckList() {
        // Loaded before the request, so both the error fallback and updateData see the current
        // local rows.
        dataList = inventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).build().list();
        // Quick-experience mode uses the demo server over http; otherwise the configured server
        // over https. The sort key is picked by compareId.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) +
                "/v1/Consumable/Inventory?State=" + "false" + "&orderBy=" +
                getResources().getStringArray(R.array.checkHcCompareValue)[compareId];
        if (!TextUtils.isEmpty(orderName)) {
            // An ASCII or full-width comma means a list of exact names. For example, "A，B" is
            // normalised to "A,B" and sent encoded as nameIn=A%2CB. A single name is sent as a
            // substring match.
            if (orderName.contains(",") || orderName.contains("，")) {
                url = url + "&nameIn=" + Uri.encode(orderName.replace("，", ","));
            } else {
                url = url + "&nameContains=" + Uri.encode(orderName);
            }
        }
        if (!TextUtils.isEmpty(startCreateTime)) {
            // The start date is widened to the start of that day, and milliseconds are divided by
            // 1000 to give seconds.
            url = url + "&>createTime=" +
                    DateFormatUtil.StrToDate(startCreateTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(endCreatTime)) {
            // The end date is widened to 23:59:59, so orders created on the end day are included.
            url = url + "&createTime<=" +
                    DateFormatUtil.StrToDate(endCreatTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<HcCheckInventory>>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        // Stops the pull animation and hides the progress dialog once the request
                        // ends; the view may already be unbound, hence the null check.
                        super.onAfter();
                        if (mListView != null) {
                            mListView.onRefreshComplete();
                        }
                        progress.dismiss();

                    }

                    @Override
                    public void onError(Request call, Exception e) {
                        T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                        // On a network error, only the locally downloaded orders are shown.
                        list.clear();
                        list.addAll(dataList);
                        mAdapter.notifyDataSetChanged();
                        progress.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse<HcCheckInventory> response) {
                        L.e(response.toString());
                        if (isSuccess) {
                            // A null result becomes an empty list, so the size check and
                            // updateData can run safely.
                            inventoryList = response.getResults() == null ? new ArrayList<HcCheckInventory>() : response.getResults();
                            if (tvNoRecode != null) {
                                if (inventoryList.size() == 0) {
                                    tvNoRecode.setVisibility(View.VISIBLE);
                                } else {
                                    tvNoRecode.setVisibility(View.GONE);
                                }
                            }
                            ((HcCheckOtherFragment) getParentFragment()).resetCheckingTitleText(inventoryList.size());
                            updateData();
                        } else {
                            // On an unsuccessful response the current list is kept, and only the
                            // server's message is shown.
                            T.showShort(mContext, response.getResponseStatus().getMessage());
                        }

                    }

                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc_checking;
    }


    @Override
    public void showDialog(HcCheckInventory hcCheck) {
        long changedCount = itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(hcCheck.getId()),
                HcCheckItemDao.Properties.CheckState.notEq(0), HcCheckItemDao.Properties.Change.eq(true),
                HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).count();
        if (changedCount > 0) {
            uploadHcItemDatas = new SyncHcCheckOrderHelper.UploadHcItemDatas(mContext, uploadProgress, mHandler, hcCheck.getId());
            uploadHcItemDatas.uploadData();
        } else {
            isComplete = true;
            mHandler.sendEmptyMessage(1);
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long rowId) {
            // Clicks within 1000 ms of the last accepted click are ignored; only accepted clicks
            // reset the timer.
            if (System.currentTimeMillis() - currentTime > 1000) {
                currentTime = System.currentTimeMillis();
            } else {
                return;
            }
            // Position 0 is the pull-to-refresh header and does nothing.
            if (position == 0) {
            } else {
                final HcCheckInventory inventory = list.get(position - 1);
                HcCheckInventory checkInventory = inventoryDao
                        .queryBuilder()
                        .where(HcCheckInventoryDao.Properties.Id.eq(inventory.getId()),
                                HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                        .unique();
                // A download is needed when this user has no local record or the list item's down
                // flag is not 1. Without a network, only a message is shown.
                if (checkInventory == null || inventory.getDown() != 1) {
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        // Down is set to 2 and the list redrawn before the download starts.
                        inventory.setDown(2);
                        mAdapter.notifyDataSetChanged();
                        SyncHcCheckOrderHelper.downHcCheckOrderDatas(mContext, inventory, mHandler, new SyncHcCheckOrderHelper.SyncHcSuccessfulCallBack() {
                            @Override
                            public void onSyncSuccesssful() {
                                mAdapter.notifyDataSetChanged();
                                // After a successful download, the order is opened using the
                                // in-memory list item.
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
                } else {
                    // Already downloaded, so the stored record is opened directly.
                    SyncHcCheckOrderHelper.toActivity(mContext, checkInventory, 0);
                }

            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity entity) {
        // Events are addressed by class simple name; only those meant for this fragment restart
        // the refresh.
        if (entity.getSimpleName().equals(HcCheckingFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(-1, 500);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
