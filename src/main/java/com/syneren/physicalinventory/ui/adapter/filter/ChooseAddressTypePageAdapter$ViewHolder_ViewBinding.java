/*
 * Looks up the six views of one address-type row inside a given root view and stores them on that
 * row's holder. unbind then sets them all back to null, so the holder keeps no view references
 * after release. The constructor must run first, and unbind may run only once.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseAddressTypePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAddressTypePageAdapter.ViewHolder target;

  @UiThread
  public ChooseAddressTypePageAdapter$ViewHolder_ViewBinding(
      ChooseAddressTypePageAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can clear the same object later.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or belongs to a view of another
    // type; the quoted text names the field in that error.
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.tvAddressTypeName = Utils.findRequiredViewAsType(source, R.id.tvAddressTypeName, "field 'tvAddressTypeName'", TextView.class);
    target.tvAddressTypePathName = Utils.findRequiredViewAsType(source, R.id.tvAddressTypePathName, "field 'tvAddressTypePathName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressTypePageAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstLetter = null;
    target.tvAddressTypeName = null;
    target.tvAddressTypePathName = null;
    target.imgArrow = null;
    target.cbChoose = null;
    target.rootLayout = null;
  }
}
