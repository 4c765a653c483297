package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * Per-user unread counters for sign and approval tasks, together with the time of their last
 * update.
 */
public class MessageRead implements Serializable {
    private static final long serialVersionUID = 9091392038798528967L;
    /**
     * Boxed Long, unlike the other fields, so it can be null until a value is assigned.
     */
    private Long id;
    private int userId;//用户ID
    private long createDate;//最后一次更新时间
    private int signTaskUnReadCount;//未阅读数 签字logo
    private int officeTaskUnReadCount;//未阅读数 审批logo

    /**
     * Arguments are taken positionally, and the two int counters are easy to swap without a
     * compile error.
     */
    public MessageRead(Long id, int userId, long createDate, int signTaskUnReadCount, int officeTaskUnReadCount) {
        this.id = id;
        this.userId = userId;
        this.createDate = createDate;
        this.signTaskUnReadCount = signTaskUnReadCount;
        this.officeTaskUnReadCount = officeTaskUnReadCount;
    }

    /**
     * Counters start at 0 and id starts as null.
     */
    public MessageRead() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getSignTaskUnReadCount() {
        return signTaskUnReadCount;
    }

    public void setSignTaskUnReadCount(int signTaskUnReadCount) {
        this.signTaskUnReadCount = signTaskUnReadCount;
    }

    public int getOfficeTaskUnReadCount() {
        return officeTaskUnReadCount;
    }

    public void setOfficeTaskUnReadCount(int officeTaskUnReadCount) {
        this.officeTaskUnReadCount = officeTaskUnReadCount;
    }

    @Override
    public String toString() {
        return "MessageRead{" +
                "id=" + id +
                ", userId=" + userId +
                ", createDate=" + createDate +
                ", signTaskUnReadCount=" + signTaskUnReadCount +
                ", officeTaskUnReadCount=" + officeTaskUnReadCount +
                '}';
    }
}
