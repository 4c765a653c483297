/*
 * Serializable option describing one asset-check type, holding a display name, a string value and
 * a selected flag behind plain getters and setters; toString builds a single line with all three
 * for logging.
 */
package com.syneren.physicalinventory.model.state;

import java.io.Serializable;

/**
 * 用资产盘点类型实体类
 */
public class CheckType implements Serializable {


    private static final long serialVersionUID = -5560931036829308263L;
    private String Name;
    private String Value;
    /**
     * Selection flag, false on construction; only setSelected changes it.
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
        final StringBuilder builder = new StringBuilder();
        builder.append("CheckType{");
        builder.append("Name='").append(Name).append('\'');
        builder.append(", Value='").append(Value).append('\'');
        builder.append(", isSelected=").append(isSelected);
        builder.append('}');
        return builder.toString();
    }
}
