/*
 * Connects a row view of the global search list to the fields of
 * GlobalSearchRvAdapter.AssetBorrowViewHolder, and later disconnects it. The constructor looks up
 * each child of source by its R.id and stores it in the matching holder field, so it must run
 * before the holder reads any of those fields. unbind reverses this by setting every field it
 * filled back to null. The binding's only link to its holder is target, and that field also
 * records whether unbind has already run.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$AssetBorrowViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, after which a second unbind
     * fails.
     */
    private GlobalSearchRvAdapter.AssetBorrowViewHolder target;

    /**
     * Each lookup goes through ButterKnife's Utils, which throws IllegalStateException naming the
     * quoted field when source has no view with that id or the view is not of the requested class.
     * A layout missing any of these twenty-one views therefore fails here, not later with a null
     * field, and the fields assigned before the failing one stay set.
     */
    public GlobalSearchRvAdapter$AssetBorrowViewHolder_ViewBinding(GlobalSearchRvAdapter.AssetBorrowViewHolder target, View source) {
        this.target = target;
        target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
        target.tvBorrowOrderNo = Utils.findRequiredViewAsType(source, R.id.tvBorrowOrderNo, "field 'tvBorrowOrderNo'", TextView.class);
        target.tvAssetBorrowerName = Utils.findRequiredViewAsType(source, R.id.tvAssetBorrowerName, "field 'tvAssetBorrowerName'", TextView.class);
        target.tvAssetBorrowCount = Utils.findRequiredViewAsType(source, R.id.tvAssetBorrowCount, "field 'tvAssetBorrowCount'", TextView.class);
        target.imgBorrowState = Utils.findRequiredViewAsType(source, R.id.imgBorrowState, "field 'imgBorrowState'", ImageView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
        target.tvBorrow = Utils.findRequiredViewAsType(source, R.id.tvBorrow, "field 'tvBorrow'", TextView.class);
        target.imgBorrowPoint = Utils.findRequiredViewAsType(source, R.id.imgBorrowPoint, "field 'imgBorrowPoint'", ImageView.class);
        target.tvBorrowDate = Utils.findRequiredViewAsType(source, R.id.tvBorrowDate, "field 'tvBorrowDate'", TextView.class);
        target.tvExpectRevert = Utils.findRequiredViewAsType(source, R.id.tvExpectRevert, "field 'tvExpectRevert'", TextView.class);
        target.imgExpectRevertPoint = Utils.findRequiredViewAsType(source, R.id.imgExpectRevertPoint, "field 'imgExpectRevertPoint'", ImageView.class);
        target.tvExpectRevertDate = Utils.findRequiredViewAsType(source, R.id.tvExpectRevertDate, "field 'tvExpectRevertDate'", TextView.class);
        target.tvRealRevert = Utils.findRequiredViewAsType(source, R.id.tvRealRevert, "field 'tvRealRevert'", TextView.class);
        target.imgRealRevertPoint = Utils.findRequiredViewAsType(source, R.id.imgRealRevertPoint, "field 'imgRealRevertPoint'", ImageView.class);
        target.tvRealRevertDate = Utils.findRequiredViewAsType(source, R.id.tvRealRevertDate, "field 'tvRealRevertDate'", TextView.class);
        // The three line views are fetched with findRequiredView rather than
        // findRequiredViewAsType, so they only need to exist and are stored as plain View without
        // a cast.
        target.lineBorrowAndExpectRevert = Utils.findRequiredView(source, R.id.lineBorrowAndExpectRevert, "field 'lineBorrowAndExpectRevert'");
        target.lineExpectRevertAndRealRevert = Utils.findRequiredView(source, R.id.lineExpectRevertAndRealRevert, "field 'lineExpectRevertAndRealRevert'");
        target.lineGoToRevertTop = Utils.findRequiredView(source, R.id.lineGoToRevertTop, "field 'lineGoToRevertTop'");
        target.tvGoToRevert = Utils.findRequiredViewAsType(source, R.id.tvGoToRevert, "field 'tvGoToRevert'", TextView.class);
        target.layoutGoToRevert = Utils.findRequiredViewAsType(source, R.id.layoutGoToRevert, "field 'layoutGoToRevert'", LinearLayout.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the method clear the field first and still reach the
        // holder; because this.target is nulled before the holder's fields, a repeated call hits
        // the null check and throws.
        GlobalSearchRvAdapter.AssetBorrowViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulls every field the constructor set, so the holder no longer references the row's
            // views; a field added to the constructor needs a matching line here.
            target.tvAssetSignatureState = null;
            target.tvBorrowOrderNo = null;
            target.tvAssetBorrowerName = null;
            target.tvAssetBorrowCount = null;
            target.imgBorrowState = null;
            target.tvOrderState = null;
            target.tvBorrow = null;
            target.imgBorrowPoint = null;
            target.tvBorrowDate = null;
            target.tvExpectRevert = null;
            target.imgExpectRevertPoint = null;
            target.tvExpectRevertDate = null;
            target.tvRealRevert = null;
            target.imgRealRevertPoint = null;
            target.tvRealRevertDate = null;
            target.lineBorrowAndExpectRevert = null;
            target.lineExpectRevertAndRealRevert = null;
            target.lineGoToRevertTop = null;
            target.tvGoToRevert = null;
            target.layoutGoToRevert = null;
            target.layoutContent = null;
        }
    }
}
