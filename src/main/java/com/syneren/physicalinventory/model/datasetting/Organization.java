/*
 * Represents one node of an organization tree that can be written with Java serialization. A node
 * points up through Parent and down through childList, and both links are set from outside by
 * setParent and setChildList; this class never keeps the two directions in step itself. Identity
 * rests on NewId alone, so id, Code and the tree links play no part in matching nodes.
 */
package com.syneren.physicalinventory.model.datasetting;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Organization implements Serializable {
    /**
     * Fixed rather than computed, so the serialized form keeps the same version across recompiles;
     * it must be changed by hand when that form stops being compatible.
     */
    private static final long serialVersionUID = 8607211523886029235L;
    private String Code;
    private String Name;
    private String NewId;
    private String Pid;

    /**
     * id and CompanyId are primitives and read 0 when unset, whereas PId is a Long and can be
     * null; Pid and PId are separate fields that differ only in case and type.
     */
    private long id;
    private long CompanyId;
    private String CompanyName;
    private Long PId;

    private boolean HasChildren;//是否有子部门
    private boolean IsCompany;
    private boolean isSelected;
    private boolean IsDisabled;//是否被禁用


    /**
     * Serializing one node also writes Parent and every node in childList, and through them the
     * connected tree; a node met twice is written as a back reference, so up and down links do not
     * loop.
     */
    private Organization Parent;//父部门
    private List<Organization> childList;//子部门

    private boolean isNull;//是否为空数据

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNewId() {
        return NewId;
    }

    public void setNewId(String newId) {
        NewId = newId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(long companyId) {
        CompanyId = companyId;
    }

    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public boolean isHasChildren() {
        return HasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        HasChildren = hasChildren;
    }

    public boolean isIsCompany() {
        return IsCompany;
    }

    public void setIsCompany(boolean isCompany) {
        IsCompany = isCompany;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public Organization getParent() {
        return Parent;
    }

    public void setParent(Organization parent) {
        Parent = parent;
    }

    public boolean isDisabled() {
        return IsDisabled;
    }

    public void setDisabled(boolean disabled) {
        IsDisabled = disabled;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public Long getPId() {
        return PId;
    }

    public void setPId(Long PId) {
        this.PId = PId;
    }

    public List<Organization> getChildList() {
        return childList;
    }

    public void setChildList(List<Organization> childList) {
        this.childList = childList;
    }

    /**
     * Nodes are equal when their NewId strings match, including both null, so all nodes without a
     * NewId match one another. Changing NewId while a node sits in a HashSet or HashMap leaves it
     * under its old hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Organization that = (Organization) o;
        return Objects.equals(NewId, that.NewId);
    }

    @Override
    public int hashCode() {

        return Objects.hash(NewId);
    }

    /**
     * Printing Parent in full would print its childList, which can hold this node again and
     * recurse without end.
     */
    @Override
    public String toString() {
        // Prints Parent by its NewId only and childList in full, so the output grows with the
        // subtree below this node.
        return "Organization{" +
                "Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", NewId='" + NewId + '\'' +
                ", id=" + id +
                ", CompanyId=" + CompanyId +
                ", CompanyName='" + CompanyName + '\'' +
                ", Pid='" + Pid + '\'' +
                ", PId=" + PId +
                ", HasChildren=" + HasChildren +
                ", IsCompany=" + IsCompany +
                ", isSelected=" + isSelected +
                ", IsDisabled=" + IsDisabled +
                ", Parent=" + (Parent == null ? null : Parent.NewId) +
                ", childList=" + childList +
                ", isNull=" + isNull +
                '}';
    }
}
