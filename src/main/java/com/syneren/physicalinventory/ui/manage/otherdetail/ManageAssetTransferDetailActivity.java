/*
 * Shows one asset transfer order, looked up by the serial number in the launching intent. A list
 * header shows the order's outgoing and incoming details, its asset count and its total amount,
 * and a pull-to-refresh list shows the order's assets. Loading goes through the pull-to-refresh
 * control: the handler puts the list into refreshing state, the refresh listener calls
 * checkTransferDetail, and a successful response stores the first result in transferAsset and
 * calls setData. setData fills the views and chooses which action buttons appear. The handler is
 * fired 500 ms after creation, after a successful cancel, and whenever a TransferAssetOrder event
 * arrives on EventBus.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.TransferAssetOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetTransferDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.activity.transfer.ManageAssetTransferInConfirmActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageAssetTransferDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnCancleTransfer)
    Button btnCancleTransfer;
    @BindView(R.id.btnConfirmTransferIn)
    Button btnConfirmTransferIn;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.line)
    View line;

    /**
     * These header views are looked up by headView() with findViewById on the separately inflated
     * list header, not by ButterKnife, because that header is not part of the content view that
     * bind() searches.
     */
    TextView tvTransferOrderNo;
    TextView tvAllocationOutDate;
    TextView tvAllocationOutManager;
    TextView tvAllocationOutCompany;
    TextView tvAllocationOutRemark;
    TextView tvAllocationInDate;
    TextView tvAllocationInManager;
    TextView tvAllocationInUseCompany;
    TextView tvAllocationInRemark;
    TextView tvAssetCount;
    TextView tvAssetTotalMoney;

    /**
     * Header row that, once an order is loaded, opens CustomFieldActivity read-only with the
     * order's custom field JSON.
     */
    LinearLayout rootOtherFeild;

    private Context mContext;

    private MyProgressDialog progress;

    private NewManageAssetTransferDetailAdapter mAdapter;

    /**
     * Order serial number from the intent's "serialNo" extra. It is appended as-is to the detail
     * query string.
     */
    private String serialNo;

    /**
     * First result of the last successful detail query. It is null until then, and setData and the
     * workflow, cancel and confirm clicks read it.
     */
    private TransferAssetOrder transferAsset;

    private Intent intent;

    /**
     * Starts empty so the adapter has a list before the first load. setData replaces this
     * reference with the order's own asset list and gives it to the adapter again.
     */
    private List<OrderAsset> manageAssetList = new ArrayList<>();

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_asset_transfer_detail);
        // Binding must come before initView, which uses tvTitle and mListView. The EventBus
        // registration is paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        this.mContext = this;
        progress = MyProgressDialog.createDialog(this);
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        serialNo = getIntent().getStringExtra("serialNo");
        initView();
        // The first load is not started directly. This delayed message makes the handler trigger a
        // pull-to-refresh, and that refresh calls checkTransferDetail.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Inflates the list header without a parent and caches its child views in the fields that
     * setData fills. It runs from initView, before any load can finish, so setData never finds
     * these fields unset.
     */
    private View headView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_manage_asset_transfer_detail, null);
        tvTransferOrderNo = (TextView) headView.findViewById(R.id.tvTransferOrderNo);
        tvAllocationOutDate = (TextView) headView.findViewById(R.id.tvAllocationOutDate);
        tvAllocationOutManager = (TextView) headView.findViewById(R.id.tvAllocationOutManager);
        tvAllocationOutCompany = (TextView) headView.findViewById(R.id.tvAllocationOutCompany);
        tvAllocationOutRemark = (TextView) headView.findViewById(R.id.tvAllocationOutRemark);
        tvAllocationInDate = (TextView) headView.findViewById(R.id.tvAllocationInDate);
        tvAllocationInManager = (TextView) headView.findViewById(R.id.tvAllocationInManager);
        tvAllocationInUseCompany = (TextView) headView.findViewById(R.id.tvAllocationInUseCompany);
        tvAllocationInRemark = (TextView) headView.findViewById(R.id.tvAllocationInRemark);
        tvAssetCount = (TextView) headView.findViewById(R.id.tvAssetCount);
        tvAssetTotalMoney = (TextView) headView.findViewById(R.id.tvAssetTotalMoney);
        rootOtherFeild = (LinearLayout) headView.findViewById(R.id.rootOtherFeild);
        return headView;
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.transfer_order) + mContext.getString(R.string.detail));
        // Only pulling down from the top is allowed, and each pull reloads the whole order through
        // checkTransferDetail.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new NewManageAssetTransferDetailAdapter(mContext);
        mAdapter.setAssetList(manageAssetList);
        mListView.setAdapter(mAdapter);
        View headView = headView();

        // Turns off the inner ListView's own overscroll effect; the pull gesture is handled by the
        // PullToRefresh wrapper around it.
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                checkTransferDetail();
            }
        });
        // The header is added as a selectable row with no data object, so it sits at list position
        // 0, ahead of the asset rows.
        mListView.getRefreshableView().addHeaderView(headView, null, true);
    }

    /**
     * Fetches the order with a GET. In quick-experience mode it uses the demo server over plain
     * HTTP; otherwise it uses the configured server over HTTPS. The activity is passed as the
     * request tag so that onDestroy can cancel the request.
     */
    private void checkTransferDetail() {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Receipt/Transfer?serialNo=" + serialNo;
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Receipt/Transfer?serialNo=" + serialNo;
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<TransferAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mListView != null) {
                    // Ends the pull-to-refresh spinner, whether the handler or the user started
                    // it. The null check guards against the list field having been cleared.
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors are only logged: the user sees no message, and any data already shown
                // stays on screen.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean Success, NewOrganBaseResponse<TransferAssetOrder> response) {
                L.e(response.toString());
                if (Success) {
                    List<TransferAssetOrder> results = response.getResults();
                    // A null or empty result list leaves every view unchanged, and only the first
                    // result is used. A failed response shows the server's status message instead.
                    if (results != null && results.size() > 0) {
                        transferAsset = results.get(0);
                        setData();
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        }, this);
    }

    /**
     * Sums getAmount() over the list, counting a null amount as 0 and returning 0 for a null list,
     * then passes the sum through DateFormatUtil.parseDecimalDouble2. For example, amounts 10.5,
     * null and 3.25 sum to 13.75 before that step.
     */
    private double totalMoney(List<OrderAsset> manageAssetList) {
        double totalMoney = 0;
        if (manageAssetList != null) {
            for (int i = 0; i < manageAssetList.size(); i++) {
                OrderAsset manageAsset = manageAssetList.get(i);
                totalMoney += manageAsset.getAmount() == null ? 0 : manageAsset.getAmount();
            }
        }
        return DateFormatUtil.parseDecimalDouble2(totalMoney);
    }

    /**
     * Copies transferAsset into the header, replaces the adapter's rows with the order's assets
     * and sets button visibility. It needs transferAsset to be non-null, which the one caller
     * guarantees.
     */
    private void setData(){
        // The listener is set here, not in initView, so a click on this row can only happen after
        // transferAsset holds a loaded order.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "34c16246-3881-4ffb-94dd-4175d650fee4");
                intent.putExtra("CustomFields", transferAsset.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
        tvTransferOrderNo.setText(transferAsset.getSerialNo());
        // Out and in dates arrive as epoch seconds and are multiplied by 1000 for the
        // millisecond-based formatter; for example, 1600000000 becomes 1600000000000 ms before
        // formatting as yyyy-MM-dd. A null date shows as empty text.
        tvAllocationOutDate.setText(transferAsset.getOutDate() != null ? DateFormatUtil.longToString(transferAsset.getOutDate()*1000, "yyyy-MM-dd") : "");
        tvAllocationOutManager.setText(transferAsset.getOutSupervisor());
        tvAllocationOutCompany.setText(transferAsset.getOutUseCompanyName());
        tvAllocationOutRemark.setText(transferAsset.getOutComment());
        tvAllocationInDate.setText(transferAsset.getInDate() != null ? DateFormatUtil.longToString(transferAsset.getInDate()*1000, "yyyy-MM-dd") : "");
        tvAllocationInManager.setText(transferAsset.getInSupervisor());
        tvAllocationInUseCompany.setText(transferAsset.getInUseCompanyName());
        tvAllocationInRemark.setText(transferAsset.getInComment());
        // The header count and the total are computed from the order's own asset list, which also
        // becomes the adapter's data.
        manageAssetList = transferAsset.getAssets();
        tvAssetCount.setText(String.valueOf(manageAssetList.size()));
        tvAssetTotalMoney.setText(String.valueOf(totalMoney(manageAssetList)));
        // The adapter gets the order's transfer status as well as its rows. Setting the adapter
        // again makes the list redraw with the new data.
        mAdapter.setTransferStatus(transferAsset.getTransferStatus());
        mAdapter.setAssetList(manageAssetList);
        mListView.setAdapter(mAdapter);

        // Action buttons depend on whether the current user supervises the outgoing and/or incoming side
        if (transferAsset.getTransferStatus() == Integer.parseInt("1") || transferAsset.getTransferStatus() == Integer.parseInt("4")) {
            // Buttons are offered only when the status is 1 or 4. The current user id is compared
            // with the out and in supervisor ids: if both match, cancel and confirm are shown; if
            // only out matches, only cancel is shown; if only in matches, confirm is shown, with
            // cancel added for an admin.
            layoutButtons.setVisibility(View.VISIBLE);
            if (transferAsset.getOutSupervisorId() == SharedPreferencesUtil.getUserId(mContext) && transferAsset.getInSupervisorId() == SharedPreferencesUtil.getUserId(mContext)) {
                btnCancleTransfer.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                btnConfirmTransferIn.setVisibility(View.VISIBLE);
            } else if (transferAsset.getOutSupervisorId() == SharedPreferencesUtil.getUserId(mContext) && transferAsset.getInSupervisorId() != SharedPreferencesUtil.getUserId(mContext)) {
                btnCancleTransfer.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                btnConfirmTransferIn.setVisibility(View.GONE);
            } else if (transferAsset.getInSupervisorId() == SharedPreferencesUtil.getUserId(mContext) && transferAsset.getOutSupervisorId() != SharedPreferencesUtil.getUserId(mContext)) {
                if (SharedPreferencesUtil.getIsAdmin(mContext)) {
                    btnCancleTransfer.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                } else {
                    btnCancleTransfer.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                btnConfirmTransferIn.setVisibility(View.VISIBLE);
            }
        } else {
            layoutButtons.setVisibility(View.GONE);
        }

        // The workflow button appears for any status other than 0, 1 or 2; for example, status 4
        // shows it and status 1 does not.
        if (!(transferAsset.getTransferStatus() == Integer.parseInt("0") || transferAsset.getTransferStatus() == Integer.parseInt("1") || transferAsset.getTransferStatus() == Integer.parseInt("2"))) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
    }

    /**
     * One handler for the four bound buttons. Every case except back reads transferAsset, which is
     * set only after a detail load succeeds.
     */
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.btnCancleTransfer, R.id.btnConfirmTransferIn})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // Opens the approval workflow for this order, passing its serial number, the
                // transfer-order receipt type and the current status.
                intent = new Intent(mContext, WorkFlowActivity.class);
                intent.putExtra("serialNo", transferAsset.getSerialNo());
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_ASSET_TRANSFER_ORDER_VALUE);
                intent.putExtra("OrderApproveStatus", transferAsset.getTransferStatus());
                startActivity(intent);
                break;
            case R.id.btnCancleTransfer:
                // The confirmation prompt has the serial number filled in. The dialog's negative
                // button performs the cancel; the cancel-listener button only closes the dialog.
                DialogPublic dialogPublic = DialogPublic.showDialog(mContext, String.format(mContext.getString(R.string.prompt_cancle_transfer), transferAsset.getSerialNo()),false);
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
                break;
            case R.id.btnConfirmTransferIn:
                // Confirming the incoming side happens on a separate screen. This screen reloads
                // only through its EventBus subscriber or a manual pull.
                intent = new Intent(mContext, ManageAssetTransferInConfirmActivity.class);
                intent.putExtra("serialNo", transferAsset.getSerialNo());
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * POSTs a JSON body of the form {"SerialNos":[serial]} to the cancel endpoint, choosing
     * between the demo and configured servers as the detail query does. The progress dialog stays
     * up for the duration of the request.
     */
    private void cancleTransfer(String transferSerialNo) {
        String url;
        if(SharedPreferencesUtil.getIsQuickExperience(mContext)){
            url = "http://"+SharedPreferencesUtil.getDemoOpenSererUrl(mContext)+ "/v1/Asset/CancelTransfer/put";
        }else{
            url = "https://"+SharedPreferencesUtil.getOpenSererUrl(mContext)+ "/v1/Asset/CancelTransfer/put";
        }
        L.e(url);

        // The body carries an array under SerialNos, so the single serial number is wrapped in a
        // one-element array.
        Map<String,String[]> params = new HashMap<>();
        String[] SerialNos = new String[1];
        SerialNos[0] = transferSerialNo;
        params.put("SerialNos", SerialNos);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean Success, NewOrganBaseResponse response) {
                L.e(response.toString());
                // Any exception thrown while handling the response is caught and printed, so it
                // does not escape the callback.
                try {
                    if (Success) {
                        // On success this screen reloads after the same 500 ms delay used at
                        // start-up. Both list fragments are told by name, through UpdateListEntity
                        // events, to refresh too.
                        mHandler.sendEmptyMessageDelayed(0, 500);
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetTransferFragment.class.getSimpleName()));
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Any message triggers a pull-to-refresh reload of the detail
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sets the current mode to pull-from-start before calling setRefreshing, so the
            // refresh appears at the top of the list. This matches the only mode that initView
            // allows.
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };

    /**
     * Any TransferAssetOrder posted on EventBus, whatever its contents, schedules a reload of this
     * order. It is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TransferAssetOrder assetOrder) {
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels in-flight requests tagged with this activity, removes pending reload messages
        // and unregisters from EventBus, so pending reloads and tagged detail requests do not run
        // against the destroyed screen.
        OkHttp3ClientManager.cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
