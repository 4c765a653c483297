/*
 * Records one do-not-warn choice keyed by consumable product code, type and user. It is built
 * empty for setters, or filled in one step by the four-argument constructor. Unlike the asset
 * version, it keys on a string code rather than an int id.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * A consumable (by code) the user asked not to be warned about again; type 0 = safety stock alarm.
 */
public class HcSafelyAlarmNoRemind implements Serializable {

    /**
     * Boxed, so a record can exist without an id, while the int fields default to 0.
     */
    private Long id;
    private String productCode;
    private int type;
    private int userId;

    public HcSafelyAlarmNoRemind() {
    }

    public HcSafelyAlarmNoRemind(Long id, String productCode, int type, int userId) {
        this.id = id;
        this.productCode = productCode;
        this.type = type;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
