/*
 * Binds the views of HcManageChooseGoodsActivity to its fields and sends clicks on eight of them
 * to the activity's single onClick method. The constructor looks up each view by resource id under
 * a root view, checks its type and stores it on the activity. Each view that also takes clicks is
 * kept in a private field here so its listener can later be removed. unbind must run at most once
 * after construction: it drops the target reference, nulls every field it set on the activity,
 * then detaches each stored listener.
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

public class HcManageChooseGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null once unbind has run, and that null is
   * what marks the binding as cleared.
   */
  private HcManageChooseGoodsActivity target;

  /**
   * Held only so unbind can detach the back button's click listener; each of the other View fields
   * below does the same for its own clickable view.
   */
  private View btnBackView;

  private View layoutFilterView;

  private View imgBarcodeCameraView;

  private View tvItemTypeView;

  private View drawerResetView;

  private View drawerSureView;

  private View cbAllChooseView;

  private View btnConfirmView;

  public HcManageChooseGoodsActivity_ViewBinding(HcManageChooseGoodsActivity target) {
    // Searches from the window's decor view, so the lookups below can only succeed after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so the same lookups can run against a view hierarchy other than the
   * activity window.
   */
  public HcManageChooseGoodsActivity_ViewBinding(final HcManageChooseGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, so a layout missing any of
    // these ids fails at bind time rather than later with a NullPointerException; the description
    // string names the field and the method so the error says what needed the view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView throws, naming the field, if the view found under this id is not an ImageButton.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled in the same main-thread turn, so a fast double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into the same onClick, so the activity has to tell them
        // apart by v.getId().
        target.onClick(v);
      }
    });
    // Views without a listener are found and cast in one call and are not remembered here, because
    // unbind only needs to null the activity field for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    layoutFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.etItemCode = Utils.findRequiredViewAsType(source, R.id.etItemCode, "field 'etItemCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera' and method 'onClick'");
    target.imgBarcodeCamera = Utils.castView(view, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera'", ImageButton.class);
    imgBarcodeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drawerHcBarcode = Utils.findRequiredViewAsType(source, R.id.drawerHcBarcode, "field 'drawerHcBarcode'", LinearLayout.class);
    target.etItemName = Utils.findRequiredViewAsType(source, R.id.etItemName, "field 'etItemName'", EditText.class);
    target.drawerHcItemName = Utils.findRequiredViewAsType(source, R.id.drawerHcItemName, "field 'drawerHcItemName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvItemType, "field 'tvItemType' and method 'onClick'");
    target.tvItemType = Utils.castView(view, R.id.tvItemType, "field 'tvItemType'", TextView.class);
    tvItemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drawerHcType = Utils.findRequiredViewAsType(source, R.id.drawerHcType, "field 'drawerHcType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.drawer_reset, "field 'drawerReset' and method 'onClick'");
    target.drawerReset = Utils.castView(view, R.id.drawer_reset, "field 'drawerReset'", Button.class);
    drawerResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_sure, "field 'drawerSure' and method 'onClick'");
    target.drawerSure = Utils.castView(view, R.id.drawer_sure, "field 'drawerSure'", Button.class);
    drawerSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // toolbarLine is stored as a plain View, so no widget type is checked for it.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    // The select-all checkbox reports through onClick rather than a checked-change listener, so
    // the activity sees the tap and must read the checked state itself.
    view = Utils.findRequiredView(source, R.id.cbAllChoose, "field 'cbAllChoose' and method 'onClick'");
    target.cbAllChoose = Utils.castView(view, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    cbAllChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.tvAssetCountUnit = Utils.findRequiredViewAsType(source, R.id.tvAssetCountUnit, "field 'tvAssetCountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null.
    HcManageChooseGoodsActivity target = this.target;
    // A second call throws instead of doing nothing, so a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Clearing each listener drops the anonymous listener objects, which hold the final target, so
    // these views no longer keep the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    layoutFilterView.setOnClickListener(null);
    layoutFilterView = null;
    imgBarcodeCameraView.setOnClickListener(null);
    imgBarcodeCameraView = null;
    tvItemTypeView.setOnClickListener(null);
    tvItemTypeView = null;
    drawerResetView.setOnClickListener(null);
    drawerResetView = null;
    drawerSureView.setOnClickListener(null);
    drawerSureView = null;
    cbAllChooseView.setOnClickListener(null);
    cbAllChooseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
