/*
 * Connects the fifteen fields of the transfer-detail row holder to the views of an inflated item
 * layout, and clears them again later. The constructor looks up each view by id in the source view
 * and stores it in the holder. Unbind reverses this once: it drops the holder reference and every
 * view field so the views can be released.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewManageAssetTransferDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private NewManageAssetTransferDetailAdapter.ViewHolder target;

  /**
   * ButterKnife.bind(this, view) in the holder reaches this constructor. Each required lookup
   * throws if the id is absent from the layout or has the wrong type, and the quoted field name
   * goes into that error message.
   */
  public NewManageAssetTransferDetailAdapter$ViewHolder_ViewBinding(NewManageAssetTransferDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
    target.tvAssetUseDep = Utils.findRequiredViewAsType(source, R.id.tvAssetUseDep, "field 'tvAssetUseDep'", TextView.class);
    target.tvAssetUserName = Utils.findRequiredViewAsType(source, R.id.tvAssetUserName, "field 'tvAssetUserName'", TextView.class);
    target.tvAssetAddressType = Utils.findRequiredViewAsType(source, R.id.tvAssetAddressType, "field 'tvAssetAddressType'", TextView.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    // The divider field is a plain View, so this lookup checks only that the view exists, not its
    // type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    target.tvAssetTransferInDate = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferInDate, "field 'tvAssetTransferInDate'", TextView.class);
    target.tvAssetTransferState = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferState, "field 'tvAssetTransferState'", TextView.class);
  }

  @Override
  public void unbind() {
    NewManageAssetTransferDetailAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetName = null;
    target.tvAssetBarcode = null;
    target.tvAssetSpace = null;
    target.tvAssetSN = null;
    target.tvAssetUseCompany = null;
    target.tvAssetUseDep = null;
    target.tvAssetUserName = null;
    target.tvAssetAddressType = null;
    target.tvAssetAddress = null;
    target.imgPhoto = null;
    target.line = null;
    target.cbChoose = null;
    target.layoutItem = null;
    target.tvAssetTransferInDate = null;
    target.tvAssetTransferState = null;
  }
}
