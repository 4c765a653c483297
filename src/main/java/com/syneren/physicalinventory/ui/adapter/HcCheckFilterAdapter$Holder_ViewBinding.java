/*
 * Attaches an HcCheckFilterAdapter.Holder to its row view. The constructor looks up the label and
 * delete icon by id and fails if either is absent or of the wrong type, and unbind sets both
 * fields to null.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcCheckFilterAdapter$Holder_ViewBinding implements Unbinder {
  private HcCheckFilterAdapter.Holder target;

  public HcCheckFilterAdapter$Holder_ViewBinding(HcCheckFilterAdapter.Holder target, View source) {
    this.target = target;

    target.filterName = Utils.findRequiredViewAsType(source, R.id.filter_conditions, "field 'filterName'", TextView.class);
    target.delete_filter = Utils.findRequiredViewAsType(source, R.id.delete_filter, "field 'delete_filter'", ImageView.class);
  }

  @Override
  public void unbind() {
    HcCheckFilterAdapter.Holder target = this.target;
    // Clearing twice throws, since the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterName = null;
    target.delete_filter = null;
  }
}
