/*
 * Lets the user pick one comparison condition from a list passed in the launching Intent, and
 * returns it as the activity result. The list under "HcCheckFilterTypes" is stored, and the entry
 * whose id matches the "HcCheckFilterType" extra is marked chosen. That list becomes the root page
 * in container. addFragment pushes further pages, each tagged with the current level number and
 * added to the back stack, while breadCrumbList follows the parent filters of those pages for the
 * crumb bar. Typing in the search box swaps container for a result list that is filled only when
 * the keyboard search action fires. Choices from the search list and from btnPublic end in
 * chooseHcCheckFilter, which sets RESULT_OK and finishes.
 */
package com.syneren.physicalinventory.ui.consumable.choose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.HcCheckFilter;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseHcCheckFilterPageAdapter;
import com.syneren.physicalinventory.ui.consumable.choose.fragment.ChooseHcCheckFilterPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseHcCheckFilterActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate and used wherever a Context is needed for strings, colours
     * and system services.
     */
    private Context mContext;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    private FragmentManager fm;
    /**
     * The page that replaceFragment treats as visible: it hides this page before adding or showing
     * another, and popPreviousPage resets it before a pop.
     */
    private Fragment currentFragment;
    /**
     * Parent filter of each pushed page, in push order, one per level above the root;
     * resetBreadCrumbView shows the last two.
     */
    private List<HcCheckFilter> breadCrumbList = new ArrayList<>();

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    /**
     * After onCreate this holds the list from the launching Intent; searchHcCheckFilter and the
     * btnPublic branch check it for null before reading it.
     */
    private List<HcCheckFilter> hcCheckFilters = new ArrayList<>();
    /**
     * The search adapter is given this same list instance, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<HcCheckFilter> searchHcCheckFilters = new ArrayList<>();
    private ChooseHcCheckFilterPageAdapter mSearchHcCheckFilterAdapter;
    /**
     * Child lists keyed by parent filter name, with the root list under the null key, which
     * HashMap permits.
     */
    private Map<String, ArrayList<HcCheckFilter>> hcCheckFilterTypeMap = new HashMap<>();

    @BindView(R.id.layoutSearch)
    RelativeLayout layoutSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    /**
     * Last trimmed text submitted through the keyboard search action.
     */
    private String keyword = "";

    /**
     * Its string value is the tag and back-stack name of each page; the root page is "1", and
     * addFragment raises it before looking up children.
     */
    private int level = 1;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_check_filter_choose);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this,R.color.main_white_color), true);
        // Taken from the application context and used to hide the keyboard when a search is
        // submitted.
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        HcCheckFilter hcCheckFilter = (HcCheckFilter) getIntent().getSerializableExtra("HcCheckFilterType");
        hcCheckFilters = (ArrayList<HcCheckFilter>) getIntent().getSerializableExtra("HcCheckFilterTypes");
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });

        // Marks the entry with the same id as the passed filter, so the list shows the earlier
        // choice; without that extra nothing is marked.
        if (hcCheckFilter != null) {
            for (int i = 0; i < hcCheckFilters.size(); i++) {
                HcCheckFilter t = hcCheckFilters.get(i);
                if (t.getId() == hcCheckFilter.getId()) {
                    t.setChoose(true);
                }
            }
        }
        initView();
        // Must run before the root page is built, because the page's list is read back from the
        // map under the null key.
        recursiveHcCheckFilterType((ArrayList<HcCheckFilter>) hcCheckFilters);

        ChooseHcCheckFilterPageFragment mHcCheckFilterPage = new ChooseHcCheckFilterPageFragment();
        ArrayList<HcCheckFilter> mHcCheckFilters = hcCheckFilterTypeMap.get(null);
        Bundle args = new Bundle();
        // A null parent marks this as the root page.
        args.putSerializable("ParentHcCheckFilterType", null);
        args.putSerializable("ChildHcCheckFilterType", mHcCheckFilters);
        mHcCheckFilterPage.setArguments(args);
        // On a fresh start the root page is committed. After recreation the fragment manager has
        // already restored the pages, so only currentFragment is looked up again, by tag "1" since
        // level starts at 1.
        if (savedInstanceState == null)
            replaceFragment(mHcCheckFilterPage, true, false, String.valueOf(level));
        else
            currentFragment = fm.findFragmentByTag(String.valueOf(level));
    }

    /**
     * Replaces the list contents with six fixed conditions, ids 1 to 6, whose names come from
     * string resources.
     */
    private void initFilterModels() {
        hcCheckFilters.clear();
        HcCheckFilter hcCheckFilter = new HcCheckFilter();
        hcCheckFilter.setFilterName(mContext.getString(R.string.equal));
        hcCheckFilter.setId(1);
        hcCheckFilters.add(hcCheckFilter);

        hcCheckFilter = new HcCheckFilter();
        hcCheckFilter.setFilterName(mContext.getString(R.string.greater));
        hcCheckFilter.setId(2);
        hcCheckFilters.add(hcCheckFilter);

        hcCheckFilter = new HcCheckFilter();
        hcCheckFilter.setFilterName(mContext.getString(R.string.less));
        hcCheckFilter.setId(3);
        hcCheckFilters.add(hcCheckFilter);

        hcCheckFilter = new HcCheckFilter();
        hcCheckFilter.setFilterName(mContext.getString(R.string.greater_or_equal));
        hcCheckFilter.setId(4);
        hcCheckFilters.add(hcCheckFilter);

        hcCheckFilter = new HcCheckFilter();
        hcCheckFilter.setFilterName(mContext.getString(R.string.less_or_equal));
        hcCheckFilter.setId(5);
        hcCheckFilters.add(hcCheckFilter);

        hcCheckFilter = new HcCheckFilter();
        hcCheckFilter.setFilterName(mContext.getString(R.string.interval));
        hcCheckFilter.setId(6);
        hcCheckFilters.add(hcCheckFilter);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_filter_condition));
        // Hidden from the start, though its click case in onClick stays wired.
        btnPublic.setVisibility(View.GONE);
        btnPublic.setText(mContext.getString(R.string.sure));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text shows the search results in place of the pages. Emptying the box
                // restores the pages and clears the results, so the next search starts from an
                // empty list.
                if (editable.length() > 0) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutSearch.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    searchHcCheckFilters.clear();
                    mSearchHcCheckFilterAdapter.setHcCheckFilters(searchHcCheckFilters);
                    mSearchHcCheckFilterAdapter.notifyDataSetChanged();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The search runs only on the keyboard search action, not on each keystroke;
                    // returning true for every action marks it as handled, so the editor's default
                    // handling is skipped.
                    case EditorInfo.IME_ACTION_SEARCH:
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        keyword = etSearch.getText().toString().trim();
                        searchHcCheckFilter(keyword);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Pull-to-refresh is turned off, so the widget serves as a plain vertical list with
        // dividers.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, 0, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mSearchHcCheckFilterAdapter = new ChooseHcCheckFilterPageAdapter(mContext);
        mSearchHcCheckFilterAdapter.setHcCheckFilters(searchHcCheckFilters);
        mListView.getRefreshableView().setAdapter(mSearchHcCheckFilterAdapter);
        mSearchHcCheckFilterAdapter.setmOnItemChooseListener(new ChooseHcCheckFilterPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                final HcCheckFilter t = searchHcCheckFilters.get(position);
                // A Handler made here posts to this thread's looper, so the result is delivered on
                // the UI thread about 200 ms after the tap.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The item is taken at tap time, so later changes to the list do not
                        // affect which filter is returned.
                        if (isChecked) {
                            chooseHcCheckFilter(t);
                        } else {
                            // Unticking the item still finishes, returning a null choice with
                            // RESULT_OK.
                            chooseHcCheckFilter(null);
                        }
                    }
                }, 200);

            }
        });
    }

    /**
     * Rebuilds the shared result list with every filter whose name contains s, matched
     * case-sensitively. An empty s matches every entry, since String.contains("") is true.
     */
    private void searchHcCheckFilter(String s) {
        if (hcCheckFilters != null) {
            searchHcCheckFilters.clear();
            for (int i = 0; i < hcCheckFilters.size(); i++) {
                HcCheckFilter hcCheckFilter = hcCheckFilters.get(i);
                if (hcCheckFilter.getFilterName().contains(s)) {
                    searchHcCheckFilters.add(hcCheckFilter);
                }
            }
        }
        // The no-record label shows when nothing matched and is hidden once a search finds at
        // least one entry.
        if (searchHcCheckFilters.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchHcCheckFilterAdapter.setHcCheckFilters(searchHcCheckFilters);
        mSearchHcCheckFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Only the root entry is filled: the whole list goes under the null key, so a lookup by any
     * non-null filter name finds nothing.
     */
    private void recursiveHcCheckFilterType(ArrayList<HcCheckFilter> hcCheckFilters) {
        hcCheckFilterTypeMap.clear();
        hcCheckFilterTypeMap.put(null, hcCheckFilters);
    }

    /**
     * Pushes a page listing the children of hcCheckFilter and adds it to the crumb trail. If the
     * map has no non-empty list for its name, nothing is pushed, but level is raised in either
     * case.
     */
    public void addFragment(HcCheckFilter hcCheckFilter) {
        level++;
        ArrayList<HcCheckFilter> mHcCheckFilters = hcCheckFilterTypeMap.get(hcCheckFilter.getFilterName());
        if (mHcCheckFilters != null && mHcCheckFilters.size() > 0) {
            ChooseHcCheckFilterPageFragment mHcCheckFilterPage = new ChooseHcCheckFilterPageFragment();
            Bundle args = new Bundle();
            args.putSerializable("ParentHcCheckFilterType", hcCheckFilter);
            args.putSerializable("ChildHcCheckFilterType", mHcCheckFilters);
            mHcCheckFilterPage.setArguments(args);
            replaceFragment(mHcCheckFilterPage, true, false, String.valueOf(level));
            // The crumb is added after the page, so breadCrumbList stays one shorter than the back
            // stack.
            breadCrumbList.add(hcCheckFilter);
            resetBreadCrumbView();
        }
    }

    /**
     * Uses the same extra key as the input, so the caller reads the result the way it passed the
     * current choice; a null filter means nothing was chosen.
     */
    public void chooseHcCheckFilter(HcCheckFilter hcCheckFilter) {
        Intent data = new Intent();
        data.putExtra("HcCheckFilterType", hcCheckFilter);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * With one crumb, its name goes in the left label and the right label is blank. With more, the
     * last two are shown: [A, B, C] gives B then C. An empty trail hides the bar.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                HcCheckFilter t = breadCrumbList.get(0);
                tvPreviousOrgan.setText(t.getFilterName());
                tvCurrentOrgan.setText("");
            } else {
                HcCheckFilter previousOrgan = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousOrgan.getFilterName());

                HcCheckFilter currentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentOrgan.getFilterName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * Without isReplace, pages are added and the old one hidden rather than replaced, so
     * earlier pages keep their state underneath. An existing tag is only shown, and only if
     * hidden. isReplace replaces the page and leaves currentFragment unchanged.
     */
    private void replaceFragment(Fragment fragment, boolean addtoBackStack, boolean isReplace, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        // Enter, exit, pop-enter and pop-exit animations, so a pop plays the slide in reverse.
        ft.setCustomAnimations(R.anim.fragment_right_in,
                R.anim.fragment_left_out,
                R.anim.fragment_left_in,
                R.anim.fragment_right_out);
        //判断是否清空之前的Fragment
        if (isReplace) {
            ft.replace(R.id.container, fragment, tag);
        } else {
            //判断新的Fragment是否已经存在
            Fragment existFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (existFragment == null) {//不存在
                //判断之前是否有添加Fragment
                if (currentFragment != null) {
                    //隐藏之前的Fragment
                    ft.hide(currentFragment);
                }
                //添加新的Fragment
                ft.add(R.id.container, fragment, tag);
                //记录当前显示的Fragment
                currentFragment = fragment;
            } else {//已经存在
                //判断是否隐藏的Fragment就是新的Fragment
                if (existFragment.isHidden()) {//隐藏的Fragment是传过来的Fragment 的话,则进行显示
                    //判断之前是否有添加Fragment
                    if (currentFragment != null) {
                        //隐藏之前的Fragment
                        ft.hide(currentFragment);
                    }

                    //显示需要显示的Fragment
                    ft.show(existFragment);
                    currentFragment = existFragment;
                }
            }
        }
        //判断是否添加到返回栈
        if (addtoBackStack) {
            // The back-stack name equals the tag, which popPreviousPage relies on to find the page
            // it returns to.
            ft.addToBackStack(tag);
        }
        //进行提交
        ft.commitAllowingStateLoss();
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.tvPreviousOrgan, R.id.imgClear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Leaves without setting a result.
                finish();
                break;
            case R.id.btnPublic:
                // The loop keeps overwriting choose, so the last entry marked chosen wins; if none
                // is marked, null is returned as the result.
                if (hcCheckFilters != null) {
                    HcCheckFilter choose = null;
                    for (int i = 0; i < hcCheckFilters.size(); i++) {
                        HcCheckFilter t = hcCheckFilters.get(i);
                        if (t.isChoose()) {
                            choose = t;
                        }
                    }
                    chooseHcCheckFilter(choose);
                }
                break;
            case R.id.tvPreviousOrgan:
                // Tapping the left crumb goes back exactly one page.
                popPreviousPage();
                break;
            case R.id.imgClear:
                // Clearing the text fires afterTextChanged, which hides the results and shows the
                // pages again.
                etSearch.setText("");
                break;
        }
    }

    /**
     * popBackStack is asynchronous, so the entry count still includes the page being left. The
     * second-to-last entry's name is therefore the tag of the page that becomes visible, and it
     * must be read before the pop.
     */
    private void popPreviousPage() {
        if (fm.getBackStackEntryCount() > 1) {
            currentFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName());
        }
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        resetBreadCrumbView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // On the root page Back closes the screen with no result set here; on deeper pages it
            // steps back one level. Repeats from a held key go to the default handling.
            if (fm.getBackStackEntryCount() == 1) {
                finish();
            } else {
                popPreviousPage();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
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
        // On each touch-down the keyboard is closed when KeyBoardUtils.isShouldHideInput reports
        // so for the focused view, and the event then takes the default dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(view, ev)) {
                KeyBoardUtils.closeKeybord(view, mContext);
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
