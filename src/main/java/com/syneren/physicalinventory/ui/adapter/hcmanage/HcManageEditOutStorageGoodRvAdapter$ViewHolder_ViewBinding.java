/*
 * Binds each view field of the adapter's row holder to its view in an inflated row, and clears
 * those fields again. The constructor looks up every id in the source view, casts it to the
 * field's type and keeps the holder as target. unbind may run once only, since a second call finds
 * target already null and throws.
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

public class HcManageEditOutStorageGoodRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled here; it is set to null by unbind, which marks this binding as
   * spent.
   */
  private HcManageEditOutStorageGoodRvAdapter.ViewHolder target;

  public HcManageEditOutStorageGoodRvAdapter$ViewHolder_ViewBinding(
      HcManageEditOutStorageGoodRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the row
    // or has another view type, so a layout lacking any of these twelve ids fails at bind time
    // rather than at first use.
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvOutStorageNum = Utils.findRequiredViewAsType(source, R.id.tvOutStorageNum, "field 'tvOutStorageNum'", CLEditText.class);
    target.tvOutStoragePrice = Utils.findRequiredViewAsType(source, R.id.tvOutStoragePrice, "field 'tvOutStoragePrice'", TextView.class);
    target.tvOutStorageMoney = Utils.findRequiredViewAsType(source, R.id.tvOutStorageMoney, "field 'tvOutStorageMoney'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", CLEditText.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
    target.tvOverUse = Utils.findRequiredViewAsType(source, R.id.tvOverUse, "field 'tvOverUse'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before the field is cleared, so the nulling below still
    // reaches it.
    HcManageEditOutStorageGoodRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be released while the holder object
    // itself lives on.
    target.tvItemCode = null;
    target.tvItemName = null;
    target.tvOutStorageNum = null;
    target.tvOutStoragePrice = null;
    target.tvOutStorageMoney = null;
    target.tvBatch = null;
    target.tvRemark = null;
    target.imgPhoto = null;
    target.cbChoose = null;
    target.rootOtherFeild = null;
    target.tvSpecs = null;
    target.tvOverUse = null;
  }
}
