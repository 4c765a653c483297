// Part of the stand-in for the UHF (R2000-style) reader SDK: hands the stand-in reader's events to the
// observers' protected callbacks (same package), as the SDK's receive thread does.
package com.rfid.rxobserver;

import com.rfid.rxobserver.bean.RXInventoryTag;
import com.rfid.rxobserver.bean.RXOperationTag;

public final class RXDispatcher {

    private RXDispatcher() {
    }

    public static void inventoryTag(RXObserver o, RXInventoryTag tag) {
        o.onInventoryTag(tag);
    }

    public static void inventoryTagEnd(RXObserver o, RXInventoryTag.RXInventoryTagEnd end) {
        o.onInventoryTagEnd(end);
    }

    public static void operationTag(RXObserver o, RXOperationTag tag) {
        o.onOperationTag(tag);
    }

    public static void operationTagEnd(RXObserver o, int count) {
        o.onOperationTagEnd(count);
    }

    public static void exeCmdStatus(RXObserver o, byte cmd, byte status) {
        o.onExeCMDStatus(cmd, status);
    }

    public static void refreshSetting(RXObserver o, ReaderSetting setting) {
        o.refreshSetting(setting);
    }

    public static void inventory6BTag(RXObserver o, byte cmd, String uid) {
        o.onInventory6BTag(cmd, uid);
    }

    public static void inventory6BTagEnd(RXObserver o, int count) {
        o.onInventory6BTagEnd(count);
    }

    public static void read6BTag(RXObserver o, byte cmd, String data) {
        o.onRead6BTag(cmd, data);
    }

    public static void write6BTag(RXObserver o, byte cmd, byte len) {
        o.onWrite6BTag(cmd, len);
    }

    public static void lock6BTag(RXObserver o, byte cmd, byte status) {
        o.onLock6BTag(cmd, status);
    }

    public static void lockQuery6BTag(RXObserver o, byte cmd, byte status) {
        o.onLockQuery6BTag(cmd, status);
    }
}
