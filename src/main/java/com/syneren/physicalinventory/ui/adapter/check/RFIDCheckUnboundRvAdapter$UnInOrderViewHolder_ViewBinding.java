/*
 * Attaches the six child views of a row to the fields of an UnInOrderViewHolder and detaches them
 * again. The constructor resolves each view by id under the row root, checks its widget class and
 * assigns it to the holder, throwing if any is missing or mistyped. unbind, allowed once, drops
 * the holder and nulls the same six fields.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class RFIDCheckUnboundRvAdapter$UnInOrderViewHolder_ViewBinding implements Unbinder {
  private RFIDCheckUnboundRvAdapter.UnInOrderViewHolder target;

  /**
   * source must contain all six ids below, including layoutRFIDBound, which the adapter later
   * shows, hides and makes clickable.
   */
  public RFIDCheckUnboundRvAdapter$UnInOrderViewHolder_ViewBinding(
      RFIDCheckUnboundRvAdapter.UnInOrderViewHolder target, View source) {
    this.target = target;

    target.imgBoundRFIDAsset = Utils.findRequiredViewAsType(source, R.id.imgBoundRFIDAsset, "field 'imgBoundRFIDAsset'", ImageView.class);
    target.tvUnBoundRFID = Utils.findRequiredViewAsType(source, R.id.tvUnBoundRFID, "field 'tvUnBoundRFID'", TextView.class);
    target.imgRFIDBtnIcon = Utils.findRequiredViewAsType(source, R.id.imgRFIDBtnIcon, "field 'imgRFIDBtnIcon'", ImageView.class);
    target.tvRFIDBtnText = Utils.findRequiredViewAsType(source, R.id.tvRFIDBtnText, "field 'tvRFIDBtnText'", TextView.class);
    target.layoutRFIDBound = Utils.findRequiredViewAsType(source, R.id.layoutRFIDBound, "field 'layoutRFIDBound'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RFIDCheckUnboundRvAdapter.UnInOrderViewHolder target = this.target;
    // target becomes null after the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBoundRFIDAsset = null;
    target.tvUnBoundRFID = null;
    target.imgRFIDBtnIcon = null;
    target.tvRFIDBtnText = null;
    target.layoutRFIDBound = null;
    target.layoutContent = null;
  }
}
