/*
 * Binds the maintenance-due reminder screen's views into the fields of
 * AssetMaintenanceDueRemindActivity and wires up its click handling. The constructor looks up each
 * required id under the source view, checks its type and stores it in the matching field. The
 * back, public and no-remind buttons also get debouncing listeners, and all three forward to the
 * activity's single onClick. unbind undoes this by clearing every field and detaching the three
 * listeners, and it may run only once per binding.
 */
package com.syneren.physicalinventory.ui.homepage.asset.maintenancedue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class AssetMaintenanceDueRemindActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AssetMaintenanceDueRemindActivity target;

  /**
   * These views are kept separately so unbind can still detach their click listeners after the
   * activity's fields have been cleared.
   */
  private View btnBackView;
  private View btnPublicView;
  private View btnNoRemindView;

  @UiThread
  public AssetMaintenanceDueRemindActivity_ViewBinding(AssetMaintenanceDueRemindActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetMaintenanceDueRemindActivity_ViewBinding(final AssetMaintenanceDueRemindActivity target,
                                                       View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, this fails with an exception that quotes the
    // description text, so the field is never left null.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView checks that the found view really is an ImageButton before it is assigned, and
    // fails with the field description if it is not.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores rapid repeat taps. All three buttons route to the same
    // onClick, so that method must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener are only looked up and type-checked; they get no click
    // handling here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.tvDueAssetCount = Utils.findRequiredViewAsType(source, R.id.tvDueAssetCount, "field 'tvDueAssetCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.cbAllChoose = Utils.findRequiredViewAsType(source, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.tvAssetCountUnit = Utils.findRequiredViewAsType(source, R.id.tvAssetCountUnit, "field 'tvAssetCountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNoRemind, "field 'btnNoRemind' and method 'onClick'");
    target.btnNoRemind = Utils.castView(view, R.id.btnNoRemind, "field 'btnNoRemind'", Button.class);
    btnNoRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtom = Utils.findRequiredViewAsType(source, R.id.layoutButtom, "field 'layoutButtom'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetMaintenanceDueRemindActivity target = this.target;
    // A second call throws instead of silently passing, because target was already set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so later access to them in
    // the activity sees null.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.dropDownMenu = null;
    target.tvDueAssetCount = null;
    target.mListView = null;
    target.cbAllChoose = null;
    target.tvAssetCount = null;
    target.tvAssetCountUnit = null;
    target.btnNoRemind = null;
    target.layoutButtom = null;
    target.rootLayout = null;

    // Removing the listeners stops the buttons from holding references back to the activity
    // through the anonymous listener classes.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnNoRemindView.setOnClickListener(null);
    btnNoRemindView = null;
  }
}
