/*
 * Base bean holding an asset's barcode, apply barcode and two specification ids, each with a
 * getter and setter that store or return the value unchanged. ApplyAssetDetailModel extends it.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;

public class ApplyAssetModel implements Serializable {
    private static final long serialVersionUID = 7558226141812768776L;

    private String Barcode;
    private String ApplyBarcode;
    private String ApplicationSpecsId;
    /**
     * This is the only wrapper-typed field here, so it can be null when no spec id is set.
     * ApplicationSpecsId holds its id as text instead.
     */
    private Long assetSpecsId;

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public String getApplyBarcode() {
        return ApplyBarcode;
    }

    public void setApplyBarcode(String applyBarcode) {
        ApplyBarcode = applyBarcode;
    }

    public String getApplicationSpecsId() {
        return ApplicationSpecsId;
    }

    public void setApplicationSpecsId(String applicationSpecsId) {
        ApplicationSpecsId = applicationSpecsId;
    }

    public Long getAssetSpecsId() {
        return assetSpecsId;
    }

    public void setAssetSpecsId(Long assetSpecsId) {
        this.assetSpecsId = assetSpecsId;
    }

    /**
     * Null fields print as null; subclasses see this output only if they call super.toString().
     */
    @Override
    public String toString() {
        return "ApplyAssetModel{" +
                "Barcode='" + Barcode + '\'' +
                ", ApplyBarcode='" + ApplyBarcode + '\'' +
                ", ApplicationSpecsId='" + ApplicationSpecsId + '\'' +
                ", assetSpecsId=" + assetSpecsId +
                '}';
    }
}
