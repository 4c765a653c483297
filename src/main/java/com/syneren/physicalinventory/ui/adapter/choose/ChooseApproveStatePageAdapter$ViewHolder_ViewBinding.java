/*
 * Connects a ChooseApproveStatePageAdapter.ViewHolder to its row: the constructor finds the check
 * box and root layout in the source view and stores them in the holder, and unbind clears them.
 */
package com.syneren.physicalinventory.ui.adapter.choose;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseApproveStatePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseApproveStatePageAdapter.ViewHolder target;

  public ChooseApproveStatePageAdapter$ViewHolder_ViewBinding(
      ChooseApproveStatePageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseApproveStatePageAdapter.ViewHolder target = this.target;
    // The holder reference is dropped on the first call, so a second unbind finds it null and
    // throws; unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.rootLayout = null;
  }
}
