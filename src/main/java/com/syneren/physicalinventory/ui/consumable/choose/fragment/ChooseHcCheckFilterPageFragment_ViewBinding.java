/*
 * Binds the one required list view of ChooseHcCheckFilterPageFragment from its inflated layout and
 * nulls it again on unbind(), which may be called once.
 */
package com.syneren.physicalinventory.ui.consumable.choose.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseHcCheckFilterPageFragment_ViewBinding implements Unbinder {
  private ChooseHcCheckFilterPageFragment target;

  public ChooseHcCheckFilterPageFragment_ViewBinding(ChooseHcCheckFilterPageFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseHcCheckFilterPageFragment target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
