/*
 * Fills the nine view fields of an asset-row holder from its row view and clears them again on
 * unbind. The constructor looks up each view by its resource id inside the given source view,
 * checks its type and stores it on the holder. unbind drops the stored holder first and then sets
 * every field back to null, so a second call fails instead of running twice. Construction must
 * come before unbind, and the layout passed as source must contain every listed id.
 */
package com.syneren.physicalinventory.ui.adapter.employee;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetListOfEmployeeAdapter$AssetOfEmployeeViewHoder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private AssetListOfEmployeeAdapter.AssetOfEmployeeViewHoder target;

  @UiThread
  public AssetListOfEmployeeAdapter$AssetOfEmployeeViewHoder_ViewBinding(
      AssetListOfEmployeeAdapter.AssetOfEmployeeViewHoder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so a layout missing any of these nine ids breaks creation of the row
    // holder.
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetTypeName = Utils.findRequiredViewAsType(source, R.id.tvAssetTypeName, "field 'tvAssetTypeName'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
    target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetListOfEmployeeAdapter.AssetOfEmployeeViewHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks the binding as released, so the check above
    // rejects any later call.
    this.target = null;

    target.tvAssetName = null;
    target.tvAssetBarcode = null;
    target.tvAssetTypeName = null;
    target.imgAssetPhoto = null;
    target.tvUseCompany = null;
    target.tvUseDep = null;
    target.tvAddress = null;
    target.tvMoney = null;
    target.rootLayout = null;
  }
}
