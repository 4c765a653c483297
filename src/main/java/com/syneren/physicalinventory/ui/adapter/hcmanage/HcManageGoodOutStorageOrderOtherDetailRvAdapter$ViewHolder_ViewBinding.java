/*
 * Connects the twelve views of one RecyclerView row for out-storage item details to its ViewHolder
 * fields, and releases them again under ButterKnife's Unbinder contract. The constructor looks up
 * each view by id in the row, and unbind clears the holder reference before nulling every field.
 * It may run only once per binding.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageGoodOutStorageOrderOtherDetailRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null after unbind, which is how a second unbind is caught.
   */
  private HcManageGoodOutStorageOrderOtherDetailRvAdapter.ViewHolder target;

  public HcManageGoodOutStorageOrderOtherDetailRvAdapter$ViewHolder_ViewBinding(
      HcManageGoodOutStorageOrderOtherDetailRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // The name view is bound as AppCompatTextView, so the view with this id in the row layout must
    // be of that class or a subclass of it, or the lookup throws.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", AppCompatTextView.class);
    target.tvItemQuantity = Utils.findRequiredViewAsType(source, R.id.tvItemQuantity, "field 'tvItemQuantity'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvHcItemSpace = Utils.findRequiredViewAsType(source, R.id.tvHcItemSpace, "field 'tvHcItemSpace'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvWarehouseName = Utils.findRequiredViewAsType(source, R.id.tvWarehouseName, "field 'tvWarehouseName'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvItemBatch = Utils.findRequiredViewAsType(source, R.id.tvItemBatch, "field 'tvItemBatch'", TextView.class);
    // Both containers are bound as LinearLayout, so they must be declared as that class or a
    // subclass in the row layout.
    target.layoutBatch = Utils.findRequiredViewAsType(source, R.id.layoutBatch, "field 'layoutBatch'", LinearLayout.class);
    target.tvHcSafelySection = Utils.findRequiredViewAsType(source, R.id.tvHcSafelySection, "field 'tvHcSafelySection'", TextView.class);
    // Each lookup throws if the id is missing from the row or the view has the wrong class, and
    // the quoted text names the field in that message.
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageGoodOutStorageOrderOtherDetailRvAdapter.ViewHolder target = this.target;
    // Reading and clearing the reference first makes a repeated call fail here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be released even if the holder lives on in the
    // RecyclerView's pool.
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
