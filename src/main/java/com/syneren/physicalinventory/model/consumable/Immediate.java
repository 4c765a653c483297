/*
 * One stock line: a consumable in a given warehouse and batch, with its stock quantity, amount and
 * price, category, specification, safe stock limits, pictures and disabled state. It is filled by
 * deserialisation; afterwards only stockQuantity, stockAmount and isChoosed can be changed. The
 * three stock values are boxed Floats and may be null. id, the two limits and createdTime are
 * primitives that default to 0.
 */
package com.syneren.physicalinventory.model.consumable;

import java.io.Serializable;

/**
 * A stock line of /v1/private/fuzzy/consumable/stock.
 */
public class Immediate implements Serializable {

    private int id;
    private String code;
    private String name;
    private String barcode;
    private String batchNo;
    /**
     * Because these three are boxed, arithmetic on their getters unboxes them and throws a
     * NullPointerException when a value is null, so check them first.
     */
    private Float stockQuantity;
    private Float stockAmount;
    private Float stockPrice;
    private String warehouseCode;
    private String warehouseName;
    private String categoryCode;
    private String categoryName;
    private String specification;
    private String measureUnit;
    private int safeStockUpperLimit;
    private int safeStockLowerLimit;
    private String picturePath;
    private String thumbnailPath;
    private String logo;
    private boolean disabled;
    private String remark;
    private long createdTime;
    /**
     * isChoosed is not stock data; it defaults to false and changes only through setChoosed.
     */
    private boolean isChoosed;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public Float getStockQuantity() {
        return stockQuantity;
    }

    /**
     * The quantity and amount setters are independent: setting a new quantity does not recompute
     * stockAmount. A caller that changes one must update the other itself.
     */
    public void setStockQuantity(Float stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public Float getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(Float stockAmount) {
        this.stockAmount = stockAmount;
    }

    public Float getStockPrice() {
        return stockPrice;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSpecification() {
        return specification;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public int getSafeStockUpperLimit() {
        return safeStockUpperLimit;
    }

    public int getSafeStockLowerLimit() {
        return safeStockLowerLimit;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getRemark() {
        return remark;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }
}
