/*
 * Looks up the view with id mListView in the root view and stores it in the fragment's mListView
 * field; unbind later sets that field back to null.
 */
package com.syneren.physicalinventory.ui.choose.approvestate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseApproveStatePageFragment_ViewBinding implements Unbinder {
    private ChooseApproveStatePageFragment target;

    public ChooseApproveStatePageFragment_ViewBinding(ChooseApproveStatePageFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseApproveStatePageFragment target = this.target;
        // Because target is cleared first, a repeated unbind fails instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
