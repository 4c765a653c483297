/*
 * Lets the user browse, search and administer a tree of districts (NewAddressType records) loaded
 * from the server. checkAddressTypeTypes fetches the flat list, recursiveAddressType links each
 * record under its parent by parent code, and showViewWithData pushes the root page. Tapping an
 * entry pushes a child page through addFragment, which moves stackFragments, breadCrumbList and
 * the fragment back stack together; popPreviousPage unwinds all three. Typing in the search box
 * swaps the page container for a pull-to-refresh list that is filtered off the main thread. An
 * edit toggle switches the bottom bar between an add button and edit, delete, disable or enable
 * actions chosen by resetButtons, and each server change ends in a reload flagged by isAdded,
 * which refreshes the pages already on screen instead of building new ones.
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
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewAddressTypeDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.ui.adapter.more.AddressTypeManagePageAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.more.addresstype.AddressTypeManagePageFragment;
import com.syneren.physicalinventory.ui.more.addresstype.EditAddressTypeActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地区管理页面
 */

public class AddressTypeManageActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.layoutAddressType)
    RelativeLayout layoutAddressType;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.tvAddAddressType)
    TextView tvAddAddressType;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.layoutHandleAddressType)
    LinearLayout layoutHandleAddressType;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.btnDisable)
    Button btnDisable;
    @BindView(R.id.btnAddSameAddressType)
    LinearLayout btnAddSameAddressType;
    @BindView(R.id.layoutStartUseAddressType)
    LinearLayout layoutStartUseAddressType;
    @BindView(R.id.btnStartUse)
    Button btnStartUse;
    @BindView(R.id.layoutAddAddressType)
    LinearLayout layoutAddAddressType;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnPublic)
    Button btnPublic;

    /**
     * Shared spinner shown around the list load and the delete and enable/disable requests; the
     * asset check in isHaveAssets creates its own.
     */
    private MyProgressDialog progress;
    private Intent intent;
    /**
     * When true, the next successful load refreshes the pages already pushed instead of creating
     * the root page. It is set before reloads started by enable/disable or by add and delete
     * events, and cleared in showViewWithData.
     */
    private boolean isAdded;
    /**
     * Districts whose children are shown on pages above the root: entry i is the parent of
     * stackFragments entry i + 1, so while the root page exists this list is one entry shorter.
     * Its size also picks the add-button caption in resetButtons.
     */
    private List<NewAddressType> breadCrumbList = new ArrayList<>();
    /**
     * Pages in push order; the last entry is the page on screen, read by findCurrentAddressType
     * and refreshed by updateFragmentData.
     */
    private List<AddressTypeManagePageFragment> stackFragments = new ArrayList<>();
    /**
     * Page that replaceFragment hides before adding the next one; popPreviousPage resets it to the
     * new top of stackFragments.
     */
    private Fragment currentFragment;
    private FragmentManager fm;
    /**
     * Trimmed search text, read again each time the pull-to-refresh fires.
     */
    private String keyword = "";
    /**
     * True while the search box holds text and the filtered list is shown in place of the page
     * container.
     */
    private boolean isSearch;
    /**
     * Edit mode toggled by btnPublic; passed to every new page and to the search adapter.
     */
    private boolean isEdit;
    /**
     * Used as the fragment tag and back-stack name; the root page gets "1" and addFragment
     * increments it before pushing, so the first child page is tagged "2".
     */
    private int level = 1;
    private Context mContext;
    private InputMethodManager imm;
    /**
     * Replaced by each successful load; recursiveAddressType links these same objects into the
     * tree.
     */
    private List<NewAddressType> addressTypes = new ArrayList<>();//所有的地区
    /**
     * Child list most recently handed to a page; reassigned by addFragment, showViewWithData and
     * updateFragmentData.
     */
    private ArrayList<NewAddressType> childList = new ArrayList<>();//地区数据
    private AddressTypeManagePageAdapter mSearchAddressTypeAdapter;
    /**
     * Filled in place with clear and addAll, so the search adapter keeps working on this same list
     * instance.
     */
    private List<NewAddressType> searchAddressTypes = new ArrayList<>();//搜索的地区数据
    private Gson gson = new Gson();
    private NewAddressTypeDao addressTypeDao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_type_manage);
        // Binds the annotated views; initView dereferences them, so this must run first.
        ButterKnife.bind(this);
        mContext = this;
        progress = MyProgressDialog.createDialog(this);
        //註冊事件消息
        EventBus.getDefault().register(this);

        StatusBar.setStatusBarLightMode(AddressTypeManageActivity.this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        // Used only to hide the soft keyboard when the search key is pressed.
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // greenDAO access, used here only to look up a selected search result's parent by code.
        addressTypeDao = MyApplication.getInstance().getDaoSession().getNewAddressTypeDao();
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
        // initView creates mSearchAddressTypeAdapter, which the load callbacks and switchEdit
        // dereference.
        initView();
        // Starts the asynchronous load; the root page appears only when its response arrives.
        checkAddressTypeTypes();
    }

    private void initView() {
        tvTitle.setText(this.mContext.getString(R.string.area_manage));
        btnPublic.setText(this.mContext.getString(R.string.edit));
        btnPublic.setVisibility(View.VISIBLE);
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
                // The loop does not stop at the first match, so with several selected results the
                // last one wins.
                NewAddressType selectedAddressType = null;
                for (NewAddressType addressType : searchAddressTypes) {
                    if (addressType.isSelected()) {
                        selectedAddressType = addressType;
                    }
                }
                boolean isParentDisable = false;
                // Here the parent's disabled state comes from the in-memory parent link, whereas
                // onChoose looks the parent up in the database by code.
                if (selectedAddressType != null && selectedAddressType.getParent() != null) {
                    isParentDisable = selectedAddressType.getParent().getDisabled();
                }
                // Set before resetButtons so the bar reflects the mode the text is switching into;
                // the branches below set it again to the same value.
                isSearch = s.length() > 0;
                resetButtons(isParentDisable,selectedAddressType);

                // Any text shows the search list; an empty box returns to the page stack and
                // empties the results and the adapter.
                if (s.length() > 0) {
                    layoutAddressType.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);

                    imgClear.setVisibility(View.VISIBLE);
                    isSearch = true;
                } else {
                    layoutAddressType.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);

                    isSearch = false;
                    searchAddressTypes.clear();
                    mSearchAddressTypeAdapter.setAddressTypeList(searchAddressTypes);
                    mSearchAddressTypeAdapter.notifyDataSetChanged();
                }
            }
        });

        // Only the search key acts: it hides the keyboard and, 500 ms later, triggers a
        // pull-to-refresh whose listener runs the search, so typing alone never searches.
        // Returning true consumes every editor action, including those ignored here.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        mHandler.sendEmptyMessageDelayed(0, 500);
                        break;
                }
                return true;
            }
        });


        // Refresh only by pulling down from the top, with scrolling blocked while a search runs.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mSearchAddressTypeAdapter = new AddressTypeManagePageAdapter(mContext);
        mSearchAddressTypeAdapter.setAddressTypeList(searchAddressTypes);
        mSearchAddressTypeAdapter.setmOnAddressTypeItemClickListener(new AddressTypeManagePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The item is read before the text is cleared, because clearing fires
                // afterTextChanged, which empties searchAddressTypes and hides the search list.
                NewAddressType newAddressType = searchAddressTypes.get(position);
                addFragment(newAddressType);
                etSearch.setText("");
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        // The parent's disabled state comes from the local database, matched on the parent code;
        // without a parent code or a stored match the parent counts as enabled. The selection is
        // then posted as a type-2 update, which this activity's own onEvent also receives.
        mSearchAddressTypeAdapter.setmOnItemChooseListener(new AddressTypeManagePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(boolean isChecked, int position) {
                NewAddressType selectedAddressType = searchAddressTypes.get(position);

                NewAddressType parentAddressType = null;
                if (!TextUtils.isEmpty(selectedAddressType.getParentDistrictCode())) {//获取父级地区
                    parentAddressType = addressTypeDao.queryBuilder().where(NewAddressTypeDao.Properties.Code.eq(selectedAddressType.getParentDistrictCode())).unique();
                }
                boolean isParentDisable = false;
                if (parentAddressType != null) {
                    isParentDisable = parentAddressType.getDisabled();
                }
                resetButtons(isParentDisable,selectedAddressType);
                // 2: 地区更新消息
                selectedAddressType.setEventBusMessageType(2);
                EventBus.getDefault().post(selectedAddressType);

            }
        });
        mListView.getRefreshableView().setAdapter(mSearchAddressTypeAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                L.e("OnRefreshListener");
                // Runs for both a manual pull and the programmatic refresh from mHandler, always
                // using the current box text.
                keyword = etSearch.getText().toString().trim();
                searchAddressType(keyword);
            }
        });

    }

    /**
     * Message 0 is the only one handled: it sets the pull-from-start mode and starts a refresh,
     * which calls the OnRefreshListener and so searchAddressType.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mListView != null) {
                        mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mListView.setRefreshing();
                    }
                    break;
            }
        }
    };

    /**
     * Filters addressTypes in the background by substring match on code or name, case-sensitively
     * via String.contains; an empty keyword matches every district. For example, keyword "01"
     * matches code "3301" and any name containing "01". Matches go into a local list and are
     * copied into searchAddressTypes only in onPostExecute, so the adapter's list changes on the
     * main thread.
     */
    private void searchAddressType(final String keyword) {
        final List<NewAddressType> results = new ArrayList<>();
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (addressTypes != null) {
                    for (int i = 0; i < addressTypes.size(); i++) {
                        NewAddressType info = addressTypes.get(i);
                        if (info.getCode().contains(keyword) || info.getName().contains(keyword)) {
                            results.add(info);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                searchAddressTypes.clear();
                searchAddressTypes.addAll(results);

                // Shows the "no record" text when nothing matched.
                if (searchAddressTypes.size() > 0) {
                    tvNoRecode.setVisibility(View.GONE);
                } else {
                    tvNoRecode.setVisibility(View.VISIBLE);
                }
                mSearchAddressTypeAdapter.setAddressTypeList(searchAddressTypes);
                mSearchAddressTypeAdapter.notifyDataSetChanged();

                //恢复按钮状态
                for (NewAddressType addressType:searchAddressTypes) {
                    // Each selected result re-runs resetButtons with the parent treated as
                    // enabled, so with several selected the last call decides.
                    if(addressType.isSelected()){
                        resetButtons(false,addressType);
                    }
                }

                // Ends the spinner started by the search key or a manual pull.
                if (mListView != null)
                    mListView.onRefreshComplete();

            }

        };
        asyncTask.execute();
    }

    /**
     * Roots of the tree from the last load: districts without a parent code, plus any whose parent
     * code matches no loaded district.
     */
    ArrayList<NewAddressType> topHighAddressTypeList = new ArrayList<>();
    /**
     * Code-to-district index from the last load, reused by updateChildList to find a parent; if
     * two districts share a code, the later one wins.
     */
    Map<String,NewAddressType> tempMap = new HashMap<>();

    /**
     * Builds the tree in two passes: the first indexes every district by code, and the second
     * attaches each one to its parent's child list and copies the parent's id into pid. For
     * example, A (no parent), B (parent A) and C (parent X, not loaded) give roots [A, C], with
     * A's children [B]. The shared collections are cleared first, but a child list already present
     * on an object is appended to, not reset.
     */
    private void recursiveAddressType(List<NewAddressType> addressTypes) {

        topHighAddressTypeList.clear();
        tempMap.clear();
        int size = addressTypes.size();
        for (int i = 0; i < size; i++) {
            NewAddressType addressType = addressTypes.get(i);
            tempMap.put(addressType.getCode(),addressType);
        }
        for (int i = 0; i < size; i++) {
            NewAddressType addressType = addressTypes.get(i);
            if(TextUtils.isEmpty(addressType.getParentDistrictCode())){
                topHighAddressTypeList.add(addressType);
            }else{
                NewAddressType parentAddressType = tempMap.get(addressType.getParentDistrictCode());
                if(parentAddressType != null){
                    addressType.setPid(parentAddressType.getId());
                    List<NewAddressType> children = parentAddressType.getChildList();
                    if(children == null){
                        children = new ArrayList<>();
                        children.add(addressType);
                        parentAddressType.setChildList(children);
                    }else{
                        children.add(addressType);
                    }
                }else{
                    topHighAddressTypeList.add(addressType);
                }
            }
        }
    }

    /**
     * 打开子级地区
     *
     * @param parentAddressType
     */
    public void addFragment(NewAddressType parentAddressType) {
        // Gives the new page a tag one above the previous push.
        level++;
        // The parent's children become the page's list; a district without children yields null
        // here.
        childList = (ArrayList<NewAddressType>) parentAddressType.getChildList();
        AddressTypeManagePageFragment addressTypeManagePageFragment = new AddressTypeManagePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentAddressType", parentAddressType);
        bundle.putSerializable("ChildAddressType", childList);
        bundle.putBoolean("IsEdit", isEdit);
        addressTypeManagePageFragment.setArguments(bundle);
        // The page and its breadcrumb are pushed together to keep stackFragments and
        // breadCrumbList aligned; popPreviousPage removes one of each.
        stackFragments.add(addressTypeManagePageFragment);
        replaceFragment(addressTypeManagePageFragment, true, false, String.valueOf(level));

        breadCrumbList.add(parentAddressType);
        // With no selected child passed, resetButtons never reads the parent flag; this call just
        // sets the bar for the current mode with nothing selected.
        resetButtons(parentAddressType.getDisabled(),null);
    }

    /**
     * With one breadcrumb, that district is shown as the previous level and the current label is
     * blank. With two or more, the last two are shown; for example [A, B, C] shows B then C. The
     * bar is hidden when there are no breadcrumbs.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                NewAddressType breadCrumb = breadCrumbList.get(0);
                tvPreviousOrgan.setText(breadCrumb.getName());
                tvCurrentOrgan.setText("");
            } else {
                NewAddressType breadCrumb;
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
     * @param isParentDisable  父级区域停用状态
     * @param childSelectedAddressType
     */
    public void resetButtons(boolean isParentDisable,NewAddressType childSelectedAddressType) {
        if (isSearch) {
            layoutAddAddressType.setVisibility(View.GONE);
            if (isEdit) {
                if (childSelectedAddressType != null && childSelectedAddressType.getDisabled()) {//已选地区已停用
                    if(isParentDisable){
                        layoutStartUseAddressType.setVisibility(View.GONE);
                    }else{
                        layoutStartUseAddressType.setVisibility(View.VISIBLE);
                    }
                    layoutHandleAddressType.setVisibility(View.GONE);
                } else {//已选地区已启用
                    layoutHandleAddressType.setVisibility(View.VISIBLE);
                    layoutStartUseAddressType.setVisibility(View.GONE);
                }
            } else {
                layoutHandleAddressType.setVisibility(View.GONE);
                layoutStartUseAddressType.setVisibility(View.GONE);
            }
        } else {
            if (isEdit) {
                layoutAddAddressType.setVisibility(View.GONE);
                if (childSelectedAddressType != null && childSelectedAddressType.getDisabled()) {//已选地区已停用
                    layoutStartUseAddressType.setVisibility(View.VISIBLE);
                    layoutHandleAddressType.setVisibility(View.GONE);
                } else {//已选地区已启用
                    layoutHandleAddressType.setVisibility(View.VISIBLE);
                    layoutStartUseAddressType.setVisibility(View.GONE);
                }
            } else {
                layoutAddAddressType.setVisibility(View.VISIBLE);

                layoutHandleAddressType.setVisibility(View.GONE);
                layoutStartUseAddressType.setVisibility(View.GONE);
                if (breadCrumbList.size() > 0) {
                    tvAddAddressType.setText(mContext.getString(R.string.add_lower_level_address_type));
                } else {
                    tvAddAddressType.setText(mContext.getString(R.string.add_address_type));
                }
            }
        }
    }

    /**
     * Unless isReplace is set, the page is added on top and the current page is hidden, not
     * replaced. Pages lower in the stack keep their views. A page whose tag already exists is only
     * shown again if it is hidden. The commit always allows state loss, so it can run from network
     * callbacks after the activity state has been saved.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackstack, boolean isReplace, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        // Animations for entering and exiting on a push, followed by the reverse pair used when
        // the back stack pops.
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (isReplace) {
            ft.replace(R.id.container, fragment, tag);
        } else {
            Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (existingFragment == null) {
                if (currentFragment != null) ft.hide(currentFragment);
                ft.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else if (existingFragment.isHidden()) {
                if (currentFragment != null) ft.hide(currentFragment);
                ft.show(existingFragment);
                currentFragment = existingFragment;
            }
        }
        // When a visible page already holds the tag, nothing is added or shown, yet a back-stack
        // entry is still recorded.
        if (addToBackstack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    @OnClick({
            R.id.btnBack,
            R.id.btnClose,
            R.id.layoutAddAddressType,
            R.id.tvPreviousOrgan,
            R.id.btnPublic,
            R.id.imgClear,
            R.id.btnEdit,
            R.id.btnDelete,
            R.id.btnDisable,
            R.id.btnStartUse
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // A count of 1 means only the root page is left, so the screen closes. Any other
                // count, including zero when no root page was pushed, pops instead.
                int num = fm.getBackStackEntryCount();
                if (num == 1) {
                    finish();
                } else {
                    popPreviousPage();
                }
                break;
            case R.id.btnPublic:
                switchEdit();
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.layoutAddAddressType: {
                NewAddressType parentAddressType = null;
                // A parent is taken only while the page container is visible and a breadcrumb
                // exists; at the root or during search, the editor starts with a null parent.
                if (container.isShown()) {//判断当前是否显示列表页
                    if (breadCrumbList.size() > 0) {//判断当前是否有选择地区
                        parentAddressType = breadCrumbList.get(breadCrumbList.size() - 1);
                    }
                }
                if (parentAddressType == null) {//未选择地区时，直接新增地区
                    intent = new Intent(mContext, EditAddressTypeActivity.class);
                    intent.putExtra("ParentAddressType", parentAddressType);
                    startActivity(intent);
                } else {//已选择地区时，查询该地区是否有关联资产
                    // Adding under an existing district first asks the server for that district's
                    // asset total.
                    isHaveAssets(parentAddressType);
                }
                break;
            }
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.btnDelete: {//删除地区
                // Delete, disable and enable all act on findCurrentAddressType, so each needs a
                // selection on the visible page or in the search results; otherwise a toast asks
                // for one.
                final NewAddressType deleteAddressType = findCurrentAddressType();
                if (deleteAddressType != null) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_area),false);
                    dialogPublic.setCancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic.dismiss();
                        }
                    });
                    // The negative listener carries the confirm action in these dialogs: here it
                    // deletes and then closes the dialog.
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteArea(deleteAddressType);
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_address_type));
                }
                break;
            }
            case R.id.btnDisable: {//停用地区
                final NewAddressType disableAddressType = findCurrentAddressType();
                if (disableAddressType != null) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_disable_area),false);
                    dialogPublic.setCancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic.dismiss();
                            // Disabling also sends the district's direct children; see
                            // disableOrEnable.
                            disableOrEnable(disableAddressType, true);
                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_address_type));
                }
                break;
            }
            case R.id.btnEdit: {
                NewAddressType currentAddressType = findCurrentAddressType();
                if (currentAddressType != null) {
                    // The parent is resolved by code in the flat list and attached only when
                    // found.
                    NewAddressType currentParentAddressType = findParentAddressType(currentAddressType.getParentDistrictCode());
                    intent = new Intent(mContext, EditAddressTypeActivity.class);
                    intent.putExtra("addressType", currentAddressType);
                    if (currentParentAddressType != null) {
                        intent.putExtra("ParentAddressType", currentParentAddressType);
                    }
                    startActivity(intent);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_address_type));
                }
                break;
            }
            case R.id.imgClear:
                // Clearing the text returns to the page stack through afterTextChanged.
                etSearch.setText("");
                break;
            case R.id.btnStartUse: {//启用地区
                final NewAddressType enbleAddressType = findCurrentAddressType();
                if (enbleAddressType != null) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_enable_area),false);
                    dialogPublic.setCancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic.dismiss();
                            disableOrEnable(enbleAddressType, false);
                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_address_type));
                }
                break;
            }
        }
    }

    /**
     * Linear scan of addressTypes for an exact code match; a null code matches nothing and yields
     * null.
     */
    private NewAddressType findParentAddressType(String code) {
        if (addressTypes != null) {
            for (int i = 0; i < addressTypes.size(); i++) {
                NewAddressType newAddressType = addressTypes.get(i);
                if (newAddressType.getCode().equals(code)) {
                    return newAddressType;
                }
            }
        }
        return null;
    }

    /**
     * 查询地区是否有关联资产
     *
     * @param parentAddressType
     */
    private void isHaveAssets(final NewAddressType parentAddressType) {

        // Quick-experience mode uses plain http to the demo server, otherwise https to the
        // configured server; the other requests here build their base URL the same way.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // Only the response's total is read below; districtCodeIn is appended only for a non-empty
        // code, otherwise the query has no district filter.
        url += "/v1/private/Fuzzy/Asset?include=total";


        if (!TextUtils.isEmpty(parentAddressType.getCode())) {
            url += "&districtCodeIn=" + parentAddressType.getCode();
        }
        L.e(url);
        // A local dialog, separate from the shared progress field, shown and dismissed around this
        // request only.
        final MyProgressDialog progress = MyProgressDialog.createDialog(mContext);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                        // A total of zero opens the editor at once; any other total first shows a
                        // warning naming the district, and the editor opens only on confirm.
                        if (response.getTotal() == 0) {
                            Intent intent = new Intent(mContext, EditAddressTypeActivity.class);
                            intent.putExtra("ParentAddressType", parentAddressType);
                            startActivity(intent);
                        } else {
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.create_addresstype_prompt_head) + parentAddressType.getName() + mContext.getString(R.string.create_addresstype_prompt_end),false);
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                    Intent intent = new Intent(mContext, EditAddressTypeActivity.class);
                                    intent.putExtra("ParentAddressType", parentAddressType);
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the first selected district on the visible page, or among the search results while
     * the search list is showing, and null when nothing is selected.
     */
    private NewAddressType findCurrentAddressType() {
        if (container.isShown()) {
            // Nothing can be selected while no page has been pushed.
            if (stackFragments.isEmpty()) return null;
            AddressTypeManagePageFragment currentFragment = stackFragments.get(stackFragments.size() - 1);
            List<NewAddressType> addressTypes = currentFragment.getChildAddressTypes();
            if (addressTypes != null) {
                for (int i = 0; i < addressTypes.size(); i++) {
                    NewAddressType addressType = addressTypes.get(i);
                    if (addressType.isSelected()) {
                        return addressType;
                    }
                }
            }
        } else {
            if (searchAddressTypes != null) {
                for (int i = 0; i < searchAddressTypes.size(); i++) {
                    NewAddressType addressType = searchAddressTypes.get(i);
                    if (addressType.isSelected()) {
                        return addressType;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Toggles edit mode and the button caption, then applies the mode to the bar, the selection
     * flags, the search adapter and every stacked page. resetButtons runs with no selection, so
     * either mode starts from its plain bar.
     */
    private void switchEdit() {
        if (isEdit) {
            btnPublic.setText(mContext.getString(R.string.edit));
            isEdit = false;
        } else {
            btnPublic.setText(mContext.getString(R.string.cancel));
            isEdit = true;
        }
        resetButtons(false, null);
        refreshDataIsChoose(isEdit);
        mSearchAddressTypeAdapter.setEdit(isEdit);
        mSearchAddressTypeAdapter.notifyDataSetChanged();
        updateFragmentState(isEdit);
    }

    /**
     * 切换数据的时候刷新数据是否选中
     *
     * @param isEdit
     */
    private void refreshDataIsChoose(boolean isEdit) {
        // Only leaving edit mode does anything: every loaded district is unselected, because
        // isEdit is false in that branch. Entering edit mode keeps the existing flags.
        if (!isEdit) {
            if (addressTypes != null) {
                for (int i = 0; i < addressTypes.size(); i++) {
                    NewAddressType newAddressType = addressTypes.get(i);
                    newAddressType.setSelected(isEdit);
                }
            }
        }

    }

    /**
     * 更新fragment状态
     *
     * @param isEdit
     */
    private void updateFragmentState(boolean isEdit) {
        // Every page in the stack is switched, not only the visible one, so popping back shows the
        // same mode.
        for (int j = 0; j < stackFragments.size(); j++) {
            AddressTypeManagePageFragment addressTypeManagePageFragment = stackFragments.get(j);
            addressTypeManagePageFragment.setEdit(isEdit);
        }
    }

    private void popPreviousPage() {
        // FragmentManager.popBackStack is asynchronous, so the two lists are trimmed right away
        // while the transaction runs later.
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        if (stackFragments.size() > 0) {
            stackFragments.remove(stackFragments.size() - 1);
        }
        // The new top becomes currentFragment so that the next push hides the page that is
        // actually on screen.
        currentFragment = stackFragments.isEmpty() ? null : stackFragments.get(stackFragments.size() - 1);
        resetButtons(false,null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press is handled, ignoring auto-repeat: with zero or one back-stack
        // entry the activity finishes, otherwise one page is popped. Returning true skips the
        // default Back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            int num = fm.getBackStackEntryCount();
            if (num <= 1) {
                finish();
            } else {
                popPreviousPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void checkAddressTypeTypes() {

        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // Asks for the districts ordered by code, with filterByPermission set.
        url += "/v1/User/Current/District?orderby=code&filterByPermission=true";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewAddressType>>() {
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

            // A failed request is only logged; the pages already shown stay as they were.
            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<NewAddressType> response) {
                L.e(response.toString());
                if (success) {
                    addressTypes = response.getResults();
                    // NewOrganUtils.AddressTypeTask receives this same list, and
                    // recursiveAddressType then sets pid and child lists on its objects.
                    new NewOrganUtils.AddressTypeTask().execute(new List[]{addressTypes});

                    // The tree must be built before showViewWithData, which reads
                    // topHighAddressTypeList and the child lists.
                    recursiveAddressType(addressTypes);
                    showViewWithData();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void showViewWithData() {
        // On a refresh, each breadcrumb is swapped for the freshly loaded district with the same
        // id, and breadcrumbs whose id is gone are dropped; updateFragmentData then gives the
        // pages their new lists. While a search is active, it is rerun after 500 ms so the results
        // hold the fresh objects.
        if (isAdded) {
            List<NewAddressType> breadCrumb = new ArrayList<>();

            for (int i = 0; i < breadCrumbList.size(); i++) {
                NewAddressType addressType2 = breadCrumbList.get(i);
                NewAddressType addressType1 = null;
                for (int j = 0; j < addressTypes.size(); j++) {
                    NewAddressType addressType = addressTypes.get(j);
                    if (addressType2.getId() == addressType.getId()) {
                        addressType1 = addressType;
                        break;
                    }
                }
                if (addressType1 != null) {
                    breadCrumb.add(addressType1);
                }
            }
            breadCrumbList = breadCrumb;
            updateFragmentData();
            if (isSearch) {
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
            isAdded = false;
        } else {
            //更新第一次展示的地区列表
            AddressTypeManagePageFragment addressTypeManagePageFragment = new AddressTypeManagePageFragment();
            // First load: the root page gets the top-level districts, tagged with level and added
            // to the back stack. With no top-level districts, no page is pushed and the container
            // stays empty.
            childList = topHighAddressTypeList;
            if (childList != null && childList.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ParentAddressType", null);
                bundle.putSerializable("ChildAddressType", childList);
                bundle.putBoolean("IsEdit", isEdit);
                addressTypeManagePageFragment.setArguments(bundle);
                stackFragments.add(addressTypeManagePageFragment);
                replaceFragment(addressTypeManagePageFragment, true, false, String.valueOf(level));
            }

        }
        // Runs on both paths so the bar matches the current mode with nothing selected.
        resetButtons(false,    null);
    }

    /**
     * 数据更新后通知fragment更新界面
     */
    private void updateFragmentData() {
        // Page 0 always gets the top-level list; page j gets the child list of breadcrumb j - 1,
        // matched again by id in addressTypes. The loop stops at the first page with no breadcrumb
        // left, for example after a breadcrumb was dropped because its district vanished. A page
        // whose parent is not found keeps its old data, and each update also reassigns childList.
        for (int j = 0; j < stackFragments.size(); j++) {
            AddressTypeManagePageFragment addressTypeManagePageFragment = stackFragments.get(j);
            NewAddressType parentAddressType = null;
            if (j == 0) {
                addressTypeManagePageFragment.updateData(parentAddressType, childList = topHighAddressTypeList);
            } else {
                NewAddressType addressType2;
                NewAddressType addressType1 = null;
                if (j - 1 >= breadCrumbList.size()) break;
                addressType2 = breadCrumbList.get(j - 1);
                for (int i = 0; i < addressTypes.size(); i++) {
                    addressType1 = addressTypes.get(i);
                    if (addressType2.getId() == addressType1.getId()) {
                        parentAddressType = addressType1;
                        break;
                    }
                }
                if (parentAddressType != null) {
                    addressTypeManagePageFragment.updateData(parentAddressType, childList = (ArrayList<NewAddressType>) parentAddressType.getChildList());
                }
            }
        }
    }

    /**
     * 删除地区
     * @param addressType
     */
    public void deleteArea(final NewAddressType addressType) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // The body is the JSON object {"DistrictCode": code}.
        url += "/v1/Asset/District/delete";

        L.e(url);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("DistrictCode", addressType.getCode());
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                    // On success the id goes to NewOrganUtils.deleteAddressType and a type-3 event
                    // is posted; this activity's onEvent receives it and reloads with isAdded set.
                    NewOrganUtils.deleteAddressType(addressType.getId());
                    // 3: 地区删除消息
                    addressType.setEventBusMessageType(3);
                    EventBus.getDefault().post(addressType);
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 停用或启用地区
     * @param addressType
     * @param isDisable 停用true，启用false
     */
    private void disableOrEnable(final NewAddressType addressType, boolean isDisable) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Asset/District/Availability/put";

        L.e(url);
        List<String> districtCodes = new ArrayList<>();
        // Disabling also collects the direct children's codes, while grandchildren are not
        // collected and enabling sends only the district itself. For example, disabling A with
        // children A1 and A2 sends DistrictCode [A1, A2, A] with Enabled 0, and enabling A sends
        // [A] with Enabled 1.
        if (isDisable) {
            List<NewAddressType> childAddressTypes = addressType.getChildList();
            if (childAddressTypes != null) {
                for (int i = 0; i < childAddressTypes.size(); i++) {
                    districtCodes.add(childAddressTypes.get(i).getCode());
                }
            }
        }
        districtCodes.add(addressType.getCode());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("DistrictCode", districtCodes);
        map.put("Enabled", isDisable ? 0 : 1);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                    // Success reloads the whole list and refreshes the open pages instead of
                    // pushing a new root.
                    isAdded = true;
                    checkAddressTypeTypes();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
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
     * Runs on the main thread. Types 1 and 3 reload the list and refresh the open pages. Type 2
     * puts the updated object into the search list, the flat list and its place in the tree, each
     * found with indexOf and so with the model's equals. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NewAddressType addressType) {
        // 1: 新增, 2: 更新, 3: 删除
        switch (addressType.getEventBusMessageType()){
            case 1:
            case 3:
                isAdded = true;
                checkAddressTypeTypes();
                break;
            case 2:

                int pos = searchAddressTypes.indexOf(addressType);
                if(pos >= 0){
                    searchAddressTypes.set(pos,addressType);
                    mSearchAddressTypeAdapter.setAddressTypeList(searchAddressTypes);
                    mSearchAddressTypeAdapter.notifyDataSetChanged();
                }

                // The flat list and tree are updated in a later main-loop message, after this
                // handler returns.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int pos = addressTypes.indexOf(addressType);
                        if(pos >= 0){
                            addressTypes.set(pos,addressType);
                        }
                        updateChildList(addressType);
                    }
                });
                break;
        }
    }

    /**
     * Replaces the stale object at its place in the tree: among the roots when it has no parent
     * code, otherwise in the child list of the parent found in tempMap. A district missing from
     * that list, or whose parent is not indexed, is left alone, and the new object's own child
     * list is not rebuilt here.
     */
    private void updateChildList(NewAddressType addressType) {

        if(TextUtils.isEmpty(addressType.getParentDistrictCode())){
            int pos = topHighAddressTypeList.indexOf(addressType);
            if(pos >= 0){
                topHighAddressTypeList.set(pos,addressType);
            }
        }else{
            NewAddressType temp = tempMap.get(addressType.getParentDistrictCode());
            if(temp != null){
                List<NewAddressType> children = temp.getChildList();
                if(children != null){
                    int  pos = children.indexOf(addressType);
                    if(pos >= 0){
                        children.set(pos,addressType);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the loaded list and the code index before the EventBus registration from
        // onCreate is removed.
        addressTypes.clear();
        tempMap.clear();
        //EventBus解核
        EventBus.getDefault().unregister(this);
    }

}
