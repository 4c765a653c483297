/*
 * Builds a centered message dialog whose body is parsed as HTML, with a cancel button and a sure
 * button that both dismiss by default. showDialog inflates and sizes the dialog but does not show
 * it. Callers show it and may then replace the button handlers through the setters, which find the
 * buttons in the content view set by showDialog. A tap outside the dialog closes it.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogPublic extends Dialog {
    public DialogPublic(Context context) {
        super(context);
    }

    public DialogPublic(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogPublic(Context context, boolean cancelable,
                           OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogPublic showDialog(Context context, String content, boolean dismisSureBtn) {
        DialogPublic dialog = new DialogPublic(context,
                R.style.CustomDialog);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_public, null);
        // Despite its name, this variable points at the tvContent view, and HTML tags in content
        // such as <br> are rendered.
        TextView tvTitle = (TextView) view.findViewById(R.id.tvContent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The legacy HTML mode matches the deprecated single-argument call used below API 24.
            tvTitle.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvTitle.setText(Html.fromHtml(content));
        }
        Button btnCancle = (Button) view.findViewById(R.id.btnCancle);

        Button btnSure = (Button) view.findViewById(R.id.btnSure);
        // When dismisSureBtn is true, the cancel button is hidden rather than the sure button. The
        // sure button then takes the blue bottom background so that it fills the single action
        // slot.
        if (dismisSureBtn) {
            btnCancle.setVisibility(View.GONE);
            btnSure.setBackground(ContextCompat.getDrawable(context, R.drawable.blue_button_butom_bg));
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
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The width is the screen width minus twice the margin dimension, truncated to an int. For
        // example, 1080 px with a 40 px margin gives 1000 px.
        int screenWidth = (int) (ScreenUtils.getScreenWidth(context) - context.getResources()
                .getDimension(R.dimen.widget_logout_width_margin) * 2);
        dialog.getWindow().getAttributes().width = screenWidth;

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Despite the method's name, this replaces the sure button's handler. A replacement must
     * dismiss the dialog itself if it should close.
     */
    public void setNegativeListener(View.OnClickListener onClickListener) {
        View btnSure = findViewById(R.id.btnSure);
        btnSure.setOnClickListener(onClickListener);
    }

    /**
     * Like the overload above, but it also sets the sure button's label to msg.
     */
    public void setNegativeListener(String msg, View.OnClickListener onClickListener) {
        Button btnSure = (Button) findViewById(R.id.btnSure);
        btnSure.setText(msg);
        btnSure.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the cancel button's dismiss-only handler; call it after showDialog has set the
     * content view.
     */
    public void setCancleListener(View.OnClickListener onClickListener) {
        View btnCancle = findViewById(R.id.btnCancle);
        btnCancle.setOnClickListener(onClickListener);
    }
}
