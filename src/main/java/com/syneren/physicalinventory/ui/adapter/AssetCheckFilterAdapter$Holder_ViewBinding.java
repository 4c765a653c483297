/*
 * Connects an AssetCheckFilterAdapter.Holder to its row view. The constructor fills the holder's
 * label and delete icon from the row by id, and unbind later sets both fields back to null.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetCheckFilterAdapter$Holder_ViewBinding implements Unbinder {
  private AssetCheckFilterAdapter.Holder target;

  public AssetCheckFilterAdapter$Holder_ViewBinding(AssetCheckFilterAdapter.Holder target,
      View source) {
    this.target = target;

    target.filterName = Utils.findRequiredViewAsType(source, R.id.filter_conditions, "field 'filterName'", TextView.class);
    target.delete_filter = Utils.findRequiredViewAsType(source, R.id.delete_filter, "field 'delete_filter'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssetCheckFilterAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterName = null;
    target.delete_filter = null;
  }
}
