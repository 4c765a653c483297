/*
 * Connects each view of the AddAssetUseApplyContentFragment summary layout to its matching field,
 * and clears those fields again on unbind. The constructor looks up every id in the given source
 * view, casts it to the field's declared type and throws if the view is missing or has the wrong
 * type. No click listeners are set here, so unbind only nulls the fields. unbind can run only
 * once, because a second call sees the cleared target and throws.
 */
package com.syneren.physicalinventory.ui.approve.use.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class AddAssetUseApplyContentFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, where null marks that the bindings have been cleared.
   */
  private AddAssetUseApplyContentFragment target;

  /**
   * The source must be the inflated fragment layout, because every lookup below is required and
   * fails on an absent id.
   */
  public AddAssetUseApplyContentFragment_ViewBinding(AddAssetUseApplyContentFragment target,
      View source) {
    this.target = target;

    target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvApplyPeopleCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleCompany, "field 'tvApplyPeopleCompany'", TextView.class);
    target.tvApplyPeopleDep = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleDep, "field 'tvApplyPeopleDep'", TextView.class);
    target.tvApplyUseTime = Utils.findRequiredViewAsType(source, R.id.tvApplyUseTime, "field 'tvApplyUseTime'", TextView.class);
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
    // The three list views are cast to CustomListView, so the layout must declare that class for
    // these ids and not a plain ListView.
    target.mlStandardAssetSpec = Utils.findRequiredViewAsType(source, R.id.mlStandardAssetSpec, "field 'mlStandardAssetSpec'", CustomListView.class);
    target.mlAssetMessage = Utils.findRequiredViewAsType(source, R.id.mlAssetMessage, "field 'mlAssetMessage'", CustomListView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tvApplyNumber, "field 'tvApplyNumber'", TextView.class);
    target.tvStandardSpecCount = Utils.findRequiredViewAsType(source, R.id.tvStandardSpecCount, "field 'tvStandardSpecCount'", TextView.class);
    target.layoutStandardSpecTitle = Utils.findRequiredViewAsType(source, R.id.layoutStandardSpecTitle, "field 'layoutStandardSpecTitle'", LinearLayout.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.layoutAssetTitle = Utils.findRequiredViewAsType(source, R.id.layoutAssetTitle, "field 'layoutAssetTitle'", LinearLayout.class);
    // This row gets its click listener in the fragment, so it is bound here only as a plain field.
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    target.tvAssetTypeCount = Utils.findRequiredViewAsType(source, R.id.tvAssetTypeCount, "field 'tvAssetTypeCount'", TextView.class);
    target.mlAssetType = Utils.findRequiredViewAsType(source, R.id.mlAssetType, "field 'mlAssetType'", CustomListView.class);
    target.layoutAssetTypeTitle = Utils.findRequiredViewAsType(source, R.id.layoutAssetTypeTitle, "field 'layoutAssetTypeTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAssetUseApplyContentFragment target = this.target;
    // A second unbind finds target already null and fails fast here, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a failure partway through still
    // leaves this binding marked as released.
    this.target = null;

    // All the fragment's view fields are nulled, so the fragment holds no views after its layout
    // goes away, and later use of a field fails with a null dereference.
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
