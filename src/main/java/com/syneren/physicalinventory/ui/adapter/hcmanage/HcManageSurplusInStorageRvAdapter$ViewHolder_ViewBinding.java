/*
 * Binds and releases the eight views of HcManageSurplusInStorageRvAdapter.ViewHolder, seven text
 * views plus the clickable root layout, for ButterKnife. ButterKnife.bind in the holder's
 * constructor creates it, and unbind() may be called once.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageSurplusInStorageRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HcManageSurplusInStorageRvAdapter.ViewHolder target;

  /**
   * Each required lookup throws if its id is absent under source or the view is of another class,
   * so fields and layout must stay in step.
   */
  public HcManageSurplusInStorageRvAdapter$ViewHolder_ViewBinding(
      HcManageSurplusInStorageRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted description appears only in the exception message of a failed lookup.
    target.tvHcSignatureState = Utils.findRequiredViewAsType(source, R.id.tvHcSignatureState, "field 'tvHcSignatureState'", TextView.class);
    target.tvStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvStorageOrderNumber, "field 'tvStorageOrderNumber'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvStorageWarehouse, "field 'tvStorageWarehouse'", TextView.class);
    target.tvStorageDate = Utils.findRequiredViewAsType(source, R.id.tvStorageDate, "field 'tvStorageDate'", TextView.class);
    target.tvStorageComment = Utils.findRequiredViewAsType(source, R.id.tvStorageComment, "field 'tvStorageComment'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  /**
   * Clears every field the constructor set so the holder stops referencing the row views.
   */
  @Override
  public void unbind() {
    HcManageSurplusInStorageRvAdapter.ViewHolder target = this.target;
    // Marks the binding as used by nulling target first; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Add a clearing line here for each view bound in the constructor.
    target.tvHcSignatureState = null;
    target.tvStorageOrderNumber = null;
    target.tvOrderMaker = null;
    target.tvOrderMakeDate = null;
    target.tvStorageWarehouse = null;
    target.tvStorageDate = null;
    target.tvStorageComment = null;
    target.rootLayout = null;
  }
}
