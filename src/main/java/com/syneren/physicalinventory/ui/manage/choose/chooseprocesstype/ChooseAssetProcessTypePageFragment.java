/*
 * Shows one level of an asset process type tree as a vertical list, built from a parent type and
 * its children passed in the fragment arguments. Tapping a row asks the host
 * ChooseAssetProcessTypeActivity to open a page for that child. Checking or unchecking a row
 * reports a single chosen type, or null, to the same activity 200 ms later. Rows are looked up by
 * adapter position in childProcessTypes, which updateData replaces together with the adapter's
 * list.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseprocesstype;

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
import com.syneren.physicalinventory.model.AssetProcessType;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetProcessTypePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetProcessTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseAssetProcessTypePageFragment extends Fragment {
    /**
     * Set by ButterKnife in onCreateView and cleared on unbind, so it is valid only while the view
     * exists.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    private ChooseAssetProcessTypeActivity mActivity;
    private ChooseAssetProcessTypePageAdapter mAdapter;
    private Context mContext;
    private View mView;
    /**
     * Type whose children this page lists; comes from the ParentAssetProcessType argument or from
     * updateData.
     */
    public AssetProcessType parentProcessType;
    /**
     * Rows of the list: replaced by the ChildAssetProcessType argument in onCreateView, and
     * indexed by adapter position in both listeners.
     */
    private List<AssetProcessType> childProcessTypes = new ArrayList<AssetProcessType>();
    Unbinder unbinder;

    /**
     * The host must be a ChooseAssetProcessTypeActivity, since both listeners call back into it;
     * any other host throws ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (ChooseAssetProcessTypeActivity) mContext;
    }

    /**
     * Before API level M the fields are also assigned from this Activity overload; from M on only
     * the Context overload sets them.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mContext = activity;
                mActivity = (ChooseAssetProcessTypeActivity) mContext;
            }
    }

    /**
     * Binding precedes initView because initView configures mListView. The arguments must carry
     * ParentAssetProcessType and ChildAssetProcessType as an ArrayList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_asset_process_type_page, container, false);
        unbinder = ButterKnife.bind(this, mView);
        Bundle args = getArguments();
        parentProcessType = (AssetProcessType) args.getSerializable("ParentAssetProcessType");
        childProcessTypes = (ArrayList<AssetProcessType>) args.getSerializable("ChildAssetProcessType");
        initView();
        return mView;
    }

    /**
     * Only valid after onCreateView has built mAdapter. The field and the adapter receive the same
     * list, so later clicks index the rows now shown.
     */
    public void updateData(AssetProcessType parentProcessType, List<AssetProcessType> childProcessTypes) {
        this.parentProcessType = parentProcessType;
        this.childProcessTypes = childProcessTypes;
        mAdapter.setProcessTypes(childProcessTypes);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, 0, 1, ContextCompat.getColor(mContext,R.color.divider)));
        // The adapter gets its rows before it is attached to the list, then is redrawn.
        mAdapter = new ChooseAssetProcessTypePageAdapter(mContext);
        mAdapter.setProcessTypes(childProcessTypes);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // A tap drills down: the activity adds a page whose parent is the tapped child.
        mAdapter.setmOnManagerItemClickListener(new ChooseAssetProcessTypePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // 点击后，添加一个新的fragment
                AssetProcessType assetProcessType = childProcessTypes.get(position);
                mActivity.addFragment(assetProcessType);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        mAdapter.setmOnItemChooseListener(new ChooseAssetProcessTypePageAdapter.OnItemChooseListener() {

            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // A Handler built without a looper uses the calling thread's one, so the report
                // runs on the main thread 200 ms after the checkbox changes.
                Handler handler = new Handler();
                final Runnable r = new Runnable() {

                    @Override
                    public void run() {
                        // The position is read when the runnable fires. Checking row 1 sends a
                        // one-element list holding childProcessTypes.get(1); unchecking any row
                        // sends null.
                        AssetProcessType assetProcessType = childProcessTypes.get(position);
                        ArrayList<AssetProcessType> list = new ArrayList<AssetProcessType>();
                        if (isChecked) {
                            list.add(assetProcessType);
                            mActivity.chooseProcessTypes(list);
                        } else {
                            mActivity.chooseProcessTypes(null);
                        }

                    }
                };
                handler.postDelayed(r, 200);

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
     * Only the view bindings are released here, which leaves mListView null until the view is
     * created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
