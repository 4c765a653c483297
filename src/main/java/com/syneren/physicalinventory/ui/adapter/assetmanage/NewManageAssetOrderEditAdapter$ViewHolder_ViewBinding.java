/*
 * Connects the nine view fields of the edit list's row holder to views found by id within a row,
 * and clears them again in unbind. The constructor and unbind cover the same fields in the same
 * order. Adding a field to the holder therefore means adding it to both.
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

public class NewManageAssetOrderEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what makes a second unbind throw.
   */
  private NewManageAssetOrderEditAdapter.ViewHolder target;

  @UiThread
  public NewManageAssetOrderEditAdapter$ViewHolder_ViewBinding(
      NewManageAssetOrderEditAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws an error that names the field in its
    // message.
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
  @CallSuper
  public void unbind() {
    NewManageAssetOrderEditAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are nulled; the views themselves are left as they are.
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
