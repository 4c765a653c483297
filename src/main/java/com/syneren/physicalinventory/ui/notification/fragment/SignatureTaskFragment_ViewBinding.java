/*
 * Binds the signature-task fragment's list and empty-record label by view id when constructed.
 * unbind sets both fields and the stored target to null.
 */
package com.syneren.physicalinventory.ui.notification.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class SignatureTaskFragment_ViewBinding implements Unbinder {
    private SignatureTaskFragment target;

    public SignatureTaskFragment_ViewBinding(SignatureTaskFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or of another type, naming the
        // field in its message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    }

    @Override
    public void unbind() {
        SignatureTaskFragment target = this.target;
        // A second unbind throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.tvNoRecode = null;
    }
}
