/*
 * Connects the nineteen views of a consumable check detail card to
 * HcCheckItemOtherAdapter.ViewHolder fields and releases them. The constructor looks up each id in
 * the row view and casts it to the field's type, throwing if any lookup fails. unbind then nulls
 * every field once; a repeated call throws.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcCheckItemOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HcCheckItemOtherAdapter.ViewHolder target;

  /**
   * target is kept so unbind can reach the same holder later.
   */
  public HcCheckItemOtherAdapter$ViewHolder_ViewBinding(HcCheckItemOtherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.tvItemType = Utils.findRequiredViewAsType(source, R.id.tvItemType, "field 'tvItemType'", TextView.class);
    target.tvGoodCode = Utils.findRequiredViewAsType(source, R.id.tvGoodCode, "field 'tvGoodCode'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
    // The view id is img_photo while the field is imgPhoto; the quoted name in the error message
    // follows the field.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tvStockNum, "field 'tvStockNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvRealNum = Utils.findRequiredViewAsType(source, R.id.tvRealNum, "field 'tvRealNum'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tvRealMoney, "field 'tvRealMoney'", TextView.class);
    target.tvHcCheckUser = Utils.findRequiredViewAsType(source, R.id.tvHcCheckUser, "field 'tvHcCheckUser'", TextView.class);
    target.tvHcCheckTime = Utils.findRequiredViewAsType(source, R.id.tvHcCheckTime, "field 'tvHcCheckTime'", TextView.class);
    // These three LinearLayouts are the counted-figures block, the tappable card root and the
    // checker block, which the adapter shows or hides per item.
    target.layoutRealCheck = Utils.findRequiredViewAsType(source, R.id.layoutRealCheck, "field 'layoutRealCheck'", LinearLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
    target.layoutHcCheckMessage = Utils.findRequiredViewAsType(source, R.id.layoutHcCheckMessage, "field 'layoutHcCheckMessage'", LinearLayout.class);
    // The state icon view whose visibility and drawable the adapter sets from the check state.
    target.imgCheckRingRatio = Utils.findRequiredViewAsType(source, R.id.imgCheckRingRatio, "field 'imgCheckRingRatio'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading and nulling target before clearing the fields makes a repeated unbind throw.
    HcCheckItemOtherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its view references after release.
    target.tvItemName = null;
    target.tvItemCode = null;
    target.tvBatch = null;
    target.tvItemType = null;
    target.tvGoodCode = null;
    target.tvSpecs = null;
    target.imgPhoto = null;
    target.tvUnit = null;
    target.tvPrice = null;
    target.tvStockNum = null;
    target.tvMoney = null;
    target.tvRealNum = null;
    target.tvRealMoney = null;
    target.tvHcCheckUser = null;
    target.tvHcCheckTime = null;
    target.layoutRealCheck = null;
    target.layoutRoot = null;
    target.layoutHcCheckMessage = null;
    target.imgCheckRingRatio = null;
  }
}
