/*
 * Connects each widget field of the in-storage list row holder to its view in the row layout, and
 * clears those fields again on unbind. The constructor looks up every field by id inside the given
 * source view. unbind first drops the holder reference and then nulls each field, so the binding
 * can be cleared only once.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class HcManageInStorageRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private HcManageInStorageRvAdapter.ViewHolder target;

  @UiThread
  public HcManageInStorageRvAdapter$ViewHolder_ViewBinding(HcManageInStorageRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source, the row's root view, and fails with the quoted
    // field name in its error when the id is absent or the view is not of the requested class.
    target.tvHcSignatureState = Utils.findRequiredViewAsType(source, R.id.tvHcSignatureState, "field 'tvHcSignatureState'", TextView.class);
    target.tvHcInStorageOrderNo = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageOrderNo, "field 'tvHcInStorageOrderNo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvHcInStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageWarehouse, "field 'tvHcInStorageWarehouse'", TextView.class);
    target.tvHcInStorageDate = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageDate, "field 'tvHcInStorageDate'", TextView.class);
    target.tvProviderName = Utils.findRequiredViewAsType(source, R.id.tvProviderName, "field 'tvProviderName'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvHcInStorageRemark = Utils.findRequiredViewAsType(source, R.id.tvHcInStorageRemark, "field 'tvHcInStorageRemark'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.layoutItemContent = Utils.findRequiredViewAsType(source, R.id.layoutItemContent, "field 'layoutItemContent'", LinearLayout.class);
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.lvItems, "field 'lvItems'", CustomListView.class);
    // The divider is kept as a plain View, so it is fetched without a type check.
    target.lineItemContentAndManageTop = Utils.findRequiredView(source, R.id.lineItemContentAndManageTop, "field 'lineItemContentAndManageTop'");
    target.btnCheckItems = Utils.findRequiredViewAsType(source, R.id.btnCheckItems, "field 'btnCheckItems'", LinearLayout.class);
    target.btnHiddenItems = Utils.findRequiredViewAsType(source, R.id.btnHiddenItems, "field 'btnHiddenItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is reset, so the nulling below can still
    // reach it.
    HcManageInStorageRvAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer references any of the row's views.
    target.tvHcSignatureState = null;
    target.tvHcInStorageOrderNo = null;
    target.tvOrderState = null;
    target.tvOrderMaker = null;
    target.tvHcInStorageWarehouse = null;
    target.tvHcInStorageDate = null;
    target.tvProviderName = null;
    target.tvOrderMakeDate = null;
    target.tvHcInStorageRemark = null;
    target.rootLayout = null;
    target.layoutItemContent = null;
    target.lvItems = null;
    target.lineItemContentAndManageTop = null;
    target.btnCheckItems = null;
    target.btnHiddenItems = null;
  }
}
