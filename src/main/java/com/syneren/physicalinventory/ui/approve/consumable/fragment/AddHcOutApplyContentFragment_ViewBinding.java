/*
 * Binds the eight views AddHcOutApplyContentFragment declares with @BindView to views found by id
 * in a given root, and releases them on unbind. The constructor must run before the fragment
 * touches those fields; unbind nulls them so the fragment stops holding the views, and it may be
 * called only once.
 */
package com.syneren.physicalinventory.ui.approve.consumable.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class AddHcOutApplyContentFragment_ViewBinding implements Unbinder {
  private AddHcOutApplyContentFragment target;

  /**
   * Each lookup throws IllegalStateException, naming the field from its description string, if
   * source lacks the id or the view is not of the requested class.
   */
  public AddHcOutApplyContentFragment_ViewBinding(AddHcOutApplyContentFragment target,
      View source) {
    this.target = target;

    target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvApplyPeopleCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleCompany, "field 'tvApplyPeopleCompany'", TextView.class);
    target.tvApplyPeopleDep = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleDep, "field 'tvApplyPeopleDep'", TextView.class);
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.mlHcOutMessage = Utils.findRequiredViewAsType(source, R.id.mlHcOutMessage, "field 'mlHcOutMessage'", CustomListView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddHcOutApplyContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyPeople = null;
    target.tvApplyTime = null;
    target.tvApplyPeopleCompany = null;
    target.tvApplyPeopleDep = null;
    target.tvApplyExplain = null;
    target.tvCount = null;
    target.mlHcOutMessage = null;
    target.rootOtherFeild = null;
  }
}
