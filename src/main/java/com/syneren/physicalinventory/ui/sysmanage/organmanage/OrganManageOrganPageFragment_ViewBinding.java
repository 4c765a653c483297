/*
 * Connects OrganManageOrganPageFragment to its layout. The constructor finds R.id.mListView in the
 * inflated root and stores it in the fragment's field, and unbind drops that reference when the
 * fragment's view is destroyed.
 */
package com.syneren.physicalinventory.ui.sysmanage.organmanage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class OrganManageOrganPageFragment_ViewBinding implements Unbinder {
  private OrganManageOrganPageFragment target;

  @UiThread
  public OrganManageOrganPageFragment_ViewBinding(OrganManageOrganPageFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a PullToRefreshRecyclerView, so a layout
    // mismatch fails at inflation.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganManageOrganPageFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
