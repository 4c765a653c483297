/*
 * Lets the user pick one borrow/return filter from three fixed entries and returns it to the
 * caller as the "borrowRevertState" extra with RESULT_OK. onCreate builds the entries and marks
 * the one passed in by the caller. It stores the list in a map under the null key and shows it as
 * a root page fragment tagged by level "1". Typing in the search box swaps the page container for
 * a result list. The IME search action fills that list by substring match on names. Picking an
 * item, confirming or finishing ends the activity, and the back key and breadcrumb pop pushed
 * pages off the fragment back stack.
 */
package com.syneren.physicalinventory.ui.manage.choose;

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
import com.syneren.physicalinventory.model.state.BorrowState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseBorrowRevertStatePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.chooseborrowstate.ChooseBorrowRevertStatePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseBorrowRevertStateActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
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
    @BindView(R.id.layoutSearch)
    RelativeLayout layoutSearch;

    /**
     * Stack of parent states for pages pushed by addFragment; resetBreadCrumbView shows at most
     * the last two.
     */
    private List<BorrowState> breadCrumbList = new ArrayList<>();
    private ChooseBorrowRevertStatePageAdapter mSearchBorrowRevertStateAdapter;
    private InputMethodManager imm;

    private FragmentManager fm;
    private Fragment currentFragment;
    private Context mContext;
    /**
     * Last trimmed text submitted through the IME search action.
     */
    private String keyword = "";
    /**
     * Depth of the page stack, used as each page's fragment tag and back-stack name; the root page
     * is level 1.
     */
    private int level = 1;

    private List<BorrowState> borrowStates = new ArrayList<>();
    /**
     * Single list instance shared with the search adapter; it is cleared and refilled in place,
     * never replaced.
     */
    private List<BorrowState> searchBorrowStates = new ArrayList<BorrowState>();

    /**
     * Maps a parent name to its child states; HashMap allows the null key, which holds the root
     * list.
     */
    private Map<String, ArrayList<BorrowState>> borrowStateMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_revert_choose);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // State the caller had chosen before; it may be absent, in which case nothing is
        // preselected.
        BorrowState originalRevertState = (BorrowState) getIntent().getSerializableExtra("borrowRevertState");

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        });

        // Must run after mContext is set, because it reads string resources, and before the
        // matching loop, which walks the list it fills.
        initFilterModels();

        if (originalRevertState != null) {
            for (int i = 0; i < borrowStates.size(); i++) {
                BorrowState state = borrowStates.get(i);
                // Both value and name must match. For example, a passed state with value "1" and
                // the borrow_status name selects only the second entry.
                if ((originalRevertState.getValue().equals(state.getValue())) && (originalRevertState.getName().equals(state.getName()))) {
                    state.setSelected(true);
                }
            }
        }

        // initView creates the search adapter, which the text watcher and the search method use
        // later.
        initView();
        recursiveManager((ArrayList) borrowStates);

        ChooseBorrowRevertStatePageFragment fragment = new ChooseBorrowRevertStatePageFragment();
        // The root page's list is read back under the null key that recursiveManager wrote.
        ArrayList<BorrowState> childResult = borrowStateMap.get(null);
        Bundle result = new Bundle();
        result.putSerializable("ParentBorrowRevertState", null);
        result.putSerializable("ChildBorrowRevertState", childResult);
        fragment.setArguments(result);
        // With bAddFragment false and no fragment tagged "1" yet, the page is added and pushed as
        // the only back-stack entry, which onKeyDown treats as the root.
        replaceFragment(fragment, true, false, String.valueOf(level));
    }

    /**
     * Rebuilds the fixed entries in display order: all_order, borrow_status with value "1",
     * has_return_status with value "0".
     */
    private void initFilterModels() {
        borrowStates.clear();

        BorrowState allBorrowState = new BorrowState();
        allBorrowState.setName(mContext.getString(R.string.all_order));
        allBorrowState.setValue("");
        borrowStates.add(allBorrowState);

        BorrowState borrowRevertState = new BorrowState();
        borrowRevertState.setName(mContext.getString(R.string.borrow_status));
        borrowRevertState.setValue("1");
        borrowStates.add(borrowRevertState);

        BorrowState hasReturnState = new BorrowState();
        hasReturnState.setName(mContext.getString(R.string.has_return_status));
        hasReturnState.setValue("0");
        borrowStates.add(hasReturnState);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_borrow_revert_state));
        // The confirm button is hidden, so selection normally returns through the item-choose
        // callback; its text is still set for when it is shown.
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
            public void afterTextChanged(Editable s) {
                // Typing only switches views; results are computed on the IME search action.
                // Clearing the text restores the page container and empties the result list.
                if (s.length() > 0) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutSearch.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    searchBorrowStates.clear();
                    mSearchBorrowRevertStateAdapter.setBorrowStateList(searchBorrowStates);
                    mSearchBorrowRevertStateAdapter.notifyDataSetChanged();
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a search, but true is returned for every action, so
                // the editor consumes all of them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The keyword is trimmed. A query of only spaces becomes empty, and
                    // String.contains then matches all three names.
                    keyword = etSearch.getText().toString().trim();
                    searchBorrowState(keyword);
                }
                return true;
            }
        });

        // Pull-to-refresh is disabled because the result list is filled locally, not reloaded.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        // The divider decoration is added once here; initView runs only from onCreate.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, 0, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchBorrowRevertStateAdapter = new ChooseBorrowRevertStatePageAdapter(mContext);
        mSearchBorrowRevertStateAdapter.setBorrowStateList(searchBorrowStates);
        mListView.getRefreshableView().setAdapter(mSearchBorrowRevertStateAdapter);
        mSearchBorrowRevertStateAdapter.setmOnItemChooseListener(new ChooseBorrowRevertStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isCheck) {
                // The result is sent 200 ms after the tap. The position is resolved against
                // searchBorrowStates at the tap, so later changes to that list do not affect it. An
                // unchecked item returns null.
                final BorrowState borrowState = searchBorrowStates.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chooseBorrowState(isCheck ? borrowState : null);
                    }
                }, 200);
            }
        });
    }

    /**
     * Case-sensitive substring filter over borrowStates. For example, a keyword that appears in
     * only one name yields a one-item list, while an unmatched keyword empties it and shows
     * tvNoRecode.
     */
    private void searchBorrowState(String keyWord) {
        if (borrowStates != null) {
            searchBorrowStates.clear();
            for (int i = 0; i < borrowStates.size(); i++) {
                BorrowState borrowState = borrowStates.get(i);
                if (borrowState.getName().contains(keyWord)) {
                    searchBorrowStates.add(borrowState);
                }
            }
        }

        if (searchBorrowStates.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }

        mSearchBorrowRevertStateAdapter.setBorrowStateList(searchBorrowStates);
        mSearchBorrowRevertStateAdapter.notifyDataSetChanged();
    }

    /**
     * Clears any previous entries and stores the whole list under the null key as the root level.
     */
    private void recursiveManager(ArrayList<BorrowState> bitmaps) {
        borrowStateMap.clear();
        {
            borrowStateMap.put(null, bitmaps);
        }
    }

    /**
     * Pushes a child page of parentBorrowState, looked up by its name, only when a non-empty child
     * list is stored under that name.
     */
    public void addFragment(BorrowState parentBorrowState) {
        level++;

        // The level is raised before the lookup, and the new value becomes the pushed page's tag.
        ArrayList<BorrowState> newDisplayBitmapList = borrowStateMap.get(parentBorrowState.getName());
        if (newDisplayBitmapList != null && newDisplayBitmapList.size() > 0) {
            ChooseBorrowRevertStatePageFragment fragment = new ChooseBorrowRevertStatePageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ParentBorrowRevertState", parentBorrowState);
            bundle.putSerializable("ChildBorrowRevertState", newDisplayBitmapList);
            fragment.setArguments(bundle);
            replaceFragment(fragment, true, false, String.valueOf(level));

            // The breadcrumb is pushed only together with a page, keeping crumbs and back-stack
            // entries in step.
            breadCrumbList.add(parentBorrowState);
            resetBreadCrumbView();
        }
    }

    /**
     * Returns the selection and closes. A null state is sent as a null extra, and RESULT_OK is
     * reported either way.
     */
    public void chooseBorrowState(BorrowState borrowState) {
        Intent it = new Intent();
        it.putExtra("borrowRevertState", borrowState);
        setResult(RESULT_OK, it);
        finish();
    }

    /**
     * With one crumb, it shows it as previous and blanks current. With more, it shows the last
     * two: crumbs [A, B, C] give previous B and current C. With none, the bar is hidden.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                BorrowState borrowState = breadCrumbList.get(0);
                tvPreviousOrgan.setText(borrowState.getName());
                tvCurrentOrgan.setText("");
            } else {
                BorrowState previousOrgan = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousOrgan.getName());
                BorrowState currentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentOrgan.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * When bAddFragment is false, the visible page is hidden and the new one added by tag, or an
     * existing hidden page with that tag is shown. If the tag's fragment is already visible, only
     * the back-stack entry is added. commitAllowingStateLoss avoids an exception when committing
     * after state is saved.
     */
    private void replaceFragment(Fragment newFragment, boolean backStack, boolean bAddFragment, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (bAddFragment) {
            transaction.replace(R.id.container, newFragment, tag);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, newFragment, tag);
                currentFragment = newFragment;
            } else if (fragment.isHidden()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(fragment);
                currentFragment = fragment;
            }
        }
        if (backStack) {
            // The back-stack entry reverses the hide/add pair, so popBackStack restores the
            // previous page.
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.imgClear, R.id.tvPreviousOrgan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // Takes the last selected entry in list order; if none is selected, null is
                // returned to the caller.
                BorrowState borrowState = null;
                for (int i = 0; i < borrowStates.size(); i++) {
                    BorrowState selectState = borrowStates.get(i);
                    if (selectState.isSelected()) {
                        borrowState = selectState;
                    }
                }
                chooseBorrowState(borrowState);
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
        }
    }

    /**
     * Removes one back-stack entry and one crumb together; the crumb check keeps an empty stack
     * from throwing.
     */
    private void popPreviousPage() {
        fm.popBackStack();

        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }

        resetBreadCrumbView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // At one entry the root page is showing, so the activity finishes rather than popping
            // into an empty container; repeat events are ignored by the repeat-count check.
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
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down the keyboard is closed when KeyBoardUtils reports the touch is
        // outside the focused input; the event is still dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            // Other actions go to the window first and fall back to the activity's onTouchEvent
            // only when no view consumed them.
            return true;
        }
        return onTouchEvent(event);
    }
}
