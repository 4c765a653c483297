/*
 * Read-only view of one finance change document as received: header data, signature state, an
 * extra dataJson text and its list of asset lines. The fields have no setters, so only reflective
 * deserialization fills them.
 */
package com.syneren.physicalinventory.model;

import com.syneren.physicalinventory.model.OrderAsset;
import java.io.Serializable;
import java.util.List;

/**
 * An asset finance change document (/v1/Receipt/Finance).
 */
public class FinanceAssetOrder implements Serializable {

    private String serialNo;
    /**
     * A primitive long, so a missing value reads as 0 rather than null.
     */
    private long useDate;
    /**
     * Boxed, unlike useDate, so an absent amount stays null, and unboxing it into a double would
     * throw.
     */
    private Double amount;
    private Long companyId;
    private String companyCode;
    private String companyName;
    private String ownerCompanyCode;
    private String ownerCompanyName;
    private String comment;
    private String user;
    /**
     * Boxed Integer, so it is null when the document carries no signature status; compare with
     * equals, or check for null before unboxing.
     */
    private Integer signatureStatus;
    private String signaturePicPath;
    /**
     * Extra form values as raw JSON text, left for callers to parse.
     */
    private String dataJson;
    private List<OrderAsset> assets;

    public String getSerialNo() {
        return serialNo;
    }

    public long getUseDate() {
        return useDate;
    }

    public Double getAmount() {
        return amount;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOwnerCompanyCode() {
        return ownerCompanyCode;
    }

    public String getOwnerCompanyName() {
        return ownerCompanyName;
    }

    public String getComment() {
        return comment;
    }

    public String getUser() {
        return user;
    }

    public Integer getSignatureStatus() {
        return signatureStatus;
    }

    public String getSignaturePicPath() {
        return signaturePicPath;
    }

    public String getDataJson() {
        return dataJson;
    }

    public List<OrderAsset> getAssets() {
        return assets;
    }
}
