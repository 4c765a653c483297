/*
 * Binds each OrganViewHolder field to its view in an inflated row by resource id, and clears those
 * fields again on unbind. The constructor looks up every view as a required view of the declared
 * widget type. A row layout that lacks one of these ids, or has a view of another type there,
 * therefore fails as soon as the holder is bound, not later in the adapter.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseOrganPageAdapter$OrganViewHolder_ViewBinding implements Unbinder {
  private ChooseOrganPageAdapter.OrganViewHolder target;

  public ChooseOrganPageAdapter$OrganViewHolder_ViewBinding(ChooseOrganPageAdapter.OrganViewHolder target,
      View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvOrganName = Utils.findRequiredViewAsType(source, R.id.tvOrganName, "field 'tvOrganName'", TextView.class);
    target.rootOrganLayout = Utils.findRequiredViewAsType(source, R.id.rootOrganLayout, "field 'rootOrganLayout'", LinearLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseOrganPageAdapter.OrganViewHolder target = this.target;
    // Unbinding works once per binding: it nulls target, so a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.tvOrganName = null;
    target.rootOrganLayout = null;
    target.imgArrow = null;
    target.tvFirstLetter = null;
  }
}
