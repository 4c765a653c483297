/*
 * Connects a HcManageGoodStockRvAdapter.ViewHolder to the views of one inflated row. The
 * constructor finds each view by id inside the row and stores it in the matching holder field, and
 * unbind later clears those fields again. ButterKnife.bind in the holder's constructor creates
 * this object, so there is one per holder, and unbind can succeed only once for it.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageGoodStockRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which marks the bindings as cleared.
   */
  private HcManageGoodStockRvAdapter.ViewHolder target;

  public HcManageGoodStockRvAdapter$ViewHolder_ViewBinding(HcManageGoodStockRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only within source, the row view. If an id is missing or the view has
    // another type, ButterKnife throws and puts the quoted field text in its message, so the
    // layout and the holder must agree.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", AppCompatTextView.class);
    target.tvResidueQuantity = Utils.findRequiredViewAsType(source, R.id.tvResidueQuantity, "field 'tvResidueQuantity'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvHcSpace = Utils.findRequiredViewAsType(source, R.id.tvHcSpace, "field 'tvHcSpace'", TextView.class);
    target.tvHcUnit = Utils.findRequiredViewAsType(source, R.id.tvHcUnit, "field 'tvHcUnit'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tvWarehouse, "field 'tvWarehouse'", TextView.class);
    target.tvHcMoney = Utils.findRequiredViewAsType(source, R.id.tvHcMoney, "field 'tvHcMoney'", TextView.class);
    target.tvHcSafelySection = Utils.findRequiredViewAsType(source, R.id.tvHcSafelySection, "field 'tvHcSafelySection'", TextView.class);
    // lineTop and line are fetched as plain View, so no type check is made for them.
    target.lineTop = Utils.findRequiredView(source, R.id.lineTop, "field 'lineTop'");
    target.btnHcInStorage = Utils.findRequiredViewAsType(source, R.id.btnHcInStorage, "field 'btnHcInStorage'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnHcOutStorage = Utils.findRequiredViewAsType(source, R.id.btnHcOutStorage, "field 'btnHcOutStorage'", LinearLayout.class);
    target.layoutButtom = Utils.findRequiredViewAsType(source, R.id.layoutButtom, "field 'layoutButtom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageGoodStockRvAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references stops the holder from pointing at the views of a row that is being
    // discarded.
    target.tvItemName = null;
    target.tvResidueQuantity = null;
    target.tvItemCode = null;
    target.tvHcSpace = null;
    target.tvHcUnit = null;
    target.tvWarehouse = null;
    target.tvHcMoney = null;
    target.tvHcSafelySection = null;
    target.lineTop = null;
    target.btnHcInStorage = null;
    target.line = null;
    target.btnHcOutStorage = null;
    target.layoutButtom = null;
  }
}
