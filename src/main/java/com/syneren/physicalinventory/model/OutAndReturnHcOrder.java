/*
 * Holds one order record as a flat, serializable bean, carrying company, department, employee,
 * warehouse, signature and status data plus a list of StorageItem entries. Every field is read and
 * written only through its own plain getter and setter, with no validation, defaults or
 * cross-field checks. Callers fill the object by setters and read it back by getters in any order.
 * toString is the one method that touches all fields together.
 */
package com.syneren.physicalinventory.model;

import com.syneren.physicalinventory.model.consumable.StorageItem;

import java.io.Serializable;
import java.util.List;

public class OutAndReturnHcOrder implements Serializable {
    /**
     * Fixed stream id for Java serialization: objects written with this value can be read back
     * only while it stays the same, so it must not change unless old serialized data is to be
     * rejected.
     */
    private static final long serialVersionUID = 1950825528754627284L;
    /**
     * The company, department and warehouse each appear here as a code and a name, and also as a
     * numeric id further down; the class keeps no link between them, so each must be set on its
     * own.
     */
    private String companyCode;
    private String departmentCode;
    private String userEmployeeNo;
    private String warehouseCode;
    private String applicationSerialNo;
    private String serialNo;
    private String companyName;
    private String departmentName;
    private String warehouseName;
    private String receiveByName;
    /**
     * Primitive long, so an unset time reads as 0 rather than null; the same holds for createdBy,
     * updatedBy and the numeric ids.
     */
    private long handleTime;
    private long createdTime;
    private long createdBy;
    private String createdByName;
    private String remark;
    /**
     * Boxed Integer, unlike the int status fields, so it stays null until set and callers must
     * check for null before unboxing.
     */
    private Integer signatureStatus;
    private String signaturePicturePath;
    private int outType;
    private long updatedBy;
    /**
     * Kept as a String while companyId, departmentId and warehouseId are long; userEmployeeId is
     * likewise a String.
     */
    private String applicationId;
    private int issueStatus;
    /**
     * Primitive boolean, so an object that never had it set reads as false.
     */
    private boolean needEmployeeSign;
    private long companyId;
    private long departmentId;
    private String userEmployeeId;
    private long warehouseId;
    /**
     * Null until setConsumables is called; nothing here creates an empty list.
     */
    private List<StorageItem> consumables;
    /**
     * A second long warehouse id beside warehouseId; no code here copies one into the other, and
     * both read 0 when unset.
     */
    private long warehouseIdTemporary;
    /**
     * Held as a raw string; this class never parses or checks it.
     */
    private String dataJson;
    private int outStorageType;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getUserEmployeeNo() {
        return userEmployeeNo;
    }

    public void setUserEmployeeNo(String userEmployeeNo) {
        this.userEmployeeNo = userEmployeeNo;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getApplicationSerialNo() {
        return applicationSerialNo;
    }

    public void setApplicationSerialNo(String applicationSerialNo) {
        this.applicationSerialNo = applicationSerialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getReceiveByName() {
        return receiveByName;
    }

    public void setReceiveByName(String receiveByName) {
        this.receiveByName = receiveByName;
    }

    public long getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(long handleTime) {
        this.handleTime = handleTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSignatureStatus() {
        return signatureStatus;
    }

    public void setSignatureStatus(Integer signatureStatus) {
        this.signatureStatus = signatureStatus;
    }

    public String getSignaturePicturePath() {
        return signaturePicturePath;
    }

    public void setSignaturePicturePath(String signaturePicturePath) {
        this.signaturePicturePath = signaturePicturePath;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public boolean isNeedEmployeeSign() {
        return needEmployeeSign;
    }

    public void setNeedEmployeeSign(boolean needEmployeeSign) {
        this.needEmployeeSign = needEmployeeSign;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getUserEmployeeId() {
        return userEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        this.userEmployeeId = userEmployeeId;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public List<StorageItem> getConsumables() {
        // Returns the stored list itself, so changes made through it by a caller show up in this
        // object.
        return consumables;
    }

    public void setConsumables(List<StorageItem> consumables) {
        // Stores the caller's list reference as given, with no copy, so later changes to that list
        // by the caller are visible here.
        this.consumables = consumables;
    }

    public long getWarehouseIdTemporary() {
        return warehouseIdTemporary;
    }

    public void setWarehouseIdTemporary(long warehouseIdTemporary) {
        this.warehouseIdTemporary = warehouseIdTemporary;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public int getOutType() {
        return outType;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public int getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(int issueStatus) {
        this.issueStatus = issueStatus;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    /**
     * Declared after the accessors, but default Java serialization matches fields by name, so
     * their place in the class does not matter.
     */
    private String allocatedAssetName;
    /**
     * Boxed Integer like signatureStatus, so it may be null when unset.
     */
    private Integer assetId;

    public String getAllocatedAssetName() {
        return allocatedAssetName;
    }

    public void setAllocatedAssetName(String allocatedAssetName) {
        this.allocatedAssetName = allocatedAssetName;
    }

    public Integer getAssetId() {
        return assetId;
    }

    public void setAssetId(Integer assetId) {
        this.assetId = assetId;
    }

    public int getOutStorageType() {
        return outStorageType;
    }

    public void setOutStorageType(int outStorageType) {
        this.outStorageType = outStorageType;
    }

    @Override
    public String toString() {
        // Prints every instance field, ids before codes and names, with string fields in quotes;
        // null strings print as null inside the quotes, and consumables is appended through its
        // own toString, so a null list prints as null.
        return "OutAndReturnHcOrder{" +
                "companyId=" + companyId +
                ", companyCode='" + companyCode + '\'' +
                ", departmentId=" + departmentId +
                ", departmentCode='" + departmentCode + '\'' +
                ", userEmployeeId='" + userEmployeeId + '\'' +
                ", userEmployeeNo='" + userEmployeeNo + '\'' +
                ", receiveByName='" + receiveByName + '\'' +
                ", warehouseIdTemporary=" + warehouseIdTemporary +
                ", warehouseId=" + warehouseId +
                ", warehouseCode='" + warehouseCode + '\'' +
                ", warehouseName='" + warehouseName + '\'' +
                ", applicationSerialNo='" + applicationSerialNo + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", companyName='" + companyName + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", handleTime=" + handleTime +
                ", createdTime=" + createdTime +
                ", createdBy=" + createdBy +
                ", createdByName='" + createdByName + '\'' +
                ", remark='" + remark + '\'' +
                ", signatureStatus=" + signatureStatus +
                ", signaturePicturePath='" + signaturePicturePath + '\'' +
                ", outType=" + outType +
                ", updatedBy=" + updatedBy +
                ", applicationId='" + applicationId + '\'' +
                ", issueStatus=" + issueStatus +
                ", needEmployeeSign=" + needEmployeeSign +
                ", consumables=" + consumables +
                ", allocatedAssetName='" + allocatedAssetName + '\'' +
                ", assetId=" + assetId +
                ", outStorageType=" + outStorageType +
                ", dataJson='" + dataJson + '\'' +
                '}';
    }
}
