/*
 * Connects each view field of the detail list's row holder to its view inside an inflated row, and
 * later disconnects them. The constructor looks up every field's view by id within the given row
 * view and assigns it. unbind clears the same fields in the same order. The two must stay in step
 * with the holder's annotated fields and with the ids in the row layout. Binding happens once per
 * holder, and unbind may then be called only once.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewManageAssetOrderDetailRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private NewManageAssetOrderDetailRvAdapter.ViewHolder target;

  @UiThread
  public NewManageAssetOrderDetailRvAdapter$ViewHolder_ViewBinding(
      NewManageAssetOrderDetailRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given type. The quoted text
    // names the field in the error thrown when the view is absent or has another type.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    target.layoutOriginalUser = Utils.findRequiredViewAsType(source, R.id.layoutOriginalUser, "field 'layoutOriginalUser'", LinearLayout.class);
    target.tvAssetOriginalUser = Utils.findRequiredViewAsType(source, R.id.tvAssetOriginalUser, "field 'tvAssetOriginalUser'", TextView.class);
    target.layoutBuyDate = Utils.findRequiredViewAsType(source, R.id.layoutBuyDate, "field 'layoutBuyDate'", LinearLayout.class);
    target.tvAssetBuyDate = Utils.findRequiredViewAsType(source, R.id.tvAssetBuyDate, "field 'tvAssetBuyDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewManageAssetOrderDetailRvAdapter.ViewHolder target = this.target;
    // Repeated calls throw, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this holder's references to the row's views. The views themselves
    // are left untouched.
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
