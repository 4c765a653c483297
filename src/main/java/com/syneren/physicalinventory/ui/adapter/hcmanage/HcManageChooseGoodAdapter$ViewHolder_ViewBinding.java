/*
 * Looks up the eight views of one goods-selection row by id, casts each to the type of its holder
 * field and stores it there. unbind later nulls the same eight fields, so the holder no longer
 * keeps the row's views.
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

public class HcManageChooseGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HcManageChooseGoodAdapter.ViewHolder target;

  public HcManageChooseGoodAdapter$ViewHolder_ViewBinding(HcManageChooseGoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the inflated row lacks the id or the view has another class. A layout
    // change that drops or renames a view therefore fails when the holder is built, not when the
    // field is first used.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", AppCompatTextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvHcItemSpace = Utils.findRequiredViewAsType(source, R.id.tvHcItemSpace, "field 'tvHcItemSpace'", TextView.class);
    target.tvGoodCode = Utils.findRequiredViewAsType(source, R.id.tvGoodCode, "field 'tvGoodCode'", TextView.class);
    // The divider is bound without a cast because its field is a plain View.
    target.lineChooseTop = Utils.findRequiredView(source, R.id.lineChooseTop, "field 'lineChooseTop'");
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageChooseGoodAdapter.ViewHolder target = this.target;
    // unbind works once: the target is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvMeasureUnit = null;
    target.tvItemCode = null;
    target.tvHcItemSpace = null;
    target.tvGoodCode = null;
    target.lineChooseTop = null;
    target.cbChoose = null;
    target.rootOtherFeild = null;
  }
}
