/*
 * Binds the fragment's list view and empty-record label from the inflated layout by id, failing if
 * either view is missing or of another type, and sets both fields back to null on unbind.
 */
package com.syneren.physicalinventory.ui.main.hccheck;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class HcCheckingFragment_ViewBinding implements Unbinder {
  private HcCheckingFragment target;

  public HcCheckingFragment_ViewBinding(HcCheckingFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
  }

  @Override
  public void unbind() {
    HcCheckingFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvNoRecode = null;
  }
}
