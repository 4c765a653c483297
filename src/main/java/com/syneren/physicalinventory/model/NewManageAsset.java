/*
 * Gathers the values of one asset as a serializable bean. With only the implicit no-arg
 * constructor, every field starts at null or 0 and is filled through setters. The code fields
 * (assetTypeCode, ownCompanyCode, useCompanyCode, useDepartmentCode, districtCode) are stored as
 * plain strings, and nothing here looks them up or checks them. Media appear three ways that
 * nothing here keeps in step: the single picture and thumbnail numbers and paths, a list of
 * numbers, and a list of MediaResource objects. There is no equals or hashCode override, so
 * equality is object identity.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class NewManageAsset implements Serializable {
    /**
     * Fixed so that serialized instances survive recompiles; changing it makes older streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -978001601431547132L;

    private String assetTypeCode;
    private String name;
    private String barcode;
    /**
     * Boxed, so an unset value stays null; source and supervisorId are primitive longs and read 0
     * whether or not a setter ran.
     */
    private Long specificationId;
    private String specs;
    private String measureUnit;
    private String sn;
    /**
     * Stored as a String; no parsing or format check happens here, so whatever text the caller
     * sets is kept and printed unchanged.
     */
    private String purchasedDate;
    /**
     * Double rather than double, so amount can be null; toString then prints amount=null.
     */
    private Double amount;
    private long source;
    private long supervisorId;
    private String ownCompanyCode;
    private String useCompanyCode;
    private String useDepartmentCode;
    /**
     * userEmployeeId is a String while supervisorId and maintainerId are numeric, so callers must
     * supply each in its own type.
     */
    private String userEmployeeId;
    /**
     * Primitive int, so a value of 0 may mean unset or an explicit zero; the class cannot tell the
     * two apart.
     */
    private int serviceLife;
    private String districtCode;
    private String address;
    private String comment;
    /**
     * Held as raw text and never parsed here; toString wraps it in single quotes without escaping,
     * so any quotes inside it appear unchanged.
     */
    private String dataJson;
    private String vendorName;
    private String vendorContacts;
    private String vendorPhoneNumber;
    /**
     * Nullable like specificationId, so leaving it unset gives null rather than 0.
     */
    private Long maintainerId;
    /**
     * Another date kept as a String with no parsing or validation.
     */
    private String maintenanceExpiredDate;
    private String maintenanceMemo;
    /**
     * pictureMediaResourceNo and picturePath, and the thumbnail pair below, are separate values;
     * setting one never fills or clears its partner.
     */
    private String pictureMediaResourceNo;
    private String thumbnailMediaResourceNo;
    private String picturePath;
    private String thumbnailPath;
    /**
     * Independent of the single picture and thumbnail numbers above; nothing checks that those
     * numbers appear in this list.
     */
    private List<String> mediaResourceNo;

    /**
     * Serialization writes this list too, so when it is non-null, the list and each MediaResource
     * in it must be Serializable at runtime or writeObject throws NotSerializableException.
     */
    private List<MediaResource> localResources;

    public String getAssetTypeCode() {
        return assetTypeCode;
    }

    public void setAssetTypeCode(String assetTypeCode) {
        this.assetTypeCode = assetTypeCode;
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

    public Long getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(Long specificationId) {
        this.specificationId = specificationId;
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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPurchasedDate() {
        return purchasedDate;
    }

    public void setPurchasedDate(String purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public long getSource() {
        return source;
    }

    public void setSource(long source) {
        this.source = source;
    }

    public long getSupervisorId() {
        return supervisorId;
    }

    public void setSupervisorId(long supervisorId) {
        this.supervisorId = supervisorId;
    }

    public String getOwnCompanyCode() {
        return ownCompanyCode;
    }

    public void setOwnCompanyCode(String ownCompanyCode) {
        this.ownCompanyCode = ownCompanyCode;
    }

    public String getUseCompanyCode() {
        return useCompanyCode;
    }

    public void setUseCompanyCode(String useCompanyCode) {
        this.useCompanyCode = useCompanyCode;
    }

    public String getUseDepartmentCode() {
        return useDepartmentCode;
    }

    public void setUseDepartmentCode(String useDepartmentCode) {
        this.useDepartmentCode = useDepartmentCode;
    }

    public String getUserEmployeeId() {
        return userEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        this.userEmployeeId = userEmployeeId;
    }

    public int getServiceLife() {
        return serviceLife;
    }

    public void setServiceLife(int serviceLife) {
        this.serviceLife = serviceLife;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorContacts() {
        return vendorContacts;
    }

    public void setVendorContacts(String vendorContacts) {
        this.vendorContacts = vendorContacts;
    }

    public String getVendorPhoneNumber() {
        return vendorPhoneNumber;
    }

    public void setVendorPhoneNumber(String vendorPhoneNumber) {
        this.vendorPhoneNumber = vendorPhoneNumber;
    }

    public Long getMaintainerId() {
        return maintainerId;
    }

    public void setMaintainerId(Long maintainerId) {
        this.maintainerId = maintainerId;
    }

    public String getMaintenanceExpiredDate() {
        return maintenanceExpiredDate;
    }

    public void setMaintenanceExpiredDate(String maintenanceExpiredDate) {
        this.maintenanceExpiredDate = maintenanceExpiredDate;
    }

    public String getMaintenanceMemo() {
        return maintenanceMemo;
    }

    public void setMaintenanceMemo(String maintenanceMemo) {
        this.maintenanceMemo = maintenanceMemo;
    }

    public String getPictureMediaResourceNo() {
        return pictureMediaResourceNo;
    }

    public void setPictureMediaResourceNo(String pictureMediaResourceNo) {
        this.pictureMediaResourceNo = pictureMediaResourceNo;
    }

    public String getThumbnailMediaResourceNo() {
        return thumbnailMediaResourceNo;
    }

    public void setThumbnailMediaResourceNo(String thumbnailMediaResourceNo) {
        this.thumbnailMediaResourceNo = thumbnailMediaResourceNo;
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

    public List<String> getMediaResourceNo() {
        return mediaResourceNo;
    }

    public void setMediaResourceNo(List<String> mediaResourceNo) {
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // this object.
        this.mediaResourceNo = mediaResourceNo;
    }

    public List<MediaResource> getLocalResources() {
        return localResources;
    }

    public void setLocalResources(List<MediaResource> localResources) {
        // Keeps the caller's list reference as well, so changes to it outside this object are seen
        // here.
        this.localResources = localResources;
    }

    @Override
    public String toString() {
        // Every field is printed. Quoted String fields show 'null' when unset (for example
        // name='null'), and the two lists print through their own toString, which for
        // localResources calls each MediaResource's toString.
        return "NewManageAsset{" +
                "assetTypeCode='" + assetTypeCode + '\'' +
                ", name='" + name + '\'' +
                ", barcode='" + barcode + '\'' +
                ", specificationId=" + specificationId +
                ", specs='" + specs + '\'' +
                ", measureUnit='" + measureUnit + '\'' +
                ", sn='" + sn + '\'' +
                ", purchasedDate='" + purchasedDate + '\'' +
                ", amount=" + amount +
                ", source=" + source +
                ", supervisorId=" + supervisorId +
                ", ownCompanyCode='" + ownCompanyCode + '\'' +
                ", useCompanyCode='" + useCompanyCode + '\'' +
                ", useDepartmentCode='" + useDepartmentCode + '\'' +
                ", userEmployeeId='" + userEmployeeId + '\'' +
                ", serviceLife=" + serviceLife +
                ", districtCode='" + districtCode + '\'' +
                ", address='" + address + '\'' +
                ", comment='" + comment + '\'' +
                ", dataJson='" + dataJson + '\'' +
                ", vendorName='" + vendorName + '\'' +
                ", vendorContacts='" + vendorContacts + '\'' +
                ", vendorPhoneNumber='" + vendorPhoneNumber + '\'' +
                ", maintainerId=" + maintainerId +
                ", maintenanceExpiredDate='" + maintenanceExpiredDate + '\'' +
                ", maintenanceMemo='" + maintenanceMemo + '\'' +
                ", pictureMediaResourceNo='" + pictureMediaResourceNo + '\'' +
                ", thumbnailMediaResourceNo='" + thumbnailMediaResourceNo + '\'' +
                ", picturePath='" + picturePath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", mediaResourceNo=" + mediaResourceNo +
                ", localResources=" + localResources +
                '}';
    }
}
