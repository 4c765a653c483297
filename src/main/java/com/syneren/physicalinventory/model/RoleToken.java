/*
 * Holds subject type, token type, access token and message as read from the proxy answer. The
 * fields have no setters, and SubjectType, being an int, reads 0 when absent.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * Answer of /api/credential/proxy.
 */
public class RoleToken implements Serializable {

    private int SubjectType;
    private String token_type;
    private String access_token;
    private String message;

    public int getSubjectType() {
        return SubjectType;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getMessage() {
        return message;
    }
}
