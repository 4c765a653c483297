/*
 * Lets the user pick check results from a fixed list of two options, checked and loss, and returns
 * the choice to the caller through setResult under the "checkType" extra. onCreate builds the
 * options and marks those passed in through the "checkType" extra as selected. It then stores the
 * list under a null key in checkTypeMap and shows it as the root page fragment, tagged "1". Pages
 * are stacked with hide and show transactions on the back stack, and breadCrumbList, level and
 * currentFragment must stay in step with the FragmentManager back stack. Typing in the search box
 * swaps the page container for a flat result list, which is filtered by name when the keyboard's
 * search action fires.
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
import com.syneren.physicalinventory.model.state.ApproveState;
import com.syneren.physicalinventory.model.state.CheckType;
import com.syneren.physicalinventory.ui.adapter.choose.ChooseCheckResultPageAdapter;
import com.syneren.physicalinventory.ui.choose.checkresult.ChooseCheckResultPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so the four bound clickable views share one onClick switch.
 */
public class ChooseCheckResultActivity extends SwipeBackActivity implements View.OnClickListener {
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

    private FragmentManager fm;
    /**
     * The fragment currently shown in the container; replaceFragment hides it before adding or
     * showing another, and popPreviousPage resets it to the page below the top of the back stack.
     */
    private Fragment currentFragment;
    private Context mContext;
    private InputMethodManager imm;

    /**
     * Check types of the pages pushed above the root, oldest first; its last two entries feed the
     * breadcrumb texts.
     */
    private List<CheckType> breadCrumbList = new ArrayList<>();
    /**
     * Last trimmed text submitted with the keyboard's search action.
     */
    private String keyword = "";
    /**
     * Depth counter whose string form tags each page and names its back stack entry; the root page
     * is "1".
     */
    private int level = 1;
    /**
     * The selectable options built by initFilterModels; the null key of checkTypeMap holds this
     * same list object.
     */
    private List<CheckType> checkTypes = new ArrayList<>();

    // 搜索数据
    private ChooseCheckResultPageAdapter mSearchCheckResultAdapter;
    /**
     * Matches from the last search; the search adapter shows this list and onChoose indexes into
     * it by position.
     */
    private List<CheckType> searchCheckTypes = new ArrayList<>();

    // 多选参数
    private boolean isMoreChoose;

    /**
     * Child option lists keyed by parent name, with the null key (allowed by HashMap) holding the
     * root list.
     */
    private Map<String, ArrayList<CheckType>> checkTypeMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_result_choose);
        ButterKnife.bind(this);

        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color),true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // 多选数据初始化
        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose",false);
        // Previously chosen types to preselect; null when the caller passes none.
        ArrayList<CheckType> chooseData = (ArrayList<CheckType>) getIntent().getSerializableExtra("checkType");

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        });

        // initView reads isMoreChoose, so it must run after that extra has been read above.
        initView();

        // The options must exist before the loop below can mark the preselected ones.
        initFilterModels();

        // Marks each option whose value string equals the value of a passed-in type; for example,
        // passing one type with the CHECKED value selects only the first option. Matching is by
        // value, so duplicates in the input have no extra effect.
        if (chooseData != null && checkTypes != null) { // 多选数据选中处理
            for (int i = 0; i < chooseData.size(); i ++) {
                CheckType type = chooseData.get(i);
                for (int j = 0; j < checkTypes.size(); j ++) {
                    CheckType data = checkTypes.get(j);
                    if (type.getValue().equals(data.getValue())) {
                        data.setSelected(true);
                    }
                }
            }
        }

        // Registers checkTypes as the root list, which the next lines read back with get(null).
        recursiveCheckType(checkTypes);

        ChooseCheckResultPageFragment fragment = new ChooseCheckResultPageFragment();
        ArrayList<CheckType> typeList = checkTypeMap.get(null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose",isMoreChoose);
        bundle.putSerializable("ParentCheckType", null);
        bundle.putSerializable("ChildCheckType", typeList);
        fragment.setArguments(bundle);
        // Tag "1" also names the first back stack entry, which onKeyDown treats as the point at
        // which to finish instead of popping.
        replaceFragment(fragment,true,false,String.valueOf(level));
    }

    /**
     * Rebuilds the two fixed options; each value is the decimal string of an integer resource, so
     * it is compared as text against the values passed in.
     */
    private void initFilterModels(){

        checkTypes.clear();

        CheckType checkedType = new CheckType();
        checkedType.setName(getResources().getString(R.string.checked));
        checkedType.setValue(String.valueOf(mContext.getResources().getInteger(R.integer.CheckState_CHECKED)));
        checkTypes.add(checkedType);

        CheckType lossType = new CheckType();
        lossType.setName(getResources().getString(R.string.loss_check));
        lossType.setValue(String.valueOf(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)));
        checkTypes.add(lossType);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_check_result));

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
                // Any text shows the search list and the clear icon and hides the page container;
                // empty text restores the pages. Filtering itself waits for the search action.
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
                // Returns true for every action, so the editor's default action handling never
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    keyword = etSearch.getText().toString().trim();
                    // An empty keyword matches every option, since String.contains("") is always
                    // true.
                    searchApproveState(keyword);
                }
                return true;
            }
        });

        // Pull to refresh is turned off; this list only shows local search results.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mSearchCheckResultAdapter = new ChooseCheckResultPageAdapter(mContext);
        mSearchCheckResultAdapter.setMoreChoose(isMoreChoose);
        mSearchCheckResultAdapter.setCheckTypes(searchCheckTypes);
        mListView.getRefreshableView().setAdapter(mSearchCheckResultAdapter);
        // A choice in the search list ends the screen: true sends a one-item list, and false sends
        // a null extra.
        mSearchCheckResultAdapter.setmOnItemChooseListener(new ChooseCheckResultPageAdapter.OnItemChooseListener() { // 搜索
            @Override
            public void onChoose(int position,boolean isChooseData) {
                // The result is delivered 200 ms after the tap and the position is read only then,
                // so searchCheckTypes must not change in between.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CheckType approveState = searchCheckTypes.get(position);
                        ArrayList<CheckType> cachePages = new ArrayList<>();
                        cachePages.add(approveState);
                        chooseCheckTypes(isChooseData ? cachePages : null);
                    }
                },200);
            }

        });
    }

    /**
     * Keeps, by linear scan, the options whose name contains the key (case-sensitive), shows the
     * no-record text when nothing matches, then refreshes the adapter.
     */
    private void searchApproveState(String key) {
        searchCheckTypes.clear();
        for (int i = 0; i < checkTypes.size(); i ++) {
            CheckType approveState = checkTypes.get(i);
            if (approveState.getName().contains(key)) {
                searchCheckTypes.add(approveState);
            }
        }

        if (searchCheckTypes.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchCheckResultAdapter.setCheckTypes(searchCheckTypes);
        mSearchCheckResultAdapter.notifyDataSetChanged();
    }


    /**
     * Clears the map and stores typeList as the root entry under the null key; no nested levels
     * are added. The cast holds because checkTypes is an ArrayList.
     */
    private void recursiveCheckType(List<CheckType> typeList) {

        checkTypeMap.clear();
        checkTypeMap.put(null, (ArrayList<CheckType>) typeList);
    }

    /**
     * Pushes the child page of groupInfo, found by its name in checkTypeMap. level is raised
     * before the lookup, and a name that maps to no list or to an empty one adds no page,
     * breadcrumb or back stack entry.
     */
    public void addFragment(CheckType groupInfo) {
        level ++;

        ArrayList<CheckType> typeList = checkTypeMap.get(groupInfo.getName());
        if (typeList != null && typeList.size() > 0) {
            ChooseCheckResultPageFragment fragment = new ChooseCheckResultPageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsMoreChoose",isMoreChoose);
            bundle.putSerializable("ParentCheckType", groupInfo);
            bundle.putSerializable("ChildCheckType", typeList);
            fragment.setArguments(bundle);
            replaceFragment(fragment, true, false, String.valueOf(level));
            breadCrumbList.add(groupInfo);
            resetBreadCrumbView();
        }
    }

    /**
     * Returns one ApproveState under the "approveState" extra, clearing its selected flag first,
     * and closes the screen.
     */
    public void chooseApproveState(ApproveState sureApproveState) {
        Intent intent = new Intent();
        sureApproveState.setSelected(false);
        intent.putExtra("approveState", sureApproveState);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Ends the screen with RESULT_OK and the given list under "checkType"; a null list is passed
     * on as a null extra.
     */
    public void chooseCheckTypes(ArrayList<CheckType> sureApproveState) {
        Intent intent = new Intent();
        intent.putExtra("checkType", sureApproveState);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the breadcrumb bar only while pages sit above the root. With one entry, its name goes
     * in the previous slot and the current slot is blank; with [A, B, C], the bar reads B then C.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                CheckType entity = breadCrumbList.get(0);
                tvPreviousOrgan.setText(entity.getName());
                tvCurrentOrgan.setText("");
            } else {
                CheckType previous = breadCrumbList.get(breadCrumbList.size()-2);
                tvPreviousOrgan.setText(previous.getName());
                CheckType current = breadCrumbList.get(breadCrumbList.size()-1);
                tvCurrentOrgan.setText(current.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * Both callers pass isReplace false, so pages are stacked. A new tag hides the current page
     * and adds the new one, and an existing hidden tag is shown again. An existing visible tag
     * changes nothing but still gets a back stack entry when addToBackStack is set.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean isReplace, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (isReplace) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            Fragment temp = getSupportFragmentManager().findFragmentByTag(tag);
            if (temp == null) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else {
                if (temp.isHidden()) {
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);
                    }
                    transaction.show(temp);
                    currentFragment = temp;
                }
            }
        }

        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved, at the cost of that change not being restored.
        transaction.commitAllowingStateLoss();

    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.imgClear, R.id.tvPreviousOrgan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // Collects the selected items from the full option list, not from the search
                // results; with none selected, an empty list is returned.
                if (checkTypes != null) {
                    ArrayList<CheckType> chooseDate = new ArrayList<>();
                    for (int i = 0; i < checkTypes.size(); i ++) {
                        CheckType checkType = checkTypes.get(i);
                        if (checkType.isSelected()) {
                            chooseDate.add(checkType);
                        }
                    }
                    chooseCheckTypes(chooseDate); // 多选回调
                }
                break;
            case R.id.imgClear:
                // Clearing the text fires afterTextChanged, which hides the search list and shows
                // the pages again.
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
        }
    }

    /**
     * Before popping, currentFragment is set to the page under the top entry so that later
     * transactions hide the right fragment; with entries "1" and "2", the fragment tagged "1"
     * becomes current. The breadcrumb then drops its last item to match.
     */
    private void popPreviousPage() {
        if (fm.getBackStackEntryCount() > 1) {
            currentFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName());
        }
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size()-1);
        }
        resetBreadCrumbView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first press of Back and ignores auto-repeats. With just the root entry
        // left, popping would empty the container, so the screen finishes instead.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a touch down outside the focused field, as KeyBoardUtils decides, the keyboard is
        // closed before normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

}
