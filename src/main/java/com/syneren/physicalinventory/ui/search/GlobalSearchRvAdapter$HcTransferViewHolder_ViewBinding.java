/*
 * Binds the nine views of a transfer search row to the fields of a
 * GlobalSearchRvAdapter.HcTransferViewHolder and releases them again. The constructor resolves
 * each id under the source view. unbind nulls the same nine fields and forgets the holder, so a
 * second unbind throws.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * Non-null only between construction and unbind.
 */
public class GlobalSearchRvAdapter$HcTransferViewHolder_ViewBinding implements Unbinder {
  private GlobalSearchRvAdapter.HcTransferViewHolder target;

  public GlobalSearchRvAdapter$HcTransferViewHolder_ViewBinding(
      GlobalSearchRvAdapter.HcTransferViewHolder target, View source) {
    this.target = target;

    // All nine ids must be present in the transfer row layout with the stated types. Otherwise the
    // lookup throws and names the quoted field, before the holder is fully populated.
    target.tvHcTransferState = Utils.findRequiredViewAsType(source, R.id.tvHcTransferState, "field 'tvHcTransferState'", TextView.class);
    target.tvTransferOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvTransferOrderNumber, "field 'tvTransferOrderNumber'", TextView.class);
    target.tvTransferOuter = Utils.findRequiredViewAsType(source, R.id.tvTransferOuter, "field 'tvTransferOuter'", TextView.class);
    target.tvTransferOutWarehouse = Utils.findRequiredViewAsType(source, R.id.tvTransferOutWarehouse, "field 'tvTransferOutWarehouse'", TextView.class);
    target.tvTransferInWarehouse = Utils.findRequiredViewAsType(source, R.id.tvTransferInWarehouse, "field 'tvTransferInWarehouse'", TextView.class);
    target.tvTransferOutDate = Utils.findRequiredViewAsType(source, R.id.tvTransferOutDate, "field 'tvTransferOutDate'", TextView.class);
    target.tvTransferInConfirmDate = Utils.findRequiredViewAsType(source, R.id.tvTransferInConfirmDate, "field 'tvTransferInConfirmDate'", TextView.class);
    target.tvTransferInConfirmer = Utils.findRequiredViewAsType(source, R.id.tvTransferInConfirmer, "field 'tvTransferInConfirmer'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.HcTransferViewHolder target = this.target;
    // Rejects a repeated unbind once the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, so the two lists must be kept in step when
    // a view is added or removed.
    target.tvHcTransferState = null;
    target.tvTransferOrderNumber = null;
    target.tvTransferOuter = null;
    target.tvTransferOutWarehouse = null;
    target.tvTransferInWarehouse = null;
    target.tvTransferOutDate = null;
    target.tvTransferInConfirmDate = null;
    target.tvTransferInConfirmer = null;
    target.rootLayout = null;
  }
}
