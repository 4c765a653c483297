/*
 * Connects each view field of NewManageAssetEntityChangeRvAdapter.ViewHolder to its child in an
 * inflated row, and later clears those fields. The constructor fills all seven fields at once, and
 * unbind releases them; unbind may run only once per instance.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewManageAssetEntityChangeRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewManageAssetEntityChangeRvAdapter.ViewHolder target;

  public NewManageAssetEntityChangeRvAdapter$ViewHolder_ViewBinding(NewManageAssetEntityChangeRvAdapter.ViewHolder target,
      View source) {
    // Kept so unbind knows which holder to clear; null afterwards marks the binding as released.
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type, throwing
    // IllegalStateException naming the quoted field if the id is absent or the view has another
    // type.
    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvChangeOrderNo = Utils.findRequiredViewAsType(source, R.id.tvChangeOrderNo, "field 'tvChangeOrderNo'", TextView.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tvMaker, "field 'tvMaker'", TextView.class);
    target.tvAssetChangeCount = Utils.findRequiredViewAsType(source, R.id.tvAssetChangeCount, "field 'tvAssetChangeCount'", TextView.class);
    target.tvChangeDate = Utils.findRequiredViewAsType(source, R.id.tvChangeDate, "field 'tvChangeDate'", TextView.class);
    target.tvChangeExplain = Utils.findRequiredViewAsType(source, R.id.tvChangeExplain, "field 'tvChangeExplain'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewManageAssetEntityChangeRvAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.tvAssetSignatureState = null;
    target.tvChangeOrderNo = null;
    target.tvMaker = null;
    target.tvAssetChangeCount = null;
    target.tvChangeDate = null;
    target.tvChangeExplain = null;
    target.rootLayout = null;
  }
}
