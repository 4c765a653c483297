/*
 * Shows one level of a warehouse tree for consumables as a vertical list with pull-to-refresh
 * turned off, inside ChooseHcManageRepertoryActivity. A multi-choice flag, a parent warehouse and
 * the child list come from the fragment arguments, or the warehouses later come from updateData.
 * The adapter shows the same child list that the click handlers index. A row tap opens the child
 * through the activity's addFragment, but only when the current payment setting allows warehouse
 * trees. Checking a row sends the child wrapped in a one-element list to chooseRepertorys 200 ms
 * later.
 */
package com.syneren.physicalinventory.ui.consumable.choose.fragment;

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
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseHcRepertoryPageAdapter;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消耗品 选择仓库页面
 */

public class ChooseHcRepertoryPageFragment extends Fragment {

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    /**
     * Created in initView, so updateData must not be called before onCreateView.
     */
    private ChooseHcRepertoryPageAdapter mAdapter;

    private Context mContext;
    private ChooseHcManageRepertoryActivity mActivity;
    private Unbinder unbinder;


    /**
     * Passed to the adapter in initView; it is read once from the arguments and not changed
     * afterwards.
     */
    private boolean isMoreChoose;
    private Repertory parentRepertory;
    /**
     * Empty by default so the adapter has a list without arguments; the arguments or updateData
     * swap in a new reference, and nothing copies it.
     */
    private List<Repertory> childRepertorys = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException unless the host is a ChooseHcManageRepertoryActivity.
        mActivity = (ChooseHcManageRepertoryActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 (M) this assigns the same host as onAttach(Context), so the fields hold the
        // same value either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseHcManageRepertoryActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hc_repertory_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean yields false when the key is absent. A missing "ChildHcRepertory" entry
            // makes the list field null, while a null bundle keeps the empty list.
            isMoreChoose = bundle.getBoolean("IsMoreChoose");
            parentRepertory = (Repertory) bundle.getSerializable("ParentHcRepertory");
            childRepertorys = (ArrayList<Repertory>) bundle.getSerializable("ChildHcRepertory");
        }
        // Needs mListView from ButterKnife.bind and the argument values, so it must follow both.
        initView();

        return view;
    }

    /**
     * mAdapter exists only after initView. The field and the adapter share one list, so clicked
     * positions match the rows on screen.
     */
    public void updateData(Repertory parentRepertory, List<Repertory> childRepertorys) {
        this.parentRepertory = parentRepertory;
        this.childRepertorys = childRepertorys;
        mAdapter.setRepertoryList(childRepertorys);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseHcRepertoryPageAdapter(mContext);
        // Set before the list and before the adapter is attached, so the first layout already uses
        // the flag.
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setRepertoryList(childRepertorys);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnHcRepertoryItemClickListener(new ChooseHcRepertoryPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Repertory repertory = childRepertorys.get(position);
                // A tap does nothing unless a current payment is stored and its
                // isWarehouseTreeSupport() returns true; the preference is read once for the null
                // check and once for the flag.
                if (SharedPreferencesUtil.getUserCurrentPayment(mContext) != null) {
                    if (SharedPreferencesUtil.getUserCurrentPayment(mContext).isWarehouseTreeSupport()) {
                        mActivity.addFragment(repertory);
                    }
                }
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseHcRepertoryPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                //延迟200毫秒后回调选择结果
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Repertory repertory = childRepertorys.get(position);
                        // From this page chooseRepertorys receives either null (unchecked) or a
                        // list of size 1; for example, checking position 3 sends a list holding
                        // childRepertorys.get(3).
                        ArrayList<Repertory> repertorys = new ArrayList<>();
                        repertorys.add(repertory);
                        mActivity.chooseRepertorys(!isChecked ? null : repertorys);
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
        // Clears mListView; calling unbind again throws IllegalStateException.
        unbinder.unbind();
    }
}
