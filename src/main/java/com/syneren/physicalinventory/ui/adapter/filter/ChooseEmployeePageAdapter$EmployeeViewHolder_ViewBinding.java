/*
 * Fills the view fields of an employee row holder from its row layout, and clears them again on
 * unbind. Every lookup is required, so the source view must contain all eleven ids with the listed
 * widget types. Unbind may run only once, because a second call finds the target gone and throws.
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

public class ChooseEmployeePageAdapter$EmployeeViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Unbind sets it to null, which is how a repeat call is detected.
   */
  private ChooseEmployeePageAdapter.EmployeeViewHolder target;

  public ChooseEmployeePageAdapter$EmployeeViewHolder_ViewBinding(
      ChooseEmployeePageAdapter.EmployeeViewHolder target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class. The quoted text names
    // the field in the exception thrown when the view is missing or of another type.
    target.tvEmployeeStatus = Utils.findRequiredViewAsType(source, R.id.tvEmployeeStatus, "field 'tvEmployeeStatus'", TextView.class);
    target.tvEmployeeCode = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCode, "field 'tvEmployeeCode'", TextView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
    target.tvEmployeeCompany = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCompany, "field 'tvEmployeeCompany'", TextView.class);
    target.tvEmployeeDep = Utils.findRequiredViewAsType(source, R.id.tvEmployeeDep, "field 'tvEmployeeDep'", TextView.class);
    target.tvEmployeePhone = Utils.findRequiredViewAsType(source, R.id.tvEmployeePhone, "field 'tvEmployeePhone'", TextView.class);
    target.tvEmployeeEmail = Utils.findRequiredViewAsType(source, R.id.tvEmployeeEmail, "field 'tvEmployeeEmail'", TextView.class);
    target.imgHeadPhoto = Utils.findRequiredViewAsType(source, R.id.imgHeadPhoto, "field 'imgHeadPhoto'", ImageView.class);
    target.rootEmployeeLayout = Utils.findRequiredViewAsType(source, R.id.rootEmployeeLayout, "field 'rootEmployeeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseEmployeePageAdapter.EmployeeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so any later unbind hits the check above.
    this.target = null;

    // Nulling every field ends the holder's references to the row's views.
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
