/*
 * Shows the current user's pending signature tasks from the server in a pull-to-refresh list,
 * records in local database tables which tasks the user has opened, and opens a signing screen
 * chosen by bill type when a task is tapped. Loading starts 500 ms after the view is created, or
 * when an UpdateListEntity event names this class: mHandler puts the list into refreshing state,
 * and the refresh listener sends the HTTP request. On a response, setIsRead sets each task's read
 * flag from the user's MessageRead row and MessageReadDetail rows. unReadCount then stores the
 * unread total and feeds the hosting activity's badge. Taps and saveAllUnReadRecord insert detail
 * rows, so read flags survive the next fetch.
 */
package com.syneren.physicalinventory.ui.notification.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.MessageReadDao;
import com.syneren.physicalinventory.db.MessageReadDetailDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.MessageRead;
import com.syneren.physicalinventory.model.MessageReadDetail;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.notificationcenter.SignatureTaskAdapter;
import com.syneren.physicalinventory.ui.notification.BaseNotificationCenterFragment;
import com.syneren.physicalinventory.ui.signature.assetmanage.EmployeeBorrowAssetSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.EmployeeReturnAssetSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.EmployeeUseAssetSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetAddSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetBorrowSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetClearScrapSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetEntityChangeSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetFinanceSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetMaintenanceChangeSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetRepairSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetReturnSignatureActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetUseSignatureActivity;
import com.syneren.physicalinventory.ui.signature.bean.BaseUnSignatureResponse;
import com.syneren.physicalinventory.ui.signature.bean.UnSignature;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageInStorageSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageLossOutStorageSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageOutStorageSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageReturnOutStorageSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageReversalInStorageSignatureActivity;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageSurplusInStorageSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignatureTaskFragment extends BaseNotificationCenterFragment {

    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    private SignatureTaskAdapter mAdapter;
    /**
     * Starts empty so the adapter has a list before the first response. Each successful response
     * replaces this reference, so the adapter has to be given the new list as well.
     */
    private List<UnSignature> signatureList = new ArrayList<>();
    private MessageReadDao messageReadDao;
    /**
     * The current user's read-state row, loaded once in onCreateView. Its id links every detail
     * row to this user, and setIsRead compares its createDate with each task's date.
     */
    private MessageRead messageRead;
    /**
     * Stores one row per task the user has opened, keyed by the task id (orderId) and the
     * MessageRead id (readId).
     */
    private MessageReadDetailDao detailDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Paired with unregister in onDestroyView, so the fragment receives events only while its
        // view exists.
        EventBus.getDefault().register(this);
        initView();
        messageReadDao = MyApplication.getInstance().getDaoSession().getMessageReadDao();
        detailDao = MyApplication.getInstance().getDaoSession().getMessageReadDetailDao();
        // Loaded before the first refresh is posted, because setIsRead, unReadCount and the click
        // handler all dereference messageRead.
        messageRead = messageReadDao.queryBuilder().where(MessageReadDao.Properties.UserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        // After 500 ms mHandler calls setRefreshing on the list. The listener set in initView then
        // runs getUnSignatureList, so this line starts the first fetch.
        mHandler.sendEmptyMessageDelayed(0, 500);
        return mView;
    }

    private void initView() {
        // Only a pull down from the top refreshes. There is no load-more from the end.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getUnSignatureList();
            }
        });
        mAdapter = new SignatureTaskAdapter(mContext);
        mAdapter.setSignatureList(signatureList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifted by one, so the first task row, reported as position 1, maps to index 0
                // of signatureList.
                UnSignature unSignature = signatureList.get(position - 1);
                // Only the first open of a task writes a detail row. Tapping an already read task
                // again inserts nothing.
                if (!unSignature.isReaded()) {
                    MessageReadDetail detail = new MessageReadDetail();
                    detail.setOrderId(unSignature.getId());
                    detail.setReadId(messageRead.getId());
                    detailDao.insert(detail);
                    unSignature.setReaded(true);
                    mAdapter.notifyDataSetChanged();
                    // unReadCount also writes the new total into messageRead, so the badge and the
                    // stored count stay equal.
                    mActivity.toggleSignTaskBadgeView(unReadCount());
                }
                // Navigation happens on every tap, whether or not the task was already read.
                onSignatureRemindItemClickListener(unSignature);
            }
        });
    }

    private void getUnSignatureList() {
        String url;
        // In quick-experience mode the demo server is reached over http. Otherwise the configured
        // server is reached over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = url + "/v1/Current/SignTask?MessageType=1&orderBy=-createDate";
        L.e(url);
        // The trailing this is the request tag, which cancelTag in onDestroyView uses to cancel
        // the call when the view goes away.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<BaseUnSignatureResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();

                mAdapter.notifyDataSetChanged();
                // Null-checked because the bound views are set to null on unbind, and this
                // callback can arrive after that.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(boolean success, BaseUnSignatureResponse response) {
                L.e(response.toString());
                if (success) {
                    // Replaces the list reference. The adapter still points at the old list until
                    // setSignatureList below.
                    signatureList = response.getSignTasks();
                    if (tvNoRecode != null) {
                        if (signatureList == null || signatureList.size() == 0) {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        } else {
                            tvNoRecode.setVisibility(View.GONE);
                        }
                    }
                    // Must run before unReadCount and the badge update, because the count is built
                    // from the flags set here.
                    setIsRead();
                    if (signatureList != null && signatureList.size() > 0) {
                        UnSignature unSignature;
                        // Sets the reminder label on every task. The assignment sits in the
                        // for-update part, so it runs after each next() and touches each element
                        // once.
                        for (Iterator iterator = signatureList.iterator(); iterator.hasNext(); unSignature.setMessageTypeName(getString(R.string.signature_reminder))) {
                            unSignature = (UnSignature) iterator.next();
                        }
                    }
                    // Stores the new unread total and shows it on the badge. For example, 4
                    // fetched tasks with 1 already read gives a count of 3.
                    mActivity.toggleSignTaskBadgeView(unReadCount());
                    mAdapter.setSignatureList(signatureList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On failure the server's message is shown, and the list and label keep their
                    // previous state.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Transport errors only raise a toast, and the displayed list is not touched.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }
        }, this);
    }

    /**
     * Counts tasks whose read flag is false; a null list counts 0. The result is also saved into
     * messageRead with insertOrReplace, so the stored count follows every call. With 5 tasks of
     * which 2 are read, it saves and returns 3.
     */
    private int unReadCount() {

        int unReadCount = 0;
        if (signatureList != null) {
            for (int i = 0; i < signatureList.size(); i++) {
                if (!signatureList.get(i).isReaded()) {
                    unReadCount++;
                }
            }
        }

        messageRead.setSignTaskUnReadCount(unReadCount);
        messageReadDao.insertOrReplace(messageRead);
        return unReadCount;
    }

    /**
     * Sets each task's read flag from local data. The server's list carries no read state that
     * this fragment uses.
     */
    private void setIsRead() {
        if (signatureList != null) {
            for (int i = 0; i < signatureList.size(); i++) {
                UnSignature signature = signatureList.get(i);
                // Computed from the same messageRead for every task, so this value is identical on
                // each iteration.
                String lastDate = DateFormatUtil.getDate2(messageRead.getCreateDate());
                // Task createDate is in seconds and is scaled to milliseconds before formatting.
                // For example, 1500 becomes 1,500,000.
                String currentSignatureDate = DateFormatUtil.longToString(signature.getCreateDate() * 1000L, "yyyy-MM-dd HH:mm:ss");
                // When the helper comparison returns true, the flag comes from whether a local
                // detail row exists. Otherwise the task is marked read with no lookup.
                if (DateFormatUtil.dateComparator2(lastDate, currentSignatureDate)) {
                    signature.setReaded(isLocalHaveRecord(signature));
                } else {
                    signature.setReaded(true);
                }
            }
        }
    }

    /**
     * Returns true when any detail row of the current MessageRead has an orderId equal to the task
     * id. It loads all of this user's detail rows on every call and scans them in order, so
     * setIsRead runs one query per task that reaches this branch.
     */
    private boolean isLocalHaveRecord(UnSignature signature) {
        List<MessageReadDetail> list = detailDao.queryBuilder()
                .where(MessageReadDetailDao.Properties.ReadId.eq(messageRead.getId()))
                .build().list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MessageReadDetail messageReadDetail = list.get(i);
                if (messageReadDetail.getOrderId() == signature.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks every currently unread task read and saves all the new detail rows in one transaction,
     * then refreshes the list and the badge. Tasks already read get no second row. With nothing
     * unread, an empty batch is written. A null signatureList counts as nothing unread.
     */
    public void saveAllUnReadRecord() {
        List<UnSignature> unreadList = new ArrayList<>();
        // The null check sits in the loop condition, so a null signatureList skips the loop and
        // leaves unreadList empty.
        for (int i = 0; signatureList != null && i < signatureList.size(); i++) {
            UnSignature signature = signatureList.get(i);
            if (!signature.isReaded()) {
                unreadList.add(signature);
            }
        }
        List<MessageReadDetail> list = new ArrayList<>();
        for (int i = 0; i < unreadList.size(); i++) {
            UnSignature signature = unreadList.get(i);
            MessageReadDetail detail = new MessageReadDetail();
            detail.setOrderId(signature.getId());
            detail.setReadId(messageRead.getId());
            list.add(detail);
            // Flags are set before the batch insert. The unReadCount call below therefore sees 0
            // unread and stores 0.
            signature.setReaded(true);
        }

        // One batch for all rows. With 3 tasks of which 2 are unread, 2 rows are inserted and the
        // badge drops to 0.
        detailDao.insertInTx(list);
        mAdapter.notifyDataSetChanged();
        mActivity.toggleSignTaskBadgeView(unReadCount());
    }

    /**
     * Maps the task's bill type to its signing activity. Every case passes the bill number as
     * serialNo and the bill type as billType.
     */
    public void onSignatureRemindItemClickListener(UnSignature unSignature) {

        Intent intent = null;
        switch (unSignature.getBillType()) {
            case SignatureState.BILLTYPE_ADD_ASSET:
                intent = new Intent(mContext, ManageAssetAddSignatureActivity.class);//添加入库
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_USE_RETURN:
                intent = new Intent(mContext, ManageAssetUseSignatureActivity.class);//领用单
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_BORROW_REVERT:
                intent = new Intent(mContext, ManageAssetBorrowSignatureActivity.class);//借用单
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_ENTITY_CHANGE:
                intent = new Intent(mContext, ManageAssetEntityChangeSignatureActivity.class);//实体资产变更
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_FINANCE_CHANGE:
                intent = new Intent(mContext, ManageAssetFinanceSignatureActivity.class);//财务资产变更
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_REPAIR:
                intent = new Intent(mContext, ManageAssetRepairSignatureActivity.class);//维修单
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_CLEAR_SCRAP:
                intent = new Intent(mContext, ManageAssetClearScrapSignatureActivity.class);//报废清理
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_HC_IN_STORAGE:
                intent = new Intent(mContext, HcManageInStorageSignatureActivity.class);//入库单
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_HC_SURPLUS_IN_STORAGE:
                intent = new Intent(mContext, HcManageSurplusInStorageSignatureActivity.class);//盘盈入库单
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_HC_OUT_STORAGE:
                intent = new Intent(mContext, HcManageOutStorageSignatureActivity.class);//出库单
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_HC_LOSS_OUT_STORAGE:
                intent = new Intent(mContext, HcManageLossOutStorageSignatureActivity.class);//盘亏出库单
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_HC_REFUND:
                intent = new Intent(mContext, HcManageReversalInStorageSignatureActivity.class);//红冲入库单
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_HC_RETURN_STORAGE:
                intent = new Intent(mContext, HcManageReturnOutStorageSignatureActivity.class);//退货出库单
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_ASSET_RETURN:
                intent = new Intent(mContext, ManageAssetReturnSignatureActivity.class);//返还库中
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_EMPLOYEE_USE_APPLY:
                intent = new Intent(mContext, EmployeeUseAssetSignatureActivity.class);//员工申请领用
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_EMPLOYEE_BORROW_APPLY:
                intent = new Intent(mContext, EmployeeBorrowAssetSignatureActivity.class);//员工申请借用
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_EMPLOYEE_RETURN:
                intent = new Intent(mContext, EmployeeReturnAssetSignatureActivity.class);//归还申请
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
            case SignatureState.BILLTYPE_ASSET_MAINTENANCE:
                intent = new Intent(mContext, ManageAssetMaintenanceChangeSignatureActivity.class);//维修资产变更
                intent.putExtra("serialNo", unSignature.getBillNo());
                intent.putExtra("billType", unSignature.getBillType());
                break;
        }
        // A bill type with no matching case starts nothing. If the tap came from the list, the
        // read row has already been written.
        if (intent == null) {
            return;
        }
        // Added after the switch, so every launched screen receives the task id as unSignatureId.
        intent.putExtra("unSignatureId", unSignature.getId());
        mContext.startActivity(intent);
    }

    /**
     * Delivered on the main thread, so the handler may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity entity) {
        // Events are addressed by class simple name. Events naming any other class are ignored.
        if (entity.getSimpleName().equals(SignatureTaskFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Runs on the main looper and ignores the message content. Any message triggers a refresh,
     * which in turn runs the fetch through the refresh listener.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message posted shortly before the view is destroyed can still arrive after the
            // bound views are cleared. This check skips the refresh in that case.
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };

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
        // Cancels in-flight requests tagged with this fragment before the views they update are
        // torn down.
        OkHttp3ClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // Returned to the base class, which inflates this layout into mView.
        return R.layout.fragment_signature_task;
    }

}
