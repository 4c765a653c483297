package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * A consumable line of an out-storage order, for the footer totals.
 */
public class HcOrderConsumable implements Serializable {

    private Float receiveNumber;
    private Float amount;

    public Float getReceiveNumber() {
        return receiveNumber;
    }

    public Float getAmount() {
        return amount;
    }
}
