/*
 * Connects a ChooseHcRepertoryPageAdapter row holder to the views of its inflated item layout, and
 * later releases them. The constructor finds each of the six views by id in the source view, casts
 * it to the field's type and stores it on the holder. unbind reverses this by clearing those
 * fields and its own reference to the holder.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseHcRepertoryPageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChooseHcRepertoryPageAdapter.ViewHolder target;

    public ChooseHcRepertoryPageAdapter$ViewHolder_ViewBinding(ChooseHcRepertoryPageAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the layout lacks that id or the
        // view has a different type, so the layout and the holder fields must stay in step.
        target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
        target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
        target.tvRepertoryName = Utils.findRequiredViewAsType(source, R.id.tvRepertoryName, "field 'tvRepertoryName'", TextView.class);
        target.tvRepertoryPathName = Utils.findRequiredViewAsType(source, R.id.tvRepertoryPathName, "field 'tvRepertoryPathName'", TextView.class);
        target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChooseHcRepertoryPageAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbChoose = null;
        target.tvFirstLetter = null;
        target.tvRepertoryName = null;
        target.tvRepertoryPathName = null;
        target.imgArrow = null;
        target.rootLayout = null;
    }
}
