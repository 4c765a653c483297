/*
 * Holds one global-search response: a status plus separate result groups for assets, employees,
 * receipts and consumable out-storage receipts. Each group pairs a total with a list of entries.
 * Assets and employees are typed lists, while receipts stay raw Gson JSON elements tagged with a
 * receiptType. The combined GLOBAL_SEARCH_* values are sums of the single ones: asset 1 plus order
 * 4 gives 5, and 1+2+4 gives 7. As a result, a mask test such as (type & 4) != 0 matches 4, 5, 6
 * and 7, the values that include orders.
 */
package com.syneren.physicalinventory.model.search;

import com.google.gson.JsonElement;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.ResponseStatus;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

import java.util.List;

public class GlobalSearchModel {

    /**
     * 资产单据
     */
    public static final int ASSET_USED = 1;
    /**
     * ASSET_* codes 1–9 use the same numbers as the matching *_ORDER_TYPE constants in
     * GlobalSearchItemModel, so a receipt type compares equal under either set.
     */
    public static final int ASSET_RETURN = 2;
    public static final int ASSET_BORROW = 3;
    public static final int ASSET_TRANSFER = 4;
    public static final int ASSET_ENTITY_CHANGE = 5;
    public static final int ASSET_MAINTENANCE_CHANGE = 6;
    public static final int ASSET_FINANCE_CHANGE = 7;
    public static final int ASSET_REPAIR = 8;
    public static final int ASSET_CLEAR_SCRAP = 9;

    /**
     * 耗材单据
     */
    public static final int HC_IN_STORAGE = 10;
    /**
     * HC_* codes continue the sequence from 10 to 16 without a gap, again matching
     * GlobalSearchItemModel's HC_*_ORDER_TYPE values.
     */
    public static final int HC_REVERSAL_IN_STORAGE = 11;
    public static final int HC_SURPLUS_IN_STORAGE = 12;
    public static final int HC_OUT_STORAGE = 13;
    public static final int HC_RETURN_STORAGE = 14;
    public static final int HC_LOSS_OUT_STORAGE = 15;
    public static final int HC_TRANSFER = 16;


    /**
     * 全局搜索资产类型
     */
    public static final int GLOBAL_SEARCH_ASSET_TYPE = 1;

    /**
     * 全局搜索员工类型
     */
    public static final int GLOBAL_SEARCH_EMPLOYEE_TYPE = 2;

    /**
     * 员工搜索和资产搜索的合体
     */
    public static final int GLOABL_SEARCH_EMPLOYEE_AND_ASSET_TYPE = 3;

    /**
     * 单据搜索类型
     */
    public static final int GLOBAL_SEARCH_ORDER_TYPE = 4;

    /**
     * 全局搜索资产和单据类型
     */
    public static final int GLOBAL_SEARCH_ASSET_AND_ORDER_TYPE = 5;

    /**
     * 全局搜索员工和单据类型
     */
    public static final int GLOBAL_SEARCH_EMPLOYEE_AND_ORDER_TYPE = 6;

    /**
     * 全局搜索所有类型
     */
    public static final int GLOBAL_SEARCH_ALL_TYPE = 7;

    private ResponseStatus responseStatus;

    /**
     * Each group stays null when the data never sets it, so code reading getAssets().getData()
     * must check for null at both levels.
     */
    private AssetModel assets;

    private EmployeeModel employees;

    /**
     * Shares the ReceiptModel shape with consumableOutStorageReceipts; the two groups are told
     * apart by which field holds them, and each also carries its own receiptType.
     */
    private ReceiptModel receipts;

    /**
     * 耗材出库单据
     */
    private ReceiptModel consumableOutStorageReceipts;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public AssetModel getAssets() {
        return assets;
    }

    public void setAssets(AssetModel assets) {
        this.assets = assets;
    }

    public EmployeeModel getEmployees() {
        return employees;
    }

    public void setEmployees(EmployeeModel employees) {
        this.employees = employees;
    }

    public ReceiptModel getReceipts() {
        return receipts;
    }

    public void setReceipts(ReceiptModel receipts) {
        this.receipts = receipts;
    }

    public ReceiptModel getConsumableOutStorageReceipts() {
        return consumableOutStorageReceipts;
    }

    public void setConsumableOutStorageReceipts(ReceiptModel consumableOutStorageReceipts) {
        this.consumableOutStorageReceipts = consumableOutStorageReceipts;
    }

    @Override
    public String toString() {
        // Nested groups print through their own toString, which includes the full data lists, so
        // this text grows with the number of results.
        return "GlobalSearchModel{" +
                "responseStatus=" + responseStatus +
                ", assets=" + assets +
                ", employees=" + employees +
                ", receipts=" + receipts +
                ", consumableOutStorageReceipts=" + consumableOutStorageReceipts +
                '}';
    }

    /**
     * Nothing ties total to data.size(): total may be 57 while data holds 10 entries, so use total
     * for counts and data for display.
     */
    public static class AssetModel{

        /**
         * 该请求有多少资产
         */
        private int total;

        /**
         * 资产实体
         */
        private List<ApplyChooseAsset> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show in
         * this model; it is null if never set.
         */
        public List<ApplyChooseAsset> getData() {
            return data;
        }

        public void setData(List<ApplyChooseAsset> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "AssetModel{" +
                    "total=" + total +
                    ", data=" + data +
                    '}';
        }
    }

    /**
     * 单据和单据总数
     */
    public static class ReceiptModel{
        /**
         * 该请求有多少单据
         */
        private int total;

        /**
         * 单据实体
         */
        private List<JsonElement> data;

        /**
         * 单据类型
         */
        private int receiptType;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Entries are untyped JSON, so their fields are not checked here.
         */
        public List<JsonElement> getData() {
            return data;
        }

        public void setData(List<JsonElement> data) {
            this.data = data;
        }

        /**
         * Defaults to 0, which is none of the 1–16 receipt codes, until set.
         */
        public int getReceiptType() {
            return receiptType;
        }

        public void setReceiptType(int receiptType) {
            this.receiptType = receiptType;
        }

        @Override
        public String toString() {
            return "ReceiptModel{" +
                    "total=" + total +
                    ", data=" + data +
                    ", receiptType=" + receiptType +
                    '}';
        }
    }

    /**
     * Same total-plus-list shape as AssetModel but with NewEmployee entries; the nested groups
     * share no base type, so code that reads totals handles each group on its own.
     */
    public static class EmployeeModel{

        /**
         * 该请求有多少员工
         */
        private int total;

        /**
         * 员工实体
         */
        private List<NewEmployee> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<NewEmployee> getData() {
            return data;
        }

        public void setData(List<NewEmployee> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "EmployeeModel{" +
                    "total=" + total +
                    ", data=" + data +
                    '}';
        }
    }
}
