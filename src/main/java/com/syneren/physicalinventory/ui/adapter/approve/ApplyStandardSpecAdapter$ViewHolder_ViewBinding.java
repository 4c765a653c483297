/*
 * Connects the nine view fields of the standard-spec row holder to the children of an inflated
 * row, and releases them again. Each lookup is a required one that fails when the id is missing or
 * the view has another type. The row layout therefore needs every id, cbChoose and
 * rootStandardSpecLayout included. unbind clears the fields once and throws if it is called a
 * second time.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ApplyStandardSpecAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the binding as already released.
   */
  private ApplyStandardSpecAdapter.ViewHolder target;

  public ApplyStandardSpecAdapter$ViewHolder_ViewBinding(ApplyStandardSpecAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvStandardSpec = Utils.findRequiredViewAsType(source, R.id.tvStandardSpec, "field 'tvStandardSpec'", TextView.class);
    target.tvAssetTypeName = Utils.findRequiredViewAsType(source, R.id.tvAssetTypeName, "field 'tvAssetTypeName'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tvApplyNumber, "field 'tvApplyNumber'", TextView.class);
    target.tvSendedNumber = Utils.findRequiredViewAsType(source, R.id.tvSendedNumber, "field 'tvSendedNumber'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.rootStandardSpecLayout = Utils.findRequiredViewAsType(source, R.id.rootStandardSpecLayout, "field 'rootStandardSpecLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyStandardSpecAdapter.ViewHolder target = this.target;
    // A repeated unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields ends the holder's references to the row's views.
    target.tvAssetName = null;
    target.cbChoose = null;
    target.tvStandardSpec = null;
    target.tvAssetTypeName = null;
    target.tvMeasureUnit = null;
    target.tvApplyNumber = null;
    target.tvSendedNumber = null;
    target.imgAssetPhoto = null;
    target.rootStandardSpecLayout = null;
  }
}
