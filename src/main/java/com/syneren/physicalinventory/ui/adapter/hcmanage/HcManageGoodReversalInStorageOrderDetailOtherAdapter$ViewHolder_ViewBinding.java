/*
 * ButterKnife-style binder for one row holder of the reversal in-storage order detail list. The
 * constructor looks up twelve views in the inflated row by resource id and assigns them to the
 * holder's fields. unbind() clears those same fields and can run only once per binding.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * Ties a ViewHolder to its row view for as long as the binding lasts, so that unbind() can release
 * the view references later.
 */
public class HcManageGoodReversalInStorageOrderDetailOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind(), which is how a second unbind is
   * detected.
   */
  private HcManageGoodReversalInStorageOrderDetailOtherAdapter.ViewHolder target;

  /**
   * Each lookup is "required", so a row layout missing any of these ids fails here rather than
   * leaving a null field. The quoted field name is used in that failure message.
   */
  public HcManageGoodReversalInStorageOrderDetailOtherAdapter$ViewHolder_ViewBinding(HcManageGoodReversalInStorageOrderDetailOtherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // tvItemName is cast to AppCompatTextView to match the holder's field type; the other text
    // fields are plain TextView.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", AppCompatTextView.class);
    target.tvItemQuantity = Utils.findRequiredViewAsType(source, R.id.tvItemQuantity, "field 'tvItemQuantity'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvHcItemSpace = Utils.findRequiredViewAsType(source, R.id.tvHcItemSpace, "field 'tvHcItemSpace'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tvWarehouseName, "field 'tvWarehouseName'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvHcSafelySection = Utils.findRequiredViewAsType(source, R.id.tvHcSafelySection, "field 'tvHcSafelySection'", TextView.class);
    target.tvItemBatch = Utils.findRequiredViewAsType(source, R.id.tvItemBatch, "field 'tvItemBatch'", TextView.class);
    target.layoutBatch = Utils.findRequiredViewAsType(source, R.id.layoutBatch, "field 'layoutBatch'", LinearLayout.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the fields can still be
    // nulled afterwards.
    HcManageGoodReversalInStorageOrderDetailOtherAdapter.ViewHolder target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the holder no longer keeps the row's views
    // reachable.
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
