/*
 * Builds a centered dialog with a plain-text title, an HTML-rendered message, and cancel and sure
 * buttons separated by a divider view. showDialog configures the dialog but leaves it unshown, and
 * a tap outside closes it. The setters replace a button's handler and can also change its label
 * and text color; they only work after showDialog has set the content view.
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

import androidx.annotation.ColorInt;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogPublicNoTitleBg extends Dialog {
    public DialogPublicNoTitleBg(Context context) {
        super(context);
    }

    public DialogPublicNoTitleBg(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogPublicNoTitleBg(Context context, boolean cancelable,
                                    OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogPublicNoTitleBg showDialog(Context context, String title, String msg, boolean dismisSureBtn) {
        DialogPublicNoTitleBg dialog = new DialogPublicNoTitleBg(context,
                R.style.CustomDialog);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_public_no_title_bg, null);
        // The title is set as plain text, while msg goes through Html.fromHtml so that markup in
        // it is rendered.
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvTitle.setText(title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvContent.setText(Html.fromHtml(msg));
        }

        Button btnCancle = (Button) view.findViewById(R.id.btnCancle);

        Button btnSure = (Button) view.findViewById(R.id.btnSure);

        View ViewLine = view.findViewById(R.id.line);
        // Hiding the cancel button also hides the divider, so no stray line is left beside the
        // sure button. The sure button keeps its normal background here.
        if (dismisSureBtn) {
            btnCancle.setVisibility(View.GONE);
            ViewLine.setVisibility(View.GONE);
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
        // Window sizing is wrapped in a try, so an exception there is swallowed and the dialog
        // keeps the theme's default gravity and width.
        try {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            int screenWidth = (int) (ScreenUtils.getScreenWidth(context) - context.getResources()
                    .getDimension(R.dimen.widget_logout_width_margin) * 2);
            dialog.getWindow().getAttributes().width = screenWidth;
        } catch (Exception e) {

        }

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Replaces the sure button's dismiss-only handler; a replacement must dismiss the dialog
     * itself if needed.
     */
    public void setNegativeListener(View.OnClickListener onClickListener) {
        View btnSure = findViewById(R.id.btnSure);
        btnSure.setOnClickListener(onClickListener);
    }

    /**
     * A null msg keeps the current label. The color is always applied, and it is a packed ARGB
     * int, not a resource id.
     */
    public void setNegativeListener(String msg, @ColorInt int color, View.OnClickListener onClickListener) {
        Button btnSure = (Button) findViewById(R.id.btnSure);
        if (msg != null) {
            btnSure.setText(msg);
        }

        btnSure.setTextColor(color);
        btnSure.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the cancel button's dismiss-only handler.
     */
    public void setCancleListener(View.OnClickListener onClickListener) {
        View btnCancle = findViewById(R.id.btnCancle);
        btnCancle.setOnClickListener(onClickListener);
    }

    /**
     * Follows the same null-label rule and color handling as the sure-button overload.
     */
    public void setCancleListener(String msg, @ColorInt int color, View.OnClickListener onClickListener) {
        Button btnCancle = (Button) findViewById(R.id.btnCancle);
        if (msg != null) {
            btnCancle.setText(msg);
        }
        btnCancle.setTextColor(color);
        btnCancle.setOnClickListener(onClickListener);
    }
}
