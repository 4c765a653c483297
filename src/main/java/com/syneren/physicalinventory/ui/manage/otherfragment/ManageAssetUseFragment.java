/*
 * Shows a paged list of asset use orders fetched from the Requisition endpoint, 20 rows per
 * request, filtered by values held in the grandparent AssetManageParentFragment under this class's
 * simple name. Full reloads go through the SmartRefreshLayout: mHandler's delayed autoRefresh or a
 * user pull runs refreshData, which resets paging, while scrolling near the end calls loadMore to
 * append the next page. A barcode read by the camera or typed by hand is looked up; a single
 * eligible asset can open a new use order, and any other result becomes a barcode/SN filter
 * followed by a reload. EventBus events either schedule a reload or replace one loaded order in
 * place.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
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
import com.syneren.physicalinventory.model.UseAssetOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetUseRevertRvAdapter;
import com.syneren.physicalinventory.ui.approve.use.AssetUseSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetUseActivity;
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
 * 领退-领用
 */

public class ManageAssetUseFragment extends BaseAssetManageFragment {

    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    private LinearLayoutManager linearLayoutManager;
    private NewManageAssetUseRevertRvAdapter mRvAdapter;
    /**
     * True when the next response should replace the list rather than be appended; refreshData and
     * loadMore set it just before each request.
     */
    private boolean isRefresh;
    /**
     * Zero-based page number; getUseAsset turns it into skip=pageIndex*20, so page 2 skips 40
     * rows.
     */
    private int pageIndex = 0;
    private List<UseAssetOrder> useAssetList = new ArrayList<>();
    /**
     * Row count the server reports through include=total; the scroll listener only asks for
     * another page while this exceeds the rows already in the adapter.
     */
    private int totalDataCount;
    /**
     * Last state passed to onScrollStateChanged; starts at 0, which equals
     * RecyclerView.SCROLL_STATE_IDLE.
     */
    private int scrollState;
    /**
     * Number of rows before the end at which the next page is requested.
     */
    private int ScrollTag = 5;
    /**
     * Item count at which the last page request was made; -1 means no request is pending, so the
     * next threshold crossing may load.
     */
    private int oldTotalItemCount = -1;

    /**
     * Holds the filter models read by getUseAsset and written by setFilterToRefresh.
     */
    private AssetManageParentFragment assetManageParentFragment;
    /**
     * Direct parent fragment; only its filter icon is used here.
     */
    private AssetManageFragment parentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_asset_use;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Needed for both onEvent subscribers below; paired with the unregister call in
        // onDestroyView.
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both casts assume this fragment sits inside an AssetManageFragment, which itself sits
        // inside an AssetManageParentFragment; any other nesting throws a ClassCastException here.
        parentFragment = (AssetManageFragment) getParentFragment();
        assetManageParentFragment = (AssetManageParentFragment) parentFragment.getParentFragment();
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the inherited isDestory flag is set, a reload is scheduled here as well, in the
        // same way as on first display.
        if (isDestory)
            mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Nothing is fetched until the fragment is first visible; the delayed message makes
        // mHandler call autoRefresh, which runs the OnRefreshListener and so refreshData.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }


    /**
     * 初始化页面控件
     */
    private void initView() {
        // Both a user pull and the handler's autoRefresh arrive here, so every full reload goes
        // through refreshData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mListView.setLayoutManager(linearLayoutManager);
        //设置分割线
        mListView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));

        mRvAdapter = new NewManageAssetUseRevertRvAdapter(mContext);
        // The adapter gets the current list instance; onResponse may later replace useAssetList
        // and passes the new instance in again through setUseAssets.
        mRvAdapter.setUseAssets(useAssetList);
        mListView.setAdapter(mRvAdapter);

        mRvAdapter.setOnItemClickListener(new NewManageAssetUseRevertRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Reads the field at click time, so it uses whichever list instance is current;
                // the detail screen receives only the order's serial number.
                UseAssetOrder useAssetOrder = useAssetList.get(position);
                Intent intent = new Intent(mContext, AssetUseSendOrderDetailActivity.class);
                intent.putExtra("serialNo", useAssetOrder.getSerialNo());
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
                //第一个可见item角标
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                //最后一个可见item的角标
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();

                // This fires once the last visible row is ScrollTag (5) rows or fewer before the
                // end. For example, with 20 rows loaded, 6 visible and the first visible at 9, 20
                // - 5 == 9 + 6, so the next page is requested.
                if (totalItemCount - ScrollTag <= firstVisibleItemPosition + visibleItemCount) {//滑动到了倒数第五个可见item,就开始下一页
                    /*
                     * 数据已全部加载后继续滑动时，totalItemCount 不再变化，
                     * 用 oldTotalItemCount 避免重复请求同一页
                     */
                    if (oldTotalItemCount != totalItemCount) {
                        // IDLE, DRAGGING and SETTLING all fall through to the same branch, so any
                        // standard scroll state allows loading; only an unknown value is skipped.
                        switch (scrollState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                // Recorded before the request, so later onScrolled calls at the
                                // same item count do not fire again. Example: server total 45 with
                                // 40 rows loaded gives 45 > 40 and loadMore runs; once 45 rows are
                                // loaded the comparison fails and paging stops.
                                oldTotalItemCount = totalItemCount;
                                if (totalDataCount > oldTotalItemCount)
                                    loadMore();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void refreshData() {
        // Resets paging and the scroll guard, so the reloaded first page can trigger paging again;
        // isRefresh makes the response replace the list.
        pageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        getUseAsset();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Advances before the request; if it fails, the callbacks in getUseAsset step pageIndex
        // back so the same page is asked for again on the next threshold crossing.
        pageIndex += 1;
        isRefresh = false;
        getUseAsset();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 101 is the request code also used by scanBarcode(101) and onActivityResult. When the
            // permission is granted the scanner starts; when it is denied a short toast is shown.
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(101);
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 判断是否是城为手机，如果是则使用城为手机自带的扫码功能
     */
    public void hongWaiScanBarcode() {
        //是否是城为手机
        if (MyApplication.getInstance().isChengWei()) {
            // Starts the scanner returned by getBarcode2D only when isChengWei is true; on other
            // devices the method does nothing.
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    /**
     * 启动扫描二维码功能
     */
    public void scanBarcode(final int RequestCode) {
        // Opens the camera scanner. The last callback lets the user switch to typing the code,
        // which comes back through onActivityResult with RequestCode, so both paths end in
        // scanBarcodeCheck.
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                // The decode callback gets the scanner activity as its context and closes it
                // first; the raw text is then normalised by ScanBarcodeResultHandle, and a null
                // result is dropped with no feedback.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String barcodeStr;
                barcodeStr = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (barcodeStr != null)
                    scanBarcodeCheck(barcodeStr);
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity context) {
                Intent intent = new Intent(context, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the hand-input screen out of the back stack once the user
                // leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 101 is handled, reading the typed code from the
        // ScanBarcode extra; cancelled input and other codes are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 101:
                        scanBarcodeCheck(data.getStringExtra("ScanBarcode"));
                        break;
                }
                break;
        }
    }

    /**
     * 扫描条码检查
     *
     * @param barCode 条码
     */
    public void scanBarcodeCheck(final String barCode) {
        String requestUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            requestUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/Fuzzy/Asset";
        } else {
            requestUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/Fuzzy/Asset";
        }
        // The scanned text is sent as both BarcodeOr and SNOr, so an asset matching it as a
        // barcode or as a serial number is returned; demo mode uses plain http on the demo host.
        requestUrl += "?BarcodeOr=" + Uri.encode(barCode) + "&SNOr=" + Uri.encode(barCode) + "&FilterByPermission=1";

        L.e(requestUrl);
        OkHttp3ClientManager.getAsyn(mContext, requestUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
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
                com.fenrofen.baseutils.T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, final NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                try {
                    //请求网络成功
                    if (success) {
                        List<ApplyChooseAsset> assets = response.getResults();
                        // A null result list ends here silently, with neither a dialog nor
                        // filtering.
                        if (assets == null)
                            return;
                        // Only a single match can start a new use order; zero or several matches
                        // fall through to filtering the list by the scanned code.
                        if (assets.size() == 1) {
                            final ApplyChooseAsset asset = assets.get(0);
                            //已建立申请单的则不能创建申请单了
                            if ((asset.getSignatureStatus() == null || asset.getSignatureStatus() == Integer.parseInt("1")) && asset.getState() == getResources().getInteger(R.integer.UNUSED_VALUE) && asset.getIncludedInBill() == null) {
                                // Reached when the signature status is null or 1, the state equals
                                // the UNUSED_VALUE integer resource and includedInBill is null;
                                // the dialog asks whether to create a use order.
                                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_scan_barcode_create_use_order), false);
                                // The negative button opens AddManageAssetUseActivity with the
                                // matched asset, and the cancel button filters the list instead.
                                dialogPublic.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogPublic.dismiss();
                                        Intent intent = new Intent(mContext, AddManageAssetUseActivity.class);
                                        intent.putExtra("asset", asset);
                                        mContext.startActivity(intent);
                                    }
                                });
                                dialogPublic.setCancleListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogPublic.dismiss();
                                        setFilterToRefresh(barCode);
                                    }
                                });
                                dialogPublic.show();
                                // Returns so that the list is not also filtered while the dialog
                                // is waiting for a choice.
                                return;
                            }
                        }
                        // Reached for several matches, no match, or a single asset that fails the
                        // eligibility test.
                        setFilterToRefresh(barCode);
                    } else {
                        // The server reported a failure; its status message is shown as a toast.
                        com.fenrofen.baseutils.T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置filter值并刷新页面
     *
     * @param barcodeOrSn 条码或sn
     */
    private void setFilterToRefresh(String barcodeOrSn) {
        // Filters are looked up under this class's simple name, the same key getUseAsset reads, so
        // values set here reach the next request. The code goes into both the barcode and the SN
        // filter, so that request carries barcode= and sn= with the same value.
        AssetFilterModel assetBarcodeFilter = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
        assetBarcodeFilter.setFilterDataValue(barcodeOrSn);
        assetBarcodeFilter.getValueTextView().setText(barcodeOrSn);
        AssetFilterModel assetSnFilter = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
        assetSnFilter.setFilterDataValue(barcodeOrSn);
        assetSnFilter.getValueTextView().setText(barcodeOrSn);
        // The blue icon on the parent marks that a filter is now active.
        parentFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
        // Takes the same delayed route as the other reload paths; autoRefresh then runs
        // refreshData, which restarts at page 0.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * 获取领用列表
     */
    private void getUseAsset() {
        //条码
        String barcode;
        // Each filter is read from the grandparent under this class's simple name. An empty value
        // becomes an empty string, and the matching parameter is then left out of the URL below.
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue()))
            barcode = "";
        else
            barcode = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
        //资产名称
        String assetName;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue()))
            assetName = "";
        else
            assetName = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
        //sn
        String sn;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue()))
            sn = "";
        else
            sn = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
        //工单号
        String orderNum;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue()))
            orderNum = "";
        else
            orderNum = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue();
        //领用人
        String receive;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextPeopleType).getFilterDataValue()))
            receive = "";
        else
            receive = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextPeopleType).getFilterDataValue();
        //地点id
        String useLocationId;
        // Location, company and department use getFilterCode; sort order and signature status use
        // getFilterDataId; the other fields use getFilterDataValue.
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.SpinnerAddressTypeType).getFilterCode()))
            useLocationId = "";
        else
            useLocationId = (assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.SpinnerAddressTypeType).getFilterCode());
        //领用地点
        String useLocation;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetAddressType).getFilterDataValue()))
            useLocation = "";
        else
            useLocation = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetAddressType).getFilterDataValue();
        //排序
        String orderBy;
        // Without a chosen sort, the first entry of the useValue string array is used as orderBy.
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId()))
            orderBy = getResources().getStringArray(R.array.useValue)[0];
        else
            orderBy = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();
        //领用公司code
        String manageCompanyCode;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.SpinnerUseCompanyType).getFilterCode()))
            manageCompanyCode = "";
        else
            manageCompanyCode = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.SpinnerUseCompanyType).getFilterCode();
        //领用部门code
        String manageDepartment;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.SpinnerUseDepartmentType).getFilterCode()))
            manageDepartment = "";
        else
            manageDepartment = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.SpinnerUseDepartmentType).getFilterCode();
        //此批次状态
        String thisStatus;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId()))
            thisStatus = "";
        else
            thisStatus = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId();
        //领用日期开始时间
        String dateFromStr;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.DateUsedStartType).getFilterDataValue()))
            dateFromStr = "";
        else
            dateFromStr = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.DateUsedStartType).getFilterDataValue();
        //领用日期结束时间
        String dateToStr;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.DateUsedEndType).getFilterDataValue()))
            dateToStr = "";
        else
            dateToStr = assetManageParentFragment.getAssetFilter(ManageAssetUseFragment.class.getSimpleName(), AssetFilterModel.DateUsedEndType).getFilterDataValue();


        String requestUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            // Pages hold 20 rows: skip is pageIndex * 20, so pageIndex 3 gives skip=60&take=20.
            // include=total asks for the total read in onResponse. Demo mode uses http and the
            // demo host.
            requestUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Receipt/Requisition?skip=" + pageIndex * 20 + "&take=20&orderBy=" + orderBy +
                    "&include=total&FilterByPermission=1";
        } else {
            requestUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Receipt/Requisition?skip=" + pageIndex * 20 + "&take=20&orderBy=" + orderBy +
                    "&include=total&FilterByPermission=1";
        }
        // Free-text values pass through Uri.encode; the company, department, district and status
        // codes are appended unchanged.
        if (!TextUtils.isEmpty(barcode))
            requestUrl += "&barcode=" + Uri.encode(barcode);
        if (!TextUtils.isEmpty(sn))
            requestUrl += "&sn=" + Uri.encode(sn);
        if (!TextUtils.isEmpty(assetName))
            requestUrl += "&assetName=" + Uri.encode(assetName);
        if (!TextUtils.isEmpty(orderNum))
            requestUrl += "&serialNo=" + Uri.encode(orderNum);
        if (!TextUtils.isEmpty(manageCompanyCode))
            requestUrl += "&useCompanyCode=" + manageCompanyCode;
        if (!TextUtils.isEmpty(manageDepartment))
            requestUrl += "&useDepartmentCode=" + manageDepartment;
        if (!TextUtils.isEmpty(useLocationId))
            requestUrl += "&districtCode=" + useLocationId;

        // Dates are day strings parsed with a yyyy-MM-dd prefix and widened to whole days: the
        // start gets 00:00:00 and the end 23:59:59, then both become epoch seconds by dividing
        // milliseconds by 1000. Choosing the same day for both bounds covers that entire day.
        if (!TextUtils.isEmpty(dateFromStr)) {
            dateFromStr += " 00:00:00";
            requestUrl += "&>operatedDate=" + DateFormatUtil.StrToDate(dateFromStr, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(dateToStr)) {
            dateToStr += " 23:59:59";
            requestUrl += "&operatedDate<=" + DateFormatUtil.StrToDate(dateToStr, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(useLocation))
            requestUrl += "&address=" + Uri.encode(useLocation);
        if (!TextUtils.isEmpty(receive))
            requestUrl += "&receiver=" + Uri.encode(receive);
        if (!TextUtils.isEmpty(thisStatus))
            requestUrl += "&SignatureStatusIn=" + thisStatus;
        L.e(requestUrl);

        // Copied into a final local because isRefresh can change, for example through loadMore,
        // before this response arrives; the callbacks must act on the mode of this request.
        final boolean refresh = isRefresh;
        // The fragment is passed as the last argument, the same object handed to cancelTag in
        // onDestroyView.
        OkHttp3ClientManager.getAsyn(mContext, requestUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<UseAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the refresh animation started by a pull or by autoRefresh; skipped when the
                // layout is not bound.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Undo the page advance made by loadMore, or after a failed refresh, back to the
                // last page still shown, so the next scroll asks for the page after those shown.
                // The -1 clears the repeat guard in the scroll listener.
                pageIndex = refresh ? (useAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<UseAssetOrder> response) {
                L.e("UseRevertFragment:" + response.toString());
                try {
                    if (success) {
                        //获取总数
                        totalDataCount = response.getTotal();

                        List<UseAssetOrder> assets = response.getResults();

                        if (assets != null) {
                            // A refresh replaces the list instance with the returned page, and a
                            // load-more appends to the current one; a null results list leaves the
                            // list unchanged.
                            if (refresh)
                                useAssetList = assets;
                            else {
                                useAssetList.addAll(assets);
                            }
                        }
                    } else {
                        // Same rollback as onError: the page after those shown is requested on the
                        // next scroll past the threshold.
                        pageIndex = refresh ? (useAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                        // Example for a failed refresh with 45 rows shown: (45 + 19) / 20 - 1 = 2,
                        // so the next loadMore asks for page 3, skip=60. With an empty list the
                        // result is -1, and the next loadMore asks for page 0.
                        oldTotalItemCount = -1;
                        com.fenrofen.baseutils.T.showShort(mContext, response.getResponseStatus().getMessage());
                    }

                    // The empty-state text shows only when no rows are loaded, including after a
                    // failed first request.
                    if (useAssetList.size() > 0)
                        tvNoRecode.setVisibility(View.GONE);
                    else
                        tvNoRecode.setVisibility(View.VISIBLE);
                    // 更新数据
                    mRvAdapter.setUseAssets(useAssetList);
                    // Full rebind; setUseAssets is called again because a refresh may have put a
                    // new list instance into useAssetList.
                    mRvAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The same rollback runs when handling the response throws, so the page is
                    // requested again on the next threshold crossing.
                    pageIndex = refresh ? (useAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                    oldTotalItemCount = -1;
                }
            }
        }, this);
    }

    /**
     * 更新列表
     *
     * @param updateListEntity 更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity updateListEntity) {
        // Only events that name this class trigger a reload, and they are delayed by 500 ms
        // through mHandler like the other paths.
        if (updateListEntity.getSimpleName().equals(ManageAssetUseFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * 更新列表项数据
     *
     * @param useAssetOrder 更新后的领用单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UseAssetOrder useAssetOrder) {
        //更新单个数据
        int index = useAssetList.indexOf(useAssetOrder);
        // indexOf relies on UseAssetOrder.equals. An order not among the loaded pages is ignored,
        // and a match is replaced in place without a reload.
        if (index >= 0) {
            useAssetList.set(index, useAssetOrder);
            mRvAdapter.setUseAssets(useAssetList);
            mRvAdapter.notifyDataSetChanged();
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
        // Cancels requests issued with this fragment as tag, such as the list request, and
        // unregisters from EventBus to match onCreateView.
        OkHttp3ClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Every message, whatever its what value, triggers autoRefresh on the main thread;
     * sendEmptyMessageDelayed(0, 500) is how first display, filter changes and list events ask for
     * a reload. The null check skips it when the layout is not bound.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (refreshLayout != null)
                refreshLayout.autoRefresh();
        }
    };
}
