/*
 * Shows a signature pad in a centred, dimmed window sized just inside the screen, and returns the
 * drawn signature to other components. A listener on the pad keeps a flag saying whether anything
 * has been drawn. The eraser button clears the pad, and a configuration change resizes the window
 * and wipes the pad. On completion the transparent signature bitmap is posted on the default
 * EventBus and the activity closes.
 */
package com.syneren.physicalinventory.ui.signature;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.BaseActivity;

import com.accgile.purevalue.signature.views.SignaturePad;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;

import org.greenrobot.eventbus.EventBus;

public class SignEnlargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvSignArea)
    TextView tvSignArea;
    @BindView(R.id.signatureView)
    SignaturePad signatureView;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.imgRubber)
    ImageView imgRubber;
    @BindView(R.id.tvComplete)
    TextView tvComplete;

    private Intent intent;
    //signature status
    private boolean isSignature;

    private int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_sign);
        // Must follow setContentView: it fills the @BindView fields and routes clicks on tvBack
        // and tvComplete to onClick.
        ButterKnife.bind(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.gravity = Gravity.CENTER;
        // The window is inset from the screen size. For example, with a screen height of 1920 px
        // and dp2px(40) giving 120, the height is 1800 px.
        params.height = ScreenUtils.getScreenHeight(this) - DensityUtils.dp2px(this, 40);
        params.width = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 30);
        // The dim amount only takes effect because FLAG_DIM_BEHIND is added on the next lines.
        params.dimAmount = 0.7f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        intent = getIntent();

        // Keeps isSignature in step with the pad: the first stroke sets it and hides the prompt,
        // and onClear resets it and shows the prompt again.
        signatureView.setOnSignedListener(new SignaturePad.OnSignedListener() {

            @Override
            public void onStartSigning() {
                isSignature = true;
                tvSignArea.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
            }

            @Override
            public void onClear() {
                isSignature = false;
                tvSignArea.setVisibility(View.VISIBLE);
            }
        });

        // isSignature drops back to false only if the pad reports this clear through onClear.
        imgRubber.setOnClickListener(view -> signatureView.clear());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.gravity = Gravity.CENTER;
        L.e("ScreenUtils.getScreenHeight(this)==" + ScreenUtils.getScreenHeight(this));
        L.e("ScreenUtils.getScreenWidth(this)==" + ScreenUtils.getScreenWidth(this));
        params.height = ScreenUtils.getScreenHeight(this) - DensityUtils.dp2px(this, 40);
        params.width = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 30);
        params.dimAmount = 0.7f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Half a second after the change, the pad is cleared, so strokes drawn before the rotation
        // are discarded and the user must sign again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                signatureView.clear();
            }
        }, 500);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.tvBack, R.id.tvComplete})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvComplete:
                // An untouched pad produces a toast instead of an empty bitmap, and the screen
                // stays open.
                if (isSignature) {
                    Bitmap bitmap = signatureView.getTransparentSignatureBitmap();
                    // The event type is Bitmap, so it reaches every subscriber of the default bus
                    // that accepts a Bitmap. The activity finishes only after posting.
                    EventBus.getDefault().post(bitmap);
                    finish();
                } else {
                    T.showShort(this, getString(R.string.please_signature));
                }
                break;
            // Clicks from other ids are ignored.
            default:
        }
    }
}
