/*
 * Represents one stock transfer between two warehouses as a Serializable value. It holds the
 * outgoing side (warehouse id, code and name, business and operation times, operator and remark)
 * and the incoming side in matching fields. It also holds status, creation and update data, a
 * detail list, a signature status, a selection flag and a cached JSON string. It is a plain bean
 * with only the implicit no-argument constructor and one getter and setter per field, so every
 * field starts at 0, false or null until set. Equality and hashing use only serialNo, so
 * collections keep one entry per transfer number.
 */
package com.syneren.physicalinventory.model.consumable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Transfer implements Serializable {

    private static final long serialVersionUID = -8600200523860246778L;

    /**
     * 调拨单号
     */
    private String serialNo;

    /**
     * 企业ID
     */
    private int enterpriseId;
    /**
     * 调出的仓库ID
     */
    private long outWarehouseId;

    /**
     * 调出的仓库Code
     */
    private String outWarehouseCode;

    /**
     * 调出的仓库名称
     */
    private String outWarehouseName;

    /**
     * 调出的调出业务时间
     */
    private long outBusinessTime;

    /**
     * 调出操作创建时间
     */
    private long outOperTime;

    /**
     * 调出操作人
     */
    private int outOperUserID;

    /**
     * 调出操作人姓名
     */
    private String outOperUserName;

    /**
     * 调出的调拨单备注
     */
    private String outRemark;

    /**
     * 调入的仓库ID
     */
    private long inWarehouseId;

    /**
     * 调入的仓库Code
     */
    private String inWarehouseCode;

    /**
     * 调入的仓库名称
     */
    private String inWarehouseName;

    /**
     * 调入的调入业务时间
     */
    private Long inBusinessTime;

    /**
     * 调入操作时间
     */
    private Long inOperTime;

    /**
     * 调入操作人
     */
    private int inOperUserID;

    /**
     * 调入操作人姓名
     */
    private String inOperUserName;

    /**
     * 调入的调拨单备注
     */
    private String inRemark;

    /**
     * 调拨表关联仓库ID
     */
    private long warehouseId;

    /**
     * 调拨单备注
     */
    private String remark;

    /**
     * 调拨状态
     */
    private int transferStatus;

    /**
     * 创建时间
     */
    private long createdTime;

    /**
     * 创建人
     */
    private int createdBy;

    /**
     * 最后修改人
     */
    private int lastUserID;
    /**
     * 修改人
     */
    private int updateBy;
    /**
     * 调拨明细
     */
    private List<StorageItem> details;

    /**
     * 签名状态
     */
    private Integer signatureStatus;

    /**
     * serialNo is the only field that equals and hashCode read. Setting it on an instance already
     * inside a HashSet, or used as a HashMap key, leaves that instance filed under its old hash.
     */
    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * enterpriseId is an int while the warehouse ids are long, and values are stored as given with
     * no check.
     */
    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public long getOutWarehouseId() {
        return outWarehouseId;
    }

    public void setOutWarehouseId(long outWarehouseId) {
        this.outWarehouseId = outWarehouseId;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public String getOutWarehouseName() {
        return outWarehouseName;
    }

    public void setOutWarehouseName(String outWarehouseName) {
        this.outWarehouseName = outWarehouseName;
    }

    /**
     * Out-side times are primitive long, so an unset value reads as 0 rather than null, and this
     * class states no unit for them.
     */
    public long getOutBusinessTime() {
        return outBusinessTime;
    }

    public void setOutBusinessTime(long outBusinessTime) {
        this.outBusinessTime = outBusinessTime;
    }

    public long getOutOperTime() {
        return outOperTime;
    }

    public void setOutOperTime(long outOperTime) {
        this.outOperTime = outOperTime;
    }

    /**
     * Operator ids on both sides are int and read as 0 when never set.
     */
    public int getOutOperUserID() {
        return outOperUserID;
    }

    public void setOutOperUserID(int outOperUserID) {
        this.outOperUserID = outOperUserID;
    }

    public String getOutOperUserName() {
        return outOperUserName;
    }

    public void setOutOperUserName(String outOperUserName) {
        this.outOperUserName = outOperUserName;
    }

    public String getOutRemark() {
        return outRemark;
    }

    public void setOutRemark(String outRemark) {
        this.outRemark = outRemark;
    }

    public long getInWarehouseId() {
        return inWarehouseId;
    }

    public void setInWarehouseId(long inWarehouseId) {
        this.inWarehouseId = inWarehouseId;
    }

    public String getInWarehouseCode() {
        return inWarehouseCode;
    }

    public void setInWarehouseCode(String inWarehouseCode) {
        this.inWarehouseCode = inWarehouseCode;
    }

    public String getInWarehouseName() {
        return inWarehouseName;
    }

    public void setInWarehouseName(String inWarehouseName) {
        this.inWarehouseName = inWarehouseName;
    }

    /**
     * The in-side business and operation times are boxed Long and stay null until set, so a
     * missing value reads as null rather than 0. Assigning the result to a long unboxes it and
     * throws NullPointerException when it is null.
     */
    public Long getInBusinessTime() {
        return inBusinessTime;
    }

    public void setInBusinessTime(Long inBusinessTime) {
        this.inBusinessTime = inBusinessTime;
    }

    public Long getInOperTime() {
        return inOperTime;
    }

    public void setInOperTime(Long inOperTime) {
        this.inOperTime = inOperTime;
    }

    public int getInOperUserID() {
        return inOperUserID;
    }

    public void setInOperUserID(int inOperUserID) {
        this.inOperUserID = inOperUserID;
    }

    public String getInOperUserName() {
        return inOperUserName;
    }

    public void setInOperUserName(String inOperUserName) {
        this.inOperUserName = inOperUserName;
    }

    public String getInRemark() {
        return inRemark;
    }

    public void setInRemark(String inRemark) {
        this.inRemark = inRemark;
    }

    /**
     * warehouseId is kept apart from outWarehouseId and inWarehouseId, and no setter here copies
     * one into another.
     */
    public long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * transferStatus is a bare int that defaults to 0, and this class defines no constants or
     * checks for its values.
     */
    public int getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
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

    /**
     * lastUserID and updateBy are separate fields with separate setters, and neither setter
     * updates the other.
     */
    public int getLastUserID() {
        return lastUserID;
    }

    public void setLastUserID(int lastUserID) {
        this.lastUserID = lastUserID;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    /**
     * Returns the stored list itself, or null when setDetails was never called, so callers that
     * iterate it must handle null.
     */
    public List<StorageItem> getDetails() {
        return details;
    }

    public void setDetails(List<StorageItem> details) {
        this.details = details;
    }

    /**
     * Boxed Integer, so null means no status was set, which is distinct from 0. Unboxing a null
     * into an int throws NullPointerException.
     */
    public Integer getSignatureStatus() {
        return signatureStatus;
    }

    public void setSignatureStatus(Integer signatureStatus) {
        this.signatureStatus = signatureStatus;
    }

    private boolean isSelected; // 复选

    /**
     * Not read by equals or hashCode, so selecting a transfer does not change where it sits in a
     * hash set.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Transfer transfer = (Transfer) o;
        // Two transfers with the same serialNo are equal even when every other field differs, and
        // two with a null serialNo are equal too. Comparing getClass() rather than using
        // instanceof keeps a subclass instance from equalling a Transfer.
        return Objects.equals(serialNo, transfer.serialNo);
    }

    @Override
    public int hashCode() {
        // For one argument Objects.hash returns 31 + serialNo.hashCode(), or 31 for a null
        // serialNo, which matches equals.
        return Objects.hash(serialNo);
    }

    // 缓存的JSON数据
    private String dataJson;

    /**
     * Nothing in this class fills or refreshes dataJson. Changing other fields leaves it as it
     * was, so it can disagree with them until a caller sets it again.
     */
    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    @Override
    public String toString() {
        // Prints details through the list's own toString and the whole dataJson text, so the
        // output grows with both.
        return "Transfer{" +
                "serialNo='" + serialNo + '\'' +
                ", enterpriseId=" + enterpriseId +
                ", outWarehouseId=" + outWarehouseId +
                ", outWarehouseCode='" + outWarehouseCode + '\'' +
                ", outWarehouseName='" + outWarehouseName + '\'' +
                ", outBusinessTime=" + outBusinessTime +
                ", outOperTime=" + outOperTime +
                ", outOperUserID=" + outOperUserID +
                ", outOperUserName='" + outOperUserName + '\'' +
                ", outRemark='" + outRemark + '\'' +
                ", inWarehouseId=" + inWarehouseId +
                ", inWarehouseCode='" + inWarehouseCode + '\'' +
                ", inWarehouseName='" + inWarehouseName + '\'' +
                ", inBusinessTime=" + inBusinessTime +
                ", inOperTime=" + inOperTime +
                ", inOperUserID=" + inOperUserID +
                ", inOperUserName='" + inOperUserName + '\'' +
                ", inRemark='" + inRemark + '\'' +
                ", warehouseId=" + warehouseId +
                ", remark='" + remark + '\'' +
                ", transferStatus=" + transferStatus +
                ", createdTime=" + createdTime +
                ", createdBy=" + createdBy +
                ", lastUserID=" + lastUserID +
                ", updateBy=" + updateBy +
                ", details=" + details +
                ", signatureStatus=" + signatureStatus +
                ", isSelected=" + isSelected +
                ", dataJson='" + dataJson + '\'' +
                '}';
    }
}
