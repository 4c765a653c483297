/*
 * Fills the three view fields of HcManageTransferFragment from the inflated layout, and clears
 * them again on unbind.
 */
package com.syneren.physicalinventory.ui.consumable.hcfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

public class HcManageTransferFragment_ViewBinding implements Unbinder {
  private HcManageTransferFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, and names the field in
   * the message.
   */
  public HcManageTransferFragment_ViewBinding(HcManageTransferFragment target, View source) {
    this.target = target;

    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HcManageTransferFragment target = this.target;
    // A second unbind fails at once; after this, later callbacks see the target's view fields as
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoRecode = null;
    target.mListView = null;
    target.refreshLayout = null;
  }
}
