/*
 * Records, as a serializable bean, one asset-type line of an application: which type, for which
 * enterprise, and how many were requested and issued. Every field is set and read through its own
 * accessor, with no checks or derived values. An unset numeric field reads 0 and an unset String
 * reads null.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;

public class ApplyOrderAssetType implements Serializable {

    /**
     * Serialization version; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -4212310667726889091L;

    private String assetTypeName;

    private String id;

    /**
     * Among the classes here, only this one carries an enterprise id; it is a primitive long
     * defaulting to 0.
     */
    private long enterpriseId;

    private String applicationId;

    private long applyTime;

    /**
     * Primitive long, whereas ApplyUseOrderAssetDetail keeps assetTypeId as a nullable Long.
     * Passing a null Long from there into setAssetTypeId throws a NullPointerException when it is
     * unboxed.
     */
    private long assetTypeId;

    /**
     * quantity and issueQuantity are independent ints; setting one never adjusts the other.
     */
    private int quantity;

    private int issueQuantity;

    public String getAssetTypeName() {
        return assetTypeName;
    }

    public void setAssetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public long getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(long assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getIssueQuantity() {
        return issueQuantity;
    }

    public void setIssueQuantity(int issueQuantity) {
        this.issueQuantity = issueQuantity;
    }

    /**
     * Prints all eight fields in declaration order, with the three String fields quoted and the
     * five numeric fields bare.
     */
    @Override
    public String toString() {
        return "ApplyOrderAssetType{" +
                "assetTypeName='" + assetTypeName + '\'' +
                ", id='" + id + '\'' +
                ", enterpriseId=" + enterpriseId +
                ", applicationId='" + applicationId + '\'' +
                ", applyTime=" + applyTime +
                ", assetTypeId=" + assetTypeId +
                ", quantity=" + quantity +
                ", issueQuantity=" + issueQuantity +
                '}';
    }
}
