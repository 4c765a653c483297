/*
 * Shows a screen for picking one order state from three fixed entries and returns the pick to the
 * caller as the "hcStorageState" result extra. onCreate builds the entries, marks any that match
 * the incoming "hcStorageState" extra, stores them in hcStorageStateMap under the null key, and
 * opens the first list page as a fragment tagged "1". addFragment pushes deeper pages by looking
 * up children in that map by parent name, and popPreviousPage pops them. Both keep breadCrumbList,
 * level and currentFragment in step with the fragment back stack. Typing in the search box swaps
 * the page container for a filtered list, and a tap in that list ends the activity through
 * chooseHcStorageState.
 */
package com.syneren.physicalinventory.ui.consumable.choose;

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
import com.syneren.physicalinventory.model.state.HcStorageState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseHcStorageStatePageAdapter;
import com.syneren.physicalinventory.ui.consumable.choose.fragment.ChooseHcInStorageStatePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseHcInStorageStateActivity extends SwipeBackActivity implements View.OnClickListener {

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
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.layoutSearch)
    RelativeLayout layoutSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;

    /**
     * Points at this activity. It is set in onCreate before initFilterModels and initView, which
     * read strings through it.
     */
    private Context mContext;
    private List<HcStorageState> breadCrumbList = new ArrayList<>(); // 面包屑导航
    /**
     * The last trimmed text submitted through the search box's search action, and only written
     * there.
     */
    private String keyword = "";
    private FragmentManager fm;
    /**
     * The page that replaceFragment treats as showing. It hides this page before adding or showing
     * another, so it has to track the top of the back stack.
     */
    private Fragment currentFragment;
    /**
     * Depth of the visible page, starting at 1 for the root. Its string form is both the fragment
     * tag and the back stack entry name for that page.
     */
    private int level = 1;
    /**
     * The three fixed entries built by initFilterModels. Search and the confirm button both read
     * this list.
     */
    private List<HcStorageState> hcStorageStates = new ArrayList<>();
    /**
     * Search results. The same list object is handed to the search adapter, so it is cleared and
     * refilled in place and then notifyDataSetChanged is called.
     */
    private List<HcStorageState> searchHcStorageStates = new ArrayList<>();
    private ChooseHcStorageStatePageAdapter mSearchHcStorageStateAdapter;
    private InputMethodManager imm;
    /**
     * Child lists keyed by parent name. recursiveHcStorage fills only the null key, which holds
     * the root entries; HashMap accepts null as a key.
     */
    private Map<String, ArrayList<HcStorageState>> hcStorageStateMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_storage_state_choose);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(ChooseHcInStorageStateActivity.this, ContextCompat.getColor(ChooseHcInStorageStateActivity.this, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The state the caller passed in earlier. It is null when the extra is absent, and then
        // nothing is preselected.
        HcStorageState currHcInStorageState = (HcStorageState) getIntent().getSerializableExtra("hcStorageState");
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
        // This must run before the selection loop below and before recursiveHcStorage, since both
        // read hcStorageStates.
        initFilterModels();
        // Marks every entry whose value equals the incoming state's value. For example, an
        // incoming value of "1" selects the entry built with "1".
        if (currHcInStorageState != null) {
            for (int i = 0; i < hcStorageStates.size(); i++) {
                HcStorageState model = hcStorageStates.get(i);
                if (model.getValue().equals(currHcInStorageState.getValue())) {
                    model.setSelected(true);
                }
            }
        }
        // initView must run before any text change, because afterTextChanged uses the adapter it
        // creates.
        initView();
        recursiveHcStorage((ArrayList<HcStorageState>) hcStorageStates);
        Fragment contentFragment = new ChooseHcInStorageStatePageFragment();
        // The null key yields the root list stored by recursiveHcStorage, so the root page gets a
        // null parent.
        ArrayList<HcStorageState> childHcStorageStates = hcStorageStateMap.get(null);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentHcStorageState", null);
        bundle.putSerializable("ChildHcStorageState", childHcStorageStates);
        contentFragment.setArguments(bundle);
        // On a fresh start the root page is added with tag "1" and put on the back stack, so the
        // root alone counts as one entry, which onKeyDown relies on. After recreation the fragment
        // manager has already restored the pages, so only currentFragment is looked up again;
        // level is back at 1 here, so the lookup finds the root tag.
        if (savedInstanceState == null)
            replaceFragment(contentFragment, true, false, String.valueOf(level));
        else
            currentFragment = fm.findFragmentByTag(String.valueOf(level));
    }

    /**
     * Rebuilds hcStorageStates from scratch: an "all" entry followed by two order kinds. clear()
     * keeps repeated calls from duplicating entries.
     */
    private void initFilterModels() {
        hcStorageStates.clear();
        // 全部
        HcStorageState allHcInStorageState = new HcStorageState();
        allHcInStorageState.setName(mContext.getString(R.string.all_order));
        allHcInStorageState.setValue("");
        hcStorageStates.add(allHcInStorageState);
        // 入库单
        HcStorageState hcInStorageState = new HcStorageState();
        hcInStorageState.setName(mContext.getString(R.string.hc_in_storage_order));
        hcInStorageState.setValue("0");
        hcStorageStates.add(hcInStorageState);
        // 冲销单
        HcStorageState hcStorageReversalState = new HcStorageState();
        hcStorageReversalState.setName(mContext.getString(R.string.reversal_order));
        hcStorageReversalState.setValue("1");
        hcStorageStates.add(hcStorageReversalState);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.please_in_storage_order_state));
        btnPublic.setVisibility(View.GONE);
        btnPublic.setText(mContext.getString(R.string.sure));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text shows the search list in place of the page container. Clearing the
                // text, including through imgClear, restores the container and empties the result
                // list.
                if (editable.length() > 0) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutSearch.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    searchHcStorageStates.clear();
                    mSearchHcStorageStateAdapter.setHcStorageStateList(searchHcStorageStates);
                    mSearchHcStorageStateAdapter.notifyDataSetChanged();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Only the keyboard's search action runs a search, after hiding the keyboard and
                // trimming the text. Returning true consumes every editor action, search or not.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchHcStorageState(keyword);
                }
                return true;
            }
        });

        // Pull-to-refresh is turned off, so the widget serves as a plain list for search results.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(
                new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchHcStorageStateAdapter = new ChooseHcStorageStatePageAdapter(mContext);
        mSearchHcStorageStateAdapter.setHcStorageStateList(searchHcStorageStates);
        mListView.getRefreshableView().setAdapter(mSearchHcStorageStateAdapter);

        mSearchHcStorageStateAdapter.setmOnItemChooseListener(new ChooseHcStorageStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // The result is sent 200 ms after the tap. The tapped state is read at tap time,
                // so later changes to searchHcStorageStates do not affect it.
                final HcStorageState hcStorageState = searchHcStorageStates.get(position);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // 选中数据返回
                        if (isChecked) {
                            chooseHcStorageState(hcStorageState);
                        } else {
                            chooseHcStorageState(null);
                        }
                    }

                }, 200);
            }
        });
    }

    /**
     * Filters the three fixed entries by a case-sensitive substring match on their names. For
     * example, a keyword found only in the reversal entry's name leaves one row. Only the root
     * list is searched, not the child lists in hcStorageStateMap.
     */
    private void searchHcStorageState(String keyword) {
        if (hcStorageStates != null) {
            searchHcStorageStates.clear();
            for (int i = 0; i < hcStorageStates.size(); i++) {
                HcStorageState hcStorageState = hcStorageStates.get(i);
                if (hcStorageState.getName().contains(keyword)) {
                    searchHcStorageStates.add(hcStorageState);
                }
            }
        }
        // The no-record text shows only when nothing matched.
        if (searchHcStorageStates.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchHcStorageStateAdapter.setHcStorageStateList(searchHcStorageStates);
        mSearchHcStorageStateAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the map and stores the given list as the root under the null key. No child keys are
     * added here.
     */
    private void recursiveHcStorage(ArrayList<HcStorageState> list) {
        hcStorageStateMap.clear();
        hcStorageStateMap.put(null, list);
    }

    /**
     * Pushes a page listing the children of the given state, with level raised first to give the
     * new page a fresh tag. When the map holds no children for the state's name, nothing is pushed
     * and the crumbs stay as they were.
     */
    public void addFragment(HcStorageState hcStorageState) {

        level++;
        ArrayList<HcStorageState> childlist = hcStorageStateMap.get(hcStorageState.getName());
        if (childlist == null || childlist.size() <= 0) {
            return;
        }

        Fragment contentFragment = new ChooseHcInStorageStatePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentHcStorageState", hcStorageState);
        bundle.putSerializable("ChildHcStorageState", childlist);
        contentFragment.setArguments(bundle);
        replaceFragment(contentFragment, true, false, String.valueOf(level));
        // The crumb is added only after the page is pushed, so breadCrumbList holds one entry per
        // page above the root.
        breadCrumbList.add(hcStorageState);
        resetBreadCrumbView();
    }

    /**
     * Returns the given state, or null for no choice, under the same "hcStorageState" key that
     * onCreate reads, with RESULT_OK, then closes the screen.
     */
    public void chooseHcStorageState(HcStorageState HcStorageState) {
        Intent intent = new Intent();
        intent.putExtra("hcStorageState", HcStorageState);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the last two crumbs. With [A], the previous slot shows A and the current slot is
     * blank; with [A, B, C], the slots show B and C. With no crumbs the bar is hidden.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                HcStorageState previousCrumb = breadCrumbList.get(0);
                tvPreviousOrgan.setText(previousCrumb.getName());
                tvCurrentOrgan.setText("");
            } else {
                HcStorageState previousCrumb = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousCrumb.getName());
                HcStorageState currentCrumb = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentCrumb.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * addToBackStack decides whether the page goes on the back stack. isReplace picks replace over
     * hide-and-add.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean isReplace, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);

        if (isReplace)
            ft.replace(R.id.container, fragment, tag);
        else {
            // In hide-and-add mode, a page already held under this tag is reused: a hidden one is
            // shown in place of currentFragment, and a visible one is left as is. Otherwise the
            // current page is hidden and the new one added on top, so earlier pages keep their
            // state.
            Fragment mFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (mFragment == null) {
                if (currentFragment != null)
                    ft.hide(currentFragment);
                ft.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else {
                if (mFragment.isHidden()) {
                    if (currentFragment != null)
                        ft.hide(currentFragment);
                    ft.show(mFragment);
                    currentFragment = mFragment;
                } else {
                    // do nothing.
                }
            }
        }

        // The back stack entry is named with the tag, which popPreviousPage uses to find the page
        // it returns to.
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }

        // State loss is always allowed here.
        ft.commitAllowingStateLoss();
    }

    /**
     * Back closes without setting a result, so the caller sees the default RESULT_CANCELED. The
     * confirm button returns the last selected entry in the root list, or null when none is
     * selected. imgClear empties the search text, which resets the search view through
     * afterTextChanged.
     */
    @OnClick({R.id.btnBack, R.id.tvPreviousOrgan, R.id.imgClear, R.id.btnPublic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.btnPublic:
                HcStorageState selected = null;
                if (hcStorageStates != null) {
                    for (int i = 0; i < hcStorageStates.size(); i++) {
                        HcStorageState hcStorageState = hcStorageStates.get(i);
                        if (hcStorageState.isSelected()) {
                            selected = hcStorageState;
                        }
                    }
                    chooseHcStorageState(selected);
                }
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
        }
    }

    /**
     * currentFragment is moved to the page below the top before popping, because popBackStack
     * undoes the hide/add later and replaceFragment must hide the right page next. For example,
     * with entries "1" and "2", the entry at index 0, named "1", becomes the current page. The
     * last crumb is then dropped and the bar redrawn.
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

    /**
     * Handles hardware back once per press and ignores key repeats. On the root page, which is one
     * back stack entry, the activity closes instead of popping to an empty container; deeper pages
     * go back one level. The event is consumed in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
     * On a press, closes the soft keyboard when KeyBoardUtils.isShouldHideInput reports so for the
     * focused view, then dispatches normally. Other actions go to the window's views first and
     * fall back to onTouchEvent when none consumes them, the same steps the default Activity
     * dispatch takes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }
}
