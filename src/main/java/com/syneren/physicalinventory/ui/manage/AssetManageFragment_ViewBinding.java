/*
 * Connects the asset-management page's views to AssetManageFragment by filling twenty-eight fields
 * from source. It routes five views to the fragment's onClick(View); two of them, btnBatchPrint
 * and btnResetPrint, only get a listener and have no field on the fragment. unbind reverses both
 * steps: it nulls the fragment's fields and then removes every listener. A second call to unbind
 * throws.
 */
package com.syneren.physicalinventory.ui.manage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;

/**
 * Binder in the generated style: finds the views AssetManageFragment declares with @BindView
 * and routes its @OnClick views (debounced) to their methods.
 */
public class AssetManageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AssetManageFragment target;

  /**
   * These views hold a listener and unbind uses them to detach it; they include the two print
   * buttons, which the fragment itself never references.
   */
  private View btnMenuView;

  private View btnBatchPrintView;

  private View btnDropDownMenuView;

  private View btnResetPrintView;

  private View layoutFilterView;

  /**
   * There is only the two-argument constructor, because a fragment has no window: it must pass its
   * inflated root view, so binding has to come after inflation.
   */
  public AssetManageFragment_ViewBinding(final AssetManageFragment target, View source) {
    this.target = target;

    View view;
    // Ids and field names differ here: the layout id app_bar fills appBar and layout_title fills
    // layoutTitle, and the quoted text uses the field name for the error message.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
    target.cbBatchPrint = Utils.findRequiredViewAsType(source, R.id.cbBatchPrint, "field 'cbBatchPrint'", CheckBox.class);
    target.layoutBatchPrint = Utils.findRequiredViewAsType(source, R.id.layoutBatchPrint, "field 'layoutBatchPrint'", LinearLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.layoutChildParent = Utils.findRequiredViewAsType(source, R.id.layoutChildParent, "field 'layoutChildParent'", LinearLayout.class);
    target.btnNewCreate = Utils.findRequiredViewAsType(source, R.id.btnNewCreate, "field 'btnNewCreate'", Button.class);
    target.btnScanBarcode = Utils.findRequiredViewAsType(source, R.id.btnScanBarcode, "field 'btnScanBarcode'", ImageButton.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvAllMenuMess = Utils.findRequiredViewAsType(source, R.id.tvAllMenuMess, "field 'tvAllMenuMess'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    // btnMenu needs both a typed field and a listener, so it is found once as a View and then
    // cast; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageButton.class);
    btnMenuView = view;
    // Debounced, so a quick repeat click is ignored until the posted reset runs. Each listener
    // passes the clicked view on, which lets one onClick serve all five.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutFilterRoot = Utils.findRequiredViewAsType(source, R.id.layoutFilterRoot, "field 'layoutFilterRoot'", FrameLayout.class);
    // layoutFilter is a LinearLayout used as a clickable area, so this container gets the same
    // handler as the buttons.
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    layoutFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layoutNotification, "field 'layoutNotification'", RelativeLayout.class);
    target.imgNewMessage = Utils.findRequiredViewAsType(source, R.id.imgNewMessage, "field 'imgNewMessage'", ImageView.class);
    // line is stored as a plain View, so no cast or type check is made.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.imgShadow = Utils.findRequiredViewAsType(source, R.id.imgShadow, "field 'imgShadow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnDropDownMenu, "field 'btnDropDownMenu' and method 'onClick'");
    target.btnDropDownMenu = Utils.castView(view, R.id.btnDropDownMenu, "field 'btnDropDownMenu'", ImageButton.class);
    btnDropDownMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast fails if the layout declares a class other than DropDownMenu for this id.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.layoutTabLayout = Utils.findRequiredViewAsType(source, R.id.layoutTabLayout, "field 'layoutTabLayout'", LinearLayout.class);
    // There is no field on the fragment: the lookup only attaches the listener, and the error text
    // names just the method.
    view = Utils.findRequiredView(source, R.id.btnBatchPrint, "method 'onClick'");
    btnBatchPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as btnBatchPrint: this view only gets a listener.
    view = Utils.findRequiredView(source, R.id.btnResetPrint, "method 'onClick'");
    btnResetPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssetManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws above instead of working on a fragment that is
    // already released.
    this.target = null;

    target.appBar = null;
    target.layoutTitle = null;
    target.myViewPager = null;
    target.cbSwitchStyle = null;
    target.cbBatchPrint = null;
    target.layoutBatchPrint = null;
    target.layoutSearch = null;
    target.tabLayout = null;
    target.layoutChildParent = null;
    target.btnNewCreate = null;
    target.btnScanBarcode = null;
    target.layoutButtons = null;
    target.collapsingToolbarLayout = null;
    target.tvAllMenuMess = null;
    target.toolbar = null;
    target.tvSearch = null;
    target.btnMenu = null;
    target.layoutFilterRoot = null;
    target.layoutFilter = null;
    target.imgFilter = null;
    target.imgNotification = null;
    target.layoutNotification = null;
    target.imgNewMessage = null;
    target.line = null;
    target.imgShadow = null;
    target.btnDropDownMenu = null;
    target.dropDownMenu = null;
    target.layoutTabLayout = null;

    // The kept view references are needed here because btnBatchPrint and btnResetPrint have no
    // fragment field to reach them through.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnBatchPrintView.setOnClickListener(null);
    btnBatchPrintView = null;
    btnDropDownMenuView.setOnClickListener(null);
    btnDropDownMenuView = null;
    btnResetPrintView.setOnClickListener(null);
    btnResetPrintView = null;
    layoutFilterView.setOnClickListener(null);
    layoutFilterView = null;
  }
}
