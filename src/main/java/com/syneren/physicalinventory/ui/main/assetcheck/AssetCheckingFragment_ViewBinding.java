/*
 * Looks up the list and the empty-state label in the inflated view and assigns them to the
 * fragment, failing if either id is absent or of the wrong type. Unbinding nulls both fields.
 */
package com.syneren.physicalinventory.ui.main.assetcheck;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class AssetCheckingFragment_ViewBinding implements Unbinder{
    private AssetCheckingFragment target;

    public AssetCheckingFragment_ViewBinding(AssetCheckingFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    }

    @Override
    public void unbind() {
        AssetCheckingFragment target = this.target;
        // A second unbind throws, because the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.tvNoRecode = null;
    }
}
