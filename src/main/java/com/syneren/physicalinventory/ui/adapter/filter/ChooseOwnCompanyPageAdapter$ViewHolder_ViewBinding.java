/*
 * Binds each ChooseOwnCompanyPageAdapter.ViewHolder field to its view in an inflated company row
 * by resource id, and sets those fields back to null on unbind. Every lookup is a required view of
 * the declared widget type. A row layout without one of these ids, or with a mismatched widget
 * type, fails when the holder is bound.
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

public class ChooseOwnCompanyPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseOwnCompanyPageAdapter.ViewHolder target;

  public ChooseOwnCompanyPageAdapter$ViewHolder_ViewBinding(ChooseOwnCompanyPageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.rootCompanyLayout = Utils.findRequiredViewAsType(source, R.id.rootCompanyLayout, "field 'rootCompanyLayout'", LinearLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseOwnCompanyPageAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding: target is nulled below, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.tvCompanyName = null;
    target.tvFirstLetter = null;
    target.rootCompanyLayout = null;
    target.imgArrow = null;
  }
}
