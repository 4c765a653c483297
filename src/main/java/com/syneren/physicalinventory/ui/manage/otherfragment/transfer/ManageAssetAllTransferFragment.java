/*
 * Shows a paged, pull-to-refresh list of asset transfer orders, filtered by values held in the
 * AssetManageParentFragment three fragment levels up. A refresh resets to page 0 and replaces the
 * list. It starts from a pull, from a delayed handler message on first visibility, or from an
 * UpdateListEntity event naming this class. Scrolling near the end loads the next 20-row page and
 * appends it, but only while the server's total is larger than the row count.
 * checkAssetAllTransfer builds the GET URL from the filters and the page, and its callback updates
 * transferList, the adapter and the empty-state label, or rolls back the page on failure. Row
 * actions open the detail or transfer-in screens, or confirm and send a cancel request whose
 * success posts list-update events to other fragments.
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
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.google.gson.Gson;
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
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetTransferAllRvAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.transfer.ManageAssetTransferInConfirmActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetTransferDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.base.BaseAssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 资产转移列表ui
 */

public class ManageAssetAllTransferFragment extends BaseAssetManageFragment {
    /**
     * The three bound views are assigned by ManageAssetAllTransferFragment_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    /**
     * Zero-based page number; each page is 20 rows, so page 2 requests skip=40.
     */
    private int PageIndex = 0;
    private List<TransferAssetOrder> transferList = new ArrayList<>();
    /**
     * Set by refreshData or loadMore just before a request, and read once into a final copy when
     * that request is built.
     */
    private boolean isRefresh;
    /**
     * Load-more starts when the rows after the last visible one number ScrollTag or fewer. With 40
     * items, first visible 25 and 10 visible, 40 - 5 == 25 + 10 triggers it.
     */
    private int ScrollTag = 5;
    /**
     * Shown and dismissed only around the cancel-transfer request; list loads use the refresh
     * header instead.
     */
    private MyProgressDialog progress;
    private NewManageAssetTransferAllRvAdapter mAdapter;
    /**
     * Server-side total from the last successful response; the scroll listener compares it with
     * the item count to decide whether another page exists.
     */
    private int totalDataCount;
    /**
     * Load-more guard: holds the item count for which a page was last requested, and -1 when no
     * request is guarded. Refresh and every failure path reset it to -1.
     */
    private int oldTotalItemCount = -1;
    private LinearLayoutManager linearLayoutManager;
    private Gson gson = new Gson();
    private AssetManageParentFragment assetManageParentFragment;
    /**
     * Latest RecyclerView scroll state, written by onScrollStateChanged and read in onScrolled.
     */
    private int scrollState;
    /**
     * Every message, whatever its what value, triggers autoRefresh, which shows the header and
     * calls the OnRefreshListener and so refreshData. The null check covers messages that arrive
     * after the views have been unbound.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Layout that must contain refreshLayout, tvNoRecode and mListView, because the binding
        // class requires all three ids.
        return R.layout.fragment_manage_asset_all_transfer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so events are received
        // only while the view exists.
        EventBus.getDefault().register(this);
        // Walks three parents up to reach the filter holder. The casts throw ClassCastException
        // unless this fragment sits under a ManageAssetTransferFragment, inside an
        // AssetManageFragment, inside an AssetManageParentFragment.
        assetManageParentFragment = (AssetManageParentFragment) ((AssetManageFragment) ((ManageAssetTransferFragment) getParentFragment()).getParentFragment()).getParentFragment();
        // initView must run after super.onCreateView, which supplies mView and the bound views it
        // uses.
        progress = MyProgressDialog.createDialog(mContext);
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the base-class flag isDestory is set, the same delayed refresh as first visibility
        // is scheduled.
        if (isDestory) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loads data only once the fragment first becomes visible, not when it is created. The 500
        // ms delay goes through mHandler on the main looper.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Wires refresh, layout, adapter row callbacks and the scroll-driven load-more; it runs once
     * from onCreateView.
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10),
                ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new NewManageAssetTransferAllRvAdapter(mContext);
        // The adapter gets the current list reference here; a refresh later replaces transferList
        // and hands the new list over with setList.
        mAdapter.setList(transferList);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnCancleTransferListener(new NewManageAssetTransferAllRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                // Row callbacks index into transferList, so positions must match the list last
                // given to the adapter.
                TransferAssetOrder item = transferList.get(i);
                // Prompt text is the prompt_cancle_transfer format string with the order's serial
                // number inserted; the negative button confirms the cancel.
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, String.format(mContext.getString(R.string.prompt_cancle_transfer), item.getSerialNo()), false);
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消转移
                        cancleTransfer(item.getSerialNo());
                        // The dialog closes right after the request is sent, while the progress
                        // dialog covers the network call.
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
            }
        });
        mAdapter.setOnTransferInListener(new NewManageAssetTransferAllRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                TransferAssetOrder item = transferList.get(i);
                Intent intent = new Intent(mContext, ManageAssetTransferInConfirmActivity.class);
                intent.putExtra("serialNo", item.getSerialNo());
                mContext.startActivity(intent);
            }
        });

        mAdapter.setOnItemClickListener(new NewManageAssetTransferAllRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                TransferAssetOrder item = transferList.get(i);
                Intent intent = new Intent(mContext, ManageAssetTransferDetailActivity.class);
                intent.putExtra("serialNo", item.getSerialNo());
                mContext.startActivity(intent);
            }
        });

        // Load-more is driven by onScrolled; onScrollStateChanged only records the state used
        // there.
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            /**
             * 滑动状态
             * newState：
             * 0：SCROLL_STATE_IDLE 停止滚动。
             * 1：SCROLL_STATE_DRAGGING 手指拖拽滚动。
             * 2：SCROLL_STATE_SETTLING 手指滚动后的惯性滚动。
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();//获取第一个view
                linearLayoutManager.findLastVisibleItemPosition();//获取最后一个view
                // getChildCount is the number of rows currently laid out, which serves as the
                // visible count in the threshold test.
                int visibleCount = linearLayoutManager.getChildCount();
                int totalCount = linearLayoutManager.getItemCount();
                // The check fires once the scroll reaches the threshold; oldTotalItemCount keeps it
                // from firing twice for one count.
                if ((totalCount - ScrollTag) <= firstItem + visibleCount) {
                    // The same total means a page for this count is already requested or already
                    // shown, so nothing more is fetched.
                    if (oldTotalItemCount == totalCount) {
                        return;//lastVisibleItem重复赋值了
                    }
                    // All three scroll states take the same branch, so the threshold test alone
                    // decides.
                    switch (scrollState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            oldTotalItemCount = totalCount;
                            // With a server total of 45 and 40 rows loaded, another page is
                            // requested; at 45 rows nothing is requested. oldTotalItemCount is set
                            // even when no page is needed, so further scrolling at the same count
                            // stops early.
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Clearing oldTotalItemCount lets load-more fire again once the new first page is shown.
     */
    private void refreshData() {
        PageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        checkAssetAllTransfer();
    }

    /**
     * PageIndex is raised before the request; every failure path in checkAssetAllTransfer lowers
     * it again.
     */
    private void loadMore() {
        PageIndex++;
        isRefresh = false;
        checkAssetAllTransfer();
    }

    /**
     * Sends a cancel request for one order and shows the progress dialog from onBefore to onAfter.
     */
    private void cancleTransfer(String serialNo) {
        String requestUrl;
        // The quick-experience flag chooses the demo host over plain http; otherwise the normal
        // host over https is used.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            requestUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            requestUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        requestUrl += "/v1/Asset/CancelTransfer/put";
        L.e(requestUrl);
        Map<String, String[]> map = new HashMap<>();

        // Gson turns this map into a JSON body with the key SerialNos and a one-element array
        // holding the serial number.
        map.put("SerialNos", new String[]{serialNo});
        L.e(gson.toJson(map));
        L.e(requestUrl);
        OkHttp3ClientManager.postAsyn(mContext, requestUrl, gson.toJson(map),
                new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        progress.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        progress.dismiss();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse reponse) {
                        // The response is logged before isSuccess is checked.
                        L.e(reponse.toString());
                        try {
                            if (isSuccess) {
                                // 更新列表
                                EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                                EventBus.getDefault().post(new UpdateListEntity(ManageAssetTransferFragment.class.getSimpleName()));
                            } else {
                                // On a failed request the server's status message is shown as a
                                // short toast.
                                T.showShort(mContext, reponse.getResponseStatus().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取数据
    private void checkAssetAllTransfer() {
        String transferStatus;
        // Each filter follows the same pattern: a null or empty id or value becomes "", so the
        // matching query parameter is left out below. Spinner filters use the id and text and date
        // filters use the value.
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetTransferStateType).getFilterDataId())) {
            transferStatus = "";
        } else {
            transferStatus = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetTransferStateType).getFilterDataId();
        }
        String barcode;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue())) {
            barcode = "";
        } else {
            barcode = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
        }
        String assetName;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue())) {
            assetName = "";
        } else {
            assetName = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
        }
        String sn;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue())) {
            sn = "";
        } else {
            sn = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
        }
        String serialNo;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue())) {
            serialNo = "";
        } else {
            serialNo = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue();
        }
        String outSupervisor;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextTransferOutPeopleType).getFilterDataValue())) {
            outSupervisor = "";
        } else {
            outSupervisor = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextTransferOutPeopleType).getFilterDataValue();
        }
        String outUseCompanyId;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerTransferOutCompanyType).getFilterDataId())) {
            outUseCompanyId = "";
        } else {
            outUseCompanyId = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerTransferOutCompanyType).getFilterDataId();
        }
        String outDateStart;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferOutStartType).getFilterDataValue())) {
            outDateStart = "";
        } else {
            outDateStart = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferOutStartType).getFilterDataValue();
        }
        String outDateEnd;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferOutEndType).getFilterDataValue())) {
            outDateEnd = "";
        } else {
            outDateEnd = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferOutEndType).getFilterDataValue();
        }
        String inSupervisor;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextTransferInPeopleType).getFilterDataValue())) {
            inSupervisor = "";
        } else {
            inSupervisor = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextTransferInPeopleType).getFilterDataValue();
        }
        String inUseCompanyId;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerTransferInCompanyType).getFilterDataId())) {
            inUseCompanyId = "";
        } else {
            inUseCompanyId = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerTransferInCompanyType).getFilterDataId();
        }
        String inDateStart;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferInStartType).getFilterDataValue())) {
            inDateStart = "";
        } else {
            inDateStart = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferInStartType).getFilterDataValue();
        }
        String inDateEnd;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferInEndType).getFilterDataValue())) {
            inDateEnd = "";
        } else {
            inDateEnd = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.DateTransferInEndType).getFilterDataValue();
        }
        String orderBy;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId())){
            // Without a chosen sort, the first entry of the transferValue array is used, so
            // orderBy is always set.
            orderBy = getResources().getStringArray(R.array.transferValue)[0];
        }else {
            orderBy = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();
        }

        String requestUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            requestUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            requestUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // The base query always has skip, take=20, orderBy, include=total and
        // FilterByPermission=1. PageIndex 0 gives skip=0, and PageIndex 3 gives skip=60.
        requestUrl += "/v1/Receipt/Transfer?skip=" + PageIndex * 20 + "&take=20&orderBy=" + orderBy + "&include=total&FilterByPermission=1";
        if (!TextUtils.isEmpty(barcode)) {
            // Free-text filters go through Uri.encode; the status and company ids are appended as
            // they are.
            requestUrl += "&barcode=" + Uri.encode(barcode);
        }
        if (!TextUtils.isEmpty(assetName)) {
            requestUrl += "&assetName=" + Uri.encode(assetName);
        }
        if (!TextUtils.isEmpty(sn)) {
            requestUrl += "&sn=" + Uri.encode(sn);
        }
        if (!TextUtils.isEmpty(serialNo)) {
            requestUrl += "&serialNo=" + Uri.encode(serialNo);
        }
        if (!TextUtils.isEmpty(transferStatus)) {
            requestUrl += "&transferStatusIn=" + transferStatus;
        }
        if (!TextUtils.isEmpty(outSupervisor)) {
            requestUrl += "&outSupervisor=" + Uri.encode(outSupervisor);
        }
        if (!TextUtils.isEmpty(outUseCompanyId)) {
            requestUrl += "&outUseCompanyId=" + outUseCompanyId;
        }
        if (!TextUtils.isEmpty(inSupervisor)) {
            requestUrl += "&inSupervisor=" + Uri.encode(inSupervisor);
        }
        if (!TextUtils.isEmpty(inUseCompanyId)) {
            requestUrl += "&inUseCompanyId=" + inUseCompanyId;
        }
        // 日期范围按整天换算为秒级时间戳
        if (!TextUtils.isEmpty(outDateStart)) {
            // Start dates get 00:00:00 and end dates get 23:59:59 before parsing, so each range
            // covers whole days; the millisecond time is divided by 1000 to give seconds.
            requestUrl += "&>outDate=" + DateFormatUtil.StrToDate(outDateStart + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(outDateEnd)) {
            requestUrl += "&outDate<=" + DateFormatUtil.StrToDate(outDateEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(inDateStart)) {
            requestUrl += "&>inDate=" + DateFormatUtil.StrToDate(inDateStart + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(inDateEnd)) {
            requestUrl += "&inDate<=" + DateFormatUtil.StrToDate(inDateEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        L.e(requestUrl);
        // A final copy is needed because loadMore or refreshData may change isRefresh before this
        // callback runs.
        final boolean refresh = isRefresh;
        OkHttp3ClientManager.getAsyn(mContext, requestUrl,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<TransferAssetOrder>>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Stops the refresh header for both refreshes and load-more requests; the
                        // null check covers a response arriving after unbind.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        L.e(e.toString());
                        // Rolls back the page (after a failed refresh, to the last page still
                        // shown) and the load-more guard, so that scrolling to the threshold again
                        // requests the page after those shown.
                        PageIndex = refresh ? (transferList.size() + 19) / 20 - 1 : Math.max(0, PageIndex - 1);
                        oldTotalItemCount = -1;
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse<TransferAssetOrder> reponse) {
                        L.e(reponse.toString());
                        try {
                            if (isSuccess) {
                                // The total is stored even when results is null, so the load-more
                                // check uses the latest server count.
                                totalDataCount = reponse.getTotal();
                                List<TransferAssetOrder> results = reponse.getResults();
                                if (results != null) {
                                    // A refresh replaces the list reference, and the row
                                    // callbacks, which read the field, follow the new list. A
                                    // load-more appends to the current list.
                                    if (refresh) {
                                        transferList = results;
                                    } else {
                                        transferList.addAll(results);
                                    }
                                }
                                // The empty-state label shows only when no rows are held after
                                // this response.
                                if (transferList.size() == 0) {
                                    tvNoRecode.setVisibility(View.VISIBLE);
                                } else {
                                    tvNoRecode.setVisibility(View.GONE);
                                }
                                // setList is needed because a refresh may have swapped in a new
                                // list object.
                                mAdapter.setList(transferList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Same rollback as in onError. After a failed refresh with 45 rows
                                // shown, (45 + 19) / 20 - 1 gives 2, so the next load-more asks
                                // for page 3, which is skip=60. With no rows, the result is -1 and
                                // the next load-more asks for page 0.
                                PageIndex = refresh ? (transferList.size() + 19) / 20 - 1 : Math.max(0, PageIndex - 1);
                                oldTotalItemCount = -1;
                                T.showShort(mContext, reponse.getResponseStatus().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A runtime error while applying the response, for example a null body
                            // or a missing view, takes the same rollback.
                            PageIndex = refresh ? (transferList.size() + 19) / 20 - 1 : Math.max(0, PageIndex - 1);
                            oldTotalItemCount = -1;
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity entity) {
        // Only events carrying this class's simple name refresh the list. Each matching event
        // queues its own delayed message, so several close together cause several refreshes.
        if (entity.getSimpleName().equals(ManageAssetAllTransferFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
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
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

}
