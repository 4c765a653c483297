/*
 * Pairs a filter id and its display name with a selection flag that is toggled through setChoose;
 * the flag starts false.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * A filter entry of the consumable stocktaking detail screen.
 */
public class HcCheckFilter implements Serializable {

    private int id;
    private String filterName;
    /**
     * Plain per-object state; nothing here clears the other entries when one is chosen.
     */
    private boolean isChoose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
