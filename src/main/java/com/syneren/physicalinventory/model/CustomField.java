package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * A required custom form field: model is its key in the dataJson, name its label; extRangeType ("all", "type", ...) and extRangeTypeCode/Name limit it to an asset type or other range.
 */
public class CustomField implements Serializable {

    private String model;
    private String name;
    private String extRangeType;
    private String extRangeTypeCode;
    private String extRangeTypeName;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtRangeType() {
        return extRangeType;
    }

    public void setExtRangeType(String extRangeType) {
        this.extRangeType = extRangeType;
    }

    public String getExtRangeTypeCode() {
        return extRangeTypeCode;
    }

    public void setExtRangeTypeCode(String extRangeTypeCode) {
        this.extRangeTypeCode = extRangeTypeCode;
    }

    public void setExtRangeTypeName(String extRangeTypeName) {
        this.extRangeTypeName = extRangeTypeName;
    }
}
