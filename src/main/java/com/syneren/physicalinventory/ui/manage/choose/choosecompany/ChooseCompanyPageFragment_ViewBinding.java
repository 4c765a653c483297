/*
 * Binds the R.id.mListView view from a layout to the fragment's mListView field on construction;
 * unbind clears the field and drops the fragment reference.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosecompany;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseCompanyPageFragment_ViewBinding implements Unbinder {
  private ChooseCompanyPageFragment target;

  public ChooseCompanyPageFragment_ViewBinding(ChooseCompanyPageFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseCompanyPageFragment target = this.target;
    // target is null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
