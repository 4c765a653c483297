/*
 * Binds the eight views of one address-type list row to the fields of
 * AddressTypeManagePageAdapter.ViewHolder, and later clears them. The constructor looks up each
 * view by id inside the row's root view and stores it on the holder. unbind sets every field and
 * the kept holder reference back to null, so it works only once per binding.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AddressTypeManagePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressTypeManagePageAdapter.ViewHolder target;

  @UiThread
  public AddressTypeManagePageAdapter$ViewHolder_ViewBinding(AddressTypeManagePageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails with an exception if the id is absent from source or the view is not
    // of the given class; the quoted field name appears in that error.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.tvAddressTypeName = Utils.findRequiredViewAsType(source, R.id.tvAddressTypeName, "field 'tvAddressTypeName'", TextView.class);
    target.tvAddressTypePathName = Utils.findRequiredViewAsType(source, R.id.tvAddressTypePathName, "field 'tvAddressTypePathName'", TextView.class);
    target.tvIsDisable = Utils.findRequiredViewAsType(source, R.id.tvIsDisable, "field 'tvIsDisable'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'layoutDetail'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressTypeManagePageAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws here, before any field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.tvFirstLetter = null;
    target.tvAddressTypeName = null;
    target.tvAddressTypePathName = null;
    target.tvIsDisable = null;
    target.imgArrow = null;
    target.layoutDetail = null;
    target.rootLayout = null;
  }
}
