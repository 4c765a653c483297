/*
 * Shows a paged, pull-to-refresh list of assets whose maintenance expires in the current month,
 * read from the server and stripped of any asset the current user has marked no-remind in the
 * local database. Every reload goes through mHandler: a delayed message puts the list into its
 * refreshing state, the refresh listener resets paging and asks for page 0, and scrolling near the
 * bottom asks for the next page and appends it. The drop-down filters set the sort order and state
 * filter and then reload. Batch mode shows check boxes and a bottom bar for marking several assets
 * no-remind at once. Single rows can be marked no-remind, open the maintenance form or open the
 * detail page, and an EventBus event naming this class also triggers a reload.
 */
package com.syneren.physicalinventory.ui.homepage.asset.maintenancedue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetNoRemindDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetNoRemind;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.adapter.homepage.AssetMaintenanceDueRemindAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogPublicNoTitleBg;
import com.syneren.physicalinventory.ui.manage.activity.maintenance.AddManageAssetMaintenaceActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资产维保到期提醒
 */
public class AssetMaintenanceDueRemindActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    private Context mContext;
    /**
     * Launch intent, read once in onCreate for the menu list.
     */
    private Intent intent;

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;
    @BindView(R.id.layoutButtom)
    LinearLayout layoutButtom;
    @BindView(R.id.btnNoRemind)
    Button btnNoRemind;
    @BindView(R.id.tvAssetCountUnit)
    TextView tvAssetCountUnit;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;

    /**
     * Pull-to-refresh list; its refresh listener is the one place page 0 is requested.
     */
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    private AssetMaintenanceDueRemindAdapter mRemindAdapter;

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.tvDueAssetCount)
    TextView tvDueAssetCount;

    /**
     * Page most recently requested; skip is this times 20, so page 2 asks for rows 40 to 59.
     */
    private int PageIndex = 0;
    /**
     * Last page merged into dueRemindList. A failed request rolls PageIndex back to it.
     */
    private int shownPageIndex = 0;
    /**
     * Value sent as orderBy, taken from the newValue array at the row picked in the first filter
     * column; row 0 by default.
     */
    private String CompareId;
    /**
     * State filter sent as stateIn; empty means no state was picked, and the query then excludes
     * the scrap state instead.
     */
    private String ChangeState = "";
    private boolean isBatchHand = false;

    /**
     * Rows shown by the adapter. A refresh replaces the whole list object, so the adapter must be
     * handed the new reference each time.
     */
    private List<ApplyChooseAsset> dueRemindList = new ArrayList<>();
    /**
     * Snapshot of the checked rows taken when the no-remind button is pressed; the confirm handler
     * reads it later.
     */
    private List<ApplyChooseAsset> chooseds = new ArrayList<>();

    private ArrayList<Menus> assetManageMenus;
    /**
     * Position of the maintenance-change menu in assetManageMenus, or -1 when no menus were passed
     * or indexOf finds no match.
     */
    private int maintenanceMenuIndex = -1;

    private String[] filterTitles;
    private DropDownMenu.InterceptPosition[] interceptPositions;

    /**
     * True while the pending request is a refresh. Each request copies it, because a later call
     * can change it before the reply arrives.
     */
    private boolean isRefresh;

    /**
     * How many rows from the end of the list start loading the next page.
     */
    private int ScrollTag = 5;
    /**
     * Row count at which the last page load fired. -1 means none yet, so the next scroll check may
     * fire.
     */
    private int oldTotalItemCount = -1;
    private int scrollState;
    /**
     * Server total from the last refresh, reduced by one for each hidden no-remind asset found in
     * the pages received.
     */
    private int totalDataCount;

    private AssetNoRemindDao dueNoRemindDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_maintenace_due);
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        intent = getIntent();
        // Default sort is row 0 of newValue, matching the filter menu's initial row selection.
        CompareId = getResources().getStringArray(R.array.newValue)[0];
        dueNoRemindDao = MyApplication.getInstance().getDaoSession().getAssetNoRemindDao();

        StatusBar.setStatusBarLightMode(AssetMaintenanceDueRemindActivity.this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        assetManageMenus = (ArrayList<Menus>) intent.getSerializableExtra("assetManageMenus");

        initView();
        initFilterDropDownView();
        // First load is delayed half a second and goes through the same handler path as every
        // other reload.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.maintenance_due_remind));
        if (assetManageMenus != null) {
            maintenanceMenuIndex = assetManageMenus.indexOf(new Menus(Menus.MAINTENANCE_CHANGE_MENU_ID));
        }
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.batch_hand));
        // Fetches the signature setting; the result comes back through the signatureSetting
        // callback below.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);

        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(false);
        // Pulling from the top starts again at page 0 and clears the scroll guard, so paging
        // restarts from the new data.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                PageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                checkMaintenanceDueAssets();
            }
        });

        mRemindAdapter = new AssetMaintenanceDueRemindAdapter(mContext);
        // The adapter gets the menu index, which may be -1 when the menu is absent.
        mRemindAdapter.setMenuIndex(maintenanceMenuIndex);
        mRemindAdapter.setBatchHand(isBatchHand);
        mRemindAdapter.setDueRemindList(dueRemindList);
        mListView.setAdapter(mRemindAdapter);

        // Recounts checked rows after each tick. The all box is checked only when every row is
        // checked; with an empty list, 0 equals 0, so it is checked.
        mRemindAdapter.setOnItemChooseListener(new AssetMaintenanceDueRemindAdapter.OnItemChooseListener() {
            @Override
            public void onItemChoose(boolean isChoose) {
                List<ApplyChooseAsset> selectedAssets = new ArrayList<>();
                for (int i = 0; i < dueRemindList.size(); i++) {
                    ApplyChooseAsset manageAsset = dueRemindList.get(i);
                    if (manageAsset.isChoose() == true) {
                        selectedAssets.add(manageAsset);
                    }
                }

                if (selectedAssets.size() == dueRemindList.size()) {
                    cbAllChoose.setChecked(true);
                } else {
                    cbAllChoose.setChecked(false);
                }

                tvAssetCount.setText(String.valueOf(selectedAssets.size()));
            }
        });

        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean bb = ((CheckBox) view).isChecked();
                chooseDatas(bb);
            }
        });

        // Opens the maintenance form for the tapped row's asset.
        mRemindAdapter.setOnItemMaintenanceChangeListener(new AssetMaintenanceDueRemindAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                ApplyChooseAsset manageAsset = dueRemindList.get(position);
                Intent maintenaceIntent = new Intent(mContext, AddManageAssetMaintenaceActivity.class);
                maintenaceIntent.putExtra("asset", manageAsset);
                startActivity(maintenaceIntent);
            }
        });

        // Asks for confirmation before hiding one asset; the negative button serves as confirm.
        mRemindAdapter.setOnItemUnRemindListener(new AssetMaintenanceDueRemindAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                ApplyChooseAsset manageAsset = dueRemindList.get(position);
                DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_no_remind_asset), false);
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogPublic.dismiss();
                        // Stores a type 1 no-remind record for this user and asset, then reloads;
                        // the reload filters the asset out of the results.
                        AssetNoRemind dueNoRemind = new AssetNoRemind();
                        dueNoRemind.setAssetId(manageAsset.getId());
                        dueNoRemind.setType(1);
                        dueNoRemind.setUserId(SharedPreferencesUtil.getUserId(mContext));
                        dueNoRemindDao.insert(dueNoRemind);
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                });
                dialogPublic.show();
            }
        });

        // Opens the detail page by asset id and barcode.
        mRemindAdapter.setOnItemClickListener(new AssetMaintenanceDueRemindAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                ApplyChooseAsset manageAsset = dueRemindList.get(position);

                Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
                intent.putExtra("assetId", manageAsset.getId());
                intent.putExtra("assetBarcode", manageAsset.getBarcode());
                startActivity(intent);
            }
        });


        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                scrollState = i;
            }

            // i is the first visible row, i1 the visible count and i2 the total. With 20 rows,
            // first visible 8 and 7 visible, 8 + 7 = 15 reaches 20 - 5, so it triggers. It fires
            // once per total count and loads only while the known total is larger.
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                if (i2 - ScrollTag <= i + i1 && oldTotalItemCount != i2) {// 接近底部时预加载下一页
                    // Each of the three scroll states is listed, so the check runs whatever
                    // scrollState holds.
                    switch (scrollState) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            oldTotalItemCount = i2;
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Advances the page and marks the request as an append. The onError and onResponse handlers
     * step PageIndex back if the request fails.
     */
    private void loadMore() {
        PageIndex += 1;
        isRefresh = false;
        checkMaintenanceDueAssets();
    }


    /**
     * Two filter columns: sort order and asset state. Both start at row 0, and rightDataList
     * follows the same order as filterTitles.
     */
    private void initFilterDropDownView() {
        filterTitles = new String[]{getResources().getString(R.string.default_sort_short), getResources().getString(R.string.asset_state)};
        interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END, DropDownMenu.InterceptPosition.END};

        InputMethodManager imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        List<String[]> rightDataList = new ArrayList<>();
        rightDataList.add(getResources().getStringArray(R.array.name));
        rightDataList.add(getResources().getStringArray(R.array.stateName));

        // Initial column and row choices are 0 for both menus, matching the defaults held in
        // CompareId and ChangeState.
        dropDownMenu.setmColumnSelecteds(new int[]{0, 0});
        dropDownMenu.setmRowSelecteds(new int[]{0, 0});

        dropDownMenu.setInterceptPositions(interceptPositions);

        DropDownMenuHelper.showDropDownMenu(this, dropDownMenu, imm, rightDataList, filterTitles, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View view, int row, int column) {
                // The title turns blue for any non-default row and returns to the default color
                // for row 0.
                TextView tvMenuTitle = dropDownMenu.getmTvMenuTitles().get(column);
                if (row != 0) {
                    tvMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                } else {
                    tvMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                }

                setFilterStatus(tvMenuTitle, column, row);
            }
        }, null);
    }

    /**
     * 设置筛选状态
     */
    private void setFilterStatus(TextView tvMenuTitle, int column, int row) {
        // The name and newValue arrays are read in parallel by row, as are stateName and
        // stateValue, so they must stay aligned.
        if (column == 0) {
            CompareId = getResources().getStringArray(R.array.newValue)[row];
            if (row > 0) {
                // A chosen row shows its name, cut by subTitle at the END position; row 0 restores
                // the column's plain title.
                tvMenuTitle.setText(dropDownMenu.subTitle(interceptPositions[column], getResources().getStringArray(R.array.name)[row]));
            } else {
                tvMenuTitle.setText(filterTitles[column]);
            }
        } else if (column == 1) {
            ChangeState = getResources().getStringArray(R.array.stateValue)[row];
            if (row > 0) {
                tvMenuTitle.setText(dropDownMenu.subTitle(interceptPositions[column], getResources().getStringArray(R.array.stateName)[row]));
            } else {
                tvMenuTitle.setText(filterTitles[column]);
            }
        }

        // Any filter change reloads from page 0 after half a second.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.btnNoRemind})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPublic:
                // Toggles batch mode and its bottom bar. Turning it on or off clears every
                // selection.
                if (isBatchHand) {
                    btnPublic.setText(mContext.getString(R.string.batch_hand));
                    isBatchHand = false;
                    layoutButtom.setVisibility(View.GONE);
                } else {
                    btnPublic.setText(mContext.getString(R.string.cancel));
                    isBatchHand = true;
                    layoutButtom.setVisibility(View.VISIBLE);
                }
                chooseDatas(false);
                mRemindAdapter.setBatchHand(isBatchHand);
                mRemindAdapter.notifyDataSetChanged();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNoRemind:
                // Rebuilds chooseds from the rows' choose flags.
                chooseds.clear();
                if (dueRemindList != null) {
                    for (int i = 0; i < dueRemindList.size(); i++) {
                        ApplyChooseAsset manageAsset = dueRemindList.get(i);
                        if (manageAsset.isChoose() == true) {
                            chooseds.add(manageAsset);
                        }
                    }
                }

                if (chooseds.size() > 0) {
                    // The prompt shows the number of chosen assets formatted into the message.
                    DialogPublicNoTitleBg dialogPublic = DialogPublicNoTitleBg.showDialog(mContext, mContext.getString(R.string.scrap_confirm), String.format(mContext.getString(R.string.prompt_asset_maintenance_no_remind), chooseds.size()), false);
                    // Cancel only closes the dialog; nothing is stored.
                    dialogPublic.setCancleListener(null, ContextCompat.getColor(mContext, R.color.blue_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.setNegativeListener(mContext.getString(R.string.no_remind), ContextCompat.getColor(mContext, R.color.blue_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Builds one type 1 no-remind record per chosen asset for the current
                            // user and inserts them in one greenDAO transaction, then reloads.
                            List<AssetNoRemind> assets = new ArrayList<>();
                            for (int i = 0; i < chooseds.size(); i++) {
                                ApplyChooseAsset manageAsset = chooseds.get(i);
                                AssetNoRemind asset = new AssetNoRemind();
                                asset.setUserId(SharedPreferencesUtil.getUserId(mContext));
                                asset.setType(1);
                                asset.setAssetId(manageAsset.getId());
                                assets.add(asset);
                            }
                            dueNoRemindDao.insertInTx(assets);
                            mHandler.sendEmptyMessageDelayed(0, 500);
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.show();
                } else {
                    // With nothing checked, a short toast asks the user to choose an asset.
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                }
                break;
        }
    }

    /**
     * Runs on the main looper. Every reload posts message 0 here with a half-second delay, and the
     * message content is ignored.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The null check skips the reload if the view is gone. setRefreshing shows the header
            // and runs the refresh listener.
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };

    /**
     * Sends one page request with the current paging and filters and merges the reply into
     * dueRemindList.
     */
    private void checkMaintenanceDueAssets() {
        String httpPrefix = "https://";
        // Quick-experience mode uses plain http and the demo server address; otherwise https and
        // the configured server.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            httpPrefix = "http://";
        }

        String url = httpPrefix + SharedPreferencesUtil.getOpenSererUrl(mContext);
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = httpPrefix + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        }
        // 20 rows per page; include=total asks the server for the full count, which sizes the
        // paging. The maintenance date range runs from the first day of this month to 23:59:59 on
        // its last day; getTime()/1000 turns milliseconds into Unix seconds.
        url += "/v1/private/Fuzzy/Asset"
                + "?skip=" + (PageIndex * 20)
                + "&take=" + 20
                + "&include=total"
                + "&orderBy=" + CompareId
                + "&requireHierarchies=true"
                + "&FilterByPermission=1"
                + "&signatureStatusIn=1,3"
                + "&MaintenanceExpiredDateBetween="
                + DateFormatUtil.StrToDate(DateFormatUtil.getCurrentMonthFirstDay()).getTime() / 1000
                + "," + (DateFormatUtil.StrToDate(DateFormatUtil.getCurrentMonthLastDay() + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000);

        // Uses the chosen states when set; otherwise the query excludes the scrap state value.
        if (!TextUtils.isEmpty(ChangeState)) {
            url += "&stateIn=" + ChangeState;
        } else {
            url += "&state!=" + getResources().getInteger(R.integer.SCRAP_VALUE);
        }

        // Copies of the mode and page, so the callback judges the request it belongs to, not
        // whatever the fields hold when the reply arrives.
        final boolean refreshRequest = isRefresh;
        final int requestPage = PageIndex;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                // The refresh spinner is stopped after every reply, success or failure.
                super.onAfter();
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // loadMore raised PageIndex before sending, so a failed request steps it back and
                // the same page is asked for next time. Resetting oldTotalItemCount lets the
                // scroll check fire again at the same row count. After a failed refresh the index
                // returns to the last page still shown.
                if (PageIndex == requestPage) {
                    PageIndex = shownPageIndex;
                    oldTotalItemCount = -1;
                }

            }

            @Override
            public void onResponse(boolean isSuccessful, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e(response.toString());
                // A page asked for before a later refresh is dropped.
                if (!refreshRequest && PageIndex != requestPage) {
                    return;
                }
                // Only a refresh resets the total; later pages keep subtracting hidden assets from
                // it.
                if (isSuccessful) {
                    if (refreshRequest) {
                        totalDataCount = response.getTotal();
                    }
                    List<ApplyChooseAsset> newDatas = response.getResults();
                    // Reads all type 1 no-remind records for the current user and hides any row
                    // whose id matches one. Each match lowers the shown total by one.
                    List<AssetNoRemind> notRemindAssets = dueNoRemindDao.queryBuilder().where(AssetNoRemindDao.Properties.UserId.eq(SharedPreferencesUtil.getUserId(mContext)), AssetNoRemindDao.Properties.Type.eq(1)).build().list();
                    if (newDatas != null) {
                        List<ApplyChooseAsset> selectedAssets = new ArrayList<>();
                        for (int i = 0; i < newDatas.size(); i++) {
                            ApplyChooseAsset dataAsset = newDatas.get(i);
                            for (int j = 0; j < notRemindAssets.size(); j++) {
                                AssetNoRemind asset = notRemindAssets.get(j);
                                if (dataAsset.getId() == asset.getAssetId()) {
                                    totalDataCount--;
                                    selectedAssets.add(dataAsset);
                                }
                            }
                        }
                        // Matches are removed after the loop, so the list is not changed while it
                        // is being scanned.
                        newDatas.removeAll(selectedAssets);

                        // A refresh swaps in the new page as the whole list; a next page is
                        // appended. Either way, shownPageIndex records the page now on screen.
                        if (refreshRequest) {
                            dueRemindList = newDatas;
                            shownPageIndex = requestPage;
                        } else {
                            dueRemindList.addAll(newDatas);
                            shownPageIndex = requestPage;
                        }
                    }
                    // When results are null, the list stays as it was but the count and adapter
                    // are still refreshed.
                    tvDueAssetCount.setText(String.valueOf(totalDataCount));
                    mRemindAdapter.setDueRemindList(dueRemindList);
                    mRemindAdapter.notifyDataSetChanged();

                } else {
                    // Same rollback as onError, then the server's message is shown.
                    if (PageIndex == requestPage) {
                        PageIndex = shownPageIndex;
                        oldTotalItemCount = -1;
                    }
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 全选/取消全选数据列表
     *
     * @param isChoosed true 全选，false 取消全选
     */
    public void chooseDatas(boolean isChoosed) {
        // Sets or clears every row's choose flag and the all box together, and shows either the
        // full row count or 0 as the selected count.
        cbAllChoose.setChecked(isChoosed);
        if (isChoosed) {
            for (int i = 0; i < dueRemindList.size(); i++) {
                dueRemindList.get(i).setChoose(true);
            }
            tvAssetCount.setText(String.valueOf(dueRemindList.size()));
        } else {
            for (int i = 0; i < dueRemindList.size(); i++) {
                dueRemindList.get(i).setChoose(false);
            }
            tvAssetCount.setText("0");
        }

        mRemindAdapter.notifyDataSetChanged();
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
     * Reloads only when the event names this class, so events for other screens pass through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity event) {
        if (event.getSimpleName().equals(AssetMaintenanceDueRemindActivity.class.getSimpleName())) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    SignatureSetting signatureSetting;

    @Override
    public void signatureSetting(boolean isSuccessful, SignatureSetting signatureSetting) {
        // On failure, the instance created in initView is kept; on success, the new one replaces
        // it and is saved to preferences.
        if (isSuccessful) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed reloads so none fires after destroy. EventBus unregistration
        // matches the register call in onCreate.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
