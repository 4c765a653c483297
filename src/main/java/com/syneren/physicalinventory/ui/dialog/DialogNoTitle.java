/*
 * Builds a centered message dialog with a confirm button and an optional cancel button. showDialog
 * inflates and sizes it, and the two setters attach click handlers afterwards. The returned dialog
 * is not yet shown, and no button dismisses it unless a listener passed in does so.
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

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogNoTitle extends Dialog {

    public DialogNoTitle(Context context) {
        super(context);
    }

    public DialogNoTitle(Context context, int theme) {
        super(context, theme);
    }

    protected DialogNoTitle(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * @param flag    true 时隐藏取消按钮
     */
    public static DialogNoTitle showDialog(Context context, String message, boolean flag) {
        DialogNoTitle dialog = new DialogNoTitle(context, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_no_title, null);
        TextView tv_message = layout.findViewById(R.id.dialog_content);
        tv_message.setText(message);
        Button btn_cancle = layout.findViewById(R.id.dialog_cancle);
        Button btn_sure = layout.findViewById(R.id.dialog_sure);
        if (flag) {
            // 隐藏取消按钮
            btn_cancle.setVisibility(View.GONE);
        }
        dialog.setContentView(layout);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        // Only one margin is subtracted here: a 1080 px screen with a 40 px margin gives a 1040 px
        // wide dialog.
        dialog.getWindow().getAttributes().width = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.widget_logout_width_margin));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Despite its name, this attaches to the confirm button. findViewById searches the content
     * view, so call it on a dialog returned by showDialog.
     */
    public void setNegativeListener(View.OnClickListener onClickListener) {
        Button btn = findViewById(R.id.dialog_sure);
        btn.setOnClickListener(onClickListener);
    }

    /**
     * When showDialog got flag true, this button is GONE, so the listener is attached but cannot
     * be reached.
     */
    public void setCancleListener(View.OnClickListener onClickListener) {
        Button btn = findViewById(R.id.dialog_cancle);
        btn.setOnClickListener(onClickListener);
    }
}
