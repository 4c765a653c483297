/*
 * Finds the checkbox and row layout of one check-order filter row in the given view and stores
 * them on the holder. unbind sets both back to null and can run only once.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseAssetCheckOrderFilterPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAssetCheckOrderFilterPageAdapter.ViewHolder target;

  @UiThread
  public ChooseAssetCheckOrderFilterPageAdapter$ViewHolder_ViewBinding(
      ChooseAssetCheckOrderFilterPageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing or belongs to a view of another type; the quoted text names
    // the field in the message.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootAddressTypeLayout = Utils.findRequiredViewAsType(source, R.id.rootAddressTypeLayout, "field 'rootAddressTypeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAssetCheckOrderFilterPageAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a repeat call throws at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.rootAddressTypeLayout = null;
  }
}
