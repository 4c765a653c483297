/*
 * Attaches the six child views of a hand-over list row to the fields of an
 * AssetHandOverAdapter.ViewHolder, and later detaches them. The constructor looks up each view by
 * id in the inflated row. Utils.findRequiredViewAsType fails when a view is missing or has the
 * wrong class, so the layout must contain every id listed. unbind may be called once after
 * construction.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetHandOverAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  private AssetHandOverAdapter.ViewHolder target;

  public AssetHandOverAdapter$ViewHolder_ViewBinding(AssetHandOverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup's string names the field in ButterKnife's error message if the view is not
    // found.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvHandOverNo = Utils.findRequiredViewAsType(source, R.id.tvHandOverNo, "field 'tvHandOverNo'", TextView.class);
    target.tvHandOverDetail = Utils.findRequiredViewAsType(source, R.id.tvHandOverDetail, "field 'tvHandOverDetail'", TextView.class);
    target.tvSponsorDate = Utils.findRequiredViewAsType(source, R.id.tvSponsorDate, "field 'tvSponsorDate'", TextView.class);
    target.tvHandOverBeforeManager = Utils.findRequiredViewAsType(source, R.id.tvHandOverBeforeManager, "field 'tvHandOverBeforeManager'", TextView.class);
    target.tvHandOverAssetCount = Utils.findRequiredViewAsType(source, R.id.tvHandOverAssetCount, "field 'tvHandOverAssetCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetHandOverAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.tvHandOverNo = null;
    target.tvHandOverDetail = null;
    target.tvSponsorDate = null;
    target.tvHandOverBeforeManager = null;
    target.tvHandOverAssetCount = null;
  }
}
