/*
 * Shows the company and department tree as a stack of fragment pages, one page per level, and lets
 * the user search it, add, edit and delete entries, and disable or re-enable them. A load fires
 * two asynchronous requests, one for companies and one for departments. Each reply sends message 1
 * to the main-thread handler, and when the shared counter reaches zero, tidy rebuilds the tree in
 * tidyData3 and then either pushes the root page or refreshes the pages already open. addFragment
 * grows the breadcrumb list and the fragment stack together and popPreviousPage shrinks them
 * together; the root page at index 0 has no crumb. The isEdit and isSearch flags decide which
 * button rows resetButtons shows. Successful deletes and availability changes, and events whose
 * organ reports isNull, call updateData, which reloads everything.
 */
package com.syneren.physicalinventory.ui.sysmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.ui.adapter.systemmanage.OrganManagePageAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.sysmanage.organmanage.EditCompanyActivity;
import com.syneren.physicalinventory.ui.sysmanage.organmanage.EditDepartmentActivity;
import com.syneren.physicalinventory.ui.sysmanage.organmanage.OrganManageOrganPageFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganManageActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so none of them can be used
     * before that call, and each id has to exist in the activity_organ_manage layout for binding
     * to succeed.
     */
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * mListView shows only search results: it is visible while the search box has text and hidden
     * otherwise, while container holds the drill-down pages.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.lineNewOrgan)
    View lineNewOrgan;
    @BindView(R.id.btnNewSameLevelComapny)
    Button btnNewSameLevelComapny;
    @BindView(R.id.btnNewLowerLevelDepartment)
    Button btnNewLowerLevelDepartment;
    @BindView(R.id.layoutNewButtons)
    LinearLayout layoutNewButtons;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.btnDisable)
    Button btnDisable;
    @BindView(R.id.layoutHandleButtons)
    LinearLayout layoutHandleButtons;
    @BindView(R.id.btnStartUse)
    Button btnStartUse;
    @BindView(R.id.layoutStartUseButtons)
    LinearLayout layoutStartUseButtons;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;

    /**
     * intent is rebuilt for each navigation to the edit screens, so it carries nothing from one
     * click to the next.
     */
    private Intent intent;
    private Context mContext;
    /**
     * progress is the shared loading dialog: getOrgans shows it, the -1 handler message dismisses
     * it, and disableOrEnable shows and dismisses it around its request; deleteOrgan uses a
     * separate local dialog.
     */
    private MyProgressDialog progress;
    private OrganManagePageAdapter mAdapter;
    /**
     * companys and departments are replaced wholesale by each successful response and are the only
     * inputs to tidyData3; a reply with a failed status leaves the previous list in place.
     */
    private List<NewCompany> companys = new ArrayList<>();
    private List<NewDepartment> departments = new ArrayList<>();
    /**
     * organList is the flat list of every company and department built by tidyData3; searchOrgan
     * scans it, and the handler shows the empty-record text when it is empty.
     */
    private List<Organization> organList = new ArrayList<>();
    /**
     * 数据source
     **/
    private ArrayList<Organization> searchList = new ArrayList<>();
    /**
     * childList points at the child list of the page the user is on and is set by addFragment,
     * tidy, updateFragmentData and popPreviousPage; findCurrentOrgan looks for the selected entry
     * here while the page container is visible.
     */
    private ArrayList<Organization> childList = new ArrayList<>();
    /**
     * level starts at 1 and is only ever incremented, by addFragment, so each pushed page gets a
     * tag no earlier page used; the root page from the first load is tagged with its value at that
     * moment.
     */
    private int level = 1;
    /**
     * breadCrumbList holds the organizations the user has drilled into, outermost first; entry i-1
     * is the parent shown by page i of stackFragments, because page 0 is the top-level list and
     * has no parent.
     */
    private List<Organization> breadCrumbList = new ArrayList<>();
    /**
     * stackFragments records the pages added to container in push order, so updateFragmentData and
     * updateFragmentState can reach every open page, hidden ones included, and not only the
     * visible one.
     */
    private List<OrganManageOrganPageFragment> stackFragments = new ArrayList<>();

    /**
     * The back stack count of fm is what the back button and the Back key use to decide between
     * finishing the activity and popping a page.
     */
    private FragmentManager fm;
    /**
     * currentFragment is the page replaceFragment hides before adding or showing another;
     * popPreviousPage resets it to the new top page after a pop.
     */
    private Fragment currentFragment;
    /**
     * isEdited marks the next tidy run as a reload: tidy then refreshes the pages already open
     * instead of pushing a new root page, and clears the flag afterwards.
     */
    private boolean isEdited = false;
    /**
     * Set by a successful delete so that the following reload also clears the search text; tidy
     * resets it once that is done.
     */
    private boolean isDelOrgan = false;
    /**
     * 是否执行编辑
     **/
    private boolean isEdit = false;
    /**
     * Tracks whether the search box has text; resetButtons hides the add-row whenever it is true.
     */
    private boolean isSearch = false;
    /**
     * The organization targeted by the last button action; the dialog confirm handlers read it
     * when pressed, and updateData resets it to null.
     */
    private Organization currentOrgan;
    /**
     * Counts outstanding fetches: getOrgans sets it to 2, each reply or error decrements it
     * through message 1, and tidy starts once it reaches zero.
     */
    private int requestCount = 2;
    private Gson gson = new Gson();
    /**
     * Local database access to companies, used to look up a department's company by id so its
     * company code can be sent with delete and availability requests.
     */
    private NewCompanyDao companyDao;
    /**
     * Taken from the application context; used to hide the soft keyboard when the search action
     * fires.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_manage);
        ButterKnife.bind(this);
        mContext = this;
        // Must be balanced by the unregister in onDestroy; from here on onEvent receives
        // Organization events on the main thread.
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // Created once and reused for every reload started by getOrgans.
        progress = MyProgressDialog.createDialog(mContext);
        companyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();

        fm = getSupportFragmentManager();
        // The listener has an empty body, so back-stack changes trigger no work here; page
        // bookkeeping is done by addFragment and popPreviousPage instead.
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
        initView();
        // Runs after the views are bound and configured, because its replies arrive later on the
        // main thread and update those views and the buttons.
        getOrgans();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.organization));
        // The public button acts as the edit toggle; switchEdit flips its label between edit and
        // cancel.
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.edit));
        btnClose.setVisibility(View.VISIBLE);
        // The watcher switches the screen between search mode and page mode whenever the text
        // becomes empty or non-empty; the results themselves only change when the search action
        // fires.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing a first character shows the result list and the clear icon and
                // hides container and the breadcrumb; deleting the last character hides the list
                // and shows container again, but the breadcrumb view keeps whatever visibility it
                // had.
                if (s.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    layoutCrumbView.setVisibility(View.GONE);
                    isSearch = true;
                } else {
                    imgClear.setVisibility(View.INVISIBLE);
                    mListView.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    isSearch = false;
                }
                // Buttons are recomputed with no selection on every change, so a choice made
                // before the mode switch no longer drives the button rows.
                resetButtons(null);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the search action key runs a search; the listener returns true for every
            // action, so other editor actions are consumed without effect.
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // The key is trimmed first; an empty key matches every organization,
                        // because contains("") is true for any string.
                        searchOrgan(etSearch.getText().toString().trim());
                        break;
                }
                return true;
            }
        });
        // Pull-to-refresh is disabled and the refresh listener is empty, so the list acts as a
        // plain RecyclerView with a horizontal one-pixel divider.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });

        // The adapter starts with edit mode off and the empty searchList; searchList is handed to
        // it again after each change, followed by notifyDataSetChanged.
        mAdapter = new OrganManagePageAdapter(mContext);
        mAdapter.setEdit(isEdit);
        mAdapter.setOrganList(searchList);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnOrganItemClickListener(new OrganManagePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Clearing the text first switches back to page mode through the watcher, so the
                // picked organization's page is pushed into a visible container.
                etSearch.setText("");
                // The item is read after setText but before searchList is cleared; the watcher
                // does not touch searchList, so the position is still valid here.
                Organization organ = searchList.get(position);
                addFragment(organ);
                searchList.clear();
                mAdapter.setOrganList(searchList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        // Choosing a result recomputes the buttons for that organization, so in edit mode a
        // disabled one shows the start-use row instead of the edit, delete and disable row.
        mAdapter.setmOnOrganItemChooseListener(new OrganManagePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(boolean isChecked, int position) {
                Organization organ = searchList.get(position);
                resetButtons(organ);
            }
        });
    }

    /**
     * Fills searchList with each organization whose name or code contains key, case-sensitively
     * and in organList order; since organList is flat, entries at any depth are found. Example:
     * key "01" matches the codes "0101" and "2010".
     */
    private void searchOrgan(String key) {
        if (organList != null) {
            searchList.clear();
            for (int i = 0; i < organList.size(); i++) {
                Organization organization = organList.get(i);
                if (organization.getName().contains(key) || organization.getCode().contains(key)) {
                    searchList.add(organization);
                }
            }
            mAdapter.setOrganList(searchList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addFragment(Organization organ) {
        // Bumping level first gives the new page a tag that no earlier page used.
        level++;
        // tidyData3 assigns a child list only to organizations that receive a child, so this may
        // be null for a leaf; the cast holds because tidyData3 builds child lists as ArrayList.
        childList = (ArrayList<Organization>) organ.getChildList();

        OrganManageOrganPageFragment frag = new OrganManageOrganPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentOrganization", organ);
        // The page receives its parent and children through the Bundle under these two keys; the
        // root page from tidy passes a null parent.
        bundle.putSerializable("ChildOrganizations", (Serializable) childList);

        frag.setArguments(bundle);
        stackFragments.add(frag);
        // Adds the page on top in hide/show mode rather than replacing, and records it on the back
        // stack under the level tag, so the system back stack grows in step with stackFragments.
        replaceFragment(frag, true, false, String.valueOf(level));
        // Appended after the fragment so the last crumb is always the parent of the newest page.
        breadCrumbList.add(organ);

        resetButtons(null);
    }

    /**
     * @param fragment[in]
     * @param addToBackStack[in], true to save fragment to back stack
     * @param replace[in], true means do not attempt to re-use a currently-running
     * @param tag[in], 页面切换的标记
     **/
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean replace, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so pushing a page slides it
        // in from the right and popping reverses the motion.
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (replace) {
            ft.replace(R.id.container, fragment, tag);
        } else {// 隐藏和显示切换
            // Because level only grows, a new page's tag normally finds nothing here and the add
            // branch runs.
            Fragment existingFragment = this.getSupportFragmentManager().findFragmentByTag(tag);
            if (existingFragment == null) {// 未找到fragment
                if (currentFragment != null) {
                    // The previous page is hidden rather than removed, so it keeps its view state
                    // and is shown as it was when the stack is popped.
                    ft.hide(currentFragment);
                }
                ft.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else {// 找到了，就显示
                // A tagged fragment that is already visible is left as it is; the transaction then
                // carries only the back-stack entry.
                if (existingFragment.isHidden()) {
                    if (currentFragment != null) {
                        ft.hide(currentFragment);
                    }
                    ft.show(existingFragment);
                    currentFragment = existingFragment;
                }
            }
        }
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, accepting that such a change may not survive a state restore.
        ft.commitAllowingStateLoss();
    }

    private void getOrgans() {
        // The counter is reset before either request starts, so the handler runs tidy only after
        // both have answered.
        requestCount = 2;
        progress.show();
        checkCompanys();
        checkDepartments();
    }

    /**
     * Fetches the companies, ordered by code, in a single request with a large take limit; the
     * scheme and host depend on the quick-experience flag, plain http for the demo host and https
     * for the configured host.
     */
    private void checkCompanys() {
        String serverUrl = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            serverUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            serverUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = serverUrl + "/v1/Company?take=10000&orderby=code";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewCompany>>() {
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                mHandler.sendEmptyMessage(-1);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<NewCompany> response) {
                L.e(response.toString());
                if (success) {
                    // Replaced before message 1 is sent, so tidyData3 sees the fresh list when the
                    // counter reaches zero.
                    companys = response.getResults();

                    // The list is also handed to the company task in NewOrganUtils, started here
                    // without waiting for it.
                    new NewOrganUtils.CompanyTask().execute(companys);
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
                // Sent on success and on a failed status alike; after a failed status the tree is
                // rebuilt from the previous companys.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Same flow as checkCompanys for departments; both replies feed the same counter, so the two
     * requests may finish in either order.
     */
    private void checkDepartments() {
        String serverUrl = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            serverUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            serverUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = serverUrl + "/v1/Department?take=10000&orderby=code";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewDepartment>>() {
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                mHandler.sendEmptyMessage(-1);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<NewDepartment> response) {
                L.e(response.toString());
                if (success) {
                    // Replaced before message 1 is sent, so the rebuild uses this reply.
                    departments = response.getResults();

                    new NewOrganUtils.DepartmentTask().execute(departments);
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
                // Decrements the shared counter whether or not the status was successful.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Posts the tree rebuild and the view work to the main thread, where the lists are read. The -1 message is sent after
     * the post from the same thread, so the posted runnable runs first and the dialog closes after
     * the pages are updated.
     */
    private void tidy() {
        // The worker thread only posts work and sends -1; all list and view work runs in the
        // posted runnable on the main looper.
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rebuilds organList, topOrganList and tempMap before any page is touched;
                        // everything below reads those rebuilt structures.
                        tidyData3();
                        // Reload path: the open pages stay, but the crumbs have to be remapped,
                        // because tidyData3 creates new Organization objects on every run.
                        if (isEdited) {
                            if (isDelOrgan) {
                                // Each crumb is looked up in the new flat list by the company flag
                                // plus id, and crumbs whose organization is gone are dropped.
                                // Example: crumbs [A, B] with B deleted leave [A].
                                List<Organization> enableCrumbList = new ArrayList<>();
                                for (int i = 0; i < breadCrumbList.size(); i++) {
                                    Organization crumbOrgan = breadCrumbList.get(i);
                                    Organization enableOrgan = null;
                                    for (int j = 0; j < organList.size(); j++) {
                                        Organization organ = organList.get(j);
                                        if (crumbOrgan.isIsCompany() == organ.isIsCompany() && crumbOrgan.getId() == organ.getId()) {
                                            enableOrgan = organ;
                                            break;
                                        }
                                    }
                                    if (enableOrgan != null) {
                                        enableCrumbList.add(enableOrgan);
                                    }
                                }
                                breadCrumbList = enableCrumbList;
                                // After a delete the search text is cleared, which returns to page
                                // mode and resets the buttons through the watcher.
                                etSearch.setText("");
                                // Refreshes every open page against the remapped crumbs.
                                updateFragmentData();
                                isDelOrgan = false;
                            } else {
                                // Same remapping for edits and availability changes, without
                                // touching the search box.
                                List<Organization> enableCrumbList = new ArrayList<>();
                                for (int i = 0; i < breadCrumbList.size(); i++) {
                                    Organization crumbOrgan = breadCrumbList.get(i);
                                    Organization enableOrgan = null;
                                    for (int j = 0; j < organList.size(); j++) {
                                        Organization organ = organList.get(j);
                                        if (crumbOrgan.isIsCompany() == organ.isIsCompany() && crumbOrgan.getId() == organ.getId()) {
                                            enableOrgan = organ;
                                            break;
                                        }
                                    }
                                    if (enableOrgan != null) {
                                        enableCrumbList.add(enableOrgan);
                                    }
                                }
                                breadCrumbList = enableCrumbList;

                                updateFragmentData();
                            }
                            // Cleared so that a later load is treated as a first load unless
                            // updateData sets it again.
                            isEdited = false;
                        } else {
                            // First-load path: the root page shows topOrganList with no parent and
                            // becomes entry 0 of stackFragments, the page that has no crumb.
                            OrganManageOrganPageFragment frag = new OrganManageOrganPageFragment();
                            childList = topOrganList;

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ParentOrganization", null);
                            bundle.putSerializable("ChildOrganizations", (Serializable) childList);

                            frag.setArguments(bundle);
                            stackFragments.add(frag);

                            // The root page goes on the back stack too, which is why back finishes
                            // the activity at one entry rather than zero.
                            replaceFragment(frag, true, false, String.valueOf(level));

                            resetButtons(null);
                        }
                    }
                });
                mHandler.sendEmptyMessage(-1);
            }
        });
        t.start();
    }

    /**
     * Main-looper handler that tracks request completion: message 1 counts down requestCount and
     * starts tidy at zero, and message -1 closes the loading dialog and shows or hides the
     * empty-record text based on organList.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                requestCount--;
                // Example: getOrgans sets 2, the company reply brings it to 1 and the department
                // reply to 0, which starts exactly one tidy for that load.
                if (requestCount <= 0) {
                    tidy();
                }
            } else if (msg.what == -1) {
                progress.dismiss();
                // On the success path -1 arrives after the posted rebuild, so organList is
                // current; after an error it reflects the last rebuild.
                if (organList.size() > 0) {
                    tvNoRecode.setVisibility(View.GONE);
                } else {
                    tvNoRecode.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Roots of the tree: companies with no superior or an unloaded one, and departments whose
     * superior department and company are both missing.
     */
    ArrayList<Organization> topOrganList = new ArrayList<>();
    /**
     * Keys are the id plus a "_company" or "_department" suffix, so a company and a department
     * that share an id do not overwrite each other.
     */
    Map<String, Organization> tempMap = new HashMap<>();

    /**
     * Builds the tree in three passes: companies, then departments, become Organization entries in
     * organList and tempMap, and the last pass attaches each one to a parent's child list or to
     * topOrganList. Because companies come first, a company's child list holds its sub-companies
     * before its departments, each group in response order.
     */
    private void tidyData3() {
        // All three structures are cleared first so a reload never mixes entries from two loads.
        tempMap.clear();
        organList.clear();
        topOrganList.clear();

        for (int i = 0, count = companys.size(); i < count; i++) {
            NewCompany newCompany = companys.get(i);
            Organization organ = new Organization();
            organ.setIsCompany(true);
            // newId is a fresh random UUID on every run, so it changes with each reload and cannot
            // identify an organization across loads.
            organ.setNewId(UUID.randomUUID().toString());
            organ.setCode(newCompany.getCode());
            organ.setName(newCompany.getName());

            organ.setId(newCompany.getId());
            organ.setPId(newCompany.getSuperiorCompanyId());
            organ.setDisabled(newCompany.isDisabled());

            // Example: a company with id 12 is stored under the key "12_company".
            tempMap.put(newCompany.getId() + "_company", organ);

            organList.add(organ);
        }

        for (int i = 0, count = departments.size(); i < count; i++) {
            NewDepartment newDepartment = departments.get(i);
            Organization organ = new Organization();
            organ.setIsCompany(false);
            organ.setNewId(UUID.randomUUID().toString());
            organ.setCode(newDepartment.getCode());
            organ.setName(newDepartment.getName());

            organ.setId(newDepartment.getId());
            organ.setCompanyId(newDepartment.getCompanyId());
            organ.setPId(newDepartment.getSuperiorDepartmentId());
            organ.setDisabled(newDepartment.isDisabled());

            tempMap.put(organ.getId() + "_department", organ);

            organList.add(organ);
        }

        for (int i = 0, count = organList.size(); i < count; i++) {
            Organization organ = organList.get(i);
            if (organ.isIsCompany()) {
                // A superior id of null or 0 marks a top-level company. Example: superior 0 goes
                // to the root; superior 12 joins the child list of "12_company".
                if (organ.getPId() == null || organ.getPId() == 0) {
                    topOrganList.add(organ);
                } else {
                    Organization parentOrgan = tempMap.get(organ.getPId() + "_company");
                    if (parentOrgan != null) {
                        List<Organization> childList = parentOrgan.getChildList();
                        if (childList != null) {
                            childList.add(organ);
                        } else {
                            List<Organization> newChildList = new ArrayList<>();
                            newChildList.add(organ);
                            parentOrgan.setChildList(newChildList);
                        }
                    } else {
                        // A company whose superior was not in the reply is shown at the top level
                        // rather than dropped.
                        topOrganList.add(organ);
                    }
                }
            } else {
                // Departments look for their superior department first. Example: superior 4
                // attaches under "4_department"; with no such key the department goes under its
                // company's key instead.
                Organization parentOrgan = tempMap.get(organ.getPId() + "_department");
                if (parentOrgan != null) {
                    List<Organization> childList = parentOrgan.getChildList();
                    if (childList != null) {
                        childList.add(organ);
                    } else {
                        List<Organization> newChildList = new ArrayList<>();
                        newChildList.add(organ);
                        parentOrgan.setChildList(newChildList);
                    }
                } else {
                    // Fallback to the owning company, so a department with no superior department
                    // sits directly under its company.
                    Organization pOrgan = tempMap.get(organ.getCompanyId() + "_company");
                    if (pOrgan != null) {
                        List<Organization> childList = pOrgan.getChildList();
                        if (childList != null) {
                            childList.add(organ);
                        } else {
                            List<Organization> newChildList = new ArrayList<>();
                            newChildList.add(organ);
                            pOrgan.setChildList(newChildList);
                        }
                    } else {
                        // With neither parent loaded the department is shown at the top level
                        // rather than dropped.
                        topOrganList.add(organ);
                    }
                }
            }
        }
    }

    /**
     * 数据更新到子fragment
     **/
    private void updateFragmentData() {
        // Pushes fresh data into each open page: page 0 gets topOrganList, and page i is matched
        // to crumb i-1 by company flag and id, then receives that organization and its child list.
        for (int i = 0; i < stackFragments.size(); i++) {
            OrganManageOrganPageFragment fragment = stackFragments.get(i);
            Organization organ = null;
            if (i == 0) {
                fragment.updateData(null, topOrganList);
            } else {
                Organization crumbOrgan = breadCrumbList.get(i - 1);
                for (int j = 0; j < organList.size(); j++) {
                    Organization enableOrgan = organList.get(j);
                    if (crumbOrgan.isIsCompany() == enableOrgan.isIsCompany() && crumbOrgan.getId() == enableOrgan.getId()) {
                        organ = enableOrgan;
                        break;
                    }
                }
                if (organ != null) {
                    // childList ends up pointing at the children of the last page refreshed, which
                    // is the visible page when every crumb matched.
                    childList = (ArrayList<Organization>) organ.getChildList();
                    fragment.updateData(organ, childList);
                } else {
                    // A crumb with no match ends the loop, so that page and any deeper pages keep
                    // their previous data.
                    return;
                }
            }
        }
    }

    public void resetBreadCrumbView() {
        // Shows the last two crumbs: with one crumb it is shown as previous and current is blank;
        // with [A, B, C], previous is B and current is C; with none the view is hidden.
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                Organization previousOrgan = breadCrumbList.get(0);
                tvPreviousOrgan.setText(previousOrgan.getName());
                tvCurrentOrgan.setText("");
            } else {
                Organization previousOrgan = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousOrgan.getName());
                Organization currentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentOrgan.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始页面6个按钮布局显示
     **/
    public void resetButtons(Organization organ) {
        // In search mode the add row is hidden whatever else holds; in edit mode a disabled organ
        // shows the start-use row, and anything else, null included, shows the edit, delete and
        // disable row.
        if (isSearch) {
            layoutNewButtons.setVisibility(View.GONE);
            if (isEdit) {
                if (organ != null && organ.isDisabled()) {
                    layoutStartUseButtons.setVisibility(View.VISIBLE);
                    layoutHandleButtons.setVisibility(View.GONE);
                } else {
                    layoutHandleButtons.setVisibility(View.VISIBLE);
                    layoutStartUseButtons.setVisibility(View.GONE);
                }
            } else {
                layoutHandleButtons.setVisibility(View.GONE);
                layoutStartUseButtons.setVisibility(View.GONE);
            }
        } else {
            // Page mode uses the same edit-mode rule as search mode, then hides the add row as
            // well.
            if (isEdit) {
                if (organ != null && organ.isDisabled()) {
                    layoutStartUseButtons.setVisibility(View.VISIBLE);
                    layoutHandleButtons.setVisibility(View.GONE);
                } else {
                    layoutHandleButtons.setVisibility(View.VISIBLE);
                    layoutStartUseButtons.setVisibility(View.GONE);
                }
                layoutNewButtons.setVisibility(View.GONE);
            } else {
                // Outside edit mode the action rows are hidden and the add row is shown, with its
                // buttons chosen from the current crumb.
                layoutHandleButtons.setVisibility(View.GONE);
                layoutStartUseButtons.setVisibility(View.GONE);
                layoutNewButtons.setVisibility(View.VISIBLE);

                // Inside a company both buttons appear, the first relabelled as adding a
                // lower-level company; inside a department only the department button appears.
                if (breadCrumbList.size() > 0) {
                    Organization currentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                    if (currentOrgan.isIsCompany()) {
                        btnNewSameLevelComapny.setVisibility(View.VISIBLE);
                        btnNewSameLevelComapny.setText(mContext.getString(R.string.add_lower_level_company));
                        lineNewOrgan.setVisibility(View.VISIBLE);
                    } else {
                        btnNewSameLevelComapny.setVisibility(View.GONE);
                        lineNewOrgan.setVisibility(View.GONE);
                    }
                    btnNewLowerLevelDepartment.setVisibility(View.VISIBLE);
                } else {
                    // On the root page only the company button appears, labelled as adding a
                    // same-level company, since a department needs a parent.
                    btnNewSameLevelComapny.setVisibility(View.VISIBLE);
                    btnNewSameLevelComapny.setText(mContext.getString(R.string.add_same_level_company));
                    btnNewLowerLevelDepartment.setVisibility(View.GONE);
                    lineNewOrgan.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 编辑状态更新到子fragment
     **/
    private void updateFragmentState(boolean isEdit) {
        // The flag reaches every page, hidden ones too, so a page shows the same mode when the
        // user returns to it.
        for (int i = 0; i < stackFragments.size(); i++) {
            OrganManageOrganPageFragment fragment = stackFragments.get(i);
            fragment.setEdit(isEdit);
        }
    }

    @OnClick({R.id.btnClose, R.id.btnPublic, R.id.tvPreviousOrgan, R.id.btnBack, R.id.imgClear, R.id.btnNewSameLevelComapny, R.id.btnNewLowerLevelDepartment, R.id.btnEdit, R.id.btnDelete, R.id.btnDisable, R.id.btnStartUse})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Example: on the root page with one back-stack entry, back finishes the activity;
                // on a deeper page it pops one level; in search mode it acts as the clear icon and
                // returns to the pages.
                if (fm.getBackStackEntryCount() <= 1 && container.isShown()) {
                    finish();
                } else if (container.isShown()) {
                    popPreviousPage();
                } else {
                    // Re-enters this switch with the clear icon's id.
                    onClick(imgClear);
                }
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.btnPublic:
                switchEdit();
                break;
            case R.id.imgClear:
                searchList.clear();
                mAdapter.setOrganList(searchList);
                mAdapter.notifyDataSetChanged();
                // Clearing the text triggers the watcher, which switches back to page mode and
                // resets the buttons.
                etSearch.setText("");
                break;
            case R.id.btnNewSameLevelComapny:
                // With no crumb the parent is null, meaning a top-level company; when the current
                // crumb is a department the click is ignored, matching resetButtons hiding the
                // button there.
                Organization organ = null;
                if (breadCrumbList.size() > 0) {
                    organ = breadCrumbList.get(breadCrumbList.size() - 1);
                }

                currentOrgan = organ;
                if (currentOrgan != null && !currentOrgan.isIsCompany()) {
                    return;
                }
                intent = new Intent(mContext, EditCompanyActivity.class);
                intent.putExtra("ParentOrganization", currentOrgan);
                startActivity(intent);
                break;
            case R.id.btnNewLowerLevelDepartment:
                // Assumes a non-empty breadcrumb; resetButtons shows this button only when there
                // is a current crumb.
                currentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                intent = new Intent(mContext, EditDepartmentActivity.class);
                intent.putExtra("ParentOrganization", currentOrgan);
                startActivity(intent);
                break;
            case R.id.btnEdit:
                // The parent is the current page's crumb, or null on the root page, and goes to
                // the edit screen alongside the selected organization.
                Organization parentOrgan = null;
                if (breadCrumbList.size() > 0) {
                    parentOrgan = breadCrumbList.get(breadCrumbList.size() - 1);
                }
                // The target is the selected entry from findCurrentOrgan; with nothing selected a
                // prompt is shown instead.
                currentOrgan = findCurrentOrgan();
                if (currentOrgan != null) {
                    if (currentOrgan.isIsCompany()) {
                        intent = new Intent(mContext, EditCompanyActivity.class);
                        intent.putExtra("organ", currentOrgan);
                        intent.putExtra("ParentOrganization", parentOrgan);
                        startActivity(intent);
                    } else {
                        intent = new Intent(mContext, EditDepartmentActivity.class);
                        intent.putExtra("organ", currentOrgan);
                        intent.putExtra("ParentOrganization", parentOrgan);
                        startActivity(intent);
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_organization));
                }
                break;
            case R.id.btnDelete:
                currentOrgan = findCurrentOrgan();
                if (currentOrgan != null) {
                    if (currentOrgan.isIsCompany()) {
                        // The confirm action is wired through setNegativeListener, while
                        // setCancleListener only dismisses the dialog.
                        final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_company), false);
                        dialogPublic.setCancleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogPublic.dismiss();
                            }
                        });
                        dialogPublic.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For a company, getId is passed as the local id to remove,
                                // and the code is sent as both the company code and the code.
                                deleteOrgan(currentOrgan.getId(), currentOrgan.getCode(), currentOrgan.getCode(), true);
                                dialogPublic.dismiss();
                            }
                        });
                        dialogPublic.show();
                    } else {
                        final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_dep), false);
                        dialogPublic.setCancleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogPublic.dismiss();
                            }
                        });
                        dialogPublic.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A department delete needs its company's code, so the company is
                                // read from the local database by the department's company id.
                                NewCompany searchCompany = companyDao.queryBuilder()
                                        .where(NewCompanyDao.Properties.Id.eq(currentOrgan.getCompanyId())).build().unique();

                                deleteOrgan(currentOrgan.getId(), searchCompany.getCode(), currentOrgan.getCode(), false);
                                dialogPublic.dismiss();
                            }
                        });
                        dialogPublic.show();
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_organization));
                }
                break;
            case R.id.btnDisable:
                currentOrgan = findCurrentOrgan();
                if (currentOrgan != null) {
                    // Disable and start-use send the same request, which flips the current state;
                    // only the dialog text differs between them.
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_disable_company_depart), false);
                    dialogPublic.setCancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the request is sent, and
                            // disableOrEnable then shows the shared progress dialog.
                            dialogPublic.dismiss();
                            if (currentOrgan.isIsCompany()) {
                                disableOrEnable(currentOrgan, currentOrgan.getCompanyId(), currentOrgan.getCode(), currentOrgan.getCode(), true, currentOrgan.isDisabled());
                            } else {
                                NewCompany searchCompany = companyDao.queryBuilder()
                                        .where(NewCompanyDao.Properties.Id.eq(currentOrgan.getCompanyId())).build().unique();
                                disableOrEnable(currentOrgan, currentOrgan.getId(), searchCompany.getCode(), currentOrgan.getCode(), false, currentOrgan.isDisabled());
                            }
                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_organization));
                }
                break;
            case R.id.btnStartUse:
                // resetButtons offers start-use only for a disabled organ in edit mode, and for a
                // disabled organ disableOrEnable sends Enabled as 1.
                currentOrgan = findCurrentOrgan();
                if (currentOrgan != null) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_enable_company_depart), false);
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
                            if (currentOrgan.isIsCompany()) {
                                disableOrEnable(currentOrgan, currentOrgan.getCompanyId(), currentOrgan.getCode(), currentOrgan.getCode(), true, currentOrgan.isDisabled());
                            } else {
                                NewCompany searchCompany = companyDao.queryBuilder()
                                        .where(NewCompanyDao.Properties.Id.eq(currentOrgan.getCompanyId())).build().unique();
                                disableOrEnable(currentOrgan, currentOrgan.getId(), searchCompany.getCode(), currentOrgan.getCode(), false, currentOrgan.isDisabled());
                            }
                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_organization));
                }
                break;
        }
    }

    /**
     * 寻找当前选中的组织机构
     **/
    private Organization findCurrentOrgan() {
        // Returns the first selected entry, from the current page's children while container is
        // visible and from the search results otherwise; null when nothing is selected or the list
        // is null or empty. It relies on isSelected having been set on the entries of these lists.
        if (container.isShown()) {
            if (childList != null) {
                for (int i = 0; i < childList.size(); i++) {
                    Organization organ = childList.get(i);
                    if (organ.isSelected()) {
                        return organ;
                    }
                }
            }
        } else {
            if (searchList != null) {
                for (int i = 0; i < searchList.size(); i++) {
                    Organization organ = searchList.get(i);
                    if (organ.isSelected()) {
                        return organ;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 切换组织机构页面操作模式，编辑/非编辑
     **/
    private void switchEdit() {
        // Toggles edit mode; the button label always names the action that leaves the current
        // mode.
        if (isEdit) {
            btnPublic.setText(mContext.getString(R.string.edit));
            isEdit = false;
        } else {
            btnPublic.setText(mContext.getString(R.string.cancel));
            isEdit = true;
        }
        // The new mode then reaches the buttons, the search adapter and every open page, in that
        // order.
        resetButtons(null);
        mAdapter.setEdit(isEdit);
        mAdapter.notifyDataSetChanged();
        updateFragmentState(isEdit);
    }

    /**
     * 删除组织机构
     *
     * @param code[in]
     * @param isCompany[in]
     **/
    public void deleteOrgan(long id, String companyCode, String code, boolean isCompany) {
        // Companies post only Code; departments post CompanyCode and Code. Example: department
        // "D01" of company "C01" sends both codes. On success the local record is removed by id
        // and a reload starts.
        String serverUrl = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            serverUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            serverUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = null;
        Map map = new HashMap();
        if (isCompany) {
            url = serverUrl + "/v1/Company/delete";
        } else {
            url = serverUrl + "/v1/department/delete";
            map.put("CompanyCode", companyCode);
        }
        L.e(url);
        map.put("Code", code);
        L.e(gson.toJson(map));
        // A local dialog shown in onBefore and dismissed in onAfter, kept apart from the shared
        // dialog that the following reload shows.
        final MyProgressDialog progress = MyProgressDialog.createDialog(mContext);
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
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                try {
                    if (success) {
                        // Set before updateData so that the tidy run of this reload sees it and
                        // clears the search box.
                        isDelOrgan = true;
                        if (isCompany) {
                            NewOrganUtils.deleteCompany(id);
                        } else {
                            NewOrganUtils.deleteDepartment(id);
                        }

                        updateData();
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }
        });
    }

    /**
     * 禁用/启用组织机构
     **/
    private void disableOrEnable(Organization organ, long id, String companyCode, String code, boolean isCompany, boolean disabled) {
        // The code is substituted into the path for both kinds; departments also put CompanyCode
        // and code in the body, and both send Recursively as true.
        String serverUrl = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            serverUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            serverUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = null;
        Map map = new HashMap();
        if (isCompany) {
            url = serverUrl + "/v1/company/{code}/availability/put".replace("{code}", code);
        } else {
            url = serverUrl + "/v1/department/{code}/availability/put".replace("{code}", code);
            map.put("CompanyCode", companyCode);
            map.put("code", code);
        }
        L.e(url);
        // Enabled is the inverse of the current flag, so the call flips the state. Example: a
        // disabled organ sends 1, an enabled one sends 0.
        map.put("Enabled", disabled ? 1 : 0);
        map.put("Recursively", true);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Uses the shared progress dialog, the same one the reload started on success
                // shows.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (success) {
                    // The reload starts first; the old object is then flipped locally and written
                    // back into the search results and the flat list, so the results list shows
                    // the new state before the reload finishes.
                    updateData();
                    organ.setDisabled(!organ.isDisabled());
                    updateSearchList(organ);
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }
        });
    }

    /**
     * back操作处理
     **/
    private void popPreviousPage() {
        // The system stack is popped only above one entry, so the root page stays; the crumb and
        // fragment records are trimmed either way. Example: pages [root, A] with crumbs [A] become
        // [root] with no crumbs.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        }
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        if (stackFragments.size() > 0) {
            stackFragments.remove(stackFragments.size() - 1);
        }
        if (stackFragments.size() >= 1) {
            OrganManageOrganPageFragment fragment = stackFragments.get(stackFragments.size() - 1);
            currentFragment = fragment;
            // childList is restored from the new top page, so findCurrentOrgan searches the page
            // now visible.
            childList = (ArrayList<Organization>) fragment.getChildOrganList();
        }
        resetButtons(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled, so a held Back key does not pop several pages; the
        // event is consumed and never reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fm.getBackStackEntryCount() <= 1 && container.isShown()) {
                finish();
            } else if (container.isShown()) {
                popPreviousPage();
            } else {
                imgClear.performClick();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Organization organ) {// 事件处理
        if (organ != null) {
            if (organ.isNull()) {// 重新获取列表
                updateData();
            } else {
                updateSearchList(organ);
                updateChildList(organ);
            }
        }
    }

    /**
     * Lookup uses indexOf, and so Organization's equals; when no entry matches, that list is left
     * unchanged.
     */
    private void updateSearchList(Organization organization) {
        int index = searchList.indexOf(organization);
        if (index >= 0) {
            searchList.set(index, organization);
            mAdapter.setOrganList(searchList);
            mAdapter.notifyDataSetChanged();
        }
        index = organList.indexOf(organization);
        if (index >= 0) {
            organList.set(index, organization);
        }
    }

    /**
     * Finds the list tidyData3 would have placed the organ in, using the same parent rules and the
     * pId and company id carried by the event's organ, and replaces the matching entry there.
     */
    private void updateChildList(Organization organ) {
        if (organ.isIsCompany()) {
            if (organ.getPId() == null || organ.getPId() == 0) {
                int index = topOrganList.indexOf(organ);
                if (index >= 0) {
                    topOrganList.set(index, organ);
                }
            } else {
                Organization parentOrgan = tempMap.get(organ.getPId() + "_company");
                if (parentOrgan != null) {
                    List<Organization> childList = parentOrgan.getChildList();
                    if (childList != null) {
                        int index = childList.indexOf(organ);
                        if (index >= 0) {
                            childList.set(index, organ);
                        }
                    }
                } else {
                    int index = topOrganList.indexOf(organ);
                    if (index >= 0) {
                        topOrganList.set(index, organ);
                    }
                }
            }
        } else {
            Organization parentOrgan = tempMap.get(organ.getPId() + "_department");
            if (parentOrgan != null) {
                List<Organization> childList = parentOrgan.getChildList();
                if (childList != null) {
                    int index = childList.indexOf(organ);
                    if (index >= 0) {
                        childList.set(index, organ);
                    }
                }
            } else {
                Organization pOrgan = tempMap.get(organ.getCompanyId() + "_company");
                if (pOrgan != null) {
                    List<Organization> childList = pOrgan.getChildList();
                    if (childList != null) {
                        int index = childList.indexOf(organ);
                        if (index >= 0) {
                            childList.set(index, organ);
                        }
                    }
                } else {
                    int index = topOrganList.indexOf(organ);
                    if (index >= 0) {
                        topOrganList.set(index, organ);
                    }
                }
            }
        }
    }

    private void updateData() {
        // isEdited makes the coming tidy refresh the open pages instead of pushing a new root
        // page, and currentOrgan is cleared before the two-request load restarts.
        isEdited = true;
        currentOrgan = null;
        getOrgans();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();// 考虑到view可能会实时更新，因此每次都要调用getCurrentFocus()来获取当前聚焦的view
            // On each press the focused view is read again and the keyboard is hidden when
            // KeyBoardUtils reports the touch should close it; the press is then dispatched
            // normally.
            if (KeyBoardUtils.isShouldHideInput(view, event)) {
                KeyBoardUtils.closeKeybord(view, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            // Other events go straight to the window and fall back to onTouchEvent when no view
            // consumed them.
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so the bus stops holding this activity and no
        // longer delivers events to it.
        EventBus.getDefault().unregister(this);
    }
}
