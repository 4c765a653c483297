/*
 * A ClickableSpan that starts an ACTION_VIEW intent for its stored address when its text is
 * tapped.
 */
package com.fenrofen.baseutils.textview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenrofen.baseutils.L;

/**
 * A link span that opens its address in the browser when tapped.
 */
public class CustomUrlSpan extends ClickableSpan {

    private final Context context;
    private final String url;

    public CustomUrlSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            L.e("CustomUrlSpan", "no browser for " + url);
        }
    }
}
