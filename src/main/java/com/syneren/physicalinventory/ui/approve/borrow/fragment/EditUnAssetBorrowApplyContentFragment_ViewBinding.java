/*
 * Connects the fragment's bound fields to views in an inflated layout, following the ButterKnife
 * generated-binder pattern. The constructor looks up each id in the source view, casts it to the
 * declared type, and assigns the matching target field. Utils.findRequiredViewAsType fails with an
 * exception that names the field when the id is missing or the type differs. unbind nulls the same
 * fields and can run only once.
 */
package com.syneren.physicalinventory.ui.approve.borrow.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class EditUnAssetBorrowApplyContentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private EditUnAssetBorrowApplyContentFragment target;

  public EditUnAssetBorrowApplyContentFragment_ViewBinding(EditUnAssetBorrowApplyContentFragment target,
                                                           View source) {
    // Stored so that unbind can reach the same fragment later.
    this.target = target;

    // The quoted text is only the field description used in the error message when the view is
    // absent. Every @BindView field needs one line here and a matching null line in unbind.
    target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvApplyPeopleCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleCompany, "field 'tvApplyPeopleCompany'", TextView.class);
    target.tvApplyPeopleDep = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleDep, "field 'tvApplyPeopleDep'", TextView.class);
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
    // Both lists are cast to CustomListView, so the layout must declare that type for these ids.
    target.mlStandardAssetSpec = Utils.findRequiredViewAsType(source, R.id.mlStandardAssetSpec, "field 'mlStandardAssetSpec'", CustomListView.class);
    target.mlAssetMessage = Utils.findRequiredViewAsType(source, R.id.mlAssetMessage, "field 'mlAssetMessage'", CustomListView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tvApplyNumber, "field 'tvApplyNumber'", TextView.class);
    target.tvStandardSpecCount = Utils.findRequiredViewAsType(source, R.id.tvStandardSpecCount, "field 'tvStandardSpecCount'", TextView.class);
    target.layoutStandardSpecTitle = Utils.findRequiredViewAsType(source, R.id.layoutStandardSpecTitle, "field 'layoutStandardSpecTitle'", LinearLayout.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.layoutAssetTitle = Utils.findRequiredViewAsType(source, R.id.layoutAssetTitle, "field 'layoutAssetTitle'", LinearLayout.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditUnAssetBorrowApplyContentFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even if nulling were interrupted, a repeat
    // call would still fail fast.
    this.target = null;

    // Nulling each field drops the fragment's references to views of a layout that is being torn
    // down.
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
  }
}
