/*
 * Shows the assets an RFID check found inside the area as a vertical list and opens a detail
 * screen when a row is tapped. onCreateView reads the asset list, the check id and the isState
 * flag from the fragment arguments, then initView builds an in-area RFIDCheckBoundedRvAdapter and
 * attaches it to a pull-to-refresh list with pulling turned off. The host later pushes new rows
 * through updateData and toggles the adapter's switch flag through switchUsedMessage, and each
 * call redraws the whole list. A tap chooses the target activity from the asset's check state and
 * the isState flag.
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
import com.syneren.physicalinventory.ui.adapter.check.RFIDCheckBoundedRvAdapter;
import com.syneren.physicalinventory.ui.inventory.PhysicalOtherActivity;
import com.syneren.physicalinventory.ui.inventory.PhysicalOverResultActivity;
import com.syneren.physicalinventory.ui.inventory.PhysicalRealSurplusActivity;
import com.syneren.physicalinventory.ui.rfid.BaseRFIDCheckAssetFragment;

import java.util.ArrayList;
import java.util.List;

public class RFIDInAreaAssetFragment extends BaseRFIDCheckAssetFragment {
    @BindView(R.id.layoutNoRecord)
    LinearLayout layoutNoRecord;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private RFIDCheckBoundedRvAdapter mAdapter;
    /**
     * Holds the same list the adapter shows, so an adapter position indexes the matching asset
     * here.
     */
    private List<Assets> inAreaList = new ArrayList<>();
    /**
     * Passed to the adapter and to every screen opened from a row; Bundle.getLong gives 0 when the
     * argument is absent.
     */
    private long assetCheckId;
    /**
     * When true, any tappable row opens PhysicalOverResultActivity instead of the editing screens.
     */
    private boolean state;
    /**
     * Last flag given to switchUsedMessage; initView copies it into the adapter.
     */
    private boolean isSwitch;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments bundle must be set when the fragment is created, or getArguments() returns
        // null and the reads below throw.
        super.onCreateView(inflater, container, savedInstanceState);
        // The stored value must be an ArrayList of Assets or the cast fails; a missing key leaves
        // the list null.
        inAreaList = (ArrayList<Assets>) getArguments().getSerializable("inAreaRFIDAssets");
        assetCheckId = getArguments().getLong("assetCheckId");
        state = getArguments().getBoolean("isState");

        // Runs after the arguments are read because the adapter is built from the check id, the
        // list and the flags.
        initView();

        return mView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rfid_in_area_asset;
    }


    @Override
    public void switchUsedMessage(boolean palyUsedMessage) {
        this.isSwitch = palyUsedMessage;
        mAdapter.setSwitch(palyUsedMessage);
        mAdapter.notifyDataSetChanged();
    }

    public void updateData(ArrayList<Assets> inAreaRFIDAssets) {
        // The field is replaced along with the adapter's list because onClick indexes inAreaList
        // by adapter position; updating only the adapter would open the wrong asset or run past
        // the end.
        this.inAreaList = inAreaRFIDAssets;
        mAdapter.setList(inAreaList);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mAdapter = new RFIDCheckBoundedRvAdapter(mActivity);
        mAdapter.setCheckId(assetCheckId);
        // true marks these rows as in-area; the out-area fragment gives the same adapter false.
        mAdapter.setInArea(true);
        mAdapter.setSwitch(isSwitch);
        mAdapter.setList(inAreaList);

        // Pulling is off in both directions and scrolling is blocked during a refresh, so the list
        // behaves as a plain RecyclerView.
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

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(mLayoutManager);
        // The divider is transparent and DensityUtil.dip2px(mContext, 10) thick, so it leaves
        // blank space between rows rather than a visible line.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, android.R.color.transparent)));
        mListView.getRefreshableView().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new RFIDCheckBoundedRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Assets assets = inAreaList.get(position);
                // Unchecked, checked and lost assets open the result or other-asset screen;
                // surplus assets open the screen matching their surplus kind.
                if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK) ||
                        assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED) ||
                        assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)) {
                    // Example: an UN_CHECK asset with isState true opens
                    // PhysicalOverResultActivity with isState, oldAsset and assetCheckId; with
                    // isState false it opens PhysicalOtherActivity, which also gets the barcode
                    // and the RFID check method.
                    if (state) {
                        Intent intent = new Intent(mActivity, PhysicalOverResultActivity.class);
                        intent.putExtra("isState", state);
                        intent.putExtra("oldAsset", assets);
                        intent.putExtra("assetCheckId", assetCheckId);
                        // Started through the host activity with request code 20001, so the result
                        // goes to the activity's onActivityResult, not to this fragment.
                        mActivity.startActivityForResult(intent, 20001);
                    } else {
                        Intent intent = new Intent(mActivity, PhysicalOtherActivity.class);
                        intent.putExtra("isState", state);
                        intent.putExtra("oldAsset", assets);
                        intent.putExtra("barCode", assets.getBarcode());
                        intent.putExtra("assetCheckId", assetCheckId);
                        intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.rfid_check));
                        mActivity.startActivityForResult(intent, 20001);
                    }
                } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK) ||
                        assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                    // For both surplus kinds isState true leads to the same result screen; only
                    // when it is false does the surplus kind pick the screen.
                    if (state) {
                        Intent intent = new Intent(mActivity, PhysicalOverResultActivity.class);
                        intent.putExtra("isState", state);
                        intent.putExtra("oldAsset", assets);
                        intent.putExtra("assetCheckId", assetCheckId);
                        mActivity.startActivityForResult(intent, 20001);
                    } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
                        Intent intent = new Intent(mActivity, PhysicalRealSurplusActivity.class);
                        intent.putExtra("isState", state);
                        intent.putExtra("oldAsset", assets);
                        intent.putExtra("barCode", assets.getBarcode());
                        intent.putExtra("assetCheckId", assetCheckId);
                        intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.rfid_check));
                        mActivity.startActivityForResult(intent, 20001);
                    } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                        Intent intent = new Intent(mActivity, PhysicalOtherActivity.class);
                        intent.putExtra("isState", state);
                        intent.putExtra("oldAsset", assets);
                        intent.putExtra("barCode", assets.getBarcode());
                        intent.putExtra("assetCheckId", assetCheckId);
                        intent.putExtra("CheckMethod", mContext.getResources().getInteger(R.integer.rfid_check));
                        mActivity.startActivityForResult(intent, 20001);
                    }
                }
            }

            @Override
            public void onLongClick(int position) {

            }
        });

    }

}
