/*
 * Binds and clears the two views of an AssetQuickMenuAdapter.ViewHolder. The constructor finds
 * them in the row view by id, and unbind sets them to null, after which this binding cannot be
 * used again.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetQuickMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssetQuickMenuAdapter.ViewHolder target;

  public AssetQuickMenuAdapter$ViewHolder_ViewBinding(AssetQuickMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgMunu = Utils.findRequiredViewAsType(source, R.id.imgMunu, "field 'imgMunu'", ImageView.class);
    target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.tvMenuName, "field 'tvMenuName'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetQuickMenuAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMunu = null;
    target.tvMenuName = null;
  }
}
