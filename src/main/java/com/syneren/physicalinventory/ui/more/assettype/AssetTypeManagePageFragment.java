/*
 * Shows one level of an asset-type tree as a pull-to-refresh list: the child asset types first,
 * then the parent type's standard spec fields fetched from the server. The hosting activity passes
 * the parent and children in the arguments or later through updateData. A delayed handler message
 * starts the pull refresh that loads the specs, and EventBus events edit the child or spec lists
 * in place. Both kinds of row share one list, typeAndStandardSpecs, which each rebuild edits by
 * item type and hands back to the adapter. Tapping a type row asks the activity to open a deeper
 * page, and choosing a row reports the parent's disabled state to it.
 */
package com.syneren.physicalinventory.ui.more.assettype;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewAssetTypeDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetTypeAndStandardSpec;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.ui.adapter.more.AssetTypeManagePageAdapter;
import com.syneren.physicalinventory.ui.more.AssetTypeManageActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetTypeManagePageFragment extends Fragment {
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    /**
     * Child types of parentAssetType, replaced by the argument list or by updateData and edited in
     * place by EventBus updates.
     */
    private List<NewAssetType> childAssetTypes = new ArrayList<>();
    /**
     * Last spec list returned by the server; events edit it before the spec rows are rebuilt from
     * it.
     */
    private List<StandardSpec> standardSpecs = new ArrayList<>();
    /**
     * Rows given to the adapter: asset-type rows come first and spec rows are appended after them.
     */
    private List<AssetTypeAndStandardSpec> typeAndStandardSpecs = new ArrayList<>();
    private AssetTypeManagePageAdapter mAdapter;
    /**
     * Null means top level: pull refresh is then disabled and the delayed refresh does nothing.
     */
    public NewAssetType parentAssetType;
    private boolean isEdit;
    private AssetTypeManageActivity mActivity;
    private Context mContext;

    /**
     * 是否为编辑状态
     */
    public void setEdit(boolean isEdit) {
        // Uses mAdapter, so this only works after onCreateView has run initView.
        this.isEdit = isEdit;
        mAdapter.setEdit(isEdit);
        mAdapter.notifyDataSetChanged();
    }

    public List<AssetTypeAndStandardSpec> getCurrentDatas() {
        // Returns the live row list, not a copy, so callers see later rebuilds.
        return typeAndStandardSpecs;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mActivity = (AssetTypeManageActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 适配6.0以下版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (AssetTypeManageActivity) activity;
        }
    }

    /**
     * 延迟触发列表下拉刷新
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 starts a pull refresh, which reaches the refresh listener and reloads the
            // specs. The null checks skip it when the view was unbound before the delay ran out or
            // when there is no parent type.
            if (msg.what == 0) {
                if (mListView != null && parentAssetType != null) {
                    mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mListView.setRefreshing();
                }
            }
        }
    };

    private Unbinder unbinder;
    private NewAssetTypeDao assetTypeDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_asset_type_manage_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The arguments must be non-null. EventBus registration below is undone in onDestroyView,
        // so events arrive only while the view exists.
        Bundle bundle = getArguments();
        //注册EventBus
        EventBus.getDefault().register(this);
        // A missing ParentAssetType entry leaves the page in top-level mode.
        parentAssetType = (NewAssetType) bundle.getSerializable("ParentAssetType");
        childAssetTypes = (ArrayList<NewAssetType>) bundle.getSerializable("ChildAssetType");
        assetTypeDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
        isEdit = bundle.getBoolean("IsEdit");

        // Rows must exist before initView hands the list to the adapter; the specs are then loaded
        // 500 ms later.
        tidyAssetTypes(childAssetTypes);
        initView();
        mHandler.sendEmptyMessageDelayed(0, 500);
        return view;
    }

    /**
     * Adds one type row per child, each at index 0, so children [A, B, C] show as C, B, A ahead of
     * any spec rows. Null or empty input adds nothing.
     */
    private void tidyAssetTypes(List<NewAssetType> childAssetTypes) {
        if (childAssetTypes != null && childAssetTypes.size() > 0) {
            for (int i = 0; i < childAssetTypes.size(); i++) {
                NewAssetType assetType = childAssetTypes.get(i);
                AssetTypeAndStandardSpec specs = new AssetTypeAndStandardSpec();
                specs.setAssetType(assetType);
                specs.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_TYPE);
                //需要插入到数据的头部
                typeAndStandardSpecs.add(0, specs);
            }
        }
    }

    /**
     * 移除所有资产类型数据
     */
    public void removeAllAssetTypes() {
        if (typeAndStandardSpecs != null) {
            // Matches are collected first and removed afterwards, so the list is not changed while
            // it is being indexed.
            List<AssetTypeAndStandardSpec> assetTypeList = new ArrayList<>();
            for (int i = 0; i < typeAndStandardSpecs.size(); i++) {
                AssetTypeAndStandardSpec specs = typeAndStandardSpecs.get(i);
                if (specs.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE) {
                    assetTypeList.add(specs);
                }
            }
            typeAndStandardSpecs.removeAll(assetTypeList);
        }
    }

    /**
     * 移除所有资产标准参数类型数据
     */
    private void removeAllStandardSpecs() {
        if (typeAndStandardSpecs != null) {
            // Same collect-then-remove pass as removeAllAssetTypes, for spec rows only.
            List<AssetTypeAndStandardSpec> standardSpecs = new ArrayList<>();
            for (int i = 0; i < typeAndStandardSpecs.size(); i++) {
                AssetTypeAndStandardSpec specs = typeAndStandardSpecs.get(i);
                if (specs.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_SPEC) {
                    standardSpecs.add(specs);
                }
            }
            typeAndStandardSpecs.removeAll(standardSpecs);
        }
    }

    /**
     * Spec rows already loaded are kept and only the type rows are swapped, with the new children
     * placed in front of the specs again. The pull-refresh mode set in initView is not changed
     * here.
     */
    public void updateData(NewAssetType parentAssetType, List<NewAssetType> childAssetTypes) {
        this.parentAssetType = parentAssetType;
        this.childAssetTypes = childAssetTypes;
        //每次重新给予数据之前需要先清空上一次传入的数据
        removeAllAssetTypes();
        tidyAssetTypes(childAssetTypes);
        mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        //有父类型时才允许下拉刷新
        mListView.setMode(parentAssetType == null ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_START);
        //设置在刷新时禁用滑动阻止与刷新头冲突
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);

        // Adds 10 dp of transparent spacing between rows.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(mContext, 10),
                ContextCompat.getColor(mContext, android.R.color.transparent)));

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Reached only when a parent exists, since refresh is disabled otherwise.
                checkAssetSpecsByTypeId(parentAssetType.getCode());
            }
        });

        mAdapter = new AssetTypeManagePageAdapter(mContext);
        mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
        mAdapter.setEdit(isEdit);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Both listeners take the adapter position as an index into typeAndStandardSpecs.
        mAdapter.setmOnAssetTypeItemClickListener(new AssetTypeManagePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position) {
                AssetTypeAndStandardSpec specs = typeAndStandardSpecs.get(position);
                //调用AssetTypeManageActivity的添加Fragment的方法，更新UI
                mActivity.addFragment(specs.getAssetType());
            }

            @Override
            public void onLongClick(int position) {
            }
        });

        mAdapter.setmOnItemChooseListener(new AssetTypeManagePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(boolean isChecked, int position) {
                AssetTypeAndStandardSpec specs = typeAndStandardSpecs.get(position);
                boolean isAssetType = (specs.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE);
                NewAssetType parentAssetType = null;
                // For a type row, the parent is looked up in the local database by the row's
                // parent code. For a spec row, it is looked up by the spec's asset type id.
                if (isAssetType) {
                    if (!TextUtils.isEmpty(specs.getAssetType().getParentTypeCode())) {
                        parentAssetType = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Code.
                                eq(specs.getAssetType().getParentTypeCode())).unique();
                    }
                } else {
                    parentAssetType = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Id.
                            eq(specs.getStandardSpec().getAssetTypeId())).unique();
                }

                // No parent found, or an empty parent code, counts as not disabled. The activity
                // gets the chosen type or the chosen spec, and null for the other.
                boolean isDisable = parentAssetType != null && parentAssetType.getDisabled();
                mActivity.resetButtons(isDisable, isAssetType, isAssetType ? specs.getAssetType() : null,
                        !isAssetType ? specs.getStandardSpec() : null);
            }
        });
    }

    /**
     * 获取资产规格字段
     */
    private void checkAssetSpecsByTypeId(String assetTypeCode) {
        // Quick-experience mode uses the demo server over http; otherwise the configured server is
        // reached over https.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        //拼装用于请求资产规格的网络地址
        url += "/v1/private/Fuzzy/Asset/Specification?assetTypeCode=" + assetTypeCode;
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<StandardSpec>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the refresh animation. The null check covers a view that was unbound before
                // the reply arrived.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<StandardSpec> response) {
                L.e(response.toString());
                if (isSuccess) {
                    //查询资产规格成功
                    List<StandardSpec> results = response.getResults();
                    // A null result list keeps the previous spec rows, but the adapter is
                    // refreshed either way.
                    if (results != null) {
                        standardSpecs = results;
                        // Old spec rows are dropped before the new ones are appended, so repeated
                        // refreshes do not duplicate them.
                        removeAllStandardSpecs();
                        tidyStandardSpecs(standardSpecs);
                    }
                    mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Appends one spec row per spec at the end, after every type row, in the order the server
     * returned them.
     */
    private void tidyStandardSpecs(List<StandardSpec> standardSpecs) {
        for (int i = 0; i < standardSpecs.size(); i++) {
            StandardSpec standardSpec = standardSpecs.get(i);
            AssetTypeAndStandardSpec assetTypeAndStandardSpec = new AssetTypeAndStandardSpec();
            assetTypeAndStandardSpec.setStandardSpec(standardSpec);
            assetTypeAndStandardSpec.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_SPEC);
            typeAndStandardSpecs.add(assetTypeAndStandardSpec);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 接收资产类型更新事件，会在UI线程执行该方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewAssetType assetType) {
        // Only message type 2 is handled. The matching child, found by equals, is replaced and all
        // type rows are rebuilt; a type not in this page's list is ignored.
        if (assetType.getEventBusMessageType() == 2 && childAssetTypes != null) {
            int indexOf = childAssetTypes.indexOf(assetType);
            if (indexOf >= 0) {
                childAssetTypes.set(indexOf, assetType);
                removeAllAssetTypes();
                tidyAssetTypes(childAssetTypes);
                mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 接收发来的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StandardSpec standardSpec) {
        // Types 1 and 4 reload the specs from the server after 500 ms. Type 2 replaces and type 3
        // removes the matching local spec, found by equals, and then the spec rows are rebuilt.
        // Other types are ignored.
        switch (standardSpec.getEventBusMessageType()) {
            case 1:
            case 4:
                mHandler.sendEmptyMessageDelayed(0, 500);
                break;
            case 2:
                int indexOf = standardSpecs.indexOf(standardSpec);
                if (indexOf >= 0) {
                    standardSpecs.set(indexOf, standardSpec);
                    removeAllStandardSpecs();
                    tidyStandardSpecs(standardSpecs);
                    mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                indexOf = standardSpecs.indexOf(standardSpec);
                if (indexOf >= 0) {
                    //只删除所有资产规格字段
                    standardSpecs.remove(indexOf);
                    removeAllStandardSpecs();
                    tidyStandardSpecs(standardSpecs);
                    mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets mListView to null, which is why the handler and the request callback check
        // it.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
