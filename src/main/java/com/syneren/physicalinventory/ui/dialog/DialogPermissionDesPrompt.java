/*
 * Builds a modal prompt with an Allow button and an optional Maybe later button, for explaining a
 * permission request. showDialog sets the text, installs default listeners that only dismiss, and
 * blocks both the back key and outside taps, so only the buttons close it. The setters replace
 * those default listeners afterwards. A replacement that does not call dismiss leaves the dialog
 * open.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogPermissionDesPrompt extends Dialog {

    public DialogPermissionDesPrompt(Context context) {
        super(context);
    }

    public DialogPermissionDesPrompt(Context context, int theme) {
        super(context, theme);
    }

    protected DialogPermissionDesPrompt(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * @param hintContent 内容
     * @param flag        true 时隐藏取消按钮
     */
    public static DialogPermissionDesPrompt showDialog(Context context, String hintContent, boolean flag) {
        DialogPermissionDesPrompt dialog = new DialogPermissionDesPrompt(context, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_permissiondes_prompt, null);
        TextView tvContent = layout.findViewById(R.id.tvContent);
        tvContent.setText(hintContent);
        // The text colour is forced to the main black colour, whatever the layout sets.
        tvContent.setTextColor(context.getResources().getColor(R.color.main_black_color));
        Button btnMaybeLater = layout.findViewById(R.id.btnMaybeLater);
        Button btnAllow = layout.findViewById(R.id.btnAllow);
        if (flag) {
            // 隐藏取消按钮
            btnMaybeLater.setVisibility(View.GONE);
            // With Allow as the only button, its background is switched to the
            // blue_button_butom_bg drawable.
            btnAllow.setBackground(ContextCompat.getDrawable(context, R.drawable.blue_button_butom_bg));
        }
        // These default listeners close the dialog. Any setter called later replaces them.
        btnMaybeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        // Width is the screen width minus twice the margin dimension.
        dialog.getWindow().getAttributes().width = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.widget_logout_width_margin) * 2);
        // Both calls are needed: this one ignores taps outside the dialog, and
        // setCancelable(false) also blocks the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Replaces the default dismissing listener, so the listener passed in must dismiss the dialog
     * itself if it should close.
     */
    public void setAllowListener(View.OnClickListener onClickListener) {
        View btn = findViewById(R.id.btnAllow);
        btn.setOnClickListener(onClickListener);
    }

    /**
     * Same as the one-argument form, but first replaces the button's label with hindMsg.
     */
    public void setAllowListener(String hindMsg, View.OnClickListener onClickListener) {
        Button btn = findViewById(R.id.btnAllow);
        btn.setText(hindMsg);
        btn.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the default dismissing listener on Maybe later, so the new listener must dismiss if
     * needed.
     */
    public void setMaybeLaterListener(View.OnClickListener onClickListener) {
        View btn = findViewById(R.id.btnMaybeLater);
        btn.setOnClickListener(onClickListener);
    }
}
