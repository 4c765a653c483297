/*
 * Holds one node of a type tree as a serializable bean. The full constructor fills the type's own
 * settings, and the tree links, Pid, UseYear and the selection fields come later through setters.
 * equals and hashCode both rest on code alone, so two objects with the same code but different ids
 * count as one type. toString prints the parent only by code, so a child never prints its parent
 * in full.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class NewAssetType implements Serializable {
    /**
     * Fixed so that serialized instances survive recompiles; changing it makes older streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -1055914978016263017L;
    private long id;
    private String code;
    private String name;
    private String parentTypeCode;
    /**
     * subTypeQuantity is stored as given; nothing here derives it from childList, so the two can
     * disagree.
     */
    private int subTypeQuantity;

    private int serviceLife;
    private boolean disabled;
    private boolean allowSelfReq;
    private boolean allowHandOver;

    /**
     * Leaves Pid, UseYear, isSelected and EventBusMessageType at 0 or false, and parent and
     * childList at null.
     */
    public NewAssetType(long id, String code, String name, String parentTypeCode, int subTypeQuantity, int serviceLife, boolean disabled, boolean allowSelfReq, boolean allowHandOver) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.parentTypeCode = parentTypeCode;
        this.subTypeQuantity = subTypeQuantity;
        this.serviceLife = serviceLife;
        this.disabled = disabled;
        this.allowSelfReq = allowSelfReq;
        this.allowHandOver = allowHandOver;
    }

    /**
     * Pid and parentTypeCode are held separately from the parent reference; no setter updates the
     * others.
     */
    private long Pid;
    private int UseYear;
    private boolean isSelected;
    private int EventBusMessageType;
    private NewAssetType parent;
    private List<NewAssetType> childList;

    public NewAssetType() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentTypeCode() {
        return parentTypeCode;
    }

    public void setParentTypeCode(String parentTypeCode) {
        this.parentTypeCode = parentTypeCode;
    }

    public int getSubTypeQuantity() {
        return subTypeQuantity;
    }

    public void setSubTypeQuantity(int subTypeQuantity) {
        this.subTypeQuantity = subTypeQuantity;
    }

    public int getServiceLife() {
        return serviceLife;
    }

    public void setServiceLife(int serviceLife) {
        this.serviceLife = serviceLife;
    }

    public boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean getAllowSelfReq() {
        return allowSelfReq;
    }

    public void setAllowSelfReq(boolean allowSelfReq) {
        this.allowSelfReq = allowSelfReq;
    }

    public boolean getAllowHandOver() {
        return allowHandOver;
    }

    public void setAllowHandOver(boolean allowHandOver) {
        this.allowHandOver = allowHandOver;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getEventBusMessageType() {
        return EventBusMessageType;
    }

    public void setEventBusMessageType(int eventBusMessageType) {
        EventBusMessageType = eventBusMessageType;
    }

    public NewAssetType getParent() {
        return parent;
    }

    public void setParent(NewAssetType parent) {
        this.parent = parent;
    }

    public List<NewAssetType> getChildList() {
        return childList;
    }

    public void setChildList(List<NewAssetType> childList) {
        this.childList = childList;
    }

    public long getPid() {
        return Pid;
    }

    public void setPid(long pid) {
        Pid = pid;
    }

    public int getUseYear() {
        return UseYear;
    }

    public void setUseYear(int useYear) {
        UseYear = useYear;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewAssetType assetType = (NewAssetType) o;
        // Two null codes compare equal, so blank instances from the no-arg constructor all match
        // one another.
        return Objects.equals(code, assetType.code);
    }

    @Override
    public int hashCode() {
        // Objects.hash(code) works out to 31 + code.hashCode(), or 31 when code is null, which
        // matches equals. If setCode changes code while the object sits in a HashSet or is a
        // HashMap key, the object stays in its old bucket and lookups stop finding it.
        return Objects.hash(code);
    }

    @Override
    public String toString() {
        // parent is printed as its code only, so a child listed in its parent's childList does not
        // print that parent again.
        return "NewAssetType{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", parentTypeCode='" + parentTypeCode + '\'' +
                ", subTypeQuantity=" + subTypeQuantity +
                ", serviceLife=" + serviceLife +
                ", disabled=" + disabled +
                ", allowSelfReq=" + allowSelfReq +
                ", allowHandOver=" + allowHandOver +
                ", Pid=" + Pid +
                ", UseYear=" + UseYear +
                ", isSelected=" + isSelected +
                ", EventBusMessageType=" + EventBusMessageType +
                ", parent=" + (parent == null ? null : parent.code) +
                ", childList=" + childList +
                '}';
    }
}
