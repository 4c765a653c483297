/*
 * Looks up each child view of one inflated storage-item row by its resource id, casts it to the
 * type of the matching holder field and stores it there. The constructor must run before the
 * holder's fields are read, and unbind later clears all ten fields again.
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

public class HcManageEditInStorageGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HcManageEditInStorageGoodAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType fails right away if an id is missing from source or its view has
   * another type, and the message names the field. A layout change that drops or retypes one of
   * these views therefore breaks on the first inflated row.
   */
  public HcManageEditInStorageGoodAdapter$ViewHolder_ViewBinding(HcManageEditInStorageGoodAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvInStorageNum = Utils.findRequiredViewAsType(source, R.id.tvInStorageNum, "field 'tvInStorageNum'", CLEditText.class);
    target.tvInStoragePrice = Utils.findRequiredViewAsType(source, R.id.tvInStoragePrice, "field 'tvInStoragePrice'", TextView.class);
    target.tvInStorageMoney = Utils.findRequiredViewAsType(source, R.id.tvInStorageMoney, "field 'tvInStorageMoney'", CLEditText.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", CLEditText.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", CLEditText.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.layoutBatch = Utils.findRequiredViewAsType(source, R.id.layoutBatch, "field 'layoutBatch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageEditInStorageGoodAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields, so
    // this instance cannot unbind again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference means the holder no longer keeps the row's views reachable.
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
  }
}
