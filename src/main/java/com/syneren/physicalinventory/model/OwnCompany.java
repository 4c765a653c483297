/*
 * Describes one company node in a tree, serializable, with a nullable link to a superior company
 * and an optional list of child nodes of the same type. The eight-argument constructor fills the
 * record data, while selection state and the child list are set afterwards by setters. toString
 * walks down through childList, so one call prints the whole subtree below this node.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class OwnCompany implements Serializable {
    private static final long serialVersionUID = -4944580945106639045L;
    private long id;
    private String code;
    private String name;
    private long enterpriseId;
    /**
     * Boxed Long so it can be null, unlike the primitive id and enterpriseId.
     */
    private Long superiorCompanyId;
    private boolean disabled;
    private String hierarchy;
    /**
     * A stored flag set by the constructor or setter; it is not worked out from childList and can
     * disagree with it.
     */
    private boolean hasChildren;
    /**
     * Not taken by either constructor, so it starts false until setSelected is called.
     */
    private boolean isSelected;
    /**
     * Left null by both constructors; nothing here creates an empty list.
     */
    private List<OwnCompany> childList;

    /**
     * Sets every field except isSelected and childList, which keep false and null.
     */
    public OwnCompany(long id, String code, String name, long enterpriseId, Long superiorCompanyId, boolean disabled, String hierarchy, boolean hasChildren) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.enterpriseId = enterpriseId;
        this.superiorCompanyId = superiorCompanyId;
        this.disabled = disabled;
        this.hierarchy = hierarchy;
        this.hasChildren = hasChildren;
    }

    public OwnCompany() {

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

    /**
     * Boolean accessors here use the get prefix, while the selection flag uses isSelected and
     * setSelected.
     */
    public boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean getHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<OwnCompany> getChildList() {
        return childList;
    }

    public void setChildList(List<OwnCompany> childList) {
        this.childList = childList;
    }

    @Override
    public String toString() {
        // Appends childList through its own toString, so every child prints in turn with its own
        // children, and the text grows with the size of the subtree.
        return "OwnCompany{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", enterpriseId=" + enterpriseId +
                ", superiorCompanyId=" + superiorCompanyId +
                ", disabled=" + disabled +
                ", hierarchy='" + hierarchy + '\'' +
                ", hasChildren=" + hasChildren +
                ", isSelected=" + isSelected +
                ", childList=" + childList +
                '}';
    }
}
