/*
 * Connects the activity's @BindView fields and @OnClick method to views found in a source view.
 * Each clickable view is looked up as required, cast to the field's type and kept in a field. Its
 * click is routed through DebouncingOnClickListener to target.onClick. unbind reverses this once,
 * clearing the fields and listeners.
 */
package com.syneren.physicalinventory.ui.manage.activity.borrow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class RevertBorrowedManageAssetActivity_ViewBinding implements Unbinder {
    private RevertBorrowedManageAssetActivity target;

    private View view2131296390;
    private View view2131296465;
    private View view2131296410;

    public RevertBorrowedManageAssetActivity_ViewBinding(RevertBorrowedManageAssetActivity target) {
        // When only the activity is passed, views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RevertBorrowedManageAssetActivity_ViewBinding(final RevertBorrowedManageAssetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, naming the field and method in its description, when the id is
        // absent, so a layout without one of these buttons cannot bind quietly.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        // The view is kept so that unbind can remove its listener.
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
        target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
        view2131296465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.btnConfirmRevert, "field 'btnConfirmRevert' and method 'onClick'");
        target.btnConfirmRevert = Utils.castView(view, R.id.btnConfirmRevert, "field 'btnConfirmRevert'", Button.class);
        view2131296410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RevertBorrowedManageAssetActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.btnPublic = null;
        target.mListView = null;
        target.btnConfirmRevert = null;

        // Removes each listener so that the views no longer call back into the activity.
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296465.setOnClickListener(null);
        view2131296465 = null;
        view2131296410.setOnClickListener(null);
        view2131296410 = null;
    }
}
