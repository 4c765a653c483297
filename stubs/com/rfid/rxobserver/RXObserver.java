// Stand-in for the UHF (R2000-style) reader SDK's event observer, com.rfid.rxobserver.RXObserver. The
// stand-in reader (com.rfid.RFIDReaderHelper) calls these on the main thread.
package com.rfid.rxobserver;

import com.rfid.rxobserver.bean.RXInventoryTag;
import com.rfid.rxobserver.bean.RXOperationTag;

public abstract class RXObserver {

    protected void onInventoryTag(RXInventoryTag tag) {
    }

    protected void onInventoryTagEnd(RXInventoryTag.RXInventoryTagEnd tagEnd) {
    }

    protected void onOperationTag(RXOperationTag tag) {
    }

    protected void onOperationTagEnd(int tagCount) {
    }

    protected void onExeCMDStatus(byte cmd, byte status) {
    }

    protected void refreshSetting(ReaderSetting readerSetting) {
    }

    protected void onInventory6BTag(byte cmd, String uid) {
    }

    protected void onInventory6BTagEnd(int tagCount) {
    }

    protected void onRead6BTag(byte cmd, String data) {
    }

    protected void onWrite6BTag(byte cmd, byte writeLen) {
    }

    protected void onLock6BTag(byte cmd, byte status) {
    }

    protected void onLockQuery6BTag(byte cmd, byte status) {
    }
}
