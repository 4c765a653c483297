/*
 * Binds the fragment's list view from a given view and clears it in unbind; this binding sets no
 * listeners. Because target is nulled first, a second unbind throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.employee.chooseemployeestate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseEmployeeStatePageFragment_ViewBinding implements Unbinder {
  private ChooseEmployeeStatePageFragment target;

  public ChooseEmployeeStatePageFragment_ViewBinding(ChooseEmployeeStatePageFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseEmployeeStatePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
