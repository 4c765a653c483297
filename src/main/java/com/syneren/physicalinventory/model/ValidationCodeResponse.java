/*
 * Read-only result of a verification code request: a success flag plus a ResponseStatus, both
 * filled by deserialisation since the class has no setters.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * Answer of /api/SmsCodeCache/App.
 */
public class ValidationCodeResponse implements Serializable {

    private boolean success;
    private ResponseStatus responseStatus;

    public boolean isSuccess() {
        return success;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
