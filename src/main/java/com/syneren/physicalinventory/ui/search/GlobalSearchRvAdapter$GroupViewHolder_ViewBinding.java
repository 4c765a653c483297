/*
 * Binds a GroupViewHolder's three TextViews by resource ID from the source view and nulls them
 * again in unbind(); a second unbind() on the same instance throws.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private GlobalSearchRvAdapter.GroupViewHolder target;

  public GlobalSearchRvAdapter$GroupViewHolder_ViewBinding(
      GlobalSearchRvAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is missing under source or the view
    // is not a TextView.
    target.tvLableName = Utils.findRequiredViewAsType(source, R.id.tvLableName, "field 'tvLableName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLableName = null;
    target.tvCount = null;
    target.tvUnit = null;
  }
}
