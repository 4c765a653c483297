/*
 * Lets the user browse and edit a tree of consumable categories and the goods under them, and
 * search goods by keyword in a paged list. The flat category list from the server is linked into a
 * tree by parent code and shown as a stack of page fragments. Each page beyond the root has a
 * matching breadcrumb, so breadCrumbList holds one entry fewer than stackFragments, and pushes and
 * pops must keep both in step with the fragment back stack. The flags isSearch and isEdit choose
 * which button panel resetButtons shows. Enabling, disabling, deleting and EventBus category
 * events set isAdded and reload, so the open pages are refreshed in place instead of a new root
 * page being stacked.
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
import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.more.HcCategoryAndGood;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.ui.adapter.more.SearchHcCategoryAndGoodPageAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.more.hccategoryandgood.EditHcCategoryActivity;
import com.syneren.physicalinventory.ui.more.hccategoryandgood.EditHcGoodActivity;
import com.syneren.physicalinventory.ui.more.hccategoryandgood.HcCategoryAndGoodPageFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HcCategoryAndGoodManageActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * These views are injected by ButterKnife.bind in onCreate, so they are null until that call
     * has run.
     */
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.layoutStartUse)
    LinearLayout layoutStartUse;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.lineNewHc)
    View lineNewHc;
    @BindView(R.id.btnNewHcGood)
    Button btnNewHcGood;
    @BindView(R.id.btnNewLowerLevelHcCategory)
    Button btnNewLowerLevelHcCategory;
    @BindView(R.id.layoutNewButtons)
    LinearLayout layoutNewButtons;
    @BindView(R.id.btnStartUse)
    Button btnStartUse;
    @BindView(R.id.btnTypeDisable)
    Button btnTypeDisable;
    @BindView(R.id.btnTypeEdit)
    Button btnTypeEdit;
    @BindView(R.id.btnTypeDelete)
    Button btnTypeDelete;
    @BindView(R.id.layoutTypeHandleButtons)
    LinearLayout layoutTypeHandleButtons;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.layoutHandleButtons)
    LinearLayout layoutHandleButtons;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    /**
     * Used only to hide the soft keyboard when the search action is pressed.
     */
    private InputMethodManager imm;

    /**
     * The page fragment that replaceFragment hides before it adds or shows another one;
     * popPreviousPage resets it to the new top of stackFragments.
     */
    private Fragment currentFragment;
    private FragmentManager fm;
    private MyProgressDialog progress;
    private Context mContext;
    private Intent intent;
    /**
     * Flat category list from the last load. After recursiveHcCategory the entries also carry
     * their child lists, and lookups by code scan this list.
     */
    private List<HcCategory> hcCategories = new ArrayList<HcCategory>();
    /**
     * Parent category of each page pushed after the root. For example, root page plus two opened
     * levels A then B gives stackFragments of size 3 and breadCrumbList [A, B].
     */
    private List<HcCategory> breadCrumbList = new ArrayList<HcCategory>();
    /**
     * Page fragments in push order, mirroring the fragment back stack; the last element is the
     * visible page.
     */
    private List<HcCategoryAndGoodPageFragment> stackFragments = new ArrayList<HcCategoryAndGoodPageFragment>();
    private ArrayList<HcCategory> childList = new ArrayList<HcCategory>();
    /**
     * Goods shown in search mode: a pull-down replaces this list, a pull-up appends the next page
     * to it.
     */
    private List<StorageItem> searchList = new ArrayList<>();
    /**
     * Zero-based page number of the search results, at 20 items a page, so the request skips
     * PageIndex * 20 items.
     */
    private int PageIndex = 0;
    /**
     * Read from the search box only when the keyboard search action fires, not on each keystroke.
     */
    private String keyword = "";
    /**
     * Used as the tag and back-stack name of each page. The root page uses 1 and addFragment
     * increments before use, so the first pushed page is tagged 2.
     */
    private int level = 1;
    /**
     * Set right before a reload caused by a change; showViewWithData then refreshes the existing
     * pages and clears it, instead of pushing a new root page.
     */
    private boolean isAdded = false;
    /**
     * Edit mode, toggled by btnPublic and passed to the search adapter and to every page fragment.
     */
    private boolean isEdit = false;
    /**
     * True while the search box holds text; the tree container is hidden in that state.
     */
    private boolean isSearch = false;

    private Gson gson = new Gson();

    private SearchHcCategoryAndGoodPageAdapter mSearchAdapter;
    /**
     * True for a pull-down and false for a pull-up, so the search callbacks know whether to
     * replace or append and whether to roll PageIndex back on error.
     */
    private boolean isRefresh;
    /**
     * Runs on the main looper. Message 0 starts a refresh of the search list as if pulled from the
     * top, which goes through onPullDownToRefresh and so searches from page 0.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The message is sent with a delay, so the list view is checked again when it
                    // arrives.
                    if (mListView != null) {
                        // The mode is set before setRefreshing so that the refresh is handled as a
                        // pull from the start, which resets PageIndex and replaces the results.
                        mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mListView.setRefreshing();
                    }
                    break;
            }
        }
    };

    /**
     * Order matters: views are bound before anything touches them, the EventBus registration pairs
     * with the one removed in onDestroy, and initView runs before checkHcCategorys because the
     * load callback updates the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc_category_and_good_manage);
        ButterKnife.bind(this);
        mContext = this;
        EventBus.getDefault().register(this);

        // Light status bar on the white header colour.
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        // The application context is used to look up the input method service.
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // One progress dialog, shared by the category load and the change requests.
        progress = MyProgressDialog.createDialog(mContext);

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
            }
        });
        initView();
        // The first load runs with isAdded false, so its result pushes the root page.
        checkHcCategorys();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.item_type));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.edit));
        btnClose.setVisibility(View.VISIBLE);

        // Switches between tree mode and search mode depending only on whether the box is empty;
        // no request is sent from here.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text hides the tree container and breadcrumbs and shows the search
                // list.
                if (s.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);

                    mListView.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    layoutCrumbView.setVisibility(View.GONE);

                    isSearch = true;
                } else {
                    // Empty text returns to the tree, and the breadcrumbs are redrawn from
                    // breadCrumbList, which search mode leaves untouched.
                    imgClear.setVisibility(View.INVISIBLE);

                    mListView.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    isSearch = false;
                    resetBreadCrumbView();
                }
                // Called in both branches because the visible panels depend on isSearch.
                resetButtons();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; it hides the keyboard, stores the trimmed
                // keyword, and schedules the refresh 500 ms later through mHandler.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘

                    keyword = etSearch.getText().toString().trim();
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
                // Returns true for every action, so the editor never applies its own handling to
                // one.
                return true;
            }
        });

        // BOTH allows pull-down for a fresh first page and pull-up to load the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setScrollingWhileRefreshingEnabled(false);

        mSearchAdapter = new SearchHcCategoryAndGoodPageAdapter(mContext);
        // The adapter starts with the current edit flag and the same list object that the search
        // callbacks fill.
        mSearchAdapter.setEdit(isEdit);
        mSearchAdapter.setHcGoodList(searchList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(mLayoutManager);

        // A transparent 10 dp divider, which only adds spacing between rows.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, android.R.color.transparent)));

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down restarts from the first page and replaces the list.
                PageIndex = 0;
                isRefresh = true;
                searchHcGoods();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-up asks for the next page; if that request fails, onError steps PageIndex
                // back.
                PageIndex++;
                isRefresh = false;
                searchHcGoods();
            }
        });
        mListView.getRefreshableView().setAdapter(mSearchAdapter);
        mSearchAdapter.setmOnHcGoodItemClickListener(new SearchHcCategoryAndGoodPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {


            }

            @Override
            public void onLongClick(int position) {

            }
        });
    }

    /**
     * A single handler for every bound button, dispatched on view id. In the confirm dialogs
     * below, the negative listener runs the action and the cancel listener only dismisses.
     */
    @OnClick({R.id.btnPublic, R.id.btnDelete, R.id.btnEdit, R.id.btnClose, R.id.btnNewHcGood, R.id.btnNewLowerLevelHcCategory, R.id.btnTypeDisable, R.id.btnTypeEdit, R.id.btnTypeDelete, R.id.btnStartUse, R.id.btnBack, R.id.tvPreviousOrgan, R.id.imgClear})
    @Override
    public void onClick(View v) {
        HcCategory hcCategory = null;
        switch (v.getId()) {
            case R.id.btnBack:
                // A back-stack count of 1 means only the root page is open, so the screen closes.
                // Otherwise tree mode pops one page, and search mode clears the box, which returns
                // to the tree through the text watcher.
                if (fm.getBackStackEntryCount() == 1) {
                    finish();
                } else {
                    if (container.isShown()) {
                        popPreviousPage();
                    } else {
                        imgClear.performClick();
                    }
                }
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnNewHcGood:
                // The new good goes under the category of the open page, the last breadcrumb. At
                // the root or in search mode hcCategory stays null and nothing starts.
                if (container.isShown()) {
                    if (breadCrumbList.size() > 0) {
                        hcCategory = breadCrumbList.get(breadCrumbList.size() - 1);
                    }
                }

                if (hcCategory != null) {
                    intent = new Intent(mContext, EditHcGoodActivity.class);
                    intent.putExtra("hcCategory", hcCategory);
                    startActivity(intent);
                }
                break;
            case R.id.btnNewLowerLevelHcCategory:
                // At the root, or in search mode, the parent sent is null, which resetButtons
                // labels as adding a category on the same level; otherwise the open page's
                // category is the parent.
                if (container.isShown()) {
                    if (breadCrumbList.size() > 0) {
                        hcCategory = breadCrumbList.get(breadCrumbList.size() - 1);
                    }
                }
                intent = new Intent(mContext, EditHcCategoryActivity.class);
                intent.putExtra("ParentHcCategory", hcCategory);
                startActivity(intent);
                break;
            case R.id.btnTypeDisable:
                // Only a chosen category can be disabled; a chosen good does nothing here, and no
                // choice shows a toast.
                HcCategoryAndGood choosedHcCategoryAndGood = findCurrentHcCategoryAndGood();
                if (choosedHcCategoryAndGood != null) {
                    if (choosedHcCategoryAndGood.getItemType() == HcCategoryAndGood.CATEGORY_TYPE) {
                        final HcCategory disableCurrentType = choosedHcCategoryAndGood.getHcCategory();
                        if (disableCurrentType != null) {
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_disable_hc_category), false);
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
                                    disableOrEnableType(disableCurrentType, true);
                                }
                            });
                            dialogPublic.show();
                        }
                    }
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.choose_asset_type));
                }
                break;
            case R.id.btnStartUse:
                // Same flow as disabling, but disableOrEnableType is called with false, so only
                // the chosen category is sent.
                choosedHcCategoryAndGood = findCurrentHcCategoryAndGood();
                if (choosedHcCategoryAndGood != null) {
                    if (choosedHcCategoryAndGood.getItemType() == HcCategoryAndGood.CATEGORY_TYPE) {
                        final HcCategory disableCurentType = choosedHcCategoryAndGood.getHcCategory();
                        if (disableCurentType != null) {
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_enable_hc_category), false);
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
                                    disableOrEnableType(disableCurentType, false);
                                }
                            });
                            dialogPublic.show();
                        }
                    }
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.choose_asset_type));
                }
                break;
            case R.id.btnTypeEdit:
            case R.id.btnEdit:
                // Both edit buttons share this path. A category is sent with its parent looked up
                // by parent code, and a good with its category looked up by category code.
                // findParentHcCategory returns null in search mode.
                choosedHcCategoryAndGood = findCurrentHcCategoryAndGood();
                if (choosedHcCategoryAndGood != null) {
                    if (choosedHcCategoryAndGood.getItemType() == HcCategoryAndGood.CATEGORY_TYPE) {
                        HcCategory hc = choosedHcCategoryAndGood.getHcCategory();
                        HcCategory parentHcCateggory = findParentHcCategory(hc.getParentCode());
                        intent = new Intent(mContext, EditHcCategoryActivity.class);
                        intent.putExtra("ParentHcCategory", parentHcCateggory);
                        intent.putExtra("hcCategory", hc);
                        startActivity(intent);
                    } else if (choosedHcCategoryAndGood.getItemType() == HcCategoryAndGood.GOOD_TYPE) {
                        StorageItem hcGood = choosedHcCategoryAndGood.getStorageItem();
                        HcCategory parentHcCateggory = findParentHcCategory(hcGood.getCategoryCode());
                        intent = new Intent(mContext, EditHcGoodActivity.class);
                        intent.putExtra("hcCategory", parentHcCateggory);
                        intent.putExtra("hcGood", hcGood);
                        startActivity(intent);
                    }
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.please_choose));
                }
                break;
            case R.id.btnTypeDelete:
            case R.id.btnDelete:
                // Both delete buttons share this path: a category is deleted by its code, and a
                // good through deleteItem, after a confirm dialog.
                choosedHcCategoryAndGood = findCurrentHcCategoryAndGood();
                if (choosedHcCategoryAndGood != null) {
                    if (choosedHcCategoryAndGood.getItemType() == HcCategoryAndGood.CATEGORY_TYPE) {
                        final HcCategory currentCategory = choosedHcCategoryAndGood.getHcCategory();
                        final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_type), false);
                        dialogPublic.setCancleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogPublic.dismiss();
                            }
                        });
                        dialogPublic.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteHcCategory(currentCategory.getCode());
                                dialogPublic.dismiss();
                            }
                        });
                        dialogPublic.show();
                    } else if (choosedHcCategoryAndGood.getItemType() == HcCategoryAndGood.GOOD_TYPE) {
                        final HcCategoryAndGood choosedHcGood = choosedHcCategoryAndGood;
                        final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_hc_good), false);
                        dialogPublic.setCancleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogPublic.dismiss();
                            }
                        });
                        dialogPublic.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteItem(choosedHcGood);
                                dialogPublic.dismiss();
                            }
                        });
                        dialogPublic.show();
                    }
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, mContext.getString(R.string.please_choose));
                }
                break;
            case R.id.imgClear:
                // Clearing the text fires the text watcher, which restores tree mode.
                etSearch.setText("");
                break;
            case R.id.btnPublic:
                // Toggles edit mode, then updates the panels, the search rows and every stacked
                // page so they all show the same mode.
                if (isEdit) {
                    btnPublic.setText(mContext.getString(R.string.edit));
                    isEdit = false;
                } else {
                    btnPublic.setText(mContext.getString(R.string.cancel));
                    isEdit = true;
                }
                resetButtons();
                mSearchAdapter.setEdit(isEdit);
                mSearchAdapter.notifyDataSetChanged();
                updateFragmentState(isEdit);
                break;
        }

    }

    /**
     * Appends the codes of all descendants of parentCategory, depth first, but not its own code.
     * For A with children B (which has child C) and D, the list becomes [B, C, D]. It relies on
     * child lists built by recursiveHcCategory.
     */
    private void resursionDisableTypeCode(HcCategory parentCategory, List<String> list) {

        if (parentCategory != null && parentCategory.getChildList() != null && parentCategory.getChildList().size() > 0) {
            for (int i = 0; i < parentCategory.getChildList().size(); i++) {
                HcCategory currentHcCategory = parentCategory.getChildList().get(i);
                list.add(currentHcCategory.getCode());
                resursionDisableTypeCode(currentHcCategory, list);
            }
        }
    }

    /**
     * Sends one request that sets availability for a list of codes. Disabling A from the example
     * above sends Code [B, C, D, A] with Enabled 0; enabling A sends Code [A] with Enabled 1.
     */
    private void disableOrEnableType(HcCategory hcCategory, boolean isDisable) {
        String mUrlString = "";
        // The quick-experience flag picks the demo server over plain http, or the regular server
        // over https; the other requests build their base URL the same way.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            mUrlString = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            mUrlString = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        mUrlString += "/v1/consumable/category/Availability/put";
        L.e(mUrlString);

        // disabling a category also disables all of its descendants
        List<String> codes = new ArrayList<>();
        // Enabling only touches the chosen category, so its descendants keep their state.
        if (isDisable) {
            resursionDisableTypeCode(hcCategory, codes);
        }
        codes.add(hcCategory.getCode());


        Map<String, Object> map = new HashMap<>();
        map.put("Code", codes);
        map.put("Enabled", isDisable ? 0 : 1);

        L.e(gson.toJson(map));

        // The map is sent as a JSON body. The progress dialog is shown in onBefore and dismissed
        // in onError and onResponse, not in onAfter.
        OkHttp3ClientManager.postAsyn(mContext, mUrlString, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            public void onError(Request request, Exception error) {
                progress.dismiss();
                com.fenrofen.baseutils.T.toastAsyncHttpError(mContext, error.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean response, NewOrganBaseResponse baseResponse) {
                progress.dismiss();
                if (response) {
                    // Success reloads with isAdded set, so the open pages keep their place and get
                    // fresh data.
                    isAdded = true;
                    checkHcCategorys();
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Linear search of hcCategories by code. The result is null in search mode, when no entry
     * matches, or when parentCode is null, since equals(null) is false.
     */
    private HcCategory findParentHcCategory(String parentCode) {
        HcCategory hcCategory = null;
        if (container.isShown()) {
            if (hcCategories != null) {
                for (int i = 0; i < hcCategories.size(); i++) {
                    hcCategory = hcCategories.get(i);
                    if (hcCategory.getCode().equals(parentCode)) {
                        break;
                    }
                    // Cleared after each miss, so an unmatched code returns null instead of the
                    // last entry scanned.
                    hcCategory = null;
                }
            }
        }
        return hcCategory;
    }

    /**
     * In tree mode this returns the first chosen item on the top page, or null while no page is on
     * the stack. In search mode the first chosen good is wrapped with item type 1, so
     * callers handle it like a good from the tree. Returns null when nothing is chosen.
     */
    private HcCategoryAndGood findCurrentHcCategoryAndGood() {
        if (container.isShown()) {
            if (stackFragments.isEmpty()) {
                return null;
            }
            // Only the top page is checked, so a choice left on a lower page is not returned.
            HcCategoryAndGoodPageFragment fragment = stackFragments.get(stackFragments.size() - 1);
            List<HcCategoryAndGood> categoryAndGoodList = fragment.getChildHcCategoryAndGoodList();
            if (categoryAndGoodList != null) {
                for (int i = 0; i < categoryAndGoodList.size(); i++) {
                    HcCategoryAndGood hcCategoryAndGood = categoryAndGoodList.get(i);
                    if (hcCategoryAndGood.isChoose()) {
                        return hcCategoryAndGood;
                    }
                }
            }
        } else {
            if (searchList != null) {
                for (int i = 0; i < searchList.size(); i++) {
                    StorageItem hcGood = searchList.get(i);
                    if (hcGood.isChoosed()) {
                        HcCategoryAndGood hcCategoryAndGood = new HcCategoryAndGood();
                        hcCategoryAndGood.setStorageItem(hcGood);
                        hcCategoryAndGood.setItemType(HcCategoryAndGood.GOOD_TYPE);
                        return hcCategoryAndGood;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Every stacked page is updated, including hidden ones, so a page shows the current mode when
     * it is popped back into view.
     */
    private void updateFragmentState(boolean isEdit) {
        for (int i = 0; i < stackFragments.size(); i++) {
            HcCategoryAndGoodPageFragment fragment = stackFragments.get(i);
            fragment.setEdit(isEdit);
        }
    }

    /**
     * With one crumb, the previous label shows it and the current label is empty. With more, the
     * labels show the last two; for crumbs [A, B, C] they read B and C. Tapping tvPreviousOrgan
     * pops one page.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                HcCategory community = breadCrumbList.get(0);
                tvPreviousOrgan.setText(community.getName());
                tvCurrentOrgan.setText("");
            } else {
                HcCategory community = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(community.getName());
                HcCategory parentClass = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(parentClass.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the button panels from isSearch, isEdit and the current choice. Search mode shows only
     * the edit and delete panel, and only in edit mode.
     */
    public void resetButtons() {
        if (isSearch) {
            layoutNewButtons.setVisibility(View.GONE);
            layoutTypeHandleButtons.setVisibility(View.GONE);
            layoutStartUse.setVisibility(View.GONE);
            if (isEdit) {
                layoutHandleButtons.setVisibility(View.VISIBLE);
            } else {
                layoutHandleButtons.setVisibility(View.GONE);
            }
        } else {
            // In tree edit mode with nothing chosen, the category panel stays visible and its
            // buttons show a please-choose toast.
            if (isEdit) {
                layoutTypeHandleButtons.setVisibility(View.VISIBLE);
                layoutHandleButtons.setVisibility(View.GONE);
                layoutNewButtons.setVisibility(View.GONE);
                layoutStartUse.setVisibility(View.GONE);

                HcCategoryAndGood hcCategoryAndGood = findCurrentHcCategoryAndGood();
                if (hcCategoryAndGood != null) {
                    layoutHandleButtons.setVisibility(View.GONE);
                    layoutTypeHandleButtons.setVisibility(View.GONE);
                    if (hcCategoryAndGood.getItemType() == HcCategoryAndGood.CATEGORY_TYPE) {
                        HcCategory currentCategory = hcCategoryAndGood.getHcCategory();
                        // A disabled category offers only the enable panel; an enabled one offers
                        // disable, edit and delete. A chosen good gets the plain edit and delete
                        // panel.
                        if (currentCategory.getDisabled()) {
                            layoutStartUse.setVisibility(View.VISIBLE);
                            layoutTypeHandleButtons.setVisibility(View.GONE);
                        } else {
                            layoutStartUse.setVisibility(View.GONE);
                            layoutTypeHandleButtons.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutHandleButtons.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                layoutStartUse.setVisibility(View.GONE);
                layoutTypeHandleButtons.setVisibility(View.GONE);
                layoutHandleButtons.setVisibility(View.GONE);
                layoutNewButtons.setVisibility(View.VISIBLE);
                // Outside edit mode, new goods can only be added below a category. At the root the
                // single button adds a category on the same level, and deeper down it adds one on
                // the next level.
                if (breadCrumbList.size() > 0) {
                    btnNewHcGood.setVisibility(View.VISIBLE);
                    lineNewHc.setVisibility(View.VISIBLE);
                    btnNewLowerLevelHcCategory.setVisibility(View.VISIBLE);
                    btnNewLowerLevelHcCategory.setText(mContext.getString(R.string.add_lower_level_type));
                } else {
                    btnNewHcGood.setVisibility(View.GONE);
                    lineNewHc.setVisibility(View.GONE);
                    btnNewLowerLevelHcCategory.setVisibility(View.VISIBLE);
                    btnNewLowerLevelHcCategory.setText(mContext.getString(R.string.add_same_level_type));
                }
            }
        }
    }

    /**
     * Opens a page for parent's children. The page is added to stackFragments and parent to
     * breadCrumbList, which keeps the rule that there is one crumb fewer than pages. The child
     * list is cast to ArrayList, so getChildList must return an ArrayList or null.
     */
    public void addFragment(HcCategory parent) {
        level++;
        childList = (ArrayList<HcCategory>) parent.getChildList();
        HcCategoryAndGoodPageFragment hcCategoryAndGoodFragment = new HcCategoryAndGoodPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentHcCategory", parent);
        bundle.putSerializable("ChildHcCategory", childList);
        bundle.putBoolean("IsEdit", isEdit);
        hcCategoryAndGoodFragment.setArguments(bundle);
        stackFragments.add(hcCategoryAndGoodFragment);
        // The new level is used as both the tag and the back-stack name.
        replaceFragment(hcCategoryAndGoodFragment, true, false, String.valueOf(level));
        breadCrumbList.add(parent);
        resetButtons();
    }

    /**
     * With isReplace the container's content is replaced. Otherwise a new tag adds the fragment
     * and hides the current one, and an existing hidden fragment with that tag is shown again.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved.
     */
    private void replaceFragment(Fragment fragment, boolean addToStack, boolean isReplace, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Slide animations for entering and leaving, and their reverses for popping.
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (isReplace) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
            if (null == fragmentByTag) {
                if (null != currentFragment) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else {
                // If a fragment with that tag is already visible, no fragment changes, but a
                // back-stack entry is still added when addToStack is set.
                if (fragmentByTag.isHidden()) {
                    if (null != currentFragment) {
                        transaction.hide(currentFragment);
                    }
                    transaction.show(fragmentByTag);
                    currentFragment = fragmentByTag;
                }
            }
        }
        if (addToStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fetches one page of goods matching keyword. For PageIndex 2 the query is skip=40&take=20,
     * and the keyword is URL-encoded as UTF-8, so a space becomes a plus sign.
     */
    private void searchHcGoods() {
        String mUrlString = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            mUrlString = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            mUrlString = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        try {
            mUrlString += "/v1/private/fuzzy/consumable?" + "skip=" + PageIndex * 20 + "&take=" + 20 + "&include=total" + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        L.e(mUrlString);

        OkHttp3ClientManager.getAsyn(mContext, mUrlString, new OkHttp3MyResultCallback<NewOrganBaseResponse<StorageItem>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the pull animation after both success and failure.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception error) {
                L.e(error.toString());
                // A failed pull-up rolls PageIndex back so the next pull-up asks for the same
                // page; a pull-down already sits at 0.
                if (!isRefresh) {
                    PageIndex--;
                }
            }

            @Override
            public void onResponse(boolean response, NewOrganBaseResponse<StorageItem> baseResponse) {
                L.e(baseResponse.toString());
                if (response) {
                    List<StorageItem> results = baseResponse.getResults();
                    if (results != null) {
                        // A refresh replaces the list object, so it is handed to the adapter again
                        // below. A null result leaves the current list unchanged.
                        if (isRefresh) {
                            searchList = results;
                        } else {
                            searchList.addAll(results);
                        }
                    }
                    mSearchAdapter.setHcGoodList(searchList);
                    mSearchAdapter.notifyDataSetChanged();
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Loads every category sorted by code. On success the flat list is stored, passed to
     * NewOrganUtils.HcCategoryTask, linked into a tree, and then shown. recursiveHcCategory must
     * run before showViewWithData because it fills topHighHcCategoryList and the child lists.
     * Errors are only logged.
     */
    private void checkHcCategorys() {
        String mUrlString = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            mUrlString = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            mUrlString = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        mUrlString += "/v1/private/fuzzy/consumable/category?orderBy=code";
        L.e(mUrlString);
        OkHttp3ClientManager.getAsyn(mContext, mUrlString, new OkHttp3MyResultCallback<NewOrganBaseResponse<HcCategory>>() {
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
            public void onError(Request request, Exception error) {
                L.e(error.toString());
            }

            @Override
            public void onResponse(boolean response, NewOrganBaseResponse<HcCategory> baseResponse) {
                L.e(baseResponse.toString());
                if (response) {
                    hcCategories = baseResponse.getResults();
                    if (hcCategories != null) {
                        new NewOrganUtils.HcCategoryTask().execute(hcCategories);
                        recursiveHcCategory(hcCategories);
                        showViewWithData();
                    }
                }
            }
        });
    }

    /**
     * Deletes one category; the code is placed in the path and the body is empty. Success reloads
     * with isAdded set, so pages whose category is gone are popped.
     */
    private void deleteHcCategory(String code) {
        String mUrlString = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            mUrlString = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            mUrlString = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        mUrlString += "/v1/consumable/category/{code}/delete".replace("{code}", code);

        OkHttp3ClientManager.postAsyn(mContext, mUrlString, "", new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            public void onError(Request request, Exception error) {
                L.e(error.toString());
                com.fenrofen.baseutils.T.toastAsyncHttpError(mContext, error.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean response, NewOrganBaseResponse baseResponse) {
                L.e(baseResponse.toString());
                if (response) {
                    isAdded = true;
                    checkHcCategorys();
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Deletes one good by code. On success the good is tagged with event type 3 and its wrapper is
     * posted on EventBus; this activity's own onEvent receives it as a good and refreshes the
     * search list when in search mode.
     */
    private void deleteItem(final HcCategoryAndGood hcCategoryAndGood) {
        final StorageItem hcGood = hcCategoryAndGood.getStorageItem();
        String mUrlString = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            mUrlString = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            mUrlString = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        mUrlString += "/v1/consumable/{code}/delete".replace("{code}", hcGood.getCode());

        L.e(mUrlString);
        OkHttp3ClientManager.postAsyn(mContext, mUrlString, "", new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            public void onError(Request request, Exception error) {
                L.e(error.toString());
                com.fenrofen.baseutils.T.toastAsyncHttpError(mContext, error.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean response, NewOrganBaseResponse baseResponse) {
                if (response) {
                    hcGood.setEventBusMessageType(3);
                    EventBus.getDefault().post(hcCategoryAndGood);
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * When isAdded is set, this is a reload after a change. The pages already open are kept and
     * refreshed. Each breadcrumb is replaced by the object with the same code from the fresh list,
     * because the fresh objects carry the rebuilt child lists. A crumb whose code is gone is
     * dropped, together with every crumb and page after it.
     */
    private void showViewWithData() {
        if (isAdded) {
            List<HcCategory> updateBreadCrumbList = new ArrayList<HcCategory>();
            for (int i = 0; i < breadCrumbList.size(); i++) {
                HcCategory hcCategory = breadCrumbList.get(i);
                HcCategory rightHcCategory = null;
                for (int j = 0; j < hcCategories.size(); j++) {
                    rightHcCategory = hcCategories.get(j);
                    if (hcCategory.getCode().equals(rightHcCategory.getCode())) {
                        break;
                    }
                    rightHcCategory = null;
                }
                if (rightHcCategory != null) {
                    updateBreadCrumbList.add(rightHcCategory);
                } else {
                    // Stops at the first missing code; the pop loop below removes that crumb and
                    // all the ones after it.
                    break;
                }
            }
            // Each pop removes one page, one back-stack entry and one crumb. For crumbs [A, B, C]
            // with B gone, the new list is [A], so the loop pops twice.
            while (breadCrumbList.size() > updateBreadCrumbList.size()) {
                popPreviousPage();
            }
            // The fresh objects replace the old crumbs only after the pops, because
            // popPreviousPage trims the old list.
            breadCrumbList = updateBreadCrumbList;
            // Loads the new data into every page that is still open.
            updateFragmentData();
            isAdded = false;
        } else {
            // First load: the root page has no parent and lists the top-level categories, tagged
            // with the starting level 1.
            HcCategoryAndGoodPageFragment hcCategoryAndGoodFragment = new HcCategoryAndGoodPageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ParentHcCategory", null);
            bundle.putSerializable("ChildHcCategory", topHighHcCategoryList);
            hcCategoryAndGoodFragment.setArguments(bundle);
            stackFragments.add(hcCategoryAndGoodFragment);
            replaceFragment(hcCategoryAndGoodFragment, true, false, String.valueOf(level));
            resetButtons();
        }
    }

    /**
     * Page 0 gets the top-level list, and page i gets the fresh copy of crumb i-1 with its
     * children. For pages [root, A, B] and crumbs [A, B], the last page gets B's children. It
     * relies on crumbs and pages being aligned.
     */
    private void updateFragmentData() {
        for (int i = 0; i < stackFragments.size(); i++) {
            HcCategoryAndGoodPageFragment fragment = stackFragments.get(i);
            if (i == 0) {
                fragment.updateData(null, topHighHcCategoryList);
            } else {
                HcCategory parent = breadCrumbList.get(i - 1);
                HcCategory rightHcCategory = null;
                for (int j = 0; j < hcCategories.size(); j++) {
                    rightHcCategory = hcCategories.get(j);
                    if (parent.getCode().equals(rightHcCategory.getCode())) {
                        break;
                    }
                    rightHcCategory = null;
                }
                childList = (ArrayList<HcCategory>) rightHcCategory.getChildList();
                fragment.updateData(rightHcCategory, childList);
            }
        }
    }

    /**
     * Roots of the tree; recursiveHcCategory clears and refills this list on every load.
     */
    ArrayList<HcCategory> topHighHcCategoryList = new ArrayList<>();
    /**
     * Index from code to category, rebuilt on every load.
     */
    Map<String, HcCategory> tempMap = new HashMap<>();

    /**
     * Links the flat list into a tree in two passes: index everything by code, then attach each
     * category to its parent's child list. An empty parent code, or one that matches no category,
     * makes it a root. For A (no parent), B (parent A) and C (parent missing), the roots are [A,
     * C] and A has children [B]. With duplicate codes the map keeps the last one.
     */
    private void recursiveHcCategory(List<HcCategory> list) {
        topHighHcCategoryList.clear();
        tempMap.clear();
        for (HcCategory hcCategory : list) {
            tempMap.put(hcCategory.getCode(), hcCategory);
        }
        for (int i = 0; i < list.size(); i++) {
            HcCategory hcCategory = list.get(i);
            if (TextUtils.isEmpty(hcCategory.getParentCode())) {
                topHighHcCategoryList.add(hcCategory);
            } else {
                HcCategory parentHcCategory = tempMap.get(hcCategory.getParentCode());
                if (parentHcCategory != null) {
                    hcCategory.setParentCode(parentHcCategory.getCode());
                    List<HcCategory> childHcCategoryList = parentHcCategory.getChildList();
                    // A parent without a child list gets a new ArrayList, the type that
                    // addFragment's cast expects.
                    if (childHcCategoryList == null) {
                        childHcCategoryList = new ArrayList<>();
                        childHcCategoryList.add(hcCategory);
                        parentHcCategory.setChildList(childHcCategoryList);
                    } else {
                        childHcCategoryList.add(hcCategory);
                    }
                } else {
                    topHighHcCategoryList.add(hcCategory);
                }
            }
        }

    }

    /**
     * Removes the top page from the back stack, the last crumb and the last stack entry together,
     * then points currentFragment at the new top so the next push hides the right fragment.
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
        resetButtons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rules as the on-screen back button. A repeat count of 0 means a held key acts once,
        // and returning true stops the default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (fm.getBackStackEntryCount() == 1) {
                finish();
            } else {
                if (container.isShown()) {
                    popPreviousPage();
                } else {
                    imgClear.performClick();
                }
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

    /**
     * Delivered on the main thread. Category changes reload the tree and keep the open pages. Good
     * changes refresh the search list after 500 ms, and only in search mode; the tree pages are
     * not reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HcCategoryAndGood hcCategoryAndGood) {
        if (hcCategoryAndGood.getItemType() == HcCategoryAndGood.CATEGORY_TYPE) {
            isAdded = true;
            checkHcCategorys();
        } else if (hcCategoryAndGood.getItemType() == HcCategoryAndGood.GOOD_TYPE) {
            if (isSearch) {
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
