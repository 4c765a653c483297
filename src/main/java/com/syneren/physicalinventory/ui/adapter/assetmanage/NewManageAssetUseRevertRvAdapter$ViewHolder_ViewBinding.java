/*
 * Wires a use-order list row to its holder. The constructor finds ten child views of the row by
 * id, checks that each is present and is a TextView or LinearLayout as the field requires, and
 * stores it in the matching ViewHolder field. unbind clears those ten fields again. The target
 * reference marks whether the bindings are live, so unbind must come after the constructor and may
 * run once; a second call throws.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewManageAssetUseRevertRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are gone.
   */
  private NewManageAssetUseRevertRvAdapter.ViewHolder target;

  @UiThread
  public NewManageAssetUseRevertRvAdapter$ViewHolder_ViewBinding(
      NewManageAssetUseRevertRvAdapter.ViewHolder target, View source) {
    this.target = target;

    // A failing lookup throws with this field description in its message, so a missing or retyped
    // id in the row layout shows up as soon as a holder is created.
    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvUseOrderNo = Utils.findRequiredViewAsType(source, R.id.tvUseOrderNo, "field 'tvUseOrderNo'", TextView.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tvMaker, "field 'tvMaker'", TextView.class);
    target.tvAssetUserName = Utils.findRequiredViewAsType(source, R.id.tvAssetUserName, "field 'tvAssetUserName'", TextView.class);
    target.tvAssetUseCount = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCount, "field 'tvAssetUseCount'", TextView.class);
    target.tvUseAssetDate = Utils.findRequiredViewAsType(source, R.id.tvUseAssetDate, "field 'tvUseAssetDate'", TextView.class);
    target.tvUsedUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUsedUseCompany, "field 'tvUsedUseCompany'", TextView.class);
    target.tvUsedArea = Utils.findRequiredViewAsType(source, R.id.tvUsedArea, "field 'tvUsedArea'", TextView.class);
    target.tvUsedAddress = Utils.findRequiredViewAsType(source, R.id.tvUsedAddress, "field 'tvUsedAddress'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewManageAssetUseRevertRvAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind. target is nulled just below, so only the first call gets
    // past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetSignatureState = null;
    target.tvUseOrderNo = null;
    target.tvMaker = null;
    target.tvAssetUserName = null;
    target.tvAssetUseCount = null;
    target.tvUseAssetDate = null;
    target.tvUsedUseCompany = null;
    target.tvUsedArea = null;
    target.tvUsedAddress = null;
    target.rootLayout = null;
  }
}
