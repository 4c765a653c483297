/*
 * Attaches an asset-state row's checkbox and root layout to its ViewHolder fields, looking each
 * one up by id and casting it, and nulls them on unbind. Butter Knife throws if either id is
 * missing from the row, and unbind throws when it is called a second time.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseAssetStatePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAssetStatePageAdapter.ViewHolder target;

  public ChooseAssetStatePageAdapter$ViewHolder_ViewBinding(
      ChooseAssetStatePageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseAssetStatePageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.rootLayout = null;
  }
}
