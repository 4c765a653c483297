/*
 * Binds the report-repair screen's views into AssetReportRepairActivity's fields and hooks up its
 * back button. Each id is looked up under the source view and type-checked before it is assigned.
 * Only the back button gets a click listener, which forwards to the activity's onClick; the public
 * and no-remind buttons are bound as plain fields. unbind clears every field and the back
 * listener, and throws if it is called twice.
 */
package com.syneren.physicalinventory.ui.homepage.asset.reportrepair;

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

public class AssetReportRepairActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private AssetReportRepairActivity target;

  /**
   * The only view whose listener must be detached in unbind, because it is the only one that is
   * given a listener.
   */
  private View btnBackView;

  @UiThread
  public AssetReportRepairActivity_ViewBinding(AssetReportRepairActivity target) {
    // Searches from the decor view, so the ids can sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetReportRepairActivity_ViewBinding(final AssetReportRepairActivity target,
                                               View source) {
    this.target = target;

    View view;
    // Throws an exception that names the field if btnBack is missing, so the activity never sees a
    // null button.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Bound without a listener, so taps on this button reach no handler that is set up here.
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.tvReportRepairAssetCount = Utils.findRequiredViewAsType(source, R.id.tvReportRepairAssetCount, "field 'tvReportRepairAssetCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.cbAllChoose = Utils.findRequiredViewAsType(source, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.tvAssetCountUnit = Utils.findRequiredViewAsType(source, R.id.tvAssetCountUnit, "field 'tvAssetCountUnit'", TextView.class);
    target.btnNoRemind = Utils.findRequiredViewAsType(source, R.id.btnNoRemind, "field 'btnNoRemind'", Button.class);
    target.layoutButtom = Utils.findRequiredViewAsType(source, R.id.layoutButtom, "field 'layoutButtom'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetReportRepairActivity target = this.target;
    // Reading target into a local before nulling it lets the rest of the method clear the fields,
    // while any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.dropDownMenu = null;
    target.tvReportRepairAssetCount = null;
    target.mListView = null;
    target.cbAllChoose = null;
    target.tvAssetCount = null;
    target.tvAssetCountUnit = null;
    target.btnNoRemind = null;
    target.layoutButtom = null;
    target.rootLayout = null;

    // Detaching the listener drops the button's reference back to the activity through the
    // anonymous listener.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
