/*
 * Finds the view with id R.id.mListView in an inflated layout and stores it in the fragment's
 * mListView field when constructed; unbind later clears both that field and the held fragment
 * reference.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseborrowstate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseBorrowRevertStatePageFragment_ViewBinding implements Unbinder {
  private ChooseBorrowRevertStatePageFragment target;

  public ChooseBorrowRevertStatePageFragment_ViewBinding(ChooseBorrowRevertStatePageFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseBorrowRevertStatePageFragment target = this.target;
    // After the first unbind target is null, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
