/*
 * Connects a ChooseDepartmentPageAdapter.ViewHolder to its row view. The constructor looks up the
 * checkbox, department name and first-letter texts, the root layout and the arrow image by id,
 * then assigns them to the holder. unbind releases them and works only once per instance.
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

public class ChooseDepartmentPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null and uses that null to reject a second call.
   */
  private ChooseDepartmentPageAdapter.ViewHolder target;

  public ChooseDepartmentPageAdapter$ViewHolder_ViewBinding(
      ChooseDepartmentPageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails when its id is missing from the row or names a view of another
    // type, so the department row layout must provide all five.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.rootCompanyLayout = Utils.findRequiredViewAsType(source, R.id.rootCompanyLayout, "field 'rootCompanyLayout'", LinearLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseDepartmentPageAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.tvDepartmentName = null;
    target.tvFirstLetter = null;
    target.rootCompanyLayout = null;
    target.imgArrow = null;
  }
}
