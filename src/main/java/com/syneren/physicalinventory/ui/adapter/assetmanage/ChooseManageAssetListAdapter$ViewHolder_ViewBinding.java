/*
 * Connects the eleven views of a ChooseManageAssetListAdapter.ViewHolder to the widgets of one row
 * layout, then releases them again. The constructor fills every field from the row view and fails
 * if an id is missing or has the wrong type. unbind clears both the target reference and the
 * fields, so the holder no longer refers to the row views.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;

public class ChooseManageAssetListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseManageAssetListAdapter.ViewHolder target;

  public ChooseManageAssetListAdapter$ViewHolder_ViewBinding(
      ChooseManageAssetListAdapter.ViewHolder target, View source) {
    // The target is kept so unbind can reach the same holder later.
    this.target = target;

    // Each lookup passes a description string that appears in the error raised when the id is
    // absent from the row.
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
    target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.layoutAssetDetail = Utils.findRequiredViewAsType(source, R.id.layoutAssetDetail, "field 'layoutAssetDetail'", LinearLayout.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    ChooseManageAssetListAdapter.ViewHolder target = this.target;
    // Unbinding twice is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields set to null here are the same set the constructor filled.
    target.tvAssetBarcode = null;
    target.tvAssetName = null;
    target.tvAssetType = null;
    target.tvUseCompany = null;
    target.tvUseDep = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.imgAssetPhoto = null;
    target.layoutAssetDetail = null;
    target.cbChoose = null;
    target.flAssetLabels = null;
  }
}
