/*
 * Binds the single load-more label of a GlobalSearchRvAdapter.LoadMoreViewHolder from the source
 * view and nulls it on unbind. A second unbind throws.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
  private GlobalSearchRvAdapter.LoadMoreViewHolder target;

  public GlobalSearchRvAdapter$LoadMoreViewHolder_ViewBinding(
      GlobalSearchRvAdapter.LoadMoreViewHolder target, View source) {
    this.target = target;

    // Fails with an exception if the row has no view with this id.
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.LoadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoadMore = null;
  }
}
