/*
 * Lets the user pick one or several companies from a tree of enabled companies and returns the
 * choice to the calling screen as the "company" result extra. onCreate loads every enabled company
 * on a background thread, marks those passed in the intent as selected, and links them into
 * parent/child lists with tidy(). On the main thread it then opens the root page, or, when exactly
 * one company was passed in, opens every ancestor page down to the page that lists that company.
 * Each page is a ChooseOwnCompanyPageFragment held on the back stack, tagged with the current
 * level and mirrored by breadCrumbList. A keyword search swaps the page container for a flat
 * result list.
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
import com.syneren.physicalinventory.db.OwnCompanyDao;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseOwnCompanyPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.chooseowncompany.ChooseOwnCompanyPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseOwnCompanyActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.layoutCompany)
    RelativeLayout layoutCompany;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;


    //fragment管理器
    private FragmentManager fm;
    //当前fragment
    private Fragment currentFragment;

    /**
     * Holds the activity itself so the anonymous listeners below can reach resources and services.
     */
    private Context mContext;

    //面包屑导航
    private List<OwnCompany> breadCrumbList = new ArrayList<>();
    /**
     * Last trimmed search text taken from the keyboard's search action.
     */
    private String keyword = "";
    private InputMethodManager imm;
    /**
     * Counter used as the fragment tag and back-stack name; the root page uses 1 and each opened
     * sub page raises it, and it is never lowered on pop, so every page gets a new tag.
     */
    private int level = 1;
    private OwnCompanyDao companyDao;
    /**
     * Every enabled company ordered by code; these same objects form the tree built by tidy() and
     * carry the selection flags that the confirm button collects.
     */
    private List<OwnCompany> companys = new ArrayList<>();
    /**
     * Companies passed in by the caller under "company"; may be null when the extra is absent.
     */
    private List<OwnCompany> selectedCompanys = new ArrayList<>();
    private ChooseOwnCompanyPageAdapter mSearchCompanyAdapter;
    /**
     * Current search results; reassigned on each search, so the item listeners read positions from
     * this field rather than from a captured list.
     */
    private List<OwnCompany> searchCompanys = new ArrayList<>();

    //要不要多选
    private boolean isMoreChoose;
    /**
     * Maps String.valueOf(id) to its company so tidy() can find a parent by superior id in one
     * lookup.
     */
    private Map<String, OwnCompany> tempMap = new HashMap<>();
    /**
     * Companies whose superior id matches no loaded company; they become the root page.
     */
    private ArrayList<OwnCompany> topList = new ArrayList<>();
    /**
     * Ancestor chain of the preselected company, root first, with a null entry in front that
     * stands for the root page.
     */
    List<OwnCompany> parentCompanys = new ArrayList<>();
    private MyProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_choose);
        ButterKnife.bind(this);
        mContext = this;
        progress = MyProgressDialog.createDialog(this);
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this,
                ContextCompat.getColor(mContext, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clears the greenDAO session cache so the queries below build new entity objects instead
        // of returning cached ones.
        MyApplication.getInstance().getDaoSession().clear();

        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", false);
        selectedCompanys = (ArrayList<OwnCompany>) getIntent().getSerializableExtra("company");
        companyDao = MyApplication.getInstance().getDaoSession().getOwnCompanyDao();

        fm = getSupportFragmentManager();
        // A pop leaves currentFragment pointing at the removed page; resetting it to what the
        // container now holds keeps the hide/show logic in replaceFragment working on the visible
        // page.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                currentFragment = fm.findFragmentById(R.id.container);
            }
        });
        initView();

        progress.show();

        // The full company query and the tree building run off the main thread behind the progress
        // dialog; all view work is posted back to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                companys = companyDao.queryBuilder().where(
                        OwnCompanyDao.Properties.Disabled.eq(false)).orderAsc(OwnCompanyDao.Properties.Code).build().list();

                // A passed company counts as the same record when the ids are equal or, failing
                // that, when both codes are non-null and equal; the inner loop stops at the first
                // match.
                if (selectedCompanys != null && selectedCompanys.size() > 0) {
                    for (int i = 0; i < selectedCompanys.size(); i++) {
                        OwnCompany selectedCompany = selectedCompanys.get(i);
                        for (int j = 0; j < companys.size(); j++) {
                            OwnCompany company = companys.get(j);
                            if (selectedCompany.getId() == company.getId()) {
                                company.setSelected(true);
                                break;
                            } else if (selectedCompany.getCode() != null && company.getCode() != null) {
                                if (selectedCompany.getCode().equals(company.getCode())) {
                                    company.setSelected(true);
                                    break;
                                }
                            }
                        }
                    }
                }

                tidy();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A page closed or recreated during the load has no window or pages left.
                        if (isDestroyed()) {
                            return;
                        }
                        progress.dismiss();
                        //多级展开
                        OwnCompany myOrgan = null;
                        // Only a single preselected company causes the pages to open down to it;
                        // zero or several preselected companies show just the root page with their
                        // flags set.
                        if (selectedCompanys != null && selectedCompanys.size() > 0 && selectedCompanys.size() == 1) {
                            OwnCompany taskOrgan = selectedCompanys.get(0);
                            if (taskOrgan != null) {
                                myOrgan = taskOrgan;
                                // A passed company with no superior id is reloaded by id, or by
                                // code when the id is 0, so that the stored record supplies its
                                // superior id for the ancestor walk.
                                if (taskOrgan.getSuperiorCompanyId() == null
                                        || taskOrgan.getSuperiorCompanyId() == 0) {
                                    if (taskOrgan.getId() != 0) {
                                        myOrgan = companyDao.queryBuilder().where(
                                                OwnCompanyDao.Properties.Disabled.eq(false)
                                                , OwnCompanyDao.Properties.Id.eq(taskOrgan.getId())).build().unique();
                                    } else if (!TextUtils.isEmpty(taskOrgan.getCode())) {
                                        List<OwnCompany> tempList = companyDao.queryBuilder().where(
                                                OwnCompanyDao.Properties.Disabled.eq(false)
                                                , OwnCompanyDao.Properties.Code.eq(taskOrgan.getCode())).build().list();
                                        if (tempList.size() > 0) {
                                            myOrgan = tempList.get(0);
                                        }
                                    }
                                }
                                if (myOrgan != null) {
                                    findParentCompany(companys, myOrgan);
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
        // In single-choose mode every flag is cleared, so the next choice is the only company
        // marked selected.
        boolean isMore = event.isMoreChoose();
        if (!isMore) {
            for (int i = 0; i < companys.size(); i++) {
                OwnCompany inspector = companys.get(i);
                inspector.setSelected(false);
            }
        }
    }

    /**
     * Runs once per load. First pass indexes every company by id, second pass appends each company
     * to its parent's child list, creating the list on first use. Because companys is ordered by
     * code, each child list and topList keep code order. Example: A has no superior, B and C have
     * superior A, so topList is [A] and A's child list is [B, C].
     */
    private void tidy(){
        int length = companys.size();
        for (int i = 0; i <length; i++) {
            OwnCompany organ = companys.get(i);
            tempMap.put(String.valueOf(organ.getId()), organ);
        }

        for (int i = 0; i < length; i++) {
            OwnCompany organ = companys.get(i);
            OwnCompany parent = tempMap.get(String.valueOf(organ.getSuperiorCompanyId()));

            // 有parent，找到了parent
            if (parent != null) {
                //将自己添加到parent的子列表中
                List<OwnCompany> childes = parent.getChildList();
                if (childes != null) {
                    childes.add(organ);
                } else {
                    List<OwnCompany> childOrgans = new ArrayList<>();
                    childOrgans.add(organ);
                    parent.setChildList(childOrgans);
                }
            } else {
                // 没有parent,加入跟列表
                topList.add(organ);
            }
        }
    }

    /**
     * Opens the root page with no parent company and topList as its children, tagged with the
     * current level.
     */
    private void showViewWithData() {
        ChooseOwnCompanyPageFragment fragment = new ChooseOwnCompanyPageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", isMoreChoose);
        bundle.putSerializable("ParentCompany", null);
        bundle.putSerializable("ChildCompany", topList);
        fragment.setArguments(bundle);
        replaceFragment(fragment, true, false, String.valueOf(level));
    }

    /**
     * Recursively walks from the given company up through superior ids, prepending each parent
     * found. Example: C under B under A gives parentCompanys [A, B], then A's missing parent adds
     * the null marker, giving [null, A, B]. The company itself is never added, so the last page
     * opened is its parent's, which lists it.
     */
    private void findParentCompany(List<OwnCompany> allCompanyList, OwnCompany ownCompany) {
        if (allCompanyList != null) {
            OwnCompany parent = null;
            for (int i = 0; i < allCompanyList.size(); i++) {
                OwnCompany organ = allCompanyList.get(i);
                if (ownCompany.getSuperiorCompanyId() != null && organ.getId() == ownCompany.getSuperiorCompanyId()) {
                    parent = organ;
                    break;
                }
            }

            if (parent != null) {
                parentCompanys.add(0, parent);
                findParentCompany(allCompanyList, parent);
            } else {
                parentCompanys.add(0, null);
                recursionParentFragmentToCurrentCompany();
            }
        }
    }

    /**
     * 从顶层开始逐级打开到当前公司所在的页面
     */
    private void recursionParentFragmentToCurrentCompany() {
        // For [null, A, B] this opens the root page, then A's children, then B's children, each as
        // its own back-stack entry and breadcrumb.
        if (parentCompanys != null && parentCompanys.size() > 0) {
            for (int j = 0; j < parentCompanys.size(); j++) {
                OwnCompany organ = parentCompanys.get(j);
                if (organ == null) {
                    showViewWithData();
                } else {
                    addFragment(organ);
                }
            }
        }
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_company));
        // The confirm button is shown only in multi-choose mode; single choices return straight
        // from the item listeners.
        if (isMoreChoose) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.sure));
        }
        btnClose.setVisibility(View.VISIBLE);
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text switches from the page container to the search list and hides the
                // breadcrumb; clearing the text brings the pages back. The search itself runs only
                // on the keyboard's search action.
                if (s.length() > 0) {
                    layoutCompany.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    //显示删除按钮
                    imgClear.setVisibility(View.VISIBLE);
                    layoutCrumbView.setVisibility(View.GONE);
                } else {
                    //内容为空不查询
                    layoutCompany.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    //不显示删除按钮
                    imgClear.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Surrounding spaces are trimmed, so input of only spaces becomes an empty
                    // keyword whose pattern "%%" matches every company with a non-null name or
                    // code.
                    keyword = etSearch.getText().toString().trim();

                    searchCompany(keyword);
                }
                // 记得返回true
                return true;
            }
        });

        // Pull-to-refresh is switched off; the wrapper is used only as a plain list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);
        mListView.getRefreshableView().addItemDecoration(
                new RecycleViewDivider(mContext,
                        LinearLayoutManager.HORIZONTAL, 1, ContextCompat
                        .getColor(mContext, R.color.divider)));

        mSearchCompanyAdapter = new ChooseOwnCompanyPageAdapter(mContext);
        mSearchCompanyAdapter.setMoreChoose(isMoreChoose);
        mSearchCompanyAdapter.setCompanyList(searchCompanys);
        mListView.getRefreshableView().setAdapter(mSearchCompanyAdapter);
        mSearchCompanyAdapter.setmOnItemChooseListener(new ChooseOwnCompanyPageAdapter.OnItemChooseListener() {

            @Override
            public void onChoose(int position, final boolean isSelected) {

                // A choice from the search list returns at once, after a 200 ms delay, as a
                // one-item list, or as null when the item was unselected.
                final OwnCompany company = searchCompanys.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<OwnCompany> companys = new ArrayList<>();
                        companys.add(company);
                        chooseCompanys(isSelected ? companys : null);
                    }
                }, 200);
            }
        });
        mSearchCompanyAdapter.setmOnCompanyItemClickListener(new ChooseOwnCompanyPageAdapter.OnItemClickListener() {

            @Override
            public void onLongClick(int position) {

            }

            @Override
            public void onClick(int position) {
                // Clearing the text makes the watcher show the page container again before the
                // chosen company's children page opens.
                etSearch.setText("");
                OwnCompany company = searchCompanys.get(position);
                addFragment(company);
            }
        });
    }

    private void searchCompany(String keyword) {
        // Runs on the main thread: enabled companies whose name or code contains the keyword,
        // ordered by code.
        searchCompanys = companyDao.queryBuilder().where(OwnCompanyDao.Properties.Disabled.eq(false))
                .whereOr(OwnCompanyDao.Properties.Name.like("%" + keyword + "%")
                        , OwnCompanyDao.Properties.Code.like("%" + keyword + "%"))
                .orderAsc(OwnCompanyDao.Properties.Code).list();


        if (searchCompanys.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }

        // The field was reassigned above, so the adapter must be given the new list before it is
        // refreshed.
        mSearchCompanyAdapter.setCompanyList(searchCompanys);
        mSearchCompanyAdapter.notifyDataSetChanged();
    }

    /**
     * 添加Fragment
     *
     * @param parentCompany *            父公司
     */
    public void addFragment(OwnCompany parentCompany) {
        // The level rises before the child check, so the tag counter grows even when the company
        // has no children and no page opens.
        level++;
        ArrayList<OwnCompany> childCompanyList = (ArrayList<OwnCompany>) parentCompany.getChildList();
        // Only a company with children opens a page; the breadcrumb is extended only when a page
        // is actually opened.
        if (childCompanyList != null && childCompanyList.size() > 0) {
            ChooseOwnCompanyPageFragment fragment = new ChooseOwnCompanyPageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsMoreChoose", isMoreChoose);
            bundle.putSerializable("ParentCompany", parentCompany);
            bundle.putSerializable("ChildCompany", childCompanyList);
            fragment.setArguments(bundle);
            replaceFragment(fragment, true, false, String.valueOf(level));
            breadCrumbList.add(parentCompany);
        }
    }


    /**
     * Returns a single NewCompany with its selection flag cleared under the same "company" key as
     * the list result.
     */
    public void chooseCompany(NewCompany company) {
        Intent intent = new Intent();
        company.setSelected(false);
        intent.putExtra("company", company);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The list may be null, which the search listener uses to return an unselected choice.
     */
    public void chooseCompanys(ArrayList<OwnCompany> companys) {
        Intent intent = new Intent();
        intent.putExtra("company", companys);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void resetBreadCrumbView() {
        // The last crumb is the current page and the one before it the previous page. Example: [A,
        // B, C] shows B as previous and C as current; [A] shows A as previous with an empty
        // current label; an empty list hides the bar.
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                OwnCompany parentCompany = breadCrumbList.get(0);
                tvPreviousOrgan.setText(parentCompany.getName());
                tvCurrentOrgan.setText("");
            } else {

                OwnCompany previousCompany = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousCompany.getName());

                OwnCompany currentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentOrgan.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }

    }

    /**
     * 替换Fragment
     *
     * @param fragment         *            替换的fragment
     * @param isAddToBackStack *            是否添加到回退栈
     * @param isClearBackStack *            是否清除回退栈，只在同一个activity中有效
     * @param tag              *            fragment的标签
     */
    private void replaceFragment(Fragment fragment, boolean isAddToBackStack, boolean isClearBackStack,
                                 String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out,
                R.anim.fragment_left_in, R.anim.fragment_right_out);

        // When not clearing, a fragment is added only when no fragment holds the tag; an existing
        // hidden one is shown again. Because levels never repeat, the add branch is taken for
        // every call shown here.
        if (isClearBackStack) {
            ft.replace(R.id.container, fragment, tag);
        } else {
            Fragment existFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (existFragment == null) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }

                ft.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else {
                if (existFragment.isHidden()) {
                    if (currentFragment != null) {
                        ft.hide(currentFragment);
                    }

                    ft.show(existFragment);
                    currentFragment = existFragment;
                }
            }
        }

        if (isAddToBackStack) {
            ft.addToBackStack(tag);
        }
        // Allows the commit after the state is saved, such as when the background load finishes
        // while the activity is stopped; such a transaction can be lost if the activity is later
        // restored.
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.imgClear, R.id.btnBack, R.id.btnClose, R.id.btnPublic, R.id.tvPreviousOrgan})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // A single back-stack entry means only the root page is open, so leaving closes
                // the activity instead of popping to an empty container.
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
                // Collects the selected flags across the whole tree, not just the visible page, so
                // choices made on several pages are returned together.
                if (companys != null) {
                    ArrayList<OwnCompany> chooseCompanys = new ArrayList<>();
                    for (int i = 0; i < companys.size(); i++) {
                        OwnCompany company = companys.get(i);
                        if (company.isSelected()) {
                            chooseCompanys.add(company);
                        }
                    }
                    chooseCompanys(chooseCompanys);
                }
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            default:
                break;
        }
    }

    private void popPreviousPage() {
        // The pop runs asynchronously, but the breadcrumb is trimmed at once; the root page has no
        // crumb, hence the size guard.
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled, so a held key does not pop several pages; it
        // is consumed so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down hides the keyboard when KeyBoardUtils reports that the touch falls outside
        // the focused input, then passes the event on normally.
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
        // Pairs with the registration in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
