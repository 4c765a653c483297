/*
 * Holds one fixed asset as it is picked for an approval request, as a serializable set of private
 * fields with a getter and setter for each. The fields cover identity, classification, the using
 * and owning company, department, employee, district, vendor, maintenance, media and signature
 * data, plus flags for selection, the over-use icon and reverting. Callers fill an instance field
 * by field in any order, and nothing is derived or checked on the way in. Equality and hashing
 * look only at barcode, so hash-based collections and contains checks treat two instances with the
 * same barcode as one asset whatever their other fields hold. toString dumps every field,
 * including nested objects and lists.
 */
package com.syneren.physicalinventory.model.approve;

import com.syneren.physicalinventory.model.MediaResource;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.homepage.HomePageReportRepairModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ApplyChooseAsset implements Serializable {
    /**
     * Changing this value makes data serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3337182929045967011L;
    /**
     * Primitive int, so an unset id reads as 0 rather than null; it takes no part in equals or
     * hashCode.
     */
    private int id; // 固定资产主键ID
    /**
     * The only field that equals compares and hashCode hashes. Changing it while the instance sits
     * in a HashSet, or serves as a HashMap key, leaves the instance in the wrong bucket, and
     * lookups for it then fail.
     */
    private String barcode; // 条码
    private long assetTypeId; // 资产分类主键ID
    private String assetTypeCode; // 资产子分类编码
    private String assetTypeName; // 资产子分类名称
    /**
     * This and the other Hierarchy fields are plain Strings stored next to the matching id, code
     * and name. Nothing here keeps those four values in step, so setting one never updates the
     * others.
     */
    private String assetTypeHierarchy; // 资产小分类子主键
    private String name; // 名称
    private String specs; // 规格型号
    private String sn; // 序列号
    private String measureUnit; // 计量单位
    /**
     * Boxed Double, so the amount can be absent; toString then prints amount=null, and unboxing a
     * null into a double throws NullPointerException.
     */
    private Double amount; // 金额
    private long useCompanyId; // 使用公司ID
    private String useCompanyCode; // 使用公司编码
    private String useCompanyName; // 使用公司名称
    private String useCompanyHierarchy; // 使用公司子ID
    /**
     * Nullable Long, unlike useCompanyId, which is a primitive long. An unset department therefore
     * reads as null, while an unset company reads as 0, so callers need different "not set" checks
     * for the two.
     */
    private Long useDepartmentId; // 使用部门主键ID
    private String useDepartmentCode; // 使用部门编码
    private String useDepartmentName; // 使用部门名称
    private String useDepartmentHierarchy; // 使用部门子ID
    /**
     * Held as a String, unlike the numeric ids of company, department and district.
     */
    private String userEmployeeId; // 使用人主键ID
    private String userEmployeeCode; // 使用人编码
    private String userEmployeeNo; // 使用人编号
    private String userEmployeeName; // 使用人名称
    private String user; // 使用人
    private long ownCompanyId; // 所属公司ID
    private String ownCompanyCode; // 所属公司编码
    private String ownCompanyName; // 所属公司名称
    private String ownCompanyHierarchy; // 所属公司子ID
    private long districtId; // 所在区域主健ID
    private String districtCode; // 所在区域编码
    private String districtName; // 所在区域名称
    private String districtHierarchy; // 所在区域子ID
    private String address; // 所在地址
    private String supervisor; // 负责人
    /**
     * The three dates are primitive longs, so an unset date is 0, never null.
     * maintenanceExpiredDate further down is a Long and can be null.
     */
    private long purchasedDate; // 采购时间
    private long createdDate; // 创建时间
    private long lastModifyDate; // 最后变动时间
    private int lastModifyUserId; // 最后变动用户主键ID
    private int createBy; // 创建用户主键ID
    /**
     * state, serviceLife, repairStatus and the other int fields accept any int, because the
     * setters do no range or code check.
     */
    private int state; // 状态
    private int serviceLife; // 使用期限
    private long supervisorId; // 负责人主键ID
    private long source; // 资产来源
    private int enterpriseId; // 所属企业主键ID
    private boolean deleted; // 是否删除
    private String picturePath; // 选择的图片路径
    private String thumbnailPath; // 服务器缩略图地址
    private String comment; // 备注
    private String vendor; // 供应商
    private String vendorContacts; // 供应商联系人
    private String vendorPhoneNumber; // 供应商电话
    /**
     * Boxed Long, so null means no maintainer is set, whereas supervisorId is primitive and falls
     * back to 0.
     */
    private Long maintainer; // 维护保养返修人
    private String maintainerName; // 维护保养返修人名称
    private Long maintenanceExpiredDate; // 维护保养到期日
    private String maintenanceMemo; // 维护保养备注
    private String rfid; // RFID
    private Long specificationId; // 规格型号ID
    private String creator; // 创建人
    /**
     * signatureStatus and includedInBill are Integer, so each can hold null as well as a number;
     * unboxing a null into an int throws NullPointerException.
     */
    private Integer signatureStatus; // 签收状态
    private String signaturePicturePath; // 签收图片路径
    private Integer includedInBill; // 是否已被单据包含
    private int repairStatus; // 维修状态
    private String pictureMediaResourceNo; // 图片编号
    private String thumbnailMediaResourceNo; // 缩略图编号
    private String supervisorUserName; // 监管人用户名字
    private String maintenancePersonUserName; // 维修保养人用户名字
    private String dataJson; // 自定义字段
    /**
     * Declared as ArrayList rather than List, so setTags accepts only an ArrayList. It starts as
     * null, not as an empty list, and getTags hands back the same list object.
     */
    private ArrayList<Tag> tags;
    /**
     * Null until setAttachments is called. The getter returns this same list, so changes made
     * through it show up in this object and in toString.
     */
    private List<MediaResource> attachments; // 附件列表
    /**
     * The field is named isChoose, but the accessors are isChoose and setChoose, so bean
     * introspection sees a property called choose. Tools that read fields and tools that read
     * accessors will therefore use different names for the same value.
     */
    private boolean isChoose; // 是否被选中

    /**
     * Nested object kept by reference. Serializing this asset serializes it too, which succeeds
     * only if its class is Serializable.
     */
    private HomePageReportRepairModel reportRepairInformation;//维修相关信息

    /**
     * Same naming split as isChoose: the accessors isShowOverUse and setShowOverUse give a bean
     * property named showOverUse.
     */
    private boolean isShowOverUse;//是否显示超量使用图标
    /**
     * The field has no is prefix, so the field name and the bean property from isReverting are
     * both reverting.
     */
    private boolean reverting;//是否为退库中的资产

    public int getId() {
        return id;
    }

    /**
     * Like every setter in this class, stores the argument exactly as given, with no null, range
     * or duplicate check.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public long getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(long assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public String getAssetTypeCode() {
        return assetTypeCode;
    }

    public void setAssetTypeCode(String assetTypeCode) {
        this.assetTypeCode = assetTypeCode;
    }

    public String getAssetTypeName() {
        return assetTypeName;
    }

    public void setAssetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public long getUseCompanyId() {
        return useCompanyId;
    }

    public void setUseCompanyId(long useCompanyId) {
        this.useCompanyId = useCompanyId;
    }

    public String getUseCompanyCode() {
        return useCompanyCode;
    }

    public void setUseCompanyCode(String useCompanyCode) {
        this.useCompanyCode = useCompanyCode;
    }

    public String getUseCompanyName() {
        return useCompanyName;
    }

    public void setUseCompanyName(String useCompanyName) {
        this.useCompanyName = useCompanyName;
    }

    /**
     * Can return null; assigning the result to a long unboxes it and throws NullPointerException
     * in that case.
     */
    public Long getUseDepartmentId() {
        return useDepartmentId;
    }

    public void setUseDepartmentId(Long useDepartmentId) {
        this.useDepartmentId = useDepartmentId;
    }

    public String getUseDepartmentCode() {
        return useDepartmentCode;
    }

    public void setUseDepartmentCode(String useDepartmentCode) {
        this.useDepartmentCode = useDepartmentCode;
    }

    public String getUseDepartmentName() {
        return useDepartmentName;
    }

    public void setUseDepartmentName(String useDepartmentName) {
        this.useDepartmentName = useDepartmentName;
    }

    public String getUserEmployeeId() {
        return userEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        this.userEmployeeId = userEmployeeId;
    }

    public String getUserEmployeeCode() {
        return userEmployeeCode;
    }

    public void setUserEmployeeCode(String userEmployeeCode) {
        this.userEmployeeCode = userEmployeeCode;
    }

    public String getUserEmployeeName() {
        return userEmployeeName;
    }

    public void setUserEmployeeName(String userEmployeeName) {
        this.userEmployeeName = userEmployeeName;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public long getOwnCompanyId() {
        return ownCompanyId;
    }

    public void setOwnCompanyId(long ownCompanyId) {
        this.ownCompanyId = ownCompanyId;
    }

    public String getOwnCompanyCode() {
        return ownCompanyCode;
    }

    public void setOwnCompanyCode(String ownCompanyCode) {
        this.ownCompanyCode = ownCompanyCode;
    }

    public String getOwnCompanyName() {
        return ownCompanyName;
    }

    public void setOwnCompanyName(String ownCompanyName) {
        this.ownCompanyName = ownCompanyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public long getPurchasedDate() {
        return purchasedDate;
    }

    public void setPurchasedDate(long purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(long lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public int getLastModifyUserId() {
        return lastModifyUserId;
    }

    public void setLastModifyUserId(int lastModifyUserId) {
        this.lastModifyUserId = lastModifyUserId;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getServiceLife() {
        return serviceLife;
    }

    public void setServiceLife(int serviceLife) {
        this.serviceLife = serviceLife;
    }

    public long getSupervisorId() {
        return supervisorId;
    }

    public void setSupervisorId(long supervisorId) {
        this.supervisorId = supervisorId;
    }

    public long getSource() {
        return source;
    }

    public void setSource(long source) {
        this.source = source;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * Only reports the stored flag; setting it to true does not remove the instance from any list
     * or change equality.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendorContacts() {
        return vendorContacts;
    }

    public void setVendorContacts(String vendorContacts) {
        this.vendorContacts = vendorContacts;
    }

    public String getVendorPhoneNumber() {
        return vendorPhoneNumber;
    }

    public void setVendorPhoneNumber(String vendorPhoneNumber) {
        this.vendorPhoneNumber = vendorPhoneNumber;
    }

    public Long getMaintainer() {
        return maintainer;
    }

    public void setMaintainer(Long maintainer) {
        this.maintainer = maintainer;
    }

    public String getMaintainerName() {
        return maintainerName;
    }

    public void setMaintainerName(String maintainerName) {
        this.maintainerName = maintainerName;
    }

    /**
     * Returns null when no expiry date was set.
     */
    public Long getMaintenanceExpiredDate() {
        return maintenanceExpiredDate;
    }

    public void setMaintenanceExpiredDate(Long maintenanceExpiredDate) {
        this.maintenanceExpiredDate = maintenanceExpiredDate;
    }

    public String getMaintenanceMemo() {
        return maintenanceMemo;
    }

    public void setMaintenanceMemo(String maintenanceMemo) {
        this.maintenanceMemo = maintenanceMemo;
    }

    /**
     * Custom fields are kept as raw JSON text; nothing here parses or validates it.
     */
    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public Long getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(Long specificationId) {
        this.specificationId = specificationId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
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

    public Integer getIncludedInBill() {
        return includedInBill;
    }

    public void setIncludedInBill(Integer includedInBill) {
        this.includedInBill = includedInBill;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Can drop the this. prefix because the parameter is named choose and does not shadow the
     * field isChoose.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getUserEmployeeNo() {
        return userEmployeeNo;
    }

    public void setUserEmployeeNo(String userEmployeeNo) {
        this.userEmployeeNo = userEmployeeNo;
    }

    public long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public int getRepairStatus() {
        return repairStatus;
    }

    public void setRepairStatus(int repairStatus) {
        this.repairStatus = repairStatus;
    }

    public boolean isReverting() {
        return reverting;
    }

    public void setReverting(boolean reverting) {
        this.reverting = reverting;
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

    public String getDistrictHierarchy() {
        return districtHierarchy;
    }

    public void setDistrictHierarchy(String districtHierarchy) {
        this.districtHierarchy = districtHierarchy;
    }

    public String getAssetTypeHierarchy() {
        return assetTypeHierarchy;
    }

    public void setAssetTypeHierarchy(String assetTypeHierarchy) {
        this.assetTypeHierarchy = assetTypeHierarchy;
    }

    public String getUseCompanyHierarchy() {
        return useCompanyHierarchy;
    }

    public void setUseCompanyHierarchy(String useCompanyHierarchy) {
        this.useCompanyHierarchy = useCompanyHierarchy;
    }

    public String getUseDepartmentHierarchy() {
        return useDepartmentHierarchy;
    }

    public void setUseDepartmentHierarchy(String useDepartmentHierarchy) {
        this.useDepartmentHierarchy = useDepartmentHierarchy;
    }

    public String getOwnCompanyHierarchy() {
        return ownCompanyHierarchy;
    }

    public void setOwnCompanyHierarchy(String ownCompanyHierarchy) {
        this.ownCompanyHierarchy = ownCompanyHierarchy;
    }

    /**
     * Returns the stored reference itself, so edits to the returned object change this asset's
     * repair information.
     */
    public HomePageReportRepairModel getReportRepairInformation() {
        return reportRepairInformation;
    }

    public void setReportRepairInformation(HomePageReportRepairModel reportRepairInformation) {
        this.reportRepairInformation = reportRepairInformation;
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

    public String getSupervisorUserName() {
        return supervisorUserName;
    }

    public void setSupervisorUserName(String supervisorUserName) {
        this.supervisorUserName = supervisorUserName;
    }

    public String getMaintenancePersonUserName() {
        return maintenancePersonUserName;
    }

    public void setMaintenancePersonUserName(String maintenancePersonUserName) {
        this.maintenancePersonUserName = maintenancePersonUserName;
    }

    public List<MediaResource> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<MediaResource> attachments) {
        this.attachments = attachments;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public boolean isShowOverUse() {
        return isShowOverUse;
    }

    /**
     * Parameter showOverUse does not shadow isShowOverUse, so the plain assignment writes the
     * field.
     */
    public void setShowOverUse(boolean showOverUse) {
        isShowOverUse = showOverUse;
    }

    /**
     * Two instances are equal only when both are exactly ApplyChooseAsset and their barcodes
     * match. For example, id 1 with barcode A01 equals id 2 with barcode A01, even if every other
     * field differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ApplyChooseAsset, even with the same barcode.
        if (o == null || getClass() != o.getClass()) return false;
        ApplyChooseAsset that = (ApplyChooseAsset) o;
        // Objects.equals treats two nulls as equal, so any two instances whose barcode is null
        // compare equal to each other.
        return Objects.equals(barcode, that.barcode);
    }

    /**
     * Objects.hash(barcode) evaluates to 31 + barcode.hashCode(), or 31 when barcode is null.
     * Equal barcodes therefore always give equal hashes, which keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(barcode);
    }

    /**
     * Builds one line listing every field, with strings wrapped in single quotes. A null string
     * prints as 'null', so barcode='null' can mean either null or the text null. Repair info,
     * attachments and tags appear through their own toString, and the field order here differs
     * from the declaration order.
     */
    @Override
    public String toString() {
        return "ApplyChooseAsset{" +
                "id=" + id +
                ", barcode='" + barcode + '\'' +
                ", assetTypeId=" + assetTypeId +
                ", assetTypeCode='" + assetTypeCode + '\'' +
                ", assetTypeName='" + assetTypeName + '\'' +
                ", assetTypeHierarchy='" + assetTypeHierarchy + '\'' +
                ", name='" + name + '\'' +
                ", specs='" + specs + '\'' +
                ", sn='" + sn + '\'' +
                ", measureUnit='" + measureUnit + '\'' +
                ", amount=" + amount +
                ", useCompanyId=" + useCompanyId +
                ", useCompanyCode='" + useCompanyCode + '\'' +
                ", useCompanyName='" + useCompanyName + '\'' +
                ", useCompanyHierarchy='" + useCompanyHierarchy + '\'' +
                ", useDepartmentId=" + useDepartmentId +
                ", useDepartmentCode='" + useDepartmentCode + '\'' +
                ", useDepartmentName='" + useDepartmentName + '\'' +
                ", useDepartmentHierarchy='" + useDepartmentHierarchy + '\'' +
                ", userEmployeeId='" + userEmployeeId + '\'' +
                ", userEmployeeCode='" + userEmployeeCode + '\'' +
                ", userEmployeeNo='" + userEmployeeNo + '\'' +
                ", userEmployeeName='" + userEmployeeName + '\'' +
                ", user='" + user + '\'' +
                ", ownCompanyId=" + ownCompanyId +
                ", ownCompanyCode='" + ownCompanyCode + '\'' +
                ", ownCompanyName='" + ownCompanyName + '\'' +
                ", ownCompanyHierarchy='" + ownCompanyHierarchy + '\'' +
                ", districtId=" + districtId +
                ", districtCode='" + districtCode + '\'' +
                ", districtName='" + districtName + '\'' +
                ", districtHierarchy='" + districtHierarchy + '\'' +
                ", address='" + address + '\'' +
                ", supervisor='" + supervisor + '\'' +
                ", purchasedDate=" + purchasedDate +
                ", createdDate=" + createdDate +
                ", lastModifyDate=" + lastModifyDate +
                ", lastModifyUserId=" + lastModifyUserId +
                ", createBy=" + createBy +
                ", state=" + state +
                ", serviceLife=" + serviceLife +
                ", supervisorId=" + supervisorId +
                ", source=" + source +
                ", enterpriseId=" + enterpriseId +
                ", deleted=" + deleted +
                ", picturePath='" + picturePath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", comment='" + comment + '\'' +
                ", vendor='" + vendor + '\'' +
                ", vendorContacts='" + vendorContacts + '\'' +
                ", vendorPhoneNumber='" + vendorPhoneNumber + '\'' +
                ", maintainer=" + maintainer +
                ", maintainerName='" + maintainerName + '\'' +
                ", maintenanceExpiredDate=" + maintenanceExpiredDate +
                ", maintenanceMemo='" + maintenanceMemo + '\'' +
                ", rfid='" + rfid + '\'' +
                ", specificationId=" + specificationId +
                ", signatureStatus=" + signatureStatus +
                ", signaturePicturePath='" + signaturePicturePath + '\'' +
                ", includedInBill=" + includedInBill +
                ", repairStatus=" + repairStatus +
                ", reverting=" + reverting +
                ", creator='" + creator + '\'' +
                ", pictureMediaResourceNo='" + pictureMediaResourceNo + '\'' +
                ", thumbnailMediaResourceNo='" + thumbnailMediaResourceNo + '\'' +
                ", supervisorUserName='" + supervisorUserName + '\'' +
                ", maintenancePersonUserName='" + maintenancePersonUserName + '\'' +
                ", dataJson='" + dataJson + '\'' +
                ", isChoose=" + isChoose +
                ", reportRepairInformation=" + reportRepairInformation +
                ", isShowOverUse=" + isShowOverUse +
                ", attachments=" + attachments +
                ", tags=" + tags +
                '}';
    }
}
