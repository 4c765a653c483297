/*
 * Shows one level of a tree of apply order types as a vertical list of a parent's children, inside
 * a pull-to-refresh list whose pull gesture is turned off. onCreateView reads the parent, the
 * children and the multi-choice flag from the fragment arguments, then initView builds the adapter
 * around them. Tapping a row passes that child to the host activity to open a deeper level.
 * Checking or unchecking a row reports a one-item list, or null, to the host 200 ms later.
 */
package com.syneren.physicalinventory.ui.choose.applyordertype;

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
import com.syneren.physicalinventory.model.state.ApplyOrderType;
import com.syneren.physicalinventory.ui.adapter.choose.ChooseApplyOrderTypePageAdapter;
import com.syneren.physicalinventory.ui.choose.ChooseApplyOrderTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseApplyOrderTypePageFragment extends Fragment {
    private Context mContext;
    private ChooseApplyOrderTypeActivity mActivity;
    private ChooseApplyOrderTypePageAdapter mAdapter;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private Unbinder unbinder;

    /**
     * Parent whose children this page lists; set from the arguments and replaced by updateData.
     */
    public ApplyOrderType parentApplyOrderType;
    /**
     * Both row listeners read this field when they fire, so after updateData a position indexes
     * into the new list.
     */
    private List<ApplyOrderType> childApplyOrderTypes = new ArrayList<>();

    private boolean isMoreChoose;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Sets the same fields as onAttach(Context), but only below API 23; the cast throws
        // ClassCastException unless the host is a ChooseApplyOrderTypeActivity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseApplyOrderTypeActivity) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (ChooseApplyOrderTypeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_apply_order_type_page, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Keys must match those the host puts in the arguments, and a missing IsMoreChoose reads
        // as false. The list cast is unchecked, so its element type is not verified here.
        Bundle bundle = getArguments();
        isMoreChoose = bundle.getBoolean("IsMoreChoose");
        parentApplyOrderType = (ApplyOrderType) bundle.getSerializable("ParentApplyOrderType");
        childApplyOrderTypes = (List<ApplyOrderType>) bundle.getSerializable("ChildApplyOrderType");

        // Runs after binding and after the arguments are read, since it uses mListView,
        // isMoreChoose and childApplyOrderTypes.
        initView();

        return rootView;
    }

    /**
     * Works only after onCreateView, because mAdapter is created in initView; it swaps both the
     * adapter's data and the list the listeners index into.
     */
    public void updateData(ApplyOrderType applyOrderType, List<ApplyOrderType> applyOrderTypes) {
        parentApplyOrderType = applyOrderType;
        childApplyOrderTypes = applyOrderTypes;
        mAdapter.setApplyOrderTypes(applyOrderTypes);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mListView.getRefreshableView().setLayoutManager(layoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider));
        mListView.getRefreshableView().addItemDecoration(divider);

        mAdapter = new ChooseApplyOrderTypePageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setApplyOrderTypes(childApplyOrderTypes);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setmOnSourceItemClickListener(new ChooseApplyOrderTypePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                ApplyOrderType childApplyOrderType = childApplyOrderTypes.get(position);
                mActivity.addFragment(childApplyOrderType);
            }

            @Override
            public void onLongClick(int position) {
            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseApplyOrderTypePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean checked) {
                // The row is looked up when the runnable runs, 200 ms after the choice, on the
                // thread that created this Handler. For example, checking row 2 sends a list
                // holding only the child at index 2, and unchecking sends null.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApplyOrderType choosedApplyOrderType = childApplyOrderTypes.get(position);
                        ArrayList<ApplyOrderType> chooseApplyOrderTypes = new ArrayList<>();
                        chooseApplyOrderTypes.add(choosedApplyOrderType);
                        mActivity.chooseApplyOrderTypes(!checked ? null : chooseApplyOrderTypes);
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
