/*
 * Looks up the fragment's list view and its two empty-state layouts by id in the inflated view,
 * failing if any is missing or of the wrong type, and sets them to null again on unbind.
 * ButterKnife.bind in the base fragment creates this binding, and onDestroyView unbinds it.
 */
package com.syneren.physicalinventory.ui.inventory.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class AssetUnCheckFragment_ViewBinding implements Unbinder {
  private AssetUnCheckFragment target;

  public AssetUnCheckFragment_ViewBinding(AssetUnCheckFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutNoRecord = Utils.findRequiredViewAsType(source, R.id.layoutNoRecord, "field 'layoutNoRecord'", LinearLayout.class);
    target.layoutCompleted = Utils.findRequiredViewAsType(source, R.id.layoutCompleted, "field 'layoutCompleted'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssetUnCheckFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its posted code checks them before use.
    target.mListView = null;
    target.layoutNoRecord = null;
    target.layoutCompleted = null;
  }
}
