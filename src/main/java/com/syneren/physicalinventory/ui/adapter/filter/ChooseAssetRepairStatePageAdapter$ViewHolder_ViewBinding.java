/*
 * Connects a repair-state row's views to its ViewHolder: the constructor finds the checkbox and
 * root layout by id in the inflated row and stores them in the holder's fields, and unbind nulls
 * them again. Butter Knife's required lookup throws when a view is absent, so both ids must exist
 * in the row layout.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseAssetRepairStatePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAssetRepairStatePageAdapter.ViewHolder target;

  public ChooseAssetRepairStatePageAdapter$ViewHolder_ViewBinding(
      ChooseAssetRepairStatePageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootManagerLayout = Utils.findRequiredViewAsType(source, R.id.rootManagerLayout, "field 'rootManagerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseAssetRepairStatePageAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.rootManagerLayout = null;
  }
}
