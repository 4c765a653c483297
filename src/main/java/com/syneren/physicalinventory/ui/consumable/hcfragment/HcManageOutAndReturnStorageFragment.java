/*
 * Shows out-storage and return-storage consumable orders in a paged list and opens a new
 * out-storage order from a scanned barcode. Each reload goes the same way: first visibility, a
 * matching UpdateListEntity event or the isDestory case posts a delayed message to mHandler, which
 * starts refreshLayout's auto refresh. That calls onRefresh, then refreshData, then
 * getOutAndRefundStorages. Scrolling near the end calls loadMore instead, and both paths share
 * PageIndex, isRefresh, oldTotalItemCount, totalDataCount and the outStorages list. Query filters
 * come from the grandparent HcManageParentFragment. Scan results, from the camera or hand input,
 * go through scanCodeToDetail to a stock lookup and a confirm dialog.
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

import androidx.annotation.NonNull;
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
import com.syneren.physicalinventory.model.OutAndReturnHcOrder;
import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.hcfilter.HcFilterModel;
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.ui.adapter.hcmanage.NewHcManageOutAndReturnStorageRvAdapter;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageRefundStorageDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcOutSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageParentFragment;
import com.syneren.physicalinventory.ui.consumable.outstorage.AddHcManageOutStorageActivity;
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

/**
 * mContext, mView, progress and isDestory are not declared here, so they are inherited from
 * BaseHcManageFragment, which also drives the first-visible and visibility-change hooks overridden
 * below.
 */
public class HcManageOutAndReturnStorageFragment extends BaseHcManageFragment {
    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Source of every list filter; set in onCreateView and read on each request, so it must be set
     * before any load runs.
     */
    private HcManageParentFragment hcManageParentFragment;

    /**
     * True while the pending request should replace the list, false when its page should be
     * appended.
     */
    private boolean isRefresh;
    /**
     * Zero-based page number; the request skips PageIndex * 20 rows, so page 2 starts at row 40.
     */
    private int PageIndex = 0;
    private NewHcManageOutAndReturnStorageRvAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list object is handed to the adapter, but a refresh swaps in the response's list,
     * so every update calls mAdapter.setList again to keep both pointing at one list.
     */
    private List<OutAndReturnHcOrder> outStorages = new ArrayList<>();
    /**
     * Last state passed to onScrollStateChanged, checked by the load-more test in onScrolled.
     */
    private int scrollState;
    /**
     * How many items may remain below the visible window before the next page is requested.
     */
    private int ScrollTag = 5;
    /**
     * Server-side total from the last successful response; more pages are requested only while it
     * exceeds the adapter's item count.
     */
    private int totalDataCount;
    /**
     * Item count at which load-more last fired; -1 means no load has fired since the last reset,
     * so the next near-end scroll may fire.
     */
    private int oldTotalItemCount = -1;

    /**
     * Any message, whatever its what value, starts the refresh animation, which in turn calls
     * onRefresh; the null check skips the call when refreshLayout is null.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(refreshLayout!=null) {
                refreshLayout.autoRefresh();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so each created view
        // registers once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        progress = MyProgressDialog.createDialog(mContext);
        // Assumes the parent fragment is a HcManageFragment whose own parent is a
        // HcManageParentFragment; any other nesting fails here with a ClassCastException.
        hcManageParentFragment = (HcManageParentFragment) ((HcManageFragment) getParentFragment()).getParentFragment();
        // initView dereferences refreshLayout and mListView, so it relies on them being bound once
        // super.onCreateView has returned.
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the base-class isDestory flag is set, the list is reloaded through the same delayed
        // auto-refresh path used on first visibility.
        if(isDestory) {
            mHandler.sendEmptyMessageDelayed(0,500);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load starts here rather than in onCreateView; the 500 ms delay posts the
        // refresh after the view has had time to lay out.
        mHandler.sendEmptyMessageDelayed(0,500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    private void initView() {
        // Both a manual pull and autoRefresh end in this listener, so every full reload starts
        // from page 0 through refreshData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // Adds a transparent 10 dp gap between rows instead of a visible line.
        mListView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new NewHcManageOutAndReturnStorageRvAdapter(mContext);
        // Rows appended later with addAll appear once notifyDataSetChanged runs, because the
        // adapter holds this same list object.
        mAdapter.setList(outStorages);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewHcManageOutAndReturnStorageRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // pos is an adapter position used directly as an index into outStorages, which
                // holds because the adapter is always given this list.
                OutAndReturnHcOrder outAndReturnHcOrder = outStorages.get(pos);
                // outType picks the detail screen, and both screens receive the order's serialNo;
                // orders of any other type do nothing on click.
                if (outAndReturnHcOrder.getOutType() == HcState.HcOutStorageState.OUT_STORAGE_TYPE) {
                    Intent intent = new Intent(mContext, HcOutSendOrderDetailActivity.class);
                    intent.putExtra("serialNo", outAndReturnHcOrder.getSerialNo());
                    mContext.startActivity(intent);
                } else if (outAndReturnHcOrder.getOutType() == HcState.HcOutStorageState.RETURN_STORAGE_TYPE) {
                    Intent intent = new Intent(mContext, HcManageRefundStorageDetailActivity.class);
                    intent.putExtra("serialNo", outAndReturnHcOrder.getSerialNo());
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
                // The four values come from the layout manager on every scroll event and feed the
                // load-more test below.
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();

                // Load-more fires once ScrollTag (5) or fewer items remain below the visible
                // window. With 20 items, the first visible at 10 and 5 visible, 20 - 5 == 10 + 5,
                // so the next page is requested. The oldTotalItemCount check stops repeated
                // onScrolled calls at the same list size from sending the same page twice.
                if (totalItemCount - ScrollTag <= (firstVisibleItem + visibleItemCount) && oldTotalItemCount != totalItemCount) {
                    // IDLE, DRAGGING and SETTLING are all the states RecyclerView reports, so any
                    // recorded scroll state passes this check.
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE
                            || scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                            || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {

                        // The size is stored before the total is checked, so a list already
                        // holding every row does not re-run this test at the same size.
                        oldTotalItemCount = totalItemCount;

                        // With totalDataCount 45, a list of 40 requests another page, and a list
                        // of 45 stops loading.
                        if ( totalDataCount > oldTotalItemCount) {
                            loadMore();
                        }

                    }
                }
            }
        });
    }

    /**
     * Resets paging so the request fetches rows 0 to 19 and replaces the list, and reopens the
     * load-more trigger.
     */
    private void refreshData() {
        PageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        getOutAndRefundStorages();
    }

    /**
     * Requests the page after the last one loaded; isRefresh false makes onResponse append the
     * rows.
     */
    private void loadMore() {
        PageIndex ++;
        isRefresh = false;
        getOutAndRefundStorages();
    }

    /**
     * Starts the device's built-in 2D scanner only when isChengWei reports true; this method does
     * not handle the decoded result.
     */
    public void hongWaiScanBarcode() {
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    /**
     * RequestCode is used only by the hand-input branch, so that the result returns to
     * onActivityResult, which handles only 201.
     */
    public void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String decodeResult) {
                // The callback context is cast to CaptureActivity so the scan screen can be closed
                // before the lookup starts.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String resultStr = ScanBarcodeResultHandle.scanBarcodeHandleResult(decodeResult);
                // A null result from ScanBarcodeResultHandle is dropped without any message to the
                // user.
                if (resultStr != null) {
                    scanCodeToDetail(resultStr);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity context) {
                Intent intent = new Intent(context, ScanBarcodeHandInputActivity.class);
                // FLAG_ACTIVITY_NO_HISTORY removes the hand-input screen from the back stack once
                // the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                // Starting through the fragment, not the Activity argument, sends the result back
                // to this fragment's onActivityResult.
                startActivityForResult(intent, RequestCode);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 201 is handled; the barcode comes from the
        // "ScanBarcode" extra and goes through the same lookup as a camera scan.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 201:
                        String barcode = data.getStringExtra("ScanBarcode");
                        scanCodeToDetail(barcode);
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 201:
                // A granted permission for request 201 starts the camera scan with 201 as its
                // hand-input code, which links this callback to onActivityResult. A denial shows a
                // toast.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    scanBarcode(201);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void scanCodeToDetail(String barcode) {
        // Quick-experience mode uses plain http to the demo server; otherwise https goes to the
        // configured server. getOutAndRefundStorages builds its base address the same way.
        String address=SharedPreferencesUtil.getIsQuickExperience(mContext)?
                "http://"+SharedPreferencesUtil.getDemoOpenSererUrl(mContext):
                "https://"+SharedPreferencesUtil.getOpenSererUrl(mContext);
        // Asks for at most 20 in-stock items with details. The barcode is URL-encoded and added
        // only when non-empty, so an empty scan queries without a barcode filter.
        String url = address +
                "/v1/private/fuzzy/consumable/stock?skip=0&take=20&include=total&InStock=1&IncludeDetail=1";
        if (!TextUtils.isEmpty(barcode)) {
            url += "&barcode="+Uri.encode(barcode);
        }

        L.e(url);

        // Sent as a POST with an empty body; all query values are in the URL.
        OkHttp3ClientManager.postAsyn(mContext, url, "", new OkHttp3MyResultCallback<NewOrganBaseResponse<Immediate>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the refresh animation whether the lookup succeeded or failed.
                if(refreshLayout!=null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<Immediate> response) {
                L.e(response.toString());
                if (success) {
                    List<Immediate> immediates = response.getResults();
                    // Only the first matching stock item is used. An empty or null result shows a
                    // "no data" toast instead of the dialog.
                    if (immediates != null && immediates.size() > 0) {
                        Immediate immediate = immediates.get(0);
                        DialogPublic dialogPublic = DialogPublic.showDialog(mContext,
                                mContext.getString(R.string.prompt_scan_good_code_create_out_storage_order), false);
                        dialogPublic.setCancleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogPublic.dismiss();
                            }
                        });
                        // The negative button carries the confirm action: it converts the stock
                        // item with ModelUtils and opens the add-out-storage screen, while cancel
                        // only closes the dialog.
                        dialogPublic.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogPublic.dismiss();
                                Intent intent = new Intent(mContext, AddHcManageOutStorageActivity.class);
                                intent.putExtra("hcGood", ModelUtils.immediateToStorageItem(immediate));
                                startActivity(intent);
                            }
                        });
                        dialogPublic.show();
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                    }
                } else {
                    // A failed response shows the server's status message as a toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void getOutAndRefundStorages() {
        // Each filter is looked up by this class's simple name plus a filter type, and an empty
        // value becomes "" so the URL checks below can skip it.
        String code = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue())?
                "":hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue();
        String name = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodNameType).getFilterDataValue())?
                "":hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodNameType).getFilterDataValue();
        String serialNo = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcOrderNoType).getFilterDataValue())?
                "":hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcOrderNoType).getFilterDataValue();
        String createdByName = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcAgenterType).getFilterDataValue())?
                "":hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcAgenterType).getFilterDataValue();
        String receiveByName = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcOutStorageUserType).getFilterDataValue())?
                "":hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcOutStorageUserType).getFilterDataValue();
        // When no sort has been chosen, the first entry of the outStorageValue array is used, so
        // orderBy is never empty.
        String orderBy = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcCompareType).getFilterDataId())?
                getResources().getStringArray(R.array.outStorageValue)[0]: hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcCompareType).getFilterDataId();
        String outType = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcOutStorageOrderTypeType).getFilterDataId())?
                "": hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcOutStorageOrderTypeType).getFilterDataId();
        String warehouseId = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterDataId())?
                "": hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterDataId();
        String warehouseCode = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterCode())?
                "": hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterCode();
        String companyId = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcOutStorageCompanyType).getFilterDataId())?
                "": hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcOutStorageCompanyType).getFilterDataId();
        String companyCode = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcOutStorageCompanyType).getFilterCode())?
                "": hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcOutStorageCompanyType).getFilterCode();
        String departmentId = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcOutStorageDepartmentType).getFilterDataId())?
                "": hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcOutStorageDepartmentType).getFilterDataId();
        String departmentCode = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcOutStorageDepartmentType).getFilterCode())?
                "": hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcOutStorageDepartmentType).getFilterCode();
        String checkStatus = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcSignatureType).getFilterDataId())?
                "": hcManageParentFragment.getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcSignatureType).getFilterDataId();

        String address=SharedPreferencesUtil.getIsQuickExperience(mContext)?
                "http://"+SharedPreferencesUtil.getDemoOpenSererUrl(mContext):
                "https://"+SharedPreferencesUtil.getOpenSererUrl(mContext);
        // Page size 20 appears here and in the page rollback in onError and onResponse, and they
        // must agree. PageIndex 3 gives skip=60&take=20.
        String url = address +
                "/v1/Consumable/OutStorage?skip=" + PageIndex * 20 + "&take=20&orderBy="+ orderBy + "&include=total&FilterByPermission=1";
        // Free-text filters are URL-encoded, while the code, type and status values below are
        // appended unencoded.
        if (!TextUtils.isEmpty(code)) {
            url += "&codeContains=" + Uri.encode(code);
        }
        if (!TextUtils.isEmpty(name)) {
            url += "&nameContains=" + Uri.encode(name);
        }
        if (!TextUtils.isEmpty(serialNo)) {
            url += "&serialNoContains=" + Uri.encode(serialNo);
        }
        if (!TextUtils.isEmpty(createdByName)) {
            url += "&createdByNameContains=" + Uri.encode(createdByName);
        }
        if (!TextUtils.isEmpty(outType)) {
            url += "&outType=" + outType;
        }
        if (!TextUtils.isEmpty(receiveByName)) {
            url += "&receiveByNameContains=" + Uri.encode(receiveByName);
        }
        if (!TextUtils.isEmpty(warehouseCode)) {
            url += "&warehouseCode=" + warehouseCode;
        }
        if (!TextUtils.isEmpty(companyCode)) {
            url += "&companyCode=" + companyCode;
        }
        if (!TextUtils.isEmpty(departmentCode)) {
            url += "&departmentCode=" + departmentCode;
        }
        if (!TextUtils.isEmpty(checkStatus)) {
            url += "&SignatureStatusIn=" + checkStatus;
        }

        L.e(url);

        // Results arrive through the callback. Only onResponse and onError change paging state,
        // and onAfter ends the refresh animation in both cases.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<OutAndReturnHcOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if(refreshLayout!=null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // This steps the page back to the last page the list holds and reopens the
                // trigger. The next scroll to the same position then asks for the failed page
                // again instead of skipping it.
                PageIndex = isRefresh ? (outStorages.size() + 19) / 20 - 1 : PageIndex - 1;
                oldTotalItemCount = -1;
            }


            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<OutAndReturnHcOrder> response) {
                L.e(response.toString());
                if (success) {
                    // The total is updated on every successful page, so the load-more test always
                    // uses the newest server count.
                    totalDataCount = response.getTotal();
                    List<OutAndReturnHcOrder> outStoragess = response.getResults();
                    if (outStoragess != null) {
                        // A refresh replaces the list reference and a load-more appends to it. A
                        // null results field leaves the current list unchanged.
                        if (isRefresh) {
                            outStorages = outStoragess;
                        } else {
                            outStorages.addAll(outStoragess);
                        }
                    }
                    if (tvNoRecode != null)
                        tvNoRecode.setVisibility(outStorages == null || outStorages.size() == 0 ? View.VISIBLE : View.GONE);
                    // setList is required, not only notifyDataSetChanged, because a refresh may
                    // have replaced outStorages with a new list object.
                    mAdapter.setList(outStorages);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // After a failed refresh holding 45 rows, (45 + 19) / 20 - 1 gives page 2;
                    // with an empty list it gives -1, so the next loadMore asks for page 0.
                    PageIndex = isRefresh ? (outStorages.size() + 19) / 20 - 1 : PageIndex - 1;
                    oldTotalItemCount = -1;
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity entity) {
        if(entity.getSimpleName().equals(HcManageOutAndReturnStorageFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0,500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OutAndReturnHcOrder outAndReturnHcOrder) {
        // indexOf finds the first element equal to the event's order by that class's equals, and
        // the event object replaces it in place; an order not in the list is ignored.
        int pos = outStorages.indexOf(outAndReturnHcOrder);
        if(pos>=0) {
            outStorages.set(pos, outAndReturnHcOrder);
            mAdapter.setList(outStorages);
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
        // Unregisters when the view is destroyed, matching the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc_manage_out_and_return_storage_list;
    }
}
