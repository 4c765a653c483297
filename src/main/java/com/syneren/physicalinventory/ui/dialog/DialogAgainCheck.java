/*
 * Builds a centered message dialog with up to two buttons that the user cannot close by touching
 * outside or pressing back. The static factory inflates the layout, fills in the message text and
 * sizes the window, but it does not call show(). Both buttons start out with handlers that only
 * dismiss the dialog. Callers swap those handlers through the setters. The setters look views up
 * through the dialog itself, so they only find them on an instance built by showDialog, after its
 * setContentView.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogAgainCheck extends Dialog {
    public DialogAgainCheck(Context context) {
        super(context);
    }

    public DialogAgainCheck(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogAgainCheck(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * When onlyAgainCheck is true, the logout button is removed from the layout with GONE and the
     * remaining button gets a different background drawable. The caller must still call show() on
     * the returned dialog.
     */
    public static DialogAgainCheck showDialog(Context context, String content, boolean onlyAgainCheck) {
        final DialogAgainCheck progressDialog = new DialogAgainCheck(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_again_check, null);

        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(content);
        tvContent.setTextColor(context.getResources().getColor(R.color.main_black_color));

        Button btnLogout = view.findViewById(R.id.btnLogout);
        Button btnAgainCheck = view.findViewById(R.id.btnAgainCheck);

        if (onlyAgainCheck) {
            btnLogout.setVisibility(View.GONE);
            btnAgainCheck.setBackground(ContextCompat.getDrawable(context, R.drawable.blue_button_butom_bg));
        }

        // These default handlers only dismiss the dialog. A listener passed to a setter replaces
        // one of them outright, so that listener must call dismiss() itself if the dialog should
        // close.
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });
        btnAgainCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });
        progressDialog.setContentView(view);
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The margin dimension is subtracted once for each side. For example, a 1080 px screen
        // with a 40 px margin gives a width of 1080 - 80 = 1000 px. getDimension returns a float,
        // so the cast truncates any fraction.
        progressDialog.getWindow().getAttributes().width = (int) (
                ScreenUtils.getScreenWidth(context)
                        - 2 * context.getResources()
                        .getDimension(R.dimen.widget_logout_width_margin));
        // Together with setCancelable(false), this means only a button handler can close the
        // dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        return progressDialog;
    }

    /**
     * Dialog.findViewById returns null before a content view is set, and this line would then
     * throw a NullPointerException.
     */
    public void setAgainCheckListener(View.OnClickListener onClickListener) {
        findViewById(R.id.btnAgainCheck).setOnClickListener(onClickListener);
    }

    /**
     * This sets the label before installing the listener, and it replaces the default dismiss
     * handler.
     */
    public void setAgainCheckListener(String btnText, View.OnClickListener onClickListener) {
        Button btn = findViewById(R.id.btnAgainCheck);
        btn.setText(btnText);
        btn.setOnClickListener(onClickListener);
    }

    public void setLogoutListener(View.OnClickListener onClickListener) {
        findViewById(R.id.btnLogout).setOnClickListener(onClickListener);
    }

}
