/*
 * Looks up five views by id in a category row and stores them on the holder: the check box, the
 * name and first-letter texts, the row layout and the arrow image. unbind sets all five back to
 * null. findRequiredViewAsType throws at bind time if any id is missing or holds another view
 * type, so the row layout must contain all five.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseHcManageCategoryPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseHcManageCategoryPageAdapter.ViewHolder target;

  public ChooseHcManageCategoryPageAdapter$ViewHolder_ViewBinding(
      ChooseHcManageCategoryPageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvHcCategoryName = Utils.findRequiredViewAsType(source, R.id.tvHcCategoryName, "field 'tvHcCategoryName'", TextView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseHcManageCategoryPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws at the check above instead of clearing
    // twice.
    this.target = null;

    target.cbChoose = null;
    target.tvHcCategoryName = null;
    target.tvFirstLetter = null;
    target.rootLayout = null;
    target.imgArrow = null;
  }
}
