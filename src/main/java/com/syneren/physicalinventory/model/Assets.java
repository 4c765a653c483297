/*
 * Holds one asset record of an inventory count, both as the Gson-mapped shape of the server's JSON
 * and as a Serializable object. Most fields come in two groups. One holds the asset's recorded
 * values: name, companies, departments, location, user, type and purchase date. The other holds
 * the revised values entered during the count, several of which carry both an id and a display
 * name, plus a matching code. The remaining fields are local bookkeeping: change and upload flags,
 * picture paths, object keys and media numbers, scan and RFID state, and the asset's status within
 * an order. Behaviour is limited to accessors and a toString that renders fields as name=value
 * pairs.
 */
package com.syneren.physicalinventory.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**

 * description: 用于请求和保存的资产类实体数据类，与数据库一一对应
 */
public class Assets implements Serializable {

    /**
     * Fixed so that Java serialization treats instances written and read with this class shape as
     * compatible. Changing it makes ObjectInputStream reject previously serialized instances with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 1114143064043013634L;
    private Long assetsId;//表id
    /**
     * Gson reads this from either "Id" or "id" and writes it back as "Id". As a primitive long it
     * stays 0 when neither key is present, so a parsed 0 cannot be told apart from a missing id.
     */
    @SerializedName(alternate = {"id"}, value = "Id")
    private long Id;//资产id
    /**
     * Primitive int filled from "inventoryId". An absent key leaves 0. A JSON number outside the
     * int range makes Gson fail the parse instead of truncating it.
     */
    @SerializedName("inventoryId")
    private int CheckId;//订单id

    /**
     * Unannotated fields such as this one use their own Java name as the JSON key under Gson's
     * default naming, here "downUserId". Renaming such a field therefore changes the wire format.
     */
    private int downUserId;//下载盘点资产用户id
    /**
     * Filled from the JSON key "inventoryName". The accessors keep the Java name, so code reading
     * getCheckCompanyNumber receives whatever the server sent as inventoryName.
     */
    @SerializedName("inventoryName")
    private String CheckCompanyNumber;//盘点单号
    /**
     * Recorded owning company name from "ownCompanyName". The value entered during the count is
     * kept separately in CheckOwnCompanyId and CheckOwnCompanyName, so setting one group never
     * changes the other.
     */
    @SerializedName("ownCompanyName")
    private String CheckCompany;//资产所属公司
    /**
     * Filled from "submittedSupervisor". The matching numeric user id is carried in
     * submittedSupervisorId further down, not in this object's CheckManagerId.
     */
    @SerializedName("submittedSupervisor")
    private String CheckPerson;//盘点人
    @SerializedName("name")
    private String AssetName;//资产名称
    @SerializedName("barcode")
    private String Barcode;//资产条码
    /**
     * No annotation, so the key is "AssetCode", capitalised like the field. It sits apart from the
     * lower-case keys most neighbouring fields map to.
     */
    private String AssetCode;//固定资产编号
    @SerializedName("specification")
    private String Specs;//规格型号
    /**
     * Recorded use company name, taken from the key "useCompanyName" despite the field name. Its
     * id partner, useCompanyId, is a String, while the revised id CheckUseCompanyId is a Long, so
     * copying between them needs an explicit conversion.
     */
    @SerializedName("useCompanyName")
    private String ManageDepartment;//使用单位/使用管理单位（assets表）
    @SerializedName("measureUnit")
    private String MeasureUnit;//计量单位
    @SerializedName("supervisor")
    private String Manager;//管理人
    @SerializedName("useDepartmentName")
    private String UseDepartment;//使用部门
    /**
     * Kept as a String even though it holds an id, so "" and null are both possible and no numeric
     * check is applied.
     */
    @SerializedName("useCompanyId")
    private String useCompanyId;//使用单位id
    /**
     * Recorded storage place from "district". The revised counterparts are CheckAddressTypeId and
     * CheckAddressType (from revisedDistrictId and revisedDistrictName) and revisedDistrictCode.
     */
    @SerializedName("district")
    private String AddressType;//存放地点
    @SerializedName("address")
    private String Address;//详细地址
    @SerializedName("assetTypeName")
    private String AssetType;//设备类型
    @SerializedName("sn")
    private String SNNo;//SN号
    /**
     * Unannotated, so Gson uses the key "UserEmployeeId". The revised counterpart
     * CheckUserEmployeeId comes from "revisedUserEmployeeId" instead.
     */
    private String UserEmployeeId;//使用人工号（非资产那边接口字段）
    @SerializedName("userEmployeeName")
    private String User;//使用人
    /**
     * Purchase date kept as raw text. No parsing or format check happens here, so any string the
     * server or a setter supplies is stored as is.
     */
    @SerializedName("purchasedDate")
    private String BuyDate;//购买日期
    @SerializedName("assetThumbnailPath")
    private String AssetThumbPath;//缩略图路径
    @SerializedName("assetPicturePath")
    private String AssetPicPath;//盘点前图片
    /**
     * A String, not a boolean, so any comparison must match the exact text the server sends. No
     * constant for it is defined in this class.
     */
    @SerializedName("changeState")
    private String ChangeState;//是否处于异动中
    /**
     * This and ActualCheckAmount are unannotated primitive ints, using the keys "PaperAmount" and
     * "ActualCheckAmount". Both default to 0. No relation between them, such as a difference or a
     * limit, is enforced here.
     */
    private int PaperAmount;//资产账面数量
    private int ActualCheckAmount;// 实际盘点数量
    @SerializedName("comment")
    private String Comment;//备注
    /**
     * Kept as a String even though its note calls it a timestamp, unlike updatedTime, which is a
     * Long. Any arithmetic or comparison needs a parse first.
     */
    @SerializedName("inventoryDate")
    private String CheckDate;//盘点日期（修改项 非审核服务接口返回字段）（时间戳）
    /**
     * Primitive int from "inventoryState". An absent key gives 0, and no range of states is
     * checked by the setter.
     */
    @SerializedName("inventoryState")
    private int CheckState;//盘点状态
    /**
     * This field, AssetPicUrl and AssetThumbUrl carry no annotation. Gson therefore sends and
     * expects the keys "AssetPic", "AssetPicUrl" and "AssetThumbUrl" exactly as spelled here.
     */
    private String AssetPic;//盘点图片（修改项）,
    private String AssetPicUrl;//图片地址
    private String AssetThumbUrl;//非资产接口字段
    /**
     * isChange and isUpload are ints used as flags. Their setters accept any int, so nothing
     * limits them to 0 and 1.
     */
    private int isChange;//该资产是否被修改
    private int isUpload;//该资产是否被上传
    /**
     * The revised ids from here down are boxed Longs, so an absent JSON key leaves null. The
     * primitive ids above fall back to 0 instead.
     */
    @SerializedName("revisedAssetTypeId")
    private Long CheckAssetTypeId;//设备类型(盘点修改用)
    @SerializedName("revisedAssetTypeName")
    private String CheckAssetTypeName;//设备类型(盘点修改用)
    @SerializedName("revisedPurchasedDate")
    private String CheckBuyDate;//购买日期(盘点修改用)
    @SerializedName("revisedOwnCompanyId")
    private Long CheckOwnCompanyId;//资产所属公司（修改项）
    @SerializedName("revisedOwnCompanyName")
    private String CheckOwnCompanyName;//资产所属公司（修改项）
    @SerializedName("revisedDistrictId")
    private Long CheckAddressTypeId;//存放地点
    @SerializedName("revisedDistrictName")
    private String CheckAddressType;//存放地点
    @SerializedName("revisedUseCompanyId")
    private Long CheckUseCompanyId;//盘点单位/使用管理单位（修改项）
    /**
     * Filled from "revisedUseCompanyName". Its Java name follows the recorded ManageDepartment
     * field, which it pairs with, rather than the use company naming of CheckUseCompanyId.
     */
    @SerializedName("revisedUseCompanyName")
    private String CheckManageDepartment;//盘点单位/使用管理单位（修改项）
    @SerializedName("revisedUseDepartmentId")
    private Long CheckUseDepartmentId;//盘点部门(修改项)

    @SerializedName("revisedUseDepartmentName")
    private String CheckUseDepartment;//盘点部门(修改项)
    @SerializedName("revisedAddress")
    private String CheckAddress;//存放详细地址
    /**
     * Unannotated, so Gson uses the key "CheckUseCompanyName". The server's
     * "revisedUseCompanyName" lands in CheckManageDepartment instead, so this field and that one
     * can hold different values.
     */
    private String CheckUseCompanyName;//存放单位（字段名都没后台 只有为修改字段存在 盘点单盘点的使用单位）
    @SerializedName("revisedUserEmployeeId")
    private String CheckUserEmployeeId;
    @SerializedName("revisedUserEmployeeName")
    private String CheckUser;//使用人（修改项）
    /**
     * Filled from "submittedProfitSupervisorId", although the accessors speak of a manager id. It
     * is a Long, while submittedSupervisorId is an Integer.
     */
    @SerializedName("submittedProfitSupervisorId")
    private Long CheckManagerId;//管理人id（修改项）
    /**
     * This field and CheckSource are primitive ints, so a missing "revisedServiceLife" or
     * "revisedSource" reads as 0 rather than null.
     */
    @SerializedName("revisedServiceLife")
    private int CheckUseYear;//使用年限（修改项）
    @SerializedName("revisedSource")
    private int CheckSource;//来源（修改项）
    /**
     * Int flag with accessors getIsFormOtherOrder and setIsFormOtherOrder. It is unannotated, so
     * the JSON key is "isFormOtherOrder".
     */
    private int isFormOtherOrder;//是否是别人的盘点订单
    /**
     * JSON key "isMarked". The getter is named getIsMarked, not the isIsMarked that bean-style
     * tools would expect for a boolean.
     */
    @SerializedName("isMarked")
    private boolean IsMarked;// 已经扫描

    /**
     * Filled from "rfid". The full constructor takes it as the parameter rfid.
     */
    @SerializedName("rfid")
    private String RFID;

    /**
     * The revised code fields are unannotated. Their keys equal their field names, which already
     * follow the lower-case revised naming that the annotated fields map from.
     */
    private String revisedDistrictCode;//存放地点 --区域
    private String revisedUseCompanyCode;//使用管理单位
    private String revisedUseDepartmentCode;//使用部门

    private String revisedOwnCompanyCode;//所属公司
    private String revisedAssetTypeCode;//设备类型

    private String revisedUserEmployeeNo;//使用人工号

    /**
     * Boxed Long, so null means no value was ever set; it is not coerced to 0.
     */
    private Long updatedTime;//资产修改的时间戳

    /**
     * This field and thumbnailMediaResourceNo are independent Strings. Setting the picture number
     * does not touch the thumbnail one.
     */
    private String pictureMediaResourceNo;//资产图片的 唯一标识
    private String thumbnailMediaResourceNo;//资产缩略图的 唯一标识

    /**
     * Primitive int. Nothing here ties it to PictureObjectKey being set, so the two can disagree
     * unless callers keep them in step.
     */
    private int PicUploadStatus;//image upload status, 0 no, 1 yes.

    private String PictureObjectKey;//图片 oss上的地址

    private String ThumbnailObjectKey;//缩略图 oss上的地址

    /**
     * Boxed Integer, unlike the Long used for CheckManagerId. Values above the int range cannot be
     * held here.
     */
    private Integer submittedSupervisorId;//盘点人用户id

    /**
     * Not set by the full constructor, so it stays null until setTags is called. Java
     * serialization of a non-null list requires the list and each CheckTag element to be
     * Serializable.
     */
    private List<CheckTag> tags;

    /**
     * Raw JSON text stored under the key "dataJson". This class never parses or validates it.
     */
    private String dataJson;

    /**
     * Boxed, so null is possible and matches none of the listed methods. Unboxing it into an int
     * without a null check throws a NullPointerException.
     */
    private Integer inventoryMethod;//盘点方式 1普通 2盈亏 RFID 3 盈亏 扫码

    /**
     * Boxed Double, so null when absent. Being binary floating point, values such as 0.1 are not
     * held exactly.
     */
    private Double profitAmount;//盈亏

    /**
     * Unannotated, so the JSON key is "IsRFIDCheck". Its accessors are getIsRFIDCheck and
     * setIsRFIDCheck.
     */
    private boolean IsRFIDCheck;//是否是RFID盘点

    /**
     * Not set by the full constructor, so it starts false. Its accessors are
     * isOrderUnHaveNoRealSurplus and setOrderUnHaveNoRealSurplus, while Gson uses the field name
     * itself as the key.
     */
    private boolean isOrderUnHaveNoRealSurplus;//订单没有盈亏资产

    /**
     * Not set by the full constructor, so a new instance starts at 0, the first code listed below.
     * Gson reads and writes it as "assetInOrderStatus".
     */
    private int assetInOrderStatus;//盈亏资产在这个订单的状态
    //0:初始状态(在服务器或本地 只要被限制不能显示的)
    //1:能显示的(不在其他ccnd订单中)
    //2:在自己端盘过的
    //3:在非自己端盘过的

    private boolean isUnBoundAssetRFID;//标记是否是未绑定的RFID 只用于非盈亏RFID盘点的

    /**
     * Assigns every field except tags, isOrderUnHaveNoRealSurplus, assetInOrderStatus and
     * isUnBoundAssetRFID, which keep null, false, 0 and false. The parameter order differs from
     * the field order: checkPerson comes before assetName, and checkCompany comes after barcode.
     * Many neighbouring parameters are Strings, so swapped arguments still compile.
     */
    public Assets(Long assetsId, long id, int checkId, int downUserId, String checkCompanyNumber, String checkPerson, String assetName, String barcode, String checkCompany, String assetCode, String specs, String manageDepartment, String measureUnit, String manager, String useDepartment, String useCompanyId, String addressType, String address, String assetType, String SNNo, String userEmployeeId, String user, String buyDate, String assetThumbPath, String assetPicPath, String changeState, int paperAmount, int actualCheckAmount, String comment, String checkDate, int checkState, String assetPic, String assetPicUrl, String assetThumbUrl, int isChange, int isUpload, Long checkAssetTypeId, String checkAssetTypeName, String checkBuyDate, Long checkOwnCompanyId, String checkOwnCompanyName, Long checkAddressTypeId, String checkAddressType, Long checkUseCompanyId, String checkManageDepartment, Long checkUseDepartmentId, String checkUseDepartment, String checkAddress, String checkUseCompanyName, String checkUserEmployeeId, String checkUser, Long checkManagerId, int checkUseYear, int checkSource, int isFormOtherOrder, boolean isMarked, String rfid, String revisedDistrictCode, String revisedUseCompanyCode, String revisedUseDepartmentCode, String revisedOwnCompanyCode, String revisedAssetTypeCode, String revisedUserEmployeeNo, Long updatedTime, String pictureMediaResourceNo, String thumbnailMediaResourceNo, int picUploadStatus, String pictureObjectKey, String thumbnailObjectKey, Integer submittedSupervisorId, String dataJson, Integer inventoryMethod, Double profitAmount, boolean isRfidCheck) {
        this.assetsId = assetsId;
        Id = id;
        CheckId = checkId;
        this.downUserId = downUserId;
        CheckCompanyNumber = checkCompanyNumber;
        CheckPerson = checkPerson;
        AssetName = assetName;
        Barcode = barcode;
        CheckCompany = checkCompany;
        AssetCode = assetCode;
        Specs = specs;
        ManageDepartment = manageDepartment;
        MeasureUnit = measureUnit;
        Manager = manager;
        UseDepartment = useDepartment;
        this.useCompanyId = useCompanyId;
        AddressType = addressType;
        Address = address;
        AssetType = assetType;
        this.SNNo = SNNo;
        UserEmployeeId = userEmployeeId;
        User = user;
        BuyDate = buyDate;
        AssetThumbPath = assetThumbPath;
        AssetPicPath = assetPicPath;
        ChangeState = changeState;
        PaperAmount = paperAmount;
        ActualCheckAmount = actualCheckAmount;
        Comment = comment;
        CheckDate = checkDate;
        CheckState = checkState;
        AssetPic = assetPic;
        AssetPicUrl = assetPicUrl;
        AssetThumbUrl = assetThumbUrl;
        this.isChange = isChange;
        this.isUpload = isUpload;
        CheckAssetTypeId = checkAssetTypeId;
        CheckAssetTypeName = checkAssetTypeName;
        CheckBuyDate = checkBuyDate;
        CheckOwnCompanyId = checkOwnCompanyId;
        CheckOwnCompanyName = checkOwnCompanyName;
        CheckAddressTypeId = checkAddressTypeId;
        CheckAddressType = checkAddressType;
        CheckUseCompanyId = checkUseCompanyId;
        CheckManageDepartment = checkManageDepartment;
        CheckUseDepartmentId = checkUseDepartmentId;
        CheckUseDepartment = checkUseDepartment;
        CheckAddress = checkAddress;
        CheckUseCompanyName = checkUseCompanyName;
        CheckUserEmployeeId = checkUserEmployeeId;
        CheckUser = checkUser;
        CheckManagerId = checkManagerId;
        CheckUseYear = checkUseYear;
        CheckSource = checkSource;
        this.isFormOtherOrder = isFormOtherOrder;
        IsMarked = isMarked;
        RFID = rfid;
        this.revisedDistrictCode = revisedDistrictCode;
        this.revisedUseCompanyCode = revisedUseCompanyCode;
        this.revisedUseDepartmentCode = revisedUseDepartmentCode;
        this.revisedOwnCompanyCode = revisedOwnCompanyCode;
        this.revisedAssetTypeCode = revisedAssetTypeCode;
        this.revisedUserEmployeeNo = revisedUserEmployeeNo;
        this.updatedTime = updatedTime;
        this.pictureMediaResourceNo = pictureMediaResourceNo;
        this.thumbnailMediaResourceNo = thumbnailMediaResourceNo;
        PicUploadStatus = picUploadStatus;
        PictureObjectKey = pictureObjectKey;
        ThumbnailObjectKey = thumbnailObjectKey;
        this.submittedSupervisorId = submittedSupervisorId;
        this.dataJson = dataJson;
        this.inventoryMethod = inventoryMethod;
        this.profitAmount = profitAmount;
        IsRFIDCheck = isRfidCheck;
    }

    public String getUseCompanyId() {
        return useCompanyId;
    }

    public void setUseCompanyId(String useCompanyId) {
        this.useCompanyId = useCompanyId;
    }

    /**
     * Gson uses this no-argument constructor when building instances. Every field starts at its
     * Java default, and JSON keys then overwrite only the fields they match.
     */
    public Assets() {
    }

    public Long getAssetsId() {
        return assetsId;
    }

    public void setAssetsId(Long assetsId) {
        this.assetsId = assetsId;
    }

    /**
     * Returns the primitive id, so 0 is returned both for a real 0 and for a record parsed without
     * "Id" or "id".
     */
    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public int getCheckId() {
        return CheckId;
    }

    public void setCheckId(int checkId) {
        this.CheckId = checkId;
    }

    public int getDownUserId() {
        return downUserId;
    }

    public void setDownUserId(int downUserId) {
        this.downUserId = downUserId;
    }

    public String getCheckCompanyNumber() {
        return CheckCompanyNumber;
    }

    public void setCheckCompanyNumber(String checkCompanyNumber) {
        CheckCompanyNumber = checkCompanyNumber;
    }

    public String getCheckCompany() {
        return CheckCompany;
    }

    public void setCheckCompany(String checkCompany) {
        CheckCompany = checkCompany;
    }

    public String getCheckPerson() {
        return CheckPerson;
    }

    public void setCheckPerson(String checkPerson) {
        CheckPerson = checkPerson;
    }

    public String getAssetName() {
        return AssetName;
    }

    public void setAssetName(String assetName) {
        AssetName = assetName;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public String getAssetCode() {
        return AssetCode;
    }

    public void setAssetCode(String assetCode) {
        AssetCode = assetCode;
    }

    public String getSpecs() {
        return Specs;
    }

    public void setSpecs(String specs) {
        Specs = specs;
    }

    public String getManageDepartment() {
        return ManageDepartment;
    }

    public void setManageDepartment(String manageDepartment) {
        ManageDepartment = manageDepartment;
    }

    public String getCheckManageDepartment() {
        return CheckManageDepartment;
    }

    public void setCheckManageDepartment(String checkManageDepartment) {
        CheckManageDepartment = checkManageDepartment;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }

    public String getManager() {
        return Manager;
    }

    public void setManager(String manager) {
        Manager = manager;
    }

    public String getUseDepartment() {
        return UseDepartment;
    }

    public void setUseDepartment(String useDepartment) {
        UseDepartment = useDepartment;
    }

    public String getCheckUseDepartment() {
        return CheckUseDepartment;
    }

    public void setCheckUseDepartment(String checkUseDepartment) {
        CheckUseDepartment = checkUseDepartment;
    }

    public String getAddressType() {
        return AddressType;
    }

    public void setAddressType(String addressType) {
        AddressType = addressType;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCheckAddressType() {
        return CheckAddressType;
    }

    public void setCheckAddressType(String checkAddressType) {
        CheckAddressType = checkAddressType;
    }

    public String getCheckAddress() {
        return CheckAddress;
    }

    public void setCheckAddress(String checkAddress) {
        CheckAddress = checkAddress;
    }

    public String getUser() {
        return User;
    }

    public void setUser(String user) {
        User = user;
    }

    public String getCheckUser() {
        return CheckUser;
    }

    public void setCheckUser(String checkUser) {
        CheckUser = checkUser;
    }

    public String getAssetType() {
        return AssetType;
    }

    public void setAssetType(String assetType) {
        AssetType = assetType;
    }

    public int getPaperAmount() {
        return PaperAmount;
    }

    public void setPaperAmount(int paperAmount) {
        PaperAmount = paperAmount;
    }

    public int getActualCheckAmount() {
        return ActualCheckAmount;
    }

    public void setActualCheckAmount(int actualCheckAmount) {
        ActualCheckAmount = actualCheckAmount;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    public int getCheckState() {
        return CheckState;
    }

    public void setCheckState(int checkState) {
        CheckState = checkState;
    }

    public String getAssetPic() {
        return AssetPic;
    }

    public void setAssetPic(String assetPic) {
        AssetPic = assetPic;
    }

    public String getAssetPicUrl() {
        return AssetPicUrl;
    }

    public void setAssetPicUrl(String assetPicUrl) {
        AssetPicUrl = assetPicUrl;
    }

    /**
     * Returns the raw int flag. Callers compare it to a number themselves, since no boolean view
     * is offered.
     */
    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public Long getCheckAssetTypeId() {
        return CheckAssetTypeId;
    }

    public void setCheckAssetTypeId(Long checkAssetTypeId) {
        CheckAssetTypeId = checkAssetTypeId;
    }

    public String getCheckAssetTypeName() {
        return CheckAssetTypeName;
    }

    public void setCheckAssetTypeName(String checkAssetTypeName) {
        CheckAssetTypeName = checkAssetTypeName;
    }

    public String getCheckBuyDate() {
        return CheckBuyDate;
    }

    public void setCheckBuyDate(String checkBuyDate) {
        CheckBuyDate = checkBuyDate;
    }

    public Long getCheckOwnCompanyId() {
        return CheckOwnCompanyId;
    }

    public void setCheckOwnCompanyId(Long checkOwnCompanyId) {
        CheckOwnCompanyId = checkOwnCompanyId;
    }

    public String getCheckOwnCompanyName() {
        return CheckOwnCompanyName;
    }

    public void setCheckOwnCompanyName(String checkOwnCompanyName) {
        CheckOwnCompanyName = checkOwnCompanyName;
    }

    public Long getCheckAddressTypeId() {
        return CheckAddressTypeId;
    }

    public void setCheckAddressTypeId(Long checkAddressTypeId) {
        CheckAddressTypeId = checkAddressTypeId;
    }

    public Long getCheckUseCompanyId() {
        return CheckUseCompanyId;
    }

    public void setCheckUseCompanyId(Long checkUseCompanyId) {
        CheckUseCompanyId = checkUseCompanyId;
    }

    public String getCheckUseCompanyName() {
        return CheckUseCompanyName;
    }

    public void setCheckUseCompanyName(String checkUseCompanyName) {
        CheckUseCompanyName = checkUseCompanyName;
    }

    public Long getCheckUseDepartmentId() {
        return CheckUseDepartmentId;
    }

    public void setCheckUseDepartmentId(Long checkUseDepartmentId) {
        CheckUseDepartmentId = checkUseDepartmentId;
    }

    public String getAssetThumbPath() {
        return AssetThumbPath;
    }

    public void setAssetThumbPath(String assetThumbPath) {
        AssetThumbPath = assetThumbPath;
    }

    public String getAssetPicPath() {
        return AssetPicPath;
    }

    public void setAssetPicPath(String assetPicPath) {
        AssetPicPath = assetPicPath;
    }

    public int getIsFormOtherOrder() {
        return isFormOtherOrder;
    }

    public void setIsFormOtherOrder(int isFormOtherOrder) {
        this.isFormOtherOrder = isFormOtherOrder;
    }

    public String getSNNo() {
        return SNNo;
    }

    public void setSNNo(String SNNo) {
        this.SNNo = SNNo;
    }

    public String getUserEmployeeId() {
        return UserEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        UserEmployeeId = userEmployeeId;
    }

    public String getCheckUserEmployeeId() {
        return CheckUserEmployeeId;
    }

    public void setCheckUserEmployeeId(String checkUserEmployeeId) {
        CheckUserEmployeeId = checkUserEmployeeId;
    }

    /**
     * Bean-style boolean naming would expect isIsMarked. Tools that derive property names from
     * accessors see the property as "isMarked".
     */
    public boolean getIsMarked() {
        return IsMarked;
    }

    public void setIsMarked(boolean isMarked) {
        IsMarked = isMarked;
    }

    public String getBuyDate() {
        return BuyDate;
    }

    public void setBuyDate(String buyDate) {
        BuyDate = buyDate;
    }

    public String getChangeState() {
        return ChangeState;
    }

    public void setChangeState(String changeState) {
        ChangeState = changeState;
    }

    public String getRFID() {
        return RFID;
    }

    public void setRFID(String RFID) {
        this.RFID = RFID;
    }

    /**
     * The accessor pair drops the "is" on the setter side. Frameworks that derive properties from
     * accessors see "orderUnHaveNoRealSurplus", while Gson keeps the field name.
     */
    public boolean isOrderUnHaveNoRealSurplus() {
        return isOrderUnHaveNoRealSurplus;
    }

    public void setOrderUnHaveNoRealSurplus(boolean orderUnHaveNoRealSurplus) {
        isOrderUnHaveNoRealSurplus = orderUnHaveNoRealSurplus;
    }

    /**
     * Same naming split as above: the property seen through the accessors is "unBoundAssetRFID",
     * while the field and its JSON key keep the "is" prefix.
     */
    public boolean isUnBoundAssetRFID() {
        return isUnBoundAssetRFID;
    }

    public void setUnBoundAssetRFID(boolean unBoundAssetRFID) {
        isUnBoundAssetRFID = unBoundAssetRFID;
    }

    public int getAssetInOrderStatus() {
        return assetInOrderStatus;
    }

    public void setAssetInOrderStatus(int assetInOrderStatus) {
        this.assetInOrderStatus = assetInOrderStatus;
    }

    public Long getCheckManagerId() {
        return CheckManagerId;
    }

    public void setCheckManagerId(Long checkManagerId) {
        CheckManagerId = checkManagerId;
    }

    public int getCheckUseYear() {
        return CheckUseYear;
    }

    public void setCheckUseYear(int checkUseYear) {
        CheckUseYear = checkUseYear;
    }

    public int getCheckSource() {
        return CheckSource;
    }

    public void setCheckSource(int checkSource) {
        CheckSource = checkSource;
    }

    public String getRevisedDistrictCode() {
        return revisedDistrictCode;
    }

    public void setRevisedDistrictCode(String revisedDistrictCode) {
        this.revisedDistrictCode = revisedDistrictCode;
    }

    public String getRevisedUseCompanyCode() {
        return revisedUseCompanyCode;
    }

    public void setRevisedUseCompanyCode(String revisedUseCompanyCode) {
        this.revisedUseCompanyCode = revisedUseCompanyCode;
    }

    public String getRevisedUseDepartmentCode() {
        return revisedUseDepartmentCode;
    }

    public void setRevisedUseDepartmentCode(String revisedUseDepartmentCode) {
        this.revisedUseDepartmentCode = revisedUseDepartmentCode;
    }

    public String getRevisedOwnCompanyCode() {
        return revisedOwnCompanyCode;
    }

    public void setRevisedOwnCompanyCode(String revisedOwnCompanyCode) {
        this.revisedOwnCompanyCode = revisedOwnCompanyCode;
    }

    public String getRevisedAssetTypeCode() {
        return revisedAssetTypeCode;
    }

    public void setRevisedAssetTypeCode(String revisedAssetTypeCode) {
        this.revisedAssetTypeCode = revisedAssetTypeCode;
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

    public int getPicUploadStatus() {
        return PicUploadStatus;
    }

    public void setPicUploadStatus(int picUploadStatus) {
        PicUploadStatus = picUploadStatus;
    }

    public Long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(Long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getRevisedUserEmployeeNo() {
        return revisedUserEmployeeNo;
    }

    public void setRevisedUserEmployeeNo(String revisedUserEmployeeNo) {
        this.revisedUserEmployeeNo = revisedUserEmployeeNo;
    }

    public String getPictureObjectKey() {
        return PictureObjectKey;
    }

    public void setPictureObjectKey(String pictureObjectKey) {
        PictureObjectKey = pictureObjectKey;
    }

    public String getThumbnailObjectKey() {
        return ThumbnailObjectKey;
    }

    public void setThumbnailObjectKey(String thumbnailObjectKey) {
        ThumbnailObjectKey = thumbnailObjectKey;
    }

    public String getAssetThumbUrl() {
        return AssetThumbUrl;
    }

    public void setAssetThumbUrl(String assetThumbUrl) {
        AssetThumbUrl = assetThumbUrl;
    }

    public Integer getSubmittedSupervisorId() {
        return submittedSupervisorId;
    }

    public void setSubmittedSupervisorId(Integer submittedSupervisorId) {
        this.submittedSupervisorId = submittedSupervisorId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes through it are visible on this
     * object.
     */
    public List<CheckTag> getTags() {
        return tags;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here. Passing null clears the tags.
     */
    public void setTags(List<CheckTag> tags) {
        this.tags = tags;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public Integer getInventoryMethod() {
        return inventoryMethod;
    }

    public void setInventoryMethod(Integer inventoryMethod) {
        this.inventoryMethod = inventoryMethod;
    }

    public Double getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(Double profitAmount) {
        this.profitAmount = profitAmount;
    }

    /**
     * Prefixed with get rather than is, so bean-style tools see a property named "isRFIDCheck".
     */
    public boolean getIsRFIDCheck() {
        return IsRFIDCheck;
    }

    public void setIsRFIDCheck(boolean isRFIDCheck) {
        IsRFIDCheck = isRFIDCheck;
    }

    @Override
    public String toString(){
        // String fields are wrapped in single quotes and numbers and booleans are not. A null
        // Barcode prints as Barcode='null', the same as the literal text "null". The tags list is
        // rendered through List.toString, which calls each element's toString.
        return "Assets{" +
                "assetsId=" + assetsId +
                ", Id=" + Id +
                ", CheckId=" + CheckId +
                ", downUserId=" + downUserId +
                ", CheckCompanyNumber='" + CheckCompanyNumber + '\'' +
                ", CheckPerson='" + CheckPerson + '\'' +
                ", AssetName='" + AssetName + '\'' +
                ", Barcode='" + Barcode + '\'' +
                ", CheckCompany='" + CheckCompany + '\'' +
                ", AssetCode='" + AssetCode + '\'' +
                ", Specs='" + Specs + '\'' +
                ", ManageDepartment='" + ManageDepartment + '\'' +
                ", MeasureUnit='" + MeasureUnit + '\'' +
                ", Manager='" + Manager + '\'' +
                ", UseDepartment='" + UseDepartment + '\'' +
                ", AddressType='" + AddressType + '\'' +
                ", Address='" + Address + '\'' +
                ", AssetType='" + AssetType + '\'' +
                ", SNNo='" + SNNo + '\'' +
                ", UserEmployeeId='" + UserEmployeeId + '\'' +
                ", User='" + User + '\'' +
                ", BuyDate='" + BuyDate + '\'' +
                ", AssetThumbPath='" + AssetThumbPath + '\'' +
                ", AssetPicPath='" + AssetPicPath + '\'' +
                ", ChangeState='" + ChangeState + '\'' +
                ", PaperAmount=" + PaperAmount +
                ", ActualCheckAmount=" + ActualCheckAmount +
                ", Comment='" + Comment + '\'' +
                ", CheckDate='" + CheckDate + '\'' +
                ", CheckState=" + CheckState +
                ", AssetPic='" + AssetPic + '\'' +
                ", AssetPicUrl='" + AssetPicUrl + '\'' +
                ", AssetThumbUrl='" + AssetThumbUrl + '\'' +
                ", isChange=" + isChange +
                ", isUpload=" + isUpload +
                ", CheckAssetTypeId=" + CheckAssetTypeId +
                ", CheckAssetTypeName='" + CheckAssetTypeName + '\'' +
                ", CheckBuyDate='" + CheckBuyDate + '\'' +
                ", CheckOwnCompanyId=" + CheckOwnCompanyId +
                ", CheckOwnCompanyName='" + CheckOwnCompanyName + '\'' +
                ", CheckAddressTypeId=" + CheckAddressTypeId +
                ", CheckAddressType='" + CheckAddressType + '\'' +
                ", CheckUseCompanyId=" + CheckUseCompanyId +
                ", CheckManageDepartment='" + CheckManageDepartment + '\'' +
                ", CheckUseDepartmentId=" + CheckUseDepartmentId +
                ", CheckUseDepartment='" + CheckUseDepartment + '\'' +
                ", CheckAddress='" + CheckAddress + '\'' +
                ", CheckUseCompanyName='" + CheckUseCompanyName + '\'' +
                ", CheckUserEmployeeId='" + CheckUserEmployeeId + '\'' +
                ", CheckUser='" + CheckUser + '\'' +
                ", CheckManagerId=" + CheckManagerId +
                ", CheckUseYear=" + CheckUseYear +
                ", CheckSource=" + CheckSource +
                ", isFormOtherOrder=" + isFormOtherOrder +
                ", IsMarked=" + IsMarked +
                ", RFID='" + RFID + '\'' +
                ", revisedDistrictCode='" + revisedDistrictCode + '\'' +
                ", revisedUseCompanyCode='" + revisedUseCompanyCode + '\'' +
                ", revisedUseDepartmentCode='" + revisedUseDepartmentCode + '\'' +
                ", revisedOwnCompanyCode='" + revisedOwnCompanyCode + '\'' +
                ", revisedAssetTypeCode='" + revisedAssetTypeCode + '\'' +
                ", revisedUserEmployeeNo='" + revisedUserEmployeeNo + '\'' +
                ", updatedTime=" + updatedTime +
                ", pictureMediaResourceNo='" + pictureMediaResourceNo + '\'' +
                ", thumbnailMediaResourceNo='" + thumbnailMediaResourceNo + '\'' +
                ", PicUploadStatus=" + PicUploadStatus +
                ", PictureObjectKey='" + PictureObjectKey + '\'' +
                ", ThumbnailObjectKey='" + ThumbnailObjectKey + '\'' +
                ", submittedSupervisorId=" + submittedSupervisorId +
                ", dataJson='" + dataJson + '\'' +
                ", inventoryMethod=" + inventoryMethod +
                ", profitAmount=" + profitAmount +
                ", IsRFIDCheck=" + IsRFIDCheck +
                ", isOrderUnHaveNoRealSurplus=" + isOrderUnHaveNoRealSurplus +
                ", assetInOrderStatus=" + assetInOrderStatus +
                ", isUnBoundAssetRFID=" + isUnBoundAssetRFID +
                ", tags=" + tags +
                '}';
    }
}
