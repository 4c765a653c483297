/*
 * Binds SystemNotifyFragment's pull-to-refresh list and empty-record text to their layout ids when
 * constructed, and clears both on unbind.
 */
package com.syneren.physicalinventory.ui.notification.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class SystemNotifyFragment_ViewBinding implements Unbinder {
    private SystemNotifyFragment target;

    public SystemNotifyFragment_ViewBinding(SystemNotifyFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    }

    @Override
    public void unbind() {
        SystemNotifyFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is released once;
        // the field is nulled before the views are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.tvNoRecode = null;
    }
}
