/*
 * Holds the login answer as a success flag, the access token and a message; success is a
 * primitive, so it reads false when absent.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * Answer of POST {TOKENURL}/api/credential/login.
 */
public class RequestToken implements Serializable {

    private boolean success;
    private String accessToken;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMessage() {
        return message;
    }
}
