/*
 * Holds the union of the fields of the different application kinds. Asset applications use the
 * asset, specification and asset type lists, consumable ones use products, and revert ones use the
 * revert times. Only part of the fields have getters. The isChoose flag is the one value with a
 * setter, so selection is the only thing changed after reading.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;
import java.util.List;

/**
 * An application of any type, as listed for choosing one to fulfil.
 */
public class ApplyOrder implements Serializable {

    private String serialNo;
    private int status;
    private String applyEmployeeName;
    private long applyTime;
    private String applyRemark;
    private String companyName;
    private String departmentName;
    private List<ApplyOrderAsset> assets;
    private List<ApplyOrderAssetSpec> specifications;
    private List<ApplyOrderAssetType> assetTypes;
    /**
     * isChoose starts false on every parsed row and changes only through setChoose.
     */
    private boolean isChoose;
    // Not read here: ChooseApplyOrderActivity hands the application on as ApplyUseOrder, ApplyBorrowOrder,
    // ApplyReturnOrder or ApplyHcOutOrder (ObjectUtils.modelA2B copies the fields of the same name).
    private String applyEmployeeId;
    private String applyEmployeeNo;
    private String companyCode;
    private String departmentCode;
    private String receiveEmployeeId;
    private String receiveEmployeeName;
    /**
     * expectedRevertTime and revertTime are primitive longs, so a missing value reads as 0 rather
     * than null.
     */
    private long expectedRevertTime;
    private long revertTime;
    private String dataJson;
    /**
     * products holds ApplyHcProduct lines, the same element type as the products list of
     * ApplyHcOutOrder, so a copy by field name lines up with that type.
     */
    private List<ApplyHcProduct> products;

    public String getSerialNo() {
        return serialNo;
    }

    public int getStatus() {
        return status;
    }

    public String getApplyEmployeeName() {
        return applyEmployeeName;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public List<ApplyOrderAsset> getAssets() {
        return assets;
    }

    public List<ApplyOrderAssetSpec> getSpecifications() {
        return specifications;
    }

    public List<ApplyOrderAssetType> getAssetTypes() {
        return assetTypes;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
