/*
 * Binds the activity's btnPublic view for ButterKnife on top of the base class's bindings. The
 * constructor finds the required view (a missing id throws), stores it on the activity and routes
 * its clicks through a debouncing listener to onClick. unbind undoes the binding and can run only
 * once.
 */
package com.syneren.physicalinventory.ui.consumable.lossoutstorage;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageLossOutStorageActivity_ViewBinding;

public class EditHcManageLossOutStorageActivity_ViewBinding extends BaseHcManageLossOutStorageActivity_ViewBinding {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private EditHcManageLossOutStorageActivity target;

    private View btnPublicView;

    public EditHcManageLossOutStorageActivity_ViewBinding(EditHcManageLossOutStorageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditHcManageLossOutStorageActivity_ViewBinding(final EditHcManageLossOutStorageActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.btnPublic = Utils.castView(view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'"), R.id.btnPublic, "field 'btnPublic'", Button.class);
        btnPublicView = view;
        // The debouncing listener ignores a rapid second click, which limits duplicate submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EditHcManageLossOutStorageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPublic = null;

        // The listener is removed before the base bindings are cleared, so a late click cannot
        // reach the unbound activity.
        btnPublicView.setOnClickListener(null);
        btnPublicView = null;

        super.unbind();
    }
}
