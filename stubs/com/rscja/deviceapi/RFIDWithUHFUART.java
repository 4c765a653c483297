// Stand-in for the UART UHF reader SDK's reader, com.rscja.deviceapi.RFIDWithUHFUART, with the module
// simulated. No radio: the tags in the field are the EPCs a test hands to feedTags(). A single-tag
// inventory answers with the next of them (null when none); during a continuous inventory each one lands
// in the reader's buffer and readTagFromBuffer() hands them out in order (null when the buffer is empty).
package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.UHFTAGInfo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class RFIDWithUHFUART {

    private static final RFIDWithUHFUART INSTANCE = new RFIDWithUHFUART();
    private static final Deque<String> FIELD = new ArrayDeque<>();

    private boolean powered;
    private boolean inventoryRunning;
    private int power = 30;

    public static RFIDWithUHFUART getInstance() {
        return INSTANCE;
    }

    /** Test entry point: these EPCs enter the reader's field. */
    public static void feedTags(List<String> epcs) {
        synchronized (FIELD) {
            FIELD.addAll(epcs);
        }
    }

    public synchronized boolean init() {
        powered = true;
        return true;
    }

    public synchronized boolean free() {
        inventoryRunning = false;
        powered = false;
        return true;
    }

    /** 5..30 dBm. */
    public synchronized boolean setPower(int dbm) {
        if (!powered || dbm < 5 || dbm > 30) {
            return false;
        }
        power = dbm;
        return true;
    }

    public UHFTAGInfo inventorySingleTag() {
        synchronized (this) {
            if (!powered || inventoryRunning) {
                return null;
            }
        }
        return nextTag();
    }

    public synchronized boolean startInventoryTag() {
        if (!powered) {
            return false;
        }
        inventoryRunning = true;
        return true;
    }

    public synchronized boolean stopInventory() {
        if (!powered) {
            return false;
        }
        inventoryRunning = false;
        return true;
    }

    public UHFTAGInfo readTagFromBuffer() {
        synchronized (this) {
            if (!inventoryRunning) {
                return null;
            }
        }
        return nextTag();
    }

    private static UHFTAGInfo nextTag() {
        String epc;
        synchronized (FIELD) {
            epc = FIELD.poll();
        }
        return epc == null ? null : new UHFTAGInfo(epc);
    }
}
