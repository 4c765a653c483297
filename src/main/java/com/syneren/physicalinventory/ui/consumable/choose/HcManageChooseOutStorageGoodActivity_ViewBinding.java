/*
 * Binds the views of HcManageChooseOutStorageGoodActivity to its fields and routes clicks on eight
 * of them to the activity's onClick. It follows the same scheme as the binding for
 * HcManageChooseGoodsActivity, with one extra view, layoutFilterRoot, which takes no listener.
 * Lookups fail fast when an id is missing or a widget has the wrong type. unbind reverses
 * everything once: it clears the target, nulls each of the activity's bound fields and removes
 * every click listener it installed.
 */
package com.syneren.physicalinventory.ui.consumable.choose;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class HcManageChooseOutStorageGoodActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it to refuse a
   * second call.
   */
  private HcManageChooseOutStorageGoodActivity target;

  /**
   * The views that receive click listeners are held here, separately from the activity's fields,
   * so unbind can still reach them to detach the listeners.
   */
  private View btnBackView;

  private View layoutFilterView;

  private View imgBarcodeCameraView;

  private View tvItemTypeView;

  private View drawerResetView;

  private View drawerSureView;

  private View cbAllChooseView;

  private View btnConfirmView;

  public HcManageChooseOutStorageGoodActivity_ViewBinding(HcManageChooseOutStorageGoodActivity target) {
    // The decor view is the search root here, so the activity's content view must already be in
    // place or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners created below capture it.
   */
  public HcManageChooseOutStorageGoodActivity_ViewBinding(final HcManageChooseOutStorageGoodActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the message names both the field and onClick so the
    // failure points at what required the view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // Verifies the found view is an ImageButton and throws with the field name if it is another
    // type.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debounce is shared across these listeners, so a tap on one clickable view right after
    // another, before the first is handled, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views call the same method, which must branch on v.getId() to know
        // which was pressed.
        target.onClick(v);
      }
    });
    // A plain lookup with a type check; no listener is attached, so no extra reference is kept.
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
    // Bound as a bare View, so any widget type under this id is accepted.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    // Select-all is driven by clicks only; the checked state is not passed along and has to be
    // read from cbAllChoose.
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
    // The confirm button uses the same onClick path as the drawer and filter controls, so handling
    // it means adding a case for its id there.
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
    // The one view bound here and not in the sibling activity's binding; a layout without this id
    // fails at bind time.
    target.layoutFilterRoot = Utils.findRequiredViewAsType(source, R.id.layoutFilterRoot, "field 'layoutFilterRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before clearing, so the field nulling below still has the activity.
    HcManageChooseOutStorageGoodActivity target = this.target;
    // Refuses to run twice; calling unbind after the bindings are cleared is treated as a state
    // error.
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
    // Nulling the extra field too keeps the clearing list matched to the constructor's
    // assignments.
    target.layoutFilterRoot = null;

    // Setting each listener to null releases the anonymous listener objects and their captured
    // target, so the views no longer hold the activity.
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
