/*
 * Shows one level of HcStorageState entries as a vertical list with the pull-to-refresh gestures
 * turned off. The parent and child data come from the fragment arguments, or later from
 * updateData, which swaps the list in the adapter. Tapping a row passes that child to the host
 * activity's addFragment. Choosing a row passes the item, or null when unchosen, to
 * chooseHcStorageState after 200 ms. The host must be a ChooseHcTransferStateActivity, because
 * onAttach casts to that type.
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
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcTransferStateActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseHcTransferStatePageFragment extends Fragment {


    /**
     * Set by ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView, so it is
     * usable only between those two calls.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private Context mContext;
    private ChooseHcTransferStateActivity mActivity;
    private ChooseHcStorageStatePageAdapter mAdapter;

    /**
     * Starts empty so the adapter has a list when there are no arguments; the click handlers index
     * this same list, so it must stay the list the adapter was given.
     */
    private List<HcStorageState> childHcStorageStates = new ArrayList<>();
    private HcStorageState parentHcStorageState;


    public ChooseHcTransferStatePageFragment() {
    }

    private Unbinder unbinder;

    /**
     * Throws ClassCastException if the host is any other activity type.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (ChooseHcTransferStateActivity) context;
    }

    /**
     * From API 23 (M) on, the fields are left to onAttach(Context); below that this overload
     * assigns them as well.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseHcTransferStateActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_hc_storage_state_page, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The keys must match the ones the creator of the fragment puts in its arguments; the
        // child list is an unchecked cast to ArrayList.
        Bundle bundle = getArguments();
        if (bundle != null) {
            parentHcStorageState = (HcStorageState) bundle.getSerializable("ParentHcStorageState");
            childHcStorageStates = (ArrayList<HcStorageState>) bundle.getSerializable("ChildHcStorageState");
        }
        // Must come after bind, since initView uses mListView.
        initView();
        return v;
    }

    /**
     * Callable only after onCreateView, because mAdapter is created in initView; the new list
     * reference is kept, not copied, and the full list is redrawn.
     */
    public void updateData(HcStorageState mParentHcStorageState, List<HcStorageState> data) {
        parentHcStorageState = mParentHcStorageState;
        childHcStorageStates = data;
        mAdapter.setHcStorageStateList(childHcStorageStates);
        mAdapter.notifyDataSetChanged();
    }


    private void initView() {
        // DISABLED turns off both pull directions, so the list only displays and never refreshes.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseHcStorageStatePageAdapter(mContext);
        mAdapter.setHcStorageStateList(childHcStorageStates);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Long clicks are given an empty handler and do nothing.
        mAdapter.setmOnHcStorageStateItemClickListener(new ChooseHcStorageStatePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position is an index into childHcStorageStates, the same list handed to the
                // adapter.
                HcStorageState hcStorageState = childHcStorageStates.get(position);
                mActivity.addFragment(hcStorageState);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseHcStorageStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean ischoose) {
                // The Handler posts to the current thread's looper, and the item is read when the
                // runnable runs 200 ms later. If updateData swaps the list in that time, the
                // position indexes the new list.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        HcStorageState hcStorageState = childHcStorageStates.get(position);
                        // Passing null when ischoose is false tells the activity that nothing is
                        // chosen.
                        mActivity.chooseHcStorageState(ischoose ? hcStorageState : null);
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
        // This clears mListView; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
