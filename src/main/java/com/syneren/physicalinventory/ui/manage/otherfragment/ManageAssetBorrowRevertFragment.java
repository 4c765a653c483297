/*
 * Lists borrow and revert orders fetched page by page, 20 rows at a time, from the server's
 * /v1/Receipt/Borrow endpoint, using filter values kept by the grandparent
 * AssetManageParentFragment under this class's simple name. A pull or an autoRefresh goes through
 * refreshData, which asks for page 0 and replaces the list. Scrolling near the end goes through
 * loadMore, which asks for the next page and appends to it. A scanned or hand-typed barcode is
 * first looked up as an asset. Depending on the asset's fields, the user is offered a new revert
 * or borrow order, or the barcode is written into the barcode and SN filters and the list reloads.
 * EventBus events either reload the list or replace one matching order in place, and each delayed
 * message sent to mHandler ends in refreshLayout.autoRefresh.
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
import com.syneren.physicalinventory.model.BorrowAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetBorrowRevertRvAdapter;
import com.syneren.physicalinventory.ui.approve.borrow.AssetBorrowSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.borrow.AddManageAssetBorrowActivity;
import com.syneren.physicalinventory.ui.manage.activity.borrow.RevertBorrowedManageAssetActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetRevertDetailActivity;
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

/**
 * Relies on the inherited mView, mContext and isDestory, and on the onFragmentFirstVisible hook of
 * BaseAssetManageFragment.
 */
public class ManageAssetBorrowRevertFragment extends BaseAssetManageFragment {

    /**
     * Pull-to-refresh container; the handler and the request callbacks check it for null before
     * calling autoRefresh or finishRefresh on it.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.mListView)
    RecyclerView mListView;

    /**
     * Empty-list label, shown only after a successful load leaves revertAssetList with no rows.
     */
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Direct parent fragment, cast in onCreateView; setFilterToRefresh turns its imgFilter icon
     * blue after a scan fills the filters.
     */
    private AssetManageFragment parentFragment;

    /**
     * Grandparent fragment that holds every AssetFilterModel read by getRevertAsset and written by
     * setFilterToRefresh, keyed by this class's simple name plus a filter type.
     */
    private AssetManageParentFragment assetManageParentFragment;
    private NewManageAssetBorrowRevertRvAdapter mAdapter;

    //标记获取数据后是否为刷新后的数据
    private boolean isRefresh;

    /**
     * Zero-based page number; each request sends skip = pageIndex * 20, so page 2 asks for rows 40
     * to 59.
     */
    private int pageIndex = 0;

    /**
     * Shared with the adapter. A refresh swaps in the response list and hands it to the adapter
     * again, while load more appends to the same instance.
     */
    private List<BorrowAssetOrder> revertAssetList = new ArrayList<>();

    /**
     * Number of rows from the end of the list at which the scroll listener starts the next page.
     */
    private int ScrollTag = 5;

    /**
     * Total row count the server returns because of include=total; more pages are fetched only
     * while it is larger than the number of rows already loaded.
     */
    private int totalDataCount;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Item count at which the scroll listener last fired, so one list size triggers at most one
     * load. -1 means nothing has fired yet, and refreshData and failed loads set it back to -1.
     */
    private int oldTotalItemCount = -1;

    /**
     * Registers with EventBus before the view is set up, and onDestroyView unregisters. The two
     * casts throw ClassCastException unless the fragment sits inside an AssetManageFragment that
     * sits inside an AssetManageParentFragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        parentFragment = (AssetManageFragment) getParentFragment();
        assetManageParentFragment = (AssetManageParentFragment) parentFragment.getParentFragment();
        initView();
        return mView;
    }

    /**
     * 页面重建后重新加载数据
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // isDestory is inherited; when it is set, the list reloads through the same 500 ms delayed
        // handler message used everywhere else.
        if(isDestory){
            //触发刷新
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * 仅执行一次，
     * 在此方法中发送mHandler.sendEmptyMessageDelayed(0, 500) 触发refreshLayout.autoRefresh();方法
     */
    @Override
    protected void onFragmentFirstVisible() {
        // The first time the fragment becomes visible, the delayed message starts the first load.
        super.onFragmentFirstVisible();
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * 获取ViewPager当前展示的Fragment
     *
     * @param isVisible true 此fragment正在显示
     *                  false 此fragment未显示
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Adds nothing to the base behaviour; no load is tied to later visibility changes.
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_asset_borrow_revert;
    }

    /**
     * Runs on the main looper, so every delayed message reaches the view on the UI thread
     * whichever caller sent it. autoRefresh animates the header and fires the OnRefreshListener,
     * which calls refreshData. Messages that arrive while refreshLayout is null are dropped.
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

    private void initView() {

        //触发pullToRefresh下拉刷新选项
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // Adds a transparent 10 dp gap between rows as the divider.
        mListView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new NewManageAssetBorrowRevertRvAdapter(mContext);
        // The adapter starts on the same list instance that the load callbacks later fill.
        mAdapter.setRevertAssets(revertAssetList);
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new NewManageAssetBorrowRevertRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The adapter position indexes revertAssetList directly. isBorrow picks which
                // detail activity opens, and both get the order's serialNo.
                BorrowAssetOrder revertAsset = revertAssetList.get(position);
                if (revertAsset.isBorrow()) {
                    Intent intent = new Intent(mContext, AssetBorrowSendOrderDetailActivity.class);
                    intent.putExtra("serialNo", revertAsset.getSerialNo());
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, ManageAssetRevertDetailActivity.class);
                    intent.putExtra("serialNo", revertAsset.getSerialNo());
                    mContext.startActivity(intent);
                }
            }
        });

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Kept so onScrolled can check the latest state.
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem;
                int visibleItemCount;
                // These four values feed the threshold test below and are read again on every
                // scroll event.
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Loads the next page once ScrollTag items or fewer lie below the last visible
                // one. For example, with 20 items loaded, first visible 10 and 5 visible, 10 + 5
                // == 20 - 5 fires. oldTotalItemCount stops the same list size from firing twice.
                if ((totalItemCount-ScrollTag<=firstVisibleItem + visibleItemCount)&& oldTotalItemCount!=totalItemCount){
                    // The three states are all that RecyclerView defines, so any recorded state
                    // passes this test.
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE
                            || scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                            || scrollState == RecyclerView.SCROLL_STATE_SETTLING){
                        // Stored before the total check, so a list that is already complete does
                        // not keep re-testing the same size.
                        oldTotalItemCount = totalItemCount;
                        // With totalDataCount 45 and 40 rows loaded, loadMore asks for page 2
                        // (skip=40). With 45 of 45 loaded, nothing is requested.
                        if (totalDataCount > oldTotalItemCount) {
                            loadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets paging so the next response replaces the list. oldTotalItemCount goes back to -1 so
     * the scroll trigger can fire again on the fresh list.
     */
    private void refreshData() {
        //刷新数据标识
        pageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        //获取后台数据
        getRevertAsset();
    }

    /**
     * Advances the page before the request. The failure branches in getRevertAsset step it back
     * again.
     */
    private void loadMore() {
        pageIndex = pageIndex + 1;
        //刷新标识
        isRefresh = false;
        //获取后台数据
        getRevertAsset();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            // 101 is the request code scanBarcode is called with; on a grant the camera scan
            // launches with the same code.
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanBarcode(101);
                } else {
                    // Permission Denied
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;

            default:
                // Other codes go to the base fragment unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Starts a scan on the object returned by getBarcode2D, and only when isChengWei is true.
     * Nothing in this method handles the scan's result.
     */
    public void hongWaiScanBarcode() {
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    /**
     * 打开扫一扫
     */
    public void scanBarcode(final int requestCode) {
        // Opens the camera scanner with three callbacks: one for a decoded result, an empty one
        // for ActivityCallBack, and one that switches to hand input.
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                // The decoder's context is the CaptureActivity, which is closed before the result
                // is handled.
                CaptureActivity cap = (CaptureActivity) context;
                QrScan.getInstance().finishScan(cap);
                //处理扫码结果
                result = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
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
                // NO_HISTORY keeps the hand-input screen off the back stack. Its result comes back
                // to onActivityResult under the same requestCode.
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled scan or hand input is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case 101:
                // Typed barcodes arrive in the "ScanBarcode" extra and go through the same asset
                // check as camera scans.
                scanBarcodeCheck(data.getStringExtra("ScanBarcode"));
                break;

            default:
                break;
        }
    }

    /**
     * 检查扫码数据是否存在
     *
     * @param barcode 扫码结果
     */
    public void scanBarcodeCheck(final String barcode) {
        // Both requests in this flow pick their base URL the same way: http with the demo server
        // address in quick-experience mode, otherwise https with the configured server. The
        // barcode is sent as both BarcodeOr and SNOr, so an asset can match on either field. Only
        // a result of exactly one asset goes through the decision chain below. A null result list
        // does nothing, a failed response shows its status message, and exceptions thrown while
        // handling are only printed.
        String loacltion = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            loacltion = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            loacltion = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String urlStr = loacltion + "/v1/private/Fuzzy/Asset";
        urlStr = urlStr + "?" + "BarcodeOr=" + Uri.encode(barcode) + "&" + "SNOr=" + Uri.encode(barcode) + "&FilterByPermission=" + "1";
        L.e(urlStr);
        OkHttp3ClientManager.getAsyn(mContext, urlStr, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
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
                        List<ApplyChooseAsset> chooseAssetList = response.getResults();
                        if (chooseAssetList != null) {
                            if (chooseAssetList.size() == 1) {
                                ApplyChooseAsset asset = chooseAssetList.get(0);
                                // Checked in order, and the first match wins. A non-null signature
                                // status other than 1, a non-null IncludedInBill, a transfer state
                                // or a repair state all fall back to filtering the list by the
                                // barcode.
                                if (asset.getSignatureStatus() != null && asset.getSignatureStatus().intValue() != Integer.parseInt("1")) {
                                    setFilterToRefresh(barcode);
                                } else if (asset.getIncludedInBill() != null) {
                                    setFilterToRefresh(barcode);
                                } else if (asset.getState() == getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                                    setFilterToRefresh(barcode);
                                } else if (asset.getState() == getResources().getInteger(R.integer.REPAIR_VALUE)) {
                                    setFilterToRefresh(barcode);
                                } else if (asset.getState() == getResources().getInteger(R.integer.BORROW_VALUE)) {
                                    //弹框提示,查询并提示是否创建归还单
                                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_scan_barcode_create_revert_order), false);
                                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogPublic.dismiss();
                                            scanBarcodeToCheckBorrowOrder(barcode);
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
                                    //弹框提示,查询并提示是否创建借出单
                                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_scan_barcode_create_borrow_order), false);
                                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogPublic.dismiss();
                                            Intent intent = new Intent(mContext, AddManageAssetBorrowActivity.class);
                                            intent.putExtra("asset", asset);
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
                                }
                            } else {
                                // Zero matches, or more than one, cannot pick a single asset, so
                                // the barcode just becomes the list filter.
                                setFilterToRefresh(barcode);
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
     * Asks for borrow orders with isBorrow=1 whose Barcode or SN equals the scanned value, using
     * the list's current pageIndex for skip. The first order returned opens
     * RevertBorrowedManageAssetActivity with its serialNo. An empty or null result does nothing,
     * and a failed response shows its status message.
     */
    private void scanBarcodeToCheckBorrowOrder(final String barcode) {
        String loacltion = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            loacltion = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            loacltion = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String urlStr = loacltion + "/v1/Receipt/Borrow";
        urlStr = urlStr + "?" + "skip=" + pageIndex * 20 + "&" + "take=20" + "&" + "Barcode=" + Uri.encode(barcode) + "&" + "SN=" + Uri.encode(barcode) + "&" + "isBorrow=1" + "&" + "FilterByPermission=" + "1";
        L.e(urlStr);
        OkHttp3ClientManager.getAsyn(mContext, urlStr, new OkHttp3MyResultCallback<NewOrganBaseResponse<BorrowAssetOrder>>() {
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<BorrowAssetOrder> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<BorrowAssetOrder> assetOrderList = response.getResults();
                    if (assetOrderList != null && assetOrderList.size() > 0) {
                        BorrowAssetOrder assetOrder = assetOrderList.get(0);
                        //跳转页面
                        Intent intent = new Intent(mContext, RevertBorrowedManageAssetActivity.class);
                        intent.putExtra("serialNo", assetOrder.getSerialNo());
                        mContext.startActivity(intent);
                    }
                } else {
                    //获取数据失败
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 设置过滤条件为搜索条件
     *
     * @param barcode
     */
    private void setFilterToRefresh(String barcode) {
        // Writes the barcode into both the barcode and SN filter models and into their text views,
        // turns the parent's filter icon blue, then schedules the usual delayed reload. That
        // reload's getRevertAsset reads these values back and sends them as barcode= and sn=.
        AssetFilterModel assetFilterModel = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
        assetFilterModel.setFilterDataValue(barcode);
        assetFilterModel.getValueTextView().setText(barcode);
        AssetFilterModel assetFilterModel1 = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
        assetFilterModel1.setFilterDataValue(barcode);
        assetFilterModel1.getValueTextView().setText(barcode);
        parentFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Builds the list query from the grandparent's filters. Text and date filters are read with
     * getFilterDataValue and spinners with getFilterDataId, and a parameter is added only when its
     * value is non-empty. Each filter is looked up twice, once for the emptiness test and once for
     * the value.
     */
    private void getRevertAsset() {
        String urlStr = "";

        String barcode = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue())) {
            barcode = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
        }
        String assetName = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue())) {
            assetName = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
        }
        String SN = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue())) {
            SN = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
        }
        String orderNo = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue())) {
            orderNo = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue();
        }
        String userOperator = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextPeopleType).getFilterDataValue())) {
            userOperator = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.EditTextPeopleType).getFilterDataValue();
        }
        String isBorrow = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetIsRevertType).getFilterDataId())) {
            isBorrow = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetIsRevertType).getFilterDataId();
        }
        // Sort order falls back to element 4 of the borrowValue array; a sort spinner id, when
        // set, replaces it.
        String orderBy = getResources().getStringArray(R.array.borrowValue)[4];
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId())) {
            orderBy = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();
        }
        String signatureStatus = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId())) {
            signatureStatus = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId();
        }
        String borrowTimeLow = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.DateBorrowStartType).getFilterDataValue())) {
            borrowTimeLow = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.DateBorrowStartType).getFilterDataValue();
        }
        String borrowTimeHigh = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.DateBorrowEndType).getFilterDataValue())) {
            borrowTimeHigh = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.DateBorrowEndType).getFilterDataValue();
        }
        String revertTimeLow = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.DateRevertStartType).getFilterDataValue())) {
            revertTimeLow = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.DateRevertStartType).getFilterDataValue();
        }
        String revertTimeHigh = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.DateRevertEndType).getFilterDataValue())) {
            revertTimeHigh = assetManageParentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.DateRevertEndType).getFilterDataValue();
        }

        String location = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            location = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            location = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Every request carries skip, take=20, orderBy, include=total and FilterByPermission=1.
        // The filters below are appended after these.
        urlStr = location + "/v1/Receipt/Borrow" + "?skip=" + pageIndex * 20 + "&" + "take=20" + "&" + "orderBy=" + orderBy + "&" + "include=total" + "&" + "FilterByPermission=" + "1";
        if (!TextUtils.isEmpty(barcode)) {
            urlStr += "&" + "barcode=" + Uri.encode(barcode);
        }
        if (!TextUtils.isEmpty(assetName)) {
            urlStr += "&" + "assetName=" + Uri.encode(assetName);
        }
        if (!TextUtils.isEmpty(SN)) {
            urlStr += "&" + "sn=" + Uri.encode(SN);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            urlStr += "&" + "serialNo=" + Uri.encode(orderNo);
        }
        if (!TextUtils.isEmpty(isBorrow)) {
            urlStr += "&" + "isBorrow=" + isBorrow;
        }
        if (!TextUtils.isEmpty(borrowTimeLow)) {
            // A start date gets " 00:00:00" and an end date gets " 23:59:59" appended before
            // parsing, so the range covers whole days. getTime() / 1000 turns milliseconds into
            // epoch seconds. The > and < signs are written into the parameter name as they are,
            // without encoding.
            Date dateTemp = DateFormatUtil.StrToDate(borrowTimeLow + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            urlStr += "&" + ">borrowDate=" + dateTemp.getTime() / 1000;
        }
        if (!TextUtils.isEmpty(borrowTimeHigh)) {
            Date dateTemp = DateFormatUtil.StrToDate(borrowTimeHigh + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
            urlStr += "&" + "<borrowDate=" + dateTemp.getTime() / 1000;
        }
        if (!TextUtils.isEmpty(userOperator)) {
            urlStr += "&" + "borrowUser=" + Uri.encode(userOperator);
        }
        if (!TextUtils.isEmpty(revertTimeLow)) {
            Date dateTemp = DateFormatUtil.StrToDate(revertTimeLow + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            urlStr += "&" + ">actualRevertDate=" + dateTemp.getTime() / 1000;
        }
        if (!TextUtils.isEmpty(revertTimeHigh)) {
            Date dateTemp = DateFormatUtil.StrToDate(revertTimeHigh + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
            urlStr += "&" + "<actualRevertDate=" + dateTemp.getTime() / 1000;
        }
        if (!TextUtils.isEmpty(signatureStatus)) {
            // The signature spinner's id goes out unencoded as SignatureStatusIn.
            urlStr += "&" + "SignatureStatusIn=" + signatureStatus;
        }
        L.e(urlStr);
        // Copied into a final local so the callback uses the mode this request was sent with, even
        // if another refresh or load more changes the field before the response arrives.
        final boolean refresh = isRefresh;
        // Passing this as the tag lets onDestroyView cancel every request still running for this
        // fragment.
        OkHttp3ClientManager.getAsyn(mContext, urlStr, new OkHttp3MyResultCallback<NewOrganBaseResponse<BorrowAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the refresh header animation that autoRefresh or a pull started.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // A failed page request steps pageIndex back and resets oldTotalItemCount to -1,
                // so scrolling to the same spot can ask for that page again. A failed refresh
                // goes back to the last page still shown.
                pageIndex = refresh ? (revertAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<BorrowAssetOrder> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // Stored before the list changes; the scroll listener compares it with the
                    // item count to decide on another page.
                    totalDataCount = response.getTotal();
                    List<BorrowAssetOrder> revertAssetOrderList = response.getResults();
                    if (revertAssetOrderList != null) {
                        // A refresh takes the response list itself, and load more appends. A null
                        // result list leaves the rows unchanged, but the adapter is still
                        // notified.
                        if (refresh) {
                            revertAssetList = revertAssetOrderList;
                        } else {
                            revertAssetList.addAll(revertAssetOrderList);
                        }
                    }
                    // The label is null-checked and shown or hidden from the list size after the
                    // merge.
                    if (tvNoRecode != null) {
                        if (revertAssetList.size() > 0) {
                            tvNoRecode.setVisibility(View.GONE);
                        } else {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        }
                    }
                    mAdapter.setRevertAssets(revertAssetList);
                    mAdapter.notifyDataSetChanged();

                } else {
                    // Same rollback as onError. For a failed refresh with 45 rows shown, (45 + 19)
                    // / 20 - 1 = 2, so the next load more asks for page 3 (skip=60). A failed load
                    // more of page 3 goes back to 2.
                    pageIndex = refresh ? (revertAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                    oldTotalItemCount = -1;
                    //获取数据失败
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        }, this);
    }

    /**
     * 刷新onEvent
     *
     * @param updateListEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity updateListEntity) {
        // Only events whose simple name equals this class's reload this list; events for sibling
        // fragments are ignored.
        if (updateListEntity.getSimpleName().equals(ManageAssetBorrowRevertFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * 多个页面存在，更改一个内容另一个内容进行对应的更改
     *
     * @param revertAssetOrder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BorrowAssetOrder revertAssetOrder) {
        // indexOf matches through BorrowAssetOrder.equals. A found order is replaced in place and
        // the adapter redrawn, and an order not in the loaded pages is ignored.
        int indext = revertAssetList.indexOf(revertAssetOrder);
        if (indext >= 0) {
            revertAssetList.set(indext, revertAssetOrder);
            mAdapter.setRevertAssets(revertAssetList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {

        // Adds nothing to the base onResume; reloads come only from the handler messages.
        super.onResume();

    }

    @Override
    public void onPause() {
        // Adds nothing to the base onPause.
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels in-flight requests tagged with this fragment and ends the EventBus registration
        // from onCreateView, so neither callbacks nor events reach a destroyed view.
        OkHttp3ClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
