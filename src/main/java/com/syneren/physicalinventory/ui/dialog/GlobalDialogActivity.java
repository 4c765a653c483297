/*
 * An activity styled as a dialog that shows a message taken from its launching intent. It reports
 * the user's choice by posting a GlobalDialogEvent on the default EventBus before finishing. If
 * the intent asks for it, a timer closes the activity after ten seconds, and onDestroy cancels
 * that timer.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.bingoogolapple.swipebacklayout.BaseActivity;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.GlobalDialogEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class GlobalDialogActivity extends BaseActivity implements View.OnClickListener{

    TextView tvContent;
    Button btnCancle, btnSure;
    /**
     * Stays null unless the auto-close extra is true.
     */
    Timer autoCloseTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_dialog);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is the screen width minus the margin on both sides, and height wraps the content.
        // The params must be set back on the window to take effect.
        params.width = (int) (ScreenUtils.getScreenWidth(this) - getResources().getDimension(R.dimen.widget_margin) * 2);
        getWindow().setAttributes(params);

        tvContent = findViewById(R.id.tvContent);
        btnCancle = findViewById(R.id.btnCancle);
        btnSure = findViewById(R.id.btnSure);

        btnSure.setOnClickListener(this);
        btnCancle.setOnClickListener(this);

        Intent intent = getIntent();

        String content = intent.getStringExtra("GlobalDialogContent");
        // A missing extra counts as false, so the dialog stays open until a button or back press
        // closes it.
        boolean autoClose = intent.getBooleanExtra("GlobalDialogAutoClose", false);

        tvContent.setText(content);
        if (autoClose) {
            autoCloseTimer = new Timer();
            // The task runs on the Timer's own background thread and calls finish after 10000 ms.
            // No event is posted on this path.
            autoCloseTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    finish();
                }
            }, 10000);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending auto-close if the user already closed the dialog.
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back press closes the dialog without posting any event, so subscribers hear nothing.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Confirm posts true and cancel posts false. Each event is posted before finish.
        switch (view.getId()) {
            case R.id.btnCancle:
                EventBus.getDefault().post(new GlobalDialogEvent(false));
                finish();
                break;
            case R.id.btnSure:
                EventBus.getDefault().post(new GlobalDialogEvent(true));
                finish();
                break;
        }
    }
}
