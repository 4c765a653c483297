/*
 * Consumable line whose fields nearly all have setters, so a line can be built or edited in code
 * as well as parsed. The JSON names that ApplyHcProduct maps through @SerializedName, such as
 * consumableId, barcode, batchNo and specification, are the plain field names here, so no
 * annotations are needed. quantity, amount and unitPrice are boxed Floats that may be null.
 * consumableId, the safe stock limits and createdTime are primitives that default to 0.
 */
package com.syneren.physicalinventory.model.consumable;

import java.io.Serializable;

/**
 * A consumable line (goods of /v1/private/fuzzy/consumable, lines of the consumable documents).
 * isChoosed, isNewChoose, isShowOverUse and eventBusMessageType are screen state.
 */
public class StorageItem implements Serializable {

    private int consumableId;
    private String code;
    private String name;
    private String barcode;
    private String batchNo;
    /**
     * Nothing here derives amount from quantity and unitPrice; setAmount stores whatever it is
     * given. A caller computing it, for example 3 times 2.5 giving 7.5, must first check that both
     * boxed values are non-null.
     */
    private Float quantity;
    private Float amount;
    private Float unitPrice;
    private String warehouseCode;
    private String warehouseName;
    private String categoryCode;
    private String categoryName;
    private String specification;
    private String measureUnit;
    /**
     * As ints, these limits read 0 both when set to 0 and when never set, so the two cases cannot
     * be told apart.
     */
    private int safeStockUpperLimit;
    private int safeStockLowerLimit;
    private String picturePath;
    private String thumbnailPath;
    private String logo;
    /**
     * disabled is a primitive boolean, so a line whose data omits it reads false.
     */
    private boolean disabled;
    private String remark;
    private long createdTime;
    /**
     * dataJson has a getter only, so it can be read from a parsed line but not changed through
     * this class.
     */
    private String dataJson;
    /**
     * No constructor or initialiser sets these three flags, so each is false on a new or parsed
     * line until its setter runs.
     */
    private boolean isChoosed;
    private boolean isNewChoose;
    private boolean isShowOverUse;
    private int eventBusMessageType;

    public int getConsumableId() {
        return consumableId;
    }

    public void setConsumableId(int consumableId) {
        this.consumableId = consumableId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public Float getQuantity() {
        return quantity;
    }

    /**
     * setQuantity accepts null, which leaves the quantity unset again, and getQuantity then
     * returns null.
     */
    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public int getSafeStockUpperLimit() {
        return safeStockUpperLimit;
    }

    public void setSafeStockUpperLimit(int safeStockUpperLimit) {
        this.safeStockUpperLimit = safeStockUpperLimit;
    }

    public int getSafeStockLowerLimit() {
        return safeStockLowerLimit;
    }

    public void setSafeStockLowerLimit(int safeStockLowerLimit) {
        this.safeStockLowerLimit = safeStockLowerLimit;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getDataJson() {
        return dataJson;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public boolean isNewChoose() {
        return isNewChoose;
    }

    public void setNewChoose(boolean isNewChoose) {
        this.isNewChoose = isNewChoose;
    }

    public boolean isShowOverUse() {
        return isShowOverUse;
    }

    public void setShowOverUse(boolean isShowOverUse) {
        this.isShowOverUse = isShowOverUse;
    }

    public void setEventBusMessageType(int eventBusMessageType) {
        this.eventBusMessageType = eventBusMessageType;
    }
}
