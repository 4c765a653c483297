/*
 * Binds the fragment's mListView to the R.id.mListView view inside the given root, and clears it
 * again on unbind. ButterKnife.bind in the fragment creates this object, and the fragment's
 * onDestroyView calls unbind.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosestandardspec;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseStandardSpecPageFragment_ViewBinding implements Unbinder {
  private ChooseStandardSpecPageFragment target;

  public ChooseStandardSpecPageFragment_ViewBinding(ChooseStandardSpecPageFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the view is absent or has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseStandardSpecPageFragment target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
