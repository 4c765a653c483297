/*
 * Gathers the inputs for a new inventory check: a name and a comment, and a purchase date range as
 * strings. It also holds id lists that filter by using company, owning company, asset type,
 * address and using department, a list of manager strings, three flags and the assigned user ids.
 * Every list starts as an empty ArrayList, so a fresh instance never returns null from its list
 * getters. The class overrides neither equals nor hashCode and is not Serializable, so two orders
 * with identical fields are still different objects.
 */
package com.syneren.physicalinventory.model.createInventory;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建盘点单 实体
 */

public class NewOrder {
    /**
     * Fields are capitalised, but accessors use the usual names; for example IsIncludeTransfer is
     * reached through isIncludeTransfer and setIncludeTransfer.
     */
    private String CheckName;
    private String Comment;
    /**
     * The date range is kept as raw strings, with no parsing, no format check and no check that
     * the start comes before the end.
     */
    private String BuyStartDate;
    private String BuyEndDate;
    private List<Long> UseCompany = new ArrayList<>();
    private List<Long> OwnCompany = new ArrayList<>();
    private List<Long> AssetType = new ArrayList<>();
    private List<Long> Address = new ArrayList<>();
    private List<Long> UseDepart = new ArrayList<>();
    /**
     * Manager holds strings while the other filter lists hold Long ids.
     */
    private List<String> Manager = new ArrayList<>();
    private boolean IsIncludeTransfer;
    private boolean IsAllCheck;
    private boolean IsManualCheck;
    private List<Long> AssignedUsers = new ArrayList<>();

    public String getCheckName() {
        return CheckName;
    }

    public void setCheckName(String checkName) {
        CheckName = checkName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getBuyStartDate() {
        return BuyStartDate;
    }

    public void setBuyStartDate(String buyStartDate) {
        BuyStartDate = buyStartDate;
    }

    public String getBuyEndDate() {
        return BuyEndDate;
    }

    public void setBuyEndDate(String buyEndDate) {
        BuyEndDate = buyEndDate;
    }

    /**
     * Getters return the live list, so getUseCompany().add(5L) changes this order directly.
     * Setters store the given reference as is, so passing null makes the matching getter return
     * null.
     */
    public List<Long> getUseCompany() {
        return UseCompany;
    }

    public void setUseCompany(List<Long> useCompany) {
        UseCompany = useCompany;
    }

    public List<Long> getOwnCompany() {
        return OwnCompany;
    }

    public void setOwnCompany(List<Long> ownCompany) {
        OwnCompany = ownCompany;
    }

    public List<Long> getAssetType() {
        return AssetType;
    }

    public void setAssetType(List<Long> assetType) {
        AssetType = assetType;
    }

    public List<Long> getAddress() {
        return Address;
    }

    public void setAddress(List<Long> address) {
        Address = address;
    }

    public List<Long> getUseDepart() {
        return UseDepart;
    }

    public void setUseDepart(List<Long> useDepart) {
        UseDepart = useDepart;
    }

    public List<String> getManager() {
        return Manager;
    }

    public void setManager(List<String> manager) {
        Manager = manager;
    }

    public boolean isIncludeTransfer() {
        return IsIncludeTransfer;
    }

    public void setIncludeTransfer(boolean includeTransfer) {
        IsIncludeTransfer = includeTransfer;
    }


    public List<Long> getAssignedUsers() {
        return AssignedUsers;
    }

    public void setAssignedUsers(List<Long> assignedUsers) {
        AssignedUsers = assignedUsers;
    }

    public boolean isAllCheck() {
        return IsAllCheck;
    }

    public void setAllCheck(boolean allCheck) {
        IsAllCheck = allCheck;
    }
    public boolean isManualCheck() {
        return IsManualCheck;
    }

    public void setManualCheck(boolean manualCheck) {
        IsManualCheck = manualCheck;
    }


    /**
     * ArrayList prints its elements in brackets, so an order with using companies 3 and 7 shows
     * UseCompany=[3, 7], and an untouched list shows [].
     */
    @Override
    public String toString() {
        return "NewOrder{" +
                "CheckName='" + CheckName + '\'' +
                ", Comment='" + Comment + '\'' +
                ", BuyStartDate='" + BuyStartDate + '\'' +
                ", BuyEndDate='" + BuyEndDate + '\'' +
                ", UseCompany=" + UseCompany +
                ", OwnCompany=" + OwnCompany +
                ", AssetType=" + AssetType +
                ", Address=" + Address +
                ", UseDepart=" + UseDepart +
                ", Manager=" + Manager +
                ", IsIncludeTransfer=" + IsIncludeTransfer +
                ", IsAllCheck=" + IsAllCheck +
                ", IsManualCheck=" + IsManualCheck +
                ", AssignedUsers=" + AssignedUsers +
                '}';
    }
}
