/*
 * Serializable option describing one employee state, holding a display name, a string value and a
 * selected flag through plain getters and setters; toString prints all three on one line.
 */
package com.syneren.physicalinventory.model.state;

import java.io.Serializable;

/**
 * 员工状态实体类
 */
public class EmployeeState implements Serializable {


    private static final long serialVersionUID = -2031122842103393190L;
    private String Name;
    private String Value;
    /**
     * Selection flag, false until setSelected is called; it is independent of name and value.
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
        builder.append("EmployeeState{");
        builder.append("Name='").append(Name).append('\'');
        builder.append(", Value='").append(Value).append('\'');
        builder.append(", isSelected=").append(isSelected);
        builder.append('}');
        return builder.toString();
    }
}
