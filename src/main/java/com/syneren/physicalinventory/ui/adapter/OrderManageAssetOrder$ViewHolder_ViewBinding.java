/*
 * Copies references to the views of one inflated item layout into the fields of
 * OrderManageAssetOrder.ViewHolder, and clears them again on request. The constructor looks up
 * each view by its id in the source view and assigns it to the matching holder field. unbind then
 * nulls those same fields and drops the stored target, so the holder no longer references the item
 * views. The constructor must run first, and unbind may succeed only once per instance.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class OrderManageAssetOrder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as already
   * cleared.
   */
  private OrderManageAssetOrder.ViewHolder target;

  public OrderManageAssetOrder$ViewHolder_ViewBinding(OrderManageAssetOrder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the found view is not of the
    // given class; the quoted string names the field in that error message.
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
    target.tvLableOriginalUser = Utils.findRequiredViewAsType(source, R.id.tvLableOriginalUser, "field 'tvLableOriginalUser'", TextView.class);
    target.tvAssetOriginalUser = Utils.findRequiredViewAsType(source, R.id.tvAssetOriginalUser, "field 'tvAssetOriginalUser'", TextView.class);
    target.layoutOriginalUser = Utils.findRequiredViewAsType(source, R.id.layoutOriginalUser, "field 'layoutOriginalUser'", LinearLayout.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    target.tvAssetBuyDate = Utils.findRequiredViewAsType(source, R.id.tvAssetBuyDate, "field 'tvAssetBuyDate'", TextView.class);
    target.layoutBuyDate = Utils.findRequiredViewAsType(source, R.id.layoutBuyDate, "field 'layoutBuyDate'", LinearLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    // Uses the untyped lookup because the holder declares this field as a plain View, so no cast
    // or type check is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    target.tvOverUse = Utils.findRequiredViewAsType(source, R.id.tvOverUse, "field 'tvOverUse'", TextView.class);
    target.imgCheckDetail = Utils.findRequiredViewAsType(source, R.id.imgCheckDetail, "field 'imgCheckDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageAssetOrder.ViewHolder target = this.target;
    // A second unbind on the same instance fails here instead of silently nulling fields of a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the set of fields assigned in the constructor, so none of them keeps an item
    // view reachable through the holder.
    target.tvAssetName = null;
    target.tvAssetBarcode = null;
    target.tvAssetSpace = null;
    target.tvAssetSN = null;
    target.tvAssetUseCompany = null;
    target.tvLableOriginalUser = null;
    target.tvAssetOriginalUser = null;
    target.layoutOriginalUser = null;
    target.tvAssetAddress = null;
    target.tvAssetBuyDate = null;
    target.layoutBuyDate = null;
    target.imgPhoto = null;
    target.line = null;
    target.cbChoose = null;
    target.layoutItem = null;
    target.tvOverUse = null;
    target.imgCheckDetail = null;
  }
}
