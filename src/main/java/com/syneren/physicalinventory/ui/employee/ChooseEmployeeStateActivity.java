/*
 * Lets the user pick an employee job status (on the job or left office) and returns it to the
 * caller as an activity result. onCreate builds the two-entry list, marks the entry matching the
 * incoming "employeeState" extra as selected, stores the list under the null key of
 * employeeStateMap and shows it in a root page fragment tagged "1". Typing in the search box swaps
 * the fragment container for a filtered list. Picking a row there ends the activity with the
 * chosen state, or with null. addFragment and popPreviousPage keep the breadcrumb labels, the
 * fragment back stack and currentFragment in step.
 */
package com.syneren.physicalinventory.ui.employee;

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
import com.syneren.physicalinventory.model.state.EmployeeState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseEmployeeStatePageAdapter;
import com.syneren.physicalinventory.ui.employee.chooseemployeestate.ChooseEmployeeStatePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseEmployeeStateActivity extends SwipeBackActivity implements View.OnClickListener{
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Holds the page fragments added by replaceFragment; it is hidden while the search box has
     * text.
     */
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
    /**
     * Shown in place of container while the search box has text.
     */
    @BindView(R.id.layoutSearch)
    RelativeLayout layoutSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;

    /**
     * The page last added or shown by replaceFragment, or picked by popPreviousPage;
     * replaceFragment hides it before showing another page.
     */
    private Fragment currentFragment;
    /**
     * Parents opened through addFragment, in order; the last two drive the breadcrumb labels and
     * popPreviousPage drops the last one per pop.
     */
    private List<EmployeeState> breadCrumbList = new ArrayList<>();

    private ChooseEmployeeStatePageAdapter mSearchEmployeeStatePageAdapter;

    private Context mContext;
    /**
     * Trimmed text taken from the box at the last IME search action.
     */
    private String keyword = "";
    /**
     * Depth counter whose string form is both the fragment tag and the back-stack entry name; the
     * root page uses "1".
     */
    private int level = 1;
    private InputMethodManager imm;
    private Intent intent;
    private FragmentManager fm;
    /**
     * Full list built by initFilterModels; searchEmployeeStates holds the same objects, filtered.
     */
    private List<EmployeeState> employeeStates = new ArrayList<>();
    private List<EmployeeState> searchEmployeeStates = new ArrayList<>();
    /**
     * Child lists keyed by parent name; recursiveManager stores the root list under the null key,
     * which HashMap permits.
     */
    private Map<String, ArrayList<EmployeeState>> employeeStateMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_state_choose);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Null when the caller passes no current status; only its name and value are compared
        // below, so it need not be one of the list's objects.
        EmployeeState employeeState = (EmployeeState) intent.getSerializableExtra("employeeState");
        // 初始化栈管理器
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
            }
        });
        // Must run before the selection loop and recursiveManager, both of which read
        // employeeStates.
        initFilterModels();



        // Marks each entry whose name and value both equal the incoming ones; equals is called on
        // the entry's strings, so a null incoming name or value just fails to match.
        if (employeeState != null) {
            for (int i = 0; i < employeeStates.size(); i++) {
                EmployeeState state = employeeStates.get(i);
                if (state.getName().equals(employeeState.getName()) && state.getValue().equals(employeeState.getValue())) {
                    state.setSelected(true);
                }
            }
        }
        initView();
        // The cast holds because the employeeStates field is created as an ArrayList.
        recursiveManager((ArrayList<EmployeeState>) employeeStates);
        ChooseEmployeeStatePageFragment fragment = new ChooseEmployeeStatePageFragment();
        // This local shadows the field but is the same list, fetched back from the null key.
        ArrayList<EmployeeState> employeeStates = employeeStateMap.get(null);
        Bundle arguments = new Bundle();
        arguments.putSerializable("ParentEmployeeState", null);
        arguments.putSerializable("ChildEmployeeState", employeeStates);
        fragment.setArguments(arguments);
        // Added rather than replaced and pushed under tag "1", so onKeyDown sees exactly one
        // back-stack entry on the root page and finishes the activity.
        replaceFragment(fragment, true, false, String.valueOf(level));
    }

    private void initFilterModels() {
        EmployeeState employeeState;
        // Clearing first keeps a repeat call from doubling the two entries.
        employeeStates.clear();
        // 在职
        employeeState = new EmployeeState();
        employeeState.setName(mContext.getResources().getString(R.string.on_job));
        employeeState.setValue(getResources().getString(R.string.JOBING_VALUE));
        employeeStates.add(employeeState);

        // 离职
        employeeState = new EmployeeState();
        employeeState.setName(mContext.getResources().getString(R.string.leave_office));
        employeeState.setValue(getResources().getString(R.string.LEAVE_VALUE));
        employeeStates.add(employeeState);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.job_status));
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
                // Any character, even a single space, switches to the results view; filtering
                // waits for the IME search action, so the results shown until then come from the
                // previous search.
                if (editable.length() > 0) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutSearch.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    // Emptying the results keeps stale rows from appearing the next time text is
                    // typed.
                    searchEmployeeStates.clear();
                    mSearchEmployeeStatePageAdapter.setEmployeeStateList(searchEmployeeStates);
                    mSearchEmployeeStatePageAdapter.notifyDataSetChanged();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // True is returned for every action id, so non-search IME actions are consumed
                // without effect.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                    // Trimming turns an input of only spaces into "", which matches every name in
                    // searchEmployeeState.
                    keyword = etSearch.getText().toString().trim();
                    searchEmployeeState(keyword);
                }
                return true;
            }
        });




        // Pull-to-refresh is off because the list is built locally and never reloaded.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchEmployeeStatePageAdapter = new ChooseEmployeeStatePageAdapter(mContext);
        mSearchEmployeeStatePageAdapter.setEmployeeStateList(searchEmployeeStates);
        mListView.getRefreshableView().setAdapter(mSearchEmployeeStatePageAdapter);
        mSearchEmployeeStatePageAdapter.setmOnItemChooseListener(new ChooseEmployeeStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isSelected) {
                // The result is sent 200 ms after the tap, and searchEmployeeStates is read only
                // when the Runnable runs, so position must still index that list then.
                Handler handler=new Handler();
                Runnable run = new Runnable() {
                    public void run() {
                        EmployeeState employeeState = searchEmployeeStates.get(position);
                        // Deselecting a row still finishes the activity, returning null as the
                        // state.
                        if (isSelected)
                            chooseEmployeeState(employeeState);
                        else
                            chooseEmployeeState(null);
                    }
                };
                handler.postDelayed(run, 200);// 延时200毫秒

            }
        });
    }

    /**
     * Rebuilds searchEmployeeStates in place by a case-sensitive String.contains match on names;
     * an empty keyword matches both entries, and a keyword matching none shows tvNoRecode.
     */
    private void searchEmployeeState(String keyword) {
        if (employeeStates != null) {
            searchEmployeeStates.clear();
            for (int i = 0; i < employeeStates.size(); i++) {
                EmployeeState EmployeeState = employeeStates.get(i);
                if (EmployeeState.getName().contains(keyword))
                    searchEmployeeStates.add(EmployeeState);
            }
        }
        if (searchEmployeeStates.size() > 0)
            tvNoRecode.setVisibility(View.GONE);
        else
            tvNoRecode.setVisibility(View.VISIBLE);
        mSearchEmployeeStatePageAdapter.setEmployeeStateList(searchEmployeeStates);
        mSearchEmployeeStatePageAdapter.notifyDataSetChanged();

    }

    /**
     * Resets the map so only the root level is known; any lookup by a non-null parent name then
     * finds nothing.
     */
    private void recursiveManager(ArrayList<EmployeeState> employeeStates) {
        employeeStateMap.clear();
        employeeStateMap.put(null, employeeStates);
    }

    /**
     * Pushes a child page for parentNode when the map holds a non-empty list under its name. level
     * is increased first, even when no page is pushed, and becomes the new page's tag and
     * back-stack name.
     */
    public void addFragment(EmployeeState parentNode) {
        level++;
        ArrayList<EmployeeState> childNodes = employeeStateMap.get(parentNode.getName());
        if (childNodes != null && !childNodes.isEmpty()) {
            ChooseEmployeeStatePageFragment chooseBumenPageFragment = new ChooseEmployeeStatePageFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("ParentEmployeeState", parentNode);
            arguments.putSerializable("ChildEmployeeState", childNodes);
            chooseBumenPageFragment.setArguments(arguments);
            replaceFragment(chooseBumenPageFragment, true, false, String.valueOf(level));
            // A crumb is added only when a page is actually pushed, matching the single crumb
            // popPreviousPage removes per pop.
            breadCrumbList.add(parentNode);
            resetBreadCrumbView();
        }
    }

    /**
     * Always reports RESULT_OK; a null argument still puts the "employeeState" extra, carrying
     * null.
     */
    public void chooseEmployeeState(EmployeeState EmployeeState) {
        Intent intent = new Intent();
        intent.putExtra("employeeState", EmployeeState);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * With crumbs [A, B, C] the labels read B then C; with only [A] they read A and blank; with
     * none the bar is hidden.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                EmployeeState previousOrgan = breadCrumbList.get(0);
                tvPreviousOrgan.setText(previousOrgan.getName());
                tvCurrentOrgan.setText("");
            } else {
                EmployeeState previousOrgan = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousOrgan.getName());
                EmployeeState currentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentOrgan.getName());
            }
        } else
            layoutCrumbView.setVisibility(View.GONE);
    }

    /**
     * With replace false, a page whose tag is new is added and the current one hidden. A hidden
     * page with that tag is shown again. A visible one is left as is, though a back-stack entry is
     * still recorded when asked. commitAllowingStateLoss lets the commit go through after state is
     * saved, at the cost of the transaction not being restored.
     */
    private void replaceFragment(Fragment f, boolean addToBackStack, boolean replace, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (replace) {
            ft.replace(R.id.container, f, tag);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                if (currentFragment != null)
                    ft.hide(currentFragment);
                ft.add(R.id.container, f, tag);
                currentFragment = f;
            } else {
                if (fragment.isHidden()) {
                    if (currentFragment != null)
                        ft.hide(currentFragment);
                    ft.show(fragment);
                    currentFragment = fragment;
                }
            }
        }
        if (addToBackStack)
            ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }


    @Override
    @OnClick({R.id.btnBack, R.id.imgClear, R.id.tvPreviousOrgan, R.id.btnPublic})
    public void onClick(View view) {
        switch (view.getId()) {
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
                // The loop keeps the last selected entry it meets, and returns null when none is
                // selected.
                if (employeeStates != null) {
                    EmployeeState employeeState = null;
                    for (int i = 0; i < employeeStates.size(); i++) {
                        EmployeeState state = employeeStates.get(i);
                        if (state.isSelected()) {
                            employeeState = state;
                        }
                    }
                    chooseEmployeeState(employeeState);
                }
                break;
        }
    }

    /**
     * Works out the page that will be visible before popping, because popBackStack runs
     * asynchronously and the entry count still includes the top page here.
     */
    private void popPreviousPage() {
        if (fm.getBackStackEntryCount() > 1) {
            // With entries "1" and "2", the second-to-last name is "1", so the root page becomes
            // currentFragment.
            currentFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName());
        }
        fm.popBackStack();
        if (breadCrumbList.size() > 0)
            breadCrumbList.remove(breadCrumbList.size() - 1);
        resetBreadCrumbView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses with repeat count zero are consumed. With one entry, the root page, the
        // activity finishes; otherwise one page is popped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 按下的如果是BACK，同时没有重复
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
        // On ACTION_DOWN the keyboard is closed when KeyBoardUtils.isShouldHideInput reports true
        // for the focused view and touch, before normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, event))
                KeyBoardUtils.closeKeybord(v, mContext);
            return super.dispatchTouchEvent(event);
        } else {
            // Other actions take the same steps Activity.dispatchTouchEvent takes for them: the
            // window first, then onTouchEvent if nothing consumed the event.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        }
    }
}
