/*
 * Holds one line of a consumable stock check as a plain mutable bean: the product, category,
 * warehouse and batch it belongs to, stock and real quantity and amount figures, the recording
 * user and times, and picture paths with their upload status. Gson reads and writes it, and
 * @SerializedName maps most fields to JSON keys that differ from the Java names. Java
 * serialization can also store it whole. Apart from the two picture-path getters, which pass their
 * value through StringUtils.strNullFormat, each accessor only reads or writes its field. Equality
 * and hashing rest on ProductCode alone.
 */
package com.syneren.physicalinventory.model.consumable;

import com.fenrofen.baseutils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;


public class HcCheckItem implements Serializable{

    /**
     * Kept fixed so Java serialization still accepts stored instances after compatible edits to
     * the class; changing it makes previously serialized items fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 538225327290035357L;

    /**
     * Boxed, so it can hold null, while the primitive Id below defaults to 0 when never set; a
     * caller that unboxes a null value into a long gets a NullPointerException.
     */
    private Long hcCheckItemId;
    private long Id;
    /**
     * Gson uses the key "inventoryId" here, so the Java name can change without touching the JSON.
     * Java serialization matches by field name, though, so after a rename, stored instances would
     * load with this left at 0.
     */
    @SerializedName("inventoryId")
    private long CheckId;
    /**
     * Like categoryCode, warehouseCode and checkStateName below, this has no annotation, so its
     * JSON key is the field name itself in lower camel case.
     */
    private int downUserId;
    @SerializedName("picturePath")
    private String PicPath;
    @SerializedName("thumbnailPath")
    private String SmallPicPath;
    @SerializedName("categoryId")
    private int CategoryId;
    private String categoryCode;
    @SerializedName("categoryName")
    private String CategoryName;
    @SerializedName("consumableId")
    private int ProductId;
    @SerializedName("consumableCode")
    private String ProductCode;
    @SerializedName("consumableName")
    private String ProductName;
    @SerializedName("barcode")
    private String CommodityCode;
    @SerializedName("logo")
    private String Logo;
    @SerializedName("specification")
    private String Specs;
    @SerializedName("measureUnit")
    private String MeasureUnit;
    /**
     * The two int limits come from the keys "safeStockUpperLimit" and "safeStockLowerLimit";
     * nothing in this class checks that the upper one is not below the lower one.
     */
    @SerializedName("safeStockUpperLimit")
    private int SSLimit;
    @SerializedName("safeStockLowerLimit")
    private int SSLower;
    @SerializedName("stockQuantity")
    private float StockNum;
    @SerializedName("stockAmount")
    private float StockMoney;
    @SerializedName("stockPrice")
    private float StockPrice;
    private String ProductRemark;
    @SerializedName("warehouseId")
    private int RepertoryId;
    private String warehouseCode;
    @SerializedName("warehouseName")
    private String RepertoryName;
    @SerializedName("batchNo")
    private String BatchID;
    @SerializedName("realNum")
    private float RealNum;
    @SerializedName("realMoney")
    private float RealMoney;
    @SerializedName("remarks")
    private String Remarks;
    @SerializedName("checkState")
    private int CheckState;
    private String checkStateName;
    @SerializedName("userId")
    private int UserId;
    @SerializedName("userName")
    private String UserName;
    @SerializedName("createTime")
    private String CreateTime;
    /**
     * Change, Pic, ProductRemark and PicUploadStatus carry no annotation, so their JSON keys are
     * the capitalised field names, unlike the annotated neighbours, which use lower camel case.
     */
    private boolean Change;
    private String picUrl;
    private String thumbUrl;
    private String Pic;
    @SerializedName("checkDate")
    private String CheckDate;
    /**
     * Gson serializes the field, not the getter, so this goes out as "isHave", even though its
     * accessors are getIsHave and setIsHave.
     */
    private boolean isHave;
    @SerializedName("isMarked")
    private boolean IsMarked;
    private String pictureMediaResourceNo;
    private String thumbnailMediaResourceNo;
    private int PicUploadStatus;
    /**
     * Being a String, Gson writes this as one quoted JSON string, escaping any JSON inside it,
     * rather than as a nested object.
     */
    private String dataJson;


    public boolean getChange() {
        return Change;
    }

    public void setChange(boolean change) {
        Change = change;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getCheckState() {
        return CheckState;
    }

    public void setCheckState(int checkState) {
        CheckState = checkState;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public float getRealMoney() {
        return RealMoney;
    }

    public void setRealMoney(float realMoney) {
        RealMoney = realMoney;
    }

    public String getBatchID() {
        return BatchID;
    }

    public void setBatchID(String batchID) {
        BatchID = batchID;
    }

    public String getRepertoryName() {
        return RepertoryName;
    }

    public void setRepertoryName(String repertoryName) {
        RepertoryName = repertoryName;
    }

    public int getRepertoryId() {
        return RepertoryId;
    }

    public void setRepertoryId(int repertoryId) {
        RepertoryId = repertoryId;
    }

    public String getProductRemark() {
        return ProductRemark;
    }

    public void setProductRemark(String productRemark) {
        ProductRemark = productRemark;
    }

    public float getStockPrice() {
        return StockPrice;
    }

    public void setStockPrice(float stockPrice) {
        StockPrice = stockPrice;
    }

    public float getStockMoney() {
        return StockMoney;
    }

    public void setStockMoney(float stockMoney) {
        StockMoney = stockMoney;
    }

    public int getSSLower() {
        return SSLower;
    }

    public void setSSLower(int SSLower) {
        this.SSLower = SSLower;
    }

    public int getSSLimit() {
        return SSLimit;
    }

    public void setSSLimit(int SSLimit) {
        this.SSLimit = SSLimit;
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }

    public String getSpecs() {
        return Specs;
    }

    public void setSpecs(String specs) {
        Specs = specs;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getCommodityCode() {
        return CommodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        CommodityCode = commodityCode;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public String getSmallPicPath() {
        // The only getters that transform their value: both picture paths go through
        // StringUtils.strNullFormat, while toString still prints the raw fields.
        return StringUtils.strNullFormat(SmallPicPath);
    }

    public void setSmallPicPath(String smallPicPath) {
        SmallPicPath = smallPicPath;
    }

    public String getPicPath() {
        return StringUtils.strNullFormat(PicPath);
    }

    public void setPicPath(String picPath) {
        PicPath = picPath;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    public long getCheckId() {
        return CheckId;
    }

    public void setCheckId(long checkId) {
        this.CheckId = checkId;
    }

    /**
     * Two items are equal when their ProductCode values are equal, whatever their Id, warehouse,
     * batch or counts. Two lines with code "A" from different warehouses therefore count as one in
     * a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HcCheckItem hcCheckItem = (HcCheckItem) o;

        // Handles a null code without throwing: two items that both have a null ProductCode are
        // equal, and a null code never equals a non-null one.
        return ProductCode != null ? ProductCode.equals(hcCheckItem.ProductCode) : hcCheckItem.ProductCode == null;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only ProductCode, with 0 for null. Changing ProductCode
        // through its setter after the item is put in a HashSet or used as a HashMap key leaves it
        // in the wrong bucket, so lookups miss it.
        return ProductCode != null ? ProductCode.hashCode() : 0;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public boolean getIsHave() {
        return isHave;
    }

    public void setIsHave(boolean have) {
        isHave = have;
    }

    public int getDownUserId() {
        return downUserId;
    }

    public void setDownUserId(int downUserId) {
        this.downUserId = downUserId;
    }

    public Long getHcCheckItemId() {
        return hcCheckItemId;
    }

    public void setHcCheckItemId(Long hcCheckItemId) {
        this.hcCheckItemId = hcCheckItemId;
    }

    public float getStockNum() {
        return StockNum;
    }

    public void setStockNum(float stockNum) {
        StockNum = stockNum;
    }

    public float getRealNum() {
        return RealNum;
    }

    public void setRealNum(float realNum) {
        RealNum = realNum;
    }


    public boolean getIsMarked() {
        return IsMarked;
    }

    public void setIsMarked(boolean isMarked) {
        IsMarked = isMarked;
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

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getPicUploadStatus() {
        return PicUploadStatus;
    }

    public void setPicUploadStatus(int picUploadStatus) {
        PicUploadStatus = picUploadStatus;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getCheckStateName() {
        return checkStateName;
    }

    public void setCheckStateName(String checkStateName) {
        this.checkStateName = checkStateName;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    /**
     * Sets every instance field from one parameter each, in declaration order. Several
     * neighbouring parameters share a type, such as the three floats after SSLower, so swapped
     * arguments compile without any error.
     */
    public HcCheckItem(Long hcCheckItemId, long Id, long CheckId, int downUserId, String PicPath, String SmallPicPath, int CategoryId, String categoryCode, String CategoryName, int ProductId, String ProductCode, String ProductName, String CommodityCode, String logo, String specs, String measureUnit, int SSLimit, int SSLower, float StockNum, float StockMoney, float StockPrice, String ProductRemark, int RepertoryId, String warehouseCode, String RepertoryName, String BatchID, float RealNum, float RealMoney, String Remarks, int CheckState, String checkStateName, int UserId, String UserName, String CreateTime, boolean Change, String picUrl, String thumbUrl, String Pic, String CheckDate, boolean isHave, boolean IsMarked, String pictureMediaResourceNo, String thumbnailMediaResourceNo, int PicUploadStatus, String dataJson) {
        this.hcCheckItemId = hcCheckItemId;
        this.Id = Id;
        this.CheckId = CheckId;
        this.downUserId = downUserId;
        this.PicPath = PicPath;
        this.SmallPicPath = SmallPicPath;
        this.CategoryId = CategoryId;
        this.categoryCode = categoryCode;
        this.CategoryName = CategoryName;
        this.ProductId = ProductId;
        this.ProductCode = ProductCode;
        this.ProductName = ProductName;
        this.CommodityCode = CommodityCode;
        this.Logo = logo;
        this.Specs = specs;
        this.MeasureUnit = measureUnit;
        this.SSLimit = SSLimit;
        this.SSLower = SSLower;
        this.StockNum = StockNum;
        this.StockMoney = StockMoney;
        this.StockPrice = StockPrice;
        this.ProductRemark = ProductRemark;
        this.RepertoryId = RepertoryId;
        this.warehouseCode = warehouseCode;
        this.RepertoryName = RepertoryName;
        this.BatchID = BatchID;
        this.RealNum = RealNum;
        this.RealMoney = RealMoney;
        this.Remarks = Remarks;
        this.CheckState = CheckState;
        this.checkStateName = checkStateName;
        this.UserId = UserId;
        this.UserName = UserName;
        this.CreateTime = CreateTime;
        this.Change = Change;
        this.picUrl = picUrl;
        this.thumbUrl = thumbUrl;
        this.Pic = Pic;
        this.CheckDate = CheckDate;
        this.isHave = isHave;
        this.IsMarked = IsMarked;
        this.pictureMediaResourceNo = pictureMediaResourceNo;
        this.thumbnailMediaResourceNo = thumbnailMediaResourceNo;
        this.PicUploadStatus = PicUploadStatus;
        this.dataJson = dataJson;
    }

    /**
     * Needed explicitly because declaring the all-args constructor removes Java's implicit no-arg
     * one; Gson and plain new HcCheckItem() calls use this form, leaving every field at its
     * default.
     */
    public HcCheckItem() {
    }

    @Override
    public String toString() {
        // Prints every field raw, including the unformatted picture paths and the whole dataJson
        // text, so the output can be long.
        return "HcCheckItem{" +
                "hcCheckItemId=" + hcCheckItemId +
                ", Id=" + Id +
                ", CheckId=" + CheckId +
                ", downUserId=" + downUserId +
                ", PicPath='" + PicPath + '\'' +
                ", SmallPicPath='" + SmallPicPath + '\'' +
                ", CategoryId=" + CategoryId +
                ", categoryCode='" + categoryCode + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", ProductId=" + ProductId +
                ", ProductCode='" + ProductCode + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", CommodityCode='" + CommodityCode + '\'' +
                ", Logo='" + Logo + '\'' +
                ", Specs='" + Specs + '\'' +
                ", MeasureUnit='" + MeasureUnit + '\'' +
                ", SSLimit=" + SSLimit +
                ", SSLower=" + SSLower +
                ", StockNum=" + StockNum +
                ", StockMoney=" + StockMoney +
                ", StockPrice=" + StockPrice +
                ", ProductRemark='" + ProductRemark + '\'' +
                ", RepertoryId=" + RepertoryId +
                ", warehouseCode='" + warehouseCode + '\'' +
                ", RepertoryName='" + RepertoryName + '\'' +
                ", BatchID='" + BatchID + '\'' +
                ", RealNum=" + RealNum +
                ", RealMoney=" + RealMoney +
                ", Remarks='" + Remarks + '\'' +
                ", CheckState=" + CheckState +
                ", checkStateName='" + checkStateName + '\'' +
                ", UserId=" + UserId +
                ", UserName='" + UserName + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Change=" + Change +
                ", picUrl='" + picUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", Pic='" + Pic + '\'' +
                ", CheckDate='" + CheckDate + '\'' +
                ", isHave=" + isHave +
                ", IsMarked=" + IsMarked +
                ", pictureMediaResourceNo='" + pictureMediaResourceNo + '\'' +
                ", thumbnailMediaResourceNo='" + thumbnailMediaResourceNo + '\'' +
                ", PicUploadStatus=" + PicUploadStatus +
                ", dataJson='" + dataJson + '\'' +
                '}';
    }
}
