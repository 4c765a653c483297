/*
 * Binds the twenty-three views of a search row to GlobalSearchRvAdapter.AssetRepairViewHolder and
 * releases them again. The constructor resolves each id in source, storing the TextView, ImageView
 * and LinearLayout children with a checked cast and three line views as plain View, so the
 * holder's fields are ready before it reads them. unbind is the only other method: it clears the
 * stored holder, then nulls all twenty-three fields, and it refuses to run twice.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$AssetRepairViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder between construction and unbind; it is null afterwards, which is how unbind
     * detects a repeat call.
     */
    private GlobalSearchRvAdapter.AssetRepairViewHolder target;

    public GlobalSearchRvAdapter$AssetRepairViewHolder_ViewBinding(GlobalSearchRvAdapter.AssetRepairViewHolder target, View source) {
        // Each required lookup throws IllegalStateException, with the quoted field name, if source
        // has no view with the id or the view is not an instance of the class given. A layout
        // missing any of these ids therefore fails at binding time instead of leaving a null field
        // for later code.
        this.target = target;
        target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
        target.tvRepairOrderNo = Utils.findRequiredViewAsType(source, R.id.tvRepairOrderNo, "field 'tvRepairOrderNo'", TextView.class);
        target.tvAssetRepairName = Utils.findRequiredViewAsType(source, R.id.tvAssetRepairName, "field 'tvAssetRepairName'", TextView.class);
        target.tvAssetRepairCount = Utils.findRequiredViewAsType(source, R.id.tvAssetRepairCount, "field 'tvAssetRepairCount'", TextView.class);
        target.imgAssetRepairState = Utils.findRequiredViewAsType(source, R.id.imgAssetRepairState, "field 'imgAssetRepairState'", ImageView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
        target.tvReportRepair = Utils.findRequiredViewAsType(source, R.id.tvReportRepair, "field 'tvReportRepair'", TextView.class);
        target.imgReportRepairPoint = Utils.findRequiredViewAsType(source, R.id.imgReportRepairPoint, "field 'imgReportRepairPoint'", ImageView.class);
        target.tvReportRepairDate = Utils.findRequiredViewAsType(source, R.id.tvReportRepairDate, "field 'tvReportRepairDate'", TextView.class);
        target.tvRepairProcess = Utils.findRequiredViewAsType(source, R.id.tvRepairProcess, "field 'tvRepairProcess'", TextView.class);
        target.imgRepairProcessPoint = Utils.findRequiredViewAsType(source, R.id.imgRepairProcessPoint, "field 'imgRepairProcessPoint'", ImageView.class);
        target.tvRepairProcessDate = Utils.findRequiredViewAsType(source, R.id.tvRepairProcessDate, "field 'tvRepairProcessDate'", TextView.class);
        target.tvRepairComplete = Utils.findRequiredViewAsType(source, R.id.tvRepairComplete, "field 'tvRepairComplete'", TextView.class);
        target.imgRepairCompletePoint = Utils.findRequiredViewAsType(source, R.id.imgRepairCompletePoint, "field 'imgRepairCompletePoint'", ImageView.class);
        target.tvRepairCompleteDate = Utils.findRequiredViewAsType(source, R.id.tvRepairCompleteDate, "field 'tvRepairCompleteDate'", TextView.class);
        // lineReportAndProcess, lineProcessAndComplete and, further down,
        // lineRepairContentAndManageTop use the untyped lookup, so only their presence is checked
        // and they are kept as View.
        target.lineReportAndProcess = Utils.findRequiredView(source, R.id.lineReportAndProcess, "field 'lineReportAndProcess'");
        target.lineProcessAndComplete = Utils.findRequiredView(source, R.id.lineProcessAndComplete, "field 'lineProcessAndComplete'");
        target.tvReportRepairContent = Utils.findRequiredViewAsType(source, R.id.tvReportRepairContent, "field 'tvReportRepairContent'", TextView.class);
        target.layoutReportContent = Utils.findRequiredViewAsType(source, R.id.layoutReportContent, "field 'layoutReportContent'", LinearLayout.class);
        target.lineRepairContentAndManageTop = Utils.findRequiredView(source, R.id.lineRepairContentAndManageTop, "field 'lineRepairContentAndManageTop'");
        // btnCheckReportContent and btnHiddenReportContent are bound as LinearLayout despite their
        // btn prefix, so the layout must declare them as LinearLayout or a subclass, or this cast
        // check throws.
        target.btnCheckReportContent = Utils.findRequiredViewAsType(source, R.id.btnCheckReportContent, "field 'btnCheckReportContent'", LinearLayout.class);
        target.btnHiddenReportContent = Utils.findRequiredViewAsType(source, R.id.btnHiddenReportContent, "field 'btnHiddenReportContent'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GlobalSearchRvAdapter.AssetRepairViewHolder target = this.target;
        // The second of two unbind calls reaches this branch and throws, because the first call
        // set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Every field assigned in the constructor is nulled here so the holder stops
            // referencing the row's views; a view added to the constructor without a matching line
            // here stays referenced after unbind.
            target.tvAssetSignatureState = null;
            target.tvRepairOrderNo = null;
            target.tvAssetRepairName = null;
            target.tvAssetRepairCount = null;
            target.imgAssetRepairState = null;
            target.tvOrderState = null;
            target.tvReportRepair = null;
            target.imgReportRepairPoint = null;
            target.tvReportRepairDate = null;
            target.tvRepairProcess = null;
            target.imgRepairProcessPoint = null;
            target.tvRepairProcessDate = null;
            target.tvRepairComplete = null;
            target.imgRepairCompletePoint = null;
            target.tvRepairCompleteDate = null;
            target.lineReportAndProcess = null;
            target.lineProcessAndComplete = null;
            target.tvReportRepairContent = null;
            target.layoutReportContent = null;
            target.lineRepairContentAndManageTop = null;
            target.btnCheckReportContent = null;
            target.btnHiddenReportContent = null;
            target.rootLayout = null;
        }
    }
}
