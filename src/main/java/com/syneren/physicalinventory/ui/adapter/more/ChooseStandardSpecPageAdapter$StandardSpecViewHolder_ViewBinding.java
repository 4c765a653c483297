/*
 * Connects a StandardSpecViewHolder to the nine views of a spec row, finding each by id in the
 * source view and casting it to its field's type, and releases them on unbind. Each lookup is
 * required, so a layout without one of these ids fails when the binding is built rather than later
 * when the field is used. The target is held only from construction until the first unbind call.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseStandardSpecPageAdapter$StandardSpecViewHolder_ViewBinding implements Unbinder {
  private ChooseStandardSpecPageAdapter.StandardSpecViewHolder target;

  public ChooseStandardSpecPageAdapter$StandardSpecViewHolder_ViewBinding(
      ChooseStandardSpecPageAdapter.StandardSpecViewHolder target, View source) {
    this.target = target;

    target.tvStandardSpecState = Utils.findRequiredViewAsType(source, R.id.tvStandardSpecState, "field 'tvStandardSpecState'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvStandardSpec = Utils.findRequiredViewAsType(source, R.id.tvStandardSpec, "field 'tvStandardSpec'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvOriginalValue = Utils.findRequiredViewAsType(source, R.id.tvOriginalValue, "field 'tvOriginalValue'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.rootStandardSpecLayout = Utils.findRequiredViewAsType(source, R.id.rootStandardSpecLayout, "field 'rootStandardSpecLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseStandardSpecPageAdapter.StandardSpecViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first marks the binding as cleared, so any later unbind call
    // hits the check above and throws.
    this.target = null;

    // Nulling each view field means the holder no longer keeps references to the inflated row once
    // it is unbound.
    target.tvStandardSpecState = null;
    target.tvAssetName = null;
    target.imgDetail = null;
    target.cbChoose = null;
    target.tvStandardSpec = null;
    target.tvMeasureUnit = null;
    target.tvOriginalValue = null;
    target.imgAssetPhoto = null;
    target.rootStandardSpecLayout = null;
  }
}
