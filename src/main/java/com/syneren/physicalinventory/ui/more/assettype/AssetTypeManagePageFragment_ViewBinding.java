/*
 * Finds the required mListView view by id and stores it in the fragment; unbind clears it, and a
 * second unbind throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.more.assettype;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class AssetTypeManagePageFragment_ViewBinding implements Unbinder {
  private AssetTypeManagePageFragment target;

  public AssetTypeManagePageFragment_ViewBinding(AssetTypeManagePageFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    AssetTypeManagePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks on mListView rely on this field being cleared after
    // onDestroyView.
    target.mListView = null;
  }
}
