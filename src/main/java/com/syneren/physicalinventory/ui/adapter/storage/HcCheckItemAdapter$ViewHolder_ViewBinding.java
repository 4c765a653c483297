/*
 * Fills the nineteen view fields of HcCheckItemAdapter.ViewHolder from an inflated check-item row,
 * and clears them on unbind. ButterKnife.bind, called in the holder's constructor, reaches this
 * class by the holder's class name. The lookups therefore run once per inflated row, and a
 * recycled row keeps its fields.
 */
package com.syneren.physicalinventory.ui.adapter.storage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcCheckItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, so a second unbind throws.
   */
  private HcCheckItemAdapter.ViewHolder target;

  public HcCheckItemAdapter$ViewHolder_ViewBinding(HcCheckItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws and names the field.
    // Adding or renaming a view in the row layout therefore means changing this list and the
    // holder together.
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemType = Utils.findRequiredViewAsType(source, R.id.tvItemType, "field 'tvItemType'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.tvGoodCode = Utils.findRequiredViewAsType(source, R.id.tvGoodCode, "field 'tvGoodCode'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
    // The photo view's id is img_photo although the field is imgPhoto. The id, not the field name,
    // must match the layout.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tvStockNum, "field 'tvStockNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvRealNum = Utils.findRequiredViewAsType(source, R.id.tvRealNum, "field 'tvRealNum'", TextView.class);
    target.imgCheckRingRatio = Utils.findRequiredViewAsType(source, R.id.imgCheckRingRatio, "field 'imgCheckRingRatio'", ImageView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tvRealMoney, "field 'tvRealMoney'", TextView.class);
    target.tvHcCheckUser = Utils.findRequiredViewAsType(source, R.id.tvHcCheckUser, "field 'tvHcCheckUser'", TextView.class);
    target.tvHcCheckTime = Utils.findRequiredViewAsType(source, R.id.tvHcCheckTime, "field 'tvHcCheckTime'", TextView.class);
    target.layoutRealCheck = Utils.findRequiredViewAsType(source, R.id.layoutRealCheck, "field 'layoutRealCheck'", LinearLayout.class);
    target.layoutHcCheckMessage = Utils.findRequiredViewAsType(source, R.id.layoutHcCheckMessage, "field 'layoutHcCheckMessage'", LinearLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the fields can still be cleared after target is reset.
    HcCheckItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemCode = null;
    target.tvItemName = null;
    target.tvItemType = null;
    target.tvBatch = null;
    target.tvGoodCode = null;
    target.tvSpecs = null;
    target.imgPhoto = null;
    target.tvUnit = null;
    target.tvPrice = null;
    target.tvStockNum = null;
    target.tvMoney = null;
    target.tvRealNum = null;
    target.imgCheckRingRatio = null;
    target.tvRealMoney = null;
    target.tvHcCheckUser = null;
    target.tvHcCheckTime = null;
    target.layoutRealCheck = null;
    target.layoutHcCheckMessage = null;
    target.layoutRoot = null;
  }
}
