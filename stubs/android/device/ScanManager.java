// Stand-in for the hand-held scanner SDK's android.device.ScanManager. There is no scan engine here: a
// barcode fed through feedBarcode() leaves the same way a decode leaves the real engine in output mode 0,
// as the "android.intent.ACTION_DECODE_DATA" broadcast with "barcode_string" and "barcodeType" extras
// (the action and extras OEMHongWaiScanUtils listens for).
package android.device;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.device.scanner.configuration.Triggering;

import java.util.HashMap;
import java.util.Map;

public class ScanManager {

    private static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    private static final String BARCODE_STRING_TAG = "barcode_string";
    private static final String BARCODE_TYPE_TAG = "barcodeType";

    /** The scanner opened last; the engine is a single device, so one instance speaks for it. */
    private static ScanManager openedScanner;

    private boolean opened;
    private int outputMode;
    private Triggering triggerMode = Triggering.HOST;
    private final Map<Integer, Integer> parameters = new HashMap<>();

    public boolean openScanner() {
        opened = true;
        openedScanner = this;
        return true;
    }

    /** 0 sends each decode as a broadcast intent, 1 types it into the focused field. */
    public boolean switchOutputMode(int mode) {
        outputMode = mode;
        return true;
    }

    public void setTriggerMode(Triggering mode) {
        triggerMode = mode;
    }

    public int setPropertyInts(int[] ids, int[] values) {
        return storeParameters(ids, values);
    }

    public int setParameterInts(int[] ids, int[] values) {
        return storeParameters(ids, values);
    }

    public int getOutputParameter(int id) {
        Integer value = parameters.get(id);
        return value == null ? 0 : value;
    }

    /**
     * Pressing the scan key: the engine starts a decode. What it reads is whatever a test feeds next
     * through feedBarcode.
     */
    public boolean startDecode() {
        return opened;
    }

    private int storeParameters(int[] ids, int[] values) {
        if (ids == null || values == null || ids.length != values.length) {
            return -1;
        }
        for (int i = 0; i < ids.length; i++) {
            parameters.put(ids[i], values[i]);
        }
        return 0;
    }

    /**
     * Test entry point: the engine decodes {@code barcode} (symbology {@code type}). Returns false when no
     * scanner is open. In output mode 0 the decode is broadcast to the running application.
     */
    public static boolean feedBarcode(String barcode, byte type) {
        ScanManager scanner = openedScanner;
        if (scanner == null || !scanner.opened) {
            return false;
        }
        if (scanner.outputMode != 0) {
            return false;
        }
        Context context = ActivityThread.currentApplication();
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_DECODE);
        intent.putExtra(BARCODE_STRING_TAG, barcode);
        intent.putExtra(BARCODE_TYPE_TAG, type);
        context.sendBroadcast(intent);
        return true;
    }

    public static boolean feedBarcode(String barcode) {
        return feedBarcode(barcode, (byte) 0);
    }
}
