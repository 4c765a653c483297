/*
 * Shows a paged list of asset return orders fetched from the server, 20 per request, with
 * pull-to-refresh and automatic load-more as the user nears the end of the list. Every load goes
 * through getReturnAsset: a delayed message to mHandler starts the refresh layout, whose listener
 * calls refreshData, while the scroll listener calls loadMore, and both set pageIndex and
 * isRefresh before the request. Query filters are read from the grandparent
 * AssetManageParentFragment under this class's simple name. A scanned or typed barcode is first
 * looked up as an asset; one eligible match offers to create a return order, otherwise the barcode
 * becomes the barcode and SN filter and the list reloads. EventBus events reload the list or
 * replace one row.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment;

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
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.RevertAssetOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetReturnRevertRvAdapter;
import com.syneren.physicalinventory.ui.approve.revert.AssetReturnSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetReturnActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.base.BaseAssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageAssetReturnFragment extends BaseAssetManageFragment {

    /**
     * Zero-based page number; getReturnAsset turns it into skip = pageIndex * 20, so page 2 asks
     * for rows 40 to 59.
     */
    private int pageIndex = 0;
    /**
     * Chooses between replacing and appending the list when the next response arrives; set by
     * refreshData and loadMore just before each request.
     */
    private boolean isRefresh;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    private LinearLayoutManager linearLayoutManager;

    //当前RecyclerView是以何种状态在滑动
    private int scrollState;
    //隐藏倒数最后几条数据时开始加载更多
    private int ScrollTag = 5;
    //记录上一次的总数据
    private int oldTotalItemCount = -1;

    /**
     * Total row count reported by the server in the last successful response; load-more stops once
     * the loaded item count reaches it.
     */
    private int totalDataCount;

    /**
     * Backing list shared with the adapter; a refresh swaps in the response list as a new object,
     * so every update re-sets it on the adapter.
     */
    private List<RevertAssetOrder> useAssetList = new ArrayList<>();
    private NewManageAssetReturnRevertRvAdapter mAdapter;

    /**
     * Direct parent, whose filter icon is recoloured when a scanned barcode is applied as a
     * filter.
     */
    private AssetManageFragment parentFragment;
    /**
     * Grandparent that owns the filter models read by getReturnAsset and written by
     * setFilterToRefresh.
     */
    private AssetManageParentFragment assetManageParentFragment;

    /**
     * Any message sent here, whatever its what value, starts the refresh layout's auto refresh;
     * that fires the listener set in initView and so reloads page 0. Callers post with a 500 ms
     * delay, and the null check covers a message arriving after the views are gone.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ModuleOtherActivity; any other activity makes this cast throw.
        mActivity = (ModuleOtherActivity) context;
        mContext = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        // The fragment must sit inside an AssetManageFragment that is itself inside an
        // AssetManageParentFragment, or these casts throw.
        parentFragment = ((AssetManageFragment) getParentFragment());
        assetManageParentFragment = (AssetManageParentFragment) parentFragment.getParentFragment();
        // initView uses refreshLayout and mListView, so it runs after the base class has created
        // mView.
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the base class's isDestory flag is set, the list is reloaded again, 500 ms later,
        // instead of waiting for the first-visible callback.
        if (isDestory) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // First load happens only once the fragment is first shown, delayed by 500 ms.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * 初始化控件
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // The same layout manager is read by the scroll listener below to find the visible
        // positions.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // Adds 10 dp of transparent spacing between rows.
        mListView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10),
                ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new NewManageAssetReturnRevertRvAdapter(mContext);
        mAdapter.setUseAssets(useAssetList);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewManageAssetReturnRevertRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes useAssetList directly, so the adapter must be showing this same
                // list; the detail screen gets only the order's serialNo.
                RevertAssetOrder revertAssetOrder = useAssetList.get(position);
                Intent intent = new Intent(mContext, AssetReturnSendOrderDetailActivity.class);
                intent.putExtra("serialNo", revertAssetOrder.getSerialNo());
                mContext.startActivity(intent);
            }
        });
        // Load-more is driven from the scroll offsets rather than a footer view.
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动状态改变后，修改当前RecyclerView的滚动状态
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                //可见item的数量
                int visibleItemCount = linearLayoutManager.getChildCount();
                //所有的item的数量
                int totalItemCount = linearLayoutManager.getItemCount();
                //lastVisibleItemPosition 正在显示item的位置3. dx 是在x方向滚动的偏移量 dy是y方向滚动的偏移量
                if ((totalItemCount - ScrollTag) <= (firstVisibleItemPosition + visibleItemCount) &&
                        oldTotalItemCount != totalItemCount) {
                    // All three RecyclerView scroll states fall through to the same branch.
                    switch (scrollState) {
                        // recyclerView在用户触摸t以拖拽状态进行滚动运动
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        //recyclerView在用户不再触摸的情况下，以当前速度持续滚动
                        case RecyclerView.SCROLL_STATE_SETTLING:
                        //recyclerView在用户不再触摸的情况下停止滚动
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // Stores the current count first, so further scrolls do nothing until
                            // the list grows or the threshold is reset to -1.
                            oldTotalItemCount = totalItemCount;
                            // Asks for another page only while the server total exceeds what is
                            // loaded; with totalDataCount 20 and 20 items nothing more is
                            // requested.
                            if (totalDataCount > oldTotalItemCount) {
                                //加载更多
                                loadMore();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Page 0 and the -1 sentinel re-arm the load-more threshold for the fresh list.
        pageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        getReturnAsset();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Advances the page before the request; the failure paths in getReturnAsset step it back.
        pageIndex = pageIndex + 1;
        isRefresh = false;
        getReturnAsset();
    }

    public void hongWaiScanBarcode() {
        // The hardware scan is started only when MyApplication reports isChengWei; otherwise the
        // call does nothing.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    /**
     * RequestCode is used only when the user switches to manual entry; the typed barcode then
     * comes back through onActivityResult.
     */
    public void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String barcodeStr) {
                CaptureActivity contexts = (CaptureActivity) context;
                // The capture screen is closed before the barcode is handled.
                QrScan.getInstance().finishScan(contexts);
                // The raw scan is passed through ScanBarcodeResultHandle first; a null result
                // there means nothing is looked up.
                barcodeStr = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcodeStr);
                if (null != barcodeStr) {
                    scanBarcodeCheck(barcodeStr);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        },true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the manual entry screen out of the back stack once it returns
                // its result.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 101, the code scanBarcode is given after the permission
        // grant, is handled; the barcode is read from the ScanBarcode extra.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 101:
                        String barcodeStr = data.getStringExtra("ScanBarcode");
                        scanBarcodeCheck(barcodeStr);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the barcode as either a barcode or a serial number among the assets the user may
     * see, before deciding whether to offer a new return order or just filter the list.
     */
    public void scanBarcodeCheck(final String barcode) {
        String url;
        // The quick-experience setting picks the demo server over plain http; otherwise the
        // configured server is used over https. getReturnAsset chooses its host the same way.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = url + "/v1/private/Fuzzy/Asset";
        // The same encoded barcode is sent as both BarcodeOr and SNOr, so a match on either field
        // counts.
        url = url + "?BarcodeOr=" + Uri.encode(barcode) + "&SNOr=" + Uri.encode(barcode) + "&FilterByPermission=1";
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

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                try {
                    if (success) {
                        List<ApplyChooseAsset> results = response.getResults();
                        // A null results list leaves everything unchanged, with no dialog and no
                        // filter.
                        if (results != null) {
                            // The create-order prompt needs exactly one match; zero or several
                            // matches fall back to filtering the list by the barcode.
                            if (results.size() == 1) {
                                ApplyChooseAsset asset = results.get(0);
                                // Eligible means signature status absent or 1, state equal to one
                                // of the two used values from resources, and not already included
                                // in a bill. The null check comes first, so the Integer comparison
                                // is reached only with a value.
                                if (((asset.getSignatureStatus() == null ||
                                        asset.getSignatureStatus() == Integer.parseInt("1")) &&
                                        (asset.getState() == getResources().getInteger(R.integer.USED_VALUE) ||
                                                asset.getState() == getResources().getInteger(R.integer.USE_USED_VALUE)) &&
                                        asset.getIncludedInBill() == null)) {
                                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext,
                                            mContext.getString(R.string.prompt_scan_barcode_create_return_order), false);
                                    // This button closes the dialog and opens the add-return
                                    // screen with the matched asset as the asset extra.
                                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogPublic.dismiss();
                                            Intent intent = new Intent(mContext, AddManageAssetReturnActivity.class);
                                            intent.putExtra("asset", asset);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                    // This button closes the dialog and filters the list by the
                                    // barcode instead.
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
                            } else {
                                setFilterToRefresh(barcode);
                            }
                        }
                    } else {
                        // A failed lookup shows the server's message and applies no filter.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes the barcode into both the barcode and the SN filter, in the model and its visible
     * text field, so the next getReturnAsset sends it as both barcode and sn.
     */
    private void setFilterToRefresh(String barcode) {
        AssetFilterModel itemBarcode = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
        itemBarcode.setFilterDataValue(barcode);
        itemBarcode.getValueTextView().setText(barcode);

        AssetFilterModel itemSN = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
        itemSN.setFilterDataValue(barcode);
        itemSN.getValueTextView().setText(barcode);
        // The blue icon marks the filter as active in the parent screen.
        parentFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
        // Reloads from page 0 after the usual 500 ms delay.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 101 is the scanner permission; on a grant the scanner opens with 101,
            // so a manual entry returns to the matching branch of onActivityResult.
            case 101:
                // An empty grantResults array, as when the request is interrupted, is handled as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    scanBarcode(101);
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

    /**
     * 获取退库列表
     */
    private void getReturnAsset() {
        // Each filter is read from the grandparent under this class's simple name; an empty value
        // turns into an empty string and its parameter is left out of the URL.
        String itemBarcode;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue())) {
            itemBarcode = "";
        } else {
            itemBarcode = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
        }

        String itemName;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue())) {
            itemName = "";
        } else {
            itemName = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
        }

        String serialNo;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue())) {
            serialNo = "";
        } else {
            serialNo = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
        }

        String serialNumber;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue())) {
            serialNumber = "";
        } else {
            serialNumber = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue();
        }

        String operatedBy;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderMakerType).getFilterDataValue())) {
            operatedBy = "";
        } else {
            operatedBy = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderMakerType).getFilterDataValue();
        }

        String districtCode;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.SpinnerAddressTypeType).getFilterCode())) {
            districtCode = "";
        } else {
            districtCode = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.SpinnerAddressTypeType).getFilterCode();
        }

        String address;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetAddressType).getFilterDataValue())) {
            address = "";
        } else {
            address = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetAddressType).getFilterDataValue();
        }

        String orderby;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId())) {
            // With no sort chosen, the first entry of R.array.returnValue is used, so orderBy is
            // always sent.
            orderby = getResources().getStringArray(R.array.returnValue)[0];
        } else {
            orderby = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();
        }


        String useDepartment;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.SpinnerUseCompanyType).getFilterCode())) {
            useDepartment = "";
        } else {
            useDepartment = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.SpinnerUseCompanyType).getFilterCode();
        }

        String signatureStatus;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId())) {
            signatureStatus = "";
        } else {
            signatureStatus = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId();
        }

        String makeStartDate;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.DateReturnStartType).getFilterDataValue())) {
            makeStartDate = "";
        } else {
            makeStartDate = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.DateReturnStartType).getFilterDataValue();

        }

        String maleEndDate;
        if (TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.DateReturnEndType).getFilterDataValue())) {
            maleEndDate = "";
        } else {
            maleEndDate = assetManageParentFragment.getAssetFilter(ManageAssetReturnFragment.class.getSimpleName(), AssetFilterModel.DateReturnEndType).getFilterDataValue();
        }


        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Pages are fixed at 20 rows; include=total asks the server for the overall count read
        // into totalDataCount.
        url = url + "/v1/Receipt/Revert?skip=" + (pageIndex * 20) + "&take=20&orderBy=" + orderby + "&include=total&FilterByPermission=1";

        if (!TextUtils.isEmpty(itemBarcode)) {
            url = url + "&barcode=" + Uri.encode(itemBarcode);
        }
        if (!TextUtils.isEmpty(itemName)) {
            url = url + "&assetName=" + Uri.encode(itemName);
        }
        if (!TextUtils.isEmpty(serialNo)) {
            url = url + "&sn=" + Uri.encode(serialNo);
        }
        if (!TextUtils.isEmpty(serialNumber)) {
            url = url + "&serialNo=" + Uri.encode(serialNumber);
        }
        if (!TextUtils.isEmpty(makeStartDate)) {
            // The start date is widened to 00:00:00 of that day and sent as epoch seconds, so the
            // whole first day is included.
            url = url + "&>actualRevertDate=" + (DateFormatUtil.StrToDate(makeStartDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000);
        }
        if (!TextUtils.isEmpty(maleEndDate)) {
            // The end date is widened to 23:59:59 of that day and sent as epoch seconds, so the
            // whole last day is included.
            url = url + "&actualRevertDate<=" + (DateFormatUtil.StrToDate(maleEndDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000);
        }
        if (!TextUtils.isEmpty(useDepartment)) {
            url = url + "&useCompanyCode=" + useDepartment;
        }
        if (!TextUtils.isEmpty(districtCode)) {
            url = url + "&districtCode=" + districtCode;
        }
        if (!TextUtils.isEmpty(operatedBy)) {
            url = url + "&operatedBy=" + Uri.encode(operatedBy);
        }
        if (!TextUtils.isEmpty(address)) {
            url = url + "&address=" + Uri.encode(address);
        }
        if (!TextUtils.isEmpty(signatureStatus)) {
            url = url + "&SignatureStatusIn=" + signatureStatus;
        }
        L.e(url);
        // Captures the mode at send time, since a later refreshData or loadMore may change
        // isRefresh before this response arrives.
        final boolean refresh = isRefresh;
        // The fragment is passed as the request tag, so onDestroyView can cancel requests still in
        // flight.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<RevertAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (refreshLayout != null) {
                    // Stops the pull-to-refresh spinner after both success and error; the null
                    // check covers a view already torn down.
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Rolls back the page advanced by loadMore (or after a failed refresh, back to
                // the last page still shown) and re-arms the load-more threshold after a network
                // error.
                pageIndex = refresh ? (useAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                // With -1 stored, the next scroll near the end can trigger load-more again.
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<RevertAssetOrder> response) {
                L.e("UseRevertFragment:" + response.toString());
                try {
                    if (success) {
                        // totalDataCount is updated only on success; it bounds later load-more
                        // calls.
                        totalDataCount = response.getTotal();
                        List<RevertAssetOrder> list = response.getResults();
                        if (list != null) {
                            // A refresh replaces the whole list while a load-more appends; a null
                            // results list keeps the current rows.
                            if (refresh) {
                                useAssetList = list;
                            } else {
                                useAssetList.addAll(list);
                            }
                        }
                    } else {
                        // Same rollback as in onError; for a refresh with 45 rows still shown it
                        // gives (45 + 19) / 20 - 1 = 2, and with no rows it gives -1, so the next
                        // loadMore asks for page 0.
                        pageIndex = refresh ? (useAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                        oldTotalItemCount = -1;
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                    // The empty-state text is shown whenever no rows remain, including after a
                    // failed first load.
                    if (useAssetList.size() > 0) {
                        tvNoRecode.setVisibility(View.GONE);
                    } else {
                        tvNoRecode.setVisibility(View.VISIBLE);
                    }
                    // Re-set because a refresh may have replaced the list object held by this
                    // fragment.
                    mAdapter.setUseAssets(useAssetList);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling the response rolls the page back the same way,
                    // so the next load-more retries.
                    pageIndex = refresh ? (useAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                    oldTotalItemCount = -1;
                }

            }
        }, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_asset_return;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //更新列表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity updateListEntity) {
        // Reloads only when the event names this fragment's class, leaving events meant for
        // sibling lists alone.
        if (updateListEntity.getSimpleName()
                .equals(ManageAssetReturnFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    //更新列表的某项
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RevertAssetOrder revertAssetOrder) {
        // The row is matched with indexOf, so RevertAssetOrder.equals decides which row is
        // replaced; an order not in the list is ignored.
        int index = useAssetList.indexOf(revertAssetOrder);
        if (index >= 0) {
            useAssetList.set(index, revertAssetOrder);
            mAdapter.setUseAssets(useAssetList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with this fragment before the views go away, then stops event
        // delivery, matching the register in onCreateView.
        OkHttp3ClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
