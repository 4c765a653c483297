/*
 * Holds the signed-in user's identity, enterprise, linked employee, company name, flags and menus
 * as read-only values. The fields have no setters, so only deserialization, such as Gson's, fills
 * them.
 */
package com.syneren.physicalinventory.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user, "user" of GET /v1/User/Current.
 */
public class User implements Serializable {

    private int id;
    private String name;
    /**
     * Primitive long that reads 0 when absent, while the id is an int.
     */
    private long enterpriseId;
    private String relatedEmployeeNo;
    private String relatedEmployeeName;
    private String relatedEmployeePhoneNumber;
    private String companyName;
    /**
     * Gson accepts either administrator or isAdministrator here, and writes administrator when
     * serialising.
     */
    @SerializedName(value = "administrator", alternate = {"isAdministrator"})
    private boolean administrator;
    private boolean rfidAvaliable;
    /**
     * Null when the answer has no menus, so callers check for null before iterating.
     */
    private ArrayList<Menus> menus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public String getRelatedEmployeeNo() {
        return relatedEmployeeNo;
    }

    public String getRelatedEmployeeName() {
        return relatedEmployeeName;
    }

    public String getRelatedEmployeePhoneNumber() {
        return relatedEmployeePhoneNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public boolean isRfidAvaliable() {
        return rfidAvaliable;
    }

    public ArrayList<Menus> getMenus() {
        return menus;
    }
}
