/*
 * Wires each view field of an HcOutProductSendAdapter.ViewHolder to its child view inside an
 * inflated row, and later releases those references. The constructor looks up every id in the
 * source view and casts the result to the field's type, failing at once when a view is missing or
 * of another class. unbind nulls the same fields so the holder no longer keeps the row's views
 * alive. The two methods work as a pair: unbind may run once after construction, and a second call
 * throws.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.edittext.CLEditText;
import com.syneren.physicalinventory.R;

public class HcOutProductSendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HcOutProductSendAdapter.ViewHolder target;

  public HcOutProductSendAdapter$ViewHolder_ViewBinding(HcOutProductSendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row or the view is not of the
    // given class; the quoted field name appears in that error message so the broken field can be
    // found.
    target.tvApplyProduceName = Utils.findRequiredViewAsType(source, R.id.tvApplyProduceName, "field 'tvApplyProduceName'", AppCompatTextView.class);
    target.tvApproveSendedNumber = Utils.findRequiredViewAsType(source, R.id.tvApproveSendedNumber, "field 'tvApproveSendedNumber'", TextView.class);
    target.tvApplyProductCode = Utils.findRequiredViewAsType(source, R.id.tvApplyProductCode, "field 'tvApplyProductCode'", TextView.class);
    target.tvApplyProductGoodCode = Utils.findRequiredViewAsType(source, R.id.tvApplyProductGoodCode, "field 'tvApplyProductGoodCode'", TextView.class);
    target.tvApproveNumber = Utils.findRequiredViewAsType(source, R.id.tvApproveNumber, "field 'tvApproveNumber'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.tvOutStorageNum = Utils.findRequiredViewAsType(source, R.id.tvOutStorageNum, "field 'tvOutStorageNum'", CLEditText.class);
    target.tvOutStoragePrice = Utils.findRequiredViewAsType(source, R.id.tvOutStoragePrice, "field 'tvOutStoragePrice'", TextView.class);
    target.tvOutStorageMoney = Utils.findRequiredViewAsType(source, R.id.tvOutStorageMoney, "field 'tvOutStorageMoney'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", CLEditText.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
    target.tvOverUse = Utils.findRequiredViewAsType(source, R.id.tvOverUse, "field 'tvOverUse'", TextView.class);
  }

  @Override
  public void unbind() {
    HcOutProductSendAdapter.ViewHolder target = this.target;
    // Reading the field into a local and clearing it before the views are nulled makes any later
    // call throw instead of working on an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here, so a field added there also needs a
    // matching line here.
    target.tvApplyProduceName = null;
    target.tvApproveSendedNumber = null;
    target.tvApplyProductCode = null;
    target.tvApplyProductGoodCode = null;
    target.tvApproveNumber = null;
    target.tvBatch = null;
    target.imgPhoto = null;
    target.tvOutStorageNum = null;
    target.tvOutStoragePrice = null;
    target.tvOutStorageMoney = null;
    target.tvRemark = null;
    target.tvSpecs = null;
    target.tvOverUse = null;
  }
}
