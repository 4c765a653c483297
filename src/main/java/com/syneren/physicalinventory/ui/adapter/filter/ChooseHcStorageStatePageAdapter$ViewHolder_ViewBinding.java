/*
 * Connects a ChooseHcStorageStatePageAdapter row holder to its checkbox and root layout by looking
 * each one up by id and type in the source view. unbind clears both fields and the stored holder,
 * so a second call throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseHcStorageStatePageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChooseHcStorageStatePageAdapter.ViewHolder target;

    public ChooseHcStorageStatePageAdapter$ViewHolder_ViewBinding(ChooseHcStorageStatePageAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
        target.rootManagerLayout = Utils.findRequiredViewAsType(source, R.id.rootManagerLayout, "field 'rootManagerLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChooseHcStorageStatePageAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbChoose = null;
        target.rootManagerLayout = null;
    }
}
