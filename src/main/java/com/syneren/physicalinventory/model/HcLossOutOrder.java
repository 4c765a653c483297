/*
 * Read-only view of one consumable loss out-storage document: warehouse, timing, author, remark,
 * signature state, extra dataJson text and the stored item lines in details. No setters exist, so
 * only reflective deserialization fills it.
 */
package com.syneren.physicalinventory.model;

import com.syneren.physicalinventory.model.consumable.StorageItem;
import java.io.Serializable;
import java.util.List;

/**
 * A consumable loss out-storage document (/v1/Consumable/LossOutStorage).
 */
public class HcLossOutOrder implements Serializable {

    private String serialNo;
    private String warehouseCode;
    private String warehouseName;
    /**
     * Both times are primitive longs, so absent values read as 0 instead of null.
     */
    private long handleTime;
    private long createdTime;
    private String createdByName;
    private String remark;
    /**
     * Boxed, so null means the document carries no signature status; check for null before
     * unboxing.
     */
    private Integer signatureStatus;
    private String signaturePicturePath;
    private String dataJson;
    /**
     * StorageItem lines from the consumable package, null if the answer has no details.
     */
    private List<StorageItem> details;

    public String getSerialNo() {
        return serialNo;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public long getHandleTime() {
        return handleTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getSignatureStatus() {
        return signatureStatus;
    }

    public String getSignaturePicturePath() {
        return signaturePicturePath;
    }

    public String getDataJson() {
        return dataJson;
    }

    public List<StorageItem> getDetails() {
        return details;
    }
}
