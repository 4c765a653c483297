/*
 * Attaches the row views of an inflated RFID check item to the fields of a
 * RFIDCheckBoundedRvAdapter.ViewHolder, and later detaches them. The constructor looks up each
 * view by resource id inside the source view and stores it, cast to the field's type, in the
 * holder. unbind sets those same fields back to null and marks the binding as cleared. The
 * constructor must run before the holder's fields are read, and unbind may be called only once per
 * binding.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;

public class RFIDCheckBoundedRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null so that a second unbind call can be detected.
   */
  private RFIDCheckBoundedRvAdapter.ViewHolder target;

  /**
   * Each view is looked up under the given source view, so source must be the inflated row that
   * contains every one of these ids.
   */
  public RFIDCheckBoundedRvAdapter$ViewHolder_ViewBinding(RFIDCheckBoundedRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the found view is not of
    // the requested class; the quoted field name is used in that error message.
    target.imgBoundRFIDAsset = Utils.findRequiredViewAsType(source, R.id.imgBoundRFIDAsset, "field 'imgBoundRFIDAsset'", ImageView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.flAssetUsedMessage = Utils.findRequiredViewAsType(source, R.id.flAssetUsedMessage, "field 'flAssetUsedMessage'", TagFlowLayout.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetAddressType = Utils.findRequiredViewAsType(source, R.id.tvAssetAddressType, "field 'tvAssetAddressType'", TextView.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.layoutAssetUseMessage = Utils.findRequiredViewAsType(source, R.id.layoutAssetUseMessage, "field 'layoutAssetUseMessage'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.tvAssetState = Utils.findRequiredViewAsType(source, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
    target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    RFIDCheckBoundedRvAdapter.ViewHolder target = this.target;
    // Calling unbind a second time fails here with an exception rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds the
    // holder even if the steps below are cut short.
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views.
    target.imgBoundRFIDAsset = null;
    target.tvAssetName = null;
    target.tvAssetBarcode = null;
    target.flAssetUsedMessage = null;
    target.tvAssetSN = null;
    target.tvAssetSpace = null;
    target.tvAssetAddressType = null;
    target.tvAssetAddress = null;
    target.imgPhoto = null;
    target.layoutAssetUseMessage = null;
    target.layoutContent = null;
    target.tvAssetState = null;
    target.flAssetLabels = null;
  }
}
