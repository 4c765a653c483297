/*
 * Connects HcManageLossOutStorageFragment to its layout: the constructor finds the three required
 * views by id in source, checks their types and stores them in the fragment's fields. unbind
 * clears those fields and the stored target, so a second call finds target null and throws
 * IllegalStateException.
 */
package com.syneren.physicalinventory.ui.consumable.hcfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

public class HcManageLossOutStorageFragment_ViewBinding implements Unbinder {
  private HcManageLossOutStorageFragment target;

  public HcManageLossOutStorageFragment_ViewBinding(HcManageLossOutStorageFragment target,
      View source) {
    this.target = target;

    // A view missing from source or of the wrong type fails here rather than later in the
    // fragment.
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HcManageLossOutStorageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoRecode = null;
    target.mListView = null;
    target.refreshLayout = null;
  }
}
