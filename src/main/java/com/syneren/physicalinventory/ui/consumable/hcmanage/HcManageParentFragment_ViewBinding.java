/*
 * Connects the parent fragment's drawerLayout field to the view with id drawerManage, failing if
 * that view is missing or is not a DrawerLayout, and sets the field back to null on unbind.
 * Calling unbind a second time throws.
 */
package com.syneren.physicalinventory.ui.consumable.hcmanage;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageParentFragment_ViewBinding implements Unbinder {
    private HcManageParentFragment target;

    public HcManageParentFragment_ViewBinding(HcManageParentFragment target, View source) {
        this.target = target;

        // The id drawerManage and the field name drawerLayout differ; the lookup goes only by id.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerManage, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        HcManageParentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
    }
}
