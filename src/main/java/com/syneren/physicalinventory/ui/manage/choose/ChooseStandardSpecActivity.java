/*
 * Lets the user pick a standard spec in one of two ways: by drilling down a tree of asset types,
 * with one stacked fragment per level, or by a keyword search over asset types and locally stored
 * specs. onCreate reads the launch extras, then checkAssetTypes fetches the asset types over HTTP
 * and recursiveAssetType links them into parent and child lists. After that, either the top level
 * is shown, or findParentType builds the chain from the root to a preset type and one page is
 * pushed per link. Typing swaps the fragment container for a result list, and a delayed handler
 * message starts a pull-to-refresh whose listener runs searchAssetType on a background task. The
 * fragment back stack, stackFragments and breadCrumbList grow together in addFragment and shrink
 * together in popPreviousPage, and level supplies each page's tag.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.StandardSpecDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetTypeAndStandardSpec;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.ui.adapter.more.ChooseStandardSpecPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.choosestandardspec.ChooseStandardSpecPageFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ChooseStandardSpecActivity extends SwipeBackActivity implements View.OnClickListener{

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    @BindView(R.id.layoutAssetType)
    RelativeLayout layoutAssetType;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.toolbarLine)
    View toolbarLine;

    private Context mContext;
    private Intent intent;
    private MyProgressDialog progress;
    private boolean isMoreChoose;//是否多选
    private Fragment currentFragment;//stack栈中当前的fragment
    /**
     * Asset types whose pages have been pushed, in push order; resetBreadCrumbView reads the last
     * two.
     */
    private List<NewAssetType> breadCrumbList = new ArrayList<NewAssetType>();
    /**
     * Pages pushed by this activity, mirroring the fragment back stack so popPreviousPage can find
     * the page that becomes current.
     */
    private List<ChooseStandardSpecPageFragment> stackFragments = new ArrayList<ChooseStandardSpecPageFragment>();
    /**
     * Roots of the tree built by recursiveAssetType: types with no parent code, or whose parent
     * code matches no fetched type.
     */
    ArrayList<NewAssetType> topHighAssetTypeList = new ArrayList<>();
    private FragmentManager fm;
    private String keyword = "";//搜索关键词
    /**
     * Tag counter for pages. It starts at 1 for the root page and only addFragment changes it,
     * always by incrementing, so each pushed page gets a tag not used before.
     */
    private int level = 1;
    /**
     * Flat list of every fetched type, replaced on each successful fetch and scanned by
     * searchAssetType and findParentType.
     */
    private List<NewAssetType> assetTypes = new ArrayList<>();
    private ArrayList<NewAssetType> childList = new ArrayList<>();
    private boolean isSearch;
    private List<StandardSpec> standardSpecAlls = new ArrayList<>();
    private List<StandardSpec> standardSpecSearchs = new ArrayList<>();
    /**
     * Rows of the search list, with type rows first and spec rows after them; this list is handed
     * to the search adapter.
     */
    private List<AssetTypeAndStandardSpec> searchAssetTypeAndSpecs = new ArrayList<>();
    private ChooseStandardSpecPageAdapter mSearchAssetTypeAdapter;
    /**
     * Type passed in by the caller; when set, the screen opens already drilled down to it.
     */
    private NewAssetType selectedAssetType;
    private InputMethodManager imm;
    private StandardSpecDao standardSpecDao;
    /**
     * Specs the caller has already chosen, or null; used to pre-check matching search rows and
     * passed to each page that addFragment pushes.
     */
    private ArrayList<StandardSpec> selecteds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_spec_choose);
        ButterKnife.bind(this);
        mContext = this;

        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        isMoreChoose = intent.getBooleanExtra("IsMoreChoose", false);
        // The cast expects an ArrayList; if the extra is absent this is null, which
        // searchAssetType checks for.
        selecteds = (ArrayList<StandardSpec>) intent.getSerializableExtra("StandardSpec");
        selectedAssetType = (NewAssetType) intent.getSerializableExtra("assetType");

        // Clearing the greenDAO session's identity scope makes later queries load specs from the
        // database rather than reuse cached entity instances.
        MyApplication.getInstance().getDaoSession().clear();
        standardSpecDao = MyApplication.getInstance().getDaoSession().getStandardSpecDao();

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        /**
         * 获取FragmentManager实例
         */
        fm = getSupportFragmentManager();
        /**
         * Handle the BackStack change events.
         */
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        });

        initView();

        // Starts the asset-type fetch; no page appears until its success callback runs.
        checkAssetTypes();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.standard_asset_spec));
        btnClose.setVisibility(View.VISIBLE);
        // The confirm button is shown only in multi-select mode.
        if (isMoreChoose) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.sure));
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text shows the search list and hides the container and breadcrumb; the
                // search itself runs 500 ms later through mHandler. Earlier pending messages are
                // not removed, so each edit schedules its own refresh.
                if (editable.length()>0) {
                    layoutAssetType.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                    layoutCrumbView.setVisibility(View.GONE);
                    isSearch = true;
                    mHandler.sendEmptyMessageDelayed(0, 500);
                } else {
                    layoutAssetType.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    isSearch = false;
                    if (searchAssetTypeAndSpecs != null) {
                        for (int i = 0; i < searchAssetTypeAndSpecs.size(); i++) {
                            searchAssetTypeAndSpecs.get(i).setChoose(false);
                        }
                    }
                    mSearchAssetTypeAdapter.setAssetTypeAndStandardSpecs(searchAssetTypeAndSpecs);
                    mSearchAssetTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action hides the keyboard and schedules a search,
                // while returning true consumes every editor action, including those that do
                // nothing.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        mHandler.sendEmptyMessageDelayed(0, 500);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // Refreshing happens only by pulling from the top, and the list cannot scroll while a
        // search runs.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The keyword is read at refresh time, so a search scheduled by an earlier edit
                // still uses the latest text.
                keyword = etSearch.getText().toString();
                searchAssetType(keyword);
            }
        });
        // A transparent 10 dp divider only adds spacing between rows.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, android.R.color.transparent)));
        mSearchAssetTypeAdapter = new ChooseStandardSpecPageAdapter(mContext);
        mSearchAssetTypeAdapter.setAssetTypeAndStandardSpecs(searchAssetTypeAndSpecs);
        mListView.getRefreshableView().setAdapter(mSearchAssetTypeAdapter);

        mSearchAssetTypeAdapter.setmOnAssetTypeItemClickListener(new ChooseStandardSpecPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                // Clearing the text runs the watcher synchronously: the view switches back to the
                // container and the rows are unchecked, but the row list is not emptied, so
                // position still indexes the tapped row.
                etSearch.setText("");
                AssetTypeAndStandardSpec assetTypeAndStandardSpec = searchAssetTypeAndSpecs.get(position);
                // Only asset-type rows push a page; spec rows are handled by the choose listener
                // below.
                if (assetTypeAndStandardSpec.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE) {
                    NewAssetType assetType = assetTypeAndStandardSpec.getAssetType();
                    addFragment(assetType);
                }
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mSearchAssetTypeAdapter.setOnItemSpecChooseListener(new ChooseStandardSpecPageAdapter.OnItemSpecChooseListener() {
            @Override
            public void onChoose(int position, final boolean isChecked) {
                // The result goes back 200 ms later on the main thread. A checked row returns a
                // one-item list; an unchecked row returns null, still with RESULT_OK. The row is
                // read at the tap.
                final AssetTypeAndStandardSpec assetTypeAndStandardSpec = searchAssetTypeAndSpecs.get(position);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isChecked){
                            ArrayList<StandardSpec> specs = new ArrayList<>();
                            specs.add(assetTypeAndStandardSpec.getStandardSpec());
                            chooseStandardSpecs(specs);
                        }else{
                            chooseStandardSpecs(null);
                        }
                    }
                }, 200);
            }
        });

    }

    /**
     * Message 0 is the only case handled. It forces the list into its refreshing state, which
     * fires the refresh listener and so runs searchAssetType with the current text.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (mListView != null) {
                    mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mListView.setRefreshing();
                }
            }
        }
    };

    /**
     * Builds the search rows on a background thread and swaps them into the adapter in
     * onPostExecute. Types match when their code or name contains the keyword. Specs are queried
     * from the database, limited to those not disabled, and match on asset name or specs text. An
     * empty keyword matches every type, and every spec whose name or specs text is non-empty.
     */
    private void searchAssetType(final String search) {
        new AsyncTask<Void, Void, Void>() {
            // Rows are gathered in the task's own list and copied into searchAssetTypeAndSpecs
            // only in onPostExecute, so the shared list changes only on the main thread.
            private final List<AssetTypeAndStandardSpec> results = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                if (assetTypes != null) {
                    for (int i = 0; i < assetTypes.size(); i++) {
                        NewAssetType assetType = assetTypes.get(i);
                        if (assetType.getCode().contains(search) || assetType.getName().contains(search)) {
                            AssetTypeAndStandardSpec assetTypeAndStandardSpec = new AssetTypeAndStandardSpec();
                            assetTypeAndStandardSpec.setAssetType(assetType);
                            assetTypeAndStandardSpec.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_TYPE);
                            results.add(assetTypeAndStandardSpec);
                        }
                    }
                }

                standardSpecAlls = standardSpecDao.queryBuilder().where(StandardSpecDao.Properties.IsDisabled.eq(false)).build().list();
                standardSpecSearchs.clear();
                if (standardSpecAlls != null) {
                    for (int i = 0; i < standardSpecAlls.size(); i++) {
                        StandardSpec standardSpec = standardSpecAlls.get(i);
                        // Because && binds tighter than ||, a spec matches when its asset name is
                        // non-empty and contains the keyword, or its specs text is non-empty and
                        // contains it. For example, name "Desk" with null specs and keyword "es"
                        // matches on the first clause, and the emptiness checks keep contains from
                        // being called on null.
                        if (!TextUtils.isEmpty(standardSpec.getAssetName()) && standardSpec.getAssetName().contains(search)
                                || !TextUtils.isEmpty(standardSpec.getSpecs()) && standardSpec.getSpecs().contains(search)) {
                            standardSpecSearchs.add(standardSpec);

                            AssetTypeAndStandardSpec assetTypeAndStandardSpec = new AssetTypeAndStandardSpec();
                            assetTypeAndStandardSpec.setStandardSpec(standardSpec);
                            assetTypeAndStandardSpec.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_SPEC);

                            // A spec row starts checked when some spec in selecteds has the same
                            // id; the inner loop stops at the first match.
                            if (null != selecteds){
                                for (StandardSpec model:selecteds){
                                    if (model.getId() == standardSpec.getId()){
                                        assetTypeAndStandardSpec.setChoose(true);
                                        break;
                                    }
                                }
                            }

                            results.add(assetTypeAndStandardSpec);
                        }
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                searchAssetTypeAndSpecs.clear();
                searchAssetTypeAndSpecs.addAll(results);
                // The no-record label shows only when neither a type nor a spec matched.
                if (searchAssetTypeAndSpecs.size() > 0) {
                    tvNoRecode.setVisibility(View.GONE);
                } else {
                    tvNoRecode.setVisibility(View.VISIBLE);
                }
                mSearchAssetTypeAdapter.setAssetTypeAndStandardSpecs(searchAssetTypeAndSpecs);
                mSearchAssetTypeAdapter.notifyDataSetChanged();
                // Ends the refresh state, whether it was started by mHandler or by the user
                // pulling.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }
        }.execute();
    }

    /**
     * Turns the flat list into a tree in two passes: first index every type by code, then attach
     * each type to the child list of the type whose code equals its parent code. Types with an
     * empty parent code, or a parent code found in no type, become roots. Example: A (no parent),
     * B (parent A) and C (parent Z, absent) give roots A and C, with B in A's child list. With
     * duplicate codes, the later type holds the map slot and receives those children.
     */
    private void recursiveAssetType(List<NewAssetType> todoList) {
        topHighAssetTypeList.clear();
        tempMap.clear();

        // 首先把所有对象按编码保存在map中
        int size = todoList.size();
        for (int i = 0; i < size; i++) {
            NewAssetType taskBean = todoList.get(i);
            tempMap.put(taskBean.getCode(), taskBean);
        }

        // 找到每个子类对象的parent对象，并将子类对象保存到parent对象的childs集合中，
        for (int i = 0; i < size; i++) {
            NewAssetType tempTaskBean = todoList.get(i);
            if (TextUtils.isEmpty(tempTaskBean.getParentTypeCode())) {
                topHighAssetTypeList.add(tempTaskBean);
            } else {
                NewAssetType temp = tempMap.get(tempTaskBean.getParentTypeCode());// 找到对应的父类对象
                if (temp != null) {
                    List<NewAssetType> childTempList = temp.getChildList();
                    // A child list is created only when the first child arrives, so a type with no
                    // children keeps a null list unless one was already set.
                    if (childTempList == null) {
                        childTempList = new ArrayList<>();
                        childTempList.add(tempTaskBean);
                        temp.setChildList(childTempList);
                    } else {
                        childTempList.add(tempTaskBean);
                    }
                } else {
                    // 如果父类对象不存在，则作为顶级类型添加到集合中
                    topHighAssetTypeList.add(tempTaskBean);
                }
            }
        }
    }

    /**
     * Code-to-type index filled and read by recursiveAssetType, cleared at the start of each call.
     */
    Map<String, NewAssetType> tempMap = new HashMap<String, NewAssetType>();

    /**
     * 添加下一页fragment
     */
    public void addFragment(NewAssetType assetType) {
        // Each push takes the next level as its tag, so replaceFragment finds no page with that
        // tag, hides the current page and adds the new one on top.
        level++;
        childList = (ArrayList<NewAssetType>) assetType.getChildList();
        ChooseStandardSpecPageFragment fragment = new ChooseStandardSpecPageFragment();
        Bundle data = new Bundle();
        data.putSerializable("ParentAssetType", assetType);
        data.putSerializable("ChildAssetType", childList);
        data.putSerializable("IsMoreChoose", isMoreChoose);
        data.putSerializable("StandardSpec", this.selecteds);
        fragment.setArguments(data);
        // stackFragments, the fragment back stack and breadCrumbList each grow by one here,
        // matching the three removals in popPreviousPage.
        stackFragments.add(fragment);
        replaceFragment(fragment, true, false, String.valueOf(level));
        breadCrumbList.add(assetType);
    }

    /**
     * reset Bread Crumb View data
     */
    public void resetBreadCrumbView() {
        // With one entry, its name fills the previous-level text and the current text is blank.
        // With two or more, the second-to-last and last names fill them; for example, [A, B, C]
        // shows B then C. An empty list hides the bar.
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                NewAssetType currentAssetType = breadCrumbList.get(0);
                tvPreviousOrgan.setText(currentAssetType.getName());
                tvCurrentOrgan.setText("");
            } else {
                NewAssetType currentAssetType = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(currentAssetType.getName());
                currentAssetType = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentAssetType.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * 主界面显示的fragment数据
     *
     * @param fragment                       需要显示的fragment
     * @param isAddToBackStack               是否加入 BackStack
     * @param isReplaceExistFragmentInstence 是否以已存在的fragment进行显示，或者replace新的fragment数据
     */
    private void replaceFragment(Fragment fragment, boolean isAddToBackStack,
                                 boolean isReplaceExistFragmentInstence, String currentFragmentTag) {
        /*
         * NOTE: FragmentTransaction.replace will remove all fragments currently
		 * in the container view before adding the new fragment, which gets very
		 * messy with regard to the back-stack.
		 * FragmentTransaction.add(int,Fragment,String) simply stacks up each
		 * fragment on top of each other in the container.
		 */
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        // Both calls in this class pass false, so pages are stacked with add and hide rather than
        // replaced.
        if (isReplaceExistFragmentInstence) {
            fragmentTransaction.replace(R.id.container, fragment, currentFragmentTag);
        } else {
            // If the tag is unknown to the manager, the current page is hidden and the new one
            // added. If the tag exists and its page is hidden, that existing instance is shown
            // instead of the passed one. If the tag exists and is visible, nothing changes, but
            // the transaction is still committed and, if asked, recorded on the back stack.
            Fragment existedFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
            if (null == existedFragment) {
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment);
                }
                fragmentTransaction.add(R.id.container, fragment, currentFragmentTag);
                currentFragment = fragment;
            } else {
                if (existedFragment.isHidden()) {
                    if (currentFragment != null) {
                        fragmentTransaction.hide(currentFragment);
                    }
                    fragmentTransaction.show(existedFragment);
                    currentFragment = existedFragment;
                }
            }
        }
        if (isAddToBackStack) {
            fragmentTransaction.addToBackStack(currentFragmentTag);
        }
        // commitAllowingStateLoss lets the push go through even after the activity state is saved,
        // in which case the transaction is not kept if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.tvPreviousOrgan, R.id.btnClose, R.id.btnPublic, R.id.imgClear})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Back from the only remaining page closes the activity; otherwise it pops one
                // level, as a tap on the previous-level breadcrumb text also does.
                if (fm.getBackStackEntryCount() == 1) {
                    finish();
                } else {
                    popPreviousPage();
                }
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnPublic:
                break;
            case R.id.imgClear:
                // Clearing the text goes through the watcher, which returns to the browse view.
                etSearch.setText("");
                break;
            default:
                break;
        }
    }

    private void popPreviousPage() {
        // popBackStack is queued and runs later, reversing the last add-and-hide transaction so
        // the hidden page shows again; the local lists are trimmed at once.
        fm.popBackStack();

        /**
         * Remove last organ from breadcrumb view
         */
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        /**
         * remove last page from local stack
         */
        if (stackFragments.size() > 0) {
            stackFragments.remove(stackFragments.size() - 1);
        }
        // The new current page is the last remaining entry of stackFragments, or null once none
        // are left.
        currentFragment = stackFragments.size() > 0 ? stackFragments.get(stackFragments.size() - 1) : null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down is handled, so repeats from a held key fall through to
                // default handling; returning true keeps the default back behavior from also
                // running.
                if (event.getRepeatCount() == 0) {
                    if (fm.getBackStackEntryCount() == 1) {
                        finish();
                    } else {
                        popPreviousPage();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取资产类型列表数据
     */
    public void checkAssetTypes() {
        String gotoUrl = "";
        // With the quick-experience flag set, the demo server is used over http; otherwise the
        // configured server is used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            gotoUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            gotoUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        gotoUrl = gotoUrl + "/v1/User/Current/Asset/Type?orderby=code&filterByPermission=true";

        L.e(gotoUrl);

        // The progress dialog is shown in onBefore and dismissed in onAfter; onError only logs, so
        // no page is shown.
        OkHttp3ClientManager.getAsyn(mContext, gotoUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewAssetType>>() {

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
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<NewAssetType> newOrganBaseResponse) {
                L.e(newOrganBaseResponse.toString());
                if (success) {
                    assetTypes = newOrganBaseResponse.getResults();
                    new NewOrganUtils.AssetTypeTask().execute(assetTypes);

                    //递归父子关系
                    recursiveAssetType(assetTypes);

                    // Without a preset type, only the root page is shown. With one, parents is
                    // seeded with that type, and findParentType prepends its ancestors before the
                    // whole chain is pushed.
                    if (null == selectedAssetType) {
                        showViewWithData();
                    } else {
                        parents.clear();
                        parents.add(selectedAssetType);
                        findParentType(selectedAssetType, assetTypes);
                    }
                } else {
                    // A failed response shows the server's message as a toast, and no page is
                    // pushed.
                    T.showShort(mContext, newOrganBaseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void showViewWithData() {
        // Pushes the root page at the current level tag, with no parent type and the top-level
        // types as its children. Unlike addFragment, it passes no selected specs and leaves level
        // and breadCrumbList unchanged.
        ChooseStandardSpecPageFragment fragment = new ChooseStandardSpecPageFragment();
        childList = topHighAssetTypeList;
        Bundle data = new Bundle();
        data.putSerializable("ParentAssetType", null);
        data.putSerializable("ChildAssetType", childList);
        data.putSerializable("IsMoreChoose", isMoreChoose);
        fragment.setArguments(data);
        stackFragments.add(fragment);
        replaceFragment(fragment, true, false, String.valueOf(level));
    }

    /**
     * Ancestor chain built by findParentType, root first, headed by a null entry that
     * recursionParentFragmentToCurrentAssetType turns into the root page.
     */
    ArrayList<NewAssetType> parents = new ArrayList<>();

    /**
     * Climbs one level per call: it takes the first type whose code equals the child's parent
     * code, prepends it and recurses from it. When none is found, including when the parent code
     * is empty, a null is prepended and the pages are pushed. Example: C with parent B, B with
     * parent A, and A with no parent give [null, A, B, C].
     */
    private void findParentType(NewAssetType child, List<NewAssetType> all) {
        NewAssetType parent = null;
        for (int i = 0; i < all.size(); i++) {
            NewAssetType assetType = all.get(i);
            if (!TextUtils.isEmpty(child.getParentTypeCode()) && assetType.getCode().equals(child.getParentTypeCode())) {
                parent = assetType;
                break;
            }
        }
        if (null != parent) {
            this.parents.add(0, parent);
            findParentType(parent, all);
        } else {
            this.parents.add(0, parent);
            recursionParentFragmentToCurrentAssetType();
        }
    }

    /**
     * Pushes one page per entry, in order: the null entry gives the root page, and each type goes
     * through addFragment. So [null, A, B, C] leaves C's children on top, with A, B and C in
     * breadCrumbList.
     */
    private void recursionParentFragmentToCurrentAssetType() {
        if (null != parents && parents.size() > 0){
            for (int i = 0; i < parents.size(); i++){
                NewAssetType assetType = parents.get(i);
                if (null == assetType){
                    showViewWithData();
                }else{
                    addFragment(assetType);
                }
            }
        }else{
            showViewWithData();
        }
    }

    /**
     * Puts the given list under the StandardSpecs extra, sets RESULT_OK and finishes, so the
     * caller receives it in its activity-result callback.
     */
    public void chooseStandardSpecs(ArrayList<StandardSpec> standardSpecs) {
        Intent intent = new Intent();
        intent.putExtra("StandardSpecs", standardSpecs);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
