/*
 * Connects the asset-row ViewHolder to the child views of one inflated row. The constructor finds
 * each view by its resource id and stores it in the matching holder field, and unbind later sets
 * every one of those fields back to null. The binding keeps the holder as its target until unbind,
 * which may run only once. The lookups here must stay in step with the holder's annotated fields
 * and with the row layout, because every lookup is required.
 */
package com.syneren.physicalinventory.ui.adapter.assetlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;

public class ManageAssetListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManageAssetListRvAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested class,
   * so a row layout missing any of these ids cannot produce a holder.
   */
  public ManageAssetListRvAdapter$ViewHolder_ViewBinding(ManageAssetListRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvAssetState = Utils.findRequiredViewAsType(source, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
    // line, lineManageAndCopy and lineProcessAndManage are plain Views, so they are fetched
    // without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
    target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.layoutAssetDetail = Utils.findRequiredViewAsType(source, R.id.layoutAssetDetail, "field 'layoutAssetDetail'", LinearLayout.class);
    // tvProcessRecord, tvAssetManage and tvAssetCopyCreate are bound as LinearLayout, matching the
    // field types declared in the holder.
    target.tvProcessRecord = Utils.findRequiredViewAsType(source, R.id.tvProcessRecord, "field 'tvProcessRecord'", LinearLayout.class);
    target.tvAssetManage = Utils.findRequiredViewAsType(source, R.id.tvAssetManage, "field 'tvAssetManage'", LinearLayout.class);
    target.tvAssetCopyCreate = Utils.findRequiredViewAsType(source, R.id.tvAssetCopyCreate, "field 'tvAssetCopyCreate'", LinearLayout.class);
    target.lineManageAndCopy = Utils.findRequiredView(source, R.id.lineManageAndCopy, "field 'lineManageAndCopy'");
    target.lineProcessAndManage = Utils.findRequiredView(source, R.id.lineProcessAndManage, "field 'lineProcessAndManage'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.layoutAssetState = Utils.findRequiredViewAsType(source, R.id.layoutAssetState, "field 'layoutAssetState'", LinearLayout.class);
    target.imgBoundRFID = Utils.findRequiredViewAsType(source, R.id.imgBoundRFID, "field 'imgBoundRFID'", ImageView.class);
    // The tag row must be declared as TagFlowLayout in the layout, or the typed lookup fails.
    target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
  }

  /**
   * Copies target into a local and clears the stored reference before nulling each field, so the
   * holder keeps no references to the row's views afterwards.
   */
  @Override
  public void unbind() {
    ManageAssetListRvAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetBarcode = null;
    target.tvAssetName = null;
    target.tvAssetSignatureState = null;
    target.tvAssetState = null;
    target.line = null;
    target.tvAssetType = null;
    target.tvUseCompany = null;
    target.tvUseDep = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.imgAssetPhoto = null;
    target.layoutAssetDetail = null;
    target.tvProcessRecord = null;
    target.tvAssetManage = null;
    target.tvAssetCopyCreate = null;
    target.lineManageAndCopy = null;
    target.lineProcessAndManage = null;
    target.rootLayout = null;
    target.layoutAssetState = null;
    target.imgBoundRFID = null;
    target.flAssetLabels = null;
    target.cbChoose = null;
  }
}
