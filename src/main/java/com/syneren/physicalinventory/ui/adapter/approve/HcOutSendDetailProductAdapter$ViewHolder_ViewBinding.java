/*
 * Binds each field of HcOutSendDetailProductAdapter.ViewHolder to the child view with the matching
 * id inside an inflated detail row, and releases those references in unbind. The constructor
 * resolves every id in the source view and fails at once if a view is missing or of the wrong
 * class. unbind clears the same fields, and only one unbind is allowed per instance.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcOutSendDetailProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind uses it to reject a second call.
   */
  private HcOutSendDetailProductAdapter.ViewHolder target;

  public HcOutSendDetailProductAdapter$ViewHolder_ViewBinding(
      HcOutSendDetailProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view cannot be cast to the
    // requested class.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", AppCompatTextView.class);
    target.tvItemQuantity = Utils.findRequiredViewAsType(source, R.id.tvItemQuantity, "field 'tvItemQuantity'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvHcItemSpace = Utils.findRequiredViewAsType(source, R.id.tvHcItemSpace, "field 'tvHcItemSpace'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tvWarehouseName, "field 'tvWarehouseName'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvItemBatch = Utils.findRequiredViewAsType(source, R.id.tvItemBatch, "field 'tvItemBatch'", TextView.class);
    // layoutBatch and rootOtherFeild are resolved as LinearLayout, so the row layout must use that
    // class or a subclass for these ids.
    target.layoutBatch = Utils.findRequiredViewAsType(source, R.id.layoutBatch, "field 'layoutBatch'", LinearLayout.class);
    target.tvHcSafelySection = Utils.findRequiredViewAsType(source, R.id.tvHcSafelySection, "field 'tvHcSafelySection'", TextView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcOutSendDetailProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so a repeated unbind throws rather than touching the holder
    // again.
    this.target = null;

    target.tvItemName = null;
    target.tvItemQuantity = null;
    target.tvItemCode = null;
    target.tvHcItemSpace = null;
    target.tvMeasureUnit = null;
    target.tvWarehouseName = null;
    target.tvItemPrice = null;
    target.tvMoney = null;
    target.tvItemBatch = null;
    target.layoutBatch = null;
    target.tvHcSafelySection = null;
    target.rootOtherFeild = null;
  }
}
