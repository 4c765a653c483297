/*
 * Binds and releases the seven text views of HcManageSurplusInStorageAdapter.ViewHolder for
 * ButterKnife. The holder's constructor creates it through ButterKnife.bind, and unbind() clears
 * the same fields exactly once.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageSurplusInStorageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HcManageSurplusInStorageAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is missing under source or the view is not a TextView, so this
   * list must match the layout.
   */
  public HcManageSurplusInStorageAdapter$ViewHolder_ViewBinding(
      HcManageSurplusInStorageAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the lookup's error message.
    target.tvHcSignatureState = Utils.findRequiredViewAsType(source, R.id.tvHcSignatureState, "field 'tvHcSignatureState'", TextView.class);
    target.tvStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvStorageOrderNumber, "field 'tvStorageOrderNumber'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvStorageWarehouse, "field 'tvStorageWarehouse'", TextView.class);
    target.tvStorageDate = Utils.findRequiredViewAsType(source, R.id.tvStorageDate, "field 'tvStorageDate'", TextView.class);
    target.tvStorageComment = Utils.findRequiredViewAsType(source, R.id.tvStorageComment, "field 'tvStorageComment'", TextView.class);
  }

  /**
   * Clears every field the constructor set, releasing the holder's references to the row views.
   */
  @Override
  public void unbind() {
    HcManageSurplusInStorageAdapter.ViewHolder target = this.target;
    // A second call finds target already cleared and throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHcSignatureState = null;
    target.tvStorageOrderNumber = null;
    target.tvOrderMaker = null;
    target.tvOrderMakeDate = null;
    target.tvStorageWarehouse = null;
    target.tvStorageDate = null;
    target.tvStorageComment = null;
  }
}
