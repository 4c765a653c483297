/*
 * Represents one row of a flattened global-search result list, holding an asset, an employee or an
 * order as raw Gson JSON, plus a label name and a count. The row kind is the int itemType, whose
 * constants run from 17 to 23. The order kind is billType, which uses separate constants from 1 to
 * 16 that match the numbering of GlobalSearchModel's receipt codes. The two ranges do not overlap,
 * so a bill code mistakenly used as an item type matches no row kind. Nothing enforces that the
 * filled payload fits itemType.
 */
package com.syneren.physicalinventory.model.search;

import com.google.gson.JsonElement;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

/**
 * 用于展示的GlobalSearchModel
 */
public class GlobalSearchItemModel {

    /**
     * 标签条目
     */
    public static final int SEARCH_GROUP_TYPE = 17;

    /**
     * 资产条目
     */
    public static final int ASSET_ITEM_TYPE = 18;

    /**
     * 员工条目
     */
    public static final int EMPLOYEE_ITEM_TYPE = 19;

    /**
     * 单据条目
     */
    public static final int ORDER_ITEM_TYPE = 20;

    /**
     * 资产查看更多
     */
    public static final int ASSET_LOAD_MORE = 21;

    /**
     * 员工查看更多
     */
    public static final int EMPLOYEE_LOAD_MORE = 22;

    /**
     * 单据查看更多
     */
    public static final int ORDER_LOAD_MORE = 23;

    /**
     * 资产领用单
     */
    public static final int ASSET_USED_ORDER_TYPE = 1;

    /**
     * 资产归还单
     */
    public static final int ASSET_RETURN_ORDER_TYPE = 2;

    /**
     * 资产借用单
     */
    public static final int ASSET_BORROW_ORDER_TYPE = 3;

    /**
     * 资产调拨单
     */
    public static final int ASSET_TRANSFER_ORDER_TYPE = 4;

    /**
     * 资产实体变更
     */
    public static final int ASSET_ENTITY_CHANGE_ORDER_TYPE = 5;

    /**
     * 资产维保变更
     */
    public static final int ASSET_MAINTENANCE_CHANGE_ORDER_TYPE = 6;

    /**
     * 资产财务变更
     */
    public static final int ASSET_FINANCE_CHANGE_ORDER_TYPE = 7;

    /**
     * 资产维修单
     */
    public static final int ASSET_REPAIR_ORDER_TYPE = 8;

    /**
     * 资产清理报废单
     */
    public static final int ASSET_CLEAR_SCRAP_ORDER_TYPE = 9;

    /**
     * 耗材入库单
     */
    public static final int HC_IN_STORAGE_ORDER_TYPE = 10;

    /**
     * 耗材入库冲销单
     */
    public static final int HC_REVERSAL_IN_STORAGE_ORDER_TYPE = 11;

    /**
     * 耗材盘盈入库单
     */
    public static final int HC_SURPLUS_IN_STORAGE_ORDER_TYPE = 12;

    /**
     * 耗材出库单
     */
    public static final int HC_OUT_STORAGE_ORDER_TYPE = 13;

    /**
     * 耗材退货单
     */
    public static final int HC_RETURN_STORAGE_ORDER_TYPE = 14;

    /**
     * 耗材盘亏出库单
     */
    public static final int HC_LOSS_OUT_STORAGE_ORDER_TYPE = 15;

    /**
     * 耗材调拨单
     */
    public static final int HC_TRANSFER_ORDER_TYPE = 16;

    /**
     * 条目类型
     */
    private int itemType;

    /**
     * 资产实体
     */
    private ApplyChooseAsset asset;

    /**
     * 员工对象
     */
    private NewEmployee employee;

    /**
     * 单据类型
     */
    private int billType;

    /**
     * 单据json
     */
    private JsonElement order;

    /**
     * 搜索结果的数量
     */

    private int count;

    /**
     * The only String field; it stays null until set, and toString then prints labelName='null'.
     */
    private String labelName;



    /**
     * Returns 0 until set, and 0 matches none of the row-kind constants 17 to 23.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ApplyChooseAsset getAsset() {
        return asset;
    }

    public void setAsset(ApplyChooseAsset asset) {
        this.asset = asset;
    }

    public NewEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(NewEmployee employee) {
        this.employee = employee;
    }

    /**
     * Also 0 by default, which lies outside the 1–16 bill codes.
     */
    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    /**
     * Kept as an untyped Gson tree, so the bill's structure is not checked when it is set or read
     * here.
     */
    public JsonElement getOrder() {
        return order;
    }

    public void setOrder(JsonElement order) {
        this.order = order;
    }

    /**
     * A plain stored number; nothing here relates it to how many rows actually follow a group
     * label.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * Prints labelName and count first, unlike the declaration order; asset, employee and order
     * use their own toString, and a null one prints as null.
     */
    @Override
    public String toString() {
        return "GlobalSearchItemModel{" +
                "labelName='" + labelName + '\'' +
                ", count=" + count +
                ", itemType=" + itemType +
                ", asset=" + asset +
                ", employee=" + employee +
                ", billType=" + billType +
                ", order=" + order +
                '}';
    }
}
