/*
 * Shows one employee's details and the assets and consumable out-storage orders issued to them, on
 * a collapsing-header screen whose list mixes section headers, item rows, load-more rows and
 * no-data rows. onCreate reads the employee from the intent and calls checkEmployeeInfo. That call
 * fetches a three-item preview of both sections and rebuilds mDatas through group(). The adapter's
 * load-more callbacks then raise AssetPageIndex or HcOutStoragePageIndex and call checkAssets or
 * checkOrders, which splice 20-row pages into the same mDatas list in place. Every request picks
 * an http demo host or an https host from SharedPreferencesUtil and drives one shared progress
 * dialog.
 */
package com.syneren.physicalinventory.ui.sysmanage.employeemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.FloatTitleRecycleView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.employee.EmployeeInfo;
import com.syneren.physicalinventory.model.employee.EmployeeMessage;
import com.syneren.physicalinventory.ui.adapter.employee.AssetListOfEmployeeAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.employee.EditEmployeeActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmployeeMessageActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.mListView)
    FloatTitleRecycleView mListView;
    @BindView(R.id.imgHeadPhoto)
    ImageView imgHeadPhoto;
    @BindView(R.id.tvEmployeeName)
    TextView tvEmployeeName;
    @BindView(R.id.tvEmployeeCode)
    TextView tvEmployeeCode;
    @BindView(R.id.tvEmployeeCompany)
    TextView tvEmployeeCompany;
    @BindView(R.id.tvEmployeeDep)
    TextView tvEmployeeDep;
    @BindView(R.id.tvEmployeeStatus)
    TextView tvEmployeeStatus;
    @BindView(R.id.tvEmployeePhone)
    TextView tvEmployeePhone;
    @BindView(R.id.tvEmployeeEmail)
    TextView tvEmployeeEmail;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnDelete)
    Button btnDelete;

    @BindView(R.id.image)
    ImageView image;

    //领用资产数据
    private int AssetPageIndex = 0;
    //耗材数据
    private int HcOutStoragePageIndex = 0;
    //每页加载数据条数
    private int PageSize = 20;

    /**
     * Adapter over mDatas; it also reports load-more requests for each of the two sections back to
     * this activity.
     */
    private AssetListOfEmployeeAdapter mAdapter;
    /**
     * Employee shown in the header. It starts as the intent extra and is replaced by the server
     * copy in checkEmployeeInfo and by any NewEmployee event.
     */
    private NewEmployee employee;
    /**
     * groupNames, groupUnits and groupCounts are parallel lists indexed by section.
     * checkEmployeeInfo fills them and group() turns each index into a header row; the asset
     * section, when present, is added first.
     */
    private List<String> groupNames = new ArrayList<>();
    private List<String> groupUnits = new ArrayList<>();
    private List<Integer> groupCounts = new ArrayList<>();
    /**
     * The single row list read by the adapter and the header decoration. It is only changed in
     * place (clear, add, remove) and never reassigned, because the same reference is handed to
     * both of them.
     */
    private List<EmployeeMessage> mDatas = new ArrayList<>();
    /**
     * Preview rows for each section, built from the first response. group() copies them into
     * mDatas after their header; later pages are spliced into mDatas directly, not into these
     * lists.
     */
    private List<EmployeeMessage> mAssets = new ArrayList<>();
    private List<EmployeeMessage> mHcOutStorageOrders = new ArrayList<>();
    private Intent intent;
    private Context mContext;
    /**
     * Builds the JSON request body for the delete call and is also used for logging it.
     */
    private Gson gson = new Gson();
    /**
     * One dialog shared by every request: each onBefore shows it and each onAfter dismisses it.
     */
    private MyProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_message);
        // Views must be bound before any of them is touched below.
        ButterKnife.bind(this);
        mContext = this;
        // Registered here and unregistered in onDestroy, so onEvent receives NewEmployee posts
        // only while this screen exists.
        EventBus.getDefault().register(this);
        progress = MyProgressDialog.createDialog(mContext);
        // The caller must pass a NewEmployee under the key employee; the next line dereferences it
        // without a null check.
        employee = (NewEmployee) getIntent().getSerializableExtra("employee");
        tvTitle.setText(employee.getEmployeeName());
        // The collapsed title starts invisible and is faded in by the offset listener as the
        // header scrolls away.
        tvTitle.setAlpha(0f);
        toolbar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.toolbar_shadow_bg));
        StatusBar.setStatusBarColorForCollapsingToolbar(this, appBarLayout, collapsingLayout, toolbar, ContextCompat.getColor(mContext, R.color.main_white_color), false);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // An offset of 0 means the header is fully expanded: the toolbar background is
                // transparent, the title is hidden and the list gets its full 10dp top margin.
                if (verticalOffset == 0) {
                    // mutate() gives this toolbar its own drawable state, so changing its alpha
                    // does not alter other drawables loaded from the same resource.
                    toolbar.getBackground().mutate().setAlpha(0);
                    tvTitle.setAlpha(0f);
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mListView.getLayoutParams();
                    layoutParams.topMargin = DensityUtils.dp2px(mContext, 10);
                    mListView.setLayoutParams(layoutParams);
                } else {
                    // The offset is negative while collapsing, so its absolute ratio to the scroll
                    // range runs from 0 to 1. For example, offset -150 of range 300 gives 0.5,
                    // toolbar alpha round(127.5) = 128, title alpha 0.5 and a top margin of half
                    // of 10dp.
                    float percentage = Math.abs(verticalOffset * 1.0f / totalScrollRange);
                    int round = Math.round(255 * percentage);
                    toolbar.getBackground().mutate().setAlpha(round);
                    tvTitle.setAlpha(percentage);
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mListView.getLayoutParams();
                    // The margin shrinks linearly and reaches 0 when the header is fully
                    // collapsed.
                    layoutParams.topMargin = (int) (DensityUtils.dp2px(mContext, 10) * (1 - percentage));
                    mListView.setLayoutParams(layoutParams);
                }
            }
        });
        // initView creates mAdapter, which the response handler of checkEmployeeInfo needs.
        initView();
        checkEmployeeInfo(employee.getEmployeeNo());
    }

    /**
     * Copies the current employee into the header text views. A status of 1 or the on-job value
     * shows as on job; 0, 2 or the leave value shows as left office; any other status, or an empty
     * one, leaves the field blank.
     */
    private void setEmployeeMessage() {
        tvEmployeeCode.setText(employee.getEmployeeNo());
        tvEmployeeName.setText(employee.getEmployeeName());
        tvEmployeeCompany.setText(employee.getCompanyName());
        tvEmployeeDep.setText(employee.getDepartmentName());
        tvEmployeePhone.setText(employee.getPhoneNumber());
        tvEmployeeEmail.setText(employee.getEmail());
        String status = "";
        if (!TextUtils.isEmpty(employee.getStatus())) {
            if (employee.getStatus().equals("1") || employee.getStatus().equals(getResources().getString(R.string.JOBING_VALUE)))
                status = mContext.getString(R.string.on_job);
            else if (employee.getStatus().equals("0") || employee.getStatus().equals("2") || employee.getStatus().equals(getResources().getString(R.string.LEAVE_VALUE)))
                status = mContext.getString(R.string.leave_office);
        }
        tvEmployeeStatus.setText(status);
    }

    /**
     * Sets up the list with pull-to-refresh turned off, a vertical layout and the adapter bound to
     * mDatas, then wires the two load-more callbacks.
     */
    private void initView() {
        //下拉刷新上拉加载
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);
        //列表优化
        mListView.getRefreshableView().setHasFixedSize(true);
        mAdapter = new AssetListOfEmployeeAdapter(mContext);
        mAdapter.setList(mDatas);
        mListView.getRefreshableView().setAdapter(mAdapter);
        // Each load-more raises the asset page before fetching, so the first tap moves from 0
        // (preview only) to page 1, which checkAssets requests from skip 0. The page argument from
        // the adapter is not used.
        mAdapter.setOnAssetLoadMoreListener(new AssetListOfEmployeeAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                AssetPageIndex++;
                checkAssets(employee.getEmployeeNo());
            }
        });
        // Same scheme for consumable orders, with its own counter so the two sections page
        // independently.
        mAdapter.setOnHcOutStorageLoadMoreListener(new AssetListOfEmployeeAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                HcOutStoragePageIndex++;
                checkOrders(employee.getEmployeeNo());
            }
        });
    }

    /**
     * Runs on the main thread for any NewEmployee posted on EventBus, including the one
     * deleteEmployee posts just before finishing. It refreshes only the header; the list sections
     * are not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewEmployee employee) {
        this.employee = employee;
        setEmployeeMessage();
    }

    @OnClick({R.id.btnBack, R.id.btnDelete, R.id.btnEdit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnDelete:
                // Deletion needs confirmation: the cancel listener only closes the dialog, while
                // the negative listener closes it and then sends the delete request.
                DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.delete_employee_prompt), false);
                dialogPublic.setCancleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogPublic.dismiss();
                        deleteEmployee(employee);
                    }
                });
                dialogPublic.show();
                break;
            case R.id.btnEdit:
                intent = new Intent(mContext, EditEmployeeActivity.class);
                // Passes the employee under the same employee key this screen reads in onCreate.
                intent.putExtra("employee", employee);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 删除员工
     */
    private void deleteEmployee(NewEmployee employee) {
        // Demo mode uses plain http to the demo host, otherwise https to the configured host; each
        // request method repeats this choice.
        String baseUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = baseUrl + "/v1/employee/delete";
        L.e(url);
        Map<String, Object> map = new HashMap<>();
        // The body is a JSON object with the single field EmployeeNo.
        map.put("EmployeeNo", employee.getEmployeeNo());
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse newOrganBaseResponse) {
                L.e(newOrganBaseResponse.toString());
                if (isSuccess) {
                    // On success the employee is posted with message type 3 so EventBus
                    // subscribers can react to the deletion, and then the screen closes. On
                    // failure the server message is shown and the screen stays open.
                    employee.setEventBusMessageType(3);
                    EventBus.getDefault().post(employee);
                    finish();
                } else
                    T.showShort(mContext, newOrganBaseResponse.getResponseStatus().getMessage());
            }
        });
    }

    /**
     * 资产、耗材
     */
    private void checkEmployeeInfo(String employeeNo) {
        String baseUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Scope=3 with skip=0 and take=3 returns the first three rows of both the assets and the
        // consumables parts, plus their totals through include=total. checkAssets uses Scope=1 and
        // checkOrders uses Scope=2.
        String url = baseUrl + "/v1/Employee/{EmployeeNo}/Information".replace("{EmployeeNo}", employeeNo) +
                "?EmployeeNo=" + employeeNo +
                "&Scope=3&skip=0&take=3" +
                "&include=total";

        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<EmployeeInfo>() {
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
                // Errors are only logged here; the list keeps whatever it already held.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, EmployeeInfo employeeInfo) {
                L.e(employeeInfo.toString());
                if (isSuccess) {
                    // A successful response rebuilds everything from scratch. Both page counters
                    // return to 0, so the next load-more starts again from page 1.
                    groupNames.clear();
                    groupUnits.clear();
                    groupCounts.clear();
                    mAssets.clear();
                    mHcOutStorageOrders.clear();
                    AssetPageIndex = 0;
                    HcOutStoragePageIndex = 0;
                    // With no employee in the response the groups stay empty, so group() leaves
                    // mDatas empty and the list shows no rows.
                    if (employeeInfo.getEmployee() != null) {
                        employee = employeeInfo.getEmployee();
                        setEmployeeMessage();
                        int assetTotal = employeeInfo.getAssets().getTotal();
                        int hcOutStorageOrderTotal = employeeInfo.getConsumables().getTotal();
                        List<ApplyChooseAsset> assets = employeeInfo.getAssets().getData();
                        // The asset section is shown when it has items or when there are no
                        // consumables; the consumable section appears only when it has orders. For
                        // example, totals 0 and 4 give only the consumable section, 2 and 0 give
                        // only assets, and 0 and 0 give only assets.
                        if (hcOutStorageOrderTotal == 0 || assetTotal > 0) {
                            groupNames.add(mContext.getString(R.string.asset_of_he));
                            groupUnits.add(mContext.getString(R.string.asset_unit));
                            groupCounts.add(assetTotal);
                        }
                        if (hcOutStorageOrderTotal > 0) {
                            groupNames.add(mContext.getString(R.string.hc_use_of_he));
                            groupUnits.add(mContext.getString(R.string.order_unit));
                            groupCounts.add(hcOutStorageOrderTotal);
                        }
                        // Every preview row carries the section label, unit and total alongside
                        // its asset.
                        if (assetTotal > 0) {
                            for (int i = 0; i < assets.size(); i++) {
                                ApplyChooseAsset asset = assets.get(i);
                                EmployeeMessage employeeMessage = new EmployeeMessage();
                                employeeMessage.setAsset(asset);
                                employeeMessage.setItemType(EmployeeMessage.ASSET_TYPE);
                                employeeMessage.setLabelName(mContext.getString(R.string.asset_of_he));
                                employeeMessage.setLabelUnit(mContext.getString(R.string.asset_unit));
                                employeeMessage.setCount(assetTotal);
                                mAssets.add(employeeMessage);
                            }
                            // More than three items means the preview is cut short, so a load-more
                            // row follows. For a total of 5 the section becomes header, three
                            // asset rows and load-more.
                            if (assetTotal > 3) {
                                EmployeeMessage employeeMessage = new EmployeeMessage();
                                employeeMessage.setLabelName(mContext.getString(R.string.asset_of_he));
                                employeeMessage.setCount(assetTotal);
                                employeeMessage.setLabelUnit(mContext.getString(R.string.asset_unit));
                                employeeMessage.setItemType(EmployeeMessage.ASSET_LOAD_MORE_TYPE);
                                mAssets.add(employeeMessage);
                            }
                        } else {
                            // An empty asset section gets a no-data row only when consumables are
                            // empty too, which is exactly the case where the asset section is
                            // shown with a total of 0.
                            if (hcOutStorageOrderTotal == 0) {
                                EmployeeMessage employeeMessage = new EmployeeMessage();
                                employeeMessage.setItemType(EmployeeMessage.NO_DATA_TYPE);
                                employeeMessage.setLabelName(mContext.getString(R.string.asset_of_he));
                                employeeMessage.setLabelUnit(mContext.getString(R.string.asset_unit));
                                employeeMessage.setCount(assetTotal);
                                mAssets.add(employeeMessage);
                            }
                        }

                        List<EmployeeInfo.HcOutWarehouseOrder> hcOutWarehouseOrders = employeeInfo.getConsumables().getData();
                        if (hcOutStorageOrderTotal > 0) {
                            for (int i = 0; i < hcOutWarehouseOrders.size(); i++) {
                                EmployeeInfo.HcOutWarehouseOrder hcOutWarehouseOrder = hcOutWarehouseOrders.get(i);
                                EmployeeMessage employeeMessage = new EmployeeMessage();
                                employeeMessage.setOutStorage(hcOutWarehouseOrder);
                                employeeMessage.setItemType(EmployeeMessage.HC_OUT_STORAGE_TYPE);
                                employeeMessage.setLabelName(mContext.getString(R.string.hc_use_of_he));
                                employeeMessage.setLabelUnit(mContext.getString(R.string.order_unit));
                                employeeMessage.setCount(hcOutStorageOrderTotal);
                                mHcOutStorageOrders.add(employeeMessage);
                            }
                            // The cut-off of three matches the take=3 of the preview request.
                            if (hcOutStorageOrderTotal > 3) {
                                EmployeeMessage employeeMessage = new EmployeeMessage();
                                employeeMessage.setLabelName(mContext.getString(R.string.hc_use_of_he));
                                employeeMessage.setCount(hcOutStorageOrderTotal);
                                employeeMessage.setLabelUnit(mContext.getString(R.string.order_unit));
                                employeeMessage.setItemType(EmployeeMessage.HC_OUT_STORAGE_LOAD_MORE_TYPE);
                                mHcOutStorageOrders.add(employeeMessage);
                            }
                        } else {
                            if (assetTotal == 0) {
                                EmployeeMessage employeeMessage = new EmployeeMessage();
                                employeeMessage.setItemType(EmployeeMessage.NO_DATA_TYPE);
                                employeeMessage.setLabelName(mContext.getString(R.string.hc_use_of_he));
                                employeeMessage.setLabelUnit(mContext.getString(R.string.order_unit));
                                employeeMessage.setCount(hcOutStorageOrderTotal);
                                mHcOutStorageOrders.add(employeeMessage);
                            }
                        }
                    }
                    // group() must run after both section lists are filled, since it copies them
                    // into mDatas.
                    group();
                    if (mListView != null)
                        mListView.getRefreshableView().addItemDecoration(new EmployeeMessageItemHeaderDecoration(mContext, mDatas));
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A failed response leaves the previous rows and counters untouched and shows
                    // the server message.
                    T.showShort(mContext, employeeInfo.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Rebuilds mDatas section by section: a header row with its label, unit and total, followed by
     * that section's rows. The rows are chosen by comparing the section name with the two label
     * strings.
     */
    private void group() {
        mDatas.clear();
        for (int i = 0; i < groupCounts.size(); i++) {
            int count = groupCounts.get(i);
            String groupName = groupNames.get(i);
            EmployeeMessage employeeMessage = new EmployeeMessage();
            employeeMessage.setItemType(EmployeeMessage.GROUP_EMPLOYEE_MESSAGE_TYPE);
            employeeMessage.setLabelName(groupName);
            employeeMessage.setLabelUnit(groupUnits.get(i));
            employeeMessage.setCount(count);
            mDatas.add(employeeMessage);

            if (groupName.equals(mContext.getString(R.string.asset_of_he))) {
                mDatas.addAll(mAssets);
            } else if (groupName.equals(mContext.getString(R.string.hc_use_of_he))) {
                mDatas.addAll(mHcOutStorageOrders);
            }
        }
    }

    /**
     * 领用资产
     */
    private void checkAssets(String employeeNo) {
        String baseUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // skip is (page - 1) * 20, so page 1 starts at 0 and fetches the three preview rows again,
        // page 2 starts at 20, and so on.
        String url = baseUrl + "/v1/Employee/{EmployeeNo}/Information".replace("{EmployeeNo}", employeeNo) +
                "?EmployeeNo=" + employeeNo +
                "&Scope=1&skip=" + ((AssetPageIndex - 1) * PageSize) + "&take=" + PageSize +
                "&include=total";

        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<EmployeeInfo>() {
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
                L.e(e.toString());
                // Rolling the counter back lets the next load-more request the same page again.
                AssetPageIndex--;
            }

            @Override
            public void onResponse(boolean isSuccess, EmployeeInfo employeeInfo) {
                L.e(employeeInfo.toString());
                if (isSuccess) {
                    EmployeeMessage oldAssetMessage = null;
                    List<EmployeeMessage> tempAssets = new ArrayList<>();
                    int oldAssetPosition = 0;
                    // Scans mDatas for the current asset rows and the asset load-more row.
                    // oldAssetPosition ends at the last asset row, which is where later pages are
                    // appended.
                    for (int x = 0; x < mDatas.size(); x++) {
                        EmployeeMessage employeeMessage = mDatas.get(x);
                        if (employeeMessage.getItemType() == EmployeeMessage.ASSET_TYPE) {
                            tempAssets.add(employeeMessage);
                            oldAssetPosition = x;
                        }
                        if (employeeMessage.getItemType() == EmployeeMessage.ASSET_LOAD_MORE_TYPE) {
                            oldAssetMessage = employeeMessage;
                        }
                    }
                    // Page 1 starts again from the first item, so keeping the preview rows would
                    // show them twice.
                    if (AssetPageIndex == 1) {
                        //删除旧数据
                        mDatas.removeAll(tempAssets);
                    }
                    // The load-more row sits after the last asset row, so removing it does not
                    // shift oldAssetPosition.
                    if (oldAssetMessage != null)
                        mDatas.remove(oldAssetMessage);
                    int assetTotal = employeeInfo.getAssets().getTotal();
                    tempAssets.clear();
                    List<ApplyChooseAsset> assets = employeeInfo.getAssets().getData();
                    if (assetTotal > 0) {
                        for (int i = 0; i < assets.size(); i++) {
                            ApplyChooseAsset asset = assets.get(i);
                            EmployeeMessage employeeMessage = new EmployeeMessage();
                            employeeMessage.setAsset(asset);
                            employeeMessage.setItemType(EmployeeMessage.ASSET_TYPE);
                            employeeMessage.setLabelName(mContext.getString(R.string.asset_of_he));
                            employeeMessage.setLabelUnit(mContext.getString(R.string.asset_unit));
                            employeeMessage.setCount(assetTotal);
                            tempAssets.add(employeeMessage);
                        }
                        // A load-more row is kept while fewer rows than the total have been
                        // fetched. With a total of 45, pages 1 and 2 end at 20 and 40 and add it;
                        // page 3 ends at 60 and does not.
                        if (AssetPageIndex * PageSize < assetTotal) {
                            EmployeeMessage employeeMessage = new EmployeeMessage();
                            employeeMessage.setLabelName(mContext.getString(R.string.asset_of_he));
                            employeeMessage.setCount(assetTotal);
                            employeeMessage.setLabelUnit(mContext.getString(R.string.asset_unit));
                            employeeMessage.setItemType(EmployeeMessage.ASSET_LOAD_MORE_TYPE);
                            tempAssets.add(employeeMessage);
                        }
                        // Page 1 goes straight after the asset header at position 0, which holds
                        // because the asset section is the first group whenever it exists. Later
                        // pages go after the last existing asset row.
                        if (AssetPageIndex == 1) {
                            mDatas.addAll(1, tempAssets);
                        } else {
                            mDatas.addAll(oldAssetPosition + 1, tempAssets);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A failed response rolls the page back like an error and shows the server
                    // message.
                    AssetPageIndex--;
                    T.showShort(mContext, employeeInfo.getResponseStatus().getMessage());
                }
            }
        });
    }

    //获取组别第一个position
    private int getOrderFirstPosition() {
        // Returns the index of the last row that is neither a consumable row nor a consumable
        // load-more row, or 0 if there is none. Once those rows are removed this is the consumable
        // header, since that section is last in mDatas: for header, three assets, load-more and
        // consumable header it returns 5.
        int position = 0;
        for (int x = 0; x < mDatas.size(); x++) {
            EmployeeMessage employeeMessage = mDatas.get(x);
            if (employeeMessage.getItemType() != EmployeeMessage.HC_OUT_STORAGE_TYPE && employeeMessage.getItemType() != EmployeeMessage.HC_OUT_STORAGE_LOAD_MORE_TYPE) {
                position = x;
            }
        }
        return position;
    }

    /**
     * 领用耗材
     */
    private void checkOrders(String employeeNo) {
        String baseUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Same paging as checkAssets, but with Scope=2: page 3 requests skip 40, take 20.
        String url = baseUrl + "/v1/Employee/{EmployeeNo}/Information".replace("{EmployeeNo}", employeeNo) +
                "?EmployeeNo=" + employeeNo +
                "&Scope=2&skip=" + ((HcOutStoragePageIndex - 1) * PageSize) + "&take=" + PageSize +
                "&include=total";

        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<EmployeeInfo>() {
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
                L.e(e.toString());
                // Rolling the counter back lets the next load-more request the same consumable
                // page again.
                HcOutStoragePageIndex--;
            }

            @Override
            public void onResponse(boolean isSuccess, EmployeeInfo employeeInfo) {
                L.e(employeeInfo.toString());
                if (isSuccess) {
                    EmployeeMessage oldOutStorageOrderMessage = null;
                    List<EmployeeMessage> tempOutStorageOrders = new ArrayList<>();
                    int oldOutStorageOrderPosition = 0;
                    // oldOutStorageOrderPosition ends at the last consumable row, which is where
                    // later pages are appended.
                    for (int x = 0; x < mDatas.size(); x++) {
                        EmployeeMessage employeeMessage = mDatas.get(x);
                        if (employeeMessage.getItemType() == EmployeeMessage.HC_OUT_STORAGE_TYPE) {
                            tempOutStorageOrders.add(employeeMessage);
                            oldOutStorageOrderPosition = x;
                        }
                        if (employeeMessage.getItemType() == EmployeeMessage.HC_OUT_STORAGE_LOAD_MORE_TYPE) {
                            oldOutStorageOrderMessage = employeeMessage;
                        }
                    }
                    // The load-more row is removed before the page-1 cleanup, so
                    // getOrderFirstPosition later sees no consumable rows at all.
                    if (oldOutStorageOrderMessage != null)
                        mDatas.remove(oldOutStorageOrderMessage);
                    // Stays 0 for later pages, which insert at oldOutStorageOrderPosition + 1
                    // instead.
                    int insertPosition = 0;
                    if (HcOutStoragePageIndex == 1) {
                        //删除旧数据
                        mDatas.removeAll(tempOutStorageOrders);
                        //插在组别第一个position后
                        insertPosition = getOrderFirstPosition() + 1;
                    }
                    int hcOutStorageOrderTotal = employeeInfo.getConsumables().getTotal();
                    List<EmployeeInfo.HcOutWarehouseOrder> assets = employeeInfo.getConsumables().getData();
                    tempOutStorageOrders.clear();
                    if (hcOutStorageOrderTotal > 0) {
                        for (int i = 0; i < assets.size(); i++) {
                            EmployeeInfo.HcOutWarehouseOrder outWarehouseOrder = assets.get(i);
                            EmployeeMessage employeeMessage = new EmployeeMessage();
                            employeeMessage.setOutStorage(outWarehouseOrder);
                            employeeMessage.setItemType(EmployeeMessage.HC_OUT_STORAGE_TYPE);
                            employeeMessage.setLabelName(mContext.getString(R.string.hc_use_of_he));
                            employeeMessage.setLabelUnit(mContext.getString(R.string.order_unit));
                            employeeMessage.setCount(hcOutStorageOrderTotal);
                            tempOutStorageOrders.add(employeeMessage);
                        }
                        // Same rule as for assets: with a total of 30, page 1 ends at 20 and keeps
                        // a load-more row, and page 2 ends at 40 and drops it.
                        if (HcOutStoragePageIndex * PageSize < hcOutStorageOrderTotal) {
                            EmployeeMessage employeeMessage = new EmployeeMessage();
                            employeeMessage.setLabelName(mContext.getString(R.string.hc_use_of_he));
                            employeeMessage.setCount(hcOutStorageOrderTotal);
                            employeeMessage.setLabelUnit(mContext.getString(R.string.order_unit));
                            employeeMessage.setItemType(EmployeeMessage.HC_OUT_STORAGE_LOAD_MORE_TYPE);
                            tempOutStorageOrders.add(employeeMessage);
                        }
                        // Page 1 goes right after the consumable header; later pages go after the
                        // last existing consumable row, which is unaffected by the load-more
                        // removal because that row came after it.
                        if (HcOutStoragePageIndex == 1) {
                            mDatas.addAll(insertPosition, tempOutStorageOrders);
                        } else {
                            mDatas.addAll(oldOutStorageOrderPosition + 1, tempOutStorageOrders);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A failed response rolls the page back and shows the server message.
                    HcOutStoragePageIndex--;
                    T.showShort(mContext, employeeInfo.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
