/*
 * Edits two endpoint strings, a token URL and a server URL, that are stored through
 * SharedPreferencesUtil. showDialog fills each field from its stored value. The sure handler saves
 * both values only when neither is blank after trimming; otherwise it shows a toast for the first
 * empty field and keeps the dialog open. The dialog is returned unshown.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

/**
 * 设置对话框
 */
public class DialogSetting extends Dialog {
    public DialogSetting(Context context) {
        super(context);
    }

    public DialogSetting(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogSetting(Context context, boolean cancelable,
                            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogSetting showDialog(Context context) {
        DialogSetting dialog = new DialogSetting(context,
                R.style.CustomDialog);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_setting_serverurl_show, null);
        EditText etTokenUrl = (EditText) view.findViewById(R.id.etTokenUrl);
        EditText etServerUrl = (EditText) view.findViewById(R.id.etServerUrl);

        // A field is filled only when its stored value is non-empty, so otherwise the layout's own
        // initial text or hint stays.
        if (SharedPreferencesUtil.getTokenUrl(context).length() != 0) {
            etTokenUrl.setText(SharedPreferencesUtil.getTokenUrl(context));
        }
        if (SharedPreferencesUtil.getServerUrl(context).length() != 0) {
            etServerUrl.setText(SharedPreferencesUtil.getServerUrl(context));
        }

        Button btnCancle = (Button) view.findViewById(R.id.btnCancle);

        Button btnSure = (Button) view.findViewById(R.id.btnSure);
        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token URL is checked first, so when both fields are blank only its toast
                // appears.
                if (TextUtils.isEmpty(etTokenUrl.getText().toString().trim())) {
                    T.showShort(context, context.getString(R.string.toast_null_tokenurl));
                } else if (TextUtils.isEmpty(etServerUrl.getText().toString().trim())) {
                    T.showShort(context, context.getString(R.string.toast_null_serverurl));
                } else {
                    String tokenUrl = etTokenUrl.getText().toString().trim();
                    String serverUrl = etServerUrl.getText().toString().trim();
                    // The trimmed values are saved, so leading and trailing spaces typed by the
                    // user are dropped. Dismissing happens only after both saves.
                    SharedPreferencesUtil.saveTokenUrl(context, tokenUrl);
                    SharedPreferencesUtil.saveServerUrl(context, serverUrl);
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The margin dimension is subtracted once here, not twice. For example, 1080 px with a 40
        // px margin gives 1040 px.
        int screenWidth = (int) (ScreenUtils.getScreenWidth(context) - context.getResources()
                .getDimension(R.dimen.widget_logout_width_margin));
        dialog.getWindow().getAttributes().width = screenWidth;

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Replaces the save handler completely, so the caller's listener takes over both validation
     * and saving.
     */
    public void setNegativeListener(View.OnClickListener onClickListener) {
        View btnSure = findViewById(R.id.btnSure);
        btnSure.setOnClickListener(onClickListener);
    }
}
