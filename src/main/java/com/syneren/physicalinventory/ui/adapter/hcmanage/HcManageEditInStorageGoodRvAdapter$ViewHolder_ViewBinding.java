/*
 * Connects each view field of the adapter's row holder to its child view in the item layout, and
 * later drops those references. The constructor looks up every id inside the given row view, and
 * unbind clears the same fields. The two calls are paired: unbind may run only once per binding.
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

public class HcManageEditInStorageGoodRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks the bindings as already cleared.
   */
  private HcManageEditInStorageGoodRvAdapter.ViewHolder target;

  public HcManageEditInStorageGoodRvAdapter$ViewHolder_ViewBinding(
      HcManageEditInStorageGoodRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    // Quantity, amount, batch and remark are editable CLEditText views, while unit price is a
    // plain TextView that the adapter only fills from code.
    target.tvInStorageNum = Utils.findRequiredViewAsType(source, R.id.tvInStorageNum, "field 'tvInStorageNum'", CLEditText.class);
    target.tvInStoragePrice = Utils.findRequiredViewAsType(source, R.id.tvInStoragePrice, "field 'tvInStoragePrice'", TextView.class);
    target.tvInStorageMoney = Utils.findRequiredViewAsType(source, R.id.tvInStorageMoney, "field 'tvInStorageMoney'", CLEditText.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", CLEditText.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", CLEditText.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.layoutBatch = Utils.findRequiredViewAsType(source, R.id.layoutBatch, "field 'layoutBatch'", LinearLayout.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageEditInStorageGoodRvAdapter.ViewHolder target = this.target;
    // A second unbind call ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views even if the holder object stays referenced.
    target.tvItemCode = null;
    target.tvItemName = null;
    target.tvInStorageNum = null;
    target.tvInStoragePrice = null;
    target.tvInStorageMoney = null;
    target.tvBatch = null;
    target.tvRemark = null;
    target.imgPhoto = null;
    target.cbChoose = null;
    target.layoutBatch = null;
    target.rootOtherFeild = null;
  }
}
