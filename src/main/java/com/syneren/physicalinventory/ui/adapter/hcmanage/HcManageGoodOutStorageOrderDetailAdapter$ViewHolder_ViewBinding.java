/*
 * Connects the views of one out-storage detail row to its ViewHolder fields, and later releases
 * them, under ButterKnife's Unbinder contract. The constructor looks up each view by id in the row
 * and stores it on the holder. unbind then drops the holder reference and nulls every field it
 * set, and it may be called only once.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageGoodOutStorageOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a second unbind is detected.
   */
  private HcManageGoodOutStorageOrderDetailAdapter.ViewHolder target;

  public HcManageGoodOutStorageOrderDetailAdapter$ViewHolder_ViewBinding(
      HcManageGoodOutStorageOrderDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class,
    // and the quoted text names the field in that error, so the row layout and the holder fields
    // must agree.
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvOutStorageNum = Utils.findRequiredViewAsType(source, R.id.tvOutStorageNum, "field 'tvOutStorageNum'", TextView.class);
    target.tvOutStoragePrice = Utils.findRequiredViewAsType(source, R.id.tvOutStoragePrice, "field 'tvOutStoragePrice'", TextView.class);
    target.tvOutStorageMoney = Utils.findRequiredViewAsType(source, R.id.tvOutStorageMoney, "field 'tvOutStorageMoney'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    HcManageGoodOutStorageOrderDetailAdapter.ViewHolder target = this.target;
    // Reading and clearing the reference before the fields are nulled makes any repeated call fail
    // here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the row's views be released even while the holder itself is
    // still referenced.
    target.tvItemCode = null;
    target.tvItemName = null;
    target.tvOutStorageNum = null;
    target.tvOutStoragePrice = null;
    target.tvOutStorageMoney = null;
    target.tvBatch = null;
    target.tvRemark = null;
    target.imgPhoto = null;
  }
}
