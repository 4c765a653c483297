/*
 * Binds the warehouse fragment's mListView to the view with id mListView, failing if that view is
 * absent or of another type. On unbind it clears the field and forgets the fragment.
 */
package com.syneren.physicalinventory.ui.consumable.choose.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseHcRepertoryPageFragment_ViewBinding implements Unbinder {
    private ChooseHcRepertoryPageFragment target;

    public ChooseHcRepertoryPageFragment_ViewBinding(ChooseHcRepertoryPageFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseHcRepertoryPageFragment target = this.target;
        // The target is set to null below, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
