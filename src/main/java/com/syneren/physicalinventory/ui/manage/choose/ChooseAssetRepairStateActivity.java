/*
 * Shows a pick list of asset repair states and returns the user's choice to the caller through
 * setResult. onCreate builds a fixed list, marks the entry matching the passed-in state and pushes
 * it as the root page fragment. addFragment can push deeper pages and keeps the breadcrumb bar in
 * step, while the back key and the previous-crumb label pop them. Typing in the search box swaps
 * the page container for a flat list filtered by name. Choices from that list and from the confirm
 * button both end through chooseAssetRepairState.
 */
package com.syneren.physicalinventory.ui.manage.choose;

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
import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.AssetRepairState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetRepairStatePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.chooseassetrepair.ChooseAssetRepairStatePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAssetRepairStateActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnPublic)
    Button btnPublic;

    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;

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
    private Context mContext;

    private FragmentManager fm;
    private Fragment currentFragment;
    private InputMethodManager imm;
    /**
     * Parents of the pages pushed after the root, in push order; the last two feed the breadcrumb
     * labels.
     */
    private List<AssetRepairState> breadCrumbList = new ArrayList<>();
    /**
     * Last trimmed query submitted from the keyboard's search action, not the live text.
     */
    private String keyword = "";
    /**
     * Page depth used as the fragment and back-stack tag; the root page is tagged "1".
     */
    private int level = 1;
    /**
     * Read from the isEditState extra; when true the list leaves out the two entries with values
     * "" and "0".
     */
    private boolean isEdit;
    /**
     * The full list of choices; search results hold the same objects, so a selected flag set on an
     * entry is what the btnPublic branch later reads.
     */
    private List<AssetRepairState> assetRepairStates = new ArrayList<>();
    private List<AssetRepairState> searchAssetRepairStates = new ArrayList<>();
    private ChooseAssetRepairStatePageAdapter mSearchAssetRepairStateAdapter;
    /**
     * Maps a parent's name to its child list; recursiveAssetRepairState fills only the null key,
     * holding the root list.
     */
    private Map<String, ArrayList<AssetRepairState>> assetRepairMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_repair_state_choose);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        // isEdit must be read before initFilterModels, which decides the list size from it;
        // mContext, set above, is needed there for the labels.
        isEdit = this.getIntent().getBooleanExtra("isEditState",false);
        AssetRepairState assetRepairState = (AssetRepairState) this.getIntent().getSerializableExtra("assetRepairState");

        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        fm = getSupportFragmentManager();
        // The back-stack listener does nothing; the breadcrumb state is updated explicitly in
        // popPreviousPage instead.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
        initFilterModels();
        // Marks the entry equal in both name and value to the state passed in, so a caller's
        // earlier choice starts selected; with no extra nothing is marked. When the extra is
        // present, its name and value must be non-null, as equals is called on them.
        if (assetRepairState != null) {
            for (int i = 0; i < assetRepairStates.size(); i++) {
                AssetRepairState state = assetRepairStates.get(i);
                if (assetRepairState.getName().equals(state.getName()) && assetRepairState.getValue().equals(state.getValue())) {
                    state.setSelected(true);
                }
            }
        }
        initView();

        // The cast holds because the field is created as an ArrayList.
        recursiveAssetRepairState((ArrayList<AssetRepairState>) assetRepairStates);
        ChooseAssetRepairStatePageFragment fragment = new ChooseAssetRepairStatePageFragment();
        // This local shadows the field but refers to the same list, stored under the null key just
        // above.
        ArrayList<AssetRepairState> assetRepairStates = assetRepairMap.get(null);
        Bundle bundle = new Bundle();
        // A null parent marks the root page.
        bundle.putSerializable("ParentAssetRepairState", null);
        bundle.putSerializable("ChildAssetRepairState", assetRepairStates);
        fragment.setArguments(bundle);
        // Added rather than replaced, tagged with the current level and put on the back stack, so
        // the root is one back-stack entry; onKeyDown relies on that count of one to finish
        // instead of popping.
        replaceFragment(fragment, true, false, String.valueOf(level));
    }

    /**
     * Example: without isEditState the list holds four entries with values "", "0", "1", "2"; with
     * it, only "1" and "2". Clearing first keeps a repeat call from duplicating entries.
     */
    private void initFilterModels() {
        assetRepairStates.clear();
        if(!isEdit){
            AssetRepairState all = new AssetRepairState();
            all.setName(mContext.getString(R.string.filter_all));
            all.setValue("");
            assetRepairStates.add(all);
            AssetRepairState repairing = new AssetRepairState();
            repairing.setName(mContext.getString(R.string.asset_report_repairing));
            repairing.setValue("0");
            assetRepairStates.add(repairing);
        }
        AssetRepairState load = new AssetRepairState();
        load.setName(mContext.getString(R.string.asset_repairing));
        load.setValue("1");
        assetRepairStates.add(load);
        AssetRepairState disposal = new AssetRepairState();
        disposal.setName(mContext.getString(R.string.completed));
        disposal.setValue("2");
        assetRepairStates.add(disposal);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.repair_status));
        // The confirm button gets its text but stays hidden, so the btnPublic branch of onClick
        // needs the button made visible first.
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
                // Any text shows the result area in place of the page container, though results
                // update only on the search action. Empty text also clears the results, so a stale
                // list does not reappear on the next typing.
                if (editable.length() > 0) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutSearch.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    searchAssetRepairStates.clear();
                    mSearchAssetRepairStateAdapter.setRepairStateList(searchAssetRepairStates);
                    mSearchAssetRepairStateAdapter.notifyDataSetChanged();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search, yet returning true consumes
                // every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchAssetRepairState(keyword);
                }
                return true;
            }
        });
        // Pull-to-refresh is turned off; the control serves only as a plain list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchAssetRepairStateAdapter = new ChooseAssetRepairStatePageAdapter(mContext);
        mSearchAssetRepairStateAdapter.setRepairStateList(searchAssetRepairStates);
        mListView.getRefreshableView().setAdapter(mSearchAssetRepairStateAdapter);
        mSearchAssetRepairStateAdapter.setmOnItemChooseListener(new ChooseAssetRepairStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean flag) {
                // The 200 ms delay runs before the result is returned. The position is resolved
                // against searchAssetRepairStates when the choice is made. When flag is false, null
                // is returned as the choice.
                final AssetRepairState state = searchAssetRepairStates.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chooseAssetRepairState(flag ? state : null);
                    }
                }, 200);
            }
        });
    }

    /**
     * Case-sensitive substring match on the display name over the full list. Example: a trimmed
     * empty keyword matches every entry, since every string contains the empty string. tvNoRecode
     * shows only when nothing matches.
     */
    private void searchAssetRepairState(String keyword) {
        if (assetRepairStates != null) {
            searchAssetRepairStates.clear();
            for (int i = 0; i < assetRepairStates.size(); i++) {
                AssetRepairState state = assetRepairStates.get(i);
                if (state.getName().contains(keyword)) {
                    searchAssetRepairStates.add(state);
                }
            }
        }
        if (searchAssetRepairStates.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchAssetRepairStateAdapter.setRepairStateList(searchAssetRepairStates);
        mSearchAssetRepairStateAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the given list as the only level, under the null key; clearing first drops any
     * earlier entries.
     */
    private void recursiveAssetRepairState(ArrayList<AssetRepairState> groups) {
        assetRepairMap.clear();
        assetRepairMap.put(null, groups);
    }

    /**
     * level is incremented before the lookup, so it advances even when no page is pushed. A page
     * and a breadcrumb entry are added only when the parent's name maps to a non-empty list.
     */
    public void addFragment(AssetRepairState parent) {
        level++;
        ArrayList<AssetRepairState> children = assetRepairMap.get(parent.getName());
        if (children != null) {
            if (children.size() > 0) {
                ChooseAssetRepairStatePageFragment fragment = new ChooseAssetRepairStatePageFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ParentAssetRepairState", parent);
                bundle.putSerializable("ChildAssetRepairState", children);
                fragment.setArguments(bundle);
                replaceFragment(fragment, true, false, String.valueOf(level));
                breadCrumbList.add(parent);
                resetBreadCrumbView();
            }
        }
    }

    /**
     * Always reports RESULT_OK, even with a null state, so a caller must read a null extra as no
     * choice; the activity finishes right after.
     */
    public void chooseAssetRepairState(AssetRepairState assetRepairState) {
        Intent data = new Intent();
        data.putExtra("assetRepairState", assetRepairState);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public void resetBreadCrumbView() {
        // Example: crumbs [A] show A as previous and a blank current; crumbs [A, B, C] show B as
        // previous and C as current. An empty list hides the bar.
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                AssetRepairState lastAssetRepairState = breadCrumbList.get(0);
                tvPreviousOrgan.setText(lastAssetRepairState.getName());
                tvCurrentOrgan.setText("");
            } else {
                AssetRepairState lastAssetRepairState = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(lastAssetRepairState.getName());
                AssetRepairState currentAssetRepairState = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentAssetRepairState.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * With isReplace false the tag decides: an unknown tag adds the fragment and hides the current
     * one, a hidden tagged fragment is shown again, and a visible one gets no add or show. needAdd
     * records the transaction on the back stack under the same tag. commitAllowingStateLoss lets
     * this run after state is saved, but such a transaction can be lost if the activity is
     * restored.
     */
    private void replaceFragment(Fragment fragment, boolean needAdd, boolean isReplace, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (isReplace) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            Fragment byTag = getSupportFragmentManager().findFragmentByTag(tag);
            if (byTag == null) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else if (byTag.isHidden()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(byTag);
                currentFragment = byTag;
            }
        }
        if (needAdd) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.tvPreviousOrgan, R.id.btnPublic, R.id.imgClear})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.btnPublic:
                // Takes the last selected entry in list order, since the loop keeps going after a
                // match; with none selected the result is null.
                AssetRepairState assetRepairState = null;
                if (assetRepairStates != null) {
                    for (int i = 0; i < assetRepairStates.size(); i++) {
                        AssetRepairState state = assetRepairStates.get(i);
                        if (state.isSelected()) {
                            assetRepairState = state;
                        }
                    }
                }
                chooseAssetRepairState(assetRepairState);
                break;
            case R.id.imgClear:
                // Clearing the text fires afterTextChanged with an empty value, which restores the
                // page container and empties the results.
                etSearch.setText("");
                break;
        }
    }

    private void popPreviousPage() {
        // popBackStack is asynchronous, so the fragment change lands after the breadcrumb update
        // below. The crumb list is trimmed only when non-empty, because the root page has no
        // crumb.
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        resetBreadCrumbView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-key press, ignoring auto-repeats: with just the root page on
        // the back stack the activity finishes, otherwise one page is popped. Returning true keeps
        // the default back handling from also running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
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

    /***
     * 点击空白处隐藏键盘
     *
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard closes when KeyBoardUtils judges the touch to be outside the
        // focused view, and the event still goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 非按下事件直接交给窗口分发
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // When no window view consumes the event, the activity's own onTouchEvent handles it.
        return onTouchEvent(ev);
    }
}
