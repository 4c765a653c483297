/*
 * Binds the one required list view of ChooseHcCategoryPageFragment from its inflated layout and
 * nulls it again on unbind(), which may be called once.
 */
package com.syneren.physicalinventory.ui.consumable.choose.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseHcCategoryPageFragment_ViewBinding implements Unbinder {
  private ChooseHcCategoryPageFragment target;

  public ChooseHcCategoryPageFragment_ViewBinding(ChooseHcCategoryPageFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseHcCategoryPageFragment target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
