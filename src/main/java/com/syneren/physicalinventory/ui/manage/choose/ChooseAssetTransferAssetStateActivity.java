/*
 * Lets the user pick one of three fixed transfer states and returns the pick to the caller as the
 * "transferAssetState" extra with RESULT_OK. onCreate builds the list, marks the entry that
 * matches the incoming extra, stores the list under the null key of transferStateMap and shows it
 * in a page fragment pushed on the back stack. Typing hides that container behind a search list,
 * and pressing the keyboard's search action fills that list from the same objects. addFragment,
 * popPreviousPage and resetBreadCrumbView keep the fragment back stack and the breadcrumb row in
 * step, one breadcrumb entry per pushed level.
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
import com.syneren.physicalinventory.model.state.TransferState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseTransferStatePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.choosetransferassetstate.ChooseAssetTransferAssetStatePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des: 选择调拨状态列表界面
 */

public class ChooseAssetTransferAssetStateActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * These view fields are assigned by the binding class when ButterKnife.bind runs in onCreate,
     * and are set back to null by its unbind.
     */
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
    @BindView(R.id.layoutSearch)
    RelativeLayout layoutSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;

    private Context mContext;
    /**
     * Grows in addFragment and shrinks in popPreviousPage; resetBreadCrumbView shows only its last
     * two entries.
     */
    private List<TransferState> breadCrumbList = new ArrayList<TransferState>();// 面包屑导航集合
    /**
     * Holds the trimmed search text from the most recent search action.
     */
    private String keyword = "";
    /**
     * Used as the fragment tag and back-stack name; the root page is "1" and addFragment
     * increments it before pushing.
     */
    private int level = 1;
    private InputMethodManager imm;
    private ChooseTransferStatePageAdapter mSearchTransferStateAdapter;

    /**
     * The selection flag is set on these objects, and search results and the btnPublic branch of
     * onClick read the same instances.
     */
    private List<TransferState> transferStates = new ArrayList<>();
    /**
     * Shared by reference with mSearchTransferStateAdapter, so it is cleared and refilled in place
     * and the adapter is then notified.
     */
    private List<TransferState> searchTransferStates = new ArrayList<>();
    /**
     * Child lists keyed by parent state name, with the null key holding the root list; HashMap
     * permits the null key.
     */
    private Map<String, ArrayList<TransferState>> transferStateMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_state_choose);
        ButterKnife.bind(this);
        this.mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this,R.color.main_white_color),true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // May be null when the caller has no current choice, in which case nothing is
        // pre-selected.
        TransferState chooseTeransferAssetState = (TransferState) getIntent().getSerializableExtra("transferAssetState");
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });

        // Must run before the selection loop and before recursiveTransferState, both of which read
        // transferStates.
        initFilterModels();

        if (chooseTeransferAssetState != null) {
            for (int i = 0; i < transferStates.size(); i++) {
                TransferState transferState = transferStates.get(i);
                // An entry is marked only when both id and name equal those of the passed state.
                if (chooseTeransferAssetState.getId().equals(transferState.getId()) && chooseTeransferAssetState.getName().equals(transferState.getName())) {
                    transferState.setSelected(true);
                }
            }
        }
        // initView creates the search adapter, which the text watcher and search action rely on.
        initView();
        recursiveTransferState((ArrayList<TransferState>) transferStates);

        ChooseAssetTransferAssetStatePageFragment mFragment = new ChooseAssetTransferAssetStatePageFragment();
        // Returns the transferStates list object itself, because recursiveTransferState stores it
        // without copying.
        ArrayList<TransferState> transferStateGroup = transferStateMap.get(null);
        Bundle mBundle = new Bundle();
        // A null parent marks this page as the root level.
        mBundle.putSerializable("ParentTransferAssetState", null);
        mBundle.putSerializable("ChildTransferAssetState", transferStateGroup);
        mFragment.setArguments(mBundle);
        // On recreation the fragment manager restores the existing page, so a second root is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            replaceFragment(mFragment, true, false, String.valueOf(level));
        }
    }

    private void initFilterModels() {
        //初始化调拨状态 0：未确认；1：已确认；2：已拒绝
        transferStates.clear();
        TransferState transferState0 = new TransferState();
        transferState0.setId(String.valueOf(0));
        transferState0.setName(getResources().getString(R.string.un_confirm));
        transferStates.add(transferState0);
        TransferState transferState1 = new TransferState();
        transferState1.setId(String.valueOf(1));
        transferState1.setName(getResources().getString(R.string.confirmed));
        transferStates.add(transferState1);
        TransferState transferState2 = new TransferState();
        transferState2.setId(String.valueOf(2));
        transferState2.setName(getResources().getString(R.string.repulsed));
        transferStates.add(transferState2);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_transfer_state));
        // The confirm button is hidden here, so the btnPublic branch of onClick is reachable only
        // if it is shown elsewhere.
        btnPublic.setVisibility(View.GONE);
        btnPublic.setText(mContext.getString(R.string.sure));
        //auto edit 监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text swaps the page container for the search list, but results change only
                // when the search action fires.
                if (s.length() > 0) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);

                } else {
                    layoutSearch.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    // Emptying the field clears the old results so they are gone the next time the
                    // search list appears.
                    searchTransferStates.clear();
                    mSearchTransferStateAdapter.setTransferStateList(searchTransferStates);
                    mSearchTransferStateAdapter.notifyDataSetChanged();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action filters; every action returns true, so the editor treats
                // all of them as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0) ;
                    keyword = etSearch.getText().toString().trim();
                    searchTransferState(keyword);
                }
                return true;
            }
        });

        // Pull-to-refresh is disabled, so the widget acts as a plain vertical RecyclerView.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext,R.color.divider)));
        mSearchTransferStateAdapter = new ChooseTransferStatePageAdapter(mContext);
        mSearchTransferStateAdapter.setTransferStateList(searchTransferStates);
        mListView.getRefreshableView().setAdapter(mSearchTransferStateAdapter);
        // Choices made on the root fragment page go through the fragment, not this listener, which
        // only covers search results.
        mSearchTransferStateAdapter.setmOnItemChooseListener(new ChooseTransferStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int position, boolean isChecked) {
                // The result is sent 200 ms after the tap, and the position is read from
                // searchTransferStates at the time of the tap. Unchecking returns a null extra.
                final TransferState tappedTransferState = searchTransferStates.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TransferState chooseTransferState = tappedTransferState;
                        if (!isChecked) {
                            chooseTransferState = null;
                        }
                        chooseTransferState(chooseTransferState);
                    }
                }, 200);
            }
        });
    }

    private void searchTransferState(String keyword) {
        // Matching is a case-sensitive substring test on the name; for example, typing only spaces
        // shows the search list, trims to an empty keyword, and "".contains matches all three
        // states.
        if (transferStates != null) {
            searchTransferStates.clear();
            for (int i = 0; i < transferStates.size(); i++) {
                TransferState transferState = transferStates.get(i);
                if (transferState.getName().contains(keyword)) {
                    searchTransferStates.add(transferState);
                }
            }
        }
        // The no-record label shows exactly when the filter matched nothing.
        if (searchTransferStates.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchTransferStateAdapter.setTransferStateList(searchTransferStates);
        mSearchTransferStateAdapter.notifyDataSetChanged();
    }

    /**
     * 将调拨状态列表作为根层级（键为null）保存
     */
    private void recursiveTransferState(ArrayList<TransferState> transferStateList) {
        // Clearing first leaves the null root key as the map's only entry.
        transferStateMap.clear();
        transferStateMap.put(null, transferStateList);
    }

    /**
     * 新增fragment显示状态列表
     *
     * @param transferState
     */
    public void addFragment(TransferState transferState) {
        // level rises even when no page is pushed below.
        level++;
        // Children are looked up by the state's name, not its id.
        ArrayList<TransferState> transferStateArray = transferStateMap.get(transferState.getName());
        if (transferStateArray != null && transferStateArray.size() > 0) {
            ChooseAssetTransferAssetStatePageFragment mFragment = new ChooseAssetTransferAssetStatePageFragment();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("ParentTransferAssetState", transferState);
            mBundle.putSerializable("ChildTransferAssetState", transferStateArray);
            mFragment.setArguments(mBundle);
            replaceFragment(mFragment, true, false, String.valueOf(level));
            breadCrumbList.add(transferState);// 将该状态加入到面包导航条中，并更新面包导航条视图显示
            resetBreadCrumbView();// 当选定状态的分类中还有下级，则重新设置面包导航条视图显示
        }
    }

    /**
     * 将选定的调拨状态返回。
     */
    public void chooseTransferState(TransferState transferState) {
        // A null state is sent as a null extra, still with RESULT_OK, and the activity closes.
        Intent intent = new Intent();
        intent.putExtra("transferAssetState", transferState);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 更新面包导航条显示
     */
    public void resetBreadCrumbView() {
        // For example, [A] shows A as previous with a blank current, and [A, B, C] shows B as
        // previous and C as current; an empty list hides the row.
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                TransferState state = breadCrumbList.get(0);
                tvPreviousOrgan.setText(state.getName());
                tvCurrentOrgan.setText("");
                return;
            } else {
                TransferState previousTransferState = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousTransferState.getName());
                TransferState currentTransferState = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentTransferState.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    // 当前显示的fragment
    private Fragment currentFragment;
    // fragment管理器
    private FragmentManager fm;

    /**
     * 添加fragment
     *
     * @param targetFragment
     * @param isPush         是否加入回退栈
     * @param replace        true:代表替换重叠的Fragment;
     *                       false:不替换，叠加Fragment，效果是一个重叠一个
     * @param tag
     */
    private void replaceFragment(Fragment targetFragment, boolean isPush, boolean replace, String tag) {

        // Every call in this class passes replace=false, so pages are stacked by hiding the shown
        // one and adding or re-showing the tagged one.
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out,
                R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (replace) {
            ft.replace(R.id.container, targetFragment, tag);
        } else {
            // 判断当前的Fragment是否存在或已显示
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(tag);
            // If a visible fragment already has this tag, the transaction changes no fragments but
            // is still pushed and committed.
            if (currentFragment == null) {
                // 如果不存在，隐藏其他非currentFragment的Fragment,然后动态添加currentFragment
                if (this.currentFragment != null) {
                    ft.hide(this.currentFragment);
                }
                ft.add(R.id.container, targetFragment, tag);
                this.currentFragment = targetFragment;
            } else if (currentFragment.isHidden()) {
                // 如果存在且隐藏，显示并隐藏非currentFragment的Fragment
                if (this.currentFragment != null) {
                    ft.hide(this.currentFragment);
                }
                ft.show(currentFragment);
                this.currentFragment = currentFragment;
            }
        }
        if (isPush) {
            // Pushing records the hide and add so popBackStack reverses both.
            ft.addToBackStack(tag);
        }
        // Commits even after state has been saved, at the cost of losing this transaction if the
        // activity is then restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.tvPreviousOrgan, R.id.imgClear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                break;
            case R.id.btnPublic:
                TransferState chooseTransferAssetState = null;
                // If several entries are selected, the last one in list order wins; none gives a
                // null result.
                for (int i = 0; i < transferStates.size(); i++) {
                    TransferState transferState = transferStates.get(i);
                    if (transferState.isSelected()) {
                        chooseTransferAssetState = transferState;
                    }
                }
                chooseTransferState(chooseTransferAssetState);
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.imgClear:
                // Clearing the text triggers afterTextChanged's empty branch, which restores the
                // page container.
                etSearch.setText("");
                break;
        }

    }

    /**
     * 显示前一页，并更新面包导航条显示
     */
    private void popPreviousPage() {
        // popBackStack is asynchronous, so the breadcrumb list is trimmed before the previous page
        // actually reappears.
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        resetBreadCrumbView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        //按了返回键：回退栈只剩一页时关闭界面，否则返回上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            // With only the root page on the stack, back closes the activity instead of popping to
            // an empty container.
            if(fm.getBackStackEntryCount()==1){
                finish();
            }else {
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
        // On a press, KeyBoardUtils decides from the focused view and the event whether to close
        // the soft keyboard before normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, this.mContext);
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
