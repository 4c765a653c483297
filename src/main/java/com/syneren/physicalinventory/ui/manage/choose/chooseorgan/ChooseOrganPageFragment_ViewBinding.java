/*
 * Connects ChooseOrganPageFragment's mListView to the matching view in its inflated layout and
 * nulls the field on unbind.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseorgan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseOrganPageFragment_ViewBinding implements Unbinder {
  private ChooseOrganPageFragment target;

  public ChooseOrganPageFragment_ViewBinding(ChooseOrganPageFragment target, View source) {
    this.target = target;

    // Fails with an exception if R.id.mListView is missing from the layout or is not a
    // PullToRefreshRecyclerView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseOrganPageFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
