/*
 * Binds each view field of the return-goods row holder to its view in an inflated row, and clears
 * those fields again on unbind. The constructor fills ten fields by resource id. unbind nulls the
 * same fields, and a second call to it throws.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.edittext.CLEditText;
import com.syneren.physicalinventory.R;

public class HcManageEditReturnGoodRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null here means the bindings are already cleared.
   */
  private HcManageEditReturnGoodRvAdapter.ViewHolder target;

  /**
   * Each lookup is required. A missing id, or a view of another class, makes ButterKnife throw
   * with the quoted field name, so the row layout must hold all ten views with these types.
   */
  public HcManageEditReturnGoodRvAdapter$ViewHolder_ViewBinding(HcManageEditReturnGoodRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tvRefundNum, "field 'tvRefundNum'", CLEditText.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tvRefundPrice, "field 'tvRefundPrice'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tvRefundMoney, "field 'tvRefundMoney'", CLEditText.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", CLEditText.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageEditReturnGoodRvAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what lets a repeated call be detected.
    this.target = null;

    target.tvItemCode = null;
    target.tvItemName = null;
    target.tvRefundNum = null;
    target.tvRefundPrice = null;
    target.tvRefundMoney = null;
    target.tvBatch = null;
    target.tvRemark = null;
    target.imgPhoto = null;
    target.cbChoose = null;
    target.rootOtherFeild = null;
  }
}
