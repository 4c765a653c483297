/*
 * Links the fragment's mListView field to the view with id mListView in the inflated layout and
 * clears it again on unbind; ButterKnife.bind in the fragment returns this Unbinder, and
 * onDestroyView calls unbind.
 */
package com.syneren.physicalinventory.ui.more.hccategoryandgood;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class HcCategoryAndGoodPageFragment_ViewBinding implements Unbinder {
    private HcCategoryAndGoodPageFragment target;

    @UiThread
    public HcCategoryAndGoodPageFragment_ViewBinding(HcCategoryAndGoodPageFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HcCategoryAndGoodPageFragment target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
