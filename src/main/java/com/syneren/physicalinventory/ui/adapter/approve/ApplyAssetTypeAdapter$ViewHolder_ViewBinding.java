/*
 * Looks up the five views of an asset-type row by resource id and stores them in
 * ApplyAssetTypeAdapter.ViewHolder. unbind nulls them again and may be called only once.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ApplyAssetTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyAssetTypeAdapter.ViewHolder target;

  public ApplyAssetTypeAdapter$ViewHolder_ViewBinding(ApplyAssetTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw an exception naming the
    // field.
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tvApplyNumber, "field 'tvApplyNumber'", TextView.class);
    target.tvSendedNumber = Utils.findRequiredViewAsType(source, R.id.tvSendedNumber, "field 'tvSendedNumber'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyAssetTypeAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetType = null;
    target.cbChoose = null;
    target.tvApplyNumber = null;
    target.tvSendedNumber = null;
    target.rootLayout = null;
  }
}
