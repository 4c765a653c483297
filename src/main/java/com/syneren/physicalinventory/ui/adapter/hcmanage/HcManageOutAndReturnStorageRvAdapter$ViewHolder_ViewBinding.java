/*
 * Binds and releases the twelve views of HcManageOutAndReturnStorageRvAdapter.ViewHolder as a
 * ButterKnife Unbinder. ButterKnife.bind in the holder's constructor creates this class, and the
 * constructor fills the holder's fields from the inflated row. unbind() clears the same fields and
 * may run only once per instance.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcManageOutAndReturnStorageRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are set here; it is null after unbind(), which is how a second
   * unbind() is detected.
   */
  private HcManageOutAndReturnStorageRvAdapter.ViewHolder target;

  /**
   * Looks up each view under the row root by its id. ButterKnife's findRequiredViewAsType throws
   * if an id is absent or the view has another class, so the layout and these fields must change
   * together.
   */
  public HcManageOutAndReturnStorageRvAdapter$ViewHolder_ViewBinding(HcManageOutAndReturnStorageRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted description only feeds the error message when the lookup fails.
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

  /**
   * Drops every view reference so the holder no longer keeps the row's views alive once it is
   * released.
   */
  @Override
  public void unbind() {
    HcManageOutAndReturnStorageRvAdapter.ViewHolder target = this.target;
    // Guards against double release: the second call finds target already null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; a new bound view needs a matching
    // line in both places.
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
