/*
 * Links a task's orderId to its parent read record through readId, and is built either empty or in
 * one step by the three-argument constructor.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * One sign/office task the user has opened; readId is the MESSAGE_READ row it belongs to.
 */
public class MessageReadDetail implements Serializable {

    private Long id;
    /**
     * Boxed like id, so both may be null, while orderId is an int that defaults to 0.
     */
    private Long readId;
    private int orderId;

    public MessageReadDetail() {
    }

    public MessageReadDetail(Long id, Long readId, int orderId) {
        this.id = id;
        this.readId = readId;
        this.orderId = orderId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getReadId() {
        return readId;
    }

    public void setReadId(Long readId) {
        this.readId = readId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
