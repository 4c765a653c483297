/*
 * Only message is exposed; errorCode is stored but has no getter, so callers see just the text.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * ServiceStack error block: {"errorCode": "...", "message": "..."}.
 */
public class ResponseStatus implements Serializable {

    private String errorCode;
    private String message;

    public String getMessage() {
        return message;
    }
}
