/*
 * Connects the department page's list view: the constructor finds the view with id mListView in
 * the inflated layout and stores it in the fragment's field, and unbind clears that field.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosedepartment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseDepartmentPageFragment_ViewBinding implements Unbinder {
  private ChooseDepartmentPageFragment target;

  public ChooseDepartmentPageFragment_ViewBinding(ChooseDepartmentPageFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseDepartmentPageFragment target = this.target;
    // Clearing target makes a second unbind fail here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
