// Stand-in for the UHF (module-vendor) reader SDK's tag report, com.rfid.trans.ReadTag.
package com.rfid.trans;

public class ReadTag {
    public String epcId;
    public String memId;
    public int antId;
    public int rssi;
    public int phase;
}
