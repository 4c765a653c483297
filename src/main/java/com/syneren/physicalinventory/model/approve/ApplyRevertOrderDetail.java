/*
 * Carries a revert order as a serializable bean: header fields for the people, companies,
 * districts, dates, status flags and signature, plus a generic list of asset entries. The element
 * type T is unbounded, so the same class can hold any kind of asset row chosen by the caller. Java
 * serialization only succeeds when the list and its elements are themselves serializable at
 * runtime; otherwise it throws a NotSerializableException. The accessors store and return values
 * as given, with no validation or derived fields.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;
import java.util.List;

public class ApplyRevertOrderDetail<T> implements Serializable  {

    /**
     * Serialization version; any change breaks deserialization of instances written before it.
     */
    private static final long serialVersionUID = -3286771659635875979L;

    private String userEmployeeNo;

    private String ownerCompanyCode;

    private String ownerCompanyName;

    private String companyCode;

    private String companyName;

    private String districtCode;

    private String districtName;

    /**
     * Primitive long, reading 0 until setActualRevertDate is called; createDate and updateTime
     * below behave the same way.
     */
    private long actualRevertDate;

    /**
     * Holds a String, while the other user references createUserId and updateUser are numeric
     * longs; this class does not convert between the two forms.
     */
    private String revertedBy;

    private String serialNo;

    private String applicationId;

    /**
     * Bare int code defaulting to 0; the setter accepts any value.
     */
    private int status;

    /**
     * Both self-service flags are primitive booleans, so they read false until set.
     */
    private boolean appliedBySelfService;

    private boolean revertedBySelfService;

    /**
     * Boxed Integer, unlike the int status: it stays null until set. A caller that unboxes
     * getSignatureStatus() into an int before it has been set gets a NullPointerException.
     */
    private Integer signatureStatus;

    private String signaturePicPath;

    private String userEmployeeId;

    private String address;

    private long createUserId;

    /**
     * A single int asset id sits alongside the assets list below; the class does not check that
     * the two agree.
     */
    private int assetId;

    private long createDate;

    private String beforeUser;

    private String revertComment;

    private long updateUser;

    private long updateTime;

    /**
     * Kept as a raw String: nothing here parses or checks that it is valid JSON.
     */
    private String dataJson;

    /**
     * Null until setAssets is called, so callers must check for null before iterating.
     */
    private List<T> assets;

    public long getActualRevertDate() {
        return actualRevertDate;
    }

    public void setActualRevertDate(long actualRevertDate) {
        this.actualRevertDate = actualRevertDate;
    }

    public String getRevertedBy() {
        return revertedBy;
    }

    public void setRevertedBy(String revertedBy) {
        this.revertedBy = revertedBy;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getOwnerCompanyCode() {
        return ownerCompanyCode;
    }

    public void setOwnerCompanyCode(String ownerCompanyCode) {
        this.ownerCompanyCode = ownerCompanyCode;
    }

    public String getOwnerCompanyName() {
        return ownerCompanyName;
    }

    public void setOwnerCompanyName(String ownerCompanyName) {
        this.ownerCompanyName = ownerCompanyName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAppliedBySelfService() {
        return appliedBySelfService;
    }

    public void setAppliedBySelfService(boolean appliedBySelfService) {
        this.appliedBySelfService = appliedBySelfService;
    }

    public boolean isRevertedBySelfService() {
        return revertedBySelfService;
    }

    public void setRevertedBySelfService(boolean revertedBySelfService) {
        this.revertedBySelfService = revertedBySelfService;
    }

    public Integer getSignatureStatus() {
        return signatureStatus;
    }

    public void setSignatureStatus(Integer signatureStatus) {
        this.signatureStatus = signatureStatus;
    }

    public String getSignaturePicPath() {
        return signaturePicPath;
    }

    public void setSignaturePicPath(String signaturePicPath) {
        this.signaturePicPath = signaturePicPath;
    }

    public String getUserEmployeeId() {
        return userEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        this.userEmployeeId = userEmployeeId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getRevertComment() {
        return revertComment;
    }

    public void setRevertComment(String revertComment) {
        this.revertComment = revertComment;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<T> getAssets() {
        return assets;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes the caller makes to
     * that list show up through getAssets.
     */
    public void setAssets(List<T> assets) {
        this.assets = assets;
    }

    public String getUserEmployeeNo() {
        return userEmployeeNo;
    }

    public void setUserEmployeeNo(String userEmployeeNo) {
        this.userEmployeeNo = userEmployeeNo;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getBeforeUser() {
        return beforeUser;
    }

    public void setBeforeUser(String beforeUser) {
        this.beforeUser = beforeUser;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    /**
     * Prints all twenty-seven fields in declaration order. String fields are quoted, while the
     * Integer signatureStatus prints an unquoted null when unset. assets is rendered through the
     * list's own toString, which calls toString on each element, and dataJson is printed in full,
     * however long it is.
     */
    @Override
    public String toString() {
        return "ApplyRevertOrderDetail{" +
                "userEmployeeNo='" + userEmployeeNo + '\'' +
                ", ownerCompanyCode='" + ownerCompanyCode + '\'' +
                ", ownerCompanyName='" + ownerCompanyName + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", companyName='" + companyName + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", districtName='" + districtName + '\'' +
                ", actualRevertDate=" + actualRevertDate +
                ", revertedBy='" + revertedBy + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", status=" + status +
                ", appliedBySelfService=" + appliedBySelfService +
                ", revertedBySelfService=" + revertedBySelfService +
                ", signatureStatus=" + signatureStatus +
                ", signaturePicPath='" + signaturePicPath + '\'' +
                ", userEmployeeId='" + userEmployeeId + '\'' +
                ", address='" + address + '\'' +
                ", createUserId=" + createUserId +
                ", assetId=" + assetId +
                ", createDate=" + createDate +
                ", beforeUser='" + beforeUser + '\'' +
                ", revertComment='" + revertComment + '\'' +
                ", updateUser=" + updateUser +
                ", updateTime=" + updateTime +
                ", dataJson='" + dataJson + '\'' +
                ", assets=" + assets +
                '}';
    }
}
