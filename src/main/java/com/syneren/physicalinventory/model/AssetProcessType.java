/*
 * Pairs a numeric id with a display name for an asset process type, and carries a selection flag
 * that callers toggle through setChoose.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

public class AssetProcessType implements Serializable {

    private int id;
    private String typeName;
    /**
     * Starts false, and nothing here keeps only one entry chosen.
     */
    private boolean isChoose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
