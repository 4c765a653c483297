/*
 * Wires the views of one row of the order-asset-detail list into an
 * ApplyAssetOrderDetailAdapter.ViewHolder, and later releases them. The constructor looks up each
 * view by its resource id under the row root and stores it in the holder field of the same name.
 * unbind nulls those same fields. It can run only once, because a second call throws.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ApplyAssetOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and a repeated unbind is detected that way.
   */
  private ApplyAssetOrderDetailAdapter.ViewHolder target;

  public ApplyAssetOrderDetailAdapter$ViewHolder_ViewBinding(ApplyAssetOrderDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the given class. So the row layout must contain all thirteen views with these
    // ids and types.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
    target.tvLableOriginalUser = Utils.findRequiredViewAsType(source, R.id.tvLableOriginalUser, "field 'tvLableOriginalUser'", TextView.class);
    target.tvAssetOriginalUser = Utils.findRequiredViewAsType(source, R.id.tvAssetOriginalUser, "field 'tvAssetOriginalUser'", TextView.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    target.layoutOriginalUser = Utils.findRequiredViewAsType(source, R.id.layoutOriginalUser, "field 'layoutOriginalUser'", LinearLayout.class);
    target.imgCheckDetail = Utils.findRequiredViewAsType(source, R.id.imgCheckDetail, "field 'imgCheckDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplyAssetOrderDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent. The local copy is then used to null
    // each view field, so the holder no longer keeps the row's views alive.
    this.target = null;

    target.imgPhoto = null;
    target.tvAssetBarcode = null;
    target.tvAssetName = null;
    target.tvAssetSpace = null;
    target.tvAssetSN = null;
    target.tvAssetUseCompany = null;
    target.tvLableOriginalUser = null;
    target.tvAssetOriginalUser = null;
    target.tvAssetAddress = null;
    target.cbChoose = null;
    target.layoutItem = null;
    target.layoutOriginalUser = null;
    target.imgCheckDetail = null;
  }
}
