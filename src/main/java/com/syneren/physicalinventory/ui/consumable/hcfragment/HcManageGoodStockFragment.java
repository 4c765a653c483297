/*
 * Shows a paged, pull-to-refresh list of consumable stock records fetched from a remote stock
 * endpoint, filtered by values held in the grandparent HcManageParentFragment. Reloads go through
 * mHandler, which calls autoRefresh after a 500 ms delay; the refresh listener then resets paging
 * and calls checkHcStock, and scrolling near the end calls loadMore for the next page of 20. A
 * scanned or hand-typed barcode is written into the barcode filter and triggers the same reload,
 * as does an UpdateListEntity event. Item buttons open the in-storage screen directly, or the
 * out-storage screen after a lookup of the item in its first warehouse.
 */
package com.syneren.physicalinventory.ui.consumable.hcfragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.hcfilter.HcFilterModel;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageGoodStockRvAdapter;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageParentFragment;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.outstorage.AddHcManageOutStorageActivity;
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

public class HcManageGoodStockFragment extends BaseHcManageFragment {

    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    /**
     * True for a reload from page 0, false for an appended page; the response handler uses it to
     * replace or append, and the failure paths use it to roll PageIndex back.
     */
    private boolean isRefresh;
    /**
     * Zero-based page number; each request skips PageIndex * 20 records, so page 2 skips 40.
     */
    private int PageIndex = 0;
    /**
     * The list the adapter shows; a refresh swaps in the response's own list object, and load-more
     * appends to it.
     */
    private List<Immediate> immediates = new ArrayList<>();
    private HcManageGoodStockRvAdapter mAdapter;
    private ArrayList<Menus> useMenus = new ArrayList<>();
    /**
     * Positions of the in-storage and out-storage menus in useMenus, or -1 when absent, which
     * hides the matching item button; indexOf with a new Menus(id) finds an entry only if
     * Menus.equals matches it.
     */
    private int inStorageMenuIndex = -1;
    private int outStorageMenuIndex = -1;
    /**
     * Last state reported by onScrollStateChanged, read by onScrolled.
     */
    private int scrollState;
    /**
     * Load more once the visible end is within this many items of the list's end.
     */
    private int ScrollTag = 5;
    /**
     * Item count at which load-more last fired, so further scroll events at the same count do not
     * request the same page again; -1 means no guard.
     */
    private int oldTotalItemCount = -1;
    /**
     * Total record count reported by the server; load-more runs only while fewer items are loaded.
     */
    private int totalDataCount;
    private MyProgressDialog progress;
    private HcManageParentFragment hcManageParentFragment;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered on every view creation and unregistered in onDestroyView, keeping the two
        // calls paired.
        EventBus.getDefault().register(this);
        // Requires nesting two deep: the parent is an HcManageFragment whose parent is the
        // HcManageParentFragment holding the filters; any other nesting throws ClassCastException.
        hcManageParentFragment = (HcManageParentFragment) ((HcManageFragment) getParentFragment()).getParentFragment();
        progress = MyProgressDialog.createDialog(mContext);
        // May be null, which leaves both menu indexes at -1 in initView.
        useMenus = (ArrayList<Menus>) getArguments().getSerializable("userMenus");
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the base class flag isDestory is set, a reload is queued here as well as in
        // onFragmentFirstVisible.
        if (isDestory) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load is delayed 500 ms and goes through the refresh layout, so the spinner
        // shows.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Below Android M permissions are granted at install, so scanning starts directly; otherwise
     * camera and phone-state access are requested and the answer arrives in
     * onRequestPermissionsResult under code 202.
     */
    public void homePageScanHcGoodBarcode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 202);
            } else {
                scanBarcode(202);
            }
        } else {
            scanBarcode(202);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 202:
                // Only the first result, the camera, decides whether scanning starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(202);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * RequestCode is used only for the manual-input activity, whose result returns to
     * onActivityResult.
     */
    private void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String message) {
                // A null result leaves the filter unchanged and queues no reload, but the scanner
                // is still closed below.
                String barCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(message);
                if (barCode != null) {
                    hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).setFilterDataValue(barCode);
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
                // Assumes the decode callback's context is the CaptureActivity, so it can be
                // finished.
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
            }
        }, new ActivityCallBack() {

            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {

            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the input screen out of the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 202 is handled; data is read without a null check.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 202:
                        String code = data.getStringExtra("ScanBarcode");
                        hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).setFilterDataValue(code);
                        mHandler.sendEmptyMessageDelayed(0, 500);
                        break;
                }
                break;
        }
    }

    // Any message triggers a pull-to-refresh of the stock list
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (refreshLayout != null) {
                // refreshLayout is nulled when view bindings are cleared, so a delayed message
                // that arrives after that does nothing.
                refreshLayout.autoRefresh();
            }
        }
    };

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        if (useMenus != null) {
            inStorageMenuIndex = useMenus.indexOf(new Menus(Menus.HC_IN_STORAGE_MENU_ID));
            outStorageMenuIndex = useMenus.indexOf(new Menus(Menus.HC_OUT_STORAGE_MENU_ID));
        }

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // Items are separated by a transparent 10 dp gap.
        mListView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new HcManageGoodStockRvAdapter(mContext);
        mAdapter.setShowInStorage(inStorageMenuIndex >= 0);
        mAdapter.setShowOutStorage(outStorageMenuIndex >= 0);
        // The adapter holds the same list object, so positions it reports index immediates
        // directly.
        mAdapter.setImmediates(immediates);
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemInStorageListener(new HcManageGoodStockRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Immediate immediate = HcManageGoodStockFragment.this.immediates.get(position);
                // Copies the item's descriptive fields into a StorageItem; stock quantity and
                // amount are not copied.
                StorageItem hcGood = new StorageItem();
                hcGood.setCode(immediate.getCode());
                hcGood.setName(immediate.getName());
                hcGood.setSpecification(immediate.getSpecification());
                hcGood.setMeasureUnit(immediate.getMeasureUnit());
                hcGood.setPicturePath(immediate.getPicturePath());
                hcGood.setThumbnailPath(immediate.getThumbnailPath());
                hcGood.setBarcode(immediate.getBarcode());
                hcGood.setSafeStockUpperLimit(immediate.getSafeStockUpperLimit());
                hcGood.setSafeStockLowerLimit(immediate.getSafeStockLowerLimit());
                hcGood.setBatchNo(immediate.getBatchNo());
                Intent intent = new Intent(mContext, AddHcManageInStorageActivity.class);
                intent.putExtra("hcGood", hcGood);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemOutStorageListener(new HcManageGoodStockRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Immediate immediate = HcManageGoodStockFragment.this.immediates.get(position);
                // An item with no warehouse code or name opens nothing.
                if (TextUtils.isEmpty(immediate.getWarehouseCode()) || TextUtils.isEmpty(immediate.getWarehouseName())) {
                    return;
                }
                // Both fields are comma-separated lists and only the first warehouse code is used;
                // "," splits to an empty array, which the length check skips.
                String[] warehouseCodes = immediate.getWarehouseCode().split(",");
                String[] warehouseNames = immediate.getWarehouseName().split(",");
                if (warehouseCodes.length > 0 && warehouseNames.length > 0) {
                    checkCreateHcOutStorage(warehouseCodes[0], immediate.getCode());
                }
            }
        });

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite its name this holds the first visible position; the test is total - 5 <=
                // first + children, so with 20 items, first visible 10 and 6 children, 15 <= 16
                // and a page is requested.
                int visibleItemCount = linearLayoutManager.findFirstVisibleItemPosition();
                // The returned position is not used.
                linearLayoutManager.findLastVisibleItemPosition();
                int showItem = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                if ((totalItemCount - ScrollTag <= visibleItemCount + showItem) && oldTotalItemCount != totalItemCount) {
                    // All three scroll states are handled alike, so the state does not filter
                    // anything.
                    switch (scrollState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            // Recorded before the request so that scroll events during loading do
                            // not repeat it.
                            oldTotalItemCount = totalItemCount;
                            // With 45 records on the server and 40 loaded a page is requested; at
                            // 45 loading stops.
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                            break;
                    }
                }
            }
        });
    }

    private void refreshData() {
        PageIndex = 0;
        // Clearing the guard lets load-more fire again for the new list.
        oldTotalItemCount = -1;
        isRefresh = true;
        checkHcStock();
    }

    private void loadMore() {
        // Incremented before the request; a failed request steps it back in checkHcStock's
        // callbacks.
        PageIndex++;
        isRefresh = false;
        checkHcStock();
    }

    /**
     * Looks up in-stock records of one item in one warehouse (first 20) and opens the out-storage
     * screen with the first match, showing a spinner while the request runs.
     */
    public void checkCreateHcOutStorage(String warehouseCode, String hcGoodCode) {
        // Quick-experience mode uses the demo server over http; otherwise the configured server
        // over https.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? ("http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/fuzzy/consumable/stock" + "?skip=0" + "&take=20&include=total" + "&InStock=1&IncludeDetail=1")
                : ("https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/fuzzy/consumable/stock" + "?skip=0" + "&take=20&include=total" + "&InStock=1&IncludeDetail=1");
        // Warehouse and item codes are appended to the query without URL encoding.
        if (!TextUtils.isEmpty(warehouseCode)) {
            url += "&warehouseCode=" + warehouseCode;
        }
        if (!TextUtils.isEmpty(hcGoodCode)) {
            url += "&code=" + hcGoodCode;
        }
        // A POST with an empty body; all parameters travel in the query string.
        OkHttp3ClientManager.postAsyn(mContext, url, "", new OkHttp3MyResultCallback<NewOrganBaseResponse<Immediate>>() {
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
                // Failures are only logged, so the user sees no message.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<Immediate> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<Immediate> immediates = response.getResults();
                    if (immediates != null && immediates.size() > 0) {
                        Immediate hc = immediates.get(0);
                        // Stock quantity and amount are cleared before conversion, so the
                        // out-storage screen does not start from the record's current stock.
                        hc.setStockQuantity(null);
                        hc.setStockAmount(null);
                        StorageItem storageItem = ModelUtils.immediateToStorageItem(hc);
                        Intent intent = new Intent(mContext, AddHcManageOutStorageActivity.class);
                        intent.putExtra("hcGood", storageItem);
                        startActivity(intent);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                    }
                } else {
                    // A failed response shows the server's status message.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Builds the list query from five filters in the parent fragment, fetches page PageIndex, then
     * replaces or extends immediates according to isRefresh.
     */
    private void checkHcStock() {
        // Each filter is looked up by this class's simple name and a filter type; empty values
        // become "".
        String hcGoodCodeFilter = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue()) ? "" : hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue();
        String hcGoodNameFilter = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodNameType).getFilterDataValue()) ? "" : hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodNameType).getFilterDataValue();
        String warehouseCodeFilter = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterCode()) ? "" : hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterCode();
        String categoryCodeFilter = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterCode()) ? "" : hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterCode();
        // With no sort choice, the first entry of the hcGoodStockValue array is used as orderBy.
        String orderByFilter = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.SpinnerHcCompareType).getFilterDataId()) ? getResources().getStringArray(R.array.hcGoodStockValue)[0] : hcManageParentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.SpinnerHcCompareType).getFilterDataId();

        // Always limited to in-stock records with detail, filtered by the user's permissions, 20
        // per page.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? ("http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/fuzzy/consumable/stock" + "?skip=" + PageIndex * 20 + "&take=20&include=total" + "&orderBy=" + orderByFilter + "&FilterByPermission=1" + "&IncludeDetail=1&InStock=1")
                : ("https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/fuzzy/consumable/stock" + "?skip=" + PageIndex * 20 + "&take=20&include=total" + "&orderBy=" + orderByFilter + "&FilterByPermission=1" + "&IncludeDetail=1&InStock=1");

        // A comma (ASCII or full-width) in a filter means an exact list match instead of a contains match
        if (!TextUtils.isEmpty(hcGoodCodeFilter)) {
            if (hcGoodCodeFilter.contains(",") || hcGoodCodeFilter.contains("，")) {
                // Full-width commas become ASCII commas; the list is sent as is, while a single
                // value goes through Uri.encode.
                url = url + "&codeIn=" + hcGoodCodeFilter.replace("，", ",");
            } else {
                url = url + "&codeContains=" + Uri.encode(hcGoodCodeFilter);
            }
        }

        if (!TextUtils.isEmpty(hcGoodNameFilter)) {
            if (hcGoodNameFilter.contains(",") || hcGoodNameFilter.contains("，")) {
                url = url + "&nameIn=" + hcGoodNameFilter.replace("，", ",");
            } else {
                url = url + "&nameContains=" + Uri.encode(hcGoodNameFilter);
            }
        }

        // Category and warehouse codes are appended without encoding.
        if (!TextUtils.isEmpty(categoryCodeFilter)) {
            url = url + "&categoryCode=" + categoryCodeFilter;
        }

        if (!TextUtils.isEmpty(warehouseCodeFilter)) {
            url = url + "&warehouseCode=" + warehouseCodeFilter;
        }

        L.e(url);
        OkHttp3ClientManager.postAsyn(mContext, url, "", new OkHttp3MyResultCallback<NewOrganBaseResponse<Immediate>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after success and failure alike, including load-more, so the refresh
                // spinner always stops.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // A failed refresh sets the page to the last one already loaded, e.g. 45 items
                // gives (45 + 19) / 20 - 1 = 2 and an empty list gives -1, so the next loadMore
                // asks for the right page; a failed load-more steps back one. Clearing the guard
                // allows a retry.
                PageIndex = isRefresh ? (immediates.size() + 19) / 20 - 1 : PageIndex - 1;
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<Immediate> response) {
                L.e(response.toString());
                if (isSuccess) {
                    totalDataCount = response.getTotal();
                    List<Immediate> dataList = response.getResults();
                    // Null results leave the current list as it was.
                    if (dataList != null) {
                        if (isRefresh) {
                            // The response's list becomes the shown list, and later load-more
                            // pages are appended to it.
                            HcManageGoodStockFragment.this.immediates = dataList;
                        } else {
                            HcManageGoodStockFragment.this.immediates.addAll(dataList);
                        }
                    }

                    if (tvNoRecode != null) {
                        // The empty-list message shows only after a successful response.
                        tvNoRecode.setVisibility((HcManageGoodStockFragment.this.immediates == null || HcManageGoodStockFragment.this.immediates.size() == 0) ? View.VISIBLE : View.GONE);
                    }

                    // The adapter is given the list again because a refresh replaced the
                    // reference.
                    mAdapter.setImmediates(HcManageGoodStockFragment.this.immediates);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Same rollback as in onError, followed by the server's message.
                    PageIndex = isRefresh ? (immediates.size() + 19) / 20 - 1 : PageIndex - 1;
                    oldTotalItemCount = -1;
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity event) {
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a recreated view registers again without
        // duplicates.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the three views bound by id in the view binding.
        return R.layout.fragment_hc_manage_stock;
    }
}
