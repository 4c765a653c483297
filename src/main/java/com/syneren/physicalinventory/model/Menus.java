package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Menu entry. Equality and hashing use only menuId, so the name, parent and flags are ignored when
 * matching entries.
 */
public class Menus implements Serializable {
    private static final long serialVersionUID = 4694669610011126318L;
    //宣传页
    public static final int HOME_PAGE_MENU_ID = 25;
    //资产管理
    public static final int ASSET_MANAGE_MENU_ID = 1;
    //固定设备
    public static final int HC_MANAGE_MENU_ID = 31;
    //资产目录
    public static final int ASSET_LIST_MENU_ID = 2;
    //资产回归
    public static final int USE_RETURN_MENU_ID = 3;
    //领用保管
    public static final int BORROW_REVERT_MENU_ID = 4;
    //资产清理
    public static final int CLEARSCRAP_MENU_ID = 5;
    //资产维修
    public static final int REPAIR_MENU_ID = 8;
    //主体变更
    public static final int ENTITY_CHANGE_MENU_ID = 9;
    //资产财务
    public static final int FINANCE_MENU_ID = 7;
    //检查管理
    public static final int ASSET_CHECK_MANAGE_MENU_ID = 10;
    //资产单据
    public static final int ASSET_BILL_MENU_ID = 13;
    //资产管理设置
    public static final int ASSET_MANAGE_SETTING_MENU_ID = 15;
    //组织管理
    public static final int ORGAN_MANAGE_MENU_ID = 16;
    //员工管理
    public static final int EMPLOYEE_MANAGE_MENU_ID = 16;
    //资产类型
    public static final int ASSET_TYPE_MENU_ID = 17;
    //区域
    public static final int AREA_MENU_ID = 18;
    //系统管理
    public static final int SYSTEM_MANAGE_MENU_ID = 19;
    //固定设备检查管理
    public static final int HC_CHECK_MANAGE_MENU_ID = 48;
    //资产调拔
    public static final int ASSET_TRANSFER_MENU_ID = 27;
    //JIT库存查询
    public static final int JIT_INVENTORY_QUERY_MENU_ID = 38;
    //固定设备入库
    public static final int HC_IN_STORAGE_MENU_ID = 32;
    //固定设备盘盈入库
    public static final int HC_SURPLUS_IN_STORAGE_MENU_ID = 33;
    //固定设备出库
    public static final int HC_OUT_STORAGE_MENU_ID = 34;
    //固定设备盘亏出库
    public static final int HC_LOSS_OUT_STORAGE_MENU_ID = 35;
    //固定设备调拔
    public static final int HC_TRANSFER_MENU_ID = 36;
    //固定设备设置
    public static final int HC_MANAGE_SETTING_MENU_ID = 41;
    //仓库管理
    public static final int STORAGE_MANAGE_MENU_ID = 42;
    //件号管理
    public static final int ITEM_ARCHIVES_MENU_ID = 44;
    //强行修改点检的项目和日期
    public static final int MAINTENANCE_CHANGE_MENU_ID = 54;

    //附加
    //添加附件操作
    public static final int ASSET_ATTACHMENT_MENU_ID = 301;
    //添加附件
    public static final int ASSET_ADD_ATTACHMENT_MENU_ID = 302;
    //删除附件
    public static final int ASSET_DELETE_ATTACHMENT_MENU_ID = 303;

    //修改吊牌號
    public static final int EDIT_TAG_MENU_ID = 500;
    //我的审批
    public static final int MY_APPROVE_MENU_ID = 77;

    /**
     * Marking these arrays final fixes only the reference. Their contents are shared, so a write
     * into an element changes it for every reader.
     */
    public static final int[] slideMenuIds = {HOME_PAGE_MENU_ID, ASSET_MANAGE_MENU_ID, HC_MANAGE_MENU_ID};
    public static final int[] slideCheckManageMenuIds = {ASSET_CHECK_MANAGE_MENU_ID, HC_CHECK_MANAGE_MENU_ID};
    /**
     * Nine entries. The trailing comma after the last one is legal in a Java array initializer and
     * adds no element.
     */
    public static final int[] assetManageChildMenuIds = {
            ASSET_LIST_MENU_ID,
            USE_RETURN_MENU_ID,
            BORROW_REVERT_MENU_ID,
            ASSET_TRANSFER_MENU_ID,
            REPAIR_MENU_ID,
            CLEARSCRAP_MENU_ID,
            ENTITY_CHANGE_MENU_ID,
            MAINTENANCE_CHANGE_MENU_ID,
            FINANCE_MENU_ID,};
    public static final int[] hcManageChildMenuIds = {
            JIT_INVENTORY_QUERY_MENU_ID,
            HC_IN_STORAGE_MENU_ID,
            HC_SURPLUS_IN_STORAGE_MENU_ID,
            HC_OUT_STORAGE_MENU_ID,
            HC_LOSS_OUT_STORAGE_MENU_ID,
            HC_TRANSFER_MENU_ID};
    public static final int[] systemManageChildMenuIds = {ORGAN_MANAGE_MENU_ID, EMPLOYEE_MANAGE_MENU_ID};
    public static final int[] baseSettingMenuIds = {ASSET_TYPE_MENU_ID, AREA_MENU_ID, STORAGE_MANAGE_MENU_ID,ITEM_ARCHIVES_MENU_ID};

    private String name;
    private int parentMenuId;
    private int menuId;
    private boolean HasChildren;
    private boolean isShowCreate;

    public Menus() {
    }

    /**
     * Because equals compares only menuId, new Menus(id) can be passed to contains or indexOf to
     * find a fully populated entry.
     */
    public Menus(int menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentMenuId() {
        return parentMenuId;
    }

    public void setParentMenuId(int parentMenuId) {
        this.parentMenuId = parentMenuId;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public boolean isHasChildren() {
        return HasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        HasChildren = hasChildren;
    }

    public boolean isShowCreate() {
        return isShowCreate;
    }

    public void setShowCreate(boolean showCreate) {
        isShowCreate = showCreate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Menus menus = (Menus) o;
        return menuId == menus.menuId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(menuId);
    }

    @Override
    public String toString() {
        return "Menus{" +
                "name='" + name + '\'' +
                ", parentMenuId=" + parentMenuId +
                ", menuId=" + menuId +
                ", HasChildren=" + HasChildren +
                ", isShowCreate=" + isShowCreate +
                '}';
    }
}
