/*
 * Attaches the eighteen child views of a maintenance-due row to the fields of an
 * AssetMaintenanceDueRemindAdapter.ViewHolder, and later detaches them. The constructor resolves
 * each id in the inflated row and assigns it to the field of the same name. Each lookup except the
 * one for line is checked against the field's class, so the layout must hold every id with a
 * matching widget type. unbind nulls every field and the target itself, and can succeed only once.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetMaintenanceDueRemindAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; its nullness is the only record of whether unbind has already run.
   */
  private AssetMaintenanceDueRemindAdapter.ViewHolder target;

  public AssetMaintenanceDueRemindAdapter$ViewHolder_ViewBinding(
      AssetMaintenanceDueRemindAdapter.ViewHolder target, View source) {
    // target is saved before the lookups so that unbind can reach the same holder later.
    this.target = target;

    // Each string argument only names the field in the error raised when the id is absent from the
    // row layout.
    target.tvAssetChangeState = Utils.findRequiredViewAsType(source, R.id.tvAssetChangeState, "field 'tvAssetChangeState'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.layoutAssetDetail = Utils.findRequiredViewAsType(source, R.id.layoutAssetDetail, "field 'layoutAssetDetail'", LinearLayout.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.tvMaintenanceExpiredDate = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceExpiredDate, "field 'tvMaintenanceExpiredDate'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
    target.tvAssetProvider = Utils.findRequiredViewAsType(source, R.id.tvAssetProvider, "field 'tvAssetProvider'", TextView.class);
    target.tvAssetProviderLinkman = Utils.findRequiredViewAsType(source, R.id.tvAssetProviderLinkman, "field 'tvAssetProviderLinkman'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    // btnMaintenanceChange and btnNoRemind are LinearLayouts used as buttons, so they are bound
    // with that class rather than Button.
    target.btnMaintenanceChange = Utils.findRequiredViewAsType(source, R.id.btnMaintenanceChange, "field 'btnMaintenanceChange'", LinearLayout.class);
    target.btnNoRemind = Utils.findRequiredViewAsType(source, R.id.btnNoRemind, "field 'btnNoRemind'", LinearLayout.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layoutBtn, "field 'layoutBtn'", LinearLayout.class);
    target.tvContactWay = Utils.findRequiredViewAsType(source, R.id.tvContactWay, "field 'tvContactWay'", TextView.class);
    // line is declared as a plain View, so the untyped findRequiredView is enough; no cast check
    // is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // rootLayout is the view that receives the whole-row click listener in the adapter.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssetMaintenanceDueRemindAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any failure afterwards still leaves the binding
    // marked as released.
    this.target = null;

    target.tvAssetChangeState = null;
    target.tvAssetBarcode = null;
    target.layoutAssetDetail = null;
    target.imgDetail = null;
    target.tvMaintenanceExpiredDate = null;
    target.tvAssetName = null;
    target.tvAssetType = null;
    target.tvAssetUseCompany = null;
    target.tvAssetProvider = null;
    target.tvAssetProviderLinkman = null;
    target.imgAssetPhoto = null;
    target.cbChoose = null;
    target.btnMaintenanceChange = null;
    target.btnNoRemind = null;
    target.layoutBtn = null;
    target.tvContactWay = null;
    target.line = null;
    target.rootLayout = null;
  }
}
