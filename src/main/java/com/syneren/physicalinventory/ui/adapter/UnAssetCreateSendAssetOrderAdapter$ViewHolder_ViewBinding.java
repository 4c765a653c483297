/*
 * Binds one adapter row's ViewHolder to the views in an inflated row layout and later releases
 * them. The constructor looks up each view by resource id in the row's root view and stores it in
 * the matching holder field. unbind() must run at most once after construction: it drops its own
 * reference to the holder first, then nulls every field it filled.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class UnAssetCreateSendAssetOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it stays non-null until unbind() clears it, and that null
   * marks the binding as released.
   */
  private UnAssetCreateSendAssetOrderAdapter.ViewHolder target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class stops construction with an
   * exception whose message names the field given in the quoted string.
   */
  public UnAssetCreateSendAssetOrderAdapter$ViewHolder_ViewBinding(
      UnAssetCreateSendAssetOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
    target.tvLableOriginalUser = Utils.findRequiredViewAsType(source, R.id.tvLableOriginalUser, "field 'tvLableOriginalUser'", TextView.class);
    target.tvAssetOriginalUser = Utils.findRequiredViewAsType(source, R.id.tvAssetOriginalUser, "field 'tvAssetOriginalUser'", TextView.class);
    target.layoutOriginalUser = Utils.findRequiredViewAsType(source, R.id.layoutOriginalUser, "field 'layoutOriginalUser'", LinearLayout.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    target.tvAssetBuyDate = Utils.findRequiredViewAsType(source, R.id.tvAssetBuyDate, "field 'tvAssetBuyDate'", TextView.class);
    target.layoutBuyDate = Utils.findRequiredViewAsType(source, R.id.layoutBuyDate, "field 'layoutBuyDate'", LinearLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    // The divider field is a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    target.tvOverUse = Utils.findRequiredViewAsType(source, R.id.tvOverUse, "field 'tvOverUse'", TextView.class);
    target.imgCheckDetail = Utils.findRequiredViewAsType(source, R.id.imgCheckDetail, "field 'imgCheckDetail'", ImageView.class);
  }

  /**
   * Clears exactly the seventeen fields the constructor set, so the holder no longer refers to the
   * row's views.
   */
  @Override
  public void unbind() {
    UnAssetCreateSendAssetOrderAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding is marked released before any
    // field is touched.
    this.target = null;

    target.tvAssetName = null;
    target.tvAssetBarcode = null;
    target.tvAssetSpace = null;
    target.tvAssetSN = null;
    target.tvAssetUseCompany = null;
    target.tvLableOriginalUser = null;
    target.tvAssetOriginalUser = null;
    target.layoutOriginalUser = null;
    target.tvAssetAddress = null;
    target.tvAssetBuyDate = null;
    target.layoutBuyDate = null;
    target.imgPhoto = null;
    target.line = null;
    target.cbChoose = null;
    target.layoutItem = null;
    target.tvOverUse = null;
    target.imgCheckDetail = null;
  }
}
