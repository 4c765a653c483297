/*
 * Binds each view field of the alarm row holder to its child view in a row layout, and clears
 * those fields again on unbind. The constructor looks up every id inside the given source view and
 * fails if any one is absent or of the wrong type. Unbind can run only once, because it nulls the
 * held target and throws on a second call.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcSafelyInventoryAlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private HcSafelyInventoryAlarmAdapter.ViewHolder target;

  public HcSafelyInventoryAlarmAdapter$ViewHolder_ViewBinding(
      HcSafelyInventoryAlarmAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the named
    // class; the quoted field name is used in that error message.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvResidueQuantity = Utils.findRequiredViewAsType(source, R.id.tvResidueQuantity, "field 'tvResidueQuantity'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvHcSpace = Utils.findRequiredViewAsType(source, R.id.tvHcSpace, "field 'tvHcSpace'", TextView.class);
    target.tvHcUnit = Utils.findRequiredViewAsType(source, R.id.tvHcUnit, "field 'tvHcUnit'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tvWarehouse, "field 'tvWarehouse'", TextView.class);
    target.tvHcMoney = Utils.findRequiredViewAsType(source, R.id.tvHcMoney, "field 'tvHcMoney'", TextView.class);
    target.tvHcSafelySection = Utils.findRequiredViewAsType(source, R.id.tvHcSafelySection, "field 'tvHcSafelySection'", TextView.class);
    // line and lineTop are kept as plain View, so only their presence is checked, not their type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.lineTop = Utils.findRequiredView(source, R.id.lineTop, "field 'lineTop'");
    target.btnHcInStorage = Utils.findRequiredViewAsType(source, R.id.btnHcInStorage, "field 'btnHcInStorage'", LinearLayout.class);
    target.btnNoRemind = Utils.findRequiredViewAsType(source, R.id.btnNoRemind, "field 'btnNoRemind'", LinearLayout.class);
    target.layoutButtom = Utils.findRequiredViewAsType(source, R.id.layoutButtom, "field 'layoutButtom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcSafelyInventoryAlarmAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.tvItemName = null;
    target.tvResidueQuantity = null;
    target.tvItemCode = null;
    target.tvHcSpace = null;
    target.tvHcUnit = null;
    target.tvWarehouse = null;
    target.tvHcMoney = null;
    target.tvHcSafelySection = null;
    target.line = null;
    target.lineTop = null;
    target.btnHcInStorage = null;
    target.btnNoRemind = null;
    target.layoutButtom = null;
  }
}
