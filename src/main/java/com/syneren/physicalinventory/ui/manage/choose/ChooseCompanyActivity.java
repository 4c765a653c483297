/*
 * Lets the user pick one or several enabled companies from a company hierarchy and returns the
 * choice to the caller as the activity result. onCreate loads the enabled companies on a worker
 * thread, marks the ones passed in the "company" extra as selected, and links them into parent and
 * child lists with tidy. Back on the main thread it either opens the root level or, for a single
 * preselected company, rebuilds the chain of ancestor pages down to it. Each level is a
 * ChooseCompanyPageFragment added to the container and back stack, while breadCrumbList mirrors
 * the path for the crumb bar. A search box swaps the hierarchy for a flat list queried straight
 * from the database, and results leave through chooseCompany or chooseCompanys, which set
 * RESULT_OK and finish.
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
import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseCompanyPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.choosecompany.ChooseCompanyPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseCompanyActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.layoutCompany)
    RelativeLayout layoutCompany;
    private MyProgressDialog progress;
    private FragmentManager fm;
    /**
     * Companies whose pages were opened by addFragment, root first; popPreviousPage trims it, and
     * resetBreadCrumbView reads its last two entries.
     */
    private List<NewCompany> breadCrumbList = new ArrayList<>();
    private String keyword = "";
    private InputMethodManager imm;
    /**
     * Used as the fragment tag and back-stack name; it starts at 1 for the root page and only
     * addFragment changes it, always upward.
     */
    private int level = 1;
    /**
     * The full list of enabled companies; the selection flags live on these objects, and btnPublic
     * collects the selected ones from here.
     */
    private List<NewCompany> companys = new ArrayList<>();
    private Fragment currentFragment;
    private Context mContext;
    private NewCompanyDao companyDao;
    private boolean isMoreChoose;
    /**
     * Replaced in onCreate by the intent extra, so it is null when the caller passes none; every
     * use checks for that.
     */
    private List<NewCompany> selectedCompanys = new ArrayList<>();
    private List<NewCompany> searchCompanys = new ArrayList<>();
    private ChooseCompanyPageAdapter mSearchCompanyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_choose);
        ButterKnife.bind(this);
        mContext = this;
        progress = MyProgressDialog.createDialog(this);
        // Paired with the unregister in onDestroy; registration lets onEvent receive
        // selection-mode events.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        // Clearing the session's cached entities makes the queries below load new entity objects
        // rather than reuse cached ones.
        MyApplication.getInstance().getDaoSession().clear();

        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", false);
        selectedCompanys = (ArrayList<NewCompany>) getIntent().getSerializableExtra("company");
        companyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();
        fm = getSupportFragmentManager();

        // Keeps currentFragment in step after pops, so the next replaceFragment hides the page
        // that is really on top.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                currentFragment = fm.findFragmentById(R.id.container);
            }
        });
        initView();
        progress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the result is sorted by code, so child lists built by
                // tidy keep code order.
                companys = companyDao.queryBuilder()
                        .where(NewCompanyDao.Properties.Disabled.eq(false))
                        .orderAsc(NewCompanyDao.Properties.Code).build().list();

                // Each preselected entry marks at most one company, matched by equal id or by
                // equal non-null codes.
                if (selectedCompanys != null && selectedCompanys.size() > 0) {
                    //当前已选择公列表
                    for (int i = 0; i < selectedCompanys.size(); i++) {
                        NewCompany company = selectedCompanys.get(i);
                        for (int j = 0; j < companys.size(); j++) {
                            NewCompany newCompany = companys.get(j);
                            if (company.getId() == newCompany.getId() || (company.getCode() != null &&
                                    newCompany.getCode() != null && company.getCode().equals(newCompany.getCode()))) {
                                newCompany.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                // Runs once, after the marks, so the same objects carry both the selection flags
                // and the tree links.
                tidy();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        // Only a single preselected company opens the hierarchy at its position;
                        // none or several open the root level.
                        if (selectedCompanys != null && selectedCompanys.size() == 1) {
                            NewCompany newCompany = selectedCompanys.get(0);
                            if (newCompany != null) {//更具子公司查父公司用于前台展示
                                // Without a superior id, the company is reloaded from the
                                // database: by id when it is non-zero, otherwise by its first code
                                // match. If the reload finds no enabled row, the root level opens.
                                if (newCompany.getSuperiorCompanyId() == null || newCompany.getSuperiorCompanyId() == 0L) {//如果前台传过来的次公司本身是父公司
                                    if (newCompany.getId() != 0L) {
                                        newCompany = companyDao.queryBuilder().where(NewCompanyDao.Properties.Disabled.eq(false),
                                                NewCompanyDao.Properties.Id.eq(newCompany.getId())).build().unique();
                                    } else if (!TextUtils.isEmpty(newCompany.getCode())) {
                                        List<NewCompany> unionCompanys = companyDao.queryBuilder().where(NewCompanyDao.Properties.Disabled.eq(false),
                                                NewCompanyDao.Properties.Code.eq(newCompany.getCode())).build().list();
                                        if (unionCompanys.size() > 0) {
                                            newCompany = unionCompanys.get(0);
                                        }
                                    }
                                }
                                // When the company has a superior id, the passed object is used as
                                // is, and only its ancestors are looked up in companys.
                                if (newCompany != null) {
                                    findParentCompany(companys, newCompany);
                                } else {
                                    showViewWithData();
                                }
                            }
                        } else {
                            showViewWithData();
                        }
                    }
                });
            }
        }).start();
    }

    private Map<String, NewCompany> tempMap = new HashMap<>();
    private ArrayList<NewCompany> topList = new ArrayList<>();

    /**
     * Builds the tree in two passes: first it indexes every company by String.valueOf(id), then it
     * appends each company to its parent's child list or, if no enabled parent is indexed, to
     * topList. For example, A (id 1, no superior) and B (id 2, superior 1) give topList [A] and
     * A's children [B]. A company whose parent is disabled therefore shows as top level. A second
     * call would append each child again.
     */
    private void tidy() {
        for (int i = 0; i < companys.size(); i++) {
            NewCompany company = companys.get(i);
            tempMap.put(String.valueOf(company.getId()), company);
        }
        for (int i = 0; i < companys.size(); i++) {
            NewCompany company = companys.get(i);
            NewCompany parentCompany = tempMap.get(String.valueOf(company.getSuperiorCompanyId()));
            if (parentCompany != null) {
                List<NewCompany> childCompanys = parentCompany.getChildList();
                if (childCompanys != null) {
                    childCompanys.add(company);
                } else {
                    childCompanys = new ArrayList<>();
                    childCompanys.add(company);
                    parentCompany.setChildList(childCompanys);
                }
            } else {
                topList.add(company);
            }
        }
    }

    /**
     * Opens the root page with no parent and topList as its children, tagged with the current
     * level, which is still 1 on both call paths.
     */
    private void showViewWithData() {
        ChooseCompanyPageFragment fragment = new ChooseCompanyPageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", isMoreChoose);
        bundle.putSerializable("ParentCompany", null);
        bundle.putSerializable("ChildCompany", topList);
        fragment.setArguments(bundle);
        replaceFragment(fragment, true, false, String.valueOf(level));
    }

    /**
     * The ancestor path built by findParentCompany, root first, with a null at index 0 standing
     * for the root page.
     */
    List<NewCompany> parentCompanys = new ArrayList<>();

    /**
     * 找到当前公司下的父节点公司，用于展示使用
     */
    private void findParentCompany(List<NewCompany> allCompanys, NewCompany current) {
        // Each call finds current's superior in allCompanys, prepends it and recurses upward. When
        // none is found it prepends null and builds the pages. For C under B under A (top level),
        // the list grows to [B], then [A, B], then [null, A, B], which opens the root, A's page
        // and B's page, so C shows among B's children. A top-level company yields only [null],
        // which opens the root alone.
        if (allCompanys != null) {
            NewCompany parentCompany = null;
            for (int i = 0; i < allCompanys.size(); i++) {
                NewCompany company = allCompanys.get(i);
                if (current.getSuperiorCompanyId() != null && company.getId() == current.getSuperiorCompanyId()) {
                    parentCompany = company;
                    break;
                }
            }
            if (parentCompany != null) {
                parentCompanys.add(0, parentCompany);
                findParentCompany(allCompanys, parentCompany);
            } else {
                parentCompanys.add(0, null);
                recursionParentFragmentToCurrentCompany();
            }
        }
    }

    /**
     * 依次展示父节点Fragment
     */
    private void recursionParentFragmentToCurrentCompany() {
        // Order matters: the null at index 0 opens the root first, and each addFragment then
        // stacks the next ancestor's page above it.
        if (parentCompanys != null && parentCompanys.size() > 0) {
            for (int i = 0; i < parentCompanys.size(); i++) {
                NewCompany parentCompany = parentCompanys.get(i);
                if (parentCompany == null) {
                    showViewWithData();
                } else {
                    addFragment(parentCompany);
                }
            }
        }
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_company));
        if (isMoreChoose) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.sure));
        }
        btnClose.setVisibility(View.VISIBLE);

        // Typing only swaps the views; the query itself runs when the search action is pressed.
        // Clearing the text brings the hierarchy back but not the crumb bar hidden here.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    layoutCompany.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                    layoutCrumbView.setVisibility(View.GONE);
                } else {
                    layoutCompany.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //收起键盘
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchCompany(keyword);
                }
                // Returns true for every editor action, so the field consumes them all, not only
                // search.
                return true;
            }
        });
        // Pull-to-refresh is disabled, so the view serves only as a plain scrolling list for
        // search results.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);
        mListView.getRefreshableView().addItemDecoration(
                new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1,
                        ContextCompat.getColor(mContext, R.color.divider)));
        mSearchCompanyAdapter = new ChooseCompanyPageAdapter(mContext);
        mSearchCompanyAdapter.setMoreChoose(isMoreChoose);
        // The adapter starts with the empty list; searchCompany later hands it each new result
        // list.
        mSearchCompanyAdapter.setCompanyList(searchCompanys);
        mListView.getRefreshableView().setAdapter(mSearchCompanyAdapter);


        // Choosing a search result ends the activity after 200 ms, in either selection mode,
        // returning a one-element list when selected or null when deselected.
        mSearchCompanyAdapter.setmOnItemChooseListener(new ChooseCompanyPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isSelect) {
                final NewCompany company = searchCompanys.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<NewCompany> companys = new ArrayList<>();
                        companys.add(company);
                        chooseCompanys(isSelect ? companys : null);
                    }
                }, 200);
            }
        });

        mSearchCompanyAdapter.setmOnCompanyItemClickListener(new ChooseCompanyPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Clearing the text first switches back to the hierarchy through the TextWatcher,
                // then the company's children page opens.
                etSearch.setText("");
                NewCompany company = searchCompanys.get(position);
                addFragment(company);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
    }

    /**
     * Runs on the main thread. Enabled companies whose name or code contains key are kept, since
     * greenDAO ANDs the where condition with the whereOr group. For example, key "01" matches a
     * code "0101" or any name containing "01". A "%" or "_" typed by the user acts as a LIKE
     * wildcard, and an empty key matches every row with a non-null name or code.
     */
    private void searchCompany(String key) {
        searchCompanys = companyDao.queryBuilder().where(NewCompanyDao.Properties.Disabled.eq(false))
                .whereOr(NewCompanyDao.Properties.Name.like("%" + key + "%"),
                        NewCompanyDao.Properties.Code.like("%" + key + "%"))
                .orderAsc(NewCompanyDao.Properties.Code).list();
        if (searchCompanys.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchCompanyAdapter.setCompanyList(searchCompanys);
        mSearchCompanyAdapter.notifyDataSetChanged();
    }

    public void addFragment(NewCompany company) {
        // The counter rises even when no page opens, so tags can skip numbers after a click on a
        // company without children.
        level++;
        // The cast holds because tidy creates every child list as an ArrayList.
        ArrayList<NewCompany> nextLevelCompanys = (ArrayList<NewCompany>) company.getChildList();
        if (nextLevelCompanys != null && nextLevelCompanys.size() > 0) {
            ChooseCompanyPageFragment fragment = new ChooseCompanyPageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsMoreChoose", isMoreChoose);
            bundle.putSerializable("ParentCompany", company);
            bundle.putSerializable("ChildCompany", nextLevelCompanys);
            fragment.setArguments(bundle);
            replaceFragment(fragment, true, false, String.valueOf(level));
            // The crumb grows only when a page was really added, keeping it in step with the back
            // stack.
            breadCrumbList.add(company);
        }
    }

    public void chooseCompany(NewCompany company) {
        Intent data = new Intent();
        // The flag is cleared before the single company is sent back under the same "company" key
        // that chooseCompanys uses for a list.
        company.setSelected(false);
        data.putExtra("company", company);
        setResult(RESULT_OK, data);
        finish();
    }

    public void chooseCompanys(ArrayList<NewCompany> selectedCompanys) {
        Intent data = new Intent();
        data.putExtra("company", selectedCompanys);
        setResult(RESULT_OK, data);
        finish();
    }

    public void resetBreadCrumbView() {
        // With one entry its name goes on the left and the right is empty; with more, the last two
        // fill both sides, so [A, B, C] shows B then C.
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                NewCompany parentCompany = breadCrumbList.get(0);
                tvPreviousOrgan.setText(parentCompany.getName());
                tvCurrentOrgan.setText("");
            } else {
                NewCompany parentCompany = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(parentCompany.getName());
                parentCompany = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(parentCompany.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * When isClean is true the container is simply replaced. Otherwise a page is added under a new
     * tag, or a hidden page with that tag is shown, hiding the current one in both cases. If a
     * visible page already has the tag, the transaction carries no operations but still goes on
     * the back stack. Every call here passes addBackStack true and isClean false.
     */
    private void replaceFragment(Fragment fragment, boolean addBackStack, boolean isClean, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out,
                R.anim.fragment_left_in, R.anim.fragment_right_out);
        Fragment tempFragment;
        if (isClean) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            tempFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (tempFragment == null) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else if (tempFragment.isHidden()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(tempFragment);
                currentFragment = tempFragment;
            }
        }
        if (addBackStack) {
            transaction.addToBackStack(tag);
        }
        // Unlike commit, this does not throw when the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.imgClear, R.id.btnPublic, R.id.btnClose, R.id.tvPreviousOrgan})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // One back-stack entry means the root page is on top, so back closes the activity
                // instead of popping to an empty container.
                if (fm.getBackStackEntryCount() == 1) {
                    finish();
                } else {
                    popPreviousPage();
                }
                break;
            // Pops without the single-entry check that btnBack makes.
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnPublic:
                // Collects every flagged company across the whole hierarchy, not just the visible
                // page, and finishes even when the list is empty.
                if (companys != null) {
                    ArrayList<NewCompany> selectedCompanys = new ArrayList<>();
                    for (int i = 0; i < companys.size(); i++) {
                        NewCompany company = companys.get(i);
                        if (company.isSelected()) {
                            selectedCompanys.add(company);
                        }
                    }
                    chooseCompanys(selectedCompanys);
                }
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
        }
    }

    private void popPreviousPage() {
        // popBackStack runs asynchronously, but the crumb list is trimmed at once; the crumb view
        // itself is not redrawn here.
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of zero means a held back key pops only one page.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusForOnlyChoose event) {
        // In single-choice mode all flags are cleared on the main thread, so a later collection
        // finds none.
        if (!event.isMoreChoose()) {
            for (int i = 0; i < companys.size(); i++) {
                NewCompany company = companys.get(i);
                company.setSelected(false);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down the keyboard is closed when KeyBoardUtils.isShouldHideInput reports
        // so for the focused view; the event is still dispatched normally.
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
        // Matches the register in onCreate, so the destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
