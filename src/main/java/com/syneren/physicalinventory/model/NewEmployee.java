/*
 * Describes one employee with identity, contact data, status, company and department. Company and
 * department appear both as flat code and name fields and as nested NewCompany and NewDepartment
 * objects. It also carries a selection flag and a message type for EventBus receivers. The flat
 * fields have setters but the nested objects do not, so those come only from reflective
 * deserialization. The flat and nested copies are separate fields, and nothing here keeps them in
 * step.
 */
package com.syneren.physicalinventory.model;

import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import java.io.Serializable;

/**
 * An employee of /v1/employee. eventBusMessageType tells EventBus receivers what happened (1 added, 2 changed).
 */
public class NewEmployee implements Serializable {

    /**
     * The id is a string here, unlike the numeric ids of the other models.
     */
    private String id;
    private String employeeNo;
    private String employeeName;
    private String phoneNumber;
    private String email;
    private String status;
    private String culture;
    /**
     * Primitive long, so an employee without a company reads as 0, whereas departmentId is a boxed
     * Long and can be null.
     */
    private long companyId;
    private String companyCode;
    private String companyName;
    private Long departmentId;
    private String departmentCode;
    private String departmentName;
    private NewCompany company;
    private NewDepartment department;
    /**
     * Screen selection state, false until setChoose is called.
     */
    private boolean isChoose;
    /**
     * Defaults to 0, which matches neither documented value, until setEventBusMessageType is
     * called.
     */
    private int eventBusMessageType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns null when no department is set, and unboxing it to a long would then throw.
     */
    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public NewCompany getCompany() {
        return company;
    }

    public NewDepartment getDepartment() {
        return department;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public int getEventBusMessageType() {
        return eventBusMessageType;
    }

    public void setEventBusMessageType(int eventBusMessageType) {
        this.eventBusMessageType = eventBusMessageType;
    }
}
