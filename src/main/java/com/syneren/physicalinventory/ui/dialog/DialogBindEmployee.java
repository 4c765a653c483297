/*
 * Builds a dialog for binding an employee. It shows an HTML message, a row that opens an employee
 * chooser activity, an optional phone input, and one or two buttons. The chooser is started for a
 * result on the passed activity, so the choice comes back to that activity's onActivityResult, not
 * to this dialog. The owner then updates the dialog through setEmployeeMessage and
 * showEmployeePhone and reads input with getEmployeePhone. Unlike the fixed dialogs, this one can
 * be cancelled by touching outside or pressing back.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;

public class DialogBindEmployee extends Dialog {
    public DialogBindEmployee(Context context) {
        super(context);
    }

    public DialogBindEmployee(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogBindEmployee(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * plainMode removes the cancel button and restyles the confirm button. The returned dialog is
     * not shown yet.
     */
    public static DialogBindEmployee showDialog(final Activity activity, String content, final NewEmployee employee, boolean plainMode) {
        final DialogBindEmployee progressDialog = new DialogBindEmployee(activity, R.style.CustomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bind_employee, null);
        LinearLayout layoutBingingEmployee = view.findViewById(R.id.layoutBingingEmployee);
        TextView tvBingingEmployee = view.findViewById(R.id.tvBingingEmployee);
        TextView tvContent = view.findViewById(R.id.tvContent);
        RelativeLayout layoutParentBingingEmployeePhone = view.findViewById(R.id.layoutParentBingingEmployeePhone);
        EditText etBingingEmployeePhone = view.findViewById(R.id.etBingingEmployeePhone);
        Button btnCancle = view.findViewById(R.id.btnCancle);
        Button btnSure = view.findViewById(R.id.btnSure);


        // On API 24 and later the content is parsed with FROM_HTML_MODE_LEGACY, and on older
        // versions with the one-argument overload. Either way the string is treated as HTML, so
        // tags render and a literal '<' or '&' must be escaped.
        tvContent.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(content));

        layoutBingingEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChooseEmployeeOtherActivity.class);

                // The current employee is passed only when present, so the chooser sees no
                // "employee" extra when nothing has been chosen yet.
                if(employee != null) {
                    intent.putExtra("employee", employee);
                }

                // The dialog stays open while the chooser runs. Its result arrives at the activity
                // under request code 50002, and the activity must match that code.
                activity.startActivityForResult(intent, 50002);
            }
        });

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
        // setCancelable is never called, so the back key also closes this dialog.
        progressDialog.setCanceledOnTouchOutside(true);
        return progressDialog;
    }

    public void setEmployeeMessage(String message) {
        TextView tvBingingEmployee = findViewById(R.id.tvBingingEmployee);
        tvBingingEmployee.setText(message);
    }

    /**
     * The phone text is cleared on every call, whichever value show has. The input row and its
     * divider line are hidden together with GONE, so they take no space.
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
     * This returns the raw text without trimming, and it is an empty string when the field is
     * blank or was just reset by showEmployeePhone.
     */
    public String getEmployeePhone() {
        EditText etName = findViewById(R.id.etBingingEmployeePhone);
        return etName.getText().toString();
    }

    /**
     * This replaces the default dismiss-only handler on btnSure. The listener must call dismiss()
     * itself if the dialog should close.
     */
    public void setNegativeListener(View.OnClickListener onClickListener) {
        findViewById(R.id.btnSure).setOnClickListener(onClickListener);
    }
    /**
     * This relabels btnSure and then installs the listener in place of the default dismiss
     * handler.
     */
    public void setNegativeListener(String textBtn, View.OnClickListener onClickListener) {
        Button btnSure = findViewById(R.id.btnSure);
        btnSure.setText(textBtn);
        btnSure.setOnClickListener(onClickListener);
    }

    /**
     * Once this is called, the cancel button no longer closes the dialog unless the given listener
     * dismisses it.
     */
    public void setCancleListener(View.OnClickListener onClickListener) {
        findViewById(R.id.btnCancle).setOnClickListener(onClickListener);
    }
}
