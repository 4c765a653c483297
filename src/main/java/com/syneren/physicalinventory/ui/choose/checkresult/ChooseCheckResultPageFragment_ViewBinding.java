/*
 * Links the fragment's mListView field to the view with id mListView in the inflated layout and
 * clears that link later. ButterKnife.bind builds it, the constructor looks up the required view
 * as a PullToRefreshRecyclerView, and unbind nulls both the field and the stored target.
 */
package com.syneren.physicalinventory.ui.choose.checkresult;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseCheckResultPageFragment_ViewBinding implements Unbinder {
  private ChooseCheckResultPageFragment target;

  @UiThread
  public ChooseCheckResultPageFragment_ViewBinding(ChooseCheckResultPageFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCheckResultPageFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
