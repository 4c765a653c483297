/*
 * Shows a pushed message as a banner window at the top of the screen that closes itself after
 * SHOW_TIME and routes by message type when tapped. showMessage fills the text, stores messageType
 * and restarts the close timer. It runs on creation and again for each new intent, so a later push
 * replaces the shown one and extends its time. openMessage reads the stored type, clears the
 * matching new-notification flag, acts on it and finishes; any other type only closes the banner.
 */
package com.syneren.physicalinventory.ui.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.eventbus.ApproveManageNotification;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * In-app toast for a push that arrives while the app is in the foreground (started by
 * DemoIntentService with notifyMessageTitle, notifyMessageContent and notifyMessageType). It shows
 * the message at the top for a few seconds. A tap on a signature message (types 1-7, 38-45) opens
 * the notification centre; a tap on an approval message (8-28, 30-32, 37) shows the approvals.
 */
public class NotifyToastActivity extends Activity {

    //显示时长
    private static final long SHOW_TIME = 3000;

    private int messageType;
    /**
     * Posts to the main thread. The pending close is removed in onDestroy so it does not run after
     * the activity is gone.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_toast);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //不挡住其他界面的触摸
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        getWindow().setAttributes(params);

        showMessage(getIntent());
        findViewById(R.id.layoutNotify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMessage();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showMessage(intent);
    }

    private void showMessage(Intent intent) {
        TextView tvNotifyTitle = findViewById(R.id.tvNotifyTitle);
        TextView tvNotifyContent = findViewById(R.id.tvNotifyContent);
        tvNotifyTitle.setText(intent.getStringExtra("notifyMessageTitle"));
        tvNotifyContent.setText(intent.getStringExtra("notifyMessageContent"));
        // A missing type reads as 0, which falls in neither range, so a tap then only closes the
        // banner.
        messageType = intent.getIntExtra("notifyMessageType", 0);
        // Removing first keeps a single pending close. A second message arriving at 2 s closes the
        // banner at 5 s instead of 3 s.
        mHandler.removeCallbacks(closeRunnable);
        mHandler.postDelayed(closeRunnable, SHOW_TIME);
    }

    private static boolean isSignatureMessage(int type) {
        // The ranges are inclusive; 29 and 33 to 36 belong to neither group.
        return (type >= 1 && type <= 7) || (type >= 38 && type <= 45);
    }

    private static boolean isApproveMessage(int type) {
        return (type >= 8 && type <= 28) || (type >= 30 && type <= 32) || type == 37;
    }

    private void openMessage() {
        if (isSignatureMessage(messageType)) {
            SharedPreferencesUtil.setIsNewNotification(this, false, "signature");
            startActivity(new Intent(this, NotificationCenterActivity.class));
        } else if (isApproveMessage(messageType)) {
            SharedPreferencesUtil.setIsNewNotification(this, false, "applyApprove");
            // This only posts an event, and whichever screen subscribes to
            // ApproveManageNotification shows the approvals.
            EventBus.getDefault().post(new ApproveManageNotification());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(closeRunnable);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the banner vanish with no transition, whether the timer or a tap
        // closes it.
        overridePendingTransition(0, 0);
    }
}
