/*
 * Binds the stock-out state fragment's mListView to the layout view with id mListView, failing if
 * it is missing or of the wrong type. On unbind it drops the field and its own reference to the
 * fragment.
 */
package com.syneren.physicalinventory.ui.consumable.choose.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseHcOutStorageStatePageFragment_ViewBinding implements Unbinder {
    private ChooseHcOutStorageStatePageFragment target;

    public ChooseHcOutStorageStatePageFragment_ViewBinding(ChooseHcOutStorageStatePageFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseHcOutStorageStatePageFragment target = this.target;
        // Because the reference is cleared on the first call, any later call stops here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
