/*
 * Fills the fragment's three view fields from an inflated view and clears them again on unbind, so
 * the fragment must be bound before it touches those views.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

public class ManageAssetTransferInFragment_ViewBinding implements Unbinder {
  private ManageAssetTransferInFragment target;

  public ManageAssetTransferInFragment_ViewBinding(ManageAssetTransferInFragment target,
      View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has another type.
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetTransferInFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoRecode = null;
    target.mListView = null;
    target.refreshLayout = null;
  }
}
