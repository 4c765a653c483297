/*
 * Looks up each annotated view of the borrow-application fragment under a given root and assigns
 * it to the matching field; unbind clears those fields again. The root is passed in rather than
 * taken from a window, so the layout must be inflated before construction. Every lookup is
 * required and type-checked, so construction fails if an id is missing or a widget has an
 * unexpected class. No listeners are attached here, so unbind only nulls fields. It throws if
 * called a second time.
 */
package com.syneren.physicalinventory.ui.approve.borrow.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class AddAssetBorrowApplyContentFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a repeated unbind is detected.
   */
  private AddAssetBorrowApplyContentFragment target;

  public AddAssetBorrowApplyContentFragment_ViewBinding(AddAssetBorrowApplyContentFragment target,
      View source) {
    this.target = target;

    // These lookups have no dependency on one another, so their order does not matter.
    target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvApplyPeopleCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleCompany, "field 'tvApplyPeopleCompany'", TextView.class);
    target.tvApplyPeopleDep = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleDep, "field 'tvApplyPeopleDep'", TextView.class);
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
    // The three lists are bound as CustomListView; a plain ListView under these ids would fail the
    // type check.
    target.mlStandardAssetSpec = Utils.findRequiredViewAsType(source, R.id.mlStandardAssetSpec, "field 'mlStandardAssetSpec'", CustomListView.class);
    target.mlAssetMessage = Utils.findRequiredViewAsType(source, R.id.mlAssetMessage, "field 'mlAssetMessage'", CustomListView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tvApplyNumber, "field 'tvApplyNumber'", TextView.class);
    target.tvStandardSpecCount = Utils.findRequiredViewAsType(source, R.id.tvStandardSpecCount, "field 'tvStandardSpecCount'", TextView.class);
    target.layoutStandardSpecTitle = Utils.findRequiredViewAsType(source, R.id.layoutStandardSpecTitle, "field 'layoutStandardSpecTitle'", LinearLayout.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.layoutAssetTitle = Utils.findRequiredViewAsType(source, R.id.layoutAssetTitle, "field 'layoutAssetTitle'", LinearLayout.class);
    // The other-fields row is only bound here; its click listener is set by the fragment itself.
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    target.tvAssetTypeCount = Utils.findRequiredViewAsType(source, R.id.tvAssetTypeCount, "field 'tvAssetTypeCount'", TextView.class);
    target.mlAssetType = Utils.findRequiredViewAsType(source, R.id.mlAssetType, "field 'mlAssetType'", CustomListView.class);
    target.layoutAssetTypeTitle = Utils.findRequiredViewAsType(source, R.id.layoutAssetTypeTitle, "field 'layoutAssetTypeTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAssetBorrowApplyContentFragment target = this.target;
    // Clearing target first makes a second call fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be freed while the fragment instance lives on.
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
