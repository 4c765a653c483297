/*
 * Lets the user pick one or more approval states, either by browsing pages of states shown as
 * fragments in a container or by keyword search over a flat list. Preselected states arrive in the
 * "approveState" extra and are matched by value to flag list entries as selected. The chosen
 * states go back through setResult under that same key, and the activity then finishes.
 * addFragment pushes a page by looking up its children in approveStateMap by parent name, tagging
 * the page with the level counter and recording the parent in breadCrumbList; popPreviousPage and
 * the back key undo both steps together. Typing swaps the page container for the search list,
 * which is filled only when the keyboard's search action fires.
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
import com.syneren.physicalinventory.model.state.ApproveState;
import com.syneren.physicalinventory.ui.adapter.choose.ChooseApproveStatePageAdapter;
import com.syneren.physicalinventory.ui.choose.approvestate.ChooseApproveStatePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseApproveStateActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.tvTitle)
    TextView  tvTitle;

    @BindView(R.id.btnPublic)
    Button  btnPublic;

    @BindView(R.id.etSearch)
    IconCenterEditText  etSearch;

    @BindView(R.id.imgClear)
    ImageView  imgClear;

    @BindView(R.id.tvPreviousOrgan)
    TextView  tvPreviousOrgan;

    @BindView(R.id.tvCurrentOrgan)
    TextView  tvCurrentOrgan;

    @BindView(R.id.layoutCrumbView)
    LinearLayout  layoutCrumbView;

    @BindView(R.id.container)
    FrameLayout  container;

    @BindView(R.id.tvNoRecode)
    TextView  tvNoRecode;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    @BindView(R.id.layoutSource)
    RelativeLayout  layoutSource;

    /**
     * Parents of the pages pushed above the root page, oldest first; its last one or two entries
     * feed the breadcrumb labels.
     */
    private List<ApproveState> breadCrumbList = new ArrayList<>();

    private String keyword = "";

    /**
     * Page depth, used as the fragment tag and back-stack name; the root page is tagged "1", and
     * each addFragment call raises it by one before building a page.
     */
    private int level = 1;

    private FragmentManager fm;

    private Fragment currentFragment;

    private InputMethodManager imm;

    private Context mContext;

    /**
     * Read from the intent in onCreate; it controls the confirm button, the search adapter's mode
     * and each page's "IsMoreChoose" argument.
     */
    private boolean isMoreChoose;

    private List<ApproveState> approveStates = new ArrayList<>();
    /**
     * The same list instance is handed to the search adapter, so searchApproveState clears and
     * refills it in place rather than replacing it.
     */
    private List<ApproveState> searchApproveStates = new ArrayList<>();
    private ChooseApproveStatePageAdapter mSearchApproveStateAdapter;

    /**
     * Child lists keyed by parent name; the null key (HashMap allows it) holds the root list that
     * the first page shows.
     */
    private Map<String,ArrayList<ApproveState>> approveStateMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_state_choose);

        // Must run before initView, which uses every bound view.
        ButterKnife.bind(this);
        mContext = this;

        StatusBar.setStatusBarLightMode(this,ContextCompat.getColor(this,R.color.main_white_color),true);

        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Read before initView, because initView uses this flag to decide whether to show the
        // confirm button and to configure the search adapter.
        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose",false);

        ArrayList<ApproveState> templateStates = (ArrayList<ApproveState>) getIntent().getSerializableExtra("approveState");

        fm = getSupportFragmentManager();

        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        });

        initView();
        initFilterModels();

        // Marks each entry of approveStates whose value equals the value of any incoming
        // preselected state; for example, an incoming state with value "2" selects every entry
        // with value "2". Duplicate incoming values just set the flag again.
        if(templateStates!=null && approveStates!=null){

            for(int i=0;i<templateStates.size();i++){

                ApproveState approveState = templateStates.get(i);

                for(int j=0;j<approveStates.size();j++){

                    ApproveState searchApproveState = approveStates.get(j);

                    if(approveState.getValue().equals(searchApproveState.getValue())){
                        searchApproveState.setSelected(true);
                    }
                }

            }

        }

        // Must come before the lookup below, which reads the root list from the null key that this
        // call stores.
        recursiveApproveState(approveStates);

        ChooseApproveStatePageFragment chooseApproveStatePageFragment = new ChooseApproveStatePageFragment();

        // This local list shadows the field and is the map's root entry; the root page gets a null
        // parent.
        List<ApproveState> approveStates = approveStateMap.get(null);

        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose",isMoreChoose);
        bundle.putSerializable("ParentApproveState",null);
        bundle.putSerializable("ChildApproveState",(ArrayList<ApproveState>)approveStates);
        chooseApproveStatePageFragment.setArguments(bundle);

        // Not immediate, so the page is added and tracked as currentFragment, and it goes on the
        // back stack as entry "1"; onKeyDown relies on that single entry to decide when to finish.
        replaceFragment(chooseApproveStatePageFragment, true, false, String.valueOf(level));
    }

    private void initFilterModels() {
        approveStates.clear();
    }

    private void initView(){

        tvTitle.setText(mContext.getString(R.string.please_choose_approve_status));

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

                // Any non-empty text shows the search list and the clear icon and hides the page
                // container; clearing the text reverses this. The search itself runs only on the
                // IME search action.
                if(s.length()>0){
                    layoutSource.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);

                }else{
                    layoutSource.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyword is trimmed before matching, so surrounding spaces do not affect the
                // result.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    keyword = etSearch.getText().toString().trim();

                    searchApproveState(keyword);

                }

                return true; // 已经处理点击事件，无需进一步传播
            }
        });



        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);

        mListView.getRefreshableView().setLayoutManager(manager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, RecyclerView.HORIZONTAL, 1, ContextCompat.getColor(mContext,R.color.divider)));

        mSearchApproveStateAdapter = new ChooseApproveStatePageAdapter(mContext);
        mSearchApproveStateAdapter.setMoreChoose(isMoreChoose);
        mSearchApproveStateAdapter.setApproveStates(searchApproveStates);
        mListView.getRefreshableView().setAdapter(mSearchApproveStateAdapter);

        // Tapping a row in the search list ends the screen after 200 ms. A checked row returns a
        // one-element list, and an unchecked row returns a null extra under the same key.
        mSearchApproveStateAdapter.setmOnItemChooseListener(new ChooseApproveStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int index,final boolean isChoose) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ApproveState approveState = searchApproveStates.get(index);

                        ArrayList<ApproveState> result = new ArrayList<>();

                        if(!isChoose){
                            result = null;
                        }else{
                            result.add(approveState);
                        }

                        chooseApproveStates(result);

                    }
                },200);
            }
        });


    }

    /**
     * Case-sensitive substring match on the name; an empty keyword matches every entry, because
     * String.contains("") is true.
     */
    private void searchApproveState(String keyword){

        searchApproveStates.clear();

        for(int i=0;i<approveStates.size();i++){
            ApproveState searchApproveState = approveStates.get(i);

            if(searchApproveState.getName().contains(keyword)){
                searchApproveStates.add(searchApproveState);
            }
        }

        // Shows the no-record label when nothing matched and hides it otherwise.
        if(searchApproveStates.size()>0){

            tvNoRecode.setVisibility(View.GONE);
        }else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }

        mSearchApproveStateAdapter.setApproveStates(searchApproveStates);
        mSearchApproveStateAdapter.notifyDataSetChanged();

    }

    private void recursiveApproveState(List<ApproveState> approveStates){
        approveStateMap.clear();
        approveStateMap.put(null, (ArrayList<ApproveState>) approveStates);
    }


    /**
     * Pushes a page of the tapped state's children. If the map has no list for its name, or the
     * list is empty, no page or breadcrumb is added, but level has already been raised.
     */
    public void addFragment(ApproveState approveState) {

        level++;

        List<ApproveState> approveStates = approveStateMap.get(approveState.getName());

        if(approveStates!=null && approveStates.size()>0){

            ChooseApproveStatePageFragment chooseApproveStatePageFragment = new ChooseApproveStatePageFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("IsMoreChoose",isMoreChoose);
            bundle.putSerializable("ParentApproveState",approveState);
            bundle.putSerializable("ChildApproveState",(ArrayList<ApproveState>)approveStates);
            chooseApproveStatePageFragment.setArguments(bundle);

            replaceFragment(chooseApproveStatePageFragment, true, false, String.valueOf(level));

            breadCrumbList.add(approveState);

            resetBreadCrumbView();
        }


    }

    /**
     * Single-choice result. Clears the state's selected flag before returning it, then finishes.
     */
    public void chooseApproveState(ApproveState approveState){
        Intent intent = new Intent();

        approveState.setSelected(false);

        intent.putExtra("approveState", approveState);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Returns the list under the same "approveState" key that onCreate reads; the list may be
     * empty or null.
     */
    public void chooseApproveStates(ArrayList<ApproveState> approveStates){

        Intent intent = new Intent();
        intent.putExtra("approveState", approveStates);
        setResult(RESULT_OK,intent);
        finish();

    }

    /**
     * With one crumb [A], A is shown as previous and current is blank; with [A, B, C], B is
     * previous and C is current. An empty list hides the breadcrumb row.
     */
    public void resetBreadCrumbView(){

        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);

            if (breadCrumbList.size() == 1) {
                ApproveState parent = breadCrumbList.get(0);
                tvPreviousOrgan.setText(parent.getName());
                tvCurrentOrgan.setText("");
            } else {
                ApproveState parent = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(parent.getName());

                ApproveState current = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(current.getName());
            }

        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }

    }

    /**
     * With immediately false, the tag is looked up first: a new tag hides the current page and
     * adds the new one; an existing hidden page is shown again; an existing visible page is left
     * as is. The transaction goes on the back stack under the tag in every branch when isAddToBack
     * is set. commitAllowingStateLoss lets the commit go through even after state has been saved,
     * at the cost of that change possibly being lost.
     */
    private void replaceFragment(Fragment newFragment, boolean isAddToBack, boolean immediately, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (immediately) {
            ft.replace(R.id.container, newFragment, tag);
        } else {
            Fragment fragmentTemp = getSupportFragmentManager().findFragmentByTag(tag);
            if (null == fragmentTemp) {
                if (null != currentFragment) {
                    ft.hide(currentFragment);
                }
                ft.add(R.id.container, newFragment, tag);
                currentFragment = newFragment;

            } else if (fragmentTemp.isHidden()) {
                if (null != currentFragment) {
                    ft.hide(currentFragment);
                }
                ft.show(fragmentTemp);
                currentFragment = fragmentTemp;

            }
        }
        if (isAddToBack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }


    @OnClick({
            R.id.btnBack,
            R.id.tvPreviousOrgan,
            R.id.btnPublic,
            R.id.imgClear
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:

                finish();

                break;

            // Collects every entry of approveStates whose selected flag is set and returns them;
            // if none is selected, an empty list is returned.
            case R.id.btnPublic:

                if(approveStates!=null){

                    ArrayList<ApproveState> result = new ArrayList<>();
                    for(int i=0;i<approveStates.size();i++){

                        ApproveState approveState = approveStates.get(i);

                        if(approveState.isSelected()){

                            result.add(approveState);
                        }
                    }

                    chooseApproveStates(result);

                }

                break;

            case R.id.tvPreviousOrgan:

                popPreviousPage();

                break;

            case R.id.imgClear:

                // Emptying the text triggers afterTextChanged, which brings the page container
                // back.
                etSearch.setText("");

                break;

            default:
                break;
        }

    }

    /**
     * Before popping, currentFragment is moved to the page under the top one; back-stack names
     * equal fragment tags, so with entries "1", "2" and "3", the page tagged "2" becomes current.
     * The breadcrumb then drops its last parent so the labels match the page shown.
     */
    private void popPreviousPage(){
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

        // Repeated key events from a held key are ignored. On the root page (one entry) the screen
        // finishes; otherwise one page is popped. Both cases consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fm.getBackStackEntryCount() == 1) {
                finish();
                return true;
            } else {
                popPreviousPage();
                return true;
            }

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
        // On each touch-down, KeyBoardUtils decides whether the touch falls outside the focused
        // view, and if so it closes the soft keyboard before normal dispatch.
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
