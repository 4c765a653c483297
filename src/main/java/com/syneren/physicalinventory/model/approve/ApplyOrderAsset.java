/*
 * Holds one asset entry of an application as a plain serializable record. Callers fill it through
 * the setters and read it back through the getters, and toString renders every field for logs. No
 * setter checks or converts its argument, so any value, null included, is stored exactly as
 * passed. Nothing ties the fields to each other, so keeping applicationId, applyTime and status
 * consistent with the owning application is up to whoever fills the object.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;

public class ApplyOrderAsset implements Serializable {

    /**
     * Fixed serialization version: changing it makes instances serialized under the old value fail
     * to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -7229371262903073196L;
    /**
     * Kept as a String, unlike the int assetId below; null until setId is called.
     */
    private String id;

    private String applicationId;

    /**
     * Primitive long, so an object whose setApplyTime was never called reads 0 rather than null;
     * this class does not fix the unit of the number.
     */
    private long applyTime;

    /**
     * Primitive int defaulting to 0, so an unset asset id cannot be told apart from one that was
     * set to 0.
     */
    private int assetId;

    /**
     * Bare int code with no validation in the setter; the allowed values are not defined in this
     * class, and an unset status reads 0.
     */
    private int status;

    private String barcode;

    private String assetName;

    private String specs;

    private String sn;

    private String measureUnit;

    private String ownCompanyName;

    private String useCompanyName;

    private String userEmployeeName;

    private String assetTypeCode;

    private String assetTypeName;

    private String address;

    /**
     * picturePath and thumbnailPath are independent fields: setting one never fills in the other.
     */
    private String picturePath;

    private String thumbnailPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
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

    public String getOwnCompanyName() {
        return ownCompanyName;
    }

    public void setOwnCompanyName(String ownCompanyName) {
        this.ownCompanyName = ownCompanyName;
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

    public String getUseCompanyName() {
        return useCompanyName;
    }

    public void setUseCompanyName(String useCompanyName) {
        this.useCompanyName = useCompanyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAssetTypeCode() {
        return assetTypeCode;
    }

    public void setAssetTypeCode(String assetTypeCode) {
        this.assetTypeCode = assetTypeCode;
    }

    public String getAssetTypeName() {
        return assetTypeName;
    }

    public void setAssetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
    }

    public String getUserEmployeeName() {
        return userEmployeeName;
    }

    public void setUserEmployeeName(String userEmployeeName) {
        this.userEmployeeName = userEmployeeName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Lists all eighteen fields in declaration order. String fields are wrapped in single quotes,
     * so a null one prints as 'null', while numbers print bare; for example, a fresh object shows
     * id='null', applyTime=0, assetId=0.
     */
    @Override
    public String toString() {
        return "ApplyOrderAsset{" +
                "id='" + id + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", applyTime=" + applyTime +
                ", assetId=" + assetId +
                ", status=" + status +
                ", barcode='" + barcode + '\'' +
                ", assetName='" + assetName + '\'' +
                ", specs='" + specs + '\'' +
                ", sn='" + sn + '\'' +
                ", measureUnit='" + measureUnit + '\'' +
                ", ownCompanyName='" + ownCompanyName + '\'' +
                ", useCompanyName='" + useCompanyName + '\'' +
                ", userEmployeeName='" + userEmployeeName + '\'' +
                ", assetTypeCode='" + assetTypeCode + '\'' +
                ", assetTypeName='" + assetTypeName + '\'' +
                ", address='" + address + '\'' +
                ", picturePath='" + picturePath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                '}';
    }
}
