/*
 * Binds HcRepertoryManagePageFragment's list field to the mListView view in the given root,
 * failing when that id is absent. unbind clears the field and throws if it is called a second
 * time.
 */
package com.syneren.physicalinventory.ui.more.hcrepertory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class HcRepertoryManagePageFragment_ViewBinding implements Unbinder {
  private HcRepertoryManagePageFragment target;

  /**
   * The source is the fragment's inflated view rather than a window.
   */
  public HcRepertoryManagePageFragment_ViewBinding(HcRepertoryManagePageFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    HcRepertoryManagePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
