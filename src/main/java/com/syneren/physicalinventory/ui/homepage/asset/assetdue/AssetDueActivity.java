/*
 * Shows assets that fall due this month and overdue assets on two pager tabs, with a drop-down
 * filter and an optional batch-scrap mode. The activity owns both fragments and pushes state into
 * them directly. Filter values go into their CompareId and ChangeState fields, followed by a
 * delayed message 0 on their mHandler. Batch mode goes through updateBatchHand, and select-all
 * goes through chooseDatas. currentFragment, set by tab selection, decides which fragment a
 * select-all, a scrap submission or an event-driven refresh acts on. Assets selected on the
 * visible tab are handed to the scrap-order screen after a confirmation dialog.
 */
package com.syneren.physicalinventory.ui.homepage.asset.assetdue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.baseutils.tablayout.EnhanceTabLayout;
import com.fenrofen.baseutils.unenableview.UnEnableScrollViewPager;
import com.fenrofen.statusbar.StatusBar;
import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.ClearAssetOrder;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.dialog.DialogPublicNoTitleBg;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.AddManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资产到期
 */
public class AssetDueActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tabLayout)
    EnhanceTabLayout tabLayout;
    @BindView(R.id.btnBatchScrap)
    Button btnBatchScrap;
    @BindView(R.id.tvDueAssetCount)
    TextView tvDueAssetCount;
    @BindView(R.id.myViewPager)
    UnEnableScrollViewPager myViewPager;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.tvAssetCountUnit)
    TextView tvAssetCountUnit;
    @BindView(R.id.btnClearScrap)
    Button btnClearScrap;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;

    private Context mContext;
    /**
     * True while batch-scrap mode is on; flipped only by the batch button and mirrored into both
     * fragments, the tab clickability and the bottom button bar.
     */
    private boolean isBatchHand;
    private Intent intent;
    private List<Fragment> fragments;
    /**
     * Page shown by the tab bar; starts as the current-month fragment and changes in
     * onTabSelected, and is tested with instanceof to pick which fragment field to act on.
     */
    public Fragment currentFragment;
    /**
     * Created eagerly so initControls can give them arguments; replaced there by any instance the
     * FragmentManager restored.
     */
    private AssetCurrentMonthDueFragment currentMonthDueFragment = new AssetCurrentMonthDueFragment();
    private AssetOverDueFragment overDueFragment = new AssetOverDueFragment();
    private ArrayList<Menus> assetManageMenus;

    // 过滤条件
    private String compareId = "0";
    private String assetState = "";
    private String[] filterTitles;
    private DropDownMenu.InterceptPosition[] interceptPositions;
    /**
     * Reused buffer for the assets picked on the visible tab; cleared at each scrap click and sent
     * as the Intent extra.
     */
    private ArrayList<ApplyChooseAsset> chooseds = new ArrayList<>();

    //设置签名
    public SignatureSetting signatureSetting;
    /**
     * Position of the clear-scrap menu in assetManageMenus, or -1 when the list lacks it or was
     * not passed; also handed to both fragments as menuIndex.
     */
    private int assetClearScrapMenuIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_due_main);
        // Binding must run before any view field is used below.
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        // Registered here and unregistered in onDestroy, so ClearAssetOrder events reach this
        // activity only while it lives.
        EventBus.getDefault().register(this);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        assetManageMenus = (ArrayList<Menus>) intent.getSerializableExtra("assetManageMenus");
        // initView must run before initControls, which reads the assetClearScrapMenuIndex set in
        // initView.
        initView();
        initControls();
        initFilterDropDownView();
    }

    private void initView() {
        if (assetManageMenus != null) {
            // indexOf matches by Menus.equals against a probe built from CLEARSCRAP_MENU_ID, so
            // the batch button shows only when that menu is in the passed list.
            assetClearScrapMenuIndex = assetManageMenus.indexOf(new Menus(Menus.CLEARSCRAP_MENU_ID));
            if (assetClearScrapMenuIndex >= 0) {
                btnBatchScrap.setVisibility(View.VISIBLE);
            } else {
                btnBatchScrap.setVisibility(View.GONE);
            }
        }
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // The result arrives through this activity's signatureSetting callback.
        signatureSetting.signatureSetting(mContext);

        // 全选
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // Passes the box state after the tap to the visible tab's fragment.
                chooseDatas(cb.isChecked());
            }
        });
    }

    /**
     * 全选or取消全选
     *
     * @param choose
     */
    public void chooseDatas(boolean choose) {
        // Keeps the checkbox in step when called from elsewhere, e.g. chooseDatas(false) on
        // toggling batch mode; only the visible fragment receives the change.
        cbAllChoose.setChecked(choose);
        if (currentFragment instanceof AssetCurrentMonthDueFragment) {
            currentMonthDueFragment.chooseDatas(choose);
        } else if (currentFragment instanceof AssetOverDueFragment) {
            overDueFragment.chooseDatas(choose);
        }
    }

    private void initFilterDropDownView() {
        // Two columns: sort at index 0 and asset state at index 1; setFilterStatus relies on this
        // order.
        filterTitles = new String[]{getResources().getString(R.string.default_sort_short), getResources().getString(R.string.asset_state)};
        interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END, DropDownMenu.InterceptPosition.END};
        final InputMethodManager imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        List<String[]> contentArr = new ArrayList<>();
        contentArr.add(getResources().getStringArray(R.array.name));
        contentArr.add(getResources().getStringArray(R.array.stateName));
        // Both columns start at row 0, the choice whose title is the plain column name.
        dropDownMenu.setmColumnSelecteds(new int[]{0, 0});
        dropDownMenu.setmRowSelecteds(new int[]{0, 0});
        dropDownMenu.setInterceptPositions(interceptPositions);
        DropDownMenuHelper.showDropDownMenu(this, dropDownMenu, imm, contentArr, filterTitles, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View outView, int row, int columnIndex) {
                TextView textview = dropDownMenu.getmTvMenuTitles().get(columnIndex);
                // Only rows above 0 highlight the column title; row 0 turns it back to the default
                // colour.
                if (row > 0) {
                    textview.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                } else {
                    textview.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                }
                setFilterStatus(textview, columnIndex, row);
            }
        }, null);
    }

    /**
     * Maps a picked row to its filter value by the same index in a parallel value array. For
     * example, column 1, row 2 sets assetState to stateValue[2] and shows stateName[2], cut by
     * subTitle at the END position. Row 0 restores the column's default title. Each value array
     * needs at least as many entries as its name array, or the lookup throws.
     */
    private void setFilterStatus(TextView titleTextView, int columnIndex, int row) {

        if (columnIndex == 0) {
            compareId = getResources().getStringArray(R.array.newValue)[row];
            if (row > 0) {
                titleTextView.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], getResources().getStringArray(R.array.name)[row]));
            } else {
                titleTextView.setText(filterTitles[columnIndex]);
            }
        } else if (columnIndex == 1) {
            assetState = getResources().getStringArray(R.array.stateValue)[row];
            if (row > 0) {
                titleTextView.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], getResources().getStringArray(R.array.stateName)[row]));
            } else {
                titleTextView.setText(filterTitles[columnIndex]);
            }
        }

        // Both tabs get the new filter, not only the visible one; the 500 ms delayed message 0 on
        // each mHandler is how each fragment is signalled to act on the new values.
        if (currentMonthDueFragment != null) {
            currentMonthDueFragment.CompareId = this.compareId;
            currentMonthDueFragment.ChangeState = this.assetState;
            currentMonthDueFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        }
        if (overDueFragment != null) {
            overDueFragment.CompareId = this.compareId;
            overDueFragment.ChangeState = this.assetState;
            overDueFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        fragments = new ArrayList<>();
        // One Bundle shared by both fragments carries the scrap menu index.
        Bundle bundle = new Bundle();
        bundle.putInt("menuIndex", assetClearScrapMenuIndex);
        currentMonthDueFragment.setArguments(bundle);
        overDueFragment.setArguments(bundle);
        // After recreation the pager reuses the fragments restored by the FragmentManager.
        for (Fragment restoredFragment : getSupportFragmentManager().getFragments()) {
            if (restoredFragment instanceof AssetCurrentMonthDueFragment) {
                currentMonthDueFragment = (AssetCurrentMonthDueFragment) restoredFragment;
            } else if (restoredFragment instanceof AssetOverDueFragment) {
                overDueFragment = (AssetOverDueFragment) restoredFragment;
            }
        }
        // The order here fixes tab positions: 0 is current month and 1 is overdue, and
        // onTabSelected indexes this list by tab position.
        fragments.add(currentMonthDueFragment);
        fragments.add(overDueFragment);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(mContext.getString(R.string.current_month_due));
        tabTitles.add(mContext.getString(R.string.over_due));
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabTitles.get(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches pages and shows the newly selected fragment's totalDataCount in the
                // header.
                myViewPager.setCurrentItem(tab.getPosition(), true);
                currentFragment = fragments.get(tab.getPosition());
                if (currentFragment instanceof AssetCurrentMonthDueFragment) {
                    tvDueAssetCount.setText(String.valueOf(currentMonthDueFragment.totalDataCount));
                } else if (currentFragment instanceof AssetOverDueFragment) {
                    tvDueAssetCount.setText(String.valueOf(overDueFragment.totalDataCount));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        AssetDueViewPagerAdapter myViewPagerAdapter = new AssetDueViewPagerAdapter(getSupportFragmentManager());
        // A limit equal to the page count keeps both pages retained, so updates sent to the hidden
        // fragment reach a live instance.
        myViewPager.setOffscreenPageLimit(fragments.size());
        myViewPagerAdapter.setFragments(fragments);
        myViewPagerAdapter.setTabTitles(tabTitles);
        myViewPager.setAdapter(myViewPagerAdapter);
        myViewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(myViewPager);
        // Matches page 0, set just above.
        currentFragment = currentMonthDueFragment;
    }

    /**
     * 禁用或启用tableLayout的切换
     *
     * @param click
     */
    public void refreshTabLayoutClick(boolean click) {
        FrameLayout frameLayout = (FrameLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            TabLayout tab = (TabLayout) frameLayout.getChildAt(i);
            LinearLayout linearLayoutCompat = (LinearLayout) tab.getChildAt(0);
            for (int j = 0; j < linearLayoutCompat.getChildCount(); j++) {
                View view = linearLayoutCompat.getChildAt(j);
                if (view != null) {
                    view.setClickable(!click);
                }
            }
        }
    }

    @OnClick({R.id.btnBack, R.id.btnBatchScrap, R.id.btnClearScrap})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnBatchScrap:
                // Each tap toggles batch mode, swapping the button label and showing or hiding the
                // submit bar.
                if (isBatchHand) {
                    btnBatchScrap.setText(mContext.getString(R.string.batch_scrap));
                    isBatchHand = false;
                    layoutButtons.setVisibility(View.GONE);
                } else {
                    btnBatchScrap.setText(mContext.getString(R.string.cancel));
                    isBatchHand = true;
                    layoutButtons.setVisibility(View.VISIBLE);
                }
                refreshTabLayoutClick(isBatchHand);
                // Any toggle clears the selection on the visible tab, then both fragments learn
                // the new mode.
                chooseDatas(false);
                currentMonthDueFragment.updateBatchHand(isBatchHand);
                overDueFragment.updateBatchHand(isBatchHand);
                break;
            case R.id.btnClearScrap: {
                // Only the visible tab's list is scanned; selections on the other tab are ignored.
                chooseds.clear();
                List<ApplyChooseAsset> allDatas = new ArrayList<>();
                if (currentFragment instanceof AssetCurrentMonthDueFragment) {
                    allDatas = currentMonthDueFragment.dueAssetList;
                } else if (currentFragment instanceof AssetOverDueFragment) {
                    allDatas = overDueFragment.dueAssetList;
                }
                if (allDatas != null) {
                    for (int i = 0; i < allDatas.size(); i++) {
                        ApplyChooseAsset data = allDatas.get(i);
                        if (data.isChoose()) {
                            chooseds.add(data);
                        }
                    }
                }
                // With nothing chosen, a toast asks for a selection instead of opening the dialog.
                if (chooseds.size() > 0) {
                    DialogPublicNoTitleBg dialogPublicBg = DialogPublicNoTitleBg.showDialog(mContext, mContext.getString(R.string.scrap_confirm),
                            String.format(mContext.getString(R.string.prompt_clear_scrap_count), chooseds.size()), false);
                    dialogPublicBg.setCancleListener(null, ContextCompat.getColor(mContext, R.color.blue_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublicBg.dismiss();
                        }
                    });
                    // The confirm action starts the scrap-order screen with the chosen
                    // ApplyChooseAsset list under the key assetList, then closes the dialog.
                    dialogPublicBg.setNegativeListener(mContext.getString(R.string.confirm_scrap), ContextCompat.getColor(mContext, R.color.blue_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, AddManageAssetClearScrapActivity.class);
                            intent.putExtra("assetList", chooseds);
                            startActivity(intent);
                            dialogPublicBg.dismiss();
                        }
                    });
                    dialogPublicBg.show();
                } else
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            }
            break;
        }
    }

    @Override
    public void signatureSetting(boolean hasSignatureSetting, SignatureSetting signatureSetting) {
        if (hasSignatureSetting) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, this.signatureSetting);
        }
    }

    /**
     * Runs on the main thread; any posted ClearAssetOrder sends message 0 to the visible tab's
     * handler after 500 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearAssetOrder event) {
        refresh();
    }

    /**
     * Unlike setFilterStatus, this signals only the visible fragment.
     */
    private void refresh() {
        if (currentFragment instanceof AssetCurrentMonthDueFragment) {
            currentMonthDueFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof AssetOverDueFragment) {
            overDueFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus holds no reference to a finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves fragments by position from the given list. getCount follows tabTitles, so both lists
     * must have the same length, and setFragments must be called before the pager asks for items.
     */
    static class AssetDueViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> tabTitles = new ArrayList<>();

        AssetDueViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        void setTabTitles(List<String> tabTitles) {
            this.tabTitles = tabTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index within tabTitles even for a position beyond its size.
            return tabTitles.get(position % tabTitles.size());
        }
    }
}
