/*
 * Lets the user pick one or more managers and hands the choice back to the caller through
 * setResult under the "manager" extra. onCreate reads the caller's flags and loads the candidate
 * list, either from the intent or from the greenDAO Manager table. It marks pre-selected entries
 * and shows the root ChooseManagerPageFragment in the container. Drilling into a manager pushes
 * another page fragment on the back stack and extends a breadcrumb list, which the back key and
 * the previous-crumb label pop again. Typing in the search box swaps the page container for a
 * separate result list, which is filled on the keyboard's search action.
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
import com.syneren.physicalinventory.db.ManagerDao;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseManagerPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.choosemanager.ChooseManagerPageFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Receives clicks for the four views wired up by the binding class; no other code in this class
 * registers it as a listener.
 */
public class ChooseManagerActivity extends SwipeBackActivity implements View.OnClickListener {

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
    @BindView(R.id.layoutManager)
    RelativeLayout layoutManager;
    @BindView(R.id.imgClear)
    ImageView imgClear;

    private Context mContext;
    /**
     * Managers the user has drilled into, oldest first; the last two entries feed the two
     * breadcrumb labels.
     */
    private List<Manager> breadCrumbList = new ArrayList<>();
    private FragmentManager fm;
    /**
     * Last trimmed search text submitted from the keyboard.
     */
    private String keyword = "";
    private ChooseManagerPageAdapter mSearchManagerAdapter;
    private InputMethodManager imm;
    /**
     * Depth counter whose string value tags each page fragment and its back-stack entry; the root
     * page uses "1".
     */
    private int level = 1;
    /**
     * Candidate pool, taken from the intent in asset-transfer mode and from the database
     * otherwise; the confirm button collects selected entries from this list.
     */
    private List<Manager> managers = new ArrayList<>();
    /**
     * Results shown in the search list; database searches replace it with a new list object, so
     * the adapter is handed it again after each search.
     */
    private List<Manager> searchManagers = new ArrayList<>();
    /**
     * Child lists keyed by manager id as a string, with the null key holding the root list;
     * recursiveManager fills only the null key.
     */
    private Map<String, ArrayList<Manager>> managerMap = new HashMap<>();
    private ManagerDao managerDao;
    /**
     * Fragment most recently added or shown by replaceFragment, hidden before the next one is
     * shown.
     */
    private Fragment currentFragment;
    /**
     * When true, the candidate list comes from the intent and pre-selection marking is skipped.
     */
    private boolean isAssetTransfer;
    /**
     * When true, the current user's id, read from SharedPreferences, is excluded from database
     * loads and searches.
     */
    private boolean isRemoveSelf;
    private boolean isMoreChoose;
    private boolean showEmpName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_choose);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clearing the session's identity cache makes the entities loaded below new instances, so
        // selected flags set on cached objects earlier do not carry over.
        MyApplication.getInstance().getDaoSession().clear();
        managerDao = MyApplication.getInstance().getDaoSession().getManagerDao();
        // The same "manager" extra serves as the pre-selected list in normal mode and as the whole
        // candidate list in asset-transfer mode.
        List<Manager> selectedMangers = (ArrayList<Manager>) getIntent().getSerializableExtra("manager");
        isRemoveSelf = getIntent().getBooleanExtra("IsRemoveSelf", false);
        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", false);
        showEmpName = getIntent().getBooleanExtra("showEmpName", false);
        isAssetTransfer = getIntent().getBooleanExtra("manageFromAssetTransfer", false);
        if (isAssetTransfer) {
            managers = (ArrayList<Manager>) getIntent().getSerializableExtra("manager");
        } else {
            if (isRemoveSelf) {
                // Loads every row except the current user's own record.
                managers = managerDao.queryBuilder().where(ManagerDao.Properties.Id.notEq(SharedPreferencesUtil.getUserId(mContext))).build().list();
            } else {
                managers = managerDao.loadAll();
            }
        }

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
        initView();
        // Marks candidates whose id matches a pre-selected entry; for example, passing in ids 3
        // and 7 sets the flag on the loaded managers with ids 3 and 7. The nested loops make
        // selected-count times candidate-count comparisons.
        if (!isAssetTransfer) {
            if (selectedMangers != null) {
                for (int i = 0; i < selectedMangers.size(); i++) {
                    Manager selectedManager = selectedMangers.get(i);
                    for (int j = 0; j < managers.size(); j++) {
                        Manager manager = managers.get(j);
                        if (manager.getId() == selectedManager.getId()) {
                            manager.setSelected(true);
                        }
                    }
                }
            }
        }
        // Must run before the lookup below, which reads the root list from the null key.
        recursiveManager((ArrayList<Manager>) managers);
        ChooseManagerPageFragment chooseManagerPageFragment = new ChooseManagerPageFragment();
        ArrayList<Manager> parentManagers = managerMap.get(null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", isMoreChoose);
        // A null parent marks this page as the root.
        bundle.putSerializable("ParentManager", (Manager) null);
        bundle.putBoolean("showEmpName", showEmpName);
        bundle.putSerializable("ChildManager", parentManagers);
        chooseManagerPageFragment.setArguments(bundle);
        // Adds the root page tagged "1" and records it on the back stack; onKeyDown relies on this
        // to finish rather than pop when only this entry remains.
        replaceFragment(chooseManagerPageFragment, true, false, String.valueOf(level));
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_manager));
        if (isMoreChoose) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.sure));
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
                // Any text shows the search list in place of the page container. Emptying the box
                // restores the pages and drops old results, so they are not shown again when
                // typing resumes.
                if (s.length() > 0) {
                    layoutManager.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutManager.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    searchManagers.clear();
                    mSearchManagerAdapter.setManagerList(searchManagers);
                    mSearchManagerAdapter.notifyDataSetChanged();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches run only on the keyboard's search action, not on each keystroke.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchManager(keyword);
                }
                // Returning true consumes every editor action, including ones other than search.
                return true;
            }
        });
        // Pull-to-refresh is disabled, leaving a plain scrolling list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchManagerAdapter = new ChooseManagerPageAdapter(mContext);
        mSearchManagerAdapter.setMoreChoose(isMoreChoose);
        mSearchManagerAdapter.showEmpName(showEmpName);
        mSearchManagerAdapter.setManagerList(searchManagers);
        mListView.getRefreshableView().setAdapter(mSearchManagerAdapter);
        mSearchManagerAdapter.setmOnItemChooseListener(new ChooseManagerPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // Runs 200 ms later on the main thread; position is resolved at the tap, so a
                // search finishing in that gap does not change the result.
                final Manager manager = searchManagers.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<Manager> chooseList = new ArrayList<>();
                        chooseList.add(manager);
                        // An unchecked tap returns RESULT_OK with a null extra. A checked tap
                        // returns a one-element list and finishes at once, even when multiple
                        // choice is on.
                        chooseManagers(isChecked ? chooseList : null);
                    }
                }, 200);
            }
        });
    }

    /**
     * Fills searchManagers for the keyword and toggles the no-record label. In asset-transfer mode
     * it scans the intent's list in memory with case-sensitive contains; otherwise it queries the
     * table.
     */
    private void searchManager(String keyword) {
        QueryBuilder<Manager> builder;
        searchManagers.clear();
        if (isAssetTransfer) {
            if (managers != null) {
                for (int i = 0; i < managers.size(); i++) {
                    Manager manager = managers.get(i);
                    // A match on any one of the four fields is enough; an empty keyword matches
                    // every manager, because contains("") is always true.
                    if (manager.getName().contains(keyword) || manager.getUserName().contains(keyword) || manager.getPhone().contains(keyword) || manager.getEmail().contains(keyword)) {
                        searchManagers.add(manager);
                    }
                }
            }
        } else {
            // Each LIKE pattern wraps the keyword in % wildcards, so "li" matches a name such as
            // "Oliver" as a substring; the four conditions are ORed together.
            builder = managerDao.queryBuilder().whereOr(ManagerDao.Properties.Name.like("%" + keyword + "%"), ManagerDao.Properties.UserName.like("%" + keyword + "%"),
                    ManagerDao.Properties.Phone.like("%" + keyword + "%"), ManagerDao.Properties.Email.like("%" + keyword + "%"));
            if (isRemoveSelf) {
                // This second where clause is ANDed with the OR group, so the current user is
                // excluded from any match.
                builder.where(ManagerDao.Properties.Id.notEq(SharedPreferencesUtil.getUserId(mContext)));
            }
            searchManagers = builder.build().list();
        }
        if (searchManagers.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        // The adapter is given the list again because the database branch replaced the object it
        // held.
        mSearchManagerAdapter.setManagerList(searchManagers);
        mSearchManagerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the whole list under the null key only; no entries are added for individual manager
     * ids.
     */
    private void recursiveManager(ArrayList<Manager> managers) {
        managerMap.clear();
        managerMap.put(null, managers);
    }

    /**
     * Bumps the depth counter, then pushes a page for the manager's children only when the map
     * holds a non-empty list for its id; the breadcrumb grows only in that case.
     */
    public void addFragment(Manager manager) {
        level++;
        ArrayList<Manager> childrenCmps = managerMap.get(String.valueOf(manager.getId()));
        if (childrenCmps != null && childrenCmps.size() > 0) {
            ChooseManagerPageFragment chooseManagerPageFragment = new ChooseManagerPageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsMoreChoose", isMoreChoose);
            bundle.putSerializable("ParentManager", manager);
            bundle.putBoolean("showEmpName", showEmpName);
            bundle.putSerializable("ChildManager", childrenCmps);
            chooseManagerPageFragment.setArguments(bundle);
            replaceFragment(chooseManagerPageFragment, true, false, String.valueOf(level));
            // Keeps the breadcrumb in step with the back-stack entry just added; popPreviousPage
            // removes both together.
            breadCrumbList.add(manager);
            resetBreadCrumbView();
        }
    }

    public void chooseManager(Manager manager) {
        Intent intent = new Intent();
        // Clears the flag before the entity is put into the result, so the caller receives it
        // unselected.
        manager.setSelected(false);
        intent.putExtra("manager", manager);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the list as given; a null list yields RESULT_OK with a null extra value.
     */
    public void chooseManagers(ArrayList<Manager> manager) {
        Intent intent = new Intent();
        intent.putExtra("manager", manager);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the crumb bar only when at least one manager has been entered. With [A], the left
     * label shows A and the right is blank; with [A, B, C], the left shows B and the right shows
     * C.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                Manager previousOrgan = breadCrumbList.get(0);
                tvPreviousOrgan.setText(previousOrgan.getName());
                tvCurrentOrgan.setText("");
            } else {
                Manager previousOrgan = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousOrgan.getName());
                Manager currentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentOrgan.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * With someFragmentInStack true, the container's content is replaced outright. Otherwise the
     * tag decides: an unknown tag hides the tracked fragment and adds the new one. A known, hidden
     * tag hides the tracked fragment and reshows the existing one, ignoring the passed fragment. A
     * known, visible tag changes nothing. Every caller here passes false.
     */
    private void replaceFragment(Fragment fragment, boolean needSaveHistory, boolean someFragmentInStack, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        // The four animations cover enter, exit and the reversed pair played when the back stack
        // pops.
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (someFragmentInStack) {
            ft.replace(R.id.container, fragment, tag);
        } else {
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (currentFragment == null) {
                if (this.currentFragment != null) {
                    ft.hide(this.currentFragment);
                }
                ft.add(R.id.container, fragment, tag);
                this.currentFragment = fragment;
            } else if (currentFragment.isHidden()) {
                if (this.currentFragment != null) {
                    ft.hide(this.currentFragment);
                }
                ft.show(currentFragment);
                this.currentFragment = currentFragment;
            }
        }
        // The entry is named by the tag, so each depth level gets its own back-stack record.
        if (needSaveHistory) {
            ft.addToBackStack(tag);
        }
        // Commits even after state has been saved instead of throwing; a transaction made at that
        // point can be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.imgClear, R.id.tvPreviousOrgan, R.id.btnPublic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            // Collects every candidate whose selected flag is set, in list order; nothing is
            // returned while the candidate list is null.
            case R.id.btnPublic:
                if (managers != null) {
                    ArrayList<Manager> chooseManagers = new ArrayList<>();
                    for (int i = 0; i < managers.size(); i++) {
                        Manager manager = managers.get(i);
                        if (manager.isSelected()) {
                            chooseManagers.add(manager);
                        }
                    }
                    chooseManagers(chooseManagers);
                }
                break;
        }

    }

    /**
     * popBackStack is asynchronous, so the breadcrumb is trimmed and redrawn before the fragment
     * actually changes. At the root the crumb list is already empty and stays so.
     */
    private void popPreviousPage() {
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        resetBreadCrumbView();
    }

    /**
     * Handles the back key itself: with only the root entry left it finishes, since popping would
     * empty the container; deeper down it pops one page. Repeats from a held key fall through to
     * the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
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

    /**
     * On a finger press, closes the keyboard when KeyBoardUtils judges the touch to lie outside
     * the focused view, then dispatches normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有 TouchEvent 了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
