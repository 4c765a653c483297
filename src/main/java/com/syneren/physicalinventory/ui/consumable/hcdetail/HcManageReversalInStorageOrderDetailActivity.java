/*
 * Shows one consumable in-storage or reversal order, fetched by the serial number from the
 * launching intent, as a header of order fields, a list of item rows and a footer of totals.
 * Loading always goes through the pull-to-refresh list: a delayed message to mHandler calls
 * setRefreshing, whose listener runs checkHcInStorageDetail. A successful response stores the
 * first result in storage and calls updateData. updateData fills the views and picks the action
 * buttons from the signature status and in-type. The button handlers read storage, so they rely on
 * a finished load; delete tells the in-storage list to refresh and closes the screen.
 */
package com.syneren.physicalinventory.ui.consumable.hcdetail;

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
import android.widget.ImageView;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.InStorage;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageGoodReversalInStorageOrderDetailOtherAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageInStorageFragment;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageReversalInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.instorage.EditHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.instorage.EditHcManageReversalInStorageActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.workflow.WorkFlowActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HcManageReversalInStorageOrderDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;

    /**
     * These header views are not ButterKnife-bound because they live in the inflated list header;
     * headView assigns them, so they stay null until initView has run.
     */
    TextView tvStorageOrderNumber;
    TextView tvStorageWarehouse;
    TextView tvStorageDate;
    TextView tvSupplier;
    TextView tvOrderMaker;
    TextView tvOrderMakeDate;
    TextView tvStorageComment;
    TextView tvHcCount;

    /**
     * Footer built once by HcUtils and refilled by computeTotal on every updateData call.
     */
    private View footerView;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.layoutNoSigantureHandleButtons)
    LinearLayout layoutNoSigantureHandleButtons;
    @BindView(R.id.btnNoSigantureEdit)
    Button btnNoSigantureEdit;
    @BindView(R.id.btnNoSigantureDelete)
    Button btnNoSigantureDelete;
    @BindView(R.id.btnNoSigantureReversal)
    Button btnNoSigantureReversal;
    @BindView(R.id.layoutNeedSigantureHandleButtons)
    LinearLayout layoutNeedSigantureHandleButtons;
    @BindView(R.id.btnNeedSigantureEdit)
    Button btnNeedSigantureEdit;
    @BindView(R.id.btnNeedSigantureDelete)
    Button btnNeedSigantureDelete;
    @BindView(R.id.btnReversal)
    Button btnReversal;
    @BindView(R.id.lineLeft)
    View lineLeft;
    @BindView(R.id.lineRight)
    View lineRight;
    /**
     * Signature photo views, also taken from the list header by headView.
     */
    LinearLayout layoutSiganturePhoto;
    ImageView imgSignaturePhoto;

    HcManageGoodReversalInStorageOrderDetailOtherAdapter mAdapter;
    private Context mContext;
    private MyProgressDialog progress;

    /**
     * Rows shown in the list; updateData replaces this reference, so it also passes the new list
     * to the adapter.
     */
    List<StorageItem> storageDetails = new ArrayList<>();
    /**
     * Last loaded order; null until the first successful response, yet updateData and every click
     * case except back dereference it.
     */
    InStorage storage;

    /**
     * Shared by the click cases; each case that starts an activity assigns it before use.
     */
    private Intent intent;
    /**
     * Read from the launching intent's "serialNo" extra in onCreate and used in both the query and
     * the delete URL.
     */
    private String serialNo = "";

    /**
     * Only calls super, so an intent delivered to an existing instance changes neither serialNo
     * nor the shown order.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // Starts a pull-to-refresh, which reloads the order detail
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                mListView.setRefreshing();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_manage_reversal_in_storage_detail);
        ButterKnife.bind(this);
        mContext = this;
        // Registered here and unregistered in onDestroy, so onEvent is only called while the
        // activity exists.
        EventBus.getDefault().register(this);
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        serialNo = getIntent().getStringExtra("serialNo");
        initView();
        // The first load is not called directly: after 500 ms mHandler starts the list refresh,
        // and the refresh listener sends the request.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }


    /**
     * Inflates the list header with no parent and caches its child views into the fields; called
     * once from initView.
     */
    private View headView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_hc_manage_in_storage_detail, null);
        tvStorageOrderNumber = headView.findViewById(R.id.tvStorageOrderNumber);
        tvStorageWarehouse = headView.findViewById(R.id.tvStorageWarehouse);
        tvStorageDate = headView.findViewById(R.id.tvStorageDate);
        tvSupplier = headView.findViewById(R.id.tvSupplier);
        tvOrderMaker = headView.findViewById(R.id.tvOrderMaker);
        tvOrderMakeDate = headView.findViewById(R.id.tvOrderMakeDate);
        tvStorageComment = headView.findViewById(R.id.tvStorageComment);
        tvHcCount = headView.findViewById(R.id.tvHcCount);
        layoutSiganturePhoto = headView.findViewById(R.id.layoutSiganturePhoto);
        imgSignaturePhoto = headView.findViewById(R.id.imgSignaturePhoto);
        return headView;
    }

    /**
     * Shows the signature photo only when SignatureState allows it; a path containing "http" is
     * loaded as given, any other path is appended to the fixed host, so "/a/b.jpg" becomes that
     * host followed by "/a/b.jpg".
     */
    private void signatureView() {
        if (SignatureState.isHaveWorkFlowShowSignaturePic(storage.getSignatureStatus(), storage.getSignaturePicturePath())) {
            layoutSiganturePhoto.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(storage.getSignaturePicturePath().contains("http") ? storage.getSignaturePicturePath() :
                            "https://asset-pictures.example" + storage.getSignaturePicturePath(), imgSignaturePhoto,
                    MyApplication.displayImageOptions);
        } else {
            layoutSiganturePhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the adapter on the still-empty storageDetails list, then adds the header and footer;
     * pulling is allowed only from the top, and scrolling is blocked while a refresh runs.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.reversal_order) + mContext.getString(R.string.detail));
        footerView = HcUtils.initHcFooterView(mContext);
        mAdapter = new HcManageGoodReversalInStorageOrderDetailOtherAdapter(this);
        mAdapter.setEntities(storageDetails);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setAdapter(mAdapter);
        View headView = headView();
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.getRefreshableView().addHeaderView(headView, null, true);
        mListView.getRefreshableView().addFooterView(footerView, null, true);
        // Both a user pull and the programmatic setRefreshing from mHandler end up here, so every
        // reload runs through this listener.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                checkHcInStorageDetail();
            }
        });
    }

    /**
     * The base URL depends on the quick-experience flag: http with the demo host or https with the
     * configured host; a serialNo of "X1" then gives "<base>/v1/Consumable/InStorage?serialNo=X1".
     */
    private void checkHcInStorageDetail() {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Consumable/InStorage" + "?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<InStorage>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            // Runs after success and failure alike, so the refresh spinner always stops; the null
            // check covers a list view that is no longer there.
            @Override
            public void onAfter() {
                super.onAfter();
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            // Errors are only logged; the spinner still stops in onAfter and the previously shown
            // order stays on screen.
            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean result, NewOrganBaseResponse<InStorage> response) {
                L.e(response.toString());
                // Only the first result is used; a null or empty list leaves storage and the
                // screen as they were.
                if (result) {
                    List<InStorage> inStorages = response.getResults();
                    if (inStorages != null && !inStorages.isEmpty()) {
                        storage = inStorages.get(0);
                        updateData();
                    }
                } else {
                    // On a failed result the server's status message is shown as a toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Builds the delete URL by putting serialNo in place of {SerialNo}, posts an empty body, and
     * shows a progress dialog from onBefore to onAfter.
     */
    private void deleteOrder() {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Consumable/AntiInStorage/{SerialNo}/delete".replace("{SerialNo}", serialNo);
        L.e(url);
        OkHttp3ClientManager.postAsyn(mContext, url, "", new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            public void onResponse(boolean result, NewOrganBaseResponse response) {
                L.e(response.toString());
                try {
                    if (result) {
                        // Posts an UpdateListEntity keyed by the in-storage fragment's simple
                        // class name so that list reloads, then closes this detail screen.
                        EventBus.getDefault().post(new UpdateListEntity(HcManageInStorageFragment.class.getSimpleName()));
                        finish();
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnNoSigantureEdit, R.id.btnNoSigantureDelete, R.id.btnNoSigantureReversal,
            R.id.btnNeedSigantureEdit, R.id.btnNeedSigantureDelete, R.id.btnPublic, R.id.btnReversal})
    public void onClick(View v) {
        // Edit and delete share one case each for the signed and unsigned button groups; only the
        // back case works before storage is loaded.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNoSigantureEdit:
            case R.id.btnNeedSigantureEdit:
                // The editor opened depends on the order's in-type: the normal in-storage editor
                // or the reversal editor, both given the serial number.
                switch (storage.getInType()) {
                    case HcState.HcInStorageState.IN_STORAGE_TYPE:
                        intent = new Intent(mContext, EditHcManageInStorageActivity.class);
                        intent.putExtra("serialNo", storage.getSerialNo());
                        break;
                    case HcState.HcInStorageState.REVERSAL_STORAGE_TYPE:
                        intent = new Intent(mContext, EditHcManageReversalInStorageActivity.class);
                        intent.putExtra("serialNo", storage.getSerialNo());
                        break;
                }
                startActivity(intent);
                break;
            case R.id.btnNoSigantureDelete:
            case R.id.btnNeedSigantureDelete:
                // The confirmation text depends on the in-type; any other type leaves the prompt
                // empty.
                String promptStr = "";
                switch (storage.getInType()) {
                    case HcState.HcInStorageState.IN_STORAGE_TYPE:
                        promptStr = mContext.getString(R.string.prompt_delete_in_storage);
                        break;
                    case HcState.HcInStorageState.REVERSAL_STORAGE_TYPE:
                        promptStr = mContext.getString(R.string.prompt_delete_reversal);
                        break;
                }
                DialogPublic dialogPublic = DialogPublic.showDialog(mContext, promptStr, false);
                dialogPublic.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();
                    }
                });
                // Deletion is wired to the negative listener, while cancel only dismisses; the
                // dialog closes right after the request starts, and deleteOrder shows its own
                // progress dialog.
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder();
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
                break;
            case R.id.btnNoSigantureReversal:
            case R.id.btnReversal:
                // Passes the whole loaded order as the "HcInStorage" extra to create a reversal,
                // and closes this screen.
                intent = new Intent(mContext, AddHcManageReversalInStorageActivity.class);
                intent.putExtra("HcInStorage", storage);
                startActivity(intent);
                finish();
                break;
            case R.id.btnPublic:
                // Opens the workflow screen with the serial number, the receipt type for this
                // order kind and the current signature status.
                intent = new Intent(mContext, WorkFlowActivity.class);
                intent.putExtra("serialNo", storage.getSerialNo());
                intent.putExtra("ReceiptType", WorkStateShow.APPROVE_HC_REVERAL_IN_STORAGE_VALUE);
                intent.putExtra("OrderApproveStatus", storage.getSignatureStatus());
                startActivity(intent);
                break;
        }
    }

    /**
     * Null details become an empty list, so the count shows 0. Times are in seconds and are
     * multiplied by 1000L to get milliseconds in long arithmetic, so 90 becomes 90000 before
     * formatting.
     */
    public void updateData() {
        storageDetails = storage.getDetails() == null ? new ArrayList<StorageItem>() : storage.getDetails();
        tvHcCount.setText(String.valueOf(storageDetails.size()));
        signatureView();

        tvStorageOrderNumber.setText(storage.getSerialNo());
        tvStorageWarehouse.setText(storage.getWarehouseName());
        tvStorageDate.setText(DateFormatUtil.longToString(storage.getHandleTime() * 1000L, "yyyy-MM-dd"));
        tvSupplier.setText(storage.getVendor());
        tvOrderMaker.setText(storage.getCreatedByName());
        tvOrderMakeDate.setText(DateFormatUtil.longToString(storage.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        tvStorageComment.setText(storage.getRemark());
        mAdapter.setWareHouseName(storage.getWarehouseName());
        mAdapter.setEntities(storageDetails);
        mAdapter.notifyDataSetChanged();
        HcUtils.computeTotal(footerView, storageDetails);

        // A null signature status uses the unsigned button group; its reversal button shows only
        // for plain in-storage orders, and the separate btnReversal is hidden.
        if (storage.getSignatureStatus() == null) {
            layoutButtons.setVisibility(View.VISIBLE);
            layoutNoSigantureHandleButtons.setVisibility(View.VISIBLE);
            layoutNeedSigantureHandleButtons.setVisibility(View.GONE);
            if (storage.getInType() == HcState.HcInStorageState.IN_STORAGE_TYPE) {
                btnNoSigantureReversal.setVisibility(View.VISIBLE);
            } else if (storage.getInType() == HcState.HcInStorageState.REVERSAL_STORAGE_TYPE) {
                btnNoSigantureReversal.setVisibility(View.GONE);
            }
            btnReversal.setVisibility(View.GONE);
        } else {
            layoutNoSigantureHandleButtons.setVisibility(View.GONE);
            // For statuses 1, 5 or 11, edit and delete are hidden; plain in-storage orders keep
            // the bar with btnReversal alone, reversal orders hide the whole bar, and other
            // in-types leave both as they were.
            if (storage.getSignatureStatus() == Integer.parseInt("1") ||
                    storage.getSignatureStatus() == Integer.parseInt("5") ||
                    storage.getSignatureStatus() == Integer.parseInt("11")) {
                layoutNeedSigantureHandleButtons.setVisibility(View.GONE);
                if (storage.getInType() == HcState.HcInStorageState.IN_STORAGE_TYPE) {
                    layoutButtons.setVisibility(View.VISIBLE);
                    btnReversal.setVisibility(View.VISIBLE);
                } else if (storage.getInType() == HcState.HcInStorageState.REVERSAL_STORAGE_TYPE) {
                    btnReversal.setVisibility(View.GONE);
                    layoutButtons.setVisibility(View.GONE);
                }
            } else if (storage.getSignatureStatus() == Integer.parseInt("0") ||
                    storage.getSignatureStatus() == Integer.parseInt("2")) {
                layoutButtons.setVisibility(View.VISIBLE);
                layoutNeedSigantureHandleButtons.setVisibility(View.VISIBLE);
                btnReversal.setVisibility(View.GONE);
            }
        }

        // btnPublic is only ever shown and relabelled here, never hidden, so once visible it stays
        // visible across later reloads.
        if (WorkStateShow.isShowCheckWorkFlowButton(storage.getSignatureStatus())) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.work_flow));
        }
    }

    /**
     * Any InStorage posted on the default bus schedules a reload through mHandler after 500 ms;
     * the event's own content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InStorage event) {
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
        // Unregistering stops further events, and removing all handler messages drops any pending
        // reload so setRefreshing is not called after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }
}
