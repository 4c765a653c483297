/*
 * Describes one specification line of an application as a serializable record: a specification id,
 * a requested quantity and an issued quantity, plus name, unit and picture fields for display. It
 * is filled and read only through its setters and getters. The setters accept any int for either
 * count, so any relation between quantity and issueQuantity, or any lower bound, has to be
 * enforced by the callers that set them.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;

public class ApplyOrderAssetSpec implements Serializable {

    /**
     * Serialization version; altering it breaks deserialization of instances written under the
     * previous value.
     */
    private static final long serialVersionUID = -8726618703075496251L;

    /**
     * The record's own id is a String, while the specification it points to is identified by the
     * long assetSpecsId below.
     */
    private String id;

    /**
     * Primitive long, reading 0 until setAssetSpecsId is called.
     */
    private long assetSpecsId;

    /**
     * Both counts are primitive ints starting at 0; an object given setQuantity(3) but never
     * setIssueQuantity reads quantity=3, issueQuantity=0.
     */
    private int quantity;

    private int issueQuantity;

    private String applicationId;

    /**
     * Primitive long, read back unchanged; 0 when never set.
     */
    private long applyTime;

    private String assetTypeName;

    private String assetName;

    private String specs;

    private String measureUnit;

    private String picturePath;

    private String thumbnailPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getAssetSpecsId() {
        return assetSpecsId;
    }

    public void setAssetSpecsId(long assetSpecsId) {
        this.assetSpecsId = assetSpecsId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getIssueQuantity() {
        return issueQuantity;
    }

    public void setIssueQuantity(int issueQuantity) {
        this.issueQuantity = issueQuantity;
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

    public String getAssetTypeName() {
        return assetTypeName;
    }

    public void setAssetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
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

    /**
     * Prints all twelve fields in declaration order, with String values in single quotes (a null
     * one shows as 'null') and the three numeric fields bare.
     */
    @Override
    public String toString() {
        return "ApplyOrderAssetSpec{" +
                "id='" + id + '\'' +
                ", assetSpecsId=" + assetSpecsId +
                ", quantity=" + quantity +
                ", issueQuantity=" + issueQuantity +
                ", applicationId='" + applicationId + '\'' +
                ", applyTime=" + applyTime +
                ", assetTypeName='" + assetTypeName + '\'' +
                ", assetName='" + assetName + '\'' +
                ", specs='" + specs + '\'' +
                ", measureUnit='" + measureUnit + '\'' +
                ", picturePath='" + picturePath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                '}';
    }
}
