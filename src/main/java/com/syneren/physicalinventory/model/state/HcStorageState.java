/*
 * Serializable option for consumable in, out and return storage choices, holding a string value, a
 * display name and a selected flag; toString prints value before name.
 */
package com.syneren.physicalinventory.model.state;

import java.io.Serializable;

/**
 * 用于耗材的出库、入库、退库信息实体类对象
 */
public class HcStorageState implements Serializable {


    private static final long serialVersionUID = 6765864896479877392L;

    private String Value;
    private String Name;
    /**
     * Selection flag, false until setSelected is called.
     */
    private boolean isSelected;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("HcStorageState{");
        builder.append("Value='").append(Value).append('\'');
        builder.append(", Name='").append(Name).append('\'');
        builder.append(", isSelected=").append(isSelected);
        builder.append('}');
        return builder.toString();
    }
}
