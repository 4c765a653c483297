/*
 * Hosts the approval list as a child fragment and runs a right-hand filter drawer whose fields are
 * backed by one shared list of AssetFilterModel objects. onCreateView reads menus and an approval
 * state from the arguments, then builds the filter models and fills the drawer views from them.
 * After that it attaches the child and registers the drawer and text listeners, in that order.
 * Each drawer row opens a chooser activity for a result, and onActivityResult writes the choice
 * into the matching model and its text view. The parent reaches directly into the child's
 * drop-down menu, filter icon, handler and titles, so those child fields must be ready before the
 * drawer buttons are used.
 */
package com.syneren.physicalinventory.ui.approve;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterUtils;
import com.syneren.physicalinventory.model.state.ApplyOrderType;
import com.syneren.physicalinventory.model.state.ApproveState;
import com.syneren.physicalinventory.ui.choose.ChooseApplyOrderTypeActivity;
import com.syneren.physicalinventory.ui.choose.ChooseApproveStateActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.module.BaseMenuFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApproveManageParentFragment extends BaseMenuFragment implements View.OnClickListener {
    /**
     * Menus read from the "userMenus" argument and passed on unchanged to the child fragment in
     * initView.
     */
    public ArrayList<Menus> slidMenus = new ArrayList<>();
    public ArrayList<Menus> assetManageMenus = new ArrayList<>();
    public Menus assetManageMenu;
    private Intent intent;
    /**
     * Filter model lists keyed by a fragment's simple class name. The entry for
     * MyApproveManageFragment is the same list object as approveFilterModels, so edits made
     * through either reference are seen by both.
     */
    public Map<String, List<AssetFilterModel>> assetFilterMap = new HashMap<>();
    /**
     * The drawer's filter models. Lookups by filter type scan the whole list, so the last model of
     * a given type wins if a type appears twice.
     */
    public List<AssetFilterModel> approveFilterModels = new ArrayList<>();
    /**
     * Created eagerly so the parent can call into it, such as its handler, dropDownMenu and
     * imgFilter, from listeners and results. It is the same instance that initView places in the
     * container.
     */
    public MyApproveManageFragment myApproveManageFragment = new MyApproveManageFragment();
    @BindView(R.id.drawerManage)
    DrawerLayout drawerLayout;
    /**
     * An optional outer drawer. It is locked closed while the filter drawer is open and unlocked
     * when the filter drawer closes; when null, both steps are skipped.
     */
    private DrawerLayout menuDrawerLayout;
    @BindView(R.id.drawer_reset)
    Button drawerReset;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.etApplyPeople)
    EditText etApplyPeople;
    @BindView(R.id.tvApplyOrderType)
    TextView tvApplyOrderType;
    @BindView(R.id.tvApplyStatus)
    TextView tvApplyStatus;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.layoutFilterParent)
    LinearLayout layoutFilterParent;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.layoutApplyDep)
    LinearLayout layoutApplyDep;
    @BindView(R.id.layoutApplyCompany)
    LinearLayout layoutApplyCompany;
    @BindView(R.id.layoutApproveStatus)
    LinearLayout layoutApproveStatus;
    @BindView(R.id.layoutApplyOrderType)
    LinearLayout layoutApplyOrderType;
    /**
     * One entry per drop-down column, all END; only index 1 is read here, when the second column's
     * title is restored.
     */
    public DropDownMenu.InterceptPosition[] interceptPositions = {
            DropDownMenu.InterceptPosition.END, DropDownMenu.InterceptPosition.END, DropDownMenu.InterceptPosition.END};
    /**
     * Read from the "approveState" argument and forwarded to the child under the same key in
     * initView.
     */
    public String approveStateValue = "";

    /**
     * Passes the status straight to the child fragment; neither this field nor the drawer's
     * approve-state model is changed.
     */
    public void approveStatus(String status) {
        myApproveManageFragment.setApproveStateValue(status);
    }

    public void setMenuDrawerLayout(DrawerLayout menuDrawerLayout) {
        this.menuDrawerLayout = menuDrawerLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approve_manage_parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        isFirstVisible = true;
        StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
        StatusBarCompat.setStatusBarLightMode(mActivity);
        StatusBar.drawerLayoutHeight(mContext, drawerLayout);
        // getArguments() must be non-null here. The casts assume the caller stored these values as
        // ArrayList and Menus.
        assetManageMenus = (ArrayList<Menus>) getArguments().getSerializable("assetManageMenus");
        assetManageMenu = (Menus) getArguments().getSerializable("assetManageMenu");
        slidMenus = (ArrayList<Menus>) getArguments().getSerializable("userMenus");
        approveStateValue = getArguments().getString("approveState");
        // The order matters. Filter models and drawer views are filled first, so that setText on
        // etApplyPeople runs before the TextWatcher exists in initEvent and does not write back
        // into the model. The child is attached before the listeners that call into it are
        // registered.
        initOrderFilterData();
        initView();
        initEvent();
        return mView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Repeats the white, light-mode status bar setup from onCreateView each time the fragment
        // becomes visible again.
        if (isVisible) {
            StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
            StatusBarCompat.setStatusBarLightMode(mActivity);
        }
    }

    public void initOrderFilterData() {
        // Rebuilds the whole map. The lookup below can yield null if no entry uses this key, and
        // every drawer helper tolerates a null list.
        assetFilterMap = AssetFilterUtils.initOrderFilterData(mContext);
        approveFilterModels = assetFilterMap.get(MyApproveManageFragment.class.getSimpleName());
        // The listeners set up there capture this exact list. Calling this method again swaps both
        // references and rebinds the buttons to the new list.
        initDrawerRightLayout(approveFilterModels);
    }

    private void initEvent() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(mActivity, drawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Keeps the outer menu drawer from being swiped open on top of the filter drawer.
                if (menuDrawerLayout != null) {
                    menuDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                if (menuDrawerLayout != null) {
                    menuDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
                // Runs on every close, whether from the buttons or a swipe. The icon is refreshed
                // here as well as in the confirm handler, so a swipe-close also updates it.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                changeFilterIcon(assetFilterMap.get(MyApproveManageFragment.class.getSimpleName()));
                // Posts what=0 to the child's handler only after the drawer has fully closed, with
                // a further 500 ms delay.
                myApproveManageFragment.mHandler.sendEmptyMessageDelayed(0, 500);
            }
        };
        drawerLayout.removeDrawerListener(toggle);
        // The toggle is registered as a plain listener and is not synced to an action bar, so only
        // its open and close callbacks matter here.
        drawerLayout.addDrawerListener(toggle);
        etApplyPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 改变文本后对集合中的此model进行修改
                getCurrentAssetFilterModel(assetFilterMap.get(MyApproveManageFragment.class.getSimpleName()), AssetFilterModel.EditTextApplyPeopleType).setFilterDataValue(etApplyPeople.getText().toString().trim());
            }
        });
    }

    public void toggleNav() {
        // The filter drawer is on the END edge, so this flips it between open and closed.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    private void initDrawerRightLayout(final List<AssetFilterModel> assetFilterModels) {
        // 初始化布局中的过滤类型
        resetLayoutFilterModelsDataAndView(assetFilterModels);
        drawerSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming only hides the keyboard, updates the icon and closes the drawer. The
                // models were already updated live by the TextWatcher and by onActivityResult.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                changeFilterIcon(assetFilterModels);
                toggleNav();
            }
        });
        drawerReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Resets the child's second drop-down column to its first row, mirroring the
                // approve-state reset done in onActivityResult for request 10018.
                myApproveManageFragment.dropDownMenu.getmRowSelecteds()[1] = 0;
                myApproveManageFragment.dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
                myApproveManageFragment.dropDownMenu.getmTvMenuTitles().get(1)
                        .setText(myApproveManageFragment.dropDownMenu.subTitle(interceptPositions[1],
                                myApproveManageFragment.filterTitles[1]));
                // Clears the stored values first, then pushes the now-empty values into the views.
                // In the reverse order the views would keep showing the old choices.
                resetFilterIcon(assetFilterModels);
                resetLayoutFilterModelsDataAndView(assetFilterModels);
                toggleNav();
            }
        });
        // A transparent scrim leaves the list behind the open drawer undimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
    }

    /**
     * Only drawer models of types 46, 45, 47, 48 and 49 are copied into views. The icon is refreshed
     * first, from the same list.
     */
    public void resetLayoutFilterModelsDataAndView(List<AssetFilterModel> assetFilterModels) {
        // A null list leaves both the icon and the views untouched.
        if (assetFilterModels != null) {
            changeFilterIcon(assetFilterModels);
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                if (assetFilterModel.isInDrawerLayout()) {
                    // Other drawer types are skipped, and models not marked isInDrawerLayout are
                    // never copied into views.
                    if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextApplyPeopleType) {
                        etApplyPeople.setText(assetFilterModel.getFilterDataValue());
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerApproveStateType) {
                        tvApplyStatus.setText(assetFilterModel.getFilterDataValue());
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerApplyCompanyType) {
                        tvCompany.setText(assetFilterModel.getFilterDataValue());
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerApplyDepartmentType) {
                        tvDepartment.setText(assetFilterModel.getFilterDataValue());
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerApplyOrderType) {
                        tvApplyOrderType.setText(assetFilterModel.getFilterDataValue());
                    }
                }
            }
        }
    }

    @OnClick({R.id.layoutApproveStatus, R.id.layoutApplyCompany, R.id.layoutApplyDep, R.id.layoutApplyOrderType})
    @Override
    public void onClick(View v) {
        // Each case finds the model for that row. If the model already holds a choice, it is sent
        // as a one-element list so the chooser can show it. The request code used here picks the
        // branch in onActivityResult.
        switch (v.getId()) {
            case R.id.layoutApplyCompany:
                AssetFilterModel companyAssetFilterModel = getCurrentAssetFilterModel(approveFilterModels, AssetFilterModel.SpinnerApplyCompanyType);
                intent = new Intent(mContext, ChooseCompanyActivity.class);
                // Only a non-empty id is sent on, and Long.parseLong requires it to be a decimal
                // number.
                if (!TextUtils.isEmpty(companyAssetFilterModel.getFilterDataId())) {
                    ArrayList<NewCompany> companies = new ArrayList<>();
                    NewCompany company = new NewCompany();
                    company.setId(Long.parseLong(companyAssetFilterModel.getFilterDataId()));
                    company.setCode(companyAssetFilterModel.getFilterCode());
                    company.setName(companyAssetFilterModel.getFilterDataValue());
                    companies.add(company);
                    intent.putExtra("company", companies);
                }
                startActivityForResult(intent, 10016);
                break;
            case R.id.layoutApplyDep:
                // Reads through the map rather than approveFilterModels, but both refer to the
                // same list.
                AssetFilterModel departAssetFilterModel = getCurrentAssetFilterModel(assetFilterMap.get(MyApproveManageFragment.class.getSimpleName()), AssetFilterModel.SpinnerApplyDepartmentType);
                AssetFilterModel companyAssetFilterModel1 = null;
                for (int i = 0; i < approveFilterModels.size(); i++) {
                    AssetFilterModel afm = approveFilterModels.get(i);
                    if (afm.getFilterType() == AssetFilterModel.SpinnerApplyCompanyType) {
                        companyAssetFilterModel1 = afm;
                    }
                }
                // A department can only be chosen once a company is set, in both the model list
                // and the visible company text. Otherwise a short toast asks for a company first.
                if (companyAssetFilterModel1 == null || TextUtils.isEmpty(tvCompany.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.company));
                } else {
                    Intent departmentIntent = new Intent(mContext, ChooseDepartmentActivity.class);
                    // The chooser receives the company id as a String extra, taken from the
                    // company model.
                    departmentIntent.putExtra("companyId", companyAssetFilterModel1.getFilterDataId());
                    // Unlike the company row, the current department is sent on only when both its
                    // id and its name are non-empty.
                    if (!TextUtils.isEmpty(departAssetFilterModel.getFilterDataId()) &&
                            !TextUtils.isEmpty(departAssetFilterModel.getFilterDataValue())) {
                        ArrayList<NewDepartment> departments = new ArrayList<>();
                        NewDepartment department = new NewDepartment();
                        department.setId(Long.parseLong(departAssetFilterModel.getFilterDataId()));
                        department.setName(departAssetFilterModel.getFilterDataValue());
                        department.setCode(departAssetFilterModel.getFilterCode());
                        departments.add(department);
                        departmentIntent.putExtra("department", departments);
                    }
                    startActivityForResult(departmentIntent, 10017);
                }
                break;
            case R.id.layoutApproveStatus:
                AssetFilterModel approveAssetFilterModel = getCurrentAssetFilterModel(approveFilterModels, AssetFilterModel.SpinnerApproveStateType);
                intent = new Intent(mContext, ChooseApproveStateActivity.class);
                if (!TextUtils.isEmpty(approveAssetFilterModel.getFilterDataId()) &&
                        !TextUtils.isEmpty(approveAssetFilterModel.getFilterDataValue())) {
                    ArrayList<ApproveState> approveStates = new ArrayList<>();
                    ApproveState assState = new ApproveState();
                    // Approve state and order type keep their ids as strings, so no number parsing
                    // happens in these two cases.
                    assState.setValue(approveAssetFilterModel.getFilterDataId());
                    assState.setName(approveAssetFilterModel.getFilterDataValue());
                    approveStates.add(assState);
                    intent.putExtra("approveState", approveStates);
                }
                startActivityForResult(intent, 10018);
                break;
            case R.id.layoutApplyOrderType:
                AssetFilterModel applyOderDepAssetFilterModel = getCurrentAssetFilterModel(approveFilterModels, AssetFilterModel.SpinnerApplyOrderType);
                intent = new Intent(mContext, ChooseApplyOrderTypeActivity.class);
                if (!TextUtils.isEmpty(applyOderDepAssetFilterModel.getFilterDataId()) &&
                        !TextUtils.isEmpty(applyOderDepAssetFilterModel.getFilterDataValue())) {
                    ArrayList<ApplyOrderType> applyOrderTypes = new ArrayList<>();
                    ApplyOrderType applyOdType = new ApplyOrderType();
                    applyOdType.setValue(applyOderDepAssetFilterModel.getFilterDataId());
                    applyOdType.setName(applyOderDepAssetFilterModel.getFilterDataValue());
                    applyOrderTypes.add(applyOdType);
                    intent.putExtra("applyOrderType", applyOrderTypes);
                }
                startActivityForResult(intent, 10019);
                break;
        }
    }

    /**
     * Scans the whole list and returns the last model of the given type. It returns null when the
     * list is null or no model matches.
     */
    public AssetFilterModel getCurrentAssetFilterModel(List<AssetFilterModel> assetFilterModels, int type) {
        AssetFilterModel assetFilterModel = null;
        if (assetFilterModels != null) {
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel afm = assetFilterModels.get(i);
                if (afm.getFilterType() == type) {
                    assetFilterModel = afm;
                }
            }
        }
        return assetFilterModel;
    }

    public void changeFilterIcon(List<AssetFilterModel> assetFilterModels) {
        // 如果过滤设置过则改变过滤图标样式
        boolean isFilterSetted = false;
        if (assetFilterModels != null) {
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                if (assetFilterModel.isInDrawerLayout()) {
                    if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId()) ||
                            !TextUtils.isEmpty(assetFilterModel.getFilterDataValue())) {
                        isFilterSetted = true;
                    }
                }
            }
        }
        // The child's icon view may not exist yet, for example during the first call from
        // onCreateView; in that case the icon is left as it is.
        if (myApproveManageFragment.imgFilter != null) {
            if (!isFilterSetted) {
                myApproveManageFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
            } else {
                myApproveManageFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
            }
        }
    }

    /**
     * Despite its name, this changes no icon. It empties the value, id and code of every model
     * except SpinnerAssetCompareType, including models that are not in the drawer.
     */
    public void resetFilterIcon(List<AssetFilterModel> assetFilterModels) {
        if (assetFilterModels != null) {
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel afm = assetFilterModels.get(i);
                if (afm.getFilterType() != AssetFilterModel.SpinnerAssetCompareType) {
                    afm.setFilterDataValue("");
                    afm.setFilterDataId("");
                    afm.setFilterCode("");
                }
            }
        }
    }

    private void initView() {
        // commitAllowingStateLoss lets the child be attached even if the fragment's state has
        // already been saved, at the cost of losing that transaction if the state is restored.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Bundle orderBundle = new Bundle();
        // Forwards the same four arguments this fragment received, under the same keys.
        orderBundle.putSerializable("userMenus", slidMenus);
        orderBundle.putSerializable("assetManageMenu", assetManageMenu);
        orderBundle.putSerializable("assetManageMenus", assetManageMenus);
        orderBundle.putString("approveState", approveStateValue);
        myApproveManageFragment.setArguments(orderBundle);
        transaction.replace(R.id.container, myApproveManageFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled choosers change nothing. For RESULT_OK, data is dereferenced below and must be
        // non-null.
        if (resultCode != Activity.RESULT_OK)
            return;
        List<NewCompany> companies;
        List<NewDepartment> departments;
        List<ApproveState> approveStates;
        List<ApplyOrderType> applyOrderTypes;
        AssetFilterModel companyAssetFilterModel;
        AssetFilterModel approveAssetFilterModel;

        switch (requestCode) {
            case 10016:
                // Choosers return a list; only its first element is used, and an empty or missing
                // list means "no selection".
                companies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                if (approveFilterModels != null) {
                    companyAssetFilterModel = null;
                    for (int i = 0; i < approveFilterModels.size(); i++) {
                        AssetFilterModel afm = approveFilterModels.get(i);
                        if (afm.getFilterType() == AssetFilterModel.SpinnerApplyCompanyType) {
                            companyAssetFilterModel = afm;
                        }
                    }
                    if (companyAssetFilterModel != null) {
                        if (companies != null && companies.size() > 0) {
                            // 选中了公司
                            NewCompany company = companies.get(0);
                            // Department is cleared whenever a company is picked while none was
                            // set before. For example, an empty id followed by picking company 15
                            // clears any department shown.
                            if (TextUtils.isEmpty(companyAssetFilterModel.getFilterDataId())) {
                                for (int i = 0; i < approveFilterModels.size(); i++) {
                                    AssetFilterModel afm = approveFilterModels.get(i);
                                    if (afm.getFilterType() == AssetFilterModel.SpinnerApplyDepartmentType) {
                                        afm.setFilterDataId("");
                                        afm.setFilterCode("");
                                        afm.setFilterDataValue("");
                                        tvDepartment.setText("");
                                    }
                                }
                            } else {
                                // 以前有数据
                                boolean companySameId = false;
                                if (!TextUtils.isEmpty(companyAssetFilterModel.getFilterDataId())) {
                                    // When a company was set before, the department is kept only
                                    // if the id stays the same. For example, "12" followed by
                                    // company 12 keeps the department, while "12" followed by 15
                                    // clears it.
                                    companySameId = Long.parseLong(companyAssetFilterModel.getFilterDataId()) == company.getId();
                                }
                                if (!companySameId) {
                                    // 和上次数据不同清空部门
                                    for (int i = 0; i < approveFilterModels.size(); i++) {
                                        AssetFilterModel afm = approveFilterModels.get(i);
                                        if (afm.getFilterType() == AssetFilterModel.SpinnerApplyDepartmentType) {
                                            afm.setFilterDataId("");
                                            afm.setFilterDataValue("");
                                            afm.setFilterCode("");
                                            tvDepartment.setText("");
                                        }
                                    }
                                }
                            }
                            // 赋值
                            companyAssetFilterModel.setFilterDataId(String.valueOf(company.getId()));
                            companyAssetFilterModel.setFilterDataValue(company.getName());
                            companyAssetFilterModel.setFilterCode(company.getCode());
                            tvCompany.setText(company.getName());
                        } else {
                            // 公司没选
                            companyAssetFilterModel.setFilterDataId("");
                            companyAssetFilterModel.setFilterDataValue("");
                            companyAssetFilterModel.setFilterCode("");
                            tvCompany.setText("");
                            for (int i = 0; i < approveFilterModels.size(); i++) {
                                AssetFilterModel afm = approveFilterModels.get(i);
                                if (afm.getFilterType() == AssetFilterModel.SpinnerApplyDepartmentType) {
                                    afm.setFilterDataId("");
                                    afm.setFilterDataValue("");
                                    afm.setFilterCode("");
                                    tvDepartment.setText("");
                                }
                            }
                        }
                    }
                }
                break;
            case 10017:
                departments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                if (approveFilterModels != null) {
                    AssetFilterModel departmentAssetFilterModel = null;
                    for (int i = 0; i < approveFilterModels.size(); i++) {
                        AssetFilterModel afm = approveFilterModels.get(i);
                        if (afm.getFilterType() == AssetFilterModel.SpinnerApplyDepartmentType) {
                            departmentAssetFilterModel = afm;
                        }
                    }
                    if (departmentAssetFilterModel != null) {
                        if (departments != null && departments.size() > 0) {
                            NewDepartment department = departments.get(0);
                            // The department id is stored as the decimal string of the returned
                            // id, which the department row later parses back with Long.parseLong.
                            departmentAssetFilterModel.setFilterDataId(String.valueOf(department.getId()));
                            departmentAssetFilterModel.setFilterDataValue(department.getName());
                            departmentAssetFilterModel.setFilterCode(department.getCode());
                            tvDepartment.setText(department.getName());
                        } else {
                            departmentAssetFilterModel.setFilterDataId("");
                            departmentAssetFilterModel.setFilterDataValue("");
                            departmentAssetFilterModel.setFilterCode("");
                            tvDepartment.setText("");
                        }
                    }
                }
                break;
            case 10018:
                approveStates = (ArrayList<ApproveState>) data.getSerializableExtra("approveState");
                if (approveFilterModels != null) {
                    approveAssetFilterModel = null;
                    for (int i = 0; i < approveFilterModels.size(); i++) {
                        AssetFilterModel afm = approveFilterModels.get(i);
                        if (afm.getFilterType() == AssetFilterModel.SpinnerApproveStateType) {
                            approveAssetFilterModel = afm;
                        }
                    }
                    if (approveAssetFilterModel != null) {
                        if (approveStates != null && approveStates.size() > 0) {
                            ApproveState approveState = approveStates.get(0);
                            approveAssetFilterModel.setFilterDataId(approveState.getValue());
                            approveAssetFilterModel.setFilterDataValue(approveState.getName());
                            tvApplyStatus.setText(approveState.getName());
                        } else {
                            // Clearing the approve state also returns the child's second drop-down
                            // column to its first row and restores that column's title, as the
                            // reset button does.
                            approveAssetFilterModel.setFilterDataId("");
                            approveAssetFilterModel.setFilterDataValue("");
                            tvApplyStatus.setText("");
                            myApproveManageFragment.dropDownMenu.getmRowSelecteds()[1] = 0;
                            myApproveManageFragment.dropDownMenu.getmMenuAdapters().get(1).setSelectIndex(0);
                            myApproveManageFragment.dropDownMenu.getmTvMenuTitles().get(1)
                                    .setText(myApproveManageFragment.dropDownMenu.subTitle(interceptPositions[1],
                                            myApproveManageFragment.filterTitles[1]));
                        }
                    }
                }
                break;
            case 10019:
                applyOrderTypes = (ArrayList<ApplyOrderType>)
                        data.getSerializableExtra("applyOrderType");
                if (approveFilterModels != null) {
                    AssetFilterModel applyOrderTypeAssetFilterModel = null;
                    for (int i = 0; i < approveFilterModels.size(); i++) {
                        AssetFilterModel afm = approveFilterModels.get(i);
                        if (afm.getFilterType() == AssetFilterModel.SpinnerApplyOrderType) {
                            applyOrderTypeAssetFilterModel = afm;
                        }
                    }
                    if (applyOrderTypeAssetFilterModel != null) {
                        // The type's value becomes the model id and its name becomes the shown
                        // text; an empty result clears both.
                        if (applyOrderTypes != null && applyOrderTypes.size() > 0) {
                            ApplyOrderType applyOrderType = applyOrderTypes.get(0);
                            applyOrderTypeAssetFilterModel.setFilterDataId(applyOrderType.getValue());
                            applyOrderTypeAssetFilterModel.setFilterDataValue(applyOrderType.getName());
                            tvApplyOrderType.setText(applyOrderType.getName());
                        } else {
                            applyOrderTypeAssetFilterModel.setFilterDataId("");
                            applyOrderTypeAssetFilterModel.setFilterDataValue("");
                            tvApplyOrderType.setText("");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Despite the name, this is a linear scan of every element. It returns the index of the last
     * element equal to key, or -1 if the array is null or has no match. Every element must be
     * non-null, because equals is called on each one.
     */
    public int binarySearch(String[] arr, String key) {
        int result = -1;
        if (arr != null) {
            for (int i = 0; i < arr.length; i++) {
                if (arr[i].equals(key)) {
                    result = i;
                }
            }
        }
        return result;
    }
}
