/*
 * Fills the checkbox and root layout fields of an employee-state row holder, and nulls them on
 * unbind. Both ids are required in the row, and unbind throws if called a second time.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseEmployeeStatePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseEmployeeStatePageAdapter.ViewHolder target;

  public ChooseEmployeeStatePageAdapter$ViewHolder_ViewBinding(
      ChooseEmployeeStatePageAdapter.ViewHolder target, View source) {
    this.target = target;

    // The checkbox also serves as the row's label, since the adapter sets its text.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseEmployeeStatePageAdapter.ViewHolder target = this.target;
    // A repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.rootLayout = null;
  }
}
