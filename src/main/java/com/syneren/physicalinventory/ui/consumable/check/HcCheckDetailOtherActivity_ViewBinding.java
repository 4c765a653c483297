/*
 * Connects the views of a check-detail layout to fields of HcCheckDetailOtherActivity and wires
 * seven of them to the activity's single onClick handler. The constructor resolves every id under
 * one root view and throws on the first view that is missing or has the wrong type. For each
 * clickable view it assigns the field and installs a debouncing listener that passes the clicked
 * view to target.onClick. Those seven views are also kept in this binding's own fields, so unbind
 * can detach their listeners after it has nulled the activity's fields. unbind is single-use: the
 * first call clears target, and any later call throws.
 */
package com.syneren.physicalinventory.ui.consumable.check;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.HorizontalPageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;

public class HcCheckDetailOtherActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. It is non-null from construction until the first unbind,
   * and that null is how a repeated unbind is detected.
   */
  private HcCheckDetailOtherActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, because unbind nulls
   * those fields first but still needs the views to remove their listeners. Each listener captures
   * target, so a view left with its listener would keep the activity reachable.
   */
  private View layoutFilterListenerView;
  private View btnBackListenerView;
  private View imgFilterScanItemCodeListenerView;
  private View imgFilterScanGoodCodeListenerView;
  private View layoutItemPriceFilterListenerView;
  private View tvSignListenerView;
  private View layoutItemTypeListenerView;

  public HcCheckDetailOtherActivity_ViewBinding(HcCheckDetailOtherActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    // Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public HcCheckDetailOtherActivity_ViewBinding(final HcCheckDetailOtherActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up once, cast into the activity field,
    // remembered, and given a listener, so the field and the listener always refer to the same
    // object.
    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    // The description names both the field and onClick, so if the id is absent the exception
    // message shows every use of that view.
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout, so a layout change to another view
    // type fails here at bind time rather than at first use.
    target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    layoutFilterListenerView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled. A fast double tap on any of these seven views therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the clicked view, so the activity must
        // tell them apart by that view, for example by its id. A clickable view added here also
        // needs a matching case in onClick.
        target.onClick(p0);
      }
    });
    target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
    // Bound without a type, so it stays a plain View; only its presence in the layout is checked.
    target.lineFilterTop = Utils.findRequiredView(source, R.id.lineFilterTop, "field 'lineFilterTop'");
    target.hvFilter = Utils.findRequiredViewAsType(source, R.id.hvFilter, "field 'hvFilter'", HorizontalPageView.class);
    target.tvHcCheckHcCount = Utils.findRequiredViewAsType(source, R.id.tvHcCheckHcCount, "field 'tvHcCheckHcCount'", TextView.class);
    target.layoutFilterParent = Utils.findRequiredViewAsType(source, R.id.layoutFilterParent, "field 'layoutFilterParent'", LinearLayout.class);
    target.layoutFilterChildRoot = Utils.findRequiredViewAsType(source, R.id.layoutFilterChildRoot, "field 'layoutFilterChildRoot'", LinearLayout.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back button follows the same pattern as layoutFilter: one lookup, a cast to ImageButton,
    // then its listener is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCheckOrderState = Utils.findRequiredViewAsType(source, R.id.tvCheckOrderState, "field 'tvCheckOrderState'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
    target.layoutSecondTitle = Utils.findRequiredViewAsType(source, R.id.layoutSecondTitle, "field 'layoutSecondTitle'", LinearLayout.class);
    target.cbSwitch = Utils.findRequiredViewAsType(source, R.id.cbSwitch, "field 'cbSwitch'", CheckBox.class);
    // Bound only as a field; unlike the seven clickable views, it gets no click listener here.
    target.btnHighFilter = Utils.findRequiredViewAsType(source, R.id.btnHighFilter, "field 'btnHighFilter'", ImageView.class);
    target.layoutToolBar = Utils.findRequiredViewAsType(source, R.id.layoutToolBar, "field 'layoutToolBar'", RelativeLayout.class);
    target.imgCheckOrderState = Utils.findRequiredViewAsType(source, R.id.imgCheckOrderState, "field 'imgCheckOrderState'", ImageView.class);
    target.tvHcOrderName = Utils.findRequiredViewAsType(source, R.id.tvHcOrderName, "field 'tvHcOrderName'", TextView.class);
    target.tvHcCheckLeader = Utils.findRequiredViewAsType(source, R.id.tvHcCheckLeader, "field 'tvHcCheckLeader'", TextView.class);
    target.tvHcCheckSumNum = Utils.findRequiredViewAsType(source, R.id.tvHcCheckSumNum, "field 'tvHcCheckSumNum'", TextView.class);
    target.tvHcCheckRepertory = Utils.findRequiredViewAsType(source, R.id.tvHcCheckRepertory, "field 'tvHcCheckRepertory'", TextView.class);
    target.imgCheckCreateDate = Utils.findRequiredViewAsType(source, R.id.imgCheckCreateDate, "field 'imgCheckCreateDate'", ImageView.class);
    target.imgCheckCompleteDate = Utils.findRequiredViewAsType(source, R.id.imgCheckCompleteDate, "field 'imgCheckCompleteDate'", ImageView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
    target.layoutCheckCreateDate = Utils.findRequiredViewAsType(source, R.id.layoutCheckCreateDate, "field 'layoutCheckCreateDate'", LinearLayout.class);
    target.tvCompleteDate = Utils.findRequiredViewAsType(source, R.id.tvCompleteDate, "field 'tvCompleteDate'", TextView.class);
    target.layoutCheckCompleteDate = Utils.findRequiredViewAsType(source, R.id.layoutCheckCompleteDate, "field 'layoutCheckCompleteDate'", LinearLayout.class);
    target.layoutOrderOverview = Utils.findRequiredViewAsType(source, R.id.layoutOrderOverview, "field 'layoutOrderOverview'", LinearLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.layoutTabLayoutParent = Utils.findRequiredViewAsType(source, R.id.layoutTabLayoutParent, "field 'layoutTabLayoutParent'", LinearLayout.class);
    // The resource id uses an underscore and the field does not. The lookup uses
    // R.id.collapsing_layout, while the description string names the field collapsingLayout.
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    target.btnSyncData = Utils.findRequiredViewAsType(source, R.id.btnSyncData, "field 'btnSyncData'", Button.class);
    // Like lineFilterTop, this and lineScanBarcodeNewSurplus are untyped plain View fields.
    target.lineSyncScanBarcode = Utils.findRequiredView(source, R.id.lineSyncScanBarcode, "field 'lineSyncScanBarcode'");
    target.imgScanBarcode = Utils.findRequiredViewAsType(source, R.id.imgScanBarcode, "field 'imgScanBarcode'", ImageButton.class);
    target.lineScanBarcodeNewSurplus = Utils.findRequiredView(source, R.id.lineScanBarcodeNewSurplus, "field 'lineScanBarcodeNewSurplus'");
    target.btnNewSurplus = Utils.findRequiredViewAsType(source, R.id.btnNewSurplus, "field 'btnNewSurplus'", Button.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    // The drawer buttons also use underscored ids. No listener is installed on them here, so a tap
    // on reset or sure does not reach onClick through this binding.
    target.drawerReset = Utils.findRequiredViewAsType(source, R.id.drawer_reset, "field 'drawerReset'", Button.class);
    target.drawerSure = Utils.findRequiredViewAsType(source, R.id.drawer_sure, "field 'drawerSure'", Button.class);
    target.drawerManage = Utils.findRequiredViewAsType(source, R.id.drawerManage, "field 'drawerManage'", DrawerLayout.class);
    target.layoutRightFilter = Utils.findRequiredViewAsType(source, R.id.layoutRightFilter, "field 'layoutRightFilter'", LinearLayout.class);
    target.etItemCode = Utils.findRequiredViewAsType(source, R.id.etItemCode, "field 'etItemCode'", EditText.class);
    // The scan icons beside the item-code and good-code inputs are clickable. Each gets its own
    // remembered view and listener, yet both forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.imgFilterScanItemCode, "field 'imgFilterScanItemCode' and method 'onClick'");
    target.imgFilterScanItemCode = Utils.castView(view, R.id.imgFilterScanItemCode, "field 'imgFilterScanItemCode'", ImageView.class);
    imgFilterScanItemCodeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutItemCode = Utils.findRequiredViewAsType(source, R.id.layoutItemCode, "field 'layoutItemCode'", LinearLayout.class);
    target.etGoodCode = Utils.findRequiredViewAsType(source, R.id.etGoodCode, "field 'etGoodCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgFilterScanGoodCode, "field 'imgFilterScanGoodCode' and method 'onClick'");
    target.imgFilterScanGoodCode = Utils.castView(view, R.id.imgFilterScanGoodCode, "field 'imgFilterScanGoodCode'", ImageView.class);
    imgFilterScanGoodCodeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etItemName = Utils.findRequiredViewAsType(source, R.id.etItemName, "field 'etItemName'", EditText.class);
    target.etBrandTradeMark = Utils.findRequiredViewAsType(source, R.id.etBrandTradeMark, "field 'etBrandTradeMark'", EditText.class);
    target.etSpecs = Utils.findRequiredViewAsType(source, R.id.etSpecs, "field 'etSpecs'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.etUnit, "field 'etUnit'", EditText.class);
    target.tvItemType = Utils.findRequiredViewAsType(source, R.id.tvItemType, "field 'tvItemType'", TextView.class);
    target.tvItemPriceFilter = Utils.findRequiredViewAsType(source, R.id.tvItemPriceFilter, "field 'tvItemPriceFilter'", TextView.class);
    // The price-filter row is clickable as a whole. The text field bound just above it,
    // tvItemPriceFilter, has no listener of its own.
    view = Utils.findRequiredView(source, R.id.layoutItemPriceFilter, "field 'layoutItemPriceFilter' and method 'onClick'");
    target.layoutItemPriceFilter = Utils.castView(view, R.id.layoutItemPriceFilter, "field 'layoutItemPriceFilter'", LinearLayout.class);
    layoutItemPriceFilterListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price inputs and their rows are bound only as fields: greater-or-equal, less-or-equal,
    // interval start and end, and later equal, greater and less. Any switching between these rows
    // is left to the activity.
    target.etGreaterOrEqual = Utils.findRequiredViewAsType(source, R.id.etGreaterOrEqual, "field 'etGreaterOrEqual'", EditText.class);
    target.layoutGreaterEqualPrice = Utils.findRequiredViewAsType(source, R.id.layoutGreaterEqualPrice, "field 'layoutGreaterEqualPrice'", LinearLayout.class);
    target.etLessOrEqual = Utils.findRequiredViewAsType(source, R.id.etLessOrEqual, "field 'etLessOrEqual'", EditText.class);
    target.layoutLessThanPrice = Utils.findRequiredViewAsType(source, R.id.layoutLessThanPrice, "field 'layoutLessThanPrice'", LinearLayout.class);
    target.etIntervalStart = Utils.findRequiredViewAsType(source, R.id.etIntervalStart, "field 'etIntervalStart'", EditText.class);
    target.etIntervalEnd = Utils.findRequiredViewAsType(source, R.id.etIntervalEnd, "field 'etIntervalEnd'", EditText.class);
    target.layoutIntervalPrice = Utils.findRequiredViewAsType(source, R.id.layoutIntervalPrice, "field 'layoutIntervalPrice'", LinearLayout.class);
    // A clickable TextView. castView checks that the view is a TextView, and that check also
    // accepts a TextView subclass such as a Button.
    view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
    tvSignListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutItemType is the seventh and last clickable view. Its listener view is the final one
    // released in unbind.
    view = Utils.findRequiredView(source, R.id.layoutItemType, "field 'layoutItemType' and method 'onClick'");
    target.layoutItemType = Utils.castView(view, R.id.layoutItemType, "field 'layoutItemType'", LinearLayout.class);
    layoutItemTypeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three price rows are bound after the clickable views, but binding order does not
    // matter because each lookup is independent of the others.
    target.etEqual = Utils.findRequiredViewAsType(source, R.id.etEqual, "field 'etEqual'", EditText.class);
    target.layoutEqualPrice = Utils.findRequiredViewAsType(source, R.id.layoutEqualPrice, "field 'layoutEqualPrice'", LinearLayout.class);
    target.etGreater = Utils.findRequiredViewAsType(source, R.id.etGreater, "field 'etGreater'", EditText.class);
    target.layoutGreaterPrice = Utils.findRequiredViewAsType(source, R.id.layoutGreaterPrice, "field 'layoutGreaterPrice'", LinearLayout.class);
    target.etLess = Utils.findRequiredViewAsType(source, R.id.etLess, "field 'etLess'", EditText.class);
    target.layoutLessPrice = Utils.findRequiredViewAsType(source, R.id.layoutLessPrice, "field 'layoutLessPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so the fields can still be cleared after this.target is nulled.
    // The null check makes a second call fail loudly instead of silently doing nothing.
    HcCheckDetailOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is nulled here, so the activity stops holding the views.
    // Any later access to these fields inside the activity gets null.
    target.image = null;
    target.imgFilter = null;
    target.layoutFilter = null;
    target.cbSwitchStyle = null;
    target.lineFilterTop = null;
    target.hvFilter = null;
    target.tvHcCheckHcCount = null;
    target.layoutFilterParent = null;
    target.layoutFilterChildRoot = null;
    target.tabLayout1 = null;
    target.toolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvCheckOrderState = null;
    target.tvOrderName = null;
    target.layoutSecondTitle = null;
    target.cbSwitch = null;
    target.btnHighFilter = null;
    target.layoutToolBar = null;
    target.imgCheckOrderState = null;
    target.tvHcOrderName = null;
    target.tvHcCheckLeader = null;
    target.tvHcCheckSumNum = null;
    target.tvHcCheckRepertory = null;
    target.imgCheckCreateDate = null;
    target.imgCheckCompleteDate = null;
    target.tvCreateDate = null;
    target.layoutCheckCreateDate = null;
    target.tvCompleteDate = null;
    target.layoutCheckCompleteDate = null;
    target.layoutOrderOverview = null;
    target.layoutHeader = null;
    target.tabLayout = null;
    target.layoutTabLayoutParent = null;
    target.collapsingLayout = null;
    target.appBarLayout = null;
    target.myViewPager = null;
    target.btnSyncData = null;
    target.lineSyncScanBarcode = null;
    target.imgScanBarcode = null;
    target.lineScanBarcodeNewSurplus = null;
    target.btnNewSurplus = null;
    target.layoutButtons = null;
    target.drawerReset = null;
    target.drawerSure = null;
    target.drawerManage = null;
    target.layoutRightFilter = null;
    target.etItemCode = null;
    target.imgFilterScanItemCode = null;
    target.layoutItemCode = null;
    target.etGoodCode = null;
    target.imgFilterScanGoodCode = null;
    target.etItemName = null;
    target.etBrandTradeMark = null;
    target.etSpecs = null;
    target.etUnit = null;
    target.tvItemType = null;
    target.tvItemPriceFilter = null;
    target.layoutItemPriceFilter = null;
    target.etGreaterOrEqual = null;
    target.layoutGreaterEqualPrice = null;
    target.etLessOrEqual = null;
    target.layoutLessThanPrice = null;
    target.etIntervalStart = null;
    target.etIntervalEnd = null;
    target.layoutIntervalPrice = null;
    target.tvSign = null;
    target.layoutItemType = null;
    target.etEqual = null;
    target.layoutEqualPrice = null;
    target.etGreater = null;
    target.layoutGreaterPrice = null;
    target.etLess = null;
    target.layoutLessPrice = null;

    // Each remembered view first loses its listener and then this binding drops the view. After
    // unbind, no click on these views reaches onClick on the cleared activity.
    layoutFilterListenerView.setOnClickListener(null);
    layoutFilterListenerView = null;
    btnBackListenerView.setOnClickListener(null);
    btnBackListenerView = null;
    imgFilterScanItemCodeListenerView.setOnClickListener(null);
    imgFilterScanItemCodeListenerView = null;
    imgFilterScanGoodCodeListenerView.setOnClickListener(null);
    imgFilterScanGoodCodeListenerView = null;
    layoutItemPriceFilterListenerView.setOnClickListener(null);
    layoutItemPriceFilterListenerView = null;
    tvSignListenerView.setOnClickListener(null);
    tvSignListenerView = null;
    // layoutItemType is the last listener removed. Once this line runs, the binding holds no
    // reference to the activity or to any of its views.
    layoutItemTypeListenerView.setOnClickListener(null);
    layoutItemTypeListenerView = null;
  }
}
