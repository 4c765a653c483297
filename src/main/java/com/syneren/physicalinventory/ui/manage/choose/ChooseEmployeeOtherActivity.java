/*
 * Lets the user pick one employee and hands it back to the caller as the "employee" result extra,
 * either by browsing an organization tree or by keyword search. At start-up a worker thread reads
 * enabled companies and departments from the local database and links them into a tree. The main
 * thread then opens the root page and, when a company, department or employee came in the intent,
 * pushes one page for each ancestor down to that organization. Each level is a
 * ChooseEmployeePageFragment added to the container and the back stack under its level number, and
 * breadCrumbList is kept in step so back navigation and the crumb bar agree. Typing in the search
 * box swaps the tree for a list loaded from the server ten at a time. Choosing, confirming, adding
 * a new employee, or a search that yields exactly one hit all end in jump.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.VerifyUtil;
import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.db.NewDepartmentDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.ui.adapter.systemmanage.NewSearchEmployeeAdapter;
import com.syneren.physicalinventory.ui.employee.AddEmployeeActivity;
import com.syneren.physicalinventory.ui.manage.choose.chooseemployee.ChooseEmployeePageFragment;
import com.syneren.physicalinventory.ui.sysmanage.employeemanage.EmployeeMessageActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

/**
 * Extends SwipeBackActivity and sends every ButterKnife-bound button click through its own onClick
 * switch.
 */
public class ChooseEmployeeOtherActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.layoutEmployee)
    RelativeLayout layoutEmployee;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.btnAddEmployee)
    LinearLayout btnAddEmployee;
    @BindView(R.id.layoutAddEmployee)
    LinearLayout layoutAddEmployee;

    /**
     * DAOs from the application's DaoSession; tidyData3 reads them off the main thread.
     */
    private NewCompanyDao companyDao;
    private NewDepartmentDao departmentDao;

    private Context mContext;
    private MyProgressDialog progress;
    private InputMethodManager imm;
    private FragmentManager fm;
    private NewSearchEmployeeAdapter mSearchEmployeeAdapter;

    /**
     * Organizations the user has drilled into, outermost first; addFragment appends,
     * popPreviousPage removes the last, and the crumb bar and the add-employee target read from
     * it.
     */
    private List<Organization> breadCrumbList = new ArrayList<>();
    private List<NewEmployee> employees = new ArrayList<>();
    /**
     * Text last accepted for a search; both pull directions reuse it, so paging keeps the same
     * filter.
     */
    private String keyword = "";
    /**
     * Set by the pull direction before each request; true makes the response replace the list,
     * false makes it append.
     */
    private boolean isRefresh;
    /**
     * Counter used as the fragment tag and back-stack name; the root page uses "1" and each
     * addFragment raises it first, so the first drill-down is tagged "2". The shown code only ever
     * raises it.
     */
    private int level = 1;
    //是否搜索,true是搜索
    private boolean isSearch;

    /**
     * Flat list of every company followed by every department, built once by tidyData3 and
     * searched by toCurrentOrgan and findParentOrgan.
     */
    private List<Organization> organList = new ArrayList<>();
    /**
     * pageIndex counts pages from 0; the request skips pageIndex * pageSize rows, so page 2 skips
     * 20 and takes 10.
     */
    private int pageIndex = 0, pageSize = 10;

    /**
     * Preselection passed in through the intent; any of the three may be null, and together they
     * decide whether start-up drills down to a page.
     */
    public NewCompany selectedCompany;
    public NewDepartment selectedDepartment;
    public NewEmployee selectedEmployee;
    /**
     * Path from a leading null sentinel down to the organization to open, filled by toCurrentOrgan
     * and findParentOrgan.
     */
    List<Organization> parentOrgans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_choose);
        ButterKnife.bind(this);
        mContext = this;
        //加载对话框
        progress = MyProgressDialog.createDialog(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        // Missing extras leave these null, which tidy treats as "show only the root page".
        selectedCompany = (NewCompany) this.getIntent().getSerializableExtra("company");
        selectedDepartment = (NewDepartment) this.getIntent().getSerializableExtra("department");
        selectedEmployee = (NewEmployee) this.getIntent().getSerializableExtra("employee");
/// 首先通过getDaoSession获取DaoSession对象，再通过getXxDao获取具体实体的Dao对象，常用的增删改查方法都直接在Dao中
        companyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();
        departmentDao = MyApplication.getInstance().getDaoSession().getNewDepartmentDao();

        fm = this.getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
        // initView must run before tidy so the list adapter and listeners exist before any page or
        // search result arrives.
        initView();
        tidy();
    }

    /**
     * Finds the organization that the preselected employee, department or company belongs to, then
     * builds the ancestor path to it; when nothing matches it shows only the root page.
     */
    private void toCurrentOrgan() {
        Organization newCurrentOrgan = null;
        if (selectedEmployee != null) {
            if (organList != null) {
                for (int i = 0; i < organList.size(); i++) {
                    Organization currentOrgan = organList.get(i);
                    // An organization matches the employee by department id (departments only), by
                    // department code, or as a company by company id or company code. The loop
                    // does not break, so the last match in organList wins, which is the last one
                    // in code order.
                    if ((!currentOrgan.isIsCompany() && selectedEmployee.getDepartmentId() != null && selectedEmployee.getDepartmentId() == currentOrgan.getId()) ||
                            (selectedEmployee.getDepartmentCode() != null && selectedEmployee.getDepartmentCode().equals(currentOrgan.getCode())) ||
                            (currentOrgan.isIsCompany() && ((selectedEmployee.getCompanyId() == currentOrgan.getId()) || (selectedEmployee.getCompanyCode() != null && selectedEmployee.getCompanyCode().equals(currentOrgan.getCode()))))) {
                        newCurrentOrgan = currentOrgan;
                    }
                }
            }

            // When the employee matched nothing, the preselected department is tried next, and the
            // company only when there is no department.
            if (newCurrentOrgan == null) {
                if (selectedDepartment != null) {
                    if (organList != null) {
                        for (int i = 0; i < organList.size(); i++) {
                            Organization currentOrgan = organList.get(i);
                            if ((!currentOrgan.isIsCompany() && currentOrgan.getId() == selectedDepartment.getId()) || (selectedDepartment.getCode() != null && currentOrgan.getCode().equals(selectedDepartment.getCode()))) {
                                newCurrentOrgan = currentOrgan;
                            }
                        }
                    }
                } else if (selectedCompany != null) {
                    if (organList != null) {
                        for (int i = 0; i < organList.size(); i++) {
                            Organization currentOrgan = organList.get(i);
                            if (currentOrgan.isIsCompany() && ((currentOrgan.getId() == selectedCompany.getId()) || (selectedCompany.getCode() != null && currentOrgan.getCode().equals(selectedCompany.getCode())))) {
                                newCurrentOrgan = currentOrgan;
                            }
                        }
                    }
                }
            }
        } else if (selectedDepartment != null) {
            if (organList != null) {
                for (int i = 0; i < organList.size(); i++) {
                    Organization currentOrgan = organList.get(i);
                    if (!currentOrgan.isIsCompany() && ((currentOrgan.getId() == selectedDepartment.getId()) || (selectedDepartment.getCode() != null && currentOrgan.getCode().equals(selectedDepartment.getCode())))) {
                        newCurrentOrgan = currentOrgan;
                    }
                }
            }
        } else if (selectedCompany != null) {
            if (organList != null) {
                for (int i = 0; i < organList.size(); i++) {
                    Organization currentOrgan = organList.get(i);
                    if (currentOrgan.isIsCompany() && ((currentOrgan.getId() == selectedCompany.getId()) || (selectedCompany.getCode() != null && currentOrgan.getCode().equals(selectedCompany.getCode())))) {
                        newCurrentOrgan = currentOrgan;
                    }
                }
            }
        }


        // The target goes to the front and findParentOrgan prepends each ancestor in turn, so the
        // list ends up ordered from the top level down.
        if (newCurrentOrgan != null) {
            parentOrgans.clear();
            parentOrgans.add(0, newCurrentOrgan);
            findParentOrgan(organList, newCurrentOrgan);
        } else {
            showViewWithData();
        }

    }

    /**
     * Climbs one level per call by scanning the whole list for an organization whose child list
     * contains currentOrgan, and prepends it. When none is found the top is reached, so a null
     * sentinel is prepended and the pages are replayed. For department D under department C under
     * top company A, parentOrgans becomes [null, A, C, D].
     */
    private void findParentOrgan(List<Organization> organList, Organization currentOrgan) {
        if (organList != null) {
            Organization parentOrgan = null;

            for (int i = 0; i < organList.size(); i++) {
                Organization organization = organList.get(i);
                // Without a break the last holder found is used; in the tree from tidyData3 each
                // node sits in at most one child list.
                if (organization.getChildList() != null && organization.getChildList().indexOf(currentOrgan) >= 0) {
                    parentOrgan = organization;
                }
            }
            if (parentOrgan != null) {
                parentOrgans.add(0, parentOrgan);
                findParentOrgan(organList, parentOrgan);
            } else {
                // The null stands for the root page, which
                // recursionParentFragmentToCurrentEmployee opens before the named ones.
                parentOrgans.add(0, null);
                recursionParentFragmentToCurrentEmployee();
            }
        }
    }

    /**
     * Replays the path in order: the null entry opens the root page, then each organization gets
     * its own page via addFragment. For [null, A, C, D] this pushes pages tagged 1 to 4 and leaves
     * breadCrumbList as [A, C, D].
     */
    private void recursionParentFragmentToCurrentEmployee() {
        if (parentOrgans != null && parentOrgans.size() > 0) {
            for (int i = 0; i < parentOrgans.size(); i++) {
                Organization parentOrgan = parentOrgans.get(i);
                if (parentOrgan != null) {
                    addFragment(parentOrgan);
                } else {
                    showViewWithData();
                }
            }
        } else {
            showViewWithData();
        }
    }

    /**
     * Shows the progress dialog, builds the tree on a worker thread, then goes back to the main
     * thread through mHandler to dismiss the dialog and open pages. organList and topOrganList are
     * read only after that post.
     */
    private void tidy() {
        progress.show();
        //耗时操作
        new Thread(new Runnable() {

            @Override
            public void run() {
                tidyData3();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        if (selectedEmployee != null || selectedCompany != null || selectedDepartment != null) {
                            toCurrentOrgan();
                        } else {
                            showViewWithData();

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 根据Parent归类
     */
    private Map<String, Organization> tempMap = new HashMap<>();

    /**
     * Turns enabled companies and departments, each sorted by code, into Organization nodes keyed
     * as "<id>_company" or "<id>_department" in tempMap. A second pass hangs each node under its
     * parent. Because companies are added first, child lists keep code order, with companies
     * before departments.
     */
    private void tidyData3() {
        List<NewCompany> newCompanies = companyDao.queryBuilder().where(NewCompanyDao.Properties.Disabled.eq(false)).orderAsc(NewCompanyDao.Properties.Code).build().list();
        List<NewDepartment> newDepartments = departmentDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false)).orderAsc(NewDepartmentDao.Properties.Code).build().list();

        int companySize = newCompanies.size();
        for (int i = 0; i < companySize; i++) {
            NewCompany newCompany = newCompanies.get(i);
            Organization organization = new Organization();
            organization.setIsCompany(true);
            // Each node gets a fresh random newId on every build.
            organization.setNewId(UUID.randomUUID().toString());
            organization.setCode(newCompany.getCode());
            organization.setName(newCompany.getName());
            organization.setId(newCompany.getId());
            organization.setPId(newCompany.getSuperiorCompanyId());
            tempMap.put(newCompany.getId() + "_company", organization);
            organList.add(organization);
        }
        int departmentSize = newDepartments.size();
        for (int i = 0; i < departmentSize; i++) {
            NewDepartment newDepartment = newDepartments.get(i);
            Organization organization = new Organization();
            organization.setIsCompany(false);
            organization.setNewId(UUID.randomUUID().toString());
            organization.setCode(newDepartment.getCode());
            organization.setName(newDepartment.getName());
            organization.setId(newDepartment.getId());
            organization.setCompanyId(newDepartment.getCompanyId());
            organization.setPId(newDepartment.getSuperiorDepartmentId());
            tempMap.put(organization.getId() + "_department", organization);
            organList.add(organization);
        }

        int size = organList.size();

        // The loop uses size taken before it starts; topOrganList is a separate list, so adding to
        // it does not change organList.
        for (int i = 0; i < size; i++) {
            Organization organization = organList.get(i);
            if (organization.isIsCompany()) {
                // A company with no superior id, a superior id of 0, or a superior that is not
                // among the enabled companies becomes a top-level node.
                if (organization.getPId() != null && organization.getPId() != 0) {
                    Organization parent = tempMap.get(organization.getPId() + "_company");
                    if (parent != null) {
                        List<Organization> childList = parent.getChildList();
                        if (childList != null) {
                            childList.add(organization);
                        } else {
                            childList = new ArrayList<>();
                            childList.add(organization);
                            parent.setChildList(childList);
                        }
                    } else {
                        topOrganList.add(organization);
                    }
                } else {
                    topOrganList.add(organization);
                }
            } else {
                // A department goes under its superior department when one is registered under
                // that id. Otherwise it goes under its own company, and it becomes top-level only
                // when neither is found.
                Organization parent = tempMap.get(organization.getPId() + "_department");
                if (parent != null) {
                    List<Organization> childList = parent.getChildList();
                    if (childList != null) {
                        childList.add(organization);
                    } else {
                        childList = new ArrayList<>();
                        childList.add(organization);
                        parent.setChildList(childList);
                    }
                } else {
                    Organization company = tempMap.get(organization.getCompanyId() + "_company");
                    if (company != null) {
                        List<Organization> childList = company.getChildList();
                        if (childList != null) {
                            childList.add(organization);
                        } else {
                            childList = new ArrayList<>();
                            childList.add(organization);
                            company.setChildList(childList);
                        }
                    } else {
                        topOrganList.add(organization);
                    }
                }
            }
        }
    }

    /**
     * Roots of the tree shown on the first page; filled by tidyData3 on the worker thread.
     */
    ArrayList<Organization> topOrganList = new ArrayList<Organization>();

    /**
     * Opens the root page with a null parent and the top-level organizations, tagged with the
     * current level, "1" at start-up.
     */
    private void showViewWithData() {
        ChooseEmployeePageFragment dataFragment = new ChooseEmployeePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentOrganization", null);
        bundle.putSerializable("ChildOrganizations", topOrganList);
        bundle.putSerializable("employee", selectedEmployee);

        dataFragment.setArguments(bundle);
        replaceFragment(dataFragment, true, false, String.valueOf(level));
    }

    /**
     * Runs on the main looper. Message 0 sets the list to pull-from-start and calls setRefreshing,
     * which reaches onPullDownToRefresh and so starts page 0 of a fresh search.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_employee));
        btnPublic.setVisibility(View.GONE);
        btnPublic.setText(mContext.getString(R.string.sure));
        btnClose.setVisibility(View.VISIBLE);
        // BOTH enables pull-down to reload from page 0 and pull-up to load the next page;
        // scrolling is blocked while a load is running.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                isRefresh = true;
                searchEmployee(keyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex += 1;
                isRefresh = false;
                searchEmployee(keyword);
            }

        });

        mSearchEmployeeAdapter = new NewSearchEmployeeAdapter(mContext);
        mSearchEmployeeAdapter.setEdit(true);
        // The adapter starts with the same list object as employees; searchEmployee hands it the
        // new list whenever employees is replaced.
        mSearchEmployeeAdapter.setEmployeeList(employees);
        mListView.setAdapter(mSearchEmployeeAdapter);

        // The add-employee entry is shown only when the stored employee-manage permission is set;
        // the same check is repeated whenever the entry is shown again.
        if (SharedPreferencesUtil.getEmployeeManagePermission(mContext)) {
            layoutAddEmployee.setVisibility(View.VISIBLE);
        } else {
            layoutAddEmployee.setVisibility(View.GONE);
        }

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text hides the tree and crumb bar and shows the search list; clearing the
                // text brings the tree back, with the crumb bar only when a level has been
                // entered.
                if (s.length() > 0) {
                    layoutEmployee.setVisibility(View.VISIBLE);
                    layoutCrumbView.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                    layoutAddEmployee.setVisibility(View.GONE);
                    isSearch = true;
                    // Text that VerifyUtil.isChinese accepts is searched from one character, other
                    // text from two, so "a" does nothing while "ab" queues a search after 500 ms.
                    if ((s.length() > 0 && VerifyUtil.isChinese(s.toString()))
                            || (s.length() > 1 && !VerifyUtil.isChinese(s.toString()))) {
                        keyword = etSearch.getText().toString();
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                } else {
                    layoutEmployee.setVisibility(View.GONE);
                    layoutCrumbView.setVisibility(breadCrumbList.size() > 0 ? View.VISIBLE : View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    if (SharedPreferencesUtil.getEmployeeManagePermission(mContext)) {
                        layoutAddEmployee.setVisibility(View.VISIBLE);
                    } else {
                        layoutAddEmployee.setVisibility(View.GONE);
                    }
                    isSearch = false;
                }
            }
        });
        // The keyboard's search action hides the keyboard and searches the current text with no
        // length check. Returning true consumes every editor action.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString();
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
                return true;
            }
        });
        mSearchEmployeeAdapter.setmOnItemChooseListener(new NewSearchEmployeeAdapter.OnItemChooseListener() {
            @Override
            public void onClick(int position, boolean isChecked) {
                // The 200 ms delay lets the check state show before the activity closes.
                // Unchecking returns a null employee as the result.
                // position indexes into employees, which is the same list the adapter was
                // last given.
                final NewEmployee currentEmployee = employees.get(position);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        NewEmployee chooseEmployee = null;
                        if (isChecked) {
                            chooseEmployee = currentEmployee;
                        }
                        jump(chooseEmployee);
                    }
                }, 200);
            }
        });
        // Opens the employee's detail screen without expecting a result.
        mSearchEmployeeAdapter.setmOnItemDetailClickListener(new NewSearchEmployeeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                NewEmployee currentEmployee = employees.get(position);
                Intent intent = new Intent(mContext, EmployeeMessageActivity.class);
                intent.putExtra("employee", currentEmployee);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Requests one page of employees matching keyword. In quick-experience mode the demo host is
     * used over http, otherwise the configured host over https. The keyword is URL-encoded as
     * UTF-8, and the query asks for status 1, not deleted, filtered by permission.
     */
    private void searchEmployee(String keyword) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        try {
            url += "/v1/private/fuzzy/employee?skip=" + pageIndex * pageSize + "&take=" + pageSize + "&include=total&status=1&Keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&deleted=0&FilterByPermission=1";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewEmployee>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                // Stops the list's refresh indicator after each request, whatever its outcome.
                super.onAfter();
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<NewEmployee> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // A null result list leaves employees unchanged; otherwise a pull-down
                    // replaces it and a pull-up appends.
                    List<NewEmployee> newEmployees = response.getResults();
                    if (newEmployees != null) {
                        if (isRefresh) {
                            employees = newEmployees;
                        } else {
                            employees.addAll(newEmployees);
                        }
                    }
                    if (employees.size() == 0) {
                        tvNoRecode.setVisibility(View.VISIBLE);
                    } else {
                        tvNoRecode.setVisibility(View.GONE);
                    }
                    // Flags every loaded row whose id or employee number equals the preselected
                    // employee's, so the adapter can show it as chosen.
                    for (int i = 0; i < employees.size(); i++) {
                        NewEmployee employee = employees.get(i);

                        if (selectedEmployee != null) {
                            if ((!TextUtils.isEmpty(selectedEmployee.getId()) && selectedEmployee.getId().equals(employee.getId())) ||
                                    (!TextUtils.isEmpty(selectedEmployee.getEmployeeNo()) && selectedEmployee.getEmployeeNo().equals(employee.getEmployeeNo()))) {
                                employee.setChoose(true);
                            }
                        }
                    }
                    mSearchEmployeeAdapter.setEmployeeList(employees);
                    mSearchEmployeeAdapter.notifyDataSetChanged();

                    // A list holding exactly one employee is returned to the caller at once,
                    // without waiting for a tap.
                    if (employees.size() == 1) {
                        NewEmployee employee = employees.get(0);
                        jump(employee);
                    }
                } else {
                    // On failure the server's status message is shown as a short toast and the
                    // list is left as it was.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Returns the employee as the "employee" extra with RESULT_OK and closes; a null employee is
     * returned the same way.
     */
    public void jump(NewEmployee currentEmployee) {
        Intent intent = new Intent();
        intent.putExtra("employee", currentEmployee);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 当前显示的Fragment
     */
    private Fragment currentFragment;

    /* 点击组织部门，弹出下级组织部门 */
    public void addFragment(Organization currentOrgan) {
        // The level is raised before the tag is made, so each new page gets a tag one higher than
        // the last. The crumb is added after the transaction so the two stay in step.
        level += 1;
        // The cast assumes the child list is an ArrayList, which is the type tidyData3 creates.
        ArrayList<Organization> childOrgans = (ArrayList<Organization>) currentOrgan.getChildList();
        ChooseEmployeePageFragment dataFragment = new ChooseEmployeePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentOrganization", currentOrgan);
        bundle.putSerializable("ChildOrganizations", childOrgans);
        bundle.putSerializable("employee", selectedEmployee);

        dataFragment.setArguments(bundle);
        replaceFragment(dataFragment, true, false, String.valueOf(level));

        breadCrumbList.add(currentOrgan);
    }

    /**
     * Shows the last two crumbs: with [A] the previous label reads A and the current label is
     * blank; with [A, B, C] they read B and C. With no crumbs the bar and the add-employee entry
     * are hidden.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                Organization cl = breadCrumbList.get(0);
                tvPreviousOrgan.setText(cl.getName());
                tvCurrentOrgan.setText("");
            } else {
                Organization cl = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(cl.getName());
                cl = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(cl.getName());
            }

            if (SharedPreferencesUtil.getEmployeeManagePermission(mContext)) {
                layoutAddEmployee.setVisibility(View.VISIBLE);
            } else {
                layoutAddEmployee.setVisibility(View.GONE);
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
            layoutAddEmployee.setVisibility(View.GONE);
        }

    }

    /**
     * Both callers pass reanme false, so pages are layered: the visible fragment is hidden and the
     * new one is added, or an existing hidden one with the same tag is shown. currentFragment
     * tracks which fragment to hide next. The back-stack entry is named after the tag, which
     * popPreviousPage relies on.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackstack,
                                 boolean reanme, String tag) {// 采用参数的方式选择如何替换fragment
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_right_in,
                R.anim.fragment_left_out, R.anim.fragment_left_in,
                R.anim.fragment_right_out);
        if (reanme)
            ft.replace(R.id.container, fragment, tag);
        else {
            // 未找到对应tag的Fragment则添加，已存在且隐藏则显示
            Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
            if (f == null) {
                if (currentFragment != null)
                    ft.hide(currentFragment);
                ft.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else {
                if (f.isHidden()) {
                    if (currentFragment != null)
                        ft.hide(currentFragment);
                    ft.show(f);
                    currentFragment = f;
                }
            }
        }
        if (addToBackstack)
            ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnClose, R.id.btnPublic, R.id.btnBack, R.id.imgClear, R.id.tvPreviousOrgan, R.id.btnAddEmployee})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // One back-stack entry means only the root page is open, so back closes the
                // activity instead of popping.
                if (fm.getBackStackEntryCount() == 1) {
                    finish();
                } else {
                    popPreviousPage();
                }
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnPublic:
                // In search mode the last row flagged as chosen replaces the preselection;
                // otherwise the preselection is returned as it stands, possibly null.
                if (isSearch) {
                    for (int i = 0; i < employees.size(); i++) {
                        NewEmployee currentEmployee = employees.get(i);
                        if (currentEmployee.isChoose()) {
                            selectedEmployee = currentEmployee;
                        }
                    }
                }

                jump(selectedEmployee);
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.btnAddEmployee://添加人员
                // The new employee is placed in the deepest opened organization, or gets null when
                // the root page is showing.
                Organization currentOrgan = null;
                if (breadCrumbList.size() > 0) {
                    currentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                }
                Intent intent = new Intent(mContext, AddEmployeeActivity.class);
                intent.putExtra("organ", currentOrgan);
                // Request code 50002 is checked again in onActivityResult.
                ChooseEmployeeOtherActivity.this.startActivityForResult(intent, 50002);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the picker stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 50002) {//添加人员
            // The employee created on the add screen is returned straight to this activity's
            // caller.
            jump((NewEmployee) data.getSerializableExtra("employee"));
        }
    }

    /**
     * Before popping, the fragment one entry below the top is looked up by its back-stack name so
     * the next hide acts on it. With tags "1", "2", "3" on the stack, count is 3 and entry 1 names
     * "2". The last crumb is removed to match.
     */
    private void popPreviousPage() {
        int count = fm.getBackStackEntryCount();
        if (count > 1) {
            currentFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(count - 2).getName());
        }
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key is handled, the same way as the back button;
        // held-key repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fm.getBackStackEntryCount() == 1) {
                finish();
            } else {
                popPreviousPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard closes when KeyBoardUtils.isShouldHideInput reports
        // that the touch falls outside the focused input; the event then goes through normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {  //把操作放在用户点击的时候
            View v = this.getCurrentFocus(); //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (KeyBoardUtils.isShouldHideInput(v, ev)) { //判断用户点击的是否是输入框以外的区域
                KeyBoardUtils.closeKeybord(v, mContext);   //收起键盘
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
