/*
 * Holds one response as a generic mutable holder: a page of results of type T with offset, total,
 * meta and a status, next to single-value fields for an inventory record, employee, asset,
 * signatures, name lists, user, app version, supervisors, a paid flag and usage check results.
 * Every field is read and written only through its getter and setter, and no constructor,
 * validation or cross-field rule exists, so any field never set keeps its Java default (null, 0 or
 * false). toString renders every field into one string.
 */
package com.syneren.physicalinventory.model;

import java.util.List;

/**
 * <p>
 * 描述：新响应模型
 * </p>
 */
public class NewOrganBaseResponse<T> {
    /**
     * Offset and total are not checked against results; for example setTotal(5) next to a
     * three-item results list is accepted as is.
     */
    private int offset;
    private int total;
    private List<T> results;
    /**
     * Meta is typed Object, so a caller reading it must cast to whatever type was stored.
     */
    private Object meta;
    private ResponseStatus responseStatus;


    /**
     * The id and inventoryId are Strings while signatureId, pendingSignatureId and assetId are
     * ints, so those ints read back as 0 when never set.
     */
    private String id;
    private String inventoryId;//盘点id
    private String employeeNo;//员工编号
    private String phoneNumber;//手机号

    private String serialNo;
    //员工签名id
    private int signatureId;
    //员工待签名资产id
    private int pendingSignatureId;
    private int assetId;
    private String barcode;
    //下载时间
    private String downloadTime;

    /**
     * These name lists keep the reference passed to their setters; changes the caller later makes
     * to a list show through the getter.
     */
    private List<String> assetTypeNames;
    private List<String> districtNames;
    private List<String> useCompanyNames;
    private List<String> useDepartmentNames;
    private List<String> ownCompanyNames;
    private User user;
    private UpdateAppVersion version;

    //管理员
    private List<Manager> supervisors;

    /**
     * The field is named isPaid, but the accessor pair isPaid() and setPaid(boolean) gives the
     * JavaBeans property name "paid", while toString labels it isPaid.
     */
    private boolean isPaid;

    private List<UsageCheckResult> usageCheckResult;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the same list instance handed to setResults, not a copy, and null if the setter was
     * never called.
     */
    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public Object getMeta() {
        return meta;
    }

    public void setMeta(Object meta) {
        this.meta = meta;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(int signatureId) {
        this.signatureId = signatureId;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getPendingSignatureId() {
        return pendingSignatureId;
    }

    public void setPendingSignatureId(int pendingSignatureId) {
        this.pendingSignatureId = pendingSignatureId;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Returns null only if setDownloadTime was never called, because the setter turns null into an
     * empty string.
     */
    public String getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(String downloadTime) {
        // A null argument is stored as "", so setDownloadTime(null) followed by getDownloadTime()
        // yields "" and toString shows downloadTime=''.
        this.downloadTime = downloadTime == null ? "" : downloadTime;
    }

    public List<String> getAssetTypeNames() {
        return assetTypeNames;
    }

    public void setAssetTypeNames(List<String> assetTypeNames) {
        this.assetTypeNames = assetTypeNames;
    }

    public List<String> getDistrictNames() {
        return districtNames;
    }

    public void setDistrictNames(List<String> districtNames) {
        this.districtNames = districtNames;
    }

    public List<String> getUseCompanyNames() {
        return useCompanyNames;
    }

    public void setUseCompanyNames(List<String> useCompanyNames) {
        this.useCompanyNames = useCompanyNames;
    }

    public List<String> getUseDepartmentNames() {
        return useDepartmentNames;
    }

    public void setUseDepartmentNames(List<String> useDepartmentNames) {
        this.useDepartmentNames = useDepartmentNames;
    }

    public List<String> getOwnCompanyNames() {
        return ownCompanyNames;
    }

    public void setOwnCompanyNames(List<String> ownCompanyNames) {
        this.ownCompanyNames = ownCompanyNames;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UpdateAppVersion getVersion() {
        return version;
    }

    public void setVersion(UpdateAppVersion version) {
        this.version = version;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public List<Manager> getSupervisors() {
        return supervisors;
    }

    public void setSupervisors(List<Manager> supervisors) {
        this.supervisors = supervisors;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        // Writes the isPaid field; the parameter name paid follows the property name, not the
        // field name.
        isPaid = paid;
    }

    public List<UsageCheckResult> getUsageCheckResult() {
        return usageCheckResult;
    }

    public void setUsageCheckResult(List<UsageCheckResult> usageCheckResult) {
        this.usageCheckResult = usageCheckResult;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in a fixed field order; String fields are wrapped in
        // single quotes, null references print as null, and lists and nested objects such as User
        // or Manager print through their own toString.
        return "NewOrganBaseResponse{" +
                "offset=" + offset +
                ", total=" + total +
                ", results=" + results +
                ", meta=" + meta +
                ", responseStatus=" + responseStatus +
                ", id='" + id + '\'' +
                ", inventoryId='" + inventoryId + '\'' +
                ", employeeNo='" + employeeNo + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", serialNo='" + serialNo + '\'' +
                ", signatureId=" + signatureId +
                ", pendingSignatureId=" + pendingSignatureId +
                ", assetId=" + assetId +
                ", barcode='" + barcode + '\'' +
                ", downloadTime='" + downloadTime + '\'' +
                ", assetTypeNames=" + assetTypeNames +
                ", districtNames=" + districtNames +
                ", useCompanyNames=" + useCompanyNames +
                ", useDepartmentNames=" + useDepartmentNames +
                ", ownCompanyNames=" + ownCompanyNames +
                ", user=" + user +
                ", version=" + version +
                ", supervisors=" + supervisors +
                ", isPaid=" + isPaid +
                ", usageCheckResult=" + usageCheckResult +
                '}';
    }

}
