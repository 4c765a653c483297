/*
 * Plain data holder for an app version record, with a getter and a setter for each field and a
 * toString that lists all ten fields.
 */
package com.fenrofen.baseutils.http.model;

public class UpdateAppVersion {
    /**
     * Field names keep their leading capitals, so a mapper that reads field names, as Gson does by
     * default, expects JSON keys such as Version and IsForceUpdate.
     */
    private int Id;
    private int Version;
    private String Name;
    private String ApkAddress;
    private String Content;
    private String Description;
    private String Memo;
    /**
     * The accessors for this field are named isForceUpdate and setForceUpdate, so a bean-based
     * mapper sees the property as forceUpdate, not IsForceUpdate.
     */
    private boolean IsForceUpdate;
    /**
     * Starts as true, unlike IsForceUpdate, which starts as false.
     */
    private boolean Update = true;
    /**
     * Kept as the raw string; nothing in this class parses it.
     */
    private String CreateDate;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getApkAddress() {
        return ApkAddress;
    }

    public void setApkAddress(String apkAddress) {
        ApkAddress = apkAddress;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public boolean isForceUpdate() {
        return IsForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        IsForceUpdate = forceUpdate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public boolean isUpdate() {
        return Update;
    }

    public void setUpdate(boolean update) {
        Update = update;
    }

    @Override
    public String toString() {
        return "UpdateAppVersion{" +
                "Id=" + Id +
                ", Version=" + Version +
                ", Name='" + Name + '\'' +
                ", ApkAddress='" + ApkAddress + '\'' +
                ", Content='" + Content + '\'' +
                ", Description='" + Description + '\'' +
                ", Memo='" + Memo + '\'' +
                ", IsForceUpdate=" + IsForceUpdate +
                ", Update=" + Update +
                ", CreateDate='" + CreateDate + '\'' +
                '}';
    }
}
