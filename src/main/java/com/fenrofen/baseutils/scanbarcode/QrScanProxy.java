package com.fenrofen.baseutils.scanbarcode;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

import com.fenrofen.baseutils.R;

/**
 * Holds the scanner configuration and the callbacks of the scan in progress, so that
 * CaptureActivity (started without arguments) can reach them.
 */
public class QrScanProxy {

    private static final QrScanProxy INSTANCE = new QrScanProxy();

    private QrScanConfiguration configuration;
    private IScanModuleCallBack callBack;
    private ActivityCallBack activityCallBack;
    private SwitchHandInputCallBack switchHandInputCallBack;
    private boolean showHandInput;

    private QrScanProxy() {
    }

    public static QrScanProxy getInstance() {
        return INSTANCE;
    }

    void setConfiguration(QrScanConfiguration configuration) {
        this.configuration = configuration;
    }

    void setScan(IScanModuleCallBack callBack, ActivityCallBack activityCallBack, boolean showHandInput,
                 SwitchHandInputCallBack switchHandInputCallBack) {
        this.callBack = callBack;
        this.activityCallBack = activityCallBack;
        this.showHandInput = showHandInput;
        this.switchHandInputCallBack = switchHandInputCallBack;
    }

    /**
     * The receiver of decoded text; a scan started without one gets a receiver that only
     * closes the scanner.
     */
    public IScanModuleCallBack getCallBack() {
        if (callBack == null) {
            return new IScanModuleCallBack() {
                @Override
                public void OnReceiveDecodeResult(android.content.Context context, String decodeResult) {
                    QrScan.getInstance().finishScan(context);
                }
            };
        }
        return callBack;
    }

    public ActivityCallBack getActivityCallBack() {
        return activityCallBack;
    }

    public SwitchHandInputCallBack getSwitchHandInputCallBack() {
        return switchHandInputCallBack;
    }

    public boolean isShowHandInput() {
        return showHandInput;
    }

    /**
     * The configured title, or the default scan title.
     */
    public String getTitleText(Resources resources) {
        int res = configuration != null && configuration.titleText != 0
                ? configuration.titleText : R.string.scan_barcode_or_qrcode;
        return resources.getString(res);
    }

    /**
     * Title size in sp (18 by default).
     */
    public float getTitleTextSize() {
        return configuration != null && configuration.titleTextSize > 0 ? configuration.titleTextSize : 18;
    }

    /**
     * The configured title colour resource, white by default.
     */
    public int getTitleTextColor(Resources resources) {
        if (configuration != null && configuration.titleTextColor != 0) {
            return ResourcesCompat.getColor(resources, configuration.titleTextColor, null);
        }
        return 0xFFFFFFFF;
    }
}
