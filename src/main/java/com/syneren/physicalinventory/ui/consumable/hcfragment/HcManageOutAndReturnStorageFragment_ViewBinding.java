/*
 * Binds the three views of HcManageOutAndReturnStorageFragment into its fields by id from an
 * inflated layout and clears them on unbind. The constructor needs a layout that holds tvNoRecode,
 * mListView and refreshLayout, and unbind may run only once per binding.
 */
package com.syneren.physicalinventory.ui.consumable.hcfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

public class HcManageOutAndReturnStorageFragment_ViewBinding implements Unbinder {
    private HcManageOutAndReturnStorageFragment target;

    public HcManageOutAndReturnStorageFragment_ViewBinding(HcManageOutAndReturnStorageFragment target, View source) {
        this.target = target;

        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HcManageOutAndReturnStorageFragment target = this.target;
        // A second unbind finds target already null and throws, so the owner must call it exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoRecode = null;
        target.mListView = null;
        target.refreshLayout = null;
    }
}
