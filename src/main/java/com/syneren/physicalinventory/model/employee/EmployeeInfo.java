/*
 * Holds one employee's data as a response object: the employee record, a page of assets and a page
 * of consumable out-warehouse orders, each page pairing a total count with a list. It extends
 * NewOrganBaseResponse, so fields that class declares travel with it. The types only store what
 * their setters receive and format it in toString; nested toString calls print every list element
 * in full, so output grows with the number of assets, orders and order details.
 */
package com.syneren.physicalinventory.model.employee;

import com.syneren.physicalinventory.model.Consumable;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

import java.util.List;

/**
 * Every field stays null until its setter runs, and toString then prints that part as the text
 * null.
 */
public class EmployeeInfo extends NewOrganBaseResponse {
    private NewEmployee employee;
    /**
     * assets and consumables are wrapper objects rather than lists, so callers reach items through
     * getAssets().getData() and getConsumables().getData().
     */
    private AssetModel assets;
    private Consumables consumables;

    public NewEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(NewEmployee employee) {
        this.employee = employee;
    }

    public AssetModel getAssets() {
        return assets;
    }

    public void setAssets(AssetModel assets) {
        this.assets = assets;
    }

    public Consumables getConsumables() {
        return consumables;
    }

    public void setConsumables(Consumables consumables) {
        this.consumables = consumables;
    }

    @Override
    public String toString() {
        return "EmployeeInfo{" +
                "employee=" + employee +
                ", assets=" + assets +
                ", consumables=" + consumables +
                '}';
    }

    /**
     * A page of assets. total and data are set separately and nothing here keeps total equal to
     * data.size(), so total can count items not in data, such as a total of 25 with 10 items
     * loaded.
     */
    public static class AssetModel {
        private int total;
        private List<ApplyChooseAsset> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ApplyChooseAsset> getData() {
            return data;
        }

        public void setData(List<ApplyChooseAsset> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "Assets{" +
                    "total=" + total +
                    ", data=" + data +
                    '}';
        }
    }

    /**
     * Same shape as AssetModel, but data holds out-warehouse orders, each of which carries its own
     * details list of Consumable items.
     */
    public static class Consumables {
        private int total;
        private List<HcOutWarehouseOrder> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<HcOutWarehouseOrder> getData() {
            return data;
        }

        public void setData(List<HcOutWarehouseOrder> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "Consumables{" +
                    "total=" + total +
                    ", data=" + data +
                    '}';
        }
    }

    /**
     * One out-warehouse order for consumables. Most ids and times are primitive longs and read 0
     * when unset, while text fields read null.
     */
    public static class HcOutWarehouseOrder {
        private long enterpriseId;
        private String outStorageId;
        /**
         * outType and issueStatus are raw int codes; no constants for their values are defined in
         * this class.
         */
        private int outType;
        private long warehouseId;
        private String warehouseName;
        /**
         * businessTime and createTime are stored as plain long numbers; no conversion to a date
         * happens here.
         */
        private long businessTime;
        private long companyId;
        private String companyName;
        private long departmentId;
        private String departmentName;
        private String useMan;
        private long createTime;
        private long createUserId;
        private String createUser;
        private String remark;
        private long lastUserId;
        /**
         * userEmployeeId is a String while the other id fields are longs, so it cannot be compared
         * with them by value without conversion.
         */
        private String userEmployeeId;
        /**
         * issueStatus reads 0 when unset, whereas signatureStatus below is an Integer and can be
         * null, so a missing signature status stays distinguishable from 0.
         */
        private int issueStatus;
        private Integer signatureStatus;
        /**
         * Held as plain text; no check here ties it to signatureStatus or needEmployeeSign.
         */
        private String signaturePicturePath;
        /**
         * A primitive boolean, so it reads false when unset.
         */
        private boolean needEmployeeSign;
        /**
         * The getter returns the stored list itself, so changes made through getDetails() are seen
         * by every holder of this order.
         */
        private List<Consumable> details;


        public long getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(long enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getOutStorageId() {
            return outStorageId;
        }

        public void setOutStorageId(String outStorageId) {
            this.outStorageId = outStorageId;
        }

        public int getOutType() {
            return outType;
        }

        public void setOutType(int outType) {
            this.outType = outType;
        }

        public long getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(long warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public long getBusinessTime() {
            return businessTime;
        }

        public void setBusinessTime(long businessTime) {
            this.businessTime = businessTime;
        }

        public long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public long getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(long departmentId) {
            this.departmentId = departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getUseMan() {
            return useMan;
        }

        public void setUseMan(String useMan) {
            this.useMan = useMan;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getLastUserId() {
            return lastUserId;
        }

        public void setLastUserId(long lastUserId) {
            this.lastUserId = lastUserId;
        }

        public String getUserEmployeeId() {
            return userEmployeeId;
        }

        public void setUserEmployeeId(String userEmployeeId) {
            this.userEmployeeId = userEmployeeId;
        }

        public int getIssueStatus() {
            return issueStatus;
        }

        public void setIssueStatus(int issueStatus) {
            this.issueStatus = issueStatus;
        }

        public boolean isNeedEmployeeSign() {
            return needEmployeeSign;
        }

        public void setNeedEmployeeSign(boolean needEmployeeSign) {
            this.needEmployeeSign = needEmployeeSign;
        }

        public Integer getSignatureStatus() {
            return signatureStatus;
        }

        public void setSignatureStatus(Integer signatureStatus) {
            this.signatureStatus = signatureStatus;
        }

        public String getSignaturePicturePath() {
            return signaturePicturePath;
        }

        public void setSignaturePicturePath(String signaturePicturePath) {
            this.signaturePicturePath = signaturePicturePath;
        }

        public List<Consumable> getDetails() {
            return details;
        }

        public void setDetails(List<Consumable> details) {
            this.details = details;
        }

        /**
         * details is appended through List.toString, which calls toString on each Consumable in
         * turn.
         */
        @Override
        public String toString() {
            return "HcOutWarehouseOrder{" +
                    "enterpriseId=" + enterpriseId +
                    ", outStorageId='" + outStorageId + '\'' +
                    ", outType=" + outType +
                    ", warehouseId=" + warehouseId +
                    ", warehouseName='" + warehouseName + '\'' +
                    ", businessTime=" + businessTime +
                    ", companyId=" + companyId +
                    ", companyName='" + companyName + '\'' +
                    ", departmentId=" + departmentId +
                    ", departmentName='" + departmentName + '\'' +
                    ", useMan='" + useMan + '\'' +
                    ", createTime=" + createTime +
                    ", createUserId=" + createUserId +
                    ", createUser='" + createUser + '\'' +
                    ", remark='" + remark + '\'' +
                    ", lastUserId=" + lastUserId +
                    ", userEmployeeId='" + userEmployeeId + '\'' +
                    ", issueStatus=" + issueStatus +
                    ", signatureStatus=" + signatureStatus +
                    ", signaturePicturePath='" + signaturePicturePath + '\'' +
                    ", needEmployeeSign=" + needEmployeeSign +
                    ", details=" + details +
                    '}';
        }
    }
}
