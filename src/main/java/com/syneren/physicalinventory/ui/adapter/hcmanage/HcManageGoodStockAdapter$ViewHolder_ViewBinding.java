/*
 * ButterKnife-style binder for one row holder of the goods stock list. The constructor resolves
 * thirteen views by id. Two are the divider views, fetched as plain View without a type cast, and
 * the rest are TextView or LinearLayout. unbind() nulls every one of them and rejects a second
 * call.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * Holds the bound holder until unbind(), which releases the row's views.
 */
public class HcManageGoodStockAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HcManageGoodStockAdapter.ViewHolder target;

  /**
   * Each lookup is required, so a missing id in item_hc_manage_good_stock fails immediately and
   * names the field in the error.
   */
  public HcManageGoodStockAdapter$ViewHolder_ViewBinding(HcManageGoodStockAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvResidueQuantity = Utils.findRequiredViewAsType(source, R.id.tvResidueQuantity, "field 'tvResidueQuantity'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvHcSpace = Utils.findRequiredViewAsType(source, R.id.tvHcSpace, "field 'tvHcSpace'", TextView.class);
    target.tvHcUnit = Utils.findRequiredViewAsType(source, R.id.tvHcUnit, "field 'tvHcUnit'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tvWarehouse, "field 'tvWarehouse'", TextView.class);
    target.tvHcMoney = Utils.findRequiredViewAsType(source, R.id.tvHcMoney, "field 'tvHcMoney'", TextView.class);
    target.tvHcSafelySection = Utils.findRequiredViewAsType(source, R.id.tvHcSafelySection, "field 'tvHcSafelySection'", TextView.class);
    // lineTop and line are declared as View in the holder, so no cast type is passed.
    target.lineTop = Utils.findRequiredView(source, R.id.lineTop, "field 'lineTop'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnHcInStorage = Utils.findRequiredViewAsType(source, R.id.btnHcInStorage, "field 'btnHcInStorage'", LinearLayout.class);
    target.btnHcOutStorage = Utils.findRequiredViewAsType(source, R.id.btnHcOutStorage, "field 'btnHcOutStorage'", LinearLayout.class);
    target.layoutButtom = Utils.findRequiredViewAsType(source, R.id.layoutButtom, "field 'layoutButtom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is taken into a local before it is cleared, so the fields below can still be
    // reset.
    HcManageGoodStockAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same thirteen fields the constructor set.
    target.tvItemName = null;
    target.tvResidueQuantity = null;
    target.tvItemCode = null;
    target.tvHcSpace = null;
    target.tvHcUnit = null;
    target.tvWarehouse = null;
    target.tvHcMoney = null;
    target.tvHcSafelySection = null;
    target.lineTop = null;
    target.line = null;
    target.btnHcInStorage = null;
    target.btnHcOutStorage = null;
    target.layoutButtom = null;
  }
}
