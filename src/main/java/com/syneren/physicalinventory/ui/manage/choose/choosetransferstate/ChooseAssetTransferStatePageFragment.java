/*
 * Lists the child states of one transfer state, which arrive in the arguments under
 * "ParentTransferState" and "ChildTransferState", in a fixed vertical list that cannot be
 * refreshed by pulling. A row tap passes that child to the hosting
 * ChooseAssetTransferStateActivity's addFragment. A choice toggle sends the child, or null when
 * deselected, to chooseTransferState 200 ms later. onAttach requires that host type, and
 * updateData needs the adapter that initView builds in onCreateView.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosetransferstate;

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
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTransferStateActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseAssetTransferStatePageFragment extends Fragment {

    /**
     * Holds the ButterKnife binding made in onCreateView until onDestroyView unbinds it.
     */
    Unbinder unbinder;

    public TransferState parentTransferState;

    private List<TransferState> childTransferStates = new ArrayList<>();


    /**
     * Looked up by the binding when the view is created, and nulled again by unbind.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private Context mContext;

    private View mView;


    private ChooseTransferStatePageAdapter mAdapter;

    private ChooseAssetTransferStateActivity mActivity;

    /**
     * Casting the context ties this fragment to ChooseAssetTransferStateActivity; any other host
     * throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mActivity = (ChooseAssetTransferStateActivity) context;
    }

    /**
     * Assigns mContext and mActivity only on API levels before M; later levels rely on
     * onAttach(Context).
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.mContext = activity;
            mActivity = (ChooseAssetTransferStateActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_asset_transfer_state_page, container, false);
        unbinder = ButterKnife.bind(this, mView);

        // Reading the arguments here means every new view restores the argument list, dropping any
        // list given to updateData earlier.
        Bundle bundle = getArguments();

        parentTransferState = (TransferState) bundle.getSerializable("ParentTransferState");

        childTransferStates = (List<TransferState>) bundle.getSerializable("ChildTransferState");


        // Runs only after mListView is bound and the child list is loaded, since it uses both.
        initView();

        return mView;
    }

    /**
     * Keeps the field and the adapter on the same list so that positions from clicks match the
     * rows shown; it fails before onCreateView because mAdapter is unset.
     */
    public void updateData(TransferState parentTransferState, List<TransferState> childTransferStates) {
        this.parentTransferState = parentTransferState;
        this.childTransferStates = childTransferStates;
        mAdapter.setTransferStateList(childTransferStates);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Refreshing is disabled, so the list changes only through updateData or a new view.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        // Separates rows with a line in the divider colour.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseTransferStatePageAdapter(mContext);
        mAdapter.setTransferStateList(childTransferStates);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // position indexes childTransferStates, the same list the adapter was given.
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
                // The selection is delivered after 200 ms via a Handler on this thread's looper;
                // deselecting position 0, for example, sends null, while selecting it sends child
                // 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The child is looked up when the task runs, so a list replaced during the
                        // delay changes the state returned.
                        TransferState transferState = childTransferStates.get(position);
                        mActivity.chooseTransferState(selected ? transferState : null);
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

        // Releases mListView; unbinding twice raises IllegalStateException.
        unbinder.unbind();

    }
}
