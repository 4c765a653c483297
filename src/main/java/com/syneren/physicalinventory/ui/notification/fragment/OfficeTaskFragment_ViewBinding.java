/*
 * Finds the fragment's list and empty-state text in the inflated layout and assigns them to its
 * fields. unbind clears both fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.syneren.physicalinventory.ui.notification.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class OfficeTaskFragment_ViewBinding implements Unbinder {
  private OfficeTaskFragment target;

  public OfficeTaskFragment_ViewBinding(OfficeTaskFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name in its message if the layout lacks this id or the view has
    // a different type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficeTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvNoRecode = null;
  }
}
