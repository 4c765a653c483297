/*
 * Assigns each of the fragment's sixteen bound view fields from the source view by id, and each
 * lookup throws if the id is missing or the view has another type. No listeners are attached, so
 * unbind only clears the fields and the target reference. The constructor must run before unbind,
 * and unbind may run only once, since the cleared target makes a second call throw
 * IllegalStateException.
 */
package com.syneren.physicalinventory.ui.approve.borrow.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class EditAssetBorrowApplyContentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterward marks the bindings as cleared.
   */
  private EditAssetBorrowApplyContentFragment target;

  public EditAssetBorrowApplyContentFragment_ViewBinding(EditAssetBorrowApplyContentFragment target,
      View source) {
    this.target = target;

    // Each field is filled in turn, so the first missing or mistyped id stops the constructor and
    // leaves the rest unset.
    target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvApplyPeopleCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleCompany, "field 'tvApplyPeopleCompany'", TextView.class);
    target.tvApplyPeopleDep = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleDep, "field 'tvApplyPeopleDep'", TextView.class);
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
    // The list fields must be CustomListView, not a plain ListView; a layout using another class
    // fails this type check.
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
    // Read into a local before nulling the field so the fields below can still be cleared, while a
    // repeated call fails at the check.
    EditAssetBorrowApplyContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's hold on its views; reading a field after this
    // gives null.
    target.tvApplyPeople = null;
    target.tvApplyTime = null;
    target.tvApplyPeopleCompany = null;
    target.tvApplyPeopleDep = null;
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
