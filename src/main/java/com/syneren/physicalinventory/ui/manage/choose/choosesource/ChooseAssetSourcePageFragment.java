/*
 * Shows one level of an asset-source tree as a list. The fragment reads a parent source, its child
 * sources and a multi-choose flag from its arguments, and fills a ChooseAssetSourcePageAdapter
 * with the children. Tapping a row asks the host ChooseAssetSourceActivity to open a page for that
 * child. Ticking a row's choice reports it to the same activity after a short delay. The list view
 * and adapter exist only between onCreateView and onDestroyView, so updateData can only be used in
 * that window.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosesource;

import android.annotation.TargetApi;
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
import com.syneren.physicalinventory.model.source.Source;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetSourcePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetSourceActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseAssetSourcePageFragment extends Fragment {


    private View mView;
    private Context mContext;
    private ChooseAssetSourcePageAdapter mAdapter;
    Unbinder unbinder;
    /**
     * Read from the "IsMoreChoose" argument and handed to the adapter; the fragment itself does
     * not branch on it.
     */
    private boolean isMoreChoose;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    public Source parentSource;
    /**
     * This empty list is replaced by the argument value in onCreateView and again by updateData.
     * The click handlers index into whichever list is current when they run, so its positions must
     * match the adapter's rows.
     */
    private List<Source> childSources=new ArrayList<>();

    private ChooseAssetSourceActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException under any other host, so only
        // ChooseAssetSourceActivity can host this fragment.
        mActivity = (ChooseAssetSourceActivity) context;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload also stores the host, assigning the same values as the
        // Context overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseAssetSourceActivity) activity;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView=inflater.inflate(R.layout.fragment_asset_source_page,container,false);
        unbinder = ButterKnife.bind(this, mView);

        // There is no null check, so the caller must supply arguments. A missing "IsMoreChoose"
        // reads as false, and a missing "ChildAssetSource" leaves childSources null.
        Bundle arguments=getArguments();
        isMoreChoose=arguments.getBoolean("IsMoreChoose");
        parentSource= (Source) arguments.getSerializable("ParentAssetSource");
        childSources = (ArrayList<Source>) arguments.getSerializable("ChildAssetSource");


        // initView needs mListView, which the bind above assigned, and the argument values, so it
        // runs last.
        initView();
        return mView;
    }
    /**
     * Swaps in a new parent and children and redraws the list. mAdapter is only assigned in
     * initView, so calling this before the view exists throws NullPointerException.
     */
    public void updateData(Source parentSource, List<Source> childSources){
        this.parentSource=parentSource;
        this.childSources=childSources;
        mAdapter.setSourceList(childSources);
        mAdapter.notifyDataSetChanged();
    }
    private void initView() {
        // Pull-to-refresh is switched off, so the wrapper acts only as a plain vertical list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        // Separates rows with a divider of size 1 in the divider colour.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1,ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseAssetSourcePageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setSourceList(childSources);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnSourceItemClickListener(new ChooseAssetSourcePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Opening a child adds another page for it in the host activity rather than
                // changing this page.
                Source source=childSources.get(position);
                mActivity.addFragment(source);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        mAdapter.setmOnItemChooseListener(new ChooseAssetSourcePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int position, boolean isChecked) {
                // The choice is reported 200 ms later through a Handler on the calling thread's
                // looper. The position is looked up in childSources only when the runnable runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Source source=childSources.get(position);
                        ArrayList<Source> selectedSources=new ArrayList<>();
                        selectedSources.add(source);

                        // A checked row sends a one-element list, and an unchecked row sends null.
                        mActivity.chooseSources(isChecked? selectedSources :null);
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
        // Releases the binding made in onCreateView and nulls mListView.
        unbinder.unbind();

    }
}
