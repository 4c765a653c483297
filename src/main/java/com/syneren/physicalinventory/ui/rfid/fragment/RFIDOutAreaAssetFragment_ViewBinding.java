/*
 * Binds the out-area fragment's empty-state layout and its list to their fields by id and later
 * releases them. The constructor finds each view under the root and casts it to the field type.
 * unbind nulls both fields so the fragment drops its references to the views.
 */
package com.syneren.physicalinventory.ui.rfid.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class RFIDOutAreaAssetFragment_ViewBinding implements Unbinder {
  private RFIDOutAreaAssetFragment target;

  public RFIDOutAreaAssetFragment_ViewBinding(RFIDOutAreaAssetFragment target, View source) {
    this.target = target;

    target.layoutNoRecord = Utils.findRequiredViewAsType(source, R.id.layoutNoRecord, "field 'layoutNoRecord'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    RFIDOutAreaAssetFragment target = this.target;
    // Only one unbind is allowed; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoRecord = null;
    target.mListView = null;
  }
}
