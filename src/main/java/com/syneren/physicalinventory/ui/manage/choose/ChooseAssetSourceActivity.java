/*
 * Lets the user pick an asset source from a fixed list of five entries. With the IsMoreChoose
 * extra false, one entry is picked at a time; with it true, several can be picked and confirmed
 * with a button. The pick goes back to the caller as the assetSource result extra. onCreate builds
 * the list, marks the entries whose ids match the sources passed in, stores the list in sourceMap
 * under the null key, and shows it in a ChooseAssetSourcePageFragment inside the container. Typing
 * in the search box swaps the container for a flat result list filled by searchSource. Pages are
 * stacked as back-stack entries tagged with level, and breadCrumbList mirrors that stack, so
 * pushing or popping must update both.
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
import com.syneren.physicalinventory.model.source.Source;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetSourcePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.choosesource.ChooseAssetSourcePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so the binder's debounced click listeners can call onClick for
 * the four clickable views.
 */
public class ChooseAssetSourceActivity extends SwipeBackActivity implements View.OnClickListener {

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
    private InputMethodManager imm;
    /**
     * Sources entered through addFragment, in order. Its last two entries feed the crumb bar.
     */
    private List<Source> breadCrumbList = new ArrayList<>();
    private String keyword = "";
    private Fragment currentFragment;
    /**
     * Depth of the page on top, starting at 1 for the root. Its string value is used as both the
     * fragment tag and the back-stack entry name.
     */
    private int level = 1;
    /**
     * The full list of choosable sources. Searches filter it, and the confirm button collects its
     * selected entries.
     */
    private List<Source> sources = new ArrayList<>();
    /**
     * The adapter is handed this same list, so clearing and refilling it in searchSource changes
     * what the adapter shows.
     */
    private List<Source> searchSources = new ArrayList<>();
    /**
     * Child lists keyed by the parent's id as a string, with the root list under the null key,
     * which HashMap permits.
     */
    private Map<String, ArrayList<Source>> sourceMap = new HashMap<>();

    private ChooseAssetSourcePageAdapter mSearchAssetSourceAdapter;
    private boolean isMoreChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_source_choose);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Read before initView, because initView uses it to show the confirm button and to set up
        // the search adapter.
        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", false);
        // Sources chosen earlier, passed in by the caller, possibly null. Only their ids are used
        // below.
        ArrayList<Source> oldSources = (ArrayList<Source>) getIntent().getSerializableExtra("assetSource");
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
        initView();
        sources = new ArrayList<>();
        sources.add(new Source(1L,getResources().getString(R.string.buy_in)));
        sources.add(new Source(2L,getResources().getString(R.string.self_built)));
        sources.add(new Source(3L,getResources().getString(R.string.lease)));
        sources.add(new Source(4L,getResources().getString(R.string.donate)));
        sources.add(new Source(5L,getResources().getString(R.string.other)));
        // A fresh entry is marked selected when any old source has an equal id. For example, old
        // ids 2 and 5 select the second and fifth entries. A null old id matches nothing.
        if (oldSources != null) {
            for (int i = 0; i < oldSources.size(); i++) {
                Source oldSource = oldSources.get(i);
                for (int j = 0; j < sources.size(); j++) {
                    Source source = sources.get(j);
                    if (oldSource.getId() != null && oldSource.getId().equals(source.getId())) {
                        source.setSelected(true);
                    }
                }
            }
        }
        // Must run before the root fragment's arguments are built, because sourceMap.get(null) is
        // read next.
        recursiveSource(sources);
        ChooseAssetSourcePageFragment fragment = new ChooseAssetSourcePageFragment();
        ArrayList<Source> organList = sourceMap.get(null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", isMoreChoose);
        // A null parent marks this page as the root.
        bundle.putSerializable("ParentAssetSource", null);
        bundle.putSerializable("ChildAssetSource", organList);
        fragment.setArguments(bundle);
        // The root page is added with back-stack name "1". That is why onKeyDown treats a
        // back-stack count of 1 as being at the root.
        replaceFragment(fragment, true, false, String.valueOf(level));
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.source));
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
                // Non-empty text shows the search layout and hides the page container; empty text
                // restores the pages. The filtering itself runs only on the IME search action.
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
                // Returns true for every action id, so the editor's default handling of other
                // actions does not run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchSource(keyword);
                }
                return true;
            }
        });

        // Pull-to-refresh is off. The widget serves as a plain vertical RecyclerView with
        // dividers.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchAssetSourceAdapter = new ChooseAssetSourcePageAdapter(mContext);
        mSearchAssetSourceAdapter.setMoreChoose(isMoreChoose);
        mSearchAssetSourceAdapter.setSourceList(searchSources);
        mListView.getRefreshableView().setAdapter(mSearchAssetSourceAdapter);
        mSearchAssetSourceAdapter.setmOnItemChooseListener(new ChooseAssetSourcePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int position, final boolean isChecked) {
                //延迟后返回选择结果
                final Source source = searchSources.get(position);
                // new Handler() posts to the calling thread's looper. A checked item is returned
                // as a one-element list, and an unchecked one as null.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<Source> sources = new ArrayList<>();
                        sources.add(source);
                        chooseSources(isChecked ? sources : null);
                    }
                },200);
            }
        });
    }

    /**
     * A linear, case-sensitive substring match on source names. For example, a key of "ea" keeps
     * only the names containing "ea". tvNoRecode appears when nothing matches.
     */
    private void searchSource(String key) {
        // Clears and refills the same list object the adapter holds; it is not replaced.
        searchSources.clear();
        for (int i = 0; i < sources.size(); i++) {
            Source source = sources.get(i);
            if (source.getSourceName().contains(key)) {
                searchSources.add(source);
            }
        }
        if (searchSources.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchAssetSourceAdapter.setSourceList(searchSources);
        mSearchAssetSourceAdapter.notifyDataSetChanged();
    }

    /**
     * Clears sourceMap and stores the given list as the root's children under the null key. No
     * other keys are added here.
     */
    private void recursiveSource(List<Source> sourceList) {
        sourceMap.clear();
        sourceMap.put(null, (ArrayList<Source>) sourceList);
    }

    /**
     * 切换Fragment
     *
     * @param did
     */
    public void addFragment(Source did) {
        level++;
        // Children are looked up by the parent's id as a string; id 3 uses key "3". If no
        // non-empty list is found, no page is pushed and the crumbs stay as they are.
        ArrayList<Source> organList = sourceMap.get(String.valueOf(did.getId()));
        if (organList != null && organList.size() > 0) {
            ChooseAssetSourcePageFragment fragment = new ChooseAssetSourcePageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsMoreChoose", isMoreChoose);
            bundle.putSerializable("ParentAssetSource", did);
            bundle.putSerializable("ChildAssetSource", organList);
            fragment.setArguments(bundle);
            replaceFragment(fragment, true, false, String.valueOf(level));
            // A crumb is added only after a page is pushed, so breadCrumbList stays one entry
            // shorter than the back stack. The root page has no crumb.
            breadCrumbList.add(did);
            resetBreadCrumbView();
        }
    }

    public void chooseSource(Source did) {
        Intent intent = new Intent();
        // The selected flag is cleared on the object before it goes into the Intent as a single
        // Source under assetSource.
        did.setSelected(false);
        intent.putExtra("assetSource", did);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void chooseSources(ArrayList<Source> sources) {
        Intent intent = new Intent();
        // Uses the same assetSource key as chooseSource, but the value here is a list, possibly
        // null or empty, so the caller must expect both forms.
        intent.putExtra("assetSource", sources);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 更新面包屑导航
     */
    public void resetBreadCrumbView() {
        // With crumbs A, B, C the bar shows B as previous and C as current. With only A it shows A
        // and blanks current. With none it is hidden.
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                Source source = breadCrumbList.get(0);
                tvPreviousOrgan.setText(source.getSourceName());
                tvCurrentOrgan.setText("");
            } else {
                Source source = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(source.getSourceName());

                source = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(source.getSourceName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }


    /**
     * Every call here passes replace as false, so the add/hide/show branch runs. A new tag adds
     * the fragment and hides the current one. An existing hidden tag is shown again. An existing
     * visible one gets only the back-stack entry.
     */
    private void replaceFragment(Fragment displayFragment, boolean addTobackStack, boolean replace, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        // The push animations come first; the pop animations apply when the back stack is popped.
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (replace) {
            ft.replace(R.id.container, displayFragment,tag);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.add(R.id.container, displayFragment, tag);
                currentFragment = displayFragment;
            } else if (fragment.isHidden()) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.show(fragment);
                currentFragment = fragment;
            }
        }
        if (addTobackStack) {
            ft.addToBackStack(tag);
        }
        // Lets the commit go through even after the activity's state is saved; the transaction is
        // then lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.tvPreviousOrgan, R.id.imgClear, R.id.btnPublic})
    @Override
    public void onClick(View v) {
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
                // Collects each entry with its selected flag set, in list order. It returns the
                // list even when nothing is selected.
                if (sources != null) {
                    ArrayList<Source> sourceList = new ArrayList<>();
                    for (int i = 0; i < sources.size(); i++) {
                        Source source = sources.get(i);
                        if (source.isSelected()) {
                            sourceList.add(source);
                        }
                    }
                    chooseSources(sourceList);
                }
                break;
        }
    }

    private void popPreviousPage() {
        // Before popping, currentFragment is pointed at the fragment beneath the top entry, found
        // by the name replaceFragment gave it. For example, with entries "1", "2", "3" it becomes
        // the fragment tagged "2". With a single entry it is left unchanged.
        if (fm.getBackStackEntryCount() > 1) {
            currentFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName());
        }
        // popBackStack is asynchronous, so the pop runs later on the main thread while the crumbs
        // below are updated right away.
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        resetBreadCrumbView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each press is handled once, ignoring key repeats. At the root (one entry) the activity
        // closes, since popping would undo the root page's add. Deeper in the stack, one page is
        // popped.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (fm.getBackStackEntryCount() == 1){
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
        // On touch-down, hides the keyboard when KeyBoardUtils judges the touch to be outside the
        // focused view, then dispatches the event normally.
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
        // A non-down event that no view in the window consumed goes to the activity's own
        // onTouchEvent.
        return onTouchEvent(ev);
    }
}
