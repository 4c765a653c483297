/*
 * Binds the two views of one transfer-state row to the holder's fields by id, and clears them
 * again in unbind. The constructor must run before unbind, and unbind may be called only once.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseTransferStatePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseTransferStatePageAdapter.ViewHolder target;

  public ChooseTransferStatePageAdapter$ViewHolder_ViewBinding(
      ChooseTransferStatePageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootManagerLayout = Utils.findRequiredViewAsType(source, R.id.rootManagerLayout, "field 'rootManagerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseTransferStatePageAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and fails here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.rootManagerLayout = null;
  }
}
