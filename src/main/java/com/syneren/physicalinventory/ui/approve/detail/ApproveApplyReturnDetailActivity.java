/*
 * Shows one asset-return application for review and lets the reviewer approve or reject it.
 * onCreate reads an application id and an approval-task id from the launching intent, starts an
 * asynchronous GET for the application, and sets up the asset list; the response fills the views
 * through setData. Tapping approve or reject opens a comment dialog, and the confirmed text is
 * posted as JSON to the approve-task endpoint. On success the activity broadcasts an Approve event
 * and reloads the application, so the status stamp and buttons reflect the decision. Both requests
 * share one progress dialog.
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
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.approve.ApplyReturnOrder;
import com.syneren.physicalinventory.model.approve.Approve;
import com.syneren.physicalinventory.model.state.ApproveState;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyOrderAssetAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogCountApprove;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 单据详情
 */
public class ApproveApplyReturnDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    //申请人
    @BindView(R.id.tvApplyPeople)
    TextView tvApplyPeople;
    //申请时间
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    //公司
    @BindView(R.id.tvApplyPeopleCompany)
    TextView tvApplyPeopleCompany;
    //部门
    @BindView(R.id.tvApplyPeopleDep)
    TextView tvApplyPeopleDep;
    //期望归还时间
    @BindView(R.id.tvApplyRefundTime)
    TextView tvApplyRefundTime;
    //申请原因
    @BindView(R.id.tvApplyExplain)
    TextView tvApplyExplain;
    @BindView(R.id.mlAssetMessage)
    CustomListView mlAssetMessage;
    @BindView(R.id.btnNoApproved)
    Button btnNoApproved;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btnApproved)
    Button btnApproved;
    //审批按钮 布局
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvApplyNumber)
    TextView tvApplyNumber;
    //审批状态 标记
    @BindView(R.id.imgApproveState)
    ImageView imgApproveState;
    //其他字段
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * The launching intent, read once in onCreate for the two ids.
     */
    private Intent intent;
    private Context mContext;
    /**
     * One Gson instance serialises the approval body both for logging and for sending.
     */
    private Gson gson = new Gson();
    /**
     * Shown in onBefore and dismissed in onAfter of both requests, so overlapping requests share
     * this one dialog.
     */
    private MyProgressDialog progress;

    /**
     * Sent as the Id query parameter of the detail request.
     */
    private String applyOrderId;
    /**
     * Sent as TaskId when approving or rejecting. It is separate from applyOrderId, which names
     * the application.
     */
    private String approveOrderId;
    //归还单据
    private ApplyReturnOrder returnOrder;
    /**
     * Starts empty so the adapter has a list before the response arrives; setData replaces it with
     * the order's own list.
     */
    private List<ApplyOrderAsset> assets = new ArrayList<>();
    private ApplyOrderAssetAdapter assetAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_apply_return_detail);
        ButterKnife.bind(this);
        mContext = this;
        intent= getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext,R.color.main_white_color), true);

        applyOrderId = intent.getStringExtra("applyOrderId");
        approveOrderId = intent.getStringExtra("approveOrderId");

        // The request is asynchronous, and setData, which its response reaches, uses the
        // assetAdapter created in initView. The fetch therefore depends on its result arriving
        // after initView has run.
        checkApplyReturnOrderDetail();

        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_returns));

        assetAdapter = new ApplyOrderAssetAdapter(mContext);
        assetAdapter.setSendOrReturn(false);
        assetAdapter.setApplyOrderAssets(assets);
        mlAssetMessage.setAdapter(assetAdapter);
        mlAssetMessage.addFooterView(new View(mContext));

    }

    //获取归还单据详情
    private void checkApplyReturnOrderDetail() {
        // Quick-experience mode targets the demo host over http; otherwise the configured open
        // server is used over https. For example, with Id A1 the request goes to that host plus
        // /v1/Application/Revert?Id=A1.
        String orderDetailUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        orderDetailUrl = orderDetailUrl + "/v1/Application/Revert?Id=" + applyOrderId;
        L.e(orderDetailUrl);
        OkHttp3ClientManager.getAsyn(mContext, orderDetailUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyReturnOrder>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Dismissing is skipped once the activity is finishing, so the dialog is not
                // dismissed on a window that is being torn down.
                if (! isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.showShort(mContext, e.toString());
                // Buttons are hidden only while no order has loaded. If a reload fails after an
                // earlier success, the screen keeps the previous data and buttons.
                if (returnOrder == null)
                    layoutButtons.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyReturnOrder> response) {
                L.e(response.toString());
                if (success) {
                    List<ApplyReturnOrder> results = response.getResults();
                    // Only the first result is shown; a null or empty list leaves the screen as it
                    // was.
                    if (results != null && results.size() > 0) {
                        returnOrder = results.get(0);
                        if (returnOrder != null) {
                            setData();
                        }
                    }
                } else {
                    // When the call reports failure, the server's status message is shown to the
                    // user.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Fills every view from returnOrder, which the only caller has already checked is non-null.
     */
    private void setData() {
        // Only a pending application shows the approve and reject buttons; any decided application
        // hides them and shows a stamp instead.
        if (returnOrder.getStatus() == ApproveState.UN_APPROVE_VALUE) {
            layoutButtons.setVisibility(View.VISIBLE);
        } else {
            layoutButtons.setVisibility(View.GONE);
            imgApproveState.setVisibility(View.VISIBLE);
            // Four statuses count as passed and get the approved stamp; every other non-pending
            // status gets the rejected stamp.
            if (returnOrder.getStatus() == ApproveState.APPROVED_VALUE || returnOrder.getStatus() == ApproveState.SENDING_VALUE || returnOrder.getStatus() == ApproveState.SENDED_VALUE || returnOrder.getStatus() == ApproveState.COMPLETED_VALUE) {
                imgApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_seal_approved));
            } else {
                imgApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_seal_no_approved));
            }
        }
        tvApplyPeople.setText(returnOrder.getApplyEmployeeName());
        // Times arrive in seconds, and multiplying by 1000L gives milliseconds in long arithmetic.
        // For example, 1700000000 becomes 1700000000000 before it is formatted as year-month-day.
        tvApplyTime.setText(DateFormatUtil.longToString(returnOrder.getApplyTime() * 1000L, "yyyy-MM-dd"));
        tvApplyPeopleCompany.setText(returnOrder.getCompanyName());
        tvApplyPeopleDep.setText(returnOrder.getDepartmentName());
        // A revert time of 0 means none was set, so the field is left blank instead of showing the
        // epoch date.
        tvApplyRefundTime.setText(returnOrder.getRevertTime() != 0 ? DateFormatUtil.longToString(returnOrder.getRevertTime() * 1000L, "yyyy-MM-dd") : "");
        tvApplyExplain.setText(returnOrder.getApplyRemark());
        // The order's own list replaces the field, so the adapter and both counters read the same
        // list; with three assets, both counters show 3.
        assets = returnOrder.getAssets();
        assetAdapter.setApplyOrderAssets(assets);
        assetAdapter.notifyDataSetChanged();
        tvApplyNumber.setText(String.valueOf(assets.size()));
        tvCount.setText(String.valueOf(assets.size()));
        //设置自定义字段事件
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,CustomFieldActivity.class);
                // Passes a fixed form id, the order's stored custom-field JSON and a read-only
                // flag to CustomFieldActivity.
                intent.putExtra("AssetFormId","c9e65817-01f0-4099-acdc-9a461c637d0f");
                intent.putExtra("CustomFields",returnOrder.getDataJson());
                intent.putExtra("ReadOnly",true);
                startActivityForResult(intent,10024);
            }
        });
    }

    /**
     * Both the annotation and the binding class route these three ids here, and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.btnBack, R.id.btnNoApproved, R.id.btnApproved})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNoApproved:
                // The false flag marks this dialog as a rejection; only confirmed text reaches
                // approve, with isPass false.
                DialogCountApprove.showDialog(mContext, false, new DialogCountApprove.OnSureGetContentListener() {
                    @Override
                    public void onSureGetContent(String msg) {
                        approve(false, msg);
                    }
                }).show();
                break;
            case R.id.btnApproved:
                // The true flag marks this dialog as an approval; the confirmed text reaches
                // approve with isPass true.
                DialogCountApprove.showDialog(mContext, true, new DialogCountApprove.OnSureGetContentListener() {
                    @Override
                    public void onSureGetContent(String msg) {
                        approve(true, msg);
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    //审批
    private void approve(boolean isPass, String content) {
        // Uses the same host choice as the detail request, so both calls go to the same server.
        String approveUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        approveUrl = approveUrl + "/v1/ApproveTask/put";
        L.e(approveUrl);
        Map<String, Object> param = new HashMap<>();
        param.put("TaskId", approveOrderId);
        // Approval sends status 1 and rejection sends 9.
        param.put("Status", isPass ? 1 : 9);
        // The dialog text is sent as the reviewer's comment.
        param.put("Comment", content);
        L.e(gson.toJson(param));
        OkHttp3ClientManager.postAsyn(mContext, approveUrl, gson.toJson(param), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (! isFinishing()) {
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
                    // Notifies EventBus subscribers that a decision was made, before the detail is
                    // reloaded.
                    EventBus.getDefault().post(new Approve());
                    //审核后重新获取归还单据详情
                    checkApplyReturnOrderDetail();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

}
