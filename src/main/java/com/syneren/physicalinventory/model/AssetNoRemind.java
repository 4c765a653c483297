/*
 * Holds one do-not-remind record that pairs an asset, a user and a reminder type. It is built
 * either empty and filled through setters, or in one step by the four-argument constructor.
 * Nothing here checks the range of type.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * An asset the user asked not to be reminded of again; type 0 = report for repair, 1 = maintenance due.
 */
public class AssetNoRemind implements Serializable {

    /**
     * Boxed, so it can be null, unlike the int fields, which default to 0 when unset.
     */
    private Long id;
    private int assetId;
    private int type;
    private int userId;

    public AssetNoRemind() {
    }

    public AssetNoRemind(Long id, int assetId, int type, int userId) {
        this.id = id;
        this.assetId = assetId;
        this.type = type;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
