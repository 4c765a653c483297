/*
 * Holds one repair order as a mutable, serializable bean. It carries a serial number, status
 * values, the reporting employee, several optional timestamps, the owning enterprise, and lists of
 * attached assets and media. Every accessor reads or writes its field directly, with no validation
 * or copying, so a caller that passes a list in shares that same list instance with the order.
 * Boxed fields (Long, Double, Integer) can be null when absent, while primitive long and boolean
 * fields fall back to 0 or false when never set. toString renders every field, nested lists
 * included.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reaches the whole object graph, so the OrderAsset and MediaResource elements held
 * in the two lists must also be serializable, or writing the order throws
 * NotSerializableException.
 */
public class RepairAssetOrder implements Serializable {
    /**
     * Pins the stream version so serialized orders can still be read after a recompile; changing
     * it makes older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3206498770861275695L;

    private int id;
    private String serialNo;
    /**
     * Boxed so that an unset date is null; unboxing it into a long without a null check throws
     * NullPointerException.
     */
    private Long useDate;
    private String repairStatus;
    /**
     * Nullable, so a missing amount stays distinct from 0.0.
     */
    private Double amount;
    private String user;
    private String content;
    private String comment;
    /**
     * These three are primitives, so a value that was never set reads as 0 and can't be told apart
     * from a real 0.
     */
    private long createUserId;
    private long createDate;
    private long enterpriseId;
    /**
     * The accessors are isDelete() and setDelete(), so a JavaBeans tool sees the property as
     * "delete" while the field keeps the "is" prefix; the same applies to isByWeiXin and
     * isShowContent.
     */
    private boolean isDelete;
    /**
     * Both codes are nullable Integers whose meanings are not defined in this class.
     */
    private Integer status;
    private Integer signatureStatus;
    private String signaturePicPath;
    /**
     * Boxed, unlike createUserId, so "never updated" can be null instead of 0.
     */
    private Long updateUser;
    private Long updateTime;
    /**
     * The employee id is a String here, not a numeric id like createUserId, so it can't be
     * compared with the id fields directly.
     */
    private String userEmployeeId;
    private String userEmployeeNo;
    private String userEmployeeName;
    /**
     * Each of these three stage dates is set independently; this class enforces no ordering such
     * as reportDate coming before completeDate.
     */
    private Long reportDate;
    private Long repairDate;
    private Long completeDate;
    private boolean isByWeiXin;
    /**
     * Kept as raw text; nothing in this class parses or validates it as JSON.
     */
    private String dataJson;

    private List<OrderAsset> assets;//附带的资产集合
    private List<MediaResource> mediaResources;//附带的附件集合
    private boolean isShowContent;//报修单内容是否展开
    /**
     * Stored as a String, unlike the Long date fields, and no format is enforced.
     */
    private String contactDate;
    private String contactInfo;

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

    public Long getUseDate() {
        return useDate;
    }

    public void setUseDate(Long useDate) {
        this.useDate = useDate;
    }

    public String getRepairStatus() {
        return repairStatus;
    }

    public void setRepairStatus(String repairStatus) {
        this.repairStatus = repairStatus;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Writes the isDelete field even though the method name drops the "is" prefix.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSignatureStatus() {
        return signatureStatus;
    }

    public void setSignatureStatus(Integer signatureStatus) {
        this.signatureStatus = signatureStatus;
    }

    public Long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(Long updateUser) {
        this.updateUser = updateUser;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserEmployeeId() {
        return userEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        this.userEmployeeId = userEmployeeId;
    }

    public String getUserEmployeeName() {
        return userEmployeeName;
    }

    public void setUserEmployeeName(String userEmployeeName) {
        this.userEmployeeName = userEmployeeName;
    }

    public Long getReportDate() {
        return reportDate;
    }

    public void setReportDate(Long reportDate) {
        this.reportDate = reportDate;
    }

    public Long getRepairDate() {
        return repairDate;
    }

    public void setRepairDate(Long repairDate) {
        this.repairDate = repairDate;
    }

    public Long getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(Long completeDate) {
        this.completeDate = completeDate;
    }

    public boolean isByWeiXin() {
        return isByWeiXin;
    }

    public void setByWeiXin(boolean byWeiXin) {
        isByWeiXin = byWeiXin;
    }

    /**
     * Returns the stored list itself, or null if setAssets was never called; changes made through
     * it change the order.
     */
    public List<OrderAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<OrderAsset> assets) {
        this.assets = assets;
    }

    public List<MediaResource> getMediaResources() {
        return mediaResources;
    }

    public void setMediaResources(List<MediaResource> mediaResources) {
        this.mediaResources = mediaResources;
    }

    public boolean isShowContent() {
        return isShowContent;
    }

    public void setShowContent(boolean showContent) {
        isShowContent = showContent;
    }

    public String getSignaturePicPath() {
        return signaturePicPath;
    }

    public void setSignaturePicPath(String signaturePicPath) {
        this.signaturePicPath = signaturePicPath;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getUserEmployeeNo() {
        return userEmployeeNo;
    }

    public void setUserEmployeeNo(String userEmployeeNo) {
        this.userEmployeeNo = userEmployeeNo;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public String getContactDate() {
        return contactDate;
    }

    public void setContactDate(String contactDate) {
        this.contactDate = contactDate;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    @Override
    public String toString() {
        // Strings are wrapped in quotes and null prints as the text null, so an unset serial
        // number shows as serialNo='null' while an unset useDate shows as useDate=null. The lists
        // print through their elements' own toString, so the output grows with the number of
        // attachments.
        return "RepairAssetOrder{" +
                "id=" + id +
                ", serialNo='" + serialNo + '\'' +
                ", useDate=" + useDate +
                ", repairStatus='" + repairStatus + '\'' +
                ", amount=" + amount +
                ", user='" + user + '\'' +
                ", content='" + content + '\'' +
                ", comment='" + comment + '\'' +
                ", createUserId=" + createUserId +
                ", createDate=" + createDate +
                ", enterpriseId=" + enterpriseId +
                ", isDelete=" + isDelete +
                ", status=" + status +
                ", signatureStatus=" + signatureStatus +
                ", signaturePicPath='" + signaturePicPath + '\'' +
                ", updateUser=" + updateUser +
                ", updateTime=" + updateTime +
                ", userEmployeeId='" + userEmployeeId + '\'' +
                ", userEmployeeNo='" + userEmployeeNo + '\'' +
                ", userEmployeeName='" + userEmployeeName + '\'' +
                ", reportDate=" + reportDate +
                ", repairDate=" + repairDate +
                ", completeDate=" + completeDate +
                ", isByWeiXin=" + isByWeiXin +
                ", dataJson='" + dataJson + '\'' +
                ", assets=" + assets +
                ", mediaResources=" + mediaResources +
                ", isShowContent=" + isShowContent +
                ", contactDate='" + contactDate + '\'' +
                ", contactInfo='" + contactInfo + '\'' +
                '}';
    }
}
