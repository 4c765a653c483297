/*
 * Builds, but does not show, a centered prompt. Its body text is a head string and an end string
 * from resources, with the caller's string between them styled as a link. Both buttons only
 * dismiss the dialog, and the cancel button plus its divider can be hidden. The setters replace
 * either button's handler once the content is set.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogWebSetting extends Dialog {


    public DialogWebSetting(Context context) {
        super(context);
    }

    public DialogWebSetting(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogWebSetting(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * str is used both as the visible link text and as the URL target of its span. Passing false
     * for isShowCancle hides the cancel button and the divider line, leaving only the confirm
     * button.
     */
    public static DialogWebSetting showDialog(Context context, String str, boolean isShowCancle) {
        final DialogWebSetting progressDialog = new DialogWebSetting(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_web_setting, null);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_content);
        tvContent.setText(setStyle(context.getString(R.string.prompt_head), str, context.getString(R.string.prompt_end)));

        final Button btnCancle = (Button) view.findViewById(R.id.dialog_cancle);
        final Button btnSure = (Button) view.findViewById(R.id.dialog_sure);
        final View lineView = view.findViewById(R.id.line);

        if (!isShowCancle) {
            btnCancle.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });

        progressDialog.setContentView(view);
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Only one margin is subtracted here. For example, a 1080 px screen with a 40 px margin
        // gives 1040 px.
        progressDialog.getWindow().getAttributes().width = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.widget_logout_width_margin));
        progressDialog.setCanceledOnTouchOutside(true);
        return progressDialog;
    }

    /**
     * Replaces the confirm button's dismiss-only handler. findViewById needs the content view from
     * showDialog.
     */
    public void setNegativeListener(final View.OnClickListener listener) {
        Button sure = (Button) findViewById(R.id.dialog_sure);
        sure.setOnClickListener(listener);
    }

    /**
     * Replaces the cancel button's handler. It still has an effect when the button is hidden, but
     * that button cannot be tapped.
     */
    public void setCancleListener(final View.OnClickListener listener) {
        Button cancle = (Button) findViewById(R.id.dialog_cancle);
        cancle.setOnClickListener(listener);
    }

    /**
     * The URLSpan covers the whole content, from 0 to its length. Exclusive-exclusive means text
     * added right at its edges, such as the end string, does not become part of the link. Empty
     * content gives a zero-length span and no visible link.
     */
    private static SpannableStringBuilder setStyle(String headStr, String content, String endStr) {
        SpannableString strKey = new SpannableString(content);
        strKey.setSpan(new URLSpan(content), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(headStr).append(strKey).append(endStr);
        return stringBuilder;
    }

}
