/*
 * Wires the edit-surplus in-storage screen's submit button. After the base binding has run its
 * lookups, the constructor finds the required btnPublic view, stores it in the activity's field
 * and sends debounced clicks to the activity's onClick, which starts validation and upload. unbind
 * clears the field and listener before calling the base unbind, and a second call throws.
 */
package com.syneren.physicalinventory.ui.consumable.surplus;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageInStorageActivity_ViewBinding;

public class EditHcManageSurplusInInStorageActivity_ViewBinding extends BaseHcManageInStorageActivity_ViewBinding {
    private EditHcManageSurplusInInStorageActivity target;
    private View btnPublicView;

    public EditHcManageSurplusInInStorageActivity_ViewBinding(EditHcManageSurplusInInStorageActivity target) {
        // The window's decor view is the search root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public EditHcManageSurplusInInStorageActivity_ViewBinding(final EditHcManageSurplusInInStorageActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
        target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
        // Kept so unbind can remove the listener once the activity reference is gone.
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
        EditHcManageSurplusInInStorageActivity target = this.target;
        // A cleared target marks an earlier unbind, so unbinding twice raises an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPublic = null;

        btnPublicView.setOnClickListener(null);
        btnPublicView = null;

        super.unbind();
    }
}
