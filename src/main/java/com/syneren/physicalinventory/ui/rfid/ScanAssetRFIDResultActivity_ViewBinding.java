/*
 * Looks up each view the ScanAssetRFIDResultActivity screen needs in an inflated hierarchy, casts
 * it to its declared widget type and stores it in the activity's matching field, so the activity
 * can use it directly. Twelve of those views also get a debouncing click listener that forwards to
 * the activity's single onClick method, which has to tell them apart by the clicked view. The
 * binding keeps its own references to those twelve clickable views so that unbind can detach their
 * listeners after the activity's fields have been cleared. Binding happens once, in a constructor,
 * and unbind may be called only once after that.
 */
package com.syneren.physicalinventory.ui.rfid;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;

/**
 * Implements the library's Unbinder contract, so whoever holds this object can release all of the
 * activity's view references and listeners in one call.
 */
public class ScanAssetRFIDResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is also how a
   * second unbind call is detected.
   */
  private ScanAssetRFIDResultActivity target;

  /**
   * Each ...ClickView field holds a view that received a click listener. It is kept here because
   * unbind nulls the matching activity field before it removes the listeners.
   */
  private View btnBackClickView;

  private View btnPublicClickView;

  private View layoutFilterClickView;

  private View btnSettingAreaClickView;

  private View imgDelClickView;

  private View tvAssetTypeClickView;

  private View tvUseCompanyClickView;

  private View tvUseDepClickView;

  private View tvOwnCompanyClickView;

  private View tvSignClickView;

  private View layoutRFIDAssetAddressTypeClickView;

  private View layoutChooseTagsClickView;

  /**
   * Uses the activity's decor view as the lookup root, so it must run after the content view has
   * been set; otherwise the required lookups find nothing and throw.
   */
  public ScanAssetRFIDResultActivity_ViewBinding(ScanAssetRFIDResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view; every lookup below searches inside source, so every id must
   * exist somewhere under it.
   */
  public ScanAssetRFIDResultActivity_ViewBinding(final ScanAssetRFIDResultActivity target,
                                                 View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or if the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.layoutScanRFIDResultSetting = Utils.findRequiredViewAsType(source, R.id.layoutScanRFIDResultSetting, "field 'layoutScanRFIDResultSetting'", LinearLayout.class);
    target.tvAssetFilterCount = Utils.findRequiredViewAsType(source, R.id.tvAssetFilterCount, "field 'tvAssetFilterCount'", TextView.class);
    // Reused for each view that needs both a field and a listener, because the raw View has to be
    // kept after the cast.
    View view;
    // Looked up as a plain View first, so the same instance can be cast into the field, saved for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView fails with an error naming the field if the found view is not an ImageButton.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once. Its flag is shared by all such
    // listeners, so a tap on a second bound view inside that window is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every bound listener calls the same onClick and passes the clicked view, so the activity
        // must dispatch on that view or its id.
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // toolbarLine, like layoutScanRFIDResultSpace below, is stored as a plain View with no cast,
    // so any widget type with that id is accepted.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    layoutFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    target.layoutAssetCheckRoot = Utils.findRequiredViewAsType(source, R.id.layoutAssetCheckRoot, "field 'layoutAssetCheckRoot'", CoordinatorLayout.class);
    target.layoutScanRFIDResultSpace = Utils.findRequiredView(source, R.id.layoutScanRFIDResultSpace, "field 'layoutScanRFIDResultSpace'");
    target.layoutAssetCheckFilter = Utils.findRequiredViewAsType(source, R.id.layoutAssetCheckFilter, "field 'layoutAssetCheckFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSettingArea, "field 'btnSettingArea' and method 'onClick'");
    target.btnSettingArea = Utils.castView(view, R.id.btnSettingArea, "field 'btnSettingArea'", ImageButton.class);
    btnSettingAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvRFIDAssetAddressType = Utils.findRequiredViewAsType(source, R.id.tvRFIDAssetAddressType, "field 'tvRFIDAssetAddressType'", TextView.class);
    // The address field is bound as an AutoCompleteTextView rather than an EditText, so the layout
    // must declare that type or a subclass of it.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.imgDel, "field 'imgDel' and method 'onClick'");
    target.imgDel = Utils.castView(view, R.id.imgDel, "field 'imgDel'", ImageView.class);
    imgDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", LinearLayout.class);
    target.etBarcode = Utils.findRequiredViewAsType(source, R.id.etBarcode, "field 'etBarcode'", EditText.class);
    target.imgFilterScanBarcode = Utils.findRequiredViewAsType(source, R.id.imgFilterScanBarcode, "field 'imgFilterScanBarcode'", ImageView.class);
    target.layoutBarcode = Utils.findRequiredViewAsType(source, R.id.layoutBarcode, "field 'layoutBarcode'", LinearLayout.class);
    target.etSNNum = Utils.findRequiredViewAsType(source, R.id.etSNNum, "field 'etSNNum'", EditText.class);
    target.imgFilterScanSnNo = Utils.findRequiredViewAsType(source, R.id.imgFilterScanSnNo, "field 'imgFilterScanSnNo'", ImageView.class);
    target.etAssetName = Utils.findRequiredViewAsType(source, R.id.etAssetName, "field 'etAssetName'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAssetType, "field 'tvAssetType' and method 'onClick'");
    target.tvAssetType = Utils.castView(view, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    tvAssetTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUseCompany, "field 'tvUseCompany' and method 'onClick'");
    target.tvUseCompany = Utils.castView(view, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
    tvUseCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUseDep, "field 'tvUseDep' and method 'onClick'");
    target.tvUseDep = Utils.castView(view, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
    tvUseDepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOwnCompany, "field 'tvOwnCompany' and method 'onClick'");
    target.tvOwnCompany = Utils.castView(view, R.id.tvOwnCompany, "field 'tvOwnCompany'", TextView.class);
    tvOwnCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    tvSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btnReset and btnSure get fields only; no listener is attached to them in this class.
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", Button.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The address-type row is clickable, while tvRFIDAssetAddressType is bound only as a field.
    view = Utils.findRequiredView(source, R.id.layoutRFIDAssetAddressType, "field 'layoutRFIDAssetAddressType' and method 'onClick'");
    target.layoutRFIDAssetAddressType = Utils.castView(view, R.id.layoutRFIDAssetAddressType, "field 'layoutRFIDAssetAddressType'", LinearLayout.class);
    layoutRFIDAssetAddressTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // flAssetLabels and imgArrowLabel are fields only; of the tag-related views, only
    // layoutChooseTags forwards clicks.
    target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
    target.imgArrowLabel = Utils.findRequiredViewAsType(source, R.id.imgArrowLabel, "field 'imgArrowLabel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutChooseTags, "field 'layoutChooseTags' and method 'onClick'");
    target.layoutChooseTags = Utils.castView(view, R.id.layoutChooseTags, "field 'layoutChooseTags'", LinearLayout.class);
    layoutChooseTagsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This is the last lookup. If any earlier required lookup threw, the constructor stops at that
    // point and no binding object exists, yet the activity keeps whatever fields were already
    // assigned.
    target.tvChooseTags = Utils.findRequiredViewAsType(source, R.id.tvChooseTags, "field 'tvChooseTags'", TextView.class);
  }

  /**
   * Undoes what the constructor set up in two stages: it clears the activity's fields, then
   * detaches and drops the listeners.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the work below while the activity stays
    // reachable.
    ScanAssetRFIDResultActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call is rejected even if a step below fails.
    this.target = null;

    // Nulls all 43 view fields, including the twelve clickable ones, so the activity no longer
    // holds the view hierarchy through these fields.
    target.layoutScanRFIDResultSetting = null;
    target.tvAssetFilterCount = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.toolbar = null;
    target.collapsingLayout = null;
    target.tabLayout = null;
    target.dropDownMenu = null;
    target.imgFilter = null;
    target.layoutFilter = null;
    target.cbSwitchStyle = null;
    target.appBarLayout = null;
    target.myViewPager = null;
    target.layoutAssetCheckRoot = null;
    target.layoutScanRFIDResultSpace = null;
    target.layoutAssetCheckFilter = null;
    target.btnSettingArea = null;
    target.tvRFIDAssetAddressType = null;
    target.etAddress = null;
    target.imgDel = null;
    target.layoutAddress = null;
    target.etBarcode = null;
    target.imgFilterScanBarcode = null;
    target.layoutBarcode = null;
    target.etSNNum = null;
    target.imgFilterScanSnNo = null;
    target.etAssetName = null;
    target.etUserName = null;
    target.tvAssetType = null;
    target.tvUseCompany = null;
    target.tvUseDep = null;
    target.tvOwnCompany = null;
    target.tvSign = null;
    target.btnReset = null;
    target.btnSure = null;
    target.drawerLayout = null;
    target.layoutRFIDAssetAddressType = null;
    target.flAssetLabels = null;
    target.imgArrowLabel = null;
    target.layoutChooseTags = null;
    target.tvChooseTags = null;

    // Every anonymous listener captures the activity as target. If the listeners stayed in place,
    // the views would keep calling onClick and keep the activity referenced. After each listener
    // is removed, the view reference is dropped from this object as well.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnPublicClickView.setOnClickListener(null);
    btnPublicClickView = null;
    layoutFilterClickView.setOnClickListener(null);
    layoutFilterClickView = null;
    btnSettingAreaClickView.setOnClickListener(null);
    btnSettingAreaClickView = null;
    imgDelClickView.setOnClickListener(null);
    imgDelClickView = null;
    tvAssetTypeClickView.setOnClickListener(null);
    tvAssetTypeClickView = null;
    tvUseCompanyClickView.setOnClickListener(null);
    tvUseCompanyClickView = null;
    tvUseDepClickView.setOnClickListener(null);
    tvUseDepClickView = null;
    tvOwnCompanyClickView.setOnClickListener(null);
    tvOwnCompanyClickView = null;
    tvSignClickView.setOnClickListener(null);
    tvSignClickView = null;
    layoutRFIDAssetAddressTypeClickView.setOnClickListener(null);
    layoutRFIDAssetAddressTypeClickView = null;
    // Follows the same pattern as the other eleven. A new clickable binding needs a field, a
    // listener set in the constructor and a matching pair of lines here.
    layoutChooseTagsClickView.setOnClickListener(null);
    layoutChooseTagsClickView = null;
  }
}
