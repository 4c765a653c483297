/*
 * Shows one level of a tree of storage states for the consumable stock-in flow, as a vertical list
 * with pull-to-refresh turned off, inside ChooseHcInStorageStateActivity. The parent state and the
 * child list come from the fragment arguments when the view is created, or later from updateData.
 * The adapter displays that same child list, and the click handlers index into it. Tapping a row
 * passes that child to the activity's addFragment. Toggling a row's check passes the child, or
 * null when it is unchecked, to chooseHcStorageState after 200 ms.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.state.HcStorageState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseHcStorageStatePageAdapter;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcInStorageStateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消耗品-入库 选择仓库状态页面
 */

public class ChooseHcInStorageStatePageFragment extends Fragment {

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    /**
     * Created in initView, so it stays null until onCreateView has run; updateData depends on it.
     */
    private ChooseHcStorageStatePageAdapter mAdapter;

    private Context mContext;
    private ChooseHcInStorageStateActivity mActivity;
    private Unbinder unbinder;

    private HcStorageState parentHcStorageState;
    /**
     * Starts as an empty list so the adapter has data even with no arguments; the arguments or
     * updateData replace this reference, and nothing copies it.
     */
    private List<HcStorageState> childHcStorageStates = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the fragment is attached to any other activity type.
        mActivity = (ChooseHcInStorageStateActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 (M) this repeats the assignments made in onAttach(Context); both assign the
        // same host, so the fields end up the same either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseHcInStorageStateActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hc_storage_state_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // With no arguments the empty default list stays. If the arguments have no
        // "ChildHcStorageState" entry, getSerializable returns null and the list field becomes
        // null.
        if (bundle != null) {
            parentHcStorageState = (HcStorageState) bundle.getSerializable("ParentHcStorageState");
            childHcStorageStates = (ArrayList<HcStorageState>) bundle.getSerializable("ChildHcStorageState");
        }
        // Must run after ButterKnife.bind, which fills mListView, and after the arguments are
        // read, so the adapter starts with the child list.
        initView();

        return view;
    }


    /**
     * Call only after onCreateView, since mAdapter is null before initView. The field and the
     * adapter get the same list reference, so a clicked position maps to the row on screen.
     */
    public void updateData(HcStorageState parentHcStorageState, List<HcStorageState> childHcStorageStates) {
        this.parentHcStorageState = parentHcStorageState;
        this.childHcStorageStates = childHcStorageStates;
        mAdapter.setHcStorageStateList(childHcStorageStates);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Pull-to-refresh is disabled, so the empty refresh listener below is never triggered by a
        // pull.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        mAdapter = new ChooseHcStorageStatePageAdapter(mContext);
        mAdapter.setHcStorageStateList(childHcStorageStates);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // The position indexes childHcStorageStates; for example, tapping the third row gives 2,
        // and childHcStorageStates.get(2) goes to the activity.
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
                        // Unchecking reports null instead of the item; for example, isChecked
                        // false at position 0 sends null.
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
        // Clears mListView through the binding; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
