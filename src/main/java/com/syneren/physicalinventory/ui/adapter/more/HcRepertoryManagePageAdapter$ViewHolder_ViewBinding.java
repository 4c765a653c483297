/*
 * Looks up the seven views of a repertory row by resource id and stores them in the holder's
 * fields, then nulls those fields again in unbind. The constructor must run before the holder's
 * fields are read; unbind may run only once.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcRepertoryManagePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null marks the bindings as already cleared.
   */
  private HcRepertoryManagePageAdapter.ViewHolder target;

  public HcRepertoryManagePageAdapter$ViewHolder_ViewBinding(
      HcRepertoryManagePageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or the view is not the
    // requested class, and the quoted field name goes into that error text; each following lookup
    // works the same way.
    target.tvHcRepertoryName = Utils.findRequiredViewAsType(source, R.id.tvHcRepertoryName, "field 'tvHcRepertoryName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.layoutDetial = Utils.findRequiredViewAsType(source, R.id.layoutDetial, "field 'layoutDetial'", LinearLayout.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
    target.tvIsDisable = Utils.findRequiredViewAsType(source, R.id.tvIsDisable, "field 'tvIsDisable'", TextView.class);
  }

  @Override
  public void unbind() {
    HcRepertoryManagePageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the holder is released even though the field
    // clearing follows.
    this.target = null;

    target.tvHcRepertoryName = null;
    target.imgArrow = null;
    target.tvFirstLetter = null;
    target.layoutDetial = null;
    target.cbChoose = null;
    target.rootLayout = null;
    target.tvIsDisable = null;
  }
}
