/*
 * Shows one level of a tree of transfer states: a parent state and its child states, read from the
 * fragment arguments under "ParentTransferAssetState" and "ChildTransferAssetState" and listed in
 * a vertical list with pull-to-refresh turned off. Tapping a row passes that child to the host
 * activity's addFragment. Ticking or unticking a row reports the child, or null when unticked, to
 * chooseTransferState after a 200 ms delay. The host must be a
 * ChooseAssetTransferAssetStateActivity, because onAttach casts to it. updateData works only after
 * onCreateView, because it relies on the adapter built there.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosetransferassetstate;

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
import com.syneren.physicalinventory.model.state.TransferState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseTransferStatePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTransferAssetStateActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseAssetTransferAssetStatePageFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to release mListView.
     */
    Unbinder unbinder;

    //中转状态分类
    public TransferState parentTransferState;
    //中转状态
    private List<TransferState> childTransferStates = new ArrayList<>();


    /**
     * Filled by the binding when the view is created, and set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private Context mContext;

    private View mView;


    private ChooseTransferStatePageAdapter mAdapter;

    private ChooseAssetTransferAssetStateActivity mActivity;

    /**
     * Keeps the host as both context and typed activity; a host of any other type fails here with
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mActivity=(ChooseAssetTransferAssetStateActivity) context;
    }

    /**
     * Below API level M this overload sets the same two fields; at M and above it leaves them to
     * onAttach(Context).
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.mContext = activity;
            mActivity=(ChooseAssetTransferAssetStateActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_asset_transfer_state_page, container, false);
        unbinder = ButterKnife.bind(this, mView);

        // The arguments are read on every view creation, so a recreated view shows the argument
        // list again, not a list passed later through updateData.
        Bundle bundle=getArguments();

        parentTransferState= (TransferState) bundle.getSerializable("ParentTransferAssetState");

        childTransferStates= (List<TransferState>) bundle.getSerializable("ChildTransferAssetState");


        // Must follow both bind, which supplies mListView, and the argument read, since the
        // adapter is handed childTransferStates.
        initView();

        return mView;
    }

    /**
     * Replaces both the field and the adapter's list, so that click positions keep indexing the
     * list on screen; calling it before onCreateView finds mAdapter still null.
     */
    public void updateData(TransferState parentTransferState,List<TransferState> childTransferStates){
        this.parentTransferState=parentTransferState;
        this.childTransferStates=childTransferStates;
        mAdapter.setTransferStateList(childTransferStates);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Pull-to-refresh is switched off because the list only comes from arguments or
        // updateData.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        // Draws a line between rows in the divider colour.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseTransferStatePageAdapter(mContext);
        mAdapter.setTransferStateList(childTransferStates);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Row positions index childTransferStates, which works because the adapter was given that
        // same list.
        mAdapter.setmOnTransferStateItemClickListener(new ChooseTransferStatePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                TransferState transferState = childTransferStates.get(position);
                mActivity.addFragment(transferState);

            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseTransferStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean selected) {
                // The choice is passed on 200 ms later through a Handler on the current thread's
                // looper; for example, ticking position 2 sends child 2, and unticking it sends
                // null.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is read when the delayed task runs, not when the choice is
                        // made, so a list swapped within those 200 ms changes which state position
                        // refers to.
                        TransferState transferState = childTransferStates.get(position);
                        mActivity.chooseTransferState(selected?transferState:null);
                    }
                },200);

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

        // Sets mListView to null; a second unbind without a new bind throws IllegalStateException.
        unbinder.unbind();

    }
}
