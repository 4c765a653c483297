/*
 * Finds the list view by id in the inflated layout and assigns it to the fragment's field, then
 * clears that field when unbinding.
 */
package com.syneren.physicalinventory.ui.homepage.asset.assetdue;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class AssetOverDueFragment_ViewBinding implements Unbinder {
  private AssetOverDueFragment target;

  public AssetOverDueFragment_ViewBinding(AssetOverDueFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is of another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    AssetOverDueFragment target = this.target;
    // A second unbind call throws; the first call drops the target and clears its list field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
