/*
 * Fills and later clears the view fields of GlobalSearchRvAdapter.AssetFinanceViewHolder from a
 * search row. It looks up the same seven ids, with the same types, as the entity change binding,
 * so both holders can be bound against a layout carrying those ids. unbind reverses the
 * constructor and allows only one call.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$AssetFinanceViewHolder_ViewBinding implements Unbinder {
    private GlobalSearchRvAdapter.AssetFinanceViewHolder target;

    /**
     * rootLayout is cast to LinearLayout while the other six are TextView; changing a view's class
     * in the layout without changing it here makes the matching lookup throw.
     */
    public GlobalSearchRvAdapter$AssetFinanceViewHolder_ViewBinding(GlobalSearchRvAdapter.AssetFinanceViewHolder target, View source) {
        this.target = target;
        target.tvChangeOrderNo = Utils.findRequiredViewAsType(source, R.id.tvChangeOrderNo, "field 'tvChangeOrderNo'", TextView.class);
        target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
        target.tvAssetChangeCount = Utils.findRequiredViewAsType(source, R.id.tvAssetChangeCount, "field 'tvAssetChangeCount'", TextView.class);
        target.tvChangeDate = Utils.findRequiredViewAsType(source, R.id.tvChangeDate, "field 'tvChangeDate'", TextView.class);
        target.tvChangeExplain = Utils.findRequiredViewAsType(source, R.id.tvChangeExplain, "field 'tvChangeExplain'", TextView.class);
        target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tvMaker, "field 'tvMaker'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GlobalSearchRvAdapter.AssetFinanceViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first means the null check above rejects any later call; the field
            // nulling that follows mirrors the constructor's list one for one.
            this.target = null;
            target.tvChangeOrderNo = null;
            target.tvAssetSignatureState = null;
            target.tvAssetChangeCount = null;
            target.tvChangeDate = null;
            target.tvChangeExplain = null;
            target.tvMaker = null;
            target.rootLayout = null;
        }
    }
}
