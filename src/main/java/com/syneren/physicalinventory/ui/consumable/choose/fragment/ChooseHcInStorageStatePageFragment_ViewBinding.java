/*
 * Binds the stock-in state fragment's mListView to the view with id mListView in the inflated
 * layout, and clears that field again on unbind. Binding fails at once if the view is missing or
 * has another type.
 */
package com.syneren.physicalinventory.ui.consumable.choose.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseHcInStorageStatePageFragment_ViewBinding implements Unbinder {
    private ChooseHcInStorageStatePageFragment target;

    public ChooseHcInStorageStatePageFragment_ViewBinding(ChooseHcInStorageStatePageFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseHcInStorageStatePageFragment target = this.target;
        // Because target is set to null below, any repeated unbind fails here instead of clearing
        // the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
