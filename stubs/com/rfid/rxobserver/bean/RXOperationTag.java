// Stand-in for the UHF (R2000-style) reader SDK's tag operation result, com.rfid.rxobserver.bean.RXOperationTag.
package com.rfid.rxobserver.bean;

public class RXOperationTag {
    public String strPC = "";
    public String strCRC = "";
    public String strEPC = "";
    public String strData = "";
    public int nDataLen;
    public byte btAntId;
    public byte cmd;
}
