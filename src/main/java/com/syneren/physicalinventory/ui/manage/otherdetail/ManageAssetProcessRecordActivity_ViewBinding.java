/*
 * Connects the views of the asset process record layout to fields of
 * ManageAssetProcessRecordActivity and sends clicks on seven of them to the activity's onClick.
 * The two-argument constructor looks up each view under the given root and stores it in the
 * activity. For each clickable view it also keeps the view in a field of its own, so unbind can
 * later detach the listener. unbind may run only once: it nulls the activity's view fields, then
 * removes the kept listeners and drops the kept views.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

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

public class ManageAssetProcessRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ManageAssetProcessRecordActivity target;

  /**
   * The back button is kept so unbind can clear its click listener; the view fields below do the
   * same for layoutFilter, the process-type, start-date and end-date drawer rows, and the reset
   * and confirm buttons.
   */
  private View view7f090086;

  private View view7f090359;

  private View view7f090172;

  private View view7f090184;

  private View view7f09017a;

  private View view7f090187;

  private View view7f090188;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window; this needs setContentView to have run already, or the required lookups
   * throw.
   */
  public ManageAssetProcessRecordActivity_ViewBinding(ManageAssetProcessRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetProcessRecordActivity_ViewBinding(final ManageAssetProcessRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the quoted text names the field
    // and method in that error. castView then checks that the view is an ImageButton before it is
    // assigned.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once; the clicked view is passed on so onClick
    // can tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // toolbarLine is stored as a plain View, so no type check is made for it.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    // Same steps as btnBack: look up the view, check its type, keep it for unbind, then forward
    // debounced clicks to onClick.
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    view7f090359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
    target.layoutFilterRoot = Utils.findRequiredViewAsType(source, R.id.layoutFilterRoot, "field 'layoutFilterRoot'", FrameLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.tvAssetProcessType = Utils.findRequiredViewAsType(source, R.id.tvAssetProcessType, "field 'tvAssetProcessType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.drawerAssetProcessType, "field 'drawerAssetProcessType' and method 'onClick'");
    target.drawerAssetProcessType = Utils.castView(view, R.id.drawerAssetProcessType, "field 'drawerAssetProcessType'", LinearLayout.class);
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAssetStartDate = Utils.findRequiredViewAsType(source, R.id.tvAssetStartDate, "field 'tvAssetStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.drawerStartDate, "field 'drawerStartDate' and method 'onClick'");
    target.drawerStartDate = Utils.castView(view, R.id.drawerStartDate, "field 'drawerStartDate'", LinearLayout.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAssetEndDate = Utils.findRequiredViewAsType(source, R.id.tvAssetEndDate, "field 'tvAssetEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.drawerEndDate, "field 'drawerEndDate' and method 'onClick'");
    target.drawerEndDate = Utils.castView(view, R.id.drawerEndDate, "field 'drawerEndDate'", LinearLayout.class);
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout ids here use underscores while the fields are drawerReset and drawerSure; the
    // error text uses the field name.
    view = Utils.findRequiredView(source, R.id.drawer_reset, "field 'drawerReset' and method 'onClick'");
    target.drawerReset = Utils.castView(view, R.id.drawer_reset, "field 'drawerReset'", Button.class);
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_sure, "field 'drawerSure' and method 'onClick'");
    target.drawerSure = Utils.castView(view, R.id.drawer_sure, "field 'drawerSure'", Button.class);
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // drawerLayout and the processer views below are bound without any click handling.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.etProcesser = Utils.findRequiredViewAsType(source, R.id.etProcesser, "field 'etProcesser'", EditText.class);
    target.drawerProcesser = Utils.findRequiredViewAsType(source, R.id.drawerProcesser, "field 'drawerProcesser'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field before anything else makes a repeated call
    // fail with the exception below instead of touching the activity again.
    ManageAssetProcessRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to the bound views; any later use of these fields in the
    // activity would meet null.
    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.dropDownMenu = null;
    target.imgFilter = null;
    target.layoutFilter = null;
    target.cbSwitchStyle = null;
    target.layoutFilterRoot = null;
    target.mListView = null;
    target.tvNoRecode = null;
    target.tvAssetProcessType = null;
    target.drawerAssetProcessType = null;
    target.tvAssetStartDate = null;
    target.drawerStartDate = null;
    target.tvAssetEndDate = null;
    target.drawerEndDate = null;
    target.drawerReset = null;
    target.drawerSure = null;
    target.drawerLayout = null;
    target.etProcesser = null;
    target.drawerProcesser = null;

    // Listeners are removed only from the views kept at bind time, then each kept field is nulled;
    // these fields are set for the whole span between a completed constructor call and the first
    // unbind.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f090359.setOnClickListener(null);
    view7f090359 = null;
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
  }
}
