/*
 * Describes one list row whose kind is given by itemType, one of the int constants below. The same
 * object carries fields for a labelled count (labelName, count, labelUnit), an asset and an
 * out-warehouse order, and nothing here ties which fields are filled to the type.
 */
package com.syneren.physicalinventory.model.employee;

import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

public class EmployeeMessage {

    private String labelName;
    private int count;
    private String labelUnit;


    /**
     * The constants run from 0 to 6, and setItemType accepts any int, so a value outside them is
     * stored as is.
     */
    public static final int ALL_TYPE = 0;
    public static final int ASSET_TYPE = 1;
    public static final int HC_OUT_STORAGE_TYPE = 2;
    public static final int ASSET_LOAD_MORE_TYPE = 3;
    public static final int HC_OUT_STORAGE_LOAD_MORE_TYPE = 4;
    public static final int GROUP_EMPLOYEE_MESSAGE_TYPE = 5;
    public static final int NO_DATA_TYPE = 6;
    /**
     * Reads 0 until set, which equals ALL_TYPE.
     */
    private int itemType;
    private ApplyChooseAsset asset;
    /**
     * Holds the same order object passed to setOutStorage, not a copy, so changes to that order
     * show here too.
     */
    private EmployeeInfo.HcOutWarehouseOrder outStorage;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ApplyChooseAsset getAsset() {
        return asset;
    }

    public void setAsset(ApplyChooseAsset asset) {
        this.asset = asset;
    }

    public EmployeeInfo.HcOutWarehouseOrder getOutStorage() {
        return outStorage;
    }

    public void setOutStorage(EmployeeInfo.HcOutWarehouseOrder outStorage) {
        this.outStorage = outStorage;
    }

    public String getLabelUnit() {
        return labelUnit;
    }

    public void setLabelUnit(String labelUnit) {
        this.labelUnit = labelUnit;
    }

    @Override
    public String toString() {
        return "EmployeeMessage{" +
                "labelName='" + labelName + '\'' +
                ", count=" + count +
                ", labelUnit='" + labelUnit + '\'' +
                ", itemType=" + itemType +
                ", asset=" + asset +
                ", outStorage=" + outStorage +
                '}';
    }
}
