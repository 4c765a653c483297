/*
 * Looks up the check box and the rootManagerLayout row by id in a row view and stores them on the
 * holder, and unbind sets both back to null. Binding fails at once if either id is missing or
 * holds another view type.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseHcCheckFilterPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseHcCheckFilterPageAdapter.ViewHolder target;

  public ChooseHcCheckFilterPageAdapter$ViewHolder_ViewBinding(
      ChooseHcCheckFilterPageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootManagerLayout = Utils.findRequiredViewAsType(source, R.id.rootManagerLayout, "field 'rootManagerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseHcCheckFilterPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.cbChoose = null;
    target.rootManagerLayout = null;
  }
}
