/*
 * Fills every view field of the apply order row holder from a row view by resource id, checking
 * each type, and clears them on unbind. The row layout must contain all ten ids, because the
 * required lookups throw on a missing one. unbind works once and then throws.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseApplyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind nulls it so a repeat call can be detected.
     */
    private ChooseApplyOrderAdapter.ViewHolder target;

    public ChooseApplyOrderAdapter$ViewHolder_ViewBinding(ChooseApplyOrderAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvApplyNo = Utils.findRequiredViewAsType(source, R.id.tvApplyNo, "field 'tvApplyNo'", TextView.class);
        target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tvApplyStatus, "field 'tvApplyStatus'", TextView.class);
        // This is a plain View field, so the untyped lookup is enough.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
        target.tvApplyCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyCompany, "field 'tvApplyCompany'", TextView.class);
        target.tvApplyDep = Utils.findRequiredViewAsType(source, R.id.tvApplyDep, "field 'tvApplyDep'", TextView.class);
        target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
        target.layoutApplyOverview = Utils.findRequiredViewAsType(source, R.id.layoutApplyOverview, "field 'layoutApplyOverview'", LinearLayout.class);
        target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ChooseApplyOrderAdapter.ViewHolder target = this.target;
        // A repeated unbind fails here rather than nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, and the holder's fields are then cleared through the
        // local copy.
        this.target = null;

        target.tvApplyNo = null;
        target.tvApplyStatus = null;
        target.line = null;
        target.tvApplyPeople = null;
        target.tvApplyTime = null;
        target.tvApplyCompany = null;
        target.tvApplyDep = null;
        target.tvApplyExplain = null;
        target.layoutApplyOverview = null;
        target.cbChoose = null;
    }
}
