/*
 * Generated-style ButterKnife binding that fills the view fields of
 * HcManageEditReversalStorageRvAdapter.ViewHolder from a row view and later clears them. The
 * constructor looks up each required child view by id and casts it to the field's type. unbind()
 * nulls the same fields and may be called only once.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.edittext.CLEditText;
import com.syneren.physicalinventory.R;

public class HcManageEditReversalStorageRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind() so that a second unbind can be detected.
   */
  private HcManageEditReversalStorageRvAdapter.ViewHolder target;

  /**
   * Runs on the UI thread when the holder is created, because ButterKnife.bind(this, view) in the
   * holder constructor leads here.
   */
  @UiThread
  public HcManageEditReversalStorageRvAdapter$ViewHolder_ViewBinding(HcManageEditReversalStorageRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has a
    // different type, so the layout must contain every view listed below.
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    // The quantity, amount and remark fields are CLEditText because the adapter attaches and
    // clears text watchers on them.
    target.tvInStorageNum = Utils.findRequiredViewAsType(source, R.id.tvInStorageNum, "field 'tvInStorageNum'", CLEditText.class);
    target.tvInStoragePrice = Utils.findRequiredViewAsType(source, R.id.tvInStoragePrice, "field 'tvInStoragePrice'", TextView.class);
    target.tvInStorageMoney = Utils.findRequiredViewAsType(source, R.id.tvInStorageMoney, "field 'tvInStorageMoney'", CLEditText.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", CLEditText.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  /**
   * Releases the view references so the holder no longer keeps the row views alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    HcManageEditReversalStorageRvAdapter.ViewHolder target = this.target;
    // A second unbind() fails fast, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding reference is dropped before the fields are nulled, so a call that fails partway
    // still counts as unbound.
    this.target = null;

    target.tvItemCode = null;
    target.tvItemName = null;
    target.tvInStorageNum = null;
    target.tvInStoragePrice = null;
    target.tvInStorageMoney = null;
    target.tvBatch = null;
    target.tvRemark = null;
    target.imgPhoto = null;
    target.cbChoose = null;
    target.rootOtherFeild = null;
  }
}
