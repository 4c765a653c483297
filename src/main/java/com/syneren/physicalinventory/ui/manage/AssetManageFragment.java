/*
 * Runs the asset-management screen: a scrollable tab strip over a ViewPager of child order-list
 * fragments, a dropdown filter bar whose columns change with the selected tab, and a bottom pair
 * of buttons for creating an order and scanning a barcode. The menus passed in the fragment
 * arguments decide which tabs exist. Selecting a tab sets currentFragment, asks the parent
 * AssetManageParentFragment to rebuild its filter panel, rebuilds the dropdown through
 * initDropDownMenu and resetDropDownMenu, and rebinds both buttons. Dropdown picks are written
 * into AssetFilterModel objects held in the parent's assetFilterMap, and each pick queues a reload
 * on the matching child fragment. Home-page barcodes and asset states, EventBus events, permission
 * results, external scanner input and the Bluetooth print flow are all routed to whichever child
 * currentFragment holds, so the view must be bound and the tabs built before any of them arrive.
 */
package com.syneren.physicalinventory.ui.manage;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.guideview.Guide;
import com.fenrofen.guideview.GuideBuilder;
import com.fenrofen.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.PrintAssetRecordDao;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.eventbus.AssetManageNotification;
import com.syneren.physicalinventory.model.eventbus.UpdateNotifiaction;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.assetmanage.AssetManageViewPagerAdapter;
import com.syneren.physicalinventory.ui.choose.ChooseApplyOrderActivity;
import com.syneren.physicalinventory.ui.component.AssetManageDropDownMenuButtonComponent;
import com.syneren.physicalinventory.ui.component.AssetManageInStorageButtonComponent;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.OnAssetManagePopDismissListener;
import com.syneren.physicalinventory.ui.manage.activity.asset.AddManageAssetH5Activity;
import com.syneren.physicalinventory.ui.manage.activity.borrow.AddManageAssetBorrowActivity;
import com.syneren.physicalinventory.ui.manage.activity.clearscrap.AddManageAssetClearScrapActivity;
import com.syneren.physicalinventory.ui.manage.activity.entitychange.AddManageAssetEntityChangeActivity;
import com.syneren.physicalinventory.ui.manage.activity.finance.AddManageAssetFinanceActivity;
import com.syneren.physicalinventory.ui.manage.activity.maintenance.AddManageAssetMaintenaceActivity;
import com.syneren.physicalinventory.ui.manage.activity.repair.AddManageAssetRepairActivity;
import com.syneren.physicalinventory.ui.manage.activity.transfer.AddManageAssetTransferActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetReturnActivity;
import com.syneren.physicalinventory.ui.manage.activity.useandreturn.AddManageAssetUseActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetBorrowRevertFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetClearScrapFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetEntityChangeFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetFinanceFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetMaintenanceChangeFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetRepairFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetReturnFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.search.GlobalAssetManageSearchActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.util.MessageIconUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.pop.ApplyCreatePopupWindow;
import com.syneren.physicalinventory.weight.pop.FragmentsManagePop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetManageFragment extends Fragment implements View.OnClickListener {
    private Unbinder unbinder;
    /**
     * All ten child fragments are created with the host and live as long as it does. initControls
     * adds only the granted ones to the pager, but several methods below (setFilterStatus,
     * homePageScanBarcodeToManageList, openBluetooth, the AssetManageNotification handler) reach a
     * child through these fields directly rather than through the fragments list.
     */
    public ManageAssetListFragment manageAssetListFragment = new ManageAssetListFragment();
    public ManageAssetUseFragment manageAssetUseFragment = new ManageAssetUseFragment();
    public ManageAssetReturnFragment manageAssetReturnFragment = new ManageAssetReturnFragment();
    public ManageAssetBorrowRevertFragment manageAssetBorrowRevertFragment = new ManageAssetBorrowRevertFragment();
    public ManageAssetTransferFragment manageAssetTransferFragment = new ManageAssetTransferFragment();
    public ManageAssetEntityChangeFragment manageAssetEntityChangeFragment = new ManageAssetEntityChangeFragment();
    public ManageAssetMaintenanceChangeFragment manageAssetMaintenanceChangeFragment = new ManageAssetMaintenanceChangeFragment();
    public ManageAssetFinanceFragment manageAssetFinanceFragment = new ManageAssetFinanceFragment();
    public ManageAssetRepairFragment manageAssetRepairFragment = new ManageAssetRepairFragment();
    public ManageAssetClearScrapFragment manageAssetClearScrapFragment = new ManageAssetClearScrapFragment();
    /**
     * Set in onAttach. It is used for resources, preferences and starting activities for as long
     * as the fragment is attached.
     */
    private Context mContext;
    /**
     * fragments, titles and menusList are filled in step by initControls, so index i in each one
     * refers to the same tab. The use/return permission adds two entries to each list, which keeps
     * the three lists aligned. onTabSelected and the dropdown-menu popup both rely on this
     * alignment when they map a tab position back to a fragment or menu.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * The attached context is cast to ModuleOtherActivity. The host activity must therefore be
     * that class, or onAttach throws ClassCastException. Its public assetBarcode and
     * assetStateValue fields are cleared here once consumed, and its toggleNav opens the side
     * navigation.
     */
    private ModuleOtherActivity mActivity;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.myViewPager)
    public ViewPager myViewPager;
    @BindView(R.id.cbSwitchStyle)
    public CheckBox cbSwitchStyle;
    @BindView(R.id.cbBatchPrint)
    public CheckBox cbBatchPrint;
    @BindView(R.id.layoutBatchPrint)
    public LinearLayout layoutBatchPrint;
    @BindView(R.id.layoutSearch)
    LinearLayout layoutSearch;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.layoutChildParent)
    LinearLayout layoutChildParent;
    /**
     * Holds the child whose tab was last selected, or the asset list when
     * filterAssetStateFromHomePage forces it. Every per-tab dispatch below tests it with
     * instanceof, so while it is null none of the branches run.
     */
    public Fragment currentFragment;
    @BindView(R.id.btnNewCreate)
    public Button btnNewCreate;
    @BindView(R.id.btnScanBarcode)
    public ImageButton btnScanBarcode;
    @BindView(R.id.layoutButtons)
    public LinearLayout layoutButtons;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tvAllMenuMess)
    TextView tvAllMenuMess;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.btnMenu)
    ImageButton btnMenu;
    @BindView(R.id.layoutFilterRoot)
    FrameLayout layoutFilterRoot;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.imgFilter)
    public ImageView imgFilter;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.layoutNotification)
    RelativeLayout layoutNotification;
    @BindView(R.id.imgNewMessage)
    ImageView imgNewMessage;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.imgShadow)
    ImageView imgShadow;
    @BindView(R.id.btnDropDownMenu)
    ImageButton btnDropDownMenu;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.layoutTabLayout)
    LinearLayout layoutTabLayout;
    private AssetManageParentFragment parentFragment;
    private InputMethodManager imm;
    /**
     * filterTitles, interceptPositions and items together describe the dropdown columns.
     * resetDropDownMenu rebuilds all three for the current tab, and they are kept the same length:
     * column i shows filterTitles[i] as its heading, items.get(i) as its rows, and
     * interceptPositions[i] as the way a long label is shortened.
     */
    private String[] filterTitles = null;
    private DropDownMenu.InterceptPosition[] interceptPositions;
    private List<String[]> items;
    /**
     * Each of these three points at one AssetFilterModel inside the parent's assetFilterMap entry
     * for the current tab, chosen by filter type. A field stays null when that tab has no such
     * filter, and resetDropDownMenu nulls all three before it picks them again.
     */
    private AssetFilterModel compareFilterModel = null;
    private AssetFilterModel assetStateFilterModel = null;
    private AssetFilterModel signatureFilterModel = null;
    private SignatureSetting signatureSetting;
    private Intent intent;
    /**
     * slidMenus and assetManageMneus are replaced with the lists from the arguments in
     * onCreateView. assetManageMneus drives which tabs initControls builds, and both lists are
     * handed to MessageIconUtils when the notification badge is refreshed.
     */
    private ArrayList<Menus> slidMenus = new ArrayList<>();
    private ArrayList<Menus> assetManageMneus = new ArrayList<>();
    private List<Menus> menusList;
    /**
     * Holds the position of the asset-list menu in assetManageMneus, or -1 when that menu is not
     * granted. It decides whether the asset-list tab may show the bottom buttons, and whether the
     * first-run guide goes on to its second step.
     */
    private int assetListMenuIndex;
    /**
     * Last recorded collapse state of the app bar. It starts as null, so the first offset callback
     * always records some state. Button visibility changes only when this state actually changes.
     */
    private CollapsingToolbarLayoutState state;
    /**
     * A non-empty value here, either from the arguments or from setAssetBarcode, starts the
     * home-page barcode filter. The empty default means there is nothing to apply.
     */
    private String assetBarcode = "";
    private String assetStateValue = "";
    /**
     * Tracks whether the bottom buttons should be showing for the current scroll. It goes false
     * when the app bar fully collapses and true when it leaves the collapsed state. A tab switch
     * applies it at once, without animation.
     */
    private boolean isVisible = true;
    /**
     * Page id taken from the arguments, 0 when it is absent. When it equals
     * Menus.BORROW_REVERT_MENU_ID, initControls opens on the borrow tab and presets its filter,
     * and the AssetManageNotification handler overwrites it with the event's page id.
     */
    private int menuId;

    /**
     * Lets the host push a barcode into the fragment after the view already exists. A non-empty
     * value runs the same filter path as onCreateView does, which needs parentFragment and the
     * tabs to be set up first. An empty or null value is only stored.
     */
    public void setAssetBarcode(String assetBarcode) {
        this.assetBarcode = assetBarcode;
        if (!TextUtils.isEmpty(assetBarcode)) {
            scanBarcodeFromHomePage();
            // The activity's copy is cleared after use, so the same barcode is not applied a
            // second time.
            mActivity.assetBarcode = "";
        }
    }

    /**
     * Same pattern as setAssetBarcode, but for an asset state picked on the home page. A non-empty
     * value filters the asset list by that state and then clears the activity's copy.
     */
    public void setAssetState(String assetStateValue) {
        this.assetStateValue = assetStateValue;
        if (!TextUtils.isEmpty(assetStateValue)) {
            filterAssetStateFromHomePage();
            mActivity.assetStateValue = "";
        }
    }

    /**
     * Records the context and the host activity on every attach. The Activity overload below does
     * the same thing only below API 23.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (ModuleOtherActivity) mContext;
    }

    /**
     * Repeats the field setup for API levels below 23. The result is the same whichever overload
     * runs last.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ModuleOtherActivity) mContext;
        }
    }

    /**
     * Builds the screen in a fixed order. It binds the views, registers for EventBus events, reads
     * the arguments, looks up the parent fragment and services, builds the tabs in initControls,
     * sets up listeners in initView, and then applies any barcode or asset state passed from the
     * home page. getArguments() must not be null, and it must carry the assetManageMenus list,
     * because initControls calls indexOf on that list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_asset_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The registration is paired with the unregister call in onDestroyView. Both onEvent
        // handlers run on the main thread, and only between these two points.
        EventBus.getDefault().register(this);
        // These lookups overwrite the field defaults and give null when a key is absent. The
        // TextUtils.isEmpty checks further down treat null the same as an empty string.
        assetBarcode = getArguments().getString("assetBarcode");
        assetStateValue = getArguments().getString("assetState");
        slidMenus = (ArrayList<Menus>) getArguments().getSerializable("userMenus");
        assetManageMneus = (ArrayList<Menus>) getArguments().getSerializable("assetManageMenus");
        menuId = getArguments().getInt("menuId", 0);
        // The cast requires this fragment to be hosted inside an AssetManageParentFragment. That
        // parent owns assetFilterMap, the filter panel and the filter icon, which most of the
        // methods below change.
        parentFragment = (AssetManageParentFragment) getParentFragment();
        // Taken from the application context. It is handed to DropDownMenuHelper, and it also
        // hides the keyboard before an asset-list scan.
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The signature settings are read once per view creation. resetDropDownMenu checks them
        // every time it runs to decide whether the asset-list and repair tabs get a
        // signature-status column.
        signatureSetting = SharedPreferencesUtil.getSignature(mContext);
        // initControls must come first: it fills fragments and titles and attaches the adapter,
        // and the home-page paths below select tabs and send messages to children that must
        // already be placed in the pager.
        initControls();
        initView();
        // Applies a barcode that came in with the arguments. Clearing the activity's copy
        // afterwards stops a later setAssetBarcode call from repeating it.
        if (!TextUtils.isEmpty(assetBarcode)) {
            scanBarcodeFromHomePage();
            mActivity.assetBarcode = "";
        }
        // Applies an asset state that came in with the arguments. If both a barcode and a state
        // are present, the state path runs second and clears the barcode and SN filters that the
        // barcode path had just set.
        if (!TextUtils.isEmpty(assetStateValue)) {
            filterAssetStateFromHomePage();
            mActivity.assetStateValue = "";
        }
        return view;
    }

    /**
     * Shows the first-run guide only while the preference flag saved by the guide's last step is
     * still true. It waits for a global layout of the decor view so that btnDropDownMenu has its
     * final position on screen.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (SharedPreferencesUtil.getIsAssetManageShowGuideView(mContext)) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself before it shows the guide, so the guide
                            // is built only once. Any later layout passes do not stack up more
                            // overlays. The older method name is used only below Jelly Bean.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            showDropDownMenuButtonGuideView();
                        }
                    });
        }
    }

    /**
     * Slides the bottom button bar in (true) or out (false). On slide-in the bar becomes VISIBLE
     * when the animation starts, so it can be seen while it moves. On slide-out it becomes GONE
     * only when the animation ends, so the exit can be watched. clearAnimation in both end
     * callbacks leaves the final visibility as the bar's real state.
     */
    private void changeBtnVisible(boolean b) {
        Animation translateAnimation;
        if (b) {
            translateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.buttons_slide_in_bottom);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    layoutButtons.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    layoutButtons.clearAnimation();
                    layoutButtons.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            translateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.buttons_slide_out_bottom);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    layoutButtons.clearAnimation();
                    layoutButtons.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        layoutButtons.startAnimation(translateAnimation);
    }

    /**
     * First step of the first-run guide. It highlights btnDropDownMenu with a rounded, padded
     * cut-out over a dimmed overlay and blocks touches outside. When it is dismissed, it either
     * chains to the second step or finishes the guide.
     */
    private void showDropDownMenuButtonGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(btnDropDownMenu)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(5)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        // The status bar is made translucent while the overlay is up. Whichever step ends the
        // guide restores a white, light-mode bar.
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // The status bar turns translucent while the overlay is up; the last step's
                // dismiss restores a white, light-mode bar.
                StatusBarCompat.translucentStatusBar(mActivity);
            }

            @Override
            public void onDismiss() {
                // The second step highlights btnNewCreate, which on the asset-list tab is the
                // in-storage button. It is shown only when the asset-list menu is granted.
                // Otherwise this dismiss ends the guide, clears the show flag and restores the
                // status bar. If the screen goes away before the last step, the flag is not
                // cleared and the guide appears again next time.
                if (assetListMenuIndex >= 0) {
                    showAssetInStorageButtonGuideView();
                } else {
                    SharedPreferencesUtil.saveIsAssetManageShowGuideView(mContext, false);
                    StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
                    StatusBarCompat.setStatusBarLightMode(mActivity);
                }
            }
        });
        builder.addComponent(new AssetManageDropDownMenuButtonComponent());
        Guide guide = builder.createGuide();
        guide.setMoveMeasureStatusBarHeight(false);
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Second and last guide step. It uses the same overlay settings, and its dismiss always clears
     * the preference flag, so the guide is not shown again.
     */
    private void showAssetInStorageButtonGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(btnNewCreate)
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
                SharedPreferencesUtil.saveIsAssetManageShowGuideView(mContext, false);
                StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
                StatusBarCompat.setStatusBarLightMode(mActivity);
            }
        });
        builder.addComponent(new AssetManageInStorageButtonComponent());
        Guide guide = builder.createGuide();
        guide.setMoveMeasureStatusBarHeight(false);
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Selects the asset-list tab, then asks that child to reload. The loop has no break, but
     * initControls adds the list fragment at most once, so at most one tab is selected. If there
     * is no list tab, the reload message is still sent to manageAssetListFragment.
     */
    private void homePageScanBarcodeToManageList() {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ManageAssetListFragment) {
                // Sets the indicator position and then selects the tab. Selecting fires
                // onTabSelected, which sets currentFragment, rebuilds the dropdown and rebinds the
                // buttons.
                tabLayout.setScrollPosition(i, 0f, true);
                tabLayout.getTabAt(i).select();
            }
        }
        // Message 0 is the reload signal used after every filter change in this class. It is sent
        // after a 500 ms delay rather than handled at once, and what it does is defined by the
        // child's handler.
        manageAssetListFragment.mHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Turns a barcode scanned on the home page into an asset-list filter. It resets the parent's
     * filter data, rebuilds the filter panel for the list tab, and writes the value into both the
     * barcode and the SN text filters so the query carries it as either field. Each model's value
     * TextView is updated too, so the panel shows what was applied.
     */
    private void scanBarcodeFromHomePage() {
        parentFragment.initOrderFilterData();
        parentFragment.initOrderFilterView(manageAssetListFragment);
        AssetFilterModel filterModel = parentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
        filterModel.setFilterDataValue(assetBarcode);
        filterModel.getValueTextView().setText(assetBarcode);
        AssetFilterModel filterModel2 = parentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
        filterModel2.setFilterDataValue(assetBarcode);
        filterModel2.getValueTextView().setText(assetBarcode);
        // Refreshes the filter icon from the list tab's full set of models, so the icon reflects
        // the filters just set.
        parentFragment.changeFilterIcon(parentFragment.assetFilterMap.get(ManageAssetListFragment.class.getSimpleName()));
        homePageScanBarcodeToManageList();
    }

    /**
     * Turns an asset state chosen on the home page into an asset-list filter. It resets the
     * parent's filters and the dropdown, forces currentFragment to the list fragment because
     * initDropDownMenu branches on it, clears the barcode and SN filters, and stores the state
     * both as the filter id and as the dropdown row index.
     */
    private void filterAssetStateFromHomePage() {
        parentFragment.initOrderFilterData();
        dropDownMenu.resetMenu();
        currentFragment = manageAssetListFragment;
        parentFragment.initOrderFilterView(manageAssetListFragment);
        AssetFilterModel filterModel = parentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
        // The barcode and SN filters are cleared so that a barcode applied earlier does not narrow
        // the state filter.
        filterModel.setFilterDataValue("");
        filterModel.getValueTextView().setText("");
        AssetFilterModel filterModel2 = parentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
        filterModel2.setFilterDataValue("");
        filterModel2.getValueTextView().setText("");
        AssetFilterModel filterModel3 = parentFragment.getAssetFilter(ManageAssetListFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetStateType);
        filterModel3.setFilterDataId(assetStateValue);
        // The row index is the position of the state value in R.array.stateAssetListValue. For
        // example, a value found at index 3 selects row 3. A value not found gives -1, which
        // onDrawComplete treats like row 0, so the column title keeps its default color.
        filterModel3.setmDropMenuRowSelectedId(binarySearch(mContext.getResources().getStringArray(R.array.stateAssetListValue), assetStateValue));
        // Rebuilding the dropdown after the row index is stored makes the state column draw with
        // that row already selected.
        initDropDownMenu();
        homePageScanBarcodeToManageList();
    }

    /**
     * Scans the whole array one entry after another. It returns the last index whose entry equals
     * state, or -1 when the array is null or nothing matches. For example, states {"a","b","a"}
     * with state "a" returns 2. A null state matches nothing, because equals is called on the
     * array entries.
     */
    private int binarySearch(String[] states, String state) {
        int result = -1;
        if (null != states) {
            List<String> stateArray = Arrays.asList(states);
            for (int i = 0; i < stateArray.size(); i++) {
                if (stateArray.get(i).equals(state)) {
                    result = i;
                }
            }
        }
        return result;
    }

    /**
     * Attaches the listeners that do not depend on which tab is selected. The style checkbox and
     * the batch-print checkbox only ever act on the asset-list fragment, and resetDropDownMenu
     * shows them only on that tab.
     */
    private void initView() {
        // Passes the list/grid style choice to the asset list and saves it in preferences, so it
        // is still set on the next visit.
        cbSwitchStyle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                manageAssetListFragment.setSwitchStyle(isChecked);
                SharedPreferencesUtil.saveAssetListItemStyle(mContext, isChecked);
            }
        });
        // Turns batch-print mode on the asset list on or off, and shows the print action bar only
        // while the mode is on. onTabSelected and resetDropDownMenu apply the same rule again
        // after a tab change.
        cbBatchPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                manageAssetListFragment.setBatchPrint(isChecked);
                layoutBatchPrint.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Opens the global search screen and passes the granted asset-management menus, so the
        // search can respect the same permissions as the tabs.
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GlobalAssetManageSearchActivity.class);
                intent.putExtra("assetManageMenus", assetManageMneus);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds the tabs in a fixed order, one block per granted menu. Each block adds the child
     * fragment, its tab title and a Menus entry whose name and showCreate flag feed the
     * dropdown-menu popup. Whether a menu is granted is tested with indexOf on a Menus built from
     * only an id, so the match depends on Menus.equals. The method then adds the tabs, styles the
     * first one, and wires up the pager, the tab listener and the app-bar listener.
     */
    private void initControls() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        menusList = new ArrayList<>();
        assetListMenuIndex = assetManageMneus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID));
        // The asset-list tab is added when either the asset-list menu or the menu with id 13 is
        // granted. Only the asset-list menu enables creating from that tab.
        int stockTakingMenuIndex = assetManageMneus.indexOf(new Menus(13));
        if (assetListMenuIndex >= 0 || stockTakingMenuIndex >= 0) {
            Bundle bundle = new Bundle();
            // The single asset-list menu goes into the child's arguments only when it is granted.
            // The full menu list is always passed.
            if (assetListMenuIndex >= 0) {
                bundle.putSerializable("assetManageMenu", assetManageMneus.get(assetListMenuIndex));
            }
            bundle.putSerializable("assetManageMenus", assetManageMneus);
            manageAssetListFragment.setArguments(bundle);
            fragments.add(manageAssetListFragment);
            titles.add(mContext.getString(R.string.asset_list_order));
            Menus menus = new Menus();
            menus.setName(mContext.getString(R.string.asset_list_order));
            // With only menu 13 granted, showCreate is false, so the popup entry for this tab does
            // not offer creation.
            menus.setShowCreate(assetListMenuIndex >= 0);
            menusList.add(menus);
        }
        // One permission yields two tabs, use and return, each with its own fragment, title and
        // menu entry. This is why fragments, titles and menusList stay the same length.
        if (assetManageMneus.indexOf(new Menus(Menus.USE_RETURN_MENU_ID)) >= 0) {
            fragments.add(manageAssetUseFragment);
            fragments.add(manageAssetReturnFragment);
            titles.add(mContext.getString(R.string.use));
            titles.add(mContext.getString(R.string.return_warehouse));
            Menus useMenus = new Menus();
            useMenus.setName(mContext.getString(R.string.use_order));
            useMenus.setShowCreate(true);
            menusList.add(useMenus);
            Menus returnMenus = new Menus();
            returnMenus.setName(mContext.getString(R.string.return_warehouse_order));
            returnMenus.setShowCreate(true);
            menusList.add(returnMenus);
        }
        // The menu names set here must match the string comparisons in onNewCreateClick exactly,
        // because the popup finds the activity to start by name. For example, the borrow entry is
        // named borrow_order.
        if (assetManageMneus.indexOf(new Menus(Menus.BORROW_REVERT_MENU_ID)) >= 0) {
            fragments.add(manageAssetBorrowRevertFragment);
            titles.add(mContext.getString(R.string.borrow));
            Menus menus = new Menus();
            menus.setName(mContext.getString(R.string.borrow_order));
            menus.setShowCreate(true);
            menusList.add(menus);
        }
        if (assetManageMneus.indexOf(new Menus(Menus.ASSET_TRANSFER_MENU_ID)) >= 0) {
            fragments.add(manageAssetTransferFragment);
            titles.add(mContext.getString(R.string.transfer));
            Menus menus = new Menus();
            menus.setName(mContext.getString(R.string.transfer_order));
            menus.setShowCreate(true);
            menusList.add(menus);
        }
        if (assetManageMneus.indexOf(new Menus(Menus.REPAIR_MENU_ID)) >= 0) {
            fragments.add(manageAssetRepairFragment);
            titles.add(mContext.getString(R.string.repair_record_order));
            Menus menus = new Menus();
            menus.setName(mContext.getString(R.string.repair_record_order));
            menus.setShowCreate(true);
            menusList.add(menus);
        }
        if (assetManageMneus.indexOf(new Menus(Menus.CLEARSCRAP_MENU_ID)) >= 0) {
            fragments.add(manageAssetClearScrapFragment);
            titles.add(mContext.getString(R.string.clear_scrap));
            Menus menus = new Menus();
            menus.setName(mContext.getString(R.string.clear_scrap));
            menus.setShowCreate(true);
            menusList.add(menus);
        }
        if (assetManageMneus.indexOf(new Menus(Menus.ENTITY_CHANGE_MENU_ID)) >= 0) {
            fragments.add(manageAssetEntityChangeFragment);
            titles.add(mContext.getString(R.string.entity_change));
            Menus menus = new Menus();
            menus.setName(mContext.getString(R.string.entity_change));
            menus.setShowCreate(true);
            menusList.add(menus);
        }
        if (assetManageMneus.indexOf(new Menus(Menus.MAINTENANCE_CHANGE_MENU_ID)) >= 0) {
            fragments.add(manageAssetMaintenanceChangeFragment);
            titles.add(mContext.getString(R.string.maintenance_change_order));
            Menus menus = new Menus();
            menus.setName(mContext.getString(R.string.maintenance_change_order));
            menus.setShowCreate(true);
            menusList.add(menus);
        }
        if (assetManageMneus.indexOf(new Menus(Menus.FINANCE_MENU_ID)) >= 0) {
            fragments.add(manageAssetFinanceFragment);
            titles.add(mContext.getString(R.string.finance_mess_change));
            Menus menus = new Menus();
            menus.setName(mContext.getString(R.string.finance_mess_change));
            menus.setShowCreate(true);
            menusList.add(menus);
        }
        // Scrollable mode lets up to ten tabs fit, the count reached when every menu is granted.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        // The first tab is given the selected style by hand: an inflated view with blue, larger
        // text. titles.get(0) requires at least one granted tab; with none, it throws
        // IndexOutOfBoundsException.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.tablayout_asset_manage, null);
        TextView tv = (TextView) inflate.findViewById(R.id.tab_item_textview);
        tv.setText(titles.get(0));
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
        tv.setTextAppearance(getActivity(), R.style.TabLayoutBigTextStyle);
        tabLayout.getTabAt(0).setCustomView(inflate);
        // Handles a tab switch. It gives the selected tab the blue, large custom view, moves the
        // pager, records currentFragment from the matching index in fragments, resets the
        // dropdown, asks the parent to rebuild its filter panel, rebuilds the dropdown columns,
        // rebinds the two buttons and sets their visibility.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.tablayout_asset_manage, null);
                TextView tv = (TextView) inflate.findViewById(R.id.tab_item_textview);
                tv.setText(tab.getText());
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                tv.setTextAppearance(getActivity(), R.style.TabLayoutBigTextStyle);
                tab.setCustomView(inflate);
                L.e("tab.getPosition()======" + tab.getPosition());
                myViewPager.setCurrentItem(tab.getPosition(), true);
                // Tab position and index into fragments match because titles and fragments were
                // filled together.
                currentFragment = fragments.get(tab.getPosition());
                // The menu is reset before the parent rebuilds its panel and before
                // initDropDownMenu. resetDropDownMenu reads currentFragment, so it must already
                // point at the new tab.
                dropDownMenu.resetMenu();
                ((AssetManageParentFragment) getParentFragment()).initOrderFilterView(currentFragment);
                initDropDownMenu();
                floatingButtonSetNameAndClickListener();
                // Without the asset-list menu, the list tab never shows the bottom buttons. With
                // it, and on every other tab, the current isVisible decides, and the bar is set at
                // once with no slide.
                if (currentFragment instanceof ManageAssetListFragment) {
                    if (assetListMenuIndex >= 0) {
                        layoutButtons.clearAnimation();
                        layoutButtons.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    } else {
                        layoutButtons.clearAnimation();
                        layoutButtons.setVisibility(View.GONE);
                    }
                    // The batch-print bar follows the checkbox, because the checkbox state
                    // survives tab switches while the bar is hidden on other tabs.
                    if (cbBatchPrint.isChecked()) {
                        layoutBatchPrint.setVisibility(View.VISIBLE);
                    } else {
                        layoutBatchPrint.setVisibility(View.GONE);
                    }
                } else {
                    layoutButtons.clearAnimation();
                    layoutButtons.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns an unselected tab to the default tab text
                // style.
                tab.setCustomView(null);            //清除选中时效果
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The child fragment manager keeps the pages nested under this fragment, so they are kept
        // and restored with it.
        AssetManageViewPagerAdapter adapter = new AssetManageViewPagerAdapter(getChildFragmentManager());
        //设置缓存加载的页面
        myViewPager.setOffscreenPageLimit(3);
        adapter.setFragments(fragments);
        adapter.setTabTitles(titles);
        myViewPager.setAdapter(adapter);
        // When the screen is opened for the borrow menu, it opens on the borrow tab if that tab
        // exists. It presets the borrow tab's is-revert filter to id "1", labelled with the
        // borrow_order string, whether or not the tab exists. Any other menuId opens on the first
        // tab.
        if (menuId == Menus.BORROW_REVERT_MENU_ID) {
            int i = titles.indexOf(mContext.getString(R.string.borrow));
            if (i >= 0) {
                myViewPager.setCurrentItem(i);
            }
            AssetFilterModel borrowAssetFilter = parentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetIsRevertType);
            borrowAssetFilter.setFilterDataId(String.valueOf(1));
            borrowAssetFilter.setFilterDataValue(mContext.getString(R.string.borrow_order));
        } else {
            myViewPager.setCurrentItem(0);
        }
        // Links the tab strip and the pager so that a tap selects a page and a swipe selects a
        // tab.
        tabLayout.setupWithViewPager(myViewPager);

        // Turns the app-bar offset into three states and changes button visibility only when the
        // state changes. For example, with a total scroll range of 200, an offset of -200 is
        // COLLAPSED, -120 is INTERNEDIATE and 0 is EXPANDED. Buttons slide out on collapse and
        // slide back in only on the step from COLLAPSED to INTERNEDIATE; the EXPANDED branch only
        // records the state.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        isVisible = false;
                        // On the asset-list tab without the asset-list menu the buttons are always
                        // hidden, so the bar is set to GONE directly instead of being animated.
                        if (assetListMenuIndex < 0 && currentFragment instanceof ManageAssetListFragment){
                            layoutButtons.clearAnimation();
                            layoutButtons.setVisibility(View.GONE);
                        }else{
                            changeBtnVisible(isVisible);
                        }
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // Only leaving the collapsed state brings the buttons back. Moving from
                        // EXPANDED to INTERNEDIATE just records the new state.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            isVisible = true;
                            if (assetListMenuIndex < 0 && currentFragment instanceof ManageAssetListFragment){
                                layoutButtons.clearAnimation();
                                layoutButtons.setVisibility(View.GONE);
                            }else{
                                changeBtnVisible(isVisible);
                            }
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//中间状态
                    }
                }
            }
        });
    }

    /**
     * Collapse states of the app bar. They are compared only with the previous value in state, to
     * detect a change.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED, // 展开状态
        COLLAPSED, // 折叠状态
        INTERNEDIATE // 中间状态
    }

    /**
     * Inflates the same tab layout as the selected-tab view and fills in the title at the given
     * position, but without the blue, large styling.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.tablayout_asset_manage, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_item_textview);
        tv.setText(titles.get(position));
        return v;
    }

    /**
     * Styles a tab's custom text bold at 50 when is is true, and normal weight otherwise. The size
     * is left as it was in the normal case. It does nothing for a null tab or a tab without a
     * custom view, which after onTabUnselected means any unselected tab.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean is) {
        if (null == tab) {
            return;
        }
        TextView tv;
        if (tab.getCustomView() == null) {
            return;
        }
        if (is) {
            tv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setText(tab.getText());
            tv.setTextSize(50f);
        } else {
            tv = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv.setText(tab.getText());
        }
    }

    /**
     * Rebuilds the dropdown column data for the current tab. For each tab it finds the tab's
     * filter models by type in the parent's assetFilterMap, fills items and filterTitles in the
     * same column order, sets the shortening for each column, and gives the menu the saved column
     * and row selections. On the asset-list tab it also shows the style and batch-print
     * checkboxes. When currentFragment matches no branch, items stays empty and filterTitles keeps
     * its previous value.
     */
    private void resetDropDownMenu(){
        items = new ArrayList<>();
        compareFilterModel = null;
        assetStateFilterModel = null;
        signatureFilterModel = null;
        interceptPositions = null;
        // The two checkboxes and the print bar belong only to the asset-list tab. They are hidden
        // first and shown again only in that branch.
        cbSwitchStyle.setVisibility(View.GONE);
        cbBatchPrint.setVisibility(View.GONE);
        layoutBatchPrint.setVisibility(View.GONE);
        if (currentFragment instanceof ManageAssetListFragment) {
            List<AssetFilterModel> assetFilterModels = parentFragment.assetFilterMap.get(ManageAssetListFragment.class
                    .getSimpleName());
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                // Models are picked by filter type, not by position. If several models share a
                // type, the last one wins. A type missing from the map leaves its field null.
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetCompareType) {
                    compareFilterModel = assetFilterModel;
                }
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetStateType) {
                    assetStateFilterModel = assetFilterModel;
                }
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetSignatureStateType) {
                    signatureFilterModel = assetFilterModel;
                }
            }
            // The sort options are always column 0. The asset-state rows are appended after the
            // if/else, so they are always the last column, whether or not a signature column is
            // present.
            items.add(mContext.getResources().getStringArray(R.array.name));
            // With asset signing on, the columns are sort, signature status, asset state. The
            // column ids stored in the models, 1 for signature and 2 for state, are how onSelected
            // maps a picked column back to its model.
            if (signatureSetting.getAssetIsSignature() == 1) {
                signatureFilterModel.setmDropMenuColumnSelectedId(1);
                assetStateFilterModel.setmDropMenuColumnSelectedId(2);
                items.add(mContext.getResources().getStringArray(R.array.signStateName));
                filterTitles = new String[]{getResources().getString(R.string.default_sort_short),
                        getResources().getString(R.string.sign_status),
                        getResources().getString(R.string.asset_state)};
                interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END,
                        DropDownMenu.InterceptPosition.END,
                        DropDownMenu.InterceptPosition.END};
                dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),
                        signatureFilterModel.getmDropMenuColumnSelectedId(),
                        assetStateFilterModel.getmDropMenuColumnSelectedId()});
                dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),
                        signatureFilterModel.getmDropMenuRowSelectedId(),
                        assetStateFilterModel.getmDropMenuRowSelectedId()});
            } else {
                // Without signing there are only two columns, and state takes column 1. The
                // signature model is set to column 2, which this menu does not have, so onSelected
                // can never route a pick to it.
                assetStateFilterModel.setmDropMenuColumnSelectedId(1);
                signatureFilterModel.setmDropMenuColumnSelectedId(2);
                filterTitles = new String[]{getResources().getString(R.string.default_sort_short),
                        getResources().getString(R.string.asset_state)};
                interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END,
                        DropDownMenu.InterceptPosition.END};
                dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),
                        assetStateFilterModel.getmDropMenuColumnSelectedId()});
                dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),
                        assetStateFilterModel.getmDropMenuRowSelectedId()});
            }
            items.add(mContext.getResources().getStringArray(R.array.stateAssetListName));
            cbSwitchStyle.setVisibility(View.VISIBLE);
            cbBatchPrint.setVisibility(View.VISIBLE);
            // Puts back the batch-print bar that was hidden at the start, according to whether
            // batch print is still checked.
            if (cbBatchPrint.isChecked()){
                layoutBatchPrint.setVisibility(View.VISIBLE);
            }else {
                layoutBatchPrint.setVisibility(View.GONE);
            }
        } else if (currentFragment instanceof ManageAssetUseFragment) {
            // The use tab has two columns, sort and handling status. The handling-status column is
            // backed by the model of SpinnerAssetSignatureStateType, and its rows come from
            // R.array.workFolwName.
            List<AssetFilterModel> assetFilterModels = parentFragment.assetFilterMap.get(ManageAssetUseFragment.class
                    .getSimpleName());
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetCompareType) {
                    compareFilterModel = assetFilterModel;
                }
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetSignatureStateType) {
                    signatureFilterModel = assetFilterModel;
                }
            }
            items.add(mContext.getResources().getStringArray(R.array.useName));
            items.add(mContext.getResources().getStringArray(R.array.workFolwName));
            filterTitles = new String[]{getResources().getString(R.string.default_sort_short),
                    getResources().getString(R.string.handling_status_sort)};
            interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END,
                    DropDownMenu.InterceptPosition.END};
            dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),
                    signatureFilterModel.getmDropMenuColumnSelectedId()});
            dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),
                    signatureFilterModel.getmDropMenuRowSelectedId()});
        } else if (currentFragment instanceof ManageAssetReturnFragment) {
            // The return tab uses the same two-column layout as the use tab, with its own sort
            // options from R.array.returnName.
            List<AssetFilterModel> assetFilterModels = parentFragment.assetFilterMap.get(ManageAssetReturnFragment.class
                    .getSimpleName());
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetCompareType) {
                    compareFilterModel = assetFilterModel;
                }
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetSignatureStateType) {
                    signatureFilterModel = assetFilterModel;
                }
            }
            items.add(mContext.getResources().getStringArray(R.array.returnName));
            items.add(mContext.getResources().getStringArray(R.array.workFolwName));
            filterTitles = new String[]{getResources().getString(R.string.default_sort_short),
                    getResources().getString(R.string.handling_status_sort)};
            interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END,
                    DropDownMenu.InterceptPosition.END};
            dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),
                    signatureFilterModel.getmDropMenuColumnSelectedId()});
            dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),
                    signatureFilterModel.getmDropMenuRowSelectedId()});
        } else if (currentFragment instanceof ManageAssetBorrowRevertFragment) {
            // The borrow tab uses the same two-column layout, with sort options from
            // R.array.borrowName.
            List<AssetFilterModel> assetFilterModels = parentFragment.assetFilterMap.get(ManageAssetBorrowRevertFragment.class
                    .getSimpleName());
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetCompareType) {
                    compareFilterModel = assetFilterModel;
                }
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetSignatureStateType) {
                    signatureFilterModel = assetFilterModel;
                }
            }
            items.add(mContext.getResources().getStringArray(R.array.borrowName));
            items.add(mContext.getResources().getStringArray(R.array.workFolwName));
            filterTitles = new String[]{getResources().getString(R.string.default_sort_short),
                    getResources().getString(R.string.handling_status_sort)};
            interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END,
                    DropDownMenu.InterceptPosition.END};
            dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),
                    signatureFilterModel.getmDropMenuColumnSelectedId()});
            dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),
                    signatureFilterModel.getmDropMenuRowSelectedId()});
        } else if (currentFragment instanceof ManageAssetTransferFragment) {
            // The transfer tab has only a sort column, so only the compare model is looked up, and
            // the signature model stays null for this tab.
            List<AssetFilterModel> assetFilterModels = parentFragment.assetFilterMap.get(ManageAssetTransferFragment.class
                    .getSimpleName());
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetCompareType) {
                    compareFilterModel = assetFilterModel;
                }
            }
            items.add(mContext.getResources().getStringArray(R.array.transferName));
            filterTitles = new String[]{getResources().getString(R.string.default_sort_short)};
            interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END};
            dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId()});
            dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId()});
        } else if (currentFragment instanceof ManageAssetRepairFragment) {
            // The repair tab gets a signature-status column only when repair signing is on in the
            // settings read in onCreateView. Otherwise it has just the sort column.
            List<AssetFilterModel> assetFilterModels = parentFragment.assetFilterMap.get(ManageAssetRepairFragment.class
                    .getSimpleName());
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetCompareType) {
                    compareFilterModel = assetFilterModel;
                }
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetSignatureStateType) {
                    signatureFilterModel = assetFilterModel;
                }
            }
            items.add(mContext.getResources().getStringArray(R.array.assetRepairName));
            if (signatureSetting.getAssetRepairIsSignature() == 1) {
                items.add(mContext.getResources().getStringArray(R.array.signStateName));
                filterTitles = new String[]{getResources().getString(R.string.default_sort_short),
                        getResources().getString(R.string.sign_status)};
                interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END,
                        DropDownMenu.InterceptPosition.END};
                dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),
                        signatureFilterModel.getmDropMenuColumnSelectedId()});
                dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),
                        signatureFilterModel.getmDropMenuRowSelectedId()});
            } else {
                filterTitles = new String[]{getResources().getString(R.string.default_sort_short)};
                interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END};
                dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId()});
                dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId()});
            }
        } else if (currentFragment instanceof ManageAssetClearScrapFragment) {
            // The clear/scrap tab uses the sort plus handling-status layout, with sort options
            // from R.array.clearScrapName.
            List<AssetFilterModel> assetFilterModels = parentFragment.assetFilterMap.get(ManageAssetClearScrapFragment.class
                    .getSimpleName());
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetCompareType) {
                    compareFilterModel = assetFilterModel;
                }
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetSignatureStateType) {
                    signatureFilterModel = assetFilterModel;
                }
            }
            items.add(mContext.getResources().getStringArray(R.array.clearScrapName));
            items.add(mContext.getResources().getStringArray(R.array.workFolwName));
            filterTitles = new String[]{getResources().getString(R.string.default_sort_short),
                    getResources().getString(R.string.handling_status_sort)};
            interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END,
                    DropDownMenu.InterceptPosition.END};
            dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),
                    signatureFilterModel.getmDropMenuColumnSelectedId()});
            dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),
                    signatureFilterModel.getmDropMenuRowSelectedId()});
        } else if (currentFragment instanceof ManageAssetEntityChangeFragment) {
            // The entity-change tab uses the sort plus handling-status layout, with sort options
            // from R.array.entityChangeName.
            List<AssetFilterModel> assetFilterModels = parentFragment.assetFilterMap.get(ManageAssetEntityChangeFragment.class
                    .getSimpleName());
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetCompareType) {
                    compareFilterModel = assetFilterModel;
                }
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetSignatureStateType) {
                    signatureFilterModel = assetFilterModel;
                }
            }
            items.add(mContext.getResources().getStringArray(R.array.entityChangeName));
            items.add(mContext.getResources().getStringArray(R.array.workFolwName));
            filterTitles = new String[]{getResources().getString(R.string.default_sort_short),
                    getResources().getString(R.string.handling_status_sort)};
            interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END,
                    DropDownMenu.InterceptPosition.END};
            dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),
                    signatureFilterModel.getmDropMenuColumnSelectedId()});
            dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),
                    signatureFilterModel.getmDropMenuRowSelectedId()});
        } else if (currentFragment instanceof ManageAssetMaintenanceChangeFragment) {
            // The maintenance-change tab uses the sort plus handling-status layout, with sort
            // options from R.array.maintenanceChangeName.
            List<AssetFilterModel> assetFilterModels = parentFragment.assetFilterMap.get(ManageAssetMaintenanceChangeFragment.class
                    .getSimpleName());
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetCompareType) {
                    compareFilterModel = assetFilterModel;
                }
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetSignatureStateType) {
                    signatureFilterModel = assetFilterModel;
                }
            }
            items.add(mContext.getResources().getStringArray(R.array.maintenanceChangeName));
            items.add(mContext.getResources().getStringArray(R.array.workFolwName));
            filterTitles = new String[]{getResources().getString(R.string.default_sort_short),
                    getResources().getString(R.string.handling_status_sort)};
            interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END,
                    DropDownMenu.InterceptPosition.END};
            dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),
                    signatureFilterModel.getmDropMenuColumnSelectedId()});
            dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),
                    signatureFilterModel.getmDropMenuRowSelectedId()});
        } else if (currentFragment instanceof ManageAssetFinanceFragment) {
            // The finance tab uses the sort plus handling-status layout, with sort options from
            // R.array.financeChangeName.
            List<AssetFilterModel> assetFilterModels = parentFragment.assetFilterMap.get(ManageAssetFinanceFragment.class
                    .getSimpleName());
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetCompareType) {
                    compareFilterModel = assetFilterModel;
                }
                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetSignatureStateType) {
                    signatureFilterModel = assetFilterModel;
                }
            }
            items.add(mContext.getResources().getStringArray(R.array.financeChangeName));
            items.add(mContext.getResources().getStringArray(R.array.workFolwName));
            filterTitles = new String[]{getResources().getString(R.string.default_sort_short),
                    getResources().getString(R.string.handling_status_sort)};
            interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.END,
                    DropDownMenu.InterceptPosition.END};
            dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),
                    signatureFilterModel.getmDropMenuColumnSelectedId()});
            dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),
                    signatureFilterModel.getmDropMenuRowSelectedId()});
        }
    }

    /**
     * Rebuilds and shows the dropdown for the current tab. It calls resetDropDownMenu first, so
     * that items, filterTitles and interceptPositions match the tab before DropDownMenuHelper
     * draws them.
     */
    private void initDropDownMenu() {
        resetDropDownMenu();
        dropDownMenu.setmIsEnableClickSelected(0);
        dropDownMenu.setEnableClick(true);
        dropDownMenu.setInterceptPositions(interceptPositions);
        dropDownMenu.setOnViewDrawCompleteListener(new DropDownMenu.OnViewDrawCompleteListener() {
            @Override
            public void onDrawComplete() {
                // Once the menu is drawn, each column title is tinted by its saved row. Row 0 is
                // the unfiltered choice and keeps the default color, and any row above 0 turns the
                // title blue. A saved row of -1 also keeps the default color.
                for (int i = 0; i < filterTitles.length; i++) {
                    TextView textView = dropDownMenu.getmTvMenuTitles().get(i);
                    boolean b = dropDownMenu.getmRowSelecteds()[i] > 0;
                    if (b) {
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                    }
                }
            }
        });
        // items and filterTitles are passed as they are at this moment. A later resetDropDownMenu,
        // for example from onResume, changes the fields but does not redraw the menu until
        // initDropDownMenu runs again.
        DropDownMenuHelper.showDropDownMenu(mActivity,
                dropDownMenu,
                imm,
                items,
                filterTitles,
                new OnMenuSelectedListener() {
                    @Override
                    public void onSelected(View v, int rowIndex, int columnIndex) {
                        // Tints the picked column's title the same way onDrawComplete does, so the
                        // title's color always shows whether that column is filtering.
                        TextView textView = dropDownMenu.getmTvMenuTitles().get(columnIndex);
                        boolean b = rowIndex > 0;
                        if (b) {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                        }

                        // The picked column is mapped to a model by the column id each model
                        // stored in resetDropDownMenu. Compare is checked first, then signature,
                        // then asset state, which is null-checked because only the asset-list tab
                        // has one. For example, on the asset-list tab with signing on, a pick of
                        // row 3 in column 2 matches the asset-state model, which then stores row
                        // 3.
                        if (columnIndex == compareFilterModel.getmDropMenuColumnSelectedId()) {
                            compareFilterModel.setmDropMenuRowSelectedId(rowIndex);
                            setFilterStatus(textView, compareFilterModel, columnIndex, rowIndex);
                        } else if (columnIndex == signatureFilterModel.getmDropMenuColumnSelectedId()) {
                            signatureFilterModel.setmDropMenuRowSelectedId(rowIndex);
                            setFilterStatus(textView, signatureFilterModel, columnIndex, rowIndex);
                        }
                        else if (assetStateFilterModel != null && columnIndex == assetStateFilterModel.getmDropMenuColumnSelectedId()) {
                            assetStateFilterModel.setmDropMenuRowSelectedId(rowIndex);
                            setFilterStatus(textView, assetStateFilterModel, columnIndex, rowIndex);
                        }
                    }
                },
                null);
    }

    /**
     * Turns a dropdown pick into a filter value and a shortened label, then reloads the current
     * tab. The column's title decides the kind of filter; for the sort column, the current tab
     * decides which name and value arrays apply. The same rowIndex indexes both arrays, so each
     * name array must be parallel to its value array. Row 0 puts the plain column title back.
     */
    private void setFilterStatus(TextView v, AssetFilterModel assetFilterModel, int columnIndex, int rowIndex) {
        if (filterTitles != null) {
            String filterTitle = filterTitles[columnIndex];
            // Sort column: the label comes from the tab's name array, shortened by subTitle using
            // this column's InterceptPosition, and the filter id comes from the value array at the
            // same row. For example, on the asset-list tab, row 2 shows a shortened
            // R.array.name[2] and stores R.array.newValue[2].
            if (filterTitle.equals(getResources().getString(R.string.default_sort_short))) {
                if (currentFragment instanceof ManageAssetListFragment) {
                    if (rowIndex > 0) {
                        v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                                .getStringArray(R.array.name)[rowIndex]));
                    } else {
                        v.setText(filterTitles[columnIndex]);
                    }
                    assetFilterModel.setFilterDataId(mContext.getResources().getStringArray(R.array.newValue)[rowIndex]);
                } else if (currentFragment instanceof ManageAssetUseFragment) {
                    if (rowIndex > 0) {
                        v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                                .getStringArray(R.array.useName)[rowIndex]));
                    } else {
                        v.setText(filterTitles[columnIndex]);
                    }
                    assetFilterModel.setFilterDataId(mContext.getResources().getStringArray(R.array.useValue)[rowIndex]);
                } else if (currentFragment instanceof ManageAssetReturnFragment) {
                    if (rowIndex > 0) {
                        v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                                .getStringArray(R.array.returnName)[rowIndex]));
                    } else {
                        v.setText(filterTitles[columnIndex]);
                    }
                    assetFilterModel.setFilterDataId(mContext.getResources().getStringArray(R.array.returnValue)[rowIndex]);
                } else if (currentFragment instanceof ManageAssetBorrowRevertFragment) {
                    if (rowIndex > 0) {
                        v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                                .getStringArray(R.array.borrowName)[rowIndex]));
                    } else {
                        v.setText(filterTitles[columnIndex]);
                    }
                    assetFilterModel.setFilterDataId(mContext.getResources().getStringArray(R.array.borrowValue)[rowIndex]);
                } else if (currentFragment instanceof ManageAssetEntityChangeFragment) {
                    if (rowIndex > 0) {
                        v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                                .getStringArray(R.array.entityChangeName)[rowIndex]));
                    } else {
                        v.setText(filterTitles[columnIndex]);
                    }
                    assetFilterModel.setFilterDataId(mContext.getResources().getStringArray(R.array.entityChangeValue)[rowIndex]);
                } else if (currentFragment instanceof ManageAssetMaintenanceChangeFragment) {
                    if (rowIndex > 0) {
                        v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                                .getStringArray(R.array.maintenanceChangeName)[rowIndex]));
                    } else {
                        v.setText(filterTitles[columnIndex]);
                    }
                    assetFilterModel.setFilterDataId(mContext.getResources().getStringArray(R.array.maintenanceChangeValue)[rowIndex]);
                } else if (currentFragment instanceof ManageAssetFinanceFragment) {
                    if (rowIndex > 0) {
                        v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                                .getStringArray(R.array.financeChangeName)[rowIndex]));
                    } else {
                        v.setText(filterTitles[columnIndex]);
                    }
                    assetFilterModel.setFilterDataId(mContext.getResources().getStringArray(R.array.financeChangeValue)[rowIndex]);
                } else if (currentFragment instanceof ManageAssetRepairFragment) {
                    if (rowIndex > 0) {
                        v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                                .getStringArray(R.array.assetRepairName)[rowIndex]));
                    } else {
                        v.setText(filterTitles[columnIndex]);
                    }
                    assetFilterModel.setFilterDataId(mContext.getResources().getStringArray(R.array.assetRepairValue)[rowIndex]);
                } else if (currentFragment instanceof ManageAssetClearScrapFragment) {
                    if (rowIndex > 0) {
                        v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                                .getStringArray(R.array.clearScrapName)[rowIndex]));
                    } else {
                        v.setText(filterTitles[columnIndex]);
                    }
                    assetFilterModel.setFilterDataId(mContext.getResources().getStringArray(R.array.clearScrapValue)[rowIndex]);
                } else if (currentFragment instanceof ManageAssetTransferFragment) {
                    if (rowIndex > 0) {
                        v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                                .getStringArray(R.array.transferName)[rowIndex]));
                    } else {
                        v.setText(filterTitles[columnIndex]);
                    }
                    assetFilterModel.setFilterDataId(mContext.getResources().getStringArray(R.array.transferValue)[rowIndex]);
                }
            }
            else if (filterTitle.equals(getResources().getString(R.string.asset_state))) {
                // Asset state exists only on the asset-list tab. Its ids come from
                // R.array.stateAssetListValue, the same array filterAssetStateFromHomePage
                // searches when it turns a state into a row.
                if (currentFragment instanceof ManageAssetListFragment) {
                    if (rowIndex > 0) {
                        v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                                .getStringArray(R.array.stateAssetListName)[rowIndex]));
                    } else {
                        v.setText(filterTitles[columnIndex]);
                    }
                    assetFilterModel.setFilterDataId(mContext.getResources().getStringArray(R.array.stateAssetListValue)[rowIndex]);
                }
            }
            else if (filterTitle.equals(getResources().getString(R.string.sign_status))) {
                // Signature-status ids come from SignatureState.stateValue, which is indexed by
                // the same row as R.array.signStateName.
                if (rowIndex > 0) {
                    v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                            .getStringArray(R.array.signStateName)[rowIndex]));
                } else {
                    v.setText(filterTitles[columnIndex]);
                }
                assetFilterModel.setFilterDataId(SignatureState.stateValue[rowIndex]);
            }
             else if (filterTitle.equals(getResources().getString(R.string.handling_status_sort))) {
                // Handling-status ids come from SignatureState.workFolwValue, which is indexed by
                // the same row as R.array.workFolwName. They are stored in whichever model
                // onSelected routed here, which for these tabs is the
                // SpinnerAssetSignatureStateType model.
                if (rowIndex > 0) {
                    v.setText(dropDownMenu.subTitle(interceptPositions[columnIndex], mContext.getResources()
                            .getStringArray(R.array.workFolwName)[rowIndex]));
                } else {
                    v.setText(filterTitles[columnIndex]);
                }
                assetFilterModel.setFilterDataId(SignatureState.workFolwValue[rowIndex]);
            }
        }

        // Each pick queues reload message 0 on the current child after 500 ms. The transfer tab is
        // refreshed directly with refresh() instead.
        if (currentFragment instanceof ManageAssetListFragment) {
            manageAssetListFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetUseFragment) {
            manageAssetUseFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetReturnFragment) {
            manageAssetReturnFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetBorrowRevertFragment) {
            manageAssetBorrowRevertFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetEntityChangeFragment) {
            manageAssetEntityChangeFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetMaintenanceChangeFragment) {
            manageAssetMaintenanceChangeFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetFinanceFragment) {
            manageAssetFinanceFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetRepairFragment) {
            manageAssetRepairFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetClearScrapFragment) {
            manageAssetClearScrapFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetTransferFragment) {
            manageAssetTransferFragment.refresh();
        }
    }

    /**
     * Handles the two request codes this fragment uses: 101 for the camera scan started by the
     * scan button, and 10001 for Bluetooth before batch printing. Any other code goes to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 101:
                //grantResult可能为空数组，因此需要判断数组是否为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The grant of the first requested permission, CAMERA, is enough to continue;
                    // the READ_PHONE_STATE result is not checked. The scan then starts on
                    // whichever child is current.
                    if (currentFragment instanceof ManageAssetListFragment) {
                        ((ManageAssetListFragment) currentFragment).scanBarcode(101);
                    } else if (currentFragment instanceof ManageAssetUseFragment) {
                        ((ManageAssetUseFragment) currentFragment).scanBarcode(101);
                    } else if (currentFragment instanceof ManageAssetReturnFragment) {
                        ((ManageAssetReturnFragment) currentFragment).scanBarcode(101);
                    } else if (currentFragment instanceof ManageAssetBorrowRevertFragment) {
                        ((ManageAssetBorrowRevertFragment) currentFragment).scanBarcode(101);
                    } else if (currentFragment instanceof ManageAssetTransferFragment) {
                        ((ManageAssetTransferFragment) currentFragment).scanBarcode(101);
                    } else if (currentFragment instanceof ManageAssetRepairFragment) {
                        ((ManageAssetRepairFragment) currentFragment).scanBarcode(101);
                    } else if (currentFragment instanceof ManageAssetClearScrapFragment) {
                        ((ManageAssetClearScrapFragment) currentFragment).scanBarcode(101);
                    } else if (currentFragment instanceof ManageAssetEntityChangeFragment) {
                        ((ManageAssetEntityChangeFragment) currentFragment).scanBarcode(101);
                    } else if (currentFragment instanceof ManageAssetMaintenanceChangeFragment) {
                        ((ManageAssetMaintenanceChangeFragment) currentFragment).scanBarcode(101);
                    } else if (currentFragment instanceof ManageAssetFinanceFragment) {
                        ((ManageAssetFinanceFragment) currentFragment).scanBarcode(101);
                    }
                } else {
                    // A denied or empty result does not start the scan and passes the
                    // permissions_scan_denied string to T.showShort.
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            // Both Bluetooth permissions must be granted before openBluetooth runs. Any other
            // result ends here without a message.
            case 10001:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openBluetooth();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * Rebinds the create button and the scan button for the current tab. It is called on every tab
     * selection, and each call replaces the previous listeners. The scan handler on every tab
     * follows the same order: isChengWei() calls the child's hongWaiScanBarcode, isYouBoXun()
     * starts MyApplication.mScanManager, and otherwise the camera scan runs once CAMERA permission
     * is available.
     */
    private void floatingButtonSetNameAndClickListener() {
        if (currentFragment instanceof ManageAssetListFragment) {
            ManageAssetListFragment tempFragment = ((ManageAssetListFragment) currentFragment);
            // On the asset-list tab, the create button and its divider appear only when the
            // show-add-in-storage preference is set. The button then opens the add-asset screen
            // directly.
            if (SharedPreferencesUtil.getShowAddInStorage(mContext)){
                btnNewCreate.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                btnNewCreate.setText(mContext.getString(R.string.asset_in_storage));
                btnNewCreate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(mContext, AddManageAssetH5Activity.class);
                        mContext.startActivity(intent);
                    }
                });
            }else{
                btnNewCreate.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            btnScanBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the asset-list tab hides the soft keyboard before it scans.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);        //强制隐藏键盘
                    if (MyApplication.getInstance().isChengWei()) {
                        tempFragment.hongWaiScanBarcode();
                    } else if (MyApplication.getInstance().isYouBoXun()) {
                        MyApplication.mScanManager.startDecode();
                    } else {
                        // From API 23 only CAMERA is checked. When it is missing,
                        // DialogRequestPermission is shown first, and its callback requests CAMERA
                        // and READ_PHONE_STATE with code 101, which onRequestPermissionsResult
                        // picks up. Below API 23 the scan starts at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[2];
                                permissions[0] = Manifest.permission.CAMERA;
                                permissions[1] = Manifest.permission.READ_PHONE_STATE;
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 101));
                            } else {
                                tempFragment.scanBarcode(101);
                            }
                        } else {
                            tempFragment.scanBarcode(101);
                        }
                    }
                }
            });
        } else if (currentFragment instanceof ManageAssetUseFragment) {
            // The use tab's create button opens an ApplyCreatePopupWindow at the bottom of the
            // screen. One choice creates a use order directly; the other picks an existing apply
            // order first.
            final ManageAssetUseFragment tempFragment = ((ManageAssetUseFragment) currentFragment);
            btnNewCreate.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            btnNewCreate.setText(mContext.getString(R.string.new_create_use_order));
            btnNewCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ApplyCreatePopupWindow pop = new ApplyCreatePopupWindow(mActivity);
                    pop.setHandlCreateListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            intent = new Intent(mActivity, AddManageAssetUseActivity.class);
                            mActivity.startActivity(intent);
                        }
                    });
                    pop.setFromApplyOrderCreateListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            intent = new Intent(mActivity, ChooseApplyOrderActivity.class);
                            // The order type is an integer resource that tells
                            // ChooseApplyOrderActivity which kind of apply order to list, here a
                            // use order.
                            intent.putExtra("applyOrderType", getResources().getInteger(R.integer.APPLY_USE_ORDER_VALUE));
                            mActivity.startActivity(intent);
                        }
                    });
                    pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            });
            btnScanBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.getInstance().isChengWei()) {
                        tempFragment.hongWaiScanBarcode();
                    } else if (MyApplication.getInstance().isYouBoXun()) {
                        MyApplication.mScanManager.startDecode();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[2];
                                permissions[0] = Manifest.permission.CAMERA;
                                permissions[1] = Manifest.permission.READ_PHONE_STATE;
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 101));
                            } else {
                                tempFragment.scanBarcode(101);
                            }
                        } else {
                            tempFragment.scanBarcode(101);
                        }
                    }
                }
            });
        } else if (currentFragment instanceof ManageAssetReturnFragment) {
            // The return tab follows the use tab's pattern: a direct return order, or one based on
            // an apply order of type APPLY_RETURN_ORDER_VALUE.
            btnNewCreate.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            final ManageAssetReturnFragment tempFragment = ((ManageAssetReturnFragment) currentFragment);
            btnNewCreate.setText(mContext.getString(R.string.new_create_return_order));
            btnNewCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ApplyCreatePopupWindow pop = new ApplyCreatePopupWindow(mActivity);
                    pop.setHandlCreateListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            intent = new Intent(mContext, AddManageAssetReturnActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                    pop.setFromApplyOrderCreateListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            intent = new Intent(mActivity, ChooseApplyOrderActivity.class);
                            intent.putExtra("applyOrderType", getResources().getInteger(R.integer.APPLY_RETURN_ORDER_VALUE));
                            mActivity.startActivity(intent);
                        }
                    });
                    pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            });
            btnScanBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.getInstance().isChengWei()) {
                        tempFragment.hongWaiScanBarcode();
                    } else if (MyApplication.getInstance().isYouBoXun()) {
                        MyApplication.mScanManager.startDecode();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[2];
                                permissions[0] = Manifest.permission.CAMERA;
                                permissions[1] = Manifest.permission.READ_PHONE_STATE;
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 101));
                            } else {
                                tempFragment.scanBarcode(101);

                            }
                        } else {
                            tempFragment.scanBarcode(101);

                        }
                    }
                }
            });
        } else if (currentFragment instanceof ManageAssetBorrowRevertFragment) {
            // The borrow tab follows the same pattern, with the borrow activity and the
            // APPLY_BORROW_ORDER_VALUE apply-order type.
            btnNewCreate.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            final ManageAssetBorrowRevertFragment tempFragment = ((ManageAssetBorrowRevertFragment) currentFragment);
            btnNewCreate.setText(mContext.getString(R.string.new_create_borrow));
            btnNewCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ApplyCreatePopupWindow pop = new ApplyCreatePopupWindow(mActivity);
                    pop.setHandlCreateListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            intent = new Intent(mActivity, AddManageAssetBorrowActivity.class);
                            mActivity.startActivity(intent);
                        }
                    });
                    pop.setFromApplyOrderCreateListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            intent = new Intent(mActivity, ChooseApplyOrderActivity.class);
                            intent.putExtra("applyOrderType", getResources().getInteger(R.integer.APPLY_BORROW_ORDER_VALUE));
                            mActivity.startActivity(intent);
                        }
                    });
                    pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            });
            btnScanBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.getInstance().isChengWei()) {
                        tempFragment.hongWaiScanBarcode();
                    } else if (MyApplication.getInstance().isYouBoXun()) {
                        MyApplication.mScanManager.startDecode();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[2];
                                permissions[0] = Manifest.permission.CAMERA;
                                permissions[1] = Manifest.permission.READ_PHONE_STATE;
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 101));
                            } else {
                                tempFragment.scanBarcode(101);
                            }
                        } else {
                            tempFragment.scanBarcode(101);
                        }
                    }
                }
            });
        } else if (currentFragment instanceof ManageAssetTransferFragment) {
            // The transfer tab creates directly, with no popup. The remaining tabs below do the
            // same, each starting its own add activity.
            btnNewCreate.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            final ManageAssetTransferFragment tempFragment = ((ManageAssetTransferFragment) currentFragment);
            btnNewCreate.setText(mContext.getString(R.string.new_create_transfer));
            btnNewCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(mContext, AddManageAssetTransferActivity.class);
                    mContext.startActivity(intent);
                }
            });
            btnScanBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.getInstance().isChengWei()) {
                        tempFragment.hongWaiScanBarcode();
                    } else if (MyApplication.getInstance().isYouBoXun()) {
                        MyApplication.mScanManager.startDecode();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[2];
                                permissions[0] = Manifest.permission.CAMERA;
                                permissions[1] = Manifest.permission.READ_PHONE_STATE;
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 101));
                            } else {
                                tempFragment.scanBarcode(101);
                            }
                        } else {
                            tempFragment.scanBarcode(101);
                        }
                    }
                }
            });
        } else if (currentFragment instanceof ManageAssetRepairFragment) {
            // The repair tab creates directly with AddManageAssetRepairActivity. Its scan button
            // is bound like the other tabs'.
            final ManageAssetRepairFragment tempFragment = ((ManageAssetRepairFragment) currentFragment);
            btnNewCreate.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            btnNewCreate.setText(mContext.getString(R.string.new_create_repair));
            btnNewCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(mContext, AddManageAssetRepairActivity.class);
                    mContext.startActivity(intent);
                }
            });
            btnScanBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.getInstance().isChengWei()) {
                        tempFragment.hongWaiScanBarcode();
                    } else if (MyApplication.getInstance().isYouBoXun()) {
                        MyApplication.mScanManager.startDecode();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[2];
                                permissions[0] = Manifest.permission.CAMERA;
                                permissions[1] = Manifest.permission.READ_PHONE_STATE;
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 101));
                            } else {
                                tempFragment.scanBarcode(101);
                            }
                        } else {
                            tempFragment.scanBarcode(101);
                        }
                    }
                }
            });
        } else if (currentFragment instanceof ManageAssetClearScrapFragment) {
            // The clear/scrap tab creates directly with AddManageAssetClearScrapActivity.
            final ManageAssetClearScrapFragment tempFragment = ((ManageAssetClearScrapFragment) currentFragment);
            btnNewCreate.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            btnNewCreate.setText(mContext.getString(R.string.new_create_clear_scrap));
            btnNewCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(mContext, AddManageAssetClearScrapActivity.class);
                    mContext.startActivity(intent);
                }
            });
            btnScanBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.getInstance().isChengWei()) {
                        tempFragment.hongWaiScanBarcode();
                    } else if (MyApplication.getInstance().isYouBoXun()) {
                        MyApplication.mScanManager.startDecode();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[2];
                                permissions[0] = Manifest.permission.CAMERA;
                                permissions[1] = Manifest.permission.READ_PHONE_STATE;
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 101));
                            } else {
                                tempFragment.scanBarcode(101);
                            }
                        } else {
                            tempFragment.scanBarcode(101);
                        }
                    }
                }
            });
        } else if (currentFragment instanceof ManageAssetEntityChangeFragment) {
            // The entity-change, maintenance-change and finance tabs share the new_create_change
            // label and differ only in the activity they start.
            final ManageAssetEntityChangeFragment tempFragment = ((ManageAssetEntityChangeFragment) currentFragment);
            btnNewCreate.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            btnNewCreate.setText(mContext.getString(R.string.new_create_change));
            btnNewCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(mContext, AddManageAssetEntityChangeActivity.class);
                    mContext.startActivity(intent);
                }
            });
            btnScanBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.getInstance().isChengWei()) {
                        tempFragment.hongWaiScanBarcode();
                    } else if (MyApplication.getInstance().isYouBoXun()) {
                        MyApplication.mScanManager.startDecode();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[2];
                                permissions[0] = Manifest.permission.CAMERA;
                                permissions[1] = Manifest.permission.READ_PHONE_STATE;
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 101));
                            } else {
                                tempFragment.scanBarcode(101);
                            }
                        } else {
                            tempFragment.scanBarcode(101);
                        }
                    }
                }
            });
        } else if (currentFragment instanceof ManageAssetMaintenanceChangeFragment) {
            // The maintenance-change tab starts AddManageAssetMaintenaceActivity.
            final ManageAssetMaintenanceChangeFragment tempFragment = ((ManageAssetMaintenanceChangeFragment) currentFragment);
            btnNewCreate.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            btnNewCreate.setText(mContext.getString(R.string.new_create_change));
            btnNewCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(mContext, AddManageAssetMaintenaceActivity.class);
                    mContext.startActivity(intent);
                }
            });
            btnScanBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.getInstance().isChengWei()) {
                        tempFragment.hongWaiScanBarcode();
                    } else if (MyApplication.getInstance().isYouBoXun()) {
                        MyApplication.mScanManager.startDecode();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[2];
                                permissions[0] = Manifest.permission.CAMERA;
                                permissions[1] = Manifest.permission.READ_PHONE_STATE;
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 101));
                            } else {
                                tempFragment.scanBarcode(101);
                            }
                        } else {
                            tempFragment.scanBarcode(101);
                        }
                    }
                }
            });
        } else if (currentFragment instanceof ManageAssetFinanceFragment) {
            // The finance tab starts AddManageAssetFinanceActivity.
            final ManageAssetFinanceFragment tempFragment = ((ManageAssetFinanceFragment) currentFragment);
            btnNewCreate.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            btnNewCreate.setText(mContext.getString(R.string.new_create_change));
            btnNewCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(mContext, AddManageAssetFinanceActivity.class);
                    mContext.startActivity(intent);
                }
            });
            btnScanBarcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.getInstance().isChengWei()) {
                        tempFragment.hongWaiScanBarcode();
                    } else if (MyApplication.getInstance().isYouBoXun()) {
                        MyApplication.mScanManager.startDecode();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[2];
                                permissions[0] = Manifest.permission.CAMERA;
                                permissions[1] = Manifest.permission.READ_PHONE_STATE;
                                DialogRequestPermission.showDialog(mContext, permissions, dialogView -> requestPermissions(permissions, 101));
                            } else {
                                tempFragment.scanBarcode(101);
                            }
                        } else {
                            tempFragment.scanBarcode(101);
                        }
                    }
                }
            });
        }
    }

    /**
     * API不低于23时检查是否有该权限
     */
    private boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)             //低版本无需运行时权限
            return true;
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * First step of batch printing. A device with no Bluetooth adapter stops here. From API 31 the
     * connect and scan permissions must both be held, or they are requested with code 10001 and
     * the flow continues in onRequestPermissionsResult. Earlier versions go straight to
     * openBluetooth.
     */
    private void checkBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            T.showShort(mContext, mContext.getString(R.string.toast_no_bluetooth));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {           //blutooth权限
            if ((hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) && (hasPermission(Manifest.permission.BLUETOOTH_SCAN))) {
                openBluetooth();
            } else {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, 10001);
            }
        } else {
            openBluetooth();
        }
    }

    /**
     * Prints right away if Bluetooth is on. Otherwise it asks the system to turn Bluetooth on with
     * request code 1, and onActivityResult prints once the user agrees. It relies on
     * checkBluetooth having confirmed that an adapter exists.
     */
    private void openBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            try {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                // When no activity can handle the enable request, the no-Bluetooth message is
                // passed to T.showShort instead of launching anything.
                if (enableBtIntent.resolveActivity(mContext.getPackageManager()) == null) {
                    T.showShort(mContext.getApplicationContext(), mContext.getString(R.string.toast_no_bluetooth));
                } else {
                    startActivityForResult(enableBtIntent, 1);
                }
            } catch (RuntimeException e) {
                // A RuntimeException while building or launching the request is caught and logged,
                // and the open-failed message is passed to T.showShort, so the print action is
                // dropped without crashing the screen.
                e.printStackTrace();
                T.showShort(mContext, mContext.getString(R.string.open_bluetool_fail));
            }
        } else {
            // Printing always goes to the asset-list fragment, because batch print is offered only
            // on that tab.
            manageAssetListFragment.print();
        }
    }

    /**
     * Only RESULT_OK for request code 1, the Bluetooth enable request from openBluetooth, leads to
     * printing. A cancelled result and any other request code do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                break;
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        manageAssetListFragment.print();
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    /**
     * Handles the five ids ButterKnife binds to this method. btnMenu opens the activity's side
     * navigation, layoutFilter opens the parent's filter panel, btnResetPrint clears the print
     * records, btnBatchPrint starts the Bluetooth print chain, and btnDropDownMenu opens the popup
     * listing all tabs.
     */
    @Override
    @OnClick({R.id.btnMenu, R.id.btnBatchPrint, R.id.btnDropDownMenu, R.id.btnResetPrint, R.id.layoutFilter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMenu:
                mActivity.toggleNav();
                break;
            case R.id.layoutFilter:
                ((AssetManageParentFragment) getParentFragment()).toggleNav();
                break;
            case R.id.btnResetPrint:
                // A confirmation dialog is shown first; its negative listener is the one that
                // performs the delete.
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext,
                        mContext.getString(R.string.reset_print_status), false);
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes every stored print record whose DownUserId is the current user's
                        // id, then refreshes the list adapter so that items marked as printed are
                        // shown as unprinted again.
                        MyApplication.getInstance().getDaoSession().getPrintAssetRecordDao().queryBuilder()
                                .where(PrintAssetRecordDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        manageAssetListFragment.mRvAdapter.notifyDataSetChanged();
                        dialogPublic.dismiss();
                    }
                });
                dialogPublic.show();
                break;
            case R.id.btnBatchPrint:
                checkBluetooth();
                break;
            // While the tab popup is open, the arrow points up, a heading and a shadow appear and
            // the tab strip is hidden. The popup's dismiss callback reverses all four changes.
            case R.id.btnDropDownMenu:
                btnDropDownMenu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_top_black));
                tvAllMenuMess.setVisibility(View.VISIBLE);
                imgShadow.setVisibility(View.VISIBLE);
                layoutTabLayout.setVisibility(View.GONE);
                FragmentsManagePop fragmentsManagePop = new FragmentsManagePop(mActivity, tabLayout, menusList, new OnAssetManagePopDismissListener() {
                    @Override
                    public void onPopDismiss() {
                        tvAllMenuMess.setVisibility(View.GONE);
                        imgShadow.setVisibility(View.GONE);
                        layoutTabLayout.setVisibility(View.VISIBLE);
                        btnDropDownMenu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_down_black));
                    }

                    // The popup's positions index menusList, which lines up with the tab
                    // positions, so a checked entry selects the same tab.
                    @Override
                    public void onCheckClick(int position) {
                        tabLayout.setScrollPosition(position, 0f, true);
                        tabLayout.getTabAt(position).select();
                    }

                    // First selects the tab, then starts the add activity chosen by comparing the
                    // menu's name with string resources. This works only while the names set in
                    // initControls stay equal to these resources.
                    @Override
                    public void onNewCreateClick(int position) {
                        tabLayout.setScrollPosition(position, 0f, true);
                        tabLayout.getTabAt(position).select();
                        Intent intent = null;
                        Menus menus = menusList.get(position);
                        if (menus.getName().equals(mContext.getString(R.string.asset_list_order))) {
                            intent = new Intent(mContext, AddManageAssetH5Activity.class);
                        } else if (menus.getName().equals(mContext.getString(R.string.use_order))) {
                            intent = new Intent(mContext, AddManageAssetUseActivity.class);
                        } else if (menus.getName().equals(mContext.getString(R.string.return_warehouse_order))) {
                            intent = new Intent(mContext, AddManageAssetReturnActivity.class);
                        } else if (menus.getName().equals(mContext.getString(R.string.borrow_order))) {
                            intent = new Intent(mContext, AddManageAssetBorrowActivity.class);
                        } else if (menus.getName().equals(mContext.getString(R.string.transfer_order))) {
                            intent = new Intent(mContext, AddManageAssetTransferActivity.class);
                        } else if (menus.getName().equals(mContext.getString(R.string.hand_over_order))) {
                            intent = new Intent(mContext, AddManageAssetH5Activity.class);
                        } else if (menus.getName().equals(mContext.getString(R.string.repair_record_order))) {
                            intent = new Intent(mContext, AddManageAssetRepairActivity.class);
                        } else if (menus.getName().equals(mContext.getString(R.string.clear_scrap))) {
                            intent = new Intent(mContext, AddManageAssetClearScrapActivity.class);
                        } else if (menus.getName().equals(mContext.getString(R.string.entity_change))) {
                            intent = new Intent(mContext, AddManageAssetEntityChangeActivity.class);
                        } else if (menus.getName().equals(mContext.getString(R.string.maintenance_change_order))) {
                            intent = new Intent(mContext, AddManageAssetMaintenaceActivity.class);
                        } else if (menus.getName().equals(mContext.getString(R.string.finance_mess_change))) {
                            intent = new Intent(mContext, AddManageAssetFinanceActivity.class);
                        }
                        mContext.startActivity(intent);
                    }
                });
                // Anchored just below the clicked button, offset by one pixel.
                fragmentsManagePop.showAsDropDown(v, 0, 1);
                break;
        }
    }

    /**
     * Refreshes the new-message badge whenever an UpdateNotifiaction is posted. It runs on the
     * main thread because the views are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateNotifiaction notifiaction) {
        MessageIconUtils.newMessage(mContext, true, layoutNotification, imgNewMessage, slidMenus, assetManageMneus);
    }

    /**
     * Handles a request to open a page from a notification. After 500 ms it records the event's
     * page id, always presets the borrow tab's is-revert filter to id "1", selects the borrow tab
     * when the page id is the borrow menu and the first tab otherwise, updates the parent's filter
     * icon and queues a reload of the borrow fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AssetManageNotification assetManageNotification) {
        // The Handler is created on the main thread because of ThreadMode.MAIN, so the delayed
        // work runs there as well.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                menuId = assetManageNotification.getPageId();
                AssetFilterModel assetFilterModel = parentFragment.getAssetFilter(ManageAssetBorrowRevertFragment.class.getSimpleName()
                        , AssetFilterModel.SpinnerAssetIsRevertType);
                assetFilterModel.setFilterDataId(String.valueOf(1));
                assetFilterModel.setFilterDataValue(mContext.getString(R.string.borrow_order));
                int i = 0;
                if (menuId == Menus.BORROW_REVERT_MENU_ID) {
                    i = titles.indexOf(mContext.getString(R.string.borrow));
                }
                // If the borrow tab is not present, indexOf returns -1 and no tab is selected, but
                // the borrow filter is still set and the borrow fragment still gets its reload
                // message.
                if (i >= 0) {
                    tabLayout.setScrollPosition(i, 0f, true);
                    tabLayout.getTabAt(i).select();
                }
                parentFragment.changeFilterIcon(parentFragment.assetFilterMap.get(ManageAssetBorrowRevertFragment.class.getSimpleName()));
                manageAssetBorrowRevertFragment.mHandler.sendEmptyMessageDelayed(0, 500);
            }
        }, 500);
    }

    /**
     * Each resume rebuilds the dropdown column data for the current tab and refreshes the message
     * badge. Only the fields change here; the menu itself is redrawn the next time
     * initDropDownMenu runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetDropDownMenu();
        MessageIconUtils.newMessage(mContext, true, layoutNotification, imgNewMessage, slidMenus, assetManageMneus);
    }

    /**
     * Entry point for a barcode read by an external scanner. It forwards the code to the current
     * tab's scanBarcodeCheck. While currentFragment is null, the code is dropped.
     */
    public void iDataScanBarcode(final String barcode) {
        if (currentFragment instanceof ManageAssetListFragment) {
            ((ManageAssetListFragment) currentFragment).scanBarcodeCheck(barcode);
        } else if (currentFragment instanceof ManageAssetUseFragment) {
            ((ManageAssetUseFragment) currentFragment).scanBarcodeCheck(barcode);
        } else if (currentFragment instanceof ManageAssetReturnFragment) {
            ((ManageAssetReturnFragment) currentFragment).scanBarcodeCheck(barcode);
        } else if (currentFragment instanceof ManageAssetBorrowRevertFragment) {
            ((ManageAssetBorrowRevertFragment) currentFragment).scanBarcodeCheck(barcode);
        } else if (currentFragment instanceof ManageAssetTransferFragment) {
            ((ManageAssetTransferFragment) currentFragment).scanBarcodeCheck(barcode);
        } else if (currentFragment instanceof ManageAssetRepairFragment) {
            ((ManageAssetRepairFragment) currentFragment).scanBarcodeCheck(barcode);
        } else if (currentFragment instanceof ManageAssetClearScrapFragment) {
            ((ManageAssetClearScrapFragment) currentFragment).scanBarcodeCheck(barcode);
        } else if (currentFragment instanceof ManageAssetEntityChangeFragment) {
            ((ManageAssetEntityChangeFragment) currentFragment).scanBarcodeCheck(barcode);
        } else if (currentFragment instanceof ManageAssetMaintenanceChangeFragment) {
            ((ManageAssetMaintenanceChangeFragment) currentFragment).scanBarcodeCheck(barcode);
        } else if (currentFragment instanceof ManageAssetFinanceFragment) {
            ((ManageAssetFinanceFragment) currentFragment).scanBarcodeCheck(barcode);
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Undoes what onCreateView set up: it releases the ButterKnife bindings and unregisters from
     * EventBus. Events posted after this do not reach the fragment, and a new view registers it
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
