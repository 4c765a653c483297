/*
 * Builds a centered, non-cancelable dialog whose scrollable text shows a privacy prompt in which
 * one run of text opens PrivacyPolicyActivity when tapped. showDialog inflates the layout, finds
 * where the policy link text sits inside the prompt, and passes that start and length to
 * formatMessage, which wraps the range in a ClickableSpan. Both buttons only dismiss at first; the
 * instance setters replace those handlers, and they must be called after showDialog, because they
 * look the buttons up in the content view that showDialog sets. interceptHyperLink is a separate
 * helper that swaps plain http URLSpans in HTML text for CustomUrlSpan.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.textview.CustomUrlSpan;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.PrivacyPolicyActivity;

public class DialogPrivacyPolicyDesPrompt extends Dialog {

    public DialogPrivacyPolicyDesPrompt(@NonNull Context context) {
        super(context);
    }

    public DialogPrivacyPolicyDesPrompt(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogPrivacyPolicyDesPrompt(@NonNull Context context, boolean cancelable,
            @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * When dismisSureBtn is true, the agree button is hidden and the disagree button gets the
     * bottom-rounded blue background, so one full-width action remains. The dialog is returned
     * unshown, and the caller must call show().
     */
    public static DialogPrivacyPolicyDesPrompt showDialog(Context context,
            String privacyPolicyPrompt, boolean dismisSureBtn) {
        DialogPrivacyPolicyDesPrompt dialog = new DialogPrivacyPolicyDesPrompt(context,
                R.style.CustomDialog);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_privacy_policy_des_prompt, null);

        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setScrollbarFadingEnabled(false);

        // indexOf returns -1 when the link text does not occur in the prompt; formatMessage then
        // returns the prompt without a span.
        int startPosition = privacyPolicyPrompt.indexOf(
                context.getString(R.string.prompt_privacy_policy));
        int lenght = context.getString(R.string.prompt_privacy_policy).length();

        tvContent.setText(
                formatMessage(context, privacyPolicyPrompt, startPosition, lenght));

        tvContent.setTextColor(context.getResources().getColor(R.color.main_black_color));

        // This replaces the scrolling method set above. LinkMovementMethod is needed so that taps
        // reach the ClickableSpan, and it still scrolls the text.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnDisAgree = (Button) view.findViewById(R.id.btnDisAgree);

        Button btnAgree = (Button) view.findViewById(R.id.btnAgree);
        if (dismisSureBtn) {
            btnAgree.setVisibility(View.GONE);
            btnDisAgree.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.blue_button_butom_bg));
        }
        // These default handlers only dismiss. setAgreeListener and setDisAgreeListener overwrite
        // them, so a replacement must call dismiss itself if the dialog should close.
        btnAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnDisAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The width is the screen width minus the margin dimension on both sides. For example, a
        // 1080 px screen with a 40 px margin gives 1000 px.
        int screenWidth = (int) (ScreenUtils.getScreenWidth(context) - context.getResources()
                .getDimension(R.dimen.widget_logout_width_margin) * 2);
        dialog.getWindow().getAttributes().width = screenWidth;

        // With both flags off, neither an outside tap nor the back key closes the dialog; only a
        // button handler can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Null or empty text and a start outside the text return an unstyled SpannableString.
     * Otherwise the span covers startPosition up to endPosition, end excluded, and
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unlinked.
     */
    public static SpannableString formatMessage(Context context, String message, int startPosition,
            int length) {
        if (TextUtils.isEmpty(message) || startPosition < 0 || startPosition >= message.length()) {
            return new SpannableString(message);
        }
        SpannableString spannableString = new SpannableString(message);

        int endPosition = startPosition + length;
        // The end is clamped when the span runs past the text. For example, length 20, start 15,
        // span 8 gives 23, which becomes 20.
        if (endPosition > message.length()) {
            endPosition = message.length();
        }
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the linked range starts PrivacyPolicyActivity through the context
                // captured from formatMessage's caller.
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the link color is set and any shadow is cleared. Because super is not
                // called, ClickableSpan's default underline is not applied.
                ds.setColor(context.getResources().getColor(R.color.blue_color));
                ds.clearShadowLayer();
            }
        }, startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 拦截html中的超链接
     */
    public static void interceptHyperLink(Context context, TextView paramsTv,
            String paramsHtmlTxt) {
        // Html.fromHtml turns anchors into URLSpans, and copying the result into a SpannableString
        // allows those spans to be removed and replaced.
        try {
            SpannableString spannableString = new SpannableString(Html.fromHtml(paramsHtmlTxt));
            L.e("interceptHyperLink====");
            for (URLSpan urlSpan : spannableString.getSpans(0, spannableString.length(),
                    URLSpan.class)) {
                String url = urlSpan.getURL();
                if (url.indexOf("http://") == 0) {
                    CustomUrlSpan customUrlSpan = new CustomUrlSpan(context, url);
                    int start = spannableString.getSpanStart(urlSpan);
                    int end = spannableString.getSpanEnd(urlSpan);
                    // The old span is removed before the new one is set over the same range.
                    // SPAN_EXCLUSIVE_INCLUSIVE lets the replacement grow over text inserted at its
                    // end.
                    spannableString.removeSpan(urlSpan);
                    spannableString.setSpan(customUrlSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            paramsTv.setText(spannableString);
        } catch (Exception e) {
            // setText is the last step in the try, so after any exception the TextView keeps its
            // previous text.
            e.printStackTrace();
        }
    }


    /**
     * findViewById searches the content view that showDialog sets, so this must run after
     * showDialog.
     */
    public void setDisAgreeListener(View.OnClickListener onClickListener) {
        View btnDisAgree = findViewById(R.id.btnDisAgree);
        btnDisAgree.setOnClickListener(onClickListener);
    }

    /**
     * Besides replacing the handler, this also changes the disagree button's label to msg.
     */
    public void setDisAgreeListener(String msg, View.OnClickListener onClickListener) {
        Button btnDisAgree = (Button) findViewById(R.id.btnDisAgree);
        btnDisAgree.setText(msg);
        btnDisAgree.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the agree button's dismiss-only handler from showDialog.
     */
    public void setAgreeListener(View.OnClickListener onClickListener) {
        View btnAgree = findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(onClickListener);
    }
}
