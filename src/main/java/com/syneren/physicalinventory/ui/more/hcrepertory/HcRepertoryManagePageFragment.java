/*
 * Shows one level of the consumable warehouse tree: the children of parentRepertory, in a
 * RecyclerView whose adapter shares childRepertorys. The parent and children arrive in the
 * arguments and can later be replaced through updateData. Taps drill into a child through the host
 * HcRepertoryManageActivity when warehouse trees are supported, and edit-mode choices are reported
 * back to the host. EventBus edit events (type 2) from the edit screen replace the matching row.
 * Registration on EventBus lasts from onCreateView to onDestroyView.
 */
package com.syneren.physicalinventory.ui.more.hcrepertory;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.ui.adapter.more.HcRepertoryManagePageAdapter;
import com.syneren.physicalinventory.ui.more.HcRepertoryManageActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HcRepertoryManagePageFragment extends Fragment {

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private HcRepertoryManagePageAdapter mAdapter;

    public Repertory parentRepertory;
    /**
     * This is the same list object given to the adapter, so positions from adapter callbacks index
     * into it.
     */
    private List<Repertory> childRepertorys = new ArrayList<>();
    private Context mContext;

    private Unbinder unbinder;

    private boolean isEdit;

    /**
     * Uses mAdapter, so it works only after onCreateView has built the adapter.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        mAdapter.setEdit(isEdit);
        mAdapter.notifyDataSetChanged();
    }

    private HcRepertoryManageActivity mActivity;

    /**
     * Returns the live list, not a copy.
     */
    public List<Repertory> getChildRepertorys() {
        return childRepertorys;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The cast fails unless the host is HcRepertoryManageActivity, whose addFragment and
        // resetButtons the list callbacks call.
        mActivity = (HcRepertoryManageActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Limited to pre-M versions; onAttach(Context) assigns the same fields.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.mContext = activity;
            mActivity = (HcRepertoryManageActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hc_repertory_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        // The arguments bundle is required, and the child list stored under ChildHcRepertory must
        // be an ArrayList.
        parentRepertory = (Repertory) bundle.getSerializable("ParentHcRepertory");
        childRepertorys = (ArrayList<Repertory>) bundle.getSerializable("ChildHcRepertory");

        initView();
        return view;
    }

    public void updateData(Repertory parentRepertory, List<Repertory> childRepertory) {
        this.parentRepertory = parentRepertory;
        this.childRepertorys = childRepertory;

        // The adapter gets the new list so that the displayed rows and later position lookups
        // refer to the same data.
        mAdapter.setRepertoryList(childRepertorys);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Pull-to-refresh is disabled, so the empty refresh listener below never fires.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);

        // vertical list with dividers
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mContext, R.color.divider)));

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        mAdapter = new HcRepertoryManagePageAdapter(mContext);
        // The adapter gets the list before it is attached, so the first layout already shows the
        // rows.
        mAdapter.setRepertoryList(childRepertorys);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnHcRepertoryItemClickListener(new HcRepertoryManagePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Repertory hcRepertory = childRepertorys.get(position);
                // Drilling down needs a current payment record with warehouse-tree support;
                // otherwise the tap does nothing.
                if (SharedPreferencesUtil.getUserCurrentPayment(mContext) != null &&
                        SharedPreferencesUtil.getUserCurrentPayment(mContext).isWarehouseTreeSupport()) {
                    mActivity.addFragment(hcRepertory);
                }

            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnItemChooseListener(new HcRepertoryManagePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(boolean isEditable, int position) {
                Repertory repertoryChoose = childRepertorys.get(position);
                // Only editable choices update the host's buttons.
                if (isEditable) {
                    mActivity.resetButtons(repertoryChoose);
                }
            }
        });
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
    public void onEvent(Repertory hcRepertory){
        //修改消耗品仓库
        if (hcRepertory.getEventBusMessageType() == 2){
            // indexOf compares using Repertory's equals, so the edited copy must equal the listed
            // entry; when none matches, nothing changes. Add events (type 1) are ignored here.
            int position=childRepertorys.indexOf(hcRepertory);
            if(position>=0){
                childRepertorys.set(position,hcRepertory);
                mAdapter.setRepertoryList(childRepertorys);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears mListView, and unregistering stops onEvent from running after the view
        // is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
