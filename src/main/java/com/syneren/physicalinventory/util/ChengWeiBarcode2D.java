/*
 * Drives a 2D barcode scanner through BarcodeUtility and delivers the decoded text to an
 * IBarcodeResult callback through a broadcast receiver. open must run first: it configures the
 * module and registers the receiver once for the com.scanner.broadcast action. Each startScan
 * overload records which callback form the next result should use: a request code, a view, or
 * neither. The receiver reads those shared fields when data arrives. close shuts the module and
 * unregisters the receiver, so a later open registers a fresh one.
 */
package com.syneren.physicalinventory.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import com.barcode.BarcodeUtility;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;

public class ChengWeiBarcode2D {

    String TAG = "Scanner_barcodeTest";
    BarcodeUtility barcodeUtility = null;
    BarcodeDataReceiver barcodeDataReceiver = null;
    Context context;
    /**
     * Zero means no request code; a non-zero value wins over view when a result is dispatched.
     */
    private int requestCode;
    private View view;

    public ChengWeiBarcode2D(Context c) {
        barcodeUtility = BarcodeUtility.getInstance();
        context = c;

    }

    /**
     * Passing 0 here behaves like the no-argument overload, because the receiver treats 0 as
     * unset.
     */
    public void startScan(int requestCode) {
        if (null != barcodeUtility) {
            Log.i(TAG, "ScanBarcode");
            barcodeUtility.startScan(context, BarcodeUtility.ModuleType.BARCODE_2D);
        }
        this.requestCode = requestCode;
        view = null;
    }
    public void startScan(View view) {
        if (null != barcodeUtility) {
            Log.i(TAG, "ScanBarcode");
            barcodeUtility.startScan(context, BarcodeUtility.ModuleType.BARCODE_2D);
        }
        // Clears the request code so the view-based callback form is chosen.
        this.requestCode = 0;
        this.view = view;
    }

    public void startScan() {
        if (null != barcodeUtility) {
            Log.i(TAG, "ScanBarcode");
            barcodeUtility.startScan(context, BarcodeUtility.ModuleType.BARCODE_2D);
        }
        this.requestCode = 0;
        view = null;
    }

    public void stopScan() {
        if (null != barcodeUtility) {
            Log.i(TAG, "stopScan");
            barcodeUtility.stopScan(context, BarcodeUtility.ModuleType.BARCODE_2D);
        }
    }

    public void open(IBarcodeResult iBarcodeResult) {
        if (null != barcodeUtility) {
            barcodeUtility.setOutputMode(context, 2);
            // Results come back as a broadcast on this action with the text in the data extra,
            // matching the filter registered below.
            barcodeUtility.setScanResultBroadcast(context, "com.scanner.broadcast", "data");
            barcodeUtility.open(context, BarcodeUtility.ModuleType.BARCODE_2D);
            barcodeUtility.setReleaseScan(context, false);
            barcodeUtility.setScanFailureBroadcast(context, true);
            barcodeUtility.enableContinuousScan(context, false);
            barcodeUtility.enablePlayFailureSound(context, false);
            barcodeUtility.enablePlaySuccessSound(context, false);
            barcodeUtility.enableEnter(context, false);
            barcodeUtility.setBarcodeEncodingFormat(context, 1);
            // The receiver is registered only once; repeated open calls just swap in the new
            // callback, so a single receiver never delivers the same scan twice.
            if (null == barcodeDataReceiver) {
                barcodeDataReceiver = new BarcodeDataReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.scanner.broadcast");
                context.registerReceiver(barcodeDataReceiver, filter);
            }
            barcodeDataReceiver.setiBarcodeResult(iBarcodeResult);
        }
    }

    public void close() {
        if (null != barcodeUtility) {
            barcodeUtility.close(context, BarcodeUtility.ModuleType.BARCODE_2D);
            if (barcodeDataReceiver != null) {
                // Unregisters only when a receiver exists, so close without a prior open never
                // reaches unregisterReceiver.
                context.unregisterReceiver(barcodeDataReceiver);
                barcodeDataReceiver = null;
            }
        }
    }

    class BarcodeDataReceiver extends BroadcastReceiver {
        private IBarcodeResult iBarcodeResult;

        public void setiBarcodeResult(IBarcodeResult iBarcodeResult) {
            this.iBarcodeResult = iBarcodeResult;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getStringExtra("data");


            // A cancel state ends silently with no callback. A missing data extra is reported as
            // the text Scan fail, so callers get a string for failures too.
            String state = intent.getStringExtra("SCAN_STATE");
            if(state!=null&&state.equals("cancel")){
                return;
            }
            if (null == barcode) {
                barcode = "Scan fail";
            }

            if (iBarcodeResult != null) {
                // Dispatch order is request code first, then view, then the plain form.
                if (requestCode != 0) {
                    iBarcodeResult.getBarcode(requestCode, barcode);
                } else if (view != null) {
                    iBarcodeResult.getBarcode(view, barcode);
                } else {
                    iBarcodeResult.getBarcode(barcode);
                }
            }

        }
    }
}
