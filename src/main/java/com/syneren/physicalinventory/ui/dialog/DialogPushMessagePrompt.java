/*
 * Builds a centered, non-cancelable prompt with a text message and agree and disagree buttons;
 * both buttons only dismiss until a setter replaces their handlers. showDialog leaves the dialog
 * unshown, and the setters rely on the content view that it sets, so they must be called
 * afterwards.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogPushMessagePrompt extends Dialog {

    public DialogPushMessagePrompt(@NonNull Context context) {
        super(context);
    }

    public DialogPushMessagePrompt(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogPushMessagePrompt(@NonNull Context context, boolean cancelable,
            @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogPushMessagePrompt showDialog(Context context, String title,
            boolean dismisSureBtn) {
        DialogPushMessagePrompt dialog = new DialogPushMessagePrompt(context,
                R.style.CustomDialog);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_push_message_prompt, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        // The title argument becomes the body text in tvContent and is drawn in the main black
        // color.
        tvContent.setText(title);
        tvContent.setTextColor(context.getResources().getColor(R.color.main_black_color));
        Button btnDisAgree = (Button) view.findViewById(R.id.btnDisAgree);
        Button btnAgree = (Button) view.findViewById(R.id.btnAgree);

        // Here the disagree button is hidden, and the agree button takes the blue bottom
        // background as the only action.
        if (dismisSureBtn) {
            btnDisAgree.setVisibility(View.GONE);
            btnAgree.setBackground(ContextCompat.getDrawable(context, R.drawable.blue_button_butom_bg));
        }

        btnDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        int screenWidth = (int) (ScreenUtils.getScreenWidth(context) - context.getResources()
                .getDimension(R.dimen.widget_logout_width_margin) * 2);
        dialog.getWindow().getAttributes().width = screenWidth;
        // With both flags off, neither an outside tap nor the back key closes the dialog; only the
        // button handlers can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Replaces the agree button's handler; the new listener must dismiss the dialog if it should
     * close.
     */
    public void setAgreeListener(View.OnClickListener onClickListener) {
        View btnAgree = findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(onClickListener);
    }

    /**
     * Like the overload above, but it also sets the agree button's label to msg.
     */
    public void setAgreeListener(String msg, View.OnClickListener onClickListener) {
        Button btnAgree = (Button) findViewById(R.id.btnAgree);
        btnAgree.setText(msg);
        btnAgree.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the disagree button's dismiss-only handler.
     */
    public void setDisAgreeListener(View.OnClickListener onClickListener) {
        View btnDisAgree = findViewById(R.id.btnDisAgree);
        btnDisAgree.setOnClickListener(onClickListener);
    }
}
