/*
 * Binds each view field of the repair-count row holder to its child in a row view, and clears
 * those fields again. The constructor looks up every id under the given source view through
 * ButterKnife's Utils. That lookup throws if a required view is missing or has the wrong type, so
 * the row layout must contain every listed id. unbind drops the stored holder and nulls each
 * field, and it can succeed only once per binding.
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

public class AssetReportRepairCountAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private AssetReportRepairCountAdapter.ViewHolder target;

  /**
   * Looks up every field in one pass, with source as the row root whose descendants carry these
   * ids. The quoted names are used only in the error text when a lookup fails.
   */
  public AssetReportRepairCountAdapter$ViewHolder_ViewBinding(
      AssetReportRepairCountAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAssetChangeState = Utils.findRequiredViewAsType(source, R.id.tvAssetChangeState, "field 'tvAssetChangeState'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.layoutAssetDetail = Utils.findRequiredViewAsType(source, R.id.layoutAssetDetail, "field 'layoutAssetDetail'", LinearLayout.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.tvAssetReprotRepairer = Utils.findRequiredViewAsType(source, R.id.tvAssetReprotRepairer, "field 'tvAssetReprotRepairer'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
    target.tvAssetUseDep = Utils.findRequiredViewAsType(source, R.id.tvAssetUseDep, "field 'tvAssetUseDep'", TextView.class);
    target.tvAssetProvider = Utils.findRequiredViewAsType(source, R.id.tvAssetProvider, "field 'tvAssetProvider'", TextView.class);
    target.tvMaintenanceExpiredDate = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceExpiredDate, "field 'tvMaintenanceExpiredDate'", TextView.class);
    target.tvReportRepairContent = Utils.findRequiredViewAsType(source, R.id.tvReportRepairContent, "field 'tvReportRepairContent'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", LinearLayout.class);
    target.btnNoRemind = Utils.findRequiredViewAsType(source, R.id.btnNoRemind, "field 'btnNoRemind'", LinearLayout.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layoutBtn, "field 'layoutBtn'", LinearLayout.class);
    // line is fetched as a plain View with no type check, matching its View field type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  /**
   * Reads and clears the stored holder before nulling its fields, so a repeated call sees null and
   * throws IllegalStateException instead of running again.
   */
  @Override
  public void unbind() {
    AssetReportRepairCountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any adapter access to a holder field hits null, so unbind belongs after the
    // last use of the row.
    target.tvAssetChangeState = null;
    target.tvAssetBarcode = null;
    target.layoutAssetDetail = null;
    target.imgDetail = null;
    target.tvAssetReprotRepairer = null;
    target.cbChoose = null;
    target.tvAssetName = null;
    target.tvAssetSpace = null;
    target.tvAssetUseCompany = null;
    target.tvAssetUseDep = null;
    target.tvAssetProvider = null;
    target.tvMaintenanceExpiredDate = null;
    target.tvReportRepairContent = null;
    target.imgAssetPhoto = null;
    target.btnEdit = null;
    target.btnNoRemind = null;
    target.layoutBtn = null;
    target.line = null;
    target.rootLayout = null;
  }
}
