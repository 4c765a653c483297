/*
 * Shows the approval timeline of one receipt. onCreate reads the serial number, receipt type and
 * overall approve state from the launching intent, then checkWorkFlow issues a GET for the
 * timeline while a progress dialog is shown. A successful reply goes to initView. initView appends
 * one row per step to layoutApproveWorkFlow through addApproveWorkFlowView. It also fills the
 * header with the first step's first user and with a state label and icon chosen from the receipt
 * type and approve state. Each row lists its approvers in a TagFlowLayout, with a status icon for
 * each approver.
 */
package com.syneren.physicalinventory.ui.workflow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.WorkFlowApprover;
import com.syneren.physicalinventory.model.WorkFlowModel;
import com.syneren.physicalinventory.model.WorkFlowResponse;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class WorkFlowActivity extends SwipeBackActivity implements View.OnClickListener {

    Context mContext;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvCurrentApproveState)
    TextView tvCurrentApproveState;
    @BindView(R.id.imgApproveState)
    ImageView imgApproveState;
    @BindView(R.id.layoutApproveWorkFlow)
    LinearLayout layoutApproveWorkFlow;

    private String SerialNo;
    private int receiptType;
    /**
     * Read once from the intent. A missing extra gives 0, which matches none of the state branches
     * in initView, so the header label stays empty.
     */
    private int approveState;

    MyProgressDialog progress;

    /**
     * Every addApproveWorkFlowView call reassigns this to that step's approvers, and the tag
     * adapter's getView reads it.
     */
    List<WorkFlowApprover> workFlowApprovers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_flow);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        tvTitle.setText(getString(R.string.approve_work_flow));

        // Created before the request so that onBefore can show it; it is dismissed in onAfter and
        // again in onDestroy.
        progress = MyProgressDialog.createDialog(mContext);

        SerialNo = getIntent().getStringExtra("serialNo");
        receiptType = getIntent().getIntExtra("ReceiptType", 0);
        approveState = getIntent().getIntExtra("OrderApproveStatus", 0);
        checkWorkFlow();
    }

    private void checkWorkFlow() {
        String URLStyle;
        // Quick-experience mode targets the demo server over http; otherwise the configured server
        // is used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            URLStyle = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            URLStyle = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = URLStyle + "/v1/GetTimeLine" + "?" + "SerialNo=" + SerialNo + "&ReceiptType=" + receiptType;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<WorkFlowResponse<WorkFlowModel>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Skips the dismiss while the activity is finishing; onDestroy dismisses the
                // dialog in that case.
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onResponse(boolean isSuccessful, WorkFlowResponse<WorkFlowModel> workFlowResponse) {
                L.e(workFlowResponse.toString());
                // Rows are built only when both the HTTP call and the body's own success flag
                // succeed; any other reply leaves the timeline without rows.
                if (isSuccessful) {
                    if (workFlowResponse.isSuccess()) {
                        List<WorkFlowModel> workFolwModels = workFlowResponse.getEntity();
                        initView(workFolwModels);
                    }
                }
            }

            // A failed request shows nothing beyond the dismissed dialog.
            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    private void initView(List<WorkFlowModel> workFlowModelList) {
        WorkFlowModel firstFlowModel = null;
        // Each step becomes a row. The first step is kept for the header, and the last is flagged
        // so its connector line stays hidden; with three steps, rows 0 and 1 show the line and row
        // 2 does not.
        for (int i = 0; i < workFlowModelList.size(); i++) {
            WorkFlowModel flowModel = workFlowModelList.get(i);
            if (i == 0) {
                firstFlowModel = flowModel;
            }
            boolean isLastModel = false;
            if (i == workFlowModelList.size() - 1) {
                isLastModel = true;
            }
            View view = addApproveWorkFlowView(flowModel, isLastModel);
            layoutApproveWorkFlow.addView(view);
        }

        //设置制单人显示
        if (firstFlowModel != null && firstFlowModel.getUsers() != null && !firstFlowModel.getUsers().isEmpty()) {
            // Reached only when the first step has at least one user; otherwise tvUserName keeps
            // its layout text.
            tvUserName.setText(firstFlowModel.getUsers().get(0).getName());
        }
        //设置单据审核状态显示
        String approveStateStr = "";
        int approveStateResId = 0;
        // Asset transfer orders use their own state numbers: 3, 4 and 5 map to under review,
        // approval and dismissed. Other receipt types use 4 for under review, 5, 10, 11 or 21 for
        // approval, and 6 for dismissed. Any other value leaves the text empty and the icon id at
        // 0.
        if (receiptType == WorkStateShow.APPROVE_ASSET_TRANSFER_ORDER_VALUE) {
            if (approveState == Integer.parseInt("3")) {
                approveStateStr = mContext.getString(R.string.under_review);
                approveStateResId = R.drawable.icon_approveing;
            } else if (approveState == Integer.parseInt("4")) {
                approveStateStr = mContext.getString(R.string.approval);
                approveStateResId = R.drawable.icon_approve_pass;
            } else if (approveState == Integer.parseInt("5")) {
                approveStateStr = mContext.getString(R.string.dismissed);
                approveStateResId = R.drawable.icon_approve_reject;
            }
        } else {
            if (approveState == Integer.parseInt("4")) {
                approveStateStr = mContext.getString(R.string.under_review);
                approveStateResId = R.drawable.icon_approveing;
            } else if (approveState == Integer.parseInt("5")
                    || approveState == Integer.parseInt("10")
                    || approveState == Integer.parseInt("11")
                    || approveState == Integer.parseInt("21")) {
                approveStateStr = mContext.getString(R.string.approval);
                approveStateResId = R.drawable.icon_approve_pass;
            } else if (approveState == Integer.parseInt("6")) {
                approveStateStr = mContext.getString(R.string.dismissed);
                approveStateResId = R.drawable.icon_approve_reject;
            }
        }

        tvCurrentApproveState.setText(approveStateStr);
        // The icon view is shown in every case, but its drawable is replaced only when a state
        // matched, so an unmatched state keeps the layout's image.
        imgApproveState.setVisibility(View.VISIBLE);
        if (approveStateResId != 0) {
            imgApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, approveStateResId));
        }

    }

    private View addApproveWorkFlowView(final WorkFlowModel workFlowModel, boolean isLastModel) {
        // Overwrites the shared field with this step's approvers before the tag adapter is built.
        workFlowApprovers = workFlowModel.getUsers();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_approve_work_flow, null);
        TextView tvApproveRole = view.findViewById(R.id.tvApproveRole);
        TextView tvApproveState = view.findViewById(R.id.tvApproveState);
        TextView tvApproveDate = view.findViewById(R.id.tvApproveDate);
        TextView tvApproveStateBracketLeft = view.findViewById(R.id.tvApproveStateBracketLeft);
        TextView tvApproveStateBracketRight = view.findViewById(R.id.tvApproveStateBracketRight);
        View lineView = view.findViewById(R.id.line);

        // INVISIBLE rather than GONE keeps the connector's space so rows line up; only the last
        // row hides it.
        lineView.setVisibility(View.INVISIBLE);
        if (!isLastModel) {
            lineView.setVisibility(View.VISIBLE);
        }
        // The state text and its brackets start hidden, and they keep their space; the state text
        // is still set below.
        tvApproveStateBracketLeft.setVisibility(View.INVISIBLE);
        tvApproveState.setVisibility(View.INVISIBLE);
        tvApproveStateBracketRight.setVisibility(View.INVISIBLE);
        tvApproveRole.setText(workFlowModel.getActiveName());
        // getDate is in seconds. Multiplying by 1000L yields milliseconds in long arithmetic; for
        // example, 90 becomes 90000.
        tvApproveDate.setText(DateFormatUtil.longToString(workFlowModel.getDate() * 1000L, "MM-dd HH:mm"));
        //审核中，已通过，未通过
        if (workFlowModel.getActiveState() == WorkFlowModel.WORK_FLOW_ZERO_TO_DO || workFlowModel.getActiveState() == WorkFlowModel.WORK_FLOW_ONE_TO_DO || workFlowModel.getActiveState() == WorkFlowModel.WORK_FLOW_PENDING) {
            // The three to-do and pending states all read as under review, and completed and
            // rejected get their own text. Any other state leaves the text as laid out.
            tvApproveState.setText(mContext.getString(R.string.under_review));
        } else if (workFlowModel.getActiveState() == WorkFlowModel.WORK_FLOW_COMPLETED) {
            tvApproveState.setText(mContext.getString(R.string.approved));
        } else if (workFlowModel.getActiveState() == WorkFlowModel.WORK_FLOW_REJECTED) {
            tvApproveState.setText(mContext.getString(R.string.dis_approved));
        }

        TagFlowLayout flApproveUserName = view.findViewById(R.id.flApproveUserName);
        // Caps tag selection at three approvers.
        flApproveUserName.setMaxSelectCount(3);
        flApproveUserName.setAdapter(new TagAdapter<WorkFlowApprover>(workFlowApprovers) {
            @Override
            public View getView(FlowLayout parent, int position, WorkFlowApprover data) {
                WorkFlowApprover workFlowApprover = workFlowApprovers.get(position);
                // Inflated against the flow layout without attaching it, so the item gets layout
                // params suited to that parent while the adapter controls adding it.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_approve_work_flow_user, flApproveUserName, false);
                ImageView imgUserApproveState = view.findViewById(R.id.imgUserApproveState);
                TextView tvApproveUserName = view.findViewById(R.id.tvApproveUserName);
                tvApproveUserName.setText(workFlowApprover.getName());

                // Task states 0 and 1 show the not-yet-approved icon, 4 the passed icon and 9 the
                // rejected icon; any other value keeps the layout's default image.
                if (workFlowApprover.getTaskState() == 0 || workFlowApprover.getTaskState() == 1) {//未审批
                    imgUserApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_approve_work_flow_user_un_approve));
                } else if (workFlowApprover.getTaskState() == 4) {//已通过
                    imgUserApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_approve_work_flow_user_pass));
                } else if (workFlowApprover.getTaskState() == 9) {//已拒绝
                    imgUserApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_approve_work_flow_user_dispass));
                }
                return view;
            }
        });
        return view;
    }

    @OnClick({R.id.btnBack})
    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener, and it simply closes the screen.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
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
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity;
        // onAfter skips its dismiss once the activity is finishing, so this call covers that case.
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroy();
    }

}
