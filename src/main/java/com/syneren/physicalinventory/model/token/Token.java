/*
 * The field names keep the snake_case keys of the JSON answer, so a reflective mapper such as Gson
 * can fill them without setters; callers only read the token, its type or the error text.
 */
package com.syneren.physicalinventory.model.token;

import java.io.Serializable;

/**
 * OAuth2 password-grant answer of POST /connect/token.
 */
public class Token implements Serializable {

    private String access_token;
    private String token_type;
    private String error_description;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getError_description() {
        return error_description;
    }
}
