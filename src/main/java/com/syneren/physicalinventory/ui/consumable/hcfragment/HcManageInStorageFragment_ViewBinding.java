/*
 * Looks up the fragment's empty-state text, list and refresh layout in the inflated view and
 * assigns them to its fields, failing if any id is missing or has the wrong type; unbind sets them
 * back to null.
 */
package com.syneren.physicalinventory.ui.consumable.hcfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

public class HcManageInStorageFragment_ViewBinding implements Unbinder {
  private HcManageInStorageFragment target;

  public HcManageInStorageFragment_ViewBinding(HcManageInStorageFragment target, View source) {
    this.target = target;

    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HcManageInStorageFragment target = this.target;
    // A second unbind throws because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoRecode = null;
    target.mListView = null;
    target.refreshLayout = null;
  }
}
