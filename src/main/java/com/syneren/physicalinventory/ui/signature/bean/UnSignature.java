/*
 * Describes one sign task as a list row: its bill number, bill type and type name, handler,
 * creation date, message type and read state. Only the read flag and the message type name have
 * setters, so they are the fields a caller can change after loading.
 */
package com.syneren.physicalinventory.ui.signature.bean;

import java.io.Serializable;

/**
 * A sign task of /v1/User/Current/SignTask. itemViewType: 0 group row, 1 task row.
 */
public class UnSignature implements Serializable {

    private int id;
    private String billNo;
    private int billType;
    private String billTypeName;
    private String billHandleUser;
    private long createDate;
    private String messageTypeName;
    private boolean readed;
    /**
     * Starts at 1, a task row; with no setter, a group row's 0 has to come from how the object is
     * built.
     */
    private int itemViewType = 1;

    public int getId() {
        return id;
    }

    public String getBillNo() {
        return billNo;
    }

    public int getBillType() {
        return billType;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public String getBillHandleUser() {
        return billHandleUser;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getMessageTypeName() {
        return messageTypeName;
    }

    public void setMessageTypeName(String messageTypeName) {
        this.messageTypeName = messageTypeName;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public int getItemViewType() {
        return itemViewType;
    }
}
