/*
 * Connects each view field of the asset-detail row holder to its child view in an inflated row,
 * and later drops those links. The constructor looks up all seventeen ids under the source view
 * with Butter Knife's required lookups. Those lookups throw when an id is absent or the view has a
 * different type, so the row layout must contain every id. unbind nulls the same fields and may
 * run only once for each binding object.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ApplyOrderUseAssetDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private ApplyOrderUseAssetDetailAdapter.ViewHolder target;

  /**
   * Every lookup below uses the view type of its holder field, and the quoted field name becomes
   * part of the error message when a lookup fails.
   */
  public ApplyOrderUseAssetDetailAdapter$ViewHolder_ViewBinding(
      ApplyOrderUseAssetDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvOwnCompany, "field 'tvOwnCompany'", TextView.class);
    target.tvCurrentInCompany = Utils.findRequiredViewAsType(source, R.id.tvCurrentInCompany, "field 'tvCurrentInCompany'", TextView.class);
    target.layoutOriginalUser = Utils.findRequiredViewAsType(source, R.id.layoutOriginalUser, "field 'layoutOriginalUser'", LinearLayout.class);
    target.tvLableOriginalUser = Utils.findRequiredViewAsType(source, R.id.tvLableOriginalUser, "field 'tvLableOriginalUser'", TextView.class);
    target.tvAssetOriginalUser = Utils.findRequiredViewAsType(source, R.id.tvAssetOriginalUser, "field 'tvAssetOriginalUser'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    // Fetched as a plain View with no type check, because the holder declares this field as View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btnChoose, "field 'btnChoose'", LinearLayout.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvOverUse = Utils.findRequiredViewAsType(source, R.id.tvOverUse, "field 'tvOverUse'", TextView.class);
    target.imgCheckDetail = Utils.findRequiredViewAsType(source, R.id.imgCheckDetail, "field 'imgCheckDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplyOrderUseAssetDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference means the holder no longer keeps the row's views reachable
    // once the bindings are released.
    target.tvAssetName = null;
    target.tvAssetBarcode = null;
    target.tvAssetType = null;
    target.tvAssetSpace = null;
    target.tvMeasureUnit = null;
    target.tvOwnCompany = null;
    target.tvCurrentInCompany = null;
    target.layoutOriginalUser = null;
    target.tvLableOriginalUser = null;
    target.tvAssetOriginalUser = null;
    target.imgPhoto = null;
    target.line = null;
    target.btnChoose = null;
    target.layoutItem = null;
    target.tvAssetSN = null;
    target.tvOverUse = null;
    target.imgCheckDetail = null;
  }
}
