/*
 * Binds the photo grid holder's two image views by id and clears them on unbind; ButterKnife.bind
 * in GridViewPhotoAdapter.ViewHolder finds this class by name. A lookup throws if its id is
 * missing or holds another view type. A second unbind throws because the target is already null.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GridViewPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridViewPhotoAdapter.ViewHolder target;

  public GridViewPhotoAdapter$ViewHolder_ViewBinding(GridViewPhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.imgDel, "field 'imgDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridViewPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgDel = null;
  }
}
