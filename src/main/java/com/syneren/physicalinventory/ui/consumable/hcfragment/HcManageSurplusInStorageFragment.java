/*
 * Shows surplus in-storage orders for consumables 20 at a time, with pull-to-refresh, loading of
 * the next page near the list end, and a barcode scan that looks up a consumable and offers to
 * start a new order. A reload is queued by posting a delayed message to mHandler on first
 * visibility, after onActivityCreated with isDestory set, or on a matching UpdateListEntity; its
 * autoRefresh reaches refreshData and getSurplusInStorage. That request reads its filters from the
 * grandparent HcManageParentFragment, and the response replaces or extends storages before the
 * adapter is rebound. PageIndex, isRefresh and oldTotalItemCount carry paging state across the
 * scroll listener and request callbacks.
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
import com.syneren.physicalinventory.model.consumable.InStorage;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.hcfilter.HcFilterModel;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageSurplusInStorageRvAdapter;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageSurplusInStorageDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageParentFragment;
import com.syneren.physicalinventory.ui.consumable.surplus.AddHcManageSurplusInInStorageActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消耗品管理-入库
 */
public class HcManageSurplusInStorageFragment extends BaseHcManageFragment {

    private HcManageSurplusInStorageRvAdapter mAdapter;//消耗品入库适配器
    @BindView(R.id.mListView)
    RecyclerView mListView;//列表数据

    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;//数据为空时的布局提示
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//下拉刷新、上拉加载布局
    /**
     * Grandparent fragment that owns the filter values read by getSurplusInStorage; it is set in
     * onCreateView, so no list request may run before that.
     */
    private HcManageParentFragment hcManageParentFragment;
    /**
     * True for a page-0 reload, which replaces storages; false for loadMore, which appends. The
     * request callbacks read it to decide how to merge results and how to roll PageIndex back.
     */
    private boolean isRefresh;
    /**
     * Last state from onScrollStateChanged; onScrolled loads more only for the idle, dragging and
     * settling states.
     */
    private int scrollState;
    /**
     * Server-side total from the last successful response; paging stops once the list holds this
     * many items.
     */
    private int totalDataCount;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Zero-based page; the request skips PageIndex * 20 rows, e.g. page 2 skips 40.
     */
    private int PageIndex = 0;
    private List<InStorage> storages = new ArrayList<>();
    /**
     * How many items before the end of the list the next page is requested.
     */
    private int ScrollTag = 5;
    /**
     * Item count at which the last load was triggered, so repeated onScrolled calls at the same
     * count send no duplicate request; -1 means no guard and is restored on refresh or failure.
     */
    private int oldTotalItemCount = -1;
    /**
     * Every message, whatever its what, only starts autoRefresh, which fires the listener set in
     * initView and so calls refreshData; the null check covers a message that arrives after the
     * views are unbound.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        progress = MyProgressDialog.createDialog(mContext);
        // Needs this fragment to sit inside HcManageFragment, which itself sits inside
        // HcManageParentFragment; the casts throw otherwise.
        hcManageParentFragment = (HcManageParentFragment) ((HcManageFragment) getParentFragment()).getParentFragment();
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the base class's isDestory flag is set, a reload is queued for the rebuilt view.
        if (isDestory) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // First load of the list goes through autoRefresh, so it shows the refresh header while
        // getSurplusInStorage runs.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    private void initView() {
        // Both a pull-down and autoRefresh restart from page 0.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));
        // The adapter starts on the empty storages list and shows nothing until the first
        // response.
        mAdapter = new HcManageSurplusInStorageRvAdapter(mContext);
        mAdapter.setList(storages);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HcManageSurplusInStorageRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Indexes storages, the same list last passed to the adapter through setList, so
                // the positions line up.
                InStorage inStorage = storages.get(pos);
                Intent intent = new Intent(mContext, HcManageSurplusInStorageDetailActivity.class);
                intent.putExtra("serialNo", inStorage.getSerialNo());
                mContext.startActivity(intent);
            }
        });
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Near-end test: with 20 items and 4 visible from position 12, 20 - 5 = 15 <= 16,
                // so the next page is wanted; the oldTotalItemCount check stops a second request
                // while the count is still 20.
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                // 判断滚动到底部
                if ((totalItemCount - ScrollTag <= (firstVisibleItem + visibleItemCount))
                        && oldTotalItemCount != totalItemCount) {
                    // 判断是在滚动状态下 注：第一次item不满一屏也会进来
                    switch (scrollState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            // The count is recorded before requesting, so later scroll events at
                            // this size are ignored; it goes back to -1 if the load fails.
                            oldTotalItemCount = totalItemCount;
                            // Fetches only when the server reports more rows than are loaded, e.g.
                            // a total of 45 with 40 loaded.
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

    private void refreshData() {
        // Resets to the first page and clears the duplicate-load guard, so scrolling can page
        // again after the reload.
        PageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        getSurplusInStorage();
    }

    private void loadMore() {
        // Advances the page before the request so that the next skip is used; the failure paths
        // step it back.
        PageIndex++;
        isRefresh = false;
        getSurplusInStorage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                // For request code 201, a granted permission starts the camera scan at once, and a
                // denial only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(201);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void hongWaiScanBarcode() {
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    /**
     * Opens the camera scanner. A decoded code closes the capture screen and passes through
     * ScanBarcodeResultHandle. Choosing manual input starts ScanBarcodeHandInputActivity for a
     * result under requestCode, which onActivityResult handles.
     */
    public void scanBarcode(final int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String codeResult) {
                // The scanner passes its capture activity as the context, and that activity is
                // closed before the code is handled.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String content = ScanBarcodeResultHandle.scanBarcodeHandleResult(codeResult);
                // A null from the handler means nothing is looked up.
                if (content != null) {
                    scanCodeToDetail(content);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 201:
                        // The manual-input screen returns the typed code under ScanBarcode; other
                        // request codes and non-OK results are ignored.
                        String content = data.getStringExtra("ScanBarcode");
                        scanCodeToDetail(content);
                        break;
                }
                break;
        }
    }

    public void scanCodeToDetail(String content) {
        // Quick-experience mode uses the demo server over http and otherwise the configured server
        // over https; getSurplusInStorage builds its base URL the same way.
        String scanCodeToDetailUrl = ((!SharedPreferencesUtil.getIsQuickExperience(mContext)) ? ("https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) : ("http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext))) + "/v1/private/fuzzy/consumable?disabled=false";
        // An empty code queries without a barcode filter.
        if (!TextUtils.isEmpty(content)) {
            scanCodeToDetailUrl = scanCodeToDetailUrl + "&barcode=" + Uri.encode(content);
        }
        L.e(scanCodeToDetailUrl);
        OkHttp3ClientManager.getAsyn(mContext, scanCodeToDetailUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<StorageItem>>() {

            @Override
            public void onBefore(Request request) {

                super.onBefore(request);
            }

            @Override
            public void onAfter() {

                super.onAfter();
                // Ends any running refresh animation once the lookup completes.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<StorageItem> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<StorageItem> storageItems = response.getResults();
                    if (storageItems != null && storageItems.size() > 0) {
                        // Only the first match is offered, e.g. a scan that matches three
                        // consumables uses the first one.
                        final StorageItem storageItem = storageItems.get(0);
                        final DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_scan_good_code_create_surplus_in_storage_order), false);
                        dialog.setCancleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // This button is the one that proceeds: it opens the add-order screen with
                        // the matched item as the hcGood extra, which putExtra accepts only for a
                        // Serializable or Parcelable type.
                        dialog.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(mContext, AddHcManageSurplusInInStorageActivity.class);
                                intent.putExtra("hcGood", storageItem);
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                    } else {
                        // Success with no results means the code matched no consumable.
                        T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                    }
                } else {
                    // A server-side failure shows its status message.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void getSurplusInStorage() {
        // Each filter is fetched twice, once for the empty test and once for the value, always
        // keyed by this class's simple name; an empty value leaves its parameter out of the URL.
        String codeStartsWith = (TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue())) ? ("") : (hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue());
        String nameContains = (TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodNameType).getFilterDataValue())) ? ("") : (hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodNameType).getFilterDataValue());
        String serialNoContains = (TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcOrderNoType).getFilterDataValue())) ? ("") : (hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcOrderNoType).getFilterDataValue());
        String createdByNameContains = (TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcAgenterType).getFilterDataValue())) ? ("") : (hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcAgenterType).getFilterDataValue());
        // With no sort chosen, the first entry of R.array.storageValue becomes the orderBy
        // default.
        String orderBy = (TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcCompareType).getFilterDataId())) ? (getResources().getStringArray(R.array.storageValue)[0]) : (hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcCompareType).getFilterDataId());
        String warehouseCode = (TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterCode())) ? ("") : (hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterCode());
        String categoryCodeContains = (TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterCode())) ? ("") : (hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterCode());
        String signatureStatus = (TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcSignatureType).getFilterDataId())) ? ("") : (hcManageParentFragment.getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcSignatureType).getFilterDataId());
        // Page arithmetic: PageIndex 2 gives skip=40&take=20; the response total feeds
        // totalDataCount.
        String surplusInStorageUrl = ((!SharedPreferencesUtil.getIsQuickExperience(mContext)) ? ("https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) : ("http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext))) + "/v1/Consumable/SurplusInStorage?skip=" + (PageIndex * 20) + "&take=20&include=total&FilterByPermission=1&orderBy=" + orderBy;
        // Free-text values are Uri-encoded, while the warehouse, category and signature codes are
        // appended as they are.
        if (!TextUtils.isEmpty(codeStartsWith)) {
            surplusInStorageUrl = surplusInStorageUrl + "&CodeStartsWith=" + Uri.encode(codeStartsWith);
        }
        if (!TextUtils.isEmpty(nameContains)) {
            surplusInStorageUrl = surplusInStorageUrl + "&NameContains=" + Uri.encode(nameContains);
        }
        if (!TextUtils.isEmpty(serialNoContains)) {
            surplusInStorageUrl = surplusInStorageUrl + "&serialNoContains=" + Uri.encode(serialNoContains);
        }
        if (!TextUtils.isEmpty(warehouseCode)) {
            surplusInStorageUrl = surplusInStorageUrl + "&warehouseCode=" + warehouseCode;
        }
        if (!TextUtils.isEmpty(categoryCodeContains)) {
            surplusInStorageUrl = surplusInStorageUrl + "&categoryCode=" + categoryCodeContains;
        }
        if (!TextUtils.isEmpty(createdByNameContains)) {
            surplusInStorageUrl = surplusInStorageUrl + "&createdByNameContains=" + Uri.encode(createdByNameContains);
        }
        if (!TextUtils.isEmpty(signatureStatus)) {
            surplusInStorageUrl = surplusInStorageUrl + "&SignatureStatusIn=" + signatureStatus;
        }
        L.e(surplusInStorageUrl);
        OkHttp3ClientManager.getAsyn(mContext, surplusInStorageUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<InStorage>>() {


            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the refresh animation when the request ends; the null check covers views
                // that are already unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Rolls the page back after a failure. For a refresh it is recomputed from what is
                // still loaded: 45 items give (45 + 19) / 20 - 1 = 2, and 0 items give -1, so the
                // next loadMore asks for page 0. For loadMore it steps back one. Clearing
                // oldTotalItemCount lets the same scroll position retry.
                PageIndex = isRefresh ? (storages.size() + 19) / 20 - 1 : PageIndex - 1;
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<InStorage> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The total is stored first, so the scroll listener compares against the
                    // latest count.
                    totalDataCount = response.getTotal();
                    List<InStorage> cto = response.getResults();
                    if (cto != null) {
                        if (isRefresh) {
                            // A refresh swaps in the returned list object itself, so later appends
                            // and onEvent edits write into that list; a null result keeps the old
                            // list.
                            storages = cto;
                        } else {
                            storages.addAll(cto);
                        }
                    }
                    if (tvNoRecode != null) {
                        // The empty-state text shows when nothing is loaded.
                        tvNoRecode.setVisibility(storages == null || storages.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                    // setList is called again because a refresh replaced the list object the
                    // adapter held.
                    mAdapter.setList(storages);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Same rollback as in onError, so a failed page can be requested again.
                    PageIndex = isRefresh ? (storages.size() + 19) / 20 - 1 : PageIndex - 1;
                    oldTotalItemCount = -1;
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity event) {
        // Only events addressed to this class's simple name queue a reload, through the same
        // delayed path as first visibility.
        if (event.getSimpleName().equals(HcManageSurplusInStorageFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InStorage event) {
        // An updated order replaces the matching entry in place; indexOf relies on InStorage
        // equality, and an order not in the list is ignored.
        int pos = storages.indexOf(event);
        if (pos >= 0) {
            storages.set(pos, event);
            mAdapter.setList(storages);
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
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc_manage_surplus_instorage_list;
    }

}
