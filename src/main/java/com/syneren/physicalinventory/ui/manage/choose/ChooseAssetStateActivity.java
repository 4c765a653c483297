/*
 * Shows a fixed list of asset states and hands the user's choice back to the caller as an Intent
 * result under the key "assetState". onCreate builds the states from resources and marks those
 * matching the incoming "assetState" extra as chosen. It then stores the list in assetStateMap
 * under the null key and shows it in a ChooseAssetStatePageFragment, added to the back stack with
 * tag "1". Typing in the search box hides that fragment container and shows a filtered
 * RecyclerView over searchAssetStates. Tapping a filtered item returns it; in multi-choice mode
 * the confirm button returns every state whose chosen flag is set. Breadcrumb lists, the level
 * counter and currentFragment track pushed pages for back navigation.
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
import com.syneren.physicalinventory.model.state.AssetState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetStatePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.chooseassetstate.ChooseAssetStatePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择资产状态
 */

public class ChooseAssetStateActivity extends SwipeBackActivity implements View.OnClickListener {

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
    @BindView(R.id.layoutAssetState)
    RelativeLayout layoutAssetState;

    private FragmentManager fm;
    /**
     * Parent states of the pages pushed above the root, in push order; addFragment appends and
     * popPreviousPage drops the last one.
     */
    private List<AssetState> breadCrumbList = new ArrayList<>();
    /**
     * Each page fragment created, root first; clearing the search refreshes all of their adapters.
     */
    private List<ChooseAssetStatePageFragment> breadCrumbFragments = new ArrayList<>();
    private InputMethodManager imm;
    /**
     * Last trimmed search text, rewritten on every text change and search action.
     */
    private String keyword = "";
    /**
     * The page fragment replaceFragment last added or showed; it is hidden before the next one
     * appears.
     */
    private Fragment currentFragment;

    private ChooseAssetStatePageAdapter mSearchAssetStateAdapter;
    private Context mContext;

    /**
     * Page depth counter starting at 1; addFragment increments it, and its string form is the
     * fragment tag and back-stack name.
     */
    private int level = 1;
    /**
     * The full state list. The search results, the map entry and the multi-choice result hold
     * these same instances, so setChoosed on one is seen through all of them.
     */
    private List<AssetState> assetStates = new ArrayList<>();
    /**
     * The filtered states backing mSearchAssetStateAdapter; searchAssetState refills this same
     * list object.
     */
    private List<AssetState> searchAssetStates = new ArrayList<>();

    private Map<String, ArrayList<AssetState>> assetStateMap = new HashMap<>();//key:パレントId；value:子供list
    private boolean isMoreChoose; //是否多選

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_state_choose);
        ButterKnife.bind(this);
        mContext = this;

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this,R.color.main_white_color), true);

        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        MyApplication.getInstance().getDaoSession().clear();

        // The cast assumes the extra is an ArrayList; an absent extra gives null, which the
        // marking step below skips.
        List<AssetState> stateList = (ArrayList<AssetState>) getIntent().getSerializableExtra("assetState");
        // Defaults to single choice when the caller does not pass the flag.
        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", false);

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        });

        // initView reads isMoreChoose for the confirm button and adapter mode, so the flag must be
        // read before this call.
        initView();
        // The states must exist before the marking loop below scans them.
        initDatas();

        // With a null or empty passed list, every state stays unchosen.
        if(stateList != null && stateList.size() > 0){
            for(int i=0; i<stateList.size(); i++){
                AssetState checkState = stateList.get(i);
                for(int j=0; j<assetStates.size(); j++){
                    AssetState state = assetStates.get(j);
                    // An entry of the passed list marks a state when its non-null id equals the state's id
                    // or its non-null name equals the state's name. Several entries may mark the
                    // same state, which is harmless because marking only ever sets true.
                    if((checkState.getId() != null && checkState.getId().equals(state.getId())) || (checkState.getName() != null && checkState.getName().equals(state.getName()))){
                        state.setChoosed(true);
                    }
                }
            }
        }

        // Runs after marking; the map keeps the same list object, so the root page sees the chosen
        // flags.
        recursiveAssetState(assetStates);

        ChooseAssetStatePageFragment fragment = new ChooseAssetStatePageFragment();
        // HashMap accepts a null key, so this returns the list stored under null by
        // recursiveAssetState, that is, assetStates itself.
        ArrayList<AssetState> childAssetSatets = assetStateMap.get(null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", isMoreChoose);
        // A null parent makes this the root page.
        bundle.putSerializable("parentAssetState", null);
        bundle.putSerializable("childAssetState", childAssetSatets);
        fragment.setArguments(bundle);

        // Tag "1" and a back-stack entry; onKeyDown treats a back stack of exactly one entry as
        // being on this root page.
        replaceFragment(fragment, true, false, String.valueOf(level));
        breadCrumbFragments.add(fragment);
    }

    /**
     * Builds five states in display order, each id taken by index (1, 2, 3, 6, 5) from
     * R.array.stateAssetListValue and each name from a string resource; the array needs at least
     * seven entries or the index 6 read throws.
     */
    private void initDatas(){
        AssetState assetState2 = new AssetState();
        assetState2.setId(getResources().getStringArray(R.array.stateAssetListValue)[1]);
        assetState2.setName(getResources().getString(R.string.asset_useing));
        assetStates.add(assetState2);

        AssetState assetState3 = new AssetState();
        assetState3.setId(getResources().getStringArray(R.array.stateAssetListValue)[2]);
        assetState3.setName(getResources().getString(R.string.asset_idle));
        assetStates.add(assetState3);

        AssetState assetState4 = new AssetState();
        assetState4.setId(getResources().getStringArray(R.array.stateAssetListValue)[3]);
        assetState4.setName(getResources().getString(R.string.asset_borrow));
        assetStates.add(assetState4);

        AssetState assetState5 = new AssetState();
        assetState5.setId(getResources().getStringArray(R.array.stateAssetListValue)[6]);
        assetState5.setName(getResources().getString(R.string.asset_repairing));
        assetStates.add(assetState5);

        AssetState assetState6 = new AssetState();
        assetState6.setId(getResources().getStringArray(R.array.stateAssetListValue)[5]);
        assetState6.setName(getResources().getString(R.string.asset_transfering));
        assetStates.add(assetState6);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_asset_state));
        // Only multi-choice mode shows the confirm button; otherwise its visibility is whatever
        // the layout gives it.
        if(isMoreChoose){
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
                // The test uses the raw length but the search uses trimmed text. Typing "  " gives
                // keyword "", which every name contains, so all five states are listed.
                if (s.length() > 0) {
                    layoutAssetState.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                    keyword = etSearch.getText().toString().trim();
                    searchAssetState(keyword);

                } else {
                    layoutAssetState.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other action is also consumed, because true is returned for every action id.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchAssetState(keyword);
                }
                return true;
            }
        });

        // Pull-to-refresh is turned off, so the view acts as a plain list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);

        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mSearchAssetStateAdapter = new ChooseAssetStatePageAdapter(mContext);
        mSearchAssetStateAdapter.setMoreChoose(isMoreChoose);
        // The adapter gets the same list object that searchAssetState clears and refills, so
        // notifyDataSetChanged is enough to show new results.
        mSearchAssetStateAdapter.setAssetStateList(searchAssetStates);
        mListView.getRefreshableView().setAdapter(mSearchAssetStateAdapter);

        mSearchAssetStateAdapter.setmOnItemChooseListener(new ChooseAssetStatePageAdapter.OnItemChooseListener() {

            @Override
            public void onChoose(final int position, final boolean isChecked) {

                // Closes after 200 ms. position is read at the tap, so it indexes
                // searchAssetStates as it was then. Unchecking returns a null list as the
                // result.
                final AssetState chooseState = searchAssetStates.get(position);
                // The no-argument Handler posts to the looper of the thread running this callback,
                // here the UI thread, so finish runs on it.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<AssetState> assetStates = new ArrayList<>();
                        assetStates.add(chooseState);
                        chooseAssetStates(isChecked ? assetStates : null);
                    }
                }, 200);
            }
        });
    }

    /**
     * Case-sensitive substring match on each state's name. With states named "Idle" and "In use",
     * keyword "I" keeps both and "id" keeps none, which shows tvNoRecode.
     */
    private void searchAssetState(String keyword) {
        searchAssetStates.clear();

        for(int i = 0; i< assetStates.size(); i++) {
            AssetState state = assetStates.get(i);
            if (state.getName().contains(keyword)){
                searchAssetStates.add(state);
            }
        }

        if (searchAssetStates.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }

        mSearchAssetStateAdapter.setAssetStateList(searchAssetStates);
        mSearchAssetStateAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the whole map with one entry, null mapped to the given list; the cast needs an
     * ArrayList, which assetStates is.
     */
    private void recursiveAssetState(List<AssetState> states) {
        assetStateMap.clear();

        assetStateMap.put(null, (ArrayList<AssetState>)states);
    }

    /**
     * 添加下一级目录
     *
     */
    public void addFragment(AssetState assetState) {
        // The lookup key is the id's string form, "null" for a null id. A page is pushed, and the
        // breadcrumb updated, only when that key maps to a non-empty child list.
        level++;
        ArrayList<AssetState> childAssetStates = assetStateMap.get(String.valueOf(assetState.getId()));
        if (childAssetStates != null && childAssetStates.size() > 0) {
            ChooseAssetStatePageFragment fragment = new ChooseAssetStatePageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsMoreChoose", isMoreChoose);
            bundle.putSerializable("parentAssetState", assetState);
            bundle.putSerializable("childAssetState", childAssetStates);
            fragment.setArguments(bundle);

            replaceFragment(fragment, true, false, String.valueOf(level));
            breadCrumbFragments.add(fragment);
            breadCrumbList.add(assetState);

            resetBreadCrumbView();

        }
    }

    /**
     * 单击选择
     *
     */
    public void chooseAssetState(AssetState assetState) {
        // The chosen flag is cleared on the passed instance, shared with assetStates, before it
        // goes back as one Serializable object under "assetState".
        Intent intent = new Intent();
        assetState.setChoosed(false);
        intent.putExtra("assetState", assetState);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 多选选择
     */
    public void chooseAssetStates(ArrayList<AssetState> assetStates) {
        // The list may be null (an unchecked search item) or empty (confirm with nothing chosen);
        // both still return RESULT_OK under the same key as single choice, but as a list.
        Intent intent = new Intent();
        intent.putExtra("assetState", assetStates);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 根据当前层级刷新面包屑
     *
     */
    public void resetBreadCrumbView() {
        // Shows the last two breadcrumb entries. For [A, B, C] the previous label reads B and the
        // current reads C; for [A] previous reads A and current is blank; an empty list hides the
        // bar.
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                AssetState preAssetState = breadCrumbList.get(0);
                tvPreviousOrgan.setText(preAssetState.getName());
                tvCurrentOrgan.setText("");
            } else {
                AssetState preAssetSState = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(preAssetSState.getName());
                AssetState currentAssetState = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentAssetState.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * With isHidePrevious the container's fragment is replaced outright. Otherwise the fragment is
     * added under its tag, or an existing hidden fragment with that tag is shown, with
     * currentFragment hidden first; an existing visible one is left as it is. The first call with
     * tag "1" finds nothing and currentFragment null, so it only adds.
     */
    private void replaceFragment(Fragment fragment, boolean isAddTrack, boolean isHidePrevious, String tag) {

        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // Animations in the order enter, exit, pop-enter, pop-exit: pages slide in from the right
        // and back out to the right on pop.
        fragmentTransaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);

        if (isHidePrevious) {
            fragmentTransaction.replace(R.id.container, fragment, tag);
        } else {
            Fragment fragmentTemp = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragmentTemp == null) {
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment);
                }
                fragmentTransaction.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else {
                if (fragmentTemp.isHidden()) {
                    if (currentFragment != null) {
                        fragmentTransaction.hide(currentFragment);
                    }
                    fragmentTransaction.show(fragmentTemp);
                    currentFragment = fragmentTemp;
                }
            }
        }

        if (isAddTrack) {
            fragmentTransaction.addToBackStack(tag);
        }

        // Allows committing after state has been saved, at the cost of the transaction possibly
        // being lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.imgClear, R.id.tvPreviousOrgan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // Collects from the full list, not the search results, so choices made on any page
                // are returned together.
                if(assetStates != null){
                    ArrayList<AssetState> checkStates = new ArrayList<>();
                    for(int i=0; i<assetStates.size(); i++){
                        AssetState state = assetStates.get(i);
                        if(state.isChoosed()){
                            checkStates.add(state);
                        }
                    }
                    chooseAssetStates(checkStates);
                }

                break;
            case R.id.imgClear:
                // Empty text makes afterTextChanged hide the search list and show the container
                // again. The page adapters are then refreshed so chosen flags changed elsewhere
                // are redrawn; each fragment's mAdapter must already be set.
                etSearch.setText("");
                for (int i = 0; i < breadCrumbFragments.size(); i++) {
                    breadCrumbFragments.get(i).mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
        }
    }

    /**
     * 返回上级
     *
     */
    private void popPreviousPage() {
        // popBackStack is asynchronous, so the breadcrumb bar is updated before the fragment
        // change actually happens.
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        resetBreadCrumbView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down is handled; repeats go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            int count = fm.getBackStackEntryCount();
            // One entry means only the root page is left, so the activity closes instead of
            // popping it.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down outside the focused input closes the keyboard, then is dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 其他事件直接交给窗口分发
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
