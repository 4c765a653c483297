/*
 * Connects the eleven view fields of the out-and-return-storage row holder to child views of an
 * inflated row, and releases them again. The constructor stores the holder and looks up each view
 * by resource id. A single later unbind nulls all eleven fields and marks the binding as cleared.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageOutAndReturnStorageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which makes a repeated unbind detectable.
   */
  private HcManageOutAndReturnStorageAdapter.ViewHolder target;

  public HcManageOutAndReturnStorageAdapter$ViewHolder_ViewBinding(
      HcManageOutAndReturnStorageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not a TextView, naming
    // the field in the message.
    target.tvHcSignatureState = Utils.findRequiredViewAsType(source, R.id.tvHcSignatureState, "field 'tvHcSignatureState'", TextView.class);
    target.tvOutStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOutStorageOrderNumber, "field 'tvOutStorageOrderNumber'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvOutStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvOutStorageWarehouse, "field 'tvOutStorageWarehouse'", TextView.class);
    target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
    target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
    target.tvOutStorageDate = Utils.findRequiredViewAsType(source, R.id.tvOutStorageDate, "field 'tvOutStorageDate'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvOutStorageComment = Utils.findRequiredViewAsType(source, R.id.tvOutStorageComment, "field 'tvOutStorageComment'", TextView.class);
  }

  @Override
  public void unbind() {
    HcManageOutAndReturnStorageAdapter.ViewHolder target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state reads as unbound from this point.
    this.target = null;

    target.tvHcSignatureState = null;
    target.tvOutStorageOrderNumber = null;
    target.tvOrderState = null;
    target.tvOrderMaker = null;
    target.tvUser = null;
    target.tvOutStorageWarehouse = null;
    target.tvUseCompany = null;
    target.tvUseDep = null;
    target.tvOutStorageDate = null;
    target.tvOrderMakeDate = null;
    target.tvOutStorageComment = null;
  }
}
