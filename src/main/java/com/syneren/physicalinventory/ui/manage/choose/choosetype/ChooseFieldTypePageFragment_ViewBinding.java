/*
 * Binds and clears the list view of ChooseFieldTypePageFragment: the constructor, run by
 * ButterKnife.bind, looks up R.id.mListView in the inflated view and stores it on the fragment,
 * and unbind drops that reference again.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosetype;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseFieldTypePageFragment_ViewBinding implements Unbinder {
    private ChooseFieldTypePageFragment target;

    public ChooseFieldTypePageFragment_ViewBinding(ChooseFieldTypePageFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout has no view with this id or it is not a
        // PullToRefreshRecyclerView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseFieldTypePageFragment target = this.target;
        // A second unbind without a new bind throws, so onDestroyView must pair with exactly one
        // bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
