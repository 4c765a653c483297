/*
 * Shows one level of a tree of check-order filters as a list inside
 * ChooseAssetCheckOrderFilterActivity, which must host it. onCreateView reads the parent filter
 * and its children from the fragment arguments. initView then builds the list and adapter from
 * them, and updateData can later swap in another level. A row tap asks the activity to open that
 * child's level, and the choose toggle reports the child back, or null when unchecked.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseassetcheckfilter;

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
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.AssetCheckFilter;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetCheckOrderFilterPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetCheckOrderFilterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择盘点单的盘点过滤器的Page
 */
public class ChooseAssetCheckOrderFilterPageFragment extends Fragment {
    private Context mContext;
    private ChooseAssetCheckOrderFilterActivity mActivity;

    private View mView;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private ChooseAssetCheckOrderFilterPageAdapter mAdapter;
    public AssetCheckFilter parentAssetCheckFilter;
    private List<AssetCheckFilter> childAssetCheckOrderFilters = new ArrayList<>();

    Unbinder unbinder;

    /**
     * Cast fails with ClassCastException under any other host activity; mActivity is the only
     * route back for navigation and selection.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (ChooseAssetCheckOrderFilterActivity) context;
    }

    /**
     * Repeats the Context overload's assignments only below API 23; on newer versions the fields
     * come from that overload alone.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseAssetCheckOrderFilterActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_check_order_filter_page, container, false);
        // Must come before initView, because mListView stays null until the binding fills it.
        unbinder = ButterKnife.bind(this, mView);

        // The bundle is used without a null check and the child value is cast to ArrayList, so
        // missing arguments give a NullPointerException and another List type a
        // ClassCastException.
        Bundle arguments = getArguments();
        parentAssetCheckFilter = (AssetCheckFilter) arguments.getSerializable("ParentAssetCheckOrderFilter");
        childAssetCheckOrderFilters = (ArrayList<AssetCheckFilter>) arguments.getSerializable("ChildAssetCheckOrderFilter");

        initView();

        return mView;
    }

    /**
     * Works only after initView, since mAdapter is created there. The field is replaced as well,
     * because the tap and choose handlers read childAssetCheckOrderFilters when they fire and must
     * index the list the adapter shows.
     */
    public void updateData(AssetCheckFilter parentAssetCheckFilter, List<AssetCheckFilter> childAssetCheckOrderFilters) {
        this.parentAssetCheckFilter = parentAssetCheckFilter;
        this.childAssetCheckOrderFilters = childAssetCheckOrderFilters;
        mAdapter.setAssetCheckFilters(childAssetCheckOrderFilters);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);//不可刷新
        mListView.setScrollingWhileRefreshingEnabled(false);//刷新时不可滚动

        //设置列表属性
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        //设置分割线
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        // Empty listener; refresh mode is DISABLED above.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });

        mAdapter = new ChooseAssetCheckOrderFilterPageAdapter(mContext);
        mAdapter.setAssetCheckFilters(childAssetCheckOrderFilters);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // pos indexes the current child list: tapping row 2 hands
        // childAssetCheckOrderFilters.get(2) to the activity as the parent of the next level.
        mAdapter.setmOnAssetCheckOrderFilterItemClickListener(new ChooseAssetCheckOrderFilterPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                //点击进入下一层级
                AssetCheckFilter assetCheckOrderFilter = childAssetCheckOrderFilters.get(pos);
                mActivity.addFragment(assetCheckOrderFilter);
            }

            @Override
            public void onLongClick(int pos) {
            }
        });

        // The Handler uses the calling thread's Looper, and the list is read when the 200 ms delay
        // ends rather than at the toggle. When b is true the child is passed; when false, null.
        mAdapter.setmOnItemChooseListener(new ChooseAssetCheckOrderFilterPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean b) {
                //选择
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AssetCheckFilter assetCheckOrderFilter = childAssetCheckOrderFilters.get(position);
                        mActivity.chooseAssetCheckOrderFilter(b ? assetCheckOrderFilter:null);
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

    /**
     * Nulls mListView through the binding; mAdapter and the lists survive until the view is
     * recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
