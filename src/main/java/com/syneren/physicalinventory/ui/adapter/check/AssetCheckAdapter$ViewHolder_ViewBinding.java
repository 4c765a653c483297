/*
 * Looks up every child view of a check-order list row and stores it in the matching
 * AssetCheckAdapter.ViewHolder field, and later clears those fields. The constructor fills the
 * holder through ButterKnife's Utils lookups, and unbind nulls the same fields so the holder stops
 * referencing the row's views. The object stays bound from construction until unbind is called
 * once.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is set to null by unbind, and that null is what marks the binding as
     * already cleared.
     */
    private AssetCheckAdapter.ViewHolder target;

    /**
     * source is the inflated row layout. Each required lookup fails at once if its id is missing
     * from the row or has the wrong view type. The quoted field description names the failing
     * field in that error.
     */
    public AssetCheckAdapter$ViewHolder_ViewBinding(AssetCheckAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
        target.tvCreateUser = Utils.findRequiredViewAsType(source, R.id.tvCreateUser, "field 'tvCreateUser'", TextView.class);
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
        target.layoutCheckCreateDate = Utils.findRequiredViewAsType(source, R.id.layoutCheckCreateDate, "field 'layoutCheckCreateDate'", LinearLayout.class);
        target.tvCheckSum = Utils.findRequiredViewAsType(source, R.id.tvCheckSum, "field 'tvCheckSum'", TextView.class);
        target.tvCompleteDate = Utils.findRequiredViewAsType(source, R.id.tvCompleteDate, "field 'tvCompleteDate'", TextView.class);
        target.layoutCheckCompleteDate = Utils.findRequiredViewAsType(source, R.id.layoutCheckCompleteDate, "field 'layoutCheckCompleteDate'", LinearLayout.class);
        target.tvUnCheckCount = Utils.findRequiredViewAsType(source, R.id.tvUnCheckCount, "field 'tvUnCheckCount'", TextView.class);
        target.tvCheckedCount = Utils.findRequiredViewAsType(source, R.id.tvCheckedCount, "field 'tvCheckedCount'", TextView.class);
        target.tvSurplusCheckCount = Utils.findRequiredViewAsType(source, R.id.tvSurplusCheckCount, "field 'tvSurplusCheckCount'", TextView.class);
        target.tvLossCheckCount = Utils.findRequiredViewAsType(source, R.id.tvLossCheckCount, "field 'tvLossCheckCount'", TextView.class);
        target.btnStartCheck = Utils.findRequiredViewAsType(source, R.id.btnStartCheck, "field 'btnStartCheck'", LinearLayout.class);
        // The divider lines are fetched without a type check because the holder declares them as
        // plain View, not as a subclass.
        target.lineLeft = Utils.findRequiredView(source, R.id.lineLeft, "field 'lineLeft'");
        target.btnSyncData = Utils.findRequiredViewAsType(source, R.id.btnSyncData, "field 'btnSyncData'", LinearLayout.class);
        target.lineRight = Utils.findRequiredView(source, R.id.lineRight, "field 'lineRight'");
        target.btnClearCopy = Utils.findRequiredViewAsType(source, R.id.btnClearCopy, "field 'btnClearCopy'", LinearLayout.class);
        target.layoutUnCheck = Utils.findRequiredViewAsType(source, R.id.layoutUnCheck, "field 'layoutUnCheck'", LinearLayout.class);
        target.layoutChecked = Utils.findRequiredViewAsType(source, R.id.layoutChecked, "field 'layoutChecked'", LinearLayout.class);
        target.layoutCheckSurplus = Utils.findRequiredViewAsType(source, R.id.layoutCheckSurplus, "field 'layoutCheckSurplus'", LinearLayout.class);
        target.layoutCheckLoss = Utils.findRequiredViewAsType(source, R.id.layoutCheckLoss, "field 'layoutCheckLoss'", LinearLayout.class);
        target.tvOrderApprovalState = Utils.findRequiredViewAsType(source, R.id.tvOrderApprovalState, "field 'tvOrderApprovalState'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local so the field can be cleared before the holder's views
        // are released.
        AssetCheckAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing. Callers must therefore unbind
        // each binding exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the holder no longer keeps
        // the row's views alive.
        target.tvOrderName = null;
        target.tvOrderState = null;
        target.tvCreateUser = null;
        target.tvCreateDate = null;
        target.layoutCheckCreateDate = null;
        target.tvCheckSum = null;
        target.tvCompleteDate = null;
        target.layoutCheckCompleteDate = null;
        target.tvUnCheckCount = null;
        target.tvCheckedCount = null;
        target.tvSurplusCheckCount = null;
        target.tvLossCheckCount = null;
        target.btnStartCheck = null;
        target.lineLeft = null;
        target.btnSyncData = null;
        target.lineRight = null;
        target.btnClearCopy = null;
        target.layoutUnCheck = null;
        target.layoutChecked = null;
        target.layoutCheckSurplus = null;
        target.layoutCheckLoss = null;
        target.tvOrderApprovalState = null;
    }
}
