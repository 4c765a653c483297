/*
 * Shows one level of child HcCheckFilter entries in a vertical list that cannot be pulled to
 * refresh, inside a ChooseHcCheckFilterActivity. Tapping a row asks the activity to add a fragment
 * for that filter. Toggling a row's choice passes the chosen filter, or null, to the activity
 * after 200 ms. Arguments are optional here, and without them the list stays empty. updateData
 * swaps the data within the same adapter.
 */
package com.syneren.physicalinventory.ui.consumable.choose.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.syneren.physicalinventory.model.HcCheckFilter;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseHcCheckFilterPageAdapter;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcCheckFilterActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseHcCheckFilterPageFragment extends Fragment {

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private Unbinder unbinder;
    private Context mContext;
    private ChooseHcCheckFilterPageAdapter mAdapter;
    private HcCheckFilter parentHcCheckFilter;
    /**
     * Starts as an empty list, so the adapter has something to show when no arguments are given.
     */
    private List<HcCheckFilter> childHcCheckFilters = new ArrayList<>();
    private ChooseHcCheckFilterActivity mActivity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host must be a ChooseHcCheckFilterActivity, or this cast throws ClassCastException.
        mActivity = (ChooseHcCheckFilterActivity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Assigns the same fields as onAttach(Context), but only below API 23.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            this.mContext = activity;
            mActivity = (ChooseHcCheckFilterActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hc_check_filter_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Unlike the category page, a missing bundle is tolerated, and the fields keep their
        // initial values (parent null, children empty).
        if(bundle != null){
            parentHcCheckFilter = (HcCheckFilter) bundle.getSerializable("ParentHcCheckFilterType");
            childHcCheckFilters = (ArrayList<HcCheckFilter>)bundle.getSerializable("ChildHcCheckFilterType");
        }
        initView();
        return view;
    }

    /**
     * The parameter names suggest other filter types, but the values simply replace the parent and
     * children. This must be called after onCreateView, when mAdapter exists.
     */
    public void updateData(HcCheckFilter parentHcPersonFilter, List<HcCheckFilter> childHcStorageStateFilters) {
        this.parentHcCheckFilter = parentHcPersonFilter;
        this.childHcCheckFilters = childHcStorageStateFilters;
        mAdapter.setHcCheckFilters(childHcStorageStateFilters);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mContext,R.color.divider));
        mListView.getRefreshableView().addItemDecoration(divider);
        // The refresh callback is empty, and the mode above is DISABLED.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        mAdapter= new ChooseHcCheckFilterPageAdapter(mContext);
        mAdapter.setHcCheckFilters(childHcCheckFilters);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setmOnHcStorageStateItemClickListener(new ChooseHcCheckFilterPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Position indexes into childHcCheckFilters, and the tapped filter becomes the
                // next level the activity shows.
                HcCheckFilter hcLocationFilter = childHcCheckFilters.get(position);
                mActivity.addFragment(hcLocationFilter);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        mAdapter.setmOnItemChooseListener(new ChooseHcCheckFilterPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean b) {
                // After 200 ms, b true passes the single chosen filter and false passes null, so
                // at most one filter is reported per call.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        HcCheckFilter hcLocationFilter = childHcCheckFilters.get(position);
                        mActivity.chooseHcCheckFilter(b ? hcLocationFilter : null);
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
        // Only the view bindings are released, because this fragment never subscribes to EventBus.
        unbinder.unbind();
    }
}
