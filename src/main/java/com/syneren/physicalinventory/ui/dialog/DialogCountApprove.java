/*
 * Asks for a remark when a count is approved or rejected and hands the typed text to a caller's
 * listener. showDialog picks the title and hint from isApproved. Cancel only closes the dialog,
 * while confirm closes it and then passes the remark to OnSureGetContentListener. The dialog is
 * returned without being shown.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogCountApprove extends Dialog {
    public DialogCountApprove(@NonNull Context context) {
        super(context);
    }

    public DialogCountApprove(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogCountApprove(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogCountApprove showDialog(final Context context, boolean isApproved, final OnSureGetContentListener onSureGetContentListener) {
        MyProgressDialog.createDialog(context, "");
        final DialogCountApprove dialog = new DialogCountApprove(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_count_approve, null);
        final TextView tvApproveTitle = view.findViewById(R.id.tvApproveTitle);
        final EditText etRemark = view.findViewById(R.id.etRemark);
        final Button btnCancle = (Button) view.findViewById(R.id.btnCancle);
        final Button btnSure = (Button) view.findViewById(R.id.btnSure);

        // true selects the agree title and hint, and false selects the rebut ones; only the text
        // changes, and the buttons behave the same either way.
        if (isApproved){
            tvApproveTitle.setText(context.getString(R.string.agree_approve));
            etRemark.setHint(R.string.approved_hint_text);
        }else {
            tvApproveTitle.setText(context.getString(R.string.rebut_approve));
            etRemark.setHint(R.string.no_approved_hint_text);
        }

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. The remark is passed untrimmed
                // and may be empty, and with a null listener the button only closes the dialog.
                dialog.dismiss();
                if (onSureGetContentListener!=null){
                    onSureGetContentListener.onSureGetContent(etRemark.getText().toString());
                }
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is the screen width minus the margin dimension taken twice, in pixels.
        params.width = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.widget_logout_width_margin) * 2);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;

    }

    //用于设置确定按钮监听
    public void setNegativeListener(View.OnClickListener listener) {
        // Replaces the confirm handler from showDialog, so the remark listener is no longer called
        // and the dialog stays open unless the new listener dismisses it.
        View negative = findViewById(R.id.btnSure);
        ((Button) negative).setOnClickListener(listener);
    }

    /**
     * Receives the remark text typed in the dialog when confirm is pressed.
     */
    public interface OnSureGetContentListener{
        void onSureGetContent(String remark);
    }
}
