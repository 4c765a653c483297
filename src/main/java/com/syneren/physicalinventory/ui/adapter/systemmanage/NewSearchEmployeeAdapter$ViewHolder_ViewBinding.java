/*
 * Binds each widget field of the employee row holder to the view with the matching id inside a
 * row's view, and clears those fields again on unbind. The constructor fills all eleven fields at
 * once from the source view. Utils.findRequiredViewAsType throws if an id is absent from the
 * layout or the view has the wrong type, and its message names the quoted field. Only one unbind
 * call succeeds, because the first one clears target.
 */
package com.syneren.physicalinventory.ui.adapter.systemmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewSearchEmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is kept only until unbind, and null here marks the bindings as
   * cleared.
   */
  private NewSearchEmployeeAdapter.ViewHolder target;

  public NewSearchEmployeeAdapter$ViewHolder_ViewBinding(NewSearchEmployeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup runs against the row view passed in, so the layout must contain all eleven ids.
    target.tvEmployeeStatus = Utils.findRequiredViewAsType(source, R.id.tvEmployeeStatus, "field 'tvEmployeeStatus'", TextView.class);
    target.tvEmployeeCode = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCode, "field 'tvEmployeeCode'", TextView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
    target.tvEmployeeCompany = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCompany, "field 'tvEmployeeCompany'", TextView.class);
    target.tvEmployeeDep = Utils.findRequiredViewAsType(source, R.id.tvEmployeeDep, "field 'tvEmployeeDep'", TextView.class);
    target.tvEmployeePhone = Utils.findRequiredViewAsType(source, R.id.tvEmployeePhone, "field 'tvEmployeePhone'", TextView.class);
    target.tvEmployeeEmail = Utils.findRequiredViewAsType(source, R.id.tvEmployeeEmail, "field 'tvEmployeeEmail'", TextView.class);
    target.imgHeadPhoto = Utils.findRequiredViewAsType(source, R.id.imgHeadPhoto, "field 'imgHeadPhoto'", ImageView.class);
    target.rootEmployeeLayout = Utils.findRequiredViewAsType(source, R.id.rootEmployeeLayout, "field 'rootEmployeeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewSearchEmployeeAdapter.ViewHolder target = this.target;
    // Target is read and cleared before the fields are nulled, so a second unbind throws instead
    // of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's widgets.
    target.tvEmployeeStatus = null;
    target.tvEmployeeCode = null;
    target.imgDetail = null;
    target.cbChoose = null;
    target.tvEmployeeName = null;
    target.tvEmployeeCompany = null;
    target.tvEmployeeDep = null;
    target.tvEmployeePhone = null;
    target.tvEmployeeEmail = null;
    target.imgHeadPhoto = null;
    target.rootEmployeeLayout = null;
  }
}
