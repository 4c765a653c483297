/*
 * Carries a stock-out order built from an application, as a serializable bean. It holds header
 * fields for serial number, application number, company, department, out type, applicant,
 * warehouse, handle time and remark, plus a generic product list and a list of attachment strings.
 * Callers fill it through the setters; nothing is derived or checked, and toString reports every
 * field.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;
import java.util.List;

/**
 * T is unbounded, so any element type compiles into Products. Serializing the order, however,
 * succeeds only if each element is itself Serializable.
 */
public class ApplyHcOutSendOrder<T> implements Serializable {

    private static final long serialVersionUID = 1164206382954998885L;
    private String serialNo; //流水码
    /**
     * These fields start with a capital letter while the accessors use normal bean names, so the
     * property is applicationNo even though the field is ApplicationNo. The setters can skip this.
     * because the lower-case parameter does not shadow the field.
     */
    private String ApplicationNo; //申请单编号
    private String CompanyCode; //公司编码
    private String DepartmentCode;    //部门编码
    /**
     * Primitive int, so an unset out type reads as 0.
     */
    private int OutType;//出库类型
    private String UserEmployeeNo;    //申请人工号
    private String WarehouseCode;    //仓库编码
    private String HandleTime; //申请单处理时间
    private String Remark; //申请单备注
    /**
     * Null until set; getProducts returns this same list, not a copy.
     */
    private List<T> Products;
    private List<String> Attechments; //申请单附件

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getApplicationNo() {
        return ApplicationNo;
    }

    public void setApplicationNo(String applicationNo) {
        ApplicationNo = applicationNo;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public String getDepartmentCode() {
        return DepartmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        DepartmentCode = departmentCode;
    }

    public int getOutType() {
        return OutType;
    }

    public void setOutType(int outType) {
        OutType = outType;
    }

    public String getHandleTime() {
        return HandleTime;
    }

    public void setHandleTime(String handleTime) {
        HandleTime = handleTime;
    }

    public List<String> getAttechments() {
        return Attechments;
    }

    public void setAttechments(List<String> attechments) {
        Attechments = attechments;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public List<T> getProducts() {
        return Products;
    }

    public void setProducts(List<T> products) {
        Products = products;
    }

    public String getWarehouseCode() {
        return WarehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        WarehouseCode = warehouseCode;
    }

    public String getUserEmployeeNo() {
        return UserEmployeeNo;
    }

    public void setUserEmployeeNo(String userEmployeeNo) {
        UserEmployeeNo = userEmployeeNo;
    }

    /**
     * There is no equals or hashCode override, so two orders with identical fields are still
     * unequal. toString lists the fields in its own order.
     */
    @Override
    public String toString() {
        return "ApplyHcOutSendOrder{" +
                "serialNo='" + serialNo + '\'' +
                ", OutType=" + OutType +
                ", WarehouseCode='" + WarehouseCode + '\'' +
                ", ApplicationNo='" + ApplicationNo + '\'' +
                ", CompanyCode='" + CompanyCode + '\'' +
                ", DepartmentCode='" + DepartmentCode + '\'' +
                ", UserEmployeeNo='" + UserEmployeeNo + '\'' +
                ", HandleTime='" + HandleTime + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Products=" + Products +
                ", Attechments=" + Attechments +
                '}';
    }
}
