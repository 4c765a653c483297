/*
 * Stores one on/off setting for a handling user and an order type, with the order type meant to be
 * one of the four constants declared here. Neither the constructor nor setOrderType checks that
 * the value is one of them.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;

public class ApplyToggle implements Serializable {

    /**
     * The order types are numbered 1 to 4. Because these are compile-time constants, calling code
     * inlines the numbers, so changing one means recompiling every caller that uses it.
     */
    public static final int ASSET_USE_ORDER = 1;

    public static final int ASSET_BORROW_ORDER = 2;

    public static final int ASSET_RETURN_ORDER = 3;

    public static final int HC_OUT_USE_ORDER = 4;

    private static final long serialVersionUID = 3282658270094100644L;

    /**
     * A nullable Long, while handleUserId is a primitive long.
     */
    private Long id;

    private long handleUserId;

    private int orderType;

    private boolean toggle;

    /**
     * Copies all four values exactly as passed, with no range check on orderType.
     */
    public ApplyToggle(Long id, long handleUserId, int orderType, boolean toggle) {
        this.id = id;
        this.handleUserId = handleUserId;
        this.orderType = orderType;
        this.toggle = toggle;
    }

    /**
     * Leaves id null, handleUserId and orderType at 0 (matching none of the constants), and toggle
     * false.
     */
    public ApplyToggle() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getHandleUserId() {
        return handleUserId;
    }

    public void setHandleUserId(long handleUserId) {
        this.handleUserId = handleUserId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public boolean getToggle() {
        return toggle;
    }

    public void setToggle(boolean toggle) {
        this.toggle = toggle;
    }

    /**
     * Prints the four fields, with id shown as null when unset.
     */
    @Override
    public String toString() {
        return "ApplyToggle{" +
                "id=" + id +
                ", handleUserId=" + handleUserId +
                ", orderType=" + orderType +
                ", toggle=" + toggle +
                '}';
    }
}
