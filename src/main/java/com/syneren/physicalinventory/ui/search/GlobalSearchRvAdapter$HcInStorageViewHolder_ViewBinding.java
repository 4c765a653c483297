/*
 * Binds an HcInStorageViewHolder to its row. Ten views, nine TextViews and the root LinearLayout,
 * are located by resource ID in the source view and written into the holder, and unbind() writes
 * null back into each. Only the holder reference is stored, and unbind() clears it before the
 * fields, so a repeated unbind() throws rather than clearing twice.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$HcInStorageViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); null marks the binding as released.
   */
  private GlobalSearchRvAdapter.HcInStorageViewHolder target;

  public GlobalSearchRvAdapter$HcInStorageViewHolder_ViewBinding(
      GlobalSearchRvAdapter.HcInStorageViewHolder target, View source) {
    this.target = target;

    // Required lookup: it throws, naming the quoted field, when the ID is absent under source or
    // the view is not a TextView, so the layout must carry all ten IDs.
    target.tvHcSignatureState = Utils.findRequiredViewAsType(source, R.id.tvHcSignatureState, "field 'tvHcSignatureState'", TextView.class);
    target.tvHcInStorageOrderNo = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageOrderNo, "field 'tvHcInStorageOrderNo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvHcInStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageWarehouse, "field 'tvHcInStorageWarehouse'", TextView.class);
    target.tvHcInStorageDate = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageDate, "field 'tvHcInStorageDate'", TextView.class);
    target.tvProviderName = Utils.findRequiredViewAsType(source, R.id.tvProviderName, "field 'tvProviderName'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvHcInStorageRemark = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageRemark, "field 'tvHcInStorageRemark'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.HcInStorageViewHolder target = this.target;
    // Guards against a second call, made after the field is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHcSignatureState = null;
    target.tvHcInStorageOrderNo = null;
    target.tvOrderState = null;
    target.tvOrderMaker = null;
    target.tvHcInStorageWarehouse = null;
    target.tvHcInStorageDate = null;
    target.tvProviderName = null;
    target.tvOrderMakeDate = null;
    target.tvHcInStorageRemark = null;
    target.rootLayout = null;
  }
}
