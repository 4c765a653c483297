/*
 * Maps one consumable category to JSON through Gson annotations and is also Java-serializable.
 * Each category can hold child categories in childList, so linked instances form a tree that
 * toString prints recursively. Every field is read and written through a plain getter and setter;
 * the full constructor fills the data fields in one call, and the empty constructor lets Gson or
 * other callers create an instance and fill it afterwards.
 */
package com.syneren.physicalinventory.model.consumable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HcCategory implements Serializable {

    /**
     * 此对象添加serialVersionUID，准确区分类的版本v,不然会InvalidClassException异常
     */
    private static final long serialVersionUID = -561333033604092191L;

    /**
     * Gson writes the value name, here Id, and on reading accepts Id or id, so
     * {"id":7,"code":"C01"} sets Id to 7 and Code to C01; being a boxed Long, Id stays null if
     * neither key is present.
     */
    @SerializedName(value = "Id", alternate = {"id"})
    private Long Id;

    private int Eid;

    @SerializedName(value = "Code", alternate = {"code"})
    private String Code;

    @SerializedName(value = "Name", alternate = {"name"})
    private String Name;

    private long Pid;

    private String parentCode;

    @SerializedName(value = "Remark", alternate = {"remark"})
    private String Remark;

    @SerializedName(value = "CreateTime", alternate = {"createTime"})
    private String CreateTime;

    private int CreateUserID;

    private String CreateUser;

    private String LastTime;

    private int LastUserID;

    private String LastUser;

    private String Enterprise;

    /**
     * HasChildren and Level are stored as given; nothing here derives them from childList or keeps
     * them in step with it.
     */
    private boolean HasChildren;

    private int Level;

    private boolean disabled;

    /**
     * isSelected and EventBusMessageType are not transient, so Gson writes them by default and
     * Java serialization stores them along with the data fields.
     */
    private boolean isSelected;

    private int EventBusMessageType;

    /**
     * The getter and setter share the list reference with no copy. toString walks each child
     * recursively, so a category placed among its own descendants would recurse until a
     * StackOverflowError.
     */
    private List<HcCategory> childList;

    /**
     * Sets every data field except isSelected, EventBusMessageType and childList, which keep
     * false, 0 and null until their setters run.
     */
    public HcCategory(Long id, int eid, String code, String name, long pid, String parentCode, String remark, String createTime, int createUserID, String createUser, String lastTime, int lastUserID, String lastUser, String enterprise, boolean hasChildren, int level, boolean disabled) {
        Id = id;
        Eid = eid;
        Code = code;
        Name = name;
        Pid = pid;
        this.parentCode = parentCode;
        Remark = remark;
        CreateTime = createTime;
        CreateUserID = createUserID;
        CreateUser = createUser;
        LastTime = lastTime;
        LastUserID = lastUserID;
        LastUser = lastUser;
        Enterprise = enterprise;
        HasChildren = hasChildren;
        Level = level;
        this.disabled = disabled;
    }

    public HcCategory() {
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public int getEid() {
        return Eid;
    }

    public void setEid(int eid) {
        this.Eid = eid;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public long getPid() {
        return Pid;
    }

    public void setPid(long pid) {
        this.Pid = pid;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public int getCreateUserID() {
        return CreateUserID;
    }

    public void setCreateUserID(int createUserID) {
        this.CreateUserID = createUserID;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        this.CreateUser = createUser;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        this.LastTime = lastTime;
    }

    public int getLastUserID() {
        return LastUserID;
    }

    public void setLastUserID(int lastUserID) {
        this.LastUserID = lastUserID;
    }

    public String getLastUser() {
        return LastUser;
    }

    public void setLastUser(String lastUser) {
        this.LastUser = lastUser;
    }

    public String getEnterprise() {
        return Enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.Enterprise = enterprise;
    }

    public boolean getHasChildren() {
        return HasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.HasChildren = hasChildren;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        this.Level = level;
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


    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public List<HcCategory> getChildList() {
        return childList;
    }

    public void setChildList(List<HcCategory> childList) {
        this.childList = childList;
    }

    public boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Concatenates every field and prints childList through the list's toString, so each
     * descendant is printed nested inside its parent; a null String prints as 'null'.
     */
    @Override
    public String toString() {
        return "HcCategory{" +
                "Id=" + Id +
                ", Eid=" + Eid +
                ", Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", Pid=" + Pid +
                ", parentCode='" + parentCode + '\'' +
                ", Remark='" + Remark + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", CreateUserID=" + CreateUserID +
                ", CreateUser='" + CreateUser + '\'' +
                ", LastTime='" + LastTime + '\'' +
                ", LastUserID=" + LastUserID +
                ", LastUser='" + LastUser + '\'' +
                ", Enterprise='" + Enterprise + '\'' +
                ", HasChildren=" + HasChildren +
                ", Level=" + Level +
                ", disabled=" + disabled +
                ", isSelected=" + isSelected +
                ", EventBusMessageType=" + EventBusMessageType +
                ", childList=" + childList +
                '}';
    }
}
