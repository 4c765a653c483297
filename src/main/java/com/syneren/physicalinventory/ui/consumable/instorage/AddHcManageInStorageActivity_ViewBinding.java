/*
 * Binds the submit button for the activity after the superclass binds the inherited views:
 * btnPublic is looked up, stored in the activity and given a debouncing listener that calls
 * onClick. unbind undoes this by clearing the field and the listener, then delegates to the
 * superclass.
 */
package com.syneren.physicalinventory.ui.consumable.instorage;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageInStorageActivity_ViewBinding;

public class AddHcManageInStorageActivity_ViewBinding extends BaseHcManageInStorageActivity_ViewBinding {
    private AddHcManageInStorageActivity target;

    private View view7f0900d1;

    public AddHcManageInStorageActivity_ViewBinding(AddHcManageInStorageActivity target) {
        // The window's decor view is the root searched for bound views.
        this(target, target.getWindow().getDecorView());
    }

    public AddHcManageInStorageActivity_ViewBinding(final AddHcManageInStorageActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
        target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
        view7f0900d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddHcManageInStorageActivity target = this.target;
        // A second unbind throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPublic = null;

        view7f0900d1.setOnClickListener(null);
        view7f0900d1 = null;

        super.unbind();
    }
}
