/*
 * Links ChooseAssetTransferAssetStatePageFragment to its layout by looking up the view with id
 * mListView as a PullToRefreshRecyclerView and storing it in the fragment's mListView. unbind
 * clears that field and may be called only once per binding.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosetransferassetstate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseAssetTransferAssetStatePageFragment_ViewBinding implements Unbinder {
  private ChooseAssetTransferAssetStatePageFragment target;

  public ChooseAssetTransferAssetStatePageFragment_ViewBinding(ChooseAssetTransferAssetStatePageFragment target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout has no such view or the view is of another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseAssetTransferAssetStatePageFragment target = this.target;
    // Clearing target on the first call makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
