/*
 * Binds a MyAdapter.Holder to its row by looking up item_cb by id, failing if it is missing or not
 * a CheckBox. unbind sets the field to null and throws if called again.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class MyAdapter$Holder_ViewBinding implements Unbinder {
  private MyAdapter.Holder target;

  public MyAdapter$Holder_ViewBinding(MyAdapter.Holder target, View source) {
    this.target = target;

    target.item_cb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'item_cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MyAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_cb = null;
  }
}
