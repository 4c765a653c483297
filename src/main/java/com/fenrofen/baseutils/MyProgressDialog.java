package com.fenrofen.baseutils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syneren.physicalinventory.R;

/**
 * Small centred dialog with a spinner and an optional message, shown while a request runs.
 */
public class MyProgressDialog extends Dialog {

    private TextView tvMessage;

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.fenrofen_progress_dialog);
        tvMessage = (TextView) findViewById(R.id.fenrofen_progress_message);
        if (getWindow() != null) {
            getWindow().getAttributes().gravity = Gravity.CENTER;
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * A spinner without a message.
     */
    public static MyProgressDialog createDialog(Context context) {
        return createDialog(context, null);
    }

    /**
     * A spinner with message below it; null or empty hides the message.
     */
    public static MyProgressDialog createDialog(Context context, String message) {
        MyProgressDialog dialog = new MyProgressDialog(context, R.style.FenrofenProgressDialog);
        dialog.setTextMessage(message);
        return dialog;
    }

    /**
     * A spinner with the "loading" message.
     */
    public static MyProgressDialog createLoadingDialog(Context context) {
        return createDialog(context, context.getString(R.string.fenrofen_loading));
    }

    /**
     * Replaces the message; null or empty hides it.
     */
    public MyProgressDialog setTextMessage(String message) {
        if (tvMessage != null) {
            if (TextUtils.isEmpty(message)) {
                tvMessage.setText("");
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setText(message);
                tvMessage.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }
}
