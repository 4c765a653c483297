/*
 * Connects the twelve views of an outbound-order row to its holder and lets them go again. Every
 * lookup in the constructor is required, so the row layout must carry all twelve ids, including
 * the signature-state label and the root layout that the adapter makes clickable for navigation.
 * unbind reads and nulls the stored holder before clearing fields, so only the first call after
 * construction succeeds and later calls throw IllegalStateException.
 */
package com.syneren.physicalinventory.ui.adapter.employee;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetListOfEmployeeAdapter$HcOutStorageOfEmployeeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; the holder fields it points to are filled
   * only between those two calls.
   */
  private AssetListOfEmployeeAdapter.HcOutStorageOfEmployeeViewHolder target;

  @UiThread
  public AssetListOfEmployeeAdapter$HcOutStorageOfEmployeeViewHolder_ViewBinding(
      AssetListOfEmployeeAdapter.HcOutStorageOfEmployeeViewHolder target, View source) {
    this.target = target;

    // The signature-state label is required here even though the adapter hides it for orders
    // without a signature status.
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
    // The root layout is the view that later receives the row click listener; like the others, it
    // must exist or construction throws.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetListOfEmployeeAdapter.HcOutStorageOfEmployeeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first marks the binding as released, so the guard above rejects any
    // further call.
    this.target = null;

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
