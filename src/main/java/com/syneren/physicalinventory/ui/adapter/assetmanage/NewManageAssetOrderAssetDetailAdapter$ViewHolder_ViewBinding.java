/*
 * Connects one asset row's views to the fields of the asset-detail adapter's ViewHolder, and later
 * disconnects them. The constructor looks up each view by id under the row's root view and casts
 * it to its widget type. ButterKnife's Utils.findRequiredViewAsType throws if an id is missing, so
 * the row layout must contain all nine ids. unbind works once per binding: it clears the stored
 * holder before nulling the fields, so a second call throws instead of running again.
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

public class NewManageAssetOrderAssetDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it stays set until unbind, and null means the bindings were
   * already cleared.
   */
  private NewManageAssetOrderAssetDetailAdapter.ViewHolder target;

  public NewManageAssetOrderAssetDetailAdapter$ViewHolder_ViewBinding(
      NewManageAssetOrderAssetDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the id or its type does not
    // match the layout.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewManageAssetOrderAssetDetailAdapter.ViewHolder target = this.target;
    // Checking and clearing the stored holder before touching its fields makes a repeated unbind
    // fail fast rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.tvAssetBarcode = null;
    target.tvAssetName = null;
    target.tvAssetSpace = null;
    target.tvAssetSN = null;
    target.tvAssetUseCompany = null;
    target.tvAssetAddress = null;
    target.cbChoose = null;
    target.layoutItem = null;
  }
}
