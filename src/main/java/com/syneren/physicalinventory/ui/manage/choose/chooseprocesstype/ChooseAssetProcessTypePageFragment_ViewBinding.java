/*
 * Finds the PullToRefreshRecyclerView with id mListView in the inflated page layout and assigns it
 * to the fragment's field, and clears that field when unbound.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseprocesstype;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseAssetProcessTypePageFragment_ViewBinding implements Unbinder {
  private ChooseAssetProcessTypePageFragment target;

  public ChooseAssetProcessTypePageFragment_ViewBinding(ChooseAssetProcessTypePageFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseAssetProcessTypePageFragment target = this.target;
    // The target is nulled on the first unbind, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
