/*
 * Shows one consumable-issue application and lets an approver accept or reject it. On creation it
 * reads the application id and the approval task id from the launching intent and requests the
 * application. When it arrives, setData fills the header fields and the product list, then shows
 * either the approve buttons or a status seal. Approving copies each product's quantities into
 * request items, while rejecting sends none. Both paths ask for a comment in a dialog, put the
 * task result, post an Approve event and reload the application so the screen shows the new
 * status.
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
import com.syneren.physicalinventory.model.approve.ApplyHcOutOrder;
import com.syneren.physicalinventory.model.approve.ApplyHcProduct;
import com.syneren.physicalinventory.model.approve.Approve;
import com.syneren.physicalinventory.model.approve.ApproveHcOutOrderProduct;
import com.syneren.physicalinventory.model.state.ApproveState;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyHcOutProductAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogCountApprove;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class ApproveApplyHcOutDetailActivity extends SwipeBackActivity implements View.OnClickListener {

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
    @BindView(R.id.tvApplyPeople)
    TextView tvApplyPeople;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvApplyPeopleCompany)
    TextView tvApplyPeopleCompany;
    @BindView(R.id.tvApplyPeopleDep)
    TextView tvApplyPeopleDep;
    @BindView(R.id.tvApplyExplain)
    TextView tvApplyExplain;
    @BindView(R.id.mlHcOutMessage)
    CustomListView mlHcOutMessage;
    @BindView(R.id.btnNoApproved)
    Button btnNoApproved;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btnApproved)
    Button btnApproved;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.imgApproveState)
    ImageView imgApproveState;

    /**
     * Set to the activity itself; it is used for dialogs, strings, drawables and requests.
     */
    private Context mContext;

    private Gson gson = new Gson();

    /**
     * Shown before each request and dismissed after it, unless the activity is already finishing.
     */
    private MyProgressDialog progress;
    /**
     * Id of the application to load; it is sent as the Id query parameter.
     */
    private String applyOrderId;
    /**
     * Approval task id; approve sends it as TaskId.
     */
    private String approveOrderId;

    /**
     * Stays null until the first successful load; onError checks it to decide whether to hide the
     * buttons.
     */
    private ApplyHcOutOrder hcOutOrder;

    private ApplyHcOutProductAdapter productAdapter;

    /**
     * Starts empty so the adapter has a list before loading. setData replaces it with the order's
     * list, which may be null.
     */
    private List<ApplyHcProduct> products = new ArrayList<>();
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_apply_hc_out_detail);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        applyOrderId = intent.getStringExtra("applyOrderId");
        approveOrderId = intent.getStringExtra("approveOrderId");
        // This only starts the request. initView below must create productAdapter before the
        // response reaches setData.
        checkApplyHcOutOrderDetail();
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.hc_outs));
        productAdapter = new ApplyHcOutProductAdapter(mContext);
        productAdapter.setProducts(products);
        mlHcOutMessage.setAdapter(productAdapter);
        mlHcOutMessage.addFooterView(new View(mContext));
    }

    private void checkApplyHcOutOrderDetail() {
        // Quick-experience mode uses the demo server over http; otherwise the configured server is
        // used over https. The result has the form scheme, host, then
        // "/v1/Application/Consumable?Id=" followed by applyOrderId.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Application/Consumable?";
        url += "Id=" + applyOrderId;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyHcOutOrder>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (!isFinishing())
                    progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Failures are logged and shown. The screen keeps whatever it showed before, and the
                // approve buttons are hidden while no order has loaded.
                L.e(e.toString());
                T.showShort(mContext, e.toString());
                if (hcOutOrder == null)
                    layoutButtons.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyHcOutOrder> response) {
                L.e(response.toString());
                if (success) {
                    List<ApplyHcOutOrder> hcOutOrders = response.getResults();
                    // Only the first result is shown. A null or empty result list leaves the
                    // screen unchanged.
                    if (hcOutOrders != null && hcOutOrders.size() > 0) {
                        hcOutOrder = hcOutOrders.get(0);
                        if (hcOutOrder != null) {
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
        tvApplyPeople.setText(hcOutOrder.getApplyEmployeeName());
        tvApplyPeopleCompany.setText(hcOutOrder.getCompanyName());
        tvApplyPeopleDep.setText(hcOutOrder.getDepartmentName());
        // The apply time is multiplied by 1000 before formatting as year-month-day; for example,
        // 86400 becomes 86400000.
        tvApplyTime.setText(DateFormatUtil.longToString(hcOutOrder.getApplyTime() * 1000L, "yyyy-MM-dd"));
        tvApplyExplain.setText(hcOutOrder.getApplyRemark());
        products = hcOutOrder.getProducts();
        if (hcOutOrder.getStatus() == ApproveState.UN_APPROVE_VALUE) {
            layoutButtons.setVisibility(View.VISIBLE);
            productAdapter.setUnApprove(true);
            //初始化值
            if (products != null) {
                for (int i = 0; i < products.size(); i++) {
                    ApplyHcProduct product = products.get(i);
                    product.setApproveQuantity(product.getApplyQuantity());
                }
            }
        } else {
            layoutButtons.setVisibility(View.GONE);
            productAdapter.setUnApprove(false);
            imgApproveState.setVisibility(View.VISIBLE);
            // These four statuses show the approved seal. Any other status shows the not-approved
            // seal.
            if (hcOutOrder.getStatus() == ApproveState.APPROVED_VALUE || hcOutOrder.getStatus() == ApproveState.SENDING_VALUE || hcOutOrder.getStatus() == ApproveState.SENDED_VALUE || hcOutOrder.getStatus() == ApproveState.COMPLETED_VALUE) {
                imgApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_seal_approved));
            } else {
                imgApproveState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_seal_no_approved));
            }
        }
        // The adapter receives the list only here, after the seeding above, so it shows the seeded
        // quantities.
        productAdapter.setProducts(products);
        productAdapter.notifyDataSetChanged();
        // Shows 0 when the order has no product list.
        tvCount.setText(String.valueOf(products == null ? 0 : products.size()));
        //扩展属性
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                //耗材申领单FormId
                intent.putExtra("AssetFormId", "f0a0e41c-db93-42b9-8d72-b72cf5ab7b00");
                intent.putExtra("CustomFields", hcOutOrder.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivityForResult(intent, 10024);
            }
        });
    }

    /**
     * The annotation binding and the View.OnClickListener override share this one method; the
     * switch picks the action by view id.
     */
    @OnClick({R.id.btnNoApproved, R.id.btnApproved, R.id.btnBack})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNoApproved:
                // Rejection passes no product list; only the comment from the dialog and the
                // status are sent.
                DialogCountApprove.showDialog(mContext, false, new DialogCountApprove.OnSureGetContentListener() {
                    @Override
                    public void onSureGetContent(String content) {
                        approve(false, content, null);
                    }
                }).show();
                break;
            case R.id.btnApproved:
                // Approved quantities are read when the button is tapped. The list is final so the
                // dialog callback can use it later. Each product's amount becomes ApproveAmount
                // and its code becomes ProductCode.
                final List<ApproveHcOutOrderProduct> list = new ArrayList<>();
                if (products != null) {
                    for (int i = 0; i < products.size(); i++) {
                        ApplyHcProduct pro = products.get(i);
                        ApproveHcOutOrderProduct newProduct = new ApproveHcOutOrderProduct();
                        newProduct.setApplyQuantity(pro.getApplyQuantity());
                        newProduct.setApproveQuantity(pro.getApproveQuantity());
                        newProduct.setApproveAmount(pro.getAmount());
                        newProduct.setProductCode(pro.getCode());
                        newProduct.setProductId(pro.getProductId());
                        list.add(newProduct);
                    }
                }
                DialogCountApprove.showDialog(mContext, true, new DialogCountApprove.OnSureGetContentListener() {
                    @Override
                    public void onSureGetContent(String content) {
                        approve(true, content, list);
                    }
                }).show();
                break;
        }
    }

    /**
     * Both buttons end here after their dialog is confirmed. The same url rule as the detail
     * request applies.
     */
    private void approve(boolean isApproved, String content, List<ApproveHcOutOrderProduct> products) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/ApproveTask/put";
        L.e(url);
        Map<String, Object> param = new HashMap<>();
        param.put("TaskId", approveOrderId);
        // Approval sends Status 1 and rejection sends Status 9.
        param.put("Status", isApproved ? 1 : 9);
        param.put("Consumables", products);
        param.put("Comment", content);
        // The same map is serialized once for the log and once for the request body.
        L.e(gson.toJson(param));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(param), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (!isFinishing())
                    progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                // A failed result shows the server's status message and keeps the current screen.
                if (success) {
                    //发送审批完成的消息
                    EventBus.getDefault().post(new Approve());
                    //刷新审批完成后的物品申请单据内容
                    checkApplyHcOutOrderDetail();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }
}
