package com.obrovik.usdk.bean;

/**
 * Inventory parameters of the reader. In setInventoryParameter a numeric field left at -100, a
 * Password left at "00000000" and a null array mean "keep the reader's value".
 */
public class RfidParameter {
    public int Antenna = -100;
    public int IvtType = -100;
    public int Interval = -100;
    public int Length = -100;
    public int ComAddr = -100;
    public int MaskLen = -100;
    public int MaskMem = -100;
    public int Memory = -100;
    public String Password = "00000000";
    public int QValue = -100;
    public int ScanTime = -100;
    public int Session = -100;
    public int WordPtr = -100;
    public byte[] MaskAdr;
    public byte[] MaskData;
}
