/*
 * Binds an EmployeeViewHolder to its row. Eleven views are found by resource ID under the source
 * view and stored on the holder: TextViews, two ImageViews, a CheckBox and the root LinearLayout.
 * unbind() nulls the same fields. The binding keeps only the holder reference and drops it on
 * unbind, so a second unbind() on one instance throws.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$EmployeeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; null once unbound.
   */
  private GlobalSearchRvAdapter.EmployeeViewHolder target;

  public GlobalSearchRvAdapter$EmployeeViewHolder_ViewBinding(
      GlobalSearchRvAdapter.EmployeeViewHolder target, View source) {
    this.target = target;

    // Required lookups throw, naming the quoted field, if the ID is absent under source or the
    // view has a different class, so every ID here must be in the employee row layout.
    target.tvEmployeeStatus = Utils.findRequiredViewAsType(source, R.id.tvEmployeeStatus, "field 'tvEmployeeStatus'", TextView.class);
    target.tvEmployeeCode = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCode, "field 'tvEmployeeCode'", TextView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    // The view under this ID must be a CheckBox or a subclass of it, otherwise binding throws.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
    target.tvEmployeeCompany = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCompany, "field 'tvEmployeeCompany'", TextView.class);
    target.tvEmployeeDep = Utils.findRequiredViewAsType(source, R.id.tvEmployeeDep, "field 'tvEmployeeDep'", TextView.class);
    target.tvEmployeePhone = Utils.findRequiredViewAsType(source, R.id.tvEmployeePhone, "field 'tvEmployeePhone'", TextView.class);
    target.tvEmployeeEmail = Utils.findRequiredViewAsType(source, R.id.tvEmployeeEmail, "field 'tvEmployeeEmail'", TextView.class);
    target.imgHeadPhoto = Utils.findRequiredViewAsType(source, R.id.imgHeadPhoto, "field 'imgHeadPhoto'", ImageView.class);
    // This root uses its own ID rather than the rootLayout ID the other holders bind, so the
    // employee row's layout must define this one.
    target.rootEmployeeLayout = Utils.findRequiredViewAsType(source, R.id.rootEmployeeLayout, "field 'rootEmployeeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.EmployeeViewHolder target = this.target;
    // Reached on a repeated call, because the first nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmployeeStatus = null;
    target.tvEmployeeCode = null;
    target.imgDetail = null;
    target.cbChoose = null;
    target.tvEmployeeName = null;
    target.tvEmployeeCompany = null;
    target.tvEmployeeDep = null;
    target.tvEmployeePhone = null;
    target.tvEmployeeEmail = null;
    target.imgHeadPhoto = null;
    target.rootEmployeeLayout = null;
  }
}
