package com.fenrofen.baseutils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.syneren.physicalinventory.R;

/**
 * Countdown on a "send code" button: while it runs the button is disabled and shows the
 * seconds left; at the end it is enabled again with the "resend" text.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final Context context;
    private final TextView textView;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        textView.setText(context.getString(R.string.fenrofen_countdown_seconds, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        textView.setText(context.getString(R.string.fenrofen_countdown_resend));
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
