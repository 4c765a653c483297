/*
 * Serializable bean for an asset change order. It carries the order's serial number, dates,
 * operator, creator, update and signature data, together with a full description of the asset:
 * name, type, companies, department, district, employee, supervisor, specs, serial number, unit,
 * purchase date, provider and pictures. It also holds two raw JSON strings and the list of
 * OrderAsset lines. Many references are kept as an id, a name and a code side by side, each set on
 * its own with nothing keeping them in step. Only the implicit no-argument constructor exists, and
 * toString prints all fifty instance fields in declaration order.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class EntityChangeAssetOrder implements Serializable {
    /**
     * Serializing an order also writes assets, whose elements must be serializable, or writeObject
     * throws NotSerializableException. This fixed value lets streams written under it be read back
     * after fields are added, and the new fields then come back as null, 0 or false.
     */
    private static final long serialVersionUID = -656272086277886911L;
    /**
     * id is an int, while several ids below are Long; an int id defaults to 0 and can never be
     * null.
     */
    private int id;
    private String serialNo;
    /**
     * useDate and changeDate are primitive long and read 0 when never set. buyDate and updateTime
     * are Long and read null, so only those two can tell absent from zero.
     */
    private long useDate;
    private String assetName;
    /**
     * assetTypeId, assetTypeCode and assetTypeName describe one type in three forms. Setting one
     * does not update the others, so a caller changing the type must set all three to keep them
     * consistent.
     */
    private Long assetTypeId;
    private String assetTypeCode;
    private String assetTypeName;
    /**
     * The owning company carries only a code and a name, with no id field, unlike the using
     * company.
     */
    private String ownerCompanyCode;
    private String ownerCompanyName;
    /**
     * The using company is likewise split into name, code and id, the department into id, name and
     * code, and the district into id, district and districtCode. Each setter writes only its own
     * field.
     */
    private String useCompanyName;
    private String useCompanyCode;
    private Long useCompanyId;
    private Long useDepartmentId;
    private String useDepartmentName;
    private String useDepartmentCode;
    private Long districtId;
    private String district;
    private String districtCode;
    /**
     * useEmployeeName and useEmployeeNo are separate strings, and userEmployeeId further down is a
     * String as well, not a numeric id.
     */
    private String useEmployeeName;
    private String useEmployeeNo;
    /**
     * sourceName is a string kept apart from the Long source declared below; neither setter
     * touches the other.
     */
    private String sourceName;
    /**
     * The supervisor is held as a nullable Long id plus two strings, supervisor and
     * supervisorUserName, each set on its own.
     */
    private Long supervisorId;
    private String supervisor;
    private String supervisorUserName;
    private String specs;
    /**
     * snNo, measureUnit and provider are free-form strings with no format check.
     */
    private String snNo;
    private String measureUnit;
    private Long buyDate;
    private String provider;
    private String comment;
    /**
     * picPath and thumbPath sit alongside pictureMediaResourceNo and thumbnailMediaResourceNo; the
     * class keeps all four as plain strings and ties none of them together.
     */
    private String picPath;
    private String thumbPath;
    /**
     * operator and assetUser are strings, while createUserId below is a primitive long that reads
     * 0 until set.
     */
    private String operator;
    private long changeDate;
    private String assetUser;
    private String address;
    /**
     * useYear is a nullable Integer, so an unset value reads null rather than 0.
     */
    private Integer useYear;
    private long createUserId;
    /**
     * source is a nullable Long, so null means not given, while 0 is an ordinary value.
     */
    private Long source;
    /**
     * signatureStatus is a nullable Integer and signaturePicPath a plain string; no method links
     * one to the other.
     */
    private Integer signatureStatus;
    private String signaturePicPath;
    private String userEmployeeId;
    /**
     * assetSpecsId is a nullable Long kept beside the free-text specs string, and neither setter
     * updates the other.
     */
    private Long assetSpecsId;
    /**
     * updateUser is a Long here but a String in ClearAssetOrder, so copying it between the two
     * order types needs a conversion.
     */
    private Long updateUser;
    private Long updateTime;
    private String pictureMediaResourceNo;
    private String thumbnailMediaResourceNo;
    /**
     * dataJson and assetDataJson are opaque strings; nothing in this class parses them, checks
     * them or keeps them in step with the typed fields.
     */
    private String dataJson;
    private String assetDataJson;
    /**
     * Shared by reference: setAssets stores the caller's list without copying and getAssets
     * returns that same object, so edits through either show in both. A null list stays null.
     */
    private List<OrderAsset> assets;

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

    public long getUseDate() {
        return useDate;
    }

    public void setUseDate(long useDate) {
        this.useDate = useDate;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public Long getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(Long assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public String getAssetTypeName() {
        return assetTypeName;
    }

    public void setAssetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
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

    public String getUseCompanyName() {
        return useCompanyName;
    }

    public void setUseCompanyName(String useCompanyName) {
        this.useCompanyName = useCompanyName;
    }

    public String getUseDepartmentName() {
        return useDepartmentName;
    }

    public void setUseDepartmentName(String useDepartmentName) {
        this.useDepartmentName = useDepartmentName;
    }

    public String getUseEmployeeName() {
        return useEmployeeName;
    }

    public void setUseEmployeeName(String useEmployeeName) {
        this.useEmployeeName = useEmployeeName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public Long getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(Long buyDate) {
        this.buyDate = buyDate;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public long getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(long changeDate) {
        this.changeDate = changeDate;
    }

    public Long getUseCompanyId() {
        return useCompanyId;
    }

    public void setUseCompanyId(Long useCompanyId) {
        this.useCompanyId = useCompanyId;
    }

    public Long getUseDepartmentId() {
        return useDepartmentId;
    }

    public void setUseDepartmentId(Long useDepartmentId) {
        this.useDepartmentId = useDepartmentId;
    }

    public String getAssetUser() {
        return assetUser;
    }

    public void setAssetUser(String assetUser) {
        this.assetUser = assetUser;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getUseYear() {
        return useYear;
    }

    public void setUseYear(Integer useYear) {
        this.useYear = useYear;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public Long getSource() {
        return source;
    }

    public void setSource(Long source) {
        this.source = source;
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

    public Long getAssetSpecsId() {
        return assetSpecsId;
    }

    public void setAssetSpecsId(Long assetSpecsId) {
        this.assetSpecsId = assetSpecsId;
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

    public List<OrderAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<OrderAsset> assets) {
        this.assets = assets;
    }

    public String getSignaturePicPath() {
        return signaturePicPath;
    }

    public void setSignaturePicPath(String signaturePicPath) {
        this.signaturePicPath = signaturePicPath;
    }

    public String getAssetTypeCode() {
        return assetTypeCode;
    }

    public void setAssetTypeCode(String assetTypeCode) {
        this.assetTypeCode = assetTypeCode;
    }

    public String getUseCompanyCode() {
        return useCompanyCode;
    }

    public void setUseCompanyCode(String useCompanyCode) {
        this.useCompanyCode = useCompanyCode;
    }

    public String getUseDepartmentCode() {
        return useDepartmentCode;
    }

    public void setUseDepartmentCode(String useDepartmentCode) {
        this.useDepartmentCode = useDepartmentCode;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getUseEmployeeNo() {
        return useEmployeeNo;
    }

    public void setUseEmployeeNo(String useEmployeeNo) {
        this.useEmployeeNo = useEmployeeNo;
    }

    public Long getSupervisorId() {
        return supervisorId;
    }

    public void setSupervisorId(Long supervisorId) {
        this.supervisorId = supervisorId;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getSupervisorUserName() {
        return supervisorUserName;
    }

    public void setSupervisorUserName(String supervisorUserName) {
        this.supervisorUserName = supervisorUserName;
    }

    public String getPictureMediaResourceNo() {
        return pictureMediaResourceNo;
    }

    public void setPictureMediaResourceNo(String pictureMediaResourceNo) {
        this.pictureMediaResourceNo = pictureMediaResourceNo;
    }

    public String getThumbnailMediaResourceNo() {
        return thumbnailMediaResourceNo;
    }

    public void setThumbnailMediaResourceNo(String thumbnailMediaResourceNo) {
        this.thumbnailMediaResourceNo = thumbnailMediaResourceNo;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public String getAssetDataJson() {
        return assetDataJson;
    }

    public void setAssetDataJson(String assetDataJson) {
        this.assetDataJson = assetDataJson;
    }

    @Override
    public String toString() {
        // A null string prints as, for example, comment='null', the same text a stored literal
        // "null" produces; assets is rendered by the list's own toString.
        return "EntityChangeAssetOrder{" +
                "id=" + id +
                ", serialNo='" + serialNo + '\'' +
                ", useDate=" + useDate +
                ", assetName='" + assetName + '\'' +
                ", assetTypeId=" + assetTypeId +
                ", assetTypeCode='" + assetTypeCode + '\'' +
                ", assetTypeName='" + assetTypeName + '\'' +
                ", ownerCompanyCode='" + ownerCompanyCode + '\'' +
                ", ownerCompanyName='" + ownerCompanyName + '\'' +
                ", useCompanyName='" + useCompanyName + '\'' +
                ", useCompanyCode='" + useCompanyCode + '\'' +
                ", useCompanyId=" + useCompanyId +
                ", useDepartmentId=" + useDepartmentId +
                ", useDepartmentName='" + useDepartmentName + '\'' +
                ", useDepartmentCode='" + useDepartmentCode + '\'' +
                ", districtId=" + districtId +
                ", district='" + district + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", useEmployeeName='" + useEmployeeName + '\'' +
                ", useEmployeeNo='" + useEmployeeNo + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", supervisorId=" + supervisorId +
                ", supervisor='" + supervisor + '\'' +
                ", supervisorUserName='" + supervisorUserName + '\'' +
                ", specs='" + specs + '\'' +
                ", snNo='" + snNo + '\'' +
                ", measureUnit='" + measureUnit + '\'' +
                ", buyDate=" + buyDate +
                ", provider='" + provider + '\'' +
                ", comment='" + comment + '\'' +
                ", picPath='" + picPath + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", operator='" + operator + '\'' +
                ", changeDate=" + changeDate +
                ", assetUser='" + assetUser + '\'' +
                ", address='" + address + '\'' +
                ", useYear=" + useYear +
                ", createUserId=" + createUserId +
                ", source=" + source +
                ", signatureStatus=" + signatureStatus +
                ", signaturePicPath='" + signaturePicPath + '\'' +
                ", userEmployeeId='" + userEmployeeId + '\'' +
                ", assetSpecsId=" + assetSpecsId +
                ", updateUser=" + updateUser +
                ", updateTime=" + updateTime +
                ", pictureMediaResourceNo='" + pictureMediaResourceNo + '\'' +
                ", thumbnailMediaResourceNo='" + thumbnailMediaResourceNo + '\'' +
                ", dataJson='" + dataJson + '\'' +
                ", assetDataJson='" + assetDataJson + '\'' +
                ", assets=" + assets +
                '}';
    }
}
