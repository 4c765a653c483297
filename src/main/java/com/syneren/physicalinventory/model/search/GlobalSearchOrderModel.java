package com.syneren.physicalinventory.model.search;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class GlobalSearchOrderModel implements Serializable{

    /**
     * Keep fixed so instances serialized earlier still deserialize.
     */
    private static final long serialVersionUID = -606722776889543238L;
    /**
     * 单据类型
     */
    private int BillType;

    /**
     * 单据实体类
     */
    private JsonElement Bill;

    /**
     * Fields start with a capital letter, while the accessors expose them under the bean names
     * billType and bill.
     */
    public int getBillType() {
        return BillType;
    }

    public void setBillType(int billType) {
        BillType = billType;
    }

    public JsonElement getBill() {
        return Bill;
    }

    public void setBill(JsonElement bill) {
        Bill = bill;
    }

    @Override
    public String toString() {
        return "GlobalSearchOrderModel{" +
                "BillType=" + BillType +
                ", Bill=" + Bill +
                '}';
    }
}
