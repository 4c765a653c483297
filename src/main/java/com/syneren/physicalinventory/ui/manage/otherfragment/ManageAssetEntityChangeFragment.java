/*
 * Lists asset entity-change orders in a paged, pull-to-refresh RecyclerView, and lets a scanned
 * barcode either start a new change order or narrow the list. Every reload goes through mHandler,
 * which after a short delay calls autoRefresh on the refresh layout; the layout's listener then
 * runs refreshData and getEntityChanges, while scrolling near the end runs loadMore instead.
 * getEntityChanges reads the current filter values from the grandparent AssetManageParentFragment,
 * asks for 20 rows per page, and either replaces or extends entityChangeList, the list the adapter
 * draws. pageIndex, oldTotalItemCount and totalDataCount are shared between the scroll listener
 * and the response callbacks, which roll pageIndex back when a page fails.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment;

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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrofen.baseutils.DateFormatUtil;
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
import com.syneren.physicalinventory.model.EntityChangeAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetEntityChangeRvAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.entitychange.AddManageAssetEntityChangeActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetEntityChangeDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.base.BaseAssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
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
 * Must be hosted inside an AssetManageFragment that itself sits inside an
 * AssetManageParentFragment, because onCreateView casts both parents; its filters are looked up
 * under this class's simple name.
 */
public class ManageAssetEntityChangeFragment extends BaseAssetManageFragment {

    @BindView(R.id.mListView)
    RecyclerView mListView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    private AssetManageParentFragment assetManageParentFragment;
    private AssetManageFragment parentFragment;

    /**
     * Zero-based page number; each page asks the server for 20 rows, so a request skips pageIndex
     * * 20 rows.
     */
    private int pageIndex = 0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Latest state reported by onScrollStateChanged, read later by onScrolled.
     */
    private int scrollState;
    private NewManageAssetEntityChangeRvAdapter mAdapter;
    /**
     * Row total the server returns for include=total; no more pages are requested once the list
     * holds this many rows.
     */
    private int totalDataCount;

    /**
     * The same list object is handed to the adapter, but a refresh swaps in a new list, so the
     * adapter is given it again after each change.
     */
    private List<EntityChangeAssetOrder> entityChangeList = new ArrayList<>();

    /**
     * Set by refreshData and cleared by loadMore; getEntityChanges copies it when a request
     * starts.
     */
    private boolean isRefresh;

    /**
     * Distance from the end of the list, in items, at which the next page is requested.
     */
    private int ScrollTag = 5;
    //上次触发加载更多时的条目数，避免重复加载
    private int oldTotalItemCount = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_asset_entity_change;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the two EventBus subscribers below
        // only receive events while the view exists.
        EventBus.getDefault().register(this);
        // Both casts throw ClassCastException if the fragment is hosted anywhere else;
        // setFilterToRefresh uses parentFragment's filter icon, and every query reads its filters
        // from assetManageParentFragment.
        parentFragment = (AssetManageFragment) getParentFragment();
        assetManageParentFragment = (AssetManageParentFragment) parentFragment.getParentFragment();
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the base class's isDestory flag is set, the list is reloaded through the same 500
        // ms delayed auto-refresh used elsewhere.
        if(isDestory){
            mHandler.sendEmptyMessageDelayed(0,500);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits until the fragment is first visible instead of running at creation.
        mHandler.sendEmptyMessageDelayed(0,500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Any message, whatever its what value, triggers autoRefresh, which fires the
     * OnRefreshListener that calls refreshData; every caller in this class posts it with a 500 ms
     * delay. The null check covers messages that arrive after the views are gone.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(refreshLayout!=null){
                refreshLayout.autoRefresh();
            }
        }
    };

    private void initView() {
        // Pull-to-refresh and the handler's autoRefresh both end here, so a refresh always
        // restarts from page 0.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);

        // Adds a 10 dp transparent gap between rows.
        mListView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));

        mAdapter = new NewManageAssetEntityChangeRvAdapter(mContext);
        // The adapter holds the same list object that getEntityChanges fills.
        mAdapter.setEntityChanges(entityChangeList);
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new NewManageAssetEntityChangeRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Reads from entityChangeList, which the adapter also displays, so the position
                // matches the tapped row; the detail screen receives only the order's serialNo.
                EntityChangeAssetOrder entityChangeAssetOrder = entityChangeList.get(position);
                Intent intent = new Intent(mContext, ManageAssetEntityChangeDetailActivity.class);
                intent.putExtra("serialNo", entityChangeAssetOrder.getSerialNo());
                mContext.startActivity(intent);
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
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();

                // Load-more fires once the last visible position comes within five items
                // of the end, for example 20 loaded, first visible 10 and 5 on screen gives 15
                // == 20 - 5. The oldTotalItemCount guard stops a second request for the same item
                // count.
                if (totalItemCount - ScrollTag <= firstVisibleItemPosition + visibleItemCount && oldTotalItemCount != totalItemCount) {
                    // The three cases cover each RecyclerView scroll state, so the load runs in
                    // any state once the position check passes.
                    switch (scrollState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            //拉到底部。
                            oldTotalItemCount = totalItemCount;
                            // More is requested only while the server total exceeds the rows
                            // loaded. For example, a total of 45 with 40 loaded requests page 2
                            // (skip=40), while 45 of 45 requests nothing.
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
        // Marks the coming response to replace the list rather than append to it.
        isRefresh = true;
        pageIndex = 0;
        // Resetting the guard to -1 lets the load-more check fire again once the fresh first page
        // arrives.
        oldTotalItemCount = -1;
        getEntityChanges();
    }

    private void loadMore() {
        // Incremented before the request; the error paths in getEntityChanges decrement it again
        // if the page doesn't load.
        pageIndex++;
        isRefresh = false;
        getEntityChanges();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 101 leads to scanBarcode(101) once permission is granted; other codes go to
        // the base class.
        switch (requestCode) {
            case 101:
                // Only the first entry of grantResults is checked; an empty array counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(101);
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
     * 红外扫码
     */
    public void hongWaiScanBarcode() {
        // Runs only when isChengWei() returns true, and only starts the scan on the object from
        // getBarcode2D; no result is handled in this method.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    /**
     * 扫码
     *
     * @param RequestCode
     */
    public void scanBarcode(final int RequestCode) {
        // In the camera decode path, the capture screen is closed first and the raw text is then
        // normalised by ScanBarcodeResultHandle; a null barcode ends the flow without any message.
        IScanModuleCallBack iCallBack = new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                // Casts the callback's context, so this callback works only when called with a
                // CaptureActivity.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (barcode != null) {
                    scanBarcodeCheck(barcode);
                }
            }
        };

        // An empty callback, passed only because launchScan takes one.
        ActivityCallBack activityCallBack = new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        };

        // Manual entry starts ScanBarcodeHandInputActivity from this fragment with the caller's
        // request code, so its result returns through onActivityResult; FLAG_ACTIVITY_NO_HISTORY
        // keeps that screen off the back stack once it is left.
        SwitchHandInputCallBack switchHandInputCallBack = new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        };

        QrScan.getInstance().launchScan(mContext, iCallBack, activityCallBack, true, switchHandInputCallBack);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 101 is handled; the typed code arrives in the
        // ScanBarcode extra and is checked the same way as a camera scan.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 101:
                        String barcode = data.getStringExtra("ScanBarcode");
                        scanBarcodeCheck(barcode);
                        break;
                }
                break;
        }
    }

    public void scanBarcodeCheck(final String barcode) {
        String strURL = "";
        // Quick-experience mode queries the demo server over http; otherwise the configured server
        // is queried over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            strURL = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            strURL = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        strURL = strURL + "/v1/private/Fuzzy/Asset";
        // The same encoded code is sent as both BarcodeOr and SNOr, so an asset matches when
        // either its barcode or its serial number fits the scan.
        strURL = strURL + "?BarcodeOr=" + Uri.encode(barcode) + "&SNOr=" + Uri.encode(barcode) +
                "&FilterByPermission=1";
        L.e(strURL);
        OkHttp3ClientManager.getAsyn(mContext, strURL, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {


            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, final NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                try {
                    // With exactly one asset that passes the checks below, a prompt opens. Zero or
                    // several results, or an asset that fails the checks, go straight to filtering
                    // the list by the code. A null result list does nothing.
                    if (isSuccess) {
                        List<ApplyChooseAsset> assets = response.getResults();
                        if (assets != null) {
                            if (assets.size() == 1) {
                                // The asset qualifies only if its signature status is null or 1,
                                // its state equals the UNUSED_VALUE, USED_VALUE or USE_USED_VALUE
                                // integer resource, and getIncludedInBill() is null.
                                final ApplyChooseAsset asset = assets.get(0);
                                //资产可发起变更时，提示是否新建变更单，否则按条码筛选
                                if ((asset.getSignatureStatus() == null || asset.getSignatureStatus() == Integer.parseInt("1")) &&
                                        (asset.getState() == getResources().getInteger(R.integer.UNUSED_VALUE) ||
                                                asset.getState() == getResources().getInteger(R.integer.USED_VALUE) ||
                                                asset.getState() == getResources().getInteger(R.integer.USE_USED_VALUE)) && asset.getIncludedInBill() == null) {
                                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_scan_barcode_create_entity_change_order),false);
                                    // The listener set with setNegativeListener opens
                                    // AddManageAssetEntityChangeActivity with the asset in the
                                    // asset extra; the one set with setCancleListener filters the
                                    // list by the scanned code instead.
                                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogPublic.dismiss();
                                            Intent intent = new Intent(mContext, AddManageAssetEntityChangeActivity.class);
                                            intent.putExtra("asset",asset);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                    dialogPublic.setCancleListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogPublic.dismiss();
                                            setFilterToRefresh(barcode);
                                        }
                                    });
                                    dialogPublic.show();
                                } else {
                                    setFilterToRefresh(barcode);
                                }
                            }else{
                                setFilterToRefresh(barcode);
                            }
                        }
                    } else {

                        // On failure the server's status message is shown.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    // Any exception here is only printed, so the scan then has no visible effect.
                    e.printStackTrace();

                }
            }
        });
    }

    private void setFilterToRefresh(String barcode) {
        // Writes the code into both the barcode and the serial-number filters of this fragment, so
        // the next query sends barcode= and sn= with the same value; the value views are updated
        // too, so the filter panel shows the code.
        AssetFilterModel assetFilterModel = assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
        assetFilterModel.setFilterDataValue(barcode);
        assetFilterModel.getValueTextView().setText(barcode);

        AssetFilterModel assetFilterModel2 = assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
        assetFilterModel2.setFilterDataValue(barcode);
        assetFilterModel2.getValueTextView().setText(barcode);

        // Switches the parent's filter icon to the blue drawable.
        parentFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));

        // The reload goes through the delayed auto-refresh, so it starts from page 0 with the new
        // filters.
        mHandler.sendEmptyMessageDelayed(0,500);
    }

    private void getEntityChanges() {
        // Each filter is looked up by this fragment's simple name and its filter type; empty or
        // null values become "" and are left out of the query below.
        String barcode = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
        String assetName = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
        String sn = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
        String serialNo = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue();
        String operator = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderMakerType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderMakerType).getFilterDataValue();
        String useDateStart = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.DateBusinessStartType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.DateBusinessStartType).getFilterDataValue();
        String useDateEnd = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.DateBusinessEndType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.DateBusinessEndType).getFilterDataValue();
        // With no sort chosen, orderBy falls back to the first entry of the entityChangeValue
        // string array.
        String orderBy = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId()) ? getResources().getStringArray(R.array.entityChangeValue)[0] : assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();
        String SignatureStatusIn = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetEntityChangeFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId();

        String strURL;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            strURL = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            strURL = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Pages hold 20 rows, so pageIndex 0 gives skip=0 and pageIndex 2 gives skip=40;
        // include=total asks for the total that feeds totalDataCount.
        strURL = strURL + "/v1/Receipt/OtherChange?skip=" + pageIndex * 20 + "&take=20&orderBy=" + orderBy + "&include=total&FilterByPermission=1";
        if (!TextUtils.isEmpty(barcode)) {
            strURL += "&barcode=" + Uri.encode(barcode);
        }
        if (!TextUtils.isEmpty(sn)) {
            strURL += "&sn=" + Uri.encode(sn);
        }
        if (!TextUtils.isEmpty(assetName)) {
            strURL += "&assetName=" + Uri.encode(assetName);
        }
        if (!TextUtils.isEmpty(serialNo)) {
            strURL += "&serialNo=" + Uri.encode(serialNo);
        }
        if (!TextUtils.isEmpty(operator)) {
            strURL += "&operator=" + Uri.encode(operator);
        }
        if (!TextUtils.isEmpty(useDateStart)) {
            // The start date is widened to the first second of its day and the end date, below, to
            // the last second of its day; both are sent as Unix seconds, getTime() divided by
            // 1000.
            strURL += "&>useDate=" + DateFormatUtil.StrToDate(useDateStart + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(useDateEnd)) {
            strURL += "&useDate<=" + DateFormatUtil.StrToDate(useDateEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(SignatureStatusIn)) {
            // The filter id is appended without URL encoding.
            strURL += "&SignatureStatusIn=" + SignatureStatusIn;
        }

        L.e(strURL);

        // Copied so that the callbacks act on this request's mode, even if another refresh or
        // loadMore changes isRefresh before the response arrives.
        final boolean refresh = isRefresh;
        // The request is tagged with this fragment, the same tag passed to cancelTag in
        // onDestroyView.
        OkHttp3ClientManager.getAsyn(mContext, strURL, new OkHttp3MyResultCallback<NewOrganBaseResponse<EntityChangeAssetOrder>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the refresh header; the null check covers a view that has already been
                // destroyed.
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // A failed page rolls pageIndex back so the next trigger asks for the same page
                // again; after a failed refresh it goes back to the last page still shown.
                // Resetting oldTotalItemCount lets the trigger fire again at the same item count.
                pageIndex = refresh ? (entityChangeList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                oldTotalItemCount = -1;

            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<EntityChangeAssetOrder> response) {
                L.e(response.toString());
                try {
                    if (isSuccess) {
                        // The total is updated before the list, so the scroll check compares
                        // against the newest value.
                        totalDataCount = response.getTotal();
                        List<EntityChangeAssetOrder> temp = response.getResults();
                        if (temp != null) {
                            // A refresh replaces the list object with the server's list, and a
                            // later page is appended to it; a null result list leaves the held
                            // list as it was.
                            if (refresh) {
                                entityChangeList = temp;
                            } else {
                                entityChangeList.addAll(temp);
                            }
                        }

                        // The empty-state text shows only when no rows are held after the
                        // response.
                        if (entityChangeList.size() > 0) {
                            tvNoRecode.setVisibility(View.GONE);
                        } else {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        }
                        // The adapter is handed the list again, because a refresh replaced the
                        // object it held.
                        mAdapter.setEntityChanges(entityChangeList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Same rollback as in onError, after which the server's status message is
                        // shown.
                        pageIndex = refresh ? (entityChangeList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                        oldTotalItemCount = -1;
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or UI exception also rolls back the page, so the next page can be
                    // requested again.
                    pageIndex = refresh ? (entityChangeList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                    oldTotalItemCount = -1;
                }
            }
        },this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity messageEntity) {
        if (messageEntity.getSimpleName().equals(ManageAssetEntityChangeFragment.class.getSimpleName())) {
            // Only events that carry this class's simple name trigger the delayed reload.
            mHandler.sendEmptyMessageDelayed(0,500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EntityChangeAssetOrder entityChangeAssetOrder) {
        // indexOf depends on EntityChangeAssetOrder's equals. An order that isn't in the loaded
        // pages is ignored; otherwise it replaces the entry in place and the list is redrawn.
        int position = entityChangeList.indexOf(entityChangeAssetOrder);
        if (position >= 0) {
            entityChangeList.set(position,entityChangeAssetOrder);
            mAdapter.setEntityChanges(entityChangeList);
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
        // Cancels pending requests tagged with this fragment and removes the EventBus registration
        // made in onCreateView before the base class tears down the view.
        OkHttp3ClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
