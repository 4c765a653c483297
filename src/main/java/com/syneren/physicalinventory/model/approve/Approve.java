/*
 * One approval task as read from the server. It holds the ids of the task and of its application,
 * an int application type and status, the applicant name, createdTime, a remark, and company and
 * department codes. isChoose is the only writable field and marks the task as selected; it starts
 * false.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;

/**
 * An approval task of the current user (/v1/ApproveTask).
 */
public class Approve implements Serializable {

    private String id;
    private String applicationId;
    private int applicationType;
    private String serialNo;
    private int status;
    private String employeeName;
    /**
     * createdTime is a primitive long, so a missing value reads as 0.
     */
    private long createdTime;
    private String applyRemark;
    private String companyCode;
    private String departmentCode;
    private boolean isChoose;

    public String getId() {
        return id;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public int getApplicationType() {
        return applicationType;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public int getStatus() {
        return status;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The parameter is named choose, so the field can be written without a this. prefix.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
