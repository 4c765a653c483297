package com.fenrofen.baseutils.scanbarcode;

import android.app.Activity;
import android.content.Context;

/**
 * Entry to the camera barcode scanner: launchScan opens CaptureActivity; the decoded text
 * comes back through the IScanModuleCallBack with the scanner activity as context, which the
 * receiver closes with finishScan.
 */
public class QrScan {

    private static final QrScan INSTANCE = new QrScan();

    private QrScan() {
    }

    public static QrScan getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the scanner's look for all later scans.
     */
    public void init(QrScanConfiguration configuration) {
        QrScanProxy.getInstance().setConfiguration(configuration);
    }

    /**
     * Opens the scanner from context (an Activity). callBack gets each decoded text,
     * activityCallBack is told when the user leaves with back, and with showHandInput the
     * scanner offers a "type it in" button that calls switchHandInputCallBack with context.
     */
    public void launchScan(Context context, IScanModuleCallBack callBack, ActivityCallBack activityCallBack,
                           boolean showHandInput, SwitchHandInputCallBack switchHandInputCallBack) {
        QrScanProxy.getInstance().setScan(callBack, activityCallBack, showHandInput, switchHandInputCallBack);
        CaptureActivity.launch(context);
    }

    /**
     * Closes the scanner screen given as context (the context handed to the callback).
     */
    public void finishScan(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
