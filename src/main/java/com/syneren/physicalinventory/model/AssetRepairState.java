/*
 * Selectable repair-status option: a display name, a status value string and a selection flag,
 * with the status values given as string constants.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

public class AssetRepairState implements Serializable{
    private static final long serialVersionUID = 1089026899205928760L;

    /**
     * 全部
     */
    public static final String ALL_VALUE = "";
    /**
     * 待上报
     */
    public static final String REPORT_VALUE = "0";
    /**
     * 维修中
     */
    public static final String REPAIRING_VALUE = "1";
    /**
     * 已完成
     */
    public static final String COMPLETED_VALUE = "2";
    /**
     * 不存在的状态
     */
    public static final String NULL_VALUE = "3";

    private String Name;
    /**
     * Compared against the *_VALUE constants; because those are Strings, matching must use equals,
     * not ==.
     */
    private String Value;
    /**
     * Defaults to false, so a new option starts unselected.
     */
    private boolean isSelected;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "AssetRepairState{" +
                "Name='" + Name + '\'' +
                ", Value='" + Value + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
