/*
 * Binds an HcLossOutStorageViewHolder to its row. Eight views, seven TextViews and the root
 * LinearLayout, are found by resource ID under the source view and stored on the holder, and
 * unbind() nulls them. The binding keeps only the holder reference, nulled on unbind, so a second
 * unbind() throws.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$HcLossOutStorageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind().
   */
  private GlobalSearchRvAdapter.HcLossOutStorageViewHolder target;

  public GlobalSearchRvAdapter$HcLossOutStorageViewHolder_ViewBinding(
      GlobalSearchRvAdapter.HcLossOutStorageViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the ID is missing under source or
    // the view has the wrong class.
    target.tvHcSignatureState = Utils.findRequiredViewAsType(source, R.id.tvHcSignatureState, "field 'tvHcSignatureState'", TextView.class);
    target.tvOutStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOutStorageOrderNumber, "field 'tvOutStorageOrderNumber'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvOutStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvOutStorageWarehouse, "field 'tvOutStorageWarehouse'", TextView.class);
    target.tvOutStorageDate = Utils.findRequiredViewAsType(source, R.id.tvOutStorageDate, "field 'tvOutStorageDate'", TextView.class);
    target.tvOutStorageComment = Utils.findRequiredViewAsType(source, R.id.tvOutStorageComment, "field 'tvOutStorageComment'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.HcLossOutStorageViewHolder target = this.target;
    // A repeated call ends here because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHcSignatureState = null;
    target.tvOutStorageOrderNumber = null;
    target.tvOrderMaker = null;
    target.tvOrderMakeDate = null;
    target.tvOutStorageWarehouse = null;
    target.tvOutStorageDate = null;
    target.tvOutStorageComment = null;
    target.rootLayout = null;
  }
}
