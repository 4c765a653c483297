package com.syneren.physicalinventory.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Counts arrive as strings rather than numbers, so callers must parse them, and a missing key
 * leaves null. Without a declared serialVersionUID, the computed UID changes whenever the class
 * shape changes.
 */
public class Meta implements Serializable {
    @SerializedName("totalAmount")
    private String totalAmount;
    @SerializedName("total")
    private String total;
    @SerializedName("incomplete")
    private String incomplete;
    @SerializedName("completed")
    private String completed;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getIncomplete() {
        return incomplete;
    }

    public void setIncomplete(String incomplete) {
        this.incomplete = incomplete;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
