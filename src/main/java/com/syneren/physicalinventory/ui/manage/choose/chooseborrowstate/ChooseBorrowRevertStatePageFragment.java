/*
 * Shows one level of a tree of borrow and revert states as a plain list, with its parent state and
 * child states taken from the fragment arguments. Tapping a row asks the host activity to open a
 * page for that child through addFragment. Checking or unchecking a row reports that child, or
 * null, to chooseBorrowState after a 200 ms delay. updateData swaps the rows on a page that
 * already exists, so it depends on onCreateView having built the adapter. The host must be a
 * ChooseBorrowRevertStateActivity, or the casts in onAttach throw.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseborrowstate;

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
import com.syneren.physicalinventory.model.state.BorrowState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseBorrowRevertStatePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseBorrowRevertStateActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择借用状态的页面fragment
 */

public class ChooseBorrowRevertStatePageFragment extends Fragment {

    /**
     * Set at attach time and used to build the layout manager, the divider and the adapter.
     */
    private Context mContext;
    private View mView;

    Unbinder unbinder;

    /**
     * The state whose children this page lists; it is set from the arguments and by updateData,
     * but this class never reads it.
     */
    public BorrowState parentBorrowState;
    /**
     * Rows on screen; adapter callbacks use their positions as indexes into this list, so it must
     * stay the list the adapter was given.
     */
    private List<BorrowState> childBorrowStates = new ArrayList<>();
    private ChooseBorrowRevertStatePageAdapter mAdapter;
    /**
     * Host that receives both navigation and choice callbacks.
     */
    private ChooseBorrowRevertStateActivity mActivity;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    /**
     * The cast throws ClassCastException when the fragment is attached to any other activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
        mActivity = (ChooseBorrowRevertStateActivity) context;
    }

    /**
     * Sets the same two fields as onAttach(Context), but only below API 23; on later levels the
     * Context variant alone sets them.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //API版本在23以下，即6.0以下的调用此方法，或者直接使用上面那个onAttach方法--》onAttach(Context context)不需要判断版本
            mContext = activity;
            mActivity = (ChooseBorrowRevertStateActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is not attached to container here because the fragment manager adds it itself.
        mView = inflater.inflate(R.layout.fragment_borrow_state_page, container, false);
        // Binding must come before initView, which uses mListView.
        unbinder = ButterKnife.bind(this, mView);

        // Arguments must have been set before the view is created; without a bundle the next line
        // throws.
        Bundle bundle = getArguments();
        parentBorrowState = (BorrowState) bundle.getSerializable("ParentBorrowRevertState");
        // This replaces the empty initial list and is null if the key is absent.
        childBorrowStates = (ArrayList<BorrowState>)bundle.getSerializable("ChildBorrowRevertState");

        initView();

        return mView;
    }

    /**
     * Both fields are replaced and the adapter is pointed at the new list; click callbacks read
     * childBorrowStates at click time, so they follow the new rows.
     */
    public void updateData(BorrowState parentBorrowState,List<BorrowState> childBorrowState){
        this.parentBorrowState = parentBorrowState;
        this.childBorrowStates = childBorrowState;

        mAdapter.setBorrowStateList(childBorrowStates);
        mAdapter.notifyDataSetChanged();
    }

    private void initView(){
        // With pull modes disabled, the pull-to-refresh wrapper behaves like a plain RecyclerView.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);

        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext,R.color.divider)));

        // The adapter gets its list before it is attached, so the first layout already has the
        // rows.
        mAdapter = new ChooseBorrowRevertStatePageAdapter(mContext);
        mAdapter.setBorrowStateList(childBorrowStates);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnBorrowStateItemClickListener(new ChooseBorrowRevertStatePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Position 2, for example, drills into childBorrowStates.get(2), and the activity
                // shows that state's own children.
                BorrowState borrowState = childBorrowStates.get(position);
                mActivity.addFragment(borrowState);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseBorrowRevertStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {

                // The Handler uses the looper of the calling thread, and the delayed task reads
                // the list only when it runs, 200 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BorrowState borrowState = childBorrowStates.get(position);
                        // Checking a row sends that state, and unchecking sends null.
                        mActivity.chooseBorrowState(isChecked ? borrowState : null);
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

        // Clears mListView; a second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }
}
