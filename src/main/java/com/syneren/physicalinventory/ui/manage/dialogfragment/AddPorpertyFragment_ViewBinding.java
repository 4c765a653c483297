/*
 * Binds AddPorpertyFragment's ten view fields from the inflated layout and routes clicks on
 * btnCancle, btnSure and tvFieldType to the fragment's onClick through debouncing listeners.
 * unbind nulls those fields and detaches the listeners.
 */
package com.syneren.physicalinventory.ui.manage.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AddPorpertyFragment_ViewBinding implements Unbinder {
    private AddPorpertyFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the fragment's
     * fields are already null.
     */
    private View btnCancleView;
    private View btnSureView;
    private View tvFieldTypeView;

    public AddPorpertyFragment_ViewBinding(final AddPorpertyFragment target, View source) {
        this.target = target;

        target.editPropertyName = Utils.findRequiredViewAsType(source, R.id.editPropertyName, "field 'editPropertyName'", EditText.class);
        View view;
        // Looked up as a plain View first because the same view both fills the field and receives
        // a click listener.
        view = Utils.findRequiredView(source, R.id.btnCancle, "field 'btnCancle' and method 'onClick'");
        target.btnCancle = Utils.castView(view, R.id.btnCancle, "field 'btnCancle'", Button.class);
        btnCancleView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables on the next
        // main-thread pass, so a fast double tap on btnSure builds the property only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The radio buttons and group get no listeners; the fragment only reads their checked
        // state when Sure is pressed.
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
        target.rbType = Utils.findRequiredViewAsType(source, R.id.rbType, "field 'rbType'", RadioButton.class);
        target.rbAsset = Utils.findRequiredViewAsType(source, R.id.rbAsset, "field 'rbAsset'", RadioButton.class);
        target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", RadioButton.class);
        target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", RadioButton.class);
        target.rgRequired = Utils.findRequiredViewAsType(source, R.id.rgRequired, "field 'rgRequired'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tvFieldType, "field 'tvFieldType' and method 'onClick'");
        target.tvFieldType = Utils.castView(view, R.id.tvFieldType, "field 'tvFieldType'", TextView.class);
        tvFieldTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddPorpertyFragment target = this.target;
        // A second unbind without a new bind throws, so each bind must be matched by exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPropertyName = null;
        target.btnCancle = null;
        target.btnSure = null;
        target.rbAll = null;
        target.rbType = null;
        target.rbAsset = null;
        target.rbYes = null;
        target.rbNo = null;
        target.rgRequired = null;
        target.tvFieldType = null;

        // Clearing the listeners stops clicks that arrive after unbind from reaching a fragment
        // whose view fields are now null.
        btnCancleView.setOnClickListener(null);
        btnCancleView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        tvFieldTypeView.setOnClickListener(null);
        tvFieldTypeView = null;
    }
}
