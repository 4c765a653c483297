/*
 * Looks up the list, the empty-record text and the refresh layout of a ManageAssetReturnFragment
 * in the given root view and stores them in the fragment's fields; unbind nulls them again. Each
 * lookup is required and type-checked, so a missing id or wrong view type fails while binding
 * rather than later in the fragment.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

public class ManageAssetReturnFragment_ViewBinding implements Unbinder {
    private ManageAssetReturnFragment target;

    public ManageAssetReturnFragment_ViewBinding(ManageAssetReturnFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ManageAssetReturnFragment target = this.target;
        // Unbind works only once: the target is cleared before the fields, so a second call throws
        // instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.tvNoRecode = null;
        target.refreshLayout = null;
    }
}
