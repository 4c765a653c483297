/*
 * Shows one asset-borrow application fetched from the server and lets the user approve or reject
 * the approval task attached to it. onCreate reads the two ids from the intent, starts the detail
 * request and builds the list adapters. A successful response stores borrowOrder and calls
 * setData, which fills the header fields, the spec and asset lists, and either the approve buttons
 * or a status seal. The approve and reject buttons open a comment dialog, then approve posts the
 * decision, broadcasts an Approve event and re-runs the detail request so the screen reflects the
 * new status.
 */
package com.syneren.physicalinventory.ui.approve.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.CustomListView;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrder;
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetSpec;
import com.syneren.physicalinventory.model.approve.Approve;
import com.syneren.physicalinventory.model.state.ApproveState;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderAssetAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyStandardSpecAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogCountApprove;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class ApproveApplyBorrowDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.imgApproveState)
    ImageView imgApproveState;
    @BindView(R.id.tvApplyPeople)
    TextView tvApplyPeople;
    @BindView(R.id.tvApplyPeopleCompany)
    TextView tvApplyPeopleCompany;
    @BindView(R.id.tvApplyPeopleDep)
    TextView tvApplyPeopleDep;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvApplyNumber)
    TextView tvApplyNumber;
    @BindView(R.id.tvApplyExpectRevertDate)
    TextView tvApplyExpectRevertDate;
    @BindView(R.id.tvApplyExplain)
    TextView tvApplyExplain;
    @BindView(R.id.layoutStandardSpecTitle)
    LinearLayout layoutStandardSpecTitle;
    @BindView(R.id.tvStandardSpecCount)
    TextView tvStandardSpecCount;
    @BindView(R.id.mlBorrowSpecMessage)
    CustomListView mlBorrowSpecMessage;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.layoutAssetTitle)
    LinearLayout layoutAssetTitle;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.mlBorrowAssetMessage)
    CustomListView mlBorrowAssetMessage;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnNoApproved)
    Button btnNoApproved;
    @BindView(R.id.btnApproved)
    Button btnApproved;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * specs and assets start as empty lists handed to the adapters in initView; setData replaces
     * both with the server's lists and hands the new lists to the adapters again.
     */
    private Context mContext;
    private MyProgressDialog progress;
    private String applyOrderId;
    private String approveOrderId;
    private Intent intent;
    /**
     * Used only to serialize the approval request body and to log it.
     */
    private Gson gson = new Gson();
    /**
     * Stays null until the first successful detail response; onError uses that null to decide
     * whether to hide the approval buttons.
     */
    private ApplyBorrowOrder borrowOrder;
    private List<ApplyOrderAsset> assets = new ArrayList<>();
    private List<ApplyOrderAssetSpec> specs = new ArrayList<>();
    private ApplyStandardSpecAdapter standardSpecAdapter;
    private ApplyOrderAssetAdapter assetAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_apply_borrow_detail);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        // One progress dialog is shared by the detail and approval requests; each shows it in
        // onBefore and dismisses it in onAfter.
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // applyOrderId selects the application to display, while approveOrderId is sent as the
        // TaskId when approving, so both extras are needed for the screen to work fully.
        applyOrderId = intent.getStringExtra("applyOrderId");
        approveOrderId = intent.getStringExtra("approveOrderId");
        // setData uses the adapters created in initView, so the response callback must run only
        // after onCreate has returned.
        checkApplyBorrowOrderDetail();
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_borrows));
        standardSpecAdapter = new ApplyStandardSpecAdapter(mContext);
        standardSpecAdapter.setApplyOrderAssetSpecs(specs);
        mlBorrowSpecMessage.setAdapter(standardSpecAdapter);
        mlBorrowSpecMessage.addFooterView(new View(mContext));
        assetAdapter = new ApplyOrderAssetAdapter(mContext);
        assetAdapter.setSendOrReturn(true);
        assetAdapter.setApplyOrderAssets(assets);
        mlBorrowAssetMessage.setAdapter(assetAdapter);
        mlBorrowAssetMessage.addFooterView(new View(mContext));
    }

    private void checkApplyBorrowOrderDetail() {
        // Quick-experience mode talks to the demo server over http; otherwise the configured
        // server is used over https. The borrow detail path with the application id as the Id
        // query parameter is appended to that base.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Application/Borrow?Id=" + applyOrderId;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyBorrowOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The dialog is dismissed only while the activity is not finishing, so dismiss is
                // not called on a dialog whose window is being torn down.
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.showShort(mContext, e.toString());
                // The buttons are hidden only when no order has loaded yet; a failed refresh after
                // an approval leaves the last shown order and state in place.
                if (borrowOrder == null)
                    layoutButtons.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyBorrowOrder> response) {
                L.e(response.toString());
                if (success) {
                    List<ApplyBorrowOrder> results = response.getResults();
                    // Only the first result is shown; a null or empty result list leaves the
                    // screen unchanged with no message.
                    if (results != null && results.size() > 0) {
                        borrowOrder = results.get(0);
                        if (borrowOrder != null) {
                            setData();
                        }
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void setData() {
        // Only the unapproved status shows the buttons. Every other status hides them and shows a
        // seal: the approved seal for approved, sending, sended or completed, and the not-approved
        // seal for any other value.
        if (borrowOrder.getStatus() == ApproveState.UN_APPROVE_VALUE) {
            layoutButtons.setVisibility(View.VISIBLE);
        } else {
            layoutButtons.setVisibility(View.GONE);
            imgApproveState.setVisibility(View.VISIBLE);
            if (borrowOrder.getStatus() == ApproveState.APPROVED_VALUE || borrowOrder.getStatus() == ApproveState.SENDING_VALUE || borrowOrder.getStatus() == ApproveState.SENDED_VALUE || borrowOrder.getStatus() == ApproveState.COMPLETED_VALUE) {
                imgApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_seal_approved));
            } else {
                imgApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_seal_no_approved));
            }
        }
        tvApplyPeople.setText(borrowOrder.getApplyEmployeeName());
        tvApplyPeopleCompany.setText(borrowOrder.getCompanyName());
        tvApplyPeopleDep.setText(borrowOrder.getDepartmentName());
        // The server time is in seconds and is scaled to milliseconds. The long literal keeps the
        // product in long range; in int arithmetic any value above 2,147,483 seconds would
        // overflow once multiplied by 1000.
        tvApplyTime.setText(DateFormatUtil.longToString(borrowOrder.getApplyTime() * 1000L, "yyyy-MM-dd"));
        tvApplyExplain.setText(borrowOrder.getApplyRemark());
        // A zero expected return time is treated as unset and shown as empty text rather than
        // formatted.
        tvApplyExpectRevertDate.setText(borrowOrder.getExpectedRevertTime() != 0 ? DateFormatUtil.longToString(borrowOrder.getExpectedRevertTime() * 1000L, "yyyy-MM-dd") : "");
        // specCount sums item quantities, not spec lines: two specs with quantities 3 and 2 give
        // 5.
        int specCount = 0;
        specs = borrowOrder.getSpecifications();
        if (specs == null || specs.size() == 0) {
            layoutStandardSpecTitle.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < specs.size(); i++) {
                specCount += specs.get(i).getQuantity();
            }
        }
        standardSpecAdapter.setApplyOrderAssetSpecs(specs);
        standardSpecAdapter.notifyDataSetChanged();

        // A null asset list from the server is replaced by an empty list, so the size calls below
        // and the adapter always get a list.
        assets = borrowOrder.getAssets() != null ? borrowOrder.getAssets() : new ArrayList<ApplyOrderAsset>();
        if (assets == null || assets.size() == 0) {
            layoutAssetTitle.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The asset title gets a 10dp top margin only when no spec section sits above it. New
            // LayoutParams replace any margins set in the layout file.
            if (specs != null && specs.size() > 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 10), 0, 0);
            }
            layoutAssetTitle.setLayoutParams(layoutParams);
        }
        assetAdapter.setApplyOrderAssets(assets);
        assetAdapter.notifyDataSetChanged();
        // The application total is spec quantity plus asset count: quantities 3 and 2 plus 4
        // assets show 9.
        tvApplyNumber.setText(String.valueOf((specCount + assets.size())));
        tvStandardSpecCount.setText(String.valueOf(specCount));
        tvAssetCount.setText(String.valueOf(assets.size()));

        // The listener is set again on every setData so it reads the current borrowOrder. It opens
        // the custom field screen read-only, with this order's data JSON, a fixed form id and
        // request code 10024.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentCustom = new Intent(mContext, CustomFieldActivity.class);
                intentCustom.putExtra("AssetFormId", "e3a4f820-67fe-4104-b124-1812bf8c43d9");
                intentCustom.putExtra("CustomFields", borrowOrder.getDataJson());
                intentCustom.putExtra("ReadOnly", true);//设置布局是否可以编辑
                startActivityForResult(intentCustom, 10024);
            }
        });
    }

    /**
     * Only these three ids are routed here through ButterKnife. Approve and reject first collect a
     * comment from a dialog and call approve only when the dialog's confirm callback fires.
     */
    @OnClick({R.id.btnBack, R.id.btnNoApproved, R.id.btnApproved})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnApproved:
                //通过时说几句
                DialogCountApprove.showDialog(mContext, true, new DialogCountApprove.OnSureGetContentListener() {
                    @Override
                    public void onSureGetContent(String content) {
                        approve(true, content);
                    }
                }).show();
                break;
            case R.id.btnNoApproved:
                //不通过时说几句
                DialogCountApprove.showDialog(mContext, false, new DialogCountApprove.OnSureGetContentListener() {
                    @Override
                    public void onSureGetContent(String content) {
                        approve(false, content);
                    }
                }).show();
                break;
        }
    }

    /**
     * 审批
     *
     * @param isPass  是否通过
     * @param content 审批的内容
     */
    private void approve(boolean isPass, String content) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/ApproveTask/put";
        L.e(url);
        Map<String, Object> params = new HashMap<>();
        params.put("TaskId", approveOrderId);
        // TaskId is the approval task id, not the application id. Status is sent as 1 for approval
        // and 9 for rejection.
        params.put("Status", isPass ? 1 : 9);
        params.put("Comment", content);
        L.e(gson.toJson(params));
        // The parameter map is sent as a JSON string in the POST body.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (success) {
                    // On success, an Approve event goes to the default EventBus for any
                    // subscriber. The detail request then runs again, so setData swaps the buttons
                    // for the seal that matches the new status.
                    EventBus.getDefault().post(new Approve());
                    checkApplyBorrowOrderDetail();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }
}
