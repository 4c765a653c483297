/*
 * Connects a ChooseLabelsAdapter row holder to its name text, root frame and tick image by finding
 * each one by id and type in the source view. unbind clears the three fields and the stored
 * holder, and throws if it is called again after that.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseLabelsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChooseLabelsAdapter.ViewHolder target;

    public ChooseLabelsAdapter$ViewHolder_ViewBinding(ChooseLabelsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tvTagName, "field 'tvTagName'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
        target.imgTick = Utils.findRequiredViewAsType(source, R.id.imgTick, "field 'imgTick'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseLabelsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTagName = null;
        target.rootLayout = null;
        target.imgTick = null;
    }
}
