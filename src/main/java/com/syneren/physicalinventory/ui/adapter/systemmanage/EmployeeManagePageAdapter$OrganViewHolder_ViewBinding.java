/*
 * Connects an OrganViewHolder to an organization row's name text, first-letter text and clickable
 * root frame, finding each by id in the row view; unbind clears those three fields and may run
 * only once.
 */
package com.syneren.physicalinventory.ui.adapter.systemmanage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class EmployeeManagePageAdapter$OrganViewHolder_ViewBinding implements Unbinder {
    private EmployeeManagePageAdapter.OrganViewHolder target;

    public EmployeeManagePageAdapter$OrganViewHolder_ViewBinding(EmployeeManagePageAdapter.OrganViewHolder target, View source) {
        this.target = target;

        // As with the employee row, a missing view or one of another widget class makes the lookup
        // throw, so the layout must keep these ids and types.
        target.tvOrganName = Utils.findRequiredViewAsType(source, R.id.tvOrganName, "field 'tvOrganName'", TextView.class);
        target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
        target.rootOrganLayout = Utils.findRequiredViewAsType(source, R.id.rootOrganLayout, "field 'rootOrganLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        EmployeeManagePageAdapter.OrganViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrganName = null;
        target.tvFirstLetter = null;
        target.rootOrganLayout = null;
    }
}
