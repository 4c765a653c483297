/*
 * Shows a list of child employee states and passes the user's actions to the host
 * ChooseEmployeeStateActivity. The parent state and the child list arrive through the arguments
 * under "ParentEmployeeState" and "ChildEmployeeState", and updateData can replace them later.
 * Tapping a row asks the activity to add a fragment for that child. Choosing a row reports the
 * state, or null when it is unchecked, after a 200 ms delay. The host must be a
 * ChooseEmployeeStateActivity because onAttach casts to it; views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.syneren.physicalinventory.ui.employee.chooseemployeestate;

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
import com.syneren.physicalinventory.model.state.EmployeeState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseEmployeeStatePageAdapter;
import com.syneren.physicalinventory.ui.employee.ChooseEmployeeStateActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseEmployeeStatePageFragment extends Fragment {

    private Unbinder unbinder;

    /**
     * Filled by ButterKnife.bind in onCreateView and set to null by unbind in onDestroyView, so it
     * is usable only between those two calls.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private Context mContext;
    /**
     * Cast from the attached context; attaching to any other activity type throws
     * ClassCastException.
     */
    private ChooseEmployeeStateActivity mActivity;

    private ChooseEmployeeStatePageAdapter mAdapter;
    private EmployeeState parentEmployeeState;
    /**
     * The empty list is the fallback used only when the fragment has no arguments at all.
     */
    private List<EmployeeState> childEmployeeStates = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        this.mActivity = (ChooseEmployeeStateActivity) context;
    }

    //6.0 以下
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 on, onAttach(Context) already sets these two fields, so this override
        // assigns them only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            this.mActivity = (ChooseEmployeeStateActivity) activity;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_employee_state_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle mBundle = this.getArguments();
        if (mBundle != null) {
            parentEmployeeState = (EmployeeState) mBundle.getSerializable("ParentEmployeeState");

            // The stored value must really be an ArrayList, because this cast is checked only
            // against ArrayList.
            childEmployeeStates = (ArrayList<EmployeeState>) mBundle.getSerializable("ChildEmployeeState");
        }

        // The arguments are read first because initView gives childEmployeeStates to the adapter.
        initView();

        return view;
    }

    /**
     * Works only after onCreateView, since mAdapter is created in initView. The new list also
     * becomes the one the click handlers index into, which keeps positions in step with what the
     * adapter shows.
     */
    public  void  updateData(EmployeeState employeeState, List<EmployeeState> childEmployeeStateList){
        parentEmployeeState = employeeState;
        this.childEmployeeStates = childEmployeeStateList;

        mAdapter.setEmployeeStateList(childEmployeeStateList);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Pull-to-refresh is turned off and scrolling during a refresh is disabled, so the list
        // only displays and selects.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);

        //添加分割线
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL
                , 1, ContextCompat.getColor(mContext, R.color.divider)));

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        mAdapter = new ChooseEmployeeStatePageAdapter(mContext);
        mAdapter.setEmployeeStateList(childEmployeeStates);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnEmployeeStateItemClickListener(new ChooseEmployeeStatePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes childEmployeeStates, which is the same list passed to the
                // adapter, so row and state match.
                EmployeeState employeeState = childEmployeeStates.get(position);
                mActivity.addFragment(employeeState);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseEmployeeStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                //延迟200ms
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EmployeeState employeeState = childEmployeeStates.get(position);
                        // An unchecked row sends null so the activity clears the current choice.
                        mActivity.chooseEmployeeState(isChecked?employeeState:null);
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
        // Releases the list view field; unbinder must come from the bind in onCreateView.
        unbinder.unbind();
    }
}
