/*
 * Binds and clears the three row TextViews of NewAssetTransferConfirmOrderAdapter.ViewHolder. The
 * constructor resolves each id under source and throws if one is missing or is not a TextView.
 * unbind nulls those fields and the stored holder.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewAssetTransferConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewAssetTransferConfirmOrderAdapter.ViewHolder target;

  public NewAssetTransferConfirmOrderAdapter$ViewHolder_ViewBinding(
      NewAssetTransferConfirmOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTransferOrderRow = Utils.findRequiredViewAsType(source, R.id.tvTransferOrderRow, "field 'tvTransferOrderRow'", TextView.class);
    target.tvAssetTransferNo = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferNo, "field 'tvAssetTransferNo'", TextView.class);
    target.tvHomePageAssetTransferCount = Utils.findRequiredViewAsType(source, R.id.tvHomePageAssetTransferCount, "field 'tvHomePageAssetTransferCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NewAssetTransferConfirmOrderAdapter.ViewHolder target = this.target;
    // Once target has been nulled, a repeat unbind fails here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransferOrderRow = null;
    target.tvAssetTransferNo = null;
    target.tvHomePageAssetTransferCount = null;
  }
}
