/*
 * Attaches the PullToRefreshRecyclerView with id mListView in the source view to
 * ChooseAssetTransferStatePageFragment's mListView field. unbind nulls the field and may be called
 * only once per binding.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosetransferstate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseAssetTransferStatePageFragment_ViewBinding implements Unbinder {
  private ChooseAssetTransferStatePageFragment target;

  public ChooseAssetTransferStatePageFragment_ViewBinding(ChooseAssetTransferStatePageFragment target,
      View source) {
    this.target = target;

    // Throws at bind time when the view is missing or has the wrong type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseAssetTransferStatePageFragment target = this.target;
    // Once target is cleared, any repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
