/*
 * Serializable selectable entry with an int id, a name and a chosen flag that starts false, so it
 * can be put into a Bundle or an Intent extra; every member is a plain getter or setter.
 */
package com.syneren.physicalinventory.model.state;

import java.io.Serializable;

public class FieldState implements Serializable {

    private int id;
    private String name;
    private boolean isChoose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
