/*
 * Shows a drill-down browser of the organization tree alongside a keyword search over employees,
 * with add, edit and delete actions. onCreate fetches companies and departments in parallel, and
 * mHandler counts down the answers before tidy builds the tree off the main thread and shows the
 * root page. addFragment and popPreviousPage move up and down the levels, keeping stackFragments,
 * breadCrumbList and currentFragment in step with the fragment back stack. Typing in the search
 * box swaps the tree for a pull-to-refresh list filled by searchEmployee. Edit mode is one flag
 * pushed to the adapter and to every page, and EventBus events trigger a re-search or replace an
 * entry.
 */
package com.syneren.physicalinventory.ui.sysmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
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
import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.model.system.OrganAndEmployee;
import com.syneren.physicalinventory.ui.adapter.systemmanage.NewSearchEmployeeAdapter;
import com.syneren.physicalinventory.ui.employee.AddEmployeeActivity;
import com.syneren.physicalinventory.ui.employee.EditEmployeeActivity;
import com.syneren.physicalinventory.ui.sysmanage.employeemanage.EmployeeManagePageFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 员工管理页面
 *
 */
public class EmployeeManageActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnAddEmployee)
    LinearLayout btnAddEmployee;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnDelete)
    Button    btnDelete;
    @BindView(R.id.btnEdit)
    Button    btnEdit;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.container)
    FrameLayout         container;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    @BindView(R.id.imgClear)
    ImageView          imgClear;
    @BindView(R.id.layoutAddEmployee)
    LinearLayout       layoutAddEmployee;
    @BindView(R.id.layoutCrumbView)
    LinearLayout       layoutCrumbView;
    @BindView(R.id.layoutEmployee)
    RelativeLayout      layoutEmployee;
    @BindView(R.id.layoutHandleEmployee)
    LinearLayout       layoutHandleEmployee;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.tvCurrentOrgan)
    TextView          tvCurrentOrgan;
    @BindView(R.id.tvNoRecode)
    TextView          tvNoRecode;
    @BindView(R.id.tvPreviousOrgan)
    TextView          tvPreviousOrgan;
    @BindView(R.id.tvTitle)
    TextView          tvTitle;
    /**
     * Organizations the user has drilled into, one per page above the root, so its size stays one
     * less than stackFragments; the last entry is the organization a new employee is added to.
     */
    private List<Organization> breadCrumbList = new ArrayList();
    /**
     * The page now visible in the container; findChoosedEmployee reads its rows, and
     * replaceFragment hides it when a new page is added.
     */
    private Fragment                       currentFragment;
    /**
     * Search results, shared with the adapter so that a clicked position indexes the same list the
     * adapter shows.
     */
    private List<NewEmployee> employees     = new ArrayList();
    private FragmentManager                fm;
    private InputMethodManager             imm;
    private Intent                         intent;
    private boolean                        isEdit;
    /**
     * True while the search box holds text; onEvent only re-runs the search in this mode.
     */
    private boolean                isSearch;
    private Context                        mContext;
    private NewSearchEmployeeAdapter mSearchEmployeeAdapter;
    private MyProgressDialog               progress;
    /**
     * Every page pushed so far, the root included, in push order; updateFragmentState walks it to
     * change the edit flag of hidden pages too.
     */
    private List<EmployeeManagePageFragment> stackFragments = new ArrayList();
    /**
     * Captured only when the search action key is pressed, so typing alone doesn't change what
     * searchEmployee sends.
     */
    private String                           keyword        = "";
    /**
     * Depth counter used as the fragment tag and back stack name; the root page is tagged "1" and
     * each addFragment call raises it by one first.
     */
    private int                              level          = 1;
    private List<NewCompany>    companys    = new ArrayList();
    private List<NewDepartment> departments = new ArrayList();
    private List<Organization>             organList = new ArrayList();
    /**
     * The number of organization requests that must answer before the tree is built (companies and
     * departments). onError sends -1 to dismiss the dialog and then 1, so a failed request still
     * counts toward this.
     */
    private int                            requestCount = 2;

    private Gson gson = new Gson();

    /**
     * Bound to the main looper, so messages sent from tidy's worker thread and from the HTTP
     * callbacks are all handled on the UI thread. Codes: 0 starts a refresh, 1 counts down the
     * organization requests, -1 closes the progress dialog.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // setRefreshing shows the pull-to-refresh header, and the refresh listener set in
            // initView then calls searchEmployee.
            if (msg.what == 0) {
                if (mListView != null) {
                    mListView.setRefreshing();
                }
            } else if (msg.what == 1) {
                // Once both the company and the department request have answered, for example 2 to
                // 1 to 0, the tree is built.
                requestCount--;
                if (requestCount <= 0) {

                    tidy();
                }
            } else if (msg.what == -1) {
                // Sent when an organization request fails and again when tidy finishes.
                progress.dismiss();
            }

        }
    };

    /**
     * Binds the views, then shows the progress dialog and starts both organization requests; the
     * tree appears only after both answer through mHandler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_manage);
        // Must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        mContext = this;
        // Paired with the unregister call in onDestroy; without it onEvent never receives employee
        // changes.
        EventBus.getDefault().register(this);
        this.progress = MyProgressDialog.createDialog(this.mContext);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(
                INPUT_METHOD_SERVICE);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });

        // initView runs before the requests so that the list, adapter and search listeners exist
        // before any answer arrives.
        initView();
        progress.show();
        checkCompanys();
        checkDepartments();
    }

    /**
     * Sets up the title bar, the search list and its adapter, and the search box listeners that
     * switch between tree mode and search mode.
     */
    private void initView() {
        this.tvTitle.setText(this.mContext.getString(R.string.employee_manage));
        this.btnPublic.setVisibility(View.VISIBLE);
        this.btnPublic.setText(this.mContext.getString(R.string.edit));
        this.btnClose.setVisibility(View.VISIBLE);
        // Only pull-down from the top is allowed, and each pull reruns searchEmployee with the
        // current keyword.
        this.mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.mListView.setScrollingWhileRefreshingEnabled(false);
        this.mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                EmployeeManageActivity.this.searchEmployee();
            }
        });
        this.mSearchEmployeeAdapter = new NewSearchEmployeeAdapter(this.mContext);
        // The adapter starts in view mode, because isEdit is false until the user taps the edit
        // button.
        this.mSearchEmployeeAdapter.setEdit(this.isEdit);
        this.mSearchEmployeeAdapter.setEmployeeList(this.employees);
        this.mListView.setAdapter(this.mSearchEmployeeAdapter);
        // Switches modes on each text change: non-empty text shows the search list and hides the
        // tree, and empty text brings the tree back. resetButtons then keeps the bottom bar
        // matching the edit flag.
        this.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable edtSereach) {
                if (edtSereach.length() > 0) {
                    EmployeeManageActivity.this.layoutCrumbView.setVisibility(View.GONE);
                    EmployeeManageActivity.this.layoutEmployee.setVisibility(View.VISIBLE);
                    EmployeeManageActivity.this.container.setVisibility(View.GONE);
                    EmployeeManageActivity.this.imgClear.setVisibility(View.VISIBLE);
                    isSearch = true;
                } else {
                    EmployeeManageActivity.this.layoutEmployee.setVisibility(View.GONE);
                    EmployeeManageActivity.this.container.setVisibility(View.VISIBLE);
                    EmployeeManageActivity.this.imgClear.setVisibility(View.INVISIBLE);
                    isSearch = false;
                }
                resetButtons();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Only the keyboard's search action starts a search; it hides the keyboard, stores the
        // keyword and asks mHandler for a refresh half a second later.
        this.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EmployeeManageActivity.this.imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString();
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
                // Returning true for every action consumes it, so other editor actions do nothing
                // here.
                return true;
            }
        });
        // Opens the details screen for the tapped result, looked up by position in the list the
        // adapter shows.
        this.mSearchEmployeeAdapter.setmOnItemClickListener(new NewSearchEmployeeAdapter.OnItemClickListener() {
            public void onClick(int position) {
                NewEmployee employee = EmployeeManageActivity.this.employees.get(position);
                EmployeeManageActivity.this.jump(employee);
            }
        });
    }

    /**
     * Loads up to 10000 enabled companies ordered by code and stores them in companys for
     * tidyData3.
     */
    private void checkCompanys() {
        // Quick experience mode talks to the demo host over plain HTTP; otherwise the configured
        // host is reached over HTTPS. Every request in this class builds its base address this
        // way.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url = url + "/v1/Company?take=10000&orderby=code&disabled=false";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewCompany>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                // Closes the dialog, then still counts this request as answered, so the tree is
                // built from whatever data did arrive.
                mHandler.sendEmptyMessage(-1);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<NewCompany> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // On an unsuccessful answer companys keeps its earlier contents, which start
                    // as an empty list.
                    companys = response.getResults();
                }
                // Sent whether or not the answer succeeded, so the countdown in mHandler always
                // reaches zero once both requests have answered.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Same flow as checkCompanys for departments: the results go into departments, and each answer
     * or error counts down requestCount.
     */
    private void checkDepartments() {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url = url + "/v1/Department?take=10000&orderby=code&disabled=false";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewDepartment>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                mHandler.sendEmptyMessage(-1);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<NewDepartment> response) {
                L.e(response.toString());
                if (isSuccess) {
                    departments = response.getResults();
                }
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Builds the tree on a worker thread, then posts the root page to the main thread. The -1
     * message is sent after the post to the same handler, so the dialog closes only after the root
     * page has been added.
     */
    private void tidy() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                tidyData3();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EmployeeManagePageFragment fragment = new EmployeeManagePageFragment();
                        Bundle bundle = new Bundle();
                        // The root has no parent organization; its rows are the top-level
                        // organizations found by tidyData3.
                        bundle.putSerializable("ParentOrganization", null);
                        bundle.putSerializable("ChildOrganizations", topOrganList);
                        bundle.putBoolean("IsEdit", isEdit);
                        fragment.setArguments(bundle);
                        stackFragments.add(fragment);
                        replaceFragment(fragment, true, false, String.valueOf(level));
                        // Called after the page is added so the add button appears with the root
                        // page according to the stored permission.
                        resetButtons();
                    }
                });
                mHandler.sendEmptyMessage(-1);
            }
        }).start();
    }

    /**
     * Roots of the tree: companies with no superior, plus any company or department whose parent
     * can't be found.
     */
    ArrayList<Organization> topOrganList = new ArrayList<>();
    /**
     * Looks up organizations by id plus "_company" or "_department", so a company and a department
     * with the same id, for example 7, don't overwrite each other.
     */
    Map<String, Organization> tempMap = new HashMap<>();

    /**
     * 按Id遍历
     */
    private void tidyData3(){
        // Turns companies and departments into Organization nodes with fresh random ids, then
        // links each node into its parent's child list. Companies go in first, so a company's
        // children list its sub-companies before its departments.
        int size1 = this.companys.size();
        for (int i = 0; i < size1; i++) {
            NewCompany company = this.companys.get(i);
            Organization organization = new Organization();
            organization.setIsCompany(true);
            organization.setNewId(UUID.randomUUID().toString());
            organization.setCode(company.getCode());
            organization.setName(company.getName());
            organization.setId(company.getId());
            organization.setPId(company.getSuperiorCompanyId());
            // Indexed before any linking happens, so a parent is found even when it comes later in
            // the list than its child.
            tempMap.put(company.getId()+"_company",organization);
            organList.add(organization);
        }
        int size2 = this.departments.size();
        for (int i = 0; i < size2; i++) {
            NewDepartment department = this.departments.get(i);
            Organization organization = new Organization();
            organization.setIsCompany(false);
            organization.setNewId(UUID.randomUUID().toString());
            organization.setCode(department.getCode());
            organization.setName(department.getName());
            organization.setId(department.getId());
            organization.setCompanyId(department.getCompanyId());
            organization.setPId(department.getSuperiorDepartmentId());
            // Departments store their owning company as well, which is the fallback parent when
            // the superior department is missing.
            tempMap.put(organization.getId()+"_department",organization);
            organList.add(organization);
        }

        // Second pass: with every node indexed, each one is attached to a parent or promoted to
        // the top level.
        int size3 = this.organList.size();
        for (int i = 0; i < size3; i++) {
            Organization item = this.organList.get(i);
            if (item.isIsCompany()) {
                // A company with superior id null or 0 is a root; for example, company 1 with
                // superior 0 goes to topOrganList.
                if (item.getPId() == null || item.getPId() == 0) {
                    topOrganList.add(item);
                } else {
                    // A company with a superior is attached to that company; for example, company
                    // 2 with superior 1 becomes a child of company 1.
                    Organization parentOrgan = tempMap.get(item.getPId() + "_company");
                    if (parentOrgan != null) {
                        List<Organization> childOrgans = parentOrgan.getChildList();
                        if (childOrgans != null) {
                            childOrgans.add(item);
                        }else{
                            childOrgans = new ArrayList<>();
                            childOrgans.add(item);
                            parentOrgan.setChildList(childOrgans);
                        }
                    } else {
                        // A superior company that wasn't loaded leaves this company at the top
                        // level instead of dropping it.
                        topOrganList.add(item);
                    }
                }
            } else {
               // A department is first attached to its superior department; for example,
               // department 8 with superior 7 becomes a child of department 7.
               Organization parentOrgan = tempMap.get(item.getPId() + "_department");
                if (parentOrgan != null) {
                    List<Organization> childOrgans = parentOrgan.getChildList();
                    if (childOrgans != null) {
                        childOrgans.add(item);
                    }else{
                        childOrgans = new ArrayList<>();
                        childOrgans.add(item);
                        parentOrgan.setChildList(childOrgans);
                    }
                } else {
                    // Without a matching superior department, for example a superior id of 0 with
                    // no department of id 0, the department hangs directly under its company.
                    Organization parentCompany = tempMap.get(item.getCompanyId() +"_company");
                    if (parentCompany != null) {
                        List<Organization> childOrgans = parentCompany.getChildList();
                        if (childOrgans != null) {
                            childOrgans.add(item);
                        }else{
                            childOrgans = new ArrayList<>();
                            childOrgans.add(item);
                            parentCompany.setChildList(childOrgans);
                        }
                    } else {
                        // If the company is missing too, the department is shown at the top level.
                        topOrganList.add(item);
                    }
                }
            }
        }
    }

    /**
     * Fetches employees matching the stored keyword and replaces the search list with them; the
     * refresh header is always closed in onAfter.
     */
    private void searchEmployee() {
        String url = SharedPreferencesUtil.getIsQuickExperience(this.mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(this.mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(this.mContext);
        try {
            // The keyword is URL-encoded as UTF-8, so spaces and non-ASCII characters reach the
            // server intact; the other query parameters are fixed filters and a request for the
            // total count.
            url = url + "/v1/private/fuzzy/employee?Keyword="
                    + URLEncoder.encode(this.keyword, "UTF-8") + "&include=total&status=1&FilterByPermission=1&deleted=0";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(this.mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewEmployee>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (EmployeeManageActivity.this.mListView != null) {
                    EmployeeManageActivity.this.mListView.onRefreshComplete();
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
                    // A null result list becomes an empty one, so an empty answer shows the
                    // no-record text rather than failing on size.
                    EmployeeManageActivity.this.employees = response.getResults() == null ? new ArrayList<NewEmployee>() : response.getResults();
                    if (EmployeeManageActivity.this.employees.size() == 0) {
                        EmployeeManageActivity.this.tvNoRecode.setVisibility(View.VISIBLE);
                    } else {
                        EmployeeManageActivity.this.tvNoRecode.setVisibility(View.GONE);
                    }
                    EmployeeManageActivity.this.mSearchEmployeeAdapter.setEmployeeList(EmployeeManageActivity.this.employees);
                    EmployeeManageActivity.this.mSearchEmployeeAdapter.notifyDataSetChanged();
                    return;
                }
                // On an unsuccessful answer the list keeps its previous contents and only the
                // server's message is shown.
                T.showShort(mContext, response.getResponseStatus().getMessage());
            }
        });
    }

    /**
     * Opens the employee details screen with the employee passed as an Intent extra.
     */
    public void jump(NewEmployee employee) {
        Intent intent = new Intent(this.mContext, EmployeeMessageActivity.class);
        intent.putExtra("employee", employee);
        this.mContext.startActivity(intent);
    }

    /**
     * Pushes a page showing the children of organ and records organ in the breadcrumb list; level
     * rises first, so each new page gets a fresh tag and back stack name.
     */
    public void addFragment(Organization organ) {
        this.level++;
        // Null for an organization without children, since tidyData3 only creates a child list
        // when it adds the first child.
        ArrayList childOrgans = (ArrayList) organ.getChildList();
        EmployeeManagePageFragment fragment = new EmployeeManagePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentOrganization", organ);
        bundle.putSerializable("ChildOrganizations", childOrgans);
        bundle.putBoolean("IsEdit", this.isEdit);
        fragment.setArguments(bundle);
        this.stackFragments.add(fragment);
        replaceFragment(fragment, true, false, String.valueOf(this.level));
        // Added after the page, so the Add Employee button targets this organization while the
        // page is shown.
        this.breadCrumbList.add(organ);
        resetButtons();
    }

    /**
     * In edit mode only the edit and delete bar is shown; otherwise the add button appears only
     * when the stored employee-manage permission is granted.
     */
    private void resetButtons() {
        if (this.isEdit) {
            this.layoutAddEmployee.setVisibility(View.GONE);
            this.layoutHandleEmployee.setVisibility(View.VISIBLE);
        } else {
            if (SharedPreferencesUtil.getEmployeeManagePermission(this.mContext)) {
                this.layoutAddEmployee.setVisibility(View.VISIBLE);
            } else {
                this.layoutAddEmployee.setVisibility(View.GONE);
            }
            this.layoutHandleEmployee.setVisibility(View.GONE);
        }
    }

    /**
     * With isReplace false, the current page is hidden rather than removed, so earlier
     * pages keep their state. If a page with this tag exists and is already visible, only the back
     * stack entry is added.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean isReplace, String key) {
        FragmentTransaction transaction = this.fm.beginTransaction();
        // The enter and exit animations also run in reverse when the back stack entry is popped.
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (isReplace) {
            transaction.replace(R.id.container, fragment, key);
        } else {
            // Looks the tag up in the same manager as fm, so a page already added under this level
            // is reused instead of added twice.
            Fragment prepareFragment = getSupportFragmentManager().findFragmentByTag(key);
            if (prepareFragment == null) {
                if (this.currentFragment != null) {
                    transaction.hide(this.currentFragment);
                }
                transaction.add(R.id.container, fragment, key);
                this.currentFragment = fragment;
            } else if (prepareFragment.isHidden()) {
                if (this.currentFragment != null) {
                    transaction.hide(this.currentFragment);
                }
                transaction.show(prepareFragment);
                this.currentFragment = prepareFragment;
            }
        }
        if (addToBackStack) {
            transaction.addToBackStack(key);
        }
        // Allows the commit after state is saved, which can happen because tidy posts its page
        // from a worker thread.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Applies the flag to every page in stackFragments, hidden ones included, so going back shows
     * them in the same mode.
     */
    private void updateFragmentState(boolean state) {
        for (int i = 0; i < this.stackFragments.size(); i++) {
            this.stackFragments.get(i).setEdit(state);
        }
    }

    /**
     * Handles the title bar, bottom bar, search clear and breadcrumb clicks; delete and edit act
     * on the first chosen employee of the visible list.
     */
    @Override
    @OnClick({R.id.btnBack, R.id.btnClose, R.id.btnAddEmployee, R.id.btnEdit, R.id.btnDelete, R.id.btnPublic, R.id.imgClear, R.id.tvPreviousOrgan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDelete:
                // Shows a prompt instead of deleting when no employee is chosen.
                NewEmployee targetEmployee = findChoosedEmployee();
                if (targetEmployee != null) {
                    deleteEmployee(targetEmployee);
                    break;
                }
                T.showShort(this.mContext, this.mContext.getString(R.string.choose_employee));
                break;
            case R.id.btnEdit:
                targetEmployee = findChoosedEmployee();
                if (targetEmployee != null) {
                    this.intent = new Intent(this.mContext, EditEmployeeActivity.class);
                    this.intent.putExtra("employee", targetEmployee);
                    this.mContext.startActivity(this.intent);
                    break;
                }
                T.showShort(this.mContext, this.mContext.getString(R.string.choose_employee));
                break;
            case R.id.btnPublic:
                // Toggles edit mode; the button label shows the action the next tap performs,
                // "edit" or "cancel".
                if (this.isEdit) {
                    this.btnPublic.setText(this.mContext.getString(R.string.edit));
                    isEdit = false;
                } else {
                    this.btnPublic.setText(this.mContext.getString(R.string.cancel));
                    isEdit = true;
                }
                resetButtons();
                this.mSearchEmployeeAdapter.setEdit(this.isEdit);
                this.mSearchEmployeeAdapter.notifyDataSetChanged();
                updateFragmentState(this.isEdit);
                break;
            case R.id.btnBack:
                // A back stack count of 1 means only the root page remains, so Back leaves the
                // screen when the tree is visible. Otherwise with the tree visible it goes up one
                // level. In search mode it clears the text, and afterTextChanged then brings the
                // tree back.
                if (this.fm.getBackStackEntryCount() == 1 && this.container.isShown()) {
                    finish();
                    return;
                } else if (this.container.isShown()) {
                    popPreviousPage();
                    return;
                } else {
                    onClick(this.imgClear);
                    return;
                }
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnAddEmployee:
                Organization organ = null;
                // The new employee is preset to the deepest organization opened, but only while
                // the tree is visible; at the root or in search mode it gets null.
                if (this.container.isShown() && this.breadCrumbList.size() > 0) {
                    organ = this.breadCrumbList.get(this.breadCrumbList.size() - 1);
                }
                this.intent = new Intent(this.mContext, AddEmployeeActivity.class);
                this.intent.putExtra("organ", organ);
                startActivity(this.intent);
                break;
            case R.id.imgClear:
                // Clearing the text fires afterTextChanged, which restores the tree and resets
                // isSearch.
                this.etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
        }
    }

    /**
     * Posts the employee number as a JSON body and shows the dialog for the length of the request.
     * On success the employee is posted on EventBus with type 3, which this class's onEvent turns
     * into a re-search in search mode.
     */
    private void deleteEmployee(NewEmployee employee) {
        String url = SharedPreferencesUtil.getIsQuickExperience(this.mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(this.mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(this.mContext);
        url = url + "/v1/employee/delete";
        L.e(url);
        // Only the employee number is sent, as a JSON object with one key, EmployeeNo.
        Map map = new HashMap();
        map.put("EmployeeNo", employee.getEmployeeNo());
        L.e(this.gson.toJson(map));
        OkHttp3ClientManager.postAsyn(this.mContext, url, this.gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                EmployeeManageActivity.this.progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                EmployeeManageActivity.this.progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The type tells subscribers such as onEvent what happened to this employee.
                    employee.setEventBusMessageType(3);
                    EventBus.getDefault().post(employee);
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Returns the first employee marked as chosen in the visible list, or null. In tree mode that
     * list is the employee rows of the current page; in search mode it is the search results.
     */
    private NewEmployee findChoosedEmployee() {
        int i;
        NewEmployee employee;
        if (this.container.isShown()) {
            // Rows of the page mix organizations and employees; only employee rows are collected.
            List<OrganAndEmployee> organAndEmployeeList = this.currentFragment == null ? null : ((EmployeeManagePageFragment) this.currentFragment).getOrganAndEmployeeList();
            List<NewEmployee> newEmployeeList = new ArrayList();
            if (organAndEmployeeList != null) {
                for (i = 0; i < organAndEmployeeList.size(); i++) {
                    OrganAndEmployee organAndEmployee = organAndEmployeeList.get(i);
                    if (organAndEmployee.getItemType() == OrganAndEmployee.EMPLOYEE_TYPE) {
                        newEmployeeList.add(organAndEmployee.getEmployee());
                    }
                }
            }
            // A page with employee rows but none chosen returns null here, without checking the
            // search results.
            if (newEmployeeList.size() > 0) {
                for (i = 0; i < newEmployeeList.size(); i++) {
                    employee = newEmployeeList.get(i);
                    if (employee.isChoose()) {
                        return employee;
                    }
                }
                return null;
            }
        } else if (this.employees != null) {
            // Search results are scanned in list order, so with two chosen employees the earlier
            // one wins.
            for (i = 0; i < this.employees.size(); i++) {
                employee = this.employees.get(i);
                if (employee.isChoose()) {
                    return employee;
                }
            }
        }
        return null;
    }

    /**
     * Goes up one level, removing the top entry of the back stack, the breadcrumb list and
     * stackFragments together, so the three stay the same depth.
     */
    private void popPreviousPage() {
        // The pop is asynchronous; the list bookkeeping below runs before the fragment manager
        // shows the previous page.
        this.fm.popBackStack();
        if (this.breadCrumbList.size() > 0) {
            this.breadCrumbList.remove(this.breadCrumbList.size() - 1);
        }
        if (this.stackFragments.size() > 0) {
            this.stackFragments.remove(this.stackFragments.size() - 1);
            // The page below the removed one becomes current, so findChoosedEmployee reads the
            // page the user sees after going back.
            this.currentFragment = (Fragment) this.stackFragments.get(this.stackFragments.size() - 1);
        }
        resetButtons();
    }

    /**
     * Gives the hardware Back key the same behavior as the title bar back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of Back is handled here; other keys and auto-repeated Back events
        // go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.fm.getBackStackEntryCount() == 1 && this.container.isShown()) {
            finish();
        } else if (this.container.isShown()) {
            popPreviousPage();
        } else {
            this.imgClear.performClick();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on the main thread. Types 1 and 3 re-run the search after half a second when search
     * mode is on; type 2 replaces the matching employee in the results; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewEmployee employee) {
        switch (employee.getEventBusMessageType()) {
            case 1:
            case 3:
                if (this.isSearch) {
                    mHandler.sendEmptyMessageDelayed(0,500);
                }
                return;
            case 2:
                // The match uses NewEmployee.equals; if no result matches, the list is left alone.
                int index = this.employees.lastIndexOf(employee);
                if (index >= 0) {
                    this.employees.set(index, employee);
                    this.mSearchEmployeeAdapter.setEmployeeList(this.employees);
                    this.mSearchEmployeeAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Actions other than ACTION_DOWN go to the window and then to onTouchEvent directly,
        // bypassing the superclass.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        } else if (KeyBoardUtils.isShouldHideInput(getCurrentFocus(), event)) {
            // A press outside the focused input closes the soft keyboard, and the event is still
            // dispatched as usual.
            KeyBoardUtils.closeKeybord(getCurrentFocus(), this.mContext);
            return super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Ends the EventBus subscription started in onCreate, so events no longer reach this finished
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate; a second registration of the
        // same object would otherwise fail.
        EventBus.getDefault().unregister(this);
    }
}
