/*
 * Looks up the eleven views of one reversal goods row by id, including the quantity, unit price
 * and amount text views. Each is stored in its holder field, cast to that field's type. unbind
 * nulls the same eleven fields, so the holder drops its references to the row.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageChooseReversalGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HcManageChooseReversalGoodAdapter.ViewHolder target;

  public HcManageChooseReversalGoodAdapter$ViewHolder_ViewBinding(
      HcManageChooseReversalGoodAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from the
    // inflated layout or the view is not of the given class. A mismatched layout therefore fails
    // as soon as the holder is created.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", AppCompatTextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvHcItemSpace = Utils.findRequiredViewAsType(source, R.id.tvHcItemSpace, "field 'tvHcItemSpace'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvHcMoney = Utils.findRequiredViewAsType(source, R.id.tvHcMoney, "field 'tvHcMoney'", TextView.class);
    target.tvGoodCode = Utils.findRequiredViewAsType(source, R.id.tvGoodCode, "field 'tvGoodCode'", TextView.class);
    // The divider is bound without a cast since its field is declared as a plain View.
    target.lineChooseTop = Utils.findRequiredView(source, R.id.lineChooseTop, "field 'lineChooseTop'");
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageChooseReversalGoodAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvNumber = null;
    target.tvItemCode = null;
    target.tvHcItemSpace = null;
    target.tvMeasureUnit = null;
    target.tvPrice = null;
    target.tvHcMoney = null;
    target.tvGoodCode = null;
    target.lineChooseTop = null;
    target.cbChoose = null;
    target.rootOtherFeild = null;
  }
}
