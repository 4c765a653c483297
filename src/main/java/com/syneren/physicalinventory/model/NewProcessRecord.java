/*
 * Holds one handling step as four plain fields: who handled it, a long date value, an int type
 * code and text content, each reached through a getter and setter.
 */
package com.syneren.physicalinventory.model;

public class NewProcessRecord {

    private String handler;
    /**
     * No unit or conversion is applied to handledDate or handleType, and both read back as 0 when
     * never set.
     */
    private long handledDate;
    private int handleType;
    private String handleContent;

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public long getHandledDate() {
        return handledDate;
    }

    public void setHandledDate(long handledDate) {
        this.handledDate = handledDate;
    }

    public int getHandleType() {
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public String getHandleContent() {
        return handleContent;
    }

    public void setHandleContent(String handleContent) {
        this.handleContent = handleContent;
    }

    @Override
    public String toString() {
        // Lists all four fields, quoting the two Strings and printing null for unset ones.
        return "NewProcessRecord{" +
                "handler='" + handler + '\'' +
                ", handledDate=" + handledDate +
                ", handleType=" + handleType +
                ", handleContent='" + handleContent + '\'' +
                '}';
    }
}
