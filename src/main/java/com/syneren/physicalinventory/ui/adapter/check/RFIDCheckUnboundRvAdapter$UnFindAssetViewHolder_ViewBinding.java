/*
 * Attaches the child views of one list row to the fields of an UnFindAssetViewHolder, and later
 * detaches them. The constructor looks up thirteen views by resource id under the given root,
 * checks each against its expected widget class and stores it on the holder.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has another type, so a
 * layout lacking any of these ids fails when the row is created. unbind may run only once; it
 * releases the holder and sets the same thirteen fields back to null.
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

public class RFIDCheckUnboundRvAdapter$UnFindAssetViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between construction and unbind; its null value afterwards is how a repeated
   * unbind is recognised.
   */
  private RFIDCheckUnboundRvAdapter.UnFindAssetViewHolder target;

  /**
   * source must be the inflated row root containing every id below; the quoted field names serve
   * only to label the error if a lookup fails.
   */
  public RFIDCheckUnboundRvAdapter$UnFindAssetViewHolder_ViewBinding(
      RFIDCheckUnboundRvAdapter.UnFindAssetViewHolder target, View source) {
    this.target = target;

    target.imgBoundRFIDAsset = Utils.findRequiredViewAsType(source, R.id.imgBoundRFIDAsset, "field 'imgBoundRFIDAsset'", ImageView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetState = Utils.findRequiredViewAsType(source, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.flAssetUsedMessage = Utils.findRequiredViewAsType(source, R.id.flAssetUsedMessage, "field 'flAssetUsedMessage'", TagFlowLayout.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetAddressType = Utils.findRequiredViewAsType(source, R.id.tvAssetAddressType, "field 'tvAssetAddressType'", TextView.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.layoutAssetUseMessage = Utils.findRequiredViewAsType(source, R.id.layoutAssetUseMessage, "field 'layoutAssetUseMessage'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    RFIDCheckUnboundRvAdapter.UnFindAssetViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the local copy is the only one
    // used for the nulling below.
    this.target = null;

    target.imgBoundRFIDAsset = null;
    target.tvAssetName = null;
    target.tvAssetState = null;
    target.tvAssetBarcode = null;
    target.flAssetUsedMessage = null;
    target.tvAssetSN = null;
    target.tvAssetSpace = null;
    target.tvAssetAddressType = null;
    target.tvAssetAddress = null;
    target.imgPhoto = null;
    target.layoutAssetUseMessage = null;
    target.layoutContent = null;
    target.flAssetLabels = null;
  }
}
