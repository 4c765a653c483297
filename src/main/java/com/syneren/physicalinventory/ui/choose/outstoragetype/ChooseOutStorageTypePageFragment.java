/*
 * Lists one level of out-storage types and passes taps and selections to the hosting
 * ChooseOutStorageTypeActivity. When the view is created, the arguments bundle gives the
 * multi-choice flag, the parent type and the child list, and initView wires the adapter to that
 * list. Tapping a row asks the activity to add a fragment for that child. Toggling a choice sends
 * the activity a single-item list, or null when unchecked, after 200 ms. updateData replaces the
 * data later, and relies on initView having created mAdapter.
 */
package com.syneren.physicalinventory.ui.choose.outstoragetype;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.syneren.physicalinventory.model.state.OutStorageType;
import com.syneren.physicalinventory.ui.adapter.choose.ChooseOutStorageTypePageAdapter;
import com.syneren.physicalinventory.ui.choose.ChooseOutStorageTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseOutStorageTypePageFragment extends Fragment {
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private Context mContext;
    private ChooseOutStorageTypeActivity mActivity;
    private Unbinder unbinder;
    private boolean isMoreChoose;
    /**
     * The adapter holds this same list object, so list indexes equal row positions; both listeners
     * depend on that.
     */
    private List<OutStorageType> childOutStorageTypes = new ArrayList<>();
    private ChooseOutStorageTypePageAdapter mAdapter;

    /**
     * Written from the "ParentOutStorageType" argument and by updateData, but read nowhere in this
     * class.
     */
    public OutStorageType parentOutStorageType;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (ChooseOutStorageTypeActivity) context;
    }

    /**
     * Below API 23 (M) this overload sets the fields; from M on, the Context overload does it
     * alone.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseOutStorageTypeActivity) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_approve_state_page, container, false);
        unbinder = ButterKnife.bind(this, v);
        Bundle bundle = getArguments();
        // Keys "IsMoreChoose", "ParentOutStorageType" and "ChildOutStorageType" must be present;
        // an absent flag reads false.
        isMoreChoose = bundle.getBoolean("IsMoreChoose");
        parentOutStorageType = (OutStorageType) bundle.getSerializable("ParentOutStorageType");
        // The cast works only if the caller stored an ArrayList under this key.
        childOutStorageTypes = (ArrayList<OutStorageType>) bundle.getSerializable("ChildOutStorageType");
        // Placed after binding and after reading the arguments, because initView uses mListView
        // and the values just read.
        initView();
        return v;
    }

    /**
     * Hands the adapter the same list kept in the field so positions still map to the rows shown.
     * mAdapter exists only after onCreateView.
     */
    public void updateData(OutStorageType parentOutStorageType, List<OutStorageType> outStorageTypes) {
        this.parentOutStorageType = parentOutStorageType;
        this.childOutStorageTypes = outStorageTypes;
        mAdapter.setOutStorageTypes(this.childOutStorageTypes);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Refresh gestures are off, so the widget serves as a plain container for its
        // RecyclerView.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        // Puts a divider line in the divider color between rows.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayout.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mAdapter = new ChooseOutStorageTypePageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setOutStorageTypes(childOutStorageTypes);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // On a row tap, the child at that position goes to the activity, which adds a fragment for
        // it.
        mAdapter.setmOnSourceItemClickListener(new ChooseOutStorageTypePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                OutStorageType outStorageType = childOutStorageTypes.get(position);
                mActivity.addFragment(outStorageType);
            }

            @Override
            public void onLongClick(int position) {
            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseOutStorageTypePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // Posts to the current thread's looper. The child is looked up when the runnable
                // fires, so a list swapped in before then decides what is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OutStorageType outStorageType = childOutStorageTypes.get(position);
                        ArrayList<OutStorageType> outStorageTypes = new ArrayList<>();
                        outStorageTypes.add(outStorageType);
                        // For example, checking row 0 sends a list holding only child 0;
                        // unchecking sends null.
                        mActivity.chooseOutStorageTypes(!isChecked ? null : outStorageTypes);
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
        // Releases mListView; each view creation stores its own unbinder, and unbinding one twice
        // throws.
        unbinder.unbind();
    }
}
