/*
 * Shows a server-paged list of finance orders, filtered by values held in the grandparent
 * fragment's filter models, with pull-to-refresh and paging triggered by scrolling. Every reload
 * goes through mHandler: first visibility, matching EventBus events and scan-driven filtering each
 * post a delayed message that calls autoRefresh. autoRefresh fires the refresh listener, which
 * runs refreshData and then getFinances. A scanned code is looked up on a fuzzy asset endpoint. A
 * single eligible asset offers the order-creation screen, and any other result writes the code
 * into two filters and reloads. The fragment must sit under an AssetManageFragment, which in turn
 * sits under an AssetManageParentFragment.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.syneren.physicalinventory.model.FinanceAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetFinanceRvAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.finance.AddManageAssetFinanceActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetFinanceDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.base.BaseAssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageAssetFinanceFragment extends BaseAssetManageFragment {

    @BindView(R.id.mListView)
    RecyclerView mListView;
    /**
     * Made visible only after a successful response leaves financeAssetList empty, and hidden
     * otherwise.
     */
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    /**
     * Holds a reference to financeAssetList. A refresh swaps that list for a new object, so
     * setFinanceAssets is called again after every response.
     */
    private NewManageAssetFinanceRvAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Both parents are cast in onCreateView, so any other nesting throws ClassCastException there.
     * The grandparent supplies every filter value read by getFinances and setFilterToRefresh.
     */
    private AssetManageFragment parentFragment;
    private AssetManageParentFragment assetManageParentFragment;
    /**
     * Zero-based page number with 20 rows per page, sent as skip = 20 * pageIndex. Refresh resets
     * it to 0, loadMore increments it and the failure paths roll it back.
     */
    private int pageIndex = 0;
    /**
     * Says whether the pending request replaces the list or appends to it. getFinances copies it
     * into a local before the async call, so a later call cannot change how an earlier response is
     * applied.
     */
    private boolean isRefresh;
    /**
     * Rows in adapter order. The click listener indexes it directly by adapter position, and the
     * FinanceAssetOrder event replaces entries in it in place.
     */
    private List<FinanceAssetOrder> financeAssetList = new ArrayList<>();
    /**
     * Number of rows left below the visible ones at which the next page is requested.
     */
    private int ScrollTag = 5;
    /**
     * Item count at the moment loadMore last fired, or -1 when none has fired since the last
     * reset. Repeated onScrolled calls at the same count therefore cannot request the same page
     * twice.
     */
    private int oldTotalItemCount = -1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last state passed to onScrollStateChanged, read by the check in onScrolled.
     */
    private int scrollState;
    /**
     * Total row count the server reports with include=total, updated on each successful page. It
     * stops paging once every row is loaded.
     */
    private int totalDataCount;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers once for the two onEvent handlers.
        EventBus.getDefault().register(this);
        parentFragment = (AssetManageFragment) getParentFragment();
        assetManageParentFragment = (AssetManageParentFragment) parentFragment.getParentFragment();
        initView();
        return mView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_asset_finance_change;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Schedules the same delayed reload as first visibility when the base class flag isDestory
        // is set.
        if (isDestory) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load goes through mHandler after 500 ms, so it shows the refresh animation and
        // runs refreshData through the listener rather than calling getFinances directly.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }


    /**
     * Sets up pull-to-refresh, the vertical list with its adapter and spacing, row clicks and
     * scroll paging. It must run before any reload message arrives, because mHandler touches
     * refreshLayout.
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Runs for both a user pull and autoRefresh from mHandler, and always starts from
                // page 0.
                refreshData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // Adds 10 dp of transparent space between rows.
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color));
        mListView.addItemDecoration(divider);
        mAdapter = new NewManageAssetFinanceRvAdapter(mContext);
        mAdapter.setFinanceAssets(financeAssetList);
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new NewManageAssetFinanceRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position maps straight into financeAssetList because the adapter was given
                // that same list. The detail screen receives only the order's serialNo.
                FinanceAssetOrder financeAssetOrder = financeAssetList.get(position);
                Intent intent = new Intent(mContext, ManageAssetFinanceDetailActivity.class);
                intent.putExtra("serialNo", financeAssetOrder.getSerialNo());
                mContext.startActivity(intent);
            }
        });
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Records the state for the paging check in onScrolled below.
                scrollState = newState;
            }

            @Override

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                linearLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Loads the next page once ScrollTag (5) items or fewer lie below the last
                // visible row. For example, with 20 items, first visible 10 and 5 visible, 20 - 5
                // == 10 + 5.
                if (totalItemCount - ScrollTag <= firstVisibleItemPosition + visibleItemCount) {
                    if (oldTotalItemCount != totalItemCount && (scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING)) {
                        // Records the count before calling loadMore, so later scroll events at
                        // this count are ignored until a response adds rows or a failure resets it
                        // to -1.
                        oldTotalItemCount = totalItemCount;
                        // Requests more only while the server has rows that are not yet shown. For
                        // example, with a total of 45 and 40 rows shown, loadMore asks for
                        // skip=40. Once 45 rows are shown, paging stops.
                        if (totalDataCount > oldTotalItemCount) {
                            loadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets the page, clears the load-more guard and marks the request as a replacement before
     * fetching page 0.
     */
    private void refreshData() {
        pageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        getFinances();
    }

    /**
     * Advances to the next page and marks the request as an append. The onError and onResponse
     * paths undo the increment if the fetch fails.
     */
    private void loadMore() {
        pageIndex++;
        isRefresh = false;
        getFinances();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 101 is shared by the camera permission request, the scan launch and the
            // hand-input activity result.
            case 101:
                // An empty grant array counts as denied, so scanning starts only on an explicit
                // grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 鸿外 扫码
     */
    public void hongWaiScanBarcode() {
        // Starts the scanner from getBarcode2D only when isChengWei returns true, and otherwise
        // does nothing.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    /**
     * 本机调用，扫码
     */
    public void scanBarcode(final int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String codeStr) {
                // The callback context is cast to CaptureActivity so that finishScan can close the
                // scanning screen before the lookup starts.
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(codeStr);
                if (result != null) {
                    scanBarcodeCheck(result);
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
                // NO_HISTORY keeps the hand-input screen out of the back stack once the user
                // leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Cancelled or failed results return here before data is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                // The hand-input screen returns the typed code under the "ScanBarcode" extra.
                String scanResult = data.getStringExtra("ScanBarcode");
                scanBarcodeCheck(scanResult);
                break;
            default:
                break;
        }
    }

    /**
     * 根据扫码结果过滤
     *
     * @param scanResult
     */
    public void scanBarcodeCheck(final String scanResult) {
        String openServerUrl;
        // Quick-experience mode uses the demo host over http, and normal mode uses the configured
        // host over https. getFinances chooses its host the same way.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            openServerUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            openServerUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = openServerUrl + "/v1/private/Fuzzy/Asset";
        // The same encoded value is sent in both BarcodeOr and SNOr, so a match on either field is
        // returned.
        url += "?BarcodeOr=" + Uri.encode(scanResult) + "&SNOr=" + Uri.encode(scanResult)+"&FilterByPermission=1";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                try {
                    if (isSuccess) {
                        List<ApplyChooseAsset> assets = response.getResults();
                        if (assets != null) {
                            // Only an exact single match can offer order creation. Zero or several
                            // matches fall through to filtering the list by the code.
                            if (assets.size() == 1) {
                                final ApplyChooseAsset asset = assets.get(0);
                                // The asset qualifies when its signature status is null or 1, its
                                // state equals one of the three resource integers UNUSED_VALUE,
                                // USED_VALUE or USE_USED_VALUE, and getIncludedInBill is null.
                                if ((asset.getSignatureStatus() == null ||
                                        asset.getSignatureStatus() == Integer.parseInt("1")) &&
                                        (asset.getState() == getResources().getInteger(R.integer.UNUSED_VALUE) ||
                                                asset.getState() == getResources().getInteger(R.integer.USED_VALUE) ||
                                                asset.getState() == getResources().getInteger(R.integer.USE_USED_VALUE)) &&
                                        asset.getIncludedInBill() == null) {
                                    final DialogPublic dialogPublic = DialogPublic.showDialog
                                            (mContext, mContext.getString(R.string.prompt_scan_barcode_create_finance_order), false);
                                    // The listener set with setNegativeListener closes the dialog
                                    // and opens AddManageAssetFinanceActivity with the matched
                                    // asset as the "asset" extra.
                                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogPublic.dismiss();
                                            Intent intent = new Intent(mContext,
                                                    AddManageAssetFinanceActivity.class);
                                            intent.putExtra("asset", asset);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                    // The listener set with setCancleListener closes the dialog
                                    // and filters the list by the scanned code instead.
                                    dialogPublic.setCancleListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogPublic.dismiss();
                                            setFilterToRefresh(scanResult);
                                        }
                                    });
                                    dialogPublic.show();
                                } else {
                                    setFilterToRefresh(scanResult);
                                }
                            } else {
                                setFilterToRefresh(scanResult);
                            }
                        }
                    } else {
                        // A non-success response shows the server's status message and changes
                        // neither the filters nor the list.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes the scanned code into this fragment's filter slots 1 and 2, as both the stored value
     * and the label text. It then switches the parent's filter icon to the blue drawable and
     * schedules a reload, so getFinances sends the code as query parameters.
     */
    private void setFilterToRefresh(String scanResult) {
        AssetFilterModel bardcodeOrI = assetManageParentFragment.getAssetFilter
                (ManageAssetFinanceFragment.class.getSimpleName(), 1);
        bardcodeOrI.setFilterDataValue(scanResult);
        bardcodeOrI.getValueTextView().setText(scanResult);
        AssetFilterModel barcodeOr = assetManageParentFragment.getAssetFilter
                (ManageAssetFinanceFragment.class.getSimpleName(), 2);
        barcodeOr.setFilterDataValue(scanResult);
        barcodeOr.getValueTextView().setText(scanResult);
        parentFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Reads every filter slot registered under this class's simple name, with an empty value
     * becoming "". It builds the paged query from those values and fetches one page of 20 rows,
     * then replaces or extends financeAssetList according to the refresh flag.
     */
    private void getFinances() {
        String barcodeOr = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(),
                AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
        String assetNameI = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(),
                AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
        String SNOr = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(),
                AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();

        String serialNo = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(),
                AssetFilterModel.EditTextOrderNoType).getFilterDataValue();

        String serchStatus = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(),
                AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId();

        String user = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderMakerType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(),
                AssetFilterModel.EditTextOrderMakerType).getFilterDataValue();
        // With no sort chosen, the first entry of the financeChangeValue array resource is used,
        // so orderBy is never empty.
        String orderBy = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId()) ? getResources().getStringArray(R.array.financeChangeValue)[0] : assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(),
                AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();

        String companyId = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(), AssetFilterModel.SpinnerOwnCompanyType).getFilterDataId()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(),
                AssetFilterModel.SpinnerOwnCompanyType).getFilterDataId();
        //开始时间
        String startTime = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(), AssetFilterModel.DateBusinessStartType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(),
                AssetFilterModel.DateBusinessStartType).getFilterDataValue();
        //结束时间
        String endTime = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(), AssetFilterModel.DateBusinessEndType).getFilterDataValue()) ? "" : assetManageParentFragment.getAssetFilter(ManageAssetFinanceFragment.class.getSimpleName(),
                AssetFilterModel.DateBusinessEndType).getFilterDataValue();
        String requireHierarchies = "true";
        String openServerUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            openServerUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            openServerUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Page size is fixed at 20. With pageIndex 2, for example, the URL carries
        // skip=40&take=20, and include=total makes the response carry the count stored in
        // totalDataCount.
        String url = openServerUrl + "/v1/Receipt/Finance?skip=" + (20 * pageIndex) +
                "&take=" + 20 + "&include=total&orderBy=" + orderBy +"&requireHierarchies="+requireHierarchies+"&FilterByPermission=1";

        // Each optional filter is appended only when it is non-empty, so unset filters add nothing
        // to the query.
        if (!TextUtils.isEmpty(barcodeOr)) {
            url += "&barcode=" + Uri.encode(barcodeOr);
        }
        if (!TextUtils.isEmpty(SNOr)) {
            url += "&sn=" + Uri.encode(SNOr);
        }
        if (!TextUtils.isEmpty(assetNameI)) {
            url += "&AssetName=" + Uri.encode(assetNameI);
        }
        if (!TextUtils.isEmpty(serialNo)) {
            url += "&serialNo=" + Uri.encode(serialNo);
        }
        if (!TextUtils.isEmpty(user)) {
            url += "&user=" + Uri.encode(user);
        }
        if (!TextUtils.isEmpty(startTime)) {
            // The start date is extended to the first second of the day, parsed, and sent in whole
            // seconds. For example, 1,700,000,000,000 ms becomes 1,700,000,000.
            Date startOfDay = DateFormatUtil.StrToDate(startTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            url += "&>useDate=" + startOfDay.getTime() / 1000;
        }
        if (!TextUtils.isEmpty(endTime)) {
            // The end date is extended to 23:59:59, so orders made at any time on the end day
            // still match.
            Date endOfDay = DateFormatUtil.StrToDate(endTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
            url += "&useDate<=" + endOfDay.getTime() / 1000;
        }
        if (!TextUtils.isEmpty(companyId)) {
            url += "&companyId=" + companyId;
        }
        if (!TextUtils.isEmpty(serchStatus)) {
            url += "&SignatureStatusIn=" + serchStatus;
        }
        L.e(url);
        // Copied into a local so this response is applied with the refresh flag in force when the
        // request was sent.
        final boolean refresh = isRefresh;
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<FinanceAssetOrder>>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter can run after the view is gone, so refreshLayout is checked before the
                // refresh animation is stopped.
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
                // Undoes the increment from loadMore (or after a failed refresh goes back to the
                // last page still shown) so the next scroll asks for the page after those shown,
                // and clears the size guard to allow that retry.
                pageIndex = refresh ? (financeAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<FinanceAssetOrder> response) {
                L.e(response.toString());
                try {
                    if (isSuccess) {
                        // Stored before the results are applied, so the next scroll check compares
                        // against the latest total.
                        totalDataCount = response.getTotal();
                        List<FinanceAssetOrder> assetFinances = response.getResults();
                        // Null results leave the list unchanged, though the empty label and
                        // adapter are still updated below.
                        if (assetFinances != null) {
                            if (refresh) {
                                // A refresh replaces the list object itself, which is why the
                                // adapter is handed the list again before notifyDataSetChanged.
                                financeAssetList = assetFinances;
                            } else {
                                financeAssetList.addAll(assetFinances);
                            }
                        }
                        if (financeAssetList.size() > 0) {
                            tvNoRecode.setVisibility(View.GONE);
                        } else {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setFinanceAssets(financeAssetList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Same rollback as in onError. For example, if a refresh fails while 45
                        // rows are shown, (45 + 19) / 20 - 1 gives 2, so the next loadMore asks
                        // for page 3 with skip=60. With no rows the result is -1, so the next
                        // loadMore asks for page 0.
                        pageIndex = refresh ? (financeAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                        oldTotalItemCount = -1;
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while applying the response rolls paging back the same way, so the
                    // page can be fetched again.
                    pageIndex = refresh ? (financeAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                    oldTotalItemCount = -1;
                }
            }
        },this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity updateListEntity) {
        if (updateListEntity.getSimpleName().equals(ManageAssetFinanceFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinanceAssetOrder financeAssetOrder) {
        int tag = financeAssetList.indexOf(financeAssetOrder);
        if (tag >= 0) {
            financeAssetList.set(tag, financeAssetOrder);
            mAdapter.setFinanceAssets(financeAssetList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every message, whatever its content, triggers autoRefresh, which in turn runs refreshData
     * through the listener set in initView. The no-argument Handler binds to the looper of the
     * thread that creates the fragment.
     */
    public Handler mHandler = new Handler() {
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
        // Cancelling the tagged requests and unregistering before the views are released keeps
        // late responses and events from reaching the adapter or views of a destroyed layout.
        OkHttp3ClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
