/*
 * Serializable option for choosing an out-storage type, holding a display name, a string value and
 * a chosen flag, plus int codes 0, 1 and 2 for use, accessory and repair out-storage.
 */
package com.syneren.physicalinventory.model.state;

import java.io.Serializable;

/**
 * 出库类型实体类
 */
public class OutStorageType implements Serializable {


    private static final long serialVersionUID = -6045567356782699550L;
    private String Name;
    private String Value;
    /**
     * Chosen flag, read through isChoosed and written through setChoosed rather than a selected
     * pair; it defaults to false.
     */
    private boolean isChoosed;

    /**用于出库流程*/
    public static final int USE_OUT_STORAGE = 0;
    public static final int ACCESSORY_OUT_STORAGE = 1;
    public static final int REPAIR_OUT_STORAGE = 2;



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

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("OutStorageType{");
        builder.append("Name='").append(Name).append('\'');
        builder.append(", Value='").append(Value).append('\'');
        builder.append(", isChoosed=").append(isChoosed);
        builder.append('}');
        return builder.toString();
    }
}
