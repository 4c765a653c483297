/*
 * Connects an EmployeeViewHolder to the views of one inflated employee row, then later releases
 * them. The constructor finds each view by its id inside the given root view and stores it in the
 * matching holder field, so the adapter can fill the row without further lookups. unbind reverses
 * this by clearing the same fields. The code expects one construction per holder and at most one
 * unbind call.
 */
package com.syneren.physicalinventory.ui.adapter.systemmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class EmployeeManagePageAdapter$EmployeeViewHolder_ViewBinding implements Unbinder {
    private EmployeeManagePageAdapter.EmployeeViewHolder target;

    /**
     * Each lookup requires a view under that id that is of the stated widget class;
     * Utils.findRequiredViewAsType throws otherwise and uses the quoted field description in its
     * message. A layout that renames or retypes one of these views therefore fails here, before
     * any row is filled.
     */
    public EmployeeManagePageAdapter$EmployeeViewHolder_ViewBinding(EmployeeManagePageAdapter.EmployeeViewHolder target, View source) {
        this.target = target;

        target.tvEmployeeStatus = Utils.findRequiredViewAsType(source, R.id.tvEmployeeStatus, "field 'tvEmployeeStatus'", TextView.class);
        target.imgHeadPhoto = Utils.findRequiredViewAsType(source, R.id.imgHeadPhoto, "field 'imgHeadPhoto'", ImageView.class);
        target.tvEmployeeCode = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCode, "field 'tvEmployeeCode'", TextView.class);
        target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
        target.tvEmployeeCompany = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCompany, "field 'tvEmployeeCompany'", TextView.class);
        target.tvEmployeeDep = Utils.findRequiredViewAsType(source, R.id.tvEmployeeDep, "field 'tvEmployeeDep'", TextView.class);
        target.tvEmployeePhone = Utils.findRequiredViewAsType(source, R.id.tvEmployeePhone, "field 'tvEmployeePhone'", TextView.class);
        target.tvEmployeeEmail = Utils.findRequiredViewAsType(source, R.id.tvEmployeeEmail, "field 'tvEmployeeEmail'", TextView.class);
        target.rootEmployeeLayout = Utils.findRequiredViewAsType(source, R.id.rootEmployeeLayout, "field 'rootEmployeeLayout'", LinearLayout.class);
        target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
        target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    }

    @Override
    public void unbind() {
        EmployeeManagePageAdapter.EmployeeViewHolder target = this.target;
        // Reading the stored target and then clearing it makes unbind single-use: a second call
        // finds null and throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmployeeStatus = null;
        target.imgHeadPhoto = null;
        target.tvEmployeeCode = null;
        target.tvEmployeeName = null;
        target.tvEmployeeCompany = null;
        target.tvEmployeeDep = null;
        target.tvEmployeePhone = null;
        target.tvEmployeeEmail = null;
        target.rootEmployeeLayout = null;
        target.imgDetail = null;
        target.cbChoose = null;
    }
}
