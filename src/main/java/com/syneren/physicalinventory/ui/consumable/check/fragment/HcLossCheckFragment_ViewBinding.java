/*
 * Binds the fragment's list view and empty-state view: the constructor looks up each id in the
 * given root view and assigns it to the fragment's field, failing if the view is missing or of
 * another type. unbind sets both fields and its own target to null, and calling it a second time
 * throws.
 */
package com.syneren.physicalinventory.ui.consumable.check.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class HcLossCheckFragment_ViewBinding implements Unbinder {
  private HcLossCheckFragment target;

  public HcLossCheckFragment_ViewBinding(HcLossCheckFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutNoRecord = Utils.findRequiredViewAsType(source, R.id.layoutNoRecord, "field 'layoutNoRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcLossCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.layoutNoRecord = null;
  }
}
