/*
 * Sets the fragment's list view and empty-state view from the inflated layout by their ids, and
 * clears both fields when unbinding.
 */
package com.syneren.physicalinventory.ui.consumable.check.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class HcUnCheckFragment_ViewBinding implements Unbinder {
  private HcUnCheckFragment target;

  public HcUnCheckFragment_ViewBinding(HcUnCheckFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks the id or the view has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutNoRecord = Utils.findRequiredViewAsType(source, R.id.layoutNoRecord, "field 'layoutNoRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcUnCheckFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.layoutNoRecord = null;
  }
}
