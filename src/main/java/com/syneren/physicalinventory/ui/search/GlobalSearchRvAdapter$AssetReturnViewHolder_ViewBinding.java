/*
 * Binds an AssetReturnViewHolder to the views of its row. The constructor finds nine views by
 * resource ID under the source view and stores each one in a field of the holder, and unbind()
 * sets those fields back to null. The only state is the reference to the holder, which unbind()
 * clears first, so each instance can be unbound once and a repeat call throws.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$AssetReturnViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards marks the binding as
   * spent.
   */
  private GlobalSearchRvAdapter.AssetReturnViewHolder target;

  public GlobalSearchRvAdapter$AssetReturnViewHolder_ViewBinding(
      GlobalSearchRvAdapter.AssetReturnViewHolder target, View source) {
    this.target = target;

    // Every lookup below is required: if source has no view with the ID, or that view is not of
    // the given class, the call throws with a message naming the quoted field. A layout missing
    // any of these IDs therefore fails when the holder is bound, not on first use.
    target.tvReturnOrderNo = Utils.findRequiredViewAsType(source, R.id.tvReturnOrderNo, "field 'tvReturnOrderNo'", TextView.class);
    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvAssetReturnCount = Utils.findRequiredViewAsType(source, R.id.tvAssetReturnCount, "field 'tvAssetReturnCount'", TextView.class);
    target.tvReturnDate = Utils.findRequiredViewAsType(source, R.id.tvReturnDate, "field 'tvReturnDate'", TextView.class);
    target.tvReturnedUseCompany = Utils.findRequiredViewAsType(source, R.id.tvReturnedUseCompany, "field 'tvReturnedUseCompany'", TextView.class);
    target.tvReturnArea = Utils.findRequiredViewAsType(source, R.id.tvReturnArea, "field 'tvReturnArea'", TextView.class);
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tvReturnAddress, "field 'tvReturnAddress'", TextView.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tvMaker, "field 'tvMaker'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.AssetReturnViewHolder target = this.target;
    // Reading the field into a local first lets the null check and the clearing below act on the
    // same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReturnOrderNo = null;
    target.tvAssetSignatureState = null;
    target.tvAssetReturnCount = null;
    target.tvReturnDate = null;
    target.tvReturnedUseCompany = null;
    target.tvReturnArea = null;
    target.tvReturnAddress = null;
    target.tvMaker = null;
    target.rootLayout = null;
  }
}
