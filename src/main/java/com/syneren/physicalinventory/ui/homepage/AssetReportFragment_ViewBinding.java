/*
 * Connects an AssetReportFragment to the views of its inflated layout and later disconnects them.
 * The constructor looks up each view by resource id inside the source view, casts it to the type
 * of the matching fragment field, and assigns it to that field. Twelve of those views also get a
 * debouncing click listener that forwards the tap to the fragment's single onClick method, and
 * each of those views is also kept in a field of this object. unbind is meant to run once after
 * construction: it nulls every fragment field, removes the twelve listeners and rejects any later
 * call.
 */
package com.syneren.physicalinventory.ui.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

import devlight.io.library.ArcProgressStackView;

/**
 * Holds the fragment being bound plus the twelve clickable views, so that unbind can undo exactly
 * what the constructor attached without looking anything up again.
 */
public class AssetReportFragment_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound-or-not flag: non-null from construction until the first unbind, and
     * unbind treats null as an error.
     */
    private AssetReportFragment target;

    /**
     * These click-view fields are kept separately from the fragment's fields because unbind nulls
     * the fragment's fields first and still needs these references to detach the listeners
     * afterwards.
     */
    private View btnAssetInStorageClickedView;
    private View layoutCurrentMonthDueAssetClickedView;
    private View layoutMaintenanceDueAssetClickedView;
    private View layoutReportRepairAssetClickedView;
    private View layoutTransferConfirmClickedView;
    private View layoutHandOverConfirmClickedView;
    private View layoutAssetUsedCountClickedView;
    private View layoutAssetUnUsedCountClickedView;
    private View layoutAssetBorrowedCountClickedView;
    private View layoutAssetTransferedCountClickedView;
    private View layoutAssetRepairedCountClickedView;
    private View layoutAssetClearScrapedCountClickedView;

    /**
     * The source must be the root of the fragment's inflated layout and must contain every id used
     * below. A required lookup that finds no view, or finds one of the wrong class, throws and
     * stops binding partway, leaving some fields set and some not. The fragment's fields must be
     * accessible from this package, since they are assigned directly.
     */
    public AssetReportFragment_ViewBinding(final AssetReportFragment target, View source) {
        this.target = target;

        // The quoted text is only used to build the error message if the id is absent from the
        // source, so it names the field rather than affecting the lookup.
        target.imgNoAsset = Utils.findRequiredViewAsType(source, R.id.imgNoAsset, "field 'imgNoAsset'", ImageView.class);
        // One local is reused for every view that needs both a field and a listener; it is
        // reassigned before each use, so nothing carries over between blocks.
        View view;
        // The view is fetched untyped first so the same instance can be stored both in the typed
        // fragment field and in the click-view field below.
        view = Utils.findRequiredView(source, R.id.btnAssetInStorage, "field 'btnAssetInStorage' and method 'onClick'");
        target.btnAssetInStorage = Utils.castView(view, R.id.btnAssetInStorage, "field 'btnAssetInStorage'", Button.class);
        // Storing the view here, rather than reading target.btnAssetInStorage later, keeps the
        // listener removable even after the fragment field is set to null.
        btnAssetInStorageClickedView = view;
        // The debouncing listener filters rapid repeat taps so a burst of taps does not call
        // onClick several times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The tapped view itself is passed through, so the fragment's onClick has to tell
                // the twelve sources apart, for example by the view's id.
                target.onClick(clicked);
            }
        });
        // Empty-state layout, looked up without a listener, so a tap on it does not reach onClick.
        target.layoutNoAsset = Utils.findRequiredViewAsType(source, R.id.layoutNoAsset, "field 'layoutNoAsset'", LinearLayout.class);
        // Count label only; taps are handled by the surrounding layoutCurrentMonthDueAsset bound
        // next.
        target.tvDueAssetCount = Utils.findRequiredViewAsType(source, R.id.tvDueAssetCount, "field 'tvDueAssetCount'", TextView.class);
        // Same four-step pattern as the button: untyped lookup, typed cast into the fragment
        // field, saving the view for unbind, then attaching the forwarding listener.
        view = Utils.findRequiredView(source, R.id.layoutCurrentMonthDueAsset, "field 'layoutCurrentMonthDueAsset' and method 'onClick'");
        target.layoutCurrentMonthDueAsset = Utils.castView(view, R.id.layoutCurrentMonthDueAsset, "field 'layoutCurrentMonthDueAsset'", LinearLayout.class);
        layoutCurrentMonthDueAssetClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The count label is bound before its clickable layout here; the order of lookups has no
        // effect because each one searches the same source independently.
        target.tvMaintenanceDueAssetCount = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceDueAssetCount, "field 'tvMaintenanceDueAssetCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutMaintenanceDueAsset, "field 'layoutMaintenanceDueAsset' and method 'onClick'");
        target.layoutMaintenanceDueAsset = Utils.castView(view, R.id.layoutMaintenanceDueAsset, "field 'layoutMaintenanceDueAsset'", LinearLayout.class);
        layoutMaintenanceDueAssetClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The report-repair layout is bound before its count label, the reverse of the order used
        // for the previous pairs.
        view = Utils.findRequiredView(source, R.id.layoutReportRepairAsset, "field 'layoutReportRepairAsset' and method 'onClick'");
        target.layoutReportRepairAsset = Utils.castView(view, R.id.layoutReportRepairAsset, "field 'layoutReportRepairAsset'", LinearLayout.class);
        layoutReportRepairAssetClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvReportRepairAssetCount = Utils.findRequiredViewAsType(source, R.id.tvReportRepairAssetCount, "field 'tvReportRepairAssetCount'", TextView.class);
        // Like the other count labels, this text view gets no listener; only its enclosing
        // layoutTransferConfirm is clickable.
        target.tvTransferConfirmOrderCount = Utils.findRequiredViewAsType(source, R.id.tvTransferConfirmOrderCount, "field 'tvTransferConfirmOrderCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutTransferConfirm, "field 'layoutTransferConfirm' and method 'onClick'");
        target.layoutTransferConfirm = Utils.castView(view, R.id.layoutTransferConfirm, "field 'layoutTransferConfirm'", LinearLayout.class);
        layoutTransferConfirmClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The hand-over label and its layout form the last of the six clickable rows in the first
        // group.
        target.tvHandOverConfirmOrderCount = Utils.findRequiredViewAsType(source, R.id.tvHandOverConfirmOrderCount, "field 'tvHandOverConfirmOrderCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutHandOverConfirm, "field 'layoutHandOverConfirm' and method 'onClick'");
        target.layoutHandOverConfirm = Utils.castView(view, R.id.layoutHandOverConfirm, "field 'layoutHandOverConfirm'", LinearLayout.class);
        layoutHandOverConfirmClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The graph-switch label, checkbox and container are bound as plain fields; any reaction
        // to the checkbox must be set up by the fragment itself, since no listener is attached
        // here.
        target.tvSwitchGraph = Utils.findRequiredViewAsType(source, R.id.tvSwitchGraph, "field 'tvSwitchGraph'", TextView.class);
        target.cbSwitchGraph = Utils.findRequiredViewAsType(source, R.id.cbSwitchGraph, "field 'cbSwitchGraph'", CheckBox.class);
        target.layoutSwitchGraph = Utils.findRequiredViewAsType(source, R.id.layoutSwitchGraph, "field 'layoutSwitchGraph'", LinearLayout.class);
        // The cast target is the third-party arc progress view, so the layout element with this id
        // must be that exact class or a subclass, or the cast fails.
        target.myArcProgress = Utils.findRequiredViewAsType(source, R.id.myArcProgress, "field 'myArcProgress'", ArcProgressStackView.class);
        target.layoutSegmentedBar = Utils.findRequiredViewAsType(source, R.id.layoutSegmentedBar, "field 'layoutSegmentedBar'", LinearLayout.class);
        // Cast to FrameLayout, unlike most containers here, which are LinearLayout; the layout
        // must declare a matching class for this id.
        target.layoutPrcPart = Utils.findRequiredViewAsType(source, R.id.layoutPrcPart, "field 'layoutPrcPart'", FrameLayout.class);
        target.tvAssetSumCount = Utils.findRequiredViewAsType(source, R.id.tvAssetSumCount, "field 'tvAssetSumCount'", TextView.class);
        target.tvAssetUseCount = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCount, "field 'tvAssetUseCount'", TextView.class);
        target.tvAssetClearedCount = Utils.findRequiredViewAsType(source, R.id.tvAssetClearedCount, "field 'tvAssetClearedCount'", TextView.class);
        // From here the status rows come in pairs: a count label followed by its percentage label,
        // for the use, idle, borrow, transferring, repairing and clear-scrap states.
        target.layoutHistogram = Utils.findRequiredViewAsType(source, R.id.layoutHistogram, "field 'layoutHistogram'", LinearLayout.class);
        target.tvAssetUseStateCount = Utils.findRequiredViewAsType(source, R.id.tvAssetUseStateCount, "field 'tvAssetUseStateCount'", TextView.class);
        target.tvAssetUseStateCountPercent = Utils.findRequiredViewAsType(source, R.id.tvAssetUseStateCountPercent, "field 'tvAssetUseStateCountPercent'", TextView.class);
        target.tvAssetIdleStateCount = Utils.findRequiredViewAsType(source, R.id.tvAssetIdleStateCount, "field 'tvAssetIdleStateCount'", TextView.class);
        target.tvAssetIdleStateCountPercent = Utils.findRequiredViewAsType(source, R.id.tvAssetIdleStateCountPercent, "field 'tvAssetIdleStateCountPercent'", TextView.class);
        target.tvAssetBorrowStateCount = Utils.findRequiredViewAsType(source, R.id.tvAssetBorrowStateCount, "field 'tvAssetBorrowStateCount'", TextView.class);
        target.tvAssetBorrowStateCountPercent = Utils.findRequiredViewAsType(source, R.id.tvAssetBorrowStateCountPercent, "field 'tvAssetBorrowStateCountPercent'", TextView.class);
        target.tvAssetTransferingStateCount = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferingStateCount, "field 'tvAssetTransferingStateCount'", TextView.class);
        target.tvAssetTransferingStateCountPercent = Utils.findRequiredViewAsType(source, R.id.tvAssetTransferingStateCountPercent, "field 'tvAssetTransferingStateCountPercent'", TextView.class);
        target.tvAssetRepairingStateCount = Utils.findRequiredViewAsType(source, R.id.tvAssetRepairingStateCount, "field 'tvAssetRepairingStateCount'", TextView.class);
        target.tvAssetRepairingStateCountPercent = Utils.findRequiredViewAsType(source, R.id.tvAssetRepairingStateCountPercent, "field 'tvAssetRepairingStateCountPercent'", TextView.class);
        target.tvAssetClearScrapStateCount = Utils.findRequiredViewAsType(source, R.id.tvAssetClearScrapStateCount, "field 'tvAssetClearScrapStateCount'", TextView.class);
        target.tvAssetClearScrapStateCountPercent = Utils.findRequiredViewAsType(source, R.id.tvAssetClearScrapStateCountPercent, "field 'tvAssetClearScrapStateCountPercent'", TextView.class);
        // The overview container is cast to the androidx NestedScrollView, so the layout must use
        // that class rather than the framework ScrollView.
        target.layoutAssetOverView = Utils.findRequiredViewAsType(source, R.id.layoutAssetOverView, "field 'layoutAssetOverView'", NestedScrollView.class);
        target.tvArcCenterAssetCount = Utils.findRequiredViewAsType(source, R.id.tvArcCenterAssetCount, "field 'tvArcCenterAssetCount'", TextView.class);
        target.layoutCheckDetail = Utils.findRequiredViewAsType(source, R.id.layoutCheckDetail, "field 'layoutCheckDetail'", LinearLayout.class);
        target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tvCheckDetail, "field 'tvCheckDetail'", TextView.class);
        // Second group of six clickable layouts, bound with the same pattern and forwarding to the
        // same onClick as the first group.
        view = Utils.findRequiredView(source, R.id.layoutAssetUsedCount, "field 'layoutAssetUsedCount' and method 'onClick'");
        target.layoutAssetUsedCount = Utils.castView(view, R.id.layoutAssetUsedCount, "field 'layoutAssetUsedCount'", LinearLayout.class);
        layoutAssetUsedCountClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAssetUnUsedCount, "field 'layoutAssetUnUsedCount' and method 'onClick'");
        target.layoutAssetUnUsedCount = Utils.castView(view, R.id.layoutAssetUnUsedCount, "field 'layoutAssetUnUsedCount'", LinearLayout.class);
        layoutAssetUnUsedCountClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAssetBorrowedCount, "field 'layoutAssetBorrowedCount' and method 'onClick'");
        target.layoutAssetBorrowedCount = Utils.castView(view, R.id.layoutAssetBorrowedCount, "field 'layoutAssetBorrowedCount'", LinearLayout.class);
        layoutAssetBorrowedCountClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAssetTransferedCount, "field 'layoutAssetTransferedCount' and method 'onClick'");
        target.layoutAssetTransferedCount = Utils.castView(view, R.id.layoutAssetTransferedCount, "field 'layoutAssetTransferedCount'", LinearLayout.class);
        layoutAssetTransferedCountClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAssetRepairedCount, "field 'layoutAssetRepairedCount' and method 'onClick'");
        target.layoutAssetRepairedCount = Utils.castView(view, R.id.layoutAssetRepairedCount, "field 'layoutAssetRepairedCount'", LinearLayout.class);
        layoutAssetRepairedCountClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Last of the twelve clickable views; unbind clears exactly these twelve and no others.
        view = Utils.findRequiredView(source, R.id.layoutAssetClearScrapedCount, "field 'layoutAssetClearScrapedCount' and method 'onClick'");
        target.layoutAssetClearScrapedCount = Utils.castView(view, R.id.layoutAssetClearScrapedCount, "field 'layoutAssetClearScrapedCount'", LinearLayout.class);
        layoutAssetClearScrapedCountClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These divider views are kept as plain View, so the lookup skips the cast step and
        // accepts any view class for the id.
        target.lineCurrenMonthDue = Utils.findRequiredView(source, R.id.lineCurrenMonthDue, "field 'lineCurrenMonthDue'");
        target.lineMaintenanceDue = Utils.findRequiredView(source, R.id.lineMaintenanceDue, "field 'lineMaintenanceDue'");
        target.lineReportRepair = Utils.findRequiredView(source, R.id.lineReportRepair, "field 'lineReportRepair'");
        target.lineTransferConfirm = Utils.findRequiredView(source, R.id.lineTransferConfirm, "field 'lineTransferConfirm'");
        target.lineHandOver = Utils.findRequiredView(source, R.id.lineHandOver, "field 'lineHandOver'");
    }

    /**
     * Clears everything the constructor set. Calling it a second time throws instead of silently
     * doing nothing, which makes repeated teardown visible.
     */
    @Override
    public void unbind() {
        // Reads the field into a local so it can be checked and cleared before the fragment's
        // fields are reset through the local.
        AssetReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the teardown work, so a call that throws midway still counts as unbound
        // and a retry is reported as already cleared.
        this.target = null;

        // Nulling every field drops the fragment's references to its views, so the view tree can
        // be released while the fragment object lives on.
        target.imgNoAsset = null;
        target.btnAssetInStorage = null;
        target.layoutNoAsset = null;
        target.tvDueAssetCount = null;
        target.layoutCurrentMonthDueAsset = null;
        target.tvMaintenanceDueAssetCount = null;
        target.layoutMaintenanceDueAsset = null;
        target.layoutReportRepairAsset = null;
        target.tvReportRepairAssetCount = null;
        target.tvTransferConfirmOrderCount = null;
        target.layoutTransferConfirm = null;
        target.tvHandOverConfirmOrderCount = null;
        target.layoutHandOverConfirm = null;
        target.tvSwitchGraph = null;
        target.cbSwitchGraph = null;
        target.layoutSwitchGraph = null;
        target.myArcProgress = null;
        target.layoutSegmentedBar = null;
        target.layoutPrcPart = null;
        target.tvAssetSumCount = null;
        target.tvAssetUseCount = null;
        target.tvAssetClearedCount = null;
        target.layoutHistogram = null;
        target.tvAssetUseStateCount = null;
        target.tvAssetUseStateCountPercent = null;
        target.tvAssetIdleStateCount = null;
        target.tvAssetIdleStateCountPercent = null;
        target.tvAssetBorrowStateCount = null;
        target.tvAssetBorrowStateCountPercent = null;
        target.tvAssetTransferingStateCount = null;
        target.tvAssetTransferingStateCountPercent = null;
        target.tvAssetRepairingStateCount = null;
        target.tvAssetRepairingStateCountPercent = null;
        target.tvAssetClearScrapStateCount = null;
        target.tvAssetClearScrapStateCountPercent = null;
        target.layoutAssetOverView = null;
        target.tvArcCenterAssetCount = null;
        target.layoutCheckDetail = null;
        target.tvCheckDetail = null;
        target.layoutAssetUsedCount = null;
        target.layoutAssetUnUsedCount = null;
        target.layoutAssetBorrowedCount = null;
        target.layoutAssetTransferedCount = null;
        target.layoutAssetRepairedCount = null;
        target.layoutAssetClearScrapedCount = null;
        target.lineCurrenMonthDue = null;
        target.lineMaintenanceDue = null;
        target.lineReportRepair = null;
        target.lineTransferConfirm = null;
        target.lineHandOver = null;

        // Each listener is an inner class holding the fragment, so removing it breaks the
        // reference from the view back to the fragment. A view that is still attached also stops
        // forwarding taps to onClick.
        btnAssetInStorageClickedView.setOnClickListener(null);
        // Each click-view field is nulled right after its listener is removed, so this object
        // keeps no view reference once unbind returns.
        btnAssetInStorageClickedView = null;
        layoutCurrentMonthDueAssetClickedView.setOnClickListener(null);
        layoutCurrentMonthDueAssetClickedView = null;
        layoutMaintenanceDueAssetClickedView.setOnClickListener(null);
        layoutMaintenanceDueAssetClickedView = null;
        layoutReportRepairAssetClickedView.setOnClickListener(null);
        layoutReportRepairAssetClickedView = null;
        layoutTransferConfirmClickedView.setOnClickListener(null);
        layoutTransferConfirmClickedView = null;
        layoutHandOverConfirmClickedView.setOnClickListener(null);
        layoutHandOverConfirmClickedView = null;
        layoutAssetUsedCountClickedView.setOnClickListener(null);
        layoutAssetUsedCountClickedView = null;
        layoutAssetUnUsedCountClickedView.setOnClickListener(null);
        layoutAssetUnUsedCountClickedView = null;
        layoutAssetBorrowedCountClickedView.setOnClickListener(null);
        layoutAssetBorrowedCountClickedView = null;
        layoutAssetTransferedCountClickedView.setOnClickListener(null);
        layoutAssetTransferedCountClickedView = null;
        layoutAssetRepairedCountClickedView.setOnClickListener(null);
        layoutAssetRepairedCountClickedView = null;
        // This pair ends the teardown and mirrors the last listener attached in the constructor;
        // any new clickable binding needs a matching pair here.
        layoutAssetClearScrapedCountClickedView.setOnClickListener(null);
        layoutAssetClearScrapedCountClickedView = null;
    }
}
