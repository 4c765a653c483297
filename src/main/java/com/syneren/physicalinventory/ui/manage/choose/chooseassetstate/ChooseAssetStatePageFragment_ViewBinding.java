/*
 * Connects the fragment's mListView field to the R.id.mListView view in the inflated layout, and
 * clears that field again on unbind.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseassetstate;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseAssetStatePageFragment_ViewBinding implements Unbinder {
  private ChooseAssetStatePageFragment target;

  @UiThread
  public ChooseAssetStatePageFragment_ViewBinding(ChooseAssetStatePageFragment target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view there is not a
    // PullToRefreshRecyclerView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseAssetStatePageFragment target = this.target;
    // Unbinding works once: target is cleared below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
