/*
 * Binds and unbinds the fragment's list view. The constructor finds R.id.mListView in the inflated
 * view and assigns it to the fragment, failing if the view is missing or of the wrong type. unbind
 * clears both the field and its own target reference.
 */
package com.syneren.physicalinventory.ui.consumable.choose.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseHcTransferStatePageFragment_ViewBinding implements Unbinder {
  private ChooseHcTransferStatePageFragment target;

  public ChooseHcTransferStatePageFragment_ViewBinding(ChooseHcTransferStatePageFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseHcTransferStatePageFragment target = this.target;
    // Because target is nulled below, any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
