/*
 * Binds an AssetTransferViewHolder to its row's views. Twelve views are looked up by resource ID
 * in the source view and placed in the holder's fields: TextViews, one ImageView, three
 * LinearLayouts and one view of any class. unbind() later nulls the same twelve fields. The
 * binding holds only the holder reference, cleared on unbind, so a second unbind() on the same
 * instance throws instead of repeating the work.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$AssetTransferViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind() has run.
   */
  private GlobalSearchRvAdapter.AssetTransferViewHolder target;

  public GlobalSearchRvAdapter$AssetTransferViewHolder_ViewBinding(
      GlobalSearchRvAdapter.AssetTransferViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the ID is absent from source or the view has another class,
    // and its message names the quoted field, so the row layout must contain all twelve IDs.
    target.tvAssetTransferNo = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferNo, "field 'tvAssetTransferNo'", TextView.class);
    target.tvAssetTransferOutManager = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferOutManager, "field 'tvAssetTransferOutManager'", TextView.class);
    target.tvAssetTransferOutCount = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferOutCount, "field 'tvAssetTransferOutCount'", TextView.class);
    target.imgAssetTransferState = Utils.findRequiredViewAsType(source, R.id.imgAssetTransferState, "field 'imgAssetTransferState'", ImageView.class);
    target.tvAssetTransferState = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferState, "field 'tvAssetTransferState'", TextView.class);
    target.tvTransferChangeDate = Utils.findRequiredViewAsType(source, R.id.tvTransferChangeDate, "field 'tvTransferChangeDate'", TextView.class);
    target.tvTransferInManager = Utils.findRequiredViewAsType(source, R.id.tvTransferInManager, "field 'tvTransferInManager'", TextView.class);
    target.tvTransferInUseCompany = Utils.findRequiredViewAsType(source, R.id.tvTransferInUseCompany, "field 'tvTransferInUseCompany'", TextView.class);
    // The untyped lookup checks only that a view with this ID exists, so the field accepts any
    // View subclass.
    target.lineCancleTransfer = Utils.findRequiredView(source, R.id.lineCancleTransfer, "field 'lineCancleTransfer'");
    target.layoutCancleTransfer = Utils.findRequiredViewAsType(source, R.id.layoutCancleTransfer, "field 'layoutCancleTransfer'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.layoutTransferState = Utils.findRequiredViewAsType(source, R.id.layoutTransferState, "field 'layoutTransferState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.AssetTransferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here lets the null check above reject any later call.
    this.target = null;

    target.tvAssetTransferNo = null;
    target.tvAssetTransferOutManager = null;
    target.tvAssetTransferOutCount = null;
    target.imgAssetTransferState = null;
    target.tvAssetTransferState = null;
    target.tvTransferChangeDate = null;
    target.tvTransferInManager = null;
    target.tvTransferInUseCompany = null;
    target.lineCancleTransfer = null;
    target.layoutCancleTransfer = null;
    target.rootLayout = null;
    // With this, none of the twelve fields set in the constructor still holds a view.
    target.layoutTransferState = null;
  }
}
