/*
 * Fills the six view fields of an organization row holder from its layout, and clears them on
 * unbind. Each lookup is required, so the row must hold every listed id, with the root as a
 * FrameLayout and the detail area as a LinearLayout. Unbind works once and throws on a repeat.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseEmployeePageAdapter$OrganViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is null after unbind.
   */
  private ChooseEmployeePageAdapter.OrganViewHolder target;

  public ChooseEmployeePageAdapter$OrganViewHolder_ViewBinding(
      ChooseEmployeePageAdapter.OrganViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong widget type fails here, with the quoted field name in the exception
    // message.
    target.tvOrganName = Utils.findRequiredViewAsType(source, R.id.tvOrganName, "field 'tvOrganName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.layoutDetial = Utils.findRequiredViewAsType(source, R.id.layoutDetial, "field 'layoutDetial'", LinearLayout.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootOrganLayout = Utils.findRequiredViewAsType(source, R.id.rootOrganLayout, "field 'rootOrganLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChooseEmployeePageAdapter.OrganViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind is caught by the check above.
    this.target = null;

    target.tvOrganName = null;
    target.imgArrow = null;
    target.tvFirstLetter = null;
    target.layoutDetial = null;
    target.cbChoose = null;
    target.rootOrganLayout = null;
  }
}
