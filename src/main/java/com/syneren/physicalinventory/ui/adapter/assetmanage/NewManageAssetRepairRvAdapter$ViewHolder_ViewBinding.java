/*
 * Finds each view that the adapter's ViewHolder needs inside one inflated row and stores it in the
 * matching holder field, then clears those fields again on unbind. The constructor fills all
 * twenty-three fields in one pass and keeps the holder in target. unbind reads and clears target
 * before nulling the fields, so it works once per binding and throws if called again.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * Pairs with NewManageAssetRepairRvAdapter.ViewHolder and writes directly into its package-visible
 * fields, so every field named here must exist in the holder with a compatible type.
 */
public class NewManageAssetRepairRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, and that null is what makes a second unbind
   * fail.
   */
  private NewManageAssetRepairRvAdapter.ViewHolder target;

  /**
   * source must be the row view inflated from the layout that holds every id below, because each
   * required lookup throws if its id is missing. The quoted text such as "field 'tvRepairOrderNo'"
   * is only used in that error message.
   */
  public NewManageAssetRepairRvAdapter$ViewHolder_ViewBinding(NewManageAssetRepairRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvRepairOrderNo = Utils.findRequiredViewAsType(source, R.id.tvRepairOrderNo, "field 'tvRepairOrderNo'", TextView.class);
    target.tvAssetRepairName = Utils.findRequiredViewAsType(source, R.id.tvAssetRepairName, "field 'tvAssetRepairName'", TextView.class);
    target.tvAssetRepairCount = Utils.findRequiredViewAsType(source, R.id.tvAssetRepairCount, "field 'tvAssetRepairCount'", TextView.class);
    target.imgAssetRepairState = Utils.findRequiredViewAsType(source, R.id.imgAssetRepairState, "field 'imgAssetRepairState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvReportRepair = Utils.findRequiredViewAsType(source, R.id.tvReportRepair, "field 'tvReportRepair'", TextView.class);
    target.imgReportRepairPoint = Utils.findRequiredViewAsType(source, R.id.imgReportRepairPoint, "field 'imgReportRepairPoint'", ImageView.class);
    target.tvReportRepairDate = Utils.findRequiredViewAsType(source, R.id.tvReportRepairDate, "field 'tvReportRepairDate'", TextView.class);
    target.tvRepairProcess = Utils.findRequiredViewAsType(source, R.id.tvRepairProcess, "field 'tvRepairProcess'", TextView.class);
    target.imgRepairProcessPoint = Utils.findRequiredViewAsType(source, R.id.imgRepairProcessPoint, "field 'imgRepairProcessPoint'", ImageView.class);
    target.tvRepairProcessDate = Utils.findRequiredViewAsType(source, R.id.tvRepairProcessDate, "field 'tvRepairProcessDate'", TextView.class);
    target.tvRepairComplete = Utils.findRequiredViewAsType(source, R.id.tvRepairComplete, "field 'tvRepairComplete'", TextView.class);
    target.imgRepairCompletePoint = Utils.findRequiredViewAsType(source, R.id.imgRepairCompletePoint, "field 'imgRepairCompletePoint'", ImageView.class);
    target.tvRepairCompleteDate = Utils.findRequiredViewAsType(source, R.id.tvRepairCompleteDate, "field 'tvRepairCompleteDate'", TextView.class);
    // The two connector lines and lineRepairContentAndManageTop use findRequiredView without a
    // type because the holder declares them as plain View.
    target.lineReportAndProcess = Utils.findRequiredView(source, R.id.lineReportAndProcess, "field 'lineReportAndProcess'");
    target.lineProcessAndComplete = Utils.findRequiredView(source, R.id.lineProcessAndComplete, "field 'lineProcessAndComplete'");
    target.tvReportRepairContent = Utils.findRequiredViewAsType(source, R.id.tvReportRepairContent, "field 'tvReportRepairContent'", TextView.class);
    target.layoutReportContent = Utils.findRequiredViewAsType(source, R.id.layoutReportContent, "field 'layoutReportContent'", LinearLayout.class);
    target.lineRepairContentAndManageTop = Utils.findRequiredView(source, R.id.lineRepairContentAndManageTop, "field 'lineRepairContentAndManageTop'");
    // The expand and collapse buttons are LinearLayouts, so the cast here must match the layout's
    // actual view class or the lookup throws.
    target.btnCheckReportContent = Utils.findRequiredViewAsType(source, R.id.btnCheckReportContent, "field 'btnCheckReportContent'", LinearLayout.class);
    target.btnHiddenReportContent = Utils.findRequiredViewAsType(source, R.id.btnHiddenReportContent, "field 'btnHiddenReportContent'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    NewManageAssetRepairRvAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice, for example 1 call clears the fields and a 2nd call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer points at the holder even while it
    // is being emptied.
    this.target = null;

    // Every field set in the constructor is reset here; adding a field to the constructor needs a
    // matching null here.
    target.tvAssetSignatureState = null;
    target.tvRepairOrderNo = null;
    target.tvAssetRepairName = null;
    target.tvAssetRepairCount = null;
    target.imgAssetRepairState = null;
    target.tvOrderState = null;
    target.tvReportRepair = null;
    target.imgReportRepairPoint = null;
    target.tvReportRepairDate = null;
    target.tvRepairProcess = null;
    target.imgRepairProcessPoint = null;
    target.tvRepairProcessDate = null;
    target.tvRepairComplete = null;
    target.imgRepairCompletePoint = null;
    target.tvRepairCompleteDate = null;
    target.lineReportAndProcess = null;
    target.lineProcessAndComplete = null;
    target.tvReportRepairContent = null;
    target.layoutReportContent = null;
    target.lineRepairContentAndManageTop = null;
    target.btnCheckReportContent = null;
    target.btnHiddenReportContent = null;
    target.rootLayout = null;
  }
}
