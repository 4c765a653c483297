/*
 * Looks up the nine row views of the return-order view holder by id in an inflated row and writes
 * them into the holder's fields, then clears those fields again on unbind. The constructor needs
 * the row view that contains every listed id, and runs on the UI thread. Unbind may be called only
 * once per binding.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewManageAssetReturnRevertRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks that the bindings were already cleared.
   */
  private NewManageAssetReturnRevertRvAdapter.ViewHolder target;

  @UiThread
  public NewManageAssetReturnRevertRvAdapter$ViewHolder_ViewBinding(NewManageAssetReturnRevertRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife puts in its error if the id is
    // missing or the view has a different type, so an incomplete layout fails here at bind time.
    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvReturnOrderNo = Utils.findRequiredViewAsType(source, R.id.tvReturnOrderNo, "field 'tvReturnOrderNo'", TextView.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tvMaker, "field 'tvMaker'", TextView.class);
    target.tvAssetReturnCount = Utils.findRequiredViewAsType(source, R.id.tvAssetReturnCount, "field 'tvAssetReturnCount'", TextView.class);
    target.tvReturnDate = Utils.findRequiredViewAsType(source, R.id.tvReturnDate, "field 'tvReturnDate'", TextView.class);
    target.tvReturnedUseCompany = Utils.findRequiredViewAsType(source, R.id.tvReturnedUseCompany, "field 'tvReturnedUseCompany'", TextView.class);
    target.tvReturnArea = Utils.findRequiredViewAsType(source, R.id.tvReturnArea, "field 'tvReturnArea'", TextView.class);
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tvReturnAddress, "field 'tvReturnAddress'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewManageAssetReturnRevertRvAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping references to the detached row's views.
    target.tvAssetSignatureState = null;
    target.tvReturnOrderNo = null;
    target.tvMaker = null;
    target.tvAssetReturnCount = null;
    target.tvReturnDate = null;
    target.tvReturnedUseCompany = null;
    target.tvReturnArea = null;
    target.tvReturnAddress = null;
    target.rootLayout = null;
  }
}
