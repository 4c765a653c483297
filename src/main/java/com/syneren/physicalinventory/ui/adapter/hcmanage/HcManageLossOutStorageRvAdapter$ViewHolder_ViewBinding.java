/*
 * Connects each view field of the loss-out-storage row holder to the matching child view of an
 * inflated row, and later releases them. The constructor looks up eight views by resource id under
 * the source view and stores the holder. The unbind method may run once after that. It nulls the
 * same eight fields so the holder no longer points at the row's views.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageLossOutStorageRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private HcManageLossOutStorageRvAdapter.ViewHolder target;

  public HcManageLossOutStorageRvAdapter$ViewHolder_ViewBinding(
      HcManageLossOutStorageRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // TextView; the quoted field name appears in that error message.
    target.tvHcSignatureState = Utils.findRequiredViewAsType(source, R.id.tvHcSignatureState, "field 'tvHcSignatureState'", TextView.class);
    target.tvOutStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOutStorageOrderNumber, "field 'tvOutStorageOrderNumber'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvOutStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvOutStorageWarehouse, "field 'tvOutStorageWarehouse'", TextView.class);
    target.tvOutStorageDate = Utils.findRequiredViewAsType(source, R.id.tvOutStorageDate, "field 'tvOutStorageDate'", TextView.class);
    target.tvOutStorageComment = Utils.findRequiredViewAsType(source, R.id.tvOutStorageComment, "field 'tvOutStorageComment'", TextView.class);
    // The row layout must use a LinearLayout for this id, or the cast check here fails.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageLossOutStorageRvAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, so callers must unbind each
    // binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call hits the check
    // above.
    this.target = null;

    target.tvHcSignatureState = null;
    target.tvOutStorageOrderNumber = null;
    target.tvOrderMaker = null;
    target.tvOrderMakeDate = null;
    target.tvOutStorageWarehouse = null;
    target.tvOutStorageDate = null;
    target.tvOutStorageComment = null;
    target.rootLayout = null;
  }
}
