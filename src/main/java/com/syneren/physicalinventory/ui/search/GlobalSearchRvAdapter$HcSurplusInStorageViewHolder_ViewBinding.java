/*
 * Binds the eight views of a surplus in-storage search row to the fields of a
 * GlobalSearchRvAdapter.HcSurplusInStorageViewHolder and clears them on unbind. Construction fills
 * every field from the source view. unbind nulls the same eight fields and the stored holder,
 * after which a further unbind throws.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$HcSurplusInStorageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only between construction and unbind; null marks that the bindings were
   * cleared.
   */
  private GlobalSearchRvAdapter.HcSurplusInStorageViewHolder target;

  public GlobalSearchRvAdapter$HcSurplusInStorageViewHolder_ViewBinding(
      GlobalSearchRvAdapter.HcSurplusInStorageViewHolder target, View source) {
    this.target = target;

    // Every id must exist under source with the stated type, or the lookup throws with the quoted
    // field name in its message. Some ids differ from the outbound row, for example
    // tvStorageOrderNumber in place of tvOutStorageOrderNumber.
    target.tvHcSignatureState = Utils.findRequiredViewAsType(source, R.id.tvHcSignatureState, "field 'tvHcSignatureState'", TextView.class);
    target.tvStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvStorageOrderNumber, "field 'tvStorageOrderNumber'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvStorageWarehouse, "field 'tvStorageWarehouse'", TextView.class);
    target.tvStorageDate = Utils.findRequiredViewAsType(source, R.id.tvStorageDate, "field 'tvStorageDate'", TextView.class);
    target.tvStorageComment = Utils.findRequiredViewAsType(source, R.id.tvStorageComment, "field 'tvStorageComment'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.HcSurplusInStorageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail the check above.
    this.target = null;

    // Drops the holder's references to the row views so they can be released.
    target.tvHcSignatureState = null;
    target.tvStorageOrderNumber = null;
    target.tvOrderMaker = null;
    target.tvOrderMakeDate = null;
    target.tvStorageWarehouse = null;
    target.tvStorageDate = null;
    target.tvStorageComment = null;
    target.rootLayout = null;
  }
}
