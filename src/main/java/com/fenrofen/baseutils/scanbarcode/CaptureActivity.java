/*
 * Full-screen barcode scanner built on the HMS scan kit's RemoteView and limited to a centred
 * square frame. launch keeps the calling activity in a static field and starts this screen.
 * onCreate builds the preview, wires the back, flash and manual-entry buttons, and styles the
 * title from settings held by the QrScanProxy singleton. Each decode uses only the first result,
 * trims it by content pattern and hands it to the proxy's IScanModuleCallBack. The lifecycle
 * overrides forward to the RemoteView, so it must be built in onCreate before any of them run.
 */
package com.fenrofen.baseutils.scanbarcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrofen.baseutils.R;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

/**
 * 扫描二维码activity
 *
 */

public class CaptureActivity extends Activity {
    private final static String TAG = "DefinedActivity2";
    public static final String SCAN_RESULT = "scanResult";
    private RemoteView remoteView;
    private boolean isOpenFlash;
    /**
     * Caller from the latest launch call, shared by every instance because it is static; it is
     * what the hand-input callback receives, and it stays null if this screen is started without
     * launch.
     */
    private static Activity mActivity;

    public static void launch(Context mContext) {
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) mContext;
        mContext.startActivity(new Intent(mContext, CaptureActivity.class));
    }

    /**
     * Frame base size in density-independent pixels, scaled and cut to a third on each side of
     * centre below.
     */
    final int SCAN_FRAME_SIZE = 300;
    int mScreenWidth;
    int mScreenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_defined);
        // 获取屏宽、屏高的数据
        float mDensity = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        // 指定扫码区域
        rect.left = mScreenWidth / 2 - (int) (mDensity * SCAN_FRAME_SIZE) / 3;
        rect.right = mScreenWidth / 2 + (int) (mDensity * SCAN_FRAME_SIZE) / 3;
        rect.top = mScreenHeight / 2 - (int) (mDensity * SCAN_FRAME_SIZE) / 3;
        rect.bottom = mScreenHeight / 2 + (int) (mDensity * SCAN_FRAME_SIZE) / 3;

        // Build the construction parameter instance RemoteView, notice for the parameter context should be the instance of the activity
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();
        remoteView.onCreate(savedInstanceState);// Call the onCreate lifecycle for RemoteView
        // The callback method that receives the parsing result is invoked when decoding is successful
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] results) {
                // Null, empty or blank-first results are ignored, so no callback fires for them.
                if (results != null && results.length > 0 && results[0] != null && !TextUtils.isEmpty(results[0].getOriginalValue())) {
                    String scanResult;
                    // The pattern checks run in order and the first match wins; the first marker
                    // keeps the text after the last '/', so '.../item/42' gives '42'.
                    if(results[0].getOriginalValue().contains("stocktake.example")){
                         scanResult = results[0].getOriginalValue().substring(results[0].getOriginalValue().lastIndexOf("/") + 1);;
                    } else if(results[0].getOriginalValue().contains("handover/confirm")){
                        scanResult = results[0].getOriginalValue();
                    } else if(results[0].getOriginalValue().contains("asset.vendor.example/dc")){
                        // This marker keeps what follows the last 'c=', so 'x?c=AB12' gives
                        // 'AB12'.
                        scanResult = results[0].getOriginalValue().substring(results[0].getOriginalValue().lastIndexOf("c=") + 2);;
                    } else if(results[0].getOriginalValue().contains("=")){
                        // Any other value with '=' keeps what follows the last '=', so 'id=7'
                        // gives '7' and a trailing '=' gives an empty string.
                        scanResult = results[0].getOriginalValue().substring(results[0].getOriginalValue().lastIndexOf("=") + 1);
                    } else {
                        scanResult = results[0].getOriginalValue();
                    }
                    // The activity is not finished here, so the callback receives it as context
                    // and decides whether to close it.
                    QrScanProxy.getInstance().getCallBack().OnReceiveDecodeResult(CaptureActivity.this, scanResult);
                }
            }
        });
        // Add the preview screen to the corresponding layout in the View
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout frameLayout = findViewById(R.id.rim);
        ImageView imgView = findViewById(R.id.back_img);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The optional activity callback runs before finish; the same callback also runs
                // for the hardware back key.
                ActivityCallBack callback = QrScanProxy.getInstance().getActivityCallBack();
                if (callback != null) {
                    callback.callBack();
                }
                finish();
            }
        });
        // 添加预览视图
        frameLayout.addView(remoteView, params);
        // Any failure while opening the driver is discarded, so the screen still shows.
        CameraManager.init(this.getApplication());
        try {
            CameraManager.get().openDriver(null);
        } catch (Exception e) {
        }
        final ImageView flashImage = findViewById(R.id.imgFlashLight);
        final TextView tvFlash = findViewById(R.id.tvFlashLight);
        LinearLayout btnFlash = findViewById(R.id.btnFlashLight);
        LinearLayout btnSwitchInput = findViewById(R.id.btnSwitchInput);
        btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switch the flash by calling this method
                try {
                    // After toggling, the label follows getLightStatus: the open-flash text while
                    // the light is off; on an exception the label is left unchanged.
                    remoteView.switchLight();
                    // Listen to flash status
                    if (!remoteView.getLightStatus()) {
                        tvFlash.setText(getString(R.string.open_flash));
                    } else {
                        tvFlash.setText(getString(R.string.off_flash));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The manual-entry button shows only when the proxy allows hand input.
        if (QrScanProxy.getInstance().isShowHandInput()) {
            btnSwitchInput.setVisibility(View.VISIBLE);
        } else {
            btnSwitchInput.setVisibility(View.GONE);
        }
        btnSwitchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered callback the tap does nothing; with one, it gets the
                // launching activity rather than this one, and the scanner then closes.
                SwitchHandInputCallBack callback = QrScanProxy.getInstance().getSwitchHandInputCallBack();
                if (callback != null) {
                    callback.onSwitchHandInput(mActivity);
                    finish();
                }
            }
        });
        TextView tvTitle = findViewById(R.id.capture_title_txv);
        // Text and colour are resolved against this activity's resources.
        tvTitle.setText(QrScanProxy.getInstance().getTitleText(getResources()));
        tvTitle.setTextSize(QrScanProxy.getInstance().getTitleTextSize());
        tvTitle.setTextColor(QrScanProxy.getInstance().getTitleTextColor(getResources()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count zero runs the callback once per press, not on auto-repeat; returning the
        // super result keeps the default back behaviour that closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ActivityCallBack callback = QrScanProxy.getInstance().getActivityCallBack();
            if (callback != null) {
                callback.callBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every lifecycle override forwards to RemoteView after super, so the preview camera
        // starts and stops with the activity.
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Call the onResume lifecycle for RemoteView
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Call the onPause lifecycle for RemoteView
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Call the onDestroy lifecycle for RemoteView
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }
}
