// Stand-in for the iData hand-held scan service client, com.example.iscandemo.ScannerInerface. No scan
// engine: a barcode fed through feedBarcode() comes back as the service sends it in output mode 1, as the
// "android.intent.action.SCANRESULT" broadcast with the code in the "value" extra, to the context that
// opened the scanner.
package com.example.iscandemo;

import android.content.Context;
import android.content.Intent;

public class ScannerInerface {

    private static final String RES_ACTION = "android.intent.action.SCANRESULT";

    private static ScannerInerface opened;

    private final Context context;
    private int outputMode;

    public ScannerInerface(Context context) {
        this.context = context;
    }

    public void open() {
        opened = this;
    }

    /** 1 = results as broadcast. */
    public void setOutputMode(int mode) {
        outputMode = mode;
    }

    public void enablePlayBeep(boolean enable) {
    }

    public void enablePlayVibrate(boolean enable) {
    }

    /** Only the app (scan_start) triggers scans while the key is locked. */
    public void lockScanKey() {
    }

    public void scan_start() {
    }

    public void scan_stop() {
    }

    /**
     * Test entry point: the engine decodes {@code barcode}. Returns false when no scanner is open or it
     * does not output by broadcast.
     */
    public static boolean feedBarcode(String barcode) {
        ScannerInerface scanner = opened;
        if (scanner == null || scanner.outputMode != 1) {
            return false;
        }
        Intent intent = new Intent(RES_ACTION);
        intent.putExtra("value", barcode);
        scanner.context.sendBroadcast(intent);
        return true;
    }
}
