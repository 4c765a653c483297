/*
 * Fills the fields of HcManageInStorageAdapter.ViewHolder from one inflated in-storage row and
 * clears them again on unbind. The constructor looks up each of the nine views by id within that
 * row. unbind nulls them and works only once per instance, since it clears its own target first.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageInStorageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HcManageInStorageAdapter.ViewHolder target;

  public HcManageInStorageAdapter$ViewHolder_ViewBinding(HcManageInStorageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not a TextView,
    // naming the quoted field in the message.
    target.tvHcSignatureState = Utils.findRequiredViewAsType(source, R.id.tvHcSignatureState, "field 'tvHcSignatureState'", TextView.class);
    target.tvHcInStorageOrderNo = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageOrderNo, "field 'tvHcInStorageOrderNo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvProviderName = Utils.findRequiredViewAsType(source, R.id.tvProviderName, "field 'tvProviderName'", TextView.class);
    target.tvHcInStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageWarehouse, "field 'tvHcInStorageWarehouse'", TextView.class);
    target.tvHcInStorageDate = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageDate, "field 'tvHcInStorageDate'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvHcInStorageRemark = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageRemark, "field 'tvHcInStorageRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    HcManageInStorageAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the references keeps the holder from holding on to the row's views.
    target.tvHcSignatureState = null;
    target.tvHcInStorageOrderNo = null;
    target.tvOrderState = null;
    target.tvOrderMaker = null;
    target.tvProviderName = null;
    target.tvHcInStorageWarehouse = null;
    target.tvHcInStorageDate = null;
    target.tvOrderMakeDate = null;
    target.tvHcInStorageRemark = null;
  }
}
