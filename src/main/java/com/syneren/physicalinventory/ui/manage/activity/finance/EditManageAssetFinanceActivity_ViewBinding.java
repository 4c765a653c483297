/*
 * ButterKnife binding for the activity: it finds btnPublic and mListView in the source view and
 * routes button clicks to target.onClick. unbind nulls those fields, detaches the click listener
 * and throws if called a second time.
 */
package com.syneren.physicalinventory.ui.manage.activity.finance;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

public class EditManageAssetFinanceActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
    private EditManageAssetFinanceActivity target;

    private View btnPublicView;

    public EditManageAssetFinanceActivity_ViewBinding(EditManageAssetFinanceActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public EditManageAssetFinanceActivity_ViewBinding(final EditManageAssetFinanceActivity target, View source) {
        // The base class binds its own fields first.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
        target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
        btnPublicView = view;
        // Repeated rapid clicks are dropped, so one tap cannot submit twice.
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
        EditManageAssetFinanceActivity target = this.target;
        // A second unbind finds target null and throws.
        if(target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPublic = null;
        target.mListView = null;

        btnPublicView.setOnClickListener(null);
        btnPublicView = null;

        super.unbind();
    }
}
