/*
 * Shows the current user's pending sign tasks in a pull-to-refresh list, tracks which ones have
 * been read, and turns item taps into EventBus events for other screens. On view creation it loads
 * the user's MessageRead row and builds the list. After 500 ms the handler starts a refresh, which
 * fetches the tasks over HTTP. Each successful response replaces signatureList and sets each
 * task's read flag. It then recounts the unread tasks, saves the count on the MessageRead row and
 * updates the host activity's badge. Marking tasks read, one at a time or all at once, inserts
 * MessageReadDetail rows keyed by the MessageRead id and the task id.
 */
package com.syneren.physicalinventory.ui.notification.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.MessageRead;
import com.syneren.physicalinventory.model.MessageReadDetail;
import com.syneren.physicalinventory.model.eventbus.ApproveManageNotification;
import com.syneren.physicalinventory.model.eventbus.AssetManageNotification;
import com.syneren.physicalinventory.model.eventbus.CheckNotification;
import com.syneren.physicalinventory.ui.adapter.notificationcenter.OfficeTaskAdapter;
import com.syneren.physicalinventory.ui.notification.BaseNotificationCenterFragment;
import com.syneren.physicalinventory.ui.signature.bean.BaseUnSignatureResponse;
import com.syneren.physicalinventory.ui.signature.bean.UnSignature;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class OfficeTaskFragment extends BaseNotificationCenterFragment {

    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    private OfficeTaskAdapter mAdapter;
    /**
     * Starts empty so the adapter has a list before the first response; each successful fetch
     * replaces it and hands the new list to the adapter again, so adapter positions stay the same
     * as indices here.
     */
    private List<UnSignature> signatureList = new ArrayList<>();
    /**
     * Both menu lists come from the fragment arguments and become null if a key is absent, which
     * is why the click listeners check for null.
     */
    private ArrayList<Menus> slideMenus = new ArrayList<>();
    private ArrayList<Menus> assetManageMenus = new ArrayList<>();
    private MessageReadDao messageReadDao;
    private MessageReadDetailDao detailDao;
    /**
     * The current user's read-tracking row; every later use dereferences it without a null check,
     * so a row for this user must exist before the fragment is shown.
     */
    private MessageRead messageRead;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            slideMenus = (ArrayList<Menus>) args.getSerializable("userMenus");//左滑菜单
            assetManageMenus = (ArrayList<Menus>) args.getSerializable("assetManageMenus");
        }
        messageReadDao = MyApplication.getInstance().getDaoSession().getMessageReadDao();
        detailDao = MyApplication.getInstance().getDaoSession().getMessageReadDetailDao();
        // greenDAO unique() returns null when no row matches and throws when more than one row
        // matches, so there must be exactly one row per user id.
        messageRead = messageReadDao.queryBuilder().where(MessageReadDao.Properties.UserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        initView();
        // The delayed message lets the view settle; the handler then switches the list into
        // refreshing state, which goes through the refresh listener to getUnSignatureList.
        mHandler.sendEmptyMessageDelayed(0, 500);
        return mView;
    }

    private void initView() {
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // While a refresh is running the list cannot be scrolled, so the rows cannot be tapped
        // against a list that is about to be replaced.
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getUnSignatureList();
            }
        });
        mAdapter = new OfficeTaskAdapter(mContext);
        mAdapter.setSignatureList(signatureList);
        mListView.setAdapter(mAdapter);
        //盘点通知
        mAdapter.setOnItemCheckNotifyClickListener(new OfficeTaskAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The event is posted only when the user's menus include the asset check entry;
                // otherwise the tap does nothing and the activity stays open.
                if (slideMenus != null) {
                    for (int i = 0; i < slideMenus.size(); i++) {
                        if (slideMenus.get(i).getMenuId() == Menus.ASSET_CHECK_MANAGE_MENU_ID) {//固定资产盘点
                            EventBus.getDefault().post(new CheckNotification());//通知去固定资产盘点
                            mActivity.finish();
                        }
                    }
                }
            }
        });
        //审批提醒
        mAdapter.setOnItemApplyNotifyClickListener(new OfficeTaskAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                EventBus.getDefault().post(new ApproveManageNotification());
                mActivity.finish();
            }
        });
        //归还提醒
        mAdapter.setOnItemRevertAssetClickListener(new OfficeTaskAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (assetManageMenus != null) {
                    for (int i = 0; i < assetManageMenus.size(); i++) {
                        //资产归还
                        if (assetManageMenus.get(i).getMenuId() == Menus.BORROW_REVERT_MENU_ID) {
                            EventBus.getDefault().post(new AssetManageNotification(Menus.BORROW_REVERT_MENU_ID));
                            mActivity.finish();
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemClickRefreshUnReadCountListener(new OfficeTaskAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes signatureList directly, which works because the adapter was
                // handed this same list.
                UnSignature signature = signatureList.get(position);
                // Only the first tap on an unread task writes a detail row, so repeated taps never
                // add duplicate rows.
                if (!signature.isReaded()) {
                    MessageReadDetail detail = new MessageReadDetail();
                    detail.setOrderId(signature.getId());
                    detail.setReadId(messageRead.getId());
                    detailDao.insert(detail);
                    signature.setReaded(true);
                    mAdapter.notifyDataSetChanged();
                    mActivity.toggleOfficeTaskBadgeView(unReadCount());
                }
            }
        });
    }

    private void getUnSignatureList() {
        // Quick-experience mode uses the demo server over plain http; otherwise the open server is
        // reached over https.
        String urlPrefix = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = urlPrefix + "/v1/User/Current/SignTask?MessageType=2&orderBy=-createDate";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<BaseUnSignatureResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after both success and failure, so the refresh header is always closed; the
                // null check covers callbacks that arrive once the views are unbound.
                mAdapter.notifyDataSetChanged();
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(boolean isSuccess, BaseUnSignatureResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The response list may be null; the emptiness check, setIsRead and
                    // unReadCount all treat null the same as empty.
                    signatureList = response.getSignTasks();
                    if (tvNoRecode != null) {
                        if (signatureList == null || signatureList.size() == 0) {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        } else {
                            tvNoRecode.setVisibility(View.GONE);
                        }
                    }
                    // setIsRead must run before unReadCount, otherwise the badge would count tasks
                    // whose read state was not yet restored from local records.
                    setIsRead();
                    mActivity.toggleOfficeTaskBadgeView(unReadCount());
                    mAdapter.setSignatureList(signatureList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }
        }, this);
    }

    /**
     * Counts tasks whose read flag is false and saves that count on the MessageRead row as a side
     * effect. For example, three tasks with one read give 2, both stored and returned. A null or
     * empty list gives 0.
     */
    private int unReadCount() {
        int unReadSize = 0;
        if (signatureList != null) {
            for (int i = 0; i < signatureList.size(); i++) {
                if (!signatureList.get(i).isReaded()) {
                    unReadSize++;
                }
            }
        }
        messageRead.setOfficeTaskUnReadCount(unReadSize);
        messageReadDao.insertOrReplace(messageRead);
        return unReadSize;
    }

    /**
     * Each task's createDate is in seconds and is multiplied by 1000 for millisecond formatting,
     * so 60 becomes 60000. When dateComparator2 returns true for the stored createDate against the
     * task time, the read flag comes from the local detail rows. In every other case the task is
     * simply marked read.
     */
    private void setIsRead() {
        if (signatureList != null) {
            for (int i = 0; i < signatureList.size(); i++) {
                UnSignature signature = signatureList.get(i);
                // The same value is read on every pass; it does not depend on the task.
                long lastTime = messageRead.getCreateDate();
                String curTime = DateFormatUtil.longToString(signature.getCreateDate() * 1000L, "yyyy-MM-dd HH:mm:ss");
                if (DateFormatUtil.dateComparator2(DateFormatUtil.getDate2(lastTime), curTime)) {//true表示当前时间比lastTime大
                    //设置对应已办任务为是否本地存过
                    signature.setReaded(isLocalHaveRecord(signature));
                } else {
                    signature.setReaded(true);
                }
            }
        }
    }

    /**
     * Loads all detail rows for this user's MessageRead id and scans them for the task id. The
     * query runs once per task checked by setIsRead.
     */
    private boolean isLocalHaveRecord(UnSignature signature) {
        List<MessageReadDetail> details = detailDao.queryBuilder()
                .where(MessageReadDetailDao.Properties.ReadId.eq(messageRead.getId())).build().list();
        if (details != null && details.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                if (details.get(i).getOrderId() == (signature.getId())) {
                    return true;
                }
            }
        }
        return false;
    }
    //一键已读
    public void saveAllUnReadRecord(){
        // Collects the unread tasks first, so tasks that are already read get no second detail
        // row.
        List<UnSignature> list = new ArrayList<>();
        if (signatureList != null) {
            for (int i = 0; i < signatureList.size(); i++) {
                UnSignature signature = signatureList.get(i);
                if (!signature.isReaded()) {
                    list.add(signature);
                }
            }
        }
        List<MessageReadDetail> messageReadDetails = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UnSignature signature = list.get(i);
            MessageReadDetail detail = new MessageReadDetail();
            detail.setOrderId(signature.getId());
            detail.setReadId(messageRead.getId());
            messageReadDetails.add(detail);
            signature.setReaded(true);
        }
        // Inserts all new rows in one transaction; with nothing unread the list is empty and no
        // rows are written.
        detailDao.insertInTx(messageReadDetails);
        mAdapter.notifyDataSetChanged();
        // Every task is read by now, so this stores and shows 0.
        mActivity.toggleOfficeTaskBadgeView(unReadCount());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_office_task;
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
        // Cancels the requests tagged with this fragment before the views go away, so their
        // callbacks do not update views that have been released.
        OkHttp3ClientManager.cancelTag(this);
        super.onDestroyView();
    }
    
    /**
     * Bound to the main looper so the refresh calls run on the UI thread; handleMessage ignores
     * the message contents and always starts a pull-from-start refresh.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };
}
