/*
 * Manages the asset-type tree and the standard specifications under it, in two modes: a drill-down
 * browser of stacked page fragments and a flat keyword-search list. checkAssetTypes fetches the
 * user's types from the server, and recursiveAssetType links them into parent/child trees.
 * showViewWithData then either seeds the root page or, when isAdded is set after a change,
 * rebuilds the breadcrumb path and every open page. Each drill-down pushes a fragment, a
 * back-stack entry and a breadcrumb together, and popPreviousPage removes one of each, so these
 * must stay in step; the root page has no breadcrumb, so breadCrumbList holds one entry fewer than
 * stackFragments. Edit mode, the search flag and the chosen row decide which bottom bar
 * resetButtons shows. Edit, delete, disable and enable actions call the server and then refresh
 * through checkAssetTypes or EventBus events that this activity also receives.
 */
package com.syneren.physicalinventory.ui.more;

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
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewAssetTypeDao;
import com.syneren.physicalinventory.db.StandardSpecDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetTypeAndStandardSpec;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.model.eventbus.UpdateStandardSpecs;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.ui.adapter.more.AssetTypeManagePageAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.more.assettype.AssetTypeManagePageFragment;
import com.syneren.physicalinventory.ui.more.assettype.EditAssetSpecActivity;
import com.syneren.physicalinventory.ui.more.assettype.EditAssetTypeActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetTypeManageActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * These views are injected by ButterKnife.bind in onCreate and are null until that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.layoutAddAssetType)
    LinearLayout layoutAddAssetType;
    @BindView(R.id.lineTypeAndSpec)
    View lineTypeAndSpec;
    @BindView(R.id.btnAddSameAssetType)
    LinearLayout btnAddSameAssetType;
    @BindView(R.id.tvAddAssetType)
    TextView tvAddAssetType;
    @BindView(R.id.btnAddAssetSpec)
    LinearLayout btnAddAssetSpec;
    @BindView(R.id.tvAddAssetSpec)
    TextView tvAddAssetSpec;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.layoutHandleAssetType)
    LinearLayout layoutHandleAssetType;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.btnDisable)
    Button btnDisable;
    @BindView(R.id.layoutStartUseAssetType)
    LinearLayout layoutStartUseAssetType;
    @BindView(R.id.btnStartUse)
    Button btnStartUse;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.layoutAssetType)
    RelativeLayout layoutAssetType;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;

    /**
     * Path of asset types opened from the root page; the last entry is the parent shown on the top
     * page, and entry i-1 is the parent of stackFragments entry i.
     */
    private List<NewAssetType> breadCrumbList = new ArrayList<>();
    /**
     * Open pages in the order they were pushed; index 0 is the root page of top-level types.
     */
    private List<AssetTypeManagePageFragment> stackFragments = new ArrayList<>();
    private Intent intent;
    private Context mContext;
    /**
     * The visible page, which replaceFragment hides before adding the next one; popPreviousPage
     * resets it to the new top of stackFragments.
     */
    private Fragment currentFragment;
    private FragmentManager fm;
    /**
     * Toggled only by switchEdit; new pages receive it in their arguments and open pages get it
     * through updateFragmentState.
     */
    private boolean isEdit = false;
    /**
     * Set just before checkAssetTypes after a change, so showViewWithData refreshes the open pages
     * instead of pushing a second root page; showViewWithData clears it again.
     */
    private boolean isAdded;
    private String keyword = "";
    /**
     * The root page is tagged "1". addFragment increments before tagging, so later pages get "2",
     * "3" and so on. popPreviousPage never lowers it, so a page opened after a pop gets a tag not
     * used before.
     */
    private int level = 1;
    private InputMethodManager imm;
    private AssetTypeManagePageAdapter mSearchAssetTypeAdapter;
    private NewAssetTypeDao assetTypeDao;
    /**
     * Flat list from the last successful server fetch, replaced as a whole in checkAssetTypes;
     * search, parent lookups and page refreshes all read it.
     */
    private List<NewAssetType> assetTypes = new ArrayList<>();
    /**
     * Holds only the child list most recently handed to a page; it carries no state between calls.
     */
    private ArrayList<NewAssetType> childList = new ArrayList<>();
    private StandardSpecDao standardSpecDao;
    /**
     * Enabled specs reloaded from the local table on every search.
     */
    private List<StandardSpec> standardSpecAlls = new ArrayList<>();
    /**
     * Spec matches of the last search; spec events rebuild the spec rows of the search list from
     * this list.
     */
    private List<StandardSpec> standardSpecSearchs = new ArrayList<>();
    /**
     * Rows of the search list, type rows first, then spec rows. The adapter is given this same
     * list, and each row's choose flag marks the selection.
     */
    private List<AssetTypeAndStandardSpec> searchAssetTypeAndSpecs = new ArrayList<>();
    /**
     * True while the search box holds text; resetButtons and showViewWithData branch on it.
     */
    private boolean isSearch;
    private Gson gson = new Gson();
    /**
     * Shared progress dialog, shown in onBefore of most network calls; isHaveAssets creates a
     * dialog of its own.
     */
    private MyProgressDialog progress;

    /**
     * Message 0 starts a pull-from-top refresh of the search list, whose listener then runs
     * searchAssetType. It is posted with a 500 ms delay after the keyboard search key and after a
     * data refresh in search mode.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    if (mListView != null) {
                        // The mode is set before setRefreshing so the refresh runs from the top
                        // header.
                        mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mListView.setRefreshing();
                    }
                }
                break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: the layout must be set and views bound before initView, and
        // initView must create the adapter before checkAssetTypes can call back into
        // showViewWithData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assettype_manage);
        ButterKnife.bind(this);
        mContext = AssetTypeManageActivity.this;
        progress = MyProgressDialog.createDialog(this);
        // Clears the session's cached entities so the DAO queries below load rows from the
        // database rather than stale cached objects.
        MyApplication.getInstance().getDaoSession().clear();
        assetTypeDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
        standardSpecDao = MyApplication.getInstance().getDaoSession().getStandardSpecDao();
        // Registration is paired with unregister in onDestroy; the three onEvent methods below
        // receive type, spec and refresh events.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // Kept for hiding the keyboard when the search key is pressed.
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        });
        // initView goes first because the fetch callback shows pages and resets buttons that need
        // the bound views and adapter.
        initView();
        checkAssetTypes();
    }

    /**
     * Sets the header, the search-box watcher and key handling, the pull-to-refresh search list
     * and the adapter's tap and choose listeners.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_type));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.edit));
        btnClose.setVisibility(View.VISIBLE);

        //搜索框编辑处理监听事件
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Any text switches to the search list and hides the tree container and breadcrumb
                // bar; empty text swaps back to the tree, and this branch does not show the
                // breadcrumb bar again.
                if (text.length() > 0) {
                    layoutAssetType.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                    layoutCrumbView.setVisibility(View.GONE);
                    isSearch = true;
                } else {
                    layoutAssetType.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    isSearch = false;
                    // Clearing every choose flag stops a stale search selection from being found
                    // later by findCurrenSelected or drawn as chosen; the rows themselves stay in
                    // the list.
                    if (searchAssetTypeAndSpecs != null) {
                        for (int i = 0; i < searchAssetTypeAndSpecs.size(); i++) {
                            searchAssetTypeAndSpecs.get(i).setChoose(false);
                        }
                    }
                    mSearchAssetTypeAdapter.setAssetTypeAndStandardSpecs(searchAssetTypeAndSpecs);
                    mSearchAssetTypeAdapter.notifyDataSetChanged();
                }

                // Buttons are reset with no selection after every edit, because isSearch may just
                // have flipped and the add bar depends on it.
                resetButtons(false, false, null, null);
            }
        });
        //搜索框回车处理监听事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action triggers a search: the keyboard is hidden, then
                // a refresh is posted 500 ms later. Every action returns true, so the event is
                // consumed in all cases.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
                return true;
            }
        });

        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Blocks scrolling during a refresh, so the list cannot be scrolled while searchAssetType
        // runs.
        mListView.setScrollingWhileRefreshingEnabled(false);
        //init recycleView
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        //设置RecyclerView 布局
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(mLayoutManager);

        // 设置PullRefreshListView下拉加载操作
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The keyword is read from the box on every refresh, so a refresh started by the
                // handler uses whatever text is there at that moment.
                keyword = etSearch.getText().toString();
                searchAssetType(keyword);
            }
        });
        // 条目之间的分割线
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, android.R.color.transparent)));

        mSearchAssetTypeAdapter = new AssetTypeManagePageAdapter(mContext);
        mSearchAssetTypeAdapter.setAssetTypeAndStandardSpecs(searchAssetTypeAndSpecs);
        mListView.getRefreshableView().setAdapter(mSearchAssetTypeAdapter);
        mSearchAssetTypeAdapter.setmOnAssetTypeItemClickListener(new AssetTypeManagePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                etSearch.setText("");
                AssetTypeAndStandardSpec info = searchAssetTypeAndSpecs.get(position);
                if (info.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE) {
                    NewAssetType assetType = info.getAssetType();
                    addFragment(assetType);
                }
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        mSearchAssetTypeAdapter.setmOnItemChooseListener(new AssetTypeManagePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(boolean isChoose, int position) {
                // For a type row, the parent is found in the local table by parent code; for a
                // spec row, the owning type is found by its asset type id. The parent stays null
                // when neither lookup applies.
                AssetTypeAndStandardSpec data = searchAssetTypeAndSpecs.get(position);
                boolean assetTypeFlag = data.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE;
                NewAssetType parentAssetType = null;
                if (assetTypeFlag) {
                    if (!TextUtils.isEmpty(data.getAssetType().getParentTypeCode())) {
                        parentAssetType = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Code.eq(data.getAssetType().getParentTypeCode())).unique();
                    }
                } else {
                    if (data.getStandardSpec() != null) {
                        parentAssetType = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Id.eq(data.getStandardSpec().getAssetTypeId())).unique();
                    }
                }
                // The parent's disabled flag hides the enable bar. For example, a disabled type
                // under a disabled parent shows neither bar in edit mode, while one under an
                // enabled parent shows the enable bar.
                resetButtons(parentAssetType != null && parentAssetType.getDisabled() ? true : false,
                        assetTypeFlag,
                        assetTypeFlag ? data.getAssetType() : null,
                        !assetTypeFlag ? data.getStandardSpec() : null);
            }
        });
    }

    /**
     * Matches are found on a background thread with case-sensitive substring tests. An empty
     * keyword matches every type and every spec with a non-empty name or specs value.
     */
    private void searchAssetType(String search) {
        //后台任务查询本地资产类型
        new AsyncTask<Void, Void, Void>() {
            // Results are collected privately and copied into the shared lists only in
            // onPostExecute on the main thread, so the adapter's list is never changed off that
            // thread.
            private final List<AssetTypeAndStandardSpec> results = new ArrayList<>();
            private final List<StandardSpec> specResults = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... params) {
                if (assetTypes != null) {
                    for (int i = 0; i < assetTypes.size(); i++) {
                        NewAssetType assetType = assetTypes.get(i);
                        // A type matches on either its code or its name and is added once.
                        if (assetType.getCode().contains(search) || assetType.getName().contains(search)) {
                            AssetTypeAndStandardSpec data = new AssetTypeAndStandardSpec();
                            data.setAssetType(assetType);
                            data.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_TYPE);
                            results.add(data);
                        }
                    }
                }

                //查询所有的资产标准规格
                standardSpecAlls = standardSpecDao.queryBuilder().where(StandardSpecDao.Properties.IsDisabled.eq(false)).build().list();
                if (standardSpecAlls != null) {
                    for (int i = 0; i < standardSpecAlls.size(); i++) {
                        StandardSpec standardSpec = standardSpecAlls.get(i);
                        // The name test comes first, and the else-if keeps a spec that matches on
                        // both name and specs from being added twice.
                        if (!TextUtils.isEmpty(standardSpec.getAssetName()) && standardSpec.getAssetName().contains(search)) {
                            specResults.add(standardSpec);
                            AssetTypeAndStandardSpec data = new AssetTypeAndStandardSpec();
                            data.setStandardSpec(standardSpec);
                            data.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_SPEC);
                            results.add(data);
                        } else if (!TextUtils.isEmpty(standardSpec.getSpecs()) && standardSpec.getSpecs().contains(search)) {
                            specResults.add(standardSpec);
                            AssetTypeAndStandardSpec data = new AssetTypeAndStandardSpec();
                            data.setStandardSpec(standardSpec);
                            data.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_SPEC);
                            results.add(data);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The lists are cleared and refilled in place rather than replaced, because the
                // adapter and the other methods hold these same list objects.
                searchAssetTypeAndSpecs.clear();
                searchAssetTypeAndSpecs.addAll(results);
                standardSpecSearchs.clear();
                standardSpecSearchs.addAll(specResults);
                // The no-record label is shown only when neither types nor specs matched.
                if (searchAssetTypeAndSpecs.size() > 0) {
                    tvNoRecode.setVisibility(View.GONE);
                } else {
                    tvNoRecode.setVisibility(View.VISIBLE);
                }
                mSearchAssetTypeAdapter.setAssetTypeAndStandardSpecs(searchAssetTypeAndSpecs);
                mSearchAssetTypeAdapter.notifyDataSetChanged();
                if (mListView != null) {
                    // Ends the refresh spinner started by the handler or the pull gesture.
                    mListView.onRefreshComplete();
                }
            }
        }.execute();
    }

    /**
     * Root types from the last recursiveAssetType run. The same list object is reused across runs
     * and handed to the root page, so clearing it also empties the root page's list until it is
     * refilled.
     */
    ArrayList<NewAssetType> topHighAssetTypeList = new ArrayList<>();
    /**
     * Maps each code to its type for the parent lookup; with duplicate codes the later type wins.
     */
    Map<String, NewAssetType> tempMap = new HashMap<>();

    /**
     * Links the flat list into trees in two passes: first every code is mapped, then each type is
     * appended to its parent's child list and given the parent's id as pid. A type with no parent
     * code, or whose parent code is missing from the list, becomes a root. For example, A code
     * "1", B parent "1" and C parent "9" give roots [A, C] and A's children [B]. Children keep
     * input order, which is the server's order by code.
     */
    private void recursiveAssetType(List<NewAssetType> assetTypeList) {
        topHighAssetTypeList.clear();
        tempMap.clear();
        int allCount = assetTypeList.size();
        for (int i = 0; i < allCount; i++) {
            NewAssetType parentTempNode = assetTypeList.get(i);
            tempMap.put(parentTempNode.getCode(), parentTempNode);
        }

        for (int i = 0; i < allCount; i++) {
            NewAssetType tempNode = assetTypeList.get(i);
            if (!TextUtils.isEmpty(tempNode.getParentTypeCode())) {
                NewAssetType tempParentNode = tempMap.get(tempNode.getParentTypeCode());
                if (tempParentNode != null) {

                    tempNode.setPid(tempParentNode.getId());
                    List<NewAssetType> tempChildList = tempParentNode.getChildList();
                    // A parent with no child list yet gets a new ArrayList, and addFragment's cast
                    // relies on that type.
                    if(tempChildList==null){
                        List<NewAssetType> childList = new ArrayList<>();
                        childList.add(tempNode);
                        tempParentNode.setChildList(childList);
                    }else {
                        tempChildList.add(tempNode);
                    }
                } else {
                    //最顶层的类型
                    topHighAssetTypeList.add(tempNode);
                }
            }else {
                //最顶层的类型
                topHighAssetTypeList.add(tempNode);
            }
        }
    }

    /**
     * Opens a page for the given type: the page gets the type, its children and the current edit
     * flag. It is added over the current page with a back-stack entry, and then the type becomes
     * the last breadcrumb. A leaf type passes a null child list.
     */
    public void addFragment(NewAssetType data) {
        level++;
        childList = (ArrayList<NewAssetType>) data.getChildList();
        AssetTypeManagePageFragment fragment = new AssetTypeManagePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentAssetType", data);
        bundle.putSerializable("ChildAssetType", childList);
        bundle.putBoolean("IsEdit", isEdit);
        fragment.setArguments(bundle);
        stackFragments.add(fragment);
        replaceFragment(fragment, true, false, String.valueOf(level));
        breadCrumbList.add(data);
        // The opened type's own disabled flag is passed as the parent-disabled flag, since it is
        // now the parent of the rows on the new top page.
        resetButtons(data.getDisabled(), false, null, null);
    }

    /**
     * With one breadcrumb, its name goes in the previous slot and the current slot is blank; with
     * more, the last two are shown. For example, [A, B, C] shows B then C, and an empty path hides
     * the bar.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                NewAssetType previousCrumb = breadCrumbList.get(0);
                tvPreviousOrgan.setText(previousCrumb.getName());
                tvCurrentOrgan.setText("");

            } else {
                NewAssetType previousCrumb = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousCrumb.getName());
                NewAssetType currentCrumb = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentCrumb.getName());

            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);

        }
    }

    /**
     * 重置按钮的状态
     *
     * @param disabled  上级资产类型是否被禁用了 true禁用了 false没有
     * @param isType    是否是资产类型
     * @param type      如果是资产类型 这里是资产类型；如果不是 就是null
     * @param standSpec 如果是资产标准规格 这里是资产标准规格；如果不是 就是null
     */
    public void resetButtons(boolean disabled, boolean isType, NewAssetType type, StandardSpec standSpec) {
        // In search mode the add bar is always hidden, and the other two bars appear only in edit
        // mode.
        if (isSearch) {
            layoutAddAssetType.setVisibility(View.GONE);
            if (isEdit) {
                // A chosen row that is itself disabled offers enable, unless its parent is
                // disabled. Any other case shows edit, delete and disable, including no selection
                // at all, where those buttons then ask the user to pick a row.
                if ((isType && type != null && type.getDisabled()) || (!isType && standSpec != null && standSpec.getIsDisabled())) {
                    if (disabled) {
                        layoutStartUseAssetType.setVisibility(View.GONE);
                    } else {
                        layoutStartUseAssetType.setVisibility(View.VISIBLE);
                    }
                    layoutHandleAssetType.setVisibility(View.GONE);
                } else {
                    layoutHandleAssetType.setVisibility(View.VISIBLE);
                    layoutStartUseAssetType.setVisibility(View.GONE);
                }
            } else {
                layoutHandleAssetType.setVisibility(View.GONE);
                layoutStartUseAssetType.setVisibility(View.GONE);
            }
        } else {
            if (isEdit) {
                layoutAddAssetType.setVisibility(View.GONE);
                // The tree-mode edit branch applies the same rule as search mode, but also hides
                // the add bar.
                if ((isType && type != null && type.getDisabled()) || (!isType && standSpec != null && standSpec.getIsDisabled())) {
                    if (disabled) {
                        layoutStartUseAssetType.setVisibility(View.GONE);
                    } else {
                        layoutStartUseAssetType.setVisibility(View.VISIBLE);
                    }
                    layoutHandleAssetType.setVisibility(View.GONE);
                } else {
                    layoutHandleAssetType.setVisibility(View.VISIBLE);
                    layoutStartUseAssetType.setVisibility(View.GONE);
                }
            } else {
                // In browse mode at the root page only "add same level" is offered. Inside a type
                // it becomes "add lower level", and the add-spec button appears only when the
                // current type has no children; for example, a type with two children hides it.
                layoutAddAssetType.setVisibility(View.VISIBLE);
                layoutHandleAssetType.setVisibility(View.GONE);
                layoutStartUseAssetType.setVisibility(View.GONE);
                if (breadCrumbList.size() > 0) {
                    tvAddAssetType.setText(mContext.getString(R.string.add_lower_level_type));
                    if (findCurrentAssetType().getChildList() != null && findCurrentAssetType().getChildList().size() > 0) {
                        btnAddAssetSpec.setVisibility(View.GONE);
                        lineTypeAndSpec.setVisibility(View.GONE);
                    } else {
                        btnAddAssetSpec.setVisibility(View.VISIBLE);
                        lineTypeAndSpec.setVisibility(View.VISIBLE);
                    }

                } else {
                    tvAddAssetType.setText(mContext.getString(R.string.add_same_level_type));
                    btnAddAssetSpec.setVisibility(View.GONE);
                    lineTypeAndSpec.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * When isReplace is false, the current page is hidden rather than removed. Popping the back
     * stack then just shows it again. A tag that is already present and visible changes nothing,
     * but it still gets a back-stack entry when addToBackStack is true.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean isReplace, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so popping the back stack
        // plays the reverse slide.
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (isReplace) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            // Every call in this class passes false for isReplace, so pages are stacked with add
            // and hide, and earlier pages keep their state.
            Fragment tempFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (tempFragment == null) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else if (tempFragment.isHidden()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(tempFragment);
                currentFragment = tempFragment;
            }
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets a commit that follows a network callback run after the
        // activity's state is saved without throwing, at the cost of that change not being
        // restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    @OnClick({
            R.id.btnClose, R.id.tvPreviousOrgan,
            R.id.btnAddSameAssetType, R.id.btnAddAssetSpec,
            R.id.btnBack, R.id.imgClear,
            R.id.btnPublic, R.id.btnEdit,
            R.id.btnDelete, R.id.btnDisable, R.id.btnStartUse})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnPublic:
                switchEdit();
                break;
            case R.id.btnBack:
                // One back-stack entry means only the root page is open, so closing the activity
                // is the only step back left.
                if (fm.getBackStackEntryCount() == 1) {
                    finish();
                } else {
                    popPreviousPage();
                }
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.btnEdit: {//编辑选中的资产类型或资产标准规格
                // In tree mode this is the top page's parent type; in search mode it is the first
                // chosen type row, or null when a spec row is chosen.
                NewAssetType parentAssetType = this.findCurrentAssetType();
                AssetTypeAndStandardSpec choose = this.findCurrenSelected();

                if (choose != null) {
                    if (choose.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE) {//编辑资产类型
                        NewAssetType assetType = choose.getAssetType();
                        // The parent of a type comes from the fetched list by its parent code; a
                        // top-level type gets null.
                        NewAssetType editParentAssetType = this.findParentAssetType(assetType.getParentTypeCode());
                        intent = new Intent(mContext, EditAssetTypeActivity.class);
                        intent.putExtra("ParentAssetType", editParentAssetType);
                        intent.putExtra("assetType", assetType);
                        startActivity(intent);
                    } else if (choose.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_SPEC) {//编辑资产标准规格
                        StandardSpec standardSpec = choose.getStandardSpec();
                        intent = new Intent(mContext, EditAssetSpecActivity.class);
                        intent.putExtra("assetType", parentAssetType);
                        intent.putExtra("AssetSpec", standardSpec);
                        startActivity(intent);
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_one_data));
                }
            }
            break;
            case R.id.btnDelete: {//删除选中的资产类型或删除选中的资产标准规则
                AssetTypeAndStandardSpec choose = this.findCurrenSelected();
                if (choose != null) {
                    if (choose.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE) {//删除资产类型
                        NewAssetType delCurrentAssetType = choose.getAssetType();
                        if (delCurrentAssetType != null) {
                            // The action runs from the listener set through setNegativeListener,
                            // while setCancleListener only dismisses; the same wiring is used in
                            // every confirm dialog below.
                            DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_assettype), false);
                            dialog.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The call runs before the dialog is dismissed, while the
                                    // disable and enable branches dismiss first; either way the
                                    // request itself is asynchronous.
                                    deleteAssetType(delCurrentAssetType.getCode());
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else if (choose.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_SPEC) {//删除资产标准规格
                        StandardSpec standardSpec = choose.getStandardSpec();
                        if (standardSpec != null) {
                            DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_assettype_standard_spec), false);
                            dialog.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteStandardSpec(standardSpec);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_one_data));
                }
            }
            break;
            case R.id.btnDisable: {//禁用选中的资产类型或资产标准规则
                AssetTypeAndStandardSpec choose = this.findCurrenSelected();
                if (choose != null) {
                    if (choose.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE) {//禁用资产类型
                        NewAssetType disableCurrentAssetType = choose.getAssetType();
                        if (disableCurrentAssetType != null) {
                            DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_disable_assettype), false);
                            dialog.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Disabling a type also disables its whole subtree, as
                                    // resursionDisableTypeCode collects.
                                    disableOrEnableAssetType(disableCurrentAssetType, true);
                                }
                            });
                            dialog.show();
                        }
                    } else if (choose.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_SPEC) {//禁用资产标准规则
                        StandardSpec disableStandardSpec = choose.getStandardSpec();
                        if (disableStandardSpec != null) {
                            DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_disable_assettype_standard_spec), false);
                            dialog.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    disableOrEnableStandardSpec(disableStandardSpec, true);
                                }
                            });
                            dialog.show();
                        }
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_asset_type));
                }
            }
            break;
            case R.id.btnAddSameAssetType: {//添加资产类型，本级或低一级
                NewAssetType currentAssetType = null;
                // A parent is used only in tree mode inside a type. At the root page, or while
                // searching, the editor opens with no parent, so the new type is top-level.
                if (container.isShown() && breadCrumbList.size() > 0) {
                    currentAssetType = breadCrumbList.get(breadCrumbList.size() - 1);
                }
                if (currentAssetType == null) {
                    intent = new Intent(mContext, EditAssetTypeActivity.class);
                    intent.putExtra("ParentAssetType", currentAssetType);
                    startActivity(intent);
                } else {
                    // Under a parent, the server is asked first whether assets already use that
                    // type before the editor opens.
                    isHaveAssets(currentAssetType);
                }
            }
            break;
            case R.id.btnStartUse: {//解禁选中的资产类型或资产标准规则
                AssetTypeAndStandardSpec choose = this.findCurrenSelected();
                if (choose != null) {
                    if (choose.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE) {//解禁资产类型
                        NewAssetType disableCurrentAssetType = choose.getAssetType();
                        if (disableCurrentAssetType != null) {
                            DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_enable_assettype), false);
                            dialog.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Enabling sends only the chosen type's code; its descendants
                                    // keep their state.
                                    disableOrEnableAssetType(disableCurrentAssetType, false);
                                }
                            });
                            dialog.show();
                        }
                    } else if (choose.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_SPEC) {//解禁资产标准规则
                        StandardSpec disableStandardSpec = choose.getStandardSpec();
                        if (disableStandardSpec != null) {
                            DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_enable_assettype_standard_spec), false);
                            dialog.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    disableOrEnableStandardSpec(disableStandardSpec, false);
                                }
                            });
                            dialog.show();
                        }
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_asset_type));
                }
            }
            break;
            case R.id.btnAddAssetSpec: {
                NewAssetType currentAssetType = null;
                // A spec always needs an owning type, so the button does nothing unless a tree
                // page with a parent is open.
                if (container.isShown() && breadCrumbList.size() > 0) {
                    currentAssetType = breadCrumbList.get(breadCrumbList.size() - 1);
                }
                if (currentAssetType != null) {
                    intent = new Intent(mContext, EditAssetSpecActivity.class);
                    intent.putExtra("assetType", currentAssetType);
                    startActivity(intent);
                }
            }
            break;

            case R.id.tvPreviousOrgan:
                // Tapping the previous breadcrumb goes back exactly one page, the same as back.
                popPreviousPage();
                break;
        }
    }

    /**
     * 删除资产标准规格
     *
     * @param standardSpec
     */
    public void deleteStandardSpec(final StandardSpec standardSpec) {
        // The quick-experience flag picks the demo server over http; otherwise the configured
        // server is used over https. The same choice is repeated in every request below.
        String serverAddr = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String URL = serverAddr + "/v1/Asset/Specification/delete";
        L.e(URL);
        Map<String, Object> params = new HashMap<>();
        // The server identifies a spec by template name, spec text and type code together, not by
        // a local id.
        params.put("AssetTemplateName", standardSpec.getAssetName());
        params.put("Specification", standardSpec.getSpecs());
        params.put("AssetTypeCode", standardSpec.getAssetTypeCode());
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, URL, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                progress.dismiss();
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                // This callback dismisses the dialog in both onError and onResponse, since its
                // onAfter does not.
                progress.dismiss();
                if (success) {
                    // Message type 3 makes this activity's own spec handler drop the spec from the
                    // search results; the local row is deleted after the post.
                    standardSpec.setEventBusMessageType(3);
                    EventBus.getDefault().post(standardSpec);
                    standardSpecDao.delete(standardSpec);
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 删除資產類型
     */
    public void deleteAssetType(final String assetTypeCode) {
        String serverAddr = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String URL = serverAddr + "/v1/Asset/Type/delete";
        L.e(URL);
        Map<String, Object> params = new HashMap<>();
        params.put("Code", assetTypeCode);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, URL, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Here the dialog is closed in onAfter, which covers both success and error.
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (success) {
                    NewOrganUtils.deleteAssetType(assetTypeCode);
                    // A deleted type may be on the breadcrumb path, so a refetch with isAdded set
                    // lets showViewWithData pop pages whose types no longer exist.
                    isAdded = true;
                    checkAssetTypes();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 禁用/启用一个资产标准规格，不允许再添加用这个资产标准规格去创建资产和过滤查询资产，但是创建业务/任务时是可以选择资产标准规格的列表和已经关联资产去查询
     *
     * @param standardSpec
     * @param isDisable    true禁用 false启用
     */
    private void disableOrEnableStandardSpec(final StandardSpec standardSpec, final boolean isDisable) {
        String serverAddr = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String URL = serverAddr + "/v1/Asset/Specification/Availability/put";
        L.e(URL);
        Map<String, Object> params = new HashMap<>();
        params.put("AssetTemplateName", standardSpec.getAssetName());
        params.put("Specification", standardSpec.getSpecs());
        params.put("AssetTypeCode", standardSpec.getAssetTypeCode());
        // The server flag is inverted: 0 disables and 1 enables.
        params.put("Enabled", isDisable ? 0 : 1);//1启用 0禁用
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, URL, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                progress.dismiss();
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                progress.dismiss();
                if (success) {
                    // This activity's spec handler has no case for message type 4, so the post
                    // changes nothing on this screen.
                    standardSpec.setEventBusMessageType(4);
                    EventBus.getDefault().post(standardSpec);
                    standardSpec.setIsDisabled(isDisable);
                    // A disabled spec is removed from the local table and an enabled one is
                    // written back, so the local table holds only specs that can be searched.
                    if (isDisable) {
                        standardSpecDao.delete(standardSpec);
                    } else {
                        standardSpecDao.insertOrReplace(standardSpec);
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Collects the codes of all descendants depth-first, parent before its children, without the
     * starting type itself. For example, A with children [B with child D, C] yields [B, D, C]. A
     * null type or a leaf adds nothing.
     */
    private void resursionDisableTypeCode(NewAssetType pid, List<String> codeList) {
        if (pid != null && pid.getChildList() != null && pid.getChildList().size() > 0) {
            for (int i = 0; i < pid.getChildList().size(); i++) {
                NewAssetType data = pid.getChildList().get(i);
                codeList.add(data.getCode());
                resursionDisableTypeCode(data, codeList);
            }
        }
    }

    /**
     * 禁用，当前类型资产禁用后，对应类型的创建资产界面中不展示，但是索引是展示数据
     *
     * @param assetType
     * @param isDisable //true - 禁用(不可用)/false - 启用(可用)
     */
    private void disableOrEnableAssetType(final NewAssetType assetType, final boolean isDisable) {
        String serverAddr = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String URL = serverAddr + "/v1/Asset/Type/Availability/put";
        L.e(URL);
        Map<String, Object> params = new HashMap<>();
        List<String> codeList = new ArrayList<>();
        // Only disabling reaches the subtree. The chosen code is appended last, so disabling the
        // example above sends [B, D, C, A] and enabling sends [A].
        if (isDisable) {
            resursionDisableTypeCode(assetType, codeList);
        }
        codeList.add(assetType.getCode());

        params.put("Code", codeList);
        params.put("Enabled", isDisable ? 0 : 1);//1启用 0禁用
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, URL, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (success) {
                    // The refetch refreshes every open page and, when searching, the search list,
                    // so the new disabled flags appear.
                    isAdded = true;
                    checkAssetTypes();

                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * In tree mode only the topmost page's rows are checked, and no open page gives null. The
     * first chosen row wins, and null means nothing is chosen.
     */
    private AssetTypeAndStandardSpec findCurrenSelected() {
        if (container.isShown()) {
            // Rows are read from the top page's own data, so choices on pages lower in the stack
            // are ignored.
            List<AssetTypeAndStandardSpec> currentDatas = stackFragments.isEmpty() ? null : stackFragments.get(stackFragments.size() - 1).getCurrentDatas();
            if (currentDatas != null) {
                for (int i = 0; i < currentDatas.size(); i++) {
                    AssetTypeAndStandardSpec data = currentDatas.get(i);
                    if (data.isChoose()) {
                        return data;
                    }
                }
            }
        } else {
            // In search mode, type and spec rows are scanned together in list order, types first.
            if (searchAssetTypeAndSpecs != null) {
                for (int i = 0; i < searchAssetTypeAndSpecs.size(); i++) {
                    AssetTypeAndStandardSpec data = searchAssetTypeAndSpecs.get(i);
                    if (data.isChoose()) {
                        return data;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Tree mode gives the top page's parent, or null at the root. Search mode gives the first
     * chosen type row and skips chosen spec rows.
     */
    private NewAssetType findCurrentAssetType() {
        if (container.isShown()) {
            return breadCrumbList.size() > 0 ? breadCrumbList.get(breadCrumbList.size() - 1) : null;
        } else {
            if (searchAssetTypeAndSpecs != null) {
                for (int i = 0; i < searchAssetTypeAndSpecs.size(); i++) {
                    AssetTypeAndStandardSpec data = searchAssetTypeAndSpecs.get(i);
                    if (data.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE && data.isChoose()) {
                        return data.getAssetType();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Linear scan of the fetched list by code; the first match wins. A null or unknown parent code
     * gives null, since equals never matches it.
     */
    private NewAssetType findParentAssetType(String parentCode) {
        if (assetTypes != null) {
            for (int i = 0; i < assetTypes.size(); i++) {
                NewAssetType assetType = assetTypes.get(i);
                if (assetType.getCode().equals(parentCode)) {
                    return assetType;
                }
            }
        }
        return null;
    }

    /**
     * Toggles edit mode, swaps the header button text between edit and cancel, and pushes the new
     * flag to the bottom bars, the search adapter and every open page.
     */
    private void switchEdit() {
        if (isEdit) {
            btnPublic.setText(mContext.getString(R.string.edit));
            isEdit = false;
        } else {
            btnPublic.setText(mContext.getString(R.string.cancel));
            isEdit = true;
        }
        resetButtons(false, false, null, null);
        refreshDataIsChoose(isEdit);
        mSearchAssetTypeAdapter.setEdit(isEdit);
        mSearchAssetTypeAdapter.notifyDataSetChanged();
        updateFragmentState(isEdit);
    }

    /**
     * Acts only when leaving edit mode: it clears the selected flag on every fetched type.
     * Entering edit mode changes nothing, and the choose flags on list rows are left alone.
     */
    private void refreshDataIsChoose(boolean isChoose) {
        if (!isChoose) {
            if (assetTypes != null) {
                for (int i = 0; i < assetTypes.size(); i++) {
                    NewAssetType data = assetTypes.get(i);
                    data.setSelected(isChoose);

                }
            }
        }
    }

    private void updateFragmentState(boolean isEdit) {
        for (int i = 0; i < stackFragments.size(); i++) {
            stackFragments.get(i).setEdit(isEdit);
        }
    }

    /**
     * Posts message 0, with a 500 ms delay, to the handler of every open page.
     */
    public void updateStandardSpecs() {
        for (int i = 0; i < stackFragments.size(); i++) {
            stackFragments.get(i).mHandler.sendEmptyMessageDelayed(0, 500);
        }

    }

    private void popPreviousPage() {
        // popBackStack is asynchronous, but the lists are trimmed at once, so the breadcrumbs,
        // pages and currentFragment already describe the page that will show.
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        if (stackFragments.size() > 0) {
            stackFragments.remove(stackFragments.size() - 1);
        }
        // currentFragment must point at the new top page, or the next replaceFragment would hide
        // the wrong page.
        currentFragment = stackFragments.size() > 0 ? stackFragments.get(stackFragments.size() - 1) : null;
        resetButtons(false, false, null, null);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 捕捉返回事件按钮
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

    /**
     * 新增资产之前查询当前资产类型存不存在资产，如果不存在就直接进入添加资产类型界面，如果存在，就弹出提示框
     */
    private void isHaveAssets(final NewAssetType parentAssetType) {

        String serverAddr = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // The total count comes with the request, and the type code filter is added only when the
        // code is non-empty.
        String URL = serverAddr + "/v1/private/Fuzzy/Asset?include=total";
        if (!TextUtils.isEmpty(parentAssetType.getCode()))
            URL += "&AssetTypeCode=" + parentAssetType.getCode();
        L.e(URL);
        // A local dialog, separate from the shared progress field, so this check shows its own
        // spinner.
        final MyProgressDialog progress = MyProgressDialog.createDialog(mContext);
        OkHttp3ClientManager.getAsyn(mContext, URL, new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                try {
                    if (success) {
                        // A total of zero opens the editor at once. Otherwise a confirm dialog
                        // that names the type must be accepted first, and both paths open the
                        // editor with this type as parent.
                        if (response.getTotal() == 0) {//该节点没有下线资产
                            Intent intent = new Intent(mContext, EditAssetTypeActivity.class);
                            intent.putExtra("ParentAssetType", parentAssetType);
                            startActivity(intent);
                        } else {
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.create_assettype_prompt_head) + parentAssetType.getName() + mContext.getString(R.string.create_assettype_prompt_end), false);
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                    Intent intent = new Intent(mContext, EditAssetTypeActivity.class);
                                    intent.putExtra("ParentAssetType", parentAssetType);
                                    startActivity(intent);
                                }
                            });
                            dialogPublic.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        }
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void checkAssetTypes() {
        String serverAddr = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // Fetches the current user's types, ordered by code and filtered by permission. This call
        // shows no progress dialog, and failures are only logged.
        String URL = serverAddr + "/v1/User/Current/Asset/Type?orderby=code&filterByPermission=true";
        L.e(URL);
        OkHttp3ClientManager.getAsyn(mContext, URL, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewAssetType>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<NewAssetType> response) {
                L.e(response.toString());
                if (success) {
                    // The list is replaced, not merged, so any object reference taken from an
                    // earlier fetch is stale after this.
                    assetTypes = response.getResults();

                    //资产类型异步处理
                    new NewOrganUtils.AssetTypeTask().execute(assetTypes);

                    // Must run before showViewWithData, which reads topHighAssetTypeList and the
                    // child lists built here.
                    recursiveAssetType(assetTypes);

                    showViewWithData();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * On first load, pushes the root page with the top-level types. After a change it keeps the
     * longest prefix of the breadcrumb path whose types still exist, matched by id, and pops the
     * rest. Then it reloads every page and re-runs any active search.
     */
    private void showViewWithData() {
        if (isAdded) {
            List<NewAssetType> newBreadCrumbList = new ArrayList<>();
            for (int i = 0; i < breadCrumbList.size(); i++) {
                NewAssetType parentAssetType = breadCrumbList.get(i);
                NewAssetType newParentAssetType = null;

                // Finds the fresh object with the same id, since the old breadcrumb objects came
                // from the previous fetch.
                for (int j = 0; j < assetTypes.size(); j++) {
                    NewAssetType assetType = assetTypes.get(j);
                    if (parentAssetType.getId() == assetType.getId()) {
                        newParentAssetType = assetType;
                        break;
                    }
                }

                if (newParentAssetType != null) {
                    newBreadCrumbList.add(newParentAssetType);

                } else {
                    // The path stops at the first type that no longer exists, because every page
                    // below it hung from that type.
                    break;
                }
            }
            // Pops until the old path is no longer than the new one. popPreviousPage shrinks
            // breadCrumbList, so the loop ends. For example, path [A, B, C] with B deleted keeps
            // [A] and pops two pages.
            while (breadCrumbList.size() > newBreadCrumbList.size()) {
                popPreviousPage();
            }
            // The fresh objects replace the old path only after popping, so updateFragmentData
            // reads parents from the current fetch.
            breadCrumbList = newBreadCrumbList;
            updateFragmentData();

            if (isSearch) {
                // The search is re-run through the delayed refresh, so the search list reflects
                // the new data too.
                mHandler.sendMessageDelayed(Message.obtain(mHandler, 0), 500);
            }
            isAdded = false;
            resetButtons(false, false, null, null);
        } else {
            AssetTypeManagePageFragment fragment = new AssetTypeManagePageFragment();
            childList = topHighAssetTypeList;
            Bundle bundle = new Bundle();
            // The root page has no parent, so a null parent is stored.
            bundle.putSerializable("ParentAssetType", null);
            bundle.putSerializable("ChildAssetType", childList);
            fragment.setArguments(bundle);
            stackFragments.add(fragment);
            // level is still 1 on first load, so the root page is tagged "1".
            replaceFragment(fragment, true, false, String.valueOf(level));
            resetButtons(false, false, null, null);
        }
    }

    /**
     * Page 0 gets the current top-level list; page i gets the fresh children of breadcrumb i-1,
     * found again by id. After showViewWithData trims the path, there is exactly one breadcrumb
     * per page above the root.
     */
    private void updateFragmentData() {


        for (int i = 0; i < stackFragments.size(); i++) {
            AssetTypeManagePageFragment fragment = stackFragments.get(i);
            if (i == 0) {
                NewAssetType parentAssetType = null;
                childList = topHighAssetTypeList;
                fragment.updateData(parentAssetType, childList);
            } else {
                NewAssetType parentAssetType = breadCrumbList.get(i - 1);
                NewAssetType newParentAssetType = null;

                for (int j = 0; j < assetTypes.size(); j++) {
                    NewAssetType assetType = assetTypes.get(j);
                    if (parentAssetType.getId() == assetType.getId()) {
                        newParentAssetType = assetType;
                        break;
                    }
                }
                childList = (ArrayList<NewAssetType>) newParentAssetType.getChildList();
                fragment.updateData(newParentAssetType, childList);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程调用方法
    public void onEvent(final NewAssetType assetType) {
        // Types 1 and 3 trigger a full refetch with isAdded set, as after a local delete. Type 2
        // swaps in the new object without a refetch.
        switch (assetType.getEventBusMessageType()) {
            case 1:
            case 3: {
                isAdded = true;
                checkAssetTypes();
            }
            break;
            case 2: {
                int statusIndex = -1;
                for (int i = 0; i < searchAssetTypeAndSpecs.size(); i++) {
                    AssetTypeAndStandardSpec data = searchAssetTypeAndSpecs.get(i);
                    // The loop does not stop at a match, so when ids repeat the last matching row
                    // is replaced.
                    if (data.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE && data.getAssetType().getId() == assetType.getId()) {
                        statusIndex = i;
                    }
                }
                if (statusIndex >= 0) {
                    // A new row wrapper is built, so the replaced row loses its choose flag.
                    AssetTypeAndStandardSpec data = new AssetTypeAndStandardSpec();
                    data.setAssetType(assetType);
                    data.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_TYPE);
                    searchAssetTypeAndSpecs.set(statusIndex, data);

                    mSearchAssetTypeAdapter.setAssetTypeAndStandardSpecs(searchAssetTypeAndSpecs);
                    mSearchAssetTypeAdapter.notifyDataSetChanged();

                }
                // The update of the fetched list is queued on the main looper, so it runs after
                // this event handler returns. indexOf relies on the type's equals to find the old
                // entry.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int index = assetTypes.indexOf(assetType);
                        if (index >= 0) {
                            assetTypes.set(index, assetType);
                        }

                    }
                });

            }
            break;
        }
    }

    /**
     * Matches are collected first and removed in one removeAll, so the list is not changed while
     * it is walked by index.
     */
    private void removeAllStandardSpecs() {
        if (searchAssetTypeAndSpecs != null) {
            List<AssetTypeAndStandardSpec> removeList = new ArrayList<>();
            for (int i = 0; i < searchAssetTypeAndSpecs.size(); i++) {
                AssetTypeAndStandardSpec data = searchAssetTypeAndSpecs.get(i);
                if (data.getItemType() == AssetTypeAndStandardSpec.ITEM_ASSET_SPEC) {
                    removeList.add(data);
                }
            }
            searchAssetTypeAndSpecs.removeAll(removeList);
        }
    }

    /**
     * Spec rows are appended at the end, so after removeAllStandardSpecs this keeps type rows
     * first and specs in standardSpecSearchs order.
     */
    private void tidyStandardSpecs(List<StandardSpec> standardSpecAlls) {
        if (standardSpecAlls != null) {
            for (int i = 0; i < standardSpecAlls.size(); i++) {
                StandardSpec standardSpec = standardSpecAlls.get(i);
                AssetTypeAndStandardSpec data = new AssetTypeAndStandardSpec();
                data.setStandardSpec(standardSpec);
                data.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_SPEC);
                searchAssetTypeAndSpecs.add(data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程调用方法
    public void onEvent(final StandardSpec standardSpec) {
        switch (standardSpec.getEventBusMessageType()) {
            // A new spec is appended to the search list without being tested against the keyword
            // or added to standardSpecSearchs.
            case 1: {//新增了一个资产标准规格,添加到list中
                AssetTypeAndStandardSpec data = new AssetTypeAndStandardSpec();
                data.setStandardSpec(standardSpec);
                data.setItemType(AssetTypeAndStandardSpec.ITEM_ASSET_SPEC);
                searchAssetTypeAndSpecs.add(data);
                mSearchAssetTypeAdapter.setAssetTypeAndStandardSpecs(searchAssetTypeAndSpecs);
                mSearchAssetTypeAdapter.notifyDataSetChanged();
            }
            break;
            case 2: {//修改了资产标准规格
                // Found by the spec's equals. The spec rows are then rebuilt from
                // standardSpecSearchs, which drops the choose flags of all spec rows.
                int index = standardSpecSearchs.indexOf(standardSpec);
                if (index >= 0) {
                    standardSpecSearchs.set(index, standardSpec);
                    //删除掉所有原始的
                    removeAllStandardSpecs();
                    tidyStandardSpecs(standardSpecSearchs);
                    mSearchAssetTypeAdapter.setAssetTypeAndStandardSpecs(searchAssetTypeAndSpecs);
                    mSearchAssetTypeAdapter.notifyDataSetChanged();
                }

            }
            break;
            case 3: {//删除了某个资产标准规格,从list中删除一个
                // The rows are rebuilt even when the spec was not among the matches, so a deleted
                // spec that slipped into the rows is still removed.
                int index = standardSpecSearchs.indexOf(standardSpec);
                if (index >= 0) {
                    standardSpecSearchs.remove(index);
                }
                //删除掉所有原始的
                removeAllStandardSpecs();
                tidyStandardSpecs(standardSpecSearchs);
                mSearchAssetTypeAdapter.setAssetTypeAndStandardSpecs(searchAssetTypeAndSpecs);
                mSearchAssetTypeAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程调用方法
    public void onEvent(final UpdateStandardSpecs updateStandardSpecs) {
        // First asks every open page to refresh, then starts a spec reload through NewOrganUtils
        // with no callback.
        updateStandardSpecs();
        NewOrganUtils.checkStandardSpecs(mContext, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);

    }
}
