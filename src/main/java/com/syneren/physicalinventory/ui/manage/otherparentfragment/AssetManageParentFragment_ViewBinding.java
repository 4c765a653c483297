/*
 * Binds the one DrawerLayout of a parent fragment's view, found under the id drawerManage, to the
 * drawerLayout field, and clears that field on unbind.
 */
package com.syneren.physicalinventory.ui.manage.otherparentfragment;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * Binder in the generated style for the views that AssetManageParentFragment declares with @BindView.
 */
public class AssetManageParentFragment_ViewBinding implements Unbinder {
  private AssetManageParentFragment target;

  public AssetManageParentFragment_ViewBinding(AssetManageParentFragment target, View source) {
    this.target = target;

    // The field name and the resource id differ. The string passed here is what the error message
    // shows if drawerManage is missing or is not a DrawerLayout.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerManage, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    AssetManageParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
  }
}
