// Stand-in for the outside HtmlSpanner library (not on Maven Central): turns HTML text into styled
// text for a TextView, handing the parsing on to android.text.Html.
package net.nightwhistler.htmlspanner;

import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

public class HtmlSpanner {

    private final TextView mTextView;

    /** @param textView the view the styled text is meant for; links in it are made clickable */
    public HtmlSpanner(TextView textView) {
        mTextView = textView;
    }

    public Spannable fromHtml(String html) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // Html leaves trailing line breaks after a closing block; they only add empty lines.
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\n') {
            end--;
        }
        text.delete(end, text.length());
        if (mTextView != null && text.getSpans(0, text.length(), URLSpan.class).length > 0) {
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return text;
    }
}
