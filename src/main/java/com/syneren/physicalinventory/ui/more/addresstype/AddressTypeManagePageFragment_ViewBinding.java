/*
 * Binds the fragment's mListView to the required list view found in its layout. unbind clears that
 * field and the stored target, and a second call throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.more.addresstype;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class AddressTypeManagePageFragment_ViewBinding implements Unbinder {

    private AddressTypeManagePageFragment target;

    public AddressTypeManagePageFragment_ViewBinding(AddressTypeManagePageFragment target, View source) {
        this.target = target;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        AddressTypeManagePageFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
