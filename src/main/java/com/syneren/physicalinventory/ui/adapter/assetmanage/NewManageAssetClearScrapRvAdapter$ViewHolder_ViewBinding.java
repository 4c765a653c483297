/*
 * Fills the fields of NewManageAssetClearScrapRvAdapter.ViewHolder with the views of one
 * clear-and-scrap row, looking each up by resource id in the inflated row, and clears them again
 * in unbind. ButterKnife.bind in the holder's constructor creates it, so the adapter finds every
 * field set when it binds data.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewManageAssetClearScrapRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewManageAssetClearScrapRvAdapter.ViewHolder target;

  /**
   * A missing id, or a view of the wrong class, throws right away with an error naming the field
   * from the quoted description.
   */
  public NewManageAssetClearScrapRvAdapter$ViewHolder_ViewBinding(
      NewManageAssetClearScrapRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvClearScrapOrderNo = Utils.findRequiredViewAsType(source, R.id.tvClearScrapOrderNo, "field 'tvClearScrapOrderNo'", TextView.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tvMaker, "field 'tvMaker'", TextView.class);
    target.tvAssetReturnCount = Utils.findRequiredViewAsType(source, R.id.tvAssetReturnCount, "field 'tvAssetReturnCount'", TextView.class);
    target.tvClearScrapDate = Utils.findRequiredViewAsType(source, R.id.tvClearScrapDate, "field 'tvClearScrapDate'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // The divider above the cancel button is only shown or hidden, so it is bound as a plain View.
    target.lineBtnCancleClearScrap = Utils.findRequiredView(source, R.id.lineBtnCancleClearScrap, "field 'lineBtnCancleClearScrap'");
    target.layoutCancleClearScrap = Utils.findRequiredViewAsType(source, R.id.layoutCancleClearScrap, "field 'layoutCancleClearScrap'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewManageAssetClearScrapRvAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the row's views be freed even if the holder stays
    // referenced.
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
