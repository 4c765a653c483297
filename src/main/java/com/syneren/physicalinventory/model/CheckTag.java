/*
 * Serializable bean for one tag record. It holds a name, an optional type, foreground and
 * background colour strings, a creation time, a barcode and the ids of its check and of a user,
 * plus three flags: choose, show-delete and history. Callers fill it either through the
 * nine-argument constructor or field by field through the setters. Nothing here checks or derives
 * any value, and toString prints all twelve instance fields in declaration order.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

public class CheckTag implements Serializable {
    /**
     * Fixed stream id for Java serialization. Changing it makes streams written under the old
     * value fail to read with InvalidClassException. Adding or removing fields under the same
     * value still reads, and absent fields come back at their defaults.
     */
    private static final long serialVersionUID = 6387049288634248483L;
    /**
     * id and type are wrapper types and can be null. createTime, downUserId and checkId are
     * primitives that default to 0, so for them an unset value cannot be told apart from zero.
     */
    private Long id;
    private String name;
    private Integer type;
    private String foreColor;
    private String backgroundColor;
    private long createTime;
    private int downUserId;
    /**
     * The constructor does not take the three flags, so both constructors leave them false; only
     * their setters change them.
     */
    private boolean isChoose;
    private boolean isShowDelete;
    private boolean isHistory;
    private long checkId;
    private String barcode;

    public CheckTag() {
    }

    public CheckTag(Long id, String name, Integer type, String foreColor, String backgroundColor, long createTime, int downUserId, long checkId, String barcode) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.foreColor = foreColor;
        this.backgroundColor = backgroundColor;
        this.createTime = createTime;
        this.downUserId = downUserId;
        this.checkId = checkId;
        this.barcode = barcode;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Because the getter is isChoose, the bean property this pair exposes is choose, not isChoose;
     * the same holds for showDelete.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    public String getForeColor() {
        return foreColor;
    }

    public void setForeColor(String foreColor) {
        this.foreColor = foreColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getDownUserId() {
        return downUserId;
    }

    public void setDownUserId(int downUserId) {
        this.downUserId = downUserId;
    }

    @Override
    public String toString() {
        return "CheckTag{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", foreColor='" + foreColor + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", createTime=" + createTime +
                ", downUserId=" + downUserId +
                ", isChoose=" + isChoose +
                ", isShowDelete=" + isShowDelete +
                ", isHistory=" + isHistory +
                ", checkId=" + checkId +
                ", barcode='" + barcode + '\'' +
                '}';
    }
}
