/*
 * Serializable bean for a clearing order. It holds a serial number, clear date and user, comment,
 * owning company code and name, creator and enterprise ids, a delete flag, signature and approval
 * status, update data, a raw JSON string and the list of OrderAsset lines. It has only the
 * implicit no-argument constructor, so every field starts at null, 0 or false until a setter runs,
 * and no method checks or derives values. toString prints every instance field, with dataJson
 * placed before assets.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class ClearAssetOrder implements Serializable {
    /**
     * Serializing an order also writes the assets list, so every element must itself be
     * serializable, or writeObject throws NotSerializableException. Keeping this value fixed lets
     * streams written under it deserialize after fields are added.
     */
    private static final long serialVersionUID = -3497935189800221052L;
    private int id;
    private String serialNo;
    private long clearDate;
    private String clearUser;
    private String comment;
    private String ownerCompanyCode;
    private String ownerCompanyName;
    /**
     * createUserId, enterpriseId, clearDate, createDate and approveStatus are primitives that
     * default to 0. signatureStatus and updateTime are wrappers that stay null until set, so only
     * those two can mark a value as not given.
     */
    private long createUserId;
    private int enterpriseId;
    /**
     * The getter drops the is prefix, so isDelete and setDelete expose a bean property named
     * delete.
     */
    private boolean isDelete;
    private long createDate;
    private Integer signatureStatus;
    private String signaturePicPath;
    private String updateUser;
    private Long updateTime;
    private int approveStatus;
    private List<OrderAsset> assets;
    /**
     * Held as an opaque string; nothing in this class parses it or checks it against the typed
     * fields.
     */
    private String dataJson;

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

    public long getClearDate() {
        return clearDate;
    }

    public void setClearDate(long clearDate) {
        this.clearDate = clearDate;
    }

    public String getClearUser() {
        return clearUser;
    }

    public void setClearUser(String clearUser) {
        this.clearUser = clearUser;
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

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public Integer getSignatureStatus() {
        return signatureStatus;
    }

    public void setSignatureStatus(Integer signatureStatus) {
        this.signatureStatus = signatureStatus;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public List<OrderAsset> getAssets() {
        return assets;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getAssets; a null argument leaves assets null.
     */
    public void setAssets(List<OrderAsset> assets) {
        this.assets = assets;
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

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    @Override
    public String toString() {
        // A null string prints as, for example, comment='null', the same text a stored literal
        // "null" gives; assets is appended through the list's own toString.
        return "ClearAssetOrder{" +
                "id=" + id +
                ", serialNo='" + serialNo + '\'' +
                ", clearDate=" + clearDate +
                ", clearUser='" + clearUser + '\'' +
                ", comment='" + comment + '\'' +
                ", ownerCompanyCode='" + ownerCompanyCode + '\'' +
                ", ownerCompanyName='" + ownerCompanyName + '\'' +
                ", createUserId=" + createUserId +
                ", enterpriseId=" + enterpriseId +
                ", isDelete=" + isDelete +
                ", createDate=" + createDate +
                ", signatureStatus=" + signatureStatus +
                ", signaturePicPath='" + signaturePicPath + '\'' +
                ", updateUser='" + updateUser + '\'' +
                ", updateTime=" + updateTime +
                ", approveStatus=" + approveStatus +
                ", dataJson='" + dataJson + '\'' +
                ", assets=" + assets +
                '}';
    }
}
