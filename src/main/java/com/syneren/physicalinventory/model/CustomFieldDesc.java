/*
 * Read-only carrier for the custom form definition and its error block. customJson and defaultJson
 * stay as raw text, so callers parse them separately.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * Answer of /v1/UserDefined/Form: customJson is a JSON text {config:{...}, list:[...]}.
 */
public class CustomFieldDesc implements Serializable {

    private String customJson;
    private String defaultJson;
    private ResponseStatus responseStatus;

    public String getCustomJson() {
        return customJson;
    }

    public String getDefaultJson() {
        return defaultJson;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
