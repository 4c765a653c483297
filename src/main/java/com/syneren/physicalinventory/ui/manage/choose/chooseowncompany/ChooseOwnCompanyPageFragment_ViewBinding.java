/*
 * Finds the PullToRefreshRecyclerView with id mListView in the inflated layout and stores it in
 * the fragment's field, then clears that field again on unbind.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseowncompany;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseOwnCompanyPageFragment_ViewBinding implements Unbinder {
  private ChooseOwnCompanyPageFragment target;

  public ChooseOwnCompanyPageFragment_ViewBinding(ChooseOwnCompanyPageFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseOwnCompanyPageFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
