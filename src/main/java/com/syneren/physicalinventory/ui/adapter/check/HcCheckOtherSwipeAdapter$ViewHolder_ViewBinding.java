/*
 * Binds and releases the view fields of HcCheckOtherSwipeAdapter.ViewHolder for one inflated row.
 * The constructor looks up each field's view by id under the row's root and stores it directly in
 * the holder. unbind later nulls each of those fields and forgets the holder, so a holder can be
 * unbound only once.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcCheckOtherSwipeAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private HcCheckOtherSwipeAdapter.ViewHolder target;

    /**
     * source must be the inflated item_hc_check_order row. Each lookup is required, so a layout
     * missing any of these ids fails here instead of leaving a field null.
     */
    public HcCheckOtherSwipeAdapter$ViewHolder_ViewBinding(HcCheckOtherSwipeAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when the id is absent or the
        // view has another type.
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
        target.tvHcCheckLeader = Utils.findRequiredViewAsType(source, R.id.tvHcCheckLeader, "field 'tvHcCheckLeader'", TextView.class);
        target.tvHcCheckSumNum = Utils.findRequiredViewAsType(source, R.id.tvHcCheckSumNum, "field 'tvHcCheckSumNum'", TextView.class);
        target.tvCheckRepertory = Utils.findRequiredViewAsType(source, R.id.tvCheckRepertory, "field 'tvCheckRepertory'", TextView.class);
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
        target.layoutCheckCreateDate = Utils.findRequiredViewAsType(source, R.id.layoutCheckCreateDate, "field 'layoutCheckCreateDate'", LinearLayout.class);
        target.tvCompleteDate = Utils.findRequiredViewAsType(source, R.id.tvCompleteDate, "field 'tvCompleteDate'", TextView.class);
        target.layoutCheckCompleteDate = Utils.findRequiredViewAsType(source, R.id.layoutCheckCompleteDate, "field 'layoutCheckCompleteDate'", LinearLayout.class);
        target.tvUnCheckCount = Utils.findRequiredViewAsType(source, R.id.tvUnCheckCount, "field 'tvUnCheckCount'", TextView.class);
        target.tvCheckedCount = Utils.findRequiredViewAsType(source, R.id.tvCheckedCount, "field 'tvCheckedCount'", TextView.class);
        target.tvSurplusCheckCount = Utils.findRequiredViewAsType(source, R.id.tvSurplusCheckCount, "field 'tvSurplusCheckCount'", TextView.class);
        target.tvLossCheckCount = Utils.findRequiredViewAsType(source, R.id.tvLossCheckCount, "field 'tvLossCheckCount'", TextView.class);
        target.btnStartCheck = Utils.findRequiredViewAsType(source, R.id.btnStartCheck, "field 'btnStartCheck'", LinearLayout.class);
        // The two dividers are bound as plain View, so unlike the other fields no type check is
        // made for them.
        target.lineLeft = Utils.findRequiredView(source, R.id.lineLeft, "field 'lineLeft'");
        target.btnSyncData = Utils.findRequiredViewAsType(source, R.id.btnSyncData, "field 'btnSyncData'", LinearLayout.class);
        target.lineRight = Utils.findRequiredView(source, R.id.lineRight, "field 'lineRight'");
        target.btnClearCopy = Utils.findRequiredViewAsType(source, R.id.btnClearCopy, "field 'btnClearCopy'", LinearLayout.class);
        target.layoutUnCheck = Utils.findRequiredViewAsType(source, R.id.layoutUnCheck, "field 'layoutUnCheck'", LinearLayout.class);
        target.layoutChecked = Utils.findRequiredViewAsType(source, R.id.layoutChecked, "field 'layoutChecked'", LinearLayout.class);
        target.layoutCheckSurplus = Utils.findRequiredViewAsType(source, R.id.layoutCheckSurplus, "field 'layoutCheckSurplus'", LinearLayout.class);
        target.layoutCheckLoss = Utils.findRequiredViewAsType(source, R.id.layoutCheckLoss, "field 'layoutCheckLoss'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Takes a local copy before clearing this.target so the holder's fields can still be
        // reached and nulled below.
        HcCheckOtherSwipeAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so this list and the constructor's
        // list must change together when a field is added or removed.
        target.tvOrderName = null;
        target.tvHcCheckLeader = null;
        target.tvHcCheckSumNum = null;
        target.tvCheckRepertory = null;
        target.tvCreateDate = null;
        target.layoutCheckCreateDate = null;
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
    }
}
