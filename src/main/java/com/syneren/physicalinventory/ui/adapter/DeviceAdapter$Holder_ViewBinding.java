/*
 * Binds a DeviceAdapter.Holder to its row view by filling item_cb from the row by id, and unbind
 * sets it back to null. unbind may be called once; a second call throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class DeviceAdapter$Holder_ViewBinding implements Unbinder {
  private DeviceAdapter.Holder target;

  public DeviceAdapter$Holder_ViewBinding(DeviceAdapter.Holder target, View source) {
    this.target = target;

    target.item_cb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'item_cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DeviceAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_cb = null;
  }
}
