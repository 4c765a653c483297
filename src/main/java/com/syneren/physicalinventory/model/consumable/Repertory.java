/*
 * Holds one warehouse record as a Serializable value: company ownership, shared and disabled
 * flags, a selection flag and an event-type tag. Warehouses form a tree through the parent and
 * childList links, and parentCode and parentName hold the parent's identity as plain text beside
 * them. Equality and hashing use only code, so lists and hash sets treat two instances with the
 * same code as one warehouse, whatever their other fields hold.
 */
package com.syneren.physicalinventory.model.consumable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 仓库实体
 */

public class Repertory implements Serializable {

    private static final long serialVersionUID = 4940812049950944162L;
    /**
     * Capitalised Id is read and written through getId and setId, and it plays no part in equals
     * or hashCode.
     */
    private long Id;
    private String code;
    private String name;
    private boolean disabled;
    /**
     * Stored as an int rather than a boolean, and this class puts no range on its values.
     */
    private int isCheckLock;
    private long ownCompanyId;
    private String ownCompanyCode;
    private String ownCompanyName;
    private boolean isShared;
    private String parentCode;
    private String parentName;

    //自定义构造函数
    public Repertory(long id, String code, String name, boolean disabled, int isCheckLock, long ownCompanyId, String ownCompanyCode, String ownCompanyName, boolean isShared, String parentCode, String parentName) {
        Id = id;
        this.code = code;
        this.name = name;
        this.disabled = disabled;
        this.isCheckLock = isCheckLock;
        this.ownCompanyId = ownCompanyId;
        this.ownCompanyCode = ownCompanyCode;
        this.ownCompanyName = ownCompanyName;
        this.isShared = isShared;
        this.parentCode = parentCode;
        this.parentName = parentName;
    }

    // 构造函数
    public Repertory() {
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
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

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public int getIsCheckLock() {
        return isCheckLock;
    }

    public void setIsCheckLock(int isCheckLock) {
        this.isCheckLock = isCheckLock;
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

    /**
     * isShared() and getIsShared() read the same field, and setShared and setIsShared both write
     * it, so either naming style sees one value.
     */
    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    /**
     * Kept out of equals and hashCode, so toggling the selection does not move an instance within
     * a hash set.
     */
    private boolean isSelected; // 仓库 单选

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    // 作为EventBus的类型区分
    private int EventBusMessageType;

    /**
     * Defaults to 0 when never set, and this class attaches no meaning to any value.
     */
    public int getEventBusMessageType() {
        return EventBusMessageType;
    }

    public void setEventBusMessageType(int eventBusMessageType) {
        EventBusMessageType = eventBusMessageType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Repertory repertory = (Repertory) o;
        // Only code decides equality: two warehouses with the same code but a different Id or name
        // are equal, and two with a null code are equal too.
        return Objects.equals(code, repertory.code);
    }

    @Override
    public int hashCode() {
        // With one argument Objects.hash gives 31 + code.hashCode(), or 31 when code is null,
        // which keeps hashCode consistent with equals. Changing code while the object sits in a
        // HashSet or serves as a HashMap key leaves it filed under its old hash.
        return Objects.hash(code);
    }

    /**
     * Returns the same value as isDisabled(), since both accessors read the disabled field.
     */
    public boolean getDisabled() {
        return disabled;
    }

    public boolean getIsShared() {
        return isShared;
    }

    public void setIsShared(boolean shared) {
        isShared = shared;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }


    // 树形结构
    private Repertory parent;

    public Repertory getParent() {
        return parent;
    }

    /**
     * Stores only the reference and does not add this warehouse to the parent's childList, so
     * callers must keep both sides in step.
     */
    public void setParent(Repertory parent) {
        this.parent = parent;
    }

    private List<Repertory> childList;

    /**
     * Returns the stored list itself, so changes made through it alter this warehouse's children.
     * It stays null until setChildList is called, because neither constructor sets it.
     */
    public List<Repertory> getChildList() {
        return childList;
    }

    public void setChildList(List<Repertory> childList) {
        this.childList = childList;
    }

    /**
     * Printing the parent as a code alone keeps each child's text from walking back up the tree
     * while the children are printed.
     */
    @Override
    public String toString() {
        // Prints the parent by its code and childList through their own toString, so the text
        // covers every descendant warehouse.
        return "Repertory{" +
                "Id=" + Id +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", disabled=" + disabled +
                ", isCheckLock=" + isCheckLock +
                ", ownCompanyId=" + ownCompanyId +
                ", ownCompanyCode='" + ownCompanyCode + '\'' +
                ", ownCompanyName='" + ownCompanyName + '\'' +
                ", isShared=" + isShared +
                ", parentCode='" + parentCode + '\'' +
                ", parentName='" + parentName + '\'' +
                ", isSelected=" + isSelected +
                ", EventBusMessageType=" + EventBusMessageType +
                ", parent=" + (parent == null ? null : parent.code) +
                ", childList=" + childList +
                '}';
    }
}
