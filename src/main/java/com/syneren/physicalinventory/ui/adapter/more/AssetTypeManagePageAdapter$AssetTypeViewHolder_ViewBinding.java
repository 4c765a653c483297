/*
 * Binds the six views of an asset-type row to the matching fields of an AssetTypeViewHolder,
 * looking each one up by id in the row view and casting it to the field's type. Construction does
 * every lookup at once, and unbind clears the same fields and may run only once per instance.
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

public class AssetTypeManagePageAdapter$AssetTypeViewHolder_ViewBinding implements Unbinder {
  private AssetTypeManagePageAdapter.AssetTypeViewHolder target;

  public AssetTypeManagePageAdapter$AssetTypeViewHolder_ViewBinding(AssetTypeManagePageAdapter.AssetTypeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type,
    // so the row layout must hold all six ids with these view classes.
    target.tvAssetTypeName = Utils.findRequiredViewAsType(source, R.id.tvAssetTypeName, "field 'tvAssetTypeName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.tvIsDisable = Utils.findRequiredViewAsType(source, R.id.tvIsDisable, "field 'tvIsDisable'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetTypeManagePageAdapter.AssetTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here is what makes a second call fail at the check above.
    this.target = null;

    target.tvAssetTypeName = null;
    target.imgArrow = null;
    target.tvFirstLetter = null;
    target.cbChoose = null;
    target.rootLayout = null;
    target.tvIsDisable = null;
  }
}
