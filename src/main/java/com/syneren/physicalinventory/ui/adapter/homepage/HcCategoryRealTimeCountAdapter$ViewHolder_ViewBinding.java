/*
 * Binds the three views of a category-count row holder to children of the row view and clears them
 * on unbind. Each id must be present with the right type or the lookup throws. A second unbind
 * throws IllegalStateException because the stored holder is already null.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcCategoryRealTimeCountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HcCategoryRealTimeCountAdapter.ViewHolder target;

  public HcCategoryRealTimeCountAdapter$ViewHolder_ViewBinding(
      HcCategoryRealTimeCountAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvHcCategoryName = Utils.findRequiredViewAsType(source, R.id.tvHcCategoryName, "field 'tvHcCategoryName'", TextView.class);
    target.tvHcCategoryGoodCount = Utils.findRequiredViewAsType(source, R.id.tvHcCategoryGoodCount, "field 'tvHcCategoryGoodCount'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  /**
   * Clears the stored holder first so that the null check catches repeated calls.
   */
  @Override
  public void unbind() {
    HcCategoryRealTimeCountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHcCategoryName = null;
    target.tvHcCategoryGoodCount = null;
    target.imgArrow = null;
  }
}
