/*
 * Binds each widget field of the organization row holder to the view with the matching id inside a
 * row's view, and clears them on unbind. The constructor fills all seven fields from the source
 * view and throws if an id is missing or has the wrong view type. Only the first unbind succeeds;
 * later calls throw because target is already null.
 */
package com.syneren.physicalinventory.ui.adapter.systemmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class OrganManagePageAdapter$OrganViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private OrganManagePageAdapter.OrganViewHolder target;

  public OrganManagePageAdapter$OrganViewHolder_ViewBinding(
      OrganManagePageAdapter.OrganViewHolder target, View source) {
    this.target = target;

    target.tvOrganName = Utils.findRequiredViewAsType(source, R.id.tvOrganName, "field 'tvOrganName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.layoutDetial = Utils.findRequiredViewAsType(source, R.id.layoutDetial, "field 'layoutDetial'", LinearLayout.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootOrganLayout = Utils.findRequiredViewAsType(source, R.id.rootOrganLayout, "field 'rootOrganLayout'", FrameLayout.class);
    target.tvIsDisable = Utils.findRequiredViewAsType(source, R.id.tvIsDisable, "field 'tvIsDisable'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganManagePageAdapter.OrganViewHolder target = this.target;
    // Checked before clearing, so a repeated unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrganName = null;
    target.imgArrow = null;
    target.tvFirstLetter = null;
    target.layoutDetial = null;
    target.cbChoose = null;
    target.rootOrganLayout = null;
    target.tvIsDisable = null;
  }
}
