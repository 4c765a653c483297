/*
 * Carries the display details of one asset on a use order as a serializable bean: barcodes,
 * naming, type and specification references, ownership, location, people and a float amount.
 * Several concepts are stored twice in different forms, such as assetType and assetTypeName, or
 * specsId and applicationSpecsId. Each copy is set independently, and the class never derives one
 * from another. All values pass through the setters unchecked.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;

public class ApplyUseOrderAssetDetail implements Serializable {

    /**
     * Serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 8155652785880485016L;

    private String barcode;

    /**
     * This class names the asset with a plain name field, where ApplyOrderAsset and
     * ApplyOrderAssetSpec use assetName.
     */
    private String name;

    private String specs;

    private String sn;

    /**
     * assetType and assetTypeName are separate Strings; setting one leaves the other unchanged.
     */
    private String assetType;

    /**
     * Primitive long defaulting to 0, whereas applicationSpecsId below is a String that defaults
     * to null.
     */
    private long specsId;

    /**
     * A boxed Long, so it can be null. getAssetTypeId() then returns null, and unboxing it into a
     * long throws a NullPointerException.
     */
    private Long assetTypeId;

    private String applyAssetTypeId;

    private String applicationSpecsId;

    private String ownCompanyName;

    private String useCompanyName;

    private String measureUnit;

    private String address;

    /**
     * Kept apart from barcode; the two values are stored and returned independently.
     */
    private String applyBarcode;

    private String picturePath;

    private String thumbnailPath;

    private String useDepartmentName;

    private String userEmployeeName;

    private String supervisor;

    private String districtName;

    private String assetTypeName;

    /**
     * A float holds about seven significant digits. For example, 12345678.9f is stored as
     * 12345679, and toString then prints amount=1.2345679E7.
     */
    private float amount;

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

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApplyBarcode() {
        return applyBarcode;
    }

    public void setApplyBarcode(String applyBarcode) {
        this.applyBarcode = applyBarcode;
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

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public long getSpecsId() {
        return specsId;
    }

    public void setSpecsId(long specsId) {
        this.specsId = specsId;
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

    public String getApplicationSpecsId() {
        return applicationSpecsId;
    }

    public void setApplicationSpecsId(String applicationSpecsId) {
        this.applicationSpecsId = applicationSpecsId;
    }

    public String getOwnCompanyName() {
        return ownCompanyName;
    }

    public void setOwnCompanyName(String ownCompanyName) {
        this.ownCompanyName = ownCompanyName;
    }

    public String getUseDepartmentName() {
        return useDepartmentName;
    }

    public void setUseDepartmentName(String useDepartmentName) {
        this.useDepartmentName = useDepartmentName;
    }

    public String getUserEmployeeName() {
        return userEmployeeName;
    }

    public void setUserEmployeeName(String userEmployeeName) {
        this.userEmployeeName = userEmployeeName;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getAssetTypeName() {
        return assetTypeName;
    }

    public void setAssetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
    }

    /**
     * Prints all twenty-two fields in declaration order. Strings are quoted, the Long assetTypeId
     * prints an unquoted null when unset, and amount uses Float's own text form.
     */
    @Override
    public String toString() {
        return "ApplyUseOrderAssetDetail{" +
                "barcode='" + barcode + '\'' +
                ", name='" + name + '\'' +
                ", specs='" + specs + '\'' +
                ", sn='" + sn + '\'' +
                ", assetType='" + assetType + '\'' +
                ", specsId=" + specsId +
                ", assetTypeId=" + assetTypeId +
                ", applyAssetTypeId='" + applyAssetTypeId + '\'' +
                ", applicationSpecsId='" + applicationSpecsId + '\'' +
                ", ownCompanyName='" + ownCompanyName + '\'' +
                ", useCompanyName='" + useCompanyName + '\'' +
                ", measureUnit='" + measureUnit + '\'' +
                ", address='" + address + '\'' +
                ", applyBarcode='" + applyBarcode + '\'' +
                ", picturePath='" + picturePath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", useDepartmentName='" + useDepartmentName + '\'' +
                ", userEmployeeName='" + userEmployeeName + '\'' +
                ", supervisor='" + supervisor + '\'' +
                ", districtName='" + districtName + '\'' +
                ", assetTypeName='" + assetTypeName + '\'' +
                ", amount=" + amount +
                '}';
    }
}
