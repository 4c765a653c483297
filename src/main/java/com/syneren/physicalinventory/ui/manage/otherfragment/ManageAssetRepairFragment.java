/*
 * Shows the current user's asset repair orders in a list that loads 20 at a time from the server.
 * The filter values come from the grandparent AssetManageParentFragment, keyed by this class's
 * simple name. A refresh always goes through mHandler: it calls autoRefresh, the refresh listener
 * runs refreshData, and refreshData runs getRepairs, which replaces the list. Scrolling near the
 * end runs loadMore, which appends the next page; the fields pageIndex, oldTotalItemCount,
 * isRefresh and repairList hold the paging state between these calls. A scanned barcode is looked
 * up as an asset and either leads to creating a repair order or becomes the barcode and SN filter
 * before a refresh. EventBus events can also trigger a refresh or replace a single order.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.RepairAssetOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetRepairRvAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.repair.AddManageAssetRepairActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetRepairDetailActivity;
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

public class ManageAssetRepairFragment extends BaseAssetManageFragment {


    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Whether the next getRepairs call replaces repairList (true) or appends to it; getRepairs
     * copies it into a local before sending the request.
     */
    private boolean isRefresh;
    /**
     * Zero-based page number; getRepairs sends skip = pageIndex * 20 with take=20.
     */
    private int pageIndex = 0;
    private List<RepairAssetOrder> repairList = new ArrayList<>();
    private NewManageAssetRepairRvAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * How many items from the end of the list the user must scroll to before the next page is
     * requested.
     */
    private int ScrollTag = 5;
    /**
     * Latest scroll state reported by onScrollStateChanged, read in onScrolled.
     */
    private int scrollState;
    /**
     * Item count at which the last load-more was started, or -1 for none; it keeps the many
     * onScrolled calls at one count from loading the same page twice.
     */
    private int oldTotalItemCount = -1;
    /**
     * Total number of matching orders reported by the server; no more pages are requested once the
     * list holds this many.
     */
    private int totalDataCount;
    private AssetManageFragment parentFragment;
    private AssetManageParentFragment assetManageParentFragment;

    /**
     * Any message starts the refresh animation, which in turn calls refreshData through the
     * listener set in initView. Callers post it with a 500 ms delay; the null check covers a view
     * that has already been unbound.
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
        return R.layout.fragment_manage_asset_repair;
    }

    /**
     * Registers for EventBus events, resolves both ancestor fragments and wires the list, then
     * returns mView from the base class.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Matched by the unregister call in onDestroyView; without it the two onEvent methods
        // never run.
        EventBus.getDefault().register(this);
        // Both casts assume this fragment is nested inside an AssetManageFragment, which is itself
        // inside an AssetManageParentFragment; any other nesting throws ClassCastException here.
        parentFragment = (AssetManageFragment) getParentFragment();
        assetManageParentFragment = (AssetManageParentFragment) parentFragment.getParentFragment();
        initView();
        return mView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isDestory comes from the base class; when it is set, data is reloaded through the
        // delayed refresh.
        if (isDestory) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Data is loaded only once the fragment first becomes visible, not when it is created.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

    }


    private void initView() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);

        // Adds a transparent 10 dp gap between cards.
        mListView.addItemDecoration(new RecycleViewDivider(mContext, DividerItemDecoration.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new NewManageAssetRepairRvAdapter(mContext);
        // The adapter and this fragment share the same list reference, so a position from the
        // adapter indexes repairList directly.
        mAdapter.setRepairAssets(repairList);
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new NewManageAssetRepairRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                RepairAssetOrder repairAssetOrder = repairList.get(position);
                Intent intent = new Intent(mContext, ManageAssetRepairDetailActivity.class);
                intent.putExtra("serialNo", repairAssetOrder.getSerialNo());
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
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                linearLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();

                // Load the next page once the list is ScrollTag items from its end
                if ((totalItemCount - ScrollTag) <= (firstVisibleItem + visibleItemCount)) {
                    // Example: the list holds 40 items and 36 are visible or scrolled past, so 35
                    // <= 36 passes; the page is requested once, and later scrolls at 40 items are
                    // ignored until the count changes or a failure resets the guard to -1.
                    if (oldTotalItemCount != totalItemCount) {
                        // All three scroll states take the same branch, so a load can start
                        // whether the list is dragged, settling or idle.
                        switch (scrollState) {
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            case RecyclerView.SCROLL_STATE_IDLE:
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                oldTotalItemCount = totalItemCount;
                                // With a total of 45, a list of 40 loads another page; at 45 it
                                // stops.
                                if (totalDataCount > oldTotalItemCount) {
                                    loadMore();
                                }
                                break;
                        }
                    }
                }

            }
        });
    }

    /**
     * Resets the page and the scroll guard so the first page replaces the whole list.
     */
    private void refreshData() {
        pageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        getRepairs();
    }

    /**
     * Advances the page before the request; if the request fails, getRepairs steps it back again.
     */
    private void loadMore() {
        pageIndex++;
        isRefresh = false;
        getRepairs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 101 is the request code that scanBarcode is called with; once permission is granted the
        // scan starts.
        switch (requestCode) {
            case 101:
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
     * Starts the built-in 2D scanner only when the application reports isChengWei; this method
     * does not handle the scan result.
     */
    public void hongWaiScanBarcode() {
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    /**
     * Opens the QrScan capture screen. A decoded code closes that screen, is normalized by
     * ScanBarcodeResultHandle and then checked; a null result is ignored. Switching to manual
     * entry opens ScanBarcodeHandInputActivity for a result under RequestCode, which arrives in
     * onActivityResult.
     */
    public void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String barcodestring) {
                // Assumes the decode callback's context is the CaptureActivity that did the scan.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String qrCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcodestring);
                if (qrCode != null)
                    scanBarcodeCheck(qrCode);
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the manual entry screen off the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed screens return without looking anything up.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                // The manual entry screen returns the code in the "ScanBarcode" extra.
                scanBarcodeCheck(data.getStringExtra("ScanBarcode"));
                break;
        }
    }

    /**
     * Looks up an asset whose barcode or SN matches the scanned string, limited to assets the user
     * has permission to see, and decides between creating a repair order and filtering the list.
     */
    public void scanBarcodeCheck(final String scanBarcodeStr) {

        String url = "";
        // In quick-experience mode the demo server is used over http; otherwise the configured
        // server is used over https. getRepairs builds its base URL the same way.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = url + "/v1/private/Fuzzy/Asset";
        // The same encoded string is sent as both BarcodeOr and SNOr, so a match on either field
        // is found.
        url += "?BarcodeOr=" + Uri.encode(scanBarcodeStr) + "&SNOr=" + Uri.encode(scanBarcodeStr) + "&FilterByPermission=1";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override
            public void onBefore(okhttp3.Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                try {
                    if (success) {
                        List<ApplyChooseAsset> assets = response.getResults();
                        if (assets != null) {
                            // Only a single, unambiguous match can start a new order; zero or
                            // several matches filter the list instead. A null result list does
                            // nothing.
                            if (assets.size() == 1) {
                                final ApplyChooseAsset asset = assets.get(0);
                                // A new order is offered only when the signature status is null or
                                // 1, the state equals the REPAIR_VALUE resource and the asset is
                                // not already included in a bill; otherwise the list is filtered
                                // by the scanned code.
                                if ((asset.getSignatureStatus() != null && asset.getSignatureStatus() != Integer.parseInt("1")) || asset.getState() != getResources().getInteger(R.integer.REPAIR_VALUE) || asset.getIncludedInBill() != null) {
                                    setFilterToRefresh(scanBarcodeStr);
                                } else {
                                    // The negative button opens the form for a new repair order
                                    // with the asset passed in; the cancel button filters the list
                                    // instead.
                                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_scan_barcode_create_repair_order), false);
                                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogPublic.dismiss();

                                            Intent intentQuick = new Intent(mContext, AddManageAssetRepairActivity.class);
                                            intentQuick.putExtra("asset", asset);
                                            mContext.startActivity(intentQuick);
                                        }
                                    });
                                    dialogPublic.setCancleListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogPublic.dismiss();
                                            setFilterToRefresh(scanBarcodeStr);

                                        }
                                    });
                                    dialogPublic.show();
                                }
                            } else {
                                setFilterToRefresh(scanBarcodeStr);
                            }
                        }
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Writes the scanned string into this fragment's barcode and SN filters, both their values and
     * their text views, turns the filter icon blue to show that a filter is active, and schedules
     * a refresh. The next getRepairs call then sends the string as both barcode and sn.
     */
    private void setFilterToRefresh(String scanBarcodeStr) {
        AssetFilterModel barcodeFilter = assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
        barcodeFilter.setFilterDataValue(scanBarcodeStr);
        barcodeFilter.getValueTextView().setText(scanBarcodeStr);

        AssetFilterModel snFilter = assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
        snFilter.setFilterDataValue(scanBarcodeStr);
        snFilter.getValueTextView().setText(scanBarcodeStr);

        parentFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Reads every filter registered under this class's simple name, adds only the non-empty ones
     * as query parameters, and loads page pageIndex. The response either replaces repairList or is
     * appended to it, depending on isRefresh.
     */
    private void getRepairs() {
        String barcode = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue())) {
            barcode = assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
        }
        String assetName = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue())) {
            assetName = assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
        }

        // When the sort spinner has no selection, the first entry of the assetRepairValue array is
        // used as the sort order.
        String orderBy = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId()) ? getResources().getStringArray(R.array.assetRepairValue)[0] : assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();

        String sn = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue())) {
            sn = assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
        }
        String serialNo = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue())) {
            serialNo = assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue();
        }
        String signatureStatus = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId())) {
            signatureStatus = assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId();
        }
        String status = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetRepairStateType).getFilterDataId())) {
            status = assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetRepairStateType).getFilterDataId();
        }

        String user = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderMakerType).getFilterDataValue())) {
            user = assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderMakerType).getFilterDataValue();
        }


        String useDateStart = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.DateBusinessStartType).getFilterDataValue())) {
            useDateStart = assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.DateBusinessStartType).getFilterDataValue();
        }
        String useDateEnd = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.DateBusinessEndType).getFilterDataValue())) {
            useDateEnd = assetManageParentFragment.getAssetFilter(ManageAssetRepairFragment.class.getSimpleName(), AssetFilterModel.DateBusinessEndType).getFilterDataValue();
        }


        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Example: pageIndex 2 gives skip=40&take=20, which is orders 41 to 60. include=total asks
        // the server for the total that limits load-more.
        url += "/v1/Receipt/Repair?skip=" + pageIndex * 20 + "&take=20&orderBy=" + orderBy + "&include=total&FilterByPermission=1&equipment=false";
        if (!TextUtils.isEmpty(barcode)) {
            url = url + "&barcode=" + Uri.encode(barcode);
        }
        if (!TextUtils.isEmpty(sn)) {
            url = url + "&sn=" + Uri.encode(sn);
        }
        if (!TextUtils.isEmpty(assetName)) {
            url = url + "&assetName=" + Uri.encode(assetName);
        }
        if (!TextUtils.isEmpty(serialNo)) {
            url = url + "&serialNo=" + Uri.encode(serialNo);
        }
        if (!TextUtils.isEmpty(status)) {
            // The status comes from a spinner id and is appended without encoding, unlike the
            // free-text filters.
            url = url + "&status=" + status;
        }

        if (!TextUtils.isEmpty(user)) {
            url = url + "&user=" + Uri.encode(user);
        }

        if (!TextUtils.isEmpty(useDateStart)) {
            // The start date is taken at 00:00:00, parsed with the pattern yyyy-MM-dd HH:mm:ss and
            // sent in epoch seconds; the comparison operator is part of the parameter name.
            url = url + "&>useDate=" + DateFormatUtil.StrToDate(useDateStart + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(useDateEnd)) {
            // The end date is taken at 23:59:59, so orders from the whole end day are included.
            url = url + "&useDate<=" + DateFormatUtil.StrToDate(useDateEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(signatureStatus)) {
            // Signature status id "3" is sent as SignatureStatus with an empty value instead of 3.
            if (signatureStatus.equals("3")) {
                signatureStatus = "";
            }
            url = url + "&SignatureStatus=" + signatureStatus;
        }
        L.e(url);
        // Captured so that a later change to isRefresh does not affect how this response is
        // merged.
        final boolean refresh = isRefresh;
        // The request is tagged with this fragment so that onDestroyView can cancel it.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<RepairAssetOrder>>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the refresh animation after every request, whether it was a refresh or a
                // load-more and whether it succeeded or failed.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());

                // Steps back the page that loadMore advanced, so the next trigger asks for the
                // same skip offset; after a failed refresh, back to the last page still shown.
                pageIndex = refresh ? (repairList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                // Lets the scroll listener start a load again at the same item count. Example of
                // the refresh rollback: 45 shown items give (45 + 19) / 20 - 1 = 2; an empty list
                // gives -1, so the next loadMore asks for page 0.
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<RepairAssetOrder> response) {
                L.e(response.toString());
                try {
                    if (success) {
                        // Updated on every successful response and read by the scroll listener's
                        // load-more check.
                        totalDataCount = response.getTotal();
                        List<RepairAssetOrder> repairAssets = response.getResults();
                        if (repairAssets != null) {
                            if (refresh) {
                                // A refresh replaces the list reference itself, so the adapter is
                                // handed the new list below. A null result keeps the current list
                                // as it is.
                                repairList = repairAssets;
                            } else {
                                repairList.addAll(repairAssets);
                            }
                        }
                        // Shows the "no records" text only when the list is empty after merging.
                        if (repairList.size() > 0) {
                            tvNoRecode.setVisibility(View.GONE);
                        } else {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setRepairAssets(repairList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        oldTotalItemCount = -1;
                        // The server answered without success: the page and the scroll guard are
                        // rolled back as in onError, and the server's message is shown.
                        pageIndex = refresh ? (repairList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    oldTotalItemCount = -1;
                    // Same rollback as above, so a response that cannot be parsed does not skip a
                    // page.
                    pageIndex = refresh ? (repairList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                }

            }
        }, this);
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity updateListEntity) {
        // Only events addressed to this class by its simple name trigger a refresh.
        if (updateListEntity.getSimpleName().equals(ManageAssetRepairFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RepairAssetOrder repairAssetOrder) {
        // Matching uses RepairAssetOrder's equals; a matching order is replaced in place, and an
        // order that is not in the list is ignored.
        int index = repairList.indexOf(repairAssetOrder);
        if (index >= 0) {
            repairList.set(index, repairAssetOrder);
            mAdapter.setRepairAssets(repairList);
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
        // Cancels in-flight requests tagged with this fragment before the views go away, then
        // stops receiving EventBus events.
        OkHttp3ClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
