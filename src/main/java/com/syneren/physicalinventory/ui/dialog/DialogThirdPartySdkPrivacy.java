/*
 * Builds and immediately shows a centered consent dialog with agree and disagree buttons.
 * showDialog inflates the layout and makes both buttons dismiss it, but only the agree button
 * passes the click on to the caller's listener. The two setters can later swap either button's
 * handler on a dialog that is already showing.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogThirdPartySdkPrivacy extends Dialog {

    public DialogThirdPartySdkPrivacy(Context context) {
        super(context);
    }

    public DialogThirdPartySdkPrivacy(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogThirdPartySdkPrivacy(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The returned dialog is already visible. Back press and outside taps are both turned off
     * below, so the two buttons are the only way to close it.
     */
    public static DialogThirdPartySdkPrivacy showDialog(Context context, final View.OnClickListener listener) {
        final DialogThirdPartySdkPrivacy progressDialog = new DialogThirdPartySdkPrivacy(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_third_party_sdk_privacy, null);

        final Button btnAgree = view.findViewById(R.id.btnAgree);
        final Button btnDisagree = view.findViewById(R.id.btnDisagree);

        btnDisagree.setOnClickListener(v -> {
            progressDialog.dismiss();
        });

        // The dialog is dismissed before the listener runs, so the listener always sees it closed.
        // A null listener just closes it.
        btnAgree.setOnClickListener(v -> {
            progressDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        progressDialog.setContentView(view);
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Width is the screen width minus the margin on each side. For example, a 1080 px screen
        // with a 40 px margin gives 1000 px. Height is 70% of the screen height, so 1920 px gives
        // 1344 px.
        progressDialog.getWindow().getAttributes().width = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.widget_logout_width_margin) * 2);
        progressDialog.getWindow().getAttributes().height = (int) (ScreenUtils.getScreenHeight(context) * 0.7);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * findViewById searches the dialog's own content, so call this only after showDialog has set
     * the content view. The new handler replaces the one installed there but still dismisses
     * before it calls the listener.
     */
    public void setDisagreeListener(final View.OnClickListener listener) {
        Button cancle = findViewById(R.id.btnDisagree);
        cancle.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onClick(view);
            }
        });
    }

    /**
     * Works the same way as the disagree setter, replacing the agree handler that showDialog
     * installed.
     */
    public void setAgreeListener(final View.OnClickListener listener) {
        Button cancle = findViewById(R.id.btnAgree);
        cancle.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onClick(view);
            }
        });
    }

}
