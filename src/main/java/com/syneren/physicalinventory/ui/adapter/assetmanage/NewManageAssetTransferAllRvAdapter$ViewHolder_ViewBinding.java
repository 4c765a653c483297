/*
 * Wires the list row's views into the fields of a NewManageAssetTransferAllRvAdapter.ViewHolder
 * and later releases them. The constructor looks up fourteen views in the inflated row by resource
 * id and assigns them to the holder. unbind clears those same fields and drops the holder
 * reference, so a binding can be released only once.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewManageAssetTransferAllRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null is what marks this
   * binding as already released.
   */
  private NewManageAssetTransferAllRvAdapter.ViewHolder target;

  public NewManageAssetTransferAllRvAdapter$ViewHolder_ViewBinding(
      NewManageAssetTransferAllRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field from its description if the id is absent
    // from the row or the view is not of the requested class.
    target.tvAssetTransferNo = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferNo, "field 'tvAssetTransferNo'", TextView.class);
    target.tvAssetTransferOutManager = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferOutManager, "field 'tvAssetTransferOutManager'", TextView.class);
    target.tvAssetTransferOutCount = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferOutCount, "field 'tvAssetTransferOutCount'", TextView.class);
    target.imgAssetTransferState = Utils.findRequiredViewAsType(source, R.id.imgAssetTransferState, "field 'imgAssetTransferState'", ImageView.class);
    target.tvAssetTransferState = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferState, "field 'tvAssetTransferState'", TextView.class);
    target.tvTransferChangeDate = Utils.findRequiredViewAsType(source, R.id.tvTransferChangeDate, "field 'tvTransferChangeDate'", TextView.class);
    target.tvTransferInManager = Utils.findRequiredViewAsType(source, R.id.tvTransferInManager, "field 'tvTransferInManager'", TextView.class);
    target.tvTransferInUseCompany = Utils.findRequiredViewAsType(source, R.id.tvTransferInUseCompany, "field 'tvTransferInUseCompany'", TextView.class);
    // The two divider fields are declared as plain View, so they are fetched without a type check.
    target.lineTransferButtonTop = Utils.findRequiredView(source, R.id.lineTransferButtonTop, "field 'lineTransferButtonTop'");
    target.layoutCancleTransfer = Utils.findRequiredViewAsType(source, R.id.layoutCancleTransfer, "field 'layoutCancleTransfer'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layoutConfirmTransferIn = Utils.findRequiredViewAsType(source, R.id.layoutConfirmTransferIn, "field 'layoutConfirmTransferIn'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.layoutTransferState = Utils.findRequiredViewAsType(source, R.id.layoutTransferState, "field 'layoutTransferState'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewManageAssetTransferAllRvAdapter.ViewHolder target = this.target;
    // A second call to unbind finds the reference already null and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row views be collected even if the holder outlives this
    // binding.
    target.tvAssetTransferNo = null;
    target.tvAssetTransferOutManager = null;
    target.tvAssetTransferOutCount = null;
    target.imgAssetTransferState = null;
    target.tvAssetTransferState = null;
    target.tvTransferChangeDate = null;
    target.tvTransferInManager = null;
    target.tvTransferInUseCompany = null;
    target.lineTransferButtonTop = null;
    target.layoutCancleTransfer = null;
    target.line = null;
    target.layoutConfirmTransferIn = null;
    target.rootLayout = null;
    target.layoutTransferState = null;
  }
}
