/*
 * Binds the views of a search row to GlobalSearchRvAdapter.AssetEntityChangeViewHolder. The
 * constructor copies seven views from source into holder fields, casting each to TextView or
 * LinearLayout. unbind later sets those seven fields, and the binding's own target, to null so
 * nothing here keeps referencing the views.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$AssetEntityChangeViewHolder_ViewBinding implements Unbinder {
    private GlobalSearchRvAdapter.AssetEntityChangeViewHolder target;

    public GlobalSearchRvAdapter$AssetEntityChangeViewHolder_ViewBinding(GlobalSearchRvAdapter.AssetEntityChangeViewHolder target, View source) {
        // Every lookup is required: if source lacks one of these ids or the view has another type,
        // ButterKnife throws IllegalStateException with the quoted field name, leaving the holder
        // partly filled.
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
        GlobalSearchRvAdapter.AssetEntityChangeViewHolder target = this.target;
        // Calling unbind a second time throws, since the first call left target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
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
