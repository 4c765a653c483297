/*
 * Looks up the seven text views of a loss out-storage row by id inside the row view and assigns
 * them to the holder. unbind drops the holder reference and nulls those fields, so a repeat unbind
 * throws.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageLossOutStorageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on this.
   */
  private HcManageLossOutStorageAdapter.ViewHolder target;

  @UiThread
  public HcManageLossOutStorageAdapter$ViewHolder_ViewBinding(HcManageLossOutStorageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If any id is missing from source, or the view found is not a TextView, the lookup fails and
    // names the quoted field.
    target.tvHcSignatureState = Utils.findRequiredViewAsType(source, R.id.tvHcSignatureState, "field 'tvHcSignatureState'", TextView.class);
    target.tvOutStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOutStorageOrderNumber, "field 'tvOutStorageOrderNumber'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvOutStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvOutStorageWarehouse, "field 'tvOutStorageWarehouse'", TextView.class);
    target.tvOutStorageDate = Utils.findRequiredViewAsType(source, R.id.tvOutStorageDate, "field 'tvOutStorageDate'", TextView.class);
    target.tvOutStorageComment = Utils.findRequiredViewAsType(source, R.id.tvOutStorageComment, "field 'tvOutStorageComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HcManageLossOutStorageAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer references the row's text views.
    target.tvHcSignatureState = null;
    target.tvOutStorageOrderNumber = null;
    target.tvOrderMaker = null;
    target.tvOrderMakeDate = null;
    target.tvOutStorageWarehouse = null;
    target.tvOutStorageDate = null;
    target.tvOutStorageComment = null;
  }
}
