/*
 * Connects an HcGoodViewHolder's fields to the views of a good row through ButterKnife. The
 * constructor finds thirteen views by ID in the given root view and writes each into the holder,
 * and unbind() nulls all thirteen again. The holder reference is dropped on unbind(), so a second
 * call throws instead of clearing twice.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcCategoryAndGoodPageAdapter$HcGoodViewHolder_ViewBinding implements Unbinder {
  private HcCategoryAndGoodPageAdapter.HcGoodViewHolder target;

  @UiThread
  public HcCategoryAndGoodPageAdapter$HcGoodViewHolder_ViewBinding(HcCategoryAndGoodPageAdapter.HcGoodViewHolder target,
      View source) {
    // Stored only for unbind(); it becomes null once the bindings are cleared, which is how a
    // repeated unbind() is detected.
    this.target = target;

    // A missing ID or a view of another class makes the lookup throw, with the quoted field name
    // in the message, so the good row layout must contain every one of these IDs with these widget
    // types.
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvGoodCode = Utils.findRequiredViewAsType(source, R.id.tvGoodCode, "field 'tvGoodCode'", TextView.class);
    target.tvHcItemSpace = Utils.findRequiredViewAsType(source, R.id.tvHcItemSpace, "field 'tvHcItemSpace'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvStorageLower = Utils.findRequiredViewAsType(source, R.id.tvStorageLower, "field 'tvStorageLower'", TextView.class);
    target.tvStorageUpper = Utils.findRequiredViewAsType(source, R.id.tvStorageUpper, "field 'tvStorageUpper'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.tvHcGoodState = Utils.findRequiredViewAsType(source, R.id.tvHcGoodState, "field 'tvHcGoodState'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HcCategoryAndGoodPageAdapter.HcGoodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind() fails the null check above rather than
    // clearing the same holder again.
    this.target = null;

    target.tvItemCode = null;
    target.imgDetail = null;
    target.cbChoose = null;
    target.tvItemName = null;
    target.tvGoodCode = null;
    target.tvHcItemSpace = null;
    target.tvUnit = null;
    target.tvStorageLower = null;
    target.tvStorageUpper = null;
    target.imgPhoto = null;
    target.tvHcGoodState = null;
    target.rootLayout = null;
    target.tvItemPrice = null;
  }
}
