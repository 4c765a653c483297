/*
 * Copies the inflated row views of a NewAssetTransferConfirmAdapter row into its ViewHolder's
 * fields, and clears them again later. The constructor looks up each id under the given source
 * view using ButterKnife's Utils helpers. Those helpers throw if a required view is missing or has
 * the wrong type. unbind nulls the same fields and drops the stored holder, so each binding can be
 * cleared only once.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewAssetTransferConfirmAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; it becomes null once the bindings are cleared.
   */
  private NewAssetTransferConfirmAdapter.ViewHolder target;

  public NewAssetTransferConfirmAdapter$ViewHolder_ViewBinding(
      NewAssetTransferConfirmAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTransferNo = Utils.findRequiredViewAsType(source, R.id.tvTransferNo, "field 'tvTransferNo'", TextView.class);
    target.imgTransferDetail = Utils.findRequiredViewAsType(source, R.id.imgTransferDetail, "field 'imgTransferDetail'", ImageView.class);
    target.tvTransferOutDate = Utils.findRequiredViewAsType(source, R.id.tvTransferOutDate, "field 'tvTransferOutDate'", TextView.class);
    target.tvTransferOutManager = Utils.findRequiredViewAsType(source, R.id.tvTransferOutManager, "field 'tvTransferOutManager'", TextView.class);
    target.tvTransferInManager = Utils.findRequiredViewAsType(source, R.id.tvTransferInManager, "field 'tvTransferInManager'", TextView.class);
    target.tvTransferInUseCompany = Utils.findRequiredViewAsType(source, R.id.tvTransferInUseCompany, "field 'tvTransferInUseCompany'", TextView.class);
    target.tvTransferInAssetCount = Utils.findRequiredViewAsType(source, R.id.tvTransferInAssetCount, "field 'tvTransferInAssetCount'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.btnConfirmTransferIn = Utils.findRequiredViewAsType(source, R.id.btnConfirmTransferIn, "field 'btnConfirmTransferIn'", LinearLayout.class);
    // The holder declares lineTop as a plain View, so this lookup needs no type check or cast.
    target.lineTop = Utils.findRequiredView(source, R.id.lineTop, "field 'lineTop'");
  }

  @Override
  public void unbind() {
    NewAssetTransferConfirmAdapter.ViewHolder target = this.target;
    // Because the holder reference was nulled on the first call, a second unbind ends here with an
    // exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransferNo = null;
    target.imgTransferDetail = null;
    target.tvTransferOutDate = null;
    target.tvTransferOutManager = null;
    target.tvTransferInManager = null;
    target.tvTransferInUseCompany = null;
    target.tvTransferInAssetCount = null;
    target.cbChoose = null;
    target.btnConfirmTransferIn = null;
    target.lineTop = null;
  }
}
