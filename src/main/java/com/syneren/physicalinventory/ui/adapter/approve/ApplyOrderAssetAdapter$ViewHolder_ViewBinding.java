/*
 * Binds each view field of an ApplyOrderAssetAdapter.ViewHolder to the matching child of one
 * inflated row, and later clears those fields again. The constructor looks up fourteen ids in the
 * source view and assigns them to the holder's package-visible fields. unbind drops the holder
 * reference and nulls the same fields, and it may run only once per binding.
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

public class ApplyOrderAssetAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ApplyOrderAssetAdapter.ViewHolder target;

  /**
   * Each lookup is required: if an id is missing from source, or the view is not of the requested
   * class, Utils throws an exception that names the quoted field rather than leaving the field
   * null.
   */
  public ApplyOrderAssetAdapter$ViewHolder_ViewBinding(ApplyOrderAssetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.tvAssetBarCode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarCode, "field 'tvAssetBarCode'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvOwnCompany, "field 'tvOwnCompany'", TextView.class);
    target.tvCurrentInCompany = Utils.findRequiredViewAsType(source, R.id.tvCurrentInCompany, "field 'tvCurrentInCompany'", TextView.class);
    target.tvStorageAddress = Utils.findRequiredViewAsType(source, R.id.tvStorageAddress, "field 'tvStorageAddress'", TextView.class);
    target.tvIsSendedGood = Utils.findRequiredViewAsType(source, R.id.tvIsSendedGood, "field 'tvIsSendedGood'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.rootStandardSpecLayout = Utils.findRequiredViewAsType(source, R.id.rootStandardSpecLayout, "field 'rootStandardSpecLayout'", LinearLayout.class);
    target.tvGoodStateLable = Utils.findRequiredViewAsType(source, R.id.tvGoodStateLable, "field 'tvGoodStateLable'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyOrderAssetAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from referencing the row's views; each field bound in
    // the constructor is cleared here.
    target.tvAssetName = null;
    target.imgDetail = null;
    target.tvAssetBarCode = null;
    target.cbChoose = null;
    target.tvSpecs = null;
    target.tvMeasureUnit = null;
    target.tvOwnCompany = null;
    target.tvCurrentInCompany = null;
    target.tvStorageAddress = null;
    target.tvIsSendedGood = null;
    target.imgAssetPhoto = null;
    target.rootStandardSpecLayout = null;
    target.tvGoodStateLable = null;
    target.tvAssetSN = null;
  }
}
