/*
 * Binds the fields of an ApplyOrderBorrowAssetDetailAdapter.ViewHolder to children of one inflated
 * row, and clears them again on unbind. Twelve ids are looked up in source, and every field except
 * line is checked against a widget class. unbind nulls the same twelve fields once and rejects a
 * repeat call.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ApplyOrderBorrowAssetDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null.
   */
  private ApplyOrderBorrowAssetDetailAdapter.ViewHolder target;

  public ApplyOrderBorrowAssetDetailAdapter$ViewHolder_ViewBinding(
      ApplyOrderBorrowAssetDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvOwnCompany, "field 'tvOwnCompany'", TextView.class);
    target.tvCurrentInCompany = Utils.findRequiredViewAsType(source, R.id.tvCurrentInCompany, "field 'tvCurrentInCompany'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    // line is needed only as a plain View, so it is looked up without a type check, but it must
    // still be present.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btnChoose, "field 'btnChoose'", Button.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyOrderBorrowAssetDetailAdapter.ViewHolder target = this.target;
    // Reading the field into a local first lets the binding drop its reference before the fields
    // are cleared, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here match those assigned in the constructor one to one, so a field added
    // there must be added here too.
    target.tvAssetName = null;
    target.tvAssetBarcode = null;
    target.tvAssetType = null;
    target.tvAssetSpace = null;
    target.tvMeasureUnit = null;
    target.tvOwnCompany = null;
    target.tvCurrentInCompany = null;
    target.imgPhoto = null;
    target.line = null;
    target.btnChoose = null;
    target.layoutItem = null;
    target.tvAssetSN = null;
  }
}
