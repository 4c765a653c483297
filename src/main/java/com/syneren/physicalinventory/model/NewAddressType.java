/*
 * Holds one node of an address tree as a serializable bean. The full constructor fills the node's
 * own fields. The tree links (parent, childList) and the isSelected and EventBusMessageType fields
 * are set afterwards through setters. Equality accepts a match on either id or code, and hashCode
 * is held constant to stay consistent with that rule. toString prints the parent only by its id,
 * so printing a parent whose childList holds this node does not recurse back up.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class NewAddressType implements Serializable {

    /**
     * Fixed so that previously serialized instances still load after a recompile; changing it
     * makes Java reject older streams with InvalidClassException.
     */
    private static final long serialVersionUID = 5355753218015054091L;

    private long id;
    private String code;
    private String name;
    private boolean disabled;

    private String parentDistrictCode;
    private String parentDistrictName;
    /**
     * pid is a plain number held apart from the parent reference; neither setter touches the
     * other, and nothing here keeps the two in step.
     */
    private long pid;
    private String idPath;
    private String picPath;

    private String thumbPath;
    private String districtNamePath;
    private boolean HasChildren;

    /**
     * Leaves parent, childList, isSelected and EventBusMessageType at their defaults (null, null,
     * false, 0), so the tree links must be set afterwards.
     */
    public NewAddressType(long id, String code, String name, boolean disabled, String parentDistrictCode, String parentDistrictName, long pid, String idPath, String picPath, String thumbPath, String districtNamePath, boolean hasChildren) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.disabled = disabled;
        this.parentDistrictCode = parentDistrictCode;
        this.parentDistrictName = parentDistrictName;
        this.pid = pid;
        this.idPath = idPath;
        this.picPath = picPath;
        this.thumbPath = thumbPath;
        this.districtNamePath = districtNamePath;
        HasChildren = hasChildren;
    }

    /**
     * Default serialization writes the parent and childList graphs along with this node, so the
     * List passed to setChildList must be Serializable at runtime or writeObject throws
     * NotSerializableException.
     */
    private NewAddressType parent;
    private List<NewAddressType> childList;
    private boolean isSelected;
    private int EventBusMessageType;

    public NewAddressType() {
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

    public boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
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

    // Two addresses are equal when either the id or the code matches
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewAddressType AddressType = (NewAddressType) o;
        // The no-arg constructor leaves id at 0, so any two such instances compare equal until
        // setId runs. Two null codes also match through Objects.equals. The getClass check keeps a
        // subclass instance from ever equalling this class.
        return  id == AddressType.id  || Objects.equals(code, AddressType.code);
    }

    // Equal addresses may share only the id or only the code, so neither can feed the hash.
    @Override
    public int hashCode() {
        // Example: id 5 with code "A" equals id 5 with code "B", so a hash built from code would
        // split an equal pair. Returning 0 puts every instance in one bucket, and hashed lookups
        // then rest on equals alone.
        return 0;
    }

    public String getParentDistrictCode() {
        return parentDistrictCode;
    }

    public void setParentDistrictCode(String parentDistrictCode) {
        this.parentDistrictCode = parentDistrictCode;
    }

    public String getParentDistrictName() {
        return parentDistrictName;
    }

    public void setParentDistrictName(String parentDistrictName) {
        this.parentDistrictName = parentDistrictName;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getIdPath() {
        return idPath;
    }

    public void setIdPath(String idPath) {
        this.idPath = idPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getDistrictNamePath() {
        return districtNamePath;
    }

    public void setDistrictNamePath(String districtNamePath) {
        this.districtNamePath = districtNamePath;
    }

    public NewAddressType getParent() {
        return parent;
    }

    public void setParent(NewAddressType parent) {
        this.parent = parent;
    }

    public List<NewAddressType> getChildList() {
        return childList;
    }

    public void setChildList(List<NewAddressType> childList) {
        this.childList = childList;
    }

    public boolean getHasChildren() {
        return HasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        HasChildren = hasChildren;
    }

    @Override
    public String toString() {
        // The parent is shown only as its id (or null), because printing it whole would print its
        // childList, which holds this node again; each child in childList likewise shows just its
        // parent's id.
        return "NewAddressType{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", disabled=" + disabled +
                ", parentDistrictCode='" + parentDistrictCode + '\'' +
                ", parentDistrictName='" + parentDistrictName + '\'' +
                ", pid=" + pid +
                ", idPath='" + idPath + '\'' +
                ", picPath='" + picPath + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", districtNamePath='" + districtNamePath + '\'' +
                ", HasChildren=" + HasChildren +
                ", isSelected=" + isSelected +
                ", EventBusMessageType=" + EventBusMessageType +
                ", parent=" + (parent == null ? null : parent.id) +
                ", childList=" + childList +
                '}';
    }
}
