/*
 * Serializable selectable entry with a string id, a display name and a selected flag that starts
 * false; every member is a plain getter or setter, and nothing here checks the id or name.
 */
package com.syneren.physicalinventory.model.state;

import java.io.Serializable;

public class TransferState implements Serializable {

    private String id;
    private String name;
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
