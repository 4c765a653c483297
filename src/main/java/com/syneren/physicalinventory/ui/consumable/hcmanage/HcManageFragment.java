/*
 * Hosts the consumable management screen: a scrollable tab strip paired with a ViewPager of child
 * list fragments, a per-tab sort and status drop-down filter, and a bottom bar with create and
 * scan buttons. onCreateView reads the permitted menus from the arguments and builds three
 * parallel lists (fragments, titles, menusList) in initControls, so a tab index means the same
 * entry in every list. Each tab selection sets currentFragment and then rebuilds the filter
 * columns from HcFilterModel objects kept in the parent HcManageParentFragment's hcFilterMap. It
 * also rewires the bottom buttons for that tab. Barcodes from the home page, from scanners and
 * from the permission flow are routed to whichever child is current, and app bar collapse hides or
 * shows the bottom buttons.
 */
package com.syneren.physicalinventory.ui.consumable.hcmanage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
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
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.eventbus.UpdateNotifiaction;
import com.syneren.physicalinventory.model.filter.hcfilter.HcFilterModel;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.assetmanage.AssetManageViewPagerAdapter;
import com.syneren.physicalinventory.ui.choose.ChooseApplyOrderActivity;
import com.syneren.physicalinventory.ui.component.HcManageDropDownMenuButtonComponent;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageGoodStockFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageInStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageLossOutStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageOutAndReturnStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageSurplusInStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageTransferFragment;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.lossoutstorage.AddHcManageLossOutStorageActivity;
import com.syneren.physicalinventory.ui.consumable.outstorage.AddHcManageOutStorageActivity;
import com.syneren.physicalinventory.ui.consumable.surplus.AddHcManageSurplusInInStorageActivity;
import com.syneren.physicalinventory.ui.consumable.transfer.AddHcManageTransferActivity;
import com.syneren.physicalinventory.ui.interfaces.OnAssetManagePopDismissListener;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.search.GlobalHcManageSearchActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.util.MessageIconUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.pop.ApplyCreatePopupWindow;
import com.syneren.physicalinventory.weight.pop.FragmentsManagePop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HcManageFragment extends Fragment implements View.OnClickListener {

	@BindView(R.id.layout_title)
	RelativeLayout layoutTitle;

	@BindView(R.id.app_bar)
	AppBarLayout appBar;

	@BindView(R.id.collapsingToolbarLayout)
	CollapsingToolbarLayout collapsingToolbarLayout;

	@BindView(R.id.layoutSearch)
	LinearLayout layoutSearch;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.btnDropDownMenu)
	ImageButton btnDropDownMenu;

	@BindView(R.id.imgShadow)
	ImageView imgShadow;

	@BindView(R.id.layoutTabLayout)
	LinearLayout layoutTabLayout;

	@BindView(R.id.tabLayout)
	TabLayout tabLayout;

	@BindView(R.id.myViewPager)
	ViewPager myViewPager;

	@BindView(R.id.dropDownMenu)
	DropDownMenu dropDownMenu;

	@BindView(R.id.layoutButtons)
	LinearLayout layoutButtons;

	@BindView(R.id.btnNewCreate)
	Button btnNewCreate;

	@BindView(R.id.btnScanBarcode)
	ImageButton btnScanBarcode;

	@BindView(R.id.tvAllMenuMess)
	TextView tvAllMenuMess;

	@BindView(R.id.tvSearch)
	TextView tvSearch;
	
	/**
	 * Declared public so other classes can reach it, but resetDropDownMenu sets it to GONE each
	 * time the filter is rebuilt.
	 */
	@BindView(R.id.cbSwitchStyle)
	public CheckBox cbSwitchStyle;

	 /**
	  * Set in onAttach and used as the Context for every inflate, string lookup, colour lookup and
	  * Intent in this class.
	  */
	 private Context mContext;
	 /**
	  * onAttach casts the host to ModuleOtherActivity, so attaching this fragment to any other
	  * activity throws ClassCastException; it is used for toggleNav, goodBarcode and popups.
	  */
	 private ModuleOtherActivity mActivity;
	 /**
	  * Written only by the tab selection listener; while it is null, resetDropDownMenu,
	  * scanBarcodeCallBack and the permission callback fall through every instanceof branch and do
	  * nothing.
	  */
	 public Fragment currentFragment;
	 private Unbinder unbinder;

	 /**
	  * Assigned in onCreateView from getParentFragment(); it owns hcFilterMap and the filter view
	  * setup that the tabs read and write.
	  */
	 private HcManageParentFragment parentFragment;

	 /**
	  * The six child fragments are created with the field, but initControls adds only those whose
	  * menu id is permitted. Because the list holds these same instances, scanBarcodeCallBack can
	  * call the fields directly once currentFragment has matched the type.
	  */
	 private HcManageGoodStockFragment hcManageGoodStockFragment = new HcManageGoodStockFragment();
	 private HcManageInStorageFragment hcManageInStorageFragment = new HcManageInStorageFragment();
	 private HcManageSurplusInStorageFragment hcManageSurplusInStorageFragment = new HcManageSurplusInStorageFragment();
	 private HcManageOutAndReturnStorageFragment hcManageOutAndReturnStorageFragment = new HcManageOutAndReturnStorageFragment();
	 private HcManageLossOutStorageFragment hcManageLossOutStorageFragment = new HcManageLossOutStorageFragment();
	 private HcManageTransferFragment hcManageTransferFragment = new HcManageTransferFragment();

	/**
	 * Parallel to titles and menusList: index i of each list is tab i, page i of the adapter and
	 * entry i of the overview popup.
	 */
	private List<Fragment> fragments;
	private List<String> titles;

	/**
	 * Shared by the create-button listeners, which overwrite it just before each startActivity.
	 */
	private Intent intent;
	private InputMethodManager imm;

	// 下拉菜单筛选
	private List<String[]> items;
	/**
	 * One title per drop-down column; items and interceptPositions use the same column index.
	 * setFilterStatus also compares these strings to decide which value array a column uses.
	 */
	private String[] filterTitles = null;
	private DropDownMenu.InterceptPosition[] interceptPositions;

	/**
	 * Point into the parent's hcFilterMap lists, so a row stored through them is seen by the
	 * parent and the child's reload; signatureFilterModel stays null on single-column tabs (stock
	 * and transfer).
	 */
	private HcFilterModel compareFilterModel = null;
	private HcFilterModel signatureFilterModel = null;

	/**
	 * Starts null, so the first offset callback always counts as a state change and takes
	 * whichever branch matches the offset.
	 */
	private CollapsingToolbarLayoutState state;

	/**
	 * Filled from the "hcGoodBarcode" argument or from setGoodBarcode; a non-empty value switches
	 * to the stock tab with that barcode as its filter.
	 */
	private String goodBarcode = "";

	/**
	 * Kept only to pass to MessageIconUtils.newMessage when the notification badge is refreshed.
	 */
	private ArrayList<Menus> slideMenus = new ArrayList<>();
	/**
	 * Entries carry the tab name and a showCreate flag, false only for the stock entry;
	 * FragmentsManagePop lists them, and onNewCreateClick matches them by name string.
	 */
	private List<Menus> menusList;// 菜单按钮List
	@BindView(R.id.imgNewMessage)
	ImageView imgNewMessage;
	@BindView(R.id.imgNotification)
	ImageView imgNotification;
	@BindView(R.id.layoutNotification)
	RelativeLayout layoutNotification;
	/**
	 * Menu ids the user may open in this module; initControls tests it to decide which tabs exist,
	 * and it is empty unless the arguments supply it.
	 */
	private ArrayList<Menus> hcManageMenus = new ArrayList<>();
	/**
	 * Passed unchanged to the global search activity and to the notification badge helper.
	 */
	private ArrayList<Menus> assetManageMneus=new ArrayList<>();

	/**
	 * Read from SharedPreferencesUtil during onCreateView.
	 */
	private SignatureSetting signatureSetting;
	@BindView(R.id.layoutFilterRoot)
	FrameLayout layoutFilterRoot;

	@BindView(R.id.layoutFilter)
	LinearLayout layoutFilter;
	@BindView(R.id.imgFilter)
	ImageView imgFilter;
	
	@BindView(R.id.btnMenu)
	ImageButton btnMenu;


	/**
	 * Runs the same home-page barcode path as onCreateView. It needs the view to exist already,
	 * because scanGoodBarcodeFromHomePage uses parentFragment and tabLayout, which are set only in
	 * onCreateView.
	 */
	public void setGoodBarcode(String goodBarcode) {
		this.goodBarcode = goodBarcode;
		if (!TextUtils.isEmpty(goodBarcode)) {
			scanGoodBarcodeFromHomePage();
			// Clears the activity's copy so the same barcode is not applied again on a later pass.
			mActivity.goodBarcode = "";
		}
	}

	/**
	 * The Context overload stores both references; the Activity overload below assigns the same
	 * fields only on versions below M.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		mActivity = (ModuleOtherActivity) context;
	}

	/**
	 * 低于Android 6.0时在此保存Context和Activity。
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			mContext = activity;
			mActivity = (ModuleOtherActivity) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without attaching, as onCreateView requires; the system adds the returned view
		// to the container itself.
		View rootView = inflater.inflate(R.layout.fragment_hc_manage,
				container, false);
		// Must run before initControls and initView, which use tabLayout, appBar, layoutSearch and
		// the other bound views.
		unbinder = ButterKnife.bind(this, rootView);
		// Paired with unregister in onDestroyView; registering the same subscriber twice makes
		// EventBus throw, so the create/destroy view pair must stay balanced.
		EventBus.getDefault().register(this);
		 // The parent must be an HcManageParentFragment, or this cast throws.
		 parentFragment=(HcManageParentFragment)getParentFragment();
		Bundle bundle = getArguments();
		// Without arguments, hcManageMenus stays an empty list, so initControls adds no tabs.
		if (bundle != null) {
			goodBarcode = bundle.getString("hcGoodBarcode");
			slideMenus = (ArrayList<Menus>) bundle.getSerializable( "userMenus");
			hcManageMenus = (ArrayList<Menus>) bundle.getSerializable( "hcManageMenus");
			assetManageMneus=(ArrayList<Menus>) bundle.getSerializable("assetManageMenus");
		}

		// Taken from the application context; the scan buttons use it to hide the soft keyboard
		// before scanning.
		imm = (InputMethodManager) mContext.getApplicationContext()
				.getSystemService( Context.INPUT_METHOD_SERVICE);
		signatureSetting = SharedPreferencesUtil.getSignature(mContext);

		// Tabs and pages must exist before the barcode step below, because that step selects the
		// stock tab.
		initControls();

		initView();

		// Handles a barcode handed in through the arguments. setGoodBarcode covers a barcode that
		// arrives after the view is built.
		if (!TextUtils.isEmpty(goodBarcode)) {
			scanGoodBarcodeFromHomePage();
			mActivity.goodBarcode = "";
		}

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The guide is shown only while this preference is true; the guide's onDismiss sets it to
		// false, so it appears once until the preference is reset.
		if (SharedPreferencesUtil.getIsHcManageShowGuideView(mContext)) {
			// Waits for the first global layout of the decor view so btnDropDownMenu has a real
			// position on screen before the guide measures it.
			getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// removeOnGlobalLayoutListener exists from JELLY_BEAN on; older
							// versions offer only the removeGlobalOnLayoutListener name. Removing
							// first keeps later layouts from showing the guide again.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
							} else {
								getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
							}

							showDropDownMenuButtonGuideView();
						}
					}
			);
		}
	}

	/**
	 * Builds a guide overlay around btnDropDownMenu: overlay alpha 150, a highlight with corner 10
	 * and padding 5, and touches outside the target are not let through.
	 * HcManageDropDownMenuButtonComponent supplies the content shown beside the highlight.
	 */
	private void showDropDownMenuButtonGuideView() {
		GuideBuilder builder = new GuideBuilder();
		builder.setTargetView(btnDropDownMenu)
				.setAlpha(150)
				.setHighTargetCorner(10)
				.setHighTargetPadding(5)
				.setOverlayTarget(false)
				.setOutsideTouchable(false);
		builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
			@Override
			public void onShown() {
				// Makes the status bar translucent while the overlay is up, so the overlay also
				// covers it.
				StatusBarCompat.translucentStatusBar(mActivity);
			}

			@Override
			public void onDismiss() {
				// Stores the flag first so the guide is not shown on the next view creation, then
				// restores a white status bar with light-mode icons.
				SharedPreferencesUtil.saveIsHcManageShowGuideView(mContext, false);
				StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
				StatusBarCompat.setStatusBarLightMode(mActivity);
			}
		});
		builder.addComponent(new HcManageDropDownMenuButtonComponent());
		Guide guide = builder.createGuide();
		guide.setMoveMeasureStatusBarHeight(false);
		guide.setShouldCheckLocInWindow(true);
		guide.show(getActivity());
	}

	/**
	 * Finds the stock tab by type and selects it. Selecting fires onTabSelected, which sets
	 * currentFragment and rebuilds the filter and buttons. The loop runs to the end, but only one
	 * stock instance can be in the list, so at most one tab is selected.
	 */
	private void homePageScanBarcodeToHcImmiteStorage() {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);

			if (fragment instanceof HcManageGoodStockFragment) {
				tabLayout.setScrollPosition(i, 0f, true);
				tabLayout.getTabAt(i).select();
			}
		}

		// Posts message 0 to the stock fragment's handler after 500 ms, which is how this class
		// asks a child to reload; it is posted even when no stock tab exists.
		hcManageGoodStockFragment.mHandler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * Order matters: the parent first resets its filter data and builds the stock filter view,
	 * then the barcode is written into the stock barcode filter model (value and visible
	 * TextView), and only then is the tab switched and a reload posted.
	 */
	private void scanGoodBarcodeFromHomePage() {
		parentFragment.initOrderFilterData();

		parentFragment.initOrderFilterView(hcManageGoodStockFragment);

		// Looks up the filter by the fragment's simple class name and the barcode edit-text type,
		// the same keys scanBarcodeCallBack uses.
		HcFilterModel hcFilterModel=parentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(),HcFilterModel.EditTextHcGoodBarcodeType);
		hcFilterModel.setFilterDataValue(goodBarcode);
		hcFilterModel.getValueTextView().setText(goodBarcode);

		homePageScanBarcodeToHcImmiteStorage();
	}

	/**
	 * Gives the search bar its own listener; it opens the global search screen and passes
	 * assetManageMenus along.
	 */
	private void initView() {
		layoutSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext,GlobalHcManageSearchActivity.class);
				intent.putExtra("assetManageMenus",assetManageMneus);
				mContext.startActivity(intent);
			}
		});
	}

	/**
	 * Whether the bottom buttons should be shown, given the app bar state. The offset listener
	 * sets it, and onTabSelected reads it so a newly selected tab keeps the current collapsed or
	 * expanded state.
	 */
	private boolean isVisible = true;
	/**
	 * Showing sets VISIBLE when the slide-in starts so the motion is seen; hiding sets GONE only
	 * when the slide-out ends so it can play first. Both clear the animation at the end so the
	 * final visibility stays in place.
	 */
	private void changeBtnVisible(boolean visible) {
		Animation animation;
		if (visible) {
			animation = AnimationUtils.loadAnimation(mContext, R.anim.buttons_slide_in_bottom);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					layoutButtons.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					layoutButtons.clearAnimation();
					layoutButtons.setVisibility(View.VISIBLE);
				}
			});
		} else {
			animation = AnimationUtils.loadAnimation(mContext, R.anim.buttons_slide_out_bottom);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					layoutButtons.clearAnimation();
					layoutButtons.setVisibility(View.GONE);
				}
			});
		}

		layoutButtons.startAnimation(animation);
	}

	/**
	 * Builds the tab list from the permitted menus in a fixed order: stock, in-storage, surplus
	 * in-storage, out-storage, loss out-storage, transfer. For example, with only in-storage and
	 * transfer permitted, tab 0 is in-storage and tab 1 is transfer. At least one must match,
	 * because titles.get(0) and getTabAt(0) below need a first tab.
	 */
	private void initControls() {
		fragments = new ArrayList<>();
		titles = new ArrayList<>();
		menusList = new ArrayList<>();

		// indexOf relies on Menus.equals, so a match depends on how Menus compares an instance
		// built from just the menu id.
		if (hcManageMenus.indexOf(new Menus(Menus.JIT_INVENTORY_QUERY_MENU_ID)) >= 0) {
			// Only the stock fragment gets arguments; it receives the permitted menu list under
			// "userMenus".
			Bundle bundle = new Bundle();
			bundle.putSerializable("userMenus", hcManageMenus);
			hcManageGoodStockFragment.setArguments(bundle);
			fragments.add(hcManageGoodStockFragment);
			titles.add(mContext.getString(R.string.hc_good_stock));
			Menus menu = new Menus();
			menu.setName(mContext.getString(R.string.hc_good_stock));
			// The stock entry alone has showCreate false, since that tab has no create action.
			menu.setShowCreate(false);
			menusList.add(menu);
		}
		if (hcManageMenus.indexOf(new Menus(Menus.HC_IN_STORAGE_MENU_ID)) >= 0) {
			fragments.add(hcManageInStorageFragment);
			titles.add(mContext.getString(R.string.hc_in_storage_order));
			Menus menu = new Menus();
			menu.setName(mContext.getString(R.string.hc_in_storage_order));
			menu.setShowCreate(true);
			menusList.add(menu);
		}
		if (hcManageMenus.indexOf(new Menus(Menus.HC_SURPLUS_IN_STORAGE_MENU_ID)) >= 0) {
			fragments.add(hcManageSurplusInStorageFragment);
			titles.add(mContext.getString(R.string.text_check_surplus_storage_order));
			Menus menu = new Menus();
			menu.setName(mContext.getString(R.string.text_check_surplus_storage_order));
			menu.setShowCreate(true);
			menusList.add(menu);
		}
		if (hcManageMenus.indexOf(new Menus(Menus.HC_OUT_STORAGE_MENU_ID)) >= 0) {
			fragments.add(hcManageOutAndReturnStorageFragment);
			titles.add(mContext.getString(R.string.text_outbound_order));
			Menus menu = new Menus();
			menu.setName(mContext.getString(R.string.text_outbound_order));
			menu.setShowCreate(true);
			menusList.add(menu);
		}
		if (hcManageMenus.indexOf(new Menus(Menus.HC_LOSS_OUT_STORAGE_MENU_ID)) >= 0) {
			fragments.add(hcManageLossOutStorageFragment);
			titles.add(mContext.getString(R.string.text_check_loss_outbound_order));
			Menus menu = new Menus();
			menu.setName(mContext.getString(R.string.text_check_loss_outbound_order));
			menu.setShowCreate(true);
			menusList.add(menu);
		}
		if (hcManageMenus.indexOf(new Menus(Menus.HC_TRANSFER_MENU_ID)) >= 0) {
			fragments.add(hcManageTransferFragment);
			titles.add(mContext.getString(R.string.storage_transfer_order));
			Menus menu = new Menus();
			menu.setName(mContext.getString(R.string.storage_transfer_order));
			menu.setShowCreate(true);
			menusList.add(menu);
		}

		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		for (int i = 0; i < titles.size(); i++) {
			tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
		}
		// The first tab starts selected, so it gets the large blue custom title here; later tabs
		// get theirs in onTabSelected.
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.tablayout_asset_manage, null);
		TextView tvTitle = (TextView) v.findViewById( R.id.tab_item_textview);
		tvTitle.setText(titles.get(0));
		tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
		tvTitle.setTextAppearance(getActivity(), R.style.TabLayoutBigTextStyle);
		tabLayout.getTabAt(0).setCustomView(v);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				// Removing the custom view returns the tab to its default styling, so only the
				// selected tab shows the large blue title.
				tab.setCustomView(null);
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				View v = LayoutInflater.from(mContext).inflate(
						R.layout.tablayout_asset_manage, null);
				TextView tvTitle = (TextView) v.findViewById( R.id.tab_item_textview);
				tvTitle.setText(tab.getText());
				tvTitle.setTextColor(ContextCompat.getColor(mContext,  R.color.blue_color));
				tvTitle.setTextAppearance(getActivity(),
						R.style.TabLayoutBigTextStyle);
				tab.setCustomView(v);
				L.e("tab.getPosition()======" + tab.getPosition());

				// Keeps the pager in step with taps on the tab strip; the pager also drives the
				// tabs through setupWithViewPager below.
				myViewPager.setCurrentItem(tab.getPosition(), true);

				// Tab positions match the fragments list because both come from the same ordered
				// pass in initControls.
				currentFragment=fragments.get(tab.getPosition());

				// The old tab's columns are cleared first, then the parent builds this tab's
				// filter view, then the menu and buttons are rebuilt from that tab's filter
				// models.
				dropDownMenu.resetMenu();
				((HcManageParentFragment)getParentFragment()).initOrderFilterView(currentFragment);
				initDropDowMenu();
				floatingButtonSetNameAndClickListener();
				// The stock tab never shows the bottom buttons; other tabs show them only when the
				// app bar is not collapsed (isVisible).
				if (currentFragment instanceof HcManageGoodStockFragment) {
					layoutButtons.clearAnimation();
					layoutButtons.setVisibility(View.GONE);
				} else {
					layoutButtons.clearAnimation();
					layoutButtons.setVisibility(isVisible ? View.VISIBLE : View.GONE);
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		AssetManageViewPagerAdapter adapter = new AssetManageViewPagerAdapter( getChildFragmentManager());
		// Keeps up to three pages on each side of the current one alive, so switching tabs does
		// not recreate the child lists.
		myViewPager.setOffscreenPageLimit(3);
		adapter.setFragments(fragments);
		adapter.setTabTitles(titles);
		myViewPager.setAdapter(adapter);
		myViewPager.setCurrentItem(0);
		// Links the tab strip to the adapter's pages and titles so swiping and tapping stay in
		// sync.
		tabLayout.setupWithViewPager(myViewPager);

		// 1、总共有三种状态，展开中、闭合中、中间状态
		// 2、手指移动向上滑动（内容向上移动）、此时CollapsingToolbarLayout大小改变，
		// 				闭合状态（当appbar layout大小停止移动以后），
		// 					如果当前选中项不是库存页的话，则两个按钮出现隐藏动画
		// 3、手指移动向下滑动（内容向下移动）、从闭合状态进入中间状态时，
		// 					如果当前选中项不是库存页的话，则两个按钮出现显示动画
		appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout,
					int verticalOffset) {
				// verticalOffset is 0 when fully expanded and grows negative as the bar collapses.
				// For example, with a total scroll range of 300, an offset of -300 counts as
				// collapsed and -120 as intermediate.
				if (verticalOffset == 0) { //展开状态
					// Each branch acts only when the state changes, so animations run once per
					// transition and not on every pixel of scroll.
					if (state != CollapsingToolbarLayoutState.EXPANDED) {
						state = CollapsingToolbarLayoutState.EXPANDED;
					}
				} else if (Math.abs(verticalOffset) >= appBarLayout
						.getTotalScrollRange()) {  //闭合状态
					if (state != CollapsingToolbarLayoutState.COLLAPSED) {
						// Hiding is recorded even on the stock tab, so a later switch to another
						// tab also keeps the buttons hidden.
						isVisible = false;
						if (!(currentFragment instanceof HcManageGoodStockFragment)) {
							changeBtnVisible(isVisible);
						} else {
							layoutButtons.clearAnimation();
							layoutButtons.setVisibility(View.GONE);
						}
						state = CollapsingToolbarLayoutState.COLLAPSED;
					}
				} else { //中间状态
					if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
						// Only the move out of the collapsed state shows the buttons again; a move
						// from expanded to intermediate leaves them alone.
						if (state == CollapsingToolbarLayoutState.COLLAPSED) {
							isVisible = true;
							if (!(currentFragment instanceof HcManageGoodStockFragment)) {
								changeBtnVisible(isVisible);
							} else {
								layoutButtons.clearAnimation();
								layoutButtons.setVisibility(View.GONE);
							}
						}
						state = CollapsingToolbarLayoutState.INTERNEDIATE;
					}
				}
			}
		});
	}

	/**
	 * Rebuilds the drop-down columns for the current tab from the parent's hcFilterMap entry,
	 * keyed by the child's simple class name. Stock and transfer get one column (sort); the other
	 * four get sort plus handling status. The stored column and row ids are pushed back into
	 * dropDownMenu so the menu reopens on the earlier choice. Each tab's list must hold a
	 * compare-type model, and two-column tabs also need a signature-type one.
	 */
	private void resetDropDownMenu() {

		// Cleared first so models and titles from the previous tab are not reused.
		items = new ArrayList<>();
		compareFilterModel = null;
		signatureFilterModel=null;
		interceptPositions = null;

		if (currentFragment instanceof HcManageGoodStockFragment) {
			List<HcFilterModel> filterModelList=parentFragment.hcFilterMap.get(HcManageGoodStockFragment.class.getSimpleName());
			for (int i = 0; i < filterModelList.size(); i++) {
				HcFilterModel filterModel = filterModelList.get(i);

				// If several models share a type, the loop keeps the last one.
				if (filterModel.getFilterType()==HcFilterModel.SpinnerHcCompareType) {
					compareFilterModel=filterModel;
				}
			}

			items.add(getResources().getStringArray(R.array.hcGoodStockName));
			filterTitles = new String[] { getResources().getString(R.string.default_sort_short)};
			interceptPositions = new DropDownMenu.InterceptPosition[] { DropDownMenu.InterceptPosition.END};
			// One-element arrays because this tab has a single column.
			dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId()});
			dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId()});
		} else if (currentFragment instanceof HcManageInStorageFragment) {
			List<HcFilterModel> filterModelList=parentFragment.hcFilterMap.get(HcManageInStorageFragment.class.getSimpleName());

			for (int i = 0; i < filterModelList.size(); i++) {
				HcFilterModel filterModel = filterModelList.get(i);

				if (filterModel.getFilterType()==HcFilterModel.SpinnerHcCompareType) {
					compareFilterModel=filterModel;
				}
				if (filterModel.getFilterType()==HcFilterModel.SpinnerHcSignatureType) {
					signatureFilterModel=filterModel;
				}
			}

			items.add(getResources().getStringArray(R.array.storageName));
			// Both in-storage style tabs use the storage name array for sort and the shared
			// work-flow array for status.
			items.add(getResources().getStringArray(R.array.workFolwName));
			filterTitles = new String[] { getResources().getString(R.string.default_sort_short),getResources().getString(R.string.handling_status_sort)};
			interceptPositions = new DropDownMenu.InterceptPosition[] { DropDownMenu.InterceptPosition.END,DropDownMenu.InterceptPosition.END};
			dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),signatureFilterModel.getmDropMenuColumnSelectedId()});
			dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),signatureFilterModel.getmDropMenuRowSelectedId()});
		} else if (currentFragment instanceof HcManageSurplusInStorageFragment) {
			List<HcFilterModel> filterModelList=parentFragment.hcFilterMap.get(HcManageSurplusInStorageFragment.class.getSimpleName());

			for (int i = 0; i < filterModelList.size(); i++) {
				HcFilterModel filterModel = filterModelList.get(i);

				if (filterModel.getFilterType()==HcFilterModel.SpinnerHcCompareType) {
					compareFilterModel=filterModel;
				}
				if (filterModel.getFilterType()==HcFilterModel.SpinnerHcSignatureType) {
					signatureFilterModel=filterModel;
				}
			}

			items.add(getResources().getStringArray(R.array.storageName));
			items.add(getResources().getStringArray(R.array.workFolwName));
			filterTitles = new String[] { getResources().getString(R.string.default_sort_short),getResources().getString(R.string.handling_status_sort)};

			interceptPositions = new DropDownMenu.InterceptPosition[] { DropDownMenu.InterceptPosition.END,DropDownMenu.InterceptPosition.END};
			dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),signatureFilterModel.getmDropMenuColumnSelectedId()});
			dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),signatureFilterModel.getmDropMenuRowSelectedId()});
		} else if (currentFragment instanceof HcManageOutAndReturnStorageFragment) {
			List<HcFilterModel> filterModelList=parentFragment.hcFilterMap.get(HcManageOutAndReturnStorageFragment.class.getSimpleName());

			for (int i = 0; i < filterModelList.size(); i++) {
				HcFilterModel filterModel = filterModelList.get(i);

				if (filterModel.getFilterType()==HcFilterModel.SpinnerHcCompareType) {
					compareFilterModel=filterModel;
				}
				if (filterModel.getFilterType()==HcFilterModel.SpinnerHcSignatureType) {
					signatureFilterModel=filterModel;
				}
			}

			// Out-storage and loss out-storage share the outStorage name array for the sort
			// column.
			items.add(getResources().getStringArray(R.array.outStorageName));
			items.add(getResources().getStringArray(R.array.workFolwName));
			filterTitles = new String[] { getResources().getString(R.string.default_sort_short),getResources().getString(R.string.handling_status_sort)};

			interceptPositions = new DropDownMenu.InterceptPosition[] { DropDownMenu.InterceptPosition.END,DropDownMenu.InterceptPosition.END};
			dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),signatureFilterModel.getmDropMenuColumnSelectedId()});
			dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),signatureFilterModel.getmDropMenuRowSelectedId()});
		} else if (currentFragment instanceof HcManageLossOutStorageFragment) {
			List<HcFilterModel> filterModelList=parentFragment.hcFilterMap.get(HcManageLossOutStorageFragment.class.getSimpleName());

			for (int i = 0; i < filterModelList.size(); i++) {
				HcFilterModel filterModel = filterModelList.get(i);

				if (filterModel.getFilterType()==HcFilterModel.SpinnerHcCompareType) {
					compareFilterModel=filterModel;
				}
				if (filterModel.getFilterType()==HcFilterModel.SpinnerHcSignatureType) {
					signatureFilterModel=filterModel;
				}
			}

			items.add(getResources().getStringArray(R.array.outStorageName));
			items.add(getResources().getStringArray(R.array.workFolwName));
			filterTitles = new String[] { getResources().getString(R.string.default_sort_short),getResources().getString(R.string.handling_status_sort)};

			interceptPositions = new DropDownMenu.InterceptPosition[] { DropDownMenu.InterceptPosition.END,DropDownMenu.InterceptPosition.END};
			dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(),signatureFilterModel.getmDropMenuColumnSelectedId()});
			dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(),signatureFilterModel.getmDropMenuRowSelectedId()});
		} else if (currentFragment instanceof HcManageTransferFragment) {
			List<HcFilterModel> filterModelList=parentFragment.hcFilterMap.get(HcManageTransferFragment.class.getSimpleName());
			for (int i = 0; i < filterModelList.size(); i++) {
				HcFilterModel filterModel = filterModelList.get(i);

				if (filterModel.getFilterType()==HcFilterModel.SpinnerHcCompareType) {
					compareFilterModel=filterModel;
				}
			}

			items.add(getResources().getStringArray(R.array.transferHcName));
			filterTitles = new String[] { getResources().getString(R.string.default_sort_short)};
			interceptPositions = new DropDownMenu.InterceptPosition[] { DropDownMenu.InterceptPosition.END};
			dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId()});
			dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId()});
		}
		cbSwitchStyle.setVisibility(View.GONE);
	}
	/**
	 * resetDropDownMenu must run first, because the intercept positions, titles, items and filter
	 * models set below come from it.
	 */
	private void initDropDowMenu() {
		resetDropDownMenu();
		dropDownMenu.setmIsEnableClickSelected(0);
		dropDownMenu.setEnableClick(true);
		dropDownMenu.setInterceptPositions(interceptPositions);
		dropDownMenu .setOnViewDrawCompleteListener(new DropDownMenu.OnViewDrawCompleteListener() {
			@Override
			public void onDrawComplete() {
				// Runs after the menu draws its titles: a column whose stored row is non-zero is
				// shown in blue, and row 0, the default choice, uses the default title colour.
				for (int i = 0; i < filterTitles.length; i++) {
					TextView tvTitle = dropDownMenu .getmTvMenuTitles().get(i);
					if (dropDownMenu.getmRowSelecteds()[i] != 0) {
						tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
					} else {
						tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
					}
				}
			}
		});
		DropDownMenuHelper.showDropDownMenu(mActivity, dropDownMenu, imm, items, filterTitles,
				new OnMenuSelectedListener() {
					@Override
					public void onSelected(View view, int parentIndex, int childIndex) {
						TextView titleView = dropDownMenu.getmTvMenuTitles().get(childIndex);
						if (parentIndex != 0) {
							titleView.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
						} else {
							titleView.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
						}

						// The column is matched to its filter model by the model's stored column
						// id, and the sort model is checked first.
						if (childIndex == compareFilterModel.getmDropMenuColumnSelectedId()) {
							compareFilterModel.setmDropMenuRowSelectedId(parentIndex);
							setFilterStatus(titleView, compareFilterModel, childIndex,parentIndex);
						} else if (childIndex == signatureFilterModel.getmDropMenuColumnSelectedId()) {
							signatureFilterModel.setmDropMenuRowSelectedId(parentIndex);
							setFilterStatus(titleView, signatureFilterModel, childIndex,parentIndex);
						}
					}
				}, null);
	}


	/**
	 * Chooses value arrays by the column's title text. The sort column maps the row through the
	 * tab's value array, and the status column maps it through SignatureState.workFolwValue; name
	 * and value arrays line up by index. For example, row 3 on the out-storage tab stores
	 * outStorageValue[3] and shows subTitle(END, outStorageName[3]). Row 0 restores the plain
	 * column title. If two title strings were ever made equal, the first branch would catch both.
	 */
	private void setFilterStatus(TextView titleView, HcFilterModel filterModel, int childIndex, int parentIndex) {

		if (null != filterTitles) {
			if (filterTitles[childIndex].equals(getResources().getString(R.string.default_sort_short))) {
				if (currentFragment instanceof HcManageGoodStockFragment) {
					filterModel.setFilterDataId(getResources().getStringArray(R.array.hcGoodStockValue)[parentIndex]);
					if (parentIndex > 0) {
						titleView.setText(dropDownMenu.subTitle(interceptPositions[childIndex], getResources().getStringArray(R.array.hcGoodStockName)[parentIndex]));
					} else {
						titleView.setText(filterTitles[childIndex]);
					}
				}else if (currentFragment instanceof HcManageInStorageFragment) {
					filterModel.setFilterDataId(getResources().getStringArray(R.array.storageValue)[parentIndex]);
					if (parentIndex > 0) {
						titleView.setText(dropDownMenu.subTitle(interceptPositions[childIndex], getResources().getStringArray(R.array.storageName)[parentIndex]));
					} else {
						titleView.setText(filterTitles[childIndex]);
					}
				}else if (currentFragment instanceof HcManageSurplusInStorageFragment) {
					filterModel.setFilterDataId(getResources().getStringArray(R.array.storageValue)[parentIndex]);
					if (parentIndex > 0) {
						titleView.setText(dropDownMenu.subTitle(interceptPositions[childIndex], getResources().getStringArray(R.array.storageName)[parentIndex]));
					} else {
						titleView.setText(filterTitles[childIndex]);
					}
				}else if (currentFragment instanceof HcManageOutAndReturnStorageFragment) {
					filterModel.setFilterDataId(getResources().getStringArray(R.array.outStorageValue)[parentIndex]);
					if (parentIndex > 0) {
						titleView.setText(dropDownMenu.subTitle(interceptPositions[childIndex], getResources().getStringArray(R.array.outStorageName)[parentIndex]));
					} else {
						titleView.setText(filterTitles[childIndex]);
					}
				}else if (currentFragment instanceof HcManageLossOutStorageFragment) {
					filterModel.setFilterDataId(getResources().getStringArray(R.array.outStorageValue)[parentIndex]);
					if (parentIndex > 0) {
						titleView.setText(dropDownMenu.subTitle(interceptPositions[childIndex], getResources().getStringArray(R.array.outStorageName)[parentIndex]));
					} else {
						titleView.setText(filterTitles[childIndex]);
					}
				}else if (currentFragment instanceof HcManageTransferFragment) {
					filterModel.setFilterDataId(getResources().getStringArray(R.array.transferHcValue)[parentIndex]);
					if (parentIndex > 0) {
						titleView.setText(dropDownMenu.subTitle(interceptPositions[childIndex], getResources().getStringArray(R.array.transferHcName)[parentIndex]));
					} else {
						titleView.setText(filterTitles[childIndex]);
					}
				}
			} else if (filterTitles[childIndex].equals(getResources().getString(R.string.handling_status_sort))) {
				// The status column shares one value array across all tabs that have it.
				filterModel.setFilterDataId(SignatureState.workFolwValue[parentIndex]);
				if (parentIndex > 0) {
					titleView.setText(dropDownMenu.subTitle(interceptPositions[childIndex], getResources().getStringArray(R.array.workFolwName)[parentIndex]));
				} else {
					titleView.setText(filterTitles[childIndex]);
				}
			}
		}

		// Every child type gets the same delayed message 0 to reload with the new filter. The cast
		// is needed because mHandler is declared on each child class, not on Fragment.
		if (currentFragment instanceof HcManageInStorageFragment) {
			((HcManageInStorageFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
		} else if (currentFragment instanceof HcManageSurplusInStorageFragment) {
			((HcManageSurplusInStorageFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
		} else if (currentFragment instanceof HcManageOutAndReturnStorageFragment) {
			((HcManageOutAndReturnStorageFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
		} else if (currentFragment instanceof HcManageLossOutStorageFragment) {
			((HcManageLossOutStorageFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
		} else if (currentFragment instanceof HcManageTransferFragment) {
			((HcManageTransferFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
		} else if (currentFragment instanceof HcManageGoodStockFragment) {
			((HcManageGoodStockFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
		}
	}

	/**
	 * Builds a custom tab view showing the title at the given position; titles must already hold
	 * that index.
	 */
	private View getTabView(int position) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.tablayout_asset_manage, null);
		TextView tvTitle = (TextView) v.findViewById( R.id.tab_item_textview);
		tvTitle.setText(titles.get(position));
		return v;
	}

	/**
	 * Sets bold text for a selected tab and normal text otherwise; it does nothing when the tab or
	 * its custom view is null.
	 */
	private void updateTabTextView(TabLayout.Tab tab, boolean selected) {
		if (tab != null && tab.getCustomView() != null) {
			if (selected) {
				TextView tv = (TextView) tab.getCustomView().findViewById( R.id.tab_item_textview);
				tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				tv.setText(tab.getText());
			} else {
				TextView tv = (TextView) tab.getCustomView().findViewById( R.id.tab_item_textview);
				tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				tv.setText(tab.getText());
			}
		}
	}

	 @Override
	 public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		 switch (requestCode) {
			 // 201 is the request code the scan buttons pass to requestPermissions. Only
			 // grantResults[0] is checked, and CAMERA is listed first, so READ_PHONE_STATE's
			 // result does not block scanning.
			 case 201:
				 if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					 // The stock tab has no scan button, so it has no branch; the permitted child
					 // starts its camera scan with the same code.
					 if (currentFragment instanceof HcManageInStorageFragment) {
						 ((HcManageInStorageFragment) currentFragment).scanBarcode(requestCode);
					 } else if (currentFragment instanceof HcManageSurplusInStorageFragment) {
						 ((HcManageSurplusInStorageFragment) currentFragment).scanBarcode(requestCode);
					 } else if (currentFragment instanceof HcManageOutAndReturnStorageFragment) {
						 ((HcManageOutAndReturnStorageFragment) currentFragment).scanBarcode(requestCode);
					 } else if (currentFragment instanceof HcManageLossOutStorageFragment) {
						 ((HcManageLossOutStorageFragment) currentFragment).scanBarcode(requestCode);
					 } else if (currentFragment instanceof HcManageTransferFragment) {
						 ((HcManageTransferFragment) currentFragment).scanBarcode(requestCode);
					 }
				 } else {
					 T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
				 }
				 break;
			 default:
				 // Other request codes go to the default Fragment handling.
				 super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				 break;
		 }
	 }

	/**
	 * Sets the bottom buttons for the current tab: the create label, the create target, and the
	 * scan route. Each call replaces the listeners set for the previous tab, and each listener
	 * keeps a final reference to the child that was current when it was set.
	 */
	private void floatingButtonSetNameAndClickListener() {
		if (currentFragment instanceof HcManageGoodStockFragment) {
			HcManageGoodStockFragment hcManageGoodStockFragment = (HcManageGoodStockFragment) currentFragment;
			// The stock tab has neither create nor scan, so the bar is hidden.
			layoutButtons.setVisibility(View.GONE);
		} else if (currentFragment instanceof HcManageInStorageFragment) {
			final HcManageInStorageFragment hcManageInStorageFragment= (HcManageInStorageFragment) currentFragment;
			layoutButtons.setVisibility(View.VISIBLE);
			btnNewCreate.setText(mContext.getString(R.string.hc_in_storage));
			btnNewCreate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, AddHcManageInStorageActivity. class);
					startActivity(intent);
				}
			});
			// 按设备类型选择红外扫描、扫描管理器解码或相机扫描
			btnScanBarcode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The first matching check wins: isChengWei() uses the child's
					// hongWaiScanBarcode, isYouBoXun() starts MyApplication.mScanManager decoding,
					// and otherwise the camera is used, behind a runtime CAMERA check on M and
					// above.
					if (MyApplication.getInstance().isChengWei()) {
						hcManageInStorageFragment.hongWaiScanBarcode();
					} else if (MyApplication.getInstance().isYouBoXun()) {
						MyApplication.mScanManager.startDecode();
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						 if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							 // Requested through the fragment, so the result comes back to
							 // onRequestPermissionsResult here, which starts the scan once access
							 // is granted.
							 requestPermissions(new String[] { Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE},201);
						 } else {
							 hcManageInStorageFragment.scanBarcode(201);
						 }
					} else {
						hcManageInStorageFragment.scanBarcode(201);
					}
				}
			});
		} else if (currentFragment instanceof HcManageSurplusInStorageFragment) {
			final HcManageSurplusInStorageFragment hcManageSurplusInStorageFragment= (HcManageSurplusInStorageFragment) currentFragment;
			layoutButtons.setVisibility(View.VISIBLE);
			btnNewCreate.setText(mContext.getString(R.string.hc_in_storage));
			btnNewCreate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, AddHcManageSurplusInInStorageActivity. class);
					startActivity(intent);
				}
			});
			btnScanBarcode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Hides the soft keyboard before scanning so it does not cover the scan view.
					imm.hideSoftInputFromWindow( v.getWindowToken(), 0);
					if (MyApplication.getInstance().isChengWei()) {
						hcManageSurplusInStorageFragment.hongWaiScanBarcode();
					} else if (MyApplication.getInstance().isYouBoXun()) {
						MyApplication.mScanManager.startDecode();
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						 if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							 requestPermissions(new String[] { Manifest. permission.CAMERA,Manifest.permission.READ_PHONE_STATE},201);
						 } else {
							 hcManageSurplusInStorageFragment.scanBarcode(201);
						 }
					} else {
						hcManageSurplusInStorageFragment.scanBarcode(201);
					}
				}
			});
		} else if (currentFragment instanceof HcManageOutAndReturnStorageFragment) {
			final HcManageOutAndReturnStorageFragment hcManageOutAndReturnStorageFragment= (HcManageOutAndReturnStorageFragment) currentFragment;
			layoutButtons.setVisibility(View.VISIBLE);
			btnNewCreate.setText(mContext.getString(R.string.out_storage));
			btnNewCreate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Out-storage creation offers two paths in a bottom popup: a blank order, or
					// one started from an existing apply order. Each path dismisses the popup
					// before launching.
					final ApplyCreatePopupWindow pop = new ApplyCreatePopupWindow(  mActivity);
					pop.setHandlCreateListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							pop.dismiss();
							intent = new Intent(mActivity, AddHcManageOutStorageActivity. class);
							mActivity.startActivity(intent);
						}
					});
					pop.setFromApplyOrderCreateListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							pop.dismiss();
							intent = new Intent(mActivity, ChooseApplyOrderActivity. class);
							// Tells ChooseApplyOrderActivity which kind of apply order to list,
							// using the integer resource for the consumable out-storage type.
							intent.putExtra("applyOrderType", getResources().getInteger(R.integer.APPLY_HC_OUT_ORDER_VALUE));
							mActivity.startActivity(intent);
						}
					});
					pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				}
			});
			btnScanBarcode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					imm.hideSoftInputFromWindow( v.getWindowToken(), 0);
					if (MyApplication.getInstance().isChengWei()) {
						hcManageOutAndReturnStorageFragment.hongWaiScanBarcode();
					} else if (MyApplication.getInstance().isYouBoXun()) {
						MyApplication.mScanManager.startDecode();
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						 if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							 requestPermissions(new String[] { Manifest. permission.CAMERA,Manifest.permission.READ_PHONE_STATE},201);
						 } else {
							 hcManageOutAndReturnStorageFragment.scanBarcode(201);
						 }
					} else {
						hcManageOutAndReturnStorageFragment.scanBarcode(201);
					}
				}
			});
		} else if (currentFragment instanceof HcManageLossOutStorageFragment) {
			final HcManageLossOutStorageFragment hcManageLossOutStorageFragment = (HcManageLossOutStorageFragment) currentFragment;
			layoutButtons.setVisibility(View.VISIBLE);
			btnNewCreate.setText(mContext.getString(R.string.out_storage));
			btnNewCreate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, AddHcManageLossOutStorageActivity.class);
					startActivity(intent);
				}
			});
			btnScanBarcode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					if (MyApplication.getInstance().isChengWei()) {
						hcManageLossOutStorageFragment.hongWaiScanBarcode();
					} else if (MyApplication.getInstance().isYouBoXun()) {
						MyApplication.mScanManager.startDecode();
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 201);
						} else {
							hcManageLossOutStorageFragment.scanBarcode(201);
						}
					} else {
						hcManageLossOutStorageFragment.scanBarcode(201);
					}
				}
			});
		} else if (currentFragment instanceof HcManageTransferFragment) {
			final HcManageTransferFragment hcManageTransferFragment= (HcManageTransferFragment) currentFragment;
			layoutButtons.setVisibility(View.VISIBLE);
			btnNewCreate.setText(mContext.getString(R.string.new_create_transfer));

			btnNewCreate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, AddHcManageTransferActivity. class);
					startActivity(intent);
				}
			});
			btnScanBarcode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					imm.hideSoftInputFromWindow( v.getWindowToken(), 0);
					if (MyApplication.getInstance().isChengWei()) {
						hcManageTransferFragment.hongWaiScanBarcode();
					} else if (MyApplication.getInstance().isYouBoXun()) {
						MyApplication.mScanManager.startDecode();
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						 if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							 requestPermissions(new String[] { Manifest. permission.CAMERA,Manifest.permission.READ_PHONE_STATE},201);
						 } else {
							 hcManageTransferFragment.scanBarcode(201);
						 }
					} else {
						hcManageTransferFragment.scanBarcode(201);
					}
				}
			});
		}
	}

	@OnClick({R.id.btnDropDownMenu,R.id.btnMenu,R.id.layoutFilter})
	@Override
	public void onClick(View v) {
		// btnMenu opens or closes the activity's navigation, and layoutFilter opens or closes the
		// parent fragment's navigation.
		switch (v.getId()) {
			case R.id.btnMenu:
				mActivity.toggleNav();
				break;
			case R.id.btnDropDownMenu:
				// While the overview popup is open, the tab strip is swapped for a shadow and a
				// label and the arrow points up; onPopDismiss reverses every one of these changes.
				btnDropDownMenu.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.arrow_top_black));
				tvAllMenuMess.setVisibility(View.VISIBLE);
				imgShadow.setVisibility(View.VISIBLE);
				layoutTabLayout.setVisibility(View.GONE);
				new FragmentsManagePop(mActivity, tabLayout,menusList, new OnAssetManagePopDismissListener() {
					@Override
					public void onPopDismiss() {
						tvAllMenuMess.setVisibility(View.GONE);
						layoutTabLayout.setVisibility(View.VISIBLE);
						imgShadow.setVisibility(View.GONE);
						btnDropDownMenu.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.arrow_down_black));
					}

					@Override
					public void onCheckClick(int position) {
						// Popup positions come from menusList, which has the same order as the
						// tabs, so a position can be used directly as a tab index.
						tabLayout.setScrollPosition(position, 0f, true);
						tabLayout.getTabAt(position).select();
					}

					@Override
					public void onNewCreateClick(int position) {
						Menus menu = menusList.get(position);
						Intent intent = null;
						// The stock entry leaves intent null, so nothing is launched and the tab
						// is not switched.
						if (menu.getName().equals(mContext.getString(R.string.hc_good_stock))) {

						} else if (menu.getName().equals(
								mContext.getString(R.string.hc_in_storage_order))) {
							intent = new Intent(mContext, AddHcManageInStorageActivity. class);
						} else if (menu.getName().equals(
								mContext.getString(R.string.text_check_surplus_storage_order))) {
							intent = new Intent(mContext, AddHcManageSurplusInInStorageActivity. class);
						} else if (menu.getName().equals(
								mContext.getString(R.string.text_outbound_order))) {
							intent = new Intent(mContext, AddHcManageOutStorageActivity.class);
						} else if (menu.getName().equals(
								mContext.getString(R.string.text_check_loss_outbound_order))) {
							intent = new Intent(mContext, AddHcManageLossOutStorageActivity.class);
						} else if (menu.getName().equals(
								mContext.getString(R.string.storage_transfer_order))) {
							intent = new Intent(mContext, AddHcManageTransferActivity.class);
						}

						if (intent != null) {
							mContext.startActivity(intent);

							// After launching a create screen, the matching tab is selected so the
							// user comes back to that list.
							tabLayout.setScrollPosition(position, 0f, true);
							tabLayout.getTabAt(position).select();
						}
					}
				}).showAsDropDown(v, 0, 1);
				break;
			case R.id.layoutFilter:
				((HcManageParentFragment)getParentFragment()).toggleNav();
				break;
		}
	}

	/**
	 * Delivered on the main thread, so the badge views can be updated here directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UpdateNotifiaction notifiaction) {
		MessageIconUtils.newMessage(mContext, true,layoutNotification, imgNewMessage, slideMenus, assetManageMneus);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the filter fields from the parent's models each time the fragment resumes, for
		// example after returning from a create or search screen.
		resetDropDownMenu();
		MessageIconUtils.newMessage(mContext, true,layoutNotification, imgNewMessage, slideMenus, assetManageMneus);
	}

	/**
	 * On the stock tab, the barcode becomes the barcode filter value, the filter icon turns blue,
	 * and a reload is posted after 500 ms. On the other tabs, the barcode opens the matching order
	 * detail through scanCodeToDetail.
	 */
	public void scanBarcodeCallBack(String barcode) {
		if (currentFragment instanceof HcManageGoodStockFragment) {
			HcFilterModel hcFilterModel = parentFragment.getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType);
			hcFilterModel.setFilterDataValue(barcode);
			hcFilterModel.getValueTextView().setText(barcode);
			imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_filter_blue));
			hcManageGoodStockFragment.mHandler.sendEmptyMessageDelayed(0, 500);
		} else if (currentFragment instanceof HcManageInStorageFragment) {
			hcManageInStorageFragment.scanCodeToDetail(barcode);
		} else if (currentFragment instanceof HcManageSurplusInStorageFragment) {
			hcManageSurplusInStorageFragment.scanCodeToDetail(barcode);
		} else if (currentFragment instanceof HcManageOutAndReturnStorageFragment) {
			hcManageOutAndReturnStorageFragment.scanCodeToDetail(barcode);
		} else if (currentFragment instanceof HcManageLossOutStorageFragment) {
			hcManageLossOutStorageFragment.scanCodeToDetail(barcode);
		} else if (currentFragment instanceof HcManageTransferFragment) {
			hcManageTransferFragment.scanCodeToDetail(barcode);
		}
	}

	/**
	 * Hands this scanner's barcode to the same routing as every other scan source.
	 */
	public void iDataScanBarcode(String barcode) {
		scanBarcodeCallBack(barcode);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinds the views and drops the EventBus subscription, mirroring the bind and register
		// done in onCreateView.
		unbinder.unbind();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Tracks which app bar position was last reported, so the offset listener animates only on a
	 * change of state.
	 */
	private enum CollapsingToolbarLayoutState {
		EXPANDED,
		COLLAPSED,
		INTERNEDIATE;
	}
	
}
