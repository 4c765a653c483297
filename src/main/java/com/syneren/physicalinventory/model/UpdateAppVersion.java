/*
 * Reads the version answer with Gson, which accepts each key in capitalised or camel-case form
 * through the SerializedName alternates. The getters expose the values read-only.
 */
package com.syneren.physicalinventory.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * "version" of GET .../App/Version.
 */
public class UpdateAppVersion implements Serializable {

    @SerializedName(value = "Version", alternate = {"version"})
    private int Version;
    @SerializedName(value = "Name", alternate = {"name"})
    private String Name;
    @SerializedName(value = "ApkAddress", alternate = {"apkAddress"})
    private String ApkAddress;
    @SerializedName(value = "Content", alternate = {"content"})
    private String Content;
    @SerializedName(value = "Description", alternate = {"description"})
    private String Description;
    @SerializedName(value = "IsForceUpdate", alternate = {"isForceUpdate"})
    private boolean IsForceUpdate;
    /**
     * Gson builds the object through its implicit no-arg constructor, so this stays true when the
     * answer has neither Update nor update.
     */
    @SerializedName(value = "Update", alternate = {"update"})
    private boolean Update = true;
    /**
     * Has no SerializedName, so Gson maps it only from the key effectiveDate, and a missing value
     * reads as 0.
     */
    private long effectiveDate;

    public int getVersion() {
        return Version;
    }

    public String getName() {
        return Name;
    }

    public String getApkAddress() {
        return ApkAddress;
    }

    public String getContent() {
        return Content;
    }

    public String getDescription() {
        return Description;
    }

    public boolean isForceUpdate() {
        return IsForceUpdate;
    }

    public boolean isUpdate() {
        return Update;
    }

    public long getEffectiveDate() {
        return effectiveDate;
    }
}
