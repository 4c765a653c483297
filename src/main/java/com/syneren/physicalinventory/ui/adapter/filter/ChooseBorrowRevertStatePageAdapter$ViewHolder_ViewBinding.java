/*
 * Connects a ChooseBorrowRevertStatePageAdapter.ViewHolder to its row view. The constructor finds
 * the checkbox and root layout by id and stores them on the holder, and unbind clears them again.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseBorrowRevertStatePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ChooseBorrowRevertStatePageAdapter.ViewHolder target;

  public ChooseBorrowRevertStatePageAdapter$ViewHolder_ViewBinding(
      ChooseBorrowRevertStatePageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row or has another type, so the
    // row layout must contain both views.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootManagerLayout = Utils.findRequiredViewAsType(source, R.id.rootManagerLayout, "field 'rootManagerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseBorrowRevertStatePageAdapter.ViewHolder target = this.target;
    // unbind works once per instance; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.rootManagerLayout = null;
  }
}
