package com.syneren.physicalinventory.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Account record read from and written to JSON by Gson. Equality and hashing use only Id, so two
 * instances with the same Id but different other fields are equal and collapse into one entry in a
 * HashSet.
 */
public class Manager implements Serializable {
    /**
     * A fixed UID keeps earlier serialized copies readable after compatible field changes.
     * Changing it makes those copies fail to deserialize.
     */
    private static final long serialVersionUID = -8530647892655340879L;
    /**
     * Gson reads either "Id" or "id" but always writes "Id". The same holds for each
     * value/alternate pair below.
     */
    @SerializedName(value = "Id", alternate = {"id"})
    private long Id;
    @SerializedName(value = "Name", alternate = {"name"})
    private String Name;
    @SerializedName(value = "UserName", alternate = {"userName"})
    private String UserName;
    /**
     * With Gson's default naming, un-annotated fields map only to their exact field name, such as
     * "Phone", so a lower-case key is ignored.
     */
    private String Phone;
    private String Email;
    private String JobTitle;
    /**
     * Also accepts the key "isAdministrator" on input, but output always uses "IsAdmin".
     */
    @SerializedName(value = "IsAdmin", alternate = {"isAdministrator"})
    private boolean IsAdmin;//isAdministrator
    private boolean IsCheck;
    /**
     * Also accepts the key "deleted" on input.
     */
    @SerializedName(value = "IsDelete", alternate = {"deleted"})
    private boolean IsDelete;//deleted
    private String Password;
    private String OldPassword;
    private String NewPassword;
    private String NewPasswordConfirm;
    private String UserCompanies;
    private String UserMenus;
    private String EKey;
    private int EId;
    private String Status;
    private int Version;
    private String relatedEmployeeNo;
    private String relatedEmployeeName;
    private String pushClientId;
    private String relatedEmployeeId;

    /**
     * This field is not transient, so it goes into Java serialization and, under default Gson
     * settings, into JSON output as well.
     */
    private boolean isSelected;

    /**
     * Arguments are taken positionally. Swapping two neighbouring String parameters compiles
     * without error and silently fills the wrong fields.
     */
    public Manager(long id, String name, String userName, String phone, String email, String jobTitle, boolean isAdmin,
                   boolean isCheck, boolean isDelete, String password, String oldPassword, String newPassword,
                   String newPasswordConfirm, String userCompanies, String userMenus, String EKey, int EId,
                   String status, int version, String relatedEmployeeNo, String relatedEmployeeName, String pushClientId,
                   String relatedEmployeeId) {
        Id = id;
        Name = name;
        UserName = userName;
        Phone = phone;
        Email = email;
        JobTitle = jobTitle;
        IsAdmin = isAdmin;
        IsCheck = isCheck;
        IsDelete = isDelete;
        Password = password;
        OldPassword = oldPassword;
        NewPassword = newPassword;
        NewPasswordConfirm = newPasswordConfirm;
        UserCompanies = userCompanies;
        UserMenus = userMenus;
        this.EKey = EKey;
        this.EId = EId;
        Status = status;
        Version = version;
        this.relatedEmployeeNo = relatedEmployeeNo;
        this.relatedEmployeeName = relatedEmployeeName;
        this.pushClientId = pushClientId;
        this.relatedEmployeeId = relatedEmployeeId;
    }

    /**
     * Every field keeps its default here: Id is 0, booleans are false and strings are null.
     */
    public Manager() {
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Never returns null, because a missing phone reads as "". The field itself stays null, so
     * toString prints 'null' for it.
     */
    public String getPhone() {
        return Phone == null ? "" : Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    /**
     * Same null-to-"" rule as getPhone. The stored field is left unchanged.
     */
    public String getEmail() {
        return Email == null ? "" : Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public boolean getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        IsAdmin = isAdmin;
    }

    public boolean getIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(boolean isCheck) {
        IsCheck = isCheck;
    }

    public boolean getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(boolean isDelete) {
        IsDelete = isDelete;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public String getNewPasswordConfirm() {
        return NewPasswordConfirm;
    }

    public void setNewPasswordConfirm(String newPasswordConfirm) {
        NewPasswordConfirm = newPasswordConfirm;
    }

    public String getUserCompanies() {
        return UserCompanies;
    }

    public void setUserCompanies(String userCompanies) {
        UserCompanies = userCompanies;
    }

    public String getUserMenus() {
        return UserMenus;
    }

    public void setUserMenus(String userMenus) {
        UserMenus = userMenus;
    }

    public String getEKey() {
        return EKey;
    }

    public void setEKey(String EKey) {
        this.EKey = EKey;
    }

    public int getEId() {
        return EId;
    }

    public void setEId(int EId) {
        this.EId = EId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Manager manager = (Manager) o;
        return Id == manager.Id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Id);
    }

    public String getRelatedEmployeeNo() {
        return relatedEmployeeNo;
    }

    public void setRelatedEmployeeNo(String relatedEmployeeNo) {
        this.relatedEmployeeNo = relatedEmployeeNo;
    }

    public String getRelatedEmployeeName() {
        return relatedEmployeeName;
    }

    public void setRelatedEmployeeName(String relatedEmployeeName) {
        this.relatedEmployeeName = relatedEmployeeName;
    }

    public String getPushClientId() {
        return pushClientId;
    }

    public void setPushClientId(String pushClientId) {
        this.pushClientId = pushClientId;
    }

    public String getRelatedEmployeeId() {
        return relatedEmployeeId;
    }

    public void setRelatedEmployeeId(String relatedEmployeeId) {
        this.relatedEmployeeId = relatedEmployeeId;
    }

    @Override
    public String toString() {
        return "Manager{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Phone='" + Phone + '\'' +
                ", Email='" + Email + '\'' +
                ", JobTitle='" + JobTitle + '\'' +
                ", IsAdmin=" + IsAdmin +
                ", IsCheck=" + IsCheck +
                ", IsDelete=" + IsDelete +
                ", Password='" + Password + '\'' +
                ", OldPassword='" + OldPassword + '\'' +
                ", NewPassword='" + NewPassword + '\'' +
                ", NewPasswordConfirm='" + NewPasswordConfirm + '\'' +
                ", UserCompanies='" + UserCompanies + '\'' +
                ", UserMenus='" + UserMenus + '\'' +
                ", EKey='" + EKey + '\'' +
                ", EId=" + EId +
                ", Status='" + Status + '\'' +
                ", Version=" + Version +
                ", relatedEmployeeNo='" + relatedEmployeeNo + '\'' +
                ", relatedEmployeeName='" + relatedEmployeeName + '\'' +
                ", pushClientId='" + pushClientId + '\'' +
                ", relatedEmployeeId='" + relatedEmployeeId + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
