/*
 * Shows a paged list of consumable in-storage orders, fetched 20 rows at a time from a server
 * whose host comes from SharedPreferences (http in quick-experience mode, https otherwise). A pull
 * or automatic refresh resets paging, and scrolling near the end appends the next page; both go
 * through requestData, which reads the current filters from the grandparent fragment. Responses
 * replace or extend inStorages, the list the adapter draws. A scanned or typed barcode is looked
 * up and, on a match, can open the screen that creates a new order. EventBus events either
 * schedule a delayed refresh or swap one changed row in place.
 */
package com.syneren.physicalinventory.ui.consumable.hcfragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrofen.baseutils.L;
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
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageInStorageRvAdapter;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageInStorageOrderDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageReversalInStorageOrderDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageParentFragment;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must sit inside a HcManageFragment whose own parent is a HcManageParentFragment, because
 * onCreateView casts both parents and requestData reads its filters from the outer one.
 */
public class HcManageInStorageFragment extends BaseHcManageFragment {

    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HcManageFragment parentFragment;
    private HcManageParentFragment hcManageParentFragment;//筛选器
    /**
     * Zero-based page number; the request skips pageIndex * 20 rows and takes 20.
     */
    private int pageIndex = 0;
    /**
     * Set before each request so the callbacks know whether to replace or append rows, and how to
     * roll pageIndex back on failure.
     */
    private boolean isRefresh;
    /**
     * The adapter is handed this same list, and a refresh replaces it with the server's list, so
     * after every change it is passed to the adapter again.
     */
    private List<InStorage> inStorages = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private HcManageInStorageRvAdapter mAdapter;
    private String scanBarcode = "";
    private SignatureSetting signatureSetting;
    public boolean isScanBarcode = false;

    /**
     * How many rows before the end of the list the load-more check fires.
     */
    private int ScrollTag = 5;
    /**
     * Total row count from the last successful response, which is asked for with include=total;
     * paging stops once the held rows reach it.
     */
    private int totalDataCount;
    /**
     * Item count at the last load-more trigger, so each list size triggers at most one request; -1
     * means none yet and is restored after a refresh or a failed request so the trigger can fire
     * again.
     */
    private int oldTotalItemCount = -1;
    /**
     * Latest RecyclerView scroll state, kept by the scroll listener.
     */
    private int scrollState;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc_manage_in_storage_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered once per view creation and paired with the unregister in onDestroyView, so
        // the two must stay in step.
        EventBus.getDefault().register(this);//需要刷新列表
        // These casts throw ClassCastException if the fragment is hosted anywhere else.
        parentFragment = (HcManageFragment) getParentFragment();
        hcManageParentFragment = (HcManageParentFragment) parentFragment.getParentFragment();
        signatureSetting = SharedPreferencesUtil.getSignature(mContext);
        initView();
        return mView;
    }

    /**
     * Any message makes the layout run its auto refresh, which calls the OnRefreshListener set in
     * initView and so refreshData. The null check covers a delayed message that arrives after the
     * view binding has cleared the field.
     */
    @SuppressLint("HandlerLeak")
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the base class's isDestory flag is set, the view is being rebuilt, so the list is
        // reloaded with the same 500 ms delayed refresh used on first show.
        if (isDestory)
            mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load happens only when the fragment first becomes visible, not at creation.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }


    @Override
    protected void onFragmentVisibleChange(boolean b) {
        super.onFragmentVisibleChange(b);
    }

    public void initView() {
        // Both pull-to-refresh and the handler's autoRefresh end up here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // A 10 dp transparent divider acts as spacing between rows.
        mListView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new HcManageInStorageRvAdapter(mContext);
        // The adapter holds the list itself, so positions from its click callback index straight
        // into inStorages.
        mAdapter.setStorages(inStorages);
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new HcManageInStorageRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                InStorage storage = inStorages.get(position);
                // Reversal orders open a separate detail screen; both screens receive only the
                // order's serialNo.
                if (storage.getInType() == HcState.HcInStorageState.REVERSAL_STORAGE_TYPE) {
                    Intent intent = new Intent(mContext, HcManageReversalInStorageOrderDetailActivity.class);
                    intent.putExtra("serialNo", storage.getSerialNo());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, HcManageInStorageOrderDetailActivity.class);
                    intent.putExtra("serialNo", storage.getSerialNo());
                    mContext.startActivity(intent);
                }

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

                // Despite the variable names, these are positions of partly visible items, not
                // fully visible ones.
                int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int visiableItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Example: with 40 rows held and ScrollTag 5, this fires when the first visible
                // position plus the visible count reaches 35.
                if (totalItemCount - ScrollTag <= firstCompletelyVisibleItemPosition + visiableItemCount) {
                    // Stops repeated scroll callbacks at the same list size from requesting the
                    // same page twice.
                    if (oldTotalItemCount != totalItemCount) {
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE
                                || scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                                || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                            oldTotalItemCount = totalItemCount;
                            // Example: the server reports 45 rows and 40 are held, so loadMore
                            // runs with pageIndex 1 becoming 2, which asks for skip 40. With 45 of
                            // 45 held, nothing is requested.
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Resetting oldTotalItemCount lets the scroll trigger fire again for the new, shorter list.
     */
    private void refreshData() {
        pageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        requestData();
    }

    /**
     * The page number moves forward before the request; the failure paths in requestData move it
     * back.
     */
    private void loadMore() {
        pageIndex++;
        isRefresh = false;
        requestData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 201 is also the request code used for the hand-input screen, so onActivityResult treats
        // it as a barcode result.
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanBarcode(201);
            } else {
                T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only acts when the application reports a ChengWei device and then starts its 2D hardware
     * scanner; otherwise it does nothing.
     */
    public void hongWaiScanBarcode() {
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    public void scanBarcode(final int RequestCode) {
        // Opens the camera scanner. A decoded code closes the capture screen, is normalised by
        // ScanBarcodeResultHandle and, if that returns non-null, is looked up. Switching to hand
        // input starts ScanBarcodeHandInputActivity for a result under the given request code.
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String messageStr) {
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(messageStr);
                if (result != null) {
                    scanCodeToDetail(result);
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
                // FLAG_ACTIVITY_NO_HISTORY keeps the input screen off the back stack once the user
                // leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                HcManageInStorageFragment.this.startActivityForResult(intent, RequestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; with RESULT_OK, data is assumed to be non-null and to
        // carry the ScanBarcode extra.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String result;
        if (requestCode == 201) {
            result = data.getStringExtra("ScanBarcode");
            scanCodeToDetail(result);
        }
    }

    public void scanCodeToDetail(String barcode) {
        // Looks up non-disabled consumables by barcode. The barcode is URI-encoded, and an empty
        // one leaves out the barcode parameter entirely.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/private/fuzzy/consumable?disabled=false";
        if (!TextUtils.isEmpty(barcode)) {
            url += "&barcode=" + Uri.encode(barcode);
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<StorageItem>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Also stops any running refresh animation, so a scan lookup ends a
                // pull-to-refresh that is still showing.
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
                    List<StorageItem> items;
                    // Only the first match is used, even when the lookup returns several items.
                    if ((items = response.getResults()) != null && items.size() > 0) {
                        StorageItem item = items.get(0);
                        final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_scan_good_code_create_in_storage_order), false);
                        dialogPublic.setCancleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View viewId) {
                                dialogPublic.dismiss();
                            }
                        });
                        // The negative button is the one that proceeds: it opens
                        // AddHcManageInStorageActivity with the matched item as the hcGood extra.
                        dialogPublic.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View viewId) {
                                dialogPublic.dismiss();
                                Intent intent = new Intent(mContext, AddHcManageInStorageActivity.class);
                                intent.putExtra("hcGood", item);
                                startActivity(intent);
                            }
                        });
                        dialogPublic.show();
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                    }

                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Each filter is looked up by this class's simple name plus a filter type, and blank values
     * are left out of the query. Free-text values are URI-encoded, while type, warehouse, category
     * and signature values are appended as they are.
     */
    private void requestData() {
        String codeStartsWithFilter = "";//物品编码
        if (!TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue())) {
            codeStartsWithFilter = hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue();
        }
        String nameContainsFilter = "";//物品名称
        if (!TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodNameType).getFilterDataValue())) {
            nameContainsFilter = hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodNameType).getFilterDataValue();
        }
        String inTypeFilter = "";//入库类型
        if (!TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcInStorageOrderTypeType).getFilterDataId())) {
            inTypeFilter = hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcInStorageOrderTypeType).getFilterDataId();
        }
        String serialNoContainsFilter = "";//入库单号
        if (!TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcOrderNoType).getFilterDataValue())) {
            serialNoContainsFilter = hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcOrderNoType).getFilterDataValue();
        }
        String warehouseIdFilter = "";//仓库ID
        if (!TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterDataId())) {
            warehouseIdFilter = hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterDataId();
        }
        String warehouseCodeFilter = "";//仓库代码
        if (!TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterCode())) {
            warehouseCodeFilter = hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterCode();
        }
        String categoryIdFilter = "";//类别ID
        if (!TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterDataId())) {
            categoryIdFilter = hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterDataId();
        }
        String categoryCodeFilter = "";//类别代码
        if (!TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterCode())) {
            categoryCodeFilter = hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterCode();
        }
        String createdByNameFilter = "";//制单人
        if (!TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcAgenterType).getFilterDataValue())) {
            createdByNameFilter = hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcAgenterType).getFilterDataValue();
        }
        String orderBy;//最新到最旧 排序
        if (!TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcCompareType).getFilterDataId())) {
            orderBy = hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcCompareType).getFilterDataId();
        } else {
            // With no sort chosen, the first entry of R.array.storageValue is used.
            orderBy = getResources().getStringArray(R.array.storageValue)[0];
        }
        String signatureStatusFilter = "";//电子签名状态
        if (!TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcSignatureType).getFilterDataId())) {
            signatureStatusFilter = hcManageParentFragment.getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcSignatureType).getFilterDataId();
        }
        // Example: pageIndex 2 gives skip=40&take=20, which is rows 40 to 59.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Consumable/InStorage?skip=" + (pageIndex * 20) + "&take=20&orderBy=" + orderBy + "&include=total&FilterByPermission=1";
        if (!TextUtils.isEmpty(codeStartsWithFilter)) {
            url += "&CodeStartsWith=" + Uri.encode(codeStartsWithFilter);
        }
        if (!TextUtils.isEmpty(nameContainsFilter)) {
            url += "&NameContains=" + Uri.encode(nameContainsFilter);
        }
        if (!TextUtils.isEmpty(inTypeFilter)) {
            url += "&inType=" + inTypeFilter;
        }
        if (!TextUtils.isEmpty(serialNoContainsFilter)) {
            url += "&serialNoContains=" + Uri.encode(serialNoContainsFilter);
        }
        if (!TextUtils.isEmpty(warehouseCodeFilter)) {
            url += "&warehouseCode=" + warehouseCodeFilter;
        }
        if (!TextUtils.isEmpty(categoryCodeFilter)) {
            url += "&categoryCode=" + categoryCodeFilter;
        }
        if (!TextUtils.isEmpty(createdByNameFilter)) {
            url += "&createdByNameContains=" + Uri.encode(createdByNameFilter);
        }
        if (!TextUtils.isEmpty(signatureStatusFilter)) {
            url += "&SignatureStatusIn=" + signatureStatusFilter;
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<InStorage>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Rolls paging back. On a failed refresh with 45 rows held, (45 + 19) / 20 - 1 =
                // 2; with no rows held it gives -1, so the next loadMore asks for page 0. On a
                // failed load-more, it simply undoes the increment.
                pageIndex = isRefresh ? (inStorages.size() + 19) / 20 - 1 : pageIndex - 1;
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<InStorage> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // Updated on every success; the scroll listener compares it with the list size
                    // to decide whether more pages exist.
                    totalDataCount = response.getTotal();
                    List<InStorage> items;
                    // A null result list leaves the current rows unchanged but still updates the
                    // empty view and the adapter.
                    if ((items = response.getResults()) != null) {
                        // A refresh swaps in the server's list object, and later pages are
                        // appended to that same object.
                        if (isRefresh) {
                            inStorages = items;
                        } else {
                            inStorages.addAll(items);
                        }
                    }
                    // The empty-state text shows only when no rows are held; the null check covers
                    // a response arriving after the view has been unbound.
                    if (tvNoRecode != null) {
                        tvNoRecode.setVisibility(inStorages == null || inStorages.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                    mAdapter.setStorages(inStorages);
                    mAdapter.notifyDataSetChanged();
                } else {
                    pageIndex = isRefresh ? (inStorages.size() + 19) / 20 - 1 : pageIndex - 1;
                    oldTotalItemCount = -1;
                    // Shows the server's message after the same rollback as onError.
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

    /**
     * Each matching event waits 500 ms and then auto-refreshes, so an event sent before the
     * fragment first loads still triggers a load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity updateListEntity) {
        if (updateListEntity.getSimpleName().equals(HcManageInStorageFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Finds the row using InStorage.equals and replaces it in place; events for rows not in the
     * list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InStorage inStorage) {
        int index = inStorages.indexOf(inStorage);
        if (index >= 0) {
            inStorages.set(index, inStorage);
            mAdapter.setStorages(inStorages);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop once the view is destroyed.
        EventBus.getDefault().unregister(this);//需要刷新列表
    }

}
