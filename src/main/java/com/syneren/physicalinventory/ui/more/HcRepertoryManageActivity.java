/*
 * Shows the warehouses as a tree the user can browse, search and edit. One load request fetches
 * the full flat list, recursiveRepertory links each entry to its parent by code, and the top-level
 * entries become the root page fragment. addFragment pushes a child page for a chosen warehouse;
 * the page is tracked in stackFragments, breadCrumbList and the fragment back stack together, and
 * popPreviousPage unwinds all three. Typing in the search box hides the page stack and filters the
 * flat list into a separate list. In edit mode the bottom bar acts on the selected entry; each
 * server change is posted on the event bus, whose handler reloads the data and refreshes the open
 * pages in place.
 */
package com.syneren.physicalinventory.ui.more;

import android.content.Context;
import android.content.Intent;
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
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.ui.adapter.more.HcRepertoryManagePageAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.more.hcrepertory.EditHcRepertoryActivity;
import com.syneren.physicalinventory.ui.more.hcrepertory.HcRepertoryManagePageFragment;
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
 * Implements View.OnClickListener so that the annotated onClick can handle every bound button id
 * in one switch.
 */
public class HcRepertoryManageActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.btnDisable)
    Button btnDisable;
    @BindView(R.id.btnStartUse)
    Button btnStartUse;
    @BindView(R.id.layoutHandleHcRepertory)
    LinearLayout layoutHandleHcRepertory;
    @BindView(R.id.layoutStartUseHcRepertory)
    LinearLayout layoutStartUseHcRepertory;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.layoutAddHcRepertory)
    LinearLayout layoutAddHcRepertory;
    @BindView(R.id.tvAddRepertory)
    TextView tvAddRepertory;
    private Context mContext;
    private InputMethodManager imm;
    private Intent intent;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.btnAddSameHcRepertory)
    LinearLayout btnAddSameHcRepertory;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.layoutHcRepertory)
    RelativeLayout layoutHcRepertory;

    /**
     * Warehouses entered from the root page, in order. Entry i is the parent shown by
     * stackFragments entry i+1, so this list is normally one shorter than stackFragments.
     */
    private List<Repertory> breadCrumbList = new ArrayList<>();
    private boolean isEdit;//是否是编辑状态
    private boolean isSearch;//是否是搜索状态
    /**
     * Trimmed search text last read by the refresh listener.
     */
    private String keyword = "";
    /**
     * Tag and back-stack name for each page fragment. It starts at 1 for the root page and is only
     * ever incremented, so every pushed page gets a tag not used before.
     */
    private int level = 1;
    /**
     * Replaced as a whole by each successful load, then scanned linearly by code for searches,
     * parent lookups and crumb matching.
     */
    private List<Repertory> hcRepertorys = new ArrayList<>();//从服务器获取的耗材仓库组织数据
    private ArrayList<Repertory> childList = new ArrayList<>();//当前子组织列表
    private List<Repertory> searchHcRepertorys = new ArrayList<>();//搜索到的耗材仓库
    private Map<Long, ArrayList<Repertory>> hcRepertoryMap = new HashMap<>();
    private HcRepertoryManagePageAdapter mSearchHcRepertoryAdapter;
    /**
     * Page fragments in push order. The last one is the visible page, and findCurrentReperoty
     * reads its selection from there.
     */
    private List<HcRepertoryManagePageFragment> stackFragments = new ArrayList<>();
    private FragmentManager fm;
    /**
     * The fragment replaceFragment last added or showed. It is hidden when the next page is added,
     * and popPreviousPage resets it to the new top of stackFragments.
     */
    private Fragment currentFragment;
    private Gson gson = new Gson();
    private MyProgressDialog progress;
    /**
     * Set by onEvent just before a reload, so that showViewWithData refreshes the existing pages
     * instead of pushing a second root page. It is cleared once that refresh is done.
     */
    private boolean isAdded;


    /**
     * Any message, whatever its what value, starts the search list's pull-from-start refresh. The
     * refresh listener then reruns the filter, so delayed empty messages sent here are how a
     * search is run after the keyboard action and after a reload.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };
    /**
     * Roots of the tree built by recursiveRepertory, which is also the root page's child list. The
     * same list object is cleared and refilled on each load rather than replaced.
     */
    ArrayList<Repertory> topHighRepertoryList = new ArrayList<>();
    /**
     * Code-to-warehouse index from the last load. When codes repeat, the later entry wins.
     * updateChildList uses it to find a parent after an edit.
     */
    Map<String, Repertory> tempMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_repertory_manage);
        ButterKnife.bind(this);
        mContext = this;
        progress = MyProgressDialog.createLoadingDialog(this);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        // Must be paired with the unregister call in onDestroy. onEvent also receives the
        // Repertory objects that this activity posts itself after delete, disable and enable.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        });
        // initView has to run before the load. The asynchronous callback fills the adapter and
        // views set up there, and the root page only appears once the response arrives.
        initView();
        checkRepertorys();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.text_warehouse_manage));
        btnPublic.setText(mContext.getString(R.string.edit));
        btnPublic.setVisibility(View.VISIBLE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text switches to search mode: the search list is shown and the
                // page container is hidden. The filter does not run here; it runs only on the
                // search action or a refresh.
                if (s.length() > 0) {
                    layoutHcRepertory.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                    isSearch = true;
                } else {
                    layoutHcRepertory.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    isSearch = false;
                }
                // Passing null because no item is known to be selected after the mode switch, so
                // the edit bar falls back to the delete/disable/edit layout.
                resetButtons(null);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning true for every action means other
                // editor actions are consumed as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Waits 500 ms, then mHandler triggers the refresh, and the refresh runs
                    // searchRepertory.
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
                return true;
            }
        });


        //耗材仓库管理
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The box is read when the refresh runs, so the filter always uses the text
                // present at that moment, not the text at the time of the key press.
                keyword = etSearch.getText().toString().trim();
                searchRepertory(keyword);
            }
        });
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchHcRepertoryAdapter = new HcRepertoryManagePageAdapter(mContext);
        // The adapter is given the searchHcRepertorys list object itself, which searchRepertory
        // clears and refills in place.
        mSearchHcRepertoryAdapter.setRepertoryList(searchHcRepertorys);
        mListView.getRefreshableView().setAdapter(mSearchHcRepertoryAdapter);
        mSearchHcRepertoryAdapter.setmOnItemChooseListener(new HcRepertoryManagePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(boolean isChecked, int position) {
                Repertory repertory = searchHcRepertorys.get(position);
                // Only a checked item updates the bar; unchecking leaves the buttons as they were.
                if (isChecked) {
                    resetButtons(repertory);
                }
            }
        });
    }

    /**
     * Case-sensitive substring match on name or code across the whole flat list, at every level
     * and not just the open page. An empty key matches every entry, because contains("") is true.
     * For example, key "A1" matches code "A10" and also a name containing "A1". The method ends
     * the list's refresh state when done.
     */
    private void searchRepertory(String key) {
        searchHcRepertorys.clear();
        for (int i = 0; i < hcRepertorys.size(); i++) {
            Repertory hcRepertory = hcRepertorys.get(i);
            if (hcRepertory.getName().contains(key) || hcRepertory.getCode().contains(key)) {
                searchHcRepertorys.add(hcRepertory);
            }
        }
        if (searchHcRepertorys.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchHcRepertoryAdapter.setRepertoryList(searchHcRepertorys);
        mSearchHcRepertoryAdapter.notifyDataSetChanged();
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
    }

    //将仓库列表组合成树形结构
    private void recursiveRepertory(List<Repertory> list) {
        topHighRepertoryList.clear();
        tempMap.clear();
        int len = list.size();
        for (int i = 0; i < len; i++) {
            Repertory barBeanToTree = list.get(i);
            tempMap.put(barBeanToTree.getCode(), barBeanToTree);
        }
        for (int i = 0; i < len; i++) {
            //遍历所有的节点，根据父id进行分类放入对应
            Repertory unitTree = list.get(i);
            if (TextUtils.isEmpty(unitTree.getParentCode())) {
                topHighRepertoryList.add(unitTree);
            } else {
                Repertory parentResult = tempMap.get(unitTree.getParentCode());
                if (parentResult != null) {
                    unitTree.setParentCode(parentResult.getCode());
                    List<Repertory> equipmentList1 = parentResult.getChildList();
                    if (equipmentList1 == null) {
                        List<Repertory> mEquipmentList = new ArrayList<>();
                        mEquipmentList.add(unitTree);
                        parentResult.setChildList(mEquipmentList);
                    } else {
                        equipmentList1.add(unitTree);
                    }
                } else {
                    topHighRepertoryList.add(unitTree);
                }
            }
        }
    }

    /**
     * Pushes a page for the chosen warehouse. level is bumped first so the new fragment gets a
     * fresh tag. The fragment is recorded in stackFragments before the transaction and the crumb
     * after it, which keeps stackFragments one ahead of breadCrumbList. A warehouse with no child
     * list passes null in the bundle.
     */
    public void addFragment(Repertory hcRepertory) {
        level++;
        List<Repertory> childList = hcRepertory.getChildList();
        HcRepertoryManagePageFragment hcRepertoryManagePageFragment = new HcRepertoryManagePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentHcRepertory", hcRepertory);
        bundle.putSerializable("ChildHcRepertory", (ArrayList<Repertory>) childList);
        hcRepertoryManagePageFragment.setArguments(bundle);//这里将要传递的数据放入bundle中，稍后在fragment中获取到
        stackFragments.add(hcRepertoryManagePageFragment);
        replaceFragment(hcRepertoryManagePageFragment, true, false, String.valueOf(level));
        breadCrumbList.add(hcRepertory);
        resetButtons(hcRepertory);
    }

    /**
     * With one crumb, that crumb is shown as the previous level and the current label is blank.
     * With two or more, the last two are shown: crumbs [A, B, C] give previous B and current C.
     * With no crumbs, the whole bar is hidden.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                Repertory previousCrumb = breadCrumbList.get(0);
                tvPreviousOrgan.setText(previousCrumb.getName());
                tvCurrentOrgan.setText("");
            } else {
                Repertory previousCrumb = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previousCrumb.getName());
                Repertory currentCrumb = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(currentCrumb.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * In search mode the add bar is never shown. In edit mode the enable bar appears only when the
     * given warehouse is disabled; otherwise the delete/disable/edit bar appears, including when
     * the argument is null. Outside edit mode the add bar shows only in tree mode. The add label
     * reads "lower level" whenever any page beyond the root is open.
     */
    public void resetButtons(Repertory hcRepertory) {
        if (isSearch) {
            layoutAddHcRepertory.setVisibility(View.GONE);
            if (isEdit) {
                layoutAddHcRepertory.setVisibility(View.GONE);
                if (hcRepertory != null && hcRepertory.isDisabled()) {
                    layoutStartUseHcRepertory.setVisibility(View.VISIBLE);
                    layoutHandleHcRepertory.setVisibility(View.GONE);
                } else {
                    layoutHandleHcRepertory.setVisibility(View.VISIBLE);
                    layoutStartUseHcRepertory.setVisibility(View.GONE);
                }
            } else {
                layoutHandleHcRepertory.setVisibility(View.GONE);
                layoutStartUseHcRepertory.setVisibility(View.GONE);
            }
        } else {
            if (isEdit) {
                layoutAddHcRepertory.setVisibility(View.GONE);
                if (hcRepertory != null && hcRepertory.isDisabled()) {
                    layoutStartUseHcRepertory.setVisibility(View.VISIBLE);
                    layoutHandleHcRepertory.setVisibility(View.GONE);
                } else {
                    layoutHandleHcRepertory.setVisibility(View.VISIBLE);
                    layoutStartUseHcRepertory.setVisibility(View.GONE);
                }
            } else {
                layoutAddHcRepertory.setVisibility(View.VISIBLE);
                layoutHandleHcRepertory.setVisibility(View.GONE);
                layoutStartUseHcRepertory.setVisibility(View.GONE);
            }
            if (breadCrumbList.size() > 0) {
                tvAddRepertory.setText(mContext.getString(R.string.add_lower_level_repertory));
            } else {
                tvAddRepertory.setText(mContext.getString(R.string.add_hc_repertory));
            }
        }
    }

    /**
     * When replace is false: a new tag hides the current fragment and adds the target; an existing
     * hidden tag swaps it in; an existing visible tag changes nothing but can still add a
     * back-stack entry. The four animations cover enter, exit, pop-enter and pop-exit.
     * commitAllowingStateLoss avoids an exception if the commit happens after state is saved, at
     * the cost of this transaction possibly being lost on restore.
     */
    private void replaceFragment(Fragment targetFragment, boolean addToBackStack, boolean replace, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (replace) {
            transaction.replace(R.id.container, targetFragment, tag);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, targetFragment, tag);
                currentFragment = targetFragment;
            } else {
                if (fragment.isHidden()) {
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);
                    }
                    transaction.show(fragment);
                    currentFragment = fragment;
                }
            }
        }

        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Linear scan for an exact code match, where the first match wins. A root warehouse has an
     * empty parent code, which matches no entry's code here, so the result is null.
     */
    private Repertory findParentRepertory(String code) {
        if (hcRepertorys != null) {
            for (int i = 0; i < hcRepertorys.size(); i++) {
                Repertory hcRepertory = hcRepertorys.get(i);
                if (hcRepertory.getCode().equals(code)) {
                    return hcRepertory;
                }
            }
        }
        return null;
    }

    @OnClick({R.id.btnBack, R.id.btnDelete, R.id.btnDisable, R.id.btnEdit, R.id.btnPublic,
            R.id.btnStartUse, R.id.imgClear, R.id.layoutAddHcRepertory, R.id.tvPreviousOrgan})
    @Override
    public void onClick(View v) {
        // All actions that work on an item (delete, disable, edit, enable) first ask
        // findCurrentReperoty for the selection and show a short prompt when nothing is selected.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnDelete:
                Repertory repertory = findCurrentReperoty();
                if (repertory != null) {
                    DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_hc_repertory), false);
                    dialogPublic.setCancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic.dismiss();
                        }
                    });
                    // The listener set with setNegativeListener is the one that carries out the
                    // action; setCancleListener only closes the dialog.
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteRepertory(repertory);
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                }
                break;
            case R.id.btnDisable:
                Repertory disableRepertory = findCurrentReperoty();
                if (disableRepertory != null) {
                    DialogPublic dialogPublic1 = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_disable_repertory), false);
                    dialogPublic1.setCancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic1.dismiss();
                        }
                    });
                    dialogPublic1.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic1.dismiss();
                            disableOrEnable(disableRepertory, false);
                        }
                    });
                    dialogPublic1.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                }
                break;
            case R.id.btnEdit:
                Repertory currentRepertory = findCurrentReperoty();
                if (currentRepertory != null) {
                    // Looks up the parent by code in the flat list. For a root warehouse the
                    // result is null, and the extra is still added with a null value.
                    Repertory parentHcRepertory = findParentRepertory(currentRepertory.getParentCode());
                    intent = new Intent(mContext, EditHcRepertoryActivity.class);
                    intent.putExtra("hcRepertory", currentRepertory);
                    intent.putExtra("ParentHcRepertory", parentHcRepertory);
                    startActivity(intent);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                }
                break;
            case R.id.btnPublic:
                switchEdit();
                break;
            case R.id.btnStartUse:
                Repertory enableCurrentRepertory = findCurrentReperoty();
                if (enableCurrentRepertory != null) {
                    DialogPublic dialogPublic2 = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_enable_repertory), false);
                    dialogPublic2.setCancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic2.dismiss();
                        }
                    });
                    dialogPublic2.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic2.dismiss();
                            disableOrEnable(enableCurrentRepertory, true);
                        }
                    });
                    dialogPublic2.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                }
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.layoutAddHcRepertory:
                intent = new Intent(mContext, EditHcRepertoryActivity.class);
                Repertory hcRepertory = null;//父节点
                // A parent is passed only while the page stack is visible and a page beyond the
                // root is open. From search mode or from the root page, the new warehouse is
                // created without a parent.
                if (container.isShown()) {
                    if (breadCrumbList.size() > 0) {
                        hcRepertory = breadCrumbList.get(breadCrumbList.size() - 1);
                    }
                }
                if (hcRepertory != null) {
                    intent.putExtra("ParentHcRepertory", hcRepertory);
                }
                startActivity(intent);
                break;
            case R.id.tvPreviousOrgan:
                // Tapping the previous crumb goes back exactly one level.
                popPreviousPage();
                break;
        }
    }

    /**
     * While the page container is shown, the selection is taken from the child list of the top
     * page; otherwise it comes from the search results. The first selected entry wins. isShown
     * also depends on ancestor visibility, not just on the container's own flag.
     */
    private Repertory findCurrentReperoty() {
        boolean isShown = container.isShown();
        Repertory repertory = null;
        if (isShown) {
            if (stackFragments.size() > 0) {
                HcRepertoryManagePageFragment fragment = stackFragments.get(stackFragments.size() - 1);
                List<Repertory> currentRepertorys = fragment.getChildRepertorys();
                if (currentRepertorys != null) {
                    for (int i = 0; i < currentRepertorys.size(); i++) {
                        Repertory hcRepertory = currentRepertorys.get(i);
                        if (hcRepertory.isSelected()) {
                            repertory = hcRepertory;
                            break;
                        }
                    }
                }
            }
        } else {
            if (searchHcRepertorys != null) {
                for (int i = 0; i < searchHcRepertorys.size(); i++) {
                    Repertory hcRepertory = searchHcRepertorys.get(i);
                    if (hcRepertory.isSelected()) {
                        repertory = hcRepertory;
                        break;
                    }
                }
            }
        }
        return repertory;
    }

    /**
     * Toggles edit mode and pushes the new state to the search adapter and to every stacked page,
     * not just the top one, so pages revealed by going back already match.
     */
    private void switchEdit() {
        if (isEdit) {
            btnPublic.setText(mContext.getString(R.string.edit));
            isEdit = false;
        } else {
            btnPublic.setText(mContext.getString(R.string.cancel));
            isEdit = true;
        }
        resetButtons(null);
        mSearchHcRepertoryAdapter.setEdit(isEdit);
        mSearchHcRepertoryAdapter.notifyDataSetChanged();
        updateFragmentState(isEdit);
    }

    private void updateFragmentState(boolean isEdit) {
        for (int i = 0; i < stackFragments.size(); i++) {
            HcRepertoryManagePageFragment fragment = stackFragments.get(i);
            fragment.setEdit(isEdit);
        }
    }

    /**
     * Pops one back-stack entry and drops the last crumb and page. popBackStack is asynchronous,
     * so the two lists change before the fragment manager does. currentFragment is moved to the
     * new top so the next replaceFragment hides the right page.
     */
    private void popPreviousPage() {
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        if (stackFragments.size() > 0) {
            stackFragments.remove(stackFragments.size() - 1);
        }
        currentFragment = stackFragments.isEmpty() ? null : stackFragments.get(stackFragments.size() - 1);
        resetButtons(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacts only to the first key-down of a press. With exactly one entry, which is the root
        // page, the activity finishes. With more entries, one level is popped. With none, as
        // before the first load has added the root page, nothing is popped and the activity stays
        // open.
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
     * Loads the whole warehouse list, ordered by code, from a host read from preferences.
     * Quick-experience mode uses a separate host and scheme. The progress dialog opens before the
     * request and closes afterwards and on error. This method is used both for the first load and,
     * through onEvent, for every later reload.
     */
    private void checkRepertorys() {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/fuzzy/Warehouse?orderBy=code";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/fuzzy/Warehouse?orderBy=code";
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Repertory>>() {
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
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<Repertory> response) {
                L.e(response.toString());
                try {
                    // On success with results, the tree is rebuilt from the new list before the
                    // views read from it. On failure, the server's status message is shown. Any
                    // exception thrown while handling the response is caught here, so a malformed
                    // response does not escape the callback.
                    if (isSuccess) {
                        // Null results leave the existing views and the field untouched.
                        List<Repertory> results = response.getResults();
                        if (results != null) {
                            hcRepertorys = results;
                            recursiveRepertory(hcRepertorys);
                            showViewWithData();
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

    /**
     * Posts an empty body to the delete path for the warehouse's code. Local lists are not changed
     * here. On success the same object is tagged with event type 3 and posted, and onEvent then
     * reloads everything from the server.
     */
    public void deleteRepertory(final Repertory repertory) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/warehouse/{code}/delete".replace("{code}", repertory.getCode());
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/warehouse/{code}/delete".replace("{code}", repertory.getCode());
        }
        L.e(url);
        OkHttp3ClientManager.postAsyn(mContext, url, "", new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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

            // Failures are logged and shown to the user, as for the load request.
            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    repertory.setEventBusMessageType(3);
                    EventBus.getDefault().post(repertory);
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Posts a JSON body holding a single flag: disabling sends {"enable":false} and enabling sends
     * {"enable":true}. On success, as with delete, the object is tagged with type 3 and posted so
     * that onEvent reloads the list.
     */
    public void disableOrEnable(final Repertory repertory, final boolean isEnable) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/warehouse/{code}/state/put".replace("{code}", repertory.getCode());
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/warehouse/{code}/state/put".replace("{code}", repertory.getCode());
        }
        L.e(url);
        Map<String, Boolean> map = new HashMap<>();
        map.put("enable", isEnable);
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    repertory.setEventBusMessageType(3);
                    EventBus.getDefault().post(repertory);
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * On a reload (isAdded true), the existing stack is refreshed in place rather than a new root
     * being pushed. Crumbs are swapped for the fresh objects with the same code, and the stack is
     * cut back at the first crumb whose code vanished, such as a deleted warehouse.
     */
    private void showViewWithData() {
        if (isAdded) {
            // Each crumb is matched by code against the new list, and matching stops at the first
            // crumb that has no match. Example: crumbs [A, B, C] with B deleted give newlist [A].
            // stackFragments then holds 4 pages and is popped until it holds 2, so the pages for B
            // and C are removed.
            List<Repertory> newlist = new ArrayList<>();
            for (int i = 0; i < breadCrumbList.size(); i++) {
                Repertory hcRepertory = breadCrumbList.get(i);
                Repertory repertory = null;
                for (int j = 0; j < hcRepertorys.size(); j++) {
                    Repertory hcRepertory1 = hcRepertorys.get(j);
                    if (hcRepertory.getCode().equals(hcRepertory1.getCode())) {
                        repertory = hcRepertory1;
                        break;
                    }
                }
                if (repertory == null) {
                    break;
                }
                newlist.add(repertory);
            }
            while (stackFragments.size() > newlist.size() + 1) {
                popPreviousPage();
            }
            // popPreviousPage has already trimmed breadCrumbList, but it is replaced here by the
            // fresh objects so later lookups see the reloaded data.
            breadCrumbList = newlist;
            updateFragmentData();
            // In search mode the filter is run again after a delay, because the search list still
            // holds objects from the previous load.
            if (isSearch) {
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
            isAdded = false;
        } else {
            // First load: the root page gets the top-level list and a null parent. It is tagged
            // with the starting level and added to the back stack, which is the single entry that
            // onKeyDown treats as the last page.
            HcRepertoryManagePageFragment hcRepertoryManagePageFragment = new HcRepertoryManagePageFragment();
            childList = topHighRepertoryList;
            Bundle bundle = new Bundle();
            bundle.putSerializable("ParentHcRepertory", (Repertory) null);
            bundle.putSerializable("ChildHcRepertory", childList);
            hcRepertoryManagePageFragment.setArguments(bundle);//这里将要传递的数据放入bundle中，稍后在fragment中获取到
            stackFragments.add(hcRepertoryManagePageFragment);
            replaceFragment(hcRepertoryManagePageFragment, true, false, String.valueOf(level));
        }
    }


    /**
     * Page 0 receives the refilled root list. Page i receives the fresh object for crumb i-1
     * together with that object's children. A page whose crumb code is not found in the new list
     * is left unchanged. A leaf warehouse passes a null child list.
     */
    private void updateFragmentData() {
        for (int i = 0; i < stackFragments.size(); i++) {
            HcRepertoryManagePageFragment fragment = stackFragments.get(i);
            if (i == 0) {
                childList = topHighRepertoryList;
                fragment.updateData(null, childList);
            } else {
                Repertory hcRepertory = breadCrumbList.get(i - 1);
                Repertory repertory = null;
                for (int j = 0; j < hcRepertorys.size(); j++) {
                    Repertory hcRepertory1 = hcRepertorys.get(j);
                    if (hcRepertory.getCode().equals(hcRepertory1.getCode())) {
                        repertory = hcRepertory1;
                        break;
                    }
                }
                if (repertory != null) {
                    childList = (ArrayList<Repertory>) repertory.getChildList();
                    fragment.updateData(repertory, childList);
                }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Repertory repertory) {
        //根据标记解析数据
        switch (repertory.getEventBusMessageType()) {
            case 1://重新获取仓库数据
                isAdded = true;
                checkRepertorys();
                break;
            case 3://删除或启用/停用后刷新
                isAdded = true;
                checkRepertorys();
                break;
            case 2://更新了某仓库数据后刷新数据
                int repertoryIndex = searchHcRepertorys.indexOf(repertory);
                if (repertoryIndex >= 0) {
                    searchHcRepertorys.set(repertoryIndex, repertory);
                    mSearchHcRepertoryAdapter.setRepertoryList(searchHcRepertorys);
                    mSearchHcRepertoryAdapter.notifyDataSetChanged();
                }
                // A posted Runnable is run by the handler's dispatchMessage instead of
                // handleMessage, so this does not trigger the search refresh.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int index = hcRepertorys.indexOf(repertory);
                        if (index >= 0) {
                            hcRepertorys.set(index, repertory);
                        }
                        updateChildList(repertory);
                    }
                });
                break;
        }
    }

    /**
     * Puts the edited object into the tree. A root warehouse replaces its entry in the roots list;
     * any other warehouse replaces its entry in the child list of its parent, which is found
     * through tempMap. If the parent or the entry cannot be found, nothing changes.
     */
    private void updateChildList(Repertory repertory) {
        if (TextUtils.isEmpty(repertory.getParentCode())) {
            int repertoryIndex = topHighRepertoryList.indexOf(repertory);
            if (repertoryIndex >= 0) {
                topHighRepertoryList.set(repertoryIndex, repertory);
            }
        } else {
            Repertory parentResult = tempMap.get(repertory.getParentCode());
            if (parentResult != null) {
                List<Repertory> childList = parentResult.getChildList();
                if (childList != null) {
                    int repertoryIndex = childList.indexOf(repertory);
                    if (repertoryIndex >= 0) {
                        childList.set(repertoryIndex, repertory);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed, matching the registration made in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }
}
