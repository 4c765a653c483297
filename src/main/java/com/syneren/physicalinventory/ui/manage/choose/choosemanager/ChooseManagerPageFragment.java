/*
 * Shows a list of child managers inside ChooseManagerActivity and passes taps and selections back
 * to that activity. onAttach stores the host, then onCreateView reads the flags and both managers
 * from the fragment arguments, binds mListView and has initView build the adapter and its
 * listeners. Tapping a row sends that manager to the activity's addFragment. Choosing a row sends
 * it to chooseManagers 200 ms later. updateData can replace the data afterwards, and both
 * listeners read whichever childManagers list is current when they run.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosemanager;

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
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseManagerPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseManagerPageFragment extends Fragment {

    /**
     * mContext and mActivity both refer to the host. They must be set in onAttach before
     * onCreateView, because initView uses mContext for the layout manager, the divider and the
     * adapter.
     */
    private Context mContext;
    Unbinder unbinder;
    /**
     * Root view inflated in onCreateView; ButterKnife looks up mListView inside it.
     */
    private View mView;
    /**
     * Read from the "IsMoreChoose" and "showEmpName" arguments and passed to the adapter once, in
     * initView; updateData does not change them.
     */
    private boolean isMoreChoose;
    private boolean showEmpName;
    public Manager parentManager;
    /**
     * Row positions from the adapter are used as indexes into this list. onCreateView replaces the
     * empty default with the "ChildManager" argument.
     */
    private List<Manager> childManagers = new ArrayList<>();
    private ChooseManagerPageAdapter mAdapter;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private ChooseManagerActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be a ChooseManagerActivity; any other host makes this cast throw
        // ClassCastException.
        mActivity = (ChooseManagerActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 (M) this overload also assigns the same two fields; from M on, only the
        // Context overload assigns them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseManagerActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_manager_page, container, false);
        unbinder = ButterKnife.bind(this, mView);
        Bundle bundle = getArguments();
        // Arguments must be set before the view is created, since getArguments() is read here
        // without a null check.
        isMoreChoose = bundle.getBoolean("IsMoreChoose");
        showEmpName = bundle.getBoolean("showEmpName");
        parentManager = (Manager) bundle.getSerializable("ParentManager");
        // Unchecked cast: the stored Serializable must be an ArrayList, and its elements are only
        // checked as Manager when they are read.
        childManagers = (ArrayList<Manager>) bundle.getSerializable("ChildManager");
        initView();
        return mView;
    }

    /**
     * Must be called only after onCreateView, because mAdapter is created in initView. Later
     * clicks index into the new list.
     */
    public void updateData(Manager parentManager, List<Manager> childManagers){
        this.parentManager = parentManager;
        this.childManagers = childManagers;

        mAdapter.setManagerList(childManagers);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Pull-to-refresh is turned off, so the widget acts as a plain vertical list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        // The adapter's flags and list are set before it is attached, so the first layout already
        // uses them.
        mAdapter = new ChooseManagerPageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.showEmpName(showEmpName);

        mAdapter.setManagerList(childManagers);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnManagerItemClickListener(new ChooseManagerPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Reads the field at click time, so after updateData the position points into the
                // new list.
                Manager item = childManagers.get(position);
                mActivity.addFragment(item);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseManagerPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int position, boolean checked) {
                // The Handler is tied to the looper of the thread running onChoose. The list
                // lookup happens when the runnable runs, 200 ms later, not when the row is chosen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Manager organ = childManagers.get(position);
                        ArrayList<Manager> organList = new ArrayList<>();
                        organList.add(organ);
                        // Example: choosing row 2 passes a one-element list holding
                        // childManagers.get(2), while clearing it passes null.
                        mActivity.chooseManagers(checked ? organList : null);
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
        // Clears mListView. A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

}
