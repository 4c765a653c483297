/*
 * Shows transfer-in orders as a paged pull-to-refresh list, fetched 20 at a time from the receipt
 * transfer endpoint and filtered by values kept in the fragment three parent levels up. A refresh
 * can come from a pull, first visibility, a delayed handler message or an UpdateListEntity event
 * naming this class. It resets the page to 0 and replaces the list. Scrolling near the end calls
 * loadMore, which advances the page and appends. The scroll listener and the network callback
 * share PageIndex, oldTotalItemCount, isRefresh and transferList, and a failed request rolls
 * PageIndex back so the same page can be asked for again. TransferAssetOrder events replace a
 * matching row in place, and item taps open a detail or confirm screen keyed by the order's
 * serialNo.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment.transfer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.TransferAssetOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetTransferInRvAdapter;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.transfer.ManageAssetTransferInConfirmActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetTransferDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.base.BaseAssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageAssetTransferInFragment extends BaseAssetManageFragment {

    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built on transferList. setList is called again after each change, because a refresh replaces
     * the list object.
     */
    private NewManageAssetTransferInRvAdapter mAdapter;

    private AssetManageParentFragment assetManageParentFragment;

    /**
     * Zero-based page number; the request skips PageIndex * 20 rows, so page 2 skips 40.
     */
    private int PageIndex = 0;
    /**
     * True when the next response should replace the list and false when it should be appended;
     * the request path copies it into a final local.
     */
    private boolean isRefresh;
    /**
     * The total reported by the server through include=total; load-more only fires while the
     * adapter holds fewer items than this.
     */
    private int totalDataCount;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Last state from onScrollStateChanged, read by onScrolled.
     */
    private int scrollState;
    /**
     * Rows behind the adapter; click listeners index into it with the adapter position.
     */
    private List<TransferAssetOrder> transferList = new ArrayList<>();
    /**
     * How many items from the end of the list trigger a load.
     */
    private int ScrollTag = 5;
    //加载数据标记----默认为-1
    private int oldTotalItemCount = -1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration lasts for the life of the view and is undone in onDestroyView.
        EventBus.getDefault().register(ManageAssetTransferInFragment.this);
        // Walks up three parents: ManageAssetTransferFragment, then AssetManageFragment, then
        // AssetManageParentFragment. Any other nesting throws a ClassCastException, and every
        // filter read in checkAssetTransferIn goes through this reference.
        assetManageParentFragment = (AssetManageParentFragment) ((AssetManageFragment) ((ManageAssetTransferFragment) getParentFragment()).getParentFragment()).getParentFragment();
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the base class flag isDestory is set, schedules the same delayed refresh that first
        // visibility does.
        if (isDestory) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Waits 500 ms through mHandler, whose autoRefresh reaches onRefresh and then refreshData.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    private void initView() {
        // Both a user pull and mHandler's autoRefresh land here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // Adds 10 dp of transparent spacing between rows.
        mListView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new NewManageAssetTransferInRvAdapter(mContext);
        mAdapter.setList(transferList);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnConfirmTransferListener(new NewManageAssetTransferInRvAdapter.OnConfirmTransferListener() {
            @Override
            public void onConfirmTransfer(int position, View view) {
                // The adapter position indexes transferList directly, which holds because the
                // adapter is always given transferList.
                TransferAssetOrder transferAssetOrder = transferList.get(position);
                Intent intent = new Intent(mContext, ManageAssetTransferInConfirmActivity.class);
                // The confirm screen and the detail screen both receive only the order's serialNo.
                intent.putExtra("serialNo", transferAssetOrder.getSerialNo());
                mContext.startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener(new NewManageAssetTransferInRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                TransferAssetOrder transferAssetOrder = transferList.get(position);
                Intent intent = new Intent(mContext, ManageAssetTransferDetailActivity.class);
                intent.putExtra("serialNo", transferAssetOrder.getSerialNo());
                mContext.startActivity(intent);
            }
        });
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState--是当前RecyclerView滑动的状态；有0,1,2三个值，分别代表SCROLL_STATE_IDLE闲置状态、SCROLL_STATE_DRAGGING托着状态、SCROLL_STATE_SETTLING惯性滑动状态；
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //findFirstVisibleItemPosition()，返回对用当前屏幕第一个view的position位置
                //findLastVisibleItemPosition()，返回对用当前屏幕最后一个view的position位置
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                linearLayoutManager.findLastVisibleItemPosition();
                int childCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Load-more fires when ScrollTag items or fewer remain below the visible window.
                // For example, with 20 items and ScrollTag 5, it fires when firstVisible +
                // childCount >= 15.
                if (totalItemCount - ScrollTag <= (firstVisibleItemPosition + childCount)) {
                    // Fires at most once per total item count, so repeated scroll callbacks before
                    // the page arrives don't request it twice. refreshData and every failure path
                    // reset the count to -1.
                    if (oldTotalItemCount != totalItemCount) {
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                            oldTotalItemCount = totalItemCount;
                            // Example: with totalDataCount 45 and 40 items shown, page 2 loads; at
                            // 45 items, 45 > 45 is false and loading stops.
                            if (totalDataCount > oldTotalItemCount)
                                loadMore();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_asset_transfer_in;
    }

    private void refreshData() {
        // Resets the page and the scroll guard so the first page is requested and any later item
        // count can trigger a load.
        PageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        checkAssetTransferIn();
    }

    private void loadMore() {
        // Increments before the request; the failure paths in the callback undo it.
        PageIndex++;
        isRefresh = false;
        checkAssetTransferIn();
    }

    private void checkAssetTransferIn() {
        // Each filter comes from the parent's store under ManageAssetTransferFragment's simple
        // name. Spinner choices use getFilterDataId, and text and date fields use
        // getFilterDataValue. An empty value becomes "" and is left out of the URL below.
        String transferStatusIn = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetTransferStateType).getFilterDataId()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetTransferStateType).getFilterDataId();
        String barcode = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
        String assetName = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
        String sn = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
        String serialNo = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue();
        String outSupervisor = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextTransferOutPeopleType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextTransferOutPeopleType).getFilterDataValue();
        String outUseCompanyId = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerTransferOutCompanyType).getFilterDataId()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerTransferOutCompanyType).getFilterDataId();
        String outDateStart = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferOutStartType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferOutStartType).getFilterDataValue();
        String outDateEnd = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferOutEndType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferOutEndType).getFilterDataValue();
        String inSupervisor = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextTransferInPeopleType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextTransferInPeopleType).getFilterDataValue();
        String inUseCompanyId = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerTransferInCompanyType).getFilterDataId()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerTransferInCompanyType).getFilterDataId();
        String inDateStart = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferInStartType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferInStartType).getFilterDataValue();
        String inDateEnd = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferInEndType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferInEndType).getFilterDataValue();
        // With no sort chosen, orderBy falls back to the first entry of the transferValue array.
        String orderby = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId()) ? getResources().getStringArray(R.array.transferValue)[0] : assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();
        String url;
        // Quick-experience mode calls the demo server over http; otherwise the configured server
        // is called over https. Both restrict results to the current user as InManagerId and ask
        // for the total.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            // For example, PageIndex 3 gives skip=60&take=20.
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Receipt/Transfer?skip=" + PageIndex * 20 + "&take=20&orderBy=" + orderby + "&include=total&FilterByPermission=1&InManagerId=" + SharedPreferencesUtil.getUserId(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Receipt/Transfer?skip=" + PageIndex * 20 + "&take=20&orderBy=" + orderby + "&include=total&FilterByPermission=1&InManagerId=" + SharedPreferencesUtil.getUserId(mContext);
        }
        // Free-text values are passed through Uri.encode, while the status and company ids are
        // appended as they are.
        if (!TextUtils.isEmpty(barcode)) {
            url += "&barcode=" + Uri.encode(barcode);
        }
        if (!TextUtils.isEmpty(assetName)) {
            url += "&assetName=" + Uri.encode(assetName);
        }
        if (!TextUtils.isEmpty(sn)) {
            url += "&sn=" + Uri.encode(sn);
        }
        if (!TextUtils.isEmpty(serialNo)) {
            url += "&serialNo=" + Uri.encode(serialNo);
        }
        if (!TextUtils.isEmpty(transferStatusIn)) {
            url += "&transferStatusIn=" + transferStatusIn;
        }
        if (!TextUtils.isEmpty(outSupervisor)) {
            url += "&outSupervisor=" + Uri.encode(outSupervisor);
        }
        if (!TextUtils.isEmpty(outUseCompanyId)) {
            url += "&outUseCompanyId=" + outUseCompanyId;
        }
        if (!TextUtils.isEmpty(inSupervisor)) {
            url += "&inSupervisor=" + Uri.encode(inSupervisor);
        }
        if (!TextUtils.isEmpty(inUseCompanyId)) {
            url += "&inUseCompanyId=" + inUseCompanyId;
        }
        if (!TextUtils.isEmpty(outDateStart)) {
            // Start dates are padded to 00:00:00 and end dates to 23:59:59, then sent as Unix
            // seconds (milliseconds / 1000), so both end days fall inside the range.
            url += "&>outDate=" + DateFormatUtil.StrToDate(outDateStart + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(outDateEnd)) {
            url += "&outDate<=" + DateFormatUtil.StrToDate(outDateEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(inDateStart)) {
            url += "&>inDate=" + DateFormatUtil.StrToDate(inDateStart + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(inDateEnd)) {
            url += "&inDate<=" + DateFormatUtil.StrToDate(inDateEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        L.e(url);
        // The final copy keeps a later loadMore from changing how this in-flight response is
        // applied.
        final boolean refresh = isRefresh;
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<TransferAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // refreshLayout is null once the view bindings are cleared. finishRefresh also
                // runs after a load-more, where it ends any refresh animation.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Undoes the page increment from loadMore so the next scroll asks for the same
                // page again; after a failed refresh it goes back to the last page still shown.
                PageIndex = refresh ? (transferList.size() + 19) / 20 - 1 : Math.max(0, PageIndex - 1);
                // Clearing the guard lets the scroll listener trigger again at the same item
                // count.
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<TransferAssetOrder> response) {
                L.e(response.toString());
                try {
                    if (isSuccess) {
                        // Updated on each success; it gates loadMore in the scroll listener.
                        totalDataCount = response.getTotal();
                        List<TransferAssetOrder> list = response.getResults();
                        if (null != list) {
                            // A refresh swaps in the new list object, and a null result list keeps
                            // the current rows.
                            if (refresh) {
                                transferList = list;
                            } else {
                                transferList.addAll(list);
                            }
                        }
                        // The empty-state label shows only when no rows remain after the merge.
                        if (transferList.size() == 0) {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        } else {
                            tvNoRecode.setVisibility(View.GONE);
                        }
                        mAdapter.setList(transferList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Example after a failed refresh: 45 rows gives (45 + 19) / 20 - 1 = 2,
                        // the last page shown; 0 rows gives -1, so the next loadMore requests page
                        // 0.
                        PageIndex = refresh ? (transferList.size() + 19) / 20 - 1 : Math.max(0, PageIndex - 1);
                        oldTotalItemCount = -1;
                        // Shows the server's status message as a short toast.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while applying the response rolls back the same way, for
                    // example when tvNoRecode has been cleared by unbind.
                    PageIndex = refresh ? (transferList.size() + 19) / 20 - 1 : Math.max(0, PageIndex - 1);
                    oldTotalItemCount = -1;
                }
            }
        });
    }

    /**
     * Runs on the main looper. Each message, whatever its code, triggers autoRefresh, and messages
     * that arrive after the view is gone do nothing because of the null check.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (refreshLayout != null)
                refreshLayout.autoRefresh();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity entity) {
        // Only updates naming this class cause a refresh; other list updates are ignored.
        if (entity.getSimpleName().equals(ManageAssetTransferInFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TransferAssetOrder transferAssetOrder) {
        // Matching relies on TransferAssetOrder.equals, and an order not found in the list is
        // ignored.
        int index = transferList.indexOf(transferAssetOrder);
        if (index >= 0) {
            transferList.set(index, transferAssetOrder);
            mAdapter.setList(transferList);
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
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(ManageAssetTransferInFragment.this);
    }
}
