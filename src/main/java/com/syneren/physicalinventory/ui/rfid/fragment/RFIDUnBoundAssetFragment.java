/*
 * Shows the assets whose RFID tags are unbound in a vertical list that cannot be refreshed, and
 * sends taps on a row to other screens. onCreateView reads the asset list, the check id and the
 * isState flag from the fragment arguments. initView then builds the adapter and wires two click
 * listeners. Both listeners look up rows in unBoundAssetList, and the adapter is given that same
 * list, so the two must stay the same object; updateData swaps both together. Every screen is
 * started from the host activity with request code 20001, so its result arrives in that activity's
 * onActivityResult rather than in this fragment.
 */
package com.syneren.physicalinventory.ui.rfid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.ui.adapter.check.RFIDCheckUnboundRvAdapter;
import com.syneren.physicalinventory.ui.inventory.PhysicalOtherActivity;
import com.syneren.physicalinventory.ui.inventory.PhysicalOverResultActivity;
import com.syneren.physicalinventory.ui.inventory.PhysicalRealSurplusActivity;
import com.syneren.physicalinventory.ui.rfid.BaseRFIDCheckAssetFragment;
import com.syneren.physicalinventory.ui.rfid.RFIDToBoundChooseAssetActivity;

import java.util.ArrayList;
import java.util.List;

public class RFIDUnBoundAssetFragment extends BaseRFIDCheckAssetFragment {

    @BindView(R.id.layoutNoRecord)
    LinearLayout layoutNoRecord;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    private RFIDCheckUnboundRvAdapter mAdapter;

    /**
     * Replaced from the arguments in onCreateView and again by updateData; positions from the
     * adapter's click callbacks are looked up in this list.
     */
    private List<Assets> unBoundAssetList = new ArrayList<>();

    /**
     * Check id read from the arguments; it is passed to the adapter and sent as the assetCheckId
     * extra to every screen launched below.
     */
    private long assetCheckId;

    private boolean state;// 盘点点：false, 盘点：true

    public RFIDUnBoundAssetFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base call runs first, ahead of initView, which relies on the inherited mView,
        // mActivity and mContext fields.
        super.onCreateView(inflater, container, savedInstanceState);
        // The arguments must carry an ArrayList of Assets under unBoundRFIDs; getLong and
        // getBoolean give 0 and false when assetCheckId or isState is absent.
        unBoundAssetList = (ArrayList<Assets>) getArguments().getSerializable("unBoundRFIDs");
        assetCheckId = getArguments().getLong("assetCheckId");
        state = getArguments().getBoolean("isState");
        initView();
        return mView;
    }

    /**
     * Call this only after onCreateView has run, because mAdapter is created in initView. The
     * field and the adapter are pointed at the same new list so click positions keep matching the
     * rows shown; notifyDataSetChanged then redraws every row.
     */
    public void updateData(ArrayList<Assets> unBoundAssetList) {
        this.unBoundAssetList = unBoundAssetList;
        mAdapter.setList(unBoundAssetList);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // The check id, the list and the state are all given to the adapter before it is attached
        // to the RecyclerView below.
        mAdapter = new RFIDCheckUnboundRvAdapter(mActivity);
        mAdapter.setCheckId(assetCheckId);
        mAdapter.setList(unBoundAssetList);
        mAdapter.setState(state);

        // Pull-to-refresh is off in both directions, so pulling never reaches the two empty
        // callbacks below.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
        //设置RecyclerView 布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        //设置垂直布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // Rows are stacked vertically with a 10dp transparent divider between them, which acts
        // only as spacing.
        mListView.getRefreshableView().setLayoutManager(manager);
        //添加自定义分割线
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, android.R.color.transparent)));
        mListView.getRefreshableView().setAdapter(mAdapter);

        // Tapping the unbound-tag part of a row opens the binding screen with that row's RFID and
        // the check id.
        mAdapter.setmOnUnBoundAssetRFIDItemClickListener(new RFIDCheckUnboundRvAdapter.OnUnBoundAssetRFIDItemClickListener() {
            @Override
            public void onClick(int position) {
                Assets asset = unBoundAssetList.get(position);
                Intent intent = new Intent(mActivity, RFIDToBoundChooseAssetActivity.class);
                intent.putExtra("rfid", asset.getRFID());
                intent.putExtra("assetCheckId", assetCheckId);
                mActivity.startActivityForResult(intent, 20001);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        // Tapping a row's bound-asset part picks the next screen from the asset's check state and
        // the state flag; the check-state constants come from integer resources.
        mAdapter.setmOnBoundRFIDAssetItemClickListener(new RFIDCheckUnboundRvAdapter.OnBoundRFIDAssetItemClickListener() {
            @Override
            public void onClick(int position) {
                Assets asset = unBoundAssetList.get(position);
                // For the unchecked, checked or loss states, state true opens the result screen;
                // otherwise the other-check screen opens and also gets the barcode and the RFID
                // check method.
                if (asset.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)
                        || asset.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)
                        || asset.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)) {
                    if (state) {
                        Intent intent = new Intent(mActivity, PhysicalOverResultActivity.class);
                        intent.putExtra("isState", state);
                        intent.putExtra("oldAsset",asset);
                        intent.putExtra("assetCheckId", assetCheckId);
                        mActivity.startActivityForResult(intent, 20001);
                    } else {
                        Intent intent = new Intent(mActivity, PhysicalOtherActivity.class);
                        intent.putExtra("isState", state);
                        intent.putExtra("oldAsset", asset);
                        intent.putExtra("barCode", asset.getBarcode());
                        intent.putExtra("assetCheckId", assetCheckId);
                        intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.rfid_check));
                        mActivity.startActivityForResult(intent, 20001);
                    }

                } else if (asset.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)
                        || asset.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                    // For the surplus states, state true again opens the result screen, so real
                    // and non-real surplus are only told apart when state is false. A check state
                    // outside these five makes the tap do nothing.
                    if (state) {
                        Intent intent = new Intent(mActivity, PhysicalOverResultActivity.class);
                        intent.putExtra("isState", state);
                        intent.putExtra("oldAsset",asset);
                        intent.putExtra("assetCheckId", assetCheckId);
                        mActivity.startActivityForResult(intent, 20001);
                    } else {
                        // Real surplus goes to the surplus screen. Non-real surplus goes to the
                        // other-check screen with IsFromCheck set to true, and that is the only
                        // path that sends that extra.
                        if (asset.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
                            //盘盈
                            Intent intent = new Intent(mActivity, PhysicalRealSurplusActivity.class);
                            intent.putExtra("isState", state);
                            intent.putExtra("oldAsset", asset);
                            intent.putExtra("barCode", asset.getBarcode());
                            intent.putExtra("assetCheckId", assetCheckId);
                            intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.rfid_check));
                            mActivity.startActivityForResult(intent, 20001);
                        } else if (asset.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                            Intent intent = new Intent(mActivity, PhysicalOtherActivity.class);
                            intent.putExtra("isState", state);
                            intent.putExtra("oldAsset", asset);
                            intent.putExtra("barCode", asset.getBarcode());
                            intent.putExtra("IsFromCheck", true);
                            intent.putExtra("assetCheckId", assetCheckId);
                            intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.rfid_check));
                            mActivity.startActivityForResult(intent, 20001);
                        }
                    }

                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rfid_unbound_asset;
    }

    /**
     * Left empty: the isUSED flag has no effect on this list.
     */
    @Override
    public void switchUsedMessage(boolean isUSED) {

    }
}
