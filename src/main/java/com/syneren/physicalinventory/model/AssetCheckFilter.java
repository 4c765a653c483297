/*
 * Serializable, cloneable entry for one filter option in an asset check screen. It carries a
 * display name, its own id, a parent id and two integer codes, plus a selection flag that the UI
 * can flip. The static constants give the code values, and the three constructors fill more and
 * more of the fields, leaving the rest at Java defaults.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

public class AssetCheckFilter implements Serializable,Cloneable {

    private static final long serialVersionUID = 8967591335999703069L;

    /**
     * 所有数据
     */
    public static final int FILTERED_DATA_ALL_TYPE = 0;
    /**
     * 所有资产数据
     */
    public static final int FILTERED_DATA_ASSETCHECK_TYPE = 1;
    /**
     * 所有RFID数据
     */
    public static final int FILTERED_DATA_RFIDCHECK_TYPE = 2;

    /**
     * 使用公司
     */
    public static final int USE_COMPANY_TYPE = 1;
    /**
     * 使用部门
     */
    public static final int USE_DEPARTMENT_TYPE = 2;
    /**
     * 所属公司
     */
    public static final int OWN_COMPANY_TYPE = 3;
    /**
     *资产类型
     */
    public static final int ASSET_TYPE_TYPE = 4;
    /**
     * 区域
     */
    public static final int AREA_TYPE = 5;
    /**
     * 标记
     */
    public static final int MARK_TYPE = 6;

    /**
     * Boxed, so it stays null when one of the two shorter constructors is used; id and pId are
     * primitives and fall back to 0 instead.
     */
    private Long filterId;
    private long id;
    private String filterName;
    /**
     * Only the six-argument constructor or setPId sets the parent id; otherwise it reads 0.
     */
    private long pId;
    //标识是公司/部门/所属公司/资产类型/区域 等类型
    private int typeId;
    private int filterTypeId;
    /**
     * No constructor sets this, so every new filter starts unselected (false) until setSelected is
     * called.
     */
    private boolean isSelected;

    public AssetCheckFilter(String filterName, int typeId, int filterTypeId) {
        this.filterName = filterName;
        this.typeId = typeId;
        this.filterTypeId = filterTypeId;
    }

    public AssetCheckFilter(long id, String filterName, int typeId, int filterTypeId) {
        this.id = id;
        this.filterName = filterName;
        this.typeId = typeId;
        this.filterTypeId = filterTypeId;
    }

    public AssetCheckFilter(Long filterId, long id, String filterName, long pId, int typeId, int filterTypeId) {
        this.filterId = filterId;
        this.id = id;
        this.filterName = filterName;
        this.pId = pId;
        this.typeId = typeId;
        this.filterTypeId = filterTypeId;
    }

    public AssetCheckFilter() {

    }

    public Long getFilterId() {
        return filterId;
    }

    public void setFilterId(Long filterId) {
        this.filterId = filterId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public long getPId() {
        return pId;
    }

    public void setPId(long pId) {
        this.pId = pId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getFilterTypeId() {
        return filterTypeId;
    }

    public void setFilterTypeId(int filterTypeId) {
        this.filterTypeId = filterTypeId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * super.clone makes a field-by-field copy. Every field is a primitive, a String or a Long, and
     * all of these are immutable, so the copy can be changed without touching the original. The
     * class implements Cloneable, so this call does not raise the checked exception, but callers
     * must still handle or declare it and cast the Object result.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "AssetCheckFilter{" +
                "filterId=" + filterId +
                ", id=" + id +
                ", filterName='" + filterName + '\'' +
                ", pId=" + pId +
                ", typeId=" + typeId +
                ", filterTypeId=" + filterTypeId +
                ", isSelected=" + isSelected +
                '}';
    }
}
