/*
 * Binds the three view fields of ManageAssetAllTransferFragment from the inflated layout by id,
 * and clears them on unbind.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

public class ManageAssetAllTransferFragment_ViewBinding implements Unbinder {
  private ManageAssetAllTransferFragment target;

  public ManageAssetAllTransferFragment_ViewBinding(ManageAssetAllTransferFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has the wrong type.
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetAllTransferFragment target = this.target;
    // A second unbind throws because target was cleared by the first. After unbind the fragment's
    // view fields are null, which its refreshLayout null checks allow for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoRecode = null;
    target.mListView = null;
    target.refreshLayout = null;
  }
}
