/*
 * Connects each view field of the asset row holder to its child in a row view, found by resource
 * id and cast to the declared type, and releases them again on unbind. The constructor does every
 * lookup at once, so the row layout must contain all twelve ids, because ButterKnife's required
 * lookup throws if one is missing. unbind may run once per binding: it nulls the holder's fields
 * and its own reference.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;

public class ChooseApplyAssetListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled. unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private ChooseApplyAssetListAdapter.ViewHolder target;

    public ChooseApplyAssetListAdapter$ViewHolder_ViewBinding(ChooseApplyAssetListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
        target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
        target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
        target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
        target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
        target.layoutAssetDetail = Utils.findRequiredViewAsType(source, R.id.layoutAssetDetail, "field 'layoutAssetDetail'", LinearLayout.class);
        target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
        // Bound with the untyped lookup because the holder declares this field as a plain View, so
        // no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        ChooseApplyAssetListAdapter.ViewHolder target = this.target;
        // A second call fails at once instead of passing silently over fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, and the holder's fields are then nulled through the
        // local copy.
        this.target = null;

        target.tvAssetBarcode = null;
        target.tvAssetName = null;
        target.tvAssetType = null;
        target.tvUseCompany = null;
        target.tvUseDep = null;
        target.tvUserName = null;
        target.tvAddress = null;
        target.imgAssetPhoto = null;
        target.layoutAssetDetail = null;
        target.cbChoose = null;
        target.line = null;
        target.flAssetLabels = null;
    }
}
