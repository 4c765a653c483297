/*
 * A serializable, mutable bean that carries one asset line of an order or request. Its fields
 * cover the asset's identifying and descriptive data and ids that tie the line to other records:
 * other-change, transfer, maintenance-change, borrow-receipt and finance ids. It also holds a
 * snapshot of earlier values in the assetOld* and old* fields, and a matching set of destination
 * values in the in* fields. There is no logic beyond plain getters, setters and toString. Field
 * declarations are scattered among the accessors, which Java allows. The nested
 * OrderDetailExtensionField holds one named extension value for an asset and can be used on its
 * own.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * APP上的申请资产Model
 */
public class OrderAsset implements Serializable {

    /**
     * Keep this value fixed. Java serialization rejects a stream whose recorded serialVersionUID
     * differs from the class's, throwing InvalidClassException. With it pinned, fields added later
     * are read back as their default values from data written before they existed.
     */
    private static final long serialVersionUID = -5235865053716878423L;

    /**
     * 领用单ID
     */
    private Integer id;

    /**
     * 资产ID
     */
    private Integer assetId;

    /**
     * 转移属性单id
     */
    private Integer assetOtherChangeId;

    /**
     * 调拨单id
     */
    private Long assetTransferId;

    /**
     * 资产调拨状态
     */
    private Integer tranStatus;


    /**
     * 请求/领用资产状态存储(原状态)
     */
    private Double assetOldAmount;
    /**
     * The remaining pre-change snapshot fields. The old money value is kept as a String, while
     * both amounts are Double, so callers comparing old and new money must parse it themselves.
     */
    private String assetOldOwnCompanyName;
    private String assetOldMoney;
    private String assetOldSpecs;
    /**
     * This Long id pairs with inUseDepartmentCode below and inUseDepartmentName further down.
     * Together they form the destination department triple, read through getInUseDepartId rather
     * than an InUseDepartmentId-style name.
     */
    private Long inUseDepartId;
    private String inUseDepartmentCode;

    public String getAssetOldSpecs() {
        return assetOldSpecs;
    }

    public void setAssetOldSpecs(String assetOldSpecs) {
        this.assetOldSpecs = assetOldSpecs;
    }

    /**
     * These accessors come before the field they read (declared just below). Declaration order
     * inside a class has no effect on behaviour here.
     */
    public Long getAssetFinanceId() {
        return assetFinanceId;
    }

    public void setAssetFinanceId(Long assetFinanceId) {
        this.assetFinanceId = assetFinanceId;
    }

    private Long assetFinanceId;

    /**
     * 资产条形码编号
     */
    private String barcode;
    /**
     * 资产名称
     */
    private String name;
    /**
     * sn码
     */
    private String sn;

    /**
     * 规格
     */
    private String specs;

    /**
     * 规格id
     */
    private Long specsId;
    /**
     * 所有公司ID
     */
    private Long ownCompanyId;
    /**
     * 所有公司编号
     */
    private String ownCompanyCode;
    /**
     * 所有公司名称
     */
    private String ownCompanyName;
    /**
     * 使用公司ID
     */
    private Long useCompanyId;
    /**
     * 使用公司编号
     */
    private String useCompanyCode;
    /**
     * 使用公司名称
     */
    private String useCompanyName;
    /**
     * 使用部门ID
     */
    private Long useDepartmentId;
    /**
     * 使用部门编号
     */
    private String useDepartmentCode;
    /**
     * 使用部门名称
     */
    private String useDepartmentName;
    /**
     * 存放地点
     */
    private String address;
    /**
     * 计量单位
     */
    private String measureUnit;
    /**
     * 资产科目ID
     */
    private Long assetTypeId;
    /**
     * 资产科目编号
     */
    private String assetTypeCode;
    /**
     * 资产科目名称
     */
    private String assetType;
    /**
     * 数量,订单应领数量
     */
    private Double amount;
    /**
     * 地区
     */
    private Long districtId;

    /**
     * districtId, districtCode and district are set independently. Nothing keeps the id, code and
     * display name consistent, so a caller changing one must update the others.
     */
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

    /**
     * Reads inDistrictId, declared much further down next to inDistrictCode. It is the destination
     * counterpart of districtId.
     */
    public Long getInDistrictId() {
        return inDistrictId;
    }

    public void setInDistrictId(Long inDistrictId) {
        this.inDistrictId = inDistrictId;
    }

    private String district;


    /**
     * 地区code
     */
    private String districtCode;
    /**
     * 原始图片存放地址
     */
    private String picturePath;
    /**
     * 缩略图片地址
     */
    private String thumbnailPath;
    /**
     * 老资产条码id
     */
    private String applyBarcode;
    /**
     * 拟领用人ID
     */
    private String userEmployeeId;
    /**
     * 拟领用人工号
     */
    private String userEmployeeNo;
    /**
     * 拟领用人名称
     */
    private String userEmployeeName;
    /**
     * 归还时候单号
     */
    private Long borrowReceiptId;
    /**
     * 预计使用期限
     */
    private Integer serviceLife;

    /**
     * source is a primitive int, so an unset instance reports 0 rather than null, unlike the boxed
     * Long and Integer fields. Code reading it cannot tell 'never set' from an explicit 0.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * purchaseDate and purchasedDate are two separate Long fields. Setting one never touches the
     * other, and either may be null.
     */
    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Long getPurchasedDate() {
        return purchasedDate;
    }

    public void setPurchasedDate(Long purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    /**采购日期，购买日期，来源*/
    private Long purchaseDate;
    private Long purchasedDate;
    /**
     * Primitive int, so it serialises and prints as 0 when unset. Its human-readable label is held
     * separately in sourceName, and the two are not linked.
     */
    private int source;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Free text that accompanies the numeric source. Nothing derives it from source or checks it
     * against source.
     */
    private String sourceName;
    /**
     * 申请原因
     */
    private String comment;

    /**
     * 维修更换人
     */
    private Long oldMaintenancePersonId;
    /**
     * Snapshot of the earlier maintenance details, stored next to oldMaintenancePersonId above.
     * oldMaintenanceExpiredDate is a Long like the other date fields in this class.
     */
    private String oldProvider;
    private String oldMaintenancePerson;
    private String oldMaintenancePersonUserName;
    private String oldProviderLinker;
    private String oldContactWay;
    private String oldMaintenanceMemo;
    private Long oldMaintenanceExpiredDate;
    /**
     * The supervisor id, display name and user name are three independent fields, and none of the
     * setters fills in the others.
     */
    private String supervisor;
    private String supervisorUserName;
    private Long supervisorId;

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

    public Long getSupervisorId() {
        return supervisorId;
    }

    public void setSupervisorId(Long supervisorId) {
        this.supervisorId = supervisorId;
    }



    /**
     * 维修变更单ID
     * @return
     */
    public Integer getAssetMaintenanceChangeId() {
        return assetMaintenanceChangeId;
    }

    public void setAssetMaintenanceChangeId(Integer assetMaintenanceChangeId) {
        this.assetMaintenanceChangeId = assetMaintenanceChangeId;
    }

    /**
     * Integer, while assetTransferId is Long and assetOtherChangeId is Integer. The id fields do
     * not share one boxed type, so callers must match the type of the specific field when copying
     * ids between them.
     */
    private Integer assetMaintenanceChangeId;

    public Long getOldMaintenancePersonId() {
        return oldMaintenancePersonId;
    }

    public void setOldMaintenancePersonId(Long oldMaintenancePersonId) {
        this.oldMaintenancePersonId = oldMaintenancePersonId;
    }

    public String getOldProvider() {
        return oldProvider;
    }

    public void setOldProvider(String oldProvider) {
        this.oldProvider = oldProvider;
    }

    public String getOldMaintenancePerson() {
        return oldMaintenancePerson;
    }

    public void setOldMaintenancePerson(String oldMaintenancePerson) {
        this.oldMaintenancePerson = oldMaintenancePerson;
    }

    public String getOldMaintenancePersonUserName() {
        return oldMaintenancePersonUserName;
    }

    public void setOldMaintenancePersonUserName(String oldMaintenancePersonUserName) {
        this.oldMaintenancePersonUserName = oldMaintenancePersonUserName;
    }

    public Long getOldMaintenanceExpiredDate() {
        return oldMaintenanceExpiredDate;
    }

    public void setOldMaintenanceExpiredDate(Long oldMaintenanceExpiredDate) {
        this.oldMaintenanceExpiredDate = oldMaintenanceExpiredDate;
    }

    public String getOldProviderLinker() {
        return oldProviderLinker;
    }

    public void setOldProviderLinker(String oldProviderLinker) {
        this.oldProviderLinker = oldProviderLinker;
    }

    public String getOldContactWay() {
        return oldContactWay;
    }

    public void setOldContactWay(String oldContactWay) {
        this.oldContactWay = oldContactWay;
    }

    public String getOldMaintenanceMemo() {
        return oldMaintenanceMemo;
    }

    public void setOldMaintenanceMemo(String oldMaintenanceMemo) {
        this.oldMaintenanceMemo = oldMaintenanceMemo;
    }

    /**
     * Boxed Integer, so null means unset. Code that unboxes it into an int throws
     * NullPointerException on a fresh instance.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAssetId() {
        return assetId;
    }

    public void setAssetId(Integer assetId) {
        this.assetId = assetId;
    }

    public Integer getAssetOtherChangeId() {
        return assetOtherChangeId;
    }

    public void setAssetOtherChangeId(Integer assetOtherChangeId) {
        this.assetOtherChangeId = assetOtherChangeId;
    }

    public Long getAssetTransferId() {
        return assetTransferId;
    }

    public void setAssetTransferId(Long assetTransferId) {
        this.assetTransferId = assetTransferId;
    }

    /**
     * Boxed Integer, so null is possible when no status has been assigned. Its meaning is not
     * defined in this class.
     */
    public Integer getTranStatus() {
        return tranStatus;
    }

    public void setTranStatus(Integer tranStatus) {
        this.tranStatus = tranStatus;
    }

    public String getUseDepartmentName() {
        return useDepartmentName;
    }

    public void setUseDepartmentName(String useDepartmentName) {
        this.useDepartmentName = useDepartmentName;
    }

    /**
     * 标识是否为新添加的
     **/
    private boolean isInit = true;

    public String getAssetOldOwnCompanyName() {
        return assetOldOwnCompanyName;
    }

    public void setAssetOldOwnCompanyName(String assetOldOwnCompanyName) {
        this.assetOldOwnCompanyName = assetOldOwnCompanyName;
    }

    /**
     * Double, the same type as amount, so the old and current quantities can be compared directly
     * once both are non-null.
     */
    public Double getAssetOldAmount() {
        return assetOldAmount;
    }

    public void setAssetOldAmount(Double assetOldAmount) {
        this.assetOldAmount = assetOldAmount;
    }

    public String getAssetOldMoney() {
        return assetOldMoney;
    }

    public void setAssetOldMoney(String assetOldMoney) {
        this.assetOldMoney = assetOldMoney;
    }

    /**
     * Returns the destination department id stored in inUseDepartId.
     */
    public Long getInUseDepartId() {
        return inUseDepartId;
    }

    public void setInUseDepartId(Long inUseDepartId) {
        this.inUseDepartId = inUseDepartId;
    }

    public String getInAddress() {
        return inAddress;
    }

    public void setInAddress(String inAddress) {
        this.inAddress = inAddress;
    }

    public String getInDistrict() {
        return inDistrict;
    }

    public void setInDistrict(String inDistrict) {
        this.inDistrict = inDistrict;
    }

    public Long getInDate() {
        return inDate;
    }

    public void setInDate(Long inDate) {
        this.inDate = inDate;
    }

    public String getInUserEmployeeName() {
        return inUserEmployeeName;
    }

    public void setInUserEmployeeName(String inUserEmployeeName) {
        this.inUserEmployeeName = inUserEmployeeName;
    }

    /**
     * 资产调拨的搜索字段
     */
    private String inAddress;
    /**
     * The in* fields hold the destination location, date and employee. Each is set independently
     * of its counterpart without the prefix: address, district, userEmployeeName and the others.
     */
    private String inDistrict;
    private Long inDate;
    private String inUserEmployeeName;

    public String getInUserEmployeeId() {
        return inUserEmployeeId;
    }

    public void setInUserEmployeeId(String inUserEmployeeId) {
        this.inUserEmployeeId = inUserEmployeeId;
    }

    private String inUserEmployeeId;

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

    public Long getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(Long assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public Long getOwnCompanyId() {
        return ownCompanyId;
    }

    public void setOwnCompanyId(Long ownCompanyId) {
        this.ownCompanyId = ownCompanyId;
    }

    /**
     * Reads the name field declared just below. It completes the inUseDepart* trio with
     * inUseDepartId and inUseDepartmentCode.
     */
    public String getInUseDepartmentName() {
        return inUseDepartmentName;
    }

    public void setInUseDepartmentName(String inUseDepartmentName) {
        this.inUseDepartmentName = inUseDepartmentName;
    }

    public String getOwnCompanyCode() {
        return ownCompanyCode;
    }

    public void setOwnCompanyCode(String ownCompanyCode) {
        this.ownCompanyCode = ownCompanyCode;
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

    public String getAssetTypeCode() {
        return assetTypeCode;
    }

    public void setAssetTypeCode(String assetTypeCode) {
        this.assetTypeCode = assetTypeCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    private String inUseDepartmentName;

    /**
     * The field is initialised to true, so every newly constructed instance reports true until
     * setInit(false) is called. JavaBeans-style introspection exposes this pair as a boolean
     * property named "init", while tools that read fields directly see "isInit".
     */
    public boolean isInit() {
        return isInit;
    }

    /**
     * The parameter is named init, so the assignment targets the field isInit without needing
     * this.
     */
    public void setInit(boolean init) {
        isInit = init;
    }

    public String getUserEmployeeId() {
        return userEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        this.userEmployeeId = userEmployeeId;
    }

    public String getUserEmployeeNo() {
        return userEmployeeNo;
    }

    public void setUserEmployeeNo(String userEmployeeNo) {
        this.userEmployeeNo = userEmployeeNo;
    }

    /**
     * isChoose has no initialiser, so it starts as false. Unlike isInit, a new instance begins
     * unselected.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getInUseDepartmentCode() {
        return inUseDepartmentCode;
    }

    public void setInUseDepartmentCode(String inUseDepartmentCode) {
        this.inUseDepartmentCode = inUseDepartmentCode;
    }

    public String getInDistrictCode() {
        return inDistrictCode;
    }

    public void setInDistrictCode(String inDistrictCode) {
        this.inDistrictCode = inDistrictCode;
    }

    /**
     * Together with inDistrictId on the next line, these are the destination equivalents of
     * districtCode and districtId.
     */
    private String inDistrictCode;

    private Long inDistrictId;

    public String getInUserEmployeeNo() {
        return inUserEmployeeNo;
    }

    public void setInUserEmployeeNo(String inUserEmployeeNo) {
        this.inUserEmployeeNo = inUserEmployeeNo;
    }

    /**
     * Destination employee number, the counterpart of userEmployeeNo. It sits with
     * inUserEmployeeId and inUserEmployeeName.
     */
    private  String inUserEmployeeNo;

    /**
     * 是否被选中
     */
    private  boolean isChoose;


    public String getUserEmployeeName() {
        return userEmployeeName;
    }

    public void setUserEmployeeName(String userEmployeeName) {
        this.userEmployeeName = userEmployeeName;
    }

    /**
     * Boxed Long, so null when the line has no linked receipt.
     */
    public Long getBorrowReceiptId() {
        return borrowReceiptId;
    }

    public void setBorrowReceiptId(Long borrowReceiptId) {
        this.borrowReceiptId = borrowReceiptId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getApplyBarcode() {
        return applyBarcode;
    }

    public void setApplyBarcode(String applyBarcode) {
        this.applyBarcode = applyBarcode;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public Long getSpecsId() {
        return specsId;
    }

    public void setSpecsId(Long specsId) {
        this.specsId = specsId;
    }

    public String getOwnCompanyName() {
        return ownCompanyName;
    }

    public void setOwnCompanyName(String ownCompanyName) {
        this.ownCompanyName = ownCompanyName;
    }

    public String getUseCompanyName() {
        return useCompanyName;
    }

    public void setUseCompanyName(String useCompanyName) {
        this.useCompanyName = useCompanyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    /**
     * Boxed Double, so it can be null. Arithmetic on it must check for null first, or unboxing
     * throws NullPointerException.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * Boxed Integer, so null when no service life was given. No unit is fixed by this class.
     */
    public Integer getServiceLife() {
        return serviceLife;
    }

    public void setServiceLife(Integer serviceLife) {
        this.serviceLife = serviceLife;
    }

    /**
     * Starts as false. The boolean accessors below follow the same is/set naming as isInit and
     * isChoose, so bean introspection names the property "showOverUse".
     */
    private boolean isShowOverUse;

    public boolean isShowOverUse() {
        return isShowOverUse;
    }

    public void setShowOverUse(boolean showOverUse) {
        isShowOverUse = showOverUse;
    }


    /**
     * Prints every instance field, but not the static serialVersionUID. A field added to the class
     * must be appended here by hand, or it will be left out of logs.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and other values are not. A null name prints
        // as name='null', while a null id prints as id=null, so the quotes do not show whether a
        // string was null. Primitives such as source print their defaults, for example source=0
        // and isChoose=false.
        return "OrderAsset{" +
                "id=" + id +
                ", barcode='" + barcode + '\'' +
                ", name='" + name + '\'' +
                ", sn='" + sn + '\'' +
                ", specs='" + specs + '\'' +
                ", specsId=" + specsId +
                ", ownCompanyId=" + ownCompanyId +
                ", ownCompanyCode='" + ownCompanyCode + '\'' +
                ", ownCompanyName='" + ownCompanyName + '\'' +
                ", useCompanyId=" + useCompanyId +
                ", useCompanyCode='" + useCompanyCode + '\'' +
                ", useCompanyName='" + useCompanyName + '\'' +
                ", useDepartmentId=" + useDepartmentId +
                ", useDepartmentCode='" + useDepartmentCode + '\'' +
                ", useDepartmentName='" + useDepartmentName + '\'' +
                ", address='" + address + '\'' +
                ", measureUnit='" + measureUnit + '\'' +
                ", assetTypeId=" + assetTypeId +
                ", assetTypeCode='" + assetTypeCode + '\'' +
                ", assetType='" + assetType + '\'' +
                ", amount=" + amount +
                ", districtId=" + districtId +
                ", districtCode='" + districtCode + '\'' +
                ", district='" + district + '\'' +
                ", picturePath='" + picturePath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", applyBarcode='" + applyBarcode + '\'' +
                ", userEmployeeId='" + userEmployeeId + '\'' +
                ", userEmployeeNo='" + userEmployeeNo + '\'' +
                ", userEmployeeName='" + userEmployeeName + '\'' +
                ", borrowReceiptId=" + borrowReceiptId +
                ", serviceLife=" + serviceLife +
                ", purchaseDate=" + purchaseDate +
                ", purchasedDate=" + purchasedDate +
                ", comment='" + comment + '\'' +
                ", assetMaintenanceChangeId=" + assetMaintenanceChangeId +
                ", oldProvider='" + oldProvider + '\'' +
                ", oldMaintenancePersonId=" + oldMaintenancePersonId +
                ", oldMaintenancePerson='" + oldMaintenancePerson + '\'' +
                ", oldMaintenancePersonUserName='" + oldMaintenancePersonUserName + '\'' +
                ", oldProviderLinker='" + oldProviderLinker + '\'' +
                ", oldContactWay='" + oldContactWay + '\'' +
                ", oldMaintenanceMemo='" + oldMaintenanceMemo + '\'' +
                ", oldMaintenanceExpiredDate=" + oldMaintenanceExpiredDate +
                ", assetId=" + assetId +
                ", assetOtherChangeId=" + assetOtherChangeId +
                ", supervisorId=" + supervisorId +
                ", supervisor='" + supervisor + '\'' +
                ", supervisorUserName='" + supervisorUserName + '\'' +
                ", source=" + source +
                ", sourceName='" + sourceName + '\'' +
                ", assetOldSpecs='" + assetOldSpecs + '\'' +
                ", assetTransferId=" + assetTransferId +
                ", tranStatus=" + tranStatus +
                ", assetOldMoney='" + assetOldMoney + '\'' +
                ", inUseDepartId=" + inUseDepartId +
                ", inUseDepartmentCode='" + inUseDepartmentCode + '\'' +
                ", inUseDepartmentName='" + inUseDepartmentName + '\'' +
                ", inDistrictId=" + inDistrictId +
                ", inDistrictCode='" + inDistrictCode + '\'' +
                ", inAddress='" + inAddress + '\'' +
                ", inDistrict='" + inDistrict + '\'' +
                ", inDate=" + inDate +
                ", inUserEmployeeId='" + inUserEmployeeId + '\'' +
                ", inUserEmployeeNo='" + inUserEmployeeNo + '\'' +
                ", inUserEmployeeName='" + inUserEmployeeName + '\'' +
                ", isInit=" + isInit +
                ", assetFinanceId=" + assetFinanceId +
                ", assetOldOwnCompanyName='" + assetOldOwnCompanyName + '\'' +
                ", assetOldAmount=" + assetOldAmount +
                ", isShowOverUse=" + isShowOverUse +
                ", isChoose=" + isChoose +
                '}';
    }

    /**
     * Static nested, so it holds no reference to an enclosing OrderAsset and can be created and
     * serialised alone. It does not declare its own serialVersionUID, so the JVM computes one from
     * the class shape.
     */
    public static class OrderDetailExtensionField implements Serializable {
        /**
         * This assetId is Long, while the outer class's assetId is Integer. Copying between them
         * needs an explicit conversion, and an Integer-to-Long copy must handle null before
         * calling longValue.
         */
        private Long assetId;
        private Long assetTypeId;
        private String name;
        private String value;
        /**
         * Primitive int, so it defaults to 0. What each value of fieldAreaType means is not
         * defined here.
         */
        private int fieldAreaType;
        /**
         * Defaults to false, so an extension field is optional unless setRequired(true) is called.
         * Nothing in this class enforces a non-empty value when required is true.
         */
        private boolean required;
        /**
         * Primitive long, unlike the boxed assetId and assetTypeId, so an unset instance reports 0
         * rather than null.
         */
        private long extensionFieldId;

        public Long getAssetId() {
            return assetId;
        }

        public void setAssetId(Long assetId) {
            this.assetId = assetId;
        }

        public Long getAssetTypeId() {
            return assetTypeId;
        }

        public void setAssetTypeId(Long assetTypeId) {
            this.assetTypeId = assetTypeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getFieldAreaType() {
            return fieldAreaType;
        }

        public void setFieldAreaType(int fieldAreaType) {
            this.fieldAreaType = fieldAreaType;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public long getExtensionFieldId() {
            return extensionFieldId;
        }

        public void setExtensionFieldId(long extensionFieldId) {
            this.extensionFieldId = extensionFieldId;
        }

        /**
         * Lists all seven fields of the nested class. name and value are quoted the same way as in
         * the outer toString, so a null value prints as value='null'.
         */
        @Override
        public String toString() {
            return "OrderDetailExtensionField{" +
                    "assetId=" + assetId +
                    ", assetTypeId=" + assetTypeId +
                    ", name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    ", fieldAreaType=" + fieldAreaType +
                    ", required=" + required +
                    ", extensionFieldId=" + extensionFieldId +
                    '}';
        }
    }
}
