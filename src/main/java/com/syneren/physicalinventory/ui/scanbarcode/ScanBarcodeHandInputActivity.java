/*
 * Lets the user type a barcode by hand instead of scanning it, and returns the text to the caller.
 * The IsScanAssetBarcode extra, true by default, picks between two sets of title, hint and prompt
 * strings. Confirming returns the trimmed text as the result, and the top-right button switches to
 * the scanning screen. Leaving through either back path clears the shared MyApplication.isScanCode
 * flag.
 */
package com.syneren.physicalinventory.ui.scanbarcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;

public class ScanBarcodeHandInputActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    private Context mContext;
    @BindView(R.id.etAssetBarcode)
    EditText etAssetBarcode;
    private boolean isScanAssetBarcode;
    @BindView(R.id.tvScanBarcodePrompt)
    TextView tvScanBarcodePrompt;
    @BindView(R.id.btnSure)
    Button btnSure;
    /**
     * Holds the launching intent until a button replaces it with an outgoing one; onCreate reads
     * isScanAssetBarcode from it before that can happen.
     */
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_barcode_hand_input);
        // Binding happens right after setContentView and before initView, which writes to the
        // bound views.
        ButterKnife.bind(this);

        mContext = this;

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);

        intent = getIntent();
        isScanAssetBarcode = intent.getBooleanExtra("IsScanAssetBarcode", true);
        initView();
    }

    private void initView() {
        tvTitle.setText(isScanAssetBarcode ? mContext.getString(R.string.input_asset_barcode) : mContext.getString(R.string.input_hc_item_barcode));

        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.switch_scan_barcode));
        btnPublic.getPaint().setFakeBoldText(true);

        etAssetBarcode.setHint(isScanAssetBarcode ? mContext.getString(R.string.please_input_asset_barcode) : mContext.getString(R.string.please_input_hc_barcode));

        tvScanBarcodePrompt.setText(isScanAssetBarcode ? mContext.getString(R.string.please_input_asset_barcode) : mContext.getString(R.string.please_input_hc_barcode));
    }


    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.btnSure})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                MyApplication.isScanCode = false;
                finish();
                break;
            case R.id.btnPublic:
                // Switching to camera scanning starts the capture screen and closes this one;
                // unlike back, it leaves MyApplication.isScanCode unchanged.
                // FLAG_ACTIVITY_CLEAR_TOP reuses a capture screen already in the task by clearing
                // whatever sits above it.
                intent = new Intent(mContext, CaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.btnSure:
                intent = new Intent();
                // Surrounding spaces are removed, so " A12 " becomes "A12". An empty field is
                // still returned with RESULT_OK as an empty string.
                intent.putExtra("ScanBarcode", etAssetBarcode.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The system back key clears the flag the same way as the on-screen back button.
        MyApplication.isScanCode = false;
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is closed if KeyBoardUtils.isShouldHideInput says so
        // for the focused view and this touch; the touch is then delivered normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 其他事件先交给Window分发，未处理时交给onTouchEvent
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


}
