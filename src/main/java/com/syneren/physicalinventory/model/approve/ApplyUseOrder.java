/*
 * Read-only requisition application filled by deserialisation. It holds the applicant and the
 * receiver by id and name, the company and department by code and name, applyTime and dataJson,
 * plus three lists of asset, specification and asset type lines. Unlike ApplyBorrowOrder, it
 * carries ids for the applicant and the receiver and has no expected revert time.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;
import java.util.List;

/**
 * A requisition application (/v1/Application/Requisition).
 */
public class ApplyUseOrder implements Serializable {

    private String serialNo;
    private int status;
    private String applyEmployeeId;
    private String applyEmployeeName;
    private String applyEmployeeNo;
    /**
     * applyTime is a primitive long, so a missing value reads as 0.
     */
    private long applyTime;
    private String applyRemark;
    private String companyCode;
    private String companyName;
    private String departmentCode;
    private String departmentName;
    private String receiveEmployeeId;
    private String receiveEmployeeName;
    private String dataJson;
    /**
     * The three lists have no initialiser, so each stays null until set; check them before
     * iterating.
     */
    private List<ApplyOrderAsset> assets;
    private List<ApplyOrderAssetSpec> specifications;
    private List<ApplyOrderAssetType> assetTypes;

    public String getSerialNo() {
        return serialNo;
    }

    public int getStatus() {
        return status;
    }

    public String getApplyEmployeeId() {
        return applyEmployeeId;
    }

    public String getApplyEmployeeName() {
        return applyEmployeeName;
    }

    public String getApplyEmployeeNo() {
        return applyEmployeeNo;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getReceiveEmployeeId() {
        return receiveEmployeeId;
    }

    public String getReceiveEmployeeName() {
        return receiveEmployeeName;
    }

    public String getDataJson() {
        return dataJson;
    }

    public List<ApplyOrderAsset> getAssets() {
        return assets;
    }

    public List<ApplyOrderAssetSpec> getSpecifications() {
        return specifications;
    }

    public List<ApplyOrderAssetType> getAssetTypes() {
        return assetTypes;
    }
}
