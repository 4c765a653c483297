/*
 * Assigns the fragment's list, refresh layout and empty-message views from the inflated layout by
 * id, and sets them back to null on unbind.
 */
package com.syneren.physicalinventory.ui.consumable.hcfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

public class HcManageGoodStockFragment_ViewBinding implements Unbinder {
  private HcManageGoodStockFragment target;

  public HcManageGoodStockFragment_ViewBinding(HcManageGoodStockFragment target, View source) {
    this.target = target;

    // A missing view or one of another type fails here with an exception naming the field.
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HcManageGoodStockFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its delayed handler and request
    // callbacks check them.
    target.tvNoRecode = null;
    target.mListView = null;
    target.refreshLayout = null;
  }
}
