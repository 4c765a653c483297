/*
 * Holds one company node as a serializable bean. The nullable superiorCompanyId links it upward,
 * and childList links it down to its subordinates. The class has no equals or hashCode override,
 * so two instances are equal only when they are the same object.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class NewCompany implements Serializable {

    /**
     * Fixed so that serialized companies still load after a recompile.
     */
    private static final long serialVersionUID = 1677818577797901911L;
    private long id;
    private String code;
    private String name;
    private long enterpriseId;
    /**
     * Boxed Long, so a company without a superior can hold null; the primitive enterpriseId
     * instead reads 0 when unset.
     */
    private Long superiorCompanyId;
    private String hierarchy;
    private boolean disabled;
    private boolean HasChildren;
    /**
     * NewId and NewPid are strings kept apart from the numeric id and superiorCompanyId; the
     * constructor sets neither, and nothing here converts between them.
     */
    private String NewId;
    private String NewPid;
    private boolean isSelected;

    /**
     * Leaves NewId, NewPid, isSelected and childList unset (null, null, false, null).
     */
    public NewCompany(long id, String code, String name, long enterpriseId, Long superiorCompanyId, String hierarchy, boolean disabled, boolean hasChildren) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.enterpriseId = enterpriseId;
        this.superiorCompanyId = superiorCompanyId;
        this.hierarchy = hierarchy;
        this.disabled = disabled;
        HasChildren = hasChildren;
    }

    private List<NewCompany> childList;

    public NewCompany() {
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

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public Long getSuperiorCompanyId() {
        return superiorCompanyId;
    }

    public void setSuperiorCompanyId(Long superiorCompanyId) {
        this.superiorCompanyId = superiorCompanyId;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    /**
     * isDisabled and getDisabled read the same field, as do isHasChildren and getHasChildren, so
     * either accessor name gives the same value.
     */
    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean getDisabled() {
        return disabled;
    }

    public boolean isHasChildren() {
        return HasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        HasChildren = hasChildren;
    }

    public List<NewCompany> getChildList() {
        return childList;
    }

    public void setChildList(List<NewCompany> childList) {
        this.childList = childList;
    }

    public boolean getHasChildren() {
        return HasChildren;
    }

    @Override
    public String toString() {
        // childList is printed in full by recursing into each child's toString; the class holds no
        // parent reference, so the output never loops back up.
        return "NewCompany{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", enterpriseId=" + enterpriseId +
                ", superiorCompanyId=" + superiorCompanyId +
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
