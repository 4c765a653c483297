/*
 * Connects HcCheckOverFragment's two view fields to views in its inflated layout and clears them
 * again. BaseHcCheckManageFragment keeps this instance as its Unbinder.
 */
package com.syneren.physicalinventory.ui.main.hccheck;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class HcCheckOverFragment_ViewBinding implements Unbinder {
    private HcCheckOverFragment target;

    public HcCheckOverFragment_ViewBinding(HcCheckOverFragment target, View source) {
        this.target = target;

        // Both views are required: a missing id or a wrong view type throws while binding.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    }

    @Override
    public void unbind() {
        HcCheckOverFragment target = this.target;
        // Unbinding twice throws, since the first call drops the fragment reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.tvNoRecode = null;
    }
}
