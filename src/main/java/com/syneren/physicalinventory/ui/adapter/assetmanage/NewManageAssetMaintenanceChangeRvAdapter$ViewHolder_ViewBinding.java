/*
 * Binds the seven view fields of NewManageAssetMaintenanceChangeRvAdapter.ViewHolder to the
 * children of an inflated row, and releases them again. Construction performs all lookups at once;
 * unbind nulls every field and is allowed only once, since a repeat call throws.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewManageAssetMaintenanceChangeRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewManageAssetMaintenanceChangeRvAdapter.ViewHolder target;

  public NewManageAssetMaintenanceChangeRvAdapter$ViewHolder_ViewBinding(NewManageAssetMaintenanceChangeRvAdapter.ViewHolder target,
      View source) {
    // Retained so unbind can find the holder; null afterwards signals the bindings were cleared.
    this.target = target;

    // Each lookup finds the view by id and casts it, throwing IllegalStateException that names the
    // quoted field when the id is missing or the type does not match.
    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvChangeOrderNo = Utils.findRequiredViewAsType(source, R.id.tvChangeOrderNo, "field 'tvChangeOrderNo'", TextView.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tvMaker, "field 'tvMaker'", TextView.class);
    target.tvAssetChangeCount = Utils.findRequiredViewAsType(source, R.id.tvAssetChangeCount, "field 'tvAssetChangeCount'", TextView.class);
    // This row layout carries a business date and a maintenance memo where the other change rows
    // have a change date and explanation.
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tvBusinessDate, "field 'tvBusinessDate'", TextView.class);
    target.tvMaintenanceMemo = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceMemo, "field 'tvMaintenanceMemo'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewManageAssetMaintenanceChangeRvAdapter.ViewHolder target = this.target;
    // Repeat unbind calls throw here rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the holder let go of the row views.
    target.tvAssetSignatureState = null;
    target.tvChangeOrderNo = null;
    target.tvMaker = null;
    target.tvAssetChangeCount = null;
    target.tvBusinessDate = null;
    target.tvMaintenanceMemo = null;
    target.rootLayout = null;
  }
}
