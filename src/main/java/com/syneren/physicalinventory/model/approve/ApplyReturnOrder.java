/*
 * Read-only revert application filled by deserialisation. It holds the applicant, company and
 * department names, applyTime and revertTime as long values, a raw dataJson string, and the list
 * of assets to return. It carries no specification or asset type lists.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;
import java.util.List;

/**
 * A revert application (/v1/Application/Revert).
 */
public class ApplyReturnOrder implements Serializable {

    private String serialNo;
    private int status;
    private String applyEmployeeName;
    private long applyTime;
    private String applyRemark;
    private String companyName;
    private String departmentName;
    /**
     * revertTime is a primitive long, so 0 stands for an absent value.
     */
    private long revertTime;
    private String dataJson;
    private List<ApplyOrderAsset> assets;

    public String getSerialNo() {
        return serialNo;
    }

    public int getStatus() {
        return status;
    }

    public String getApplyEmployeeName() {
        return applyEmployeeName;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public long getRevertTime() {
        return revertTime;
    }

    public String getDataJson() {
        return dataJson;
    }

    public List<ApplyOrderAsset> getAssets() {
        return assets;
    }
}
