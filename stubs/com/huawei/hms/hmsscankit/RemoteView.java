// Stand-in for the HMS Scan Kit's camera preview + decoder view, com.huawei.hms.hmsscankit.RemoteView.
// No camera or decoder here: the view is an empty preview area, and a code a test feeds through
// feedCode() is what the camera "sees"; it is decoded by the view that is showing (between onResume and
// onPause) and comes back through OnResultCallback.onResult on the main thread, as from the kit.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    private static RemoteView resumed;

    private final int format;
    private OnResultCallback callback;
    private boolean lightOn;

    private RemoteView(Activity activity, int format) {
        super(activity);
        this.format = format;
    }

    public static class Builder {
        private Activity context;
        private int format = HmsScan.ALL_SCAN_TYPE;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /** The scan frame in screen pixels; a fed code counts as seen inside it. */
        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setFormat(int format, int... otherFormats) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, format);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = this;
    }

    public void onPause() {
        if (resumed == this) {
            resumed = null;
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        onPause();
        callback = null;
    }

    /** Torch on/off. */
    public void switchLight() {
        lightOn = !lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    /**
     * Test entry point: the camera of the showing scan view sees a code with this text. Returns false
     * when no scan view is showing.
     */
    public static boolean feedCode(final String originalValue) {
        final RemoteView view = resumed;
        if (view == null) {
            return false;
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                if (view.callback != null) {
                    view.callback.onResult(new HmsScan[]{new HmsScan(originalValue, view.format)});
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
        return true;
    }
}
