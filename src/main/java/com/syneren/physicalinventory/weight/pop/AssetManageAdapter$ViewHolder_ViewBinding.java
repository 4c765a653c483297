/*
 * Butter Knife binding for the menu row holder. The constructor looks up four views in the row and
 * stores them in the holder's fields, and unbind clears those fields again so the holder no longer
 * references the views.
 */
package com.syneren.physicalinventory.weight.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssetManageAdapter.ViewHolder target;

  @UiThread
  public AssetManageAdapter$ViewHolder_ViewBinding(AssetManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row or the view is not of the
    // given class; the quoted field text is used in that error message.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.tvAssetManagePageName = Utils.findRequiredViewAsType(source, R.id.tvAssetManagePageName, "field 'tvAssetManagePageName'", TextView.class);
    target.tvNewCreate = Utils.findRequiredViewAsType(source, R.id.tvNewCreate, "field 'tvNewCreate'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind throws
    // instead of running again.
    AssetManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvAssetManagePageName = null;
    target.tvNewCreate = null;
    target.layoutContent = null;
  }
}
