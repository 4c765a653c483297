/*
 * Holds one outbound stock record as a mutable bean: warehouse, company and department, the
 * receiving person, business and creation times, signature fields, a count and the list of
 * StorageItem lines. Its accessors only read or write their fields. Equality and hashing depend on
 * OutStorageID alone, so hash-based collections treat two records with the same ID as one.
 */
package com.syneren.physicalinventory.model.consumable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;


public class OutStorage implements Serializable {

    /**
     * Kept fixed so Java serialization accepts stored records after compatible edits; changing it
     * makes old data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2489609306901578121L;

    private String OutStorageID;
    private int EId;
    private int OutType;
    private String OutTypeTxt;
    private long RepertoryId;
    private String RepertoryCode;
    private String RepertoryName;
    private String CompanyName;
    /**
     * CompanyID and DepartmentID are boxed Longs that may be null; unboxing them into long without
     * a check throws NullPointerException.
     */
    private Long CompanyID;
    private String DepartmentName;
    private Long DepartmentID;
    private String UseMan;
    private String UserEmployeeId;
    /**
     * Both times are kept as plain text and never parsed here, so their format is whatever the
     * setter received.
     */
    private String BusinessTime;
    private String CreateTime;
    private int CreateUserId;
    private String CreateUser;
    private String Remark;
    /**
     * Bean accessors for this flag are isSelected and setSelected, so tools see a property named
     * "selected".
     */
    private boolean isSelected;
    private String SignatureStatus;
    private String SignatureStatusName;
    private String SignaturePicPath;
    /**
     * A separate int; nothing in this class updates it when Details changes, so it need not equal
     * Details.size().
     */
    private int HcCount;
    /**
     * Serializing a record whose Details list is not null needs that list and its StorageItem
     * elements to be serializable, or writeObject throws NotSerializableException.
     */
    private List<StorageItem> Details;

    public Long getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(Long companyID) {
        CompanyID = companyID;
    }

    public Long getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(Long departmentID) {
        DepartmentID = departmentID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getOutStorageID() {
        return OutStorageID;
    }

    /**
     * OutStorageID drives equals and hashCode, so changing it while the record sits in a HashSet
     * or is a HashMap key strands it in the wrong bucket.
     */
    public void setOutStorageID(String outStorageID) {
        OutStorageID = outStorageID;
    }

    public int getEId() {
        return EId;
    }

    public void setEId(int EId) {
        this.EId = EId;
    }

    public long getRepertoryId() {
        return RepertoryId;
    }

    public void setRepertoryId(long repertoryId) {
        RepertoryId = repertoryId;
    }

    public String getRepertoryCode() {
        return RepertoryCode;
    }

    public void setRepertoryCode(String repertoryCode) {
        RepertoryCode = repertoryCode;
    }

    public String getOutTypeTxt() {
        return OutTypeTxt;
    }

    public void setOutTypeTxt(String outTypeTxt) {
        OutTypeTxt = outTypeTxt;
    }

    public int getOutType() {
        return OutType;
    }

    public void setOutType(int outType) {
        OutType = outType;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getRepertoryName() {
        return RepertoryName;
    }

    public void setRepertoryName(String repertoryName) {
        RepertoryName = repertoryName;
    }

    public String getUseMan() {
        return UseMan;
    }

    public void setUseMan(String useMan) {
        UseMan = useMan;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getBusinessTime() {
        return BusinessTime;
    }

    public void setBusinessTime(String businessTime) {
        BusinessTime = businessTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(int createUserId) {
        CreateUserId = createUserId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public List<StorageItem> getDetails() {
        return Details;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show through
     * getDetails.
     */
    public void setDetails(List<StorageItem> details) {
        Details = details;
    }

    public String getSignatureStatus() {
        return SignatureStatus;
    }

    public void setSignatureStatus(String signatureStatus) {
        SignatureStatus = signatureStatus;
    }

    public String getSignaturePicPath() {
        return SignaturePicPath;
    }

    public void setSignaturePicPath(String signaturePicPath) {
        SignaturePicPath = signaturePicPath;
    }

    public String getSignatureStatusName() {
        return SignatureStatusName;
    }

    public void setSignatureStatusName(String signatureStatusName) {
        SignatureStatusName = signatureStatusName;
    }

    public String getUserEmployeeId() {
        return UserEmployeeId;
    }

    public void setUserEmployeeId(String userEmployeeId) {
        UserEmployeeId = userEmployeeId;
    }

    public int getHcCount() {
        return HcCount;
    }

    public void setHcCount(int hcCount) {
        HcCount = hcCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain OutStorage,
        // even with the same ID.
        if (o == null || getClass() != o.getClass()) return false;
        OutStorage outStorage = (OutStorage) o;
        // Objects.equals is null-safe: two records whose IDs are both null are equal, and a null
        // ID never equals a non-null one.
        return Objects.equals(OutStorageID, outStorage.OutStorageID);
    }

    @Override
    public int hashCode() {
        // Objects.hash with one argument gives 31 plus the ID's hash code, so a null ID hashes to
        // 31; equal IDs always give equal hashes, as equals requires.
        return Objects.hash(OutStorageID);
    }

    @Override
    public String toString() {
        // Lists the fields in its own order and leaves out RepertoryCode, so that value never
        // shows in this text; Details is expanded through each StorageItem's toString.
        return "OutStorage{" +
                "OutStorageID='" + OutStorageID + '\'' +
                ", EId=" + EId +
                ", OutType=" + OutType +
                ", OutTypeTxt='" + OutTypeTxt + '\'' +
                ", RepertoryId=" + RepertoryId +
                ", RepertoryName='" + RepertoryName + '\'' +
                ", CompanyID=" + CompanyID +
                ", CompanyName='" + CompanyName + '\'' +
                ", DepartmentID=" + DepartmentID +
                ", DepartmentName='" + DepartmentName + '\'' +
                ", UseMan='" + UseMan + '\'' +
                ", UserEmployeeId='" + UserEmployeeId + '\'' +
                ", BusinessTime='" + BusinessTime + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", CreateUserId=" + CreateUserId +
                ", CreateUser='" + CreateUser + '\'' +
                ", Remark='" + Remark + '\'' +
                ", isSelected=" + isSelected +
                ", SignatureStatus='" + SignatureStatus + '\'' +
                ", SignatureStatusName='" + SignatureStatusName + '\'' +
                ", SignaturePicPath='" + SignaturePicPath + '\'' +
                ", HcCount=" + HcCount +
                ", Details=" + Details +
                '}';
    }
}
