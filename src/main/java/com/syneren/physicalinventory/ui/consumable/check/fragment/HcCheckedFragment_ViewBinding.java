/*
 * Fills the list view and empty-state view of HcCheckedFragment from its inflated layout, and
 * clears them again in unbind(), which may run only once.
 */
package com.syneren.physicalinventory.ui.consumable.check.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class HcCheckedFragment_ViewBinding implements Unbinder {
  private HcCheckedFragment target;

  @UiThread
  public HcCheckedFragment_ViewBinding(HcCheckedFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to another view type. The quoted
    // text names the field in that message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutNoRecord = Utils.findRequiredViewAsType(source, R.id.layoutNoRecord, "field 'layoutNoRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HcCheckedFragment target = this.target;
    // The first call set target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.layoutNoRecord = null;
  }
}
