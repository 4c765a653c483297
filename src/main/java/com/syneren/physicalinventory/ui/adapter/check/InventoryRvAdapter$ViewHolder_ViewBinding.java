/*
 * Binds the view fields of an inventory list row holder to the views inside its inflated row
 * layout, and clears them again. The constructor looks up each of the fourteen views by id under
 * the source view and casts it to the field's type. Unbind then nulls every one of those fields
 * and drops the holder reference, so it can run only once per binding.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;

public class InventoryRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private InventoryRvAdapter.ViewHolder target;

  @UiThread
  public InventoryRvAdapter$ViewHolder_ViewBinding(InventoryRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is absent from the row layout or the
    // found view cannot be cast to the given class, and the quoted field name is used only in that
    // error message.
    target.imgBoundRFIDAsset = Utils.findRequiredViewAsType(source, R.id.imgBoundRFIDAsset, "field 'imgBoundRFIDAsset'", ImageView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.flAssetUsedMessage = Utils.findRequiredViewAsType(source, R.id.flAssetUsedMessage, "field 'flAssetUsedMessage'", TagFlowLayout.class);
    target.tvAssetAddressType = Utils.findRequiredViewAsType(source, R.id.tvAssetAddressType, "field 'tvAssetAddressType'", TextView.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.layoutAssetUseMessage = Utils.findRequiredViewAsType(source, R.id.layoutAssetUseMessage, "field 'layoutAssetUseMessage'", LinearLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layoutDelete, "field 'layoutDelete'", LinearLayout.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryRvAdapter.ViewHolder target = this.target;
    // The check comes before the fields are cleared, so a second call fails here without touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the holder is not kept alive by this binding once it is
    // released.
    this.target = null;

    // Nulling the view fields lets the row's views be released even while the holder object itself
    // is still reachable.
    target.imgBoundRFIDAsset = null;
    target.tvAssetName = null;
    target.tvAssetBarcode = null;
    target.flAssetUsedMessage = null;
    target.tvAssetAddressType = null;
    target.tvAssetAddress = null;
    target.tvAssetSN = null;
    target.tvAssetSpace = null;
    target.imgPhoto = null;
    target.layoutAssetUseMessage = null;
    target.layoutDelete = null;
    target.layoutButtons = null;
    target.layoutContent = null;
    target.flAssetLabels = null;
  }
}
