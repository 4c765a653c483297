/*
 * A blocking progress dialog that createDialog builds from the dialog_progress layout in the
 * CustomDialog style. It is centered and cannot be dismissed by back or by an outside touch, so
 * the caller must dismiss it.
 */
package com.syneren.physicalinventory.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

/**
 * 进度对话框，消息显示在 dialog_progress.xml 中的 R.id.message 控件
 */

public class SubmitCheckDetailDialog extends Dialog {

    public SubmitCheckDetailDialog(Context context) {
        super(context);
    }

    public SubmitCheckDetailDialog(Context context, int theme) {
        super(context, theme);
    }

    public static SubmitCheckDetailDialog createDialog(Context context) {
        SubmitCheckDetailDialog dialog = new SubmitCheckDetailDialog(context, R.style.CustomDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        TextView messageText = (TextView) root.findViewById(R.id.message);
        dialog.setContentView(root);
        ScreenUtils.getScreenWidth(context);
        context.getResources().getDimension(R.dimen.widget_margin);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    public void setTextMessage(String message) {
        // Works only after createDialog has set the content, because either constructor alone
        // leaves no message view and this lookup then returns null.
        TextView msgTV = (TextView) findViewById(R.id.message);
        msgTV.setVisibility(View.VISIBLE);
        msgTV.setText(message);
    }
}
