/*
 * Connects the twelve views of one order row to the RecyclerView holder's fields and later clears
 * them. The constructor finds each view by id under the row root and assigns it with the requested
 * type. unbind empties the same fields, and a second unbind throws.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewHcManageOutAndReturnStorageRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Row holder receiving the views. It turns null after unbind, which marks the binding as
   * released.
   */
  private NewHcManageOutAndReturnStorageRvAdapter.ViewHolder target;

  public NewHcManageOutAndReturnStorageRvAdapter$ViewHolder_ViewBinding(NewHcManageOutAndReturnStorageRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw an exception that names the
    // field. Renaming ids or changing field types therefore needs matching layout changes.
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
    NewHcManageOutAndReturnStorageRvAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is nulled first, so a repeated unbind stops at the check above rather than touching the
    // holder again.
    this.target = null;

    // Releasing every view reference keeps a retained holder from keeping the row's views alive.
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
