package com.obrovik.usdk.rfid.aidl;

/**
 * Receives what the UHF reader reports: tags, operation results, settings and command status.
 */
public interface IRfidCallback {

    void onInventory(String epc, String data, String rssi);

    void onInventoryTag(byte cmd, String pc, String crc, String epc, byte ant, String rssi, String freq, int phase, int count, String readerId);

    void onInventoryTagEnd(int ant, int tagCount, int readRate, int totalRead, byte cmd);

    void onOperationTag(String pc, String crc, String epc, String data, int dataLen, byte ant, byte cmd);

    void onOperationTagEnd(int count);

    void refreshSetting(RfidDate rfidDate);

    void onExeCMDStatus(byte cmd, byte status);
}
