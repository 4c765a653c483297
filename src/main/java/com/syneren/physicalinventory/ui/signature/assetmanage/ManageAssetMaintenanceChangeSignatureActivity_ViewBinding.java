/*
 * Wires the maintenance-change signature screen's views to the activity's fields and clears them
 * again. The base binding runs first in the constructor. Then each field is looked up by id in the
 * source view with a typed, required lookup, so a missing id or a wrong view class fails when
 * binding happens. unbind nulls this class's fields before handing off to the base. A second
 * unbind throws, because the first one clears target.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class ManageAssetMaintenanceChangeSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  private ManageAssetMaintenanceChangeSignatureActivity target;

  /**
   * Uses the window's decor view as the search root, so it only finds views once the activity's
   * content view has been set.
   */
  public ManageAssetMaintenanceChangeSignatureActivity_ViewBinding(
      ManageAssetMaintenanceChangeSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetMaintenanceChangeSignatureActivity_ViewBinding(
      ManageAssetMaintenanceChangeSignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup carries the field name in its message, so a failed bind reports which field's
    // view was missing or of the wrong class.
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'tvSupplier'", TextView.class);
    target.tvLinkMan = Utils.findRequiredViewAsType(source, R.id.tvLinkMan, "field 'tvLinkMan'", TextView.class);
    target.tvContactWay = Utils.findRequiredViewAsType(source, R.id.tvContactWay, "field 'tvContactWay'", TextView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tvLeader, "field 'tvLeader'", TextView.class);
    target.tvMaintenanceExpiredDate = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceExpiredDate, "field 'tvMaintenanceExpiredDate'", TextView.class);
    target.tvMaintenanceMemo = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceMemo, "field 'tvMaintenanceMemo'", TextView.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
    target.tvBusinessOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvBusinessOwnCompany, "field 'tvBusinessOwnCompany'", TextView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetMaintenanceChangeSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.tvSupplier = null;
    target.tvLinkMan = null;
    target.tvContactWay = null;
    target.tvLeader = null;
    target.tvMaintenanceExpiredDate = null;
    target.tvMaintenanceMemo = null;
    target.tvAssetCount = null;
    target.mListView = null;
    target.tvBusinessOwnCompany = null;
    target.rootOtherFeild = null;

    // The base binding releases its own fields last, reversing the constructor, where it bound
    // first.
    super.unbind();
  }
}
