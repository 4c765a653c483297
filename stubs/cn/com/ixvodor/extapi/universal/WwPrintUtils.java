// Stand-in for the WeWin label printer SDK's print entry, cn.com.ixvodor.extapi.universal.WwPrintUtils. No
// Bluetooth printer here: asyncPrint hands the label bitmaps to the printer (kept in printedLabels()) and
// the printer's answer is what a test feeds through feedPrintAnswer: Success reaches OnPrintSuccessEvent,
// anything else OnPrintErrorEvent, on the feeding thread (the SDK's print thread).
package cn.com.ixvodor.extapi.universal;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.ixvodor.extapi.imp.IPrintLabelCallback;

public class WwPrintUtils {

    private static final WwPrintUtils INSTANCE = new WwPrintUtils();

    private final List<Bitmap> labels = new ArrayList<>();
    private IPrintLabelCallback pending;

    public static WwPrintUtils getInstance(Context context) {
        return INSTANCE;
    }

    /** Sends the whole batch; the outcome arrives through the callback. */
    public synchronized void asyncPrint(List<Bitmap> bitmaps, IPrintLabelCallback callback) {
        if (bitmaps != null) {
            labels.addAll(bitmaps);
        }
        pending = callback;
    }

    /** Drops the printer link; a batch still waiting for its answer gets none. */
    public synchronized void closeConnection() {
        pending = null;
    }

    /** Test entry point: the printer's answer to the batch last sent. Returns false if none waits. */
    public static boolean feedPrintAnswer(WwCommon.PrintResult result) {
        IPrintLabelCallback callback;
        synchronized (INSTANCE) {
            callback = INSTANCE.pending;
            INSTANCE.pending = null;
        }
        if (callback == null) {
            return false;
        }
        if (result == WwCommon.PrintResult.Success) {
            callback.OnPrintSuccessEvent();
        } else {
            callback.OnPrintErrorEvent(result);
        }
        return true;
    }

    /** Every label sent to the printer, oldest first. */
    public static List<Bitmap> printedLabels() {
        synchronized (INSTANCE) {
            return Collections.unmodifiableList(new ArrayList<>(INSTANCE.labels));
        }
    }
}
