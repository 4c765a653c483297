/*
 * Shows one asset use application and lets the user approve or reject it. onCreate reads the
 * application id and the approval task id from the launching Intent, then initView attaches three
 * list adapters to empty lists, and checkApplyUseOrderDetail fetches the order asynchronously.
 * setData then fills the text rows, lists and counts, and shows either the approve and reject
 * buttons or a status seal. A button opens a comment dialog whose text goes to approve, which
 * posts the decision, broadcasts an Approve event on EventBus and fetches the order again so
 * buttons and seal follow the new status.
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
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetSpec;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetType;
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.model.approve.Approve;
import com.syneren.physicalinventory.model.state.ApproveState;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyAssetTypeAdapter;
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

public class ApproveApplyUseDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    //界面
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvApplyNumber)
    TextView tvApplyNumber;
    @BindView(R.id.imgApproveState)
    ImageView imgApproveState;
    @BindView(R.id.layoutApplyUserName)
    LinearLayout layoutApplyUserName;
    @BindView(R.id.tvApplyUserName)
    TextView tvApplyUserName;
    @BindView(R.id.lineApplyUserName)
    View lineApplyUserName;
    @BindView(R.id.layoutApplyUsePeopleCompany)
    LinearLayout layoutApplyUsePeopleCompany;
    @BindView(R.id.tvApplyUsePeopleCompany)
    TextView tvApplyUsePeopleCompany;
    @BindView(R.id.lineApplyUsePeopleCompany)
    View lineApplyUsePeopleCompany;
    @BindView(R.id.layoutApplyUsePeopleDep)
    LinearLayout layoutApplyUsePeopleDep;
    @BindView(R.id.tvApplyUsePeopleDep)
    TextView tvApplyUsePeopleDep;
    @BindView(R.id.lineApplyUsePeopleDep)
    View lineApplyUsePeopleDep;
    @BindView(R.id.tvApplyPeople)
    TextView tvApplyPeople;
    @BindView(R.id.tvApplyPeopleCompany)
    TextView tvApplyPeopleCompany;
    @BindView(R.id.tvApplyPeopleDep)
    TextView tvApplyPeopleDep;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvApplyExplain)
    TextView tvApplyExplain;
    @BindView(R.id.layoutStandardSpecTitle)
    LinearLayout layoutStandardSpecTitle;
    @BindView(R.id.tvStandardSpecCount)
    TextView tvStandardSpecCount;
    /**
     * Lists the requested specifications, one row per ApplyOrderAssetSpec, fed by
     * standardSpecAdapter.
     */
    @BindView(R.id.mlStandardAssetSpec)
    CustomListView mlStandardAssetSpec;

    @BindView(R.id.layoutAssetTypeTitle)
    LinearLayout layoutAssetTypeTitle;
    @BindView(R.id.tvAssetTypeCount)
    TextView tvAssetTypeCount;
    /**
     * Lists the requested asset types, fed by assetTypeAdapter.
     */
    @BindView(R.id.mlAssetType)
    CustomListView mlAssetType;

    @BindView(R.id.layoutAssetTitle)
    LinearLayout layoutAssetTitle;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    /**
     * Lists the individual assets in the application, fed by assetAdapter.
     */
    @BindView(R.id.mlAssetMessage)
    CustomListView mlAssetMessage;

    /**
     * Gets its click listener only in setData, so taps before the order has loaded do nothing.
     */
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Holds the approve and reject buttons; setData shows it only while the order is pending, and
     * onError hides it when no order has loaded yet.
     */
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnApproved)
    Button btnApproved;
    @BindView(R.id.btnNoApproved)
    Button btnNoApproved;
    @BindView(R.id.btnPublic)
    Button btnPublic;

    //数据
    private Context mContext;
    private Intent intent;
    private Gson gson = new Gson();
    private ApplyOrderAssetAdapter assetAdapter;
    private ApplyStandardSpecAdapter standardSpecAdapter;
    private ApplyAssetTypeAdapter assetTypeAdapter;
    /**
     * Created in onCreate and shared by the fetch and the approve request, which both show it
     * before sending and dismiss it on error or response.
     */
    private MyProgressDialog progress;

    /**
     * Read from the Intent and sent as the Id query parameter when the order is fetched.
     */
    private String applyOrderId;
    /**
     * Read from the Intent and sent as TaskId when a decision is posted; it is never used for
     * fetching.
     */
    private String approveOrderId;
    /**
     * Stays null until the first successful fetch that returns at least one result; onError checks
     * it to tell a first load from a reload.
     */
    private ApplyUseOrder applyUseOrder;
    /**
     * The three lists start empty so the adapters have something to show before the response
     * arrives; setData later points the spec and asset fields at the server's lists.
     */
    private List<ApplyOrderAsset> applyOrderAssets = new ArrayList<>();
    private List<ApplyOrderAssetSpec> applyOrderAssetSpecs = new ArrayList<>();
    private List<ApplyOrderAssetType> applyOrderAssetTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks the views up
        // in it.
        setContentView(R.layout.activity_approve_apply_use_detail);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();

        // Built before the request starts because the fetch callback's onBefore shows it.
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        applyOrderId = intent.getStringExtra("applyOrderId");
        approveOrderId = intent.getStringExtra("approveOrderId");
        // Runs before the fetch so the adapters already exist when setData hands them the loaded
        // lists.
        initView();
        checkApplyUseOrderDetail();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_uses));
        standardSpecAdapter = new ApplyStandardSpecAdapter(mContext);
        standardSpecAdapter.setApplyOrderAssetSpecs(applyOrderAssetSpecs);
        mlStandardAssetSpec.setAdapter(standardSpecAdapter);
        mlStandardAssetSpec.addFooterView(new View(mContext));

        assetTypeAdapter = new ApplyAssetTypeAdapter(mContext);
        assetTypeAdapter.setApplyOrderAssetTypes(applyOrderAssetTypes);
        mlAssetType.setAdapter(assetTypeAdapter);
        mlAssetType.addFooterView(new View(mContext));

        assetAdapter = new ApplyOrderAssetAdapter(mContext);
        assetAdapter.setSendOrReturn(true);
        assetAdapter.setApplyOrderAssets(applyOrderAssets);
        mlAssetMessage.setAdapter(assetAdapter);
        mlAssetMessage.addFooterView(new View(mContext));
    }

    private void checkApplyUseOrderDetail() {
        // Demo mode uses plain http with the demo host, otherwise https with the configured host;
        // approve builds the same base.
        String home = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // For an applyOrderId of 42 this gives home followed by /v1/Application/Requisition?Id=42.
        String url = home + "/v1/Application/Requisition?Id=" + applyOrderId;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyUseOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (progress != null) {
                    progress.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                if (progress != null) {
                    progress.dismiss();
                }
                T.showShort(mContext, e.toString());
                // Hiding the buttons only when nothing has loaded keeps the state setData chose if
                // a later reload fails.
                if (applyUseOrder == null)
                    layoutButtons.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyUseOrder> response) {
                L.e(response.toString());
                if (progress != null) {
                    progress.dismiss();
                }
                if (success) {
                    List<ApplyUseOrder> orderList = response.getResults();
                    // A successful reply with no results leaves the screen unchanged and shows no
                    // message; only the first result is used.
                    if (orderList != null && orderList.size() > 0) {
                        applyUseOrder = orderList.get(0);
                        if (applyUseOrder != null) {
                            setData();
                        }
                    }
                } else {
                    // On a failed reply the server's status message is shown as a toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Needs applyUseOrder to be non-null and runs after every successful fetch. Sections hidden
     * with GONE here are not made visible again on later calls; only layoutButtons and
     * imgApproveState change both ways.
     */
    private void setData() {
        //待审批时显示审批按钮，否则显示审批印章
        if (applyUseOrder.getStatus() == ApproveState.UN_APPROVE_VALUE) {
            layoutButtons.setVisibility(View.VISIBLE);
        } else {
            layoutButtons.setVisibility(View.GONE);

            imgApproveState.setVisibility(View.VISIBLE);
            // Approved, sending, sended and completed all count as approved for the seal; any
            // other non-pending status gets the not-approved seal.
            if (applyUseOrder.getStatus() == ApproveState.APPROVED_VALUE ||
                    applyUseOrder.getStatus() == ApproveState.SENDING_VALUE ||
                    applyUseOrder.getStatus() == ApproveState.SENDED_VALUE ||
                    applyUseOrder.getStatus() == ApproveState.COMPLETED_VALUE) {
                imgApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_seal_approved));
            } else {
                imgApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_seal_no_approved));
            }
        }

        tvApplyUserName.setText(applyUseOrder.getReceiveEmployeeName());
        tvApplyUsePeopleCompany.setText(applyUseOrder.getCompanyName());
        tvApplyUsePeopleDep.setText(applyUseOrder.getDepartmentName());
        // When applicant and receiver are the same employee the receiver rows are hidden, since
        // the applicant rows show the same name, company and department. getApplyEmployeeId must
        // not be null here, as equals is called on it.
        if (applyUseOrder.getApplyEmployeeId().equals(applyUseOrder.getReceiveEmployeeId())) {
            layoutApplyUserName.setVisibility(View.GONE);
            lineApplyUserName.setVisibility(View.GONE);
            layoutApplyUsePeopleCompany.setVisibility(View.GONE);
            lineApplyUsePeopleCompany.setVisibility(View.GONE);
            layoutApplyUsePeopleDep.setVisibility(View.GONE);
            lineApplyUsePeopleDep.setVisibility(View.GONE);
        }
        tvApplyPeople.setText(applyUseOrder.getApplyEmployeeName());
        // The applicant rows read the same company and department fields as the receiver rows.
        tvApplyPeopleCompany.setText(applyUseOrder.getCompanyName());
        tvApplyPeopleDep.setText(applyUseOrder.getDepartmentName());
        // The apply time comes in seconds; the long cast makes the multiplication by 1000 run in
        // long arithmetic, so 1,600,000,000 s becomes 1,600,000,000,000 ms.
        tvApplyTime.setText(DateFormatUtil.longToString(applyUseOrder.getApplyTime() * (long) 1000, "yyyy-MM-dd"));
        tvApplyExplain.setText(applyUseOrder.getApplyRemark());

        // Counts requested units, not rows: specifications with quantities 2 and 3 give 5.
        int standardCount = 0;
        applyOrderAssetSpecs = applyUseOrder.getSpecifications();
        if (applyOrderAssetSpecs == null || applyOrderAssetSpecs.size() == 0) {
            layoutStandardSpecTitle.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < applyOrderAssetSpecs.size(); i++) {
                standardCount += applyOrderAssetSpecs.get(i).getQuantity();
            }
        }
        // The field now refers to the server's list, so the adapter must be handed it again before
        // notifyDataSetChanged.
        standardSpecAdapter.setApplyOrderAssetSpecs(applyOrderAssetSpecs);
        standardSpecAdapter.notifyDataSetChanged();

        int typeCount = 0;
        // Kept in a local variable, so the applyOrderAssetTypes field still holds the empty list
        // from initView.
        List<ApplyOrderAssetType> assetTypes = applyUseOrder.getAssetTypes();
        if (assetTypes == null || assetTypes.size() == 0) {
            layoutAssetTypeTitle.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < assetTypes.size(); i++) {
                typeCount += assetTypes.get(i).getQuantity();
            }
        }
        assetTypeAdapter.setApplyOrderAssetTypes(assetTypes);
        assetTypeAdapter.notifyDataSetChanged();

        applyOrderAssets = applyUseOrder.getAssets();
        if (applyOrderAssets == null || applyOrderAssets.size() == 0) {
            layoutAssetTitle.setVisibility(View.GONE);
        } else {
            // These params replace the title's existing layout params, so width, height and
            // margins are all set here.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The asset title gets a 10dp top gap only when no specification section sits above
            // it.
            if (applyOrderAssetSpecs == null || applyOrderAssetSpecs.size() <= 0) {
                layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 10), 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            layoutAssetTitle.setLayoutParams(layoutParams);
        }
        assetAdapter.setApplyOrderAssets(applyOrderAssets);
        assetAdapter.notifyDataSetChanged();

        // Assets count one per entry, not by quantity; a null list counts as 0.
        int assetCount = applyOrderAssets == null ? 0 : applyOrderAssets.size();
        // The header total adds all three sections: 5 spec units, 2 type units and 3 assets show
        // as 10.
        tvApplyNumber.setText(String.valueOf(standardCount + typeCount + assetCount));
        tvStandardSpecCount.setText(String.valueOf(standardCount));
        tvAssetCount.setText(String.valueOf(assetCount));
        tvAssetTypeCount.setText(String.valueOf(typeCount));

        // Set again on each setData call, replacing the previous listener, so it always opens the
        // latest order's data.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "d4903a6c-a27e-41bb-becb-891deb48f64a");
                // The order's custom field data is passed along with ReadOnly set to true, so the
                // next screen only shows the values.
                intent.putExtra("CustomFields", applyUseOrder.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivityForResult(intent, 10024);
            }
        });
    }

    /**
     * The annotation routes these three buttons here, and the same method also fulfils
     * View.OnClickListener.
     */
    @OnClick({R.id.btnBack, R.id.btnApproved, R.id.btnNoApproved})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnApproved:
                // The dialog's true flag marks the approve variant; its listener passes the
                // entered comment to approve.
                DialogCountApprove.showDialog(mContext, true, new DialogCountApprove.OnSureGetContentListener() {
                    @Override
                    public void onSureGetContent(String content) {
                        approve(true, content);
                    }
                }).show();
                break;
            case R.id.btnNoApproved:
                // The same dialog with false serves rejection, and its comment goes to approve
                // with isApprove false.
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
     * Posts the decision for the task in approveOrderId, with the dialog comment, as a JSON body.
     */
    private void approve(boolean isApprove, String content) {
        String home = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = home + "/v1/ApproveTask/put";
        L.e(url);
        Map<String, Object> data = new HashMap<>();
        data.put("TaskId", approveOrderId);
        // Approval is sent as status 1 and rejection as status 9.
        data.put("Status", isApprove ? 1 : 9);
        data.put("Comment", content);
        // The map is serialised again for the request body; both calls turn the same map into the
        // same JSON.
        L.e(gson.toJson(data));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(data), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                if (progress != null) {
                    progress.dismiss();
                }
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (progress != null) {
                    progress.dismiss();
                }
                if (success) {
                    // Listeners elsewhere get an Approve event, and this screen then refetches so
                    // the buttons give way to the seal for the new status.
                    EventBus.getDefault().post(new Approve());
                    checkApplyUseOrderDetail();
                } else {
                    // On a failed reply the screen stays as it was and only the server's message
                    // is shown.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here; progress is set to null only in that case.
        if (progress != null) {
            if (progress.isShowing()) {
                progress.dismiss();
                progress = null;
            }
        }
    }
}
