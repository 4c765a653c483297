/*
 * Binds each view field of the adapter's row holder to its view in an inflated row, and releases
 * those references again through unbind. The constructor looks up every id under source, checks
 * its type and assigns it to the matching holder field. unbind clears those fields and the stored
 * target, so it can run only once for each binding instance.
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

public class NewTransferConfirmAssetDetailEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private NewTransferConfirmAssetDetailEditAdapter.ViewHolder target;

  public NewTransferConfirmAssetDetailEditAdapter$ViewHolder_ViewBinding(
      NewTransferConfirmAssetDetailEditAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
    target.tvAssetAddressType = Utils.findRequiredViewAsType(source, R.id.tvAssetAddressType, "field 'tvAssetAddressType'", TextView.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    // The divider is fetched as a plain View with no class check, so any view type under this id
    // is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    target.layoutUpdate = Utils.findRequiredViewAsType(source, R.id.layoutUpdate, "field 'layoutUpdate'", LinearLayout.class);
    target.tvAssetUseDep = Utils.findRequiredViewAsType(source, R.id.tvAssetUseDep, "field 'tvAssetUseDep'", TextView.class);
    target.tvAssetUser = Utils.findRequiredViewAsType(source, R.id.tvAssetUser, "field 'tvAssetUser'", TextView.class);
    target.tvAssetTransferState = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferState, "field 'tvAssetTransferState'", TextView.class);
    target.tvAssetTransferInDate = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferInDate, "field 'tvAssetTransferInDate'", TextView.class);
  }

  @Override
  public void unbind() {
    NewTransferConfirmAssetDetailEditAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding keeps no reference to
    // the holder afterwards.
    this.target = null;

    target.imgPhoto = null;
    target.tvAssetBarcode = null;
    target.tvAssetName = null;
    target.tvAssetSpace = null;
    target.tvAssetSN = null;
    target.tvAssetUseCompany = null;
    target.tvAssetAddressType = null;
    target.tvAssetAddress = null;
    target.line = null;
    target.cbChoose = null;
    target.layoutItem = null;
    target.layoutUpdate = null;
    target.tvAssetUseDep = null;
    target.tvAssetUser = null;
    target.tvAssetTransferState = null;
    target.tvAssetTransferInDate = null;
  }
}
