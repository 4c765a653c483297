/*
 * Fills the fragment's list and empty-state fields from an inflated view, failing when either id
 * is missing or has the wrong type. unbind nulls both fields and drops the target, so a second
 * unbind throws.
 */
package com.syneren.physicalinventory.ui.inventory.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class AssetSurplusFragment_ViewBinding implements Unbinder {
  private AssetSurplusFragment target;

  public AssetSurplusFragment_ViewBinding(AssetSurplusFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutNoRecord = Utils.findRequiredViewAsType(source, R.id.layoutNoRecord, "field 'layoutNoRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssetSurplusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.layoutNoRecord = null;
  }
}
