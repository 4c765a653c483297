/*
 * Connects AssetDueActivity to its layout by looking up each id in the source view and casting it
 * into the matching field. The back, batch-scrap and clear-scrap buttons forward clicks to
 * target.onClick through debouncing listeners. Those three views are kept in fields so unbind can
 * detach their listeners. unbind also nulls every bound field and may run only once.
 */
package com.syneren.physicalinventory.ui.homepage.asset.assetdue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.tablayout.EnhanceTabLayout;
import com.fenrofen.baseutils.unenableview.UnEnableScrollViewPager;
import com.syneren.physicalinventory.R;

public class AssetDueActivity_ViewBinding implements Unbinder {
  private AssetDueActivity target;

  private View view2131296390;

  private View view2131296392;

  private View view2131296405;

  public AssetDueActivity_ViewBinding(AssetDueActivity target) {
    // The single-argument form searches the whole window through its decor view, so it must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AssetDueActivity_ViewBinding(final AssetDueActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method this lookup serves, for the error raised
    // when the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view2131296390 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so fast double taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", EnhanceTabLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBatchScrap, "field 'btnBatchScrap' and method 'onClick'");
    target.btnBatchScrap = Utils.castView(view, R.id.btnBatchScrap, "field 'btnBatchScrap'", Button.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDueAssetCount = Utils.findRequiredViewAsType(source, R.id.tvDueAssetCount, "field 'tvDueAssetCount'", TextView.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", UnEnableScrollViewPager.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.cbAllChoose = Utils.findRequiredViewAsType(source, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.tvAssetCountUnit = Utils.findRequiredViewAsType(source, R.id.tvAssetCountUnit, "field 'tvAssetCountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClearScrap, "field 'btnClearScrap' and method 'onClick'");
    target.btnClearScrap = Utils.castView(view, R.id.btnClearScrap, "field 'btnClearScrap'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssetDueActivity target = this.target;
    // A second unbind fails here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tabLayout = null;
    target.btnBatchScrap = null;
    target.tvDueAssetCount = null;
    target.myViewPager = null;
    target.dropDownMenu = null;
    target.rootLayout = null;
    target.cbAllChoose = null;
    target.tvAssetCount = null;
    target.tvAssetCountUnit = null;
    target.btnClearScrap = null;
    target.layoutButtons = null;

    // Detaching the listeners drops their references to the activity.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
  }
}
