/*
 * Runs a screen for picking address types from the enabled address-type rows, which are linked
 * into a tree by code and parent code and browsed one level per fragment. onCreate loads the rows,
 * marks those passed in through the "addressType" extra, builds the tree and then opens either the
 * top level or the whole parent chain down to a single preselected item. Drilling in pushes a page
 * fragment tagged with the growing level counter onto the back stack and appends to the breadcrumb
 * list. Back and the previous-crumb label pop one page. A keyword search swaps the fragment
 * container for a flat result list. The chosen items go back to the caller as the "addressType"
 * result extra.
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
import com.syneren.physicalinventory.db.NewAddressTypeDao;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAddressTypePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.chooseaddresstype.ChooseAddressTypePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Swipe-back activity that owns the tree data and the fragment stack; the page fragments and
 * adapters call back into its public methods to drill down, return a choice and refresh the
 * breadcrumb.
 */
public class ChooseAddressTypeActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    private Context mContext;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;

    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.layoutAddressType)
    RelativeLayout layoutAddressType;
    @BindView(R.id.container)
    FrameLayout container;

    private FragmentManager fm;
    private Fragment currentFragment;

    /**
     * Nodes whose child pages were pushed, in push order. addFragment appends to it and
     * popPreviousPage removes the last entry, so it mirrors the pushed pages above the top level.
     */
    private List<NewAddressType> breadCrumbList = new ArrayList<>();

    private InputMethodManager imm;
    private String keyword = "";

    private ChooseAddressTypePageAdapter mSearchAddressTypeAdapter;
    private NewAddressTypeDao addressTypeDao;

    /**
     * Counter used as the fragment and back-stack tag. It starts at 1 for the top page and only
     * ever grows, because popping does not lower it, so a page pushed after going back gets a new
     * tag.
     */
    private int level = 1;

    /**
     * Every enabled row loaded in onCreate. After recursiveAddressType these same objects carry
     * the child lists, and their selected flags are what the confirm button collects.
     */
    private List<NewAddressType> addressTypes = new ArrayList<>();
    /**
     * Current search result; item positions from the search adapter are resolved against this
     * list.
     */
    private List<NewAddressType> searchAddressTypes = new ArrayList<>();

    /**
     * Ancestor chain of a single preselected item, root first, with a leading null that stands for
     * the top-level page.
     */
    List<NewAddressType> parentAddressTypes = new ArrayList<>();
    /**
     * Roots of the tree, plus any row whose parent code matches no loaded row.
     */
    ArrayList<NewAddressType> topHighAddressTypeList = new ArrayList<>();
    /**
     * Code-to-row index used while linking; a later row with the same code replaces an earlier
     * one.
     */
    Map<String, NewAddressType> tempMap = new HashMap<>();

    // 是否多选
    private boolean isMoreChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_type_choose);
        ButterKnife.bind(this);
        mContext = this;

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Clearing the greenDAO session drops its cached entities, so the queries below build
        // fresh objects instead of reusing ones whose selected flags or child lists were changed
        // on an earlier visit.
        MyApplication.getInstance().getDaoSession().clear();

        List<NewAddressType> oldAddressTypes = (ArrayList<NewAddressType>) getIntent().getSerializableExtra("addressType");
        // Must be read before initView, which decides from it whether the confirm button shows and
        // whether the search adapter allows multiple choice.
        isMoreChoose = getIntent().getBooleanExtra("IsMoreChoose", false);
        addressTypeDao = MyApplication.getInstance().getDaoSession().getNewAddressTypeDao();
        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
            }
        });

        initView();

        addressTypes = addressTypeDao.queryBuilder().where(NewAddressTypeDao.Properties.Disabled.eq(false)).build().list();

        if (oldAddressTypes != null && oldAddressTypes.size() > 0) {
            for (int i = 0; i < oldAddressTypes.size(); i++) { // 标记已选中的类别
                NewAddressType oldAddressType = oldAddressTypes.get(i);
                for (int j = 0; j < addressTypes.size(); j++) {
                    NewAddressType newAddressType = addressTypes.get(j);
                    // A row counts as already chosen if either its id matches or the incoming item
                    // has a code equal to the row's code, so items that carry only a code are
                    // still matched.
                    if (oldAddressType.getId() == newAddressType.getId() ||
                            ((oldAddressType.getCode() != null) && oldAddressType.getCode().equals(newAddressType.getCode()))) {
                        newAddressType.setSelected(true);
                    }
                }
            }
        }

        /***
         *   构建当前树形结构
         */
        recursiveAddressType(addressTypes);

        // Only when exactly one item came in does the screen open at that item's place in the
        // tree; with none or several it starts at the top level.
        if (oldAddressTypes != null && oldAddressTypes.size() == 1) {
            // 查找父类地区编码
            NewAddressType oldChile = oldAddressTypes.get(0);
            NewAddressType foundChild = oldChile;
            // An incoming item with no parent code is reloaded from the database to get one. It is
            // looked up by id when the id is non-zero, otherwise by code (first match). A lookup
            // that finds nothing, for example because the row is disabled, leaves foundChild null
            // and the top level is shown.
            if (TextUtils.isEmpty(oldChile.getParentDistrictCode())) {
                if (oldChile.getId() != 0) {
                    foundChild = addressTypeDao.queryBuilder().where(NewAddressTypeDao.Properties.Disabled.eq(false), NewAddressTypeDao.Properties.Id.eq(oldChile.getId())).build().unique();
                } else if (!TextUtils.isEmpty(oldChile.getCode())) {
                    foundChild = addressTypeDao.queryBuilder().where(NewAddressTypeDao.Properties.Disabled.eq(false), NewAddressTypeDao.Properties.Code.eq(oldChile.getCode())).limit(1).build().unique();
                }
            }

            if (foundChild != null) {
                findParentAssetType(foundChild);
            } else {
                showViewWithData();
            }

        } else {
            showViewWithData();
        }

    }

    /**
     * Walks up the tree one parent code at a time, inserting each parent at the front of
     * parentAddressTypes. Example: C's parent code is B's code, B's parent code is A's code, and A
     * has none. The first call adds B, giving [B]. The second adds A, giving [A, B]. The third
     * finds no match, so null is inserted, giving [null, A, B], and the pages are then opened. The
     * item itself is never added, so the deepest page opened is the one listing it.
     */
    private void findParentAssetType(NewAddressType oldChile) {
        if (addressTypes == null) {
            return;
        }
        NewAddressType foundChild = null;
        for (int i = 0; i < addressTypes.size(); i++) {
            NewAddressType cityResult = addressTypes.get(i);
            // An empty parent code never matches, which is what ends the walk at a root.
            if (!TextUtils.isEmpty(oldChile.getParentDistrictCode()) && cityResult.getCode().equals(oldChile.getParentDistrictCode())) {
                foundChild = cityResult;
                break;
            }
        }
        if (foundChild != null) {
            parentAddressTypes.add(0, foundChild);
            // 在继续寻找父类地区编码
            findParentAssetType(foundChild);
        } else {
            // 说明已经到了最顶级,构建当前树型结构
            parentAddressTypes.add(0, null);
            recursionParentFragmentToCurrentType();
        }
    }

    // 从顶级开始依次打开每一级父类
    private void recursionParentFragmentToCurrentType() {
        if (parentAddressTypes == null) {
            return;
        }
        for (int i = 0; i < parentAddressTypes.size(); i++) {
            NewAddressType parent = parentAddressTypes.get(i);
            if (parent == null) {
                showViewWithData();
            } else {
                // 构造当前的树型结构
                addFragment(parent);
            }
        }
    }

    // 显示顶级类别
    private void showViewWithData() {
        // Always builds the top page from topHighAddressTypeList with a null parent, tagged with
        // the current level, which is 1 on every call made from onCreate.
        ChooseAddressTypePageFragment fragment = new ChooseAddressTypePageFragment();
        ArrayList<NewAddressType> childs = topHighAddressTypeList;
        // 找到子显示新的视图
        Bundle data = new Bundle();
        data.putBoolean("IsMoreChoose", isMoreChoose);
        data.putSerializable("ParentAddressType", null);
        data.putSerializable("ChildAddressType", childs);

        fragment.setArguments(data);
        replaceFragment(fragment, true, false, String.valueOf(level));
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_address_type));
        btnClose.setVisibility(View.VISIBLE);

        if (isMoreChoose) {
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
                // Any non-empty text switches to the search list. The keyword is trimmed, so text
                // of only spaces searches with an empty keyword, and "%%" then matches every
                // enabled row. Emptying the text restores the fragment pages without rerunning a
                // query.
                if (s.length() > 0) {
                    layoutAddressType.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                    keyword = etSearch.getText().toString().trim();
                    searchAddressType(keyword);
                } else {
                    layoutAddressType.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for every action means the editor's default handling is skipped
                // for all actions, not just search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchAddressType(keyword);
                }
                return true;
            }
        });

        // Pull-to-refresh is switched off; the widget serves here only as a plain recycler list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        // 设置Adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mSearchAddressTypeAdapter = new ChooseAddressTypePageAdapter(mContext);
        mSearchAddressTypeAdapter.setMoreChoose(isMoreChoose);
        mSearchAddressTypeAdapter.setAddressTypeList(searchAddressTypes);
        mListView.getRefreshableView().setAdapter(mSearchAddressTypeAdapter);

        // The position is resolved against the search list when the item is chosen.
        // Unchecking returns a null list instead of an empty one.
        mSearchAddressTypeAdapter.setmOnItemChooseListener(new ChooseAddressTypePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // The item is read at once, before the delay, so it is the row at this position in
                // the list as it was when the item was tapped.
                final NewAddressType item = searchAddressTypes.get(position);
                // 回到原始界面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ArrayList<NewAddressType> chooseAddressType = new ArrayList<NewAddressType>();
                        chooseAddressType.add(item);
                        if (!isChecked) {
                            chooseAddressType = null;
                        }
                        chooseAddressTypes(chooseAddressType);
                    }
                }, 200);

            }
        });

        mSearchAddressTypeAdapter.setmOnAddressTypeItemClickListener(new ChooseAddressTypePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Clearing the text fires afterTextChanged, which hides the search list and shows
                // the container again before the item's child page is pushed.
                etSearch.setText("");
                NewAddressType item = searchAddressTypes.get(position);
                addFragment(item);
            }

            @Override
            public void onLongClick(int position) {
            }
        });
    }

    /**
     * Matches enabled rows whose name or code contains the keyword (Disabled = false AND (Name
     * LIKE %k% OR Code LIKE %k%)), replaces the list the adapter shows, and shows the no-record
     * label when nothing matches.
     */
    private void searchAddressType(String keyword) {
        searchAddressTypes = addressTypeDao.queryBuilder().where(
                NewAddressTypeDao.Properties.Disabled.eq(false)).whereOr(NewAddressTypeDao.Properties.Name.like("%" + keyword + "%"), NewAddressTypeDao.Properties.Code.like("%" + keyword + "%")).list();
        if (searchAddressTypes.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }
        mSearchAddressTypeAdapter.setAddressTypeList(searchAddressTypes);
        mSearchAddressTypeAdapter.notifyDataSetChanged();
    }

    /***
     * 构建树形结构
     *
     * @param addressTypes
     */
    private void recursiveAddressType(List<NewAddressType> addressTypes) {
        // Only the index is cleared. topHighAddressTypeList is appended to, so this is meant to
        // run once per activity, as onCreate does.
        this.tempMap.clear();

        int size = addressTypes.size();
        // 第一步存储
        for (int i = 0; i < size; i++) {
            NewAddressType currentAddressType = addressTypes.get(i);
            this.tempMap.put(currentAddressType.getCode(), currentAddressType);
        }

        for (int j = 0; j < size; j++) {
            NewAddressType currentDistrict = addressTypes.get(j);
            // Rows with an empty parent code become roots. Rows whose parent code is missing from
            // the index, for example because the parent is disabled, are shown at the top level
            // too, so no enabled row is unreachable.
            if (TextUtils.isEmpty(currentDistrict.getParentDistrictCode())) {
                this.topHighAddressTypeList.add(currentDistrict);
            } else {
                NewAddressType parent = tempMap.get(currentDistrict.getParentDistrictCode());
                if (parent != null) {
                    // Besides joining the parent's child list, each linked child gets the parent's
                    // id as its pid. Children keep the order in which they were loaded.
                    currentDistrict.setPid(parent.getId());
                    List<NewAddressType> childList = parent.getChildList();
                    if (childList == null) {
                        childList = new ArrayList<NewAddressType>();
                        childList.add(currentDistrict);
                        parent.setChildList(childList);
                    } else {
                        childList.add(currentDistrict);
                    }
                } else {
                    // 父级编码不存在子类包含
                    this.topHighAddressTypeList.add(currentDistrict);
                }
            }
        }
    }

    public void addFragment(NewAddressType data) {
        // The counter grows even when the node has no children and no page is pushed, so tags need
        // not be consecutive.
        level = level + 1;

        ArrayList<NewAddressType> childs = (ArrayList<NewAddressType>) data.getChildList();
        // A node with no children pushes nothing and is not added to the breadcrumb.
        if (childs != null && childs.size() > 0) {
            // 创建新的碎片
            ChooseAddressTypePageFragment fragment = new ChooseAddressTypePageFragment();

            // 找到子显示新的视图
            Bundle dataB = new Bundle();
            dataB.putBoolean("IsMoreChoose", isMoreChoose);
            dataB.putSerializable("ParentAddressType", data);
            dataB.putSerializable("ChildAddressType", childs);
            fragment.setArguments(dataB);

            replaceFragment(fragment, true, false, String.valueOf(level));

            this.breadCrumbList.add(data);
        }
    }

    /**
     * Clears the selected flag on the item before returning it alone as the single-choice result.
     */
    public void chooseAddressType(NewAddressType item) {
        Intent intent = new Intent();
        item.setSelected(false);
        intent.putExtra("addressType", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The list may be null (unchecked search item) or empty (confirm with nothing selected); both
     * are returned with RESULT_OK.
     */
    public void chooseAddressTypes(ArrayList<NewAddressType> list) {
        Intent intent = new Intent();
        intent.putExtra("addressType", list);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows at most the last two crumbs. With [A] it shows A as previous with an empty current
     * label. With [A, B, C] it shows B as previous and C as current. With no crumbs the bar is
     * hidden.
     */
    public void resetBreadCrumbView() {
        if (this.breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (this.breadCrumbList.size() == 1) {
                NewAddressType previous = this.breadCrumbList.get(0);
                tvPreviousOrgan.setText(previous.getName());
                tvCurrentOrgan.setText("");
            } else {
                NewAddressType previous = this.breadCrumbList.get(this.breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(previous.getName());

                NewAddressType current = this.breadCrumbList.get(this.breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(current.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the page under the given tag and hides the current one rather than replacing it, so
     * hidden pages keep their state. Only false is passed for isClearHistory in this activity. If
     * a fragment with the tag already exists, the new one is discarded and the existing one is
     * shown if hidden.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean isClearHistory, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        // The enter and exit animations apply on push; the last two apply when the back stack is
        // popped.
        ft.setCustomAnimations(
                R.anim.fragment_right_in,
                R.anim.fragment_left_out,
                R.anim.fragment_left_in,
                R.anim.fragment_right_out);

        if (isClearHistory) {
            ft.replace(R.id.container, fragment, tag);
        } else {
            Fragment tmpFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (tmpFragment == null) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }

                ft.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else {
                if (tmpFragment.isHidden()) {
                    if (currentFragment != null) ft.hide(currentFragment);
                    ft.show(tmpFragment);
                    currentFragment = tmpFragment;
                }
            }
        }
        if (addToBackStack)
            ft.addToBackStack(tag);
        // Allowing state loss lets this commit run even after the activity state is saved, at the
        // price of the transaction possibly not being restored.
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.btnClose, R.id.tvPreviousOrgan, R.id.btnPublic, R.id.imgClear})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // A single back-stack entry means only the top-level page is left, so Back closes
                // the screen instead of leaving an empty container.
                if (fm.getBackStackEntryCount() == 1) {
                    finish();
                } else {
                    popPreviousPage();
                }
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnPublic:
                // Returns every loaded row whose selected flag is set, across all levels, even if
                // that is none.
                if (addressTypes != null) {
                    ArrayList<NewAddressType> addressTypeList = new ArrayList<>();
                    for (int i = 0; i < addressTypes.size(); i++) {
                        NewAddressType type = addressTypes.get(i);
                        if (type.isSelected()) {
                            addressTypeList.add(type);
                        }
                    }
                    chooseAddressTypes(addressTypeList);
                }
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
        }
    }

    // 上一页
    private void popPreviousPage() {
        // The immediate pop finishes before the next line runs, so the fragment found in the
        // container is the page now on top, and it becomes the one hidden by the next push.
        fm.popBackStackImmediate();
        currentFragment = fm.findFragmentById(R.id.container);
        // The breadcrumb is shortened only here and does not follow the level counter.
        if (this.breadCrumbList.size() > 0) {
            this.breadCrumbList.remove(this.breadCrumbList.size() - 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the auto-repeat events of a held Back key, so holding it
        // pops one page, not several.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fm.getBackStackEntryCount() == 1) {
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
        // On a press, the keyboard is closed when KeyBoardUtils judges that the touch should hide
        // it, and the event then takes the normal dispatch path.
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
