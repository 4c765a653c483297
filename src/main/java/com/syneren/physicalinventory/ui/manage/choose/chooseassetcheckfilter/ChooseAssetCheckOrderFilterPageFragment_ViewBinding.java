/*
 * Fills and clears the list view field of ChooseAssetCheckOrderFilterPageFragment.
 * ButterKnife.bind locates this class by its name, and the instance it returns is what the
 * fragment stores as unbinder.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseassetcheckfilter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseAssetCheckOrderFilterPageFragment_ViewBinding implements Unbinder {
    private ChooseAssetCheckOrderFilterPageFragment target;

    public ChooseAssetCheckOrderFilterPageFragment_ViewBinding(ChooseAssetCheckOrderFilterPageFragment target, View source) {
        this.target = target;

        // Throws if the layout has no R.id.mListView or that view is not a
        // PullToRefreshRecyclerView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseAssetCheckOrderFilterPageFragment target = this.target;
        // Calling unbind a second time throws, so each binding allows exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
