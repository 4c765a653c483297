/*
 * Lists the child approve states of one parent state as a vertical list, inside a pull-to-refresh
 * list with pulling disabled. In onCreateView the fragment arguments supply the parent, its
 * children and whether several may be chosen, and initView then wires an adapter to that data. A
 * tap on a row hands that child to the host activity so it can show the next level down. A
 * checkbox change sends the host either a single-item list or null after a 200 ms delay.
 */
package com.syneren.physicalinventory.ui.choose.approvestate;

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
import com.syneren.physicalinventory.model.state.ApproveState;
import com.syneren.physicalinventory.ui.adapter.choose.ChooseApproveStatePageAdapter;
import com.syneren.physicalinventory.ui.choose.ChooseApproveStateActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseApproveStatePageFragment extends Fragment {
    private Context mContext;
    private ChooseApproveStateActivity mActivity;
    private ChooseApproveStatePageAdapter mAdapter;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private Unbinder unbinder;

    /**
     * Parent whose children are shown here; taken from the arguments, then overwritten by
     * updateData.
     */
    public ApproveState parentApproveState;
    /**
     * The click and choose listeners index this field when they fire, not when they were created,
     * so updateData changes what a position refers to.
     */
    private List<ApproveState> childApproveStates = new ArrayList<>();

    private boolean isMoreChoose;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fills mContext and mActivity only on API levels below 23; casting a host that is not a
        // ChooseApproveStateActivity throws ClassCastException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseApproveStateActivity) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (ChooseApproveStateActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_approve_state_page, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The host must store the arguments under these exact keys; an absent IsMoreChoose yields
        // false. The unchecked cast does not check the list's element type.
        Bundle bundle = getArguments();
        isMoreChoose = bundle.getBoolean("IsMoreChoose");
        parentApproveState = (ApproveState) bundle.getSerializable("ParentApproveState");
        childApproveStates = (List<ApproveState>) bundle.getSerializable("ChildApproveState");

        // Needs the bound mListView and the values read above, so it must come after both.
        initView();

        return rootView;
    }

    /**
     * Call only after onCreateView has built mAdapter; it replaces the data shown and the list the
     * listeners read.
     */
    public void updateData(ApproveState approveState, List<ApproveState> approveStates) {
        parentApproveState = approveState;
        childApproveStates = approveStates;
        mAdapter.setApproveStates(approveStates);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // DISABLED removes the pull-to-refresh gesture, so the widget behaves as a plain scrolling
        // list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mListView.getRefreshableView().setLayoutManager(layoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider));
        mListView.getRefreshableView().addItemDecoration(divider);

        mAdapter = new ChooseApproveStatePageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setApproveStates(childApproveStates);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setmOnSourceItemClickListener(new ChooseApproveStatePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                ApproveState childApproveState = childApproveStates.get(position);
                mActivity.addFragment(childApproveState);
            }

            @Override
            public void onLongClick(int position) {
            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseApproveStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean checked) {
                // The lookup is done 200 ms later, on the thread that built this Handler. For
                // example, unchecking row 1 sends null, while checking it sends a list holding
                // only the child at index 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApproveState choosedApproveState = childApproveStates.get(position);
                        ArrayList<ApproveState> chooseApproveStates = new ArrayList<>();
                        chooseApproveStates.add(choosedApproveState);
                        mActivity.chooseApproveStates(!checked ? null : chooseApproveStates);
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
        // Sets mListView to null; unbinding the same binding again throws IllegalStateException.
        unbinder.unbind();
    }
}
