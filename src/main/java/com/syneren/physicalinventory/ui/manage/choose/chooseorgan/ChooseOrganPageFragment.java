/*
 * Shows the child organizations under one parent inside ChooseOrganOtherActivity and sends the
 * user's actions back to that activity. The host is stored in onAttach. onCreateView then reads
 * the parent, the children and two flags from the arguments, binds mListView and builds the
 * adapter in initView. A row tap passes that organization to the activity's addFragment, and a
 * choose event passes it to chooseOrgans after 200 ms. updateData swaps the list afterwards, and
 * both callbacks use the list that is current when they fire.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseorgan;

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
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseOrganPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOrganOtherActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseOrganPageFragment extends Fragment {

    /**
     * mContext and mActivity point at the same host, captured in onAttach. initView needs
     * mContext, so attachment must come before view creation.
     */
    private Context mContext;
    private Unbinder unbinder;
    private boolean isMoreChoose;
    /**
     * Read from the "IsOnlyChooseDep" argument and given to the adapter in initView; updateData
     * leaves this flag and isMoreChoose as they are.
     */
    private boolean isOnlyChooseDep;
    private Organization parentOrgan;
    /**
     * The adapter's row positions index into this list. The "ChildOrganizations" argument replaces
     * the empty initial value.
     */
    private List<Organization> childOrganList = new ArrayList<>();
    private ChooseOrganPageAdapter mAdapter;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private ChooseOrganOtherActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A host that is not a ChooseOrganOtherActivity makes this cast throw ClassCastException.
        mActivity = (ChooseOrganOtherActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Before API 23 (M) this overload repeats the same assignments; on M and later, only the
        // Context overload runs them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseOrganOtherActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_organ_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() is used without a null check, so the arguments must be supplied before
        // onCreateView.
        Bundle bundle = getArguments();
        isMoreChoose = bundle.getBoolean("IsMoreChoose");
        parentOrgan = (Organization) bundle.getSerializable("ParentOrganization");
        // Unchecked cast: the value must be an ArrayList, and each element is only checked as
        // Organization when it is read.
        childOrganList = (ArrayList<Organization>) bundle.getSerializable("ChildOrganizations");
        isOnlyChooseDep = bundle.getBoolean("IsOnlyChooseDep");
        initView();
        return view;
    }

    /**
     * Valid only once initView has created mAdapter. The swapped list becomes the one that later
     * row callbacks index into.
     */
    public void updateData(Organization parentOrgan, List<Organization> childOrganList){
        this.parentOrgan = parentOrgan;
        this.childOrganList = childOrganList;

        mAdapter.setOrganList(childOrganList);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // With refreshing disabled, the widget works as an ordinary list with a vertical
        // LinearLayoutManager.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseOrganPageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        // The organizations and both flags are set before the adapter is attached, so the first
        // layout uses them.
        mAdapter.setOrganList(childOrganList);
        mAdapter.setOnlyChooseDep(isOnlyChooseDep);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnOrganItemClickListener(new ChooseOrganPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Uses the childOrganList field as it is at click time, not as it was when the
                // listener was created.
                Organization item = childOrganList.get(position);
                mActivity.addFragment(item);
            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseOrganPageAdapter.OnItemChooseListener() {
            @Override
            public void onClick(int position, boolean isChecked) {
                // The Handler runs on the calling thread's looper, and the position is resolved
                // against the list only when the runnable executes 200 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Organization organ = childOrganList.get(position);
                        ArrayList<Organization> organList = new ArrayList<>();
                        organList.add(organ);
                        // Example: checking row 0 sends a one-element list holding
                        // childOrganList.get(0), while unchecking sends null.
                        mActivity.chooseOrgans(isChecked ? organList : null);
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
        // Sets mListView to null through the binding. Calling unbind twice on it raises
        // IllegalStateException.
        unbinder.unbind();
    }

}
