/*
 * Binds the fragment's list and empty-state views from its layout by id, and nulls them again on
 * unbind.
 */
package com.syneren.physicalinventory.ui.inventory.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class  AssetLossCheckFragment_ViewBinding implements Unbinder {
  private AssetLossCheckFragment target;

  public AssetLossCheckFragment_ViewBinding(AssetLossCheckFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutNoRecord = Utils.findRequiredViewAsType(source, R.id.layoutNoRecord, "field 'layoutNoRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssetLossCheckFragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.layoutNoRecord = null;
  }
}
