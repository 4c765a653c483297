/*
 * Connects the fragment's three view fields to the views with ids tvNoRecode, mListView and
 * refreshLayout in the given root view. unbind clears those fields again and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

public class ManageAssetTransferOutFragment_ViewBinding implements Unbinder {
    private ManageAssetTransferOutFragment target;

    public ManageAssetTransferOutFragment_ViewBinding(ManageAssetTransferOutFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, with the field
        // name in the message.
        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ManageAssetTransferOutFragment target = this.target;
        // The target is cleared first, so only the first unbind reaches the field resets.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what the fragment's null checks on refreshLayout rely on after the
        // view is gone.
        target.tvNoRecode = null;
        target.mListView = null;
        target.refreshLayout = null;
    }
}
