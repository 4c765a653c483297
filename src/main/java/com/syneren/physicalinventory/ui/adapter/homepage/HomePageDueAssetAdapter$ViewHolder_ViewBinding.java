/*
 * Binds and unbinds the row views of a due-asset list item to the fields of
 * HomePageDueAssetAdapter.ViewHolder. The constructor looks up each view by resource id in the
 * inflated row and stores it on the holder. unbind later sets every one of those fields to null.
 * Construct one per row view, and call unbind at most once, since a second call throws.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HomePageDueAssetAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private HomePageDueAssetAdapter.ViewHolder target;

    /**
     * Each lookup throws if the id is missing from source, or, for the typed lookups, if the view
     * is not of the given class. The quoted field name is used only in the error message.
     */
    public HomePageDueAssetAdapter$ViewHolder_ViewBinding(HomePageDueAssetAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvAssetChangeState = Utils.findRequiredViewAsType(source, R.id.tvAssetChangeState, "field 'tvAssetChangeState'", TextView.class);
        target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
        target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
        target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
        target.layoutAssetDetail = Utils.findRequiredViewAsType(source, R.id.layoutAssetDetail, "field 'layoutAssetDetail'", LinearLayout.class);
        target.tvExpiredDate = Utils.findRequiredViewAsType(source, R.id.tvExpiredDate, "field 'tvExpiredDate'", TextView.class);
        target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
        target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
        target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
        target.tvAssetUseDep = Utils.findRequiredViewAsType(source, R.id.tvAssetUseDep, "field 'tvAssetUseDep'", TextView.class);
        target.tvAssetUser = Utils.findRequiredViewAsType(source, R.id.tvAssetUser, "field 'tvAssetUser'", TextView.class);
        target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
        target.btnClearScrap = Utils.findRequiredViewAsType(source, R.id.btnClearScrap, "field 'btnClearScrap'", LinearLayout.class);
        // The divider is stored as a plain View, so no type check is made for it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.btnNoRemind = Utils.findRequiredViewAsType(source, R.id.btnNoRemind, "field 'btnNoRemind'", LinearLayout.class);
        target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layoutBtn, "field 'layoutBtn'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomePageDueAssetAdapter.ViewHolder target = this.target;
        // A second call fails at once instead of clearing a holder that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This field is cleared before the holder's fields, so the binding drops its reference
        // even though the local copy is still used below.
        this.target = null;

        target.tvAssetChangeState = null;
        target.tvAssetName = null;
        target.imgDetail = null;
        target.tvAssetBarcode = null;
        target.layoutAssetDetail = null;
        target.tvExpiredDate = null;
        target.cbChoose = null;
        target.tvAssetType = null;
        target.tvAssetUseCompany = null;
        target.tvAssetUseDep = null;
        target.tvAssetUser = null;
        target.imgAssetPhoto = null;
        target.btnClearScrap = null;
        target.line = null;
        target.btnNoRemind = null;
        target.layoutBtn = null;
        target.rootLayout = null;
    }
}
