/*
 * Holds one department node as a serializable bean. companyId ties it to its company, the nullable
 * superiorDepartmentId ties it to its superior, and childList holds its subordinates. With no
 * equals or hashCode override, equality is object identity.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class NewDepartment implements Serializable {
    /**
     * Fixed so that serialized departments still load after a recompile.
     */
    private static final long serialVersionUID = -4299826734698110317L;

    private long id;
    private String code;
    private String name;
    private long companyId;
    /**
     * Boxed Long, so a department without a superior can hold null, while the primitive companyId
     * reads 0 until it is set.
     */
    private Long superiorDepartmentId;
    private String hierarchy;
    private boolean disabled;
    private boolean HasChildren;
    /**
     * NewId and NewPid are strings separate from the numeric id and superiorDepartmentId; nothing
     * here converts or syncs them.
     */
    private String NewId;
    private String NewPid;
    private List<NewDepartment> childList;
    private boolean isSelected;

    /**
     * Leaves NewId, NewPid, childList and isSelected unset (null, null, null, false).
     */
    public NewDepartment(long id, String code, String name, long companyId, Long superiorDepartmentId, String hierarchy, boolean disabled, boolean hasChildren) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.companyId = companyId;
        this.superiorDepartmentId = superiorDepartmentId;
        this.hierarchy = hierarchy;
        this.disabled = disabled;
        HasChildren = hasChildren;
    }

    public NewDepartment() {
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

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public Long getSuperiorDepartmentId() {
        return superiorDepartmentId;
    }

    public void setSuperiorDepartmentId(Long superiorDepartmentId) {
        this.superiorDepartmentId = superiorDepartmentId;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Returns the same field as isDisabled; likewise, isHasChildren and getHasChildren both read
     * HasChildren.
     */
    public boolean getDisabled() {
        return disabled;
    }

    public String getNewId() {
        return NewId;
    }

    public void setNewId(String newId) {
        NewId = newId;
    }

    public String getNewPid() {
        return NewPid;
    }

    public void setNewPid(String newPid) {
        NewPid = newPid;
    }

    public boolean isHasChildren() {
        return HasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        HasChildren = hasChildren;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<NewDepartment> getChildList() {
        return childList;
    }

    public void setChildList(List<NewDepartment> childList) {
        this.childList = childList;
    }

    public boolean getHasChildren() {
        return HasChildren;
    }

    @Override
    public String toString() {
        // Printing childList recurses into each child in turn; superiorDepartmentId prints as its
        // number or as null.
        return "NewDepartment{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", companyId=" + companyId +
                ", superiorDepartmentId=" + superiorDepartmentId +
                ", hierarchy='" + hierarchy + '\'' +
                ", disabled=" + disabled +
                ", HasChildren=" + HasChildren +
                ", NewId='" + NewId + '\'' +
                ", NewPid='" + NewPid + '\'' +
                ", isSelected=" + isSelected +
                ", childList=" + childList +
                '}';
    }
}
