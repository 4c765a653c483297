/*
 * Lets the user pick one out-storage order-state filter from a short fixed list and returns it to
 * the caller as the "hcStorageState" extra with RESULT_OK. onCreate builds the options, marks the
 * one whose value matches the incoming extra, stores the list under the null key of
 * hcStorageStateMap and shows it in a page fragment tagged with level "1". Typing in the search
 * box hides that page and shows a list of matches instead; tapping a match returns it after 200
 * ms. addFragment, popPreviousPage and the back key keep the fragment back stack, level and
 * breadCrumbList in step, and resetBreadCrumbView redraws the previous/current labels from that
 * list.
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
import com.syneren.physicalinventory.ui.consumable.choose.fragment.ChooseHcOutStorageStatePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseHcOutStorageStateActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.layoutSearch)
    RelativeLayout layoutSearch;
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
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.btnBack)
    ImageButton btnBack;

    private Context mContext;
    private InputMethodManager imm;
    private FragmentManager fm;
    /**
     * The page now shown in the container; replaceFragment hides it before adding another, and
     * popPreviousPage moves it back one entry.
     */
    private Fragment currentFragment;
    /**
     * Parent states of the pages opened through addFragment, in order; the last one is the parent
     * of the visible page.
     */
    private List<HcStorageState> breadCrumbList = new ArrayList<>();
    //搜索关键字
    private String keyword = "";
    /**
     * Depth of the visible page, starting at 1 for the root; its string form is the fragment tag
     * and back stack name.
     */
    private int level = 1;
    /**
     * The full option list; its selected flags record the current choice, which btnPublic reads
     * and search filters.
     */
    private List<HcStorageState> hcStorageStates = new ArrayList<>();
    /**
     * Search results; this same list object is handed to the search adapter, is refilled on each
     * search and is cleared when the search text is emptied.
     */
    private List<HcStorageState> searchHcStorageStates = new ArrayList<>();
    /**
     * Maps a parent name to its child states; the null key holds the top-level list.
     */
    private Map<String, ArrayList<HcStorageState>> hcStorageStateMap = new HashMap<>();

    private ChooseHcStorageStatePageAdapter mSearchHcStorageStateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_storage_state_choose);
        ButterKnife.bind(this);
        // mContext must be set before initFilterModels, which reads its strings through it.
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The caller's current choice, possibly absent; it is matched to an option by value, not
        // by identity.
        HcStorageState userSelect = (HcStorageState) getIntent().getSerializableExtra("hcStorageState");
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });

        // The options must exist before the loop below marks the selected one; for example, an
        // incoming value of "1" marks the third entry.
        initFilterModels();

        if (userSelect != null) {
            for (int i = 0; i < hcStorageStates.size(); i++) {
                HcStorageState hcStorageState = hcStorageStates.get(i);
                if (userSelect.getValue().equals(hcStorageState.getValue())) {
                    hcStorageState.setSelected(true);
                }
            }
        }

        // initView creates the search adapter that the text watcher and search code use.
        initView();
        //组装层级关系map
        recursiveHcStorage((ArrayList<HcStorageState>) hcStorageStates);

        ChooseHcOutStorageStatePageFragment pageFragment = new ChooseHcOutStorageStatePageFragment();
        // The root page gets the null-key list and no parent state.
        ArrayList<HcStorageState> hcStorageStateArrayList = hcStorageStateMap.get(null);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentHcStorageState", null);
        bundle.putSerializable("ChildHcStorageState", hcStorageStateArrayList);
        pageFragment.setArguments(bundle);
        // On first creation the root page is added and pushed to the back stack; after recreation
        // the fragment manager restores it, so only currentFragment is looked up again by its tag.
        if (savedInstanceState == null)
            replaceFragment(pageFragment, true, false, String.valueOf(level));
        else
            currentFragment = fm.findFragmentByTag(String.valueOf(level));
    }

    private void initFilterModels() {
        // Clears, then rebuilds three entries in display order; each value string is what the
        // caller receives back.
        hcStorageStates.clear();
        HcStorageState hcStorageState1 = new HcStorageState();
        hcStorageState1.setName(mContext.getString(R.string.all_order));
        hcStorageState1.setValue("");
        hcStorageStates.add(hcStorageState1);

        HcStorageState hcStorageState2 = new HcStorageState();
        hcStorageState2.setName(mContext.getString(R.string.text_outbound_order));
        hcStorageState2.setValue("0");
        hcStorageStates.add(hcStorageState2);

        HcStorageState hcStorageState3 = new HcStorageState();
        hcStorageState3.setName(mContext.getString(R.string.return_warehouse_order));
        hcStorageState3.setValue("1");
        hcStorageStates.add(hcStorageState3);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_out_storage_order_state));
        // The confirm button is hidden, so selection returns through a tap on a list item.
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
                // Any text switches from the page container to the search layout; emptying the
                // text switches back and clears the old matches so they are not shown at the next
                // search.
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs only on the keyboard's search action, with the text trimmed;
                // returning true consumes every editor action, including other ones.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchHcStorageState(keyword);
                }
                return true;
            }
        });

        // Pulling to refresh is turned off, so this works as a plain vertical list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchHcStorageStateAdapter = new ChooseHcStorageStatePageAdapter(mContext);
        mSearchHcStorageStateAdapter.setHcStorageStateList(searchHcStorageStates);
        mListView.getRefreshableView().setAdapter(mSearchHcStorageStateAdapter);
        mSearchHcStorageStateAdapter.setmOnItemChooseListener(new ChooseHcStorageStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int position, boolean isSelected) {
                // Finishing is delayed 200 ms. The item is read from searchHcStorageStates at
                // the tap, before the delay.
                final HcStorageState hcStorageState = searchHcStorageStates.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the item was deselected, null is returned as the choice.
                        chooseHcStorageState(isSelected ? hcStorageState : null);
                    }
                }, 200);
            }
        });
    }

    /**
     * Keeps every option whose name contains the keyword, with case counting. For example, a box
     * holding only spaces trims to "", which every name contains, so all three options are listed.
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
        // The empty-result text shows only when no option matched.
        if (searchHcStorageStates.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchHcStorageStateAdapter.setHcStorageStateList(searchHcStorageStates);
        mSearchHcStorageStateAdapter.notifyDataSetChanged();
    }

    /**
     * 只有一级，整个列表放在 null 键下
     */
    private void recursiveHcStorage(ArrayList<HcStorageState> list) {
        // Clears first so repeated calls do not leave old keys; the list itself is stored, so
        // selection flags set on hcStorageStates show through the map.
        hcStorageStateMap.clear();
        hcStorageStateMap.put(null, list);
    }

    public void addFragment(HcStorageState parentState) {
        // level rises on every call, even when no children are found and no page is opened.
        level++;
        ArrayList<HcStorageState> hcStorageState = hcStorageStateMap.get(parentState.getName());

        // Children are found by the parent's name; a missing or empty list opens nothing and
        // leaves the breadcrumbs unchanged.
        if (hcStorageState != null && hcStorageState.size() > 0) {
            ChooseHcOutStorageStatePageFragment pageFragment = new ChooseHcOutStorageStatePageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ParentHcStorageState", parentState);
            bundle.putSerializable("ChildHcStorageState", hcStorageState);
            pageFragment.setArguments(bundle);
            // The child page is added over the current one, which is hidden, and pushed to the
            // back stack under the new level tag.
            replaceFragment(pageFragment, true, false, String.valueOf(level));

            breadCrumbList.add(parentState);
            resetBreadCrumbView();
        }
    }

    /**
     * Returns RESULT_OK even when the state is null, so the caller gets a null extra for "no
     * choice".
     */
    public void chooseHcStorageState(HcStorageState hcStorageState) {
        Intent intent = new Intent();
        intent.putExtra("hcStorageState", hcStorageState);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 设置上一级和当前级别
     */
    public void resetBreadCrumbView() {
        // For example, breadcrumbs [A] show A as previous with an empty current label; [A, B, C]
        // show B as previous and C as current; an empty list hides the bar.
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
     * With isReplace the container's content is swapped. Otherwise a new tag hides the current
     * page and adds the new one, an existing hidden tag is shown again in place of the current
     * page, and an existing visible tag changes nothing on screen.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean isReplace, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        // Enter, exit, pop-enter and pop-exit animations, so going back slides the other way.
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out,
                R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (isReplace) {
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
                if (fragmentByTag.isHidden()) {
                    if (currentFragment != null) {
                        ft.hide(currentFragment);
                    }
                    ft.show(fragmentByTag);
                    currentFragment = fragmentByTag;
                }
            }
        }
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        // Commits even after the activity state is saved; such a change may be lost if the
        // activity is later restored.
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.imgClear, R.id.tvPreviousOrgan, R.id.btnPublic})
    @Override
    public void onClick(View v) {
        // Back closes the screen at once; the previous label goes up one level; the clear icon
        // empties the search box, which through the watcher restores the page view.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.btnPublic:
                if (hcStorageStates != null) {
                    HcStorageState hcStorageState = null;
                    // The last selected option wins; if none is selected, null is returned.
                    for (int i = 0; i < hcStorageStates.size(); i++) {
                        HcStorageState state = hcStorageStates.get(i);
                        if (state.isSelected()) {
                            hcStorageState = state;
                        }
                    }
                    chooseHcStorageState(hcStorageState);
                }
                break;
        }
    }

    private void popPreviousPage() {
        // The entry below the top becomes visible after the pop, so it is made current first; with
        // a single entry currentFragment stays as it is.
        if (fm.getBackStackEntryCount() > 1) {
            currentFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName());
        }
        fm.popBackStack();
        // Guarded because the root page has no breadcrumb to remove.
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        resetBreadCrumbView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts only on its first press, not on repeats; at the root entry it closes
        // the screen instead of popping, which would leave the container empty.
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
        // On each touch-down the keyboard is closed when KeyBoardUtils decides the touch falls
        // outside the focused input; the event then goes through the normal activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other touch events skip the activity's own dispatch, going straight to the window and
        // then to onTouchEvent if the window does not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
