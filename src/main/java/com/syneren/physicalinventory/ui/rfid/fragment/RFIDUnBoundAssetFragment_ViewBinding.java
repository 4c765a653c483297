/*
 * Connects RFIDUnBoundAssetFragment's two view fields to views found by id under a given root
 * view, and clears them again later. The constructor fails through Utils.findRequiredViewAsType if
 * either view is missing or has another type. unbind nulls both fields and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.rfid.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class RFIDUnBoundAssetFragment_ViewBinding implements Unbinder {
  private RFIDUnBoundAssetFragment target;

  public RFIDUnBoundAssetFragment_ViewBinding(RFIDUnBoundAssetFragment target, View source) {
    this.target = target;

    target.layoutNoRecord = Utils.findRequiredViewAsType(source, R.id.layoutNoRecord, "field 'layoutNoRecord'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    RFIDUnBoundAssetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoRecord = null;
    target.mListView = null;
  }
}
