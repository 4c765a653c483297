/*
 * Looks up each view of one product row by its resource id and stores it in the matching field of
 * an ApplyHcOutProductAdapter.ViewHolder, then clears those fields again on unbind. The
 * constructor fills all twelve fields at once from the row's root view, and unbind may run only
 * once after that.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.edittext.CLEditText;
import com.syneren.physicalinventory.R;

public class ApplyHcOutProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private ApplyHcOutProductAdapter.ViewHolder target;

  public ApplyHcOutProductAdapter$ViewHolder_ViewBinding(ApplyHcOutProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view's class. A missing view, or one
    // of another type, raises an exception whose message names the field, so the row layout must
    // contain all twelve ids with these widget types.
    target.tvApplyProduceName = Utils.findRequiredViewAsType(source, R.id.tvApplyProduceName, "field 'tvApplyProduceName'", AppCompatTextView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tvApplyNumber, "field 'tvApplyNumber'", TextView.class);
    target.tvApplyProductCode = Utils.findRequiredViewAsType(source, R.id.tvApplyProductCode, "field 'tvApplyProductCode'", TextView.class);
    target.tvApplyProductGoodCode = Utils.findRequiredViewAsType(source, R.id.tvApplyProductGoodCode, "field 'tvApplyProductGoodCode'", TextView.class);
    target.tvApplyProductSpace = Utils.findRequiredViewAsType(source, R.id.tvApplyProductSpace, "field 'tvApplyProductSpace'", TextView.class);
    target.tvApplyProductUnit = Utils.findRequiredViewAsType(source, R.id.tvApplyProductUnit, "field 'tvApplyProductUnit'", TextView.class);
    target.tvApproveNumber = Utils.findRequiredViewAsType(source, R.id.tvApproveNumber, "field 'tvApproveNumber'", CLEditText.class);
    target.tvApproveSendedNumber = Utils.findRequiredViewAsType(source, R.id.tvApproveSendedNumber, "field 'tvApproveSendedNumber'", TextView.class);
    target.tvApplyProductPrice = Utils.findRequiredViewAsType(source, R.id.tvApplyProductPrice, "field 'tvApplyProductPrice'", TextView.class);
    target.tvApplyProductMoney = Utils.findRequiredViewAsType(source, R.id.tvApplyProductMoney, "field 'tvApplyProductMoney'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before the field is cleared, so its views can still be
    // nulled after this.target is dropped.
    ApplyHcOutProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the holder from holding on to the row's views after unbind.
    target.tvApplyProduceName = null;
    target.tvApplyNumber = null;
    target.tvApplyProductCode = null;
    target.tvApplyProductGoodCode = null;
    target.tvApplyProductSpace = null;
    target.tvApplyProductUnit = null;
    target.tvApproveNumber = null;
    target.tvApproveSendedNumber = null;
    target.tvApplyProductPrice = null;
    target.tvApplyProductMoney = null;
    target.imgAssetPhoto = null;
    target.rootOtherFeild = null;
  }
}
