/*
 * A mutable, serializable data holder for one asset use order. It carries company, operator,
 * receiver and address text, a status and self-service flags, audit ids and dates, and the list of
 * assets. Each field has a plain getter and setter with no checks, and toString prints every
 * field. Most numbers are primitives that read as 0 or false when never set; signatureStatus alone
 * is a boxed Integer and can be null.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class UseAssetOrder implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -2323855183258985005L;

    private String userEmployeeNo;
    private String companyCode;
    private String companyName;
    /**
     * Dates in this class are primitive longs, so an unset date reads as 0 rather than null; the
     * class does not fix their unit.
     */
    private long operatedDate;
    private String operatedBy;
    private String receiver;
    private String comment;
    private long useCompanyId;
    private String serialNo;
    /**
     * Plain int with no range check; an unset order reads as 0, which cannot be told apart from a
     * status that really is 0.
     */
    private int status;
    private boolean appliedBySelfService;
    private boolean revertedBySelfService;
    /**
     * Boxed so it can be null when no signature state was recorded; unboxing it into an int
     * without a null check throws NullPointerException.
     */
    private Integer signatureStatus;
    private String userEmployeeId;
    private String districtName;
    private String address;
    private long createUserId;
    private long assetId;
    private long createDate;
    private long updateUser;
    private boolean needEmployeeSign;
    /**
     * Serializing the order requires this list and each of its elements to be serializable; it
     * stays null until setAssets is called.
     */
    private List<OrderAsset> assets;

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

    public long getOperatedDate() {
        return operatedDate;
    }

    public void setOperatedDate(long operatedDate) {
        this.operatedDate = operatedDate;
    }

    public String getOperatedBy() {
        return operatedBy;
    }

    public void setOperatedBy(String operatedBy) {
        this.operatedBy = operatedBy;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getUseCompanyId() {
        return useCompanyId;
    }

    public void setUseCompanyId(long useCompanyId) {
        this.useCompanyId = useCompanyId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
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

    public long getAssetId() {
        return assetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    public boolean isNeedEmployeeSign() {
        return needEmployeeSign;
    }

    public void setNeedEmployeeSign(boolean needEmployeeSign) {
        this.needEmployeeSign = needEmployeeSign;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * Returns the stored reference, not a copy, so edits through it change this order.
     */
    public List<OrderAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<OrderAsset> assets) {
        this.assets = assets;
    }

    @Override
    public String toString() {
        // Prints all fields in declaration order; assets is shown through the list's toString,
        // which calls each element's toString.
        return "UseAssetOrder{" +
                "userEmployeeNo='" + userEmployeeNo + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", companyName='" + companyName + '\'' +
                ", operatedDate=" + operatedDate +
                ", operatedBy='" + operatedBy + '\'' +
                ", receiver='" + receiver + '\'' +
                ", comment='" + comment + '\'' +
                ", useCompanyId=" + useCompanyId +
                ", serialNo='" + serialNo + '\'' +
                ", status=" + status +
                ", appliedBySelfService=" + appliedBySelfService +
                ", revertedBySelfService=" + revertedBySelfService +
                ", signatureStatus=" + signatureStatus +
                ", userEmployeeId='" + userEmployeeId + '\'' +
                ", districtName='" + districtName + '\'' +
                ", address='" + address + '\'' +
                ", createUserId=" + createUserId +
                ", assetId=" + assetId +
                ", createDate=" + createDate +
                ", updateUser=" + updateUser +
                ", needEmployeeSign=" + needEmployeeSign +
                ", assets=" + assets +
                '}';
    }
}
