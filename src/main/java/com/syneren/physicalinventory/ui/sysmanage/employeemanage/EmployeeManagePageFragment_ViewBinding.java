/*
 * Looks up the required list view by id into the fragment's mListView field, and unbind sets that
 * field back to null, throwing if it is called a second time.
 */
package com.syneren.physicalinventory.ui.sysmanage.employeemanage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class EmployeeManagePageFragment_ViewBinding implements Unbinder {
  private EmployeeManagePageFragment target;

  public EmployeeManagePageFragment_ViewBinding(EmployeeManagePageFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a PullToRefreshRecyclerView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    EmployeeManagePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
