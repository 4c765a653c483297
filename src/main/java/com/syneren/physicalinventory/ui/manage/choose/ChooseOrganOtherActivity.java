/*
 * Lets the user pick companies or departments from the local database, either one or several, and
 * returns the choice to the caller. onCreate shows a progress dialog, builds the organization tree
 * on a background thread and then shows its root level as the first page. Tapping an entry drills
 * down one level: a new page fragment goes on the back stack and a breadcrumb is recorded. A name
 * search runs over the flat list of every organization. The result goes back through setResult
 * under the "organ" extra, as a single Organization or as an ArrayList of them.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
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
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseOrganPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.chooseorgan.ChooseOrganPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 选择公司或部门，支持逐级浏览、搜索与多选
 */
public class ChooseOrganOtherActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    private Context mContext;
    private FragmentManager fm;
    private Fragment currentFragment;
    /**
     * Organizations entered through addFragment, one per page pushed above the root;
     * popPreviousPage drops the last one, so the size tracks the drill-down depth.
     */
    private List<Organization> breadCrumbList = new ArrayList<>();
    private InputMethodManager imm;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    private ChooseOrganPageAdapter mSearchOrganAdapter;
    //如果是true，则只能选择部门
    private boolean isOnlyChooseDep;
    @BindView(R.id.layoutEmployee)
    RelativeLayout layoutEmployee;
    @BindView(R.id.container)
    FrameLayout container;
    //是否多选
    private boolean isMoreChoose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private String keyword = "";
    /**
     * Page counter used as each fragment's tag and back-stack name; the root page is "1", and
     * every addFragment bumps it first so the new page gets a tag not used yet.
     */
    private int level = 1;
    /**
     * Flat list of every enabled organization, companies first and then departments, each group
     * ordered by code; search and the confirm button both read it.
     */
    private List<Organization> organList = new ArrayList<>();
    /**
     * The adapter holds this same list object, so searchOrgan refills it in place instead of
     * replacing it.
     */
    private List<Organization> searchOrganList = new ArrayList<>();
    /**
     * Replaced in onCreate by the caller's "organ" extra, which may be absent and so null; tidy
     * guards against that.
     */
    private List<Organization> chooseds = new ArrayList<>();
    private MyProgressDialog progress;

    private NewCompanyDao companyDao;
    private NewDepartmentDao departmentDao;

    ArrayList<Organization> topOrganList = new ArrayList<>();//顶层组织，作为第一页的数据
    /**
     * For example, company 5 is stored under "5_company" and department 5 under "5_department", so
     * equal ids of the two kinds never collide.
     */
    Map<String, Organization> tempMap = new HashMap<>();//"ID_类型"->Entity的Map

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_choose);
        ButterKnife.bind(this);
        mContext = this;
        progress = MyProgressDialog.createDialog(this);

        StatusBar.setStatusBarLightMode(this,ContextCompat.getColor(mContext,R.color.main_white_color),true);

        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        isOnlyChooseDep = getIntent().getBooleanExtra("IsOnlyChooseDep", false);
        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", false);
        // The caller must pass an ArrayList here, otherwise the cast throws.
        chooseds = (ArrayList<Organization>) getIntent().getSerializableExtra("organ");

        // Clears the greenDAO session's entity cache so the queries below build entities from the
        // current database rows.
        MyApplication.getInstance().getDaoSession().clear();
        companyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();
        departmentDao = MyApplication.getInstance().getDaoSession().getNewDepartmentDao();

        fm = getSupportFragmentManager();
        // Keeps currentFragment pointing at the page actually in the container after a pop,
        // because replaceFragment decides what to hide from this field.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                currentFragment = fm.findFragmentById(R.id.container);
            }
        });

        initView();

        progress.show();
        // The database queries and tree building in tidy run off the main thread; only the dialog
        // dismissal is posted back to the UI thread. tidy posts its fragment transaction before
        // this post, so the first page is added before the dialog closes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                tidy();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * 整理组织数据，标记已选中的组织，并显示第一页
     */
    private void tidy(){
        // The tree must be built first because the marking loop below works on organList.
        tidyData3();

        if (chooseds != null) {
            for (int i = 0; i < chooseds.size(); i++) {
                Organization chosen = chooseds.get(i);
                for (int j = 0; j < organList.size(); j++) {
                    Organization organ = organList.get(j);
                    // Matches on both kind and id, since a company and a department can share an
                    // id. The flag is set on the organList instances, which are also the tree's
                    // nodes and the ones the confirm button scans.
                    if (organ.isIsCompany() == chosen.isIsCompany()
                            && organ.getId() == chosen.getId()) {
                        organ.setSelected(true);
                    }
                }
            }
        }

        final ChooseOrganPageFragment cof = new ChooseOrganPageFragment();
        Bundle b = new Bundle();
        b.putBoolean("IsMoreChoose", isMoreChoose);
        // A null parent tells the page that it is showing the top level.
        b.putSerializable("ParentOrganization", null);
        b.putSerializable("ChildOrganizations", topOrganList);
        b.putBoolean("IsOnlyChooseDep", isOnlyChooseDep);
        cof.setArguments(b);
        // Fragment transactions must be made on the main thread, and tidy runs on the worker
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                replaceFragment(cof, true, false, String.valueOf(level));
            }
        });
    }

    /**
     * 初始化一些查询结果，放置入organList
     * 将organList的数据组织好，放入topOrganList
     */
    private void tidyData3(){
        // Only rows whose Disabled flag is false are loaded, so a disabled parent is simply not
        // found when the tree is linked below.
        List<NewCompany> companies = companyDao.queryBuilder()
                .where(NewCompanyDao.Properties.Disabled.eq(false))
                .orderAsc(NewCompanyDao.Properties.Code)
                .build().list();
        List<NewDepartment> departments = departmentDao.queryBuilder()
                .where(NewDepartmentDao.Properties.Disabled.eq(false))
                .orderAsc(NewDepartmentDao.Properties.Code)
                .build().list();

        for (int i = 0; i < companies.size(); i++) {
            NewCompany company = companies.get(i);
            Organization organ = new Organization();
            organ.setIsCompany(true);
            // Each load gives every node a new random UUID as newId, so newId does not stay the
            // same between visits to this screen.
            organ.setNewId(UUID.randomUUID().toString());
            organ.setCode(company.getCode());
            organ.setName(company.getName());
            organ.setId(company.getId());
            organ.setPId(company.getSuperiorCompanyId());

            tempMap.put(company.getId() + "_company", organ);

            organList.add(organ);
        }

        for (int i = 0; i < departments.size(); i++) {
            NewDepartment department = departments.get(i);
            Organization organ = new Organization();
            organ.setIsCompany(false);
            organ.setNewId(UUID.randomUUID().toString());
            organ.setCode(department.getCode());
            organ.setName(department.getName());
            organ.setId(department.getId());
            organ.setCompanyId(department.getCompanyId());
            organ.setPId(department.getSuperiorDepartmentId());

            tempMap.put(organ.getId() + "_department", organ);

            organList.add(organ);
        }

        // Runs after both loops so every node is already in tempMap, which makes the parent
        // lookups independent of row order. Children are appended in organList order: under a
        // company, its child companies come before its departments, and each group is sorted by
        // code.
        for (int i = 0; i < organList.size(); i++) {
            Organization organization = organList.get(i);
            if (organization.isIsCompany()){
                // A company is a root when it has no superior id, or 0.
                if (organization.getPId() == null || organization.getPId() == 0) {
                    topOrganList.add(organization);
                }else {
                    Organization parent = tempMap.get(organization.getPId() + "_company");
                    if (parent !=null){
                        List<Organization> childs = parent.getChildList();
                        if (childs != null){
                            childs.add(organization);
                        }else {
                            childs = new ArrayList<>();
                            childs.add(organization);
                            parent.setChildList(childs);
                        }
                    }else {
                        // A company whose superior is not among the loaded companies is also shown
                        // at the top level rather than dropped.
                        topOrganList.add(organization);
                    }
                }
            }else {
                // Departments look first for a parent department. For example, department 7 with
                // superior department 3 missing and companyId 2 ends up as a child of company 2.
                Organization parent = tempMap.get(organization.getPId() + "_department");
                if (parent !=null){
                    List<Organization> childs = parent.getChildList();
                    if (childs != null){
                        childs.add(organization);
                    }else {
                        childs = new ArrayList<>();
                        childs.add(organization);
                        parent.setChildList(childs);
                    }
                }else {//没有找到上级部门，则看看能不能找到公司
                    Organization company = tempMap.get(organization.getCompanyId() + "_company");
                    if (company !=null){
                        List<Organization> childs = company.getChildList();
                        if (childs != null){
                            childs.add(organization);
                        }else {
                            childs = new ArrayList<>();
                            childs.add(organization);
                            company.setChildList(childs);
                        }
                    }else {//连公司都没有，则放到topOrganList中
                        topOrganList.add(organization);
                    }
                }
            }
        }
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_company_department));
        if (isMoreChoose) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.sure));
        }
        btnClose.setVisibility(View.VISIBLE);

        //搜索相关
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchOrganAdapter = new ChooseOrganPageAdapter(mContext);
        mSearchOrganAdapter.setMoreChoose(isMoreChoose);
        mSearchOrganAdapter.setOrganList(searchOrganList);
        mListView.getRefreshableView().setAdapter(mSearchOrganAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text switches to the search panel and hides the tree pages and breadcrumbs.
                // Emptying the field only brings back the page container and hides the clear icon.
                if (s.length() > 0) {
                    layoutEmployee.setVisibility(View.VISIBLE);
                    layoutCrumbView.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                }else {
                    layoutEmployee.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searching runs only on the keyboard's search action, not on each keystroke.
                // Returning true consumes every editor action, including ones that do nothing
                // here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString();
                    searchOrgan(keyword);
                }
                return true;
            }
        });

        mSearchOrganAdapter.setmOnOrganItemClickListener(new ChooseOrganPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Clearing the text first makes the watcher swap back to the page container. The
                // tapped result then opens as a new drill-down page.
                etSearch.setText("");
                Organization organization = searchOrganList.get(position);
                addFragment(organization);
            }
        });

        mSearchOrganAdapter.setmOnItemChooseListener(new ChooseOrganPageAdapter.OnItemChooseListener() {
            @Override
            public void onClick(final int position, final boolean isChecked) {
                //提供点击延迟效果
                final Organization organization = searchOrganList.get(position);
                // A Handler created on the UI thread posts the delayed result back to that thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ArrayList<Organization> organs = new ArrayList<>();
                        organs.add(organization);
                        chooseOrgans(isChecked ? organs : null);
                    }
                }, 200L);
            }
        });
    }

    /**
     * Returns a single Serializable Organization under "organ", while chooseOrgans uses the same
     * key for a list, so the caller must know which type to read.
     */
    public void chooseOrgan(Organization organization) {
        Intent intent = new Intent();
        intent.putExtra("organ", organization);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void chooseOrgans(ArrayList<Organization> organs) {
        Intent intent = new Intent();
        intent.putExtra("organ", organs);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void addFragment(Organization organ) {
        level++;
        // A leaf node has no child list, so its page receives null children.
        ArrayList<Organization> childList = (ArrayList<Organization>) organ.getChildList();

        ChooseOrganPageFragment cof = new ChooseOrganPageFragment();
        Bundle b = new Bundle();
        b.putBoolean("IsMoreChoose", isMoreChoose);
        b.putSerializable("ParentOrganization", organ);
        b.putSerializable("ChildOrganizations", childList);
        b.putBoolean("IsOnlyChooseDep", isOnlyChooseDep);
        cof.setArguments(b);
        // Since the tag is new, replaceFragment hides the current page, adds this one and pushes a
        // back-stack entry under that same tag.
        replaceFragment(cof, true, false, String.valueOf(level));

        breadCrumbList.add(organ);
    }

    public void resetBreadCrumbView() {
        // Shows the last two crumbs: with [A, B, C] it shows B as previous and C as current. With
        // a single crumb it appears as previous and current is blank.
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                Organization previousCrumb = breadCrumbList.get(0);
                tvPreviousOrgan.setText(previousCrumb.getName());
                tvCurrentOrgan.setText("");
            } else {
                Organization previousCrumb = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousCrumb.getName());
                Organization currentCrumb = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentCrumb.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    private void replaceFragment(Fragment fragment, boolean addToBackStack,
                                 boolean replace, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out,
                R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (replace) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            // With replace false, which every call here uses, a tag not yet in use means hide the
            // current page and add the new one. If a hidden fragment already holds the tag, it is
            // shown again instead. A visible one is left as it is, and only the back-stack entry
            // is added.
            Fragment existing = getSupportFragmentManager().findFragmentByTag(tag);
            if (existing == null) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else {
                if (existing.isHidden()) {
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);
                    }
                    transaction.show(existing);
                    currentFragment = existing;
                }
            }
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Unlike commit, this does not throw if the activity's state has already been saved, but
        // such a transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.btnClose, R.id.btnPublic, R.id.tvPreviousOrgan, R.id.imgClear})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack://返回
                // One entry means only the root page is on the back stack, so back closes the
                // screen instead of leaving the container empty.
                int count = fm.getBackStackEntryCount();
                if (count == 1) {
                    ChooseOrganOtherActivity.this.finish();
                } else {
                    popPreviousPage();
                }
                break;
            case R.id.btnClose://取消
                finish();
                break;
            // Collects every selected organization from the flat list, wherever it sits in the
            // tree, and returns them in organList order: companies first, then departments, each
            // by code.
            case R.id.btnPublic:
                if (organList != null) {
                    ArrayList<Organization> organs = new ArrayList<>();
                    for (int i = 0; i < organList.size(); i++) {
                        Organization organ = organList.get(i);
                        if (organ.isSelected()) {
                            organs.add(organ);
                        }
                    }
                    chooseOrgans(organs);
                }
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                // The last case needs no break; it pops one page the same way as back.
                popPreviousPage();
        }
    }

    private void searchOrgan(String keyword) {
        searchOrganList.clear();
        if (organList != null) {
            for (int i = 0; i < organList.size(); i++) {
                Organization organ = organList.get(i);
                // Case-sensitive substring match on the name over all levels; an empty keyword
                // matches every organization.
                if (organ.getName().contains(keyword)) {
                    searchOrganList.add(organ);
                }
            }
            // Toggles the "no records" text to match whether anything was found.
            if (searchOrganList.size() == 0) {
                tvNoRecode.setVisibility(View.VISIBLE);
            } else {
                tvNoRecode.setVisibility(View.GONE);
            }
            mSearchOrganAdapter.setOrganList(searchOrganList);
            mSearchOrganAdapter.notifyDataSetChanged();
        }
    }

    private void popPreviousPage() {
        // popBackStack is asynchronous; currentFragment is updated later by the back-stack
        // listener from onCreate.
        fm.popBackStack();//移除顶栈
        // The guard covers popping from the root page, which has no breadcrumb.
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as btnBack. Auto-repeated presses are not
        // handled by this branch, and the handled press returns true so the default back handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            int count = fm.getBackStackEntryCount();
            if (count == 1) {
                ChooseOrganOtherActivity.this.finish();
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
        // On each ACTION_DOWN, the keyboard is closed when the helper judges it should be hidden
        // for this focused view and touch, and the event is then dispatched normally.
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
}
