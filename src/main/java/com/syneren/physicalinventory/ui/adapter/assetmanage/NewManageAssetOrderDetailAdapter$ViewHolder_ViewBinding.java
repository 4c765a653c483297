/*
 * Connects one row's views to the fields of the order-detail adapter's ViewHolder, and later
 * disconnects them. The constructor finds all thirteen views by id under the row's root view and
 * casts each to its type. The layout must contain every id, including the original-user and
 * buy-date rows, or the lookup throws. unbind clears the stored holder first and then nulls each
 * field, so it can run only once.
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

public class NewManageAssetOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; null after unbind, which is how a repeated unbind is detected.
   */
  private NewManageAssetOrderDetailAdapter.ViewHolder target;

  public NewManageAssetOrderDetailAdapter$ViewHolder_ViewBinding(
      NewManageAssetOrderDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    // These four bindings go beyond the asset-detail row. They make this holder require the
    // original-user and buy-date views as well.
    target.layoutOriginalUser = Utils.findRequiredViewAsType(source, R.id.layoutOriginalUser, "field 'layoutOriginalUser'", LinearLayout.class);
    target.tvAssetOriginalUser = Utils.findRequiredViewAsType(source, R.id.tvAssetOriginalUser, "field 'tvAssetOriginalUser'", TextView.class);
    target.layoutBuyDate = Utils.findRequiredViewAsType(source, R.id.layoutBuyDate, "field 'layoutBuyDate'", LinearLayout.class);
    target.tvAssetBuyDate = Utils.findRequiredViewAsType(source, R.id.tvAssetBuyDate, "field 'tvAssetBuyDate'", TextView.class);
  }

  @Override
  public void unbind() {
    NewManageAssetOrderDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds the holder already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.imgPhoto = null;
    target.tvAssetBarcode = null;
    target.tvAssetName = null;
    target.tvAssetSpace = null;
    target.tvAssetSN = null;
    target.tvAssetUseCompany = null;
    target.tvAssetAddress = null;
    target.cbChoose = null;
    target.layoutItem = null;
    target.layoutOriginalUser = null;
    target.tvAssetOriginalUser = null;
    target.layoutBuyDate = null;
    target.tvAssetBuyDate = null;
  }
}
