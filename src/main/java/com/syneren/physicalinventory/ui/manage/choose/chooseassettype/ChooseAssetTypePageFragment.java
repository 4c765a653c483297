/*
 * Shows one level of asset types as a vertical, non-refreshing list inside
 * ChooseAssetTypeActivity. onCreateView reads the mode, parent and children from the arguments and
 * builds the list in initView. Row clicks call the activity's addFragment, and check changes reach
 * chooseAssetTypes after 200 ms. While its view exists, the fragment is also subscribed to
 * EventBus: an EventBusForOnlyChoose event in single-choice mode clears the selected flag on every
 * child and redraws.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseassettype;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetTypePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTypeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseAssetTypePageFragment extends Fragment {

    Unbinder unbinder;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private Context mContext;
    private ChooseAssetTypePageAdapter mAdapter;
    private ChooseAssetTypeActivity mActivity;
    private boolean isMoreChoose;
    private View mView;

    public NewAssetType parentAssetType;
    /**
     * Replaced by the "ChildAssetType" argument and by updateData; the event handler and the
     * callbacks read whichever list is current.
     */
    private List<NewAssetType> childAssetTypes = new ArrayList<>();

    public ChooseAssetTypePageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException unless the host is ChooseAssetTypeActivity.
        mActivity = (ChooseAssetTypeActivity) context;
    }

    //兼容API<23
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Repeats the assignments only below API 23 (M), so both fields are set on those releases
        // too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = context;
            mActivity = (ChooseAssetTypeActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_asset_type_page, container, false);

        unbinder = ButterKnife.bind(this, mView);

        Bundle args = getArguments();

        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifetime; EventBus throws if one subscriber registers twice without unregistering
        // in between.
        EventBus.getDefault().register(this);

        isMoreChoose = args.getBoolean("IsMoreChoose");

        parentAssetType = (NewAssetType) args.getSerializable("ParentAssetType");
        // Keys here are "ParentAssetType" and "ChildAssetType"; the unchecked cast shares one list
        // object with the adapter.
        childAssetTypes = (List<NewAssetType>) args.getSerializable("ChildAssetType");

        initView();

        return mView;
    }

    /**
     * Must run after onCreateView, since mAdapter is created in initView; it rebinds the adapter
     * and redraws every row.
     */
    public void updateData(NewAssetType parentAssetType, List<NewAssetType> childAssetTypes) {
        this.parentAssetType = parentAssetType;
        this.childAssetTypes = childAssetTypes;

        mAdapter.setAssetTypeList(childAssetTypes);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Pull-to-refresh is disabled, leaving a plain scrolling list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);

        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseAssetTypePageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setAssetTypeList(childAssetTypes);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();


        mAdapter.setmOnAssetTypeItemClickListener(new ChooseAssetTypePageAdapter.OnItemClickListener() {
            @Override
            public void onLongClick(int position) {

            }

            @Override
            public void onClick(int position) {
                // The position indexes the current childAssetTypes, so it must match the list the
                // adapter shows.
                NewAssetType childAssetType = childAssetTypes.get(position);

                mActivity.addFragment(childAssetType);
            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseAssetTypePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean checked) {
                // Runs on the calling thread's looper about 200 ms later, reading the list at that
                // moment rather than when tapped.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        NewAssetType assetType = childAssetTypes.get(position);

                        ArrayList<NewAssetType> chooseAssetTypes = new ArrayList<>();
                        if (checked) {
                            chooseAssetTypes.add(assetType);
                        } else {
                            // Unchecking sends null rather than an empty list; a check sends a
                            // one-element list holding only the tapped type.
                            chooseAssetTypes = null;
                        }
                        mActivity.chooseAssetTypes(chooseAssetTypes);
                    }
                }, 200);
            }
        });
    }

    /**
     * Delivered on the main thread. When isMoreChoose is false, every child is deselected and the
     * list redraws: for example, three rows with the second selected end up all unselected. When
     * it is true, the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusForOnlyChoose choose) {
        if (!choose.isMoreChoose()) {
            for (int i = 0; i < childAssetTypes.size(); i++) {
                childAssetTypes.get(i).setSelected(false);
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
        // Clears mListView and stops event delivery, undoing both steps taken in onCreateView; a
        // second unbind would throw IllegalStateException.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
