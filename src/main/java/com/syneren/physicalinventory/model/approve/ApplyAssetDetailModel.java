/*
 * Holds the detail of one asset within an apply record as a mutable bean. On top of the barcode
 * and spec fields it inherits from ApplyAssetModel, it adds ids, the asset's "old" descriptive
 * values, type ids, image paths, a unit and a display flag. Every accessor stores or returns its
 * field unchanged, with no checks or defaults beyond Java's own, so callers may fill the fields in
 * any order. Both classes are Serializable, so a whole instance can be written with Java
 * serialization, and toString gives a one-line dump for logs.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;

/**
 * Extending ApplyAssetModel means each instance also carries Barcode, ApplyBarcode,
 * ApplicationSpecsId and assetSpecsId, reached only through the inherited accessors. The
 * superclass must stay Serializable for those fields to be written out along with this class.
 */
public class ApplyAssetDetailModel extends ApplyAssetModel implements Serializable {
    /**
     * Java serialization compares this id when reading. Keeping it while adding fields lets older
     * streams load, with the new fields at their defaults; changing it makes old streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8479815328153887164L;
    /**
     * A primitive int, so an unset asset id reads as 0, while ApplyAssetId, an Integer, stays null
     * until it is set.
     */
    private int AssetId;
    private Integer ApplyAssetId;
    /**
     * Capitalised field names differ from the setter parameters only by case, which Java treats as
     * distinct names, so assignments such as Id = id need no this. prefix. Renaming a parameter to
     * match its field exactly would turn the assignment into a self-assignment that leaves the
     * field unset.
     */
    private String Id;
    private String AssetOldUser;
    private String AssetOldUseCompanyName;
    private String AssetOldDepartmentName;
    private String AssetOldAddressTypeName;
    private String AssetOldAddress;
    private String AssetOldComment;

    /**
     * assetTypeId is a primitive long that defaults to 0, while applyAssetTypeId is a String, so a
     * caller comparing the two must convert one of them first.
     */
    private long assetTypeId;
    private String applyAssetTypeId;
    private String AssetOldAssetTypeCode;
    private String AssetOldAssetTypeName;
    private String AssetOldName;
    private String AssetOldSpecs;
    private String AssetOldSNNo;
    /**
     * The old money value is kept as text, so no parsing or rounding happens here and any
     * arithmetic is left to callers.
     */
    private String AssetOldMoney;
    private String AssetOldManager;
    private String AssetOldOwnCompanyName;
    private String picturePath;
    private String thumbnailPath;
    private String MeasureUnit;
    /**
     * The getter/setter pair isShowOverUse/setShowOverUse gives the JavaBeans property name
     * showOverUse rather than the field name; the flag starts false.
     */
    private boolean isShowOverUse;

    public int getAssetId() {
        return AssetId;
    }

    public void setAssetId(int assetId) {
        AssetId = assetId;
    }

    public Integer getApplyAssetId() {
        return ApplyAssetId;
    }

    public void setApplyAssetId(Integer applyAssetId) {
        ApplyAssetId = applyAssetId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAssetOldUser() {
        return AssetOldUser;
    }

    public void setAssetOldUser(String assetOldUser) {
        AssetOldUser = assetOldUser;
    }

    public String getAssetOldUseCompanyName() {
        return AssetOldUseCompanyName;
    }

    public void setAssetOldUseCompanyName(String assetOldUseCompanyName) {
        AssetOldUseCompanyName = assetOldUseCompanyName;
    }

    public String getAssetOldDepartmentName() {
        return AssetOldDepartmentName;
    }

    public void setAssetOldDepartmentName(String assetOldDepartmentName) {
        AssetOldDepartmentName = assetOldDepartmentName;
    }

    public String getAssetOldAddressTypeName() {
        return AssetOldAddressTypeName;
    }

    public void setAssetOldAddressTypeName(String assetOldAddressTypeName) {
        AssetOldAddressTypeName = assetOldAddressTypeName;
    }

    public String getAssetOldAddress() {
        return AssetOldAddress;
    }

    public void setAssetOldAddress(String assetOldAddress) {
        AssetOldAddress = assetOldAddress;
    }

    public String getAssetOldComment() {
        return AssetOldComment;
    }

    public void setAssetOldComment(String assetOldComment) {
        AssetOldComment = assetOldComment;
    }

    public long getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(long assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public String getApplyAssetTypeId() {
        return applyAssetTypeId;
    }

    public void setApplyAssetTypeId(String applyAssetTypeId) {
        this.applyAssetTypeId = applyAssetTypeId;
    }

    public String getAssetOldAssetTypeCode() {
        return AssetOldAssetTypeCode;
    }

    public void setAssetOldAssetTypeCode(String assetOldAssetTypeCode) {
        AssetOldAssetTypeCode = assetOldAssetTypeCode;
    }

    public String getAssetOldAssetTypeName() {
        return AssetOldAssetTypeName;
    }

    public void setAssetOldAssetTypeName(String assetOldAssetTypeName) {
        AssetOldAssetTypeName = assetOldAssetTypeName;
    }

    public String getAssetOldName() {
        return AssetOldName;
    }

    public void setAssetOldName(String assetOldName) {
        AssetOldName = assetOldName;
    }

    public String getAssetOldSpecs() {
        return AssetOldSpecs;
    }

    public void setAssetOldSpecs(String assetOldSpecs) {
        AssetOldSpecs = assetOldSpecs;
    }

    public String getAssetOldSNNo() {
        return AssetOldSNNo;
    }

    public void setAssetOldSNNo(String assetOldSNNo) {
        AssetOldSNNo = assetOldSNNo;
    }

    public String getAssetOldMoney() {
        return AssetOldMoney;
    }

    public void setAssetOldMoney(String assetOldMoney) {
        AssetOldMoney = assetOldMoney;
    }

    public String getAssetOldManager() {
        return AssetOldManager;
    }

    public void setAssetOldManager(String assetOldManager) {
        AssetOldManager = assetOldManager;
    }

    public String getAssetOldOwnCompanyName() {
        return AssetOldOwnCompanyName;
    }

    public void setAssetOldOwnCompanyName(String assetOldOwnCompanyName) {
        AssetOldOwnCompanyName = assetOldOwnCompanyName;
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

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }

    public boolean isShowOverUse() {
        return isShowOverUse;
    }

    public void setShowOverUse(boolean showOverUse) {
        isShowOverUse = showOverUse;
    }

    /**
     * Prints only the fields declared in this class, because super.toString() is not called, so
     * the inherited barcode and spec values do not appear. Null fields come out as the text null
     * through string concatenation.
     */
    @Override
    public String toString() {
        return "ApplyAssetDetailModel{" +
                "AssetId=" + AssetId +
                ", ApplyAssetId=" + ApplyAssetId +
                ", Id='" + Id + '\'' +
                ", AssetOldUser='" + AssetOldUser + '\'' +
                ", AssetOldUseCompanyName='" + AssetOldUseCompanyName + '\'' +
                ", AssetOldDepartmentName='" + AssetOldDepartmentName + '\'' +
                ", AssetOldAddressTypeName='" + AssetOldAddressTypeName + '\'' +
                ", AssetOldAddress='" + AssetOldAddress + '\'' +
                ", AssetOldComment='" + AssetOldComment + '\'' +
                ", assetTypeId=" + assetTypeId +
                ", applyAssetTypeId='" + applyAssetTypeId + '\'' +
                ", AssetOldAssetTypeCode='" + AssetOldAssetTypeCode + '\'' +
                ", AssetOldAssetTypeName='" + AssetOldAssetTypeName + '\'' +
                ", AssetOldName='" + AssetOldName + '\'' +
                ", AssetOldSpecs='" + AssetOldSpecs + '\'' +
                ", AssetOldSNNo='" + AssetOldSNNo + '\'' +
                ", AssetOldMoney='" + AssetOldMoney + '\'' +
                ", AssetOldManager='" + AssetOldManager + '\'' +
                ", AssetOldOwnCompanyName='" + AssetOldOwnCompanyName + '\'' +
                ", picturePath='" + picturePath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", MeasureUnit='" + MeasureUnit + '\'' +
                ", isShowOverUse=" + isShowOverUse +
                '}';
    }
}
