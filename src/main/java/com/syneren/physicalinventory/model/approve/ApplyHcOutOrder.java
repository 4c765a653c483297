/*
 * Read-only model of one consumable application, set only through deserialisation. Next to the
 * applicant, company and department codes and names, it holds its goods as ApplyHcProduct lines.
 * That is the line type carrying the @SerializedName mappings and the editable quantities. Unlike
 * the borrow application, it has no asset lists and no expected revert time.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;
import java.util.List;

/**
 * A consumable application (/v1/Application/Consumable).
 */
public class ApplyHcOutOrder implements Serializable {

    private String serialNo;
    private int status;
    private String applyEmployeeName;
    private String applyEmployeeNo;
    private long applyTime;
    private String applyRemark;
    private String companyCode;
    private String companyName;
    private String departmentCode;
    private String departmentName;
    private String receiveEmployeeName;
    private String dataJson;
    /**
     * With no initialiser, products stays null until set, so callers must handle null as well as
     * an empty list.
     */
    private List<ApplyHcProduct> products;

    public String getSerialNo() {
        return serialNo;
    }

    public int getStatus() {
        return status;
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

    public String getReceiveEmployeeName() {
        return receiveEmployeeName;
    }

    public String getDataJson() {
        return dataJson;
    }

    public List<ApplyHcProduct> getProducts() {
        return products;
    }
}
