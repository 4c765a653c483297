// Stand-in for the UHF (module-vendor) reader SDK's inventory mask, com.rfid.trans.MaskClass.
package com.rfid.trans;

public class MaskClass {
    public byte[] MaskAdr = new byte[2];
    public byte MaskMem;
    public byte MaskLen;
    public byte[] MaskData = new byte[0];
}
