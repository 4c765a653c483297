/*
 * Connects the fragment's bound fields to views found by id under a given root view and later
 * clears them. The constructor looks up each id with ButterKnife's Utils.findRequiredViewAsType,
 * which fails if the view is absent or of a different class, and stores it in the matching
 * fragment field. unbind nulls those same fields and may run only once per binding.
 */
package com.syneren.physicalinventory.ui.approve.use.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class EditAssetUseApplyContentFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private EditAssetUseApplyContentFragment target;

  /**
   * Each lookup runs against source, so all seventeen ids must exist in that view tree; the first
   * missing one stops the constructor with an error.
   */
  public EditAssetUseApplyContentFragment_ViewBinding(EditAssetUseApplyContentFragment target,
      View source) {
    this.target = target;

    target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvApplyPeopleCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleCompany, "field 'tvApplyPeopleCompany'", TextView.class);
    target.tvApplyPeopleDep = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleDep, "field 'tvApplyPeopleDep'", TextView.class);
    target.tvApplyUseTime = Utils.findRequiredViewAsType(source, R.id.tvApplyUseTime, "field 'tvApplyUseTime'", TextView.class);
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
    target.mlStandardAssetSpec = Utils.findRequiredViewAsType(source, R.id.mlStandardAssetSpec, "field 'mlStandardAssetSpec'", CustomListView.class);
    target.mlAssetMessage = Utils.findRequiredViewAsType(source, R.id.mlAssetMessage, "field 'mlAssetMessage'", CustomListView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tvApplyNumber, "field 'tvApplyNumber'", TextView.class);
    target.tvStandardSpecCount = Utils.findRequiredViewAsType(source, R.id.tvStandardSpecCount, "field 'tvStandardSpecCount'", TextView.class);
    target.layoutStandardSpecTitle = Utils.findRequiredViewAsType(source, R.id.layoutStandardSpecTitle, "field 'layoutStandardSpecTitle'", LinearLayout.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.layoutAssetTitle = Utils.findRequiredViewAsType(source, R.id.layoutAssetTitle, "field 'layoutAssetTitle'", LinearLayout.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    target.tvAssetTypeCount = Utils.findRequiredViewAsType(source, R.id.tvAssetTypeCount, "field 'tvAssetTypeCount'", TextView.class);
    target.mlAssetType = Utils.findRequiredViewAsType(source, R.id.mlAssetType, "field 'mlAssetType'", CustomListView.class);
    target.layoutAssetTypeTitle = Utils.findRequiredViewAsType(source, R.id.layoutAssetTypeTitle, "field 'layoutAssetTypeTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditAssetUseApplyContentFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer refers to the fragment.
    this.target = null;

    // Nulling every view field lets the fragment drop its references to the old view tree; any
    // code touching these fields after this point sees null.
    target.tvApplyPeople = null;
    target.tvApplyTime = null;
    target.tvApplyPeopleCompany = null;
    target.tvApplyPeopleDep = null;
    target.tvApplyUseTime = null;
    target.tvApplyExplain = null;
    target.mlStandardAssetSpec = null;
    target.mlAssetMessage = null;
    target.tvApplyNumber = null;
    target.tvStandardSpecCount = null;
    target.layoutStandardSpecTitle = null;
    target.tvAssetCount = null;
    target.layoutAssetTitle = null;
    target.rootOtherFeild = null;
    target.tvAssetTypeCount = null;
    target.mlAssetType = null;
    target.layoutAssetTypeTitle = null;
  }
}
