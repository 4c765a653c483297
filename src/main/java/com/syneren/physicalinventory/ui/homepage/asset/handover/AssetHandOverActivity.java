/*
 * Shows the list of items awaiting hand-over confirmation, with two drop-down filters above a
 * pull-to-refresh list and an optional batch mode with a bottom action bar. onCreate binds the
 * views, then initView sets up the list and its adapter, then initFilterDropDownView builds the
 * two filter menus. The isBatchHand flag is the state the screen shares: the header button flips
 * it, and it drives both the bottom bar's visibility and the adapter's row mode. Picking a filter
 * entry only recolors and retitles that menu's tab. The hand-over button opens a confirmation
 * dialog whose prompt includes handOverCount.
 */
package com.syneren.physicalinventory.ui.homepage.asset.handover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.homepage.AssetHandOverAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublicNoTitleBg;

import java.util.ArrayList;
import java.util.List;

//物品交接界面
public class AssetHandOverActivity extends SwipeBackActivity implements View.OnClickListener{

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView    tvTitle;
    @BindView(R.id.btnPublic)
    Button      btnPublic;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.tvDueAssetCount)
    TextView     tvDueAssetCount;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.cbAllChoose)
    CheckBox     cbAllChoose;
    @BindView(R.id.tvAssetCount)
    TextView     tvAssetCount;
    @BindView(R.id.tvAssetCountUnit)
    TextView     tvAssetCountUnit;
    @BindView(R.id.btnHandOver)
    Button       btnHandOver;
    @BindView(R.id.layoutButtom)
    LinearLayout layoutButtom;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    private Context mContext;


    /**
     * One entry per filter menu, at the same index as the menu; setFilterStatus passes it to
     * subTitle when it shortens a selected entry's text.
     */
    private DropDownMenu.InterceptPosition[] interceptPositions;
    /**
     * Default tab titles, restored when entry 0 is chosen; their count also sets the number of
     * menus.
     */
    private String[] filterTitles;
    /**
     * Raw list handed to the adapter as its data.
     */
    private List handOverList = new ArrayList();
    /**
     * Starts false, so the bottom bar stays hidden until the header button is pressed.
     */
    private boolean isBatchHand;
    /**
     * Formatted into the confirmation prompt; it starts at 0.
     */
    private int handOverCount;
    private AssetHandOverAdapter mHandOverAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_hand_over);
        // Must run before any bound field is touched, or those fields are still null.
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        initView();
        initFilterDropDownView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.un_confirm_hand_over_order));
        btnPublic.setText(mContext.getString(R.string.batch_hand));
        btnPublic.setVisibility(View.VISIBLE);
        // If the current mode is BOTH it becomes PULL_FROM_START; any other mode becomes BOTH.
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START :
                PullToRefreshBase.Mode.BOTH);
        mListView.setScrollingWhileRefreshingEnabled(false);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both callbacks end the refresh at once without reloading anything, so the
                // indicator closes immediately.
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.onRefreshComplete();
            }
        });

        // Fills the list with 20 empty entries so the list shows 20 rows.
        for (int i = 0; i < 20; i++) {
            handOverList.add(new ApplyChooseAsset());
        }
        mHandOverAdapter = new AssetHandOverAdapter(mContext);
        // Gives the adapter the initial flag (false) before its data is set.
        mHandOverAdapter.setBatchHand(isBatchHand);
        mHandOverAdapter.setHandOverList(handOverList);
        mListView.setAdapter(mHandOverAdapter);
    }

    private void initFilterDropDownView() {
        filterTitles = new String[]{getResources().getString(R.string.default_sort_short),
                getResources().getString(R.string.asset_state)};

        interceptPositions = new DropDownMenu.InterceptPosition[]{
                DropDownMenu.InterceptPosition.END,
                DropDownMenu.InterceptPosition.END};
        InputMethodManager imm = (InputMethodManager) mContext.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // The order must match filterTitles: index 0 holds the name array and index 1 the
        // stateName array, and setFilterStatus reads the same arrays by menuIndex.
        List<String[]> lists = new ArrayList<>();
        lists.add(getResources().getStringArray(R.array.name));
        lists.add(getResources().getStringArray(R.array.stateName));
        // Menu count is 2, and each selection array has one starting value of 0 per menu, so all
        // arrays must stay the same length as filterTitles.
        dropDownMenu.setmMenuCount(filterTitles.length);
        dropDownMenu.setmColumnSelecteds(new int[]{0, 0});
        dropDownMenu.setmRowSelecteds(new int[]{0, 0});
        dropDownMenu.setInterceptPositions(interceptPositions);
        DropDownMenuHelper.showDropDownMenu(this, dropDownMenu,
                imm, lists, filterTitles, new OnMenuSelectedListener() {
                    @Override
                    public void onSelected(View tabView, int position, int menuIndex) {
                        TextView textView = dropDownMenu.getmTvMenuTitles().get(menuIndex);
                        // Position 0 is the default entry and gets the default title color; any
                        // other position turns the tab blue to mark an active filter.
                        if (0 != position) {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                        }
                        setFilterStatus(textView, menuIndex, position);
                    }
                }, null);
    }
    
    /**
     * For position > 0, the entry at that position in the menu's own string array is shortened by
     * subTitle using that menu's intercept position. For position 0, the default title comes back.
     * A menuIndex other than 0 or 1 leaves the title unchanged.
     */
    private void setFilterStatus(TextView titleView, int menuIndex, int position) {
        if (menuIndex == 0) {
            if (position > 0) {
                titleView.setText(dropDownMenu.subTitle(interceptPositions[menuIndex], getResources()
                        .getStringArray(R.array.name)[position]));
            } else {
                titleView.setText(filterTitles[menuIndex]);
            }
        } else if (menuIndex == 1) {
            if (position > 0) {
                titleView.setText(dropDownMenu.subTitle(interceptPositions[menuIndex], getResources()
                        .getStringArray(R.array.stateName)[position]));
            } else {
                titleView.setText(filterTitles[menuIndex]);
            }
        }
    }

    /**
     * One handler serves all three buttons, switching on the clicked view's id.
     */
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.btnHandOver})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // Toggles batch mode: entering it relabels the button as cancel and shows the
                // bottom bar, and leaving it restores the label and hides the bar.
                if (isBatchHand) {//正在批量交接
                    btnPublic.setText(mContext.getString(R.string.batch_hand));
                    isBatchHand = false;
                    layoutButtom.setVisibility(View.GONE);
                } else {//没有批量交接
                    btnPublic.setText(mContext.getString(R.string.cancel));
                    isBatchHand = true;
                    layoutButtom.setVisibility(View.VISIBLE);
                }
                // notifyDataSetChanged is needed so rows already on screen redraw with the new
                // flag.
                mHandOverAdapter.setBatchHand(isBatchHand);
                mHandOverAdapter.notifyDataSetChanged();
                break;
            case R.id.btnHandOver:
                // The prompt string is formatted with handOverCount, for example 0 on a fresh
                // screen.
                final DialogPublicNoTitleBg dialogPublicNoTitleBg = DialogPublicNoTitleBg.showDialog(mContext, mContext.getString(R.string.scrap_confirm),
                        String.format(mContext.getString(R.string.prompt_asset_hand_over), handOverCount), false);
                // Both dialog buttons only dismiss the dialog.
                dialogPublicNoTitleBg.setCancleListener(null, ContextCompat.getColor(mContext, R.color.blue_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublicNoTitleBg.dismiss();
                    }
                });
                dialogPublicNoTitleBg.setNegativeListener(mContext.getString(R.string.confirm_hand_over), ContextCompat.getColor(mContext, R.color.blue_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublicNoTitleBg.dismiss();
                    }
                });
                dialogPublicNoTitleBg.show();
                break;
        }
    }
}
