/*
 * Runs the check-management screen. A radio group and a view pager switch between an asset-check
 * list and an HC-check list, and each list is added only when its menu id is in the
 * "checkManageMenus" argument. A right-side filter drawer (order name, start and end creation
 * date) and a one-column sort drop-down both copy their values into whichever child fragments are
 * present, then ask those children to refresh. While a stored preference flag is set, a guide
 * overlay highlights the radio buttons one after another once layout finishes. The fragment
 * registers with EventBus in onCreateView and unregisters in onDestroyView, so new-message events
 * can redraw the notification icon.
 */
package com.syneren.physicalinventory.ui.main;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.baseutils.unenableview.UnEnableScrollViewPager;
import com.fenrofen.guideview.Guide;
import com.fenrofen.guideview.GuideBuilder;
import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.eventbus.UpdateNotifiaction;
import com.syneren.physicalinventory.ui.component.AssetCheckButtonComponent;
import com.syneren.physicalinventory.ui.component.HcCheckButtonComponent;
import com.syneren.physicalinventory.ui.module.BaseMenuFragment;
import com.syneren.physicalinventory.util.MessageIconUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckManageFragment extends BaseMenuFragment implements View.OnClickListener {
    /**
     * These views are bound by id from the layout returned by getLayoutId. They are used only
     * after super.onCreateView has returned, which is why onCreateView calls super first.
     */
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.btnMenu)
    ImageButton btnMenu;
    /**
     * This is the fragment's own filter drawer, opened at Gravity.END. It is separate from
     * menuDrawerLayout, the outer navigation drawer.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.layoutNotification)
    RelativeLayout layoutNotification;
    @BindView(R.id.imgNewMessage)
    ImageView imgNewMessage;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.btnCreateCheckOrder)
    LinearLayout btnCreateCheckOrder;
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;
    @BindView(R.id.rbAssetCheck)
    RadioButton rbAssetCheck;
    @BindView(R.id.rbHcCheck)
    RadioButton rbHcCheck;
    @BindView(R.id.rgCheckManage)
    RadioGroup rgCheckManage;
    /**
     * Both listeners treat page 0 as the asset-check tab and page 1 as the HC-check tab.
     */
    @BindView(R.id.myViewPager)
    UnEnableScrollViewPager myViewPager;
    @BindView(R.id.etCheckOrderName)
    EditText etCheckOrderName;
    @BindView(R.id.tvRepertoryName)
    TextView tvRepertoryName;
    @BindView(R.id.drawerRepertoryName)
    LinearLayout drawerRepertoryName;
    @BindView(R.id.drawer_reset)
    Button drawerReset;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.drawerOrderName)
    LinearLayout drawerOrderName;
    @BindView(R.id.tvStartCreateTime)
    TextView tvStartCreateTime;
    @BindView(R.id.tvEndCreateTime)
    TextView tvEndCreateTime;
    @BindView(R.id.drawerCreatTime)
    LinearLayout drawerCreatTime;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.layoutFilterRoot)
    FrameLayout layoutFilterRoot;

    /**
     * The host sets this outer drawer through setMenuDrawerLayout. It may be null, and every use
     * checks for that first.
     */
    private DrawerLayout menuDrawerLayout;

    /**
     * If this is never called, the filter drawer still works, but the outer drawer is not locked
     * while the filter drawer is open.
     */
    public void setMenuDrawerLayout(DrawerLayout drawerLayout) {
        this.menuDrawerLayout = drawerLayout;
    }

    /**
     * These are the pages behind TabFragmentPagerAdapter. initView inserts the asset fragment at
     * index 0 and appends the HC fragment, so when both exist, asset is page 0 and HC is page 1.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Both children are created together with this fragment even when the menus lack them. Only
     * those found in checkManageMenus receive filter values or refreshes.
     */
    private AssetCheckOtherFragment assetCheckFragment = new AssetCheckOtherFragment();
    private HcCheckOtherFragment hcCheckFragment = new HcCheckOtherFragment();
    /**
     * This tracks the selected tab, and the create-order button reads it to decide what to open.
     */
    private Fragment currentFragment;

    /**
     * These empty lists are replaced by the argument lists in onCreateView.
     */
    private ArrayList<Menus> slideMenus = new ArrayList<Menus>();
    private ArrayList<Menus> checkManageMenus = new ArrayList<Menus>();
    private ArrayList<Menus> assetManageMenus = new ArrayList<Menus>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        isFirstVisible = true;
        // EventBus throws if the same subscriber registers twice, so this is balanced by the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
        StatusBarCompat.setStatusBarLightMode(mActivity);
        //设置侧滑栏高度为打开侧滑栏能遮盖住状态栏
        StatusBar.drawerLayoutHeight(mContext, drawerLayout);

        // The arguments must carry all three keys. If "checkManageMenus" is missing, the list is
        // left null and initView fails on size().
        slideMenus = (ArrayList<Menus>) getArguments().getSerializable("userMenus");
        checkManageMenus = (ArrayList<Menus>) getArguments().getSerializable("checkManageMenus");
        assetManageMenus = (ArrayList<Menus>) getArguments().getSerializable("assetManageMenus");
        // The drawer callbacks use imm. initFilterDropDownView later replaces it with the service
        // taken from the application context.
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The order matters. initView builds the pages from checkManageMenus, so the menus must be
        // read before it runs, and the drop-down needs imm to be set.
        initView();
        initEvent();
        initFilterDropDownView();
        return mView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guide runs only while the stored flag is true. The last guide's onDismiss clears the
        // flag, so later visits skip this block.
        if (SharedPreferencesUtil.getIsCheckManageShowGuideView(mContext)) {
            //在页面界面完成之后开始计算位置
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //只会调用一次
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                // Removing the listener first stops every later layout pass from
                                // stacking another guide overlay.
                                getActivity().getWindow().getDecorView().getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                getActivity().getWindow().getDecorView().getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                            // The first menu entry picks the first guide. With [asset, HC] the
                            // asset guide shows, and its dismissal chains to the HC guide. With
                            // [HC] only the HC guide shows. With an empty list no guide shows, and
                            // the flag stays set.
                            if (checkManageMenus.size() > 0) {
                                Menus firstMenu = checkManageMenus.get(0);
                                if (firstMenu.getMenuId() == Menus.ASSET_CHECK_MANAGE_MENU_ID) {
                                    showAssetCheckButtonGuideView();
                                } else if (firstMenu.getMenuId() == Menus.HC_CHECK_MANAGE_MENU_ID) {
                                    showHcCheckButtonGuideView();
                                }
                            }
                        }
                    });
        }
    }

    private String[] filterTitles;
    protected InputMethodManager imm;
    private DropDownMenu.InterceptPosition[] interceptPositions;
    /**
     * This is the row index of the chosen sort option. 0 is the default sort, and the value is
     * copied into each child before it refreshes.
     */
    private int compareId = 0;

    private void initFilterDropDownView() {
        // There is one column, with one title, one intercept position and one string array.
        filterTitles = new String[]{getResources().getString(R.string.default_sort_short)};
        interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END};
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        List<String[]> listDatas = new ArrayList<>();
        listDatas.add(mContext.getResources().getStringArray(R.array.checkCompareName));

        // Column 0, row 0 starts selected, which matches compareId's initial value of 0.
        dropDownMenu.setmColumnSelecteds(new int[]{0});
        dropDownMenu.setmRowSelecteds(new int[]{0});
        dropDownMenu.setInterceptPositions(interceptPositions);
        DropDownMenuHelper.showDropDownMenu(mActivity, dropDownMenu, imm, listDatas, filterTitles, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View mView, int selectedId, int menuId) {
                // Any row above 0 is a non-default sort, so the column title turns blue. Row 0
                // restores the default title color.
                TextView menuTitleValue = dropDownMenu.getmTvMenuTitles().get(menuId);
                if (selectedId > 0) {
                    menuTitleValue.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                } else {
                    menuTitleValue.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                }
                setFilterStatus(menuTitleValue, menuId, selectedId);
            }
        }, null);
    }

    /**
     * Only menu 0 updates compareId and the title. Choosing row 2 sets compareId to 2, and the
     * title shows that row's label shortened by subTitle at the END intercept. Choosing row 0
     * restores the default-sort title. In both cases each present child then gets compareId and
     * refreshes.
     */
    private void setFilterStatus(TextView mView, int menuId, int contentId) {
        if (menuId == 0) {
            compareId = contentId;
            if (contentId > 0) {
                String subTitle = dropDownMenu.subTitle(interceptPositions[menuId], mContext.getResources().getStringArray(R.array.checkCompareName)[contentId]);
                mView.setText(subTitle);
            } else {
                mView.setText(filterTitles[menuId]);
            }
        }
        // Presence is tested with indexOf on a freshly built Menus, so this check depends on how
        // Menus defines equals.
        if (checkManageMenus.indexOf(new Menus(Menus.ASSET_CHECK_MANAGE_MENU_ID)) >= 0) {
            if (assetCheckFragment != null) {
                assetCheckFragment.compareId = compareId;
                assetCheckFragment.refershFragment();
            }
        }
        if (checkManageMenus.indexOf(new Menus(Menus.HC_CHECK_MANAGE_MENU_ID)) >= 0) {
            if (hcCheckFragment != null) {
                hcCheckFragment.compareId = compareId;
                hcCheckFragment.refershFragment();
            }
        }
    }

    private void initEvent() {
        // Opening the filter drawer locks the outer drawer closed so both cannot be pulled at
        // once. Closing it unlocks the outer drawer, hides the keyboard, updates the filter icon
        // and refreshes the children. Filters therefore take effect only when the drawer closes.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(mActivity, drawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (menuDrawerLayout != null) {
                    menuDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (menuDrawerLayout != null) {
                    menuDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                changeFilterIcon();
                refershFragment();
            }
        };
        drawerLayout.removeDrawerListener(toggle);
        drawerLayout.addDrawerListener(toggle);
        // The confirm button only hides the keyboard, updates the icon and closes the drawer. The
        // children are refreshed later, in onDrawerClosed.
        drawerSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                changeFilterIcon();
                toggleNav();
            }
        });
        // Reset empties the three fields before closing. onDrawerClosed then restores the plain
        // icon and refreshes the children with empty filters.
        drawerReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                resetFilterIcon();
                toggleNav();
            }
        });
        // A transparent scrim leaves the list behind the drawer undimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);

    }

    /**
     * Every field is trimmed before it is handed over, so a cleared field reaches the children as
     * an empty string. Each child refreshes only after all three values are set.
     */
    private void refershFragment() {
        if (checkManageMenus.indexOf(new Menus(Menus.ASSET_CHECK_MANAGE_MENU_ID)) >= 0) {
            if (assetCheckFragment != null) {
                assetCheckFragment.setOrderName(etCheckOrderName.getText().toString().trim());
                assetCheckFragment.setStartCreateTime(tvStartCreateTime.getText().toString().trim());
                assetCheckFragment.setEndCreatTime(tvEndCreateTime.getText().toString().trim());
                assetCheckFragment.refershFragment();
            }
        }
        if (checkManageMenus.indexOf(new Menus(Menus.HC_CHECK_MANAGE_MENU_ID)) >= 0) {
            if (hcCheckFragment != null) {
                hcCheckFragment.setOrderName(etCheckOrderName.getText().toString().trim());
                hcCheckFragment.setStartCreateTime(tvStartCreateTime.getText().toString().trim());
                hcCheckFragment.setEndCreatTime(tvEndCreateTime.getText().toString().trim());
                hcCheckFragment.refershFragment();
            }
        }
    }

    /**
     * count works only as a flag: any non-empty field out of the three turns the icon blue, and
     * all-empty shows the plain icon.
     */
    private void changeFilterIcon() {
        int count = 0;
        if (!TextUtils.isEmpty(etCheckOrderName.getText().toString())
                || !TextUtils.isEmpty(tvStartCreateTime.getText().toString())
                || !TextUtils.isEmpty(tvEndCreateTime.getText().toString())) {
            count = 1;
        }

        if (imgFilter != null) {
            if (count != 0) {
                imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
            } else {
                imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
            }
        }
    }

    /**
     * This clears the fields only. The icon and the lists change when the drawer closes.
     */
    private void resetFilterIcon() {
        etCheckOrderName.setText("");
        tvStartCreateTime.setText("");
        tvEndCreateTime.setText("");
    }

    /**
     * This toggles the filter drawer on the END edge. It is public so the filter icon and other
     * callers can open or close it.
     */
    public void toggleNav() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Highlights the asset radio button with a rounded, padded cutout over a dimmed overlay. The
     * status bar is made translucent while the guide is up.
     */
    private void showAssetCheckButtonGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(rbAssetCheck)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(5)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                StatusBarCompat.translucentStatusBar(mActivity);
            }

            @Override
            public void onDismiss() {
                // When both tabs exist, the HC guide follows, and the flag and status-bar restore
                // are left to its dismissal. Otherwise this is the last guide, so it clears the
                // flag and restores the white light status bar.
                if (checkManageMenus.size() == 2) {
                    showHcCheckButtonGuideView();
                } else {
                    SharedPreferencesUtil.saveIsCheckManageShowGuideView(mContext, false);
                    StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
                    StatusBarCompat.setStatusBarLightMode(mActivity);
                }
            }
        });
        // The hint component receives the tab count, 1 or 2.
        builder.addComponent(new AssetCheckButtonComponent(checkManageMenus.size()));

        Guide guide = builder.createGuide();
        guide.setMoveMeasureStatusBarHeight(false);
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * This is always the final guide. Its onShown does nothing, so the status bar is translucent
     * only if the asset guide ran before it.
     */
    private void showHcCheckButtonGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(rbHcCheck)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(5)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Clearing the flag keeps the guide from showing again on later launches.
                SharedPreferencesUtil.saveIsCheckManageShowGuideView(mContext, false);
                StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
                StatusBarCompat.setStatusBarLightMode(mActivity);
            }
        });
        builder.addComponent(new HcCheckButtonComponent(checkManageMenus.size()));

        Guide guide = builder.createGuide();
        guide.setMoveMeasureStatusBarHeight(false);
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible, it resets the status bar to white with dark
        // icons.
        if (isVisible) {
            StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
            StatusBarCompat.setStatusBarLightMode(mActivity);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_manage_main;
    }

    /**
     * Menus [HC, asset] add HC first, then insert asset at index 0, giving pages [asset, HC] with
     * asset checked and current. Menus [HC] give pages [HC] with HC checked. Radio buttons are
     * shown only for menus that are present.
     */
    public void initView() {
        fragments.clear();
        for (int i = 0; i < checkManageMenus.size(); i++) {
            Menus menu = checkManageMenus.get(i);
            if (menu.getMenuId() == Menus.ASSET_CHECK_MANAGE_MENU_ID) {
                fragments.add(0, assetCheckFragment);
                rbAssetCheck.setVisibility(View.VISIBLE);
                currentFragment = assetCheckFragment;
                rbAssetCheck.setChecked(true);
            } else if (menu.getMenuId() == Menus.HC_CHECK_MANAGE_MENU_ID) {
                fragments.add(hcCheckFragment);
                rbHcCheck.setVisibility(View.VISIBLE);
                // HC becomes current only when it is the sole menu. When asset is present, asset
                // wins whatever the order.
                if (checkManageMenus.size() == 1) {
                    currentFragment = hcCheckFragment;
                    rbHcCheck.setChecked(true);
                }
            }
        }
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        myViewPager.setAdapter(adapter);

        // Selecting a radio button moves the pager. The create-order button is visible only on the
        // HC tab.
        rgCheckManage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbAssetCheck: {
                        btnCreateCheckOrder.setVisibility(View.GONE);
                        currentFragment = assetCheckFragment;
                        myViewPager.setCurrentItem(0);
                        break;
                    }
                    case R.id.rbHcCheck: {
                        btnCreateCheckOrder.setVisibility(View.VISIBLE);
                        currentFragment = hcCheckFragment;
                        myViewPager.setCurrentItem(1);
                        break;
                    }
                }
            }
        });

        // Swiping or setting a page checks the matching radio button. That fires onCheckedChanged,
        // which sets the same item again, so the two stay in sync without looping.
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: {
                        btnCreateCheckOrder.setVisibility(View.GONE);
                        rbAssetCheck.setChecked(true);
                        break;
                    }
                    case 1: {
                        btnCreateCheckOrder.setVisibility(View.VISIBLE);
                        rbHcCheck.setChecked(true);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The adapter reads the shared fragments list each time, so its count follows whatever
     * initView built.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the notification indicator is redrawn from the side and asset menus.
        MessageIconUtils.newMessage(mContext, true, layoutNotification, imgNewMessage, slideMenus, assetManageMenus);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.btnMenu, R.id.btnCreateCheckOrder, R.id.imgFilter, R.id.tvStartCreateTime, R.id.tvEndCreateTime, R.id.tvRepertoryName})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMenu:
                // The menu button toggles the host activity's navigation, not the filter drawer.
                mActivity.toggleNav();
                break;
            case R.id.imgFilter:
                toggleNav();
                break;
            case R.id.tvStartCreateTime: {
                // The picked date is written into tvStartCreateTime. When an end date is set, it
                // is parsed as yyyy-MM-dd, so a start date cannot come after the end date.
                final DatePickerDialog dialog = DateFormatUtil.dateDialog(mContext, tvStartCreateTime);
                DatePicker datePicker = dialog.getDatePicker();
                if (!TextUtils.isEmpty(tvEndCreateTime.getText().toString())) {
                    Date mDate = DateFormatUtil.StrToDate(tvEndCreateTime.getText().toString(), "yyyy-MM-dd");
                    datePicker.setMaxDate(mDate.getTime());    //时间上限
                }
                dialog.show();
                break;
            }
            case R.id.tvEndCreateTime: {
                // This mirrors the start picker: an existing start date becomes the minimum, so
                // the end date cannot come before it.
                final DatePickerDialog dialog = DateFormatUtil.dateDialog(mContext, tvEndCreateTime);
                DatePicker datePicker = dialog.getDatePicker();
                if (!TextUtils.isEmpty(tvStartCreateTime.getText().toString())) {
                    Date mDate = DateFormatUtil.StrToDate(tvStartCreateTime.getText().toString(), "yyyy-MM-dd");
                    datePicker.setMinDate(mDate.getTime());    //时间下限
                }
                dialog.show();
                break;
            }
            case R.id.btnCreateCheckOrder: {
                // Only the HC tab opens CreateHcCheckOrderActivity, and the button is visible only
                // on that tab.
                if (currentFragment instanceof AssetCheckOtherFragment) {
                } else if (currentFragment instanceof HcCheckOtherFragment) {
                    Intent intent = new Intent(mContext, CreateHcCheckOrderActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * MAIN thread mode is needed because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateNotifiaction event) {
        MessageIconUtils.newMessage(mContext, true, layoutNotification, imgNewMessage, slideMenus, assetManageMenus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This balances the register in onCreateView, so a recreated view can register again
        // without EventBus throwing.
        EventBus.getDefault().unregister(this);
    }
}
