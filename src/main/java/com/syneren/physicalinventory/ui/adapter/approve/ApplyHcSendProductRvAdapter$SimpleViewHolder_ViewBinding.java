/*
 * Binds the eleven views of a SimpleViewHolder row to its fields by id and clears them again on
 * unbind. The constructor finds each id within the given row view and casts it to the declared
 * field type. unbind reverses this by nulling the same eleven fields. The held target reference
 * guards against a second unbind call.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ApplyHcSendProductRvAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so the bindings can be released only once.
   */
  private ApplyHcSendProductRvAdapter.SimpleViewHolder target;

  public ApplyHcSendProductRvAdapter$SimpleViewHolder_ViewBinding(
      ApplyHcSendProductRvAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    // In the simple layout, tvApplyProduceName must be an AppCompatTextView and btnChoose a
    // LinearLayout. A missing id or a mismatched type makes this constructor throw, naming the
    // quoted field.
    target.tvApplyProduceName = Utils.findRequiredViewAsType(source, R.id.tvApplyProduceName, "field 'tvApplyProduceName'", AppCompatTextView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tvApplyNumber, "field 'tvApplyNumber'", TextView.class);
    target.tvApplyProductCode = Utils.findRequiredViewAsType(source, R.id.tvApplyProductCode, "field 'tvApplyProductCode'", TextView.class);
    target.tvApplyProductGoodCode = Utils.findRequiredViewAsType(source, R.id.tvApplyProductGoodCode, "field 'tvApplyProductGoodCode'", TextView.class);
    target.tvApplyProductSpace = Utils.findRequiredViewAsType(source, R.id.tvApplyProductSpace, "field 'tvApplyProductSpace'", TextView.class);
    target.tvApplyProductUnit = Utils.findRequiredViewAsType(source, R.id.tvApplyProductUnit, "field 'tvApplyProductUnit'", TextView.class);
    target.tvApproveNumber = Utils.findRequiredViewAsType(source, R.id.tvApproveNumber, "field 'tvApproveNumber'", TextView.class);
    target.tvApproveSendedNumber = Utils.findRequiredViewAsType(source, R.id.tvApproveSendedNumber, "field 'tvApproveSendedNumber'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btnChoose, "field 'btnChoose'", LinearLayout.class);
    target.tvOverUse = Utils.findRequiredViewAsType(source, R.id.tvOverUse, "field 'tvOverUse'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyHcSendProductRvAdapter.SimpleViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes the holder's references to the row's views, so after unbind these fields read as
    // null.
    target.tvApplyProduceName = null;
    target.tvApplyNumber = null;
    target.tvApplyProductCode = null;
    target.tvApplyProductGoodCode = null;
    target.tvApplyProductSpace = null;
    target.tvApplyProductUnit = null;
    target.tvApproveNumber = null;
    target.tvApproveSendedNumber = null;
    target.imgAssetPhoto = null;
    target.btnChoose = null;
    target.tvOverUse = null;
  }
}
