/*
 * Represents a borrow order as a mutable Serializable bean: id and serial number, a numeric
 * status, borrow and return dates, the people involved, signature and self-service flags, audit
 * fields, a raw JSON string, and the list of ApplyBorrowOrderAssetDetail lines it covers.
 * Accessors store and return values unchanged; no method here checks dates, status values or list
 * contents. toString nests the asset lines by delegating to the list's toString, which prints each
 * element through its own toString.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;
import java.util.List;

public class ApplyBorrowOrderDetail implements Serializable {

    private static final long serialVersionUID = 5167576835974854562L;
    private int id;
    private String serialNo;
    private int status;
    private String applicationId;
    /**
     * Dates here are held as long values, while ApplyBorrowSendOrder carries its borrow and
     * expected-return dates as Strings. Moving data between the two needs a conversion that this
     * class does not perform.
     */
    private long borrowDate;
    private long expectRevertDate;
    /**
     * Of the date fields, only this one is a wrapper Long, so null can mark an absent return date
     * distinct from 0. The long date fields read 0 when unset.
     */
    private Long actualRevertDate;
    private String borrowUser;
    private String beforeUser;
    private String borrowOperator;
    private String revertOperator;
    private String comment;
    /**
     * The isBorrow/setBorrow pair gives the bean property name borrow; the flag defaults to false.
     */
    private boolean isBorrow;
    private String userEmployeeId;
    private String userEmployeeNo;
    private int assetId;
    private long createDate;
    /**
     * A nullable Integer, so a missing status is null rather than 0. A caller that unboxes it into
     * an int without a null check gets a NullPointerException.
     */
    private Integer signatureStatus;
    private String signaturePicPath;
    private long createUserId;
    private boolean appliedBySelfService;
    private boolean revertedBySelfService;
    private long updateUser;
    private long updateTime;
    private boolean needEmployeeSign;
    /**
     * Kept as an unparsed string; nothing in this class reads or validates the JSON.
     */
    private String dataJson;
    /**
     * Stored by reference: setAssets keeps the caller's list and getAssets returns that same
     * object, so changes made through either side show up in this order. The field is null until
     * it is set. Java serialization of the order writes this list too, which works only if the
     * List implementation passed in is itself serializable.
     */
    private List<ApplyBorrowOrderAssetDetail> assets;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public long getExpectRevertDate() {
        return expectRevertDate;
    }

    public void setExpectRevertDate(long expectRevertDate) {
        this.expectRevertDate = expectRevertDate;
    }

    public long getBorrowDate() {
        return borrowDate;
    }

    public void setBorrowDate(long borrowDate) {
        this.borrowDate = borrowDate;
    }

    public Long getActualRevertDate() {
        return actualRevertDate;
    }

    public void setActualRevertDate(Long actualRevertDate) {
        this.actualRevertDate = actualRevertDate;
    }

    public String getBorrowOperator() {
        return borrowOperator;
    }

    public void setBorrowOperator(String borrowOperator) {
        this.borrowOperator = borrowOperator;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isBorrow() {
        return isBorrow;
    }

    public void setBorrow(boolean borrow) {
        isBorrow = borrow;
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

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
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

    public String getUserEmployeeNo() {
        return userEmployeeNo;
    }

    public void setUserEmployeeNo(String userEmployeeNo) {
        this.userEmployeeNo = userEmployeeNo;
    }

    public List<ApplyBorrowOrderAssetDetail> getAssets() {
        return assets;
    }

    public void setAssets(List<ApplyBorrowOrderAssetDetail> assets) {
        this.assets = assets;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getBorrowUser() {
        return borrowUser;
    }

    public void setBorrowUser(String borrowUser) {
        this.borrowUser = borrowUser;
    }

    public String getBeforeUser() {
        return beforeUser;
    }

    public void setBeforeUser(String beforeUser) {
        this.beforeUser = beforeUser;
    }

    public String getUserEmployeeId() {
        return userEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        this.userEmployeeId = userEmployeeId;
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

    public String getRevertOperator() {
        return revertOperator;
    }

    public void setRevertOperator(String revertOperator) {
        this.revertOperator = revertOperator;
    }

    public boolean isNeedEmployeeSign() {
        return needEmployeeSign;
    }

    public void setNeedEmployeeSign(boolean needEmployeeSign) {
        this.needEmployeeSign = needEmployeeSign;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    /**
     * Prints every declared field except serialVersionUID, in declaration order. A null assets
     * list prints as null; otherwise each asset line is expanded in full, so the output grows with
     * the number of assets.
     */
    @Override
    public String toString() {
        return "ApplyBorrowOrderDetail{" +
                "id=" + id +
                ", serialNo='" + serialNo + '\'' +
                ", status=" + status +
                ", applicationId='" + applicationId + '\'' +
                ", borrowDate=" + borrowDate +
                ", expectRevertDate=" + expectRevertDate +
                ", actualRevertDate=" + actualRevertDate +
                ", borrowUser='" + borrowUser + '\'' +
                ", beforeUser='" + beforeUser + '\'' +
                ", borrowOperator='" + borrowOperator + '\'' +
                ", revertOperator='" + revertOperator + '\'' +
                ", comment='" + comment + '\'' +
                ", isBorrow=" + isBorrow +
                ", userEmployeeId='" + userEmployeeId + '\'' +
                ", userEmployeeNo='" + userEmployeeNo + '\'' +
                ", assetId=" + assetId +
                ", createDate=" + createDate +
                ", signatureStatus=" + signatureStatus +
                ", signaturePicPath='" + signaturePicPath + '\'' +
                ", createUserId=" + createUserId +
                ", appliedBySelfService=" + appliedBySelfService +
                ", revertedBySelfService=" + revertedBySelfService +
                ", updateUser=" + updateUser +
                ", updateTime=" + updateTime +
                ", needEmployeeSign=" + needEmployeeSign +
                ", dataJson='" + dataJson + '\'' +
                ", assets=" + assets +
                '}';
    }
}
