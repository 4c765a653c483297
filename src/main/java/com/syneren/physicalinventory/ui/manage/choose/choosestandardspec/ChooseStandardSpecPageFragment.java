/*
 * Shows one level of an asset-type tree in a single list that mixes child-type rows with the
 * standard specs stored for the parent type. Child types from the arguments become type rows
 * placed first. 500 ms after the view is built, a message on mHandler starts a background greenDAO
 * query, and its specs are appended as spec rows, pre-checked when their id matches an already
 * selected one. Tapping a type row opens a deeper page in ChooseStandardSpecActivity, and checking
 * a spec reports it there. While the view exists, EventBus events update the type and spec rows.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosestandardspec;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrofen.baseutils.DensityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.StandardSpecDao;
import com.syneren.physicalinventory.model.AssetTypeAndStandardSpec;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.ui.adapter.more.ChooseStandardSpecPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseStandardSpecActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseStandardSpecPageFragment extends Fragment {


    private ChooseStandardSpecPageAdapter mAdapter;
    private View mView;
    private Context mContext;
    private ChooseStandardSpecActivity mActivity;
    private boolean isMoreChoose;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    Unbinder unbinder;

    public NewAssetType parentAssetType;
    private List<NewAssetType> childAssetTypes =new ArrayList<>();
    private List<StandardSpec> standardSpecs =new ArrayList<>();
    /**
     * Holds the rows shown by the adapter, with type rows at the front and spec rows after them.
     * Every change here is followed by handing the list to the adapter and calling
     * notifyDataSetChanged.
     */
    private List<AssetTypeAndStandardSpec> typeAndStandardSpecs=new ArrayList<>();

    /**
     * Holds the specs chosen before this page opened, from the "StandardSpec" argument. When it is
     * null, no row starts checked.
     */
    private ArrayList<StandardSpec> selecteds;

    private StandardSpecDao standardSpecDao;

    protected boolean isFragmentVisible;
    protected boolean isFirstVisible=true;
    /**
     * Returns the live row list, not a copy, so callers see later changes, and any edit they make
     * changes this page.
     */
    public List<AssetTypeAndStandardSpec> getCurrentDatas() {
        return typeAndStandardSpecs;
    }

    /**
     * The handler is created when the fragment is constructed, so it runs on that thread's looper.
     * It handles both the delayed load message and the results posted back from the query thread.
     */
    public Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the one sent 500 ms after onCreateView. Without a parent type there is
            // nothing to query.
            if (msg.what==0){
                if (parentAssetType!=null){

                    checkStandardSpecsFromLocal();

                }
            }

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException under any other host, so only
        // ChooseStandardSpecActivity can host this fragment.
        mActivity = (ChooseStandardSpecActivity) context;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload also stores the host, assigning the same values as the
        // Context overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseStandardSpecActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView=inflater.inflate(R.layout.fragment_standard_spec_choose_page,container,false);
        unbinder = ButterKnife.bind(this, mView);

        // Paired with the unregister in onDestroyView. EventBus throws if the same object
        // registers twice without unregistering.
        EventBus.getDefault().register(this);

        // Clearing the session's entity cache makes the later query read specs from the database
        // instead of returning cached objects.
        MyApplication.getInstance().getDaoSession().clear();
        standardSpecDao= MyApplication.getInstance().getDaoSession().getStandardSpecDao();

        Bundle arguments=getArguments();
        // Arguments are optional here. Without them the parent stays null, so no specs are
        // queried, and childAssetTypes keeps its empty list.
        if (arguments != null) {
            parentAssetType= (NewAssetType) arguments.getSerializable("ParentAssetType");
            childAssetTypes = (ArrayList<NewAssetType>)arguments.getSerializable("ChildAssetType");

            selecteds= (ArrayList<StandardSpec>) arguments.getSerializable("StandardSpec");

            isMoreChoose=arguments.getBoolean("IsMoreChoose");
        }

        tidyAssetTypes(childAssetTypes);
        initView();

        // Spec loading is deferred by 500 ms through message 0 instead of starting here.
        mHandler.sendEmptyMessageDelayed(0,500);
        return mView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Each type is inserted at index 0, so type rows sit ahead of every spec row but in reverse
     * order: children [A, B, C] become rows [C, B, A]. A null list adds nothing.
     */
    private void tidyAssetTypes(List<NewAssetType> ats) {
        if (ats!=null) {
            for (int i = 0; i < ats.size(); i++) {
                NewAssetType at = ats.get(i);
                AssetTypeAndStandardSpec typeAndStandardSpec = new AssetTypeAndStandardSpec();
                typeAndStandardSpec.setAssetType(at);
                typeAndStandardSpec.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_TYPE);
                typeAndStandardSpecs.add(0,typeAndStandardSpec);
            }
        }

    }

    /**
     * Collects the type rows first and then removes them with one removeAll, so the index loop
     * never runs over a shrinking list. Spec rows are kept.
     */
    public void removeAllAssetTypes(){
        if (typeAndStandardSpecs!=null){
            List<AssetTypeAndStandardSpec> atss=new ArrayList<>();
            for (int i = 0; i < typeAndStandardSpecs.size(); i++) {
                AssetTypeAndStandardSpec ats=typeAndStandardSpecs.get(i);
                if (ats.getItemType()==AssetTypeAndStandardSpec.ITEM_ASSET_TYPE){
                    atss.add(ats);
                }
            }
            typeAndStandardSpecs.removeAll(atss);
        }
    }

    /**
     * Same two-step removal as removeAllAssetTypes, but it drops spec rows and keeps type rows.
     */
    private void removeAllStandardSpecs(){
        if (typeAndStandardSpecs!=null){
            List<AssetTypeAndStandardSpec> atss=new ArrayList<>();
            for (int i = 0; i < typeAndStandardSpecs.size(); i++) {
                AssetTypeAndStandardSpec ats=typeAndStandardSpecs.get(i);
                if (ats.getItemType()==AssetTypeAndStandardSpec.ITEM_ASSET_SPEC){
                    atss.add(ats);
                }
            }
            typeAndStandardSpecs.removeAll(atss);
        }
    }

    /**
     * Replaces the type rows with the new children and keeps the spec rows already loaded. It does
     * not query again for the new parent, and it needs mAdapter, so it only works after
     * onCreateView.
     */
    public void updateData(NewAssetType parentAssetType, List<NewAssetType> childAssetTypes) {
        this.parentAssetType=parentAssetType;
        this.childAssetTypes=childAssetTypes;
        removeAllAssetTypes();
        tidyAssetTypes(childAssetTypes);
        mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The query runs on a new Thread, and its result is applied through mHandler so the row list
     * and adapter change only on the handler's thread. A spec matches when its AssetTypeId equals
     * the parent type's id.
     */
    private void checkStandardSpecsFromLocal() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<StandardSpec> loaded=standardSpecDao.queryBuilder().where(StandardSpecDao.Properties.AssetTypeId.eq(parentAssetType.getId())).build().list();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        standardSpecs=loaded;
                        if (standardSpecs!=null){
                            // Old spec rows are dropped before the new ones are appended, so
                            // repeated loads do not duplicate them.
                            removeAllStandardSpecs();
                            tidyStandardSpecs(standardSpecs);
                        }
                        mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
                        mAdapter.notifyDataSetChanged();
                    }
                });

            }
        }).start();

    }

    private void initView() {
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        // Rows are separated by a transparent 10 dp gap instead of a visible line.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(mContext,10),ContextCompat.getColor(mContext, android.R.color.transparent)));

        mAdapter = new ChooseStandardSpecPageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnAssetTypeItemClickListener(new ChooseStandardSpecPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the mixed row list. This listener passes the row's asset
                // type on to open a deeper page.
                AssetTypeAndStandardSpec assetTypeAndStandardSpec=typeAndStandardSpecs.get(position);
                mActivity.addFragment(assetTypeAndStandardSpec.getAssetType());
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        mAdapter.setOnItemSpecChooseListener(new ChooseStandardSpecPageAdapter.OnItemSpecChooseListener() {

            @Override
            public void onChoose(int position, boolean isChecked) {
                // Runs 200 ms later on mHandler, and the row is looked up only when the runnable
                // runs. An unchecked spec sends null to the activity.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isChecked){
                            AssetTypeAndStandardSpec assetTypeAndStandardSpec=typeAndStandardSpecs.get(position);
                            ArrayList<StandardSpec> standardSpecs=new ArrayList<>();
                            standardSpecs.add(assetTypeAndStandardSpec.getStandardSpec());
                            mActivity.chooseStandardSpecs(standardSpecs);
                        }else{
                            mActivity.chooseStandardSpecs(null);
                        }
                    }
                },200);
            }
        });
    }

    /**
     * Appends one spec row per spec, after all type rows. A row is marked as chosen when any entry
     * in selecteds has the same id. ss must not be null.
     */
    private void tidyStandardSpecs(List<StandardSpec> ss) {
        for (int i = 0; i < ss.size(); i++) {
            StandardSpec s = ss.get(i);

            AssetTypeAndStandardSpec typeAndStandardSpec=new AssetTypeAndStandardSpec();
            typeAndStandardSpec.setStandardSpec(s);
            typeAndStandardSpec.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_SPEC);

            if (selecteds!=null) {
                for (StandardSpec selected : selecteds) {
                    if (selected.getId() == s.getId()) {
                        typeAndStandardSpec.setChoose(true);
                    }
                }
            }
            typeAndStandardSpecs.add(typeAndStandardSpec);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewAssetType assetType){
        // Only message type 2 is handled, and only for a type that indexOf finds among this page's
        // children. That child is replaced, and all type rows are rebuilt.
        if (assetType.getEventBusMessageType()==2){
            int index=childAssetTypes.indexOf(assetType);
            if (index>=0) {
                childAssetTypes.set(index, assetType);
                removeAllAssetTypes();
                tidyAssetTypes(childAssetTypes);
                mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StandardSpec standardSpec){
        // Type 1 adds a spec, 2 replaces a known spec and 3 deletes one; any other value is
        // ignored.
        switch (standardSpec.getEventBusMessageType()){
            case 1:
                // The new row is appended without checking the spec's type or the selected list,
                // so it starts unchecked after the existing spec rows.
                AssetTypeAndStandardSpec typeAndSpec=new AssetTypeAndStandardSpec();
                typeAndSpec.setStandardSpec(standardSpec);
                typeAndSpec.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_SPEC);
                standardSpecs.add(standardSpec);
                typeAndStandardSpecs.add(typeAndSpec);
                mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
                mAdapter.notifyDataSetChanged();
                break;
            case 2:
                // indexOf relies on StandardSpec equality, so a spec not found on this page is
                // ignored.
                int index=standardSpecs.indexOf(standardSpec);
                if (index>=0) {
                    standardSpecs.set(index, standardSpec);
                    removeAllStandardSpecs();
                    // Rebuilding every spec row from standardSpecs restores the checked marks from
                    // selecteds after the replacement.
                    tidyStandardSpecs(standardSpecs);
                    mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                int deletePosition=standardSpecs.indexOf(standardSpec);
                if (deletePosition>=0) {
                    // The spec is removed from the source list first, and then the spec rows are
                    // rebuilt so the row list matches it.
                    standardSpecs.remove(deletePosition);
                    removeAllStandardSpecs();
                    tidyStandardSpecs(standardSpecs);
                    mAdapter.setAssetTypeAndStandardSpecs(typeAndStandardSpecs);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mListView, and unregistering stops events from reaching the fragment
        // once it has no view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
