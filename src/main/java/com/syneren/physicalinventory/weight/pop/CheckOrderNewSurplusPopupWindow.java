/*
 * A popup with two actions, new-create-good and choose-good, plus a cancel button. The constructor
 * inflates pop_check_order_new_surplus, stores the two action buttons and configures the window.
 * The host wires the actions through the setters and then shows it.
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

public class CheckOrderNewSurplusPopupWindow extends PopupWindow {

    private View mMenuView;
    Button btnNewCreateGood, btnChooseGood;

    public CheckOrderNewSurplusPopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_check_order_new_surplus, null);
        btnNewCreateGood = mMenuView.findViewById(R.id.btnNewCreateGood);
        btnChooseGood = mMenuView.findViewById(R.id.btnChooseGood);

        // Cancel is wired here and only dismisses; the two action buttons stay inert until their
        // setters run.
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

        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Setting a background drawable while focusable lets a tap outside or the back key close
        // the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Tapping does not dismiss the popup by itself; the supplied listener must call dismiss if the
     * popup should close.
     */
    public void setNewCreateGoodListener(View.OnClickListener listener){
        btnNewCreateGood.setOnClickListener(listener);
    }

    public void setChooseGoodListener(View.OnClickListener listener){
        btnChooseGood.setOnClickListener(listener);
    }
}
