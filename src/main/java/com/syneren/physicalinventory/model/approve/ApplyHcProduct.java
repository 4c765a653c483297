/*
 * Consumable line that Gson maps from JSON. Its @SerializedName annotations tie server keys such
 * as consumableId, barcode, specification, batchNo, picturePath and thumbnailPath to differently
 * named local fields. Without them, those fields would stay unset when parsing. The apply,
 * approve, issue and receive counts are floats, so fractional quantities fit. Three booleans hold
 * screen state beside the server data, and clone copies a line field by field.
 */
package com.syneren.physicalinventory.model.approve;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A consumable line of a consumable application. isSimple, isNewChoose and isShowOverUse are screen state.
 */
public class ApplyHcProduct implements Serializable, Cloneable {

    /**
     * Gson reads and writes the key consumableId into productId; a missing key leaves it 0.
     */
    @SerializedName("consumableId")
    private long productId;
    private String code;
    private String name;
    /**
     * The JSON key is barcode, not commodityCode. Renaming the field is safe, but changing the
     * annotation value breaks parsing of that key.
     */
    @SerializedName("barcode")
    private String commodityCode;
    @SerializedName("specification")
    private String specs;
    private String measureUnit;
    private String categoryCode;
    private String categoryName;
    @SerializedName("batchNo")
    private String batchID;
    @SerializedName("picturePath")
    private String picPath;
    @SerializedName("thumbnailPath")
    private String smallPicPath;
    /**
     * ssLimit and ssLower take the keys safeStockUpperLimit and safeStockLowerLimit; as ints they
     * read 0 when absent.
     */
    @SerializedName("safeStockUpperLimit")
    private int ssLimit;
    @SerializedName("safeStockLowerLimit")
    private int ssLower;
    /**
     * unitPrice is a boxed Float, so unlike the primitive quantities it can be null when no price
     * is known. Unboxing it in arithmetic would then throw a NullPointerException.
     */
    private Float unitPrice;
    /**
     * amount and the four quantities are primitives, so each defaults to 0 when the JSON omits it.
     */
    private float amount;
    private float applyQuantity;
    private float approveQuantity;
    private float issueQuantity;
    private float receiveNumber;
    private String remark;
    private String dataJson;
    /**
     * These three flags are plain non-transient fields, so they still take part in Java
     * serialisation and in any Gson output of this object.
     */
    private boolean isSimple;
    private boolean isNewChoose;
    private boolean isShowOverUse;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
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

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBatchID() {
        return batchID;
    }

    public void setBatchID(String batchID) {
        this.batchID = batchID;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getSmallPicPath() {
        return smallPicPath;
    }

    public void setSmallPicPath(String smallPicPath) {
        this.smallPicPath = smallPicPath;
    }

    public void setSsLimit(int ssLimit) {
        this.ssLimit = ssLimit;
    }

    public void setSsLower(int ssLower) {
        this.ssLower = ssLower;
    }

    public Float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getApplyQuantity() {
        return applyQuantity;
    }

    public void setApplyQuantity(float applyQuantity) {
        this.applyQuantity = applyQuantity;
    }

    public float getApproveQuantity() {
        return approveQuantity;
    }

    public void setApproveQuantity(float approveQuantity) {
        this.approveQuantity = approveQuantity;
    }

    public float getIssueQuantity() {
        return issueQuantity;
    }

    public void setIssueQuantity(float issueQuantity) {
        this.issueQuantity = issueQuantity;
    }

    public float getReceiveNumber() {
        return receiveNumber;
    }

    public void setReceiveNumber(float receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDataJson() {
        return dataJson;
    }

    public boolean isSimple() {
        return isSimple;
    }

    public void setSimple(boolean isSimple) {
        this.isSimple = isSimple;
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

    /** A shallow copy, used to show the approved line next to the line being sent. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies each field as is. The primitive quantities are copied by value, so
        // changing approveQuantity on the copy leaves the original line unchanged. The Float and
        // the Strings are shared references. CloneNotSupportedException cannot occur here because
        // the class implements Cloneable.
        return super.clone();
    }
}
