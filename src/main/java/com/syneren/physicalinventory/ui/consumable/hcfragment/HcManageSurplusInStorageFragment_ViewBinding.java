/*
 * Binds mListView, tvNoRecode and refreshLayout of HcManageSurplusInStorageFragment to their views
 * by id from the layout root, and on unbind clears them so that the fragment keeps no view
 * references.
 */
package com.syneren.physicalinventory.ui.consumable.hcfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

public class HcManageSurplusInStorageFragment_ViewBinding implements Unbinder {
    private HcManageSurplusInStorageFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing or has another view type, so the layout
     * must contain all three views.
     */
    public HcManageSurplusInStorageFragment_ViewBinding(HcManageSurplusInStorageFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HcManageSurplusInStorageFragment target = this.target;
        // Clearing target first makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.tvNoRecode = null;
        target.refreshLayout = null;
    }
}
