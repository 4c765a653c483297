/*
 * Lets the user pick one or more departments of a single company and returns the choice to the
 * caller as a result. On creation a background thread loads the company's enabled departments from
 * the local database, flags those passed in as already selected, and links them into a
 * parent/child tree. Back on the main thread it opens the top page or walks down to the one
 * preselected department. Each level is a ChooseDepartmentPageFragment stacked in the container
 * under a tag taken from the rising level counter, with a matching breadcrumb entry. A keyword
 * search swaps the page stack for a flat result list until the search box is emptied.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.db.NewDepartmentDao;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseDepartmentPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.choosedepartment.ChooseDepartmentPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts a stack of department pages, with each entry on the fragment back stack mirrored by one
 * entry in breadCrumbList. Back, close and confirm actions all finish by setting a result or
 * simply finishing.
 */
public class ChooseDepartmentActivity extends SwipeBackActivity implements View.OnClickListener {
    private Context mContext;
    @BindView(R.id.layoutDepartment)
    RelativeLayout layoutDepartment;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.container)
    FrameLayout container;

    private MyProgressDialog progress;
    private FragmentManager fm;
    /**
     * Departments whose pages were opened through addFragment, in the order they were opened; the
     * top page has no entry. popPreviousPage removes the last one to stay in step with the back
     * stack.
     */
    private List<NewDepartment> breadCrumbList = new ArrayList<>();
    private NewCompany company;
    private InputMethodManager imm;
    /**
     * Last keyword sent by the keyboard's search action, not updated on every keystroke.
     */
    private String keyword = "";
    private ChooseDepartmentPageAdapter mSearchDepartmentAdapter;

    /**
     * Source of fragment and back-stack tags: the top page uses "1", and addFragment increments
     * the counter before each new page. Nothing in this class decreases it.
     */
    private int level = 1;
    /**
     * Read once from the "IsMoreChoose" extra; it controls the confirm button and is handed to
     * every page and to the search adapter.
     */
    private boolean isMoreChoose;
    /**
     * Every enabled department of the company, loaded once. After tidy the same objects also
     * appear in each other's child lists, so the selected flags read by the confirm button are the
     * ones set here.
     */
    private List<NewDepartment> departments = new ArrayList<>();
    /**
     * Replaced in onCreate by the "department" extra, which may be absent and leave this null.
     */
    private ArrayList<NewDepartment> selectedDepartments = new ArrayList<>();
    private NewDepartmentDao departmentDao;
    private NewCompanyDao companyDao;
    /**
     * Current search results; each search reassigns the field, and both adapter listeners look up
     * items in it by position.
     */
    private List<NewDepartment> searchDepartments = new ArrayList<>();
    /**
     * Maps String.valueOf(id) to department so tidy can find a parent in one lookup.
     */
    private Map<String, NewDepartment> tempMap = new HashMap<>();
    /**
     * Departments with no loaded parent, which become the items of the top page.
     */
    ArrayList<NewDepartment> topList = new ArrayList<>();
    /**
     * Zero means no company id was supplied; it may later be filled from the company found by
     * companyCode.
     */
    private long companyId;
    private String companyCode = "";
    /**
     * Fragment shown on top of the container. The back-stack listener and replaceFragment keep it
     * current so the next add can hide it.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_choose);
        ButterKnife.bind(this);
        mContext = this;
        progress = MyProgressDialog.createDialog(this);
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clears greenDAO's identity cache, so the queries below build fresh entities. Selection
        // and child-list flags left on cached objects by an earlier screen therefore do not carry
        // over.
        MyApplication.getInstance().getDaoSession().clear();
        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", false);
        selectedDepartments = (ArrayList<NewDepartment>) getIntent().getSerializableExtra("department");
        String strCompanyId = getIntent().getStringExtra("companyId");
        // An empty extra or the literal text "null" becomes 0. Any other non-numeric text makes
        // parseLong throw.
        companyId = Long.parseLong(TextUtils.isEmpty(strCompanyId) || strCompanyId.equals("null") ? "0" : strCompanyId);
        companyCode = getIntent().getStringExtra("companyCode");
        companyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();
        departmentDao = MyApplication.getInstance().getDaoSession().getNewDepartmentDao();
        fm = getSupportFragmentManager();
        // The back-stack entry name equals the tag used when the fragment was added, so after a
        // push or pop the top fragment can be found by that name. With an empty stack
        // currentFragment becomes null.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int count = fm.getBackStackEntryCount();
                currentFragment = count > 0 ? fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName()) : null;
            }
        });
        initView();

        progress.show();

        // Database loading and tree building run off the main thread while the progress dialog
        // shows. UI work is posted back to the main looper once they finish.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // A nonzero companyId wins; otherwise the company is looked up by its enabled
                // code. If neither works, departments stays an empty list and the tree is empty.
                if (companyId != 0) {
                    departments = departmentDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false), NewDepartmentDao.Properties.CompanyId.eq(companyId)).orderAsc(NewDepartmentDao.Properties.Code).list();
                } else if (!TextUtils.isEmpty(companyCode)) {
                    company = companyDao.queryBuilder().where(NewCompanyDao.Properties.Disabled.eq(false), NewCompanyDao.Properties.Code.eq(companyCode)).unique();
                    if (company != null) {
                        companyId = company.getId();
                        departments = departmentDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false), NewDepartmentDao.Properties.CompanyId.eq(companyId)).orderAsc(NewDepartmentDao.Properties.Code).list();
                    }
                }
                // Marks loaded departments that match a passed-in selection: either the same
                // nonzero id, or equal non-empty codes. Each selected item stops at its first
                // match.
                if (selectedDepartments != null && departments != null) {
                    for (int i = 0; i < selectedDepartments.size(); i++) {
                        NewDepartment depart = selectedDepartments.get(i);
                        for (int j = 0; j < departments.size(); j++) {
                            NewDepartment department = departments.get(j);
                            if ((depart.getId() != 0 && depart.getId() == department.getId()) || (!TextUtils.isEmpty(depart.getCode()) && !TextUtils.isEmpty(department.getCode()) && (depart.getCode().equals(department.getCode())))) {
                                department.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                // Must run after the flags are set and before the UI is built, because pages are
                // built from topList and child lists.
                tidy();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        // With exactly one preselected department, the screen opens at that
                        // department's own level rather than at the top.
                        if (selectedDepartments != null && selectedDepartments.size() == 1) {
                            NewDepartment department = selectedDepartments.get(0);
                            // A passed-in department with no superior id is reloaded from the
                            // database by id, or by code when the id is 0, so its real parent link
                            // is known. A failed lookup leaves it null and falls back to the top
                            // page.
                            if (department.getSuperiorDepartmentId() == null || department.getSuperiorDepartmentId() == 0) {
                                if (department.getId() != 0) {
                                    department = departmentDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false), NewDepartmentDao.Properties.Id.eq(department.getId())).build().unique();
                                } else if (!TextUtils.isEmpty(department.getCode())) {
                                    department = departmentDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false), NewDepartmentDao.Properties.Code.eq(department.getCode())).build().unique();
                                }
                            }
                            if (department != null) {
                                findParentDepartment(department);
                            } else {
                                showViewWithData();
                            }
                        } else {
                            showViewWithData();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Ancestor chain built by findParentDepartment, with the root first and a null marker in front
     * for the top page.
     */
    List<NewDepartment> parentDepartments = new ArrayList<>();

    /**
     * Recursively climbs the loaded list: each step scans for the department whose id equals the
     * current superior id and inserts it at the front. When no parent is found it inserts null and
     * replays the chain. For C (superior 2), B (id 2, superior 1) and A (id 1, no superior), the
     * list becomes [null, A, B], which opens the top page, then A's page, then B's page, where C
     * is listed.
     */
    private void findParentDepartment(NewDepartment department) {
        if (departments != null) {
            NewDepartment parentDepartment = null;
            for (int i = 0; i < departments.size(); i++) {
                parentDepartment = departments.get(i);
                if (department.getSuperiorDepartmentId() != null && department.getSuperiorDepartmentId() == parentDepartment.getId()) {
                    break;
                }
                // Clearing on each miss means a non-null value after the loop always means a
                // parent was found.
                parentDepartment = null;
            }
            if (parentDepartment != null) {
                parentDepartments.add(0, parentDepartment);
                findParentDepartment(parentDepartment);
            } else {
                parentDepartments.add(0, parentDepartment);
                recursionParentFragmentToCurrentCompany();
            }
        }
    }

    /**
     * Replays the chain in order. The null marker opens the top page, and each department then
     * pushes its child page on top, so the back button walks up the same path.
     */
    private void recursionParentFragmentToCurrentCompany() {
        if (parentDepartments != null) {
            for (int i = 0; i < parentDepartments.size(); i++) {
                NewDepartment department = parentDepartments.get(i);
                if (department == null) {
                    showViewWithData();
                } else {
                    addFragment(department);
                }
            }
        }
    }

    /**
     * Builds the top page. For each root it runs a database query for enabled children in the
     * company and sets hasChildren when any exist. It passes a null parent and topList as the
     * children, under the tag of the current level (initially "1").
     */
    private void showViewWithData() {
        ChooseDepartmentPageFragment fragment = new ChooseDepartmentPageFragment();
        if (topList != null) {
            for (int i = 0; i < topList.size(); i++) {
                NewDepartment department = topList.get(i);
                List<NewDepartment> datas = new ArrayList<>();
                if (companyId != 0) {
                    datas = departmentDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false), NewDepartmentDao.Properties.SuperiorDepartmentId.isNotNull(), NewDepartmentDao.Properties.SuperiorDepartmentId.eq(department.getId()), NewDepartmentDao.Properties.CompanyId.eq(companyId)).orderAsc(NewDepartmentDao.Properties.Code).build().list();
                } else if (!TextUtils.isEmpty(companyCode)) {
                    company = companyDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false), NewCompanyDao.Properties.Code.eq(companyCode)).unique();
                    if (company != null) {
                        datas = departmentDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false), NewDepartmentDao.Properties.SuperiorDepartmentId.isNotNull(), NewDepartmentDao.Properties.SuperiorDepartmentId.eq(department.getId()), NewDepartmentDao.Properties.CompanyId.eq(companyId)).orderAsc(NewDepartmentDao.Properties.Code).build().list();
                    }
                }
                if (datas.size() > 0) {
                    department.setHasChildren(true);
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentDepartment", null);
        bundle.putSerializable("ChildDepartment", topList);
        bundle.putBoolean("IsMoreChoose", isMoreChoose);
        fragment.setArguments(bundle);
        // Added to the back stack as well, so the top page is a stack entry; back and close both
        // rely on a count of 1 meaning only the top page is left.
        replaceFragment(fragment, true, false, String.valueOf(level));
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_department));
        if (isMoreChoose) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.sure));
        }

        btnClose.setVisibility(View.VISIBLE);

        // The list only shows search results, so pull-to-refresh is turned off.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchDepartmentAdapter = new ChooseDepartmentPageAdapter(mContext);
        mSearchDepartmentAdapter.setMoreChoose(isMoreChoose);
        mSearchDepartmentAdapter.setDepartmentList(searchDepartments);
        mListView.getRefreshableView().setAdapter(mSearchDepartmentAdapter);

        // A non-empty box hides the page container and breadcrumbs and shows the result list and
        // clear button. An empty box shows the pages again but leaves the breadcrumb row hidden.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    layoutDepartment.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                    layoutCrumbView.setVisibility(View.GONE);
                } else {
                    layoutDepartment.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }
            }
        });
        // The search only runs on the keyboard's search action. The listener returns true for
        // every action, so no editor action reaches the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    keyword = etSearch.getText().toString();
                    searchDepartment(keyword);
                }
                return true;
            }
        });
        // In search results a checked item finishes the screen with a one-item list, and an
        // unchecked item finishes it with a null list. The result is sent 200 ms after the tap
        // through a main-thread handler.
        mSearchDepartmentAdapter.setmOnItemChooseListener(new ChooseDepartmentPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int position, boolean isChecked) {
                final NewDepartment department = searchDepartments.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<NewDepartment> selectedItems = new ArrayList<>();
                        if (isChecked) {
                            selectedItems.add(department);
                        } else {
                            selectedItems = null;
                        }
                        chooseDepartments(selectedItems);
                    }
                }, 200);
            }
        });
        // Tapping a result clears the box, which switches the view back to the pages through the
        // text watcher. It then pushes that department's child page on top of whatever page was
        // showing.
        mSearchDepartmentAdapter.setmOnDepartmentItemClickListener(new ChooseDepartmentPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                etSearch.setText("");
                NewDepartment department = searchDepartments.get(position);
                addFragment(department);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
    }

    /**
     * The search is limited to the chosen company. Keyword characters such as % and _ act as
     * LIKE wildcards. An empty keyword matches every enabled department of that company.
     */
    private void searchDepartment(String keyword) {
        // Conditions in where are ANDed, and the whereOr group is ANDed with them: enabled, in
        // this company, and name or code containing the keyword. The keyword "ops" becomes the
        // pattern "%ops%" for both columns.
        searchDepartments = departmentDao.queryBuilder()
                .where(NewDepartmentDao.Properties.Disabled.eq(false), NewDepartmentDao.Properties.CompanyId.eq(companyId))
                .whereOr(NewDepartmentDao.Properties.Name.like("%" + keyword + "%"), NewDepartmentDao.Properties.Code.like("%" + keyword + "%"))
                .orderAsc(NewDepartmentDao.Properties.Code)
                .list();
        if (searchDepartments.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchDepartmentAdapter.setDepartmentList(searchDepartments);
        mSearchDepartmentAdapter.notifyDataSetChanged();
    }

    /**
     * Two passes over the loaded list: the first indexes every department by id, and the second
     * attaches each one to its parent's child list. A null superior id looks up the key "null" and
     * finds nothing, so that department goes to topList. A department whose parent is disabled or
     * in another company, and so not loaded, goes there too. Example: A(1, none) and B(2, parent
     * 1) give topList [A] and A's children [B].
     */
    private void tidy() {
        NewDepartment departmentChild;
        NewDepartment departmentParent;
        int count = departments.size();
        for (int i = 0; i < count; i++) {
            departmentChild = departments.get(i);
            tempMap.put(String.valueOf(departmentChild.getId()), departmentChild);
        }
        for (int i = 0; i < count; i++) {
            departmentChild = departments.get(i);
            departmentParent = tempMap.get(String.valueOf(departmentChild.getSuperiorDepartmentId()));
            if (departmentParent != null) {
                List<NewDepartment> childDepartments = departmentParent.getChildList();
                if (childDepartments != null) {
                    childDepartments.add(departmentChild);
                } else {
                    childDepartments = new ArrayList<>();
                    childDepartments.add(departmentChild);
                    departmentParent.setChildList(childDepartments);
                }
            } else {
                topList.add(departmentChild);
            }
        }
    }

    /**
     * Opens the page listing a department's children: it bumps the level, flags each child that
     * has enabled children of its own, then pushes the page and records the breadcrumb. A leaf
     * passes a null child list.
     */
    public void addFragment(NewDepartment department) {

        level++;
        // tidy always creates the child lists as ArrayList, which this cast relies on.
        ArrayList<NewDepartment> datas = (ArrayList<NewDepartment>) department.getChildList();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                NewDepartment dep = datas.get(i);
                List<NewDepartment> cld = new ArrayList<>();
                if (companyId != 0) {
                    cld = departmentDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false), NewDepartmentDao.Properties.SuperiorDepartmentId.isNotNull(), NewDepartmentDao.Properties.SuperiorDepartmentId.eq(dep.getId()), NewDepartmentDao.Properties.CompanyId.eq(companyId)).build().list();
                } else if (!TextUtils.isEmpty(companyCode)) {
                    company = companyDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false), NewCompanyDao.Properties.Code.eq(companyCode)).unique();
                    if (company != null) {
                        cld = departmentDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false), NewDepartmentDao.Properties.SuperiorDepartmentId.isNotNull(), NewDepartmentDao.Properties.SuperiorDepartmentId.eq(dep.getId()), NewDepartmentDao.Properties.CompanyId.eq(companyId)).build().list();
                    }
                }
                if (cld.size() > 0) {
                    dep.setHasChildren(true);
                }
            }
        }

        ChooseDepartmentPageFragment departmentFragment = new ChooseDepartmentPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentDepartment", department);
        bundle.putSerializable("ChildDepartment", datas);
        bundle.putBoolean("IsMoreChoose", isMoreChoose);
        departmentFragment.setArguments(bundle);
        replaceFragment(departmentFragment, true, false, String.valueOf(level));
        breadCrumbList.add(department);
    }

    /**
     * Single result under the same "department" extra key that the multi-select path uses for a
     * list.
     */
    public void chooseDepartment(NewDepartment department) {
        Intent intent = new Intent();
        intent.putExtra("department", department);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void chooseDepartments(ArrayList<NewDepartment> departments) {
        Intent intent = new Intent();
        intent.putExtra("department", departments);
        setResult(RESULT_OK, intent);
        finish();
    }

    //显示面包屑组件
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                NewDepartment depart = breadCrumbList.get(0);
                tvPreviousOrgan.setText(depart.getName());
                tvCurrentOrgan.setText("");
            } else {
                NewDepartment orgPrevious = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(orgPrevious.getName());

                NewDepartment orgCurrent = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(orgCurrent.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * @param fragment          fragment
     * @param isAddToBackStack  whether to add the transaction to the back stack
     * @param shouldInitAdapter replace the container content instead of adding or showing
     * @param tag               tag
     */
    private void replaceFragment(Fragment fragment, boolean isAddToBackStack, boolean shouldInitAdapter, String tag) {
        // The animation pairs slide a new page in from the right, and play in reverse when the
        // back stack pops.
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out,
                R.anim.fragment_left_in, R.anim.fragment_right_out);
        // Every call in this class passes false, so new pages are added on top, with the previous
        // one hidden rather than removed.
        if (shouldInitAdapter) {
            ft.replace(R.id.container, fragment, tag);
        } else {
            Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragmentByTag == null) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else {
                // An existing tagged fragment is only brought forward when it is hidden; a visible
                // one is left as is, though the transaction is still committed.
                if (fragmentByTag.isHidden()) {
                    if (currentFragment != null) {
                        ft.hide(currentFragment);
                    }
                    ft.show(fragmentByTag);
                    currentFragment = fragmentByTag;
                }
            }
        }

        if (isAddToBackStack) {
            ft.addToBackStack(tag);
        }
        // Allows the commit even after the state has been saved, which can happen because the
        // first page is opened from a runnable posted by the loading thread.
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.tvPreviousOrgan, R.id.imgClear, R.id.btnClose, R.id.btnPublic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // One entry means only the top page is left, so back closes the screen instead of
                // popping to an empty container.
                if (fm.getBackStackEntryCount() == 1) {
                    finish();
                } else {
                    popPreviousPage();
                }
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.btnPublic:
                // Collects every flagged department from the whole loaded tree, not just the
                // visible page, and returns them. With nothing flagged this returns an empty list.
                if (departments != null) {
                    ArrayList<NewDepartment> selectedDepartments = new ArrayList<>();
                    for (int i = 0; i < departments.size(); i++) {
                        NewDepartment department = departments.get(i);
                        if (department.isSelected()) {
                            selectedDepartments.add(department);
                        }
                    }
                    chooseDepartments(selectedDepartments);
                }
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
        }
    }

    /**
     * Pops one page and drops the matching breadcrumb; the back-stack listener then updates
     * currentFragment. The size check keeps the top page, which has no breadcrumb, from removing
     * anything.
     */
    private void popPreviousPage() {
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key is handled; the event is consumed whether it
        // pops a page or finishes.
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

    /**
     * When a page reports a single-choice selection, all flags in the loaded tree are cleared.
     * That stops a single choice from keeping earlier selections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusForOnlyChoose eventBus) {
        if (!eventBus.isMoreChoose()) {
            for (int i = 0; i < departments.size(); i++) {
                NewDepartment department = departments.get(i);
                department.setSelected(false);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down the keyboard may be closed, depending on KeyBoardUtils' check against
        // the focused view. The event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching this finished screen.
        EventBus.getDefault().unregister(this);
    }
}
