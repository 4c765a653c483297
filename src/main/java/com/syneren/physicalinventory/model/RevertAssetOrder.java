/*
 * Holds one asset return order as a mutable, serializable bean. It records who operated and who
 * returned the assets and when, the using company and district (each as id, code and name), the
 * self-service flags, signature data, and the attached assets. The accessors are plain field reads
 * and writes with no validation. Most ids and dates are primitives that default to 0, while the
 * company and district ids and the signature status are boxed and can be null. toString renders
 * every field for logging.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an order also serializes every OrderAsset in its list, so those objects must be
 * serializable as well.
 */
public class RevertAssetOrder implements Serializable {
    /**
     * Fixes the serialization version; changing it breaks reading previously serialized orders.
     */
    private static final long serialVersionUID = 1912737492206906905L;

    /**
     * Both dates are primitive longs, so an order with no date set reads as 0, not null.
     */
    private long operatedDate;
    private String operatedBy;
    private long actualRevertDate;
    private String revertedBy;
    private String serialNo;
    /**
     * The id, code and name are three independent fields; this class does not keep them
     * consistent, so a caller changing one must change the others.
     */
    private Long useCompanyId;
    private String companyCode;
    private String companyName;
    /**
     * The district follows the same id/code/name pattern as the company, with a nullable id.
     */
    private Long districtId;
    private String districtCode;
    private String districtName;
    /**
     * A primitive int, so it defaults to 0, unlike the nullable Integer status on repair orders.
     */
    private int status;
    /**
     * Two separate flags, one for how the return was applied for and one for how it was carried
     * out; any combination of true and false can be stored.
     */
    private boolean appliedBySelfService;
    private boolean revertedBySelfService;
    /**
     * Nullable, so "no signature state" is kept distinct from any numeric code.
     */
    private Integer signatureStatus;
    private String address;
    private long createUserId;
    /**
     * A single asset id stored alongside the assets list; this class does not tie the two
     * together.
     */
    private long assetId;
    private long createDate;
    private String revertComment;
    private String signaturePicPath;
    /**
     * A primitive long, so an order that was never updated reads updateUser as 0.
     */
    private long updateUser;
    /**
     * A plain flag; this class does not check it against signatureStatus or signaturePicPath.
     */
    private boolean needEmployeeSign;

    private List<OrderAsset> assets;//附带的资产集合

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getUseCompanyId() {
        return useCompanyId;
    }

    public void setUseCompanyId(Long useCompanyId) {
        this.useCompanyId = useCompanyId;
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

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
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

    public String getRevertComment() {
        return revertComment;
    }

    public void setRevertComment(String revertComment) {
        this.revertComment = revertComment;
    }

    public String getSignaturePicPath() {
        return signaturePicPath;
    }

    public void setSignaturePicPath(String signaturePicPath) {
        this.signaturePicPath = signaturePicPath;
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

    /**
     * Returns the stored list reference, or null if setAssets was never called.
     */
    public List<OrderAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<OrderAsset> assets) {
        this.assets = assets;
    }

    @Override
    public String toString() {
        // The assets list prints through each element's toString, so the output grows with the
        // number of returned assets.
        return "RevertAssetOrder{" +
                "operatedDate=" + operatedDate +
                ", operatedBy='" + operatedBy + '\'' +
                ", actualRevertDate=" + actualRevertDate +
                ", revertedBy='" + revertedBy + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", useCompanyId=" + useCompanyId +
                ", companyCode='" + companyCode + '\'' +
                ", companyName='" + companyName + '\'' +
                ", districtId=" + districtId +
                ", districtCode='" + districtCode + '\'' +
                ", districtName='" + districtName + '\'' +
                ", status=" + status +
                ", appliedBySelfService=" + appliedBySelfService +
                ", revertedBySelfService=" + revertedBySelfService +
                ", signatureStatus=" + signatureStatus +
                ", address='" + address + '\'' +
                ", createUserId=" + createUserId +
                ", assetId=" + assetId +
                ", createDate=" + createDate +
                ", revertComment='" + revertComment + '\'' +
                ", signaturePicPath='" + signaturePicPath + '\'' +
                ", updateUser=" + updateUser +
                ", needEmployeeSign=" + needEmployeeSign +
                ", assets=" + assets +
                '}';
    }
}
