/*
 * Shows one level of a department tree as a list of child departments inside
 * ChooseDepartmentActivity. The arguments bundle supplies the parent department, its children and
 * a multi-choose flag, and initView hands the children to ChooseDepartmentPageAdapter and wires
 * two callbacks. Tapping a row asks the activity to push a page for that child, while checking a
 * row reports it to the activity after a short delay. updateData swaps in a new parent and
 * children without recreating the view, and an EventBus subscription clears row selections when a
 * single-choose event arrives.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosedepartment;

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
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseDepartmentPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseDepartmentPageFragment extends Fragment {

    private Context mContext;
    private ChooseDepartmentActivity mActivity;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private View mView;

    /**
     * Read once from the arguments and passed to the adapter in initView; later changes to this
     * field are not pushed to the adapter.
     */
    private boolean isMoreChoose;

    /**
     * Stored here and replaced by updateData; nothing else in this class reads it.
     */
    public NewDepartment parentDepartment;

    /**
     * Replaced by the bundle's list in onCreateView and by updateData; both click callbacks index
     * this field, so they always follow the most recent list.
     */
    private List<NewDepartment> childDepartments = new ArrayList<>();
    private ChooseDepartmentPageAdapter mAdapter;

    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host must be a ChooseDepartmentActivity, or this cast throws ClassCastException.
        mActivity = (ChooseDepartmentActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Repeats the assignments of onAttach(Context) only on API levels below 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.mContext = activity;
            mActivity = (ChooseDepartmentActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_department_page, container, false);
        // Binding must come before initView, which uses mListView; the registration is balanced by
        // the unregister in onDestroyView.
        unbinder = ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);

        // Arguments must be present; a missing IsMoreChoose reads as false and missing
        // serializable entries read as null.
        Bundle bundle = getArguments();
        isMoreChoose = bundle.getBoolean("IsMoreChoose");
        parentDepartment = (NewDepartment) bundle.getSerializable("ParentDepartment");
        childDepartments = (ArrayList) bundle.getSerializable("ChildDepartment");

        initView();

        return mView;
    }

    /**
     * Needs initView to have run first, since it uses mAdapter.
     */
    public void updateData(NewDepartment parentDepartmet, List<NewDepartment> childDepartments) {
        this.parentDepartment = parentDepartmet;
        this.childDepartments = childDepartments;
        mAdapter.setDepartmentList(this.childDepartments);
        mAdapter.notifyDataSetChanged();
    }


    private void initView() {
        // Pull-to-refresh is turned off, so the list only shows what it was given.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(mContext);
        MyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(MyLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseDepartmentPageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setDepartmentList(childDepartments);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnDepartmentItemClickListener(new ChooseDepartmentPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position is resolved against the current childDepartments, which matches the
                // adapter as long as updateData is the only way the list changes.
                NewDepartment childDepartment = childDepartments.get(position);
                mActivity.addFragment(childDepartment);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseDepartmentPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // The runnable reads the list when it runs 200 ms later, not when the box was
                // checked.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        NewDepartment selectedDepartment = childDepartments.get(position);
                        ArrayList<NewDepartment> list = new ArrayList<>();
                        list.add(selectedDepartment);
                        // Checked sends a one-item list; unchecked sends null.
                        mActivity.chooseDepartments(isChecked ? list : null);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusForOnlyChoose event) {
        // Only single-choose events clear selections; multi-choose events leave every row as it
        // is.
        if (!event.isMoreChoose()) {
            for (int i = 0; i < childDepartments.size(); i++) {
                childDepartments.get(i).setSelected(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, mListView is null; unregistering here stops events from reaching a page
        // that no longer has a view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
