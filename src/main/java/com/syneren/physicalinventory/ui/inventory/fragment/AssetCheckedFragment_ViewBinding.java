/*
 * Connects AssetCheckedFragment's two bound fields to views found by id in the inflated layout,
 * and clears them again. The constructor looks up each id in source and casts it;
 * findRequiredViewAsType fails when the view is missing or has another type. unbind nulls both
 * fields and works only once, since a second call throws because target is already cleared.
 */
package com.syneren.physicalinventory.ui.inventory.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class AssetCheckedFragment_ViewBinding implements Unbinder {
  private AssetCheckedFragment target;

  @UiThread
  public AssetCheckedFragment_ViewBinding(AssetCheckedFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutNoRecord = Utils.findRequiredViewAsType(source, R.id.layoutNoRecord, "field 'layoutNoRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssetCheckedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.layoutNoRecord = null;
  }
}
