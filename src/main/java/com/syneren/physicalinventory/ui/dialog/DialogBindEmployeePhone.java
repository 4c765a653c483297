/*
 * Builds a dialog with an HTML message, an employee text line, a phone input and one or two
 * buttons. It differs from DialogBindEmployee in having no row that opens a chooser activity. The
 * static factory sets up the message, buttons and window size. The instance methods then let the
 * owner fill in the employee line, set the input hint, show or hide the phone row, and read what
 * was typed. The dialog can be cancelled by touching outside or pressing back.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogBindEmployeePhone extends Dialog {
    public DialogBindEmployeePhone(Context context) {
        super(context);
    }

    public DialogBindEmployeePhone(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogBindEmployeePhone(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * plainMode removes the cancel button with GONE and gives the confirm button a different
     * background. The caller must call show().
     */
    public static DialogBindEmployeePhone showDialog(final Activity activity, String content, boolean plainMode) {
        final DialogBindEmployeePhone progressDialog = new DialogBindEmployeePhone(activity, R.style.CustomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bind_employee_phone, null);
        TextView tvBingingEmployee = view.findViewById(R.id.tvBingingEmployee);
        TextView tvContent = view.findViewById(R.id.tvContent);
        RelativeLayout layoutParentBingingEmployeePhone = view.findViewById(R.id.layoutParentBingingEmployeePhone);
        EditText etBingingEmployeePhone = view.findViewById(R.id.etBingingEmployeePhone);
        Button btnCancle = view.findViewById(R.id.btnCancle);
        Button btnSure = view.findViewById(R.id.btnSure);


        // content is parsed as HTML, with the legacy mode flag from API 24 on and the one-argument
        // overload below that. Markup characters in plain text must therefore be escaped.
        tvContent.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(content));

        if (plainMode) {
            btnCancle.setVisibility(View.GONE);
            btnSure.setBackground(ContextCompat.getDrawable(activity, R.drawable.blue_button_butom_bg));
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });
        progressDialog.setContentView(view);
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        progressDialog.getWindow().getAttributes().width = (int) (
                ScreenUtils.getScreenWidth(activity)
                        - 2 * activity.getResources()
                        .getDimension(R.dimen.widget_logout_width_margin));
        // setCancelable is left at its default, so the back key dismisses the dialog as well as an
        // outside touch.
        progressDialog.setCanceledOnTouchOutside(true);
        return progressDialog;
    }

    public void setEmployeeMessage(String message) {
        TextView tvBingingEmployee = findViewById(R.id.tvBingingEmployee);
        tvBingingEmployee.setText(message);
    }
    /**
     * This changes only the hint shown while the field is empty. It does not set the field's text.
     */
    public void setPhonePlaceHolder(String message) {
        EditText etBingingEmployeePhone = findViewById(R.id.etBingingEmployeePhone);
        etBingingEmployeePhone.setHint(message);
    }

    /**
     * Every call empties the phone field, even when show is true. The row and the lineName divider
     * always switch visibility together.
     */
    public void showEmployeePhone(boolean show) {
        RelativeLayout layoutParentBingingEmployeePhone = findViewById(R.id.layoutParentBingingEmployeePhone);
        EditText etBingingEmployeePhone = findViewById(R.id.etBingingEmployeePhone);
        View lineName = findViewById(R.id.lineName);
        etBingingEmployeePhone.setText("");
        if (show) {
            layoutParentBingingEmployeePhone.setVisibility(View.VISIBLE);
            lineName.setVisibility(View.VISIBLE);
        } else {
            layoutParentBingingEmployeePhone.setVisibility(View.GONE);
            lineName.setVisibility(View.GONE);
        }
    }

    /**
     * The text is returned as typed with no trimming, so the result may be an empty string.
     */
    public String getEmployeePhone() {
        EditText etName = findViewById(R.id.etBingingEmployeePhone);
        return etName.getText().toString();
    }

    /**
     * This targets btnSure and replaces its default dismiss handler. The listener must dismiss the
     * dialog itself if it should close.
     */
    public void setNegativeListener(View.OnClickListener onClickListener) {
        findViewById(R.id.btnSure).setOnClickListener(onClickListener);
    }
    /**
     * The label is changed before the listener replaces the default dismiss handler.
     */
    public void setNegativeListener(String textBtn, View.OnClickListener onClickListener) {
        Button btnSure = findViewById(R.id.btnSure);
        btnSure.setText(textBtn);
        btnSure.setOnClickListener(onClickListener);
    }

    /**
     * The default dismiss on the cancel button is lost, so the given listener controls whether the
     * dialog closes.
     */
    public void setCancleListener(View.OnClickListener onClickListener) {
        findViewById(R.id.btnCancle).setOnClickListener(onClickListener);
    }
}
