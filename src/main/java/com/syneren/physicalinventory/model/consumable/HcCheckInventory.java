/*
 * Maps one inventory check record to JSON through Gson annotations and is also Java-serializable.
 * Several fields accept a second JSON key on reading, so the same class takes payloads that use
 * either naming, for example warehouseCode or repertoryCode. It holds the record's identity,
 * warehouse, time span, state, checkers and summary counts, all behind plain getters and setters
 * with no validation and no derived values; toString prints every field.
 */
package com.syneren.physicalinventory.model.consumable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HcCheckInventory implements Serializable {

    /**
     * 此对象添加serialVersionUID，准确区分类的版本v,不然会InvalidClassException异常
     */
    private static final long serialVersionUID = -606578438431869093L;

    private Long hcInventoryId;

    /**
     * Id is a primitive long, so if neither Id nor id appears in the JSON it reads as 0 rather
     * than null.
     */
    @SerializedName(value = "Id", alternate = {"id"})
    private long Id;

    private int Eid;

    @SerializedName(value = "Year", alternate = {"year"})
    private int Year;

    @SerializedName(value = "Name", alternate = {"name"})
    private String Name;

    private int CreateUserId;

    @SerializedName(value = "CreateUserName", alternate = {"createUserName"})
    private String CreateUserName;

    private int RepertoryId;

    /**
     * Gson writes this field as repertoryCode and reads repertoryCode or warehouseCode;
     * RepertoryName below is written as RepertoryName and read from RepertoryName or
     * warehouseName, so a lower camel case key repertoryName is not matched.
     */
    @SerializedName(value = "repertoryCode", alternate = {"warehouseCode"})
    private String repertoryCode;

    @SerializedName(value = "RepertoryName", alternate = {"warehouseName"})
    private String RepertoryName;

    @SerializedName(value = "StartTime", alternate = {"startTime"})
    private String StartTime;

    @SerializedName(value = "EndTime", alternate = {"endTime"})
    private String EndTime;

    @SerializedName(value = "CreateTime", alternate = {"createTime"})
    private String CreateTime;

    /**
     * State is a primitive boolean and stateName an unannotated String; nothing here derives one
     * from the other, so the two stay consistent only if callers set both.
     */
    @SerializedName(value = "State", alternate = {"state"})
    private boolean State;

    private String stateName;

    private int Down;

    private int downUserId;

    /**
     * IsManualCheck stays null when the JSON has neither IsManualCheck nor isManualCheck; testing
     * getIsManualCheck() in an if or assigning it to a boolean then throws NullPointerException.
     */
    @SerializedName(value = "IsManualCheck", alternate = {"isManualCheck"})
    private Boolean IsManualCheck;

    /**
     * CheckUsers and assignees are separate lists with no link between them, and both getters hand
     * back the stored list itself. CheckUsers has no annotation, so only a key named CheckUsers
     * fills it; Java serialization succeeds only if the runtime list objects are serializable.
     */
    private List<Long> CheckUsers;

    private List<String> assignees;

    /**
     * The five counts are read as given, from their own name or the short key, so
     * {"total":10,"checked":7,"unchecked":3} gives CheckTotal 10, CheckedCount 7 and CheckedWP 3,
     * and a missing count reads 0; nothing here checks that the checked and unchecked counts add
     * up to the total.
     */
    @SerializedName(value = "CheckTotal", alternate = {"total"})
    private int CheckTotal;// 应盘点

    @SerializedName(value = "CheckedCount", alternate = {"checked"})
    private int CheckedCount;// 已盘点

    @SerializedName(value = "CheckedPY", alternate = {"profit"})
    private int CheckedPY;// 盘盈

    @SerializedName(value = "CheckedPK", alternate = {"loss"})
    private int CheckedPK;// 盘亏

    @SerializedName(value = "CheckedWP", alternate = {"unchecked"})
    private int CheckedWP;// 未盘

    private boolean isSelected;

    /**
     * Sets the record fields but not CheckUsers, the five counts or isSelected, which stay null, 0
     * and false until their setters run.
     */
    public HcCheckInventory(Long hcInventoryId, long id, int eid, int year, String name, int createUserId, String createUserName, int repertoryId, String repertoryCode, String repertoryName, String startTime, String endTime, String createTime, boolean state, String stateName, int down, int downUserId, Boolean isManualCheck, List<String> assignees) {
        this.hcInventoryId = hcInventoryId;
        Id = id;
        Eid = eid;
        Year = year;
        Name = name;
        CreateUserId = createUserId;
        CreateUserName = createUserName;
        RepertoryId = repertoryId;
        this.repertoryCode = repertoryCode;
        RepertoryName = repertoryName;
        StartTime = startTime;
        EndTime = endTime;
        CreateTime = createTime;
        State = state;
        this.stateName = stateName;
        Down = down;
        this.downUserId = downUserId;
        IsManualCheck = isManualCheck;
        this.assignees = assignees;
    }

    /**
     * Leaves every field at null, 0 or false for Gson or the setters to fill.
     */
    public HcCheckInventory() {
    }

    public Long getHcInventoryId() {
        return hcInventoryId;
    }

    public void setHcInventoryId(Long hcInventoryId) {
        this.hcInventoryId = hcInventoryId;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public int getEid() {
        return Eid;
    }

    public void setEid(int eid) {
        this.Eid = eid;
    }

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        this.Year = year;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.CreateUserName = createUserName;
    }

    public int getRepertoryId() {
        return RepertoryId;
    }

    public void setRepertoryId(int repertoryId) {
        this.RepertoryId = repertoryId;
    }

    public String getRepertoryName() {
        return RepertoryName;
    }

    public void setRepertoryName(String repertoryName) {
        this.RepertoryName = repertoryName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        this.StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public boolean getState() {
        return State;
    }

    public void setState(boolean state) {
        this.State = state;
    }

    public int getDown() {
        return Down;
    }

    public void setDown(int down) {
        this.Down = down;
    }

    public int getDownUserId() {
        return downUserId;
    }

    public void setDownUserId(int downUserId) {
        this.downUserId = downUserId;
    }

    public List<Long> getCheckUsers() {
        return CheckUsers;
    }

    public void setCheckUsers(List<Long> checkUsers) {
        this.CheckUsers = checkUsers;
    }

    public int getCheckTotal() {
        return CheckTotal;
    }

    public void setCheckTotal(int checkTotal) {
        this.CheckTotal = checkTotal;
    }

    public int getCheckedCount() {
        return CheckedCount;
    }

    public void setCheckedCount(int checkedCount) {
        this.CheckedCount = checkedCount;
    }

    public int getCheckedPY() {
        return CheckedPY;
    }

    public void setCheckedPY(int checkedPY) {
        this.CheckedPY = checkedPY;
    }

    public int getCheckedPK() {
        return CheckedPK;
    }

    public void setCheckedPK(int checkedPK) {
        this.CheckedPK = checkedPK;
    }

    public int getCheckedWP() {
        return CheckedWP;
    }

    public void setCheckedWP(int checkedWP) {
        this.CheckedWP = checkedWP;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Boolean getIsManualCheck() {
        return IsManualCheck;
    }

    public void setIsManualCheck(Boolean isManualCheck) {
        IsManualCheck = isManualCheck;
    }

    public String getRepertoryCode() {
        return repertoryCode;
    }

    public void setRepertoryCode(String repertoryCode) {
        this.repertoryCode = repertoryCode;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public List<String> getAssignees() {
        return assignees;
    }

    public void setAssignees(List<String> assignees) {
        this.assignees = assignees;
    }

    /**
     * Field order differs from declaration order, with assignees before the counts and CheckUsers
     * near the end, so a new field appears only if added to this chain by hand; null Strings print
     * as 'null' and lists print through their own toString.
     */
    @Override
    public String toString() {
        return "HcCheckInventory{" +
                "hcInventoryId=" + hcInventoryId +
                ", Id=" + Id +
                ", Eid=" + Eid +
                ", Year=" + Year +
                ", Name='" + Name + '\'' +
                ", CreateUserId=" + CreateUserId +
                ", CreateUserName='" + CreateUserName + '\'' +
                ", RepertoryId=" + RepertoryId +
                ", repertoryCode='" + repertoryCode + '\'' +
                ", RepertoryName='" + RepertoryName + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", State=" + State +
                ", stateName='" + stateName + '\'' +
                ", Down=" + Down +
                ", downUserId=" + downUserId +
                ", IsManualCheck=" + IsManualCheck +
                ", assignees=" + assignees +
                ", CheckTotal=" + CheckTotal +
                ", CheckedCount=" + CheckedCount +
                ", CheckedPY=" + CheckedPY +
                ", CheckedPK=" + CheckedPK +
                ", CheckedWP=" + CheckedWP +
                ", CheckUsers=" + CheckUsers +
                ", isSelected=" + isSelected +
                '}';
    }
}
