/*
 * Shows the current user's system messages from the server in a pull-to-refresh list, with no read
 * tracking and no item clicks. 500 ms after the view is created, mHandler puts the list into
 * refreshing state, and its listener calls getUnSignatureList. That request's callback replaces
 * systemMessages, shows or hides the empty-record label and passes the new list to the adapter;
 * onAfter then ends the refresh animation. Requests are tagged with the fragment and cancelled in
 * onDestroyView.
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

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.SystemNotifyResponse;
import com.syneren.physicalinventory.ui.adapter.notificationcenter.SystemTaskAdapter;
import com.syneren.physicalinventory.ui.notification.BaseNotificationCenterFragment;
import com.syneren.physicalinventory.ui.signature.bean.SystemMessage;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SystemNotifyFragment extends BaseNotificationCenterFragment {

    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    SystemTaskAdapter mAdapter;
    /**
     * Starts empty so the adapter has a list before the first response arrives.
     */
    private List<SystemMessage> systemMessages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        // Posts the delayed message that triggers the first refresh, and through it the first
        // fetch.
        mHandler.sendEmptyMessageDelayed(0, 500);
        return mView;
    }

    private void initView() {
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getUnSignatureList();
            }
        });
        mAdapter = new SystemTaskAdapter(mContext);
        mAdapter.setSystemMessages(systemMessages);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Despite its name, it fetches this user's system messages from the User/Current/Message
     * endpoint.
     */
    private void getUnSignatureList() {
        String url;
        // The demo server is reached over http in quick-experience mode. Otherwise the configured
        // server is reached over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = url + "/v1/User/Current/Message";
        L.e(url);
        // The trailing this tags the request so onDestroyView can cancel it.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<SystemNotifyResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();

                mAdapter.notifyDataSetChanged();
                // Null-checked because the bound views are cleared on unbind, and this callback
                // can run afterwards.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(boolean success, SystemNotifyResponse response) {
                if (success) {
                    // A successful response with no body or no results changes nothing: the old
                    // list and label stay as they were.
                    if (response != null && response.getResults() != null) {
                        L.e(response.toString());
                        // Replaces the reference, so the adapter has to be given the new list
                        // below.
                        systemMessages = response.getResults();
                        if (tvNoRecode != null) {
                            if (systemMessages == null || systemMessages.size() == 0) {
                                tvNoRecode.setVisibility(View.VISIBLE);
                            } else {
                                tvNoRecode.setVisibility(View.GONE);
                            }
                        }
                        mAdapter.setSystemMessages(systemMessages);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the server's status message is shown, and the list is left
                    // unchanged.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Transport errors raise a toast only.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }
        }, this);
    }

    /**
     * Runs on the main looper and ignores the message content. Any message puts the list into
     * refreshing state, which runs the fetch through the refresh listener.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the refresh when the delayed message arrives after the views were cleared.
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
        // Cancels in-flight requests tagged with this fragment before its views are torn down.
        OkHttp3ClientManager.cancelTag(this);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_notify;
    }

}
