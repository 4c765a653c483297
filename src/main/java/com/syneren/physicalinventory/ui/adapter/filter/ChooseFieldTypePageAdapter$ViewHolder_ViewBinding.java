/*
 * Looks up the holder's check box and row layout by id in a row view and stores them on the
 * holder, and unbind sets both back to null. findRequiredViewAsType fails at bind time if either
 * id is absent or holds another view type.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseFieldTypePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseFieldTypePageAdapter.ViewHolder target;

  public ChooseFieldTypePageAdapter$ViewHolder_ViewBinding(ChooseFieldTypePageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseFieldTypePageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.cbChoose = null;
    target.rootLayout = null;
  }
}
