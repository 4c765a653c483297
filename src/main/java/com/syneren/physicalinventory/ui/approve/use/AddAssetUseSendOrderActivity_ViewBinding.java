/*
 * Connects AddAssetUseSendOrderActivity's fields to views looked up by id in a source view,
 * casting each to its declared type. The back and submit buttons get debounced listeners that
 * forward to the activity's onClick. unbind undoes all of this by nulling every bound field and
 * detaching both listeners; target is cleared on the first call, so a second call throws.
 */
package com.syneren.physicalinventory.ui.approve.use;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AddAssetUseSendOrderActivity_ViewBinding implements Unbinder {
    private AddAssetUseSendOrderActivity target;

    private View btnBackView;
    private View btnSubmitView;

    /**
     * Uses the window's decor view as the search root, so every bound id must exist in the layout
     * set by setContentView.
     */
    public AddAssetUseSendOrderActivity_ViewBinding(AddAssetUseSendOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAssetUseSendOrderActivity_ViewBinding(final AddAssetUseSendOrderActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent, using the quoted field and method names
        // in the message; castView throws likewise on a wrong view type.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach onClick, which
        // matters most for the submit button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
        // toolbarLine is declared as a plain View, so it needs no cast.
        target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
        target.rbAssetApplyContent = Utils.findRequiredViewAsType(source, R.id.rbAssetApplyContent, "field 'rbAssetApplyContent'", RadioButton.class);
        target.rbAssetSendContent = Utils.findRequiredViewAsType(source, R.id.rbAssetSendContent, "field 'rbAssetSendContent'", RadioButton.class);
        target.rgAssetUseApply = Utils.findRequiredViewAsType(source, R.id.rgAssetUseApply, "field 'rgAssetUseApply'", RadioGroup.class);
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbSendOrderToCloseApply = Utils.findRequiredViewAsType(source, R.id.cbSendOrderToCloseApply, "field 'cbSendOrderToCloseApply'", CheckBox.class);
    }

    @Override
    public void unbind() {
        AddAssetUseSendOrderActivity target = this.target;
        // A null target marks the binding as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.btnClose = null;
        target.tvTitle = null;
        target.btnPublic = null;
        target.toolbarLine = null;
        target.rbAssetApplyContent = null;
        target.rbAssetSendContent = null;
        target.rgAssetUseApply = null;
        target.myViewPager = null;
        target.btnSubmit = null;
        target.cbSendOrderToCloseApply = null;

        // Detaching the listeners drops their references to the activity along with the views.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
