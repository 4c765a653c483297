/*
 * Connects the twelve fields of the transfer-in order row holder to the views of an inflated item
 * layout, and clears them again on unbind. The constructor resolves each id in the source view and
 * stores the view in the holder. Unbind runs once, nulling the holder reference and every view
 * field.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewManageAssetTransferInRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which marks the bindings as cleared.
   */
  private NewManageAssetTransferInRvAdapter.ViewHolder target;

  /**
   * Reached from ButterKnife.bind(this, itemView) in the holder's constructor. Any id missing from
   * the layout, or of the wrong type, makes its lookup throw, with the quoted field name in the
   * message.
   */
  public NewManageAssetTransferInRvAdapter$ViewHolder_ViewBinding(NewManageAssetTransferInRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAssetTransferNo = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferNo, "field 'tvAssetTransferNo'", TextView.class);
    target.tvAssetTransferOutManager = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferOutManager, "field 'tvAssetTransferOutManager'", TextView.class);
    target.tvAssetTransferOutCount = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferOutCount, "field 'tvAssetTransferOutCount'", TextView.class);
    target.imgAssetTransferState = Utils.findRequiredViewAsType(source, R.id.imgAssetTransferState, "field 'imgAssetTransferState'", ImageView.class);
    target.tvAssetTransferState = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferState, "field 'tvAssetTransferState'", TextView.class);
    target.tvTransferChangeDate = Utils.findRequiredViewAsType(source, R.id.tvTransferChangeDate, "field 'tvTransferChangeDate'", TextView.class);
    target.tvTransferInManager = Utils.findRequiredViewAsType(source, R.id.tvTransferInManager, "field 'tvTransferInManager'", TextView.class);
    target.tvTransferInUseCompany = Utils.findRequiredViewAsType(source, R.id.tvTransferInUseCompany, "field 'tvTransferInUseCompany'", TextView.class);
    // Only the view's presence is checked here, since the field is typed as a plain View.
    target.lineCancleTransfer = Utils.findRequiredView(source, R.id.lineCancleTransfer, "field 'lineCancleTransfer'");
    target.layoutTransferState = Utils.findRequiredViewAsType(source, R.id.layoutTransferState, "field 'layoutTransferState'", LinearLayout.class);
    target.layoutConfirmTransferIn = Utils.findRequiredViewAsType(source, R.id.layoutConfirmTransferIn, "field 'layoutConfirmTransferIn'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewManageAssetTransferInRvAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetTransferNo = null;
    target.tvAssetTransferOutManager = null;
    target.tvAssetTransferOutCount = null;
    target.imgAssetTransferState = null;
    target.tvAssetTransferState = null;
    target.tvTransferChangeDate = null;
    target.tvTransferInManager = null;
    target.tvTransferInUseCompany = null;
    target.lineCancleTransfer = null;
    target.layoutTransferState = null;
    target.layoutConfirmTransferIn = null;
    target.rootLayout = null;
  }
}
