/*
 * Binds EditAddressActivity's five view fields from its layout and sends clicks on the back and
 * confirm buttons to the activity's onClick. Those two views are kept so unbind can remove their
 * listeners. unbind nulls the fields and listeners, and throws IllegalStateException if called a
 * second time.
 */
package com.syneren.physicalinventory.ui.more.addresstype;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class EditAddressActivity_ViewBinding implements Unbinder {

    private EditAddressActivity target;

    private View view2131296390;

    private View view2131296484;

    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // Searches the whole decor view, so each of the five ids must exist in the activity's
        // layout, or binding fails at construction.
        this(target, target.getWindow().getDecorView());
    }

    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        view2131296390 = view;
        // The debouncing listener keeps a fast double tap from calling onClick twice for one
        // press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
        // etAddress has no click handler, so it is bound without being kept for unbind.
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
        view2131296484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target shows unbind has already run.
        EditAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.btnPublic = null;
        target.etAddress = null;
        target.btnSure = null;

        // Each listener holds the target activity, so listeners are removed before the view
        // references are dropped.
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
    }
}
