/*
 * Serializable option for the borrow-and-return panel, holding a display name, a string value and
 * a selected flag, plus the three filter values: an empty string for all documents, "1" for borrow
 * and "0" for return.
 */
package com.syneren.physicalinventory.model.state;

import java.io.Serializable;

/**
 * 借用归还面板实体类
 */
public class BorrowState implements Serializable {


    private static final long serialVersionUID = -7899790434017488221L;
    private String Name;
    private String Value;
    /**
     * Selection flag, false until setSelected is called; toString reports it together with name
     * and value.
     */
    private boolean isSelected;
    /**
     * 所有借用归还单据状态
     */
    public static final String ALL_STATE = "";
    /**
     * 借用单据状态
     */
    public static final String BORROW_STATE = "1";
    /**
     * 归还
     */
    public static final String REVERT_STATE = "0";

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
        builder.append("BorrowState{");
        builder.append("Name='").append(Name).append('\'');
        builder.append(", Value='").append(Value).append('\'');
        builder.append(", isSelected=").append(isSelected);
        builder.append('}');
        return builder.toString();
    }
}
