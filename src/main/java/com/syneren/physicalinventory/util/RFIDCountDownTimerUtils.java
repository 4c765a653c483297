package com.syneren.physicalinventory.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a button ("... (5s)") and tells the listener when time is up, e.g. to bind the
 * RFID code read last. The running flag is kept by the caller through setRunning and cleared here
 * when the countdown ends.
 */
public class RFIDCountDownTimerUtils extends CountDownTimer {

    public interface OnFinishListener {
        void onFinish();
    }

    private final TextView mTextView;
    private CharSequence mOriginalText;
    private boolean running;
    private OnFinishListener onFinishListener;

    public RFIDCountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mOriginalText == null) {
            mOriginalText = mTextView.getText();
        }
        mTextView.setText(mOriginalText + " (" + ((millisUntilFinished + 999) / 1000) + "s)");
    }

    @Override
    public void onFinish() {
        running = false;
        restoreText();
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    private void restoreText() {
        if (mOriginalText != null) {
            mTextView.setText(mOriginalText);
            mOriginalText = null;
        }
    }
}
