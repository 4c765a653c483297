// Stand-in for the hand-held device SDK's built-in thermal printer, android.device.PrinterManager.
// The status is what a test sets with setPrinterStatus (0 ready, -1 out of paper); it starts ready.
package android.device;

public class PrinterManager {

    private static volatile int status;

    public int getStatus() {
        return status;
    }

    /** Test entry point: the status the printer reports next. */
    public static void setPrinterStatus(int printerStatus) {
        status = printerStatus;
    }
}
