/*
 * Shows one level of address types as a list inside ChooseAddressTypeActivity. The argument bundle
 * supplies the parent type, its children, and whether several may be chosen. Tapping a row asks
 * the activity to push a deeper page for that child, while ticking a row reports the choice back
 * to the activity after a short delay. The host must be a ChooseAddressTypeActivity, and
 * updateData may only be called once the view exists, because it uses the adapter created in
 * initView.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseaddresstype;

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
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAddressTypePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressTypePageFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    /**
     * Both fields hold the same host object, one kept as a plain Context and one typed for the
     * activity calls below.
     */
    private Context mContext;
    private ChooseAddressTypeActivity mActivity;
    private boolean isMoreChoose;
    public NewAddressType parentAddressType;
    /**
     * Replaced by the argument list in onCreateView and again by updateData. The listeners read
     * this field when they fire, so positions always index the current list.
     */
    private List<NewAddressType> childAddressTypes = new ArrayList<>();
    private ChooseAddressTypePageAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the host is any other activity.
        mActivity = (ChooseAddressTypeActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This overload fills the fields only below API 23. On later releases they come from the
        // Context overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseAddressTypeActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_address_type_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        // getArguments must not be null here. A missing IsMoreChoose key reads as false, and a
        // missing ChildAddressType key leaves the list null.
        Bundle bundle = getArguments();
        isMoreChoose = bundle.getBoolean("IsMoreChoose");
        parentAddressType = (NewAddressType) bundle.getSerializable("ParentAddressType");
        childAddressTypes = (ArrayList<NewAddressType>) bundle.getSerializable("ChildAddressType");

        initView();
        return view;
    }

    /*更新地点分类数据*/
    public void updateData(NewAddressType parentAddressType, List<NewAddressType> childAddressTypes) {
        this.parentAddressType = parentAddressType;
        this.childAddressTypes = childAddressTypes;
        mAdapter.setAddressTypeList(childAddressTypes);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Pull-to-refresh is switched off, so the widget serves only as a scrolling list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(mLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseAddressTypePageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setAddressTypeList(childAddressTypes);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setmOnAddressTypeItemClickListener(new ChooseAddressTypePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // pos is the tapped row, so tapping row 0 passes childAddressTypes.get(0) to
                // addFragment.
                NewAddressType childAddressType = childAddressTypes.get(pos);
                mActivity.addFragment(childAddressType);
            }

            @Override
            public void onLongClick(int pos) {
            }
        });
        mAdapter.setmOnItemChooseListener(new ChooseAddressTypePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int pos, boolean isChecked) {
                //勾选时仅传递该分类，取消勾选时传递null
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        // For pos 1 ticked, the activity receives a one-element list holding the
                        // second child. For pos 1 unticked, it receives null.
                        NewAddressType childAddressType = childAddressTypes.get(pos);
                        ArrayList<NewAddressType> chooseAcTipIds = new ArrayList<>();
                        chooseAcTipIds.add(childAddressType);
                        if (!isChecked) {
                            mActivity.chooseAddressTypes(null);
                        } else {
                            mActivity.chooseAddressTypes(chooseAcTipIds);
                        }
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
        // Clears mListView through the binding. That binding throws if unbound twice, so this must
        // run only once per created view.
        unbinder.unbind();
    }
}
