/*
 * Serializable bean for one configurable field: Gson fills the annotated fields from JSON, taking
 * the name from "name" or "fieldName" and the value from "value" or "fieldValue", while
 * unannotated fields get their keys from the Gson instance's naming rules. Setters store their
 * arguments unchanged with no checks, and the nested FieldType class only supplies int constants
 * for callers to compare against.
 */
package com.syneren.physicalinventory.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtensionField implements Serializable {
    /**
     * Kept fixed so that stored serialized forms stay readable; changing it makes them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7713300630494311727L;

    @SerializedName("id")
    private long id;

    /**
     * If the input has both "name" and "fieldName", Gson keeps the last one it reads; on output
     * only "name" is written.
     */
    @SerializedName(value = "name", alternate = "fieldName")
    private String name;

    @SerializedName("fieldAreaType")
    private int fieldAreaType;

    @SerializedName(value = "value", alternate = "fieldValue")
    private String value;

    @SerializedName("required")
    private boolean required;

    private long extensionFieldId;

    /**
     * The apply-to ids are boxed and stay null when absent, unlike the primitive extensionFieldId,
     * which reads 0; unboxing these getters' results into long can therefore throw
     * NullPointerException.
     */
    private Long applyToAssetTypeId;

    private Long applyToAssetId;

    private int actived;

    private int fieldType;

    private boolean isDefault;

    private boolean isRemove;

    public long getId () {
        return id;
    }

    public void setId (long id) {
        this.id = id;
    }

    public String getName () {
        return name;
    }

    public void setName (String name) {
        this.name = name;
    }

    public int getFieldAreaType () {
        return fieldAreaType;
    }

    public void setFieldAreaType (int fieldAreaType) {
        this.fieldAreaType = fieldAreaType;
    }

    public String getValue () {
        return value;
    }

    public void setValue (String value) {
        this.value = value;
    }

    public boolean isRequired () {
        return required;
    }

    public void setRequired (boolean required) {
        this.required = required;
    }

    public void setDefault (boolean aDefault) {
        isDefault = aDefault;
    }

    public Long getApplyToAssetTypeId () {
        return applyToAssetTypeId;
    }

    public void setApplyToAssetTypeId (Long applyToAssetTypeId) {
        this.applyToAssetTypeId = applyToAssetTypeId;
    }

    public Long getApplyToAssetId () {
        return applyToAssetId;
    }

    public void setApplyToAssetId (Long applyToAssetId) {
        this.applyToAssetId = applyToAssetId;
    }

    public int getActived () {
        return actived;
    }

    public void setActived (int actived) {
        this.actived = actived;
    }

    public boolean isDefault () {
        return isDefault;
    }

    /**
     * ALL and LONG_TYPE are both 1, so a bare int cannot tell which group it came from; compare it
     * only against the group meant for its field.
     */
    public static class FieldType {
        public static final int ALL = 1;
        public static final int TYPE = 2;
        public static final int ASSET = 3;

        public static final int NORMAL_TYPE = 0;
        public static final int LONG_TYPE = 1;
    }

    public boolean isRemove () {
        return isRemove;
    }

    public void setRemove (boolean remove) {
        isRemove = remove;
    }

    public long getExtensionFieldId () {
        return extensionFieldId;
    }

    public void setExtensionFieldId (long extensionFieldId) {
        this.extensionFieldId = extensionFieldId;
    }

    public int getFieldType () {
        return fieldType;
    }

    public void setFieldType (int fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public String toString () {
        // Strings print in single quotes, so a null name shows as 'null', while null boxed ids
        // show as a bare null.
        return "ExtensionField{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", fieldAreaType=" + fieldAreaType +
                ", value='" + value + '\'' +
                ", required=" + required +
                ", extensionFieldId=" + extensionFieldId +
                ", applyToAssetTypeId=" + applyToAssetTypeId +
                ", applyToAssetId=" + applyToAssetId +
                ", actived=" + actived +
                ", fieldType=" + fieldType +
                ", isDefault=" + isDefault +
                ", isRemove=" + isRemove +
                '}';
    }

}
