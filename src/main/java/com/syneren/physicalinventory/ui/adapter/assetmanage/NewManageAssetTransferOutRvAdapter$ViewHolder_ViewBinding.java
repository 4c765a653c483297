/*
 * Wires a transfer-out list row to its holder. The constructor looks up twelve child views of the
 * row by id, checks that each is present and of the field's type, and stores it in the matching
 * ViewHolder field. unbind later sets every one of those fields back to null. The target reference
 * doubles as the bound flag, so the constructor has to run before unbind, and unbind works only
 * once; a second call throws.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewManageAssetTransferOutRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run, which is what the guard in unbind tests.
   */
  private NewManageAssetTransferOutRvAdapter.ViewHolder target;

  @UiThread
  public NewManageAssetTransferOutRvAdapter$ViewHolder_ViewBinding(
      NewManageAssetTransferOutRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description that goes into the error message when the id is
    // missing from the row or holds a view of another type. A layout that drops or retypes one of
    // these ids therefore fails here, when the holder is created, rather than at first use.
    target.tvAssetTransferNo = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferNo, "field 'tvAssetTransferNo'", TextView.class);
    target.tvAssetTransferOutManager = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferOutManager, "field 'tvAssetTransferOutManager'", TextView.class);
    target.tvAssetTransferOutCount = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferOutCount, "field 'tvAssetTransferOutCount'", TextView.class);
    target.imgAssetTransferState = Utils.findRequiredViewAsType(source, R.id.imgAssetTransferState, "field 'imgAssetTransferState'", ImageView.class);
    target.tvAssetTransferState = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferState, "field 'tvAssetTransferState'", TextView.class);
    target.tvTransferChangeDate = Utils.findRequiredViewAsType(source, R.id.tvTransferChangeDate, "field 'tvTransferChangeDate'", TextView.class);
    target.tvTransferInManager = Utils.findRequiredViewAsType(source, R.id.tvTransferInManager, "field 'tvTransferInManager'", TextView.class);
    target.tvTransferInUseCompany = Utils.findRequiredViewAsType(source, R.id.tvTransferInUseCompany, "field 'tvTransferInUseCompany'", TextView.class);
    // Uses the uncast lookup because the divider field is a plain View, so any view type under
    // this id is accepted.
    target.lineCancleTransfer = Utils.findRequiredView(source, R.id.lineCancleTransfer, "field 'lineCancleTransfer'");
    target.layoutCancleTransfer = Utils.findRequiredViewAsType(source, R.id.layoutCancleTransfer, "field 'layoutCancleTransfer'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.layoutTransferState = Utils.findRequiredViewAsType(source, R.id.layoutTransferState, "field 'layoutTransferState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewManageAssetTransferOutRvAdapter.ViewHolder target = this.target;
    // target is nulled just below before the fields are cleared, so a repeated unbind reaches this
    // check and throws IllegalStateException instead of passing silently.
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
    target.layoutCancleTransfer = null;
    target.rootLayout = null;
    target.layoutTransferState = null;
  }
}
