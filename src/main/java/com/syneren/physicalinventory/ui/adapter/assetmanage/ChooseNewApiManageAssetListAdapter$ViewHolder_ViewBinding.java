/*
 * Binds the views of one row in the choose-asset list to the fields of
 * ChooseNewApiManageAssetListAdapter.ViewHolder, and clears them again. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's binary name and runs the constructor. The
 * constructor looks up each field's view by id in the inflated row and checks its type. unbind
 * reverses this, and it can run only once.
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

public class ChooseNewApiManageAssetListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ChooseNewApiManageAssetListAdapter.ViewHolder target;

  public ChooseNewApiManageAssetListAdapter$ViewHolder_ViewBinding(ChooseNewApiManageAssetListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type. The layout
    // must therefore keep all ten ids used here.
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
  }

  @Override
  public void unbind() {
    ChooseNewApiManageAssetListAdapter.ViewHolder target = this.target;
    // A second call fails here instead of nulling fields on a holder that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
