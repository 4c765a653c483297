/*
 * Holds one use-application order as a plain mutable bean: each private field is read and written
 * only through its own getter and setter, with no checks, conversions or links between fields. The
 * order's asset lines sit in the assets list, and toString prints every field, including that
 * list. The class is Java-serializable with a fixed serialVersionUID, so instances can go through
 * an object stream as long as the asset list and its elements can be serialized too.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;
import java.util.List;

public class ApplyUseOrderDetail implements Serializable {

    /**
     * 当前对象实现了 Serializable 接口，geter seter方法不要随意改动删除
     */
    private static final long serialVersionUID = 4525535746155604377L;

    private String companyCode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    private String departmentCode;

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    private String departmentName;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    private String userEmployeeNo;

    public String getUserEmployeeNo() {
        return userEmployeeNo;
    }

    public void setUserEmployeeNo(String userEmployeeNo) {
        this.userEmployeeNo = userEmployeeNo;
    }

    private String issueStatus;

    public String getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        this.issueStatus = issueStatus;
    }

    /**
     * status is a primitive int, so an order whose status was never set reports 0 rather than an
     * absent value; signatureStatus below is an Integer and can be null instead.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * operatedDate, expectRevertDate and updateTime are long values while createDate is a String;
     * this class converts between none of them and checks no ordering, such as expectRevertDate
     * falling after operatedDate.
     */
    private long operatedDate;

    public long getOperatedDate() {
        return operatedDate;
    }

    public void setOperatedDate(long operatedDate) {
        this.operatedDate = operatedDate;
    }

    private String operatedBy;

    public String getOperatedBy() {
        return operatedBy;
    }

    public void setOperatedBy(String operatedBy) {
        this.operatedBy = operatedBy;
    }

    private String receiver;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }


    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    private String applicationId;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }


    /**
     * Both self-service flags start false and are independent, so nothing here stops
     * appliedBySelfService and revertedBySelfService from being true together.
     */
    private boolean appliedBySelfService;

    public boolean isAppliedBySelfService() {
        return appliedBySelfService;
    }

    public void setAppliedBySelfService(boolean appliedBySelfService) {
        this.appliedBySelfService = appliedBySelfService;
    }

    private boolean revertedBySelfService;

    public boolean isRevertedBySelfService() {
        return revertedBySelfService;
    }

    public void setRevertedBySelfService(boolean revertedBySelfService) {
        this.revertedBySelfService = revertedBySelfService;
    }

    /**
     * Boxed Integer, so null means no value was set; unboxing it into an int while it is null
     * throws NullPointerException.
     */
    private Integer signatureStatus;

    public Integer getSignatureStatus() {
        return signatureStatus;
    }

    public void setSignatureStatus(Integer signatureStatus) {
        this.signatureStatus = signatureStatus;
    }

    private String userEmployeeId;

    public String getUserEmployeeId() {
        return userEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        this.userEmployeeId = userEmployeeId;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * createUserId, assetId and updateUser are ints that read 0 when never set, so within this
     * class 0 cannot be told apart from a missing id.
     */
    private int createUserId;

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    private int assetId;

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    private String signaturePicPath;

    public String getSignaturePicPath() {
        return signaturePicPath;
    }

    public void setSignaturePicPath(String signaturePicPath) {
        this.signaturePicPath = signaturePicPath;
    }

    private int updateUser;

    public int getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    private String districtCode;

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    private String districtName;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    private long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The getter returns and the setter stores the very list reference with no copy, so changes
     * made through the caller's list or through getAssets() show up in this order. Serializing the
     * order succeeds only if the list object and each ApplyUseOrderAssetDetail in it are
     * serializable; otherwise writing throws NotSerializableException.
     */
    private List<ApplyUseOrderAssetDetail> assets;

    public List<ApplyUseOrderAssetDetail> getAssets() {
        return assets;
    }

    public void setAssets(List<ApplyUseOrderAssetDetail> assets) {
        this.assets = assets;
    }

    private long expectRevertDate;

    public long getExpectRevertDate() {
        return expectRevertDate;
    }

    public void setExpectRevertDate(long expectRevertDate) {
        this.expectRevertDate = expectRevertDate;
    }

    /**
     * dataJson is kept as a plain String; nothing here parses or validates it.
     */
    private String dataJson;

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    /**
     * districtId is a long stored apart from districtCode and districtName; no method keeps the
     * three consistent.
     */
    private long districtId;

    public long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    /**
     * Builds the text by concatenation, so a null String prints as the quoted word null, for
     * example companyCode='null', and assets prints through the list's own toString, which calls
     * each element's toString. The order here differs from declaration order, so a new field
     * appears only if it is added to this chain by hand.
     */
    @Override
    public String toString() {
        return "ApplyUseOrderDetail{" +
                "companyCode='" + companyCode + '\'' +
                ", companyName='" + companyName + '\'' +
                ", departmentCode='" + departmentCode + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", userEmployeeNo='" + userEmployeeNo + '\'' +
                ", userEmployeeId='" + userEmployeeId + '\'' +
                ", issueStatus='" + issueStatus + '\'' +
                ", status=" + status +
                ", operatedDate=" + operatedDate +
                ", operatedBy='" + operatedBy + '\'' +
                ", expectRevertDate=" + expectRevertDate +
                ", receiver='" + receiver + '\'' +
                ", comment='" + comment + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", appliedBySelfService=" + appliedBySelfService +
                ", revertedBySelfService=" + revertedBySelfService +
                ", signatureStatus=" + signatureStatus +
                ", address='" + address + '\'' +
                ", createUserId=" + createUserId +
                ", assetId=" + assetId +
                ", districtId=" + districtId +
                ", districtCode='" + districtCode + '\'' +
                ", districtName='" + districtName + '\'' +
                ", createDate='" + createDate + '\'' +
                ", signaturePicPath='" + signaturePicPath + '\'' +
                ", updateUser=" + updateUser +
                ", updateTime=" + updateTime +
                ", dataJson='" + dataJson + '\'' +
                ", assets=" + assets +
                '}';
    }
}
