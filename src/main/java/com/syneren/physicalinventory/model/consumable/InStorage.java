/*
 * Holds one inbound stock record as a plain mutable bean: header fields for its warehouse, creator
 * and times, plus a list of StorageItem lines and a list of attachment strings. Its accessors only
 * read or write their fields. It defines no equals or hashCode, so two instances are equal only
 * when they are the same object. Java serialization can store it whole.
 */
package com.syneren.physicalinventory.model.consumable;

import java.io.Serializable;
import java.util.List;


public class InStorage implements Serializable{

    /**
     * Kept fixed so Java serialization can still load stored records after compatible edits;
     * changing it makes old serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5522231461026866291L;

    /**
     * serialNo: 入库流水单号 ,
     enterpriseId: 企业Id ,
     inType: 入库方式 ,
     vendor: 供应商名称 ,
     warehouseId: 仓库Id ,
     warehouseCode: 仓库编码 ,
     warehouseName: 仓库名称 ,
     handleTime: 办理日期 ,
     createdTime: 创建时间 ,
     createdBy: 创建人Id ,
     createdByName: 创建人姓名 ,
     remark: 备注 ,
     lastUserID: 操作者 ,
     updateTime: 修改时间 ,
     details: 消耗品入库条目集合 ,
     attechments: 附件
     */

    private String serialNo;
    private int enterpriseId;
    private int inType;
    private String vendor;
    private long warehouseId;
    private String warehouseCode;
    private String warehouseName;
    /**
     * These primitive times read 0 when never set, while updateTime below is a boxed Long that
     * reads null instead.
     */
    private long handleTime;
    private long createdTime;
    private int createdBy;
    private String createdByName;
    private String remark;
    private long lastUserID;
    /**
     * Boxed, so getUpdateTime can return null; assigning that result to a long throws a
     * NullPointerException.
     */
    private Long updateTime;
    /**
     * This flag and isShowContent are not in the field list above, but neither is transient, so
     * Java serialization stores them along with the record data.
     */
    private boolean selected;
    /**
     * Boxed Integer, so it can be null when no status was given; callers must check before
     * unboxing.
     */
    private Integer signatureStatus;
    private String signaturePicturePath;
    /**
     * Serializing a record whose details list is not null needs the list and each StorageItem in
     * it to be serializable, or writeObject throws NotSerializableException.
     */
    private List<StorageItem> details;
    /**
     * The accessor names follow this spelling. Renaming the field also changes the name Java
     * serialization stores it under, so old stored records would load with it null.
     */
    private List<String> attechments;
    private String dataJson;
    private boolean isShowContent;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getInType() {
        return inType;
    }

    public void setInType(int inType) {
        this.inType = inType;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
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

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getLastUserID() {
        return lastUserID;
    }

    public void setLastUserID(long lastUserID) {
        this.lastUserID = lastUserID;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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

    public List<StorageItem> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getDetails; setAttechments works the same way.
     */
    public void setDetails(List<StorageItem> details) {
        this.details = details;
    }

    public List<String> getAttechments() {
        return attechments;
    }

    public void setAttechments(List<String> attechments) {
        this.attechments = attechments;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    /**
     * The getter and setter drop the field's "is" prefix in the boolean bean style, so bean-based
     * tools see a property named "showContent".
     */
    public boolean isShowContent() {
        return isShowContent;
    }

    public void setShowContent(boolean showContent) {
        isShowContent = showContent;
    }

    @Override
    public String toString() {
        // The details part comes from List.toString, which calls toString on each StorageItem, so
        // long lists give long output.
        return "InStorage{" +
                "serialNo='" + serialNo + '\'' +
                ", enterpriseId=" + enterpriseId +
                ", inType=" + inType +
                ", vendor='" + vendor + '\'' +
                ", warehouseId=" + warehouseId +
                ", warehouseCode='" + warehouseCode + '\'' +
                ", warehouseName='" + warehouseName + '\'' +
                ", handleTime=" + handleTime +
                ", createdTime=" + createdTime +
                ", createdBy=" + createdBy +
                ", createdByName='" + createdByName + '\'' +
                ", remark='" + remark + '\'' +
                ", lastUserID=" + lastUserID +
                ", updateTime=" + updateTime +
                ", selected=" + selected +
                ", signatureStatus=" + signatureStatus +
                ", signaturePicturePath='" + signaturePicturePath + '\'' +
                ", details=" + details +
                ", attechments=" + attechments +
                ", dataJson='" + dataJson + '\'' +
                ", isShowContent=" + isShowContent +
                '}';
    }
}
