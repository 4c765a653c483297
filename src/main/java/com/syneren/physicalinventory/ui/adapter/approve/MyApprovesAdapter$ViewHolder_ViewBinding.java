/*
 * Fills the view fields of a MyApprovesAdapter.ViewHolder by looking each one up by resource id in
 * the row view, and sets them all back to null on unbind. ButterKnife.bind, called from the
 * holder's constructor, reaches this constructor with the holder and its row view. The holder then
 * keeps these references for every later bind of that row. unbind may run only once per binding.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;

public class MyApprovesAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the same holder. It becomes null once unbind has run, which is how
     * a second call is detected.
     */
    private MyApprovesAdapter.ViewHolder target;

    public MyApprovesAdapter$ViewHolder_ViewBinding(MyApprovesAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the row
        // layout or the view has another type. A layout change that drops one of these ids
        // therefore breaks every row that is created.
        target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tvApplyType, "field 'tvApplyType'", TextView.class);
        target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tvApplyStatus, "field 'tvApplyStatus'", TextView.class);
        target.tvApplyNo = Utils.findRequiredViewAsType(source, R.id.tvApplyNo, "field 'tvApplyNo'", TextView.class);
        target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
        target.tvApplyDep = Utils.findRequiredViewAsType(source, R.id.tvApplyDep, "field 'tvApplyDep'", TextView.class);
        target.tvApplyCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyCompany, "field 'tvApplyCompany'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
        target.tvHiddenApplyTime = Utils.findRequiredViewAsType(source, R.id.tvHiddenApplyTime, "field 'tvHiddenApplyTime'", TextView.class);
        target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
        target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
        target.flApplyMessage = Utils.findRequiredViewAsType(source, R.id.flApplyMessage, "field 'flApplyMessage'", TagFlowLayout.class);
        // The divider is held as a plain View, so it needs no type check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.layoutApplyOverview = Utils.findRequiredViewAsType(source, R.id.layoutApplyOverview, "field 'layoutApplyOverview'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyApprovesAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call hits the check above
        // instead of clearing again.
        this.target = null;

        target.tvApplyType = null;
        target.tvApplyStatus = null;
        target.tvApplyNo = null;
        target.tvApplyPeople = null;
        target.tvApplyDep = null;
        target.tvApplyCompany = null;
        target.tvApplyTime = null;
        target.tvHiddenApplyTime = null;
        target.tvApplyExplain = null;
        target.cbChoose = null;
        target.flApplyMessage = null;
        target.line = null;
        target.layoutApplyOverview = null;
    }
}
