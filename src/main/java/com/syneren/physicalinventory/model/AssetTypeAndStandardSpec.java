/*
 * Wraps either an asset type or a standard spec as one serializable list item; itemType tells
 * which of the two it holds, and choose flags whether it is selected.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

public class AssetTypeAndStandardSpec implements Serializable{

    private static final long serialVersionUID = -953771835719633261L;

    public static final int ITEM_ASSET_TYPE = 0;
    public static final int ITEM_ASSET_SPEC = 1;

    private NewAssetType assetType;
    private StandardSpec standardSpec;
    /**
     * Defaults to 0, which equals ITEM_ASSET_TYPE, so an item whose type is never set reads as an
     * asset-type item; nothing here checks that the matching object is the non-null one.
     */
    private int itemType;
    private boolean choose;

    public NewAssetType getAssetType() {
        return assetType;
    }

    public void setAssetType(NewAssetType assetType) {
        this.assetType = assetType;
    }

    public StandardSpec getStandardSpec() {
        return standardSpec;
    }

    public void setStandardSpec(StandardSpec standardSpec) {
        this.standardSpec = standardSpec;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public String toString() {
        return "AssetTypeAndStandardSpec{" +
                "assetType=" + assetType +
                ", standardSpec=" + standardSpec +
                ", itemType=" + itemType +
                ", choose=" + choose +
                '}';
    }
}
