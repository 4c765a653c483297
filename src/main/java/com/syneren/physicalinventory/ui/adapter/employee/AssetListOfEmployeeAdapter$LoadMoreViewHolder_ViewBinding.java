/*
 * Binds the single load-more label of a footer row to its holder and clears it on unbind. The
 * constructor throws if source lacks that label, and unbind throws if it is called again after a
 * first successful call.
 */
package com.syneren.physicalinventory.ui.adapter.employee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetListOfEmployeeAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
  private AssetListOfEmployeeAdapter.LoadMoreViewHolder target;

  @UiThread
  public AssetListOfEmployeeAdapter$LoadMoreViewHolder_ViewBinding(
      AssetListOfEmployeeAdapter.LoadMoreViewHolder target, View source) {
    this.target = target;

    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetListOfEmployeeAdapter.LoadMoreViewHolder target = this.target;
    // Throwing on a repeat call means the label is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoadMore = null;
  }
}
