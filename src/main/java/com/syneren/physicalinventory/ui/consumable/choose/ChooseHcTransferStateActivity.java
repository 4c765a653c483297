/*
 * Screen for choosing a transfer-state filter and returning it to the caller. onCreate builds a
 * fixed list of states, marks the one passed in through the "hcStorageState" extra, and shows that
 * list as the root page in a fragment. Deeper pages are pushed by addFragment and popped by
 * popPreviousPage or Back, with breadCrumbList and level tracking the depth. Typing in etSearch
 * swaps the page container for a local search list. Every exit that picks a state goes through
 * chooseHcStorageState, which sets RESULT_OK and finishes.
 */
package com.syneren.physicalinventory.ui.consumable.choose;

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
import com.syneren.physicalinventory.model.state.HcStorageState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseHcStorageStatePageAdapter;
import com.syneren.physicalinventory.ui.consumable.choose.fragment.ChooseHcTransferStatePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseHcTransferStateActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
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
    @BindView(R.id.layoutSearch)
    RelativeLayout layoutSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    private Context mContext;
    private InputMethodManager imm;
    private Fragment currentFragment;
    private FragmentManager fm;

    /**
     * Holds one entry per page pushed above the root, with the newest last; resetBreadCrumbView
     * shows the last two.
     */
    private List<HcStorageState> breadCrumbList = new ArrayList<>();
    private String keyword = "";
    /**
     * Also serves as the fragment tag and back-stack name of the newest page: "1" is the root, and
     * each addFragment call increments it.
     */
    private int level = 1;//默认列表第一层数据
    /**
     * These are the objects passed to the root page, so their selected flags are what btnPublic
     * reads back.
     */
    private List<HcStorageState> hcStorageStates = new ArrayList<>();
    private List<HcStorageState> searchHcStorageStates = new ArrayList<>();
    private ChooseHcStorageStatePageAdapter mSearchHcStorageStateAdapter;
    /**
     * Maps a parent state's name to its child states. The root list is stored under the null key,
     * which HashMap permits.
     */
    private Map<String, ArrayList<HcStorageState>> hcStorageStateMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_storage_state_choose);
        ButterKnife.bind(this);
        // mContext must be set here, because initFilterModels reads string resources through it.
        mContext = this;
        //沉浸式状态栏
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The state the caller last chose, if any; it is only used to mark the matching entry as
        // selected.
        HcStorageState selectedHcStorageState = (HcStorageState) getIntent().getSerializableExtra("hcStorageState");
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });

        //初始化调拨状态数据
        initFilterModels();

        if (selectedHcStorageState != null) {
            for (int i = 0; i < hcStorageStates.size(); i++) {
                HcStorageState hcStorageState = hcStorageStates.get(i);
                // Matches by value rather than by identity, because the extra is a deserialized
                // object distinct from the freshly built list.
                if (selectedHcStorageState.getValue().equals(hcStorageState.getValue()))
                    hcStorageState.setSelected(true);
            }
        }

        initView();
        //按父级整理状态列表
        recursiveHcStorage((ArrayList<HcStorageState>) hcStorageStates);

        ChooseHcTransferStatePageFragment chooseHcStoragePageFragment = new ChooseHcTransferStatePageFragment();
        List<HcStorageState> hcStorageStateList = hcStorageStateMap.get(null);
        Bundle args = new Bundle();
        args.putSerializable("ParentHcStorageState", null);
        args.putSerializable("ChildHcStorageState", (ArrayList<HcStorageState>) hcStorageStateList);
        chooseHcStoragePageFragment.setArguments(args);
        // On a fresh start the root page is added and pushed as back-stack entry "1". After
        // recreation the fragment manager has restored the pages, so only the reference is looked
        // up again.
        if (savedInstanceState == null)
            replaceFragment(chooseHcStoragePageFragment, true, false, String.valueOf(level));
        else
            currentFragment = fm.findFragmentByTag(String.valueOf(level));
    }

    /**
     * Rebuilds the fixed filter list in display order. The first entry's value is empty, and each
     * other value is a query-parameter fragment whose numbers are passed through unchanged.
     */
    private void initFilterModels() {
        hcStorageStates.clear();
        HcStorageState allHcStorageState = new HcStorageState();
        allHcStorageState.setValue("");
        allHcStorageState.setName(mContext.getString(R.string.transfer_all_state));
        hcStorageStates.add(allHcStorageState);

        HcStorageState hcStorageState3 = new HcStorageState();
        hcStorageState3.setValue("&signatureStatus=4&transferStatus=0");
        hcStorageState3.setName(mContext.getString(R.string.under_review));
        hcStorageStates.add(hcStorageState3);

        HcStorageState hcStorageState1 = new HcStorageState();
        hcStorageState1.setValue("&signatureStatusIn=3,4,5&transferStatus=0");
        hcStorageState1.setName(mContext.getString(R.string.transfer_un_complete_state));
        hcStorageStates.add(hcStorageState1);

        HcStorageState hcStorageState2 = new HcStorageState();
        hcStorageState2.setValue("&signatureStatusIn=3,5&transferStatus=1");
        hcStorageState2.setName(mContext.getString(R.string.transfer_completed_state));
        hcStorageStates.add(hcStorageState2);

        HcStorageState hcStorageState4 = new HcStorageState();
        hcStorageState4.setValue("&signatureStatus=6");
        hcStorageState4.setName(mContext.getString(R.string.dismissed));
        hcStorageStates.add(hcStorageState4);

    }

    private void initView() {
        this.tvTitle.setText(this.mContext.getString(R.string.choose_transfer_state));
        this.btnPublic.setVisibility(View.GONE);
        this.btnPublic.setText(this.mContext.getString(R.string.sure));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text hides the page container and shows the search list. Clearing the text
                // restores the pages and empties the results, so stale matches are not shown next
                // time.
                if (editable.length() > 0) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    //清空按钮
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutSearch.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    //清空按钮
                    imgClear.setVisibility(View.GONE);
                    searchHcStorageStates.clear();
                    mSearchHcStorageStateAdapter.setHcStorageStateList(searchHcStorageStates);
                    mSearchHcStorageStateAdapter.notifyDataSetChanged();
                }
            }
        });
        //键盘“搜索”事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionCode, KeyEvent event) {
                // Search runs only on the keyboard's search action, not while typing. The method
                // returns true for every action, so no other editor action reaches default
                // handling.
                if (actionCode == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchHcStorageState(keyword);
                }
                return true;
            }
        });

        // Pull-to-refresh is disabled because the list is filled locally by searchHcStorageState.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchHcStorageStateAdapter = new ChooseHcStorageStatePageAdapter(mContext);
        mSearchHcStorageStateAdapter.setHcStorageStateList(searchHcStorageStates);
        mListView.getRefreshableView().setAdapter(mSearchHcStorageStateAdapter);
        mSearchHcStorageStateAdapter.setmOnItemChooseListener(new ChooseHcStorageStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int position, boolean isChoose) {
                // The item is looked up by position at the moment of the tap, not when the
                // runnable runs 200 ms later.
                final HcStorageState subHcStorageState = searchHcStorageStates.get(position);
                // Choosing finishes the activity 200 ms after the tap. When isChoose is false the
                // result carries null instead of the tapped state.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chooseHcStorageState(isChoose ? subHcStorageState : null);
                    }
                }, 200);
            }
        });
    }

    /**
     * Filters by a case-sensitive substring match on the name. An empty keyword matches every
     * entry, since contains("") is true; for example, searching with an empty keyword lists all
     * five states.
     */
    private void searchHcStorageState(String keyword) {
        if (hcStorageStates != null) {
            searchHcStorageStates.clear();
            for (int i = 0; i < hcStorageStates.size(); i++) {
                HcStorageState hcStorageState = hcStorageStates.get(i);
                if (hcStorageState.getName().contains(keyword)) {
                    searchHcStorageStates.add(hcStorageState);
                }
            }
        }
        // tvNoRecode is updated only here, so it reflects the most recent search rather than the
        // current text.
        if (searchHcStorageStates.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }

        mSearchHcStorageStateAdapter.setHcStorageStateList(searchHcStorageStates);
        mSearchHcStorageStateAdapter.notifyDataSetChanged();
    }

    /**
     * Despite the name, no recursion happens: the map is reset and the whole list becomes the
     * children of the null parent, read back by onCreate.
     */
    private void recursiveHcStorage(ArrayList<HcStorageState> hcStorageStateList) {
        this.hcStorageStateMap.clear();
        this.hcStorageStateMap.put(null, hcStorageStateList);
    }

    /**
     * 调用该方法添加fragment
     *
     * @param hcStorageState
     */
    public void addFragment(HcStorageState hcStorageState) {
        // level grows before the lookup, so the new page's tag is one higher than the current top
        // page's tag.
        level++;
        // Children are looked up by the parent's name. A page is pushed, and a crumb added, only
        // when that name maps to a non-empty list.
        List<HcStorageState> hcStorageStateList = hcStorageStateMap.get(hcStorageState.getName());
        if (hcStorageStateList != null && hcStorageStateList.size() > 0) {
            ChooseHcTransferStatePageFragment chooseHcStoragePageFragment = new ChooseHcTransferStatePageFragment();
            Bundle args = new Bundle();
            args.putSerializable("ParentHcStorageState", hcStorageState);
            args.putSerializable("ChildHcStorageState", (ArrayList<HcStorageState>) hcStorageStateList);
            chooseHcStoragePageFragment.setArguments(args);
            replaceFragment(chooseHcStoragePageFragment, true, false, String.valueOf(level));
            breadCrumbList.add(hcStorageState);
            resetBreadCrumbView();
        }
    }

    /**
     * The state may be null; the caller then reads a null "hcStorageState" extra alongside
     * RESULT_OK.
     */
    public void chooseHcStorageState(HcStorageState hcStorageState) {
        Intent intent = new Intent();
        intent.putExtra("hcStorageState", hcStorageState);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            HcStorageState breadCrumb;
            // With a single crumb it shows in the "previous" slot and "current" is blank. With
            // crumbs A, B, C, the "previous" slot shows B and "current" shows C.
            if (breadCrumbList.size() == 1) {
                breadCrumb = breadCrumbList.get(0);
                tvPreviousOrgan.setText(breadCrumb.getName());
                tvCurrentOrgan.setText("");
            } else {
                breadCrumb = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(breadCrumb.getName());
                breadCrumb = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(breadCrumb.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * With isReplace false, a tag not yet present hides the current page and adds the new one. A
     * hidden page with that tag is shown instead. If the page with that tag is already visible,
     * the transaction changes no fragments but may still be pushed to the back stack.
     */
    private void replaceFragment(Fragment frag, boolean isAddToBackStack, boolean isReplace,
                                 String TAG) {
        FragmentTransaction trans = fm.beginTransaction();
        trans.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out,
                R.anim.fragment_left_in, R.anim.fragment_right_out);

        if (isReplace) {
            trans.replace(R.id.container, frag, TAG);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
            if (fragment == null) {
                if (currentFragment != null) {
                    trans.hide(currentFragment);
                }
                trans.add(R.id.container, frag, TAG);
                currentFragment = frag;
            } else {
                if (fragment.isHidden()) {
                    if (currentFragment != null) {
                        trans.hide(currentFragment);
                    }
                    trans.show(fragment);
                    currentFragment = fragment;
                }
            }
        }
        if (isAddToBackStack) {
            // The back-stack entry is named with the same tag, which lets popPreviousPage map an
            // entry back to its fragment.
            trans.addToBackStack(TAG);
        }
        // commitAllowingStateLoss does not throw if state was already saved, but then the
        // transaction can be lost on restore.
        trans.commitAllowingStateLoss();
    }

    @Override
    @OnClick({R.id.imgClear, R.id.btnBack, R.id.tvPreviousOrgan, R.id.btnPublic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvPreviousOrgan:
                //返回上级菜单
                popPreviousPage();
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.btnPublic:
                // If several entries are flagged, the last one in list order wins. If none is
                // flagged, null is returned as the result.
                if (this.hcStorageStates != null) {
                    HcStorageState selectedHcStorageState = null;
                    for (int i = 0; i < hcStorageStates.size(); i++) {
                        HcStorageState hcStorageState = hcStorageStates.get(i);
                        if (hcStorageState.isSelected()) {
                            selectedHcStorageState = hcStorageState;
                        }
                    }
                    chooseHcStorageState(selectedHcStorageState);

                }
                break;
        }
    }

    private void popPreviousPage() {
        //返回上级菜单
        if (fm.getBackStackEntryCount() > 1) {
            // popBackStack is asynchronous, so the fragment that will become the top page, the
            // entry second from the top, is recorded before the pop.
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
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Only the first key-down event acts, so holding Back does not pop several pages.
                // With only the root entry left, the activity finishes rather than popping to an
                // empty container.
                if (event.getRepeatCount() == 0) {
                    if (fm.getBackStackEntryCount() == 1)
                        finish();
                    else
                        popPreviousPage();

                    return true;
                }
            }
        }
        // Reached for other keys and for repeated Back events, which fall through to default
        // handling.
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
        // A touch that begins outside the focused input, as judged by KeyBoardUtils, closes the
        // keyboard before normal dispatch.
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
