/*
 * Looks up the two header TextViews in a HeadViewHolder's inflated row view and assigns them to
 * the holder's fields, then sets those fields back to null on unbind. Each binding object can be
 * unbound only once.
 */
package com.syneren.physicalinventory.ui.adapter.assetlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ManageAssetListRvAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private ManageAssetListRvAdapter.HeadViewHolder target;

  public ManageAssetListRvAdapter$HeadViewHolder_ViewBinding(ManageAssetListRvAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.tvAssetListNumber = Utils.findRequiredViewAsType(source, R.id.tvAssetListNumber, "field 'tvAssetListNumber'", TextView.class);
    target.tvAssetListMoney = Utils.findRequiredViewAsType(source, R.id.tvAssetListMoney, "field 'tvAssetListMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageAssetListRvAdapter.HeadViewHolder target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetListNumber = null;
    target.tvAssetListMoney = null;
  }
}
