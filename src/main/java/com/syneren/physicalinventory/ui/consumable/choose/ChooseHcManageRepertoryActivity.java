/*
 * Lets the user pick one or more consumable warehouses from a hierarchy loaded from the server,
 * and returns the choice to the caller as an activity result. getRepertorys loads a flat list and
 * marks the entries whose codes match the preselected ones. recursiveRepertory then links that
 * list into a parent-child tree whose roots fill topHighRepertoryList. Each tree level is shown as
 * a ChooseHcRepertoryPageFragment pushed onto the fragment back stack, tagged by the level
 * counter, while breadCrumbList records the opened parents. A keyword search over the flat list
 * swaps the page container for a result list, and back navigation pops pages until only the first
 * one is left.
 */
package com.syneren.physicalinventory.ui.consumable.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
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
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseHcRepertoryPageAdapter;
import com.syneren.physicalinventory.ui.consumable.choose.fragment.ChooseHcRepertoryPageFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**多层级耗材仓库
 */
public class ChooseHcManageRepertoryActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnPublic)
    Button btnPublic;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.layoutHcRepertory)
    RelativeLayout layoutHcRepertory;
    @BindView(R.id.btnClose)
    ImageView btnClose;

    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Support fragment manager whose back stack holds one entry per warehouse page shown in the
     * container.
     */
    private FragmentManager fm;
    /**
     * Page now visible in the container. It is set whenever a page is added or shown, and
     * refreshed on every back-stack change, so the next push hides the right page.
     */
    private Fragment currentFragment;
    /**
     * Each repertory whose children page was pushed by addFragment, in push order; popPreviousPage
     * removes the last one.
     */
    private List<Repertory> breadCrumbList = new ArrayList<>();
    /**
     * Trimmed search text taken when the keyboard's search action fires, not on every keystroke.
     */
    private String keyword = "";
    /**
     * Page depth counter used as both fragment tag and back-stack name. It starts at 1 for the top
     * page, and addFragment raises it before building a child page.
     */
    private int level = 1;

    /**
     * Flat list from the server, replaced in onResponse. The same objects also form the tree, and
     * this list feeds both the search and the confirm button.
     */
    private List<Repertory> hcRepertorys = new ArrayList<>();

    private ChooseHcRepertoryPageAdapter mSearchHcRepertoryAdapter;
    /**
     * Search results. The adapter is given this same list object, so it is cleared and refilled in
     * place, and clicks index into it by adapter position.
     */
    private List<Repertory> searchHcRepertorys = new ArrayList<>();
    private Map<String,ArrayList<Repertory>> hcRepertoryMap = new HashMap<>();
    ArrayList<Repertory> topHighRepertoryList = new ArrayList<>();//首次加载需要显示的集合
    Map<String,Repertory> tempMap = new HashMap<>();//转临时使用的map集合
    /**
     * Filled front-first by findParentRepertory, so it reads from the root down to the direct
     * parent, with a null marker at index 0 that stands for the top page.
     */
    List<Repertory> parentRepertorys = new ArrayList<>();//记录父集合

    private InputMethodManager imm;

    private MyProgressDialog progress;
    private Context mContext;

    private boolean isMoreChoose; // 是否是多选
    /**
     * Warehouses passed in by the caller; null when the extra is absent. Their codes mark loaded
     * items as selected, and a single entry makes the screen open on that item's parent page.
     */
    private ArrayList<Repertory> selectedRepertorys; // 已选择的耗材仓库


    /**
     * 是否是耗材仓库转入 （true表示是，对接入口）
     */
    private boolean isHcTransferInWareHouse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_repertory_choose);
        ButterKnife.bind(this);

        mContext = ChooseHcManageRepertoryActivity.this;
        StatusBar.setStatusBarLightMode(this,ContextCompat.getColor(this,R.color.main_white_color),true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        progress = MyProgressDialog.createLoadingDialog(mContext);
        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose",false);
        isHcTransferInWareHouse = getIntent().getBooleanExtra("IsHcTransferInWareHouse", false);
        selectedRepertorys = (ArrayList<Repertory>) getIntent().getSerializableExtra("hcRepertory");

        fm = ChooseHcManageRepertoryActivity.this.getSupportFragmentManager();
        // After a pop the manager shows an earlier page again, so currentFragment must follow it;
        // otherwise the next replaceFragment would hide a page that is already gone.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                currentFragment = fm.findFragmentById(R.id.container);
            }
        });

        // Views and the search adapter must exist before the network response arrives and builds
        // pages.
        initView();

        getRepertorys();

    }


    private void initView() {
        tvTitle.setText(mContext.getString(R.string.warehouse));
        btnPublic.setText(mContext.getString(R.string.sure));
        // The confirm button stays hidden; choices made from the search list return straight away
        // through chooseRepertorys.
        btnPublic.setVisibility(View.GONE);

        btnClose.setVisibility(View.VISIBLE);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text switches the screen from the page container to the search result
                // layout; clearing the text switches back. Filtering itself waits for the search
                // action.
                if (s.length() > 0) {
                    layoutHcRepertory.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);

                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutHcRepertory.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for every action consumes it, so only the search action triggers
                // filtering and the rest do nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchRepertory(keyword);
                }
                return true;
            }
        });

        // 去除上下拉刷新功能
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        //Set whether the Content should scroll in sync with the Header and Footer.

        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mContext, R.color.divider)));

        // This adapter serves only the search results; the hierarchy pages are drawn by the
        // fragments.
        mSearchHcRepertoryAdapter = new ChooseHcRepertoryPageAdapter(mContext);
        mSearchHcRepertoryAdapter.setMoreChoose(isMoreChoose); // 设置是否多选
        mSearchHcRepertoryAdapter.setRepertoryList(searchHcRepertorys);
        mListView.getRefreshableView().setAdapter(mSearchHcRepertoryAdapter);

        mSearchHcRepertoryAdapter.setmOnItemChooseListener(new ChooseHcRepertoryPageAdapter.OnItemChooseListener() {

            @Override
            public void onChoose(final int position, final boolean isChecked) {//单选
                // The item is read at the tap, so later changes to the search list do not affect
                // it. Unchecking returns RESULT_OK with a null list.
                final Repertory repertory = searchHcRepertorys.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ArrayList<Repertory> repertoryArrayList = new ArrayList<>();
                        repertoryArrayList.add(repertory);
                        chooseRepertorys(isChecked ? repertoryArrayList : null);

                    }
                }, 200);
            }
        });

        mSearchHcRepertoryAdapter.setmOnHcRepertoryItemClickListener(new ChooseHcRepertoryPageAdapter.OnItemClickListener() {
            @Override
            public void onLongClick(int position) {

            }

            @Override
            public void onClick(int position) {
                Repertory repertory = searchHcRepertorys.get(position);

                // A leaf result cannot be opened. A result with children clears the search, which
                // shows the container again, and pushes that warehouse's child page above the
                // current one.
                if (repertory.getChildList() != null && repertory.getChildList().size() > 0) {

                    etSearch.setText("");
                    addFragment(repertory);
                }
            }
        });
    }

    /**
     * Matches on name or code with String.contains, which is case-sensitive. An empty keyword
     * matches every item, and items from any depth match because the flat list is scanned.
     */
    private void searchRepertory(String keyword) {
        searchHcRepertorys.clear();
        for (int i = 0; i < hcRepertorys.size(); i++) {
            Repertory organBean = hcRepertorys.get(i);

            if (organBean.getName().contains(keyword) || organBean.getCode().contains(keyword)) {
                searchHcRepertorys.add(organBean);
            }
        }

        // The empty-state text shows only when nothing matched.
        if (searchHcRepertorys.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchHcRepertoryAdapter.setRepertoryList(searchHcRepertorys);
        mSearchHcRepertoryAdapter.notifyDataSetChanged();
    }

    /**
     * Two passes over the flat list. The first indexes every item by code, where a later duplicate
     * code replaces an earlier one. The second attaches each item to its parent's child list.
     * Example: A with no parent, B with parent A, and X with parent Z, where Z is not in the list:
     * roots become [A, X] and A's children become [B]. Items whose parent code is not found are
     * treated as roots.
     */
    private void recursiveRepertory(List<Repertory> list) {
        tempMap.clear();
        int size = list.size();
        for(int i = 0;i < size;i++){
            Repertory repertory = list.get(i);
            tempMap.put(repertory.getCode(),repertory);
        }

        for(int i = 0;i < size;i++){

            Repertory repertoryBean = list.get(i);

            if(TextUtils.isEmpty(repertoryBean.getParentCode())){ // 如果此元素的父code为空，则是第一层,则加入集合中
                topHighRepertoryList.add(repertoryBean);
            }else{
                Repertory repertory = tempMap.get(repertoryBean.getParentCode());

                if(repertory != null){
                    //形成父子结构
                    repertoryBean.setParentCode(repertory.getCode());

                    //存储父子关系关系
                    List<Repertory> repertories = repertory.getChildList();
                    // The child list is created lazily, so a warehouse with no children keeps a
                    // null list; addFragment and the click handler test for that.
                    if(repertories == null){
                    	repertories = new ArrayList<>();
                        repertories.add(repertoryBean);
                        repertory.setChildList(repertories);
                    }else{
                        repertories.add(repertoryBean);
                    }
                }else{
                    topHighRepertoryList.add(repertoryBean);
                }
            }
        }
    }

    /**
     * 添加fragment
     */
    public void addFragment(Repertory repertory) {
        // The level goes up before the check, so the new page gets a tag one above its parent's.
        level++;
        // The cast holds for lists built by recursiveRepertory, which creates them as ArrayList.
        ArrayList<Repertory> children = (ArrayList<Repertory>) repertory.getChildList();
        if (children != null && children.size() > 0) {

            ChooseHcRepertoryPageFragment chooseHcRepertoryPageFragment = new ChooseHcRepertoryPageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsMoreChoose", isMoreChoose); // 是否是多选
            bundle.putSerializable("ParentHcRepertory",repertory);
            bundle.putSerializable("ChildHcRepertory", children);
            chooseHcRepertoryPageFragment.setArguments(bundle);
            // Pushed with hide-and-show (isReplace false), so the parent page keeps its state
            // underneath and is shown again when this entry is popped.
            replaceFragment(chooseHcRepertoryPageFragment, true, false, String.valueOf(level));
            breadCrumbList.add(repertory);
        }
    }

    /**
     * 选择的耗材仓库
     *
     * @param repertory
     */
    public void chooseRepertory(Repertory repertory) {
        Intent intent = new Intent();
        // The selected flag is cleared before the object is returned. The same "hcRepertory" key
        // holds a single Repertory here but a list in chooseRepertorys.
        repertory.setSelected(false);
        intent.putExtra("hcRepertory", repertory);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 选择的耗材仓库
     * @param repertorys
     */
    public void chooseRepertorys(ArrayList<Repertory> repertorys) {
        Intent intent = new Intent();
        // The list may be empty (confirm with nothing selected) or null (an unchecked search
        // item); the result code is RESULT_OK in every case.
        intent.putExtra("hcRepertory", repertorys);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 更新面包屑
     */
    public void resetBreadCrumbView() {
        // With one crumb its name sits in the previous slot and the current slot is blank. With
        // more, the last two names fill previous and current; for example, crumbs [A, B, C] show B
        // then C.
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                Repertory repertory = breadCrumbList.get(0);
                tvPreviousOrgan.setText(repertory.getName());
                tvCurrentOrgan.setText("");
            } else {
                Repertory previousRepertory = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousRepertory.getName());
                Repertory currentRepertory = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentRepertory.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }


    /**
     * With isReplace false the current page is hidden rather than removed, so going back restores
     * its scroll and state. A page that already exists under the tag is only shown if it is
     * hidden. If it is visible, an empty transaction is still committed and added to the back
     * stack. commitAllowingStateLoss lets this run from the network callback after state is saved,
     * but then the transaction is not restored.
     */
    private void replaceFragment(Fragment newFragment, boolean addToBackStack, boolean isReplace, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        // 设置切换动画
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (isReplace) {
            ft.replace(R.id.container, newFragment, tag);
        } else {
            // hide and show
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.add(R.id.container, newFragment, tag);
                currentFragment = newFragment;
            } else {
                if (fragment.isHidden()) {
                    if (currentFragment != null) {
                        ft.hide(currentFragment);
                    }
                    ft.show(fragment);
                    currentFragment = fragment;
                }
            }
        }

        if (addToBackStack) {
            ft.addToBackStack(tag);
        }

        ft.commitAllowingStateLoss();
    }


    @OnClick({R.id.btnBack,R.id.btnPublic, R.id.imgClear, R.id.tvPreviousOrgan,R.id.btnClose})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack: // 返回键
                // The first page is itself a back-stack entry, so a count of 1 means only the top
                // page is shown and back closes the screen.
                if (fm.getBackStackEntryCount() <= 1) {
                    finish();
                } else {
                    popPreviousPage();
                }
                break;
            case R.id.btnClose: //关闭
                finish();
                break;
            case R.id.btnPublic: // 确定
                // Collects from the flat list every item flagged as selected, whatever its depth.
                if (hcRepertorys != null) {
                    ArrayList<Repertory> repertorys = new ArrayList<>();

                    for (int i = 0; i < hcRepertorys.size(); i++) {
                        Repertory repertory = hcRepertorys.get(i);
                        if (repertory.isSelected()) {
                            repertorys.add(repertory);
                        }
                    }

                    chooseRepertorys(repertorys);
                }
                break;
            case R.id.imgClear: // 清除
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
        }
    }

    /**
     * Pops one page and drops the matching crumb. The level counter is not lowered, so later
     * pushes get new tags.
     */
    private void popPreviousPage() {
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听手机的返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fm.getBackStackEntryCount() <= 1) {
                finish();
            } else {
                popPreviousPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取耗材仓库
     */
    private void getRepertorys() {
        String httpUrl = "";
        // Quick experience mode talks plain HTTP to a demo server address; otherwise HTTPS to the
        // configured server. Both come from shared preferences.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            httpUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            httpUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        httpUrl = httpUrl + "/v1/Warehouse?orderBy=code";

        // Transfer-in callers ask for the full warehouse list rather than only the ones the user
        // has permission for.
        if (isHcTransferInWareHouse) {
            httpUrl = httpUrl + "&FilterByPermission=false";
        }

        OkHttp3ClientManager.getAsyn(mContext, httpUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<Repertory>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // The dialog is dismissed here as well as in onAfter.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean b, NewOrganBaseResponse<Repertory> repertoryBaseResponse) {
                L.e(repertoryBaseResponse.toString());
                try {
                    if (b) { // 请求成功

                        // The loaded list replaces the flat list wholesale; a null result skips
                        // building pages entirely.
                        hcRepertorys = repertoryBaseResponse.getResults();
                        if (hcRepertorys != null) {

                            // 为仓库的状态赋值
                            if (selectedRepertorys != null) {
                                // Matching is by code only, so preselected objects from the caller
                                // need not be the same instances as the loaded ones.
                                for (int s = 0; s < selectedRepertorys.size(); s++) {
                                    Repertory selectedRepertory = selectedRepertorys.get(s);

                                    for (int i = 0; i < hcRepertorys.size(); i++) {
                                        Repertory repertory = hcRepertorys.get(i);
                                        if (selectedRepertory.getCode() != null && selectedRepertory.getCode().equals(repertory.getCode())) {
                                            repertory.setSelected(true);
                                        }
                                    }
                                }
                            }


                            // The tree has to be built before any page is shown, since pages read
                            // child lists and topHighRepertoryList.
                            recursiveRepertory(hcRepertorys);

                            // 首次打开显示界面
                            if (selectedRepertorys != null && selectedRepertorys.size() == 1) { // 如果有上次选择的数据
                                //查找父仓库
                                Repertory selected = selectedRepertorys.get(0);

                                // 查询当前仓库的父仓库
                                findParentRepertory(selected);

                            } else { // 没有选择过，或者选择了多个仓库
                                showViewWithData();
                            }
                        }
                    } else { // 请求失败
                        T.showShort(mContext, repertoryBaseResponse.getResponseStatus().getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询父仓库
     */
    private void findParentRepertory(Repertory selectedRepertory) {
        if (hcRepertorys != null) {

            Repertory parentRepertory = null;

            // 获取父仓库
            for (int i = 0; i < hcRepertorys.size(); i++) {
                Repertory repertory = hcRepertorys.get(i);
                // The parent code comes from the object passed in, which for the first call is the
                // caller's copy rather than the loaded one.
                if (!TextUtils.isEmpty(selectedRepertory.getParentCode()) && repertory.getCode().equals(selectedRepertory.getParentCode())) {
                    parentRepertory = repertory;
                    break;
                }
            }

            if (parentRepertory != null) {
                parentRepertorys.add(0, parentRepertory);

                // 递归查询父仓库
                findParentRepertory(parentRepertory);
            } else {
                parentRepertorys.add(0, null);

                // 直接调整到当前层级
                recursionParentFragmentToCurrentType();
            }

        }
    }


    /**
     * 递归加载父类到当前类型
     */
    private void recursionParentFragmentToCurrentType() {
        if (parentRepertorys != null) {
            for (int i = 0; i < parentRepertorys.size(); i++) {
                Repertory repertory = parentRepertorys.get(i);
                if (repertory == null) { //跳转到第一层
                    showViewWithData();
                } else {
                    addFragment(repertory);
                }
            }
        }
    }


    /**
     * 默认显示界面方法
     */
    private void showViewWithData() {
        // Builds the first page from the root list without a parent. It uses the current level as
        // its tag without raising it, so before any push the tag is "1".
        ChooseHcRepertoryPageFragment chooseHcRepertoryPageFragment = new ChooseHcRepertoryPageFragment();
        List<Repertory> list = topHighRepertoryList;
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", isMoreChoose); // 是否是多选
        bundle.putSerializable("ParentHcRepertory",null);
        bundle.putSerializable("ChildHcRepertory", (ArrayList<Repertory>) list);
        chooseHcRepertoryPageFragment.setArguments(bundle);
        // Added to the back stack like every other page, which is why back handling finishes on a
        // count of 1 instead of 0.
        replaceFragment(chooseHcRepertoryPageFragment, true, false, String.valueOf(level));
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
        // On each finger-down the keyboard is closed when KeyBoardUtils judges the touch to be
        // outside the focused input, and the event then takes the normal dispatch path.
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
