/*
 * Serializable pairing of an int document type with one ApplyChooseAsset, with no logic beyond
 * accessors and toString.
 */
package com.syneren.physicalinventory.model;

import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

import java.io.Serializable;

public class H5ToAppManage implements Serializable {
    private static final long serialVersionUID = -8012244574192532456L;

    private int docType;
    /**
     * Java serialization writes this referenced object too, so a non-null asset whose class is not
     * Serializable makes writeObject throw NotSerializableException.
     */
    private ApplyChooseAsset asset;

    public int getDocType () {
        return docType;
    }

    public void setDocType (int docType) {
        this.docType = docType;
    }

    public ApplyChooseAsset getAsset () {
        return asset;
    }

    public void setAsset (ApplyChooseAsset asset) {
        this.asset = asset;
    }

    @Override
    public String toString () {
        return "H5ToAppManage{" +
                "docType=" + docType +
                ", asset=" + asset +
                '}';
    }
}
