/*
 * Lets the user pick one or several apply-order types from a fixed list of four built from
 * resources, and returns the choice to the caller as the activity result. onCreate reads the
 * multi-choose flag and the types chosen before, marks the matching entries as selected, and shows
 * the list in a first page fragment. Text in the search box swaps that page for a filtered list.
 * Results leave through chooseApplyOrderTypes, either from the confirm button, which gathers every
 * selected entry, or from a tapped search hit. The fragment back stack, the breadcrumb list and
 * the level counter are moved together by addFragment and popPreviousPage.
 */
package com.syneren.physicalinventory.ui.choose;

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
import com.syneren.physicalinventory.model.state.ApplyOrderType;
import com.syneren.physicalinventory.model.state.ApproveState;
import com.syneren.physicalinventory.ui.adapter.choose.ChooseApplyOrderTypePageAdapter;
import com.syneren.physicalinventory.ui.choose.applyordertype.ChooseApplyOrderTypePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseApplyOrderTypeActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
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
    @BindView(R.id.layoutSource)
    RelativeLayout layoutSource;
    private Context mContext;
    private FragmentManager fm;
    private Fragment currentFragment;
    /**
     * Parents of the pages pushed by addFragment, oldest first. popPreviousPage drops the last
     * one, so the list follows the back stack above the first page.
     */
    private List<ApplyOrderType> breadCrumbList = new ArrayList<>();
    /**
     * Last trimmed query sent with the keyboard's search action; it stays empty until the first
     * search.
     */
    private String keyword = "";
    private InputMethodManager imm;
    /**
     * Depth counter used as the fragment tag. The first page is tagged "1", and addFragment raises
     * the counter before its lookup, even when no page ends up pushed.
     */
    private int level = 1;
    /**
     * The full list of four types. The map and the search results hold these same objects, so a
     * selected flag set through one is seen by the others.
     */
    private List<ApplyOrderType> applyOrderTypes = new ArrayList<>();
    private List<ApplyOrderType> searchApplyOrderTypes = new ArrayList<>();
    /**
     * True when the caller asked for multiple selection. It is read in onCreate before initView,
     * because the confirm button and the search adapter depend on it.
     */
    private boolean isMoreChoose;
    /**
     * Child lists keyed by parent name, with the null key (which HashMap allows) for the top
     * level.
     */
    private Map<String, ArrayList<ApplyOrderType>> applyOrderTypeMap = new HashMap<>();
    private ChooseApplyOrderTypePageAdapter mSearchApplyOrderTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_order_type_choose);
        ButterKnife.bind(this);
        mContext = this;

        StatusBar.setStatusBarLightMode(ChooseApplyOrderTypeActivity.this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", false);

        // Types the caller chose before; this is null when the extra is absent. Only their values
        // are used, to preselect entries below.
        ArrayList<ApplyOrderType> applyOrderTypes = (ArrayList<ApplyOrderType>) getIntent().getSerializableExtra("applyOrderType");

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });

        // initView needs isMoreChoose already set, and initFilterModels must build the list before
        // the preselection loop below compares against it.
        initView();
        initFilterModels();

        // Marks each built entry whose value string equals a passed-in value. Duplicates just set
        // the flag again, and unmatched passed values are ignored. For example, passing one type
        // with the borrow value selects only the second entry.
        if (applyOrderTypes != null && this.applyOrderTypes != null) {
            for (int i = 0; i < applyOrderTypes.size(); i++) {
                ApplyOrderType applyOrderType = applyOrderTypes.get(i);

                for (int j = 0; j < this.applyOrderTypes.size(); j++) {
                    ApplyOrderType item = this.applyOrderTypes.get(j);

                    if (applyOrderType.getValue().equals(item.getValue())) {
                        item.setSelected(true);
                    }
                }
            }
        }

        // Registers the full list under the null key, which the first page looks up on the next
        // line.
        recursiveApplyOrderType(this.applyOrderTypes);

        ChooseApplyOrderTypePageFragment pageFragment = new ChooseApplyOrderTypePageFragment();
        ArrayList<ApplyOrderType> applyOrderTypeArrayList = applyOrderTypeMap.get(null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", isMoreChoose);
        // A null parent marks the top level.
        bundle.putSerializable("ParentApplyOrderType", null);
        bundle.putSerializable("ChildApplyOrderType", applyOrderTypeArrayList);
        pageFragment.setArguments(bundle);
        // canBack is true here, so even the first page goes on the back stack. A back-stack count
        // of 1 in onKeyDown therefore means the top level is showing.
        replaceFragment(pageFragment, true, false, String.valueOf(level));
    }

    /**
     * Rebuilds the four fixed types in display order: use, borrow, return and hc_apply_out. Names
     * come from string resources, and values are the integer resources written as decimal strings,
     * the form the preselection in onCreate compares. Clearing first keeps a repeat call from
     * doubling the list.
     */
    private void initFilterModels() {
        applyOrderTypes.clear();
        ApplyOrderType item = new ApplyOrderType();
        item.setName(getResources().getString(R.string.asset_apply_use));
        item.setValue(String.valueOf(getResources().getInteger(R.integer.APPLY_USE_ORDER_VALUE)));

        applyOrderTypes.add(item);

        item = new ApplyOrderType();
        item.setName(getResources().getString(R.string.asset_apply_borrow));
        item.setValue(String.valueOf(getResources().getInteger(R.integer.APPLY_BORROW_ORDER_VALUE)));

        applyOrderTypes.add(item);

        item = new ApplyOrderType();
        item.setName(getResources().getString(R.string.asset_apply_return));
        item.setValue(String.valueOf(getResources().getInteger(R.integer.APPLY_RETURN_ORDER_VALUE)));

        applyOrderTypes.add(item);

        item = new ApplyOrderType();
        item.setName(getResources().getString(R.string.hc_apply_out));
        item.setValue(String.valueOf(getResources().getInteger(R.integer.APPLY_HC_OUT_ORDER_VALUE)));

        applyOrderTypes.add(item);

    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.please_choose_approve_status));

        // The confirm button keeps its layout state unless multiple choice is on.
        if (isMoreChoose) {
            btnPublic.setText(mContext.getString(R.string.sure));
            btnPublic.setVisibility(View.VISIBLE);
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any text shows the result area and the clear icon and hides the page container;
                // empty text restores the pages. Typing alone does not filter: the list is
                // refreshed only by the search action.
                if (s.length() > 0) {
                    layoutSource.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutSource.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query, but true is returned for every action, so
                // the editor never falls back to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchApproveState(keyword);
                }
                return true;
            }
        });

        // Pull-to-refresh is off; this list only shows local search results.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);

        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mListView.getRefreshableView().setLayoutManager(layoutManager);

        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mSearchApplyOrderTypeAdapter = new ChooseApplyOrderTypePageAdapter(mContext);
        mSearchApplyOrderTypeAdapter.setMoreChoose(isMoreChoose);
        // The adapter gets the same list object that searchApproveState clears and refills.
        mSearchApplyOrderTypeAdapter.setApplyOrderTypes(searchApplyOrderTypes);
        mListView.getRefreshableView().setAdapter(mSearchApplyOrderTypeAdapter);

        mSearchApplyOrderTypeAdapter.setmOnItemChooseListener(new ChooseApplyOrderTypePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isSelected) {
                // The result is sent 200 ms after the tap. The position is read at that time, so
                // it indexes searchApplyOrderTypes as the list stands then. Selecting returns a
                // one-item list; deselecting returns null rather than an empty list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApplyOrderType applyOrderType = searchApplyOrderTypes.get(position);

                        ArrayList<ApplyOrderType> Choosed_ApplyOrderTypes = new ArrayList<>();
                        Choosed_ApplyOrderTypes.add(applyOrderType);

                        chooseApplyOrderTypes(isSelected ? Choosed_ApplyOrderTypes : null);
                    }
                }, 200);
            }
        });
    }

    /**
     * Case-sensitive substring match on each name over the full list, keeping list order. An empty
     * keyword matches all four entries, since contains("") is true. A keyword found in no name
     * leaves the list empty and shows the no-record text.
     */
    private void searchApproveState(String keyword) {
        searchApplyOrderTypes.clear();

        for (int i = 0; i < applyOrderTypes.size(); i++) {
            ApplyOrderType departmentType = applyOrderTypes.get(i);

            if (departmentType.getName().contains(keyword)) {
                searchApplyOrderTypes.add(departmentType);
            }
        }

        if (searchApplyOrderTypes.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }

        mSearchApplyOrderTypeAdapter.setApplyOrderTypes(searchApplyOrderTypes);
        mSearchApplyOrderTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the map and stores the given list itself under the null key. With only this call the
     * map holds no other key, so the lookup by name in addFragment returns null.
     */
    private void recursiveApplyOrderType(List<ApplyOrderType> ApplyOrderTypes) {
        applyOrderTypeMap.clear();
        applyOrderTypeMap.put(null, (ArrayList<ApplyOrderType>) ApplyOrderTypes);
    }

    /**
     * Pushes a page for the children of the given parent when the map holds a non-empty list under
     * its name, and records that parent in the breadcrumbs. The level is raised first, so a call
     * that pushes nothing still shifts the next tag.
     */
    public void addFragment(ApplyOrderType parentApplyOrderType) {
        level++;

        ArrayList<ApplyOrderType> applyOrderTypeArrayList = applyOrderTypeMap.get(parentApplyOrderType.getName());

        if (applyOrderTypeArrayList != null && applyOrderTypeArrayList.size() > 0) {
            ChooseApplyOrderTypePageFragment pageFragment = new ChooseApplyOrderTypePageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsMoreChoose", isMoreChoose);
            bundle.putSerializable("ParentApplyOrderType", parentApplyOrderType);
            bundle.putSerializable("ChildApplyOrderType", applyOrderTypeArrayList);
            pageFragment.setArguments(bundle);
            replaceFragment(pageFragment, true, false, String.valueOf(level));

            breadCrumbList.add(parentApplyOrderType);
            resetBreadCrumbView();
        }
    }

    /**
     * Clears the selected flag before returning the state, so the caller receives it unselected;
     * then the activity closes.
     */
    public void chooseApproveState(ApproveState approveState) {
        Intent intentValue = new Intent();

        approveState.setSelected(false);

        intentValue.putExtra("approveState", approveState);
        setResult(RESULT_OK, intentValue);
        finish();
    }

    /**
     * Returns the list under the same extra key that onCreate reads, so the caller can pass the
     * result back to preselect the same entries. A null list gives a null extra.
     */
    public void chooseApplyOrderTypes(ArrayList<ApplyOrderType> applyOrderTypes) {
        Intent intentValue = new Intent();
        intentValue.putExtra("applyOrderType", applyOrderTypes);
        setResult(RESULT_OK, intentValue);
        finish();
    }

    /**
     * Shows up to two levels. With one entry, its name goes in the previous slot and the current
     * slot is blank. With [A, B, C], previous shows B and current shows C. An empty list hides the
     * bar.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            ApplyOrderType parentApplyOrderType;
            if (breadCrumbList.size() == 1) {
                parentApplyOrderType = breadCrumbList.get(0);

                tvPreviousOrgan.setText(parentApplyOrderType.getName());
                tvCurrentOrgan.setText("");
            } else {
                parentApplyOrderType = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(parentApplyOrderType.getName());

                parentApplyOrderType = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(parentApplyOrderType.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * When alwaysNew is set, the new fragment replaces whatever the container holds. Otherwise a
     * fragment is looked up by tag. If none exists, the current one is hidden and the new one
     * added. If one exists and is hidden, it is shown again. If one exists and is visible, nothing
     * changes, though the back-stack entry is still added when canBack is set.
     */
    private void replaceFragment(Fragment fragment, boolean canBack, boolean alwaysNew, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);

        if (alwaysNew) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (oldFragment == null) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, fragment, tag);

                currentFragment = fragment;
            } else if (oldFragment.isHidden()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(oldFragment);
                currentFragment = oldFragment;
            }
        }

        if (canBack) {
            transaction.addToBackStack(tag);
        }
        // Allowing state loss keeps a commit made after the state is saved from throwing; such a
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.imgClear, R.id.tvPreviousOrgan, R.id.btnPublic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // Collects every selected entry from the full list in list order. With none
                // selected, an empty list is returned, not null.
                if (applyOrderTypes != null) {
                    ArrayList<ApplyOrderType> ApplyOrderTypes = new ArrayList<>();

                    for (int i = 0; i < applyOrderTypes.size(); i++) {
                        ApplyOrderType ApplyOrderType = applyOrderTypes.get(i);

                        if (ApplyOrderType.isSelected()) {
                            ApplyOrderTypes.add(ApplyOrderType);
                        }
                    }
                    chooseApplyOrderTypes(ApplyOrderTypes);
                }
                break;
            case R.id.imgClear:
                // Clearing the text fires afterTextChanged with empty text, which brings back the
                // page container and hides this icon.
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
        }
    }

    /**
     * currentFragment is set, before the pop, to the fragment tagged by the second-to-last
     * back-stack entry. The pop reverses the hide and add that replaceFragment recorded, and later
     * tag lookups there rely on currentFragment. popBackStack runs asynchronously, while the
     * breadcrumb update happens at once.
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
     * Handles only the first key-down of a back press; held-key repeats and other keys go to the
     * default handling. Returning true keeps the framework's own back handling from running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // A count of 1 means only the first page remains, so the activity closes instead of
            // popping it.
            if (fm.getBackStackEntryCount() == 1) {
                finish();
            } else {
                popPreviousPage();
            }

            return true;
        } else {// 如果不是back键正常响应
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

    /**
     * A touch down outside the focused input, as judged by KeyBoardUtils, closes the keyboard
     * before normal dispatch. Other actions go to the window first and then to onTouchEvent, the
     * same order the default dispatch uses.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();

            if (KeyBoardUtils.isShouldHideInput(view, event)) {
                KeyBoardUtils.closeKeybord(view, mContext);
            }

            return super.dispatchTouchEvent(event);
        }

        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }
}
