/*
 * Carries a borrow order as plain fields: serial and application numbers, employee, company and
 * department codes, borrow and expected-return dates as text, borrower, comment, a force-complete
 * flag, a raw JSON string and a list of asset entries. The caller chooses the entries' type T.
 * Accessors store and return values unchanged, and toString prints every field, including the
 * list.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;
import java.util.List;

/**
 * T is erased at runtime, so nothing checks the list's element type, even when an instance is read
 * back from serialization. Java serialization succeeds only if the list and each of its elements
 * are serializable, and the type parameter does not enforce that.
 */
public class ApplyBorrowSendOrder<T> implements Serializable {

    private static final long serialVersionUID = 6697785477072486896L;
    private String serialNo;
    private String ApplicationNo;
    private String ApplyEmployeeNo;
    private String CompanyCode;
    private String DepartmentCode;
    /**
     * Dates are Strings here, unlike the long dates in ApplyBorrowOrderDetail, and this class
     * neither parses nor checks their format.
     */
    private String BorrowDate;
    private String ExpectRevertDate;
    private String BorrowUser;
    private String Comment;
    /**
     * A primitive boolean, so it stays false unless a caller sets it.
     */
    private boolean forceComplete;
    private String dataJson;
    /**
     * Held by reference, like the assets list in ApplyBorrowOrderDetail: the getter returns the
     * same list the setter received, and the field is null until setAssets is called.
     */
    private List<T> Assets;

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

    public String getApplyEmployeeNo() {
        return ApplyEmployeeNo;
    }

    public void setApplyEmployeeNo(String applyEmployeeNo) {
        ApplyEmployeeNo = applyEmployeeNo;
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

    public String getBorrowDate() {
        return BorrowDate;
    }

    public void setBorrowDate(String borrowDate) {
        BorrowDate = borrowDate;
    }

    public String getExpectRevertDate() {
        return ExpectRevertDate;
    }

    public void setExpectRevertDate(String expectRevertDate) {
        ExpectRevertDate = expectRevertDate;
    }

    public String getBorrowUser() {
        return BorrowUser;
    }

    public void setBorrowUser(String borrowUser) {
        BorrowUser = borrowUser;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public boolean isForceComplete() {
        return forceComplete;
    }

    public void setForceComplete(boolean forceComplete) {
        this.forceComplete = forceComplete;
    }

    public List<T> getAssets() {
        return Assets;
    }

    public void setAssets(List<T> assets) {
        Assets = assets;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    /**
     * Null fields and a null Assets list print as null; when the list is present, its elements are
     * printed through their own toString.
     */
    @Override
    public String toString() {
        return "ApplyBorrowSendOrder{" +
                "serialNo='" + serialNo + '\'' +
                ", ApplicationNo='" + ApplicationNo + '\'' +
                ", ApplyEmployeeNo='" + ApplyEmployeeNo + '\'' +
                ", CompanyCode='" + CompanyCode + '\'' +
                ", DepartmentCode='" + DepartmentCode + '\'' +
                ", BorrowDate='" + BorrowDate + '\'' +
                ", ExpectRevertDate='" + ExpectRevertDate + '\'' +
                ", BorrowUser='" + BorrowUser + '\'' +
                ", Comment='" + Comment + '\'' +
                ", forceComplete=" + forceComplete +
                ", dataJson='" + dataJson + '\'' +
                ", Assets=" + Assets +
                '}';
    }
}
