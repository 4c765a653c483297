/*
 * Binds an AssetViewHolder to the views of its row, the largest set here. Nineteen views are found
 * by resource ID under the source view and stored in the holder, including an ImageView, a
 * TagFlowLayout from the flowlayout library and three views of unchecked class. unbind() nulls the
 * same nineteen fields after clearing the binding's own holder reference, so the binding works
 * once per instance and a repeat unbind() throws.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;

public class GlobalSearchRvAdapter$AssetViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor, nulled by unbind(); while it is null, unbind() refuses to run.
   */
  private GlobalSearchRvAdapter.AssetViewHolder target;

  public GlobalSearchRvAdapter$AssetViewHolder_ViewBinding(
      GlobalSearchRvAdapter.AssetViewHolder target, View source) {
    this.target = target;

    // Each typed lookup requires the ID to exist under source with the given class, or it throws
    // with the quoted field named in the message, so the row layout must provide every one of
    // these IDs.
    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvAssetState = Utils.findRequiredViewAsType(source, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    // Untyped lookup: only existence is checked, so any View subclass satisfies it. The same holds
    // for the two other line fields below.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
    target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.layoutAssetDetail = Utils.findRequiredViewAsType(source, R.id.layoutAssetDetail, "field 'layoutAssetDetail'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    // Despite their prefix, this field and the two like it below are bound as LinearLayout, so the
    // layout must put a LinearLayout under these IDs or the type check fails.
    target.tvProcessRecord = Utils.findRequiredViewAsType(source, R.id.tvProcessRecord, "field 'tvProcessRecord'", LinearLayout.class);
    target.lineProcessAndManage = Utils.findRequiredView(source, R.id.lineProcessAndManage, "field 'lineProcessAndManage'");
    target.tvAssetManage = Utils.findRequiredViewAsType(source, R.id.tvAssetManage, "field 'tvAssetManage'", LinearLayout.class);
    target.lineManageAndCopy = Utils.findRequiredView(source, R.id.lineManageAndCopy, "field 'lineManageAndCopy'");
    target.tvAssetCopyCreate = Utils.findRequiredViewAsType(source, R.id.tvAssetCopyCreate, "field 'tvAssetCopyCreate'", LinearLayout.class);
    // The view under this ID must be a TagFlowLayout or a subclass of it, otherwise binding
    // throws.
    target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    GlobalSearchRvAdapter.AssetViewHolder target = this.target;
    // A second call fails here, since the first nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetSignatureState = null;
    target.tvAssetState = null;
    target.tvAssetBarcode = null;
    target.line = null;
    target.tvAssetName = null;
    target.tvAssetType = null;
    target.tvUseCompany = null;
    target.tvUseDep = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.imgAssetPhoto = null;
    target.layoutAssetDetail = null;
    target.rootLayout = null;
    target.tvProcessRecord = null;
    target.lineProcessAndManage = null;
    target.tvAssetManage = null;
    target.lineManageAndCopy = null;
    target.tvAssetCopyCreate = null;
    target.flAssetLabels = null;
  }
}
