/*
 * Shows one level of an organisation tree as a vertical list. The host OrganManageActivity
 * supplies the parent and its children, through fragment arguments or updateData, and the children
 * are handed to OrganManagePageAdapter. Tapping a row asks the activity to open a fragment for
 * that child, and choosing a row tells the activity to reset its buttons for it. While the view
 * exists, the fragment is registered on the default EventBus, and an Organization posted there
 * replaces the equal entry in the list. Positions the adapter reports are used as indexes into the
 * fragment's own list, so the two must keep the same order.
 */
package com.syneren.physicalinventory.ui.sysmanage.organmanage;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.ui.adapter.systemmanage.OrganManagePageAdapter;
import com.syneren.physicalinventory.ui.sysmanage.OrganManageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganManageOrganPageFragment extends Fragment {
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    private OrganManagePageAdapter mAdapter;
    private OrganManageActivity mActivity;
    /**
     * Starts empty. onCreateView may replace it with the argument list and updateData with a
     * caller's list; every click and event handler indexes whichever list is current.
     */
    private List<Organization> childOrganList = new ArrayList<>();
    private Organization parentOrgan;
    private Unbinder unbinder;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host is cast to OrganManageActivity, so the fragment can only be attached to that
        // activity; any other host throws ClassCastException here.
        mActivity = (OrganManageActivity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 the host is also recorded from this deprecated overload, with the same cast
        // as the Context version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (OrganManageActivity) activity;
        }
    }

    /**
     * Returns the field itself, so changes a caller makes through it are seen by the click
     * handlers and onEvent.
     */
    public List<Organization> getChildOrganList(){
        return childOrganList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_organ_page, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // This registration is paired with the unregister in onDestroyView, so each view creation
        // registers once and events arrive only while the list view exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments are read before initView so the adapter starts with the passed children; a
            // missing key makes getSerializable return null for that field.
            parentOrgan = (Organization) bundle.getSerializable("ParentOrganization");
            childOrganList = (List<Organization>) bundle.getSerializable("ChildOrganizations");
        }
        initView();
        return rootView;
    }

    /**
     * Needs mAdapter, which exists only after onCreateView has run. Switching mode either way
     * clears every child's selected flag, so a new edit session starts with nothing chosen; a null
     * list skips the reset.
     */
    public void setEdit(boolean isEdit) {
        mAdapter.setEdit(isEdit);
        if (childOrganList!=null){
            for (int i=0;i<childOrganList.size();i++){
                childOrganList.get(i).setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces both the parent and the list reference, so later clicks and events index the new
     * list; the adapter is given the same list before it redraws.
     */
    public void updateData(Organization parentOrgan, List<Organization> childOrgans) {
        this.parentOrgan = parentOrgan;
        this.childOrganList = childOrgans;
        mAdapter.setOrganList(childOrgans);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Pull gestures are disabled, so the user can never trigger the empty refresh listener
        // below.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        final LinearLayoutManager layoutManage = new LinearLayoutManager(mContext);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView()
                .setLayoutManager(layoutManage);
        mListView.getRefreshableView()
                .addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor
                        (mContext, R.color.divider)));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
        mAdapter = new OrganManagePageAdapter(mContext);
        mAdapter.setOrganList(childOrganList);
        mListView.getRefreshableView()
                .setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setmOnOrganItemClickListener(new OrganManagePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The adapter position is used directly as an index into childOrganList, and the
                // activity then opens the next level for the tapped child.
                Organization organ = childOrganList.get(position);
                mActivity.addFragment(organ);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        mAdapter.setmOnOrganItemChooseListener(new OrganManagePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(boolean isChoose, int position) {
                Organization organ = childOrganList.get(position);
                // Only a selection is reported to the activity; clearing a choice does nothing
                // here.
                if (isChoose) {//添加
                    mActivity.resetButtons(organ);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Organization organ){
        if(organ==null||organ.isNull()){
            return;
        }
        int index = childOrganList.indexOf(organ);
        if(index>=0) {
            childOrganList.set(index, organ);
            mAdapter.setOrganList(childOrganList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears mListView, so nothing may use the list view after this point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
