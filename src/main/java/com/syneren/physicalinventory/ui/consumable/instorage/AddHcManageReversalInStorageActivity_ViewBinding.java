/*
 * Binds the activity's btnPublic field to the view with that id and routes its clicks through a
 * debouncing listener to the activity's onClick, after the parent binding has bound the inherited
 * views. unbind clears the field and the listener, then unbinds the parent.
 */
package com.syneren.physicalinventory.ui.consumable.instorage;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageReversalInStorageActivity_ViewBinding;

public class AddHcManageReversalInStorageActivity_ViewBinding extends BaseHcManageReversalInStorageActivity_ViewBinding {
    private AddHcManageReversalInStorageActivity target;

    private View btnPublicView;

    public AddHcManageReversalInStorageActivity_ViewBinding(AddHcManageReversalInStorageActivity target) {
        // Uses the window's decor view as the root in which the bound views are searched.
        this(target, target.getWindow().getDecorView());
    }

    public AddHcManageReversalInStorageActivity_ViewBinding(final AddHcManageReversalInStorageActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
        target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
        btnPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddHcManageReversalInStorageActivity target = this.target;
        // Clearing target makes unbinding single-use: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPublic = null;

        btnPublicView.setOnClickListener(null);
        btnPublicView = null;

        super.unbind();
    }
}
