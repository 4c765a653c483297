/*
 * Shows one level of child HcCategory entries in a non-refreshing vertical list inside a
 * ChooseHcManageCategoryActivity. Tapping a row asks the activity to add a fragment for that
 * category. Toggling a row's choice reports to the activity after 200 ms, either a one-item list
 * or null. The argument bundle supplies the multi-choice flag, the parent and the children.
 * updateData can later swap the data in the same adapter. While the view exists, the fragment is
 * subscribed to EventBus, and single-choice events clear every child's selected flag.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseHcManageCategoryPageAdapter;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageCategoryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一般分类页面
 */
public class ChooseHcCategoryPageFragment extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView and set to null again by unbinder.unbind() in
     * onDestroyView.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private Unbinder unbinder;
    private Context mContext;
    private ChooseHcManageCategoryPageAdapter mAdapter;
    private HcCategory parentHcCategory;
    /**
     * Adapter positions index into this list, so it must stay the same list the adapter displays.
     * updateData replaces both together.
     */
    private List<HcCategory> childHcCategorys = new ArrayList<>();
    private ChooseHcManageCategoryActivity mActivity;
    private boolean isMoreChoose;
    /**
     * The cast requires the host to be a ChooseHcManageCategoryActivity. Any other host throws
     * ClassCastException on attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mActivity = (ChooseHcManageCategoryActivity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Only below API 23 does this override assign the fields. The values are the same ones
        // onAttach(Context) sets, and from API 23 on only the super call runs.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            this.mContext = activity;
            mActivity = (ChooseHcManageCategoryActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hc_category_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each view creation registers once, and onDestroyView unregisters, so registrations do
        // not pile up across view recreation.
        EventBus.getDefault().register(this);
        // The arguments bundle is required, because getBoolean is called on it without a null
        // check. A missing "ChildHcCategory" key leaves the child list null.
        Bundle bundle = getArguments();
        isMoreChoose = bundle.getBoolean("IsMoreChoose");
        parentHcCategory = (HcCategory) bundle.getSerializable("ParentHcCategory");
        childHcCategorys = (ArrayList<HcCategory>)bundle.getSerializable("ChildHcCategory");
        initView();
        return view;
    }

    /**
     * Requires that initView has already run, because mAdapter is created there. Calling this
     * before onCreateView would dereference null.
     */
    public void updateData(HcCategory parentHcCategory, List<HcCategory> childHcCategorys) {
        this.parentHcCategory = parentHcCategory;
        this.childHcCategorys = childHcCategorys;
        mAdapter.setCategoryList(childHcCategorys);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Pull-to-refresh is switched off, so the widget serves only as a plain scrolling list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        // Draws a 1-pixel divider in the divider color between rows.
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mContext,R.color.divider));
        mListView.getRefreshableView().addItemDecoration(divider);
        mAdapter= new ChooseHcManageCategoryPageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setCategoryList(childHcCategorys);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setmOnHcCategoryItemClickListener(new ChooseHcManageCategoryPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Drills down: the tapped child becomes the next level the activity shows.
                HcCategory hcCategory = childHcCategorys.get(position);
                mActivity.addFragment(hcCategory);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        mAdapter.setmOnItemChooseListener(new ChooseHcManageCategoryPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean b) {
                // Reports the choice 200 ms later through a Handler on the current thread's
                // looper. For example, checking row 2 (b true) sends a list holding only
                // childHcCategorys.get(2), and unchecking it sends null.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        HcCategory hcCategory = childHcCategorys.get(position);
                        ArrayList<HcCategory> hcCategoryList = new ArrayList<HcCategory>();
                        hcCategoryList.add(hcCategory);
                        mActivity.chooseHcCategory(b ? hcCategoryList : null);
                    }
                }, 200);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusForOnlyChoose eventBusForOnlyChoose){
        // Acts only on single-choice events and ignores multi-choice ones. It clears the selected
        // flag on every child, skipping the loop when the list is null, and always redraws.
        if(!eventBusForOnlyChoose.isMoreChoose()){
            if (childHcCategorys != null) {
                for (int i = 0; i < childHcCategorys.size(); i++) {
                    childHcCategorys.get(i).setSelected(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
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
        // Releases the ButterKnife bindings first and then drops the EventBus subscription taken
        // in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
