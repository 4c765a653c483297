/*
 * Wires the seven views of a DetailViewHolder row to that holder's fields and releases them again.
 * The constructor looks up each view by id inside the row view and casts it to the field's type.
 * unbind nulls the same seven fields and can succeed only once per binding.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.edittext.CLEditText;
import com.syneren.physicalinventory.R;

public class ApplyHcSendProductRvAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fields. It becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private ApplyHcSendProductRvAdapter.DetailViewHolder target;

  public ApplyHcSendProductRvAdapter$DetailViewHolder_ViewBinding(
      ApplyHcSendProductRvAdapter.DetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing from the
    // row or the view has another type. The detail layout must therefore hold all seven ids, with
    // both edit fields being CLEditText.
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.imgDel, "field 'imgDel'", ImageView.class);
    target.tvOutStorageNum = Utils.findRequiredViewAsType(source, R.id.tvOutStorageNum, "field 'tvOutStorageNum'", CLEditText.class);
    target.tvOutStoragePrice = Utils.findRequiredViewAsType(source, R.id.tvOutStoragePrice, "field 'tvOutStoragePrice'", TextView.class);
    target.tvOutStorageMoney = Utils.findRequiredViewAsType(source, R.id.tvOutStorageMoney, "field 'tvOutStorageMoney'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", CLEditText.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyHcSendProductRvAdapter.DetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBatch = null;
    target.imgDel = null;
    target.tvOutStorageNum = null;
    target.tvOutStoragePrice = null;
    target.tvOutStorageMoney = null;
    target.tvRemark = null;
    target.tvSpecs = null;
  }
}
