/*
 * Binds the checkbox and root layout of a print-device row into
 * ChoosePrintDevicePageAdapter.ViewHolder by resource id, and nulls them on unbind. Each lookup
 * requires a view of the declared type, so a mismatched row layout fails at bind time.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChoosePrintDevicePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoosePrintDevicePageAdapter.ViewHolder target;

  public ChoosePrintDevicePageAdapter$ViewHolder_ViewBinding(ChoosePrintDevicePageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootManagerLayout = Utils.findRequiredViewAsType(source, R.id.rootManagerLayout, "field 'rootManagerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoosePrintDevicePageAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.rootManagerLayout = null;
  }
}
