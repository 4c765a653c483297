/*
 * Shows a paged list of asset clearing orders fetched from the server, lets the user send an
 * order's serial number to the clear-restore endpoint, and lets a barcode scan either open a new
 * clearing order or filter the list. Every reload goes through mHandler, whose delayed message
 * calls autoRefresh on the refresh layout; that layout's listener resets paging and calls
 * getClearScraps. getClearScraps reads the filter values that the grandparent
 * AssetManageParentFragment keeps under this class's simple name, builds the query URL, and then
 * replaces or extends clearAssetList, a list object the adapter shares. Scrolling near the end
 * requests the next 20 rows until the server's total is reached. EventBus events either trigger a
 * reload or replace one order in place.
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
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.ClearAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetClearScrapRvAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.AddManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetClearScrapDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.base.BaseAssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageAssetClearScrapFragment extends BaseAssetManageFragment {
    @BindView(R.id.mListView)
    RecyclerView mListView;
    /**
     * Zero-based page number. Each request skips pageIndex * 20 rows, so page 3 starts at row 60.
     */
    private int pageIndex = 0;
    private NewManageAssetClearScrapRvAdapter mAdapter;
    /**
     * Backing list shared with the adapter. A refresh swaps in the list object from the server's
     * response, so after each load the adapter is handed the list again.
     */
    private List<ClearAssetOrder> clearAssetList = new ArrayList<>();
    /**
     * The direct parent. Its imgFilter icon is recolored when a scan fills in the filters.
     */
    private AssetManageFragment parentFragment;
    /**
     * The parent's parent, which owns the AssetFilterModel objects that every list query reads.
     */
    private AssetManageParentFragment assetManageParentFragment;


    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Latest value from onScrollStateChanged, read later inside onScrolled.
     */
    private int scrollState;
    private LinearLayoutManager linearLayoutManager;
    /**
     * How many rows may remain below the visible window before load-more fires.
     */
    private int ScrollTag = 5;
    /**
     * Set just before each getClearScraps call. The request copies it into a final local, so a
     * later refresh or loadMore cannot change how an earlier response is merged.
     */
    private boolean isRefresh;
    /**
     * Item count at which load-more last fired. -1 means none has fired for the current list, so
     * refreshes and failed loads reset it to -1.
     */
    private int oldTotalItemCount = -1;
    /**
     * 总共有多少条数据，加载更多时用到
     */
    private int totalDataCount;
    /**
     * Serializes the body of the restore request.
     */
    private Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so both subscriber methods below only
        // receive events while the view exists.
        EventBus.getDefault().register(this);
        // These casts assume this fragment is nested in an AssetManageFragment, which is itself
        // nested in an AssetManageParentFragment. Any other host throws ClassCastException, and a
        // missing parent throws NullPointerException.
        parentFragment = (AssetManageFragment) getParentFragment();
        assetManageParentFragment = (AssetManageParentFragment) parentFragment.getParentFragment();
        // initView uses the @BindView fields, so it runs after the super call and before mView is
        // returned.
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the base class's isDestory flag is set, the list is reloaded here too, through the
        // same delayed handler message as the first-visible load.
        if (isDestory) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits 500 ms and goes through autoRefresh, so the pull-to-refresh
        // indicator shows and refreshData runs from the listener.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    private void initView() {

        // Both a user's pull gesture and every autoRefresh call from mHandler arrive here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // A 10 dp transparent divider serves only as spacing between rows.
        mListView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10),
                ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new NewManageAssetClearScrapRvAdapter(mContext);
        // The adapter gets the same list object this fragment appends to.
        mAdapter.setClearAssets(clearAssetList);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewManageAssetClearScrapRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {
                // The position indexes clearAssetList directly, so the adapter's rows must stay
                // aligned with this list.
                ClearAssetOrder clearAssetOrder = clearAssetList.get(postion);
                Intent intent = new Intent(mContext, ManageAssetClearScrapDetailActivity.class);
                // The detail screen receives only the order's serial number and loads the rest
                // itself.
                intent.putExtra("serialNo", clearAssetOrder.getSerialNo());
                mContext.startActivity(intent);
            }
        });
        mAdapter.setOnClearScrapCancleListener(new NewManageAssetClearScrapRvAdapter.OnClearScrapCancleListener() {
            @Override
            public void onCancle(int postion, View view) {
                // Confirmation dialog. Only the listener set with setNegativeListener sends the
                // request; the one set with setCancleListener just closes the dialog.
                DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_reduct_asset), false);
                dialogPublic.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                        // The order is looked up at the moment of confirmation, from the list as
                        // it is then.
                        ClearAssetOrder clearAssetOrder = clearAssetList.get(postion);
                        List<String> serialNos = new ArrayList<>();
                        serialNos.add(clearAssetOrder.getSerialNo());
                        // The endpoint takes a list of serial numbers; here it always holds
                        // exactly one.
                        restoreClearScrap(serialNos);
                    }
                });
                dialogPublic.show();
            }
        });


        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Saved because onScrolled receives no scroll state of its own.
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Load-more fires once ScrollTag (5) items or fewer lie past the visible
                // window. For example, with 20 items, a first visible position of 7 and 8 visible
                // rows, 20 - 5 == 7 + 8. oldTotalItemCount keeps the same total from firing twice
                // while the user keeps scrolling at that point.
                if (totalItemCount - ScrollTag <= firstVisibleItem + visibleItemCount && oldTotalItemCount != totalItemCount) {
                    // All three scroll states fall through to the same branch, so any known state
                    // can trigger a load.
                    switch (scrollState) {
                        case RecyclerView.SCROLL_STATE_IDLE://停止滑动
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            // The guard is recorded before the total check. Once every row is
                            // loaded, for example 45 of a total of 45, further scrolling at the
                            // bottom does nothing while the count stays 45.
                            oldTotalItemCount = totalItemCount;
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
        // Returns to the first page and clears the load-more guard, so that after the results are
        // replaced the next scroll to the end can load page 1 again.
        pageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        getClearScraps();
    }


    /**
     * 获取更多数据
     */
    private void loadMore() {
        // The page is advanced before the request. The response callbacks step it back if the load
        // fails.
        pageIndex++;
        isRefresh = false;
        getClearScraps();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // 101 serves as the request code for the camera permission and for the hand-input
            // screen. Granting the permission starts a scan with the same code.
            case 101:
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    scanBarcode(101);
                } else {
                    // An empty grantResults array, as from a cancelled request, is treated as a
                    // denial.
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void hongWaiScanBarcode() {
        // Acts only when isChengWei returns true; otherwise the call does nothing.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    public void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext,
                new IScanModuleCallBack() {

                    @Override
                    public void OnReceiveDecodeResult(Context context,
                                                      String barcode) {
                        // The callback's context is the scan screen. It is closed before the
                        // barcode is handled.
                        final CaptureActivity captureActivity = (CaptureActivity) context;
                        QrScan.getInstance().finishScan(captureActivity);
                        // The raw decode result passes through ScanBarcodeResultHandle first. A
                        // null result is dropped without any message.
                        String result = ScanBarcodeResultHandle
                                .scanBarcodeHandleResult(barcode);
                        if (result != null) {
                            scanBarcodeCheck(result);
                        }
                    }
                }, new ActivityCallBack() {

                    // Intentionally empty; nothing happens on this callback.
                    @Override
                    public void callBack() {
                    }
                }, true, new SwitchHandInputCallBack() {

                    @Override
                    public void onSwitchHandInput(Activity activity) {
                        // The hand-input screen is started with NO_HISTORY, so it leaves no
                        // back-stack entry. Its result returns through onActivityResult under the
                        // same request code.
                        Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivityForResult(intent, RequestCode);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 101 is handled. Cancelled or unknown results are ignored.
        switch (resultCode) {// resultCode为回传的标记
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 101:
                        // The hand-input screen returns the typed code in the "ScanBarcode" extra,
                        // which then goes through the same check as a camera scan.
                        scanBarcodeCheck(data.getStringExtra("ScanBarcode"));
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void scanBarcodeCheck(final String barcode) {
        String serverUrl;
        // The demo server is reached over http and the configured server over https. All three
        // request methods build their base URL this way.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            serverUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            serverUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        serverUrl = serverUrl + "/v1/private/Fuzzy/Asset";
        // The barcode is appended to the URL encoded, and the server matches it against either
        // the barcode or the serial number.
        serverUrl = serverUrl + "?BarcodeOr=" + Uri.encode(barcode) + "&SNOr=" + Uri.encode(barcode) +
                "&FilterByPermission=1";
        L.e(serverUrl);
        OkHttp3ClientManager.getAsyn(mContext, serverUrl,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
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
                    public void onResponse(boolean isSuccess,
                                           NewOrganBaseResponse<ApplyChooseAsset> baseListModel) {
                        L.e("scanBarcodeCheck", baseListModel.toString());
                        try {
                            // On failure, the server's status message is shown and the list stays
                            // as it was.
                            if (isSuccess) {
                                List<ApplyChooseAsset> applyChooseAssets = baseListModel.getResults();
                                // A null result list ends handling silently, with no dialog and no
                                // filtering.
                                if (applyChooseAssets != null) {
                                    // Only a single, unambiguous match may start a new order. Zero
                                    // or several matches just filter the list by the scanned text.
                                    if (applyChooseAssets.size() == 1) {
                                        ApplyChooseAsset applyChooseAsset = applyChooseAssets.get(0);
                                        // The asset qualifies when its signature status is null or
                                        // 1, its state equals one of three integer resources, and
                                        // getIncludedInBill is null. Anything else falls through
                                        // to filtering.
                                        if ((applyChooseAsset.getSignatureStatus() == null || applyChooseAsset.getSignatureStatus() == Integer.parseInt("1")) &&
                                                (applyChooseAsset.getState() == getResources().getInteger(R.integer.UNUSED_VALUE) || applyChooseAsset.getState()
                                                        == getResources().getInteger(R.integer.USED_VALUE) || applyChooseAsset.getState() == getResources().getInteger(R.integer.USE_USED_VALUE)) &&
                                                applyChooseAsset.getIncludedInBill() == null) {
                                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_scan_barcode_create_clear_order), false);
                                            // The setNegativeListener button opens the creation
                                            // screen with the matched asset as the "asset" extra.
                                            // The setCancleListener button filters the list
                                            // instead.
                                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialogPublic.dismiss();
                                                    Intent intent = new Intent(mContext, AddManageAssetClearScrapActivity.class);
                                                    intent.putExtra("asset", applyChooseAsset);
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
                                    } else {
                                        setFilterToRefresh(barcode);
                                    }
                                }
                            } else {
                                T.showShort(mContext, baseListModel.getResponseStatus().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Puts the scanned text into both the barcode filter and the serial-number filter, so the next
     * list query sends it as both &barcode and &sn.
     */
    private void setFilterToRefresh(String content) {
        AssetFilterModel assetFilterModel1 = assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
        // The value is set on the filter model and on its text view, so the visible filter matches
        // what is queried.
        assetFilterModel1.setFilterDataValue(content);
        assetFilterModel1.getValueTextView().setText(content);
        AssetFilterModel assetFilterModel2 = assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
        assetFilterModel2.setFilterDataValue(content);
        assetFilterModel2.getValueTextView().setText(content);
        // The blue icon on the parent marks the filter as active.
        parentFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
        // Reloads through autoRefresh, so getClearScraps reads the filter values just written.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }


    private void restoreClearScrap(List<String> strings) {
        String serverUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            serverUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            serverUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        serverUrl = serverUrl + "/v1/Asset/Clear/Restore";
        L.e(serverUrl);
        Map map = new HashMap();
        // The body has the form {"SerialNos":[...]}.
        map.put("SerialNos", strings);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, serverUrl, gson.toJson(map),
                new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                        // A network failure is only logged; the user sees no message and the list
                        // is unchanged.
                        L.e(e.toString());
                    }

                    @Override
                    public void onResponse
                            (boolean b, NewOrganBaseResponse baseListModel) {
                        L.e(baseListModel.toString());
                        try {
                            if (b) {
                                // On success, the whole list is reloaded from the first page, so
                                // the restored order's new state is shown.
                                mHandler.sendEmptyMessageDelayed(0, 500);
                            } else {
                                T.showShort(mContext, baseListModel.getResponseStatus().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Builds the list query from the current page and filters and merges the response according to
     * the refresh flag captured at call time. Every filter key is looked up under this class's
     * simple name, matching the keys used by setFilterToRefresh.
     */
    private void getClearScraps() {

        // Each empty filter becomes "", and only non-empty values are appended to the URL below.
        String assetBarcoded = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue()) ? "" :
                assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
        String assetAssetName = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue()) ? "" :
                assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
        String assetSN = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue()) ? "" :
                assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
        String serialNo = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue()) ? "" :
                assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue();
        String clearUser = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderMakerType).getFilterDataValue()) ? "" :
                assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderMakerType).getFilterDataValue();
        String clearDate = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.DateClearStartType).getFilterDataValue()) ? "" :
                assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.DateClearStartType).getFilterDataValue();
        String clearDateEnd = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.DateClearEndType).getFilterDataValue()) ? "" :
                assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.DateClearEndType).getFilterDataValue();
        // With no sort chosen, the first entry of the clearScrapValue array is used, so orderBy is
        // never empty.
        String orderBy = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId()) ?
                getResources().getStringArray(R.array.clearScrapValue)[0] : assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();

        String signatureStatus = TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId())
                ? "" : assetManageParentFragment.getAssetFilter(ManageAssetClearScrapFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId();
        String serverUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            serverUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            serverUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // For example, pageIndex 2 gives skip=40&take=20. include=total asks the server for the
        // overall count that is stored in totalDataCount.
        serverUrl = serverUrl + "/v1/Receipt/Clear?skip=" + pageIndex * 20 + "&take=20&orderBy="
                + orderBy + "&include=total&FilterByPermission=1";
        if (!TextUtils.isEmpty(assetBarcoded)) {
            serverUrl += "&barcode=" + Uri.encode(assetBarcoded);
        }
        if (!TextUtils.isEmpty(assetSN)) {
            serverUrl += "&sn=" + Uri.encode(assetSN);
        }
        if (!TextUtils.isEmpty(assetAssetName)) {
            serverUrl += "&assetName=" + Uri.encode(assetAssetName);
        }
        if (!TextUtils.isEmpty(serialNo)) {
            serverUrl += "&serialNo=" + Uri.encode(serialNo);
        }
        if (!TextUtils.isEmpty(clearUser)) {
            serverUrl += "&clearUser=" + Uri.encode(clearUser);
        }
        if (!TextUtils.isEmpty(clearDate)) {
            // The start date is extended to the beginning of its day and sent in seconds, meaning
            // the millisecond value divided by 1000.
            Date date = DateFormatUtil.StrToDate(clearDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            long dateline = date.getTime();
            serverUrl += "&>clearDate=" + dateline / 1000;
        }
        if (!TextUtils.isEmpty(clearDateEnd)) {
            // The end date is extended to 23:59:59 so that orders from that whole day fall inside
            // the range.
            Date date = DateFormatUtil.StrToDate(clearDateEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
            long dateline = date.getTime();
            serverUrl += "&clearDate<=" + dateline / 1000;
        }
        if (!TextUtils.isEmpty(signatureStatus)) {
            // The chosen signature status id is appended as it is.
            serverUrl += "&SignatureStatusIn=" + signatureStatus;
        }
        L.e(serverUrl);
        // Captured so that this response merges according to the mode at call time, not whatever
        // isRefresh holds when it arrives.
        final boolean refresh = isRefresh;
        OkHttp3ClientManager.getAsyn(mContext, serverUrl,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<ClearAssetOrder>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Null-checked because the callback can arrive after the view is gone. It
                        // also stops the indicator after a load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        L.e(e.toString());
                        // Steps the page back (after a failed refresh, to the last page still
                        // shown) and clears the load-more guard, so the next scroll that reaches
                        // the trigger asks for the page after those shown.
                        pageIndex = refresh ? (clearAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                        oldTotalItemCount = -1;
                    }

                    @Override
                    public void onResponse
                            (boolean b, NewOrganBaseResponse<ClearAssetOrder> baseListModel) {
                        L.e(baseListModel.toString());
                        try {
                            if (b) {
                                // The total is stored before merging. The scroll listener compares
                                // it with the item count to decide whether more pages exist.
                                totalDataCount = baseListModel.getTotal();
                                List<ClearAssetOrder> clearAssetOrders = baseListModel.getResults();
                                // Null results leave the list unchanged, but the empty-state view
                                // and adapter are still updated.
                                if (clearAssetOrders != null) {
                                    if (refresh) {
                                        // A refresh replaces the whole list with the new first
                                        // page.
                                        clearAssetList = clearAssetOrders;
                                    } else {
                                        // A load-more appends its page to the rows already shown.
                                        clearAssetList.addAll(clearAssetOrders);
                                    }
                                }
                                if (clearAssetList.size() > 0) {
                                    // The "no record" text is shown only when the merged list is
                                    // empty.
                                    tvNoRecode.setVisibility(View.GONE);
                                } else {
                                    tvNoRecode.setVisibility(View.VISIBLE);
                                }
                                mAdapter.setClearAssets(clearAssetList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Same rollback as on a network error: the page counter and the
                                // load-more guard go back so the next page can be requested again.
                                pageIndex = refresh ? (clearAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                                oldTotalItemCount = -1;
                                T.showShort(mContext, baseListModel.getResponseStatus().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // For example, after a failed refresh with 45 rows shown, (45 + 19) /
                            // 20 - 1 = 2, the index of the third and last page shown. With no rows
                            // it gives -1, and the next loadMore increment asks for page 0.
                            pageIndex = refresh ? (clearAssetList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                            oldTotalItemCount = -1;
                        }
                    }
                }, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity updateListEntity) {
        // Only events carrying this class's simple name trigger a reload.
        if (updateListEntity.getSimpleName().equals(ManageAssetClearScrapFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearAssetOrder clearAssetOrder) {
        // indexOf relies on ClearAssetOrder's equals method. Orders not found in the list are
        // ignored rather than added.
        int index = clearAssetList.indexOf(clearAssetOrder);
        if (index >= 0) {
            clearAssetList.set(index, clearAssetOrder);
            mAdapter.setClearAssets(clearAssetList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (refreshLayout != null) {
                // Null-checked because delayed messages can arrive after the view is destroyed.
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
        // cancelTag receives the same object that getClearScraps passes as its request tag. The
        // unregister call pairs with the register in onCreateView.
        OkHttp3ClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout resource for the base class to inflate through this override.
        return R.layout.fragment_manage_clear_scrap;
    }
}
