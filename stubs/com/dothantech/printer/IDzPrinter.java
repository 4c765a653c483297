// Stand-in for the Dothan label printer SDK's printer connection, com.dothantech.printer.IDzPrinter. No
// Bluetooth printer here: the printer's answers are what a test feeds. connect() puts the printer in
// Connecting; Factory.feedConnectAnswer(true/false) brings it to Connected or back to Disconnected. A
// print() on a connected printer hands the label bitmap to the printer (kept in Factory.printedLabels())
// and waits for Factory.feedPrintAnswer(true/false), reported as PrintProgress Success / Failed. Every
// change reaches the IDzPrinterCallback given to init, on the feeding thread (the SDK's queue thread).
package com.dothantech.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dothantech.lpapi.IAtBitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface IDzPrinter {

    enum AddressType {
        SPP
    }

    enum PrinterState {
        Disconnected, Connecting, Connected, Connected2, Printing
    }

    enum PrintProgress {
        Success, Failed
    }

    enum ProgressInfo {
    }

    class PrinterInfo {
    }

    class PrinterAddress {
        public final String shownName;
        public final String macAddress;
        public final AddressType addressType;

        public PrinterAddress(String shownName, String macAddress, AddressType addressType) {
            this.shownName = shownName;
            this.macAddress = macAddress;
            this.addressType = addressType;
        }
    }

    interface IDzPrinterCallback {
        void onPrinterDiscovery(PrinterAddress printerAddress, PrinterInfo printerInfo);

        void onPrintProgress(PrinterAddress printerAddress, Object job, PrintProgress progress, Object addiInfo);

        void onProgressInfo(ProgressInfo progressInfo, Object addiInfo);

        void onStateChange(PrinterAddress printerAddress, PrinterState state);
    }

    boolean init(Context context, IDzPrinterCallback callback);

    /** Starts connecting (answer via the callback); false when the address is missing. */
    boolean connect(PrinterAddress address);

    PrinterState getPrinterState();

    /** Sends the finished label job; false when no printer is connected or the job has no label. */
    boolean print(IAtBitmap job, Bundle printParam);

    boolean print(Bitmap bitmap, Bundle printParam);

    /** Disconnects and forgets the callback. */
    void quit();

    class Factory {

        private static final Printer PRINTER = new Printer();

        public static IDzPrinter getInstance() {
            return PRINTER;
        }

        /** Test entry point: the printer being connected to accepts (true) or refuses (false). */
        public static boolean feedConnectAnswer(boolean accepted) {
            return PRINTER.connectAnswer(accepted);
        }

        /** Test entry point: the printer reports the pending label as printed (true) or failed (false). */
        public static boolean feedPrintAnswer(boolean printed) {
            return PRINTER.printAnswer(printed);
        }

        /** Every label sent to the printer, oldest first. */
        public static List<Bitmap> printedLabels() {
            return PRINTER.labels();
        }
    }

    /** The stand-in printer behind Factory.getInstance(). */
    final class Printer implements IDzPrinter {

        private final List<Bitmap> labels = new ArrayList<>();
        private IDzPrinterCallback callback;
        private PrinterAddress address;
        private PrinterState state = PrinterState.Disconnected;
        private Object pendingJob;

        private Printer() {
        }

        @Override
        public synchronized boolean init(Context context, IDzPrinterCallback callback) {
            this.callback = callback;
            return true;
        }

        @Override
        public boolean connect(PrinterAddress printerAddress) {
            if (printerAddress == null || printerAddress.macAddress == null) {
                return false;
            }
            synchronized (this) {
                address = printerAddress;
            }
            changeState(PrinterState.Connecting);
            return true;
        }

        @Override
        public synchronized PrinterState getPrinterState() {
            return state;
        }

        @Override
        public boolean print(IAtBitmap job, Bundle printParam) {
            return job != null && send(job, job.getLabelBitmap());
        }

        @Override
        public boolean print(Bitmap bitmap, Bundle printParam) {
            return send(bitmap, bitmap);
        }

        private boolean send(Object job, Bitmap label) {
            synchronized (this) {
                if (label == null || (state != PrinterState.Connected && state != PrinterState.Connected2)) {
                    return false;
                }
                labels.add(label);
                pendingJob = job;
            }
            changeState(PrinterState.Printing);
            return true;
        }

        @Override
        public void quit() {
            synchronized (this) {
                if (state == PrinterState.Disconnected) {
                    callback = null;
                    return;
                }
            }
            changeState(PrinterState.Disconnected);
            synchronized (this) {
                callback = null;
                address = null;
                pendingJob = null;
            }
        }

        boolean connectAnswer(boolean accepted) {
            synchronized (this) {
                if (state != PrinterState.Connecting) {
                    return false;
                }
            }
            changeState(accepted ? PrinterState.Connected : PrinterState.Disconnected);
            return true;
        }

        boolean printAnswer(boolean printed) {
            IDzPrinterCallback cb;
            PrinterAddress addr;
            Object job;
            synchronized (this) {
                if (state != PrinterState.Printing) {
                    return false;
                }
                state = PrinterState.Connected;
                cb = callback;
                addr = address;
                job = pendingJob;
                pendingJob = null;
            }
            if (cb != null) {
                cb.onStateChange(addr, PrinterState.Connected);
                cb.onPrintProgress(addr, job, printed ? PrintProgress.Success : PrintProgress.Failed, null);
            }
            return true;
        }

        synchronized List<Bitmap> labels() {
            return Collections.unmodifiableList(new ArrayList<>(labels));
        }

        private void changeState(PrinterState newState) {
            IDzPrinterCallback cb;
            PrinterAddress addr;
            synchronized (this) {
                state = newState;
                cb = callback;
                addr = address;
            }
            if (cb != null) {
                cb.onStateChange(addr, newState);
            }
        }
    }
}
