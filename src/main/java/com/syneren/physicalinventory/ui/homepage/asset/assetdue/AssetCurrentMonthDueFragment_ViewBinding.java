/*
 * Looks up the fragment's pull-to-refresh list in the inflated layout and stores it in the
 * fragment's field, then on unbind nulls that field and drops the fragment reference.
 */
package com.syneren.physicalinventory.ui.homepage.asset.assetdue;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class AssetCurrentMonthDueFragment_ViewBinding implements Unbinder {
    private AssetCurrentMonthDueFragment target;

    @UiThread
    public AssetCurrentMonthDueFragment_ViewBinding(AssetCurrentMonthDueFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetCurrentMonthDueFragment target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
