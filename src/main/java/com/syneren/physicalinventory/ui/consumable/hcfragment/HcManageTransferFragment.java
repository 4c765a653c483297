/*
 * Shows a paged, filterable list of consumable transfer orders, and lets the user start a new
 * transfer from a scanned item barcode. Loads start through mHandler, which calls autoRefresh
 * after 500 ms. The refresh listener resets paging, and getTransfers builds a GET query from the
 * filters held by the grandparent HcManageParentFragment, then replaces or extends transfers. The
 * scroll listener calls loadMore near the end of the list, and PageIndex, isRefresh and
 * oldTotalItemCount carry state from each request into its callback. Barcodes from the camera or
 * the hand-input screen go to scanCodeToDetail, which queries stock and offers to open the
 * new-transfer screen.
 */
package com.syneren.physicalinventory.ui.consumable.hcfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.model.consumable.Transfer;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.hcfilter.HcFilterModel;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageTransferRvAdapter;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageTransferDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageParentFragment;
import com.syneren.physicalinventory.ui.consumable.transfer.AddHcManageTransferActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.ModelUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HcManageTransferFragment extends BaseHcManageFragment {
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Zero-based page number with 20 rows per page, so a request skips PageIndex * 20 rows; for
     * example, page 2 skips 40.
     */
    private int PageIndex=0;
    /**
     * Set before each request and read in its callback: true replaces transfers with the response,
     * false appends the response to it.
     */
    private boolean isRefresh;
    /**
     * Backing list shared with mAdapter; a successful refresh swaps it for the response list, so
     * the adapter has to be given the new reference each time.
     */
    private List<Transfer> transfers = new ArrayList<>();
    private HcManageTransferRvAdapter mAdapter;
    /**
     * Grandparent fragment that holds the filter values read in getTransfers and is keyed by this
     * class's simple name.
     */
    private HcManageParentFragment hcManageParentFragment;
    /**
     * How many rows before the end of the list the next page is requested.
     */
    private int ScrollTag = 5;
    /**
     * Total row count reported by the server in the last successful response; loadMore is only
     * called while the list holds fewer items than this.
     */
    private int totalDataCount;
    /**
     * Item count at which the last page load was started, so repeated scroll events at the same
     * count start at most one load; -1 means none, and refreshData and failed loads reset it to
     * -1.
     */
    private int oldTotalItemCount = -1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Latest RecyclerView scroll state, set by the scroll listener and checked before paging.
     */
    private int scrollState;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc_manage_transfer_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered once per view, and onDestroyView unregisters it, so both onEvent handlers
        // only run while this view exists.
        EventBus.getDefault().register(this);
        progress = MyProgressDialog.createDialog(mContext);
        // Assumes this fragment sits inside an HcManageFragment that itself sits inside an
        // HcManageParentFragment; any other nesting throws ClassCastException here.
        hcManageParentFragment= (HcManageParentFragment) ((HcManageFragment) getParentFragment()).getParentFragment();
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only schedules the delayed refresh when the base class's isDestory flag is set;
        // otherwise the first load comes from onFragmentFirstVisible.
        if (!isDestory)
            return;
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Delays the first load by 500 ms through mHandler, whose message triggers autoRefresh and
        // so refreshData.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    private void initView() {
        // Both pull-to-refresh and autoRefresh from mHandler arrive here and restart from page 0.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // Adds a 10 dp transparent gap between rows.
        mListView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(mContext, 10),
                ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new HcManageTransferRvAdapter(mContext);
        // Gives the adapter the same list object that onResponse and the Transfer event handler
        // update.
        mAdapter.setList(transfers);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HcManageTransferRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes transfers directly, so this relies on the adapter showing that
                // list in order; the detail screen receives only the order's serial number.
                Transfer purchase = transfers.get(position);
                Intent intent = new Intent(mContext, HcManageTransferDetailActivity.class);
                intent.putExtra("serialNo", purchase.getSerialNo());
                mContext.startActivity(intent);
            }
        });
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Kept so that onScrolled can check the state when deciding whether to page.
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();

                // Example: with 40 items and ScrollTag 5, this fires when the first visible
                // position plus the visible count reaches 35.
                if ((totalItemCount-ScrollTag<=(firstVisibleItemPosition+visibleItemCount))&&oldTotalItemCount!=totalItemCount){//距离底部还剩ScrollTag项时加载下一页
                    if(scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // Records the count first, so further scroll events at this same count do
                        // not start another load, even when the total check below stops this one.
                        oldTotalItemCount=totalItemCount;
                        // Example: with a server total of 45 and 40 items shown, a load starts;
                        // with all 45 shown, nothing is requested.
                        if(totalDataCount>oldTotalItemCount){
                            loadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets paging so the next request asks for skip=0 and its result replaces the list; clearing
     * oldTotalItemCount lets the scroll listener page again afterwards.
     */
    private void refreshData() {
        PageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        getTransfers();
    }

    /**
     * Advances to the next page before the request; onError and a failed response step PageIndex
     * back.
     */
    private void loadMore() {
        PageIndex++;
        isRefresh = false;
        getTransfers();
    }

    public void hongWaiScanBarcode(){
        // Starts the built-in 2D scanner only when isChengWei is true; on other devices the call
        // does nothing.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    /**
     * requestCode is only used to launch the hand-input screen; onActivityResult and
     * onRequestPermissionsResult act on it only when it is 201.
     */
    public void scanBarcode(final int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context mContext, String result) {
                // The callback's context is the scanning screen itself, which is closed before the
                // barcode is looked up; a null result from ScanBarcodeResultHandle skips the
                // lookup.
                CaptureActivity captureActivity = (CaptureActivity) mContext;
                QrScan.getInstance().finishScan(captureActivity);
                String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (barcode != null)
                    scanCodeToDetail(barcode);
            }
        },  new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity captureActivity) {
                // Started from this fragment so that its result, with the typed code in the
                // ScanBarcode extra, comes back to onActivityResult under requestCode; NO_HISTORY
                // keeps it off the back stack.
                Intent intent = new Intent(captureActivity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode",false);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and of the rest only request code 201 is
        // handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 201:
                scanCodeToDetail(data.getStringExtra("ScanBarcode"));
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                // An empty grantResults array is treated the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(requestCode);
                } else {
                    T.showShort(mContext, mContext
                            .getString(R.string.permissions_scan_denied));
                }
                break;

            default:
                // Request codes other than 201 are left to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Looks up in-stock consumables matching barcode, asking for the first 20 with a total, and on
     * a hit offers to open a new transfer prefilled with the first match. An empty barcode adds no
     * barcode parameter, so the query then covers all in-stock items.
     */
    public void scanCodeToDetail(String barcode) {
        String url = "";
        // Demo mode uses the demo server over http, and otherwise the configured server over
        // https; getTransfers chooses the base URL the same way.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = url + "/v1/private/fuzzy/consumable/stock?skip=0&take=20&include=total" +
                "&InStock=1";
        if (!TextUtils.isEmpty(barcode)) {
            url += "&barcode=" + Uri.encode(barcode);
        }
        L.e(url);
        // Sent as a POST with an empty body; the parameters travel in the query string.
        OkHttp3ClientManager.postAsyn(mContext, url, "",new OkHttp3MyResultCallback<NewOrganBaseResponse<Immediate>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends any pull-to-refresh animation after this lookup as well; the null check
                // covers a view whose bindings have been cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network failure only shows a toast, and onAfter still stops the refresh
                // animation.
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<Immediate> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<Immediate> immediates = response.getResults();
                    // A missing or empty result list shows the no-data prompt instead of the
                    // dialog.
                    if (immediates != null&&immediates.size()>0) {
                        // Only the first match is used, even when the barcode matches several
                        // stock rows.
                        Immediate hcGood=immediates.get(0);
                        DialogPublic dialog = DialogPublic.showDialog(mContext,
                                mContext.getString(R.string.prompt_scan_good_code_create_transfer_order), false);
                        dialog.setCancleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // The negative button, not the cancel one, opens the new-transfer screen
                        // with the matched item converted by ModelUtils.immediateToStorageItem.
                        dialog.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(mContext, AddHcManageTransferActivity.class);
                                intent.putExtra("hcGood", ModelUtils.immediateToStorageItem(hcGood));
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                    }else {
                        T.showShort(mContext,mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Builds the transfer list query from the filter values stored for this class in
     * hcManageParentFragment, then fetches one 20-row page; skip is PageIndex * 20, so with
     * PageIndex 2 the request reads rows 40 to 59. Empty filter values become the empty string and
     * are left out of the URL.
     */
    private void getTransfers() {
        String CodeStartsWith = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue();
        if(TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue())){
            CodeStartsWith ="";
        }else{
            CodeStartsWith = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue();
        }
        String NameContains = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcGoodNameType).getFilterDataValue();
        if(TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcGoodNameType).getFilterDataValue())){
            NameContains ="";
        }else{
            NameContains = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcGoodNameType).getFilterDataValue();
        }
        String serialNoContains = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcOrderNoType).getFilterDataValue();
        if(TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcOrderNoType).getFilterDataValue())){
            serialNoContains ="";
        }else{
            serialNoContains = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcOrderNoType).getFilterDataValue();
        }
        String outOperUserNameContains = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcTransferOutAgenterType).getFilterDataValue();
        if(TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcTransferOutAgenterType).getFilterDataValue())){
            outOperUserNameContains ="";
        }else{
            outOperUserNameContains = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcTransferOutAgenterType).getFilterDataValue();
        }
        String inOperUserNameContains = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcTransferInAgenterType).getFilterDataValue();
        if(TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcTransferInAgenterType).getFilterDataValue())){
            inOperUserNameContains ="";
        }else{
            inOperUserNameContains = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.EditTextHcTransferInAgenterType).getFilterDataValue();
        }

        // The sort order defaults to the first entry of R.array.transferHcValue when the compare
        // spinner has no selected id.
        String orderby = getResources().getStringArray(R.array.transferHcValue)[0];
        if(TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcCompareType).getFilterDataId())){
            orderby =getResources().getStringArray(R.array.transferHcValue)[0];
        }else{
            orderby = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcCompareType).getFilterDataId();
        }
        String categoryCode = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcGoodTypeType).getFilterDataId();
        // Category uses the filter's code rather than its id, and is dropped when that code is
        // empty.
        if(TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcGoodTypeType).getFilterCode())){
            categoryCode ="";
        }else{
            categoryCode = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcGoodTypeType).getFilterCode();
        }
        String operationStateId = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcTransferStateType).getFilterDataId();
        if(TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcTransferStateType).getFilterDataId())){
            operationStateId ="";
        }else{
            operationStateId = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcTransferStateType).getFilterDataId();
        }
        String lendType = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcTransferOutRepertoryType).getFilterDataId();
        String outWarehouseCode = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcTransferOutRepertoryType).getFilterCode();
        // The out-warehouse filter is likewise taken from the spinner's code and dropped when the
        // code is empty.
        if(TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcTransferOutRepertoryType).getFilterCode())){
            outWarehouseCode ="";
        }else{
            outWarehouseCode = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcTransferOutRepertoryType).getFilterCode();
        }
        String inWarehouseCode = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcTransferInRepertoryType).getFilterDataId();
        if(TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcTransferInRepertoryType).getFilterCode())){
            inWarehouseCode ="";
        }else{
            inWarehouseCode = hcManageParentFragment.getHcFilter(HcManageTransferFragment.class.getSimpleName(),HcFilterModel.SpinnerHcTransferInRepertoryType).getFilterCode();
        }
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = url + "/v1/Consumable/Transfer?skip=" + (PageIndex * 20) + "&take=20&include=total&FilterByPermission=1&orderBy=" +
               orderby+"";
        // Free-text values are URI-encoded; the code and id values further down are appended as
        // they are.
        if (!TextUtils.isEmpty(CodeStartsWith)) {
            url = url + "&CodeStartsWith=" + Uri.encode(CodeStartsWith);
        }
        if (!TextUtils.isEmpty(NameContains)) {
            url = url + "&NameContains=" + Uri.encode(NameContains);
        }
        if (!TextUtils.isEmpty(serialNoContains)) {
            url = url + "&serialNoContains=" + Uri.encode(serialNoContains);
        }
        if (!TextUtils.isEmpty(outOperUserNameContains)) {
            url = url + "&outOperUserNameContains=" + Uri.encode(outOperUserNameContains);
        }
        if (!TextUtils.isEmpty(inOperUserNameContains)) {
            url = url + "&inOperUserNameContains=" + Uri.encode(inOperUserNameContains);
        }
        if (!TextUtils.isEmpty(categoryCode)){
            url = url + "&categoryCode=" + categoryCode;
        }
        if (!TextUtils.isEmpty(operationStateId)){
            url = url + operationStateId;
        }
        if (!TextUtils.isEmpty(outWarehouseCode)){
            url = url + "&outWarehouseCode=" + outWarehouseCode;
        }
        if (!TextUtils.isEmpty(inWarehouseCode)){
            url = url + "&inWarehouseCode=" + inWarehouseCode;
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Transfer>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the refresh animation whether the request succeeded or failed.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();

            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Steps the page back so the next load asks for the same page again; a failed
                // refresh keeps the last page already in the list. The -1 lets the scroll
                // listener start it.
                PageIndex = isRefresh ? (transfers.size() + 19) / 20 - 1 : PageIndex - 1;
                oldTotalItemCount=-1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<Transfer> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // Stored for the scroll listener, which compares it with the loaded item count
                    // before paging.
                    totalDataCount=response.getTotal();
                    List<Transfer> transferArray = response.getResults();
                    // A null result list leaves transfers unchanged, but the empty-state view and
                    // the adapter are still updated.
                    if (transferArray != null) {
                        if (isRefresh) {
                            // Takes over the response list as the backing list, so the setList
                            // call below is needed for the adapter to show it.
                            transfers = transferArray;
                        } else {
                            transfers.addAll(transferArray);
                        }
                    }
                    if (tvNoRecode != null) {
                        tvNoRecode.setVisibility(transfers == null || transfers.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                    mAdapter.setList(transfers);
                    mAdapter.notifyDataSetChanged();

                } else {
                    // The same step back as in onError. Example: a failed refresh with 45 rows
                    // held gives (45 + 19) / 20 - 1 = 2, so the next loadMore asks for page 3,
                    // skip 60; a failed load of page 3 sets PageIndex back to 2.
                    PageIndex = isRefresh ? (transfers.size() + 19) / 20 - 1 : PageIndex - 1;
                    oldTotalItemCount=-1;
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity entity) {
        // Only events naming this class trigger a reload, after the same 500 ms delay.
        if (entity.getSimpleName().equals(HcManageTransferFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Transfer transfer) {
        // Finds the old entry with List.indexOf, so matching follows Transfer's equals; an order
        // not in the list is ignored, not added.
        int position = transfers.indexOf(transfer);
        if (position >= 0) {
            transfers.set(position, transfer);
            mAdapter.setList(transfers);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any message, whatever its what value, starts autoRefresh on the main thread; the null check
     * covers a message handled after unbind has cleared the field.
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
