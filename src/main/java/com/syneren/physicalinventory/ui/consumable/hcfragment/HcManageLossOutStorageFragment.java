/*
 * Shows a paged, pull-to-refresh list of loss-out-storage orders loaded from a server, and turns a
 * scanned barcode into a prompt to create a new such order. Loads start when a message reaches
 * mHandler, which calls autoRefresh on the refresh layout. Its listener runs refreshData, while
 * scrolling near the end runs loadMore, and both call getLossOutStorages. That method reads filter
 * values from the grandparent HcManageParentFragment, requests rows from skip = PageIndex * 20,
 * and either replaces or appends to outStorages depending on isRefresh. EventBus events from other
 * screens schedule the same delayed reload; the fragment registers in onCreateView and unregisters
 * in onDestroyView.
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
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.HcLossOutOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.model.consumable.OutStorage;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.hcfilter.HcFilterModel;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageLossOutStorageRvAdapter;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageLossOutStorageDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageFragment;
import com.syneren.physicalinventory.ui.consumable.hcmanage.HcManageParentFragment;
import com.syneren.physicalinventory.ui.consumable.lossoutstorage.AddHcManageLossOutStorageActivity;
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
 * PageIndex, oldTotalItemCount, totalDataCount and isRefresh together hold the paging state, which
 * the scroll listener, refreshData, loadMore and the network callbacks all read and change.
 */
public class HcManageLossOutStorageFragment extends BaseHcManageFragment {

    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    @BindView(R.id.mListView)
    RecyclerView mListView;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Zero-based page number; each page holds 20 rows.
     */
    private int PageIndex = 0;
    private HcManageLossOutStorageRvAdapter mAdapter;
    private List<HcLossOutOrder> outStorages = new ArrayList<>();
    /**
     * How many rows from the end the visible window must reach before the next page is requested.
     */
    private int ScrollTag = 5;
    /**
     * Item count at which the last page request fired, so one list size triggers at most one
     * request; -1 means the next threshold crossing always qualifies.
     */
    private int oldTotalItemCount = -1;
    /**
     * Total row count the server reported for the current filters; no further page is requested
     * once the list holds this many.
     */
    private int totalDataCount;
    /**
     * Latest RecyclerView scroll state, written in onScrollStateChanged and read in onScrolled.
     */
    private int scrollState;
    /**
     * True when the pending request is a refresh that replaces the list, false when it is a
     * further page that is appended.
     */
    private boolean isRefresh;
    /**
     * Any message on this main-thread handler starts the layout's animated refresh, which fires
     * its OnRefreshListener; senders post with a 500 ms delay, and the null check covers a message
     * arriving after the views are cleared.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (refreshLayout != null)
                refreshLayout.autoRefresh();
        }
    };
    private HcManageParentFragment hcManageParentFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Events are received from here until the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        progress = MyProgressDialog.createDialog(mContext);
        // The parent must be an HcManageFragment whose own parent is an HcManageParentFragment,
        // otherwise these casts throw ClassCastException; the result supplies every filter value
        // used in getLossOutStorages.
        hcManageParentFragment = (HcManageParentFragment) ((HcManageFragment) getParentFragment()).getParentFragment();
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the inherited isDestory flag is set, schedules the same delayed reload that first
        // visibility does.
        if (isDestory)
            mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * fragment处于resume状态并且可见之后才会触发的回调
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first page load waits for first visibility rather than running at view creation.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both a pull gesture and autoRefresh from mHandler end up here.
                refreshData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10f), ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new HcManageLossOutStorageRvAdapter(mContext);
        // The adapter gets the same list object; getLossOutStorages passes it again after each
        // response because a refresh replaces outStorages with a new list.
        mAdapter.setList(outStorages);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HcManageLossOutStorageRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes outStorages, the list the adapter was last given.
                HcLossOutOrder hcLossOutOrder = outStorages.get(position);
                Intent intent = new Intent(mContext, HcManageLossOutStorageDetailActivity.class);
                // The detail screen receives only the order's serial number.
                intent.putExtra("serialNo", hcLossOutOrder.getSerialNo());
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
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                // A request fires once the position reaches the threshold, even when a fling jumps
                // past it. Example: 20 rows loaded, first visible 10, 5 visible: 10 + 5 == 20 -
                // 5, so page 1 is requested. All three scroll states below do the same thing.
                if (totalItemCount - ScrollTag <= (firstItem + visibleItemCount) && oldTotalItemCount != totalItemCount) {
                    //加载数据
                    switch (scrollState) {
                        case RecyclerView.SCROLL_STATE_IDLE: { //停止滚动时状态为0
                            // Recording the count before the check means the same list size never
                            // fires twice, even when no more data exists.
                            oldTotalItemCount = totalItemCount;
                            // Example: with 40 rows and a reported total of 40 nothing is loaded;
                            // with a total of 45, loadMore moves to page 2, which is skip 40.
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                        }
                        break;
                        case RecyclerView.SCROLL_STATE_DRAGGING: { //正在被外部拖拽，一般为用户正在用手指滚动状态为1
                            oldTotalItemCount = totalItemCount;
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                        }
                        break;
                        case RecyclerView.SCROLL_STATE_SETTLING: { //自动滚动状态为2
                            oldTotalItemCount = totalItemCount;
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                        }
                        break;
                    }
                }
            }
        });
    }

    private void refreshData() {
        // Resetting oldTotalItemCount lets the scroll threshold fire again for whatever size the
        // fresh list has.
        PageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        getLossOutStorages();
    }

    private void loadMore() {
        // The index moves forward before the request; the failure paths in getLossOutStorages step
        // it back.
        PageIndex++;
        isRefresh = false;
        getLossOutStorages();
    }

    public void hongWaiScanBarcode() {
        // Hardware scanning starts only when the application reports isChengWei; otherwise the
        // call does nothing.
        if (MyApplication.getInstance().isChengWei())
            MyApplication.getInstance().getBarcode2D().startScan();
    }

    public void scanBarcode(int requestCode) {
        // A decoded barcode closes the scan screen and, when ScanBarcodeResultHandle returns
        // non-null, is looked up by scanCodeToDetail. Switching to manual entry starts
        // ScanBarcodeHandInputActivity for requestCode, and its result comes back through
        // onActivityResult.
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String barcode) {
                // The context given to the decode callback is the scan activity, cast so it can be
                // closed.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String handleResult = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                if (handleResult != null) {
                    scanCodeToDetail(handleResult);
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
                // NO_HISTORY keeps the input screen off the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK: {
                // Only request code 201, the code onRequestPermissionsResult passes to
                // scanBarcode, is handled; the typed barcode arrives in the ScanBarcode extra.
                if (requestCode == 201) {
                    String barcode = data.getStringExtra("ScanBarcode");
                    scanCodeToDetail(barcode);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                // Only the first grant result is checked, so request 201 is expected to ask for a
                // single permission.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(201);
                } else {
                    // Permission Denied
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void scanCodeToDetail(String barcode) {
        String url;
        // Demo mode uses http against the demo server address; otherwise https against the
        // configured server.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Looks up in-stock consumables, first 20 matches; an empty barcode adds no barcode
        // filter.
        url = url + "/v1/private/fuzzy/consumable/stock?skip=0&take=20&include=total&InStock=1";
        if (!TextUtils.isEmpty(barcode)) {
            url = url + "&barcode=" + Uri.encode(barcode);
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
                // Also ends any refresh animation that is running.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isOk, NewOrganBaseResponse<Immediate> baseRespose) {
                L.e(baseRespose.toString());
                if (isOk) {
                    List<Immediate> results = baseRespose.getResults();
                    // Only the first matching item is offered; an empty or missing result shows a
                    // no-data message instead.
                    if (results != null && results.size() > 0) {
                        Immediate immediate = results.get(0);
                        DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_scan_good_code_create_loss_out_storage_order), false);
                        dialog.setCancleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // The negative button is the one that proceeds: it converts the item with
                        // ModelUtils and opens the create screen with it in the hcGood extra.
                        dialog.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                //跳到新建页面
                                Intent intent = new Intent(mContext, AddHcManageLossOutStorageActivity.class);
                                intent.putExtra("hcGood", ModelUtils.immediateToStorageItem(immediate));
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                    }
                } else {
                    // A failed status shows the server's own message.
                    T.showShort(mContext, baseRespose.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void getLossOutStorages() {

        String warehouseCode;
        String warehouseId;
        String categoryId;
        String categoryCode;

        String signatureStatusIn;

        // Each filter value is looked up by this class's simple name and a filter type; empty
        // values become empty strings, which keeps them out of the URL below.
        String codeStartsWith = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue()) ? "" : hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType).getFilterDataValue();
        String nameContains = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodNameType).getFilterDataValue()) ? "" : hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodNameType).getFilterDataValue();
        String serialNoContains = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcOrderNoType).getFilterDataValue()) ? "" : hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcOrderNoType).getFilterDataValue();
        String createdByNameContains = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcAgenterType).getFilterDataValue()) ? "" : hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcAgenterType).getFilterDataValue();

        // Sorting falls back to the first entry of R.array.outStorageValue when no sort option is
        // chosen.
        String orderBy = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcCompareType).getFilterDataId()) ? getResources().getStringArray(R.array.outStorageValue)[0] : hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcCompareType).getFilterDataId();


        // warehouseId and categoryId are read, but only the matching codes are added to the query.
        warehouseId = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterDataId()) ? "" : hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterDataId();
        warehouseCode = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterCode()) ? "" : hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcRepertoryType).getFilterCode();
        categoryId = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterDataId()) ? "" : hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterDataId();
        categoryCode = !TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterCode()) ? hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcGoodTypeType).getFilterCode() : "";
        signatureStatusIn = TextUtils.isEmpty(hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcSignatureType).getFilterDataId()) ? "" : hcManageParentFragment.getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.SpinnerHcSignatureType).getFilterDataId();

        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // skip = PageIndex * 20 with take=20, so page 2 asks for rows 40 to 59; include=total is
        // requested and the total is read back into totalDataCount.
        url = url + "/v1/Consumable/LossOutStorage?skip=" + PageIndex * 20 + "&take=20&include=total&orderBy=" + orderBy + "&FilterByPermission=1";
        if (!TextUtils.isEmpty(codeStartsWith)) {
            url = url + "&CodeStartsWith=" + Uri.encode(codeStartsWith);
        }
        if (!TextUtils.isEmpty(nameContains)) {
            url = url + "&nameContains=" + Uri.encode(nameContains);
        }
        if (!TextUtils.isEmpty(serialNoContains)) {
            url = url + "&serialNoContains=" + Uri.encode(serialNoContains);
        }
        if (!TextUtils.isEmpty(createdByNameContains)) {
            url = url + "&createdByNameContains=" + Uri.encode(createdByNameContains);
        }
        if (!TextUtils.isEmpty(warehouseCode)) {
            url = url + "&warehouseCode=" + warehouseCode;
        }
        if (!TextUtils.isEmpty(categoryCode)) {
            url = url + "&categoryCode=" + categoryCode;
        }
        if (!TextUtils.isEmpty(signatureStatusIn)) {
            url = url + "&SignatureStatusIn=" + signatureStatusIn;
        }
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<HcLossOutOrder>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Steps the index back so the failed page can be requested again. After a failed
                // refresh it is rebuilt from the rows held: with 45 rows, (45 + 19) / 20 - 1 = 2,
                // the last partly loaded page; with 0 rows it is -1, so the next loadMore asks for
                // page 0.
                PageIndex = isRefresh ? (outStorages.size() + 19) / 20 - 1 : PageIndex - 1;
                // Clearing oldTotalItemCount lets the next scroll past the threshold try again.
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isOk, NewOrganBaseResponse<HcLossOutOrder> baseRespose) {
                L.e(baseRespose.toString());
                if (isOk) {
                    totalDataCount = baseRespose.getTotal();
                    List<HcLossOutOrder> results = baseRespose.getResults();
                    // A null results list leaves outStorages unchanged, while the total and the
                    // empty-state view are still updated.
                    if (results != null){
                        if (isRefresh) {
                            // A refresh adopts the returned list object itself, so later pages are
                            // appended to it.
                            outStorages = results;
                        } else {
                            outStorages.addAll(results);
                        }
                    }
                    if (tvNoRecode != null)
                        tvNoRecode.setVisibility(outStorages == null || outStorages.size() == 0 ? View.VISIBLE : View.GONE);
                    // setList is needed because a refresh swapped outStorages for a new object.
                    mAdapter.setList(outStorages);
                    mAdapter.notifyDataSetChanged();
                } else {
                    //页数减‘一’
                    PageIndex = isRefresh ? (outStorages.size() + 19) / 20 - 1 : PageIndex - 1;
                    oldTotalItemCount = -1;
                    T.showShort(mContext, baseRespose.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity modifyStatusOrAddItem) {
        // Only updates addressed to this class's simple name trigger a reload.
        if (modifyStatusOrAddItem.getSimpleName().equals(HcManageLossOutStorageFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OutStorage outStorage) { //修改列表状态
        // Every OutStorage event reloads the list; its content is not checked.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    //----------------------------------------------------生命周期----------------------------------------------------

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
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc_manage_loss_storage_list;
    }

}
