/*
 * Describes one extension field of an asset: its ids, type, status, name, value, area code and
 * required flag, plus four boolean flags (isAll, isType, isAsset, isRemove) and a default flag.
 * Apart from getFieldValue, each accessor reads or writes one field as it is. The nested
 * PropertyType constants give names to the area codes 1 to 3. Nothing in the class ties the area
 * code to the boolean flags, so callers must keep them in step themselves.
 */
package com.syneren.physicalinventory.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Property implements Serializable {

    private static final long serialVersionUID = 1823836861193148157L;
    private int EnterpriseId;
    /**
     * Primitive long, while ExtensionFieldId, AssetId and AssetTypeId are boxed Long and may be
     * null.
     */
    private long Id;
    private int FieldType;
    private int Status;
    private Long ExtensionFieldId;//扩展字段类型全局定义的Id
    private String FieldName;//自定义的扩展字段名称
    private int FieldAreaType;//1表示全局扩展字段；2表示资产类型下的扩展字段；3表示资产下的扩展字段
    private Long AssetId;
    private Long AssetTypeId;
    private String FieldValue;//value
    /**
     * An int code rather than a boolean; this class gives no meaning to its values.
     */
    private int IsRequired;
    private boolean isDefault;// 是否默认-app本地属性,非数据库属性

    /**
     * Four independent flags; no code here makes them exclusive or derives them from
     * FieldAreaType.
     */
    private boolean isAll;
    private boolean isType;
    private boolean isAsset;
    private boolean isRemove;


    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public boolean isType() {
        return isType;
    }

    public void setType(boolean type) {
        isType = type;
    }

    public boolean isAsset() {
        return isAsset;
    }

    public void setAsset(boolean asset) {
        isAsset = asset;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public Long getAssetTypeId() {
        return AssetTypeId;
    }

    public void setAssetTypeId(Long assetTypeId) {
        AssetTypeId = assetTypeId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getFieldType() {
        return FieldType;
    }

    public void setFieldType(int fieldType) {
        FieldType = fieldType;
    }

    public int getEnterpriseId() {
        return EnterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        EnterpriseId = enterpriseId;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public Long getExtensionFieldId() {
        return ExtensionFieldId;
    }

    public void setExtensionFieldId(Long extensionFieldId) {
        ExtensionFieldId = extensionFieldId;
    }

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public int getFieldAreaType() {
        return FieldAreaType;
    }

    public void setFieldAreaType(int fieldAreaType) {
        FieldAreaType = fieldAreaType;
    }

    public Long getAssetId() {
        return AssetId;
    }

    public void setAssetId(Long assetId) {
        AssetId = assetId;
    }

    /**
     * Maps both null and empty to "", so callers never get null; for example, after
     * setFieldValue(null) this returns "", while toString still prints FieldValue='null' because
     * it reads the field directly.
     */
    public String getFieldValue() {
        return TextUtils.isEmpty(FieldValue) ? "" : FieldValue;
    }

    public void setFieldValue(String fieldValue) {
        FieldValue = fieldValue;
    }

    public int getIsRequired() {
        return IsRequired;
    }

    public void setIsRequired(int isRequired) {
        IsRequired = isRequired;
    }

    @Override
    public String toString() {
        return "Property{" +
                "Id=" + Id +
                ", EnterpriseId=" + EnterpriseId +
                ", FieldState=" + FieldType +
                ", Status=" + Status +
                ", isDefault=" + isDefault +
                ", ExtensionFieldId=" + ExtensionFieldId +
                ", FieldName='" + FieldName + '\'' +
                ", FieldAreaType=" + FieldAreaType +
                ", AssetId=" + AssetId +
                ", AssetTypeId=" + AssetTypeId +
                ", FieldValue='" + FieldValue + '\'' +
                ", IsRequired=" + IsRequired +
                ", isAll=" + isAll +
                ", isType=" + isType +
                ", isAsset=" + isAsset +
                ", isRemove=" + isRemove +
                '}';
    }

    /**
     * Constants whose values 1, 2 and 3 match the area codes listed on FieldAreaType; that field
     * is a plain int, so nothing forces it to use these constants.
     */
    public static class PropertyType {
        public static final int ALL = 1;
        public static final int TYPE = 2;
        public static final int ASSET = 3;
    }
}
