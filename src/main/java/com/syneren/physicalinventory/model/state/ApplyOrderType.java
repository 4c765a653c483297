/*
 * Serializable holder for one application-order type option. It keeps a display name, a string
 * value and a selected flag, each read and written through plain getters and setters, and toString
 * prints all three on one line for logging.
 */
package com.syneren.physicalinventory.model.state;

import java.io.Serializable;

/**
 * 申请单类型实体类
 */
public class ApplyOrderType implements Serializable {


    private static final long serialVersionUID = 8354532801183009983L;
    private String Name;
    private String Value;
    /**
     * Selection flag, false on construction until setSelected is called; it has no effect on name
     * or value.
     */
    private boolean isSelected;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ApplyOrderType{");
        builder.append("Name='").append(Name).append('\'');
        builder.append(", Value='").append(Value).append('\'');
        builder.append(", isSelected=").append(isSelected);
        builder.append('}');
        return builder.toString();
    }
}
