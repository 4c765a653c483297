/*
 * Attaches the views of a search-result row to GlobalSearchRvAdapter.AssetClearScrapViewHolder and
 * detaches them again, in a construct-then-unbind order: the constructor fills nine holder fields
 * from source, and unbind nulls the same nine and forgets the holder.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$AssetClearScrapViewHolder_ViewBinding implements Unbinder {
    private GlobalSearchRvAdapter.AssetClearScrapViewHolder target;

    public GlobalSearchRvAdapter$AssetClearScrapViewHolder_ViewBinding(GlobalSearchRvAdapter.AssetClearScrapViewHolder target, View source) {
        this.target = target;
        target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
        target.tvClearScrapOrderNo = Utils.findRequiredViewAsType(source, R.id.tvClearScrapOrderNo, "field 'tvClearScrapOrderNo'", TextView.class);
        target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tvMaker, "field 'tvMaker'", TextView.class);
        target.tvAssetReturnCount = Utils.findRequiredViewAsType(source, R.id.tvAssetReturnCount, "field 'tvAssetReturnCount'", TextView.class);
        target.tvClearScrapDate = Utils.findRequiredViewAsType(source, R.id.tvClearScrapDate, "field 'tvClearScrapDate'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        // lineBtnCancleClearScrap is fetched untyped, so any View class satisfies it; the other
        // eight lookups also check the class and throw IllegalStateException on a mismatch or a
        // missing id.
        target.lineBtnCancleClearScrap = Utils.findRequiredView(source, R.id.lineBtnCancleClearScrap, "field 'lineBtnCancleClearScrap'");
        target.layoutCancleClearScrap = Utils.findRequiredViewAsType(source, R.id.layoutCancleClearScrap, "field 'layoutCancleClearScrap'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GlobalSearchRvAdapter.AssetClearScrapViewHolder target = this.target;
        // A null target means unbind already ran once, so a second call throws rather than
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the holder reference before nulling its fields is what lets the check above
            // catch repeated calls.
            this.target = null;
            target.tvAssetSignatureState = null;
            target.tvClearScrapOrderNo = null;
            target.tvMaker = null;
            target.tvAssetReturnCount = null;
            target.tvClearScrapDate = null;
            target.tvRemark = null;
            target.lineBtnCancleClearScrap = null;
            target.layoutCancleClearScrap = null;
            target.rootLayout = null;
        }
    }
}
