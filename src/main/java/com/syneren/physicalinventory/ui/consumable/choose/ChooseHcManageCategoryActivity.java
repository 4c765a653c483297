/*
 * Lets the user pick consumable categories, either one at a time from search results or, in
 * multi-choose mode, by ticking several and confirming. onCreate loads enabled categories from the
 * local database and marks the one passed in the intent. It builds a parent–child tree from them,
 * then opens a stack of fragment pages from the top level down to the parent of that category.
 * Each page is added over the previous one under a tag taken from the rising level counter, and
 * back navigation pops the stack and the breadcrumb list together. The chosen categories go back
 * to the caller as a result list, and an event from the pages clears selections in single-choose
 * mode.
 */
package com.syneren.physicalinventory.ui.consumable.choose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.HcCategoryDao;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseHcManageCategoryPageAdapter;
import com.syneren.physicalinventory.ui.consumable.choose.fragment.ChooseHcCategoryPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseHcManageCategoryActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.layoutHcCategory)
    RelativeLayout layoutHcCategory;
    @BindView(R.id.btnClose)
    ImageView btnClose;

    /**
     * The page now visible in the container. replaceFragment hides it before adding or showing
     * another page, and the back stack listener refreshes it after pops.
     */
    private Fragment currentFragment;
    private Context mContext;
    /**
     * Categories whose child pages are open, oldest first. addFragment appends to it and
     * popPreviousPage removes the last entry, so it follows the back stack above the top page.
     */
    private List<HcCategory> breadCrumbList = new ArrayList<>();
    private String keyword = "";
    private InputMethodManager imm;
    private FragmentManager fm;
    /**
     * Depth counter used as each page's fragment tag. It starts at 1 for the top page, and only
     * addFragment changes it, always upward, so tags are never reused.
     */
    private int level = 1;
    private ChooseHcManageCategoryPageAdapter mSearchHcManageCategoryPageAdapter;
    /**
     * Read from the IsMoreChoose intent extra. It shows the confirm button and is passed to every
     * page and to the search adapter.
     */
    private boolean isMoreChoose;
    /**
     * Flat list of enabled categories, sorted by code. The tree built by recursiveHcCatetory links
     * these same objects, and the confirm button collects their selected flags.
     */
    private List<HcCategory> hcCategorys = new ArrayList<HcCategory>();
    /**
     * Current search results. Each search reassigns it, and the item chooser reads taps from
     * whatever list it holds.
     */
    private List<HcCategory> searchHcCategorys = new ArrayList<HcCategory>();
    /**
     * Ancestors of the preselected category, top level first. A null at index 0 stands for the
     * top-level page.
     */
    List<HcCategory> parentCategorys = new ArrayList<HcCategory>();
    private HcCategoryDao hcCategoryDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_category_choose);
        ButterKnife.bind(this);

        mContext = this;
        // Registered here and unregistered in onDestroy, so onEvent receives selection events for
        // the whole life of the screen.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        //获取输入法管理器
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        Intent intent = getIntent();
        isMoreChoose = intent.getBooleanExtra("IsMoreChoose", false);

        boolean disabled = false;
        // The category the caller chose before. It may be null, and then only the top page opens.
        HcCategory hcCategory = (HcCategory) getIntent().getSerializableExtra("hcCategory");

        // Clearing the session drops greenDAO's cached entities, so the queries below read current
        // rows.
        MyApplication.getInstance().getDaoSession().clear();
        hcCategoryDao = MyApplication.getInstance().getDaoSession().getHcCategoryDao();

        fm = getSupportFragmentManager();

        //监听fragmnet
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                // After a pop, currentFragment is set to what the manager reports for the
                // container, so the next add hides that page and not the popped one.
                currentFragment = fm.findFragmentById(R.id.container);
            }
        });

        // Views and the search adapter are set up before any data is loaded. The adapter starts on
        // the empty search list.
        initView();

        // Loads only enabled categories (disabled is false), ordered by code. This order also sets
        // the order of children within each parent in the tree.
        hcCategorys = hcCategoryDao.queryBuilder().where(HcCategoryDao.Properties.Disabled.eq(disabled)).orderAsc(HcCategoryDao.Properties.Code).build().list();
        if (hcCategory != null) {
            // Marks as selected every loaded category whose code equals the code of the
            // preselected one.
            for (int i = 0; i < hcCategorys.size(); i++) {
                HcCategory category = hcCategorys.get(i);
                if (category.getCode().equals(hcCategory.getCode())) {
                    category.setSelected(true);
                }
            }
        }

        // The tree has to exist before findParentCategory and showViewWithData run, because they
        // read childList and topHighHcCategoryList.
        recursiveHcCatetory(hcCategorys);

        if (hcCategory != null) {
            //先找到用户选择的分类，然后根据这个分类显示层级
            if (TextUtils.isEmpty(hcCategory.getParentCode())) {
                // When the passed category has no parent code, it is looked up again by its id if
                // non-zero, otherwise by code. If no enabled row matches, unique() gives null and
                // only the top page opens.
                if (hcCategory.getId() != null && hcCategory.getId() != 0) {
                    hcCategory = hcCategoryDao.queryBuilder().where(HcCategoryDao.Properties.Id.eq(hcCategory.getId()), HcCategoryDao.Properties.Disabled.eq(disabled)).build().unique();
                } else if (!TextUtils.isEmpty(hcCategory.getCode())) {
                    hcCategory = hcCategoryDao.queryBuilder().where(HcCategoryDao.Properties.Code.eq(hcCategory.getCode()), HcCategoryDao.Properties.Disabled.eq(disabled)).build().unique();
                }
            }
            if (hcCategory != null) {
                findParentCategory(hcCategory);
            } else {
                showViewWithData();
            }
        } else {
            showViewWithData();
        }
    }

    /**
     * 递归查找当前分类的父级
     *
     * @param hcCategory
     */
    private void findParentCategory(HcCategory hcCategory) {
        if (hcCategorys == null) {
            return;
        }
        HcCategory parentCategory = null;
        // Linear search of the flat list for the entry whose code equals this category's parent
        // code. An empty parent code never matches, so the walk stops at a top-level category.
        for (int i = 0; i < hcCategorys.size(); i++) {
            HcCategory category = hcCategorys.get(i);
            if (!TextUtils.isEmpty(hcCategory.getParentCode()) && category.getCode().equals(hcCategory.getParentCode())) {
                parentCategory = category;
                break;
            }
        }
        // Each parent found is put at the front and searched in turn. For C under B under
        // top-level A, the list ends as [null, A, B]; C itself is not added.
        if (parentCategory != null) {
            parentCategorys.add(0, parentCategory);
            findParentCategory(parentCategory);
        } else {
            //创建一个空的Fragment，因为最初一层的数据只有到TopHighHcCategoryList才有
            parentCategorys.add(0, null);
            //逐层显示父级分类的层级
            recursionParentFragmentToCurrentCategory();
        }
    }

    /**
     * 逐层添加父级分类的fragment到当前选择的分类
     */
    private void recursionParentFragmentToCurrentCategory() {
        if (parentCategorys == null) {
            return;
        }
        // Walks from the top level down. The null entry opens the top page with tag 1, then each
        // ancestor opens a page of its children. [null, A, B] gives pages tagged 1, 2 and 3, with
        // B's children on top and breadcrumbs [A, B].
        for (int i = 0; i < parentCategorys.size(); i++) {
            HcCategory hcCategory = parentCategorys.get(i);
            if (hcCategory == null) {
                showViewWithData();
            } else {
                addFragment(hcCategory);
            }

        }

    }

    private void showViewWithData() {
        // The top page has no parent and shows the top-level categories as its children. It is
        // tagged with the current level, which is 1 when reached from onCreate.
        ChooseHcCategoryPageFragment topHighHcCategoryPageFragment = new ChooseHcCategoryPageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", isMoreChoose);
        bundle.putSerializable("ParentHcCategory", null);
        bundle.putSerializable("ChildHcCategory", topHighHcCategoryList);
        topHighHcCategoryPageFragment.setArguments(bundle);
        replaceFragment(topHighHcCategoryPageFragment, true, false, String.valueOf(level));
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.please_item_type));

        // The confirm button appears only in multi-choose mode.
        if (isMoreChoose) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.sure));
        }

        btnClose.setVisibility(View.VISIBLE);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text switches to the search list and hides the breadcrumb bar and the page
                // stack. Empty text shows the pages again.
                if (s.length() > 0) {
                    layoutHcCategory.setVisibility(View.VISIBLE);
                    layoutCrumbView.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    // The breadcrumb bar is not restored here. It stays hidden after a search
                    // until resetBreadCrumbView is called.
                    layoutHcCategory.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs only on the keyboard's search action. The keyword is trimmed, so
                // input made only of spaces searches for an empty string, which matches every
                // enabled category.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);  //强制隐藏键盘
                    keyword = etSearch.getText().toString().trim();

                    searchHcCategorys(keyword);
                }
                // Returns true for every action, so the editor consumes them all, not just search.
                return true;
            }
        });

        // Pull-to-refresh is turned off, and scrolling is disabled during refresh.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // 设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);

        // 添加分割线
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mSearchHcManageCategoryPageAdapter = new ChooseHcManageCategoryPageAdapter(mContext);
        mSearchHcManageCategoryPageAdapter.setMoreChoose(isMoreChoose);
        mSearchHcManageCategoryPageAdapter.setCategoryList(searchHcCategorys);
        mListView.getRefreshableView().setAdapter(mSearchHcManageCategoryPageAdapter);
        mSearchHcManageCategoryPageAdapter.setmOnItemChooseListener(new ChooseHcManageCategoryPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // The result goes back 200 ms after the tap, and the item is read from the list
                // at the tap. Unchecking returns a null list.
                final HcCategory organCategory = searchHcCategorys.get(position);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<HcCategory> organCategories = new ArrayList<HcCategory>();
                        organCategories.add(organCategory);
                        chooseHcCategory(isChecked ? organCategories : null);
                    }
                }, 200);
            }
        });
    }

    private void searchHcCategorys(String keyword) {
        // Matches the keyword anywhere in the name or code of enabled categories. For example,
        // keyword 01 finds codes 01, 0101 and 1201. The keyword goes into the LIKE pattern as
        // typed, so % or _ in it act as SQL wildcards.
        searchHcCategorys = hcCategoryDao.queryBuilder().where(HcCategoryDao.Properties.Disabled.eq(false)).whereOr(HcCategoryDao.Properties.Name.like("%" + keyword + "%"),
                HcCategoryDao.Properties.Code.like("%" + keyword + "%")).list();
        if (searchHcCategorys.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        // The adapter must be handed the new list object, because the field was reassigned, not
        // refilled.
        mSearchHcManageCategoryPageAdapter.setCategoryList(searchHcCategorys);
        mSearchHcManageCategoryPageAdapter.notifyDataSetChanged();
    }


    /**
     * Top-level categories of the tree. recursiveHcCatetory fills it, and it is passed to the top
     * page.
     */
    ArrayList<HcCategory> topHighHcCategoryList = new ArrayList<>();//最高层的分类列表
    /**
     * Lookup from code to category used while linking children. With duplicate codes, the later
     * entry replaces the earlier one.
     */
    Map<String, HcCategory> tempMap = new HashMap<>();

    /**
     * 生成层级的品项分类列表
     *
     * @param list 品项分类
     */
    private void recursiveHcCatetory(List<HcCategory> list) {
        // Both collections are cleared so a rebuild starts fresh. The child lists stored on the
        // categories themselves are not cleared.
        topHighHcCategoryList.clear();
        tempMap.clear();
        for (int i = 0, len = list.size(); i < len; i++) {
            HcCategory hcCategory = list.get(i);
            tempMap.put(hcCategory.getCode(), hcCategory);
        }


        // Second pass links each category to its parent by code. A category becomes top level when
        // it has no parent code or its parent is not in the list, such as a disabled parent.
        // Example: 01, 0101 (parent 01) and 02 (parent 99) give top level [01, 02] and children of
        // 01 [0101].
        for (int i = 0, len = list.size(); i < len; i++) {
            HcCategory hcCategory = list.get(i);
            if (TextUtils.isEmpty(hcCategory.getParentCode())) {
                topHighHcCategoryList.add(hcCategory);
            } else {
                HcCategory parentHcCategory = tempMap.get(hcCategory.getParentCode());
                if (parentHcCategory == null) {
                    topHighHcCategoryList.add(hcCategory);
                } else {
                    List<HcCategory> childHcCategorys = parentHcCategory.getChildList();
                    if (childHcCategorys == null) {
                        childHcCategorys = new ArrayList<>();
                        childHcCategorys.add(hcCategory);
                        parentHcCategory.setChildList(childHcCategorys);
                    } else {
                        childHcCategorys.add(hcCategory);
                    }
                }
            }
        }
    }

    public void addFragment(HcCategory parentHcCategory) {
        // level rises even when the category has no children and no page is added, so the next
        // page's tag skips a number.
        level++;
        // The cast relies on childList holding an ArrayList, which recursiveHcCatetory creates.
        ArrayList<HcCategory> childHcCategorys = (ArrayList<HcCategory>) parentHcCategory.getChildList();
        if (childHcCategorys == null || childHcCategorys.size() <= 0) {
            return;
        }

        ChooseHcCategoryPageFragment pageFragment = new ChooseHcCategoryPageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", isMoreChoose);
        bundle.putSerializable("ParentHcCategory", parentHcCategory);
        bundle.putSerializable("ChildHcCategory", childHcCategorys);
        pageFragment.setArguments(bundle);
        // Added over the current page instead of replacing it, and pushed on the back stack under
        // the same tag.
        replaceFragment(pageFragment, true, false, String.valueOf(level));

        // The breadcrumb is recorded only when a page was actually added.
        breadCrumbList.add(parentHcCategory);
    }

    public void chooseHcCategory(ArrayList<HcCategory> hcCategoryList) {
        // Returns the list as the hcCategory extra with RESULT_OK and closes. A null list, sent
        // when a search item is unchecked, also comes back as RESULT_OK.
        Intent intent = new Intent();
        //对象的创建需要实现Serializable接口
        intent.putExtra("hcCategory", hcCategoryList);
        //果单纯的只需要返回数据，不需要知道请求来源
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void chooseHcCategorys(ArrayList<HcCategory> hcCategoryList) {
        // Gives the same result as chooseHcCategory. The confirm button calls it with every
        // selected category, which may be an empty list.
        Intent intent = new Intent();
        //对象的创建需要实现Serializable接口
        intent.putExtra("hcCategory", hcCategoryList);
        //果单纯的只需要返回数据，不需要知道请求来源
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void resetBreadCrumbView() {
        // Shows the last two crumbs. [A] sets the previous label to A and clears the current
        // label, and [A, B, C] shows B then C. An empty list hides the bar.
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                HcCategory firstCategory = breadCrumbList.get(0);
                tvPreviousOrgan.setText(firstCategory.getName());
                tvCurrentOrgan.setText("");
            } else {
                HcCategory previousCategory = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousCategory.getName());

                HcCategory currentCategory = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentCategory.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean isReplace, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        // The four animations are for enter, exit, enter after a pop, and exit on a pop.
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        // Every caller here passes isReplace as false, so pages are stacked by add and hide.
        if (isReplace) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            // A page that already holds the tag is shown again if it is hidden. If it is visible
            // nothing changes, but the transaction is still pushed and committed.
            Fragment fragmentBy = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragmentBy == null) {
                if (currentFragment != null) {//先隐藏
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else {
                if (fragmentBy.isHidden()) {
                    if (currentFragment != null) { //先隐藏
                        transaction.hide(currentFragment);
                    }
                    transaction.show(fragmentBy);
                    currentFragment = fragmentBy;
                }
            }
        }

        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }

        // commitAllowingStateLoss lets the commit go through even after the activity state is
        // saved, but that change is lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.imgClear, R.id.tvPreviousOrgan, R.id.btnClose})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // With one back stack entry the top page is showing, so back closes the screen
                // instead of popping to an empty container.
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
                // Collects every category in the flat list whose selected flag is set.
                if (hcCategorys != null) {
                    ArrayList<HcCategory> chooseCategorys = new ArrayList<HcCategory>();
                    for (int i = 0; i < hcCategorys.size(); i++) {
                        HcCategory category = hcCategorys.get(i);
                        if (category.isSelected()) {
                            chooseCategorys.add(category);
                        }
                    }

                    chooseHcCategorys(chooseCategorys);
                }
                break;
            case R.id.imgClear:
                // Clearing the text makes afterTextChanged hide the search list and show the pages
                // again.
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
        }
    }

    private void popPreviousPage() {
        // popBackStack is asynchronous, so the breadcrumb is trimmed before the pop takes effect.
        // level is left unchanged.
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key. The same rule as the back
        // button decides whether to close or to pop.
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

    /**
     * 响应在Fragment选择的品项
     *
     * @param hcCategoryEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusForOnlyChoose hcCategoryEventBus) {
        // In single-choose mode, a choice on a page clears every selected flag in the flat list.
        // In multi-choose mode the event changes nothing here.
        if (!hcCategoryEventBus.isMoreChoose()) {
            for (int i = 0; i < hcCategorys.size(); i++) {
                HcCategory hcCategory = hcCategorys.get(i);
                hcCategory.setSelected(false);
            }
        }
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
        // On a press, the keyboard is closed when the helper says it should be, then the event
        // goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {    // 判断是否需要隐藏键盘
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions go straight to the window and then to onTouchEvent. These are the same
        // steps Activity.dispatchTouchEvent takes, minus its press-only onUserInteraction call.
        return onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册
        EventBus.getDefault().unregister(this);
    }
}
