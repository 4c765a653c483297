/*
 * Binds an AssetUsedViewHolder to its row. The constructor resolves ten views, nine TextViews and
 * the root LinearLayout, by resource ID inside the source view and assigns them to the holder, and
 * unbind() reverses each assignment. Only the holder reference is kept, and it is nulled on
 * unbind, so binding happens once at construction and a second unbind() throws.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$AssetUsedViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is what the guard in unbind() tests.
   */
  private GlobalSearchRvAdapter.AssetUsedViewHolder target;

  public GlobalSearchRvAdapter$AssetUsedViewHolder_ViewBinding(
      GlobalSearchRvAdapter.AssetUsedViewHolder target, View source) {
    this.target = target;

    // Required lookups throw, naming the quoted field, if the ID is missing under source or the
    // view is not the requested class, so the layout must define all ten IDs.
    target.tvUseOrderNo = Utils.findRequiredViewAsType(source, R.id.tvUseOrderNo, "field 'tvUseOrderNo'", TextView.class);
    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvAssetUserName = Utils.findRequiredViewAsType(source, R.id.tvAssetUserName, "field 'tvAssetUserName'", TextView.class);
    target.tvAssetUseCount = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCount, "field 'tvAssetUseCount'", TextView.class);
    target.tvUseAssetDate = Utils.findRequiredViewAsType(source, R.id.tvUseAssetDate, "field 'tvUseAssetDate'", TextView.class);
    target.tvUsedUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUsedUseCompany, "field 'tvUsedUseCompany'", TextView.class);
    target.tvUsedArea = Utils.findRequiredViewAsType(source, R.id.tvUsedArea, "field 'tvUsedArea'", TextView.class);
    target.tvUsedAddress = Utils.findRequiredViewAsType(source, R.id.tvUsedAddress, "field 'tvUsedAddress'", TextView.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tvMaker, "field 'tvMaker'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.AssetUsedViewHolder target = this.target;
    // A repeated unbind() reaches this throw because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUseOrderNo = null;
    target.tvAssetSignatureState = null;
    target.tvAssetUserName = null;
    target.tvAssetUseCount = null;
    target.tvUseAssetDate = null;
    target.tvUsedUseCompany = null;
    target.tvUsedArea = null;
    target.tvUsedAddress = null;
    target.tvMaker = null;
    target.rootLayout = null;
  }
}
