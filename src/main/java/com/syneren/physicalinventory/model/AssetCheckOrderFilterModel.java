/*
 * Holds the option lists a check-order filter screen offers, as read from JSON by Gson: name
 * arrays for districts, asset types, departments, companies and addresses, plus full company and
 * department lists and a response status. Each array or list field accepts two JSON keys, so the
 * same class parses payloads that use either the PascalCase or the camelCase naming. Getters and
 * setters pass the array and list references straight through, so a caller that edits a returned
 * array edits the model.
 */
package com.syneren.physicalinventory.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class AssetCheckOrderFilterModel implements Serializable{
    private static final long serialVersionUID = 8370298655762527264L;

    private ResponseStatus responseStatus;
    /**
     * 区域名称
     */
    @SerializedName(alternate = {"districtNames"}, value = "AddressType")
    private String[] AddressType;

    /**
     * 资产类型
     */
    @SerializedName(alternate = {"assetTypeNames"}, value = "AssetType")
    private String[] AssetType;

    /**
     * 使用部门
     */
    @SerializedName(alternate = {"useDepartmentNames"}, value = "UseDepart")
    private String[] UseDepart;

    /**
     * 管理部门
     */
    @SerializedName(alternate = {"useCompanyNames"}, value = "ManageDepartment")
    private String[] ManageDepartment;


    /**
     * 所属公司的名称
     */
    @SerializedName(alternate = {"ownCompanyNames"}, value = "CheckCompany")
    private String[] CheckCompany;

    /**
     * 地址
     */
    @SerializedName(alternate = {"addresses"}, value = "Address")
    private String[] Address;

    /**
     * 使用公司的列表
     */
    @SerializedName(alternate = {"useCompanies"}, value = "UseCompanyList")
    private List<NewCompany> UseCompanyList;

    /**
     * 使用部门列表
     */
    @SerializedName(alternate = {"useDepartments"}, value = "UseDepartmentList")
    private List<NewDepartment> UseDepartmentList;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Gson writes this field out under the value key, AddressType, and on reading accepts that key
     * or districtNames; if a payload holds both, Gson keeps whichever it processes last.
     */
    public String[] getAddressType() {
        return AddressType;
    }

    public void setAddressType(String[] addressType) {
        AddressType = addressType;
    }

    public String[] getAssetType() {
        return AssetType;
    }

    public void setAssetType(String[] assetType) {
        AssetType = assetType;
    }

    public String[] getUseDepart() {
        return UseDepart;
    }

    public void setUseDepart(String[] useDepart) {
        UseDepart = useDepart;
    }

    public String[] getAddress() {
        return Address;
    }

    public void setAddress(String[] address) {
        Address = address;
    }

    /**
     * Note the pairing as declared: ManageDepartment is filled from either ManageDepartment or
     * useCompanyNames, and CheckCompany from CheckCompany or ownCompanyNames, so renaming either
     * side breaks parsing for one payload style.
     */
    public String[] getManageDepartment() {
        return ManageDepartment;
    }

    public void setManageDepartment(String[] manageDepartment) {
        ManageDepartment = manageDepartment;
    }

    public String[] getCheckCompany() {
        return CheckCompany;
    }

    public void setCheckCompany(String[] checkCompany) {
        CheckCompany = checkCompany;
    }

    public List<NewCompany> getUseCompanyList() {
        return UseCompanyList;
    }

    public void setUseCompanyList(List<NewCompany> useCompanyList) {
        UseCompanyList = useCompanyList;
    }

    public List<NewDepartment> getUseDepartmentList() {
        return UseDepartmentList;
    }

    public void setUseDepartmentList(List<NewDepartment> useDepartmentList) {
        UseDepartmentList = useDepartmentList;
    }

    /**
     * Arrays.toString prints each array's elements and prints null for an absent array; the two
     * lists rely on their elements' own toString.
     */
    @Override
    public String toString() {
        return "AssetCheckOrderFilterModel{" +
                "responseStatus=" + responseStatus +
                ", AddressType=" + Arrays.toString(AddressType) +
                ", AssetType=" + Arrays.toString(AssetType) +
                ", UseDepart=" + Arrays.toString(UseDepart) +
                ", ManageDepartment=" + Arrays.toString(ManageDepartment) +
                ", CheckCompany=" + Arrays.toString(CheckCompany) +
                ", Address=" + Arrays.toString(Address) +
                ", UseCompanyList=" + UseCompanyList +
                ", UseDepartmentList=" + UseDepartmentList +
                '}';
    }
}
