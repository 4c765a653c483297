/*
 * A popup menu with two create actions and a cancel button. The constructor inflates
 * pop_apply_create, keeps the two action buttons in fields and sets the window's size, focus,
 * animation and background. The caller then wires each action through its setter and shows the
 * popup.
 */
package com.syneren.physicalinventory.weight.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.syneren.physicalinventory.R;

public class ApplyCreatePopupWindow extends PopupWindow {

    private View mMenuView;
    Button btnHandCreate, btnFromApplyOrderCreate;

    public ApplyCreatePopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so the root's own layout width and height are
        // not applied; the setWidth and setHeight calls below size the popup instead.
        mMenuView = inflater.inflate(R.layout.pop_apply_create, null);
        btnHandCreate = mMenuView.findViewById(R.id.btnHandCreate);
        btnFromApplyOrderCreate = mMenuView.findViewById(R.id.btnFromApplyOrderCreate);

        // Cancel is the only button wired here, and it only dismisses; the other two buttons do
        // nothing until their setters are called.
        Button btnCancle = mMenuView.findViewById(R.id.btnCancle);
        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being focusable with a background drawable set lets the back key and taps outside close
        // the popup.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Replaces any earlier listener on the manual-create button; passing null removes it.
     */
    public void setHandlCreateListener(View.OnClickListener listener){
        btnHandCreate.setOnClickListener(listener);
    }

    public void setFromApplyOrderCreateListener(View.OnClickListener listener){
        btnFromApplyOrderCreate.setOnClickListener(listener);
    }

}
