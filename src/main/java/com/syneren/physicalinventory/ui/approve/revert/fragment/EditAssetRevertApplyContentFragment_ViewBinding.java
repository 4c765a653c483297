/*
 * Binds ten view fields of EditAssetRevertApplyContentFragment to views in the inflated layout,
 * and clears them again on unbind. No listeners are attached here, so unbind() only has to null
 * the fields; the fragment sets its own listener on rootOtherFeild after binding.
 */
package com.syneren.physicalinventory.ui.approve.revert.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class EditAssetRevertApplyContentFragment_ViewBinding implements Unbinder {
    private EditAssetRevertApplyContentFragment target;

    /**
     * Each lookup is required: if the layout lacks an ID, or the view under it has another type,
     * construction throws with the quoted field name in the message, and none of the later fields
     * are set.
     */
    public EditAssetRevertApplyContentFragment_ViewBinding(EditAssetRevertApplyContentFragment target, View source) {
        this.target = target;

        target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
        target.tvApplyPeopleCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleCompany, "field 'tvApplyPeopleCompany'", TextView.class);
        target.tvApplyPeopleDep = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleDep, "field 'tvApplyPeopleDep'", TextView.class);
        target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.mlStandardAssetSpec = Utils.findRequiredViewAsType(source, R.id.mlStandardAssetSpec, "field 'mlStandardAssetSpec'", CustomListView.class);
        target.mlAssetMessage = Utils.findRequiredViewAsType(source, R.id.mlAssetMessage, "field 'mlAssetMessage'", CustomListView.class);
        target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tvApplyNumber, "field 'tvApplyNumber'", TextView.class);
        target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first, so a repeated unbind() fails the null
        // check instead of nulling the fields a second time.
        EditAssetRevertApplyContentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields drops the fragment's references into the view hierarchy; any
        // fragment code that uses them after unbind() gets a NullPointerException.
        target.tvApplyPeople = null;
        target.tvApplyTime = null;
        target.tvApplyPeopleCompany = null;
        target.tvApplyPeopleDep = null;
        target.tvApplyExplain = null;
        target.tvCount = null;
        target.mlStandardAssetSpec = null;
        target.mlAssetMessage = null;
        target.tvApplyNumber = null;
        target.rootOtherFeild = null;
    }
}
