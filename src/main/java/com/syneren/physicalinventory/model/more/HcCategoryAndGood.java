/*
 * Pairs a consumable category reference and a stored-item reference in one serializable object,
 * with an int tag and a selection flag. The constants give the tag values 0 and 1. Nothing checks
 * the tag against which reference is set, and both references can be filled at once.
 */
package com.syneren.physicalinventory.model.more;

import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.consumable.StorageItem;

import java.io.Serializable;

/**
 * 物品类型和货物实体
 */

public class HcCategoryAndGood implements Serializable {

    /**
     * Fixed so that streams stay readable while the fields are unchanged; writing succeeds only if
     * non-null HcCategory and StorageItem values are themselves serializable.
     */
    private static final long serialVersionUID = -5102340059820510919L;

    public static final int CATEGORY_TYPE = 0;

    public static final int GOOD_TYPE = 1;

    private HcCategory hcCategory;

    private StorageItem storageItem;

    /**
     * Defaults to 0, which equals CATEGORY_TYPE, so an object whose type is never set counts as a
     * category; setItemType accepts any int, not only 0 and 1.
     */
    private int itemType;

    private boolean isChoose;

    public HcCategory getHcCategory() {
        return hcCategory;
    }

    public void setHcCategory(HcCategory hcCategory) {
        this.hcCategory = hcCategory;
    }

    public StorageItem getStorageItem() {
        return storageItem;
    }

    public void setStorageItem(StorageItem storageItem) {
        this.storageItem = storageItem;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Under JavaBeans naming the isChoose/setChoose pair exposes the flag as the property choose,
     * which starts false.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }


    @Override
    public String toString() {
        return "HcCategoryAndGood{" +
                "hcCategory=" + hcCategory +
                ", storageItem=" + storageItem +
                ", itemType=" + itemType +
                ", isChoose=" + isChoose +
                '}';
    }
}
