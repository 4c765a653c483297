/*
 * Holds a push message tied to a bill: ids, bill number, type and name, handling user, a picture
 * path, a message type and text. It is not Serializable, and its accessors only copy values in and
 * out. Field names start with a capital letter.
 */
package com.syneren.physicalinventory.model;

public class PushMessage {

    /**
     * All ids and type codes are primitive int, so unset values read 0 rather than null.
     */
    private int Id;
    private int BillId;
    private String BillNo;
    private int BillType;
    private int BillHandleUserId;
    private String BillTypeName;
    private String BillHandleUser;
    /**
     * Stored as a plain string; no path checks are made here.
     */
    private String PicPath;
    /**
     * A bare int; no constants for its values are defined in this class.
     */
    private int MessageType;
    private String MessageContent;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getBillId() {
        return BillId;
    }

    public void setBillId(int billId) {
        BillId = billId;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public int getBillType() {
        return BillType;
    }

    public void setBillType(int billType) {
        BillType = billType;
    }

    public int getBillHandleUserId() {
        return BillHandleUserId;
    }

    public void setBillHandleUserId(int billHandleUserId) {
        BillHandleUserId = billHandleUserId;
    }

    public String getBillTypeName() {
        return BillTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        BillTypeName = billTypeName;
    }

    public String getBillHandleUser() {
        return BillHandleUser;
    }

    public void setBillHandleUser(String billHandleUser) {
        BillHandleUser = billHandleUser;
    }

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String picPath) {
        PicPath = picPath;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String messageContent) {
        MessageContent = messageContent;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, quoting the string fields, so null strings show
        // as 'null'.
        return "PushMessage{" +
                "Id=" + Id +
                ", BillId=" + BillId +
                ", BillNo='" + BillNo + '\'' +
                ", BillType=" + BillType +
                ", BillHandleUserId=" + BillHandleUserId +
                ", BillTypeName='" + BillTypeName + '\'' +
                ", BillHandleUser='" + BillHandleUser + '\'' +
                ", PicPath='" + PicPath + '\'' +
                ", MessageType=" + MessageType +
                ", MessageContent='" + MessageContent + '\'' +
                '}';
    }
}
