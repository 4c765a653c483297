// Stand-in for the UHF (module-vendor) reader SDK's inventory parameters, com.rfid.trans.ReaderParameter.
package com.rfid.trans;

public class ReaderParameter {
    public int ComAddr = 255;
    public int Antenna = 1;
    public int IvtType;
    public int Memory = 2;
    public String Password = "00000000";
    public int WordPtr;
    public int Length = 6;
    public int Session;
    public int QValue = 4;
    public int ScanTime = 10;
    public int Interval;
    public byte[] MaskAdr = new byte[2];
    public int MaskLen;
    public int MaskMem = 1;
    public byte[] MaskData = new byte[96];
}
