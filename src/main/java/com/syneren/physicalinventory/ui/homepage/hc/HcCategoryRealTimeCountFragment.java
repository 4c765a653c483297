/*
 * Shows real-time counts for the hc category given by the "hcCategoryCode" argument, fetched once
 * from the dashboard endpoint each time the view is created. onAttach stores the host as a
 * ModuleOtherActivity. onCreateView binds the list, finds the parent HcReportFragment, builds the
 * progress dialog and adapter in initView, and then sends the request. A successful response
 * replaces the shared list that the adapter shows and that the item-click handler reads. Tapping
 * an item that has children asks the parent fragment to add a fragment for it. onDestroyView
 * closes the dialog, cancels requests for the context and unbinds the views.
 */
package com.syneren.physicalinventory.ui.homepage.hc;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.homepage.HomePageHcCategoryCount;
import com.syneren.physicalinventory.ui.adapter.homepage.HcCategoryRealTimeCountAdapter;
import com.syneren.physicalinventory.ui.homepage.HcReportFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * homepage --- hc --- 类别实时统计
 */
public class HcCategoryRealTimeCountFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView and cleared by unbinder.unbind in
     * onDestroyView.
     */
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;

    private Unbinder unbinder;
    private HcCategoryRealTimeCountAdapter mAdapter;
    /**
     * Starts out empty and is replaced as a whole when a successful response arrives; the click
     * handler indexes into whichever list is current.
     */
    private List<HomePageHcCategoryCount> homePageHcCategoryCounts = new ArrayList<>();

    private MyProgressDialog progress;
    /**
     * The parent fragment; this fragment must be nested inside an HcReportFragment for the cast
     * and for drill-down clicks to work.
     */
    private HcReportFragment hcReportFragment;

    private Context mContext;
    private ModuleOtherActivity mActivity;

    /**
     * The host must be a ModuleOtherActivity, otherwise the cast throws ClassCastException during
     * attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = ((ModuleOtherActivity) context);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Assigns the fields only below API level M; at M and above they come from the Context
        // overload alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = context;
            mActivity = ((ModuleOtherActivity) context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hc_category_real_time_count_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Read before the request is sent, so that clicks after loading can reach the parent.
        hcReportFragment = (HcReportFragment) getParentFragment();

        // Arguments must be set. If the key is absent, categoryCode is null and the URL built
        // below contains the text "null".
        String categoryCode = getArguments().getString("hcCategoryCode");

        // Created before the request because onBefore shows this dialog.
        progress = MyProgressDialog.createDialog(mContext);

        initView();

        // Runs every time the view is recreated, so returning to this fragment loads the counts
        // again.
        checkGoodTypeCount(categoryCode);

        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Pull-to-refresh is turned off; the only load is the one started from onCreateView.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        // setNestedScrollingEnabled is only available from API level 21 (LOLLIPOP).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mListView.setNestedScrollingEnabled(false);
        }

        mAdapter = new HcCategoryRealTimeCountAdapter(mContext);
        // The adapter begins with the empty list and is given the new list when a response
        // arrives.
        mAdapter.setHomePageHcCategoryCounts(homePageHcCategoryCounts);
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new HcCategoryRealTimeCountAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                HomePageHcCategoryCount homePageHcCategoryCount = homePageHcCategoryCounts.get(position);
                // Only items with children open a deeper level; taps on leaf items do nothing.
                if (homePageHcCategoryCount.isHasChildren()) {
                    hcReportFragment.addFragment(homePageHcCategoryCount);
                }
            }
        });
    }

    /**
     * 按类别编码查询实时统计
     *
     * @param cateGoryCode 类别编码
     */
    private void checkGoodTypeCount(String cateGoryCode) {
        String urlpath;
        // Quick-experience mode uses the demo server over http; otherwise the configured server is
        // used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            urlpath = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            urlpath = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        urlpath = urlpath + "/v1/Dashboard/HcUseStatusApp?CategoryCode=" + cateGoryCode;
        L.e(urlpath);
        OkHttp3ClientManager.getAsyn(mContext, urlpath, new OkHttp3MyResultCallback<NewOrganBaseResponse<HomePageHcCategoryCount>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The dialog is not dismissed once the host activity is finishing.
                if (!mActivity.isFinishing())
                    progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Errors only show a toast; the list that is shown stays as it was.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean result, NewOrganBaseResponse<HomePageHcCategoryCount> mResponseInfo) {
                L.e(mResponseInfo.toString());
                if (result) {

                    // The shared field is replaced before the null check, so the click handler
                    // uses this value from now on.
                    homePageHcCategoryCounts = mResponseInfo.getResults();

                    // When getResults returns null, the adapter keeps the list it had before.
                    if (homePageHcCategoryCounts != null) {
                        mAdapter.setHomePageHcCategoryCounts(homePageHcCategoryCounts);
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    // On an unsuccessful result, the server's status message is shown instead.
                    T.showShort(mContext, mResponseInfo.getResponseStatus().getMessage());
                }
            }

        }, mContext);
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed before the view is torn down, so it does not outlive its window.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }

        super.onDestroyView();

        // Pending requests are cancelled before unbinding, so callbacks that arrive later do not
        // update views that have been released.
        OkHttp3ClientManager.cancelTag(mContext);
        unbinder.unbind();
    }
}
