/*
 * Binds this activity's view fields on top of the base binding. The superclass constructor runs
 * first. Then btnPublic and mListView are looked up under the given root and stored on the
 * activity, and btnPublic gets a debounced listener that forwards to the activity's onClick.
 * unbind clears this class's fields and listener before handing over to the superclass, and it may
 * run only once per binding.
 */
package com.syneren.physicalinventory.ui.manage.activity.transfer;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

public class AddManageAssetTransferActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
    private AddManageAssetTransferActivity target;

    private View btnPublicView;

    public AddManageAssetTransferActivity_ViewBinding(AddManageAssetTransferActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddManageAssetTransferActivity_ViewBinding(final AddManageAssetTransferActivity target,
                                                      View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
        target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
        // Kept so that unbind can still detach the listener after the activity's field has been
        // nulled.
        btnPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddManageAssetTransferActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPublic = null;
        target.mListView = null;

        btnPublicView.setOnClickListener(null);
        btnPublicView = null;

        // Called last, so the base fields are cleared only after this class's own fields are
        // cleared.
        super.unbind();
    }
}
