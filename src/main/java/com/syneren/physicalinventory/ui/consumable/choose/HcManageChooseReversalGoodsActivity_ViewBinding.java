/*
 * Copies views out of an inflated layout into the fields of a HcManageChooseReversalGoodsActivity,
 * looking each one up by id and checking its type, and lets unbind() undo that. Eight of those
 * views (back, filter, barcode camera, item type, drawer reset, drawer sure, select-all and
 * confirm) get a debounced click listener that forwards the clicked view to the activity's single
 * onClick. The constructor must run once the layout is in place, and unbind() may run only once
 * after it. A second unbind() call throws.
 */
package com.syneren.physicalinventory.ui.consumable.choose;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class HcManageChooseReversalGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). A null value marks the bindings as
   * already cleared.
   */
  private HcManageChooseReversalGoodsActivity target;

  /**
   * The views that received click listeners are kept so that unbind() can detach each listener
   * later. The other views need no such reference.
   */
  private View btnBackClickView;
  private View layoutFilterClickView;
  private View imgBarcodeCameraClickView;
  private View tvItemTypeClickView;
  private View drawerResetClickView;
  private View drawerSureClickView;
  private View cbAllChooseClickView;
  private View btnConfirmClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the required lookups below find nothing and fail.
   */
  public HcManageChooseReversalGoodsActivity_ViewBinding(HcManageChooseReversalGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HcManageChooseReversalGoodsActivity_ViewBinding(final HcManageChooseReversalGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // The pattern for a clickable view is to find it once, cast it to the field's type, remember
    // it and then attach the listener. The quoted text names the field and method so that a
    // missing or mistyped view produces a readable error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together. All eight listeners
    // call the same target.onClick, so the activity must tell the sources apart by the clicked
    // view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that handle no clicks are found and cast in one step and need no extra reference here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    layoutFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.etItemCode = Utils.findRequiredViewAsType(source, R.id.etItemCode, "field 'etItemCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera' and method 'onClick'");
    target.imgBarcodeCamera = Utils.castView(view, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera'", ImageButton.class);
    imgBarcodeCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.drawerHcBarcode = Utils.findRequiredViewAsType(source, R.id.drawerHcBarcode, "field 'drawerHcBarcode'", LinearLayout.class);
    target.etItemName = Utils.findRequiredViewAsType(source, R.id.etItemName, "field 'etItemName'", EditText.class);
    target.drawerHcItemName = Utils.findRequiredViewAsType(source, R.id.drawerHcItemName, "field 'drawerHcItemName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvItemType, "field 'tvItemType' and method 'onClick'");
    target.tvItemType = Utils.castView(view, R.id.tvItemType, "field 'tvItemType'", TextView.class);
    tvItemTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.drawerHcType = Utils.findRequiredViewAsType(source, R.id.drawerHcType, "field 'drawerHcType'", LinearLayout.class);
    // The layout id drawer_reset differs in spelling from the field drawerReset. The lookup uses
    // the id, and the quoted text uses the field name.
    view = Utils.findRequiredView(source, R.id.drawer_reset, "field 'drawerReset' and method 'onClick'");
    target.drawerReset = Utils.castView(view, R.id.drawer_reset, "field 'drawerReset'", Button.class);
    drawerResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_sure, "field 'drawerSure' and method 'onClick'");
    target.drawerSure = Utils.castView(view, R.id.drawer_sure, "field 'drawerSure'", Button.class);
    drawerSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // toolbarLine is stored as a plain View without any type check.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    view = Utils.findRequiredView(source, R.id.cbAllChoose, "field 'cbAllChoose' and method 'onClick'");
    target.cbAllChoose = Utils.castView(view, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    cbAllChooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.tvAssetCountUnit = Utils.findRequiredViewAsType(source, R.id.tvAssetCountUnit, "field 'tvAssetCountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and then nulls the field at once, so that a repeated call hits the
    // exception.
    HcManageChooseReversalGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer refers to views of a layout that is gone.
    // Code that reads these fields after unbind() gets null.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.dropDownMenu = null;
    target.imgFilter = null;
    target.layoutFilter = null;
    target.cbSwitchStyle = null;
    target.mListView = null;
    target.tvNoRecode = null;
    target.etItemCode = null;
    target.imgBarcodeCamera = null;
    target.drawerHcBarcode = null;
    target.etItemName = null;
    target.drawerHcItemName = null;
    target.tvItemType = null;
    target.drawerHcType = null;
    target.drawerReset = null;
    target.drawerSure = null;
    target.drawerLayout = null;
    target.toolbarLine = null;
    target.cbAllChoose = null;
    target.tvAssetCount = null;
    target.tvAssetCountUnit = null;
    target.btnConfirm = null;
    target.layoutButtons = null;

    // Detaches each listener before dropping the reference. Each anonymous listener captures the
    // activity, so a view left with its listener would still call onClick.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    layoutFilterClickView.setOnClickListener(null);
    layoutFilterClickView = null;
    imgBarcodeCameraClickView.setOnClickListener(null);
    imgBarcodeCameraClickView = null;
    tvItemTypeClickView.setOnClickListener(null);
    tvItemTypeClickView = null;
    drawerResetClickView.setOnClickListener(null);
    drawerResetClickView = null;
    drawerSureClickView.setOnClickListener(null);
    drawerSureClickView = null;
    cbAllChooseClickView.setOnClickListener(null);
    cbAllChooseClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
