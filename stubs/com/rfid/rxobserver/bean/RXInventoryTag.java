// Stand-in for the UHF (R2000-style) reader SDK's inventory result, com.rfid.rxobserver.bean.RXInventoryTag.
package com.rfid.rxobserver.bean;

public class RXInventoryTag {
    public byte address;
    public byte cmd;
    public String strPC = "";
    public String strCRC = "";
    public String strEPC = "";
    public byte btAntId;
    public String strRSSI = "";
    public String strFreq = "";
    public int phase;
    public int mReadCount;
    public String strReaderIdentifier = "";

    /** End of an inventory round. */
    public static class RXInventoryTagEnd {
        public int mCurrentAnt;
        public int mTagCount;
        public int mReadRate;
        public int mTotalRead;
        public byte cmd;
    }
}
