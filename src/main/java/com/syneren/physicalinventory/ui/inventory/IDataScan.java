/*
 * Drives the built-in barcode scanner on iData devices and hands each decoded barcode to a
 * registered callback. initScanner opens and configures the scanner, then registers a receiver for
 * the scan-result broadcast. That receiver passes the text to the callback, along with the focused
 * view when there is one, and restarts the scanner after each result while continuous mode is on.
 * continueScan turns that mode on; finishScanner turns it off, stops scanning and unregisters the
 * receiver. On devices not detected as iData nothing is opened, so scanner stays null.
 */
package com.syneren.physicalinventory.ui.inventory;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.fenrofen.baseutils.DeviceNothUtils;
import com.fenrofen.baseutils.L;
import com.example.iscandemo.ScannerInerface;

import java.lang.reflect.Method;

public class IDataScan {

    private static final String RES_ACTION = "android.intent.action.SCANRESULT";

    Activity activity;
    ScannerInerface scanner;
    BroadcastReceiver scanReceiver;
    IntentFilter intentFilter;
    /**
     * Optional. When it is unset, results are dropped, but continuous mode still restarts the
     * scanner.
     */
    private OnScanSuccessCallBack onScanSuccessCallBack;
    public void setOnScanSuccessCallBack(OnScanSuccessCallBack onScanSuccessCallBack) {
        this.onScanSuccessCallBack = onScanSuccessCallBack;
    }
    public IDataScan(Activity activity){
        this.activity = activity;
    }

    /**
     * The one-argument form receives results when no view in the window has focus; the
     * two-argument form receives the focused view otherwise.
     */
    public interface OnScanSuccessCallBack {
        void onScanSuccess(String barcode);
        void onScanSuccess(View view, String barcode);
    }

    public void initScanner(){
        if(isIData()){
            scanner = new ScannerInerface(activity);
            scanner.open();

            scanner.enablePlayBeep(true);
            scanner.enablePlayVibrate(false);
            scanner.lockScanKey();

            scanner.setOutputMode(1);

            intentFilter = new IntentFilter(RES_ACTION);
            scanReceiver =new ScannerResultReceiver();
            // The receiver is registered on the activity, so finishScanner must run on that
            // activity to unregister it.
            activity.registerReceiver(scanReceiver, intentFilter);
        }
    }

    public void finishScanner() {
        if(isIData()) {
            scanner.scan_stop();
            scanner.lockScanKey();
            // Calling finishScanner twice without a new initScanner in between makes
            // unregisterReceiver throw IllegalArgumentException, because the receiver is no longer
            // registered.
            activity.unregisterReceiver(scanReceiver);
            isContinue = false;
        }
    }

    public void chooseScanWay(int keycode){
    }

    /**
     * Requires initScanner on an iData device first, since scanner is null otherwise. Blocks the
     * calling thread for three seconds, then stops the scan whether or not a code was read.
     */
    public void singleScan(View view){
        scanner.scan_start();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        scanner.scan_stop();
    }


    private boolean flag = false;
    private boolean isContinue = false;

    /**
     * The stop, 20 ms pause, start sequence begins a fresh scan. Setting isContinue makes the
     * receiver repeat a restart after every result.
     */
    public void continueScan(View v) {
        isContinue = true;
        scanner.scan_stop();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        scanner.scan_start();
    }

    /**
     * Repeats a three-second scan window with a 20 ms gap for as long as flag is true. An
     * interrupt only skips ahead to the next check of flag.
     */
    public class ContinuesScanThread extends Thread{
        @Override
        public void run() {
            while (flag){
                try {
                    scanner.scan_start();
                    Thread.sleep(3000);
                    scanner.scan_stop();
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public class ScannerResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(RES_ACTION)) {
                // The decoded text arrives in the "value" extra and is passed on unchanged; it is
                // null if the extra is absent.
                String scanResult = intent.getStringExtra("value");
                // findFocus searches the whole window, and a null result selects the callback form
                // without a view.
                View focusView = activity.getWindow().getDecorView().findFocus();
                if (onScanSuccessCallBack!=null){
                    if (focusView==null){
                        onScanSuccessCallBack.onScanSuccess(scanResult);
                    }else {
                        onScanSuccessCallBack.onScanSuccess(focusView, scanResult);
                    }
                }
                // In continuous mode the scanner is stopped, paused for 300 ms and started again
                // so the next code can be read. The sleep runs on the thread delivering the
                // broadcast, which is the main thread for a receiver registered without a handler.
                if(isContinue){
                    scanner.scan_stop();
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    scanner.scan_start();
                }
            }
        }
    }

    /**
     * Reads the device property by reflection on android.os.SystemProperties.get(key, default), a
     * class not exposed in the public SDK. Any failure is swallowed, leaving systemModel null, and
     * detection falls through to the brand check.
     */
    private boolean isIData(){
        boolean l = true;
        String systemModel = null;
        try  {

            // 获取该属性
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", new Class<?>[] { String.class, String.class });
            systemModel = (String) method.invoke(cls, new Object[] { "persist.idata.app.code", "unknown" });
        } catch (Exception e) {
        }
        L.e(systemModel+"=========");
        // Either a matching property value or a device brand of "iData" counts as an iData device.
        // The initial true in l is overwritten on every path.
        if(systemModel!=null&&systemModel.equals("www.idatachina.com")){
            l= true;
        }else if(DeviceNothUtils.getDeviceBrand().equals("iData")) {
            l = true;
        }else{
            l = false;
        }
       return l;
    }
}
