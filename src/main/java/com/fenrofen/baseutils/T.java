package com.fenrofen.baseutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syneren.physicalinventory.R;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Short toasts. Calls made off the main thread are posted to it.
 */
public class T {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private T() {
    }

    /**
     * Shows message for a short time. A null context or empty message shows nothing.
     */
    public static void showShort(final Context context, final CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows the string resource resId for a short time.
     */
    public static void showShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        showShort(context, context.getString(resId));
    }

    /**
     * Tells the user why a request failed: timeout, unreachable server, a certificate problem or,
     * for anything else, a general network error.
     */
    public static void toastAsyncHttpError(Context context, Throwable e) {
        if (context == null) {
            return;
        }
        L.e("http error: " + e);
        int res;
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            res = R.string.fenrofen_http_timeout;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            res = R.string.fenrofen_http_connect_fail;
        } else if (e instanceof SSLException) {
            res = R.string.fenrofen_http_ssl_error;
        } else {
            res = R.string.fenrofen_http_error;
        }
        showShort(context, context.getString(res));
    }
}
