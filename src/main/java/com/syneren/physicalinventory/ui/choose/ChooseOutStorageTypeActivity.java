/*
 * Lets the user pick one or more out-storage types (or check-in types, chosen by an intent flag)
 * and returns the pick to the caller through setResult. onCreate builds a fixed two-entry list,
 * marks entries whose value matches ones passed in, stores the list under a null key in
 * approveStateMap, and shows it in a ChooseOutStorageTypePageFragment added to a container whose
 * back stack is tracked. Typing a keyword hides the container and shows a search list filtered by
 * name. The fragment and the search adapter call back into chooseOutStorageType,
 * chooseOutStorageTypes or addFragment. The breadcrumb bar and the back key walk the fragment back
 * stack, whose tags are level numbers.
 */
package com.syneren.physicalinventory.ui.choose;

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
import com.syneren.physicalinventory.model.state.OutStorageType;
import com.syneren.physicalinventory.ui.adapter.choose.ChooseOutStorageTypePageAdapter;
import com.syneren.physicalinventory.ui.choose.outstoragetype.ChooseOutStorageTypePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseOutStorageTypeActivity extends SwipeBackActivity implements View.OnClickListener {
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
    /**
     * Parents entered through addFragment, one per pushed level; resetBreadCrumbView shows the
     * last two and popPreviousPage removes the last.
     */
    private List<OutStorageType> breadCrumbList = new ArrayList<>();
    private ChooseOutStorageTypePageAdapter mSearchOutStorageTypeAdapter;
    private InputMethodManager imm;
    private FragmentManager fm;
    /**
     * Fragment last shown in the container; replaceFragment hides it before adding or showing
     * another, and popPreviousPage moves it to the page under the top.
     */
    private Fragment currentFragment;
    private Context mContext;
    /*是否是多选状态*/
    private boolean isMoreChoose;
    private String keyword = "";
    /**
     * Depth of the page stack, starting at 1 for the root page; its string form is both the
     * fragment tag and the back-stack entry name, so tags run "1", "2" and so on.
     */
    private int level = 1;
    /**
     * Fixed list from initFilterModels; the confirm button collects the entries of this list whose
     * choosed flag is set.
     */
    private List<OutStorageType> outStorageTypes = new ArrayList<>();
    private List<OutStorageType> searchOutStorageTypes = new ArrayList<>();
    /**
     * Maps a parent name to its child entries; the root list sits under the null key, which
     * HashMap allows, and addFragment looks children up by the parent's name.
     */
    private Map<String, ArrayList<OutStorageType>> approveStateMap = new HashMap<>();
    /**
     * Selects the labels in initFilterModels: out-storage names when true, which is the default,
     * and check-in names otherwise.
     */
    private boolean isOutStorageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_storage_type_choose);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        // IsMoreChoose turns on multi-select: the confirm button shows and selections go back as a
        // list.
        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", false);
        isOutStorageType = getIntent().getBooleanExtra("isOutStorageType", true);
        // Previously chosen entries, possibly null; they are only matched by value below and never
        // shown directly.
        ArrayList<OutStorageType> currentOutStorageTypes = (ArrayList<OutStorageType>) getIntent().getSerializableExtra("outStorageType");
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        });
        // initView needs isMoreChoose already read, since that flag decides the confirm button and
        // the adapter mode; initFilterModels must run before the matching loop, which needs the
        // built list.
        initView();
        initFilterModels();

        // Marks each built entry whose value equals a passed-in one; e.g. passing an entry with
        // value "1" checks the second entry. Duplicates in the passed list just set the same flag
        // again.
        if (currentOutStorageTypes != null && outStorageTypes != null) {
            for (int i = 0; i < currentOutStorageTypes.size(); i++) {
                OutStorageType currentOutStorageType = currentOutStorageTypes.get(i);
                for (int j = 0; j < outStorageTypes.size(); j++) {
                    OutStorageType OutStorageType = outStorageTypes.get(j);
                    if (currentOutStorageType.getValue().equals(OutStorageType.getValue())) {
                        OutStorageType.setChoosed(true);
                    }
                }
            }
        }
        recursiveOutStorageType(outStorageTypes);
        ChooseOutStorageTypePageFragment fragment = new ChooseOutStorageTypePageFragment();
        // The local shadows the field and is the same root list, fetched back from the null key.
        ArrayList<OutStorageType> outStorageTypes = approveStateMap.get(null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", isMoreChoose);
        // A null parent marks the root page.
        bundle.putSerializable("ParentOutStorageType", null);
        bundle.putSerializable("ChildOutStorageType", outStorageTypes);
        fragment.setArguments(bundle);
        // The root page goes on the back stack with tag "1", so the stack holds one entry while
        // only the root shows; onKeyDown relies on this to finish on the first back press.
        replaceFragment(fragment, true, false, String.valueOf(level));
    }

    /**
     * Rebuilds outStorageTypes as two entries with values "0" and "1"; only the names depend on
     * isOutStorageType. Clearing first makes a repeat call replace the entries rather than append.
     */
    private void initFilterModels() {
        outStorageTypes.clear();
        OutStorageType outStorageType1 = new OutStorageType();
        if (isOutStorageType) {
            outStorageType1.setName(getResources().getString(R.string.out_storage_type_use));
        }else{
            outStorageType1.setName(getResources().getString(R.string.check_out_type_check_in));
        }
        outStorageType1.setValue(String.valueOf(0));
        outStorageTypes.add(outStorageType1);
        OutStorageType outStorageType2 = new OutStorageType();
        if (isOutStorageType) {
            outStorageType2.setName(getResources().getString(R.string.out_storage_type_accessory));
        }else{
            outStorageType2.setName(getResources().getString(R.string.accssory_check_in));
        }
        outStorageType2.setValue(String.valueOf(1));
        outStorageTypes.add(outStorageType2);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.out_storage_type));
        // The confirm button shows only in multi-select mode; in single-select a tap returns at
        // once.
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
                // Any text swaps the fragment container for the search list and shows the clear
                // icon, and empty text (also set by imgClear) brings the container back. Filtering
                // itself waits for the search action.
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
                // Only the IME search action runs the search, but returning true consumes every
                // editor action, so the others do nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchOutStorageType(keyword);
                }
                return true;
            }
        });
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchOutStorageTypeAdapter = new ChooseOutStorageTypePageAdapter(mContext);
        mSearchOutStorageTypeAdapter.setMoreChoose(isMoreChoose);
        mSearchOutStorageTypeAdapter.setOutStorageTypes(searchOutStorageTypes);
        mListView.getRefreshableView().setAdapter(mSearchOutStorageTypeAdapter);
        // A tap on a search result returns only that entry, even in multi-select mode, after a 200
        // ms delay on a Handler bound to the calling thread's looper; position indexes
        // searchOutStorageTypes as it is when the delay ends.
        mSearchOutStorageTypeAdapter.setmOnItemChooseListener(new ChooseOutStorageTypePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean choose) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        OutStorageType outStorageType = searchOutStorageTypes.get(position);
                        ArrayList<OutStorageType> outStorageTypes = new ArrayList<OutStorageType>();
                        outStorageTypes.add(outStorageType);
                        // An unchecked tap still finishes with RESULT_OK, but with a null list
                        // extra.
                        chooseOutStorageTypes(choose ? outStorageTypes : null);
                    }
                }, 200);

            }
        });
    }

    /**
     * Fills searchOutStorageTypes with the entries whose name contains the keyword,
     * case-sensitive; an empty keyword matches every entry because contains("") is true. The
     * no-record label shows only when nothing matched, and the adapter, which already holds this
     * list, is told to redraw.
     */
    private void searchOutStorageType(String keyword) {
        searchOutStorageTypes.clear();
        for (int i = 0; i < outStorageTypes.size(); i++) {
            OutStorageType outStorageType = outStorageTypes.get(i);
            if (outStorageType.getName().contains(keyword)) {
                searchOutStorageTypes.add(outStorageType);
            }
        }
        if (searchOutStorageTypes.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchOutStorageTypeAdapter.setOutStorageTypes(searchOutStorageTypes);
        mSearchOutStorageTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Registers the given list as the root's children under the null key; the cast holds because
     * the list passed in is the ArrayList field.
     */
    private void recursiveOutStorageType(List<OutStorageType> list) {
        approveStateMap.clear();
        approveStateMap.put(null, (ArrayList<OutStorageType>) list);
    }

    /**
     * Opens a child page for parentOutStorageType: looks up its children by name and, when there
     * are any, pushes a page tagged with the raised level and appends the parent to the
     * breadcrumb.
     */
    public void addFragment(OutStorageType parentOutStorageType) {
        level++;
        ArrayList<OutStorageType> outStorageTypes = approveStateMap.get(parentOutStorageType.getName());
        if (outStorageTypes != null && outStorageTypes.size() > 0) {
            ChooseOutStorageTypePageFragment fragment = new ChooseOutStorageTypePageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsMoreChoose", isMoreChoose);
            bundle.putSerializable("ParentOutStorageType", parentOutStorageType);
            bundle.putSerializable("ChildOutStorageType", outStorageTypes);
            fragment.setArguments(bundle);
            replaceFragment(fragment, true, false, String.valueOf(level));
            breadCrumbList.add(parentOutStorageType);
            resetBreadCrumbView();
        }
    }

    /**
     * Single-select result: returns one entry under "outStorageType" and closes. The choosed flag
     * is cleared first, so the returned object carries no selection mark.
     */
    public void chooseOutStorageType(OutStorageType outStorageType) {
        Intent intent = new Intent();
        outStorageType.setChoosed(false);
        intent.putExtra("outStorageType", outStorageType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Multi-select result under the same "outStorageType" key but as an ArrayList, so callers get
     * a list here and a single object from chooseOutStorageType; a null list is put in as is.
     */
    public void chooseOutStorageTypes(ArrayList<OutStorageType> outStorageTypes) {
        Intent intent = new Intent();
        intent.putExtra("outStorageType", outStorageTypes);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the bar only once at least one parent has been entered. With [A] the left label is A
     * and the right one is blank; with [A, B, C] it shows B then C, the last two levels.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                OutStorageType previousOrgan = breadCrumbList.get(0);
                tvPreviousOrgan.setText(previousOrgan.getName());
                tvCurrentOrgan.setText("");
            } else {
                OutStorageType previousOrgan = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousOrgan.getName());
                OutStorageType currentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentOrgan.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * Unless force is set, pages are added to the container rather than replaced, so earlier pages
     * stay alive but hidden. When a hidden fragment with the tag exists, it is shown instead of
     * the new one; when a visible one exists, nothing is added or shown, yet the transaction still
     * goes on the back stack when asked.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean force, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        // New pages enter from the right as the old one leaves to the left; popping plays the
        // reverse pair.
        transaction
                .setCustomAnimations(R.anim.fragment_right_in,
                        R.anim.fragment_left_out, R.anim.fragment_left_in,
                        R.anim.fragment_right_out);
        if (force) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (existingFragment == null) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else if (existingFragment.isHidden()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(existingFragment);
                currentFragment = existingFragment;
            }
        }
        if (addToBackStack)
            transaction.addToBackStack(tag);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of losing this change if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.imgClear, R.id.tvPreviousOrgan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:/*确认多选类型*/
                // Gathers every built entry whose choosed flag is set, in list order, and returns
                // them, possibly as an empty list.
                if (outStorageTypes != null) {
                    ArrayList<OutStorageType> chosenTypes = new ArrayList<>();
                    for (int i = 0; i < outStorageTypes.size(); i++) {
                        OutStorageType outStorageType = outStorageTypes.get(i);
                        if (outStorageType.isChoosed()) {
                            chosenTypes.add(outStorageType);
                        }
                    }
                    chooseOutStorageTypes(chosenTypes);
                }
                break;
            case R.id.imgClear:
                // Setting empty text fires afterTextChanged, which restores the page container and
                // hides this icon.
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:/*返回前一级*/
                popPreviousPage();
                break;
        }
    }

    /**
     * Before popping, points currentFragment at the page just under the top, found through the
     * back-stack entry name, which equals the fragment tag. The breadcrumb then loses its last
     * parent when it has one.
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
        // Back with one back-stack entry, the root page, closes the screen; deeper, it goes up one
        // level. The repeat-count check ignores auto-repeats from a held key, and returning true
        // stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            int count = fm.getBackStackEntryCount();
            if (count == 1) {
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
     * On each finger-down, closes the soft keyboard when KeyBoardUtils.isShouldHideInput judges
     * the touch calls for it, then dispatches normally. Other events go to the window first and
     * fall back to onTouchEvent when the window does not consume them.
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
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
