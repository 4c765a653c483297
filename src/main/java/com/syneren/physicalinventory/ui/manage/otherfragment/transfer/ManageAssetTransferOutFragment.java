/*
 * Shows the current user's outgoing asset transfer orders in a pull-to-refresh list that loads 20
 * orders per page and can cancel an order after confirmation. Every load goes through
 * checkAssetTransferOut, which reads the filters held by the grandparent
 * AssetManageParentFragment, builds a query URL and either replaces or extends transferList
 * depending on isRefresh. refreshData starts from page 0, while the scroll listener calls loadMore
 * near the list end; PageIndex, oldTotalItemCount and totalDataCount are shared between them and
 * the response callbacks. Delayed handler messages turn first visibility, re-creation and EventBus
 * update events into an autoRefresh, which runs the refresh listener and so refreshData.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment.transfer;

import android.content.Intent;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.TransferAssetOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetTransferOutRvAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetTransferDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.base.BaseAssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 资产管理-资产转出界面
public class ManageAssetTransferOutFragment extends BaseAssetManageFragment {
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;//无数据提示
    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Found once in onCreateView by walking three parent levels; every filter lookup in
     * checkAssetTransferOut goes through it.
     */
    private AssetManageParentFragment assetManageParentFragment;//资产管理父Fragment

    private NewManageAssetTransferOutRvAdapter mAdapter;//资产转出列表适配器
    /**
     * Zero-based page number; the request skips PageIndex * 20 rows.
     */
    private int PageIndex = 0;//当前页数
    /**
     * Shared with the adapter, but a refresh swaps in a new list object, so the adapter must be
     * given the list again after each response.
     */
    private List<TransferAssetOrder> transferList = new ArrayList<>();//资产转出单列表
    /**
     * Copied into a final local when each request is built, so a callback uses the mode it was
     * started with.
     */
    private boolean isRefresh;//是列表刷新还是加载更多
    private Gson gson = new Gson();
    private MyProgressDialog progress;//加载对话框
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last state reported by onScrollStateChanged, read by the switch in onScrolled.
     */
    private int scrollState;
    private int ScrollTag = 5;
    /**
     * Server-side total from the include=total response; loadMore only runs while the shown count
     * is below it.
     */
    private int totalDataCount;//总的数据量
    /**
     * Holds the item count that last triggered a load; -1 means the next near-end scroll may load
     * again.
     */
    private int oldTotalItemCount = -1;//记录旧的记录数，防止重复加载

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_asset_transfer_out;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call is expected to inflate getLayoutId and bind the views, since the refresh
        // layout and list are used right after it.
        super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        // The cast chain requires this fragment to sit under ManageAssetTransferFragment, then
        // AssetManageFragment, then AssetManageParentFragment; any other nesting throws
        // ClassCastException here.
        assetManageParentFragment = (AssetManageParentFragment) ((AssetManageFragment) ((ManageAssetTransferFragment) getParentFragment()).getParentFragment()).getParentFragment();
        progress = MyProgressDialog.createDialog(mContext);
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the base class's isDestory flag is set, a reload is scheduled, just as on first
        // visibility.
        if (isDestory) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The 500 ms delay goes through mHandler, whose autoRefresh shows the refresh header and
        // then calls refreshData through the listener.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    // 初始化视图
    private void initView() {
        // Pull-to-refresh always restarts from the first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        // A 10 dp transparent divider only adds vertical space between cards.
        mListView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10),
                ContextCompat.getColor(mContext, R.color.transparent_color)));
        mAdapter = new NewManageAssetTransferOutRvAdapter(mContext);
        mAdapter.setList(transferList);
        mListView.setAdapter(mAdapter);
        // Cancelling asks for confirmation first; only the dialog's negative-button listener sends
        // the request, while its cancle listener just closes the dialog.
        mAdapter.setOnCancleTransferListener(new NewManageAssetTransferOutRvAdapter.OnCancleTransferListener() {
            @Override
            public void onCancleTransfer(int position, View mView) {
                // The order is captured before the dialog opens, so the serial number sent is
                // fixed even if the list is reloaded while the dialog is shown.
                final TransferAssetOrder transferAsset = transferList.get(position);
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, String.
                        format(mContext.getString(R.string.prompt_cancle_transfer), transferAsset.getSerialNo()), false);
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancleTransfer(transferAsset.getSerialNo());
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
            }
        });
        mAdapter.setOnItemClickListener(new NewManageAssetTransferOutRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                TransferAssetOrder transferItem = transferList.get(position);
                Intent intent = new Intent(mContext, ManageAssetTransferDetailActivity.class);
                // The detail screen receives only the serial number under the "serialNo" key.
                intent.putExtra("serialNo", transferItem.getSerialNo());
                mContext.startActivity(intent);
            }
        });
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                linearLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Fires when the last visible item is ScrollTag (5) rows or fewer before the end.
                // Example: 40 items, first visible 30, 5 visible gives 40 - 5 == 30 + 5.
                // oldTotalItemCount stops a second load for the same item count. Failures reset it
                // to -1 so the same spot can trigger again.
                if (totalItemCount - ScrollTag <= firstVisibleItem + visibleItemCount && oldTotalItemCount != totalItemCount) {
                    // All three RecyclerView scroll states share one branch, so the stored state
                    // never blocks a load.
                    switch (scrollState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            // 滑动到底部，这里加载数据
                            oldTotalItemCount = totalItemCount;
                            // Example: total 45 with 40 rows loaded requests the next page; with
                            // 45 rows loaded nothing is requested.
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }
        });
    }

    // 获取数据
    private void refreshData() {
        // Resetting oldTotalItemCount lets the scroll trigger fire again once the first page has
        // replaced the list.
        PageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        checkAssetTransferOut();
    }

    // 获取更多数据
    private void loadMore() {
        // The page is advanced before the request; the error paths in checkAssetTransferOut move
        // it back.
        PageIndex++;
        isRefresh = false;
        checkAssetTransferOut();
    }

    // 取消转移
    private void cancleTransfer(String serialNo) {
        // Demo mode talks plain HTTP to the demo host, otherwise HTTPS to the configured host;
        // checkAssetTransferOut picks its host the same way.
        String msg = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            msg = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            msg = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = msg + "/v1/Asset/CancelTransfer/put";
        L.e(url);
        Map<String, String[]> map = new HashMap<String, String[]>();
        // The body is a JSON object whose SerialNos array holds the single order being cancelled.
        map.put("SerialNos", new String[]{serialNo});
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog is shown from onBefore and dismissed in onAfter.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // fillInStackTrace returns the same exception, so the toast gets the original
                // error.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse msg) {
                L.e(msg.toString());
                try {
                    if (isSuccess) {
                        // Success only posts update events naming ManageAssetListFragment and
                        // ManageAssetTransferFragment; this list reloads through onEvent only when
                        // an event carries this class's name.
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetTransferFragment.class.getSimpleName()));
                    } else {
                        // On failure the server's status message is shown and the list is left as
                        // it is.
                        T.showShort(mContext, msg.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取资产转出单列表
    private void checkAssetTransferOut() {
        String transferStatsu = "";
        // Each filter is looked up under ManageAssetTransferFragment's name plus a filter type;
        // spinner filters give their id, text and date filters their value, and an empty entry
        // leaves the local as an empty string so it is left out of the URL.
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                AssetFilterModel.SpinnerAssetTransferStateType).getFilterDataId())) {
            transferStatsu = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                    AssetFilterModel.SpinnerAssetTransferStateType).getFilterDataId();
        }
        String BarCode = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.
                getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                        AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue())) {
            BarCode = assetManageParentFragment.
                    getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                            AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
        }
        String ItemName = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.
                getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                        AssetFilterModel.EditTextAssetNameType).getFilterDataValue())) {
            ItemName = assetManageParentFragment.
                    getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                            AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
        }
        String orderSN = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.
                getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                        AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue())) {
            orderSN = assetManageParentFragment.
                    getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                            AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
        }
        String serialNo = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.
                getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                        AssetFilterModel.EditTextOrderNoType).getFilterDataValue())) {
            serialNo = assetManageParentFragment.
                    getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                            AssetFilterModel.EditTextOrderNoType).getFilterDataValue();
        }
        String outHandleUser = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                AssetFilterModel.EditTextTransferOutPeopleType).getFilterDataValue())) {
            outHandleUser = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                    AssetFilterModel.EditTextTransferOutPeopleType).getFilterDataValue();
        }
        String outOrgan = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                AssetFilterModel.SpinnerTransferOutCompanyType).getFilterDataId())) {
            outOrgan = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                    AssetFilterModel.SpinnerTransferOutCompanyType).getFilterDataId();
        }
        String OutDateStart = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                AssetFilterModel.DateTransferOutStartType).getFilterDataValue())) {
            OutDateStart = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                    AssetFilterModel.DateTransferOutStartType).getFilterDataValue();
        }
        String OutDateEnd = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                AssetFilterModel.DateTransferOutEndType).getFilterDataValue())) {
            OutDateEnd = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                    AssetFilterModel.DateTransferOutEndType).getFilterDataValue();
        }
        String inHandleUser = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                AssetFilterModel.EditTextTransferInPeopleType).getFilterDataValue())) {
            inHandleUser = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                    AssetFilterModel.EditTextTransferInPeopleType).getFilterDataValue();
        }
        String intOrgan = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                AssetFilterModel.SpinnerTransferInCompanyType).getFilterDataId())) {
            intOrgan = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                    AssetFilterModel.SpinnerTransferInCompanyType).getFilterDataId();
        }
        String InDateStart = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                AssetFilterModel.DateTransferInStartType).getFilterDataValue())) {
            InDateStart = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                    AssetFilterModel.DateTransferInStartType).getFilterDataValue();
        }
        String InDateEnd = "";
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                AssetFilterModel.DateTransferInEndType).getFilterDataValue())) {
            InDateEnd = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                    AssetFilterModel.DateTransferInEndType).getFilterDataValue();
        }
        // Sort order defaults to the first entry of the transferValue array when no compare
        // spinner id is set.
        String orderValue = getResources().getStringArray(R.array.transferValue)[0];
        if (!TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                AssetFilterModel.SpinnerAssetCompareType).getFilterDataId())) {
            orderValue = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(),
                    AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();
        }
        String msg = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            msg = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            msg = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Example: PageIndex 2 gives skip=40&take=20; include=total asks for the count used as
        // totalDataCount, and results are limited to the logged-in user through outHandleUserId.
        String url = msg + "/v1/Receipt/Transfer?skip=" +
                (PageIndex) * 20 + "&take=20" +
                "&orderBy=" + orderValue + "&include=total&FilterByPermission=1&outHandleUserId=" +
                SharedPreferencesUtil.getUserId(mContext);
        if (!TextUtils.isEmpty(BarCode)) {
            // Free-text filters are URL-encoded; the id filters below are appended as they are.
            url += "&barcode=" + Uri.encode(BarCode);
        }
        if (!TextUtils.isEmpty(ItemName)) {
            url += "&assetName=" + Uri.encode(ItemName);
        }
        if (!TextUtils.isEmpty(orderSN)) {
            url += "&sn=" + Uri.encode(orderSN);
        }
        if (!TextUtils.isEmpty(serialNo)) {
            url += "&serialNo=" + Uri.encode(serialNo);
        }
        if (!TextUtils.isEmpty(transferStatsu)) {
            url += "&transferStatusIn=" + transferStatsu;
        }
        if (!TextUtils.isEmpty(outHandleUser)) {
            url += "&outSupervisor=" + Uri.encode(outHandleUser);
        }
        if (!TextUtils.isEmpty(outOrgan)) {
            url += "&outUseCompanyId=" + outOrgan;
        }
        if (!TextUtils.isEmpty(inHandleUser)) {
            url += "&inSupervisor=" + Uri.encode(inHandleUser);
        }
        if (!TextUtils.isEmpty(intOrgan)) {
            url += "&inUseCompanyId=" + intOrgan;
        }
        if (!TextUtils.isEmpty(OutDateStart)) {
            // A start date is widened to 00:00:00 of that day and sent as epoch seconds
            // (milliseconds divided by 1000).
            url += "&>outDate=" + DateFormatUtil.StrToDate(OutDateStart + " 00:00:00",
                    "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(OutDateEnd)) {
            // An end date is widened to 23:59:59, so the whole end day is included.
            url += "&outDate<=" + DateFormatUtil.StrToDate(OutDateEnd + " 23:59:59",
                    "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(InDateStart)) {
            url += "&>inDate=" + DateFormatUtil.StrToDate(InDateStart + " 00:00:00",
                    "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(InDateEnd)) {
            url += "&inDate<=" + DateFormatUtil.StrToDate(InDateEnd + " 23:59:59",
                    "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        L.e(url);
        // Requests can overlap, so each callback must use the mode fixed here rather than the
        // isRefresh field.
        final boolean refresh = isRefresh;
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<TransferAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The view can be unbound before the reply arrives, which sets refreshLayout to
                // null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Undo the page advance (after a failed refresh, back to the last page still
                // shown) and re-arm the scroll trigger so the next page can be requested again.
                PageIndex = refresh ? (transferList.size() + 19) / 20 - 1 : Math.max(0, PageIndex - 1);
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<TransferAssetOrder> msg) {
                L.e(msg.toString());
                try {
                    if (isSuccess) {
                        // Read on every successful page, so the load-more limit follows the latest
                        // server count.
                        totalDataCount = msg.getTotal();
                        List<TransferAssetOrder> transferOrder = msg.getResults();
                        // Null results leave the current list unchanged, but the empty-state text
                        // and the adapter are still updated.
                        if (transferOrder != null) {
                            if (refresh) {
                                // A refresh swaps in the returned list object instead of clearing
                                // and refilling the old one.
                                transferList = transferOrder;
                            } else {
                                transferList.addAll(transferOrder);
                            }
                        }
                        if (transferList.size() == 0) {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        } else {
                            tvNoRecode.setVisibility(View.GONE);
                        }
                        // Needed because a refresh may have replaced the list object the adapter
                        // held.
                        mAdapter.setList(transferList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Example for a failed refresh: 45 shown rows give (45 + 19) / 20 - 1 = 2,
                        // the last loaded page; an empty list gives -1, so the next loadMore asks
                        // for page 0.
                        PageIndex = refresh ? (transferList.size() + 19) / 20 - 1 : Math.max(0, PageIndex - 1);
                        oldTotalItemCount = -1;
                        T.showShort(mContext, msg.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as a missing view or status, is
                    // logged and handled like a failed request.
                    e.printStackTrace();
                    PageIndex = refresh ? (transferList.size() + 19) / 20 - 1 : Math.max(0, PageIndex - 1);
                    oldTotalItemCount = -1;
                }
            }
        });
    }

    /**
     * Runs on the main looper, and every message, whatever its what value, starts an autoRefresh;
     * the null check covers messages that arrive after the view is unbound.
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

    /**
     * Delivered on the main thread; only events carrying this class's simple name schedule a
     * reload, with the same 500 ms delay as first visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity entity) {
        if (entity.getSimpleName().equals(ManageAssetTransferOutFragment.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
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
        // Unregistered with the view, so events posted while no view exists are not received.
        EventBus.getDefault().unregister(this);
    }
}
