/*
 * Looks up five views of the asset-overview page in the given root, stores them in the fragment's
 * fields, and clears those fields again on unbind. It sets no click handlers and has no
 * constructor that uses a window, so the fragment must pass in its own inflated view as the
 * source.
 */
package com.syneren.physicalinventory.ui.inventory.physical;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * Binder in the generated style for the views that AssetOverViewFragment declares with @BindView.
 */
public class AssetOverViewFragment_ViewBinding implements Unbinder {
  private AssetOverViewFragment target;

  public AssetOverViewFragment_ViewBinding(AssetOverViewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.tvManagePeople = Utils.findRequiredViewAsType(source, R.id.tvManagePeople, "field 'tvManagePeople'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvBuyDate = Utils.findRequiredViewAsType(source, R.id.tvBuyDate, "field 'tvBuyDate'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssetOverViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above instead of
    // running again.
    this.target = null;

    target.tvManagePeople = null;
    target.tvAssetSpace = null;
    target.tvBuyDate = null;
    target.tvAssetSN = null;
    target.imgAssetPhoto = null;
  }
}
