// Stand-in for the hand-held's 2D scan service client, com.barcode.BarcodeUtility. No scan engine: a
// barcode fed through feedBarcode() is delivered as the scan service does in broadcast output mode (2),
// as a broadcast with the action and extra name set by setScanResultBroadcast, to the context that opened
// the scanner. A failed scan (feedBarcode(null)) is broadcast without data when failure broadcasts are on.
package com.barcode;

import android.content.Context;
import android.content.Intent;

public class BarcodeUtility {

    public enum ModuleType {
        BARCODE_2D
    }

    private static final BarcodeUtility INSTANCE = new BarcodeUtility();

    private Context openedBy;
    private int outputMode;
    private String resultAction;
    private String resultExtra;
    private boolean failureBroadcast;

    public static BarcodeUtility getInstance() {
        return INSTANCE;
    }

    public synchronized void open(Context context, ModuleType type) {
        openedBy = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized void close(Context context, ModuleType type) {
        openedBy = null;
    }

    public synchronized void startScan(Context context, ModuleType type) {
    }

    public synchronized void stopScan(Context context, ModuleType type) {
    }

    /** 2 = results as broadcast. */
    public synchronized void setOutputMode(Context context, int mode) {
        outputMode = mode;
    }

    public synchronized void setScanResultBroadcast(Context context, String action, String extraName) {
        resultAction = action;
        resultExtra = extraName;
    }

    public synchronized void setScanFailureBroadcast(Context context, boolean enable) {
        failureBroadcast = enable;
    }

    public void setReleaseScan(Context context, boolean release) {
    }

    public void enableContinuousScan(Context context, boolean enable) {
    }

    public void enablePlayFailureSound(Context context, boolean enable) {
    }

    public void enablePlaySuccessSound(Context context, boolean enable) {
    }

    public void enableEnter(Context context, boolean enable) {
    }

    public void setBarcodeEncodingFormat(Context context, int format) {
    }

    /**
     * Test entry point: the engine reads {@code barcode} (null: the scan fails). Returns false when the
     * scanner is not open or not in broadcast mode, or a failure is not to be broadcast.
     */
    public static boolean feedBarcode(String barcode) {
        Context context;
        Intent intent;
        synchronized (INSTANCE) {
            if (INSTANCE.openedBy == null || INSTANCE.outputMode != 2 || INSTANCE.resultAction == null) {
                return false;
            }
            if (barcode == null && !INSTANCE.failureBroadcast) {
                return false;
            }
            context = INSTANCE.openedBy;
            intent = new Intent(INSTANCE.resultAction);
            if (barcode != null) {
                intent.putExtra(INSTANCE.resultExtra, barcode);
            }
        }
        context.sendBroadcast(intent);
        return true;
    }
}
