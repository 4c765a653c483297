/*
 * Binds the twelve views of an outbound-storage search row to the fields of a
 * GlobalSearchRvAdapter.HcOutStorageViewHolder and later releases them. The constructor finds each
 * id under the given source view and stores it on the holder. unbind drops the holder and nulls
 * the same twelve fields, so it must follow construction and may run only once.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$HcOutStorageViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private GlobalSearchRvAdapter.HcOutStorageViewHolder target;

  public GlobalSearchRvAdapter$HcOutStorageViewHolder_ViewBinding(
      GlobalSearchRvAdapter.HcOutStorageViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view's hierarchy for the id and casts the view to the given
    // class. A missing id fails with an exception that names the quoted field, so the row layout
    // must contain all twelve ids.
    target.tvHcSignatureState = Utils.findRequiredViewAsType(source, R.id.tvHcSignatureState, "field 'tvHcSignatureState'", TextView.class);
    target.tvOutStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOutStorageOrderNumber, "field 'tvOutStorageOrderNumber'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvOutStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvOutStorageWarehouse, "field 'tvOutStorageWarehouse'", TextView.class);
    target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
    target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
    target.tvOutStorageDate = Utils.findRequiredViewAsType(source, R.id.tvOutStorageDate, "field 'tvOutStorageDate'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvOutStorageComment = Utils.findRequiredViewAsType(source, R.id.tvOutStorageComment, "field 'tvOutStorageComment'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.HcOutStorageViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views even while the holder itself may still be
    // referenced elsewhere.
    target.tvHcSignatureState = null;
    target.tvOutStorageOrderNumber = null;
    target.tvOrderState = null;
    target.tvOrderMaker = null;
    target.tvUser = null;
    target.tvOutStorageWarehouse = null;
    target.tvUseCompany = null;
    target.tvUseDep = null;
    target.tvOutStorageDate = null;
    target.tvOrderMakeDate = null;
    target.tvOutStorageComment = null;
    target.rootLayout = null;
  }
}
