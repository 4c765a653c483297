/*
 * Shows one level of a tree of storage states for the consumable stock-out flow, as a
 * non-refreshing vertical list inside ChooseHcOutStorageStateActivity. The parent state and the
 * child list come from the fragment arguments when the view is created, or later from updateData.
 * The adapter shows the same child list that the click handlers index. A row tap hands that child
 * to the activity's addFragment. A check toggle hands the child, or null when unchecked, to
 * chooseHcStorageState 200 ms later.
 */
package com.syneren.physicalinventory.ui.consumable.choose.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.state.HcStorageState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseHcStorageStatePageAdapter;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcOutStorageStateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消耗品-出库 选择仓库状态页面
 */
public class ChooseHcOutStorageStatePageFragment extends Fragment {

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    /**
     * Assigned only in initView; it is null until onCreateView has run.
     */
    private ChooseHcStorageStatePageAdapter mAdapter;

    private Context mContext;
    private ChooseHcOutStorageStateActivity mActivity;
    private Unbinder unbinder;

    private HcStorageState parentHcStorageState;
    /**
     * The empty default keeps the adapter fed when no arguments are given; the arguments and
     * updateData replace the reference, and nothing copies it.
     */
    private List<HcStorageState> childHcStorageStates = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException unless the host is a ChooseHcOutStorageStateActivity.
        mActivity = (ChooseHcOutStorageStateActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 (M) this sets the same host as onAttach(Context), so the result does not
        // depend on which callback runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseHcOutStorageStateActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hc_storage_state_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // A bundle without the "ChildHcStorageState" key makes getSerializable return null, and
        // the list field becomes null; with no bundle at all the empty list is kept.
        if (bundle != null) {
            parentHcStorageState = (HcStorageState) bundle.getSerializable("ParentHcStorageState");
            childHcStorageStates = (ArrayList<HcStorageState>) bundle.getSerializable("ChildHcStorageState");
        }
        // Runs after binding and after reading the arguments, because initView uses mListView and
        // hands the child list to the adapter.
        initView();

        return view;
    }


    /**
     * Valid only once the view exists, since mAdapter is created in initView. Keeping the field
     * and the adapter on one list keeps click positions aligned with the rows.
     */
    public void updateData(HcStorageState parentHcStorageState, List<HcStorageState> childHcStorageStates) {
        this.parentHcStorageState = parentHcStorageState;
        this.childHcStorageStates = childHcStorageStates;
        mAdapter.setHcStorageStateList(childHcStorageStates);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Refreshing is switched off, so the list only displays and selects.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseHcStorageStatePageAdapter(mContext);
        mAdapter.setHcStorageStateList(childHcStorageStates);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // For example, tapping the second row gives position 1, and childHcStorageStates.get(1) is
        // handed to the activity.
        mAdapter.setmOnHcStorageStateItemClickListener(new ChooseHcStorageStatePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                HcStorageState hcStorageState = childHcStorageStates.get(position);
                mActivity.addFragment(hcStorageState);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseHcStorageStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                //延迟200毫秒后回调选择结果
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HcStorageState repertory = childHcStorageStates.get(position);
                        // Passes null when the check was cleared, otherwise the chosen state.
                        mActivity.chooseHcStorageState(!isChecked ? null : repertory);
                    }
                }, 200);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mListView; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
