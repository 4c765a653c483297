/*
 * Shows caller-supplied text with two buttons in a dialog that neither the back key nor an outside
 * touch can close, so the user has to press a button. showDialog sets the text and may hide the
 * first button. By default it makes both buttons close the dialog. The setters replace those
 * handlers, which works once showDialog has set the content view.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogDisAgreePrompt extends Dialog {
    public DialogDisAgreePrompt(@NonNull Context context) {
        super(context);
    }

    public DialogDisAgreePrompt(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogDisAgreePrompt(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogDisAgreePrompt showDialog(final Context context, String content, boolean isCanCancleDialog) {

        final DialogDisAgreePrompt dialog = new DialogDisAgreePrompt(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_disagree_prompt, null);
        final TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(content);
        tvContent.setTextColor(context.getResources().getColor(R.color.main_black_color));
        final Button btnYesDisAgree = (Button) view.findViewById(R.id.btnYesDisAgree);
        final Button btnCheckProtocol = (Button) view.findViewById(R.id.btnCheckProtocol);

        // When the flag is true, btnYesDisAgree is hidden, which leaves btnCheckProtocol, with the
        // blue_button_butom_bg background, as the only way to close the dialog.
        if (isCanCancleDialog){
            btnYesDisAgree.setVisibility(View.GONE);
            btnCheckProtocol.setBackground(ContextCompat.getDrawable(context,R.drawable.blue_button_butom_bg));
        }

        btnYesDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        btnCheckProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.widget_logout_width_margin) * 2);
        // With outside touches off and setCancelable(false) also stopping the back key, a button
        // press is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;

    }

    //用于设置查看协议按钮监听
    public void setCheckProtocolListener(View.OnClickListener listener) {
        // A replacement handler takes the place of the default dismiss, so it must close the
        // dialog itself or this non-cancelable dialog stays on screen.
        View negative = findViewById(R.id.btnCheckProtocol);
        ((Button) negative).setOnClickListener(listener);
    }

    //用于设置查看协议按钮文字和监听
    public void setCheckProtocolListener(String text,View.OnClickListener listener) {
        // Also relabels btnCheckProtocol; the same rule applies, so the new listener has to
        // dismiss the dialog.
        Button negative = findViewById(R.id.btnCheckProtocol);
        negative.setText(text);
        negative.setOnClickListener(listener);
    }

    //用于设置同意按钮监听
    public void setAgreeListener(View.OnClickListener listener) {
        // Replaces the handler on btnYesDisAgree; as with the other setters, the new listener must
        // dismiss the dialog for it to close.
        View negative = findViewById(R.id.btnYesDisAgree);
        ((Button) negative).setOnClickListener(listener);
    }
}
