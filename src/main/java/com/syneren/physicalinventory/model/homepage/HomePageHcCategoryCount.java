/*
 * Read-only count for one consumable category: its code and name, the count as a double, and a
 * hasChildren flag, all set by deserialisation.
 */
package com.syneren.physicalinventory.model.homepage;

import java.io.Serializable;

/**
 * Real-time stock count of one consumable category (home page report).
 */
public class HomePageHcCategoryCount implements Serializable {

    private String code;
    private String name;
    /**
     * decimalValue is a primitive double, so it reads 0.0 when the value is absent.
     */
    private double decimalValue;
    private boolean hasChildren;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getDecimalValue() {
        return decimalValue;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }
}
