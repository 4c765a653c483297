/*
 * Write-only request body for a requisition document, built through setters and meant to be
 * serialised; it has no getters. Field casing is mixed. A field-name serialiser writes
 * ApplicationNo, Receiver and IgnoreUsageCheck with capitals, but serialNo, forceComplete and
 * dataJson in lower case. So a rename changes the key that is sent. T is the asset line type
 * chosen by the caller.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the requisition (use) document write, /v1/Issue/Requisition/put; no serialNo creates, a serialNo updates.
 */
public class ApplyUseSendOrder<T> implements Serializable {

    private String serialNo;
    private String ApplicationNo;
    private String ApplyEmployeeNo;
    private String CompanyCode;
    private String DepartmentCode;
    private String Receiver;
    /**
     * DistrictId is a boxed Long, so it can stay null when no district id is known, while
     * DistrictCode and DistrictName are independent Strings.
     */
    private Long DistrictId;
    private String DistrictCode;
    private String DistrictName;
    private String Address;
    /**
     * BorrowDate and ExpectRevertDate are Strings. Any date formatting must happen before they are
     * set, as nothing here checks them.
     */
    private String BorrowDate;
    private String ExpectRevertDate;
    private String Comment;
    /**
     * forceComplete and IgnoreUsageCheck are primitives, so a flag that was never set is false,
     * not absent.
     */
    private boolean forceComplete;
    private boolean IgnoreUsageCheck;
    private String dataJson;
    private List<T> Assets;

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setApplicationNo(String ApplicationNo) {
        this.ApplicationNo = ApplicationNo;
    }

    public void setApplyEmployeeNo(String ApplyEmployeeNo) {
        this.ApplyEmployeeNo = ApplyEmployeeNo;
    }

    public void setCompanyCode(String CompanyCode) {
        this.CompanyCode = CompanyCode;
    }

    public void setDepartmentCode(String DepartmentCode) {
        this.DepartmentCode = DepartmentCode;
    }

    public void setReceiver(String Receiver) {
        this.Receiver = Receiver;
    }

    public void setDistrictId(Long DistrictId) {
        this.DistrictId = DistrictId;
    }

    public void setDistrictCode(String DistrictCode) {
        this.DistrictCode = DistrictCode;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setBorrowDate(String BorrowDate) {
        this.BorrowDate = BorrowDate;
    }

    public void setExpectRevertDate(String ExpectRevertDate) {
        this.ExpectRevertDate = ExpectRevertDate;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public void setForceComplete(boolean forceComplete) {
        this.forceComplete = forceComplete;
    }

    public void setIgnoreUsageCheck(boolean IgnoreUsageCheck) {
        this.IgnoreUsageCheck = IgnoreUsageCheck;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setAssets(List<T> Assets) {
        this.Assets = Assets;
    }
}
