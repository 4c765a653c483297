/*
 * Lets the user pick one or several field types from two built-in entries and hands the pick back
 * to the caller as an activity result. onCreate builds the list and marks entries whose ids match
 * the incoming "FieldState" extra. It then stores the list in sourceMap under the null key and
 * shows it as the first page fragment, tagged "1". Deeper pages are pushed by addFragment and
 * popped through the breadcrumb or back key, and breadCrumbList follows that back stack. Typing in
 * the search box swaps the page container for a flat result list, which is refilled only when the
 * keyboard's search action fires. Selections leave through chooseFieldType or chooseFieldTypes,
 * which set RESULT_OK and finish.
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
import com.syneren.physicalinventory.model.state.FieldState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseFieldTypePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.choosetype.ChooseFieldTypePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseFieldTypeActivity extends SwipeBackActivity implements View.OnClickListener {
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
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.layoutRoot)
    RelativeLayout layoutRoot;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;

    /**
     * Parent entries of the pages pushed above the first; its last element belongs to the top
     * page, it grows in addFragment and shrinks in popPreviousPage.
     */
    private List<FieldState> breadCrumbList = new ArrayList<>();

    private Context mContext;

    private FragmentManager fm;
    /**
     * Fragment last added or shown by replaceFragment; the next add hides it.
     */
    private Fragment currentFragment;

    /**
     * Trimmed search text captured when the search action fires; starts empty.
     */
    private String keyword = "";
    /**
     * Keyboard service from the application context, used to hide the keyboard on the search
     * action.
     */
    private InputMethodManager imm;

    /**
     * Depth counter used as fragment tag and back-stack name; the first page uses "1" and
     * addFragment raises it before each child lookup.
     */
    private int level = 1;

    /**
     * Full list of choosable entries; the confirm button gathers the ones whose choose flag is
     * set.
     */
    private List<FieldState> fieldTypes = new ArrayList<>();
    /**
     * Filtered subset of fieldTypes holding the same objects; the search adapter reads it and the
     * item callback indexes into it.
     */
    private List<FieldState> searchFieldTypes = new ArrayList<>();

    /**
     * Page contents keyed by parent id as a string; the null key holds the top-level list.
     */
    private Map<String, ArrayList<FieldState>> sourceMap = new HashMap<>();
    private ChooseFieldTypePageAdapter mSearchFieldTypeAdapter;
    /**
     * Read from the "IsMoreChoose" extra, false when absent; shows the confirm button and is
     * passed to the search adapter and to every page.
     */
    private boolean isMoreChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field_type_choose);
        ButterKnife.bind(this);
        mContext = this;

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose",false);
        // Null when the caller sends no preselection; the cast assumes the caller put in an
        // ArrayList.
        final ArrayList<FieldState> selectFieldTypeList = (ArrayList<FieldState>) getIntent().getSerializableExtra("FieldState");

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
        // fieldTypes must be filled by initData before the preselection loop below can match
        // anything.
        initView();
        initData();

        // Sets choose on each built-in entry whose id equals a preselected id; for example a
        // preselection with id 1 flags only the second entry, and duplicates just set the same
        // flag again.
        if (selectFieldTypeList != null && fieldTypes != null) {
            for (int i = 0; i < selectFieldTypeList.size(); i++) {
                FieldState f = selectFieldTypeList.get(i);
                for (int j = 0; j < fieldTypes.size(); j++) {
                    FieldState fs = fieldTypes.get(j);
                    if (f.getId() == fs.getId()) {
                        fs.setChoose(true);
                    }
                }
            }
        }
        // Registers the list under the null key so the lookup below finds it.
        recursiveFieldType(fieldTypes);

        ChooseFieldTypePageFragment fragment = new ChooseFieldTypePageFragment();
        ArrayList<FieldState> childOrgans = sourceMap.get(null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose",isMoreChoose);
        bundle.putSerializable("ParentFieldType",null);
        bundle.putSerializable("ChildFieldType", childOrgans);
        fragment.setArguments(bundle);
        // Added into the container, not full screen, and put on the back stack as its first entry;
        // onKeyDown treats a count of one as being on this page.
        replaceFragment(fragment, true, false, String.valueOf(level));
    }


    /**
     * Fills fieldTypes with two entries, ids 0 and 1, named from string resources.
     */
    private void initData() {
        FieldState defaultFieldType = new FieldState();
        defaultFieldType.setId(0);
        defaultFieldType.setName(mContext.getString(R.string.normal_type));
        fieldTypes.add(defaultFieldType);

        FieldState longFieldType = new FieldState();
        longFieldType.setId(1);
        longFieldType.setName(mContext.getString(R.string.long_type));
        fieldTypes.add(longFieldType);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.please_choose) + "" + mContext.getString(R.string.field_type));
        if (isMoreChoose)
        {
            btnPublic.setText(mContext.getString(R.string.sure));
            btnPublic.setVisibility(View.VISIBLE);
        }
        // Shows the search layout while any text is present and the page container when it is
        // empty; the result list itself changes only on the search action.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    layoutRoot.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutRoot.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Returns true for every editor action, so other actions are consumed without
                // effect.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchFieldType(keyword);
                }
                return true;
            }
        });
        // Pull-to-refresh is turned off, so the list behaves as a plain recycler.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchFieldTypeAdapter = new ChooseFieldTypePageAdapter(mContext);
        mSearchFieldTypeAdapter.setMoreChoose(isMoreChoose);
        // The adapter receives the same list object that searchFieldType later clears and refills.
        mSearchFieldTypeAdapter.setFieldTypes(searchFieldTypes);
        mListView.getRefreshableView().setAdapter(mSearchFieldTypeAdapter);

        mSearchFieldTypeAdapter.setmOnItemChooseListener(new ChooseFieldTypePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChoose) {
                // The result is sent 200 ms after the tap. position indexes searchFieldTypes as it
                // stands at the tap.
                final FieldState f = searchFieldTypes.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<FieldState> chooseList = new ArrayList<FieldState>();
                        chooseList.add(f);
                        chooseFieldTypes(isChoose ? chooseList : null);
                    }
                }, 200);
            }
        });
    }

    /**
     * Rebuilds searchFieldTypes from entries whose name contains key as a case-sensitive
     * substring; an empty key matches every entry, so both built-ins are listed, and tvNoRecode
     * appears only when nothing matched.
     */
    private void searchFieldType(String key) {
        searchFieldTypes.clear();
        for (int i = 0; i < fieldTypes.size(); i++) {
            FieldState s = fieldTypes.get(i);
            if (s.getName().contains(key)) {
                searchFieldTypes.add(s);
            }
        }
        if (searchFieldTypes.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchFieldTypeAdapter.setFieldTypes(searchFieldTypes);
        mSearchFieldTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Clears sourceMap and stores the given list under the null key; the cast requires the
     * argument to be an ArrayList.
     */
    private void recursiveFieldType(List<FieldState> fieldTypes) {
        sourceMap.clear();
        sourceMap.put(null, (ArrayList<FieldState>) fieldTypes);
    }

    /**
     * Pushes a page of the children stored under f's id as a string and records f in the
     * breadcrumb; with no stored children nothing is shown or recorded, but level has already been
     * raised.
     */
    public void addFragment(FieldState f) {
        level = level + 1;
        ArrayList<FieldState> childTypes = sourceMap.get(String.valueOf(f.getId()));
        if (childTypes != null && childTypes.size() > 0) {
            ChooseFieldTypePageFragment fragment = new ChooseFieldTypePageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsMoreChoose",isMoreChoose);
            bundle.putSerializable("ParentFieldType", f);
            bundle.putSerializable("ChildFieldType", childTypes);
            fragment.setArguments(bundle);
            replaceFragment(fragment, true, false, String.valueOf(level));
            breadCrumbList.add(f);
            resetBreadCrumbView();
        }
    }

    /**
     * Clears f's choose flag, returns it alone under "FieldState", then closes.
     */
    public void chooseFieldType(final FieldState f) {
        Intent intent = new Intent();
        f.setChoose(false);
        intent.putExtra("FieldState", f);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A null list, as sent when an item is deselected in the search list, is returned as-is and
     * not posted; a non-null list is both returned and posted on the default EventBus before
     * finishing.
     */
    public void chooseFieldTypes(final ArrayList<FieldState> list) {
        Intent intent = new Intent();
        intent.putExtra("FieldState", list);
        setResult(RESULT_OK, intent);
        if (list != null) {
            EventBus.getDefault().post(list);
        }
        finish();
    }

    /**
     * Shows the last two parents; for example [A] gives previous A and an empty current, [A,B]
     * gives A and B, and [A,B,C] gives B and C, while an empty list hides the bar.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                FieldState preOrgan = breadCrumbList.get(0);
                tvPreviousOrgan.setText(preOrgan.getName());
                tvCurrentOrgan.setText("");
            } else {
                FieldState preOrgan = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(preOrgan.getName());
                FieldState currentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentOrgan.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * Method to replace current fragment.
     *
     * @param fg              The new fragment to replace old one.
     * @param addToBackStack  true to add transaction to backstack.
     * @param toFullScreen    true to replace the container's content instead of hiding the current fragment.
     * @param identifyingName Fragment's identifying name.
     */
    private void replaceFragment(Fragment fg, boolean addToBackStack, boolean toFullScreen, String identifyingName) {
        // The four animations cover entering and leaving on both push and pop.
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out,
                R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (toFullScreen) {
            ft.replace(R.id.container, fg, identifyingName);
        } else {
            // A fragment already holding this tag is reused: if hidden it is shown again, and if
            // visible only the back-stack entry is added.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(identifyingName);

            // First page example: no fragment tagged "1" exists and currentFragment is null, so fg
            // is simply added and becomes current.
            if (fragment == null) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.add(R.id.container, fg, identifyingName);
                currentFragment = fg;
            } else if (fragment.isHidden()) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.show(fragment);
                currentFragment = fragment;
            }
        }

        if (addToBackStack) {
            ft.addToBackStack(identifyingName);
        }

        // Allows committing after state was saved, at the cost of losing this transaction if the
        // activity is restored.
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.imgClear,R.id.tvPreviousOrgan, R.id.btnPublic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // Collects every flagged entry, possibly none; an empty list is still returned and
                // posted.
                if (fieldTypes != null) {
                    ArrayList<FieldState> list = new ArrayList<>();
                    for (int i = 0; i < fieldTypes.size(); i++) {
                        FieldState f = fieldTypes.get(i);
                        if (f.isChoose()) {
                            list.add(f);
                        }
                    }
                    chooseFieldTypes(list);
                }
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
        }
    }

    /**
     * popBackStack runs asynchronously, so the breadcrumb is trimmed at once; the size check keeps
     * an empty list from being indexed.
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
        // Repeats of a held key fall through to super; with one back-stack entry the activity
        // closes, otherwise a page is popped, e.g. after one addFragment the count is 2 and back
        // returns to the first page.
        if (((keyCode == KeyEvent.KEYCODE_BACK)) && event.getRepeatCount() == 0) {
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
        // On each press, closes the keyboard of the focused view when the touch falls outside it,
        // then dispatches normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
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
