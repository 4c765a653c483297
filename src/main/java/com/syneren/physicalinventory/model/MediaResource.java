package com.syneren.physicalinventory.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Describes one picture or attachment, whether it is held on the server or only locally. There is
 * no equals or hashCode, so two instances with the same SerialNo are still distinct in lists and
 * sets.
 */
public class MediaResource implements Serializable {
    private static final long serialVersionUID = -5009306184006835935L;
    /**
     * An int field starts at 0, which equals THUMB_PIC_TYPE, so an unset Type compares as a
     * thumbnail.
     */
    public static final int THUMB_PIC_TYPE = 0;//用于添加和显示时的缩放图
    public static final int ORIGINAL_PIC_TYPE = 1;//原始图片
    public static final int ATTACHMENT_TYPE = 2;//附件
    @SerializedName(value = "SerialNo", alternate = {"serialNo"})
    private String SerialNo;
    @SerializedName(value = "EnterpriseId", alternate = {"enterpriseId"})
    private int EnterpriseId;
    @SerializedName(value = "DisplayName", alternate = {"displayName"})
    private String DisplayName;
    /**
     * Serialized under the key "FileExtension", separately from FileExt ("FileExt"). Filling one
     * never fills the other.
     */
    @SerializedName(value = "FileExtension", alternate = {"fileExtension"})
    private String fileExtension;//媒体资源后缀，如. jpg
    @SerializedName(value = "SavePath", alternate = {"savePath"})
    private String SavePath;//原图的服务器路径
    @SerializedName(value = "ThumbPath", alternate = {"thumbPath"})
    private String ThumbPath;//缩略图的服务器路径
    @SerializedName(value = "FileExt", alternate = {"fileExt"})
    private String FileExt;
    /**
     * Boxed Long: when the key is absent the value stays null. Unboxing Size, BillType, BillId,
     * SortNum, CreateById or CreatedBy into a long then throws NullPointerException.
     */
    @SerializedName(value = "Size", alternate = {"size"})
    private Long Size;//文件大小
    @SerializedName(value = "BillNo", alternate = {"billNo"})
    private String BillNo;
    @SerializedName(value = "BillType", alternate = {"billType"})
    private Long BillType;
    @SerializedName(value = "BillId", alternate = {"billId"})
    private Long BillId;
    @SerializedName(value = "SortNum", alternate = {"sortNum"})
    private Long SortNum;
    /**
     * CreateById and CreatedBy are separate JSON keys and separate fields. Setting one leaves the
     * other unchanged.
     */
    @SerializedName(value = "CreateById", alternate = {"createById"})
    private Long CreateById;
    @SerializedName(value = "CreatedBy", alternate = {"createdBy"})
    private Long CreatedBy;
    @SerializedName(value = "CreatedByName", alternate = {"createdByName"})
    private String CreatedByName;
    /**
     * This is a primitive int, so a missing key reads as 0 rather than null.
     */
    @SerializedName(value = "AttachmentType", alternate = {"attachmentType"})
    private int AttachmentType;
    @SerializedName(value = "CreateByEmployeeId", alternate = {"createByEmployeeId"})
    private String CreateByEmployeeId;

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public int getEnterpriseId() {
        return EnterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        EnterpriseId = enterpriseId;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getSavePath() {
        return SavePath;
    }

    public void setSavePath(String savePath) {
        SavePath = savePath;
    }

    public String getThumbPath() {
        return ThumbPath;
    }

    public void setThumbPath(String thumbPath) {
        ThumbPath = thumbPath;
    }

    public String getFileExt() {
        return FileExt;
    }

    public void setFileExt(String fileExt) {
        FileExt = fileExt;
    }

    public Long getSize() {
        return Size;
    }

    public void setSize(Long size) {
        Size = size;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public Long getBillType() {
        return BillType;
    }

    public void setBillType(Long billType) {
        BillType = billType;
    }

    public Long getBillId() {
        return BillId;
    }

    public void setBillId(Long billId) {
        BillId = billId;
    }

    public Long getSortNum() {
        return SortNum;
    }

    public void setSortNum(Long sortNum) {
        SortNum = sortNum;
    }

    public Long getCreateById() {
        return CreateById;
    }

    public void setCreateById(Long createById) {
        CreateById = createById;
    }

    public String getCreateByEmployeeId() {
        return CreateByEmployeeId;
    }

    public void setCreateByEmployeeId(String createByEmployeeId) {
        CreateByEmployeeId = createByEmployeeId;
    }

    public long getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(long createDate) {
        CreateDate = createDate;
    }

    /**
     * Where the field is declared does not affect Gson mapping. A missing key leaves 0.
     */
    @SerializedName(value = "CreateDate", alternate = {"createDate"})
    private long CreateDate;//服务器时间
    @SerializedName(value = "Pic", alternate = {"pic"})
    private String Pic;//图片路径(本地full路径或服务器相对路径)
    /**
     * Written as "IsCompleted" even though the Java field name is lower-case.
     */
    @SerializedName(value = "IsCompleted", alternate = {"isCompleted"})
    private boolean isCompleted;//时候已经真正上传到服务器
    /**
     * Has no annotation, so under default Gson naming it is read and written under the key
     * "isNew".
     */
    private boolean isNew;//是true 就是要上传到服务器，是false就是已经在服务器中了

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public Long getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(Long createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedByName() {
        return CreatedByName;
    }

    public void setCreatedByName(String createdByName) {
        CreatedByName = createdByName;
    }

    public int getAttachmentType() {
        return AttachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        AttachmentType = attachmentType;
    }

    /**
     * These four fields have no annotation, so under default naming they use their Java names as
     * JSON keys and are included in output.
     */
    private int Type;
    private boolean isShowProgress;
    /**
     * Nothing here limits the range of progress. Any int is stored as given.
     */
    private int progress;
    private boolean isLocalFile;//此对象是用于显示的，有时候显示的可能是本地文件

    /**
     * Leaves Type at 0, the same value as THUMB_PIC_TYPE.
     */
    public MediaResource() {
    }

    /**
     * Sets only Type. Every other field keeps its default.
     */
    public MediaResource(int type) {
        Type = type;
    }

    public boolean isShowProgress() {
        return isShowProgress;
    }

    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public boolean isLocalFile() {
        return isLocalFile;
    }

    public void setLocalFile(boolean localFile) {
        isLocalFile = localFile;
    }

    @Override
    public String toString() {
        return "MediaResource{" +
                "SerialNo='" + SerialNo + '\'' +
                ", EnterpriseId=" + EnterpriseId +
                ", DisplayName='" + DisplayName + '\'' +
                ", fileExtension='" + fileExtension + '\'' +
                ", SavePath='" + SavePath + '\'' +
                ", ThumbPath='" + ThumbPath + '\'' +
                ", FileExt='" + FileExt + '\'' +
                ", Size=" + Size +
                ", BillNo='" + BillNo + '\'' +
                ", BillType=" + BillType +
                ", BillId=" + BillId +
                ", SortNum=" + SortNum +
                ", CreateById=" + CreateById +
                ", CreatedBy=" + CreatedBy +
                ", CreatedByName='" + CreatedByName + '\'' +
                ", AttachmentType=" + AttachmentType +
                ", CreateByEmployeeId='" + CreateByEmployeeId + '\'' +
                ", CreateDate=" + CreateDate +
                ", Pic='" + Pic + '\'' +
                ", isCompleted=" + isCompleted +
                ", isNew=" + isNew +
                ", Type=" + Type +
                ", isShowProgress=" + isShowProgress +
                ", progress=" + progress +
                ", isLocalFile=" + isLocalFile +
                '}';
    }
}
