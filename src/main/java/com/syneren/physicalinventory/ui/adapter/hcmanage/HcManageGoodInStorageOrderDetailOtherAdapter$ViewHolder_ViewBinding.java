/*
 * Generated-style ButterKnife binding that fills the view fields of
 * HcManageGoodInStorageOrderDetailOtherAdapter.ViewHolder from an inflated list row and later
 * clears them. The constructor resolves each required child by id and type, and unbind() nulls
 * those same fields once.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageGoodInStorageOrderDetailOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind(), which is how a repeated unbind is detected.
   */
  private HcManageGoodInStorageOrderDetailOtherAdapter.ViewHolder target;

  /**
   * Reached through ButterKnife.bind(this, view) in the holder constructor, which runs on the UI
   * thread when getView inflates a new row.
   */
  @UiThread
  public HcManageGoodInStorageOrderDetailOtherAdapter$ViewHolder_ViewBinding(HcManageGoodInStorageOrderDetailOtherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The name is looked up as an AppCompatTextView to match the holder field's declared type.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", AppCompatTextView.class);
    // Each lookup throws if the id is missing from the row layout or has another view type, so the
    // layout must provide all twelve views.
    target.tvItemQuantity = Utils.findRequiredViewAsType(source, R.id.tvItemQuantity, "field 'tvItemQuantity'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvHcItemSpace = Utils.findRequiredViewAsType(source, R.id.tvHcItemSpace, "field 'tvHcItemSpace'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tvWarehouseName, "field 'tvWarehouseName'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvHcSafelySection = Utils.findRequiredViewAsType(source, R.id.tvHcSafelySection, "field 'tvHcSafelySection'", TextView.class);
    target.tvItemBatch = Utils.findRequiredViewAsType(source, R.id.tvItemBatch, "field 'tvItemBatch'", TextView.class);
    // The batch container is bound as a LinearLayout, separate from the batch text view above it.
    target.layoutBatch = Utils.findRequiredViewAsType(source, R.id.layoutBatch, "field 'layoutBatch'", LinearLayout.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  /**
   * Drops the holder's view references so the row views can be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HcManageGoodInStorageOrderDetailOtherAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so an unbind that fails partway is still
    // recorded as done.
    this.target = null;

    target.tvItemName = null;
    target.tvItemQuantity = null;
    target.tvItemCode = null;
    target.tvHcItemSpace = null;
    target.tvMeasureUnit = null;
    target.tvWarehouseName = null;
    target.tvItemPrice = null;
    target.tvMoney = null;
    target.tvHcSafelySection = null;
    target.tvItemBatch = null;
    target.layoutBatch = null;
    target.rootOtherFeild = null;
  }
}
