/*
 * Connects the content fragment's thirteen annotated view fields to views found by id under a
 * source view, and clears them again on unbind. Each lookup is required and type-checked, so a
 * layout missing an id, or holding the wrong view type there, fails in the constructor instead of
 * leaving a null field.
 */
package com.syneren.physicalinventory.ui.approve.borrow.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class AddUnAssetBorrowApplyContentFragment_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null afterwards marks the bindings as cleared.
     */
    private AddUnAssetBorrowApplyContentFragment target;

    /**
     * Runs once per inflated view; source is the root that the ids are searched under.
     */
    public AddUnAssetBorrowApplyContentFragment_ViewBinding(AddUnAssetBorrowApplyContentFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message thrown when the view is absent
        // or has the wrong type.
        target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
        target.tvApplyPeopleCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleCompany, "field 'tvApplyPeopleCompany'", TextView.class);
        target.tvApplyPeopleDep = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleDep, "field 'tvApplyPeopleDep'", TextView.class);
        target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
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
        AddUnAssetBorrowApplyContentFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was already set
        // to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding keeps no link to
        // the fragment afterwards.
        this.target = null;

        // Every bound field is nulled so the fragment holds no views after they are destroyed.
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
