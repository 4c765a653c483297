/*
 * Describes one asset line of a borrow order as a mutable Serializable bean. It covers barcodes,
 * name, specs, serial number, type and spec ids, owning and using company, address, unit, receipt
 * id, image paths and a selection flag. ApplyBorrowOrderDetail keeps a list of these, and its
 * toString prints each one through this class's toString. Every accessor stores or returns its
 * field directly, with no validation.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;

public class ApplyBorrowOrderAssetDetail implements Serializable {

    private static final long serialVersionUID = 5095534009998662248L;
    private String barcode;
    private String applyBarcode;
    private String name;
    private String specs;
    private String sn;
    /**
     * specsId is a primitive long that reads 0 when unset, while assetTypeId is a nullable Long.
     * The apply-side ids applyAssetTypeId and applicationSpecsId are Strings, so matching them
     * against the numeric ids needs a conversion by the caller.
     */
    private long specsId;
    private Long assetTypeId;
    private String applyAssetTypeId;
    private String applicationSpecsId;
    private String assetType;
    private String ownCompanyName;
    private String useCompanyName;
    private String address;
    private String measureUnit;
    /**
     * A primitive int, so an unset receipt id reads as 0 and cannot be told apart from a real id
     * of 0.
     */
    private int borrowReceiptId;
    private String picturePath;
    private String thumbnailPath;
    /**
     * The isChoose/setChoose pair gives the bean property name choose; the flag starts false on
     * every new instance.
     */
    private boolean isChoose;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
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

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public int getBorrowReceiptId() {
        return borrowReceiptId;
    }

    public void setBorrowReceiptId(int borrowReceiptId) {
        this.borrowReceiptId = borrowReceiptId;
    }

    public String getApplyBarcode() {
        return applyBarcode;
    }

    public void setApplyBarcode(String applyBarcode) {
        this.applyBarcode = applyBarcode;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getOwnCompanyName() {
        return ownCompanyName;
    }

    public void setOwnCompanyName(String ownCompanyName) {
        this.ownCompanyName = ownCompanyName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getSpecsId() {
        return specsId;
    }

    public void setSpecsId(long specsId) {
        this.specsId = specsId;
    }

    public String getApplicationSpecsId() {
        return applicationSpecsId;
    }

    public void setApplicationSpecsId(String applicationSpecsId) {
        this.applicationSpecsId = applicationSpecsId;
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

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public Long getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(Long assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public String getApplyAssetTypeId() {
        return applyAssetTypeId;
    }

    public void setApplyAssetTypeId(String applyAssetTypeId) {
        this.applyAssetTypeId = applyAssetTypeId;
    }

    /**
     * Prints every declared field except serialVersionUID, in declaration order. A null field
     * appears as the text null.
     */
    @Override
    public String toString() {
        return "ApplyBorrowOrderAssetDetail{" +
                "barcode='" + barcode + '\'' +
                ", applyBarcode='" + applyBarcode + '\'' +
                ", name='" + name + '\'' +
                ", specs='" + specs + '\'' +
                ", sn='" + sn + '\'' +
                ", specsId=" + specsId +
                ", assetTypeId=" + assetTypeId +
                ", applyAssetTypeId='" + applyAssetTypeId + '\'' +
                ", applicationSpecsId='" + applicationSpecsId + '\'' +
                ", assetType='" + assetType + '\'' +
                ", ownCompanyName='" + ownCompanyName + '\'' +
                ", useCompanyName='" + useCompanyName + '\'' +
                ", address='" + address + '\'' +
                ", measureUnit='" + measureUnit + '\'' +
                ", borrowReceiptId=" + borrowReceiptId +
                ", picturePath='" + picturePath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", isChoose=" + isChoose +
                '}';
    }
}
