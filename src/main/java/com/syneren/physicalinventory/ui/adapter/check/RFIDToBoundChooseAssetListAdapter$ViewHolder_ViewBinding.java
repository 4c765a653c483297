/*
 * Wires each view field of the adapter's row holder to its view in an inflated row layout, and
 * later releases those references. The constructor looks up every id under the row's root and
 * stores the typed view on the holder; unbind clears the holder's fields and may be called only
 * once.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;

/**
 * ViewHolder绑定
 */

public class RFIDToBoundChooseAssetListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private RFIDToBoundChooseAssetListAdapter.ViewHolder target;

    /**
     * Runs when ButterKnife.bind is called from the holder's constructor, with source being the
     * row's root view.
     */
    public RFIDToBoundChooseAssetListAdapter$ViewHolder_ViewBinding(RFIDToBoundChooseAssetListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the row layout
        // or the view has another type, so the layout and the holder's fields must stay in step.
        target.imgBoundRFID = Utils.findRequiredViewAsType(source, R.id.imgBoundRFID, "field 'imgBoundRFID'", ImageView.class);
        target.tvAssetState = Utils.findRequiredViewAsType(source, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
        target.layoutAssetState = Utils.findRequiredViewAsType(source, R.id.layoutAssetState, "field 'layoutAssetState'", LinearLayout.class);
        target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
        target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
        target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
        target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
        target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
        target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
        target.layoutAssetDetail = Utils.findRequiredViewAsType(source, R.id.layoutAssetDetail, "field 'layoutAssetDetail'", LinearLayout.class);
        target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
        target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so the holder's fields can still be cleared after the member is
        // nulled.
        RFIDToBoundChooseAssetListAdapter.ViewHolder target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping every view reference lets the row views be collected even if the holder
        // outlives them.
        target.imgBoundRFID = null;
        target.tvAssetState = null;
        target.layoutAssetState = null;
        target.tvAssetName = null;
        target.tvAssetSignatureState = null;
        target.tvAssetBarcode = null;
        target.tvAssetType = null;
        target.tvUseCompany = null;
        target.tvUseDep = null;
        target.tvUserName = null;
        target.tvAddress = null;
        target.imgAssetPhoto = null;
        target.layoutAssetDetail = null;
        target.cbChoose = null;
        target.flAssetLabels = null;
    }
}
