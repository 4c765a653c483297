/*
 * Attaches the five views of an asset-type row to its ViewHolder: the checkbox, the name and
 * first-letter labels, the root layout and the arrow image. The constructor finds each one by id
 * and casts it to the field's type, and Butter Knife throws if any id is missing from the row.
 * unbind nulls all five fields and may be called only once, because a second call throws after the
 * target reference has been cleared.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseAssetTypePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAssetTypePageAdapter.ViewHolder target;

  public ChooseAssetTypePageAdapter$ViewHolder_ViewBinding(
      ChooseAssetTypePageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvAssetTypeName = Utils.findRequiredViewAsType(source, R.id.tvAssetTypeName, "field 'tvAssetTypeName'", TextView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.rootAssetTypeLayout = Utils.findRequiredViewAsType(source, R.id.rootAssetTypeLayout, "field 'rootAssetTypeLayout'", LinearLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseAssetTypePageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.tvAssetTypeName = null;
    target.tvFirstLetter = null;
    target.rootAssetTypeLayout = null;
    target.imgArrow = null;
  }
}
