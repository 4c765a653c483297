/*
 * Lets the user pick one asset-check filter, loaded from the local database by the type id passed
 * in the intent, and returns it to the caller as the "AssetCheckOrderFilter" extra with RESULT_OK
 * (null when nothing was picked). onCreate loads the flat list, stores it in a map under the null
 * key, marks the previously selected filter by name, and shows it as the root fragment page in the
 * container. Typing in the search box swaps the container for a separate result list; the IME
 * search action fills that list, and tapping a row returns the result after 200 ms. addFragment
 * and popPreviousPage push and pop further pages on the fragment back stack and keep the
 * breadcrumb list in step with it.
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
import androidx.recyclerview.widget.RecyclerView;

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
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetCheckFilterDao;
import com.syneren.physicalinventory.model.AssetCheckFilter;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetCheckOrderFilterPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.chooseassetcheckfilter.ChooseAssetCheckOrderFilterPageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAssetCheckOrderFilterActivity extends SwipeBackActivity implements View.OnClickListener {

    private Context mContext;
    private FragmentManager fm;
    private InputMethodManager imm;
    /**
     * Fragment shown last; replaceFragment hides it before adding the next page, and
     * popPreviousPage resets it to the page below.
     */
    private Fragment currentFragment;
    /**
     * Parent filters of pushed pages, oldest first; the breadcrumb shows the last one or two
     * entries.
     */
    private List<AssetCheckFilter> breadCrumbList = new ArrayList<>();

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
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.layoutAssetCheckFilter)
    RelativeLayout layoutAssetCheckFilter;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    private String keyword = "";
    /**
     * Used as the fragment tag and back-stack name; the root page is tag "1" and addFragment
     * increments it before building the tag of the next page.
     */
    private int level = 1;

    private ChooseAssetCheckOrderFilterPageAdapter mSearchAssetCheckFilterAdapter;
    /**
     * Full list read from the database; search, selection and the root page all work from it.
     */
    private List<AssetCheckFilter> assetCheckOrderFilters = new ArrayList<>();
    /**
     * Search results; the same list instance is handed to the search adapter and refilled in
     * place.
     */
    private List<AssetCheckFilter> searchAssetCheckOrderFilters = new ArrayList<>();
    /**
     * Child lists keyed by parent filter name, with the null key holding the root page.
     */
    private Map<String, ArrayList<AssetCheckFilter>> assetCheckOrderFilterMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_check_order_filter_choose);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE); //获取系统服务
        // Clears the DAO session's cached entities so the query below builds objects from the
        // current rows.
        MyApplication.getInstance().getDaoSession().clear();
        AssetCheckFilterDao assetCheckFilterDao = MyApplication.getInstance().getDaoSession().getAssetCheckFilterDao();
        AssetCheckFilter assetCheckOrderFilterSelected = (AssetCheckFilter) getIntent().getSerializableExtra("AssetCheckOrderFilterSelected");
        // Both extras default to 0 when the caller does not send them.
        int assetCheckOrderFilterTypeId = getIntent().getIntExtra("AssetCheckOrderFilterTypeId", 0);
        int normalOrRfidCheckType = getIntent().getIntExtra("NormalOrRfidCheckType", 0);
        // For the department type, NormalOrRfidCheckType 0 reads rows with the asset-check filter
        // type and 1 the RFID-check one; any other value leaves the list empty.
        if (assetCheckOrderFilterTypeId == AssetCheckFilter.USE_DEPARTMENT_TYPE) {
            if (normalOrRfidCheckType == 0) {
                assetCheckOrderFilters = assetCheckFilterDao.queryBuilder().where(AssetCheckFilterDao.Properties.TypeId.eq(assetCheckOrderFilterTypeId),
                        AssetCheckFilterDao.Properties.FilterTypeId.eq(AssetCheckFilter.FILTERED_DATA_ASSETCHECK_TYPE)).build().list();
            } else if (normalOrRfidCheckType == 1) {
                assetCheckOrderFilters = assetCheckFilterDao.queryBuilder().where(AssetCheckFilterDao.Properties.TypeId.eq(assetCheckOrderFilterTypeId),
                        AssetCheckFilterDao.Properties.FilterTypeId.eq(AssetCheckFilter.FILTERED_DATA_RFIDCHECK_TYPE)).build().list();
            }
        } else {
            assetCheckOrderFilters = assetCheckFilterDao.queryBuilder().where(AssetCheckFilterDao.Properties.TypeId.eq(assetCheckOrderFilterTypeId)).build().list();
        }
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
        initView();
        // Must run before the root page is built, because that page takes its list from the map's
        // null key.
        recursiveAssetCheckOrderFilter(assetCheckOrderFilters);
        if (assetCheckOrderFilterSelected != null) {
            for (int i = 0; i < assetCheckOrderFilters.size(); i++) {
                AssetCheckFilter assetCheckOrderFilter = assetCheckOrderFilters.get(i);
                String assetCheckFilterName = assetCheckOrderFilter.getFilterName();
                // Matching is by name, so every row whose name equals the selected one is marked,
                // and a row with a null name would throw here.
                if (assetCheckFilterName.equals(assetCheckOrderFilterSelected.getFilterName())) {
                    assetCheckOrderFilter.setSelected(true);
                }
            }
        }
        ChooseAssetCheckOrderFilterPageFragment selectCheckOrderTitleFragment = new ChooseAssetCheckOrderFilterPageFragment();
        ArrayList<AssetCheckFilter> list = assetCheckOrderFilterMap.get(null);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("ParentAssetCheckOrderFilter", null);
        mBundle.putSerializable("ChildAssetCheckOrderFilter", list);
        selectCheckOrderTitleFragment.setArguments(mBundle);
        // The root page goes on the back stack too, so on the root page the stack holds exactly
        // one entry, which onKeyDown relies on.
        replaceFragment(selectCheckOrderTitleFragment, true, false, String.valueOf(level));
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.high_filter));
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
                // Any text shows the search layout and clear button and hides the page container;
                // empty text restores the pages. The search itself only runs on the IME action.
                if (editable.length() > 0) {
                    layoutAssetCheckFilter.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutAssetCheckFilter.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a search, but true is returned for every action, so
                // other actions are consumed as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The trimmed keyword can be empty; contains("") is true, so an empty search
                    // lists every filter.
                    keyword = etSearch.getText().toString().trim();
                    searchAssetCheckFilter(keyword);
                }
                return true;
            }
        });
        // Pull-to-refresh is turned off; the search list only shows local results.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchAssetCheckFilterAdapter = new ChooseAssetCheckOrderFilterPageAdapter(mContext);
        mSearchAssetCheckFilterAdapter.setAssetCheckFilters(searchAssetCheckOrderFilters);
        mListView.getRefreshableView().setAdapter(mSearchAssetCheckFilterAdapter);
        mSearchAssetCheckFilterAdapter.setmOnItemChooseListener(new ChooseAssetCheckOrderFilterPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // The position is read against searchAssetCheckOrderFilters when the item is
                // tapped, not when the 200 ms delay ends.
                final AssetCheckFilter searchAssetCheckOrderFilter = searchAssetCheckOrderFilters.get(position);
                // The activity finishes 200 ms after the tap; an unchecked tap returns null as the
                // result.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chooseAssetCheckOrderFilter(isChecked ? searchAssetCheckOrderFilter : null);
                    }
                }, 200);
            }
        });
    }

    /**
     * Case-sensitive substring match over the full list: with names "Dept A" and "dept B", keyword
     * "Dept" keeps only "Dept A".
     */
    private void searchAssetCheckFilter(String keyword) {
        searchAssetCheckOrderFilters.clear();
        if (assetCheckOrderFilters != null) {
            for (int i = 0; i < assetCheckOrderFilters.size(); i++) {
                AssetCheckFilter assetCheckFilter = assetCheckOrderFilters.get(i);
                String assetCheckFilterName = assetCheckFilter.getFilterName();
                if (assetCheckFilterName.contains(keyword)) {
                    searchAssetCheckOrderFilters.add(assetCheckFilter);
                }
            }
        }
        // An empty result shows the no-record text over the list.
        if (searchAssetCheckOrderFilters.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchAssetCheckFilterAdapter.setAssetCheckFilters(searchAssetCheckOrderFilters);
        mSearchAssetCheckFilterAdapter.notifyDataSetChanged();
    }

    private void recursiveAssetCheckOrderFilter(List<AssetCheckFilter> assetCheckOrderFilters) {
        assetCheckOrderFilterMap.clear();
        // The whole flat list is the root page; the cast requires the DAO's list to be an
        // ArrayList.
        assetCheckOrderFilterMap.put(null, (ArrayList<AssetCheckFilter>) assetCheckOrderFilters);
    }

    public void addFragment(AssetCheckFilter parentAssetCheckOrderFilter) {
        level++;
        String assetCheckOrderFilterName = parentAssetCheckOrderFilter.getFilterName();
        // Children are found by the parent's name, so this lookup only succeeds if the map has a
        // non-empty list under that name.
        ArrayList<AssetCheckFilter> list = assetCheckOrderFilterMap.get(assetCheckOrderFilterName);
        if (list != null && list.size() > 0) {
            ChooseAssetCheckOrderFilterPageFragment selectCheckOrderTitleFragment = new ChooseAssetCheckOrderFilterPageFragment();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("ParentAssetCheckOrderFilter", parentAssetCheckOrderFilter);
            mBundle.putSerializable("ChildAssetCheckOrderFilter", list);
            selectCheckOrderTitleFragment.setArguments(mBundle);
            replaceFragment(selectCheckOrderTitleFragment, true, false, String.valueOf(level));
            // The breadcrumb is extended only when a page was actually pushed, keeping it in step
            // with the back stack.
            breadCrumbList.add(parentAssetCheckOrderFilter);
            resetBreadCrumbView();
        }
    }

    public void chooseAssetCheckOrderFilter(AssetCheckFilter assetCheckOrderFilter) {
        Intent mIntent = new Intent();
        // A null filter is still returned with RESULT_OK, so the caller reads a null extra as "no
        // filter".
        mIntent.putExtra("AssetCheckOrderFilter", assetCheckOrderFilter);
        setResult(Activity.RESULT_OK, mIntent);//返回数据
        finish();
    }

    /**
     * With [A] the previous label shows A and the current label is empty; with [A, B, C] previous
     * shows B and current shows C; an empty list hides the breadcrumb.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                AssetCheckFilter parentAssetCheckOrderFilter = breadCrumbList.get(0);
                tvPreviousOrgan.setText(parentAssetCheckOrderFilter.getFilterName());
                tvCurrentOrgan.setText("");
            } else {
                AssetCheckFilter previousAssetCheckOrderFilter = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousAssetCheckOrderFilter.getFilterName());
                AssetCheckFilter currentAssetCheckOrderFilter = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentAssetCheckOrderFilter.getFilterName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * With isClear the container is simply replaced; otherwise an unknown tag hides the current
     * page and adds the new one, a hidden known tag is shown again, and a visible known tag
     * changes nothing but the back stack.
     */
    private void replaceFragment(Fragment targetFragment, boolean addToBack, boolean isClear, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (isClear) {
            ft.replace(R.id.container, targetFragment, tag);
        } else {
            Fragment targetFragTemp = getSupportFragmentManager().findFragmentByTag(tag);
            if (targetFragTemp == null) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.add(R.id.container, targetFragment, tag);
                currentFragment = targetFragment;
            } else if (targetFragTemp.isHidden()) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.show(targetFragTemp);
                currentFragment = targetFragTemp;
            }
        }
        if (addToBack) {
            ft.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the transaction commit even after the activity state is
        // saved, at the cost of that change not surviving a restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.imgClear, R.id.tvPreviousOrgan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // If several rows are selected the last one in list order wins; with none, null is
                // returned.
                if (assetCheckOrderFilters != null) {
                    AssetCheckFilter assetCheckOrderFilterSelected = null;
                    for (int i = 0; i < assetCheckOrderFilters.size(); i++) {
                        AssetCheckFilter parentAssetCheckOrderFilter = assetCheckOrderFilters.get(i);
                        if (parentAssetCheckOrderFilter.isSelected()) {
                            assetCheckOrderFilterSelected = parentAssetCheckOrderFilter;
                        }
                    }
                    chooseAssetCheckOrderFilter(assetCheckOrderFilterSelected);
                }
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
        }
    }

    private void popPreviousPage() {
        if (fm.getBackStackEntryCount() > 1) {
            // currentFragment is pointed at the page below the top before popping, so the next add
            // hides the page actually visible; with one entry it stays unchanged.
            currentFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName());
        }
        fm.popBackStack();
        // Drops the breadcrumb entry of the page being popped; the root page has none, so the size
        // check guards that case.
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        resetBreadCrumbView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes on the root page and pops otherwise; repeated key events fall through to
        // the default handling.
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is closed when KeyBoardUtils decides the touch is outside
        // the focused input, then normal activity dispatch follows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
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
