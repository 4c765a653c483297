/*
 * Shows a centred, dialog-sized window that binds an RFID tag to the asset passed in the "asset"
 * intent extra, then sends that tag to the server. Tags arrive by one of two paths: when mReader
 * exists, through an OEMRfidUtils callback that posts its work to the main looper; otherwise, when
 * mUHFReader exists, as messages to mHandler. Either path shows the code, reveals the auto-bind
 * button and starts a countdown whose finish calls submit, while tapping the button submits at
 * once. Hardware trigger keys start reads in onKeyDown. After a successful submit, two EventBus
 * refresh events are posted and the window closes.
 */
package com.syneren.physicalinventory.ui.rfid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.BaseActivity;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.util.ChengWeiUHFReaderUtils;
import com.syneren.physicalinventory.util.OEMRfidUtils;
import com.syneren.physicalinventory.util.RFIDCountDownTimerUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class AssetRFIDBoundActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handler on the main looper, passed to ChengWeiUHFReaderUtils in initView; it acts only on
     * ChengWeiUHFReaderUtils.MESSAGE_WHAT messages, whose obj carries the tag text.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // tag read by the UHF reader
                case ChengWeiUHFReaderUtils.MESSAGE_WHAT:
                    // msg.obj must be non-null here, since calling toString on null throws.
                    final String epc = msg.obj.toString();
                    // Marking a code as found keeps the next trigger press in onKeyDown from
                    // clearing what is shown.
                    isSearchCode = true;
                    tvAssetRFIDCode.setText(epc);
                    if(TextUtils.isEmpty(epc)){
                        tvRFIDAutoBound.setVisibility(View.GONE);
                    }else {
                        tvAssetRFIDCode.setText(epc);
                        tvRFIDAutoBound.setVisibility(View.VISIBLE);
                        // The running flag keeps repeated reads during one countdown from
                        // restarting it, so the countdown dates from the first non-empty tag.
                        if (!mCountDownTimerUtils.isRunning()) {
                            L.e("mCountDownTimerUtils.start()");
                            mCountDownTimerUtils.setRunning(true);
                            mCountDownTimerUtils.start();
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Asset being bound; when the extra is missing this stays null and initView returns before any
     * reader or view setup.
     */
    private ApplyChooseAsset asset;
    private Gson         gson = new Gson();
    private Context      mContext;
    public  RFIDCountDownTimerUtils mCountDownTimerUtils;
    /**
     * Time in milliseconds of the last tag accepted from the mReader callback, read and updated by
     * isDoubleRead.
     */
    public long currentTime;
    private OEMRfidUtils oemRfidUtils;
    private ChengWeiUHFReaderUtils uhfReaderUtils;
    /**
     * True once a tag has been shown; only an F4 release in onKeyUp sets it back to false.
     */
    private boolean isSearchCode;
    /**
     * From the "isPullTrigger" extra; picks which of the two scan layouts is visible first.
     */
    private boolean isPullTrigger;

    @BindView(R.id.tvDeviceName)
    TextView    tvDeviceName;
    @BindView(R.id.tvAssetRFIDPromptTitle)
    TextView    tvAssetRFIDPromptTitle;
    @BindView(R.id.layoutAssetRFIDScanPrompt)
    LinearLayout layoutAssetRFIDScanPrompt;
    @BindView(R.id.tvRFIDAutoBound)
    TextView    tvRFIDAutoBound;
    @BindView(R.id.tvAssetRFIDCode)
    TextView    tvAssetRFIDCode;
    @BindView(R.id.layoutStartScanRFID)
    LinearLayout layoutStartScanRFID;
    @BindView(R.id.tvAssetName)
    TextView    tvAssetName;
    @BindView(R.id.tvAssetBarCode)
    TextView    tvAssetBarCode;
    @BindView(R.id.tvCurrentAssetRFID)
    TextView    tvCurrentAssetRFID;
    @BindView(R.id.btnClose)
    ImageView   btnClose;
    @BindView(R.id.tvBoundPrompt)
    TextView    tvBoundPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_rfid_bound);
        mContext = this;

        // Sizes the window as a centred panel: screen width minus widget_margin on both sides,
        // e.g. a 1080 px screen with a 24 px margin gives 1032 px.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.widget_margin) * 2);
        getWindow().setAttributes(lp);
        // Binding must come after setContentView so the views exist, and before initView, which
        // writes to them.
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        asset = (ApplyChooseAsset) intent.getSerializableExtra("asset");
        isPullTrigger = intent.getBooleanExtra("isPullTrigger", false);
        oemRfidUtils = new OEMRfidUtils(mContext);
        initView();
    }

    public void initView() {
        if (asset == null) {
            return;
        }
        // The countdown is tied to tvRFIDAutoBound, and its finish listener submits only when a
        // code is shown, so an empty field never sends a request.
        mCountDownTimerUtils = new RFIDCountDownTimerUtils(mContext, tvRFIDAutoBound, 6000L, 1000L);
        mCountDownTimerUtils.setOnFinishListener(()->{
            if (!TextUtils.isEmpty(tvAssetRFIDCode.getText())) {
                submit();
            }
        });
        // With neither reader present, the window is labelled as a phone device and no reader
        // callback or handler is set up.
        if(MyApplication.getInstance().mReader == null && MyApplication.getInstance().mUHFReader == null){
            tvDeviceName.setText(mContext.getString(R.string.phone_device));
            tvAssetRFIDPromptTitle.setVisibility(View.VISIBLE);
        }else {
            tvDeviceName.setText(mContext.getString(R.string.rfid_device));
            tvAssetRFIDPromptTitle.setVisibility(View.INVISIBLE);
            // mReader takes precedence: when both readers exist only the OEM callback is
            // registered, uhfReaderUtils stays null and onKeyDown skips the UHF read.
            if(MyApplication.getInstance().mReader != null){
                oemRfidUtils.setInventoryTagCallBack(new OEMRfidUtils.InventoryTagCallBack() {
                    @Override
                    public void onInventoryTag(String tag) {
                        // Accepts a tag only when more than 3000 ms have passed since the last
                        // accepted one; e.g. with currentTime 0, tags at 5000, 6500 and 8200 ms
                        // are accepted, dropped and accepted.
                        if(isDoubleRead()){
                            Log.d("DialogAssetRFIDBound", tag);
                            // Spaces are stripped, so "AB 12 CD" becomes "AB12CD" before it is
                            // shown and submitted.
                            tag = tag.replace(" ", "");
                            final String finalTag = tag;
                            // View updates are posted to the main looper so they run on the UI
                            // thread whichever thread calls onInventoryTag.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                isSearchCode = true;
                                tvAssetRFIDCode.setText(finalTag);
                                if (TextUtils.isEmpty(finalTag)) {
                                    tvRFIDAutoBound.setVisibility(View.GONE);
                                } else {
                                    tvAssetRFIDCode.setText(finalTag);
                                    tvRFIDAutoBound.setVisibility(View.VISIBLE);
                                    if (!mCountDownTimerUtils.isRunning()) {
                                        L.e("mCountDownTimerUtils.start()");
                                        mCountDownTimerUtils.setRunning(true);
                                        mCountDownTimerUtils.start();
                                    }
                                }
                            });
                        }
                    }
                });
                // Undone in onDestroy under the same mReader check.
                oemRfidUtils.registerCallback();
            }else{
                if(MyApplication.getInstance().mUHFReader != null){
                    uhfReaderUtils = new ChengWeiUHFReaderUtils(mHandler);
                }
            }
        }
        if(isPullTrigger){
            layoutAssetRFIDScanPrompt.setVisibility(View.GONE);
            layoutStartScanRFID.setVisibility(View.VISIBLE);
        }else {
            layoutAssetRFIDScanPrompt.setVisibility(View.VISIBLE);
            layoutStartScanRFID.setVisibility(View.GONE);
        }
        tvAssetName.setText(asset.getName());
        tvAssetBarCode.setText(asset.getBarcode());
        // Shows the current RFID, or the default_content text when it is empty; that same
        // emptiness picks the endpoint in submit.
        tvCurrentAssetRFID.setText(TextUtils.isEmpty(asset.getRfid()) ? mContext.getString(R.string.default_content) : asset.getRfid());
    }

    /**
     * With a code shown, the countdown is cancelled and its running flag cleared before
     * submitting, so a later read can start a fresh countdown.
     */
    @OnClick({R.id.tvRFIDAutoBound, R.id.btnClose})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRFIDAutoBound:
                if (!TextUtils.isEmpty(tvAssetRFIDCode.getText())) {
                    mCountDownTimerUtils.cancel();
                    mCountDownTimerUtils.setRunning(false);
                    submit();
                }
                break;
            case R.id.btnClose:
                finish();
                break;
        }
    }

    /**
     * isStart picks the start-scan layout over the prompt, isClear empties the code and sets the
     * search hint, and rfid decides the auto-bind button; e.g. setRFID(true, true, "") shows the
     * start-scan layout with an empty code and the button hidden.
     */
    public void setRFID(boolean isStart, boolean isClear, String rfid){
        if (isStart) {
            layoutAssetRFIDScanPrompt.setVisibility(View.GONE);
            layoutStartScanRFID.setVisibility(View.VISIBLE);
        } else {
            layoutAssetRFIDScanPrompt.setVisibility(View.VISIBLE);
            layoutStartScanRFID.setVisibility(View.GONE);
        }
        if (isClear) {
            tvAssetRFIDCode.setHint(mContext.getString(R.string.rfid_search));
            tvAssetRFIDCode.setText("");
        }
        if (TextUtils.isEmpty(rfid)) {
            tvRFIDAutoBound.setVisibility(View.GONE);
        } else {
            tvAssetRFIDCode.setText(rfid);
            tvRFIDAutoBound.setVisibility(View.VISIBLE);
        }
        // Resetting the footer undoes the no-result prompt that onKeyUp may have set.
        tvBoundPrompt.setText(mContext.getString(R.string.rfid_scan_code_foot_prompt_text));
    }

    private boolean isDoubleRead() {
        if (System.currentTimeMillis() - currentTime > 3000) {
            currentTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the F4 release is handled: it lets the next press clear the display, and when nothing
     * was read it shows the no-data hint and footer.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_F4:
                isSearchCode = false;
                if(TextUtils.isEmpty(tvAssetRFIDCode.getText())){
                    tvAssetRFIDCode.setHint(mContext.getString(R.string.rfid_no_search_data));
                    tvBoundPrompt.setText(mContext.getString(R.string.rfid_scan_code_no_result_foot_prompt_text));
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * F4 and key codes 139, 280 and 293 start one single-step UHF read; key code 523 starts an OEM
     * single-mode read only on its first down event (repeat count 0), so holding the key does not
     * restart it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_F4:
            case 139:
            case 280:
            case 293:
                if (!isSearchCode) {
                    setRFID(true,true,"");
                }
                if (uhfReaderUtils != null) {
                    uhfReaderUtils.read(true, ChengWeiUHFReaderUtils.InventoryFlag.SINGLE_STEP);
                }
                break;
            case 523:
                if (event.getRepeatCount() == 0) {
                    if (!isSearchCode) {
                        setRFID(true,true,"");
                    }
                    if (MyApplication.getInstance().mReader != null) {
                        oemRfidUtils.setSingleMode(true);
                        oemRfidUtils.startStop(true);
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The scheme and host come from preferences: http with the demo server in quick-experience
     * mode, otherwise https with the configured server. An asset with no RFID posts to
     * /v1/Asset/{Barcode}/RFID and one with an RFID to /v1/Asset/{Barcode}/RFID/put; e.g. barcode
     * A100 with an existing RFID gives address + "/v1/Asset/A100/RFID/put". The replace acts on
     * the path literal before concatenation, so the address is never altered.
     */
    public void submit() {
        String url;
        String address;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            address="http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        }else{
            address="https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        if (TextUtils.isEmpty(asset.getRfid())) {
            url = address + "/v1/Asset/{Barcode}/RFID".replace(
                "{Barcode}",
                asset.getBarcode());
        } else {
            url = address + "/v1/Asset/{Barcode}/RFID/put".replace("{Barcode}",
                asset.getBarcode());
        }
        L.e(url);
        // JSON body with Barcode and Rfid keys, Rfid taken from the code currently shown.
        Map<String, String> map = new HashMap<String, String>();
        map.put("Barcode", asset.getBarcode());
        map.put("Rfid", tvAssetRFIDCode.getText().toString());
        L.e(gson.toJson(map));

        // The final argument is this activity, the same object onDestroy passes to cancelTag.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map),
            new OkHttp3MyResultCallback<NewOrganBaseResponse>()
            {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(Request request, Exception e) {
                    L.e(e.toString());
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                }

                @Override
                public void onResponse(boolean isOk, NewOrganBaseResponse response) {
                    L.e(response.toString());
                    if (isOk) {
                        //刷新设备列表
                        EventBus.getDefault()
                            .post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        //刷新当前页面的设备详情
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        finish();
                    } else {
                        if (!isFinishing()) {
                            DialogPublic.showDialog(mContext,response.getResponseStatus()
                                .getMessage(), true).show();
                        }
                    }
                }
            },
            this);
    }

    /**
     * Cancels the countdown first so its finish cannot call submit during teardown; the timer is
     * null when asset was null. Outstanding requests are then cancelled, and the OEM callback is
     * unregistered under the same check used to register it.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        OkHttp3ClientManager.cancelTag(this);
        if(MyApplication.getInstance().mReader != null) {
            oemRfidUtils.unRegisterCallback();
        }
        super.onDestroy();
    }
}
