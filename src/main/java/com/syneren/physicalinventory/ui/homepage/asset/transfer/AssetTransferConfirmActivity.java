/*
 * Shows the transfer orders awaiting confirmation for the stored user id, fetched twenty at a
 * time, with pull-to-refresh and paging triggered by scrolling. Every full reload goes through
 * mHandler: a delayed message starts the list's refresh, and its listener resets paging and calls
 * checkAssetTransfers. That request replaces the list on a refresh and appends to it on a
 * load-more. A generation counter drops replies from a superseded reload, and a failed page rolls
 * PageIndex back to the last loaded one. The sort dropdown, batch mode with select-all, and
 * EventBus events all feed the same list, and chosen orders go to
 * HomePageAssetTransferInConfirmActivity.
 */
package com.syneren.physicalinventory.ui.homepage.asset.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.TransferAssetOrder;
import com.syneren.physicalinventory.ui.adapter.homepage.NewAssetTransferConfirmAdapter;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The binding class wires clicks on the four bound buttons to onClick; the class also handles them
 * through its own View.OnClickListener signature.
 */
public class AssetTransferConfirmActivity extends SwipeBackActivity implements View.OnClickListener {
    private Context mContext;
    private Intent intent;

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.tvTransferAssetCount)
    TextView tvTransferAssetCount;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.tvAssetCountUnit)
    TextView tvAssetCountUnit;
    @BindView(R.id.btnTransferIn)
    Button btnTransferIn;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    /**
     * Latest scroll state reported by the list. onScroll reads it, because that callback only
     * receives positions.
     */
    private int scrollState;
    /**
     * True while batch mode is on. The bottom button bar is then visible, and the flag is passed
     * on to the adapter.
     */
    private boolean isBatchHand;
    private NewAssetTransferConfirmAdapter mAdapter;
    private String[] filterTitles;
    private DropDownMenu.InterceptPosition[] interceptPositions;
    /**
     * Backing list shared with the adapter. A refresh replaces the reference with the server's
     * list and a load-more appends to it, so the adapter is handed the list again after each
     * change.
     */
    private List<TransferAssetOrder> transferList = new ArrayList<>();

    private ArrayList<Menus> assetManageMenus;

    /**
     * Sort value sent as orderBy. It comes from the homePageTransferValue array at the dropdown
     * position, starting at index 0.
     */
    private String CompareId;
    /**
     * totalDataCount is the server-reported total that stops paging. PageIndex is the page being
     * requested, with 20 orders per page.
     */
    private int totalDataCount, PageIndex = 0;
    private boolean isRefresh;
    /**
     * Position of the transfer menu in assetManageMenus, or -1 when the extra is absent or has no
     * such entry. The batch button appears only when it is 0 or more.
     */
    private int transferMenuIndex = -1;

    /**
     * Number of rows before the end of the list at which load-more triggers.
     */
    private int ScrollTag = 5;
    /**
     * Row count at which load-more last fired. Setting it to -1 lets the next scroll fire again
     * after a refresh or a failure.
     */
    private int oldTotalItemCount = -1;
    /**
     * Last page that loaded successfully. Failures restore PageIndex to this value.
     */
    private int loadedPageIndex = 0;
    /**
     * Incremented on each refresh. Replies carrying an older value are dropped, so a late page
     * cannot land in a newer list.
     */
    private int refreshGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_transfer_confirm);
        ButterKnife.bind(this);
        mContext = this;

        intent = getIntent();
        // The default sort is the first entry, matching the dropdown's initial row 0.
        CompareId = getResources().getStringArray(R.array.homePageTransferValue)[0];

        // Registered here and unregistered in onDestroy. onEvent needs this registration to
        // receive TransferAssetOrder events.
        EventBus.getDefault().register(this);

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        // Null when the extra is missing; initView checks for that case.
        assetManageMenus = (ArrayList<Menus>) intent.getSerializableExtra("assetManageMenus");
        initView();
        initFilterDropDownView();

        // First load. After 500 ms the handler starts the list refresh, which fetches page 0.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.un_confirm_transfer_order));
        if (assetManageMenus != null) {
            // Looks the transfer menu up with a probe object built from its id. The result stays
            // -1 when nothing matches.
            transferMenuIndex = assetManageMenus.indexOf(new Menus(Menus.ASSET_TRANSFER_MENU_ID));
        }

        if (transferMenuIndex >= 0) {
            btnPublic.setVisibility(View.VISIBLE);
            btnPublic.setText(mContext.getString(R.string.batch_hand));
        }

        // Only pull-down refresh is enabled. Further pages come from the scroll listener instead.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets paging so the request asks for skip=0. It also bumps the generation so
                // that replies still in flight are ignored.
                PageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                refreshGeneration++;
                checkAssetTransfers();
            }
        });

        // The adapter receives the menu index and the batch flag before it is attached. Later
        // batch changes are pushed through setBatchHand.
        mAdapter = new NewAssetTransferConfirmAdapter(mContext);
        mAdapter.setMenuIndex(transferMenuIndex);
        mAdapter.setBatchHand(isBatchHand);
        mAdapter.setTransferList(transferList);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemChooseListener(new NewAssetTransferConfirmAdapter.OnItemChooseListener() {
            @Override
            public void onItemChoose(boolean isChecked) {
                // Recounts the checked orders after each toggle, and select-all shows whether all
                // of them are checked. With an empty list both counts are 0, so the box ends up
                // checked.
                List<TransferAssetOrder> orders = new ArrayList<>();
                for (int i = 0; i < transferList.size(); i++) {
                    TransferAssetOrder order = transferList.get(i);
                    if (order.isCheck()) {
                        orders.add(order);
                    }
                }
                if (orders.size() == transferList.size()) {
                    cbAllChoose.setChecked(true);
                } else {
                    cbAllChoose.setChecked(false);
                }
                tvAssetCount.setText(String.valueOf(orders.size()));
            }
        });

        mAdapter.setOnItemConfirmTransferInListener(new NewAssetTransferConfirmAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Confirming a single row reuses the batch screen. It sends a one-element list
                // under the same extra key.
                TransferAssetOrder order = transferList.get(position);
                ArrayList<TransferAssetOrder> selectdTransferList = new ArrayList<>();
                selectdTransferList.add(order);

                Intent intent = new Intent(mContext, HomePageAssetTransferInConfirmActivity.class);
                intent.putExtra("AssetTransferOrderList", selectdTransferList);
                startActivity(intent);
            }
        });

        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AssetTransferConfirmActivity.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load-more fires when the last visible row sits ScrollTag (5) rows or fewer before
                // the end. Example: 20 rows, first visible 10, 5 visible, so 10 + 5 == 20 - 5.
                boolean ListViewBtn = totalItemCount - ScrollTag <= firstVisibleItem + visibleItemCount;
                if (ListViewBtn) {
                    switch (AssetTransferConfirmActivity.this.scrollState) {
                        case SCROLL_STATE_IDLE:
                        case SCROLL_STATE_TOUCH_SCROLL:
                        case SCROLL_STATE_FLING:
                            // Each list size fires at most one load-more, so repeated callbacks at
                            // the same size do not request a page twice. Paging continues only
                            // while the server total exceeds the current row count.
                            if (oldTotalItemCount != totalItemCount) {
                                oldTotalItemCount = totalItemCount;
                                if (totalDataCount > oldTotalItemCount) {
                                    loadMore();
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Requests the next page as an append. PageIndex advances before the request and is rolled
     * back if it fails.
     */
    private void loadMore() {
        PageIndex += 1;
        isRefresh = false;
        checkAssetTransfers();
    }

    /**
     * 初始化筛选
     */
    private void initFilterDropDownView() {
        // A single filter column, the sort menu, which opens with position 0 selected.
        filterTitles = new String[]{getResources().getString(R.string.default_sort_short)};
        interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END};
        InputMethodManager imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        List<String[]> stringsList = new ArrayList<>();
        stringsList.add(getResources().getStringArray(R.array.homePageTransferName));
        dropDownMenu.setmColumnSelecteds(new int[]{0});
        dropDownMenu.setmRowSelecteds(new int[]{0});
        dropDownMenu.setInterceptPositions(interceptPositions);
        DropDownMenuHelper.showDropDownMenu(this, dropDownMenu, imm, stringsList, filterTitles, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View rootView, int positionIndex, int rowIndex) {
                TextView tv = dropDownMenu.getmTvMenuTitles().get(rowIndex);
                // A non-default choice colours the title blue. Position 0 restores the default
                // colour.
                if (positionIndex > 0) {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                } else {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                }
                setFilterStatus(tv, rowIndex, positionIndex);
            }
        }, null);
    }

    /**
     * 设置筛选的状态和排序
     *
     * @param tv       筛选按钮
     * @param rowIndex 大类的index
     * @param position 小类的index
     */
    private void setFilterStatus(TextView tv, int rowIndex, int position) {
        // Row 0 is the only column. Its position picks the orderBy value, and the title shows the
        // chosen name, or the plain title for position 0.
        if (rowIndex == 0) {
            CompareId = getResources().getStringArray(R.array.homePageTransferValue)[position];
            if (position > 0) {
                tv.setText(dropDownMenu.subTitle(interceptPositions[rowIndex], getResources().getStringArray(R.array.homePageTransferName)[position]));
            } else {
                tv.setText(filterTitles[rowIndex]);
            }
        }

        // Reloads with the new sort through the same delayed refresh used at start-up.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.cbAllChoose, R.id.btnTransferIn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack: {
                finish();
            }
            break;
            case R.id.btnPublic: {
                //批量操作
                if (isBatchHand) {
                    btnPublic.setText(mContext.getString(R.string.batch_hand));
                    isBatchHand = false;
                    layoutButtons.setVisibility(View.GONE);
                } else {
                    btnPublic.setText(mContext.getString(R.string.cancel));
                    isBatchHand = true;
                    layoutButtons.setVisibility(View.VISIBLE);
                }
                // Every toggle clears all selections, so no order stays checked from the previous
                // mode.
                chooseAllData(false);
                mAdapter.setBatchHand(isBatchHand);
                mAdapter.notifyDataSetChanged();
            }
            break;
            case R.id.cbAllChoose: {
                // The checkbox has already toggled when the click arrives, so its new state is
                // applied to every order.
                chooseAllData(cbAllChoose.isChecked());
            }
            break;
            case R.id.btnTransferIn: {
                //转入确认
                ArrayList<TransferAssetOrder> orders = new ArrayList<>();
                // Collects the checked orders. When none are checked, a prompt is shown instead of
                // opening the confirm screen.
                if (transferList != null) {
                    for (int i = 0; i < transferList.size(); i++) {
                        TransferAssetOrder order = transferList.get(i);
                        if (order.isCheck()) {
                            orders.add(order);
                        }
                    }
                }

                if (orders.size() > 0) {
                    Intent intent = new Intent(mContext, HomePageAssetTransferInConfirmActivity.class);
                    intent.putExtra("AssetTransferOrderList", orders);
                    startActivity(intent);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_transfer_orders));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 全选
     *
     * @param isSelected 是否选中
     */
    private void chooseAllData(boolean isSelected) {
        // Sets the box and every order's flag together, then shows the count. The count is the
        // full list size when selecting and 0 otherwise.
        cbAllChoose.setChecked(isSelected);
        if (transferList != null) {
            for (int i = 0; i < transferList.size(); i++) {
                TransferAssetOrder assetOrder = transferList.get(i);
                assetOrder.setCheck(isSelected);
            }
        }

        mAdapter.setTransferList(transferList);
        mAdapter.notifyDataSetChanged();
        if (isSelected) {
            tvAssetCount.setText(String.valueOf(transferList.size()));
        } else {
            tvAssetCount.setText("0");
        }
    }

    /**
     * 查询货物转移
     */
    private void checkAssetTransfers() {
        String url = "";
        // Quick-experience mode uses the demo server over http. Otherwise the configured server is
        // used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Page n maps to skip=n*20 and take=20. For example, PageIndex 2 asks for rows 40 to 59.
        url = url + "/v1/Receipt/Transfer?" + "skip=" + PageIndex * 20 + "&take=" + 20 + "&orderBy=" + CompareId + "&include=total&FilterByPermission=1&InManagerId="
                + SharedPreferencesUtil.getUserId(mContext) + "&transferStatusIn=1,4";

        L.e(url);
        // Captures the mode, page and generation now, because the fields may change before the
        // asynchronous reply arrives.
        final boolean refresh = isRefresh;
        final int page = PageIndex;
        final int generation = refreshGeneration;
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<TransferAssetOrder>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Only the current generation stops the spinner, so a stale reply cannot end a
                // newer refresh's indicator.
                if (mListView != null && generation == refreshGeneration) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Errors from a superseded reload are ignored.
                if (generation != refreshGeneration) {
                    return;
                }
                // Go back to the last loaded page so the next load-more asks for the page after it.
                PageIndex = loadedPageIndex;
                // Lets the scroll listener fire load-more again at the current size.
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<TransferAssetOrder> response) {
                L.e(response.toString());
                if (generation != refreshGeneration) {
                    return;
                }
                if (isSuccess) {
                    // Only a successful reply advances the loaded page and updates the total.
                    loadedPageIndex = page;
                    totalDataCount = response.getTotal();
                    List<TransferAssetOrder> assetOrders = response.getResults();
                    if (assetOrders != null) {
                        // A refresh swaps in the server's list and a load-more appends to it. A
                        // null result leaves the list unchanged.
                        if (refresh) {
                            transferList = assetOrders;
                        } else {
                            transferList.addAll(assetOrders);
                        }
                    }

                    // The header shows the server total, not the number of rows loaded so far.
                    tvTransferAssetCount.setText(String.valueOf(response.getTotal()));
                    mAdapter.setTransferList(transferList);

                    mAdapter.notifyDataSetChanged();
                } else {
                    // A failed reply is handled like an error: the page rolls back, and the
                    // server's message is shown.
                    PageIndex = loadedPageIndex;
                    oldTotalItemCount = -1;
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Every reload path posts message 0 here. On the main thread it sets pull-from-start mode and
     * starts refreshing, which runs the onRefresh listener. It skips the work if the list view has
     * been cleared.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TransferAssetOrder transferAssetOrder) {
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending delayed reloads so that none runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this);
    }
}
