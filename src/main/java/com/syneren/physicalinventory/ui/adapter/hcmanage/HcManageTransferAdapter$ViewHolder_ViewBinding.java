/*
 * Binds the eight TextView fields of the list adapter's row holder to views found by id in an
 * inflated row, and clears them again. The constructor looks up each view under the source view
 * and casts it to TextView. unbind nulls the same fields and works only once, since it drops its
 * reference to the holder before clearing them.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageTransferAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It stays set until unbind, and afterwards it is null, which is
   * how a second unbind is detected.
   */
  private HcManageTransferAdapter.ViewHolder target;

  public HcManageTransferAdapter$ViewHolder_ViewBinding(HcManageTransferAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing any of these ids fails with an exception
    // naming the field. A view of the wrong type fails the cast the same way.
    target.tvHcTransferState = Utils.findRequiredViewAsType(source, R.id.tvHcTransferState, "field 'tvHcTransferState'", TextView.class);
    target.tvTransferOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvTransferOrderNumber, "field 'tvTransferOrderNumber'", TextView.class);
    target.tvTransferOuter = Utils.findRequiredViewAsType(source, R.id.tvTransferOuter, "field 'tvTransferOuter'", TextView.class);
    target.tvTransferOutWarehouse = Utils.findRequiredViewAsType(source, R.id.tvTransferOutWarehouse, "field 'tvTransferOutWarehouse'", TextView.class);
    target.tvTransferInWarehouse = Utils.findRequiredViewAsType(source, R.id.tvTransferInWarehouse, "field 'tvTransferInWarehouse'", TextView.class);
    target.tvTransferOutDate = Utils.findRequiredViewAsType(source, R.id.tvTransferOutDate, "field 'tvTransferOutDate'", TextView.class);
    target.tvTransferInConfirmDate = Utils.findRequiredViewAsType(source, R.id.tvTransferInConfirmDate, "field 'tvTransferInConfirmDate'", TextView.class);
    target.tvTransferInConfirmer = Utils.findRequiredViewAsType(source, R.id.tvTransferInConfirmer, "field 'tvTransferInConfirmer'", TextView.class);
  }

  @Override
  public void unbind() {
    HcManageTransferAdapter.ViewHolder target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views after unbinding.
    target.tvHcTransferState = null;
    target.tvTransferOrderNumber = null;
    target.tvTransferOuter = null;
    target.tvTransferOutWarehouse = null;
    target.tvTransferInWarehouse = null;
    target.tvTransferOutDate = null;
    target.tvTransferInConfirmDate = null;
    target.tvTransferInConfirmer = null;
  }
}
