/*
 * Write-only request body that is built through setters and has no getters. Its field names mix
 * casing: a serialiser that uses field names, as Gson does by default, writes ApplicationNo,
 * CompanyCode and Assets with capitals but serialNo and dataJson in lower case. Renaming a field
 * therefore changes the key that is sent. The asset line type T is left to the caller.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the revert document write, /v1/Issue/Revert/put; no serialNo creates, a serialNo updates.
 */
public class ApplyRevertSendOrder<T> implements Serializable {

    private String serialNo;
    private String ApplicationNo;
    private String CompanyCode;
    private String OwnerCompanyCode;
    private String DistrictCode;
    private String Address;
    /**
     * ActualRevertDate is a String, so the caller must format the date before setting it; nothing
     * here checks the format.
     */
    private String ActualRevertDate;
    private String RevertComment;
    private String dataJson;
    private List<T> Assets;

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setApplicationNo(String ApplicationNo) {
        this.ApplicationNo = ApplicationNo;
    }

    public void setCompanyCode(String CompanyCode) {
        this.CompanyCode = CompanyCode;
    }

    public void setOwnerCompanyCode(String OwnerCompanyCode) {
        this.OwnerCompanyCode = OwnerCompanyCode;
    }

    public void setDistrictCode(String DistrictCode) {
        this.DistrictCode = DistrictCode;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setActualRevertDate(String ActualRevertDate) {
        this.ActualRevertDate = ActualRevertDate;
    }

    public void setRevertComment(String RevertComment) {
        this.RevertComment = RevertComment;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setAssets(List<T> Assets) {
        this.Assets = Assets;
    }
}
