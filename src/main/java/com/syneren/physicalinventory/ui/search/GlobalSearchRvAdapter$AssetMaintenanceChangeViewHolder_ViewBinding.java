/*
 * Connects a search row to GlobalSearchRvAdapter.AssetMaintenanceChangeViewHolder by resolving
 * seven ids in source into typed holder fields, then undoes this in unbind by nulling those fields
 * and the stored holder. The constructor has to run before the holder touches any of these fields,
 * and unbind may run only once.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$AssetMaintenanceChangeViewHolder_ViewBinding implements Unbinder {
    private GlobalSearchRvAdapter.AssetMaintenanceChangeViewHolder target;

    public GlobalSearchRvAdapter$AssetMaintenanceChangeViewHolder_ViewBinding(GlobalSearchRvAdapter.AssetMaintenanceChangeViewHolder target, View source) {
        // Lookups run in order and stop at the first missing or mistyped view, where ButterKnife
        // throws IllegalStateException naming the quoted field.
        this.target = target;
        target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
        target.tvChangeOrderNo = Utils.findRequiredViewAsType(source, R.id.tvChangeOrderNo, "field 'tvChangeOrderNo'", TextView.class);
        target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tvMaker, "field 'tvMaker'", TextView.class);
        target.tvAssetChangeCount = Utils.findRequiredViewAsType(source, R.id.tvAssetChangeCount, "field 'tvAssetChangeCount'", TextView.class);
        target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tvBusinessDate, "field 'tvBusinessDate'", TextView.class);
        target.tvMaintenanceMemo = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceMemo, "field 'tvMaintenanceMemo'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local so this.target can be cleared first; a null here means
        // the bindings were already cleared, and the call throws.
        GlobalSearchRvAdapter.AssetMaintenanceChangeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvAssetSignatureState = null;
            target.tvChangeOrderNo = null;
            target.tvMaker = null;
            target.tvAssetChangeCount = null;
            target.tvBusinessDate = null;
            target.tvMaintenanceMemo = null;
            target.rootLayout = null;
        }
    }
}
