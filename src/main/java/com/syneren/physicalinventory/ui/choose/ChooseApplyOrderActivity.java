/*
 * Lets the user pick one submitted application order of a given kind and hands it to the matching
 * send-order screen. The applyOrderType extra chooses both the list endpoint and the target
 * screen. A side drawer holds the filter fields. The first load after onCreate and each closing of
 * the drawer post a delayed handler message, which starts a pull-down refresh; the refresh
 * rebuilds the query URL from the current field values and page index. Company and department
 * picks come back through onActivityResult and are kept in the use* fields that the URL builder
 * reads.
 */
package com.syneren.physicalinventory.ui.choose;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.ObjectUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrder;
import com.syneren.physicalinventory.model.approve.ApplyHcOutOrder;
import com.syneren.physicalinventory.model.approve.ApplyOrder;
import com.syneren.physicalinventory.model.approve.ApplyReturnOrder;
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.ui.adapter.approve.ChooseApplyOrderAdapter;
import com.syneren.physicalinventory.ui.approve.borrow.AddAssetBorrowSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.borrow.AddUnAssetBorrowSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.consumable.AddHcOutSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.revert.AddAssetRevertSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.use.AddAssetUseSendOrderActivity;
import com.syneren.physicalinventory.ui.approve.use.AddUnAssetUseSendOrderActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ChooseApplyOrderActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.layoutFilterRoot)
    FrameLayout layoutFilterRoot;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;

    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.drawer_reset)
    Button drawerReset;
    @BindView(R.id.drawerApplyOrderNo)
    LinearLayout drawerApplyOrderNo;
    @BindView(R.id.drawerApplyer)
    LinearLayout drawerApplyer;
    @BindView(R.id.drawerApplyCompany)
    LinearLayout drawerApplyCompany;
    @BindView(R.id.drawerApplyDate)
    LinearLayout drawerApplyDate;
    @BindView(R.id.drawerAssetName)
    LinearLayout drawerAssetName;
    @BindView(R.id.drawerApplyExPlain)
    LinearLayout drawerApplyExPlain;
    @BindView(R.id.drawerApplyDep)
    LinearLayout drawerApplyDep;


    @BindView(R.id.etApplyOrderNo)
    EditText etApplyOrderNo;
    @BindView(R.id.etApplyer)
    EditText etApplyer;
    @BindView(R.id.layoutApplyCompany)
    LinearLayout layoutApplyCompany;
    @BindView(R.id.tvApplyCompany)
    TextView tvApplyCompany;
    @BindView(R.id.layoutApplyDep)
    LinearLayout layoutApplyDep;
    @BindView(R.id.tvApplyStartDate)
    TextView tvApplyStartDate;
    @BindView(R.id.tvApplyEndDate)
    TextView tvApplyEndDate;
    @BindView(R.id.etAssetName)
    EditText etAssetName;
    @BindView(R.id.etApplyExplain)
    EditText etApplyExplain;
    @BindView(R.id.tvApplyDep)
    TextView tvApplyDep;

    private Context mContext;
    /**
     * Zero-based page number; each page is 20 rows, so the request skips pageIndex * 20 rows.
     */
    private int pageIndex = 0;
    /**
     * True for a pull-down reload and false for a pull-up page. onResponse uses it to decide
     * between replacing and appending, and onError uses it to decide whether to undo the page
     * increment.
     */
    private boolean isRefresh;
    private ChooseApplyOrderAdapter mAdapter;
    /**
     * Kind of order from the applyOrderType extra, 0 when the extra is absent; it is compared
     * against the APPLY_*_VALUE integer resources.
     */
    private int applicationType;
    /**
     * Rows shown by the adapter. A refresh replaces this object with the server list and paging
     * appends to it, so onResponse hands it to the adapter again each time.
     */
    private List<ApplyOrder> applyOrders = new ArrayList<>();
    /**
     * Reused for the incoming intent, for the company and department pickers, and for the next
     * screen; the delayed runnable in toSendOrder reads it only when it runs.
     */
    private Intent intent;
    private InputMethodManager imm;

    /**
     * Code of the picked company, sent as CompanyCode while the company label has text; empty when
     * none is picked.
     */
    private String useCompanyCode = "";
    private String useDepartmentCode = "";
    /**
     * Id of the picked company, null when none; used to spot a company change and passed to the
     * department picker as a string.
     */
    private Long useCompanyId;
    /**
     * Last picked company, passed back to the company picker as a one-element list under
     * "company".
     */
    private NewCompany useCompany;
    /**
     * Last picked department, passed back to the department picker as a one-element list under
     * "department".
     */
    private NewDepartment useDepartment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_order_choose_main);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        applicationType = intent.getIntExtra("applyOrderType", 0);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        initEvent();
        // The first load is deferred 500 ms through mHandler, after initView has set the refresh
        // listener that the handler's setRefreshing ends up calling.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_apply_order));
        // BOTH enables pull-down reloading and pull-up paging on the same list.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at page 0, and isRefresh makes onResponse replace the rows
                // instead of appending.
                pageIndex = 0;
                isRefresh = true;
                checkMyApproves();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; if that request fails, onError steps pageIndex
                // back so the next pull-up asks for the same page again.
                pageIndex++;
                isRefresh = false;
                checkMyApproves();
            }
        });
        mAdapter = new ChooseApplyOrderAdapter(mContext);
        // The adapter starts with the same empty list object; later refreshes swap in a new list
        // object and pass it again.
        mAdapter.setApplyOrders(applyOrders);
        mListView.setAdapter(mAdapter);
        // Checking a row and tapping a row both lead to toSendOrder; the checked flag is not used.
        mAdapter.setOnItemChooseListener(new ChooseApplyOrderAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int position, boolean isChecked) {
                ApplyOrder myApproveItem = applyOrders.get(position);
                toSendOrder(myApproveItem);
            }
        });
        mAdapter.setOnItemClickListener(new ChooseApplyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ApplyOrder myApproveItem = applyOrders.get(position);
                toSendOrder(myApproveItem);
            }
        });
    }

    /**
     * Chooses the target screen from applicationType and attaches the result of
     * ObjectUtils.modelA2B for the matching order class under "applyOrder". It then finishes this
     * screen and launches the target 150 ms later on mHandler.
     */
    private void toSendOrder(ApplyOrder myApproveItem) {
        if (applicationType == mContext.getResources().getInteger(R.integer.APPLY_USE_ORDER_VALUE)) {
            // A use order goes to the un-asset screen only when assets, specifications and asset
            // types are all null or empty; any one non-empty list selects the asset screen.
            if ((myApproveItem.getAssets() == null || myApproveItem.getAssets().size() == 0) && (myApproveItem.getSpecifications() == null || myApproveItem.getSpecifications().size() == 0)&& (myApproveItem.getAssetTypes() == null || myApproveItem.getAssetTypes().size() == 0)) {
                intent = new Intent(mContext, AddUnAssetUseSendOrderActivity.class);
            } else {
                intent = new Intent(mContext, AddAssetUseSendOrderActivity.class);
            }
            intent.putExtra("applyOrder", (Serializable) ObjectUtils.modelA2B(myApproveItem, ApplyUseOrder.class));
        } else if (applicationType == mContext.getResources().getInteger(R.integer.APPLY_BORROW_ORDER_VALUE)) {
            // Borrow orders follow the same rule: all three lists null or empty selects the
            // un-asset screen, otherwise the asset screen.
            if ((myApproveItem.getAssets() == null || myApproveItem.getAssets().size() == 0) && (myApproveItem.getSpecifications() == null || myApproveItem.getSpecifications().size() == 0) && (myApproveItem.getAssetTypes() == null || myApproveItem.getAssetTypes().size() == 0)) {
                intent = new Intent(mContext, AddUnAssetBorrowSendOrderActivity.class);
            } else {
                intent = new Intent(mContext, AddAssetBorrowSendOrderActivity.class);
            }
            intent.putExtra("applyOrder", (Serializable) ObjectUtils.modelA2B(myApproveItem, ApplyBorrowOrder.class));
        } else if (applicationType == mContext.getResources().getInteger(R.integer.APPLY_RETURN_ORDER_VALUE)) {
            // Return and consumable-out orders each have a single target screen.
            intent = new Intent(mContext, AddAssetRevertSendOrderActivity.class);
            intent.putExtra("applyOrder", (Serializable) ObjectUtils.modelA2B(myApproveItem, ApplyReturnOrder.class));
        } else if (applicationType == mContext.getResources().getInteger(R.integer.APPLY_HC_OUT_ORDER_VALUE)) {
            intent = new Intent(mContext, AddHcOutSendOrderActivity.class);
            intent.putExtra("applyOrder", (Serializable) ObjectUtils.modelA2B(myApproveItem, ApplyHcOutOrder.class));
        }
        // finish() comes first and the launch is posted to mHandler, which runs on the main
        // looper, so startActivity still runs 150 ms after this screen starts finishing.
        finish();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
            }
        }, 150);
    }

    /**
     * 获取我的审批
     */
    private void checkMyApproves() {
        String url = "";
        // Quick-experience mode uses plain http with the demo host; otherwise the configured host
        // is reached over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // The endpoint path depends on applicationType, one path per order kind.
        if (applicationType == mContext.getResources().getInteger(R.integer.APPLY_USE_ORDER_VALUE)) {
            url = url + "/v1/Application/Requisition";
        } else if (applicationType == mContext.getResources().getInteger(R.integer.APPLY_BORROW_ORDER_VALUE)) {
            url = url + "/v1/Application/Borrow";
        } else if (applicationType == mContext.getResources().getInteger(R.integer.APPLY_RETURN_ORDER_VALUE)) {
            url = url + "/v1/Application/Revert";
        } else if (applicationType == mContext.getResources().getInteger(R.integer.APPLY_HC_OUT_ORDER_VALUE)) {
            url = url + "/v1/Application/Consumable";
        }
        // 分页参数，按申请时间倒序
        url = url + "?skip=" + pageIndex * 20 + "&take=20&include=total&statusIn=1,2&orderBy=-applyTime";

        // Each filter is appended only when its field has text. Free-text values go through
        // Uri.encode so spaces and reserved characters stay inside their parameter.
        if (!TextUtils.isEmpty(etApplyer.getText())) {
            url = url + "&ApplyEmployeeName=" + Uri.encode(etApplyer.getText().toString());
        }
        if (!TextUtils.isEmpty(etApplyOrderNo.getText())) {
            url = url + "&serialNoContains=" + Uri.encode(etApplyOrderNo.getText().toString());
        }
        // Company and department filters test the label text but send the stored code.
        // onActivityResult sets label and code together, and resetFilterIcon clears both.
        if (!TextUtils.isEmpty(tvApplyCompany.getText())) {
            url = url + "&CompanyCode=" + useCompanyCode;
        }

        if (!TextUtils.isEmpty(tvApplyDep.getText())) {
            url = url + "&DepartmentCodeIn=" + useDepartmentCode;
        }



        if (!TextUtils.isEmpty(etApplyExplain.getText())) {
            url = url + "&applyRemarkContains=" + Uri.encode(etApplyExplain.getText().toString());
        }
        // The start date counts from the first second of its day and the end date up to the last
        // second of its day, both sent as Unix seconds via getTime() / 1000. Picking the same day
        // for both gives an 86,399-second window. Labels are parsed as yyyy-MM-dd.
        if (!TextUtils.isEmpty(tvApplyStartDate.getText())) {
            url = url + "&>applyTime=" + DateFormatUtil.StrToDate(tvApplyStartDate.getText().toString() + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }
        if (!TextUtils.isEmpty(tvApplyEndDate.getText())) {
            url = url + "&applyTime<=" + DateFormatUtil.StrToDate(tvApplyEndDate.getText().toString() + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        }

        if (!TextUtils.isEmpty(etAssetName.getText())) {
            url = url + "&AssetName=" + Uri.encode(etAssetName.getText().toString());
        }
        L.e(url);
        // onAfter ends the pull animation whatever the outcome; onError and onResponse adjust
        // paging and rows.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // A failed pull-up undoes its increment; a failed reload stays at page 0.
                if (!isRefresh && pageIndex > 0) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyOrder> response) {
                L.e(response.toString());
                if (success) {
                    List<ApplyOrder> applyOrderList = response.getResults();
                    // A null results list leaves the shown rows unchanged, for reloads as well as
                    // for paging.
                    if (applyOrderList != null) {
                        if (isRefresh) {
                            // A reload swaps in the server's list object, which is why the adapter
                            // is given the reference again below.
                            applyOrders = applyOrderList;
                        } else {
                            applyOrders.addAll(applyOrderList);
                        }
                    }
                    // The "no record" label appears only when no rows remain after merging.
                    if (tvNoRecode != null)
                        tvNoRecode.setVisibility(applyOrders == null || applyOrders.size() == 0 ? View.VISIBLE : View.GONE);
                    mAdapter.setApplyOrders(applyOrders);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On an unsuccessful response the server's status message is shown as a short
                    // toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Ties closing the drawer to a reload: however it is closed, the keyboard is hidden, the
     * filter icon is updated and a refresh is scheduled 500 ms later. The confirm and reset
     * buttons both close the drawer through toggleNav, so both reach the reload through
     * onDrawerClosed.
     */
    private void initEvent() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(ChooseApplyOrderActivity.this, drawerLayout, R.string.open, R.string.close) {
            //菜单打开
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            //菜单关闭
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                changeFilterIcon();
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        };
        drawerLayout.removeDrawerListener(actionBarDrawerToggle);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        drawerSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                changeFilterIcon();
                toggleNav();
            }
        });
        drawerReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Clears every filter before the drawer closes, so the reload scheduled by
                // onDrawerClosed carries no filters and the icon returns to plain.
                resetFilterIcon();
                toggleNav();
            }
        });
        // A transparent scrim leaves the list behind the open drawer undimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
    }

    /**
     * 根据筛选条件更新筛选图标
     */
    private void changeFilterIcon() {
        // The icon turns blue when any of the eight filter fields has text, and plain when all are
        // empty.
        boolean result = !TextUtils.isEmpty(etApplyOrderNo.getText().toString())||
                !TextUtils.isEmpty(etApplyer.getText().toString())||
                !TextUtils.isEmpty(tvApplyCompany.getText().toString())||
                !TextUtils.isEmpty(tvApplyDep.getText())||
                !TextUtils.isEmpty(etApplyExplain.getText())||
                !TextUtils.isEmpty(tvApplyStartDate.getText())||
                !TextUtils.isEmpty(tvApplyEndDate.getText())||
                !TextUtils.isEmpty(etAssetName.getText());

        if (imgFilter != null) {
            if (result) {
                imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
            } else {
                imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
            }
        }
    }

    /**
     * Clears every filter field plus the stored company and department picks; the icon itself is
     * refreshed when onDrawerClosed calls changeFilterIcon.
     */
    private void resetFilterIcon() {
        etApplyOrderNo.setText("");
        etApplyer.setText("");
        tvApplyCompany.setText("");
        tvApplyDep.setText("");
        etApplyExplain.setText("");
        tvApplyStartDate.setText("");
        tvApplyEndDate.setText("");
        etAssetName.setText("");
        useCompanyCode = "";
        useCompanyId = null;
        useCompany = null;

        useDepartmentCode = "";
        useDepartment = null;
    }

    /**
     * The filter drawer sits on the end edge; this opens it when closed and closes it when open.
     */
    public void toggleNav() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Handles the ButterKnife-bound clicks for back, the filter button, both date labels and the
     * company and department rows.
     */
    @OnClick({R.id.btnBack, R.id.tvApplyStartDate, R.id.tvApplyEndDate, R.id.layoutFilter, R.id.layoutApplyCompany, R.id.layoutApplyDep})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.layoutFilter:
                toggleNav();
                break;
            case R.id.tvApplyStartDate:
                DatePickerDialog startDatePickerDialog = DateFormatUtil.dateDialog(mContext, tvApplyStartDate);
                DatePicker startDatePicker = startDatePickerDialog.getDatePicker();
                // With an end date set, the start picker cannot pass it, and a set start date is
                // the end picker's minimum, so the picked range stays in order.
                if (!TextUtils.isEmpty(tvApplyEndDate.getText().toString()))
                    startDatePicker.setMaxDate(DateFormatUtil.StrToDate(tvApplyEndDate.getText().toString(), "yyyy-MM-dd").getTime());
                startDatePickerDialog.show();
                break;
            case R.id.tvApplyEndDate:
                DatePickerDialog endDatePickerDialog = DateFormatUtil.dateDialog(mContext, tvApplyEndDate);
                DatePicker endDatePicker = endDatePickerDialog.getDatePicker();
                if (!TextUtils.isEmpty(tvApplyStartDate.getText().toString()))
                    endDatePicker.setMinDate(DateFormatUtil.StrToDate(tvApplyStartDate.getText().toString(), "yyyy-MM-dd").getTime());
                endDatePickerDialog.show();
                break;

            case R.id.layoutApplyCompany:
                intent = new Intent(mContext, ChooseCompanyActivity.class);
                // An existing company pick goes back to the picker as a one-element list.
                if(useCompany!=null) {
                    ArrayList<NewCompany> set = new ArrayList<NewCompany>();
                    set.add(useCompany);
                    intent.putExtra("company", set);
                }
                startActivityForResult(intent, 10001);
                break;
            case R.id.layoutApplyDep:
                // Departments are chosen within the picked company, so a company label is required
                // first; the company id and code are passed on to the picker.
                if(TextUtils.isEmpty(tvApplyCompany.getText().toString().trim())){
                    Toast.makeText(mContext, mContext.getString(R.string.toast_pormpt_select_company), Toast.LENGTH_LONG).show();
                    return;
                }

                intent = new Intent(mContext, ChooseDepartmentActivity.class);
                intent.putExtra("companyId", String.valueOf(useCompanyId));
                intent.putExtra("companyCode", useCompanyCode);
                if(useDepartment!=null) {
                    ArrayList<NewDepartment> deptList = new ArrayList<NewDepartment>();
                    deptList.add(useDepartment);
                    intent.putExtra("department", deptList);
                }

                startActivityForResult(intent, 10002);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves all filters as they were.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            switch (requestCode) {
                case 10001:
                    // Only the first returned company is used; an empty or missing list clears
                    // both the company and the department filters.
                    ArrayList<NewCompany> companies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                    if (companies != null && companies.size() > 0) {
                        useCompany = companies.get(0);
                        // When no company was picked before, or the id comparison reports a
                        // change, the department pick is cleared along with its label.
                        if (useCompanyId == null || useCompanyId != useCompany.getId()) {
                            useDepartment = null;
                            useDepartmentCode = "";
                            tvApplyDep.setText("");
                        }

                        useCompanyId = useCompany.getId();
                        useCompanyCode =useCompany.getCode();
                        tvApplyCompany.setText(useCompany.getName());
                    } else {
                        useCompany = null;
                        useCompanyId = null;
                        useCompanyCode = "";
                        tvApplyCompany.setText("");
                        useDepartment = null;
                        useDepartmentCode = "";
                        tvApplyDep.setText("");
                    }
                    break;
                case 10002:
                    // Only the first returned department is kept; an empty or missing list clears
                    // the department filter.
                    ArrayList<NewDepartment> departments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                    if (departments != null && departments.size() > 0) {
                        useDepartment = departments.get(0);
                        useDepartmentCode = useDepartment.getCode();
                        tvApplyDep.setText(useDepartment.getName());
                    } else {
                        useDepartment = null;
                        useDepartmentCode = "";
                        tvApplyDep.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * Runs on the main looper and handles every message the same way: it switches the list to
     * PULL_FROM_START before setRefreshing, so the refresh goes through onPullDownToRefresh and
     * reloads from page 0.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };
}
