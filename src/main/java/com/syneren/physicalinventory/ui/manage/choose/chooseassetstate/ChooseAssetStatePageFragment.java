/*
 * Shows one level of asset states as a vertical, non-refreshing list and passes taps on to the
 * hosting ChooseAssetStateActivity. The selection mode, parent state and child list come from the
 * fragment arguments, which onCreateView reads before initView builds the list; updateData later
 * swaps the child list in place. A row click asks the activity to open the next level through
 * addFragment. A check change reports the choice through chooseAssetStates after a 200 ms delay.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseassetstate;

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
import com.syneren.physicalinventory.model.state.AssetState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetStatePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetStateActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseAssetStatePageFragment extends Fragment{

    private Unbinder unbinder;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private Context mContext;
    /**
     * Created in initView, so it stays null until onCreateView has run.
     */
    public ChooseAssetStatePageAdapter mAdapter;
    private ChooseAssetStateActivity mActivity;
    /**
     * Read from the "IsMoreChoose" argument and handed to the adapter; getBoolean gives false when
     * the key is absent.
     */
    private boolean isMoreChoose;

    public AssetState parentAssetState;
    /**
     * Replaced by the "childAssetState" argument and by updateData; click callbacks index into
     * whichever list is current when they run.
     */
    private List<AssetState> childAssetStates = new ArrayList<>();

    public ChooseAssetStatePageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the host is any other activity, so this fragment works only
        // inside ChooseAssetStateActivity.
        mActivity = (ChooseAssetStateActivity) context;
    }

    //兼容API<23
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Repeats the Context overload's assignments only below API 23 (M), so mContext and
        // mActivity are set on those releases too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = context;
            mActivity = (ChooseAssetStateActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_asset_state_page, container, false);

        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        isMoreChoose = args.getBoolean("IsMoreChoose");


        parentAssetState = (AssetState) args.getSerializable("parentAssetState");
        // Unchecked cast of the serialized list; the adapter and both callbacks share this same
        // list object.
        childAssetStates = (List<AssetState>) args.getSerializable("childAssetState");

        initView();

        return view;
    }

    /**
     * Must run after onCreateView, because mAdapter is created there; it rebinds the adapter to
     * the new list and redraws every row.
     */
    public void updateData(AssetState parentAssetState, List<AssetState> childAssetStates) {
        this.parentAssetState = parentAssetState;
        this.childAssetStates = childAssetStates;

        mAdapter.setAssetStateList(childAssetStates);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Pull-to-refresh is switched off, so the widget acts only as a wrapper around its
        // RecyclerView.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);

        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseAssetStatePageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setAssetStateList(childAssetStates);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();


        mAdapter.setmOnAssetStateItemClickListener(new ChooseAssetStatePageAdapter.OnItemClickListener() {
            @Override
            public void onLongClick(int position) {

            }

            @Override
            public void onClick(int position) {
                // The position is applied to the current childAssetStates, so row order must match
                // the list given to the adapter.
                AssetState childAssetType = childAssetStates.get(position);

                mActivity.addFragment(childAssetType);
            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseAssetStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean checked) {
                // The Handler is tied to the calling thread's looper, so run executes there about
                // 200 ms after the check change and reads the list at that later moment.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AssetState assetState = childAssetStates.get(position);

                        ArrayList<AssetState> chooseAssetStates = new ArrayList<>();
                        if (checked) {
                            chooseAssetStates.add(assetState);
                        } else {
                            // Unchecking reports null rather than an empty list; a check sends a
                            // one-element list holding only the tapped state.
                            chooseAssetStates = null;
                        }
                        mActivity.chooseAssetStates(chooseAssetStates);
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
        // Clears mListView through the binding; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
