/*
 * Carries one product line of an approval, with product id and code, applied and approved
 * quantities and approved amount, exposed through plain getters and setters and printed by
 * toString. Unlike ApplyUseOrderDetail it does not implement Serializable.
 */
package com.syneren.physicalinventory.model.approve;

public class ApproveHcOutOrderProduct {

    private long productId;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    private String productCode;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Quantities and the amount are floats, exact to only about seven significant digits, so large
     * or fractional values may be stored approximately; no field is computed from another, so
     * approveAmount is not derived from approveQuantity here.
     */
    private float approveQuantity;

    public float getApproveQuantity() {
        return approveQuantity;
    }

    public void setApproveQuantity(float approveQuantity) {
        this.approveQuantity = approveQuantity;
    }

    private float applyQuantity;

    public float getApplyQuantity() {
        return applyQuantity;
    }

    public void setApplyQuantity(float applyQuantity) {
        this.applyQuantity = applyQuantity;
    }

    private float approveAmount;

    public float getApproveAmount() {
        return approveAmount;
    }

    public void setApproveAmount(float approveAmount) {
        this.approveAmount = approveAmount;
    }

    @Override
    public String toString() {
        return "ApproveHcOutOrderProduct{" +
                "productId=" + productId +
                ", productCode='" + productCode + '\'' +
                ", approveQuantity=" + approveQuantity +
                ", applyQuantity=" + applyQuantity +
                ", approveAmount=" + approveAmount +
                '}';
    }
}
