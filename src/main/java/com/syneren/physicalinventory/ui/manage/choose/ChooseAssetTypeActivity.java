/*
 * Lets the user pick one or more asset types from a tree shown as stacked pages, or through a
 * keyword search, and returns the picks to the caller as an activity result under "assetType".
 * onCreate loads every enabled type ordered by code, marks the ones the caller passed in, and
 * links them into a tree with recursiveAssetType. That tree must exist before any page opens,
 * because each page lists a type's child list. The top page comes from showViewWithData and each
 * deeper page from addFragment, which pushes a back-stack entry tagged with the page level and a
 * breadcrumb; popPreviousPage undoes both. A search hides the page container and shows a flat
 * result list, whose items can be chosen directly or opened as a page.
 */
package com.syneren.physicalinventory.ui.manage.choose;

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
import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewAssetTypeDao;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetTypePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.chooseassettype.ChooseAssetTypePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseAssetTypeActivity extends SwipeBackActivity implements View.OnClickListener {
    private NewAssetTypeDao assetTypeDao;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Page now shown in the container. replaceFragment hides it before showing another, and the
     * back-stack listener resets it after a pop.
     */
    private Fragment currentFragment;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    private FragmentManager fm;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    private InputMethodManager imm;
    private boolean isMoreChoose;
    @BindView(R.id.layoutAssetType)
    RelativeLayout layoutAssetType;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    private Context mContext;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    private ChooseAssetTypePageAdapter mSearchAssetTypeAdapter;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Types whose child pages are open, in order from the top. The top page itself has no crumb.
     */
    private List<NewAssetType> breadCrumbList = new ArrayList();
    private String keyword = "";
    /**
     * Tag of the newest page. It starts at 1 for the top page and nothing decrements it, so each
     * new page gets a tag that no live fragment has.
     */
    private int level = 1;
    /**
     * Every enabled type loaded in onCreate. In multi-choose mode the confirm button returns the
     * ones whose selected flag is set.
     */
    private List<NewAssetType> assetTypes = new ArrayList();
    /**
     * Results of the latest search. Adapter positions index into this list.
     */
    private List<NewAssetType> searchAssetTypes = new ArrayList();

    @Override // cn.bingoogolapple.swipebacklayout.SwipeBackActivity, androidx.activity.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assettype_choose);
        ButterKnife.bind(this);
        this.mContext = this;
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this.mContext, R.color.main_white_color), true);
        this.imm = (InputMethodManager) this.mContext.getApplicationContext().getSystemService("input_method");
        // greenDAO keeps loaded entities in an identity cache. Clearing it makes the queries below
        // build fresh objects, so the selection flags and child lists set here start empty.
        MyApplication.getInstance().getDaoSession().clear();
        List<NewAssetType> preselected = (ArrayList) getIntent().getSerializableExtra("assetType");
        this.isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", false);
        this.assetTypeDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.fm = supportFragmentManager;
        // A back-stack entry's name is the tag of the page it added. After a pop, the top entry's
        // name therefore finds the page now visible. With no entries left, currentFragment is kept
        // as it was.
        supportFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
            public void onBackStackChanged() {
                int count = ChooseAssetTypeActivity.this.fm.getBackStackEntryCount();
                if (count > 0) {
                    ChooseAssetTypeActivity.this.currentFragment = ChooseAssetTypeActivity.this.fm.findFragmentByTag(ChooseAssetTypeActivity.this.fm.getBackStackEntryAt(count - 1).getName());
                }
            }
        });
        initView();
        // The tree and the selection marks below are built on these objects, and addFragment reads
        // child lists from them later.
        List<NewAssetType> enabledTypes = this.assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Disabled.eq(false)).orderAsc(NewAssetTypeDao.Properties.Code).build().list();
        this.assetTypes = enabledTypes;
        // Mark the types passed in by the caller as already selected
        if (preselected != null && preselected.size() > 0) {
            // Types are matched by id, not by object. For example, if the caller passed types with
            // ids 3 and 7, both loaded rows get selected; ids that match no enabled row are
            // ignored.
            for (int i = 0; i < preselected.size(); i++) {
                NewAssetType chosen = preselected.get(i);
                for (int j = 0; j < this.assetTypes.size(); j++) {
                    NewAssetType loaded = this.assetTypes.get(j);
                    if (chosen.getId() == loaded.getId()) {
                        loaded.setSelected(true);
                    }
                }
            }
        }
        // Child lists must be built before any page is opened, since addFragment shows nothing for
        // a type without children.
        recursiveAssetType(this.assetTypes);
        // With zero or several preselected types the top page is shown. With exactly one, the
        // screen opens on the page that lists it.
        if (preselected == null || preselected.size() != 1) {
            showViewWithData();
            return;
        }
        NewAssetType chosen = preselected.get(0);
        // When the passed copy has no parent code, the enabled row with the same id is used
        // instead. If no such row exists, the top page is shown.
        if (TextUtils.isEmpty(chosen.getParentTypeCode())) {
            chosen = this.assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Disabled.eq(false), NewAssetTypeDao.Properties.Id.eq(Long.valueOf(chosen.getId()))).build().unique();
            if (chosen == null) {
                showViewWithData();
                return;
            }
        }
        findParentAssetType(chosen);
    }

    List<NewAssetType> parentAssetTypes = new ArrayList();

    // Collects the ancestor chain of the given type (root first), then opens the pages down to it
    private void findParentAssetType(NewAssetType newAssetType) {
        NewAssetType parent;
        List<NewAssetType> list = this.assetTypes;
        if (list != null) {
            int i = 0;
            while (true) {
                if (i >= list.size()) {
                    parent = null;
                    break;
                }
                parent = this.assetTypes.get(i);
                if (!TextUtils.isEmpty(newAssetType.getParentTypeCode()) && parent.getCode().equals(newAssetType.getParentTypeCode())) {
                    break;
                }
                i++;
            }
            // A type with no parent code, or whose parent is not among the enabled types, ends the
            // climb, and the null put at the front stands for the top page. Example: C under B
            // under A leaves parentAssetTypes as [null, A, B]. The preselected type itself is
            // never added.
            if (parent == null) {
                this.parentAssetTypes.add(0, null);
                recursionParentFragmentToCurrentType();
                return;
            }
            this.parentAssetTypes.add(0, parent);
            findParentAssetType(parent);
        }
    }

    /**
     * Opens pages in list order. The null shows the top page, and each type then opens its child
     * page. For [null, A, B] the screen ends on B's children, the list that holds the preselected
     * type, with crumbs A and B.
     */
    private void recursionParentFragmentToCurrentType() {
        List<NewAssetType> list = this.parentAssetTypes;
        if (list != null) {
            for (int i = 0; i < this.parentAssetTypes.size(); i++) {
                NewAssetType newAssetType = list.get(i);
                if (newAssetType == null) {
                    showViewWithData();
                } else {
                    addFragment(newAssetType);
                }
            }
        }
    }

    /**
     * The top page has no parent type and lists the roots from recursiveAssetType. Its tag is the
     * current level, which is 1 here because no page has been added yet.
     */
    private void showViewWithData() {
        ChooseAssetTypePageFragment chooseAssetTypePageFragment = new ChooseAssetTypePageFragment();
        ArrayList<NewAssetType> topTypes = this.topHighAssetTypeList;
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", this.isMoreChoose);
        bundle.putSerializable("ParentAssetType", null);
        bundle.putSerializable("ChildAssetType", topTypes);
        chooseAssetTypePageFragment.setArguments(bundle);
        replaceFragment(chooseAssetTypePageFragment, true, false, String.valueOf(this.level));
    }

    private void initView() {
        this.tvTitle.setText(this.mContext.getString(R.string.choose_asset_type));
        // The confirm button appears only in multi-choose mode. In single-choose mode a pick
        // returns through chooseAssetType or chooseAssetTypes.
        if (this.isMoreChoose) {
            this.btnPublic.setVisibility(View.VISIBLE);
            this.btnPublic.setText(this.mContext.getString(R.string.sure));
        }
        this.btnClose.setVisibility(View.VISIBLE);
        this.etSearch.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // Any text switches the screen from the page stack to the search result list and
                // hides the crumb bar.
                if (editable.length() > 0) {
                    ChooseAssetTypeActivity.this.layoutAssetType.setVisibility(View.VISIBLE);
                    ChooseAssetTypeActivity.this.container.setVisibility(View.GONE);
                    ChooseAssetTypeActivity.this.imgClear.setVisibility(View.VISIBLE);
                    ChooseAssetTypeActivity.this.layoutCrumbView.setVisibility(View.GONE);
                    return;
                }
                // When the text is cleared the pages come back, but the crumb bar stays hidden
                // until resetBreadCrumbView runs.
                ChooseAssetTypeActivity.this.layoutAssetType.setVisibility(View.GONE);
                ChooseAssetTypeActivity.this.container.setVisibility(View.VISIBLE);
                ChooseAssetTypeActivity.this.imgClear.setVisibility(View.GONE);
            }
        });
        this.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search runs only on the search action, not on each keystroke, and every
                // editor action is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ChooseAssetTypeActivity.this.imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    ChooseAssetTypeActivity chooseAssetTypeActivity = ChooseAssetTypeActivity.this;
                    chooseAssetTypeActivity.keyword = chooseAssetTypeActivity.etSearch.getText().toString().trim();
                    ChooseAssetTypeActivity chooseAssetTypeActivity2 = ChooseAssetTypeActivity.this;
                    chooseAssetTypeActivity2.searchAssetType(chooseAssetTypeActivity2.keyword);
                    return true;
                }
                return true;
            }
        });
        // The result list is a plain list: pull-to-refresh is off in both directions.
        this.mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        this.mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(this.mContext, 0, 1, ContextCompat.getColor(this.mContext, R.color.divider)));
        ChooseAssetTypePageAdapter chooseAssetTypePageAdapter = new ChooseAssetTypePageAdapter(this.mContext);
        this.mSearchAssetTypeAdapter = chooseAssetTypePageAdapter;
        chooseAssetTypePageAdapter.setMoreChoose(this.isMoreChoose);
        // The adapter gets the list reference. searchAssetType assigns a new list, so it must hand
        // that list to the adapter again.
        this.mSearchAssetTypeAdapter.setAssetTypeList(this.searchAssetTypes);
        this.mListView.getRefreshableView().setAdapter(this.mSearchAssetTypeAdapter);
        this.mSearchAssetTypeAdapter.setmOnItemChooseListener(new ChooseAssetTypePageAdapter.OnItemChooseListener() {
            @Override // com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetTypePageAdapter.OnItemChooseListener
            public void onChoose(final int position, final boolean isChecked) {
                // Handler() binds to this thread's looper, so the result is sent on the main
                // thread 200 ms later. The position is read at the tap, so a later search does not
                // change the result.
                final NewAssetType newAssetType = ChooseAssetTypeActivity.this.searchAssetTypes.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        ArrayList chosen = new ArrayList();
                        chosen.add(newAssetType);
                        // An unchecked item returns a null list rather than an empty one.
                        ChooseAssetTypeActivity.this.chooseAssetTypes(!isChecked ? null : chosen);
                    }
                }, 200L);
            }
        });
        this.mSearchAssetTypeAdapter.setmOnAssetTypeItemClickListener(new ChooseAssetTypePageAdapter.OnItemClickListener() {
            @Override // com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetTypePageAdapter.OnItemClickListener
            public void onLongClick(int position) {
            }

            @Override // com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetTypePageAdapter.OnItemClickListener
            public void onClick(int position) {
                // setText runs the text watcher at once, which swaps the results back for the
                // pages before the item's child page is added. A type with no children opens no
                // page.
                ChooseAssetTypeActivity.this.etSearch.setText("");
                ChooseAssetTypeActivity.this.addFragment(ChooseAssetTypeActivity.this.searchAssetTypes.get(position));
            }
        });
    }

    private void searchAssetType(String searchKey) {
        // Matches enabled types whose name or code contains the key anywhere, ordered by code. For
        // example, the key "01" finds both a type coded "0102" and one named "Bay 01".
        List<NewAssetType> list = this.assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Disabled.eq(false)).whereOr(NewAssetTypeDao.Properties.Name.like("%" + searchKey + "%"), NewAssetTypeDao.Properties.Code.like("%" + searchKey + "%")).orderAsc(NewAssetTypeDao.Properties.Code).list();
        this.searchAssetTypes = list;
        if (list.size() > 0) {
            this.tvNoRecode.setVisibility(View.GONE);
        } else {
            this.tvNoRecode.setVisibility(View.VISIBLE);
        }
        // The field now refers to a new list, so the adapter must be given it again before the
        // notify.
        this.mSearchAssetTypeAdapter.setAssetTypeList(this.searchAssetTypes);
        this.mSearchAssetTypeAdapter.notifyDataSetChanged();
    }

    public void chooseAssetType(NewAssetType newAssetType) {
        Intent intent = new Intent();
        // The flag is cleared on the object before it is placed in the intent, so the returned
        // type does not come back marked as selected.
        newAssetType.setSelected(false);
        intent.putExtra("assetType", newAssetType);
        // This returns a single type under "assetType", while chooseAssetTypes returns a list
        // under the same key.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The list may be null, as the search list sends for an unchecked item, or empty when nothing
     * is selected. Either way the screen closes with RESULT_OK.
     */
    public void chooseAssetTypes(ArrayList<NewAssetType> chosen) {
        Intent intent = new Intent();
        intent.putExtra("assetType", chosen);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void addFragment(NewAssetType newAssetType) {
        // The level grows even when no page is opened below, so later tags skip that number; tags
        // only need to differ.
        this.level++;
        ArrayList<NewAssetType> childTypes = (ArrayList) newAssetType.getChildList();
        // Child lists exist only where recursiveAssetType linked children, so a leaf type opens
        // nothing and adds no crumb.
        if (childTypes == null || childTypes.size() <= 0) {
            return;
        }
        ChooseAssetTypePageFragment chooseAssetTypePageFragment = new ChooseAssetTypePageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsMoreChoose", this.isMoreChoose);
        bundle.putSerializable("ParentAssetType", newAssetType);
        bundle.putSerializable("ChildAssetType", childTypes);
        chooseAssetTypePageFragment.setArguments(bundle);
        replaceFragment(chooseAssetTypePageFragment, true, false, String.valueOf(this.level));
        // The crumb is pushed only together with a back-stack entry. This keeps popPreviousPage's
        // single removal paired with a single pop.
        this.breadCrumbList.add(newAssetType);
    }

    /**
     * With one crumb, the previous label shows it and the current label is blank. With more, the
     * previous label shows the second-to-last crumb and the current label shows the last: for
     * crumbs [A, B, C] that is B and C.
     */
    public void resetBreadCrumbView() {
        if (this.breadCrumbList.size() > 0) {
            this.layoutCrumbView.setVisibility(View.VISIBLE);
            if (this.breadCrumbList.size() == 1) {
                NewAssetType previousCrumb = this.breadCrumbList.get(0);
                this.tvPreviousOrgan.setText(previousCrumb.getName());
                this.tvCurrentOrgan.setText("");
            } else {
                NewAssetType previousCrumb = this.breadCrumbList.get(this.breadCrumbList.size() - 2);
                this.tvPreviousOrgan.setText(previousCrumb.getName());
                NewAssetType currentCrumb = this.breadCrumbList.get(this.breadCrumbList.size() - 1);
                this.tvCurrentOrgan.setText(currentCrumb.getName());
            }
        } else {
            this.layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * Every caller here passes replace false, so pages are added on top and hidden rather than
     * replaced. A page lower in the stack keeps its state while hidden.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean replace, String tag) {
        FragmentTransaction beginTransaction = this.fm.beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (replace) {
            beginTransaction.replace(R.id.container, fragment, tag);
        } else {
            Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
            // A new tag hides the current page and adds the new one. An existing hidden page is
            // shown again instead. An existing visible page leaves the transaction empty.
            if (findFragmentByTag == null) {
                Fragment fragment2 = this.currentFragment;
                if (fragment2 != null) {
                    beginTransaction.hide(fragment2);
                }
                beginTransaction.add(R.id.container, fragment, tag);
                this.currentFragment = fragment;
            } else if (findFragmentByTag.isHidden()) {
                Fragment fragment3 = this.currentFragment;
                if (fragment3 != null) {
                    beginTransaction.hide(fragment3);
                }
                beginTransaction.show(findFragmentByTag);
                this.currentFragment = findFragmentByTag;
            }
        }
        // The entry is named with the tag so the back-stack listener can find this page again.
        if (addToBackStack) {
            beginTransaction.addToBackStack(tag);
        }
        // Unlike commit, this does not throw if the activity has already saved its state; the
        // change may then be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override // android.view.View.OnClickListener
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.tvPreviousOrgan, R.id.btnClose, R.id.imgClear})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            // One entry means only the top page is open, so back closes the screen instead of
            // popping to an empty container.
            if (this.fm.getBackStackEntryCount() == 1) {
                finish();
                return;
            } else {
                popPreviousPage();
                return;
            }
        }
        if (id != R.id.btnPublic) {
            if (id == R.id.tvPreviousOrgan) {
                popPreviousPage();
                return;
            }
            // Closing sets no result, so the caller receives the activity's default canceled
            // result.
            if (id != R.id.btnClose) {
                if (id != R.id.imgClear) {
                    return;
                }
                // The watcher reacts to the empty text by hiding the result list.
                this.etSearch.setText("");
                return;
            } else {
                finish();
                return;
            }
        }
        // Confirm returns every loaded type whose selected flag is set, from any page. This
        // includes the preselected ones unless they were unmarked.
        List<NewAssetType> list = this.assetTypes;
        if (list != null) {
            ArrayList<NewAssetType> chosen = new ArrayList<>();
            for (int i = 0; i < this.assetTypes.size(); i++) {
                NewAssetType assetType = list.get(i);
                if (assetType.isSelected()) {
                    chosen.add(assetType);
                }
            }
            chooseAssetTypes(chosen);
        }
    }

    /**
     * popBackStack only queues the pop, while the crumb is removed at once. On the top page there
     * is no crumb, and the size check keeps remove from failing on an empty list.
     */
    private void popPreviousPage() {
        this.fm.popBackStack();
        if (this.breadCrumbList.size() > 0) {
            List<NewAssetType> list = this.breadCrumbList;
            list.remove(list.size() - 1);
        }
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Repeats from a held back key are ignored, so one press pops one page.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            // Same rule as the back button: close on the top page, otherwise pop one page.
            if (this.fm.getBackStackEntryCount() == 1) {
                finish();
            } else {
                popPreviousPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    ArrayList<NewAssetType> topHighAssetTypeList = new ArrayList();
    Map<String, NewAssetType> tempMap = new HashMap();

    // Builds the type tree from the flat list: types without a known parent become top-level entries
    private void recursiveAssetType(List<NewAssetType> list) {
        this.topHighAssetTypeList.clear();
        this.tempMap.clear();
        int size = list.size();
        // First pass indexes every type by code. If two types share a code, the later one in the
        // list wins.
        for (int i = 0; i < size; i++) {
            NewAssetType assetType = list.get(i);
            this.tempMap.put(assetType.getCode(), assetType);
        }
        // Second pass keeps the code order inside each child list. Example: A, A01 with parent A,
        // and B02 with parent X that is not loaded give roots [A, B02] and A's children [A01].
        for (int i = 0; i < size; i++) {
            NewAssetType assetType = list.get(i);
            if (TextUtils.isEmpty(assetType.getParentTypeCode())) {
                this.topHighAssetTypeList.add(assetType);
            } else {
                NewAssetType parent = this.tempMap.get(assetType.getParentTypeCode());
                if (parent != null) {
                    List<NewAssetType> childList = parent.getChildList();
                    if (childList == null) {
                        ArrayList children = new ArrayList();
                        children.add(assetType);
                        parent.setChildList(children);
                    } else {
                        childList.add(assetType);
                    }
                } else {
                    // A type whose parent is missing or disabled is shown as a root, so it stays
                    // reachable.
                    this.topHighAssetTypeList.add(assetType);
                }
            }
        }
    }

    @Override // cn.bingoogolapple.swipebacklayout.SwipeBackActivity, androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onResume() {
        super.onResume();
    }

    @Override // cn.bingoogolapple.swipebacklayout.SwipeBackActivity, androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusForOnlyChoose eventBusForOnlyChoose) {
        // Multi-choose events are ignored. Any other such event clears every selection flag, so a
        // single-choose pick does not carry earlier marks.
        if (eventBusForOnlyChoose.isMoreChoose()) {
            return;
        }
        for (int i = 0; i < this.assetTypes.size(); i++) {
            this.assetTypes.get(i).setSelected(false);
        }
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A touch down outside the focused input hides the keyboard. Other actions
        // skip onUserInteraction, which Activity calls only on down anyway, and go straight to the
        // window.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(currentFocus, motionEvent)) {
                KeyBoardUtils.closeKeybord(currentFocus, this.mContext);
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        }
        return onTouchEvent(motionEvent);
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in onCreate, so the bus no longer delivers events to this
        // finished screen.
        EventBus.getDefault().unregister(this);
    }
}
