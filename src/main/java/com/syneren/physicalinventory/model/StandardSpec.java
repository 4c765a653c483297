/*
 * Describes one standard specification of an asset type: type, name, specification text, unit,
 * price, images and a disabled flag. It is filled from JSON by Gson and can also be built with the
 * full constructor or with setters. Each annotated field accepts either of two JSON keys, so
 * differently named payloads map onto the same object. Equality and hashing look at Specs alone,
 * so in a HashSet or HashMap key, records with the same specification text collapse into one even
 * when their Id differs.
 */
package com.syneren.physicalinventory.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * 标准规格信息，相等性只按规格字段判断
 */
public class StandardSpec implements Serializable {
    /**
     * Fixes the serialization version for Java serialization, separate from the Gson mapping.
     */
    private static final long serialVersionUID = -8434279597474654305L;

    /**
     * Gson writes the value name ("Id") and on read accepts either "Id" or "id". For example, a
     * payload with "specification" fills Specs, and "amount" fills Money.
     */
    @SerializedName(alternate = "id", value = "Id")
    private long Id;
    @SerializedName(alternate = "assetTypeId", value = "AssetTypeId")
    private long AssetTypeId;
    @SerializedName(alternate = "assetTypeCode", value = "AssetTypeCode")
    private String AssetTypeCode;
    @SerializedName(alternate = "assetTypeName", value = "AssetTypeName")
    private String AssetTypeName;
    /**
     * The alternate key here is "assetTemplateName", not "assetName", so a payload that uses
     * "assetName" leaves this field null.
     */
    @SerializedName(alternate = "assetTemplateName", value = "AssetName")
    private String AssetName;
    @SerializedName(alternate = "specification", value = "Specs")
    private String Specs;
    @SerializedName(alternate = "measureUnit", value = "MeasureUnit")
    private String MeasureUnit;
    /**
     * A primitive double, so a payload with neither "Money" nor "amount" leaves it at 0.0.
     */
    @SerializedName(alternate = "amount", value = "Money")
    private double Money;
    @SerializedName(alternate = "picturePath", value = "PicPath")
    private String PicPath;
    @SerializedName(alternate = "thumbnailPath", value = "ThumbPath")
    private String ThumbPath;
    @SerializedName(alternate = "disabled", value = "IsDisabled")
    private boolean IsDisabled;
    /**
     * These fields have no annotation, so under Gson's default naming policy their JSON keys are
     * the field names as written, such as "AssetCount" and "createdDate".
     */
    private int AssetCount;
    private long createdDate;
    private Long updatedBy;

    /**
     * The constructor does not set these four fields; they stay null or 0 until set through their
     * setters or by JSON.
     */
    private String Pic;
    private int EventBusMessageType;

    private String PictureMediaResourceNo;
    private String ThumbnailMediaResourceNo;

    /**
     * Takes fourteen values in field order; several String parameters sit next to each other, so
     * swapping two of them still compiles and silently fills the wrong fields.
     */
    public StandardSpec(long id, long assetTypeId, String assetTypeCode, String assetTypeName, String assetName, String specs, String measureUnit, double money, String picPath, String thumbPath, boolean isDisabled, int assetCount, long createdDate, Long updatedBy) {
        Id = id;
        AssetTypeId = assetTypeId;
        AssetTypeCode = assetTypeCode;
        AssetTypeName = assetTypeName;
        AssetName = assetName;
        Specs = specs;
        MeasureUnit = measureUnit;
        Money = money;
        PicPath = picPath;
        ThumbPath = thumbPath;
        IsDisabled = isDisabled;
        AssetCount = assetCount;
        this.createdDate = createdDate;
        this.updatedBy = updatedBy;
    }

    /**
     * No-argument constructor, which Gson can use to create instances before it fills the fields.
     */
    public StandardSpec() {
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getAssetTypeId() {
        return AssetTypeId;
    }

    public void setAssetTypeId(long assetTypeId) {
        AssetTypeId = assetTypeId;
    }

    public String getAssetTypeName() {
        return AssetTypeName;
    }

    public void setAssetTypeName(String assetTypeName) {
        AssetTypeName = assetTypeName;
    }

    public String getAssetName() {
        return AssetName;
    }

    public void setAssetName(String assetName) {
        AssetName = assetName;
    }

    public String getSpecs() {
        return Specs;
    }

    public void setSpecs(String specs) {
        Specs = specs;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String picPath) {
        PicPath = picPath;
    }

    public String getThumbPath() {
        return ThumbPath;
    }

    public void setThumbPath(String thumbPath) {
        ThumbPath = thumbPath;
    }

    /**
     * Named getIsDisabled rather than isDisabled, so bean tools see the property as "isDisabled".
     */
    public boolean getIsDisabled() {
        return IsDisabled;
    }

    public void setIsDisabled(boolean disabled) {
        IsDisabled = disabled;
    }

    public int getAssetCount() {
        return AssetCount;
    }

    public void setAssetCount(int assetCount) {
        AssetCount = assetCount;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public int getEventBusMessageType() {
        return EventBusMessageType;
    }

    public void setEventBusMessageType(int eventBusMessageType) {
        EventBusMessageType = eventBusMessageType;
    }

    public String getPictureMediaResourceNo() {
        return PictureMediaResourceNo;
    }

    public void setPictureMediaResourceNo(String pictureMediaResourceNo) {
        PictureMediaResourceNo = pictureMediaResourceNo;
    }

    public String getThumbnailMediaResourceNo() {
        return ThumbnailMediaResourceNo;
    }

    public void setThumbnailMediaResourceNo(String thumbnailMediaResourceNo) {
        ThumbnailMediaResourceNo = thumbnailMediaResourceNo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StandardSpec spec = (StandardSpec) o;
        // Compares only Specs through Objects.equals, so two null Specs are equal. The getClass
        // check also means a subclass instance never equals a plain StandardSpec.
        return Objects.equals(Specs, spec.Specs);
    }

    @Override
    public int hashCode() {

        // Hashes the same single field that equals compares, which keeps the two consistent; a
        // null Specs hashes to 31*1+0 = 31. Specs must not change while the object is held in a
        // hash-based collection, or the object becomes unreachable through lookups.
        return Objects.hash(Specs);
    }

    public String getAssetTypeCode() {
        return AssetTypeCode;
    }

    public void setAssetTypeCode(String assetTypeCode) {
        AssetTypeCode = assetTypeCode;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public Long getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Long updatedBy) {
        this.updatedBy = updatedBy;
    }

    @Override
    public String toString() {
        // Lists every field, including the four that the constructor leaves unset.
        return "StandardSpec{" +
                "Id=" + Id +
                ", AssetTypeId=" + AssetTypeId +
                ", AssetTypeCode='" + AssetTypeCode + '\'' +
                ", AssetTypeName='" + AssetTypeName + '\'' +
                ", AssetName='" + AssetName + '\'' +
                ", Specs='" + Specs + '\'' +
                ", MeasureUnit='" + MeasureUnit + '\'' +
                ", Money=" + Money +
                ", PicPath='" + PicPath + '\'' +
                ", ThumbPath='" + ThumbPath + '\'' +
                ", IsDisabled=" + IsDisabled +
                ", AssetCount=" + AssetCount +
                ", createdDate=" + createdDate +
                ", updatedBy=" + updatedBy +
                ", Pic='" + Pic + '\'' +
                ", PictureMediaResourceNo='" + PictureMediaResourceNo + '\'' +
                ", ThumbnailMediaResourceNo='" + ThumbnailMediaResourceNo + '\'' +
                ", EventBusMessageType=" + EventBusMessageType +
                '}';
    }
}
