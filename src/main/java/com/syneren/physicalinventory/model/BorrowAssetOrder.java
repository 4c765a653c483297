/*
 * Serializable record of one borrow order: who borrowed what and when, who handled the loan and
 * its return, its status and signature state, audit fields for creation and update, and the list
 * of assets the order covers. Timestamps are held as longs; the two return dates and the signature
 * status are boxed, so an unset value is null rather than 0. All accessors store and return values
 * unchanged, with no check on status codes or date order.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class BorrowAssetOrder implements Serializable {

    private static final long serialVersionUID = 5847930912611967580L;

    /**
     * Numeric order id, separate from serialNo and applicationId, which are kept as text.
     */
    private int id;
    private String userEmployeeNo;
    private String serialNo;
    private String applicationId;
    /**
     * 10: 待领用
     * 20: 已领用
     * 30: 待归还
     * 40: 已归还
     * 50:拒绝签名
     *
     */
    private int status;
    /**
     * Primitive, so it reads 0 until set, whereas the revert dates below use Long and can stay
     * null.
     */
    private long borrowDate;
    private String borrowUser;
    private String borrowOperator;
    /**
     * Boxed, so null means no actual return date has been stored; expectRevertDate works the same
     * way.
     */
    private Long actualRevertDate;
    private Long expectRevertDate;
    private String revertOperator;
    private String comment;
    /**
     * The bean accessors name this property borrow (isBorrow/setBorrow) while the field itself is
     * isBorrow, so field-based and accessor-based mapping use different names.
     */
    private boolean isBorrow;
    /**
     * A single asset id kept alongside the assets list; nothing here keeps the two consistent.
     */
    private long assetId;
    private long createDate;
    private long createUserId;
    private String userEmployeeId;
    /**
     * Both self-service flags default to false until set.
     */
    private boolean appliedBySelfService;
    private boolean revertedBySelfService;
    private long updateUser;
    private long updateTime;
    /**
     * Boxed, so null can stand for no signature state, separate from any numeric code;
     * needEmployeeSign is a plain boolean that defaults to false.
     */
    private Integer signatureStatus;
    private boolean needEmployeeSign;

    /**
     * Held by reference; getAssets returns this same list, so changes made through it show up in
     * the order.
     */
    private List<OrderAsset> assets;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserEmployeeNo() {
        return userEmployeeNo;
    }

    public void setUserEmployeeNo(String userEmployeeNo) {
        this.userEmployeeNo = userEmployeeNo;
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

    /**
     * Returns the raw code; nothing here limits it to the values listed on the field, so callers
     * should handle unknown codes.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int and changes nothing else; for example, setting 40 does not fill
     * actualRevertDate.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getBorrowDate() {
        return borrowDate;
    }

    public void setBorrowDate(long borrowDate) {
        this.borrowDate = borrowDate;
    }

    public String getBorrowUser() {
        return borrowUser;
    }

    public void setBorrowUser(String borrowUser) {
        this.borrowUser = borrowUser;
    }

    public String getBorrowOperator() {
        return borrowOperator;
    }

    public void setBorrowOperator(String borrowOperator) {
        this.borrowOperator = borrowOperator;
    }

    public Long getActualRevertDate() {
        return actualRevertDate;
    }

    public void setActualRevertDate(Long actualRevertDate) {
        this.actualRevertDate = actualRevertDate;
    }

    public String getRevertOperator() {
        return revertOperator;
    }

    public void setRevertOperator(String revertOperator) {
        this.revertOperator = revertOperator;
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

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public String getUserEmployeeId() {
        return userEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        this.userEmployeeId = userEmployeeId;
    }

    public boolean isAppliedBySelfService() {
        return appliedBySelfService;
    }

    public void setAppliedBySelfService(boolean appliedBySelfService) {
        this.appliedBySelfService = appliedBySelfService;
    }

    public Long getExpectRevertDate() {
        return expectRevertDate;
    }

    public void setExpectRevertDate(Long expectRevertDate) {
        this.expectRevertDate = expectRevertDate;
    }

    public boolean isRevertedBySelfService() {
        return revertedBySelfService;
    }

    public void setRevertedBySelfService(boolean revertedBySelfService) {
        this.revertedBySelfService = revertedBySelfService;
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


    public boolean isNeedEmployeeSign() {
        return needEmployeeSign;
    }

    public void setNeedEmployeeSign(boolean needEmployeeSign) {
        this.needEmployeeSign = needEmployeeSign;
    }

    public Integer getSignatureStatus() {
        return signatureStatus;
    }

    public void setSignatureStatus(Integer signatureStatus) {
        this.signatureStatus = signatureStatus;
    }

    public List<OrderAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<OrderAsset> assets) {
        this.assets = assets;
    }

    /**
     * Builds a one-line dump of every field, with text fields quoted. It appends the assets list
     * through OrderAsset's own toString, so the output grows with the number of assets.
     */
    @Override
    public String toString() {
        return "BorrowAssetOrder{" +
                "id=" + id +
                ", userEmployeeNo='" + userEmployeeNo + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", status=" + status +
                ", borrowDate=" + borrowDate +
                ", borrowUser='" + borrowUser + '\'' +
                ", borrowOperator='" + borrowOperator + '\'' +
                ", actualRevertDate=" + actualRevertDate +
                ", expectRevertDate=" + expectRevertDate +
                ", revertOperator='" + revertOperator + '\'' +
                ", comment='" + comment + '\'' +
                ", isBorrow=" + isBorrow +
                ", assetId=" + assetId +
                ", createDate=" + createDate +
                ", createUserId=" + createUserId +
                ", userEmployeeId='" + userEmployeeId + '\'' +
                ", appliedBySelfService=" + appliedBySelfService +
                ", revertedBySelfService=" + revertedBySelfService +
                ", updateUser=" + updateUser +
                ", updateTime=" + updateTime +
                ", signatureStatus=" + signatureStatus +
                ", needEmployeeSign=" + needEmployeeSign +
                ", assets=" + assets +
                '}';
    }
}
