/*
 * Looks up the twelve views of a goods row by resource id and stores them in the holder's fields,
 * then nulls them in unbind. Each lookup fails with an error naming the field if the layout lacks
 * that id or the view has another class. Unbind works only once: the second call finds target null
 * and throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class SearchHcCategoryAndGoodPageAdapter$GoodViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind marks the bindings as cleared.
   */
  private SearchHcCategoryAndGoodPageAdapter.GoodViewHolder target;

  public SearchHcCategoryAndGoodPageAdapter$GoodViewHolder_ViewBinding(
      SearchHcCategoryAndGoodPageAdapter.GoodViewHolder target, View source) {
    this.target = target;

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
    // Here the root is a LinearLayout, matching the holder's field type; a different root class in
    // the layout makes this lookup throw.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHcCategoryAndGoodPageAdapter.GoodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind is caught by the null check above.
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
    target.rootLayout = null;
    target.tvItemPrice = null;
  }
}
